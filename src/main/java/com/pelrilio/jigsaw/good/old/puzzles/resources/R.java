package com.pelrilio.jigsaw.good.old.puzzles.resources;

public final class R {
        private R() {
        }

        public static final class drawable {
            public static final int notify_icon_small = 0x7f0700a3;

            private drawable() {
            }
        }
        public static final class xml {
            public static final int file_paths = 0x7f110000;

            private xml() {
            }
        }
}
