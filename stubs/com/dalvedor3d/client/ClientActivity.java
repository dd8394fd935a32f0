// Stand-in for the cross-promotion ad SDK, an ad service: the screen its notification opens.
package com.dalvedor3d.client;

import android.app.Activity;

public class ClientActivity extends Activity {
}
