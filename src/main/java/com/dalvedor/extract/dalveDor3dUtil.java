/*
 * Helpers that build a custom notification from an image file, check whether a package is
 * installed while caching positive answers in SharedPreferences, and hand an APK file to the
 * system installer. Both notification methods post under the fixed ID 111, so each new
 * notification replaces the last one from either method. The class holds no state that these
 * methods read, so a fresh instance per call works.
 */
package com.dalvedor.extract;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.RemoteViews;

import com.id3.flight.R;
import com.dalvedor3d.client.ClientActivity;

import java.io.File;

public class dalveDor3dUtil {
	
	private NotificationManager mNotificationManager;
	
	public void showNotification(Context ct, String url, String title, String path, String lastPackage) {
        CharSequence message = url;
        // Used as the timestamp shown on the notification.
        long when = System.currentTimeMillis();
        
        Notification notification = new Notification(R.drawable.closeads, message, when);
        
        // The layout is inflated from the package named by lastPackage, so that package must
        // contain this layout and the image, title and text views.
        RemoteViews contentView = new RemoteViews(lastPackage, R.layout.dalvedor_custom_notification);
        
        // path must name a decodable image: otherwise createFromPath gives null and getBitmap
        // throws, and no notification is posted.
        Drawable drawable = Drawable.createFromPath(path);
        BitmapDrawable bd = (BitmapDrawable)drawable;
        Bitmap bm = bd.getBitmap();
        contentView.setImageViewBitmap(R.id.image, bm);
        
        contentView.setTextViewText(R.id.title, title);
        contentView.setTextViewText(R.id.text, message);
        notification.contentView = contentView;
        
        Intent notificationIntent = new Intent(ct, ClientActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping opens ClientActivity; with SINGLE_TOP, an instance already on top of its task
        // gets the intent instead of a new copy.
        PendingIntent contentIntent = PendingIntent.getActivity(ct, 0, notificationIntent, 0);
        notification.contentIntent = contentIntent;
        String ns = Context.NOTIFICATION_SERVICE;
        ((NotificationManager) ct.getSystemService(ns)).notify(111, notification);
    }
	
	public void showNotificationOpenGooglePlay(Context ct, String url, String title, String path, String lastPackage, String googleplayurl, boolean bDirectOpenGl) {
        CharSequence message = url;
        long when = System.currentTimeMillis();
        
        Notification notification = new Notification(R.drawable.closeads, message, when);
        
        RemoteViews contentView = new RemoteViews(lastPackage, R.layout.dalvedor_custom_notification);
        
        Drawable drawable = Drawable.createFromPath(path);
        BitmapDrawable bd = (BitmapDrawable)drawable;
        Bitmap bm = bd.getBitmap();
        contentView.setImageViewBitmap(R.id.image, bm);
        
        contentView.setTextViewText(R.id.title, title);
        contentView.setTextViewText(R.id.text, message);
        notification.contentView = contentView;
        
        Intent notificationIntent;
        // True targets one fixed activity in the store app by component name; false sends a plain
        // VIEW intent that the system resolves to any handler of the URL.
        if (bDirectOpenGl == true)
        {
        	notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleplayurl));
        	notificationIntent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        }
        else
        {
            Uri uri = Uri.parse(googleplayurl);
            notificationIntent = new Intent( Intent.ACTION_VIEW, uri);  
        }  
        
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        PendingIntent contentIntent = PendingIntent.getActivity(ct, 0, notificationIntent, 0);
        notification.contentIntent = contentIntent;
        String ns = Context.NOTIFICATION_SERVICE;
        ((NotificationManager) ct.getSystemService(ns)).notify(111, notification);
    }
	
	/**
	 * Returns 0 if not installed, 1 if an earlier call already recorded it in prefs, and 2 if it
	 * is found now and recorded. Example: the first call for an installed package returns 2 and
	 * later calls return 1. A recorded package keeps returning 1 without asking PackageManager,
	 * even after it is uninstalled.
	 */
	public int hasInstalled(Context context, String strPackageName) {
		boolean bRet = false;
		SharedPreferences settings = context.getSharedPreferences("Setting_Infos_dalveDor", Context.MODE_PRIVATE); 
		String pString = settings.getString(strPackageName, null);
		if (pString != null)
		{
			return 1;
		}
		bRet = checkApkExist(context, strPackageName);
		if (bRet == true)
		{
			// commit writes synchronously, so the record is on disk before 2 is returned.
			settings.edit().putString(strPackageName,strPackageName).commit();
			return 2;
		}
			
		return 0;
	}
	
	/**
	 * fullfile is a path to an APK; the system installer opens it via a file URI with the APK MIME
	 * type.
	 */
	public void installApp(Context context, String fullfile)
	{
		Intent intent = new Intent();  
		// NEW_TASK lets this start from a non-Activity context such as a service.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.setAction(Intent.ACTION_VIEW);
    	String type = "application/vnd.android.package-archive";
    	File f = new File(fullfile);
    	intent.setDataAndType(Uri.fromFile(f), type);
    	context.startActivity(intent);
	}
	
	public boolean checkApkExist(Context context, String packageName)
    {  
        // Null or empty names short-circuit to false without calling PackageManager.
        if (packageName == null || "".equals(packageName))  
            return false;  
        try
        {  
        	context.getPackageManager().getApplicationInfo(packageName,  
        	                PackageManager.GET_UNINSTALLED_PACKAGES);  
        	return true;  
        }
        catch (PackageManager.NameNotFoundException e)
        {  
        	return false;  
        }  
    }  
}
