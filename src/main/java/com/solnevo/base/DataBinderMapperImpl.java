/*
 * Maps a layout resource id and the tag on its root view to the matching binding class, for the
 * thirteen layouts of this module. The static block fills INTERNAL_LAYOUT_ID_LOOKUP from R.layout
 * ids to small local codes 1 to 13. getDataBinder looks up that code, checks the root view's tag
 * against the one string expected for that layout, and constructs the binding. getLayoutId goes
 * the other way, from tag string to resource id, through InnerLayoutIdLookup. collectDependencies
 * returns two more mappers, so layouts that this one does not know can be resolved by them.
 */
package com.solnevo.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.databinding.ActivityBarcodeScanningBindingImpl;
import com.solnevo.base.databinding.ActivityCaptureBindingImpl;
import com.solnevo.base.databinding.ActivityMyWebBindingImpl;
import com.solnevo.base.databinding.DialogBottomMenuBindingImpl;
import com.solnevo.base.databinding.DialogEditTextBindingImpl;
import com.solnevo.base.databinding.DialogGenericPopupBindingImpl;
import com.solnevo.base.databinding.DialogLoadingBindingImpl;
import com.solnevo.base.databinding.DialogPermissionBindingImpl;
import com.solnevo.base.databinding.DialogTextBindingImpl;
import com.solnevo.base.databinding.DialogTipBindingImpl;
import com.solnevo.base.databinding.FragmentMyWebBindingImpl;
import com.solnevo.base.databinding.ItemBottomMenuBindingImpl;
import com.solnevo.base.databinding.ViewTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so in
   * getDataBinder a 0 means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYBARCODESCANNING = 1;

  private static final int LAYOUT_ACTIVITYCAPTURE = 2;

  private static final int LAYOUT_ACTIVITYMYWEB = 3;

  private static final int LAYOUT_DIALOGBOTTOMMENU = 4;

  private static final int LAYOUT_DIALOGEDITTEXT = 5;

  private static final int LAYOUT_DIALOGGENERICPOPUP = 6;

  private static final int LAYOUT_DIALOGLOADING = 7;

  private static final int LAYOUT_DIALOGPERMISSION = 8;

  private static final int LAYOUT_DIALOGTEXT = 9;

  private static final int LAYOUT_DIALOGTIP = 10;

  private static final int LAYOUT_FRAGMENTMYWEB = 11;

  private static final int LAYOUT_ITEMBOTTOMMENU = 12;

  private static final int LAYOUT_VIEWTITLE = 13;

  /**
   * The capacity of 13 matches the number of layouts put into it by the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // A layout added here also needs a case in getDataBinder, or it falls through to null. It also
    // needs an entry in InnerLayoutIdLookup, or getLayoutId returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_barcode_scanning, LAYOUT_ACTIVITYBARCODESCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_web, LAYOUT_ACTIVITYMYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_menu, LAYOUT_DIALOGBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text, LAYOUT_DIALOGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_generic_popup, LAYOUT_DIALOGGENERICPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text, LAYOUT_DIALOGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_web, LAYOUT_FRAGMENTMYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_menu, LAYOUT_ITEMBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title, LAYOUT_VIEWTITLE);
  }

  /**
   * Returns null for any layoutId not in the lookup. For a known layout it requires a tag that
   * equals that layout's exact string, or it throws. Example: R.layout.dialog_tip maps to code 10,
   * and the tag "layout/dialog_tip_0" then yields a new DialogTipBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked once before the switch, so every known layout fails the same way when
      // its root view has no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBARCODESCANNING: {
          // Only this exact string is accepted. A view tagged for another layout reaches the throw
          // below instead of getting a binding of the wrong type.
          if ("layout/activity_barcode_scanning_0".equals(tag)) {
            return new ActivityBarcodeScanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode_scanning is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTURE: {
          if ("layout/activity_capture_0".equals(tag)) {
            return new ActivityCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWEB: {
          if ("layout/activity_my_web_0".equals(tag)) {
            return new ActivityMyWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_web is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMMENU: {
          if ("layout/dialog_bottom_menu_0".equals(tag)) {
            return new DialogBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTEXT: {
          if ("layout/dialog_edit_text_0".equals(tag)) {
            return new DialogEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENERICPOPUP: {
          if ("layout/dialog_generic_popup_0".equals(tag)) {
            return new DialogGenericPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generic_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXT: {
          if ("layout/dialog_text_0".equals(tag)) {
            return new DialogTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIP: {
          if ("layout/dialog_tip_0".equals(tag)) {
            return new DialogTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYWEB: {
          if ("layout/fragment_my_web_0".equals(tag)) {
            return new FragmentMyWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMMENU: {
          if ("layout/item_bottom_menu_0".equals(tag)) {
            return new ItemBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLE: {
          if ("layout/view_title_0".equals(tag)) {
            return new ViewTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, because each known case either returns or throws.
    return null;
  }

  /**
   * Handles a layout inflated as several root views, keyed on the first view's tag. The switch
   * lists no cases, so every input returns null. The one exception is a known layout whose first
   * view has no tag, which throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns here, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag string to R.layout id. Null and unknown tags both give 0. For example,
   * "layout/view_title_0" returns R.layout.view_title.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for an id. Only ids 0 and 1 have entries, and SparseArray.get gives
   * null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The capacity of 2 matches the two mappers added: the androidx base adapters mapper and the
   * com.solnevo.progress mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solnevo.progress.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds two names, which are all that convertBrIdToString can resolve.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Keys must equal the tag strings tested in getDataBinder. Because this is a nested class, the
   * map is built only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_barcode_scanning_0", R.layout.activity_barcode_scanning);
      sKeys.put("layout/activity_capture_0", R.layout.activity_capture);
      sKeys.put("layout/activity_my_web_0", R.layout.activity_my_web);
      sKeys.put("layout/dialog_bottom_menu_0", R.layout.dialog_bottom_menu);
      sKeys.put("layout/dialog_edit_text_0", R.layout.dialog_edit_text);
      sKeys.put("layout/dialog_generic_popup_0", R.layout.dialog_generic_popup);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_text_0", R.layout.dialog_text);
      sKeys.put("layout/dialog_tip_0", R.layout.dialog_tip);
      sKeys.put("layout/fragment_my_web_0", R.layout.fragment_my_web);
      sKeys.put("layout/item_bottom_menu_0", R.layout.item_bottom_menu);
      sKeys.put("layout/view_title_0", R.layout.view_title);
    }
  }
}
