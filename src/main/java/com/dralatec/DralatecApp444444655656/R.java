package com.dralatec.DralatecApp444444655656;

public final class R {
        private R() {
        }
}
