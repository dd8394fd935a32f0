/*
 * Runs a screen that connects to Tapjoy and offers buttons for the offer wall, the point balance,
 * a full-screen ad, a daily reward ad and a display ad. Tapjoy callbacks may arrive off the UI
 * thread. They only set displayText, adView and the update flags, then post mUpdateResults to
 * mHandler; updateResultsInUi applies those changes to the views. Each resume fetches the balance.
 * A positive balance is spent whole, and once the spend succeeds the spent amount goes to
 * Constant.SendCoinsToU3dByAds and the activity finishes.
 */
package com.obvovex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.id3.flight.Constant;
import com.id3.flight.R;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDailyRewardAdNotifier;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

public class EasyAppPublisher extends Activity implements View.OnClickListener, TapjoyNotifier,TapjoyFullScreenAdNotifier, TapjoySpendPointsNotifier, TapjoyDisplayAdNotifier, TapjoyAwardPointsNotifier, TapjoyEarnedPointsNotifier,TapjoyVideoNotifier
{
	public static final String TAG = "EASY APP";
	
	TextView pointsTextView;
	TextView tapjoySDKVersionView;
	
	String currency_name;
	/**
	 * Amount asked for in the last spend request, kept so the spend success callback can pass it
	 * on.
	 */
	int point_total;
	
	/**
	 * Text for pointsTextView, written by the callbacks and shown only when update_text is set and
	 * mUpdateResults runs.
	 */
	String displayText = "";
	
	/**
	 * Set by callbacks that have new text and cleared by updateResultsInUi after the text is
	 * applied.
	 */
	boolean update_text = false;
	/**
	 * Set by earnedTapPoints; makes the next getUpdatePoints append its line instead of replacing
	 * displayText.
	 */
	boolean earnedPoints = false;
	
	LinearLayout adLinearLayout;
	View adView;
	/**
	 * Set when getDisplayAdResponse stores a new adView, and cleared once the view is in
	 * adLinearLayout.
	 */
	boolean update_display_ad = false;
	
	RelativeLayout relativeLayout;
	/**
	 * Built during construction on the main thread, so runnables posted from SDK callbacks run on
	 * the UI thread.
	 */
	final Handler mHandler = new Handler();

	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable()
	{
		public void run()
		{
			updateResultsInUi();
		}
	};
   
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set view
		setContentView(R.layout.easy_app_publisher);

		// Force landscape orientation.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// Connect flags, with logging disabled
		Hashtable<String, String> connectFlags = new Hashtable<String, String>();
		connectFlags.put("enable_logging", "false");	//setting @false so you can't see connect message
		// The connect request comes before every getTapjoyConnectInstance call in this class,
		// including those in onClick and onResume.
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", connectFlags);
		
