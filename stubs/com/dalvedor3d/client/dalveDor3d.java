// Stand-in for the cross-promotion ad SDK, an ad service with its own ad server: its settings.
package com.dalvedor3d.client;

public class dalveDor3d {
	public static boolean bTest = false;
	public static boolean serviceStartFromBootBroadcastReceiver = false;
	/** Where the ad images are kept, under the app's files folder. */
	public static String DPATH = "dalvedor3d/";
}
