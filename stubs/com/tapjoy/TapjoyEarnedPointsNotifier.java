// Stand-in for the Tapjoy SDK, an ad and offer-wall service: told when the balance has grown.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
