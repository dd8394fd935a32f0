/*
 * A static bridge into Unity: the coin count goes as decimal text to Main Camera's
 * SendCoinsToU3dByAds.
 */
package com.id3.flight;

import com.unity3d.player.UnityPlayer;

public class Constant {

	/**
	 * Hands the coins that the ads earned to the Unity 3D game, the amount as the message.
	 */
	public static void SendCoinsToU3dByAds(int coins)
	{
		UnityPlayer.UnitySendMessage("Main Camera", "SendCoinsToU3dByAds", String.valueOf(coins));
	}
}
