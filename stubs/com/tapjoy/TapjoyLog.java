// Stand-in for the Tapjoy SDK, an ad and offer-wall service: its log, through android.util.Log.
package com.tapjoy;

import android.util.Log;

public class TapjoyLog {
	/**
	 * This always logs, while the real TapjoyLog logs only once logging has been enabled.
	 */
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
