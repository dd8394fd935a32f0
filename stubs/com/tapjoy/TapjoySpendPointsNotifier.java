// Stand-in for the Tapjoy SDK, an ad and offer-wall service: answers a spend.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
