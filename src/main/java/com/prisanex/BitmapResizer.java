/*
 * Turns the output of a Crop activity result into a JPEG scaled to the width and height held in
 * ScreenInfo. ResizeBitmap opens the cropped image URI carried by the result intent and decodes
 * it. It then stretches the image to screenInfo.width by screenInfo.height and writes it at
 * quality 100 to the path given at construction, overwriting any file already there.
 */
package com.prisanex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapResizer {

	private Activity activity;
	private String FinalImagePath = "";
	ScreenInfo screenInfo;
	private void saveImage(Bitmap finalBitmap, String imagePath) throws IOException {
		File file = new File(imagePath);
		OutputStream fOut = new FileOutputStream(file);


		finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		fOut.flush();
		fOut.close();
	}

	private Bitmap getResizedBitmap(Bitmap bmp, int newWidth, int newHeight) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		// Each axis is scaled on its own, so the aspect ratio is not kept. For example, 600x400
		// scaled to 1080x1920 gives factors of 1.8 and 4.8.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height,
				matrix, false);
		// The source bitmap is recycled here, so callers must not use it after this returns.
		bmp.recycle();
		return resizedBitmap;
	}

	public BitmapResizer(Activity activity, String FinalImagePath, ScreenInfo screenInfo) {
		this.activity = activity;
		this.FinalImagePath = FinalImagePath;
		this.screenInfo=screenInfo;
	}

	public void ResizeBitmap(Intent data) throws FileNotFoundException, IOException {
		InputStream in = activity.getContentResolver().openInputStream(Crop.getOutput(data));
		Bitmap cropped = BitmapFactory.decodeStream(in);
		in.close();
		saveImage(getResizedBitmap(cropped, screenInfo.width, screenInfo.height), FinalImagePath);
	}

}
