package com.selravik.utility.devicesupport;

public final class R {
    private R() {
    }
}
