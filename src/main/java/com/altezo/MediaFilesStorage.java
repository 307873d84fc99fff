/*
 * Collects file paths for audio picked through an Intent result and hands each batch out once.
 * updateAudioList replaces the shared static list with paths built from the intent's clip data or
 * single data URI, plus any "uris" extra. getAudioFilesPath copies that list to an array and then
 * clears it, so a second call before the next update returns an empty array.
 */
package com.altezo;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MediaFilesStorage {

    private static List<String> audioList = new ArrayList<>();

    public static void updateAudioList(Context context, Intent intentData) {
        audioList = handleAudioDataList(context, intentData);
    }

    public static String[] getAudioFilesPath() {
        String[] paths = audioList.toArray(new String[audioList.size()]);
        audioList.clear();
        return paths;
    }

    private static ArrayList<String> handleAudioDataList(Context context, Intent data) {
        ArrayList<String> list = new ArrayList<>();

        if (data != null) {
            ArrayList<Uri> uris = new ArrayList<>();

            // When clip data exists, getData is not consulted: with two picked items, uris gets
            // the two clip entries and the single data URI is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris.add(item.getUri());
                }
            } else {
                if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }

            // Extra URIs are appended after the others, and duplicates of ones already taken are
            // kept.
            if (data.hasExtra("uris")) {
                ArrayList<Parcelable> parcelables = data.getParcelableArrayListExtra("uris");
                for (int i = 0; i < parcelables.size(); i++) {
                    uris.add((Uri) parcelables.get(i));
                }
            }

            for (Uri uri : uris) {
                list.add(PathUtil.getFilePath(context, uri));
            }
        }
        return list;
    }
}
