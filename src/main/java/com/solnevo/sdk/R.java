package com.solnevo.sdk;

public final class R {
    private R() {}

    public static final class string {
        public static int abnormal_printing_data = 2131689527;
        public static int battery_temperature_abnormal = 2131689601;
        public static int cancel_printing = 2131689644;
        public static int carbon_ribbon_is_exhausted = 2131689645;
        public static int consumables_are_exhausted = 2131689717;
        public static int double_click_to_edit_the_content = 2131689797;
        public static int input_voltage_is_too_high = 2131690001;
        public static int lack_of_paper = 2131690026;
        public static int low_power = 2131690059;
        public static int print_err = 2131690474;
        public static int printing = 2131690497;
        public static int printing_paused = 2131690498;
        public static int ready = 2131690525;
        public static int the_box_cover_is_opened = 2131690721;
        public static int the_print_head_temperature_is_too_high = 2131690723;
        public static int the_printer_connection_is_disconnected = 2131690724;
        public static int the_printer_is_busy = 2131690725;

        private string() {}
    }
}
