/*
 * Maps this module's layouts to their data-binding classes for the androidx data-binding runtime,
 * and maps view tags and property ids back to layout ids and names. A static SparseIntArray turns
 * each R.layout id into a small local constant. getDataBinder switches on that constant, checks
 * the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to an R.layout id;
 * convertBrIdToString turns a numeric property id into its name; collectDependencies returns the
 * mappers of the libraries this module builds on. Each table is filled once in a static
 * initializer and only read afterwards.
 */
package com.alsafen.print;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.databinding.ActivityAboutBindingImpl;
import com.alsafen.print.databinding.ActivityAgreementBindingImpl;
import com.alsafen.print.databinding.ActivityBindPhoneBindingImpl;
import com.alsafen.print.databinding.ActivityChineseSearchBindingImpl;
import com.alsafen.print.databinding.ActivityLoginBindingImpl;
import com.alsafen.print.databinding.ActivityMenuManageBindingImpl;
import com.alsafen.print.databinding.ActivityNumRegisterBindingImpl;
import com.alsafen.print.databinding.ActivityPrintEdittextBindingImpl;
import com.alsafen.print.databinding.ActivityProductExeclHelpBindingImpl;
import com.alsafen.print.databinding.ActivityProductListBindingImpl;
import com.alsafen.print.databinding.ActivityProductTypeListBindingImpl;
import com.alsafen.print.databinding.ActivityPropertiesBindingImpl;
import com.alsafen.print.databinding.ActivityRegisterBindingImpl;
import com.alsafen.print.databinding.ActivitySetPasswordBindingImpl;
import com.alsafen.print.databinding.ActivityStartBindingImpl;
import com.alsafen.print.databinding.ActivityUserBindingImpl;
import com.alsafen.print.databinding.ActivityUserListBindingImpl;
import com.alsafen.print.databinding.ActivityVipBindingImpl;
import com.alsafen.print.databinding.DialogAgreementBindingImpl;
import com.alsafen.print.databinding.ItemChinese1BindingImpl;
import com.alsafen.print.databinding.ItemChinese2BindingImpl;
import com.alsafen.print.databinding.ItemChineseBindingImpl;
import com.alsafen.print.databinding.ItemHomeMenuBindingImpl;
import com.alsafen.print.databinding.ItemOftenMenuBindingImpl;
import com.alsafen.print.databinding.ItemProductBindingImpl;
import com.alsafen.print.databinding.ItemPropertiesBindingImpl;
import com.alsafen.print.databinding.ItemUserBindingImpl;
import com.alsafen.print.databinding.ItemProductPrintBindingImpl;
import com.alsafen.print.databinding.ActivityMain1BindingImpl;
import com.alsafen.print.databinding.FragmentHomeBindingImpl;
import com.alsafen.print.databinding.ActivityProductPrintSetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must stay in step for each layout: INTERNAL_LAYOUT_ID_LOOKUP, the switch in
 * getDataBinder, and InnerLayoutIdLookup. A layout added to only some of them makes getDataBinder
 * return null or getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers are used only as switch labels and SparseIntArray values. Each must be
   * distinct and greater than zero, because a lookup miss returns 0 and getDataBinder treats
   * anything not above zero as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENT = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 3;

  private static final int LAYOUT_ACTIVITYCHINESESEARCH = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMENUMANAGE = 6;

  private static final int LAYOUT_ACTIVITYNUMREGISTER = 7;

  private static final int LAYOUT_ACTIVITYPRINTEDITTEXT = 8;

  private static final int LAYOUT_ACTIVITYPRODUCTEXECLHELP = 9;

  private static final int LAYOUT_ACTIVITYPRODUCTLIST = 10;

  private static final int LAYOUT_ACTIVITYPRODUCTTYPELIST = 11;

  private static final int LAYOUT_ACTIVITYPROPERTIES = 12;

  private static final int LAYOUT_ACTIVITYREGISTER = 13;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYSTART = 15;

  private static final int LAYOUT_ACTIVITYUSER = 16;

  private static final int LAYOUT_ACTIVITYUSERLIST = 17;

  private static final int LAYOUT_ACTIVITYVIP = 18;

  private static final int LAYOUT_DIALOGAGREEMENT = 19;

  private static final int LAYOUT_ITEMCHINESE = 20;

  private static final int LAYOUT_ITEMCHINESE1 = 21;

  private static final int LAYOUT_ITEMCHINESE2 = 22;

  private static final int LAYOUT_ITEMHOMEMENU = 23;

  private static final int LAYOUT_ITEMOFTENMENU = 24;

  private static final int LAYOUT_ITEMPRODUCT = 25;

  private static final int LAYOUT_ITEMPROPERTIES = 26;

  private static final int LAYOUT_ITEMUSER = 27;







  /**
   * These four numbers are out of sequence (35, 28, 33, 31), which is harmless as long as they
   * stay distinct and positive. A new layout needs a value not already taken, such as 29, 30, 32,
   * 34 or anything above 35.
   */
  private static final int LAYOUT_ITEMPRODUCTPRINT = 35;
  private static final int LAYOUT_ACTIVITYMAIN1 = 28;
  private static final int LAYOUT_FRAGMENTHOME = 33;
  private static final int LAYOUT_ACTIVITYPRODUCTPRINTSET = 31;

  /**
   * Keyed by R.layout id, with the local number as value; get returns 0 for any id not put here.
   * The 27 is only an initial capacity, and the array grows as the 31 entries below are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Pairs each R.layout id with its local number. A layout left out here is never reached by the
    // switch, so getDataBinder returns null for it even if a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chinese_search, LAYOUT_ACTIVITYCHINESESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_manage, LAYOUT_ACTIVITYMENUMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_num_register, LAYOUT_ACTIVITYNUMREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_edittext, LAYOUT_ACTIVITYPRINTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_execl_help, LAYOUT_ACTIVITYPRODUCTEXECLHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_list, LAYOUT_ACTIVITYPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_type_list, LAYOUT_ACTIVITYPRODUCTTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_properties, LAYOUT_ACTIVITYPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_list, LAYOUT_ACTIVITYUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chinese, LAYOUT_ITEMCHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chinese1, LAYOUT_ITEMCHINESE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chinese2, LAYOUT_ITEMCHINESE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_menu, LAYOUT_ITEMHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_often_menu, LAYOUT_ITEMOFTENMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_properties, LAYOUT_ITEMPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_print, LAYOUT_ITEMPRODUCTPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main1, LAYOUT_ACTIVITYMAIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_print_set, LAYOUT_ACTIVITYPRODUCTPRINTSET);
  }

  /**
   * Builds the binding for a single root view. It returns null for layouts this module does not
   * know, so the caller can fall back to another mapper, and it throws when the layout is known
   * but the view's tag does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss gives 0, which skips the whole block and ends at the final return null. For example,
    // a layout id from a library module is not in this table and yields null here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only proof that the view was inflated from the expected layout. A known
      // layout whose root view has no tag is an error, not a miss, so it throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact literal and either constructs that binding or
      // throws IllegalArgumentException naming the layout and the tag received. Example:
      // R.layout.activity_login maps to 5, which selects LAYOUT_ACTIVITYLOGIN; tag
      // "layout/activity_login_0" returns a new ActivityLoginBindingImpl, while any other tag,
      // such as "layout/activity_login_1", throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // comparison and reaches the throw instead of causing a cast error.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGREEMENT: {
          if ("layout/activity_agreement_0".equals(tag)) {
            return new ActivityAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHINESESEARCH: {
          if ("layout/activity_chinese_search_0".equals(tag)) {
            return new ActivityChineseSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chinese_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENUMANAGE: {
          if ("layout/activity_menu_manage_0".equals(tag)) {
            return new ActivityMenuManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNUMREGISTER: {
          if ("layout/activity_num_register_0".equals(tag)) {
            return new ActivityNumRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_num_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTEDITTEXT: {
          if ("layout/activity_print_edittext_0".equals(tag)) {
            return new ActivityPrintEdittextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTEXECLHELP: {
          if ("layout/activity_product_execl_help_0".equals(tag)) {
            return new ActivityProductExeclHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_execl_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTLIST: {
          if ("layout/activity_product_list_0".equals(tag)) {
            return new ActivityProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTTYPELIST: {
          if ("layout/activity_product_type_list_0".equals(tag)) {
            return new ActivityProductTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROPERTIES: {
          if ("layout/activity_properties_0".equals(tag)) {
            return new ActivityPropertiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_properties is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLIST: {
          if ("layout/activity_user_list_0".equals(tag)) {
            return new ActivityUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENT: {
          if ("layout/dialog_agreement_0".equals(tag)) {
            return new DialogAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHINESE: {
          if ("layout/item_chinese_0".equals(tag)) {
            return new ItemChineseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chinese is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHINESE1: {
          if ("layout/item_chinese1_0".equals(tag)) {
            return new ItemChinese1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chinese1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHINESE2: {
          if ("layout/item_chinese2_0".equals(tag)) {
            return new ItemChinese2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chinese2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMENU: {
          if ("layout/item_home_menu_0".equals(tag)) {
            return new ItemHomeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFTENMENU: {
          if ("layout/item_often_menu_0".equals(tag)) {
            return new ItemOftenMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_often_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROPERTIES: {
          if ("layout/item_properties_0".equals(tag)) {
            return new ItemPropertiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_properties is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSER: {
          if ("layout/item_user_0".equals(tag)) {
            return new ItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
        }
        // The last four cases follow the others in source order only; since every label is a
        // distinct constant, case order has no effect on which binding is built.
        case  LAYOUT_ITEMPRODUCTPRINT: {
          if ("layout/item_product_print_0".equals(tag)) {
            return new ItemProductPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN1: {
          if ("layout/activity_main1_0".equals(tag)) {
            return new ActivityMain1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTPRINTSET: {
          if ("layout/activity_product_print_set_0".equals(tag)) {
            return new ActivityProductPrintSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_print_set is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local number is not above zero, that is, for a layout id missing from
    // INTERNAL_LAYOUT_ID_LOOKUP. Every mapped number has a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null. For a known layout it still requires a
   * tag on the first view, throwing if that tag is absent. Otherwise it returns null in every
   * case, because no case here builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to an R.layout id. Both a null tag and an unknown tag give 0;
   * for example, "layout/item_user_0" gives R.layout.item_user.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup.sKeys triggers that nested class's static initializer. Under
    // Java class-init rules, the hash map is therefore built on the first call to getLayoutId
    // rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, so the null check must come before unboxing; returning tmpVal
    // directly for an unknown tag would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a numeric property id into its name using InnerBrLookup. An id outside 0 to 52 is
   * absent from the SparseArray, so the result is null; for example, 38 gives "printQty" and 0
   * gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one mapper per dependency, so the runtime can
   * resolve layouts and ids that belong to other modules. The initial capacity of 6 equals the
   * number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The androidx base-adapters mapper is listed alongside the library mappers that follow. Each
    // entry is a fresh instance, and nothing in this method caches them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.moos.library.DataBinderMapperImpl());
    result.add(new com.solnevo.base.DataBinderMapperImpl());
    result.add(new com.solnevo.print.DataBinderMapperImpl());
    result.add(new com.solnevo.printedit.DataBinderMapperImpl());
    result.add(new com.solnevo.progress.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-id names. It is loaded on the first convertBrIdToString call, and its
   * ids run contiguously from 0 to 52, which matches the capacity of 53.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(53);

    static {
      // Id 0 is reserved for "_all"; ids 1 to 52 follow the property names in sorted order, so
      // inserting a name shifts the number of every name after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "activityType");
      sKeys.put(3, "area");
      sKeys.put(4, "backgroundPhoto");
      sKeys.put(5, "cateName");
      sKeys.put(6, "check");
      sKeys.put(7, "chiceimg");
      sKeys.put(8, "code");
      sKeys.put(9, "comment");
      sKeys.put(10, "darkness");
      sKeys.put(11, "darkness1");
      sKeys.put(12, "dataFile");
      sKeys.put(13, "delType");
      sKeys.put(14, "direction");
      sKeys.put(15, "folderName");
      sKeys.put(16, "goodsType");
      sKeys.put(17, "h");
      sKeys.put(18, "horizontalOffset");
      sKeys.put(19, "isCheck");
      sKeys.put(20, "isChoice");
      sKeys.put(21, "isExcelContent");
      sKeys.put(22, "isMain");
      sKeys.put(23, "isNum");
      sKeys.put(24, "isScaleLock");
      sKeys.put(25, "isSelect");
      sKeys.put(26, "isSleepState");
      sKeys.put(27, "listQty");
      sKeys.put(28, "manuName");
      sKeys.put(29, "mirrorDirection");
      sKeys.put(30, "mirrorOffset");
      sKeys.put(31, "model");
      sKeys.put(32, "page");
      sKeys.put(33, "paperType");
      sKeys.put(34, "priceBegin");
      sKeys.put(35, "priceEnd");
      sKeys.put(36, "printNum");
      sKeys.put(37, "printPage");
      sKeys.put(38, "printQty");
      sKeys.put(39, "productType");
      sKeys.put(40, "punit");
      sKeys.put(41, "sort");
      sKeys.put(42, "sortmethod");
      sKeys.put(43, "spec");
      sKeys.put(44, "speed");
      sKeys.put(45, "statue");
      sKeys.put(46, "tailDirection");
      sKeys.put(47, "tailOffset");
      sKeys.put(48, "trademark");
      sKeys.put(49, "type");
      sKeys.put(50, "verticalOffset");
      sKeys.put(51, "w");
      sKeys.put(52, "where");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. Its keys are the same literals the
   * switch in getDataBinder compares against. The 27 is only an initial capacity; the HashMap
   * resizes as the 31 entries are put.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key must match its switch literal character for character, including the "layout/"
      // prefix and the "_0" suffix. Otherwise getLayoutId returns 0 for a tag that getDataBinder
      // accepts.
      sKeys.put("layout/activity_about_0", com.alsafen.print.R.layout.activity_about);
      sKeys.put("layout/activity_agreement_0", com.alsafen.print.R.layout.activity_agreement);
      sKeys.put("layout/activity_bind_phone_0", com.alsafen.print.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_chinese_search_0", com.alsafen.print.R.layout.activity_chinese_search);
      sKeys.put("layout/activity_login_0", com.alsafen.print.R.layout.activity_login);
      sKeys.put("layout/activity_menu_manage_0", com.alsafen.print.R.layout.activity_menu_manage);
      sKeys.put("layout/activity_num_register_0", com.alsafen.print.R.layout.activity_num_register);
      sKeys.put("layout/activity_print_edittext_0", com.alsafen.print.R.layout.activity_print_edittext);
      sKeys.put("layout/activity_product_execl_help_0", com.alsafen.print.R.layout.activity_product_execl_help);
      sKeys.put("layout/activity_product_list_0", com.alsafen.print.R.layout.activity_product_list);
      sKeys.put("layout/activity_product_type_list_0", com.alsafen.print.R.layout.activity_product_type_list);
      sKeys.put("layout/activity_properties_0", com.alsafen.print.R.layout.activity_properties);
      sKeys.put("layout/activity_register_0", com.alsafen.print.R.layout.activity_register);
      sKeys.put("layout/activity_set_password_0", com.alsafen.print.R.layout.activity_set_password);
      sKeys.put("layout/activity_start_0", com.alsafen.print.R.layout.activity_start);
      sKeys.put("layout/activity_user_0", com.alsafen.print.R.layout.activity_user);
      sKeys.put("layout/activity_user_list_0", com.alsafen.print.R.layout.activity_user_list);
      sKeys.put("layout/activity_vip_0", com.alsafen.print.R.layout.activity_vip);
      sKeys.put("layout/dialog_agreement_0", com.alsafen.print.R.layout.dialog_agreement);
      sKeys.put("layout/item_chinese_0", com.alsafen.print.R.layout.item_chinese);
      sKeys.put("layout/item_chinese1_0", com.alsafen.print.R.layout.item_chinese1);
      sKeys.put("layout/item_chinese2_0", com.alsafen.print.R.layout.item_chinese2);
      sKeys.put("layout/item_home_menu_0", com.alsafen.print.R.layout.item_home_menu);
      sKeys.put("layout/item_often_menu_0", com.alsafen.print.R.layout.item_often_menu);
      sKeys.put("layout/item_product_0", com.alsafen.print.R.layout.item_product);
      sKeys.put("layout/item_properties_0", com.alsafen.print.R.layout.item_properties);
      sKeys.put("layout/item_user_0", com.alsafen.print.R.layout.item_user);
      // The last four entries mirror the four out-of-sequence layouts above; here the order does
      // not matter either, because the HashMap is keyed only by the tag string.
      sKeys.put("layout/item_product_print_0", com.alsafen.print.R.layout.item_product_print);
      sKeys.put("layout/activity_main1_0", com.alsafen.print.R.layout.activity_main1);
      sKeys.put("layout/fragment_home_0", com.alsafen.print.R.layout.fragment_home);
      sKeys.put("layout/activity_product_print_set_0", com.alsafen.print.R.layout.activity_product_print_set);
    }
  }
}
