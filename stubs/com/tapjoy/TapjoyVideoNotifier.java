// Stand-in for the Tapjoy SDK, an ad and offer-wall service: told of video ads.
package com.tapjoy;

public interface TapjoyVideoNotifier {
	void videoStart();

	void videoError(int statusCode);

	void videoComplete();
}
