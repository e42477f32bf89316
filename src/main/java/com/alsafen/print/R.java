package com.alsafen.print;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int cursor = 2130903352;
    public static int delete_height = 2130903373;
    public static int delete_padding = 2130903374;
    public static int delete_width = 2130903375;
    public static int delete_x = 2130903376;
    public static int delete_y = 2130903377;
    public static int ic_delete = 2130903570;
    public static int ic_left_click = 2130903571;
    public static int ic_left_unclick = 2130903572;
    public static int left_height = 2130903721;
    public static int left_width = 2130903722;
    public static int left_x = 2130903723;
    public static int left_y = 2130903724;
    public static int lineColor_click = 2130903728;
    public static int lineColor_unclick = 2130903729;
    public static int linePosition = 2130903731;
  }

  public static final class color {
    private color() {}

    public static int b1 = 2131034142;
    public static int color1 = 2131034174;
    public static int color2 = 2131034175;
    public static int color3 = 2131034177;
    public static int color4 = 2131034178;
    public static int color6 = 2131034180;
    public static int colorAccent = 2131034183;
    public static int colorPrimary = 2131034184;
    public static int colorPrimaryDark = 2131034185;
    public static int line1 = 2131034251;
    public static int line2 = 2131034252;
    public static int line3 = 2131034253;
    public static int line5 = 2131034255;
    public static int me_text1 = 2131034256;
    public static int red = 2131034727;
    public static int sl1 = 2131034746;
    public static int sl2 = 2131034747;
    public static int sl3 = 2131034748;
    public static int sl4 = 2131034749;
    public static int text1 = 2131034759;
    public static int text2 = 2131034760;
    public static int text3 = 2131034761;
    public static int text7 = 2131034765;
    public static int text9 = 2131034767;
    public static int white = 2131034778;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_audio_record_vol = 2131165277;
    public static int bg_b1_line3_c15 = 2131165282;
    public static int bg_b1_void_c10 = 2131165286;
    public static int bg_color1color2_void_c5 = 2131165294;
    public static int bg_color3_void_c25 = 2131165299;
    public static int bg_color4_void_c10 = 2131165305;
    public static int bg_color4_void_c25 = 2131165307;
    public static int bg_color4_void_oval = 2131165624;
    public static int bg_color6_color6_c15 = 2131165308;
    public static int bg_color6_void_c25 = 2131165310;
    public static int bg_product_sel_r5_w = 2131165318;
    public static int bg_start_activity = 2131165319;
    public static int bg_text3_void_c10 = 2131165320;
    public static int bg_void_color4_c25 = 2131165328;
    public static int bg_void_shadow_c15 = 2131165330;
    public static int bg_white_color3_c15 = 2131165333;
    public static int bg_white_color4_oval = 2131165335;
    public static int bg_white_line3_c15 = 2131165337;
    public static int bg_white_line3_c5 = 2131165338;
    public static int bg_white_void_c10 = 2131165344;
    public static int bg_white_void_c15 = 2131165345;
    public static int bg_white_void_tc30 = 2131165350;
    public static int general_eight = 2131165391;
    public static int general_eleven = 2131165392;
    public static int general_five = 2131165393;
    public static int general_four = 2131165394;
    public static int general_nine = 2131165395;
    public static int general_one = 2131165396;
    public static int general_seven = 2131165397;
    public static int general_six = 2131165398;
    public static int general_three = 2131165399;
    public static int general_two = 2131165400;
    public static int icon_copy = 2131165628;
    public static int icon_del = 2131165629;
    public static int icon_del_photo = 2131165445;
    public static int icon_del_user = 2131165446;
    public static int icon_down = 2131165630;
    public static int icon_eye_close = 2131165450;
    public static int icon_eye_open = 2131165451;
    public static int icon_flushed = 2131165452;
    public static int icon_home_record = 2131165460;
    public static int icon_main_bottom_add = 2131165463;
    public static int icon_main_home = 2131165464;
    public static int icon_main_home_un = 2131165465;
    public static int icon_main_me = 2131165466;
    public static int icon_main_me_un = 2131165467;
    public static int icon_menu_cloud_0 = 2131165469;
    public static int icon_menu_cloud_1 = 2131165470;
    public static int icon_menu_excel_0 = 2131165471;
    public static int icon_menu_excel_1 = 2131165472;
    public static int icon_menu_feed_back_0 = 2131165473;
    public static int icon_menu_feed_back_1 = 2131165474;
    public static int icon_menu_font_0 = 2131165475;
    public static int icon_menu_font_1 = 2131165476;
    public static int icon_menu_goods_0 = 2131165477;
    public static int icon_menu_goods_1 = 2131165478;
    public static int icon_menu_help_0 = 2131165479;
    public static int icon_menu_help_1 = 2131165480;
    public static int icon_menu_local_0 = 2131165481;
    public static int icon_menu_local_1 = 2131165482;
    public static int icon_menu_more_1 = 2131165483;
    public static int icon_menu_official_0 = 2131165484;
    public static int icon_menu_official_1 = 2131165485;
    public static int icon_menu_pdf_0 = 2131165486;
    public static int icon_menu_pdf_1 = 2131165487;
    public static int icon_menu_permissions_0 = 2131165488;
    public static int icon_menu_permissions_1 = 2131165489;
    public static int icon_menu_scan_0 = 2131165490;
    public static int icon_menu_scan_1 = 2131165491;
    public static int icon_menu_users_0 = 2131165492;
    public static int icon_menu_users_1 = 2131165493;
    public static int icon_no_enterprise = 2131165498;
    public static int icon_print_multiple_choice = 2131165508;
    public static int icon_print_single_choice = 2131165510;
    public static int icon_up = 2131165631;
    public static int image_product_excel_en = 2131165523;
    public static int image_product_excel_hk = 2131165524;
    public static int image_product_excel_zh = 2131165525;
    public static int jpush_ic_richpush_actionbar_back = 2131165526;
    public static int jpush_ic_richpush_actionbar_divider = 2131165527;
    public static int jpush_richpush_btn_selector = 2131165528;
    public static int jpush_richpush_progressbar = 2131165529;
    public static int menu_add = 2131165548;
    public static int menu_del = 2131165549;
    public static int rich_border_eight = 2131165579;
    public static int rich_border_eleven = 2131165580;
    public static int rich_border_fifteen = 2131165581;
    public static int rich_border_five = 2131165582;
    public static int rich_border_four = 2131165583;
    public static int rich_border_fourteen = 2131165584;
    public static int rich_border_nine = 2131165585;
    public static int rich_border_one = 2131165586;
    public static int rich_border_seven = 2131165587;
    public static int rich_border_six = 2131165588;
    public static int rich_border_ten = 2131165589;
    public static int rich_border_thirteen = 2131165590;
    public static int rich_border_three = 2131165591;
    public static int rich_border_twelve = 2131165592;
    public static int rich_border_two = 2131165593;
  }

  public static final class id {
    private id() {}

    public static int account_deletion_divider = 2131230773;
    public static int bl_head = 2131230817;
    public static int bt_sar = 2131230823;
    public static int cb_chinese = 2131230832;
    public static int cb_ptype = 2131230833;
    public static int cv_progress = 2131230861;
    public static int dg_all = 2131230886;
    public static int dg_often = 2131230887;
    public static int et_address = 2131230918;
    public static int et_code = 2131230920;
    public static int et_comment = 2131230923;
    public static int et_content = 2131230924;
    public static int et_context = 2131230925;
    public static int et_name = 2131230934;
    public static int et_num = 2131230935;
    public static int et_password = 2131230937;
    public static int et_password_again = 2131230938;
    public static int et_phone = 2131230939;
    public static int et_pwd = 2131230940;
    public static int et_sel = 2131230944;
    public static int image = 2131230991;
    public static int iv = 2131230999;
    public static int iv_del = 2131231010;
    public static int iv_demo = 2131231011;
    public static int iv_eye = 2131231012;
    public static int iv_eye_again = 2131231013;
    public static int iv_frame = 2131231158;
    public static int iv_image = 2131231015;
    public static int iv_image_del = 2131231016;
    public static int iv_img = 2131231017;
    public static int iv_left = 2131231018;
    public static int iv_logo = 2131231021;
    public static int iv_photo = 2131231029;
    public static int iv_qr = 2131231034;
    public static int iv_set = 2131231040;
    public static int iv_tone = 2131231047;
    public static int iv_verification = 2131231050;
    public static int layout_title = 2131231065;
    public static int ll_BeginDate = 2131231076;
    public static int ll_EndDate = 2131231077;
    public static int ll_account_deletion = 2131231078;
    public static int ll_account_registration = 2131231079;
    public static int ll_add = 2131231080;
    public static int ll_agreement = 2131231081;
    public static int ll_all = 2131231082;
    public static int ll_bottom = 2131231084;
    public static int ll_call = 2131231085;
    public static int ll_chinese = 2131231086;
    public static int ll_context = 2131231609;
    public static int ll_e_mail = 2131231088;
    public static int ll_edit = 2131231089;
    public static int ll_email = 2131231090;
    public static int ll_font = 2131231176;
    public static int ll_frame = 2131231177;
    public static int ll_head = 2131231095;
    public static int ll_image = 2131231632;
    public static int ll_item = 2131231097;
    public static int ll_left_drawer = 2131231098;
    public static int ll_login = 2131231100;
    public static int ll_logo = 2131231101;
    public static int ll_menu = 2131231102;
    public static int ll_my = 2131231616;
    public static int ll_nfc = 2131231617;
    public static int ll_officical_website = 2131231104;
    public static int ll_online_support = 2131231105;
    public static int ll_password = 2131231106;
    public static int ll_phone = 2131231107;
    public static int ll_right_drawer = 2131231117;
    public static int ll_sel = 2131231118;
    public static int ll_text = 2131231121;
    public static int ll_title = 2131231122;
    public static int ll_top = 2131231182;
    public static int ll_updata = 2131231123;
    public static int ll_user = 2131231124;
    public static int ll_video = 2131231125;
    public static int ll_visible_template = 2131231126;
    public static int main_drawer_layout = 2131231128;
    public static int r_l = 2131231225;
    public static int rl_attrs = 2131231292;
    public static int rl_bg = 2131231611;
    public static int rl_bottom = 2131231608;
    public static int rl_context = 2131231293;
    public static int rl_item = 2131231296;
    public static int rl_parent = 2131231610;
    public static int rl_print = 2131231613;
    public static int rl_sar = 2131231299;
    public static int rl_ticket = 2131231612;
    public static int rv = 2131231304;
    public static int rv_chinese = 2131231307;
    public static int rv_often = 2131231614;
    public static int rv_product = 2131231315;
    public static int rv_properties = 2131231316;
    public static int rv_style = 2131231615;
    public static int rv_user = 2131231319;
    public static int sh_nfc = 2131231618;
    public static int sl_style = 2131231365;
    public static int sl_user = 2131231366;
    public static int sv_index = 2131231396;
    public static int swipe_item = 2131231397;
    public static int tb_agreement = 2131231416;
    public static int tb_savepwd = 2131231418;
    public static int tit_v = 2131231441;
    public static int title = 2131231442;
    public static int tv_BeginDate = 2131231459;
    public static int tv_EndDate = 2131231460;
    public static int tv_add = 2131231461;
    public static int tv_agreement = 2131231462;
    public static int tv_agreement1 = 2131231463;
    public static int tv_all = 2131231465;
    public static int tv_beian = 2131231466;
    public static int tv_call = 2131231470;
    public static int tv_cancel = 2131231471;
    public static int tv_cate = 2131231472;
    public static int tv_complete = 2131231480;
    public static int tv_confirm = 2131231481;
    public static int tv_copy = 2131231483;
    public static int tv_copyright = 2131231484;
    public static int tv_date = 2131231487;
    public static int tv_date1 = 2131231488;
    public static int tv_date3 = 2131231489;
    public static int tv_date4 = 2131231490;
    public static int tv_date5 = 2131231491;
    public static int tv_delete = 2131231492;
    public static int tv_down_time = 2131231493;
    public static int tv_email = 2131231494;
    public static int tv_have_read = 2131231498;
    public static int tv_left = 2131231504;
    public static int tv_login = 2131231511;
    public static int tv_login1 = 2131231512;
    public static int tv_name = 2131231518;
    public static int tv_only_86 = 2131231523;
    public static int tv_phone = 2131231525;
    public static int tv_price = 2131231526;
    public static int tv_print = 2131231527;
    public static int tv_register = 2131231528;
    public static int tv_reset = 2131231529;
    public static int tv_set_password = 2131231540;
    public static int tv_style = 2131231547;
    public static int tv_tag = 2131231550;
    public static int tv_text = 2131231551;
    public static int tv_type = 2131231554;
    public static int tv_updata = 2131231555;
    public static int tv_version = 2131231556;
    public static int v_1 = 2131231565;
    public static int v_line = 2131231570;
    public static int v_users = 2131231619;
    public static int viewpager = 2131231579;
    public static int vp_content = 2131231607;
    public static int wb_context = 2131231583;
  }

  public static final class layout {
    private layout() {}

    public static int activity_about = 2131427356;
    public static int activity_agreement = 2131427357;
    public static int activity_bind_phone = 2131427359;
    public static int activity_chinese_search = 2131427361;
    public static int activity_login = 2131427368;
    public static int activity_main = 2131427581;
    public static int activity_main1 = 2131427580;
    public static int activity_menu_manage = 2131427369;
    public static int activity_num_register = 2131427371;
    public static int activity_print_edittext = 2131427374;
    public static int activity_product_add = 2131427582;
    public static int activity_product_execl_help = 2131427378;
    public static int activity_product_list = 2131427379;
    public static int activity_product_print_set = 2131427583;
    public static int activity_product_type_list = 2131427380;
    public static int activity_properties = 2131427381;
    public static int activity_register = 2131427382;
    public static int activity_set_password = 2131427383;
    public static int activity_start = 2131427384;
    public static int activity_tattoo_printedit = 2131427577;
    public static int activity_user = 2131427387;
    public static int activity_user_list = 2131427388;
    public static int activity_vip = 2131427389;
    public static int dialog_agreement = 2131427406;
    public static int fragment_home = 2131427584;
    public static int fragment_logo = 2131427427;
    public static int fragment_me = 2131427585;
    public static int item_banner_img = 2131427433;
    public static int item_chinese = 2131427438;
    public static int item_chinese1 = 2131427439;
    public static int item_chinese2 = 2131427440;
    public static int item_font = 2131427606;
    public static int item_frame = 2131427445;
    public static int item_frame_cate = 2131427446;
    public static int item_home_menu = 2131427450;
    public static int item_logo = 2131427452;
    public static int item_logo_cate = 2131427453;
    public static int item_often_menu = 2131427454;
    public static int item_product = 2131427457;
    public static int item_product_print = 2131427586;
    public static int item_properties = 2131427458;
    public static int item_top1 = 2131427483;
    public static int item_user = 2131427464;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int app_logo = 2131492864;
    public static int icon_audio_record = 2131492869;
    public static int icon_dialog_barcode = 2131492888;
    public static int icon_dialog_qrcode = 2131492889;
    public static int icon_dialog_text = 2131492890;
    public static int icon_eye_close = 2131493021;
    public static int icon_eye_open = 2131493022;
    public static int icon_login_pwd = 2131492910;
    public static int icon_login_user = 2131492911;
    public static int icon_me_about = 2131492913;
    public static int icon_me_excel = 2131492914;
    public static int icon_me_feedback = 2131492915;
    public static int icon_me_font = 2131492916;
    public static int icon_me_head = 2131492917;
    public static int icon_me_language = 2131492918;
    public static int icon_me_next = 2131492919;
    public static int icon_me_out = 2131492920;
    public static int icon_me_pdf = 2131492921;
    public static int icon_me_permissions = 2131492922;
    public static int icon_me_set = 2131492923;
    public static int icon_me_setting = 2131493023;
    public static int icon_me_users = 2131492924;
    public static int icon_next = 2131492928;
    public static int icon_next1 = 2131492929;
    public static int icon_no_image = 2131492931;
    public static int icon_print_new_video = 2131492963;
    public static int icon_product_edit = 2131492974;
    public static int icon_product_next = 2131492975;
    public static int icon_product_print_add_zq = 2131492976;
    public static int icon_product_print_clear_zq = 2131492977;
    public static int icon_product_print_quantity_zq = 2131492978;
    public static int icon_product_print_scan_zq = 2131492979;
    public static int icon_product_print_template_zq = 2131492980;
    public static int icon_product_printer_disconnected_zq = 2131492981;
    public static int icon_product_qr2 = 2131492982;
    public static int icon_prouduct_del = 2131492983;
    public static int icon_screen = 2131492992;
    public static int icon_start_logo = 2131492996;
    public static int icon_style_list_sel = 2131492998;
    public static int icon_title_more = 2131493001;
    public static int icon_title_return = 2131493002;
    public static int icon_tone = 2131493004;
  }

  public static final class string {
    private string() {}

    public static int a_month = 2131689498;
    public static int a_year = 2131689499;
    public static int account_deletion_request_has_been_completed = 2131689534;
    public static int account_deletion_text = 2131689535;
    public static int account_password_cannot_be_empty = 2131689537;
    public static int account_registration = 2131689538;
    public static int add_blank_products = 2131689539;
    public static int add_label = 2131689540;
    public static int add_label_hint = 2131689542;
    public static int add_product_information = 2131689544;
    public static int add_user = 2131689545;
    public static int add_yun_style = 2131689546;
    public static int all_borders = 2131689557;
    public static int all_product_quantity = 2131689561;
    public static int already_page_0 = 2131689567;
    public static int app_name = 2131689571;
    public static int are_you_sure_add_goods = 2131689573;
    public static int are_you_sure_delete_this = 2131689574;
    public static int authorization_fails = 2131689577;
    public static int available = 2131689586;
    public static int begin_date = 2131689602;
    public static int cancel = 2131689643;
    public static int chinese_style = 2131689660;
    public static int clear_print_products_confirm = 2131689666;
    public static int clear_print_products_message = 2131689667;
    public static int clear_print_products_title = 2131689668;
    public static int click_login = 2131689670;
    public static int click_login_high = 2131690832;
    public static int click_switch_account = 2131690833;
    public static int cloud_template = 2131689677;
    public static int code_error = 2131689680;
    public static int comment = 2131689685;
    public static int company_name = 2131689705;
    public static int complete = 2131689706;
    public static int confirm = 2131689708;
    public static int could_not_recognize_the_corresponding = 2131689726;
    public static int create_from_officical_templates = 2131689733;
    public static int del = 2131689779;
    public static int delete_print_product_confirm = 2131689781;
    public static int delete_print_product_message = 2131689782;
    public static int delete_print_product_title = 2131689783;
    public static int delete_this_user = 2131689784;
    public static int deleted_success = 2131689785;
    public static int deletion_notice = 2131689786;
    public static int download_address_error = 2131689799;
    public static int download_completed = 2131689801;
    public static int download_failed = 2131689803;
    public static int edit_label = 2131689810;
    public static int edit_product = 2131689811;
    public static int enable_system_permissions = 2131689821;
    public static int end_date = 2131689822;
    public static int end_greater_than_Execl = 2131689823;
    public static int end_greater_than_start = 2131689824;
    public static int enter_a_valid_mobile_phone = 2131689827;
    public static int enter_area = 2131689829;
    public static int enter_attribute_name = 2131689830;
    public static int enter_barcode = 2131689831;
    public static int enter_comment = 2131689835;
    public static int enter_manu = 2131689848;
    public static int enter_manuaddress = 2131689849;
    public static int enter_name = 2131689851;
    public static int enter_price = 2131689862;
    public static int enter_standard = 2131689867;
    public static int enter_trademark = 2131689875;
    public static int enter_unit = 2131689876;
    public static int excel_copied_locally = 2131689893;
    public static int excel_did_not_read_the_data = 2131689896;
    public static int execl_data_cannot_be_empty = 2131689905;
    public static int file_format_requirements_text = 2131689926;
    public static int font_download = 2131689935;
    public static int goods = 2131689953;
    public static int goods_list = 2131689955;
    public static int have_read_the_deletion_notice = 2131689970;
    public static int identify_goods_code = 2131689985;
    public static int import_help = 2131689990;
    public static int insert_barcode = 2131690002;
    public static int insert_qrcode = 2131690003;
    public static int insert_text = 2131690004;
    public static int interesting_border = 2131690007;
    public static int language = 2131690027;
    public static int list_screen = 2131690036;
    public static int list_select = 2131690037;
    public static int loading = 2131690039;
    public static int local_template = 2131690042;
    public static int loginlogin = 2131690057;
    public static int logout = 2131690834;
    public static int m_edit = 2131690145;
    public static int m_new = 2131690146;
    public static int mcomment = 2131690184;
    public static int modify_print_quantity_title = 2131690196;
    public static int modify_product_information = 2131690197;
    public static int multiple_choice = 2131690240;
    public static int network_connection_error = 2131690259;
    public static int new_blank_template = 2131690263;
    public static int new_category = 2131690264;
    public static int no = 2131690283;
    public static int no_installation_permission = 2131690288;
    public static int open_app_all_files_access_permission = 2131690322;
    public static int ordinary_frame = 2131690329;
    public static int page = 2131690334;
    public static int password_cannot_be_empty = 2131690340;
    public static int password_length_must_be_greater_than_6 = 2131690341;
    public static int passwords_are_not_the_same_twice = 2131690343;
    public static int please_get_the_verification_code = 2131690371;
    public static int please_login_number = 2131690372;
    public static int please_select_product_first = 2131690377;
    public static int press_adjust_their_order = 2131690462;
    public static int press_again_to_exit_the_program = 2131690463;
    public static int price_range = 2131690465;
    public static int print_action_add = 2131690467;
    public static int print_action_quantity = 2131690468;
    public static int print_action_scan = 2131690469;
    public static int print_action_template = 2131690470;
    public static int print_direction = 2131690473;
    public static int printer_not_connected = 2131690495;
    public static int product_code = 2131690501;
    public static int product_import_help = 2131690503;
    public static int product_style = 2131690506;
    public static int read_and_agree_deletion_notice = 2131690520;
    public static int reading_the_complete_user_agreement_and_privacy_policy1 = 2131690524;
    public static int registration_failed = 2131690533;
    public static int request_deletion = 2131690544;
    public static int reset = 2131690546;
    public static int save = 2131690560;
    public static int save_and_print = 2131690561;
    public static int save_and_use = 2131690562;
    public static int save_goods = 2131690569;
    public static int scan_code_product = 2131690577;
    public static int search_for_product_name_barcode = 2131690584;
    public static int select_attribute_name = 2131690591;
    public static int select_begin_date = 2131690592;
    public static int select_end_date = 2131690595;
    public static int select_execl = 2131690598;
    public static int sharing_template = 2131690620;
    public static int single_choice = 2131690624;
    public static int start_activity_agreement = 2131690639;
    public static int start_greater_than_0 = 2131690640;
    public static int start_greater_than_Execl = 2131690641;
    public static int the_last_page = 2131690722;
    public static int tips = 2131690736;
    public static int to_connect = 2131690742;
    public static int today = 2131690745;
    public static int use_goods = 2131690835;
    public static int user_list = 2131690776;
    public static int user_name_phone_email = 2131690780;
    public static int view_template = 2131690799;
    public static int vip_center = 2131690801;
    public static int wechat_auth_failed_try_again = 2131690814;
    public static int you_can_add_up_to_7_commonly_used_functions = 2131690829;
    public static int you_haven_t_opened_vip_membership_yet = 2131690830;
    public static int you_will_be_requesting_a_permanent_deletion_of_your_account_so_please_proceed_with_caution = 2131690831;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131755018;
    public static int AppTheme_NoActionBar = 2131755019;
    public static int CommonBottomDialogStyle = 2131755291;
    public static int Line = 2131755301;
    public static int MyDialog = 2131755321;
    public static int MyDialog1 = 2131755322;
    public static int ScreenBG = 2131755356;
    public static int ScreenButton = 2131755357;
    public static int ScreenEditText = 2131755358;
    public static int ScreenNext = 2131755359;
    public static int ScreenTitle = 2131755360;
    public static int activity_login_et_bg = 2131756061;
    public static int activity_start_logo = 2131756066;
    public static int item_screen_bg = 2131756100;
    public static int item_screen_text = 2131756101;
    public static int item_screen_value = 2131756102;
    public static int select_context = 2131756106;
    public static int select_del = 2131756107;
    public static int select_icon = 2131756108;
    public static int select_item = 2131756109;
  }

  public static final class styleable {
    private styleable() {}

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
    public static int CloseEditText_cursor = 0;
    public static int CloseEditText_delete_height = 1;
    public static int CloseEditText_delete_padding = 2;
    public static int CloseEditText_delete_width = 3;
    public static int CloseEditText_delete_x = 4;
    public static int CloseEditText_delete_y = 5;
    public static int CloseEditText_ic_delete = 6;
    public static int CloseEditText_ic_left_click = 7;
    public static int CloseEditText_ic_left_unclick = 8;
    public static int CloseEditText_left_height = 9;
    public static int CloseEditText_left_width = 10;
    public static int CloseEditText_left_x = 11;
    public static int CloseEditText_left_y = 12;
    public static int CloseEditText_lineColor_click = 13;
    public static int CloseEditText_lineColor_unclick = 14;
    public static int CloseEditText_linePosition = 15;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 2131886080;
    public static int locales_config = 2131886081;
    public static int network_security_config = 2131886082;
  }
}
