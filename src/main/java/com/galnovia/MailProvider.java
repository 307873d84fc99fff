/*
 * Opens a chooser of apps that can handle the send intent built by MailIntentBuilder, filled with
 * recipient, subject, body and attachment URI, from the activity that ActivityProvider returns.
 * Any exception is caught and printed, so callers never see a failure.
 */
package com.galnovia;

import android.content.Intent;

import com.galnovia.utils.ActivityProvider;
import com.galnovia.utils.Constants;
import com.galnovia.utils.builders.MailIntentBuilder;

/**
 * sends email to the specified email address through a chooser of the installed mail apps.
 */
public final class MailProvider {
    private MailProvider() {
    }

    public static void sendMail(String mailTo, String mailSubject, String mailBody, String filePath) {
        try {
            Intent intent = Intent.createChooser(getMailIntent(mailTo, mailSubject, mailBody, filePath), Constants.INTENT_CHOOSER_TITLE);
            // resolveActivity returns null when nothing can handle the chooser, and then nothing
            // is started.
            if (intent.resolveActivity(ActivityProvider.getCurrentActivity().getPackageManager()) != null) {
                ActivityProvider.getCurrentActivity().startActivity(intent);
            }
        } catch (Exception e) {
            System.out.println("is exception raises during sending mail" + e);
        }
    }

    private static Intent getMailIntent(String mailTo, String mailSubject, String mailBody, String filePath) {
        return MailIntentBuilder.builder()
                .mailTo(mailTo)
                .mailSubject(mailSubject)
                .mailBody(mailBody)
                .filePath(filePath)
                .build();
    }
}
