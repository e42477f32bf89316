/*
 * Shared request code and storage subdirectory paths.
 */
package com.solnevo.base.base;

public class BaseConstants {

    public static final int REQUEST_CROP_A = 206;
    /**
     * Each path starts and ends with a slash, so it can be appended to a base directory and
     * followed directly by a file name.
     */
    public static final String TEMP_PATH = "/pqprint/temp/";
    public static final String IMAGE_PATH = "/pqprint/image/";
    public static final String VIDEO_PATH = "/pqprint/video/";
    public static final String PDF_PATH = "/pqprint/pfd/";
    public static final String EXCEL_PATH = "/pqprint/excel/";
    public  static  final String TRANSIENT_PATH = "/pqprint/transient/";
    public static final String CRASH_PATH = "/pqprint/crash/";

}
