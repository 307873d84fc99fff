/*
 * Starts the crop-then-wallpaper flow. It stores the image path and aspect ratio in
 * WallpaperActivity's static fields, then launches that activity from the held activity.
 */
package com.prisanex;

import android.app.Activity;
import android.content.Intent;

public class WallPaperHelper {
    private Activity activity;

    public WallPaperHelper(Activity activity) {
        this.activity = activity;
    }

    public void SetImageAsWallPaper(String image, int widthAspectRatio, int heightAspectRatio) {
        WallpaperActivity.SetupParams(image, widthAspectRatio, heightAspectRatio);
        Intent intent = new Intent(this.activity, WallpaperActivity.class);
        this.activity.startActivity(intent);

    }
}