		// Set notifier
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
		// Set TapjoyViewNotifier
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {

			@Override
			public void viewWillOpen(int viewType) {
				// The view notifier only logs; getViewName turns the type number into a readable
				// name.
				TapjoyLog.i(TAG, "viewWillOpen: " + getViewName(viewType));
			}

			@Override
			public void viewWillClose(int viewType) {
				TapjoyLog.i(TAG, "viewWillClose: " + getViewName(viewType));
			}

			@Override
			public void viewDidOpen(int viewType) {
				TapjoyLog.i(TAG, "viewDidOpen: " + getViewName(viewType));
			}

			@Override
			public void viewDidClose(int viewType) {
				TapjoyLog.i(TAG, "viewDidClose: " + getViewName(viewType));
			}
		});
		
		relativeLayout = (RelativeLayout)findViewById(R.id.RelativeLayout01);
        
		//adLinearLayout
		adLinearLayout = (LinearLayout)findViewById(R.id.AdLinearLayout);
		
		//On click buttons
		Button offers_button = (Button)findViewById(R.id.OffersButton);
		offers_button.setOnClickListener(this);
         
		Button get_points_button = (Button)findViewById(R.id.GetPointsButton);
		get_points_button.setOnClickListener(this);
                
		// Set GetFeaturedApp Button
		Button featured_app_button = (Button)findViewById(R.id.GetFeaturedApp);
		featured_app_button.setOnClickListener(this);
            
        // Set GetDailyReward Button
		Button daily_reward = (Button)findViewById(R.id.GetDailyReward);
		daily_reward.setOnClickListener(this);
		
		// Set Display ads button
		Button display_ad_button = (Button)findViewById(R.id.DisplayAd);
		display_ad_button.setOnClickListener(this);
		
		pointsTextView = (TextView)findViewById(R.id.PointsTextView);
      
    }
    
    @Override
    public void onClick(View v)
    {
    	// Only Button clicks are handled, and the button's id picks the Tapjoy request.
    	if(v instanceof Button)
    	{
         int id = v.getId();

         switch(id)
         {
         case R.id.OffersButton:
            TapjoyConnect.getTapjoyConnectInstance().showOffers();
            break;
         case R.id.GetPointsButton:
            // The balance comes back in getUpdatePoints, which may spend it and close this screen.
            TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
            break;
         case R.id.GetFeaturedApp:
     		// The ad is shown from getFullScreenAdResponse once it has loaded.
     		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(this);
     		break;
         case R.id.GetDailyReward:
     		TapjoyConnect.getTapjoyConnectInstance().getDailyRewardAd(new TapjoyDailyRewardAdNotifier() {
 			
 			@Override
 			public void getDailyRewardAdResponseFailed(int error) {
 				// Codes 1 to 3 get their own message. Any other code leaves displayText as it was
 				// but still posts, so the previous text is shown again.
 				switch (error)
 				{
 					case 1:
 						displayText = "No Daily Reward ads available";
 						break;
 					case 2:
 						displayText = "Daily Reward ad network error.";
 						break;
 					case 3:
 						displayText = "Daily Reward ad server error";
 						break;
 					default:
 				}
 				update_text = true;
 				mHandler.post(mUpdateResults);
 			}
 			
 			@Override
 			public void getDailyRewardAdResponse() {
 				// Shows the daily reward ad as soon as the request succeeds.
 				TapjoyConnect.getTapjoyConnectInstance().showDailyRewardAd();
 				}
 			});
            break;
         case R.id.DisplayAd:
        	// Auto refresh stays on until onPause turns it off, and the ad view arrives in
        	// getDisplayAdResponse.
        	TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
     		TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(this);
     		break;
         }
      }
   }
    
   @Override
   protected void onDestroy()
   {
	   // The shutdown event goes out before the activity's own teardown.
	   TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();   
       super.onDestroy();
   }

   @Override
   protected void onResume()
   {
       super.onResume();
       // Fetching the balance on each resume picks up points gained while this screen was in the
       // background, so they get spent and handed to the game.
       TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
   }

   @Override
   protected void onPause()
   {
       super.onPause();
       // Stops the display ad refresh that the DisplayAd button turned on.
       TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
   }
   	
   /**
    * Runs on the UI thread through mHandler. It applies a pending ad first and then pending text,
    * clearing each flag so a later post does not redo the work.
    */
   private void updateResultsInUi()
   {
	    if (update_display_ad)
	    {
	    	// The ad container's measured width is the target width for scaling.
	    	int desired_width = adLinearLayout.getMeasuredWidth();
	    	adView = scaleDisplayAd(adView, desired_width);// scale the display ad view to fit in designated linear layout
	    	adLinearLayout.removeAllViews(); // remove whatever may be in display ad view
	    	adLinearLayout.addView(adView);
	    	update_display_ad = false;
	    }
	    
      if (pointsTextView != null)
      {
    	  if (update_text)
    	  {
    		  pointsTextView.setText(displayText);
    		  update_text = false;
    	  }
      }
   }
   
   /***********************
    *     Tapjoy Calls
    ***********************/
   
   // Get updates for currency earnings.
   @Override
   public void getUpdatePoints(String currencyName, int pointTotal)
   {
	   Log.i(TAG, "currencyName: " + currencyName);
	   Log.i(TAG, "pointTotal: " + pointTotal);
	   
	   currency_name = currencyName;
	   update_text = true;
	   // If displayText is "Gold: 10" and earnedPoints is set, a total of 25 makes it "Gold:
	   // 10\nGold: 25"; otherwise it becomes "Gold: 25".
	   if (earnedPoints)
	   {
		   displayText += "\n" + currencyName + ": " + pointTotal;
		   earnedPoints = false;
	   }
	   else
	   {
		   displayText = currencyName + ": " + pointTotal;
	   }
	   mHandler.post(mUpdateResults);
	   
	   // A positive balance is spent whole. Spending it brings the server balance back to zero,
	   // and the success callback hands point_total to the game and finishes this activity.
	   // A zero or negative total is only displayed.
	   if (pointTotal > 0)
       {
		   point_total = pointTotal;
		   TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, this);
       }
   }

   // Get failure messages for currency earnings.
   @Override
   public void getUpdatePointsFailed(String error)
   {
	   Log.i(TAG, "get coins error: " + error);
	   update_text = true;
	   displayText = "Unable to retrieve coins from server.";
	   
	   mHandler.post(mUpdateResults);
   }
   
   // Get spend points response from tapjoy server
   @Override
	public void getSpendPointsResponse(String currencyName, int pointTotal)
   {
	   Log.i(TAG, "currencyName: " + currencyName);
	   Log.i(TAG, "pointTotal: " + pointTotal);
	   
	   update_text = true;
	   displayText = currencyName + ": " + pointTotal;
	   mHandler.post(mUpdateResults);
	   // The game receives point_total, the amount spent in getUpdatePoints, not this callback's
	   // pointTotal.
	   Constant.SendCoinsToU3dByAds(point_total);
	   finish();
   }

   // Get spend points error response from tapjoy server
   @Override
	public void getSpendPointsResponseFailed(String error)
   {
	   Log.i(TAG, "spendTapPoints error: " + error);
	   update_text = true;
	   displayText = "Spend coins: " + error;
	   mHandler.post(mUpdateResults);
   }

   // Get display Ads response from tapjoy server
   @Override
	public void getDisplayAdResponse(View view)
   {
	   // Only stores the view; scaling and attaching happen on the UI thread in updateResultsInUi.
	   adView = view;
	   update_display_ad = true;
	   mHandler.post(mUpdateResults);
   }

   // Get display Ads error response from tapjoy server
   @Override
	public void getDisplayAdResponseFailed(String error)
   {
	   Log.i(TAG, "getDisplayAd error: " + error);
	   update_text = true;
	   displayText = "Display Ads: " + error;
	   mHandler.post(mUpdateResults);
   }

