/*
 * Prepares cropped images for saving. beginCrop launches the cropper with a fixed 4:3 ratio, and
 * handleCrop resizes the resulting bitmap and writes it as a JPEG to the given path. Covers always
 * become 560x420. Other images are shrunk to 2048x1536 only when a side exceeds that bound.
 */
package com.ixvimex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropManager {

    private static final int COVER_WIDTH = 560;
    private static final int COVER_HEIGHT = 420;

    private static final int TEXTURE_WIDTH = 2048;
    private static final int TEXTURE_HEIGHT = 1536;

    public static void handleCrop(Bitmap bitmap, Activity activity, String filePath, boolean isCover) throws Exception
    {
        if(isCover)
        {
            bitmap = scaleBitmap(bitmap, COVER_WIDTH, COVER_HEIGHT);
        }
        else
        {
            // Example: 3000x2250 exceeds the bound and becomes 2048x1536; 1600x1200 is saved
            // unscaled.
            if(bitmap.getWidth() > TEXTURE_WIDTH || bitmap.getHeight() > TEXTURE_HEIGHT)
            {
                bitmap = scaleBitmap(bitmap, TEXTURE_WIDTH, TEXTURE_HEIGHT);
            }
        }

        saveImage(bitmap, filePath);
    }

    private static void saveImage(Bitmap Final, String filePath) throws IOException {
        File dest = new File(filePath);
        OutputStream out = new FileOutputStream(dest);
        // Quality 100, and FileOutputStream overwrites any file already at filePath.
        Final.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
    }

    public static Bitmap scaleBitmap(Bitmap bitmapIn, int newWidth, int newHeight) {
        Bitmap bitmapOut = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        // Separate X and Y ratios stretch the image to the exact target size. For example,
        // 1000x1000 to 560x420 gives ratios 0.56 and 0.42, so only a 4:3 input keeps its shape.
        float ratioX = newWidth / (float) bitmapIn.getWidth();
        float ratioY = newHeight / (float) bitmapIn.getHeight();

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY);

        Canvas canvas = new Canvas(bitmapOut);
        canvas.drawBitmap(bitmapIn, scaleMatrix, new Paint());
        return bitmapOut;
    }

    public static void beginCrop(Uri source, Activity activity) {
        CropImage.activity(source).setAspectRatio(4,3).setFixAspectRatio(true).start(activity);
    }
}
