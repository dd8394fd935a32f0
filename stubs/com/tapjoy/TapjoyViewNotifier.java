// Stand-in for the Tapjoy SDK, an ad and offer-wall service: told when one of its views (0 offer wall, 1 full screen, 2 daily reward, 3 video) opens or closes.
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);

	void viewWillClose(int viewType);

	void viewDidOpen(int viewType);

	void viewDidClose(int viewType);
}
