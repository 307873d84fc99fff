/*
 * Follows the media picker from the game activity through the system chooser and back. openPicker
 * checks that MediaPickerStarter starts MediaPickerActivity, then builds that activity from the
 * started intent; during setup the picker opens a chooser for audio. Each test then feeds a result
 * back and checks the Unity message logged under the Unity tag, whether the picker finishes, and
 * what MediaFilesStorage hands out. MusicProvider answers content uris so that their file paths
 * can be resolved without a real media store.
 */
package com.altezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.gallery.myimagesgallery.MyImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    /** A music provider that reports where its files are. */
    public static class MusicProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns one row in whatever columns the caller asks for, so a single-column path query
         * gets a made-up path. For example, last segment 7 gives /music/7.mp3.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"/music/" + uri.getLastPathSegment() + ".mp3"});
            return cursor;
        }
        public String getType(Uri uri) { return "audio/mpeg"; }
        /**
         * The write operations do nothing because the tests only query.
         */
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Activity openPicker() {
        Activity game = Robolectric.buildActivity(MyImagesActivity.class).setup().get();
        // The two strings name the Unity object and the method that receive the result, as the
        // logged AudioList.OnAudioPicked call shows.
        MediaPickerStarter.openMediaPicker(game, "AudioList", "OnAudioPicked");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(MediaPickerActivity.class.getName(), started.getComponent().getClassName());
        // Building the picker from the started intent passes the object and method names on to it.
        return Robolectric.buildActivity(MediaPickerActivity.class, started).setup().get();
    }

    @Test
    public void pickedFilesReachUnityOnce() {
        // Registers the provider under the authority music, which the content uri picked below
        // uses.
        Robolectric.setupContentProvider(MusicProvider.class, "music");
        Activity picker = openPicker();
        // The picker starts a chooser for result during its setup. The actual audio request
        // travels inside the chooser's EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        Intent audio = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", audio.getType());
        assertTrue(audio.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Two picks with different schemes: the file uri keeps its own path, and the content uri
        // is resolved through MusicProvider's path column.
        ClipData picked = ClipData.newRawUri("audio", Uri.parse("file:///sdcard/Music/rain.ogg"));
        picked.addItem(new ClipData.Item(Uri.parse("content://music/audio/7")));
        Intent result = new Intent();
        result.setClipData(picked);
        // Multiple selections arrive as ClipData, not through the intent's data.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, result);

        // Unity receives only a success flag as a string and fetches the paths separately.
        assertEquals("AudioList.OnAudioPicked(\"true\")", ShadowLog.getLogsForTag("Unity").get(0).msg);
        assertTrue(picker.isFinishing());
        // The paths come out in the order of the ClipData items.
        assertArrayEquals(new String[]{"/sdcard/Music/rain.ogg", "/music/7.mp3"}, MediaFilesStorage.getAudioFilesPath());
        // A second call returns an empty array, so reading the paths clears them and Unity gets
        // each pick exactly once.
        assertEquals(0, MediaFilesStorage.getAudioFilesPath().length);
    }

    @Test
    public void cancelledPickFinishesSilently() {
        Activity picker = openPicker();
        // The picker receives RESULT_CANCELED with a null intent, as it would when the player
        // backs out of the chooser.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertTrue(picker.isFinishing());
        // A cancel sends no Unity message of any kind.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }
}
