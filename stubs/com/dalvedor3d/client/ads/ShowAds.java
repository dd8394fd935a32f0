// Stand-in for the cross-promotion ad SDK, an ad service: it shows nothing and logs the call.
package com.dalvedor3d.client.ads;

import android.content.Context;
import android.util.Log;

public class ShowAds {
	public void showAds(Context context) {
		Log.i("ShowAds", "showAds");
	}
}
