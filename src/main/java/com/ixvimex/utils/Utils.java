/*
 * Helpers for file locations: the app's data directory, and the next free JPEG path in a MyImages
 * folder on external storage, with covers kept in a Covers subfolder. Looking up the path creates
 * the folder if it is missing.
 */
package com.ixvimex.utils;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Utils {

    public static String getDataDirPath(Activity activity) {
        String dataDirPath = "";
        try {
            dataDirPath = activity.getPackageManager().getPackageInfo(activity.getPackageName(),0).applicationInfo.dataDir;
        } catch (Exception e) { }

        return dataDirPath;
    }
    public static String getImagePath(Activity activity, boolean isCover) {
        String path =  Environment.getExternalStorageDirectory() +
        "/Android/data/"+ activity.getPackageName() + "/files/Textures/Packages/MyImages" + (isCover ? "/Covers" : "");

        Log.d("Unity", path);

        // Numbering starts after the count of plain files and steps past names already taken. For
        // example, with MyImages_1.jpg and MyImages_3.jpg present, the count is 2, number 3 is
        // taken, so number 4 is returned.
        if(fileExists(path)) {
            int files_count = getFilesCountInFolder(path);
            int next_file = files_count + 1;
            while (new File(path + "/MyImages_" + next_file + ".jpg").exists()) next_file++;
            return path + "/MyImages_" + next_file + ".jpg";
        }
        else {
            return path + "/MyImages_1.jpg";

        }
    }

    private static int getFilesCountInFolder(String dir_path)
    {
        File[] files = new File(dir_path).listFiles();
        int counter = 0;
        for (File f: files) {
            if (!f.isDirectory()) {
                counter++;
            }
        }
        return counter;
    }

    public static boolean fileExists(String path) {
        File f = new File(path);
        boolean exists = f.exists();
        // Creates the missing directories as a side effect but still returns false, so the caller
        // starts numbering at 1.
        if(!exists) f.mkdirs();

        return exists;
    }
}
