/*
 * Shared integer codes and string keys used by the print SDK. They cover label and ticket template
 * kinds, ticket section numbers, connection and print status codes, element type codes and fixed
 * key names. The status codes and element type codes share the range 110 to 121: for example,
 * CONNECT_FAILED and TEXTTYPE are both 111, and PRINT_COMPLETED and IMAGETYPE are both 114. Code
 * that switches on one of these integers has to know from context which group it is reading.
 */
package com.solnevo.sdk.Base;

/**
 * 打印常量
 */

public class PrintConstants {

    /**
     * 1001 and 1002 are the only template kind codes here and differ from each other, so a check
     * against either one decides the kind.
     */
    public static final int LABEL_TYPE = 1001;

    public static final String TYPEFACE = "typeface";
    public static final int TICKET_TYPE = 1002;
    /**
     * The ticket style and section codes are small values from 2 to 7 and 100. They do not collide
     * with each other, but they are a separate numbering from the 1xx status and element codes
     * below.
     */
    public static final int TICKET_STYLE = 100;
    public static final int TICKET_TOP_STYLE = 5;
    public static final int TICKET_BOTTOM_STYLE = 7;
    public static final int TICKET_TOP_FIELD = 2;
    public static final int TICKET_BOTTOM_FIELD = 4;
    public static final int TICKET_LIST_FIELD = 3;
    public static final int TICKET_LIST_CONTEXT = 6;
    public static final int REQUEST_ENABLE_BT = 1;

    //打印状态
    public static final int CONNECT_SUCCESS = 110;
    public static final int CONNECT_FAILED = 111;
    public static final int CONNECT_CLOSED = 112;
    public static final int CONNECT_CONNECTION = 113;
    public static final int PRINT_STATE = 115;
    public static final int PRINT_COMPLETED = 114;
    public static final int PRINT_PROGRESS = 116;
    public static final int PRINT_CANCEL = 120;
    public static final int PRINT_ERR = 121;
    public static final int DEVICE_STATE = 117;
    public static final int DEVICE_DETAIL = 118;
    public static final int DEVICE_WARNING = 119;
    /**
     * The element type codes are not contiguous: 103, 104 and 106 to 110 are unused, and SHAPETYPE
     * jumps to 210. Range checks such as "between 101 and 124" would wrongly include the gaps and
     * would also leave SHAPETYPE out.
     */
    public static final int SEQUENCETYPE = 101;
    public static final int QETYPE2 = 113;
    public static final int SHEETCELLTYPE = 102;
    public static final int QETYPE1 = 112;
    public static final int TEXTTYPE = 111;//文本
    public static final int IMAGETYPE = 114;//图片
    public static final int LOGOTYPE = 115;//logo
    public static final int SHEETTYPE = 117;
    public static final int LINETYPE = 116;
    public static final int FIELDTEXTTYPE = 118;
    public static final int FRAMETYPE = 105;
    public static final int SHAPETYPE = 210;
    public static final int FIELDQR1TYPE = 119;
    public static final int FIELDQR2TYPE = 122;
    public static final int FIELDIMAGETYPE = 120;
    public static final int TIMETYPE = 123;
    public static final int ARCTEXTTYPE = 124;
    public static final int YUNIMAGETYPE = 121;
    /**
     * From here on the values are String keys; lookups match the literal text, so renaming a field
     * is harmless but changing its string changes the key.
     */
    public static final String PASTEBOARD_OPEN = "pasteboard_open";
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_MAC = "device_mac";
    public static final String USER_NUM = "user_num";
    public static final String USER_ID = "user_id";
    public static final String USER_PWD = "user_pwd";
    public static final String USER_SAVE = "user_save";
    public static final String FIRST_OPEN = "first_open";
    /**
     * The path starts and ends with '/', so a file name can be appended directly, while a base
     * directory that also ends in '/' gives a doubled separator.
     */
    public static final String FONT_PATH = "/pqprint/font/";
    public static final String DEVICE_TYPE_NAME = "device_type_name";
    public static final String DEVICE_IMAGE = "device_image";
    public static final String HOME_VALUE = "home_value";
    public static final String DEVICE_SET = "device_set";

}
