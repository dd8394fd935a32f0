/*
 * Checks dalveDor3dUtil's notifications, its installed-package check and its APK install intent
 * under Robolectric. Before each test, a real PNG is copied into the app's files folder as the ad
 * image whose path the notification calls take. Posted notifications are read back from the shadow
 * NotificationManager under id 111. The intent a tap would send is taken from each notification's
 * content PendingIntent.
 */
package com.dalvedor.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvedor3d.client.ClientActivity;
import com.id3.flight.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class dalveDor3dUtilTest {
	private Application app;
	private String image;

	@Before
	public void saveAdImage() throws Exception {
		app = RuntimeEnvironment.getApplication();
		image = new File(app.getFilesDir(), "ad.png").getPath();
		// Copies a real PNG from the project's resources, so the notification's image view gets an
		// actual drawable to decode.
		Files.copy(Paths.get("src/main/res/drawable/closeads.png"), Paths.get(image));
	}

	private Notification posted() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(111);
	}

	private Intent tapped(Notification notification) {
		// The intent the PendingIntent carries, which is what tapping the notification would send.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void notificationShowsTheAdAndOpensClientActivity() {
		// The second argument lands in R.id.text and the third in R.id.title, as the assertions
		// below show.
		new dalveDor3dUtil().showNotification(app, "Fly the new jet", "New game", image, app.getPackageName());
		Notification notification = posted();
		assertEquals(R.drawable.closeads, notification.icon);
		assertEquals(R.layout.dalvedor_custom_notification, notification.contentView.getLayoutId());

		// Inflates the RemoteViews into real views, so their text and drawable can be read.
		View shown = notification.contentView.apply(app, new FrameLayout(app));
		assertEquals("New game", ((TextView) shown.findViewById(R.id.title)).getText().toString());
		assertEquals("Fly the new jet", ((TextView) shown.findViewById(R.id.text)).getText().toString());
		assertNotNull(((ImageView) shown.findViewById(R.id.image)).getDrawable());
		assertEquals(ClientActivity.class.getName(), tapped(notification).getComponent().getClassName());
	}

	@Test
	public void googlePlayNotificationOpensTheStoreUrl() {
		String store = "market://details?id=com.example.plane";
		dalveDor3dUtil util = new dalveDor3dUtil();
		util.showNotificationOpenGooglePlay(app, "Fly", "New game", image, app.getPackageName(), store, false);
		Intent tap = tapped(posted());
		assertEquals(store, tap.getDataString());
		// When the last flag is false, the intent names no component; when it is true, it targets
		// the store app's activity.
		assertNull(tap.getComponent());

		util.showNotificationOpenGooglePlay(app, "Fly", "New game", image, app.getPackageName(), store, true);
		tap = tapped(posted());
		assertEquals(store, tap.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", tap.getComponent().getClassName());
	}

	@Test
	public void hasInstalledRemembersAnInstalledPackage() {
		dalveDor3dUtil util = new dalveDor3dUtil();
		// 0 means the package is not installed. checkApkExist is false for an empty package name.
		assertEquals(0, util.hasInstalled(app, "com.example.plane"));
		assertFalse(util.checkApkExist(app, ""));

		PackageInfo plane = new PackageInfo();
		plane.packageName = "com.example.plane";
		shadowOf(app.getPackageManager()).installPackage(plane);
		// The first call after the install reports 2 and the next reports 1, so the util tells a
		// newly found install apart from one it already saw.
		assertEquals(2, util.hasInstalled(app, "com.example.plane"));
		assertEquals(1, util.hasInstalled(app, "com.example.plane"));
	}

	@Test
	public void installAppStartsThePackageInstaller() {
		new dalveDor3dUtil().installApp(app, "/sdcard/plane.apk");
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/plane.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Masking checks only that NEW_TASK is set, which starting from the Application context
		// needs, and allows other flags as well.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
