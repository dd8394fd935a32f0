/*
 * Connects TapJoyAds to a plain activity and checks coin delivery and the TapjoyConnect calls. A
 * balance update alone sends nothing to Unity. After rewardCoins, one resume sends 10 coins and a
 * second resume sends nothing more. The pause and destroy calls log the end of ad refresh and the
 * shutdown.
 */
package com.obvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapJoyAdsTest {

	@Test
	public void rewardedCoinsReachTheGameOnResumeOnce() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		TapJoyAds tapJoy = new TapJoyAds();
		tapJoy.intiTapJoyAds(game);
		tapJoy.onTapJoyResume();
		tapJoy.getUpdatePoints("Coins", 25);
		assertTrue(TestSupport.messages("UnityPlayer").isEmpty());

		tapJoy.rewardCoins();
		tapJoy.onTapJoyResume();
		tapJoy.onTapJoyResume();
		assertEquals("[Main Camera.SendCoinsToU3dByAds(10)]", TestSupport.messages("UnityPlayer").toString());

		tapJoy.getFeaturedApp();
		tapJoy.onTapJoyPause();
		tapJoy.onTapJoyDestroy();
		assertEquals("[connect YOUR_TAPJOY_APP_ID, nothing to show for view 1, display ad auto refresh false,"
				+ " shutdown event]", TestSupport.messages("TapjoyConnect").toString());
	}
}
