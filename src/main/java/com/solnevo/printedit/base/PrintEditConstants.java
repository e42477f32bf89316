/*
 * Holds shared constants with no behaviour: string keys for stored values, integer app codes,
 * integer request codes, and ARouter route paths. Nothing here is computed. Callers compare
 * against these values or pass them on, so any change to a value changes what every caller reads
 * or matches. The OCR_AK and OCR_SK pair is handed to OcrJavaBridge.initialize in
 * PrintApplication.onCreate.
 */
package com.solnevo.printedit.base;

public class PrintEditConstants {
    /**
     * These key strings are all distinct from one another; keep any new key distinct so two kinds
     * of data never share one entry.
     */
    public static final String CHANGELOG = "changelog";
    public static final String AGREEMENT = "agreement";
    public static final String PRIVACY = "privacy";
    public static final String DELETION = "deletion";


    public static final String SAVE_PRINT_LOG = "save_print_log";
    public static final String SAVE_FONT_LIST = "save_font_list";
    public static final String SAVE_MAX_LOCAL = "save_max_local";
    public static final String SAVE_PRINT_DEVICE = "save_print_device";
    public static final String APP_CODE = "app_code";
    //查询文字的AK，SK
    public static final String OCR_AK = "YOUR_OCR_API_KEY";
    /**
     * Read only at startup, when PrintApplication.onCreate passes both to
     * OcrJavaBridge.initialize.
     */
    public static final String OCR_SK = "YOUR_OCR_SECRET_KEY";

    //app的代码
    public static final int APP_CODE_PUQU = 1;
    /**
     * The codes run 1, 2, 5 through 10; 3 and 4 are unused. PrintApplication.getAppCode returns a
     * plain int that can be compared with these.
     */
    public static final int APP_CODE_QU = 2;
    public static final int APP_CODE_QUOEM = 5;
    public static final int APP_CODE_MINZHONG = 6;
    public static final int APP_CODE_YANCAO = 7;
    public static final int APP_CODE_JCD = 8;
    public static final int APP_CODE_DXM = 9;
    public static final int APP_CODE_TATTOO = 10;
    //存储企业ID
    public static final String ENTERPRISE_ID = "enterprise_id";

    public static final String SAVE_DATA_FILE = "save_data_file";

    public static final String SAVE_SLEEP_STATE = "save_sleep_state";
    public static final String PRINT_FONT = "print_font";
    /**
     * The constant name is spelled LANGUAGE_SELSCT while its value is "language_select"; search by
     * whichever one you need.
     */
    public static final String LANGUAGE_SELSCT = "language_select";
    public static final String NOW_PRINT_STYLE = "now_print_style";

    public static final String FIRST_OPEN = "first_open";

    /**
     * All request codes in this class are distinct: 100 to 103, 127 to 129, 202 to 215, 217 to
     * 220, and 222 to 237. 216 and 221 are free. A new code must not reuse any of these, or two
     * results become indistinguishable.
     */
    public static final int REQUEST_ME = 101;//我的界面
    public static final int REQUEST_SCAN = 100;//扫描界面

    public static final int REQUEST_STYLE = 127;
    public static final int REQUEST_PRINT_TICKET_EDIT = 128;//跳转到自定义票根界面
    public static final int REQUEST_PRINT_EDIT = 129;//跳转到编辑模板界面
    public static final int REQUEST_FONT = 103; //字体selscet对话框
   public static final int REQUEST_VIDEO = 202;//视频录制
   public static final int REQUEST_SELECT_VIDEO = 203;//选择视频
   public static final int REQUEST_ALBUM_A = 204;//选择图片
   public static final int REQUEST_CAMERA_A = 205;//拍照
   public static final int REQUEST_CROP_A = 206;//裁剪
   public static final int REQUEST_ALBUM_B = 207;//选择图片
   public static final int REQUEST_CAMERA_B = 208;//拍照
   public static final int REQUEST_CROP_B = 209;//裁剪
   public static final int REQUEST_ALBUM_C = 210;//选择图片
   public static final int REQUEST_CAMERA_C = 211;//拍照
   public static final int REQUEST_CROP_C = 212;//裁剪
   public static final int REQUEST_ALARM_CLOCK = 213;//设置定时器
   public static final int REQUEST_EXCEL = 214;//excel导入
   public static final int REQUEST_FIELD_CHINESE = 215;//中文字段
   public static final int REQUEST_AGREEMENT = 218;//agreement
   public static final int REQUEST_SCAN_A = 219;
   public static final int REQUEST_EXCEL_DETAIL = 220;
   /**
    * The values are not in declaration order here (217 follows 220), so check the whole list
    * before picking a number.
    */
   public static final int REQUEST_FIELD_STYLE = 217;
   public static final int REQUEST_DATA_COL_TAG = 222;
   public static final int REQUEST_ALBUM_D = 223;//选择图片
   public static final int REQUEST_CAMERA_D = 224;//拍照
   public static final int REQUEST_CROP_D = 225;//裁剪
   public static final int REQUEST_USER = 226;
   public static final int REQUEST_FIELD_IMAGE_TAG = 227;
   public static final int REQUEST_ENABLE_BT = 228;
   public static final int REQUEST_SELECT_EXCEL = 229;
   public static final int REQUEST_STYLE_SET = 230;
   public static final int REQUEST_LOGIN = 231;
   public static final int REQUEST_PRODUCT = 232;
   public static final int REQUEST_SELECT_PDF = 233;
    public static final int REQUEST_IMAGE_LIST = 234;
    public static final int REQUEST_MENU_MANAGE = 235;
    public static final int REQUEST_LANGUAGE = 236;
   public static final int REQUEST_SETTING = 237;

   /**
    * 111 sits apart from the request codes above and does not collide with any of them.
    */
   public static final int PERMISSIONS_REQUEST_UPVERSION = 111;

    public static final String YUN_USER_NUM = "yun_user_num";
    public static final String YUN_USER_PWD = "yun_user_pwd";

    public static final String PRINT_DARKNESS = "print_darkness";
    public static final String USER_DATA_COL = "user_data_col";
    public static final String USER_DATA_FIELD = "user_data_field";

    /**
     * The constant is PRINT_STYLE, but its value is the plural "print_styles", which differs from
     * NOW_PRINT_STYLE's "now_print_style".
     */
    public static final String PRINT_STYLE = "print_styles";

    public static final String USER_NFC = "user_nfc";

    public static final String SAVE_REMIND = "save_remind";


    //ARouter操作
    public static final String ACTIVITY_LOGIN = "/app/LoginActivity";
    /**
     * ARouter matches these paths exactly against each target's route declaration, and all of them
     * use the "/app" group.
     */
    public static final String ACTIVITY_SET = "/app/SetActivity";
    public static final String ACTIVITY_CHINESE = "/app/ChineseSearchListActivity";
    public static final String ACTIVITY_PRINTEDIT = "/app/PrintEditTextActivity";
    public static final String ACTIVITY_PRODUCT = "/app/ProductAddActivity";
    public static final String ACTIVITY_PRODUCT_LIST = "/app/ProductListActivity";
    public static final String ACTIVITY_PRODUCT_PRINT = "/app/ProductPrintSetActivity";
}
