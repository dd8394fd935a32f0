/*
 * Shows an ad screen. It lays InMobi and AdMob banners over ads_layout and asks TapContext to show
 * an ad. beginCountdown records BeginTime and updates the close button once a second. Until
 * showAdsTime has passed, the button stays disabled and the back key is not consumed. After that,
 * either one finishes the activity.
 */
package com.obvovex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.id3.flight.R;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.tapcontext.TapContextSDK;

/**
 * Ad screen that stacks InMobi and AdMob banners over ads_layout and also shows a TapContext ad.
 * The close button and the back key close it only after showAdsTime.
 */
public class TapContextAdsActivity extends Activity { 
	
	private Handler handler = new Handler();
	private long BeginTime;
	private Button button;
	/**
	 * Milliseconds the close button and the back key are held off, here 3 s. Also the countdown
	 * shown on the close button.
	 */
	private static long showAdsTime = 3000; 

	private Runnable runnable;

	final Handler mHandler = new Handler();

    private LinearLayout layout2 = null;
    private IMAdView imAdView; 
    private IMAdRequest mAdRequest;
    
    private LinearLayout layout3 = null;
    private AdView adView = null;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads_layout);
		
		// Both banners are added with addContentView, which stacks them over the inflated layout.
		addInmobi(this);
		addAdMob(this);
		
		button = (Button) findViewById(R.id.closeButton); 
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {  
				closeActivity();   
			}
		});
		
		beginCountdown(); 
		
		// Initialization and showAd are called on two separate TapContextSDK instances.
		new  TapContextSDK(getApplicationContext()).initialize();
		new  TapContextSDK(getApplicationContext()).showAd();
	}

	// Counts down on the close button until the ad has been shown long enough.
	private void beginCountdown() {
		// The close button stays off until the countdown ends.
		button.setEnabled(false);
		// BeginTime is shared with refreshPage and onKeyDown, which measure elapsed time from it.
		BeginTime = System.currentTimeMillis();
		runnable = new Runnable() {
			public void run() {
				long nowMilliSeconds = System.currentTimeMillis();
				long diff = nowMilliSeconds - BeginTime;
				// Ticks come about every 1000 ms, so near 1 s and 2 s the text updates, and the
				// button enables on the first tick after 3000 ms.
				if (diff > showAdsTime) { 
					// The runnable is not posted again, which ends the countdown.
					handler.removeCallbacks(runnable);
					button.setEnabled(true);
					button.setText("Close");
				} else { 
					refreshPage();
					handler.postDelayed(this, 1000);  
				}
			}
		};
		// Any pending tick is removed first, so a repeat call does not start a second chain.
		handler.removeCallbacks(runnable); 
		handler.postDelayed(runnable, 1000); 
	} 

	private void refreshPage() {
		String text = "Please wait ";
		long leftTime = (System.currentTimeMillis() - BeginTime);
		// At 1000 ms elapsed, (3000 - 1000) * 0.001 = 2, giving "Please wait 2 seconds..."; the
		// int cast truncates fractions.
		text += (int) ((showAdsTime - leftTime) * 0.001);
		text += " seconds...";
		button.setText(text);  
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long nowMilliSeconds = System.currentTimeMillis(); 
		long diff = nowMilliSeconds - BeginTime;
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			// Before showAdsTime the back key returns false, so the event is reported as not
			// handled.
			if(diff > showAdsTime){
				finish();
				return true;
			}
			else {
				return false;
			}
		}
		return false;  
	} 
	
	private void closeActivity() {
		finish();
	} 
	
	public void addInmobi(Activity activity){
		layout2 = new LinearLayout(activity);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // A full-size layout with bottom-left gravity puts the banner in the lower left corner.
        layout2.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        activity.addContentView(layout2, p2);

        imAdView = new IMAdView(activity, 15,"YOUR_INMOBI_APP_ID");
        
        float px_Width = 320;
        int px_Height = 50;
        
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Width converts 320 dp to pixels with rounding: density 2 gives 640.5, so 640. The height
        // of 50 stays in raw pixels.
        int px_WidthCompute = (int) (px_Width * displayMetrics.density + 0.5f);
        LinearLayout.LayoutParams imAdViewParams = new LinearLayout.LayoutParams(px_WidthCompute, px_Height);

        imAdView.setLayoutParams(imAdViewParams);
        mAdRequest = new IMAdRequest();
        imAdView.setIMAdRequest(mAdRequest);

        layout2.addView(imAdView);
        imAdView.loadNewAd(mAdRequest);
	}
	
	public void addAdMob(Activity activity){
		layout3 = new LinearLayout(activity);
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // Centered vertically on the left, so this banner sits above the InMobi one.
        layout3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        activity.addContentView(layout3, p2);
        
		// An existing AdView is reused, so a second call adds the same view rather than creating
		// another.
		if (adView == null) {
			adView = new AdView(activity, AdSize.BANNER,
					"YOUR_ADMOB_PUBLISHER_ID");
		}
		layout3.addView(adView);

		adView.loadAd(new AdRequest());
	}
}
