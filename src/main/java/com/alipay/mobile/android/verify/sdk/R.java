package com.alipay.mobile.android.verify.sdk;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int fullscreen = 2131821193;
        public static final int dialogAnim = 2131821185;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755285;
        public static final int back_button_text = 2131755330;

        private string() {
        }
    }

    public static final class layout {
        public static final int bridge_container = 2131493088;

        private layout() {
        }
    }

    public static final class id {
        public static final int content = 2131296613;
        public static final int divider = 2131296670;
        public static final int button = 2131296503;
        public static final int webView = 2131298640;

        private id() {
        }
    }

    public static final class dimen {

        public static final int AU_DIVIDER_SPACE1 = 2131165184;
        public static final int AU_HEIGHT4 = 2131165185;
        public static final int AU_SPACE3 = 2131165187;
        public static final int AU_SPACE12 = 2131165186;
        public static final int AU_TEXT_SIZE4 = 2131165188;

        public static final int back_button_text_size = 2131165308;

        private dimen() {
        }
    }

    public static final class color {
        public static final int AU_COLOR7 = 2131099648;

        public static final int back_button_color = 2131099764;
        public static final int title_text_color = 2131100427;

        private color() {
        }
    }

    public static final class anim {
        public static final int dialog_enter = 2130772026;
        public static final int dialog_exit = 2130772027;

        private anim() {
        }
    }
}
