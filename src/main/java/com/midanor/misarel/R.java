package com.midanor.misarel;

public final class R {

    public static final class style {
        public static final int translucent = 2131427893;
    }

    public static final class string {
        public static final int app_name = 2131362356;
    }

    public static final class color {
        public static final int transparent = 2131624661;
    }
}
