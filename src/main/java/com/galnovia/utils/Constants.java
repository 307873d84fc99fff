/*
 * Shared strings: the MIME type for mail intents and the chooser title.
 */
package com.galnovia.utils;

public final class Constants {
    public static final String EMAIL_INTENT_TYPE = "vnd.android.cursor.dir/email";

    public static final String INTENT_CHOOSER_TITLE = "";

    private Constants() {
    }
}
