/*
 * Drives EasyAppPublisher through its ActivityController and reads back the points text view, the
 * ad layout, and the messages logged under the UnityPlayer, TapjoyConnect and activity tags.
 * TapjoyConnect's static adError chooses which ad calls fail and is reset after every test.
 * shown() idles the main looper before reading the text, because callbacks from other threads post
 * their updates there.
 */
package com.obvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.id3.flight.R;
import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class EasyAppPublisherTest {
	private ActivityController<EasyAppPublisher> controller;
	private EasyAppPublisher activity;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(EasyAppPublisher.class).setup();
		activity = controller.get();
	}

	@After
	public void serveAdsAgain() {
		// adError is static, so a failure mode set by one test would otherwise leak into the tests
		// that run after it.
		TapjoyConnect.adError = 0;
	}

	private String shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(R.id.PointsTextView)).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void getPointsCreditsTheGameSpendsThemAndCloses() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals("Coins: 0", shown());
		assertTrue(TestSupport.messages("UnityPlayer").isEmpty());

		// An award of 25 is expected to reach the screen, and the Get Points button then spends
		// the 25, sends it to Unity, resets the display to 0 and finishes the activity.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(25, activity);
		assertEquals("Coins: 25", shown());
		click(R.id.GetPointsButton);

		assertEquals("[Main Camera.SendCoinsToU3dByAds(25)]", TestSupport.messages("UnityPlayer").toString());
		assertEquals("Coins: 0", shown());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pointsFailuresShowAndEarnedPointsAppend() {
		activity.getUpdatePointsFailed("timeout");
		assertEquals("Unable to retrieve coins from server.", shown());
		// This update replaces the failure text with "Coins: 0". After earnedTapPoints, the next
		// update adds a second line instead of replacing the text.
		activity.getUpdatePoints("Coins", 0);
		activity.earnedTapPoints(5);
		activity.getUpdatePoints("Coins", 0);
		assertEquals("Coins: 0\nCoins: 0", shown());
		activity.getSpendPointsResponseFailed("Balance too low");
		assertEquals("Spend coins: Balance too low", shown());
		activity.getUpdatePoints("Coins", 25);
		assertEquals("Spend coins: Balance too low: 0", shown());
		assertTrue(TestSupport.messages("UnityPlayer").isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp-mdpi")
	public void displayAdIsScaledToTheAdLayout() throws Exception {
		click(R.id.DisplayAd);
		shown();
		LinearLayout adLayout = activity.findViewById(R.id.AdLinearLayout);
		assertEquals(1, adLayout.getChildCount());
		View ad = adLayout.getChildAt(0);
		assertEquals(240, ad.getLayoutParams().width);
		assertEquals(37, ad.getLayoutParams().height);

		activity.getDisplayAdResponseFailed("no fill");
		assertEquals("Display Ads: no fill", shown());

		final List<Thread> scaledOn = new ArrayList<Thread>();
		// Records the thread that calls setInitialScale, to show that scaling runs on the main
		// thread even when the SDK answers from another thread.
		final WebView wide = new WebView(activity) {
			@Override
			public void setInitialScale(int scale) {
				scaledOn.add(Thread.currentThread());
			}
		};
		wide.setLayoutParams(new ViewGroup.LayoutParams(480, 75));
		// The join makes sure the response call has returned before the looper is idled, so
		// shown() then runs whatever it posted.
		Thread sdk = new Thread(() -> activity.getDisplayAdResponse(wide));
		sdk.start();
		sdk.join();
		shown();
		assertEquals(List.of(Looper.getMainLooper().getThread()), scaledOn);
		assertEquals(wide, adLayout.getChildAt(0));
		// The 480-wide view is brought down to the layout's 240.
		assertEquals(240, wide.getLayoutParams().width);
	}

	@Test
	public void adViewsAreLoggedByKind() {
		click(R.id.OffersButton);
		click(R.id.GetFeaturedApp);
		click(R.id.GetDailyReward);
		assertEquals("[viewWillOpen: offer wall ad, viewDidOpen: offer wall ad, viewWillClose: offer wall ad,"
				+ " viewDidClose: offer wall ad, viewWillOpen: fullscreen ad, viewDidOpen: fullscreen ad,"
				+ " viewWillClose: fullscreen ad, viewDidClose: fullscreen ad, viewWillOpen: daily reward ad,"
				+ " viewDidOpen: daily reward ad, viewWillClose: daily reward ad, viewDidClose: daily reward ad]",
				TestSupport.messages(EasyAppPublisher.TAG).stream().filter(m -> m.startsWith("view")).toList().toString());
		assertEquals("video ad", activity.getViewName(3));
		// An unknown type number is expected to come back in the name text.
		assertEquals("undefined type: 7", activity.getViewName(7));
	}

	@Test
	public void failedAdsShowTheirMessages() {
		TapjoyConnect.adError = 1;
		click(R.id.GetFeaturedApp);
		assertEquals("No Full Screen Ad to display.", shown());
		click(R.id.GetDailyReward);
		assertEquals("No Daily Reward ads available", shown());
		TapjoyConnect.adError = 2;
		click(R.id.GetDailyReward);
		assertEquals("Daily Reward ad network error.", shown());
		TapjoyConnect.adError = 3;
		click(R.id.GetDailyReward);
		assertEquals("Daily Reward ad server error", shown());
		// Errors 3 and 4 are both expected to show the same server-error message.
		TapjoyConnect.adError = 4;
		click(R.id.GetDailyReward);
		assertEquals("Daily Reward ad server error", shown());

		activity.videoError(1);
		assertEquals("VIDEO ERROR: No SD card or external media storage mounted on device", shown());
		activity.videoError(3);
		assertEquals("VIDEO ERROR: Error playing video", shown());
	}

	@Test
	public void pauseStopsAdRefreshAndDestroySendsShutdown() {
		controller.pause();
		assertTrue(TestSupport.messages("TapjoyConnect").contains("display ad auto refresh false"));
		controller.stop().destroy();
		assertTrue(TestSupport.messages("TapjoyConnect").contains("shutdown event"));
	}
}
