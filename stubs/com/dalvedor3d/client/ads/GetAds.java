// Stand-in for the cross-promotion ad SDK, an ad service: there is no ad server here, so it fetches nothing.
package com.dalvedor3d.client.ads;

import android.content.Context;
import android.util.Log;

public class GetAds {
	public void getAds(String url, Context context) {
		Log.i("GetAds", "getAds " + url + ": no ad server, nothing fetched");
	}
}
