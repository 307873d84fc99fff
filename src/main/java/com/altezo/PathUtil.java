package com.altezo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PathUtil {

    /**
     * Path of the file that the uri names: its own path for a file uri,
     * the path that its provider reports for a content uri.
     */
    public static String getFilePath(Context context, Uri uri) {
        // The scheme match ignores case. Any other uri, a file one included, gives back its own
        // path unchanged.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                // No row gives null, the same as a null cursor.
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
