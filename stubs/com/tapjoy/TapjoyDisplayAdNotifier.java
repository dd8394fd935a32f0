// Stand-in for the Tapjoy SDK, an ad and offer-wall service: answers a display ad request with the ad's view.
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier {
	void getDisplayAdResponse(View view);

	void getDisplayAdResponseFailed(String error);
}
