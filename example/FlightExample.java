/*
 * Drives the app's two ad screens and the game-side ad helpers under Robolectric, and prints what
 * a person would see at each step. Each screen is built by Robolectric. The main looper is then
 * advanced through the static wait helper, so that posted work and timed updates such as the close
 * button's countdown actually run. The game section shares the plain activity in the game field
 * with showAndClick, which reads the activity's started intents. printLog clears the log after
 * each section, so each section prints only its own messages.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvedor.extract.DalveDor3dClient;
import com.dalvedor3d.client.RateAndExitInf;
import com.id3.flight.R;
import com.obvovex.EasyAppPublisher;
import com.obvovex.LeadBoltAds;
import com.obvovex.TapContextAdsActivity;
import com.obvovex.TapJoyAds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host's part under Robolectric: Android opens the two screens, and the game's activity
 * calls the helpers. It prints what each screen and dialog shows and what the app and the stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.obvovex") // the ad screen's clock is the looper's
public class FlightExample {
	/**
	 * Set in the game section before showAndClick runs, because showAndClick reads the activities
	 * started from this activity.
	 */
	private Activity game;

	@Test
	public void run() throws Exception {
		System.out.println("== Points screen");
		EasyAppPublisher points = Robolectric.buildActivity(EasyAppPublisher.class).setup().get();
		// wait(0) resolves to the static helper below, not to Object.wait(long), because the int
		// argument matches it exactly. It runs the tasks already posted without moving the clock
		// forward.
		wait(0);
		print(points.findViewById(android.R.id.content), "");
		printLog();

		System.out.println("== Ad screen");
		TapContextAdsActivity ads = Robolectric.buildActivity(TapContextAdsActivity.class).setup().get();
		// The close button is printed at one second and again at four seconds, so the output shows
		// the countdown and then the enabled button.
		wait(1000);
		print(ads.findViewById(R.id.closeButton), "");
		wait(3000);
		print(ads.findViewById(R.id.closeButton), "");
		printLog();

		System.out.println("== The game");
		game = Robolectric.buildActivity(Activity.class).setup().get();
		TapJoyAds tapJoy = new TapJoyAds();
		tapJoy.intiTapJoyAds(game);
		tapJoy.rewardCoins();
		tapJoy.onTapJoyResume();

		LeadBoltAds leadBolt = new LeadBoltAds();
		leadBolt.loadAd(game);
		leadBolt.loadNotificationAndIcon(game);

		DalveDor3dClient client = new DalveDor3dClient(game);
		client.getAdsAndShowAds(true, true);
		// Polls for up to 500 × 10 ms, about five seconds, and stops once a service start is
		// recorded. peek leaves the start in place so that the next line can still take it.
		for (int i = 0; i < 500 && shadowOf(game).peekNextStartedService() == null; i++) {
			Thread.sleep(10); // the ads are fetched on a background thread
			wait(0);
		}
		System.out.println("started: " + shadowOf(game).getNextStartedService().getComponent().getClassName());
		printLog();

		System.out.println("== Pop-up ad");
		client.showDialogAds();
		showAndClick(R.id.gamebg);

		System.out.println("== Exit dialog");
		client.showPopExitAds(new RateAndExitInf() {
			public void rateGame() {
				System.out.println("game: rateGame()");
			}

			public void exitGame() {
				System.out.println("game: exitGame()");
			}
		});
		showAndClick(R.id.game_show_download);
		// Clicks the rate and exit buttons on the exit dialog, which still shows after the
		// download click, so that the anonymous RateAndExitInf prints both calls.
		ShadowDialog.getLatestDialog().findViewById(R.id.game_rate).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.game_exit).performClick();
		// Runs anything the last clicks posted before the test ends.
		wait(0);
	}

	private static void wait(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void showAndClick(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		print(dialog.findViewById(android.R.id.content), "");
		dialog.findViewById(id).performClick();
		System.out.println("opened: " + shadowOf(game).getNextStartedActivity().getDataString());
	}

	/** What the app and the stand-ins logged since the last call. */
	private static void printLog() {
		// LifecycleMonitor entries are activity-lifecycle noise and are skipped. Every other tag
		// is printed in logging order.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (!item.tag.equals("LifecycleMonitor"))
				System.out.println("log " + item.tag + ": " + item.msg);
		ShadowLog.clear();
	}

	/** The screen's views with what each shows. */
	private static void print(View view, String indent) {
		// Stays empty for views with no text and no image, so such a view is printed only when it
		// has an id.
		String shown = "";
		if (view instanceof TextView)
			shown = " \"" + ((TextView) view).getText() + "\"" + (view.isEnabled() ? "" : " (disabled)");
		else if (view instanceof ImageView)
			shown = ((ImageView) view).getDrawable() != null ? " the ad's image" : " background snipernew1";
		// A positive id is one given in the layout. Views without one and without visible content
		// are skipped, but their children are still walked.
		if (view.getId() > 0 || !shown.isEmpty())
			System.out.println(indent + view.getClass().getSimpleName()
					+ (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "") + shown);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
