/*
 * Sets the device wallpaper from a cropped image. BitmapResizer first writes the Crop result,
 * resized to the screen, to WallpaperActivity.FinalImagePath. That file is then loaded into
 * WallpaperManager. Finally, on the UI thread, Unity's LoadingScreen object is told to hide and a
 * toast is shown. The steps run in order on the caller's thread. An IOException from resizing
 * propagates to the caller, but one from setting the wallpaper is swallowed, so the toast still
 * appears.
 */
package com.prisanex;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.FileNotFoundException;
import java.io.IOException;

public class WallPaperChanger {

    public static void changeWallPaper(Activity activity, Intent data, ScreenInfo screenInfo) throws FileNotFoundException, IOException {
        new BitmapResizer(activity, WallpaperActivity.FinalImagePath, screenInfo).ResizeBitmap(data);

        setWallpaper(activity, WallpaperActivity.FinalImagePath);

        showToastMessage(activity);

    }

    private static void showToastMessage(final Activity activity) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("LoadingScreen", "HideLoadingScreenImmediately", "");
                Toast toast = Toast.makeText(activity, "Picture set as a wallpaper successfully", Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    private static void setWallpaper(Activity activity, String path) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inScaled set to false, the file decodes at its stored pixel size, with no
            // density scaling.
            options.inScaled = false;
            Bitmap myWallpaperBitmap = BitmapFactory.decodeFile(path, options);
            // The image is centered only when it is smaller than the desired size in both
            // dimensions. For example, with a desired size of 2160x1920 and an image of 1080x1920,
            // the height is not smaller, so the image is set as is.
            if ((manager.getDesiredMinimumWidth() > myWallpaperBitmap.getWidth()) && (manager.getDesiredMinimumHeight() > myWallpaperBitmap.getHeight())) {
                // Center the smaller image on a canvas of the desired wallpaper size
                int positionX = Math.max(0, manager.getDesiredMinimumWidth() - myWallpaperBitmap.getWidth()) / 2;
                // For example, a desired size of 1440x2560 and an image of 1080x1920 give offsets
                // of 180 and 320.
                int positionY = Math.max(0, manager.getDesiredMinimumHeight() - myWallpaperBitmap.getHeight()) / 2;
                Bitmap centeredBitmap = Bitmap.createBitmap(manager.getDesiredMinimumWidth(), manager.getDesiredMinimumHeight(), Bitmap.Config.ARGB_8888);

                // The pixels are copied as one row-major array, using the image width as the
                // stride, and written at the offset. Areas outside the image keep the new bitmap's
                // transparent fill.
                int[] pixels = new int[myWallpaperBitmap.getWidth() * myWallpaperBitmap.getHeight()];
                myWallpaperBitmap.getPixels(pixels, 0, myWallpaperBitmap.getWidth(), 0, 0, myWallpaperBitmap.getWidth(), myWallpaperBitmap.getHeight());
                centeredBitmap.setPixels(pixels, 0, myWallpaperBitmap.getWidth(), positionX, positionY, myWallpaperBitmap.getWidth(), myWallpaperBitmap.getHeight());
                manager.setBitmap(centeredBitmap);
            } else {


                manager.setBitmap(myWallpaperBitmap);
            }

        } catch (IOException e) {

        }
    }


}
