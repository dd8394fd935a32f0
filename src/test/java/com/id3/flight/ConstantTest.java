/*
 * Sends 42 through Constant and expects one UnityPlayer log line naming Main Camera, the method
 * and the text 42.
 */
package com.id3.flight;

import static org.junit.Assert.assertEquals;

import com.obvovex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

	@Test
	public void coinsGoToTheUnityGame() {
		Constant.SendCoinsToU3dByAds(42);
		assertEquals("[Main Camera.SendCoinsToU3dByAds(42)]", TestSupport.messages("UnityPlayer").toString());
	}
}
