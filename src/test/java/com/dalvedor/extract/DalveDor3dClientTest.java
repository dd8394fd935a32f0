/*
 * Exercises DalveDor3dClient against a plain Robolectric activity. The client's effects are read
 * from the activity's started intents and services, from the shared static flags on dalveDor3d,
 * and from the messages logged under each SDK tag. saveAd writes an ad into the preferences and
 * files folder where NotificationGooglePlayAds and the image path look for one. Tests that call
 * saveAd exercise the saved-ad path, and the others exercise the fallback to the sniper game.
 */
package com.dalvedor.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.dalvedor3d.client.FlowViewService;
import com.dalvedor3d.client.RateAndExitInf;
import com.dalvedor3d.client.dalveDor3d;
import com.id3.flight.R;
import com.obvovex.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DalveDor3dClientTest {
	/**
	 * The link the client opens when it has no usable ad: either none is saved, or the ad's own
	 * app is already installed.
	 */
	static final String SNIPER = "market://details?id=com.ray3d.sniper";
	static final String AD_URL = "https://store.example/details?id=com.example.plane";

	private Activity game;
	private DalveDor3dClient client;

	@Before
	public void openGame() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		client = new DalveDor3dClient(game);
		// This flag is static and outlives a test, and getAdsAndShowAds with a service start sets
		// it to true. Resetting it here keeps one test's run from satisfying another's assertion.
		dalveDor3d.serviceStartFromBootBroadcastReceiver = false;
	}

	/** Saves an ad as the cross-promotion SDK leaves it: its settings and its 96x64 background image. */
	static void saveAd(Context context, boolean openGpDirect) throws Exception {
		// commit writes synchronously, so the client reads the ad straight away.
		context.getSharedPreferences("dalvedor3d_ads", Context.MODE_PRIVATE).edit()
				.putString("url", AD_URL).putString("packageName", "com.example.plane")
				.putString("bgImage", "plane.png").putBoolean("openGpDirect", openGpDirect).commit();
		// The image goes under the files folder plus DPATH, which is the folder the client is
		// expected to read ad images from.
		File image = new File(context.getFilesDir(), dalveDor3d.DPATH + "plane.png");
		image.getParentFile().mkdirs();
		// This relative path resolves against the working directory, so the test must run from the
		// project root.
		Files.copy(Paths.get("src/main/res/drawable/snipernew1.png"), image.toPath());
	}

	private Intent opened() {
		return shadowOf(game).getNextStartedActivity();
	}

	/**
	 * Waits up to about five seconds, idling the main looper on each pass so that posted work
	 * runs. It never fails by itself; when it times out, the assertions that follow report the
	 * failure.
	 */
	private void waitForLog(String tag) throws InterruptedException {
		for (int i = 0; i < 500 && TestSupport.messages(tag).isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void getAdsAndShowAdsFetchesThenShowsChecksAndStartsTheService() throws Exception {
		client.getAdsAndShowAds(true, true);
		waitForLog("CheckPackageInstall");

		// The first boolean passed to getAdsAndShowAds is expected to end up in bTest.
		assertTrue(dalveDor3d.bTest);
		assertEquals("[getAds https://www.adserver.example/AdServlet: no ad server, nothing fetched]",
				TestSupport.messages("GetAds").toString());
		assertEquals("[showAds]", TestSupport.messages("ShowAds").toString());
		assertEquals(FlowViewService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
		assertTrue(dalveDor3d.serviceStartFromBootBroadcastReceiver);
	}

	@Test
	public void withoutStartServiceNoServiceStarts() throws Exception {
		client.getAdsAndShowAds(false, false);
		waitForLog("CheckPackageInstall");
		assertFalse(dalveDor3d.bTest);
		assertNull(shadowOf(game).getNextStartedService());
		assertFalse(dalveDor3d.serviceStartFromBootBroadcastReceiver);

		// showAds(true) sets bTest again and logs a second ShowAds message, the first having come
		// from getAdsAndShowAds. getAds(false) then clears the flag.
		client.showAds(true);
		assertTrue(dalveDor3d.bTest);
		assertEquals(2, TestSupport.messages("ShowAds").size());
		client.getAds(false);
		assertFalse(dalveDor3d.bTest);
	}

	@Test
	public void popUpShowsTheSavedAdTurnedAndOpensItsUrl() throws Exception {
		saveAd(game, false);
		client.showDialogAds();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ImageView gamebg = dialog.findViewById(R.id.gamebg);
		Bitmap shown = ((BitmapDrawable) gamebg.getDrawable()).getBitmap();
		// The saved image is 96 wide and 64 high, so seeing 64 by 96 shows the client turned it a
		// quarter turn before showing it.
		assertEquals(64, shown.getWidth());
		assertEquals(96, shown.getHeight());

		gamebg.performClick();
		assertEquals(AD_URL, opened().getDataString());
		dialog.findViewById(R.id.game_show_download).performClick();
		Intent download = opened();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(AD_URL, download.getDataString());
		// When openGpDirect is false, the view intent has no component, so Android picks the app
		// that handles the link.
		assertNull(download.getComponent());
	}

	@Test
	public void popUpOpensTheStoreAppDirectlyWhenAsked() throws Exception {
		saveAd(game, true);
		client.getAdsAndShowPopAds();
		ShadowDialog.getLatestDialog().findViewById(R.id.game_show_download).performClick();
		Intent download = opened();
		assertEquals(AD_URL, download.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", download.getComponent().getClassName());
	}

	@Test
	public void popUpFallsBackToTheSniperGameAndCloses() throws Exception {
		client.showDialogAds();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ImageView gamebg = dialog.findViewById(R.id.gamebg);
		assertNull(gamebg.getDrawable());
		// With no saved ad there is no image to show, so the view keeps its background from the
		// layout.
		assertNotNull(gamebg.getBackground());
		gamebg.performClick();
		assertEquals(SNIPER, opened().getDataString());

		dialog.findViewById(R.id.game_show_close).performClick();
		// The close button only dismisses the dialog and opens nothing.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void popUpFallsBackWhenTheAdsAppWasJustFoundInstalled() throws Exception {
		saveAd(game, false);
		PackageInfo plane = new PackageInfo();
		plane.packageName = "com.example.plane";
		// Once the ad's package counts as installed, promoting it is pointless, so the click falls
		// back to the sniper link.
		shadowOf(game.getPackageManager()).installPackage(plane);

		client.showDialogAds();
		ShadowDialog.getLatestDialog().findViewById(R.id.gamebg).performClick();
		assertEquals(SNIPER, opened().getDataString());
	}

	@Test
	public void exitDialogRatesAndExitsTheGame() throws Exception {
		final List<String> calls = new ArrayList<String>();
		RateAndExitInf gameCalls = new RateAndExitInf() {
			public void rateGame() {
				calls.add("rate");
			}

			public void exitGame() {
				calls.add("exit");
			}
		};
		client.showPopExitAds(gameCalls);
		Dialog fallback = ShadowDialog.getLatestDialog();
		fallback.findViewById(R.id.game_show_download).performClick();
		assertEquals(SNIPER, opened().getDataString());
		fallback.findViewById(R.id.game_rate).performClick();
		fallback.findViewById(R.id.game_exit).performClick();
		fallback.findViewById(R.id.game_show_close).performClick();
		assertFalse(fallback.isShowing());

		saveAd(game, false);
		client.showPopExitAds(gameCalls);
		Dialog withAd = ShadowDialog.getLatestDialog();
		assertEquals(64, ((BitmapDrawable) ((ImageView) withAd.findViewById(R.id.gamebg)).getDrawable()).getBitmap().getWidth());
		withAd.findViewById(R.id.game_show_download).performClick();
		assertEquals(AD_URL, opened().getDataString());
		withAd.findViewById(R.id.game_exit).performClick();
		withAd.findViewById(R.id.game_rate).performClick();
		// The order follows the clicks: rate then exit on the fallback dialog, and exit then rate
		// on the dialog with the ad. The close click calls neither.
		assertEquals("[rate, exit, exit, rate]", calls.toString());
	}
}
