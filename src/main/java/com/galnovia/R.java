package com.galnovia;

public final class R {
    private R() {
    }
}
