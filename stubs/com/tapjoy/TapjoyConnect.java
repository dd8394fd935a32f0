// Stand-in for the Tapjoy SDK, an ad and offer-wall service: keeps the app's points on the device
// and answers each request at once; it has no ads to show, so its views open and close at once.
package com.tapjoy;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Hashtable;

public class TapjoyConnect {
	static final String TAG = "TapjoyConnect";
	static final String CURRENCY = "Coins";

	/** Set by a test: the full-screen and daily reward ad requests then fail with this code. */
	public static int adError = 0;

	private static TapjoyConnect instance;

	private final Context context;
	/** "balance" and "reported", the balance last handed to a points or spend answer. */
	private final SharedPreferences points;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyViewNotifier viewNotifier;

	private TapjoyConnect(Context context) {
		this.context = context;
		points = context.getSharedPreferences("tapjoy_points", Context.MODE_PRIVATE);
	}

	/**
	 * The secret key and flags are ignored and no server is contacted, while the real call
	 * registers the app with Tapjoy's servers.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags) {
		Log.i(TAG, "connect " + appId);
		instance = new TapjoyConnect(context);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	/**
	 * The failure answer is never given, while Tapjoy's real call asks its server for the balance
	 * and can fail.
	 */
	public void getTapPoints(TapjoyNotifier notifier) {
		int balance = points.getInt("balance", 0);
		int growth = balance - points.getInt("reported", 0);
		if (growth > 0 && earnedPointsNotifier != null)
			earnedPointsNotifier.earnedTapPoints(growth);
		points.edit().putInt("reported", balance).commit();
		notifier.getUpdatePoints(CURRENCY, balance);
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		int balance = points.getInt("balance", 0) + amount;
		points.edit().putInt("balance", balance).commit();
		notifier.getAwardPointsResponse(CURRENCY, balance);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		int balance = points.getInt("balance", 0);
		if (amount > balance) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + balance);
			return;
		}
		balance -= amount;
		points.edit().putInt("balance", balance).putInt("reported", balance).commit();
		notifier.getSpendPointsResponse(CURRENCY, balance);
	}

	public void showOffers() {
		showView(0);
	}

	public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
		if (adError != 0)
			notifier.getFullScreenAdResponseFailed(adError);
		else
			notifier.getFullScreenAdResponse();
	}

	public void showFullScreenAd() {
		showView(1);
	}

	public void getDailyRewardAd(TapjoyDailyRewardAdNotifier notifier) {
		if (adError != 0)
			notifier.getDailyRewardAdResponseFailed(adError);
		else
			notifier.getDailyRewardAdResponse();
	}

	public void showDailyRewardAd() {
		showView(2);
	}

	/** Answers with a blank banner, 320 by 50 pixels. */
	public void getDisplayAd(TapjoyDisplayAdNotifier notifier) {
		WebView ad = new WebView(context);
		ad.setLayoutParams(new ViewGroup.LayoutParams(320, 50));
		notifier.getDisplayAdResponse(ad);
	}

	/**
	 * This only logs, so no display ad is ever refreshed.
	 */
	public void enableDisplayAdAutoRefresh(boolean enable) {
		Log.i(TAG, "display ad auto refresh " + enable);
	}

	/**
	 * This only logs, while the real SDK sends the shutdown event to Tapjoy.
	 */
	public void sendShutDownEvent() {
		Log.i(TAG, "shutdown event");
	}

	private void showView(int viewType) {
		Log.i(TAG, "nothing to show for view " + viewType);
		if (viewNotifier == null)
			return;
		viewNotifier.viewWillOpen(viewType);
		viewNotifier.viewDidOpen(viewType);
		viewNotifier.viewWillClose(viewType);
		viewNotifier.viewDidClose(viewType);
	}
}
