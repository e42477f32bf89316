package com.solnevo.base;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static int centerTextColor = 2130903197;

    public static int centerTitle = 2130903198;

    public static int leftDrawble = 2130903718;

    public static int leftText = 2130903719;

    public static int leftTextColor = 2130903720;

    public static int right1Drawable = 2130903914;

    public static int right1Text = 2130903915;

    public static int right1TextColor = 2130903916;

    public static int rightDrawable = 2130903917;

    public static int rightText = 2130903918;

    public static int rightTextColor = 2130903919;
  }

  public static final class color {
    private color() {
    }

    public static int b1 = 2131034142;

    public static int color3 = 2131034177;

    public static int color4 = 2131034178;

    public static int color6 = 2131034180;

    public static int line = 2131034250;

    public static int line1 = 2131034251;

    public static int line2 = 2131034252;

    public static int line3 = 2131034253;

    public static int text1 = 2131034759;

    public static int text2 = 2131034760;

    public static int text3 = 2131034761;

    public static int text4 = 2131034762;

    public static int text5 = 2131034763;

    public static int text6 = 2131034764;

    public static int white = 2131034778;
  }

  public static final class dimen {
    private dimen() {
    }

    public static int base_switch_height = 2131099731;

    public static int base_switch_width = 2131099732;

    public static int title_height = 2131100248;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int base_ucrop_ic_crop = 2131165273;

    public static int base_ucrop_ic_rotate = 2131165274;

    public static int base_ucrop_ic_scale = 2131165275;

    public static int bg_text_dialog = 2131165324;

    public static int bg_white_void_c10 = 2131165344;

    public static int ic_loading_failed = 2131165425;

    public static int icon_edit = 2131165447;

    public static int icon_no_photo = 2131165499;

    public static int icon_return = 2131165511;

    public static int progressbar_webview = 2131165577;

    public static int selector_scan_light = 2131165607;

    public static int switch_thumb = 2131165608;

    public static int switch_track = 2131165609;

    public static int switch_track_off = 2131165610;

    public static int switch_track_on = 2131165611;
  }

  public static final class id {
    private id() {
    }

    public static int base_ucrop_fragment_container = 2131230816;

    public static int capture_container = 2131230829;

    public static int capture_crop_view = 2131230830;

    public static int capture_preview = 2131230831;

    public static int click_remove = 2131230850;

    public static int decode = 2131230875;

    public static int decode_failed = 2131230876;

    public static int decode_succeeded = 2131230877;

    public static int drag_handle = 2131230904;

    public static int drag_item_image = 2131230905;

    public static int et_text = 2131230947;

    public static int graphic_overlay = 2131230971;

    public static int iv_left = 2131231018;

    public static int iv_right = 2131231035;

    public static int iv_right1 = 2131231036;

    public static int iv_shadow_bottom = 2131231041;

    public static int iv_shadow_left = 2131231042;

    public static int iv_shadow_right = 2131231043;

    public static int iv_shadow_top = 2131231044;

    public static int launch_product_query = 2131231055;

    public static int layout_left = 2131231062;

    public static int layout_right = 2131231063;

    public static int layout_right1 = 2131231064;

    public static int layout_title = 2131231065;

    public static int ll_light = 2131231099;

    public static int ll_title = 2131231122;

    public static int preview_view = 2131231220;

    public static int progress_bar = 2131231221;

    public static int quit = 2131231224;

    public static int restart_preview = 2131231274;

    public static int return_scan_result = 2131231275;

    public static int rl_title = 2131231301;

    public static int rv_menu_items = 2131231314;

    public static int scan_line = 2131231332;

    public static int tb_light = 2131231417;

    public static int tv_cancel = 2131231471;

    public static int tv_confirm = 2131231481;

    public static int tv_left = 2131231504;

    public static int tv_light = 2131231505;

    public static int tv_message = 2131231515;

    public static int tv_right = 2131231531;

    public static int tv_right1 = 2131231532;

    public static int tv_text = 2131231551;

    public static int tv_title = 2131231553;

    public static int v_1 = 2131231565;

    public static int v_center = 2131231567;

    public static int v_divider_top = 2131231568;

    public static int v_l = 2131231569;

    public static int viewfinderView = 2131231578;

    public static int wb_context = 2131231583;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_barcode_scanning = 2131427358;

    public static int activity_capture = 2131427360;

    public static int activity_my_web = 2131427370;

    public static int dialog_bottom_menu = 2131427407;

    public static int dialog_edit_text = 2131427409;

    public static int dialog_generic_popup = 2131427412;

    public static int dialog_loading = 2131427414;

    public static int dialog_permission = 2131427418;

    public static int dialog_text = 2131427423;

    public static int dialog_tip = 2131427424;

    public static int fragment_my_web = 2131427428;

    public static int item_bottom_menu = 2131427437;

    public static int view_title = 2131427575;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int icon_scan_light = 2131492988;

    public static int icon_scan_light_off = 2131492989;

    public static int icon_scan_line = 2131492990;

    public static int icon_scan_top = 2131492991;

    public static int icon_start_logo = 2131492996;

    public static int icon_title_more = 2131493001;

    public static int icon_title_return = 2131493002;

    public static int icon_title_return1 = 2131493003;

    public static int img = 2131493009;

    public static int print_new_barcode = 2131493012;

    public static int progress_1 = 2131493013;

    public static int progress_2 = 2131493014;

    public static int progress_3 = 2131493015;

    public static int progress_4 = 2131493016;

    public static int progress_5 = 2131493017;

    public static int progress_6 = 2131493018;

    public static int progress_7 = 2131493019;

    public static int progress_8 = 2131493020;
  }

  public static final class raw {
    private raw() {
    }

    public static int beep = 2131623936;
  }

  public static final class string {
    private string() {
    }

    public static int access_all_file_permissions = 2131689530;

    public static int access_all_file_permissions_context = 2131689531;

    public static int agree = 2131689547;

    public static int album = 2131689551;

    public static int authorization_fails = 2131689577;

    public static int authorization_succeed = 2131689578;

    public static int automatic_scanning = 2131689585;

    public static int barcode_not_recognized = 2131689590;

    public static int bluetooth_permissions = 2131689615;

    public static int bluetooth_permissions_context = 2131689616;

    public static int bluetooth_scan_permissions = 2131689617;

    public static int camera_permissions = 2131689639;

    public static int camera_permissions_context = 2131689640;

    public static int crop_decode_failed = 2131689734;

    public static int crop_done = 2131689735;

    public static int crop_edit_image = 2131689736;

    public static int crop_invalid_output = 2131689737;

    public static int crop_load_failed = 2131689738;

    public static int crop_loading_image = 2131689739;

    public static int crop_missing_uri = 2131689740;

    public static int crop_mode_crop = 2131689741;

    public static int crop_mode_rotate = 2131689742;

    public static int crop_mode_scale = 2131689743;

    public static int crop_not_ready = 2131689744;

    public static int crop_original_ratio = 2131689745;

    public static int crop_processing = 2131689746;

    public static int crop_reset = 2131689747;

    public static int crop_saving = 2131689748;

    public static int crop_write_failed = 2131689749;

    public static int deny = 2131689787;

    public static int enable_system_permissions = 2131689821;

    public static int error_opening_camera = 2131689887;

    public static int error_unknown = 2131689888;

    public static int function_following_permissions = 2131689949;

    public static int get_permissions = 2131689952;

    public static int install_packages_permissions = 2131690005;

    public static int install_packages_permissions_context = 2131690006;

    public static int io_error = 2131690008;

    public static int language = 2131690027;

    public static int loading = 2131690039;

    public static int location_permissions = 2131690046;

    public static int location_permissions_context = 2131690047;

    public static int media_images_permissions = 2131690186;

    public static int media_images_permissions_context = 2131690187;

    public static int network_connection_error = 2131690259;

    public static int no_qrcode_found = 2131690293;

    public static int off_light = 2131690315;

    public static int open_in_browser = 2131690323;

    public static int open_light = 2131690324;

    public static int pasteboard_permissions = 2131690344;

    public static int pasteboard_permissions_context = 2131690345;

    public static int please_promise_to_use_the_authorization = 2131690373;

    public static int please_wait = 2131690380;

    public static int qr_code_bar_code = 2131690512;

    public static int read_permissions = 2131690522;

    public static int read_permissions_context = 2131690523;

    public static int str_cancel = 2131690650;

    public static int str_confirm = 2131690652;

    public static int str_manage = 2131690665;

    public static int str_out = 2131690674;

    public static int tip = 2131690734;

    public static int voice_permissions = 2131690804;

    public static int voice_permissions_context = 2131690805;

    public static int write_permissions = 2131690822;

    public static int write_permissions_context = 2131690823;
  }

  public static final class style {
    private style() {
    }

    public static int BaseSwitch = 2131755285;

    public static int MyDialog = 2131755321;

    public static int TransparentBottomSheetDialogTheme = 2131755712;

    public static int TransparentModalBottomSheetStyle = 2131755713;
  }

  public static final class styleable {
    private styleable() {
    }

    public static int TitlebarView_centerTextColor;

    public static int TitlebarView_centerTitle = 1;

    public static int TitlebarView_leftDrawble = 2;

    public static int TitlebarView_leftText = 3;

    public static int TitlebarView_leftTextColor = 4;

    public static int TitlebarView_right1Drawable = 5;

    public static int TitlebarView_right1Text = 6;

    public static int TitlebarView_right1TextColor = 7;

    public static int TitlebarView_rightDrawable = 8;

    public static int TitlebarView_rightText = 9;

    public static int TitlebarView_rightTextColor = 10;

    public static int[] TitlebarView = new int[] {
      0x7f03009d,
      0x7f03009e,
      0x7f0302a6,
      0x7f0302a7,
      0x7f0302a8,
      0x7f03036a,
      0x7f03036b,
      0x7f03036c,
      0x7f03036d,
      0x7f03036e,
      0x7f03036f
    };
  }
}