@Override
public void getAwardPointsResponse(String currencyName, int pointTotal) {
	// An award only updates the text; the game is not credited here.
	update_text = true;
	displayText = currencyName + ": " + pointTotal;
	mHandler.post(mUpdateResults);

}

@Override
public void getAwardPointsResponseFailed(String error) {
	update_text = true;
	displayText = "Award Coins: " + error;
	mHandler.post(mUpdateResults);
}
   
@Override
public void earnedTapPoints(int amount) {
	// No update is posted here, so the new state shows at the next posted update, and the next
	// getUpdatePoints appends its line.
	earnedPoints = true;
	update_text = true;
}

/***********************
    Video Calls
***********************/

@Override
public void videoStart() {
	Log.i(TAG, "VIDEO START");
}

@Override
public void videoError(int statusCode) {
	Log.i(TAG, "VIDEO ERROR: " + statusCode);
	// Status codes 1 to 3 get a message, and any other code re-shows the old text.
	switch (statusCode)
	{
		case 1:
			displayText = "VIDEO ERROR: No SD card or external media storage mounted on device";
			break;
		case 2:
			displayText = "VIDEO ERROR: Network error on init videos";
			break;
		case 3:
			displayText = "VIDEO ERROR: Error playing video";
			break;
		default:
	}
	update_text = true;
	mHandler.post(mUpdateResults);
}

@Override
public void videoComplete() {
	Log.i(TAG, "VIDEO COMPLETE");
}


/***********************
Full Screen Ad Calls
***********************/

	// Get Full Screen AD
	
	@Override
	public void getFullScreenAdResponse() {
		Log.i(TAG, "Displaying Full Screen Ad..");
		// Shows the full-screen ad as soon as it has loaded.
		TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
	}

	@Override
	public void getFullScreenAdResponseFailed(int error) {
		Log.i(TAG, "No Full Screen Ad to display: " + error);
		update_text = true;
		displayText = "No Full Screen Ad to display.";
		mHandler.post(mUpdateResults);
	}
	

/***********************
    Scale Display Ad 
***********************/
   public static View scaleDisplayAd(View adView, int targetWidth) {
	   // The view must have layout params. If it is wider than the target, it must be a WebView,
	   // or the casts below throw.
	   int adWidth = adView.getLayoutParams().width; 
	   int adHeight = adView.getLayoutParams().height;
	   // Example: an ad 320 wide and 50 high with targetWidth 300 gets scaled. A width not above
	   // the target, including a negative layout constant, returns the view unchanged.
	   if (adWidth > targetWidth) {
		   //try to scale it
		   Double val = Double.valueOf(targetWidth)/Double.valueOf(adWidth);	
		   Double val2 = val*100d;
		   // Percent initial scale, truncated: 300/320 gives 0.9375, so 93.
		   int scale = val2.intValue();
		   ((WebView)adView).getSettings().setSupportZoom(true);
		   ((WebView)adView).setPadding(0, 0, 0, 0);
		   ((WebView)adView).setVerticalScrollBarEnabled(false);
		   ((WebView)adView).setHorizontalScrollBarEnabled(false);
		   ((WebView)adView).setInitialScale(scale);
		   // Height keeps the aspect ratio with integer division: 300 * 50 / 320 = 46.
		   ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams (
				   targetWidth, //width
			       targetWidth * adHeight / adWidth//height
		   );
		   adView.setLayoutParams(layout);
	   }
	   return adView;
   }
   
	public String getViewName(int type)
	{
		String name;
		switch (type)
		{
		// Numbers 0 to 3 have names, and any other value is reported with its number.
		case 0:
			name = "offer wall ad";
			break;
		case 1:
			name = "fullscreen ad";
			break;
		case 2:
			name = "daily reward ad";
			break;
		case 3:
			name = "video ad";
			break;
		default:
			name = "undefined type: " + type;
		}
		
		return name;
	}
}
