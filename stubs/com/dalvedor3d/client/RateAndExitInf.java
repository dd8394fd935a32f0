// Stand-in for the cross-promotion ad SDK, an ad service: what the game does on Rate and Exit.
package com.dalvedor3d.client;

public interface RateAndExitInf {
	void rateGame();

	void exitGame();
}
