// Stand-in for the Tapjoy SDK, an ad and offer-wall service: answers a full-screen ad request.
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
	void getFullScreenAdResponse();

	void getFullScreenAdResponseFailed(int error);
}
