// Stand-in for the TapContext SDK, an ad service: it shows nothing and logs what it was asked.
package com.tapcontext;

import android.content.Context;
import android.util.Log;

public class TapContextSDK {
	private final Context context;

	public TapContextSDK(Context context) {
		this.context = context;
	}

	public void initialize() {
		Log.i("TapContextSDK", "initialize " + context.getPackageName());
	}

	public void showAd() {
		Log.i("TapContextSDK", "showAd " + context.getPackageName());
	}
}
