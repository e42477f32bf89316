package com.solnevo.progress;

public final class R {
    private R() {}

    public static final class drawable {
        public static int bg_color4_void_c15 = 2131165306;
        public static int progress_round = 2131165576;

        private drawable() {}
    }

    public static final class id {
        public static int iv_loading = 2131231020;
        public static int tv_loadingmsg = 2131231510;
        public static int tv_stop = 2131231546;

        private id() {}
    }

    public static final class layout {
        public static int dialog_progress = 2131427421;

        private layout() {}
    }

    public static final class mipmap {
        public static int progress_1 = 2131493013;
        public static int progress_2 = 2131493014;
        public static int progress_3 = 2131493015;
        public static int progress_4 = 2131493016;
        public static int progress_5 = 2131493017;
        public static int progress_6 = 2131493018;
        public static int progress_7 = 2131493019;
        public static int progress_8 = 2131493020;

        private mipmap() {}
    }

    public static final class string {
        public static int str_cancel = 2131690650;

        private string() {}
    }

    public static final class style {
        public static int ProgressDialog = 2131755337;
        public static int ProgressDialogStyle = 2131755338;

        private style() {}
    }
}
