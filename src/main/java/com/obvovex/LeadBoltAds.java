/*
 * Loads LeadBolt ads through AdController objects held in fields. loadAd picks one ad kind at
 * random on each call and keeps its controller. loadNotificationAndIcon loads a notification ad
 * and an icon ad with their own controllers.
 */
package com.obvovex;

import android.app.Activity;
import android.content.Context;

import com.lntllfptnodzrbvb.AdController;

import java.util.Random;

public class LeadBoltAds {

	private AdController myController;
	private AdController audioad;
	private AdController iCont;

	private AdController nCont;
	
	public static final String adInterstitial = "YOUR_LEADBOLT_INTERSTITIAL_ID";
	public static final String adAlert = "YOUR_LEADBOLT_ALERT_ID";
	public static final String adAppWall = "YOUR_LEADBOLT_APPWALL_ID";
	public static final String adAudio = "YOUR_LEADBOLT_AUDIO_ID";
	
	public static final String adNotification = "YOUR_LEADBOLT_NOTIFICATION_ID";
	public static final String adIcon = "YOUR_LEADBOLT_ICON_ID";
	

	public void loadAd(Activity activity) {
		Random random = new Random();
		// nextInt(4) yields 0 to 3 with equal chance, so case 3 leads to the audio ad. Each of the
		// other cases replaces myController with a new controller.
		int rValue = random.nextInt(4);
		String adId = "";
		switch (rValue) {
		case 0:// interstitial
			adId = "YOUR_LEADBOLT_INTERSTITIAL_ID";

			myController = new AdController(activity, adId);
			myController.loadAd();
			
			break;
		case 1:// alert
			adId = "YOUR_LEADBOLT_ALERT_ID";

			myController = new AdController(activity, adId);
			myController.loadAd();
			
			break;
		case 2:// app wall
			adId = "YOUR_LEADBOLT_APPWALL_ID";

			myController = new AdController(activity, adId);
			myController.loadAd();
			break;
		case 3:// audio ad
			loadAudio(activity);
			break;
		default:

			adId = "YOUR_LEADBOLT_INTERSTITIAL_ID";

			myController = new AdController(activity, adId);
			myController.loadAd();
			break;
		}

	}

	private void loadAudio(Activity activity) {
		String adId = "YOUR_LEADBOLT_AUDIO_ID";

		// The audio controller is kept in its own field, separate from myController.
		audioad = new AdController(activity, adId);
		audioad.loadAudioAd();
	}
	
	
	public void loadNotificationAndIcon(Context context){
		// Each call makes two new controllers, one per id, and loads both.
		nCont = new AdController(context,"YOUR_LEADBOLT_NOTIFICATION_ID");   
		nCont.loadNotification();
		
		
		iCont = new AdController(context,"YOUR_LEADBOLT_ICON_ID");   
		iCont.loadIcon(); 
	}
}
