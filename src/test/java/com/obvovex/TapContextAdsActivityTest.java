/*
 * Builds TapContextAdsActivity and checks its banners, the logged SDK calls, and the timed close.
 * The close button counts down before it enables, and the back key does nothing for the first
 * three seconds. Time is moved with the main looper's idleFor, which the class-level config lets
 * the activity's clock follow. Taps go through real touch events, so that a disabled button really
 * ignores them.
 */
package com.obvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.google.ads.AdView;
import com.id3.flight.R;
import com.inmobi.androidsdk.IMAdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obvovex") // so that the screen's clock is the looper's
public class TapContextAdsActivityTest {

	/**
	 * Moves the looper clock forward and runs every task that falls due along the way.
	 */
	private static void waitFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void opensWithTheBannersAndTheTapContextAd() {
		// Under hdpi, the InMobi banner is expected at 480 by 50 pixels.
		TapContextAdsActivity activity = Robolectric.buildActivity(TapContextAdsActivity.class).setup().get();

		IMAdView inmobi = (IMAdView) TestSupport.findView(activity, IMAdView.class);
		assertEquals(480, inmobi.getLayoutParams().width);
		assertEquals(50, inmobi.getLayoutParams().height);
		assertTrue(TestSupport.findView(activity, AdView.class) != null);
		assertEquals("[loadNewAd YOUR_INMOBI_APP_ID size 15]", TestSupport.messages("IMAdView").toString());
		assertEquals("[loadAd YOUR_ADMOB_PUBLISHER_ID 320x50]", TestSupport.messages("AdView").toString());
		assertEquals("[initialize com.id3.flight, showAd com.id3.flight]",
				TestSupport.messages("TapContextSDK").toString());
	}

	@Test
	public void closeButtonCountsDownThenCloses() {
		TapContextAdsActivity activity = Robolectric.buildActivity(TapContextAdsActivity.class).setup().get();
		Button close = activity.findViewById(R.id.closeButton);

		assertFalse(close.isEnabled());
		// A touch tap rather than performClick, because performClick calls the listener even on a
		// disabled view.
		TestSupport.tap(close);
		assertFalse(activity.isFinishing());

		waitFor(1000);
		// One second in, two seconds are left on the countdown. At four seconds it has ended and
		// the button is enabled.
		assertEquals("Please wait 2 seconds...", close.getText().toString());
		assertFalse(close.isEnabled());
		waitFor(3000);
		assertEquals("Close", close.getText().toString());
		assertTrue(close.isEnabled());

		TestSupport.tap(close);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyClosesOnlyAfterThreeSeconds() {
		TapContextAdsActivity activity = Robolectric.buildActivity(TapContextAdsActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// Before three seconds the key is not consumed and the screen stays open. Just past three
		// seconds, back closes it.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(activity.isFinishing());
		waitFor(3001);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(activity.isFinishing());
	}
}
