/*
 * Fetches ad data on background threads and shows ad dialogs, ads and a service on the Context
 * given at construction. getAdsAndShowAds runs the fetch on a new thread, then posts
 * mUpdateResults to mHandler, which shows ads, runs the package check and, if bStartService
 * allows, starts FlowViewService. Several methods first write the static dalveDor3d.bTest flag, so
 * that mode is shared by every instance. mHandler is created with the object, so construct it on a
 * thread that has a Looper, normally the main thread.
 */
package com.dalvedor.extract;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.id3.flight.R;
import com.dalvedor3d.client.FlowViewService;
import com.dalvedor3d.client.RateAndExitInf;
import com.dalvedor3d.client.ads.CheckPackageInstall;
import com.dalvedor3d.client.ads.GetAds;
import com.dalvedor3d.client.ads.ShowAds;
import com.dalvedor3d.client.dalveDor3d;

public class DalveDor3dClient {
	/**
	 * The no-argument Handler binds to the Looper of the constructing thread and fails if that
	 * thread has none; posted work runs on that thread.
	 */
	final Handler mHandler = new Handler();
	
	/**
	 * Runs on mHandler's thread after the fetch thread ends. Each step has its own try, so a
	 * failure while showing ads does not stop the package check or the service start.
	 */
	final Runnable mUpdateResults = new Runnable() {
        public void run() {
        	try
    		{
        		ShowAds showads = new ShowAds();
            	showads.showAds(context);
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}

        	try{
    			checkPackage();
    		}catch(Exception e)
    		{
    			e.printStackTrace();
    		}
        	
            if (bStartService)
            {
            	dalveDor3d.serviceStartFromBootBroadcastReceiver = true;
            	Intent show = new Intent(context, FlowViewService.class);
            	context.startService(show);
            }
        }
    };
	/**
	 * Starts true, so the post-fetch runnable starts the service unless getAdsAndShowAds was
	 * called with bSS false; only that method changes it.
	 */
	private boolean bStartService = true;
	private Context context;
	public DalveDor3dClient(Context ct)
	{
		context = ct;
	}
	
	/**
	 * 获取广告的方式
	 * @param de true 测试，false 发布
	 */
	
	public void getAds(boolean de)
	{   
		// The static mode flag is written before the fetch thread starts; per the comment above,
		// true means test and false means release.
		dalveDor3d.bTest = de;
		new Thread() {
        	public void run() {
        		try
        		{
        			GetAds getads = new GetAds();
        			getads.getAds("https://www.adserver.example/AdServlet", context);
        		}
        		catch(Exception e)
        		{
        			e.printStackTrace();
        		}
        	}
        }.start();
		
	}
	
	/**
	 * Runs on the calling thread, with no fetch first, and shows whatever ads ShowAds can build
	 * now.
	 */
	public void showAds(boolean de)
	{   
		dalveDor3d.bTest = de;
    	try
		{
    		ShowAds showads = new ShowAds();
        	showads.showAds(context);
		}
		catch(Exception e)
		{
			e.printStackTrace(); 
		}
	}
	
	public void showDialogAds()
	{
		Dialog iDialog = new dalveDorDialog(context, R.style.customized_dialog);
		iDialog.show();
	}
	
	private void checkPackage()
	{
		CheckPackageInstall cpInstall = new CheckPackageInstall();
		cpInstall.checkPackageIsInstalled(context);
	}
	
	/**
	 * The dialog is shown right away on the calling thread, without waiting for the fetch thread
	 * started just above.
	 */
	public void getAdsAndShowPopAds()
	{
		new Thread() {
        	public void run() {
        		try
        		{
        			GetAds getads = new GetAds();
        			getads.getAds("https://www.adserver.example/AdServlet", context);
        		}
        		catch(Exception e)
        		{
        			e.printStackTrace();
        		}
        	}
        }.start();
		
		Dialog iDialog = new dalveDorDialog(context, R.style.customized_dialog);
		iDialog.show();
	}
	
	public void showPopExitAds(RateAndExitInf raei)
	{
		Dialog iDialog = new dalveDorExitDialog(context, R.style.customized_dialog, raei);
		iDialog.show();
	}
	
	public void getAdsAndShowAds(boolean de, boolean bSS)
	{
		dalveDor3d.bTest = de;
		bStartService = bSS;
		
		new Thread() {
        	public void run() {
        		try
        		{
        			GetAds getads = new GetAds();
        			getads.getAds("https://www.adserver.example/AdServlet", context);
        		}
        		catch(Exception e)
        		{
        			e.printStackTrace();
        		}
        		// Posted whether or not the fetch threw, since the exception is caught above, so
        		// the show and service steps always follow a fetch attempt.
        		mHandler.post(mUpdateResults);
        	}
        }.start();
	}
	
}
