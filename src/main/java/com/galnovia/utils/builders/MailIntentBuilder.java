/*
 * Builds an ACTION_SEND intent typed with Constants.EMAIL_INTENT_TYPE. Each chained setter adds
 * one extra to the same Intent and returns the builder. build hands back that Intent itself, so a
 * setter called afterwards still changes it.
 */
package com.galnovia.utils.builders;

import android.content.Intent;
import android.net.Uri;

import com.galnovia.utils.Constants;

import lombok.NonNull;

public class MailIntentBuilder {
    private Intent mailIntent;

    public MailIntentBuilder() {
        mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType(Constants.EMAIL_INTENT_TYPE);
    }

    public MailIntentBuilder mailSubject(@NonNull String mailSubject) {
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
        return this;
    }

    public MailIntentBuilder mailTo(@NonNull String mailTo) {
        // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped in a
        // one-element array.
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
        return this;
    }

    public MailIntentBuilder mailBody(@NonNull String mailBody) {
        mailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
        return this;
    }

    public MailIntentBuilder filePath(@NonNull String filePath) {
        // The path is parsed as a URI string, so a plain file path without a scheme yields a URI
        // with no scheme.
        mailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
        return this;
    }

    public Intent build() {
        return mailIntent;
    }

    public static MailIntentBuilder builder() {
        return new MailIntentBuilder();
    }
}
