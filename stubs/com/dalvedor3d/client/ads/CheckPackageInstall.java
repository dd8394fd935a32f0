// Stand-in for the cross-promotion ad SDK, an ad service: it checks nothing and logs the call.
package com.dalvedor3d.client.ads;

import android.content.Context;
import android.util.Log;

public class CheckPackageInstall {
	public void checkPackageIsInstalled(Context context) {
		Log.i("CheckPackageInstall", "checkPackageIsInstalled");
	}
}
