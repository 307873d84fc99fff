/*
 * Runs the Unity player as the game's activity, stores the most recently created instance in the
 * static Instance, and hands each wallpaper request, with the screen size and result data, to
 * WallPaperChanger.
 */
package com.gallery.myimagesgallery;

import android.content.Intent;
import android.os.Bundle;

import com.prisanex.ScreenInfo;
import com.prisanex.WallPaperChanger;
import com.unity3d.player.UnityPlayerActivity;

import java.io.IOException;

public class MyImagesActivity extends UnityPlayerActivity {

    public static MyImagesActivity Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
    }

    public void changeWallPaper(ScreenInfo screenInfo, Intent data) throws IOException {
        WallPaperChanger.changeWallPaper(this, data, screenInfo);
    }
}
