// Stand-in for the LeadBolt SDK, an ad service: it shows nothing and logs each ad asked for and its id.
package com.lntllfptnodzrbvb;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String sectionId;

	/**
	 * The context is ignored here, while LeadBolt's own controller needs it to show its ads.
	 */
	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.i("AdController", "loadAd " + sectionId);
	}

	public void loadAudioAd() {
		Log.i("AdController", "loadAudioAd " + sectionId);
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + sectionId);
	}

	public void loadIcon() {
		Log.i("AdController", "loadIcon " + sectionId);
	}
}
