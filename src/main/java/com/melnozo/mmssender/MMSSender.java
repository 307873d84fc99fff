package com.melnozo.mmssender;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MMSSender {

    public static void sendMMS(Activity activity, String messageText, String imagePath) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra("address", "");
        sendIntent.putExtra("sms_body", messageText);

        // imagePath must be an absolute path. The type is always image/png, whatever the file
        // holds.
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+imagePath));
        sendIntent.setType("image/png");

        activity.startActivity(sendIntent);
    }
}
