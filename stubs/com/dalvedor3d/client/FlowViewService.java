// Stand-in for the cross-promotion ad SDK, an ad service: its service, which here does nothing.
package com.dalvedor3d.client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FlowViewService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
