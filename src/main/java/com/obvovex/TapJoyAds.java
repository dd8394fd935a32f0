package com.obvovex;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.id3.flight.Constant;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;

import java.util.Hashtable;

/**
 * Tapjoy helper not tied to an Activity. It spends any positive balance and credits the game with
 * it. Most other callbacks only log or are empty.
 */
public class TapJoyAds implements TapjoyNotifier,
		TapjoyFullScreenAdNotifier, TapjoySpendPointsNotifier,
		TapjoyDisplayAdNotifier, TapjoyAwardPointsNotifier,
		TapjoyEarnedPointsNotifier, TapjoyVideoNotifier {

	public static final String AppID = "YOUR_TAPJOY_APP_ID";
	public static final String AppSecretKey = "YOUR_TAPJOY_SECRET_KEY";
	public static final String TAG = "EASY APP";

	boolean earnedPoints = false;
	boolean update_display_ad = false;
	View adView;

	int point_total;

	/**
	 * Must run before the other methods, which all use the connect instance this sets up. The
	 * Activity passed in is handed to Tapjoy as the context.
	 */
	public void intiTapJoyAds(Activity context) {
		Hashtable<String, String> connectFlags = new Hashtable<String, String>();
		connectFlags.put("enable_logging", "false");
		TapjoyConnect.requestTapjoyConnect(context, AppID,
				AppSecretKey, connectFlags);

		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
	}

	public void rewardCoins() {
		// Awards a fixed 10 points. The award callbacks are empty, so the game is credited only
		// when a later getTapPoints, for example from onTapJoyResume, reports the balance and
		// its spend succeeds.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(10, this);
	}

	public void getFeaturedApp() {
		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(this);
	}

	public void onTapJoyDestroy() {
		TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();
	}

	public void onTapJoyResume() {
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	}

	public void onTapJoyPause() {
		// Nothing in this class turns auto refresh back on.
		TapjoyConnect.getTapjoyConnectInstance()
				.enableDisplayAdAutoRefresh(false);
	}

	// Get updates for currency earnings; spends them and hands them to the game.
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {

		// The spend is requested, and the game is credited with point_total once the spend
		// succeeds. A zero or negative total is ignored.
		if (pointTotal > 0) {
			point_total = pointTotal;
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal,
					this);
		}
	}

	// Get failure messages for currency earnings.
	@Override
	public void getUpdatePointsFailed(String error) {
		Log.i(TAG, "get coins error: " + error);

	}

	// Get spend points response from tapjoy server
	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal) {
		Log.i(TAG, "currencyName: " + currencyName);
		Log.i(TAG, "pointTotal: " + pointTotal);
		Constant.SendCoinsToU3dByAds(point_total);
	}

	// Get spend points error response from tapjoy server
	@Override
	public void getSpendPointsResponseFailed(String error) {
		Log.i(TAG, "spendTapPoints error: " + error);

	}

	// Get display ad response from tapjoy server
	@Override
	public void getDisplayAdResponse(View view) {

	}

	// Get display ad error response from tapjoy server
	@Override
	public void getDisplayAdResponseFailed(String error) {
		Log.i(TAG, "getDisplayAd error: " + error);

	}

	@Override
	public void getAwardPointsResponse(String currencyName, int pointTotal) {

	}

	@Override
	public void getAwardPointsResponseFailed(String error) {

	}

	/***********************
	 * Tapjoy Earned Points Callback
	 ***********************/
	@Override
	public void earnedTapPoints(int amount) {

	}

	/***********************
	 * Video Calls
	 ***********************/

	@Override
	public void videoStart() {
		Log.i(TAG, "VIDEO START");
	}

	@Override
	public void videoError(int statusCode) {
		Log.i(TAG, "VIDEO ERROR: " + statusCode);
	}

	@Override
	public void videoComplete() {
		Log.i(TAG, "VIDEO COMPLETE");
	}

	/***********************
	 * Full Screen Ad Calls
	 ***********************/

	// Get Full Screen AD

	@Override
	public void getFullScreenAdResponse() {

		Log.i(TAG, "Displaying Full Screen Ad..");
		TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
	}

	@Override
	public void getFullScreenAdResponseFailed(int error) {
		Log.i(TAG, "No Full Screen Ad to display: " + error);

	}

}
