/*
 * Promo dialog that shows a downloaded ad image and opens the ad's store link when tapped. If the
 * ad data fails to load, the advertised package is already installed, or the image cannot be
 * decoded, it falls back to a built-in drawable whose clicks open a fixed store link. The finally
 * block wires the download and close buttons on both paths, with the download button taking
 * whichever listener was chosen.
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
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.id3.flight.R;
import com.dalvedor3d.client.ads.type.NotificationGooglePlayAds;
import com.dalvedor3d.client.dalveDor3d;
import com.dalvedor3d.client.utils.FileUtils;

public class dalveDorDialog extends Dialog 
{
	private Context context;
	private NotificationGooglePlayAds downloadAds;
	
	final Handler mHandler = new Handler();
	/**
	 * Dismisses the dialog when posted to mHandler.
	 */
	final Runnable mUpdateResults = new Runnable() {
        public void run() {
        	CloseiDoingDlg();
        }
    };
    
	public dalveDorDialog(Context context, int theme) {  
        super(context, theme); 
        this.context = context;
    } 
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.dalvedor_game_show_dialog);
        
        // Default for the download button; the catch path replaces it before finally runs, so the
        // button follows the image's fallback target.
        View.OnClickListener downloadListener = new DownloadBtnListener();
        try
        {  
        	downloadAds = new NotificationGooglePlayAds();
        	// Any non-zero result counts as failure; the throw jumps to the fallback branch.
        	if (downloadAds.initAds(getContext()) != 0)
				throw new Exception("aaa");
        	dalveDor3dUtil iDUtil = new dalveDor3dUtil();
        	// Both 1 and 2 mean the advertised package is already present, so the fallback ad is
        	// shown instead.
        	if (iDUtil.hasInstalled(getContext(), downloadAds.selfDownloadPackageName) != 0)
        		throw new Exception("aaa");
        	FileUtils fUtils = new FileUtils(getContext());
    		// decodeFile gives null for a missing or unreadable file, and getWidth below then
    		// throws into the fallback branch.
    		Bitmap bit = BitmapFactory.decodeFile(fUtils.getFilePath(dalveDor3d.DPATH + downloadAds.googlePlayBgImageName));
    		Matrix m = new Matrix();
    		int width = bit.getWidth(); 
            int height = bit.getHeight(); 
            // Rotates a quarter turn counterclockwise, so an 800x480 image becomes 480x800; true
            // filters when resampling.
            m.setRotate(-90);
            Bitmap b = Bitmap.createBitmap(bit, 0, 0, width, height, m, true);
            ImageView imageView = (ImageView)findViewById(R.id.gamebg);
            imageView.setImageBitmap(b);
            imageView.setOnClickListener(new DownloadBtnListener());
        }  
        catch(Exception e)
        {  
        	e.printStackTrace();
        	downloadListener = new DownloadSniperBtnListener();
        	ImageView imageView = (ImageView)findViewById(R.id.gamebg);
    		imageView.setBackgroundResource(R.drawable.snipernew1);
    		imageView.setOnClickListener(downloadListener);
    		// finally still runs after this return, so the buttons are wired on the fallback path
    		// too.
    		return;
        }  
        finally
        {
	        Button contentButton = (Button)findViewById(R.id.game_show_download);
			contentButton.setOnClickListener(downloadListener);

	        Button returnButton = (Button)findViewById(R.id.game_show_close);
			returnButton.setOnClickListener(new CloseBtnListener());
	        
	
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
        		
	    		// Direct mode aims at one store-app activity by component and adds NEW_TASK; the
	    		// other branch lets the system pick any handler of the URL.
	    		if (downloadAds.bOpenGpDirect == true)
				{
					Intent notificationIntent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(downloadAds.selfDownloadUrl));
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
}
