/*
 * A transparent activity that crops one image and passes the result on to become the wallpaper.
 * SetupParams must run before launch, because the source path and aspect ratio live in static
 * fields shared by every instance. onCreate starts the Crop activity with FinalImagePath as its
 * output. onActivityResult hands a successful crop to MyImagesActivity.Instance.changeWallPaper.
 */
package com.prisanex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.gallery.myimagesgallery.MyImagesActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class WallpaperActivity extends Activity {

    private static final String CROP_ACTIVITY_CREATED = "crop_activity_state";
    private static String ImageToCropPath = "";
    private static int widthAspectRatio;
    private static int heightAspectRatio;

    /**
     * Fixed output path that is also read by WallPaperChanger, so each crop overwrites the
     * previous image.
     */
    public static final String FinalImagePath = Environment.getExternalStorageDirectory().getPath() + "/image.jpg";

    public static void SetupParams(String imagePath, int widthAspectRatio, int heightAspectRatio) {
        ImageToCropPath = imagePath;
        WallpaperActivity.widthAspectRatio = widthAspectRatio;
        WallpaperActivity.heightAspectRatio = heightAspectRatio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // After a configuration change the saved flag is true, so a second crop is not launched
        // while the first is still open.
        boolean cropActivityFlag = savedInstanceState != null ? savedInstanceState.getBoolean(CROP_ACTIVITY_CREATED) : false;

        if (!cropActivityFlag) {
            beginCropImage();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle instanceState) {
        // The flag is set on every save, since by then onCreate has already reached the point of
        // launching the crop.
        instanceState.putBoolean(CROP_ACTIVITY_CREATED, true);
        super.onSaveInstanceState(instanceState);
    }


    private void beginCropImage() {

        final Uri destination = Uri.fromFile(new File(FinalImagePath));
        final Uri source = Uri.fromFile(new File(ImageToCropPath));
        Crop.of(source, destination).withAspect(widthAspectRatio, heightAspectRatio).start(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop, or any other request code, skips the wallpaper change but still
        // reaches finish below.
        if (resultCode == RESULT_OK && requestCode == Crop.REQUEST_CROP) {
            try {
                MyImagesActivity.Instance.changeWallPaper(new ScreenInfo(this), data);
            } catch (Exception e) {
                Log.e("ERROR", "exception", e);
            }
        }

        finish();
    }
}
