/*
 * Checks that each LeadBoltAds.loadAd picks one of four ad kinds at random. Across 60 loads, each
 * load must log exactly one known kind and all four must appear. If the kinds are equally likely,
 * the chance that one never shows is about 4 × 0.75^60, roughly one in eight million. The
 * notification and icon test expects both loads logged, in that order.
 */
package com.obvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LeadBoltAdsTest {

	@Test
	public void loadAdLoadsOneOfTheFourAdsAtRandom() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> kinds = Arrays.asList("loadAd YOUR_LEADBOLT_INTERSTITIAL_ID", "loadAd YOUR_LEADBOLT_ALERT_ID",
				"loadAd YOUR_LEADBOLT_APPWALL_ID", "loadAudioAd YOUR_LEADBOLT_AUDIO_ID");
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < 60; i++) {
			// Clearing the log each pass makes the messages below belong to this load alone.
			ShadowLog.clear();
			new LeadBoltAds().loadAd(game);
			List<String> loaded = TestSupport.messages("AdController");
			assertEquals(1, loaded.size());
			assertTrue(loaded.get(0), kinds.contains(loaded.get(0)));
			seen.add(loaded.get(0));
		}
		assertEquals(4, seen.size());
	}

	@Test
	public void loadNotificationAndIconLoadsBoth() {
		new LeadBoltAds().loadNotificationAndIcon(RuntimeEnvironment.getApplication());
		assertEquals("[loadNotification YOUR_LEADBOLT_NOTIFICATION_ID, loadIcon YOUR_LEADBOLT_ICON_ID]",
				TestSupport.messages("AdController").toString());
	}
}
