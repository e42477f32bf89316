package com.alsafen.print;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int centerTextColor = 2130903197;
    public static final int centerTitle = 2130903198;
    public static final int leftDrawble = 2130903718;
    public static final int leftText = 2130903719;
    public static final int leftTextColor = 2130903720;
    public static final int right1Drawable = 2130903914;
    public static final int right1Text = 2130903915;
    public static final int right1TextColor = 2130903916;
    public static final int rightDrawable = 2130903917;
    public static final int rightText = 2130903918;
    public static final int rightTextColor = 2130903919;
    public static final int cursor = 2130903352;
    public static final int delete_height = 2130903373;
    public static final int delete_padding = 2130903374;
    public static final int delete_width = 2130903375;
    public static final int delete_x = 2130903376;
    public static final int delete_y = 2130903377;
    public static final int ic_delete = 2130903570;
    public static final int ic_left_click = 2130903571;
    public static final int ic_left_unclick = 2130903572;
    public static final int left_height = 2130903721;
    public static final int left_width = 2130903722;
    public static final int left_x = 2130903723;
    public static final int left_y = 2130903724;
    public static final int lineColor_click = 2130903728;
    public static final int lineColor_unclick = 2130903729;
    public static final int linePosition = 2130903731;
  }

  public static final class color {
    private color() {}

    public static final int b1 = 2131034142;
    public static final int color1 = 2131034174;
    public static final int color2 = 2131034175;
    public static final int color3 = 2131034177;
    public static final int color4 = 2131034178;
    public static final int color6 = 2131034180;
    public static final int colorAccent = 2131034183;
    public static final int colorPrimary = 2131034184;
    public static final int colorPrimaryDark = 2131034185;
    public static final int line1 = 2131034251;
    public static final int line2 = 2131034252;
    public static final int line3 = 2131034253;
    public static final int line5 = 2131034255;
    public static final int me_text1 = 2131034256;
    public static final int red = 2131034727;
    public static final int sl1 = 2131034746;
    public static final int sl2 = 2131034747;
    public static final int sl3 = 2131034748;
    public static final int sl4 = 2131034749;
    public static final int text1 = 2131034759;
    public static final int text2 = 2131034760;
    public static final int text3 = 2131034761;
    public static final int text7 = 2131034765;
    public static final int text9 = 2131034767;
    public static final int white = 2131034778;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_audio_record_vol = 2131165277;
    public static final int bg_b1_line3_c15 = 2131165282;
    public static final int bg_b1_void_c10 = 2131165286;
    public static final int bg_color1color2_void_c5 = 2131165294;
    public static final int bg_color3_void_c25 = 2131165299;
    public static final int bg_color4_void_c10 = 2131165305;
    public static final int bg_color4_void_c25 = 2131165307;
    public static final int bg_color4_void_oval = 2131165624;
    public static final int bg_color6_color6_c15 = 2131165308;
    public static final int bg_color6_void_c25 = 2131165310;
    public static final int bg_product_sel_r5_w = 2131165318;
    public static final int bg_start_activity = 2131165319;
    public static final int bg_text3_void_c10 = 2131165320;
    public static final int bg_void_color4_c25 = 2131165328;
    public static final int bg_void_shadow_c15 = 2131165330;
    public static final int bg_white_color3_c15 = 2131165333;
    public static final int bg_white_color4_oval = 2131165335;
    public static final int bg_white_line3_c15 = 2131165337;
    public static final int bg_white_line3_c5 = 2131165338;
    public static final int bg_white_void_c10 = 2131165344;
    public static final int bg_white_void_c15 = 2131165345;
    public static final int bg_white_void_tc30 = 2131165350;
    public static final int general_eight = 2131165391;
    public static final int general_eleven = 2131165392;
    public static final int general_five = 2131165393;
    public static final int general_four = 2131165394;
    public static final int general_nine = 2131165395;
    public static final int general_one = 2131165396;
    public static final int general_seven = 2131165397;
    public static final int general_six = 2131165398;
    public static final int general_three = 2131165399;
    public static final int general_two = 2131165400;
    public static final int icon_copy = 2131165628;
    public static final int icon_del = 2131165629;
    public static final int icon_del_photo = 2131165445;
    public static final int icon_del_user = 2131165446;
    public static final int icon_down = 2131165630;
    public static final int icon_eye_close = 2131165450;
    public static final int icon_eye_open = 2131165451;
    public static final int icon_flushed = 2131165452;
    public static final int icon_home_record = 2131165460;
    public static final int icon_main_bottom_add = 2131165463;
    public static final int icon_main_home = 2131165464;
    public static final int icon_main_home_un = 2131165465;
    public static final int icon_main_me = 2131165466;
    public static final int icon_main_me_un = 2131165467;
    public static final int icon_menu_cloud_0 = 2131165469;
    public static final int icon_menu_cloud_1 = 2131165470;
    public static final int icon_menu_excel_0 = 2131165471;
    public static final int icon_menu_excel_1 = 2131165472;
    public static final int icon_menu_feed_back_0 = 2131165473;
    public static final int icon_menu_feed_back_1 = 2131165474;
    public static final int icon_menu_font_0 = 2131165475;
    public static final int icon_menu_font_1 = 2131165476;
    public static final int icon_menu_goods_0 = 2131165477;
    public static final int icon_menu_goods_1 = 2131165478;
    public static final int icon_menu_help_0 = 2131165479;
    public static final int icon_menu_help_1 = 2131165480;
    public static final int icon_menu_local_0 = 2131165481;
    public static final int icon_menu_local_1 = 2131165482;
    public static final int icon_menu_more_1 = 2131165483;
    public static final int icon_menu_official_0 = 2131165484;
    public static final int icon_menu_official_1 = 2131165485;
    public static final int icon_menu_pdf_0 = 2131165486;
    public static final int icon_menu_pdf_1 = 2131165487;
    public static final int icon_menu_permissions_0 = 2131165488;
    public static final int icon_menu_permissions_1 = 2131165489;
    public static final int icon_menu_scan_0 = 2131165490;
    public static final int icon_menu_scan_1 = 2131165491;
    public static final int icon_menu_users_0 = 2131165492;
    public static final int icon_menu_users_1 = 2131165493;
    public static final int icon_no_enterprise = 2131165498;
    public static final int icon_print_multiple_choice = 2131165508;
    public static final int icon_print_single_choice = 2131165510;
    public static final int icon_up = 2131165631;
    public static final int image_product_excel_en = 2131165523;
    public static final int image_product_excel_hk = 2131165524;
    public static final int image_product_excel_zh = 2131165525;
    public static final int jpush_ic_richpush_actionbar_back = 2131165526;
    public static final int jpush_ic_richpush_actionbar_divider = 2131165527;
    public static final int jpush_richpush_btn_selector = 2131165528;
    public static final int jpush_richpush_progressbar = 2131165529;
    public static final int menu_add = 2131165548;
    public static final int menu_del = 2131165549;
    public static final int rich_border_eight = 2131165579;
    public static final int rich_border_eleven = 2131165580;
    public static final int rich_border_fifteen = 2131165581;
    public static final int rich_border_five = 2131165582;
    public static final int rich_border_four = 2131165583;
    public static final int rich_border_fourteen = 2131165584;
    public static final int rich_border_nine = 2131165585;
    public static final int rich_border_one = 2131165586;
    public static final int rich_border_seven = 2131165587;
    public static final int rich_border_six = 2131165588;
    public static final int rich_border_ten = 2131165589;
    public static final int rich_border_thirteen = 2131165590;
    public static final int rich_border_three = 2131165591;
    public static final int rich_border_twelve = 2131165592;
    public static final int rich_border_two = 2131165593;
  }

  public static final class id {
    private id() {}

    public static final int tv_title = 2131231553;
    public static final int tv_right = 2131231531;
    public static final int tv_right1 = 2131231532;
    public static final int iv_right = 2131231035;
    public static final int iv_right1 = 2131231036;
    public static final int layout_left = 2131231062;
    public static final int layout_right = 2131231063;
    public static final int layout_right1 = 2131231064;
    public static final int account_deletion_divider = 2131230773;
    public static final int bl_head = 2131230817;
    public static final int bt_sar = 2131230823;
    public static final int cb_chinese = 2131230832;
    public static final int cb_ptype = 2131230833;
    public static final int cv_progress = 2131230861;
    public static final int dg_all = 2131230886;
    public static final int dg_often = 2131230887;
    public static final int et_address = 2131230918;
    public static final int et_code = 2131230920;
    public static final int et_comment = 2131230923;
    public static final int et_content = 2131230924;
    public static final int et_context = 2131230925;
    public static final int et_name = 2131230934;
    public static final int et_num = 2131230935;
    public static final int et_password = 2131230937;
    public static final int et_password_again = 2131230938;
    public static final int et_phone = 2131230939;
    public static final int et_pwd = 2131230940;
    public static final int et_sel = 2131230944;
    public static final int image = 2131230991;
    public static final int iv = 2131230999;
    public static final int iv_del = 2131231010;
    public static final int iv_demo = 2131231011;
    public static final int iv_eye = 2131231012;
    public static final int iv_eye_again = 2131231013;
    public static final int iv_frame = 2131231158;
    public static final int iv_image = 2131231015;
    public static final int iv_image_del = 2131231016;
    public static final int iv_img = 2131231017;
    public static final int iv_left = 2131231018;
    public static final int iv_logo = 2131231021;
    public static final int iv_photo = 2131231029;
    public static final int iv_qr = 2131231034;
    public static final int iv_set = 2131231040;
    public static final int iv_tone = 2131231047;
    public static final int iv_verification = 2131231050;
    public static final int layout_title = 2131231065;
    public static final int ll_BeginDate = 2131231076;
    public static final int ll_EndDate = 2131231077;
    public static final int ll_account_deletion = 2131231078;
    public static final int ll_account_registration = 2131231079;
    public static final int ll_add = 2131231080;
    public static final int ll_agreement = 2131231081;
    public static final int ll_all = 2131231082;
    public static final int ll_bottom = 2131231084;
    public static final int ll_call = 2131231085;
    public static final int ll_chinese = 2131231086;
    public static final int ll_context = 2131231609;
    public static final int ll_e_mail = 2131231088;
    public static final int ll_edit = 2131231089;
    public static final int ll_email = 2131231090;
    public static final int ll_font = 2131231176;
    public static final int ll_frame = 2131231177;
    public static final int ll_head = 2131231095;
    public static final int ll_image = 2131231632;
    public static final int ll_item = 2131231097;
    public static final int ll_left_drawer = 2131231098;
    public static final int ll_login = 2131231100;
    public static final int ll_logo = 2131231101;
    public static final int ll_menu = 2131231102;
    public static final int ll_my = 2131231616;
    public static final int ll_nfc = 2131231617;
    public static final int ll_officical_website = 2131231104;
    public static final int ll_online_support = 2131231105;
    public static final int ll_password = 2131231106;
    public static final int ll_phone = 2131231107;
    public static final int ll_right_drawer = 2131231117;
    public static final int ll_sel = 2131231118;
    public static final int ll_text = 2131231121;
    public static final int ll_title = 2131231122;
    public static final int ll_top = 2131231182;
    public static final int ll_updata = 2131231123;
    public static final int ll_user = 2131231124;
    public static final int ll_video = 2131231125;
    public static final int ll_visible_template = 2131231126;
    public static final int main_drawer_layout = 2131231128;
    public static final int r_l = 2131231225;
    public static final int rl_attrs = 2131231292;
    public static final int rl_bg = 2131231611;
    public static final int rl_bottom = 2131231608;
    public static final int rl_context = 2131231293;
    public static final int rl_item = 2131231296;
    public static final int rl_parent = 2131231610;
    public static final int rl_print = 2131231613;
    public static final int rl_sar = 2131231299;
    public static final int rl_ticket = 2131231612;
    public static final int rv = 2131231304;
    public static final int rv_chinese = 2131231307;
    public static final int rv_often = 2131231614;
    public static final int rv_product = 2131231315;
    public static final int rv_properties = 2131231316;
    public static final int rv_style = 2131231615;
    public static final int rv_user = 2131231319;
    public static final int sh_nfc = 2131231618;
    public static final int sl_style = 2131231365;
    public static final int sl_user = 2131231366;
    public static final int sv_index = 2131231396;
    public static final int swipe_item = 2131231397;
    public static final int tb_agreement = 2131231416;
    public static final int tb_savepwd = 2131231418;
    public static final int tit_v = 2131231441;
    public static final int title = 2131231442;
    public static final int tv_BeginDate = 2131231459;
    public static final int tv_EndDate = 2131231460;
    public static final int tv_add = 2131231461;
    public static final int tv_agreement = 2131231462;
    public static final int tv_agreement1 = 2131231463;
    public static final int tv_all = 2131231465;
    public static final int tv_beian = 2131231466;
    public static final int tv_call = 2131231470;
    public static final int tv_cancel = 2131231471;
    public static final int tv_cate = 2131231472;
    public static final int tv_complete = 2131231480;
    public static final int tv_confirm = 2131231481;
    public static final int tv_copy = 2131231483;
    public static final int tv_copyright = 2131231484;
    public static final int tv_date = 2131231487;
    public static final int tv_date1 = 2131231488;
    public static final int tv_date3 = 2131231489;
    public static final int tv_date4 = 2131231490;
    public static final int tv_date5 = 2131231491;
    public static final int tv_delete = 2131231492;
    public static final int tv_down_time = 2131231493;
    public static final int tv_email = 2131231494;
    public static final int tv_have_read = 2131231498;
    public static final int tv_left = 2131231504;
    public static final int tv_login = 2131231511;
    public static final int tv_login1 = 2131231512;
    public static final int tv_name = 2131231518;
    public static final int tv_only_86 = 2131231523;
    public static final int tv_phone = 2131231525;
    public static final int tv_price = 2131231526;
    public static final int tv_print = 2131231527;
    public static final int tv_register = 2131231528;
    public static final int tv_reset = 2131231529;
    public static final int tv_set_password = 2131231540;
    public static final int tv_style = 2131231547;
    public static final int tv_tag = 2131231550;
    public static final int tv_text = 2131231551;
    public static final int tv_type = 2131231554;
    public static final int tv_updata = 2131231555;
    public static final int tv_version = 2131231556;
    public static final int v_1 = 2131231565;
    public static final int v_line = 2131231570;
    public static final int v_users = 2131231619;
    public static final int viewpager = 2131231579;
    public static final int vp_content = 2131231607;
    public static final int wb_context = 2131231583;
    public static final int cb_text = 2131230847;
    public static final int rv_top = 2131231318;
    public static final int ll_style = 2131231181;
    public static final int tv_style_name = 2131231548;
    public static final int tv_style_wh = 2131231549;
  }

  public static final class layout {
    private layout() {}

    public static final int layout_title = 2131427484;
    public static final int activity_about = 2131427356;
    public static final int activity_agreement = 2131427357;
    public static final int activity_bind_phone = 2131427359;
    public static final int activity_chinese_search = 2131427361;
    public static final int activity_login = 2131427368;
    public static final int activity_main = 2131427581;
    public static final int activity_main1 = 2131427580;
    public static final int activity_menu_manage = 2131427369;
    public static final int activity_num_register = 2131427371;
    public static final int activity_print_edittext = 2131427374;
    public static final int activity_product_add = 2131427582;
    public static final int activity_product_execl_help = 2131427378;
    public static final int activity_product_list = 2131427379;
    public static final int activity_product_print_set = 2131427583;
    public static final int activity_product_type_list = 2131427380;
    public static final int activity_properties = 2131427381;
    public static final int activity_register = 2131427382;
    public static final int activity_set_password = 2131427383;
    public static final int activity_start = 2131427384;
    public static final int activity_tattoo_printedit = 2131427577;
    public static final int activity_user = 2131427387;
    public static final int activity_user_list = 2131427388;
    public static final int activity_vip = 2131427389;
    public static final int dialog_agreement = 2131427406;
    public static final int fragment_home = 2131427584;
    public static final int fragment_logo = 2131427427;
    public static final int fragment_me = 2131427585;
    public static final int item_banner_img = 2131427433;
    public static final int item_chinese = 2131427438;
    public static final int item_chinese1 = 2131427439;
    public static final int item_chinese2 = 2131427440;
    public static final int item_font = 2131427606;
    public static final int item_frame = 2131427445;
    public static final int item_frame_cate = 2131427446;
    public static final int item_home_menu = 2131427450;
    public static final int item_logo = 2131427452;
    public static final int item_logo_cate = 2131427453;
    public static final int item_often_menu = 2131427454;
    public static final int item_product = 2131427457;
    public static final int item_product_print = 2131427586;
    public static final int item_properties = 2131427458;
    public static final int item_top1 = 2131427483;
    public static final int item_user = 2131427464;
    public static final int dialog_check = 2131427432;
    public static final int dialog_text = 2131427423;
    public static final int dialog_updata = 2131427425;
    public static final int dialog_yun_login = 2131427478;
    public static final int popupwindow_top1 = 2131427559;
    public static final int activity_set_password1 = 2131427390;
    public static final int fragment_style = 2131427479;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int app_logo = 2131492864;
    public static final int icon_audio_record = 2131492869;
    public static final int icon_dialog_barcode = 2131492888;
    public static final int icon_dialog_qrcode = 2131492889;
    public static final int icon_dialog_text = 2131492890;
    public static final int icon_eye_close = 2131493021;
    public static final int icon_eye_open = 2131493022;
    public static final int icon_login_pwd = 2131492910;
    public static final int icon_login_user = 2131492911;
    public static final int icon_me_about = 2131492913;
    public static final int icon_me_excel = 2131492914;
    public static final int icon_me_feedback = 2131492915;
    public static final int icon_me_font = 2131492916;
    public static final int icon_me_head = 2131492917;
    public static final int icon_me_language = 2131492918;
    public static final int icon_me_next = 2131492919;
    public static final int icon_me_out = 2131492920;
    public static final int icon_me_pdf = 2131492921;
    public static final int icon_me_permissions = 2131492922;
    public static final int icon_me_set = 2131492923;
    public static final int icon_me_setting = 2131493023;
    public static final int icon_me_users = 2131492924;
    public static final int icon_next = 2131492928;
    public static final int icon_next1 = 2131492929;
    public static final int icon_no_image = 2131492931;
    public static final int icon_print_new_video = 2131492963;
    public static final int icon_product_edit = 2131492974;
    public static final int icon_product_next = 2131492975;
    public static final int icon_product_print_add_zq = 2131492976;
    public static final int icon_product_print_clear_zq = 2131492977;
    public static final int icon_product_print_quantity_zq = 2131492978;
    public static final int icon_product_print_scan_zq = 2131492979;
    public static final int icon_product_print_template_zq = 2131492980;
    public static final int icon_product_printer_disconnected_zq = 2131492981;
    public static final int icon_product_qr2 = 2131492982;
    public static final int icon_prouduct_del = 2131492983;
    public static final int icon_screen = 2131492992;
    public static final int icon_start_logo = 2131492996;
    public static final int icon_style_list_sel = 2131492998;
    public static final int icon_title_more = 2131493001;
    public static final int icon_title_return = 2131493002;
    public static final int icon_tone = 2131493004;
  }

  public static final class string {
    private string() {}

    public static final int a_month = 2131689498;
    public static final int a_year = 2131689499;
    public static final int account_deletion_request_has_been_completed = 2131689534;
    public static final int account_deletion_text = 2131689535;
    public static final int account_password_cannot_be_empty = 2131689537;
    public static final int account_registration = 2131689538;
    public static final int add_blank_products = 2131689539;
    public static final int add_label = 2131689540;
    public static final int add_label_hint = 2131689542;
    public static final int add_product_information = 2131689544;
    public static final int add_user = 2131689545;
    public static final int add_yun_style = 2131689546;
    public static final int all_borders = 2131689557;
    public static final int all_product_quantity = 2131689561;
    public static final int already_page_0 = 2131689567;
    public static final int app_name = 2131689571;
    public static final int are_you_sure_add_goods = 2131689573;
    public static final int are_you_sure_delete_this = 2131689574;
    public static final int authorization_fails = 2131689577;
    public static final int available = 2131689586;
    public static final int begin_date = 2131689602;
    public static final int cancel = 2131689643;
    public static final int chinese_style = 2131689660;
    public static final int clear_print_products_confirm = 2131689666;
    public static final int clear_print_products_message = 2131689667;
    public static final int clear_print_products_title = 2131689668;
    public static final int click_login = 2131689670;
    public static final int click_login_high = 2131690832;
    public static final int click_switch_account = 2131690833;
    public static final int cloud_template = 2131689677;
    public static final int code_error = 2131689680;
    public static final int comment = 2131689685;
    public static final int company_name = 2131689705;
    public static final int complete = 2131689706;
    public static final int confirm = 2131689708;
    public static final int could_not_recognize_the_corresponding = 2131689726;
    public static final int create_from_officical_templates = 2131689733;
    public static final int del = 2131689779;
    public static final int delete_print_product_confirm = 2131689781;
    public static final int delete_print_product_message = 2131689782;
    public static final int delete_print_product_title = 2131689783;
    public static final int delete_this_user = 2131689784;
    public static final int deleted_success = 2131689785;
    public static final int deletion_notice = 2131689786;
    public static final int download_address_error = 2131689799;
    public static final int download_completed = 2131689801;
    public static final int download_failed = 2131689803;
    public static final int edit_label = 2131689810;
    public static final int edit_product = 2131689811;
    public static final int enable_system_permissions = 2131689821;
    public static final int end_date = 2131689822;
    public static final int end_greater_than_Execl = 2131689823;
    public static final int end_greater_than_start = 2131689824;
    public static final int enter_a_valid_mobile_phone = 2131689827;
    public static final int enter_area = 2131689829;
    public static final int enter_attribute_name = 2131689830;
    public static final int enter_barcode = 2131689831;
    public static final int enter_comment = 2131689835;
    public static final int enter_manu = 2131689848;
    public static final int enter_manuaddress = 2131689849;
    public static final int enter_name = 2131689851;
    public static final int enter_price = 2131689862;
    public static final int enter_standard = 2131689867;
    public static final int enter_trademark = 2131689875;
    public static final int enter_unit = 2131689876;
    public static final int excel_copied_locally = 2131689893;
    public static final int excel_did_not_read_the_data = 2131689896;
    public static final int execl_data_cannot_be_empty = 2131689905;
    public static final int file_format_requirements_text = 2131689926;
    public static final int font_download = 2131689935;
    public static final int goods = 2131689953;
    public static final int goods_list = 2131689955;
    public static final int have_read_the_deletion_notice = 2131689970;
    public static final int identify_goods_code = 2131689985;
    public static final int import_help = 2131689990;
    public static final int insert_barcode = 2131690002;
    public static final int insert_qrcode = 2131690003;
    public static final int insert_text = 2131690004;
    public static final int interesting_border = 2131690007;
    public static final int language = 2131690027;
    public static final int list_screen = 2131690036;
    public static final int list_select = 2131690037;
    public static final int loading = 2131690039;
    public static final int local_template = 2131690042;
    public static final int loginlogin = 2131690057;
    public static final int logout = 2131690834;
    public static final int m_edit = 2131690145;
    public static final int m_new = 2131690146;
    public static final int mcomment = 2131690184;
    public static final int modify_print_quantity_title = 2131690196;
    public static final int modify_product_information = 2131690197;
    public static final int multiple_choice = 2131690240;
    public static final int network_connection_error = 2131690259;
    public static final int new_blank_template = 2131690263;
    public static final int new_category = 2131690264;
    public static final int no = 2131690283;
    public static final int no_installation_permission = 2131690288;
    public static final int open_app_all_files_access_permission = 2131690322;
    public static final int ordinary_frame = 2131690329;
    public static final int page = 2131690334;
    public static final int password_cannot_be_empty = 2131690340;
    public static final int password_length_must_be_greater_than_6 = 2131690341;
    public static final int passwords_are_not_the_same_twice = 2131690343;
    public static final int please_get_the_verification_code = 2131690371;
    public static final int please_login_number = 2131690372;
    public static final int please_select_product_first = 2131690377;
    public static final int press_adjust_their_order = 2131690462;
    public static final int press_again_to_exit_the_program = 2131690463;
    public static final int price_range = 2131690465;
    public static final int print_action_add = 2131690467;
    public static final int print_action_quantity = 2131690468;
    public static final int print_action_scan = 2131690469;
    public static final int print_action_template = 2131690470;
    public static final int print_direction = 2131690473;
    public static final int printer_not_connected = 2131690495;
    public static final int product_code = 2131690501;
    public static final int product_import_help = 2131690503;
    public static final int product_style = 2131690506;
    public static final int read_and_agree_deletion_notice = 2131690520;
    public static final int reading_the_complete_user_agreement_and_privacy_policy1 = 2131690524;
    public static final int registration_failed = 2131690533;
    public static final int request_deletion = 2131690544;
    public static final int reset = 2131690546;
    public static final int save = 2131690560;
    public static final int save_and_print = 2131690561;
    public static final int save_and_use = 2131690562;
    public static final int save_goods = 2131690569;
    public static final int scan_code_product = 2131690577;
    public static final int search_for_product_name_barcode = 2131690584;
    public static final int select_attribute_name = 2131690591;
    public static final int select_begin_date = 2131690592;
    public static final int select_end_date = 2131690595;
    public static final int select_execl = 2131690598;
    public static final int sharing_template = 2131690620;
    public static final int single_choice = 2131690624;
    public static final int start_activity_agreement = 2131690639;
    public static final int start_greater_than_0 = 2131690640;
    public static final int start_greater_than_Execl = 2131690641;
    public static final int the_last_page = 2131690722;
    public static final int tips = 2131690736;
    public static final int to_connect = 2131690742;
    public static final int today = 2131690745;
    public static final int use_goods = 2131690835;
    public static final int user_list = 2131690776;
    public static final int user_name_phone_email = 2131690780;
    public static final int view_template = 2131690799;
    public static final int vip_center = 2131690801;
    public static final int wechat_auth_failed_try_again = 2131690814;
    public static final int you_can_add_up_to_7_commonly_used_functions = 2131690829;
    public static final int you_haven_t_opened_vip_membership_yet = 2131690830;
    public static final int you_will_be_requesting_a_permanent_deletion_of_your_account_so_please_proceed_with_caution = 2131690831;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 2131755018;
    public static final int AppTheme_NoActionBar = 2131755019;
    public static final int CommonBottomDialogStyle = 2131755291;
    public static final int Line = 2131755301;
    public static final int MyDialog = 2131755321;
    public static final int MyDialog1 = 2131755322;
    public static final int ScreenBG = 2131755356;
    public static final int ScreenButton = 2131755357;
    public static final int ScreenEditText = 2131755358;
    public static final int ScreenNext = 2131755359;
    public static final int ScreenTitle = 2131755360;
    public static final int activity_login_et_bg = 2131756061;
    public static final int activity_start_logo = 2131756066;
    public static final int item_screen_bg = 2131756100;
    public static final int item_screen_text = 2131756101;
    public static final int item_screen_value = 2131756102;
    public static final int select_context = 2131756106;
    public static final int select_del = 2131756107;
    public static final int select_icon = 2131756108;
    public static final int select_item = 2131756109;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] TitlebarView = new int[] { 2130903197, 2130903198, 2130903718, 2130903719, 2130903720, 2130903914, 2130903915, 2130903916, 2130903917, 2130903918, 2130903919 };
    public static final int TitlebarView_centerTextColor = 0;
    public static final int TitlebarView_centerTitle = 1;
    public static final int TitlebarView_leftDrawble = 2;
    public static final int TitlebarView_leftText = 3;
    public static final int TitlebarView_leftTextColor = 4;
    public static final int TitlebarView_right1Drawable = 5;
    public static final int TitlebarView_right1Text = 6;
    public static final int TitlebarView_right1TextColor = 7;
    public static final int TitlebarView_rightDrawable = 8;
    public static final int TitlebarView_rightText = 9;
    public static final int TitlebarView_rightTextColor = 10;
    public static int[] CloseEditText = new int[] {
      2130903352,
      2130903373,
      2130903374,
      2130903375,
      2130903376,
      2130903377,
      2130903570,
      2130903571,
      2130903572,
      2130903721,
      2130903722,
      2130903723,
      2130903724,
      2130903728,
      2130903729,
      2130903731
    };
    public static final int CloseEditText_cursor = 0;
    public static final int CloseEditText_delete_height = 1;
    public static final int CloseEditText_delete_padding = 2;
    public static final int CloseEditText_delete_width = 3;
    public static final int CloseEditText_delete_x = 4;
    public static final int CloseEditText_delete_y = 5;
    public static final int CloseEditText_ic_delete = 6;
    public static final int CloseEditText_ic_left_click = 7;
    public static final int CloseEditText_ic_left_unclick = 8;
    public static final int CloseEditText_left_height = 9;
    public static final int CloseEditText_left_width = 10;
    public static final int CloseEditText_left_x = 11;
    public static final int CloseEditText_left_y = 12;
    public static final int CloseEditText_lineColor_click = 13;
    public static final int CloseEditText_lineColor_unclick = 14;
    public static final int CloseEditText_linePosition = 15;
  }

  public static final class xml {
    private xml() {}

    public static final int file_paths = 2131886080;
    public static final int locales_config = 2131886081;
    public static final int network_security_config = 2131886082;
  }
}
