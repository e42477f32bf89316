package com.pelmeria.locktableview;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int et_num = 2131230935;
    public static int lock_linearlayout = 2131231132;
    public static int select_num_linearlayout = 2131231344;
    public static int tv_add = 2131231461;
    public static int tv_cut = 2131231485;
  }

  public static final class layout {
    private layout() {}

    public static int select_num_item = 2131427566;
  }
}
