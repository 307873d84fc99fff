/*
 * Records the activity's display size in pixels once, at construction, so width and height don't
 * track any later rotation or resize.
 */
package com.prisanex;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {

	int width;
	int height;

	public ScreenInfo(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}
}
