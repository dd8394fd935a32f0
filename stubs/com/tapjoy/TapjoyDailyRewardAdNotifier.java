// Stand-in for the Tapjoy SDK, an ad and offer-wall service: answers a daily reward ad request.
package com.tapjoy;

public interface TapjoyDailyRewardAdNotifier {
	void getDailyRewardAdResponse();

	void getDailyRewardAdResponseFailed(int error);
}
