/*
 * Exit-time variant of the promo dialog: the same ad image, already-installed check and built-in
 * fallback, plus exit and rate buttons that call back into the RateAndExitInf from the caller.
 * There is no finally, so each branch wires all four buttons itself. A new button must be added to
 * both branches.
 */
package com.dalvedor.extract;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.id3.flight.R;
import com.dalvedor3d.client.RateAndExitInf;
import com.dalvedor3d.client.ads.type.NotificationGooglePlayAds;
import com.dalvedor3d.client.dalveDor3d;
import com.dalvedor3d.client.utils.FileUtils;

public class dalveDorExitDialog extends Dialog {
	private NotificationGooglePlayAds downloadAds;
	/**
	 * Called by the exit and rate buttons. If it is null, the call throws inside the listener's
	 * try, and the stack trace is printed.
	 */
	private RateAndExitInf rateAndExitInf;
	private Context context;
	
	public dalveDorExitDialog(Context ct, int theme, RateAndExitInf raei) {  
        super(ct, theme); 
        this.context=ct;
        rateAndExitInf = raei;
    } 
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.dalvedor_game_show_dialog_exit);
        
        try
        {  
        	downloadAds = new NotificationGooglePlayAds();
        	// Non-zero from initAds, or a non-zero hasInstalled below, throws to reach the
        	// fallback branch.
        	if (downloadAds.initAds(getContext()) != 0)
				throw new Exception("aaa");
        	dalveDor3dUtil iDUtil = new dalveDor3dUtil();
        	
        	if (iDUtil.hasInstalled(getContext(), downloadAds.selfDownloadPackageName) != 0)
        		throw new Exception("aaa");
        	FileUtils fUtils = new FileUtils(getContext());
    		// A missing or undecodable file yields null, and getWidth then throws into the
    		// fallback.
    		Bitmap bit = BitmapFactory.decodeFile(fUtils.getFilePath(dalveDor3d.DPATH + downloadAds.googlePlayBgImageName));
    		Matrix m = new Matrix();
    		int width = bit.getWidth(); 
            int height = bit.getHeight(); 
            // Quarter turn counterclockwise: a 800x480 source becomes 480x800.
            m.setRotate(-90);
            Bitmap b = Bitmap.createBitmap(bit, 0, 0, width, height, m, true);
            ImageView imageView = (ImageView)findViewById(R.id.gamebg);
            imageView.setImageBitmap(b);
            imageView.setOnClickListener(new DownloadBtnListener());
            
            Button contentButton = (Button)findViewById(R.id.game_show_download);
            contentButton.setOnClickListener(new DownloadBtnListener());
            
            Button returnButton = (Button)findViewById(R.id.game_show_close);
			returnButton.setOnClickListener(new CloseBtnListener());
			
			Button exitButton = (Button)findViewById(R.id.game_exit);
			exitButton.setOnClickListener(new ExitBtnListener());
			
			Button rateButton = (Button)findViewById(R.id.game_rate);
			rateButton.setOnClickListener(new RateBtnListener());
        }  
        catch(Exception e)
        {  
        	// The fallback shows a built-in drawable with a fixed store link; close, exit and rate
        	// act the same as on the main path.
        	e.printStackTrace();
        	ImageView imageView = (ImageView)findViewById(R.id.gamebg);
    		imageView.setBackgroundResource(R.drawable.snipernew1);
    		imageView.setOnClickListener(new DownloadSniperBtnListener());
    		
    		Button contentButton = (Button)findViewById(R.id.game_show_download);
			contentButton.setOnClickListener(new DownloadSniperBtnListener());
			
			Button returnButton = (Button)findViewById(R.id.game_show_close);
			returnButton.setOnClickListener(new CloseBtnListener());
			
			Button exitButton = (Button)findViewById(R.id.game_exit);
			exitButton.setOnClickListener(new ExitBtnListener());
			
			Button rateButton = (Button)findViewById(R.id.game_rate);
			rateButton.setOnClickListener(new RateBtnListener());
    		return;
        }  
    } 
	
	class CloseBtnListener implements android.view.View.OnClickListener   
    {  
        @Override  
        public void onClick(View v) {  
        	try
        	{
        		CloseiDoingDlg();
        	}       
        	catch(Exception e)
			{
				e.printStackTrace();
			}
        }  
    }
	
	class DownloadSniperBtnListener implements android.view.View.OnClickListener   
	{  
	    @Override  
	    public void onClick(View v) {    	
	    	try
	    	{
	    		Uri uri = Uri.parse("market://details?id=com.ray3d.sniper");  
	    		Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    		context.startActivity(it); 
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    }  
	} 
	
	class DownloadBtnListener implements android.view.View.OnClickListener   
    {  
        @Override  
        public void onClick(View v) {    	
        	try
        	{
        		// Direct mode targets one store-app activity with NEW_TASK; otherwise a plain VIEW
        		// intent goes to any handler of the URL.
        		if (downloadAds.bOpenGpDirect == true)
				{
					Intent notificationIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(downloadAds.selfDownloadUrl));
					notificationIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
					notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(notificationIntent);
				}
				else
				{
					Uri uri = Uri.parse(downloadAds.selfDownloadUrl);  
					Intent it = new Intent(Intent.ACTION_VIEW, uri);  
					context.startActivity(it);
				}
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        	}
        }  
    }
	
	public void CloseiDoingDlg()
	{
		dismiss();
	}
	
	class ExitBtnListener implements android.view.View.OnClickListener   
    {  
		@Override  
        public void onClick(View v) {    	
        	try
        	{
        		// This listener does not dismiss the dialog; whatever follows exit is left to the
        		// callback.
        		rateAndExitInf.exitGame();
        		
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        	}
        }  
    }
	
	class RateBtnListener implements android.view.View.OnClickListener   
    {  
		@Override  
        public void onClick(View v) {    	
        	try
        	{
        		// The dialog stays open; any dismissal after rating is left to the callback.
        		rateAndExitInf.rateGame();
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        	}
        }  
    }
}
