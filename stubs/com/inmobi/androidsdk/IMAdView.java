// Stand-in for the InMobi SDK, an ad service: a blank banner that logs the ads asked of it.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class IMAdView extends View {
	private final int adSize;
	private final String appId;

	public IMAdView(Activity activity, int adSize, String appId) {
		super(activity);
		this.adSize = adSize;
		this.appId = appId;
	}

	/** The stand-in's requests carry nothing, so there is nothing to keep. */
	public void setIMAdRequest(IMAdRequest request) {
	}

	public void loadNewAd(IMAdRequest request) {
		Log.i("IMAdView", "loadNewAd " + appId + " size " + adSize);
	}
}
