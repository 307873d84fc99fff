package com.dralatec.DralatecApp44444;

public final class R {
        private R() {
        }
}
