/*
 * Holds a fixed table of int ids, one for each property name, so that code can name a property by
 * number. The ids run from 0 to 57 with no gaps and no repeats. From 1 to 52 they follow the
 * alphabetical order of the names, and 53 to 57 form a second group that is alphabetical on its
 * own.
 */
package com.solnevo.printedit;

public class BR {
  /**
   * Only _all has id 0; every named property gets a positive id.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int activityType = 2;

  public static final int area = 3;

  public static final int backgroundPhoto = 4;

  public static final int cateName = 5;

  public static final int check = 6;

  public static final int chiceimg = 7;

  public static final int code = 8;

  public static final int comment = 9;

  public static final int darkness = 10;

  /**
   * A separate name from darkness, with its own id one higher.
   */
  public static final int darkness1 = 11;

  public static final int dataFile = 12;

  public static final int delType = 13;

  public static final int direction = 14;

  public static final int folderName = 15;

  public static final int goodsType = 16;

  public static final int h = 17;

  public static final int horizontalOffset = 18;

  public static final int isCheck = 19;

  public static final int isChoice = 20;

  public static final int isExcelContent = 21;

  public static final int isMain = 22;

  public static final int isNum = 23;

  public static final int isScaleLock = 24;

  public static final int isSelect = 25;

  public static final int isSleepState = 26;

  public static final int listQty = 27;

  public static final int manuName = 28;

  public static final int mirrorDirection = 29;

  public static final int mirrorOffset = 30;

  public static final int model = 31;

  public static final int page = 32;

  public static final int paperType = 33;

  public static final int priceBegin = 34;

  public static final int priceEnd = 35;

  public static final int printNum = 36;

  public static final int printPage = 37;

  public static final int printQty = 38;

  public static final int productType = 39;

  public static final int punit = 40;

  public static final int sort = 41;

  public static final int sortmethod = 42;

  public static final int spec = 43;

  public static final int speed = 44;

  public static final int statue = 45;

  public static final int tailDirection = 46;

  public static final int tailOffset = 47;

  public static final int trademark = 48;

  public static final int type = 49;

  public static final int verticalOffset = 50;

  public static final int w = 51;

  public static final int where = 52;

  /**
   * The alphabetical order starts over here at close, so an id cannot be worked out from where a
   * name would sort; use the values as written.
   */
  public static final int close = 53;

  public static final int img = 54;

  public static final int language = 55;

  public static final int out = 56;

  /**
   * Highest id in the table; a new name would need a value not used above.
   */
  public static final int sound = 57;
}
