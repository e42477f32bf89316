package com.alsafen.view;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int button_recording = 2131165359;
        public static int button_recordnormal = 2131165360;
        public static int cancel = 2131165361;
        public static int tb_dialog_loading_bg = 2131165612;
        public static int tb_voice1 = 2131165613;
        public static int tb_voice2 = 2131165614;
        public static int tb_voice3 = 2131165615;
        public static int voice_to_short = 2131165623;

        private drawable() {
        }
    }

    public static final class id {
        public static int dialog_icon = 2131230889;
        public static int dialog_voice = 2131230890;
        public static int recorder_dialogtext = 2131231271;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_manager_voice = 2131427416;

        private layout() {
        }
    }

    public static final class string {
        public static int normal = 2131690301;
        public static int recording = 2131690528;
        public static int shouzhishanghua = 2131690622;
        public static int toolong = 2131690748;
        public static int tooshort = 2131690751;
        public static int want_to_cancle = 2131690807;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_audioDialog = 2131755711;

        private style() {
        }
    }
}
