// Stand-in for the cross-promotion ad SDK, an ad service: the ad saved on the device, read from
// this stand-in's own preferences file "dalvedor3d_ads", where a test or a run puts one.
package com.dalvedor3d.client.ads.type;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationGooglePlayAds {
	public String selfDownloadPackageName;
	public String selfDownloadUrl;
	public String googlePlayBgImageName;
	public boolean bOpenGpDirect;

	/** Returns 0 with the fields filled, or 1 when no ad is saved. */
	public int initAds(Context context) {
		SharedPreferences ad = context.getSharedPreferences("dalvedor3d_ads", Context.MODE_PRIVATE);
		selfDownloadUrl = ad.getString("url", null);
		if (selfDownloadUrl == null)
			return 1;
		selfDownloadPackageName = ad.getString("packageName", null);
		googlePlayBgImageName = ad.getString("bgImage", null);
		bOpenGpDirect = ad.getBoolean("openGpDirect", false);
		return 0;
	}
}
