/*
 * Helpers shared by the tests. messages reads the logged text under one tag, tap sends a real
 * touch down and up and then runs what the touch posted, and findView walks a window's views for
 * the first instance of a class.
 */
package com.obvovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the stand-ins logged, a finger's tap, and views looked up by class. */
public class TestSupport {

	public static List<String> messages(String tag) {
		List<String> messages = new ArrayList<String>();
		// Keeps only the message text, in logging order, so that tests can compare lists as
		// strings.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** A finger's tap, which a disabled view ignores. */
	public static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point and time make a click. View posts that click to the looper
		// rather than running it at once.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		// Runs the posted click, so its effects are visible once tap returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static View findView(Activity activity, Class<?> type) {
		return find(activity.getWindow().getDecorView(), type);
	}

	private static View find(View view, Class<?> type) {
		// The view itself is tested first and its children are then searched depth-first in order,
		// so the first match in that order wins, and null means there is none.
		if (type.isInstance(view))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
