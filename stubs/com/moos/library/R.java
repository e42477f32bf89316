// Stand-in for CircleProgressView by MoosPan (not served by any registry): its R, with the one resource the app
// reads from it (the string "available", defined by the app's res; id as the app's R.java pins it).
package com.moos.library;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int available = 2131689586;
  }
}
