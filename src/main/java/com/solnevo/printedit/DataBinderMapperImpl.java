/*
 * Resolves data binding classes for this module's layouts by translating between R.layout ids,
 * root-view tag strings and binding property ids. getDataBinder narrows a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, switches on it, checks the root view's tag
 * and constructs the matching binding class. getLayoutId goes the other way, from tag string to
 * R.layout id, through InnerLayoutIdLookup. convertBrIdToString turns a property id into its name
 * through InnerBrLookup. All tables are filled once in static initializers and only read
 * afterwards, and a null or 0 result means this module does not handle the input.
 */
package com.solnevo.printedit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.databinding.ActivityFeedbackListBindingImpl;
import com.solnevo.printedit.databinding.ActivityFieldTagBindingImpl;
import com.solnevo.printedit.databinding.ActivityFrameBindingImpl;
import com.solnevo.printedit.databinding.ActivityHelpBindingImpl;
import com.solnevo.printedit.databinding.ActivityHelpDetailBindingImpl;
import com.solnevo.printedit.databinding.ActivityPdfListBindingImpl;
import com.solnevo.printedit.databinding.ActivityPermissionsManageBindingImpl;
import com.solnevo.printedit.databinding.ActivityPrintLog1BindingImpl;
import com.solnevo.printedit.databinding.ActivityPrintPdfBindingImpl;
import com.solnevo.printedit.databinding.ActivityProductBindingImpl;
import com.solnevo.printedit.databinding.ActivityTagLogoBindingImpl;
import com.solnevo.printedit.databinding.DialogImageBindingImpl;
import com.solnevo.printedit.databinding.DialogLoginPrintBindingImpl;
import com.solnevo.printedit.databinding.DialogMaxLocalBindingImpl;
import com.solnevo.printedit.databinding.DialogPrintLaberBindingImpl;
import com.solnevo.printedit.databinding.DialogSaveWarningBindingImpl;
import com.solnevo.printedit.databinding.DialogUpdataBindingImpl;
import com.solnevo.printedit.databinding.FragmentImageBindingImpl;
import com.solnevo.printedit.databinding.FragmentLogoBindingImpl;
import com.solnevo.printedit.databinding.FragmentPrintEditBindingImpl;
import com.solnevo.printedit.databinding.ItemBluetooth1BindingImpl;
import com.solnevo.printedit.databinding.ItemExcelBindingImpl;
import com.solnevo.printedit.databinding.ItemFeedbackBindingImpl;
import com.solnevo.printedit.databinding.ItemFieldBindingImpl;
import com.solnevo.printedit.databinding.ItemFrameBindingImpl;
import com.solnevo.printedit.databinding.ItemFrameCateBindingImpl;
import com.solnevo.printedit.databinding.ItemHelp1BindingImpl;
import com.solnevo.printedit.databinding.ItemHelp2BindingImpl;
import com.solnevo.printedit.databinding.ItemHelpBindingImpl;
import com.solnevo.printedit.databinding.ItemImageBindingImpl;
import com.solnevo.printedit.databinding.ItemLogoBindingImpl;
import com.solnevo.printedit.databinding.ItemLogoCateBindingImpl;
import com.solnevo.printedit.databinding.ItemPrintLogBindingImpl;
import com.solnevo.printedit.databinding.ItemStyleBindingImpl;
import com.solnevo.printedit.databinding.ItemStyleCateBindingImpl;
import com.solnevo.printedit.databinding.ItemStyleCateChildBindingImpl;
import com.solnevo.printedit.databinding.ActivityExcelListBindingImpl;
import com.solnevo.printedit.databinding.ActivityFieldStyleBindingImpl;
import com.solnevo.printedit.databinding.ActivityFontBindingImpl;
import com.solnevo.printedit.databinding.ActivityLanguageSelectBindingImpl;
import com.solnevo.printedit.databinding.ActivityPermissionsBindingImpl;
import com.solnevo.printedit.databinding.DialogAddLaberBindingImpl;
import com.solnevo.printedit.databinding.ItemExcelEditBindingImpl;
import com.solnevo.printedit.databinding.ItemFontBindingImpl;
import com.solnevo.printedit.databinding.ItemHomeStyle1BindingImpl;
import com.solnevo.printedit.databinding.ItemHomeStyleBindingImpl;
import com.solnevo.printedit.databinding.ItemPrintEditBindingImpl;
import com.solnevo.printedit.databinding.ActivityTagStyleBindingImpl;
import com.solnevo.printedit.databinding.ActivityTicketPrinteditBindingImpl;
import com.solnevo.printedit.databinding.FragmentMainStyleBindingImpl;
import com.solnevo.printedit.databinding.FragmentMyStyleBindingImpl;
import com.solnevo.printedit.databinding.FragmentYunStyleBindingImpl;
import com.solnevo.printedit.databinding.ActivityPrintSetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout must appear consistently in three places: its R.layout id with a local constant in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case for that constant in getDataBinder, and its tag string in
 * InnerLayoutIdLookup. If a layout is added to the first table without a case, getDataBinder falls
 * through and returns null. A case without a lookup entry can never be reached. A missing tag
 * entry makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants serve only as switch keys inside getDataBinder. They must be positive,
   * because INTERNAL_LAYOUT_ID_LOOKUP reports an unregistered layout as 0 and getDataBinder treats
   * anything not above 0 as not handled. They must also be distinct, because two equal values
   * would produce duplicate case labels, which Java rejects at compile time.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACKLIST = 1;

  private static final int LAYOUT_ACTIVITYFIELDTAG = 2;

  private static final int LAYOUT_ACTIVITYFRAME = 3;

  private static final int LAYOUT_ACTIVITYHELP = 4;

  private static final int LAYOUT_ACTIVITYHELPDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPDFLIST = 6;

  private static final int LAYOUT_ACTIVITYPERMISSIONSMANAGE = 7;

  private static final int LAYOUT_ACTIVITYPRINTLOG1 = 8;

  private static final int LAYOUT_ACTIVITYPRINTPDF = 9;

  private static final int LAYOUT_ACTIVITYPRODUCT = 10;

  private static final int LAYOUT_ACTIVITYTAGLOGO = 11;

  private static final int LAYOUT_DIALOGIMAGE = 12;

  private static final int LAYOUT_DIALOGLOGINPRINT = 13;

  private static final int LAYOUT_DIALOGMAXLOCAL = 14;

  private static final int LAYOUT_DIALOGPRINTLABER = 15;

  private static final int LAYOUT_DIALOGSAVEWARNING = 16;

  private static final int LAYOUT_DIALOGUPDATA = 17;

  private static final int LAYOUT_FRAGMENTIMAGE = 18;

  private static final int LAYOUT_FRAGMENTLOGO = 19;

  private static final int LAYOUT_FRAGMENTPRINTEDIT = 20;

  private static final int LAYOUT_ITEMBLUETOOTH1 = 21;

  private static final int LAYOUT_ITEMEXCEL = 22;

  private static final int LAYOUT_ITEMFEEDBACK = 23;

  private static final int LAYOUT_ITEMFIELD = 24;

  private static final int LAYOUT_ITEMFRAME = 25;

  private static final int LAYOUT_ITEMFRAMECATE = 26;

  private static final int LAYOUT_ITEMHELP = 27;

  private static final int LAYOUT_ITEMHELP1 = 28;

  private static final int LAYOUT_ITEMHELP2 = 29;

  private static final int LAYOUT_ITEMIMAGE = 30;

  private static final int LAYOUT_ITEMLOGO = 31;

  private static final int LAYOUT_ITEMLOGOCATE = 32;

  private static final int LAYOUT_ITEMPRINTLOG = 33;

  private static final int LAYOUT_ITEMSTYLE = 34;

  private static final int LAYOUT_ITEMSTYLECATE = 35;

  /**
   * Values 1 through 36 run in declaration order, and later constants do not continue this run.
   * The code here uses these numbers only in the lookup puts and the switch cases, so it depends
   * on them being distinct and positive, not contiguous.
   */
  private static final int LAYOUT_ITEMSTYLECATECHILD = 36;





  /**
   * Value 41 ties activity_excel_list's R.layout id, through INTERNAL_LAYOUT_ID_LOOKUP, to its
   * case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYEXCELLIST = 41;



  private static final int LAYOUT_ACTIVITYFIELDSTYLE = 44;

  private static final int LAYOUT_ACTIVITYFONT = 45;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECT = 46;

  private static final int LAYOUT_ACTIVITYPERMISSIONS = 47;







  private static final int LAYOUT_DIALOGADDLABER = 54;




  private static final int LAYOUT_ITEMEXCELEDIT = 58;

  private static final int LAYOUT_ITEMFONT = 59;

  private static final int LAYOUT_ITEMHOMESTYLE1 = 60;

  private static final int LAYOUT_ITEMHOMESTYLE = 61;

  private static final int LAYOUT_ITEMPRINTEDIT = 62;
  /**
   * These six constants are declared after LAYOUT_ITEMPRINTEDIT but carry smaller values, from 49
   * to 57. Declaration order has no effect. Each value must still differ from every other
   * constant; for example, 51 and 52 sit between 47 and 54 without colliding.
   */
  private static final int LAYOUT_ACTIVITYTAGSTYLE = 51;
  private static final int LAYOUT_ACTIVITYTICKETPRINTEDIT = 52;
  private static final int LAYOUT_FRAGMENTMAINSTYLE = 55;
  private static final int LAYOUT_FRAGMENTMYSTYLE = 56;
  private static final int LAYOUT_FRAGMENTYUNSTYLE = 57;
  /**
   * LAYOUT_ACTIVITYPRINTSET at 49 pairs with activity_print_set, which is the last entry in both
   * lookup tables and the last case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYPRINTSET = 49;

  /**
   * Maps each R.layout id registered by this module to its local constant. SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder relies on that to detect layouts it does not
   * register. The 36 passed here is only a starting capacity; the static block puts 53 entries and
   * the array grows to fit them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each put pairs a resource id with the constant whose case builds that layout's binding. If
    // two layouts shared one constant, the second layout would be sent to the first layout's case,
    // fail its tag comparison and throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_feedback_list, LAYOUT_ACTIVITYFEEDBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_field_tag, LAYOUT_ACTIVITYFIELDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_frame, LAYOUT_ACTIVITYFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_help_detail, LAYOUT_ACTIVITYHELPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_pdf_list, LAYOUT_ACTIVITYPDFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_permissions_manage, LAYOUT_ACTIVITYPERMISSIONSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_print_log1, LAYOUT_ACTIVITYPRINTLOG1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_print_pdf, LAYOUT_ACTIVITYPRINTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_tag_logo, LAYOUT_ACTIVITYTAGLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.dialog_image, LAYOUT_DIALOGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.dialog_login_print, LAYOUT_DIALOGLOGINPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.dialog_max_local, LAYOUT_DIALOGMAXLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.dialog_print_laber, LAYOUT_DIALOGPRINTLABER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.dialog_save_warning, LAYOUT_DIALOGSAVEWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.dialog_updata, LAYOUT_DIALOGUPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.fragment_logo, LAYOUT_FRAGMENTLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.fragment_print_edit, LAYOUT_FRAGMENTPRINTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_bluetooth1, LAYOUT_ITEMBLUETOOTH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_excel, LAYOUT_ITEMEXCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_feedback, LAYOUT_ITEMFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_field, LAYOUT_ITEMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_frame, LAYOUT_ITEMFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_frame_cate, LAYOUT_ITEMFRAMECATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_help, LAYOUT_ITEMHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_help1, LAYOUT_ITEMHELP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_help2, LAYOUT_ITEMHELP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_logo, LAYOUT_ITEMLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_logo_cate, LAYOUT_ITEMLOGOCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_print_log, LAYOUT_ITEMPRINTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_style, LAYOUT_ITEMSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_style_cate, LAYOUT_ITEMSTYLECATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_style_cate_child, LAYOUT_ITEMSTYLECATECHILD);
    // From here the constants are no longer consecutive (41, 44, 45 and so on), but each put still
    // pairs a layout with the constant named after it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_excel_list, LAYOUT_ACTIVITYEXCELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_field_style, LAYOUT_ACTIVITYFIELDSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_font, LAYOUT_ACTIVITYFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_language_select, LAYOUT_ACTIVITYLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_permissions, LAYOUT_ACTIVITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.dialog_add_laber, LAYOUT_DIALOGADDLABER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_excel_edit, LAYOUT_ITEMEXCELEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_font, LAYOUT_ITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_home_style1, LAYOUT_ITEMHOMESTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_home_style, LAYOUT_ITEMHOMESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.item_print_edit, LAYOUT_ITEMPRINTEDIT);
    // These layouts take 51 and 52 although they are put after item_print_edit's 62. A
    // SparseIntArray keeps its keys, here resource ids, sorted regardless of insertion order, so
    // the order of these puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_tag_style, LAYOUT_ACTIVITYTAGSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_ticket_printedit, LAYOUT_ACTIVITYTICKETPRINTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.fragment_main_style, LAYOUT_FRAGMENTMAINSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.fragment_my_style, LAYOUT_FRAGMENTMYSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.fragment_yun_style, LAYOUT_FRAGMENTYUNSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solnevo.printedit.R.layout.activity_print_set, LAYOUT_ACTIVITYPRINTSET);
  }

  /**
   * Builds the binding for a single-root layout. For example, layoutId = R.layout.item_font gives
   * local id 59 from INTERNAL_LAYOUT_ID_LOOKUP, case LAYOUT_ITEMFONT requires the tag
   * "layout/item_font_0", and an ItemFontBindingImpl over that view is returned. An id not
   * registered here yields 0, and the method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id from another module, or any unrelated int, is absent from the table and
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered here, so views of
      // unregistered layouts are never inspected.
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException before the switch, so even a registered
      // layout cannot be bound from an untagged view. A wrong but non-null tag fails later, inside
      // its case, with an IllegalArgumentException naming the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with the layout's one accepted string
      // ending in _0, construct the binding class from the component and view on a match, and
      // otherwise throw with the received tag in the message. Each case either returns or throws,
      // so no case falls through into the next.
      switch(localizedLayoutId) {
        // This case is reached only for R.layout.activity_feedback_list, the single resource id
        // mapped to constant 1.
        case  LAYOUT_ACTIVITYFEEDBACKLIST: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // simply fails the comparison instead of causing a cast error.
          if ("layout/activity_feedback_list_0".equals(tag)) {
            // The component argument is passed to the constructor as received; this method never
            // checks or replaces it.
            return new ActivityFeedbackListBindingImpl(component, view);
          }
          // The message concatenates the received tag, which calls its toString, so the exception
          // shows what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_feedback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIELDTAG: {
          if ("layout/activity_field_tag_0".equals(tag)) {
            return new ActivityFieldTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_field_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAME: {
          if ("layout/activity_frame_0".equals(tag)) {
            return new ActivityFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPDETAIL: {
          if ("layout/activity_help_detail_0".equals(tag)) {
            return new ActivityHelpDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFLIST: {
          if ("layout/activity_pdf_list_0".equals(tag)) {
            return new ActivityPdfListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONSMANAGE: {
          if ("layout/activity_permissions_manage_0".equals(tag)) {
            return new ActivityPermissionsManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permissions_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTLOG1: {
          if ("layout/activity_print_log1_0".equals(tag)) {
            return new ActivityPrintLog1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_log1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTPDF: {
          if ("layout/activity_print_pdf_0".equals(tag)) {
            return new ActivityPrintPdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_pdf is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCT: {
          if ("layout/activity_product_0".equals(tag)) {
            return new ActivityProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAGLOGO: {
          if ("layout/activity_tag_logo_0".equals(tag)) {
            return new ActivityTagLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGIMAGE: {
          if ("layout/dialog_image_0".equals(tag)) {
            return new DialogImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINPRINT: {
          if ("layout/dialog_login_print_0".equals(tag)) {
            return new DialogLoginPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_print is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAXLOCAL: {
          if ("layout/dialog_max_local_0".equals(tag)) {
            return new DialogMaxLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_max_local is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRINTLABER: {
          if ("layout/dialog_print_laber_0".equals(tag)) {
            return new DialogPrintLaberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_print_laber is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEWARNING: {
          if ("layout/dialog_save_warning_0".equals(tag)) {
            return new DialogSaveWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATA: {
          if ("layout/dialog_updata_0".equals(tag)) {
            return new DialogUpdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_updata is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGO: {
          if ("layout/fragment_logo_0".equals(tag)) {
            return new FragmentLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRINTEDIT: {
          if ("layout/fragment_print_edit_0".equals(tag)) {
            return new FragmentPrintEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_print_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLUETOOTH1: {
          // The trailing digit in item_bluetooth1 is part of the layout name, so the accepted tag
          // is that full name followed by _0.
          if ("layout/item_bluetooth1_0".equals(tag)) {
            return new ItemBluetooth1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bluetooth1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCEL: {
          if ("layout/item_excel_0".equals(tag)) {
            return new ItemExcelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACK: {
          if ("layout/item_feedback_0".equals(tag)) {
            return new ItemFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIELD: {
          if ("layout/item_field_0".equals(tag)) {
            return new ItemFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAME: {
          if ("layout/item_frame_0".equals(tag)) {
            return new ItemFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRAMECATE: {
          if ("layout/item_frame_cate_0".equals(tag)) {
            return new ItemFrameCateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_frame_cate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHELP: {
          if ("layout/item_help_0".equals(tag)) {
            return new ItemHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_help is invalid. Received: " + tag);
        }
        // item_help, item_help1 and item_help2 are separate layouts. They have separate constants
        // (27, 28 and 29) and separate binding classes, and their tags differ only in the
        // characters before _0.
        case  LAYOUT_ITEMHELP1: {
          if ("layout/item_help1_0".equals(tag)) {
            return new ItemHelp1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_help1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHELP2: {
          if ("layout/item_help2_0".equals(tag)) {
            return new ItemHelp2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_help2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGO: {
          if ("layout/item_logo_0".equals(tag)) {
            return new ItemLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGOCATE: {
          if ("layout/item_logo_cate_0".equals(tag)) {
            return new ItemLogoCateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logo_cate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTLOG: {
          if ("layout/item_print_log_0".equals(tag)) {
            return new ItemPrintLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLE: {
          if ("layout/item_style_0".equals(tag)) {
            return new ItemStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLECATE: {
          if ("layout/item_style_cate_0".equals(tag)) {
            return new ItemStyleCateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_style_cate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTYLECATECHILD: {
          if ("layout/item_style_cate_child_0".equals(tag)) {
            return new ItemStyleCateChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_style_cate_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCELLIST: {
          if ("layout/activity_excel_list_0".equals(tag)) {
            return new ActivityExcelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_excel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIELDSTYLE: {
          if ("layout/activity_field_style_0".equals(tag)) {
            return new ActivityFieldStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_field_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFONT: {
          if ("layout/activity_font_0".equals(tag)) {
            return new ActivityFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_font is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESELECT: {
          if ("layout/activity_language_select_0".equals(tag)) {
            return new ActivityLanguageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONS: {
          if ("layout/activity_permissions_0".equals(tag)) {
            return new ActivityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDLABER: {
          if ("layout/dialog_add_laber_0".equals(tag)) {
            return new DialogAddLaberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_laber is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCELEDIT: {
          if ("layout/item_excel_edit_0".equals(tag)) {
            return new ItemExcelEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_excel_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFONT: {
          if ("layout/item_font_0".equals(tag)) {
            return new ItemFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESTYLE1: {
          if ("layout/item_home_style1_0".equals(tag)) {
            return new ItemHomeStyle1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_style1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESTYLE: {
          if ("layout/item_home_style_0".equals(tag)) {
            return new ItemHomeStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTEDIT: {
          if ("layout/item_print_edit_0".equals(tag)) {
            return new ItemPrintEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_edit is invalid. Received: " + tag);
        }
        // The cases for 51, 52, 55, 56, 57 and 49 come after the case for 62. A switch dispatches
        // by value, so only these distinct values decide which case runs, not the order of the
        // cases.
        case  LAYOUT_ACTIVITYTAGSTYLE: {
          if ("layout/activity_tag_style_0".equals(tag)) {
            return new ActivityTagStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETPRINTEDIT: {
          if ("layout/activity_ticket_printedit_0".equals(tag)) {
            return new ActivityTicketPrinteditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_printedit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSTYLE: {
          if ("layout/fragment_main_style_0".equals(tag)) {
            return new FragmentMainStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSTYLE: {
          if ("layout/fragment_my_style_0".equals(tag)) {
            return new FragmentMyStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYUNSTYLE: {
          if ("layout/fragment_yun_style_0".equals(tag)) {
            return new FragmentYunStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yun_style is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTSET: {
          if ("layout/activity_print_set_0".equals(tag)) {
            return new ActivityPrintSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_set is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not registered, because every registered constant has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Handles a layout given as several root views, where the first view carries the tag. The switch
   * has no cases, so a registered layout with a tagged first view falls through to null, the same
   * result as an unregistered layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // indexing an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the remaining views are not examined.
      final Object tag = views[0].getTag();
      // As in the single-view method, an untagged first view of a registered layout throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // An empty switch compiles and matches nothing, so control always continues to the return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a tag such as "layout/item_font_0" into
   * R.layout.item_font. A null or unknown tag gives 0, the same value INTERNAL_LAYOUT_ID_LOOKUP
   * yields for unknown ids.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Java initializes a nested class on first access to its static field, so this access is what
    // fills the InnerLayoutIdLookup map. The map is therefore built on the first tag lookup, not
    // when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null from the map becomes 0 here instead of throwing NullPointerException during
    // auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name; for example, 33 gives "printQty" and 0
   * gives "_all". Like InnerLayoutIdLookup, InnerBrLookup is initialized on the first call here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 42, and that null is passed back to the
    // caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists mappers from five other packages, each its own DataBinderMapperImpl, which callers can
   * consult for layouts and ids this mapper does not register. Each call builds a new list holding
   * new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five adds below, so the list never grows during this method.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The list order is the order of these adds: the androidx baseAdapters mapper first, then one
    // com.moos package, then three com.solnevo packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.moos.library.DataBinderMapperImpl());
    result.add(new com.solnevo.base.DataBinderMapperImpl());
    result.add(new com.solnevo.print.DataBinderMapperImpl());
    result.add(new com.solnevo.progress.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-id-to-name table, read only by convertBrIdToString. Being a nested class,
   * it fills its table on first use rather than together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * Ids run contiguously from 0 to 42, so the starting capacity of 43 fits every entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Id 0 maps to "_all". The names for ids 1 through 42 follow in alphabetical order, so a new
      // property inserted by name would shift the ids of every name after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "area");
      sKeys.put(3, "backgroundPhoto");
      sKeys.put(4, "cateName");
      sKeys.put(5, "check");
      sKeys.put(6, "chiceimg");
      sKeys.put(7, "code");
      sKeys.put(8, "comment");
      sKeys.put(9, "darkness");
      sKeys.put(10, "darkness1");
      sKeys.put(11, "dataFile");
      sKeys.put(12, "direction");
      sKeys.put(13, "folderName");
      sKeys.put(14, "goodsType");
      sKeys.put(15, "h");
      sKeys.put(16, "horizontalOffset");
      sKeys.put(17, "isCheck");
      sKeys.put(18, "isChoice");
      sKeys.put(19, "isExcelContent");
      sKeys.put(20, "isMain");
      sKeys.put(21, "isNum");
      sKeys.put(22, "isScaleLock");
      sKeys.put(23, "isSelect");
      sKeys.put(24, "isSleepState");
      sKeys.put(25, "manuName");
      sKeys.put(26, "mirrorDirection");
      sKeys.put(27, "mirrorOffset");
      sKeys.put(28, "model");
      sKeys.put(29, "page");
      sKeys.put(30, "paperType");
      sKeys.put(31, "printNum");
      sKeys.put(32, "printPage");
      sKeys.put(33, "printQty");
      sKeys.put(34, "punit");
      sKeys.put(35, "spec");
      sKeys.put(36, "speed");
      sKeys.put(37, "tailDirection");
      sKeys.put(38, "tailOffset");
      sKeys.put(39, "trademark");
      sKeys.put(40, "type");
      sKeys.put(41, "verticalOffset");
      // The table ends at 42, so convertBrIdToString returns null for 43 and above.
      sKeys.put(42, "w");
    }
  }

  /**
   * Holds the tag-to-layout-id map, read only by getLayoutId. It repeats, as string keys, the same
   * 53 tags that getDataBinder compares against. The two lists must stay identical, or a tag
   * accepted in one place is unknown or rejected in the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 36 is only a starting capacity; the 53 puts below exceed its resize threshold, so the
     * HashMap grows during class initialization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Keys must match the tag exactly, including case, so "layout/Item_font_0" or a tag without
      // the _0 suffix maps to nothing and getLayoutId returns 0.
      sKeys.put("layout/activity_feedback_list_0", com.solnevo.printedit.R.layout.activity_feedback_list);
      sKeys.put("layout/activity_field_tag_0", com.solnevo.printedit.R.layout.activity_field_tag);
      sKeys.put("layout/activity_frame_0", com.solnevo.printedit.R.layout.activity_frame);
      sKeys.put("layout/activity_help_0", com.solnevo.printedit.R.layout.activity_help);
      sKeys.put("layout/activity_help_detail_0", com.solnevo.printedit.R.layout.activity_help_detail);
      sKeys.put("layout/activity_pdf_list_0", com.solnevo.printedit.R.layout.activity_pdf_list);
      sKeys.put("layout/activity_permissions_manage_0", com.solnevo.printedit.R.layout.activity_permissions_manage);
      sKeys.put("layout/activity_print_log1_0", com.solnevo.printedit.R.layout.activity_print_log1);
      sKeys.put("layout/activity_print_pdf_0", com.solnevo.printedit.R.layout.activity_print_pdf);
      sKeys.put("layout/activity_product_0", com.solnevo.printedit.R.layout.activity_product);
      sKeys.put("layout/activity_tag_logo_0", com.solnevo.printedit.R.layout.activity_tag_logo);
      sKeys.put("layout/dialog_image_0", com.solnevo.printedit.R.layout.dialog_image);
      sKeys.put("layout/dialog_login_print_0", com.solnevo.printedit.R.layout.dialog_login_print);
      sKeys.put("layout/dialog_max_local_0", com.solnevo.printedit.R.layout.dialog_max_local);
      sKeys.put("layout/dialog_print_laber_0", com.solnevo.printedit.R.layout.dialog_print_laber);
      sKeys.put("layout/dialog_save_warning_0", com.solnevo.printedit.R.layout.dialog_save_warning);
      sKeys.put("layout/dialog_updata_0", com.solnevo.printedit.R.layout.dialog_updata);
      sKeys.put("layout/fragment_image_0", com.solnevo.printedit.R.layout.fragment_image);
      sKeys.put("layout/fragment_logo_0", com.solnevo.printedit.R.layout.fragment_logo);
      sKeys.put("layout/fragment_print_edit_0", com.solnevo.printedit.R.layout.fragment_print_edit);
      sKeys.put("layout/item_bluetooth1_0", com.solnevo.printedit.R.layout.item_bluetooth1);
      sKeys.put("layout/item_excel_0", com.solnevo.printedit.R.layout.item_excel);
      sKeys.put("layout/item_feedback_0", com.solnevo.printedit.R.layout.item_feedback);
      sKeys.put("layout/item_field_0", com.solnevo.printedit.R.layout.item_field);
      sKeys.put("layout/item_frame_0", com.solnevo.printedit.R.layout.item_frame);
      sKeys.put("layout/item_frame_cate_0", com.solnevo.printedit.R.layout.item_frame_cate);
      sKeys.put("layout/item_help_0", com.solnevo.printedit.R.layout.item_help);
      sKeys.put("layout/item_help1_0", com.solnevo.printedit.R.layout.item_help1);
      sKeys.put("layout/item_help2_0", com.solnevo.printedit.R.layout.item_help2);
      sKeys.put("layout/item_image_0", com.solnevo.printedit.R.layout.item_image);
      sKeys.put("layout/item_logo_0", com.solnevo.printedit.R.layout.item_logo);
      sKeys.put("layout/item_logo_cate_0", com.solnevo.printedit.R.layout.item_logo_cate);
      sKeys.put("layout/item_print_log_0", com.solnevo.printedit.R.layout.item_print_log);
      sKeys.put("layout/item_style_0", com.solnevo.printedit.R.layout.item_style);
      sKeys.put("layout/item_style_cate_0", com.solnevo.printedit.R.layout.item_style_cate);
      sKeys.put("layout/item_style_cate_child_0", com.solnevo.printedit.R.layout.item_style_cate_child);
      sKeys.put("layout/activity_excel_list_0", com.solnevo.printedit.R.layout.activity_excel_list);
      sKeys.put("layout/activity_field_style_0", com.solnevo.printedit.R.layout.activity_field_style);
      sKeys.put("layout/activity_font_0", com.solnevo.printedit.R.layout.activity_font);
      sKeys.put("layout/activity_language_select_0", com.solnevo.printedit.R.layout.activity_language_select);
      sKeys.put("layout/activity_permissions_0", com.solnevo.printedit.R.layout.activity_permissions);
      sKeys.put("layout/dialog_add_laber_0", com.solnevo.printedit.R.layout.dialog_add_laber);
      sKeys.put("layout/item_excel_edit_0", com.solnevo.printedit.R.layout.item_excel_edit);
      sKeys.put("layout/item_font_0", com.solnevo.printedit.R.layout.item_font);
      sKeys.put("layout/item_home_style1_0", com.solnevo.printedit.R.layout.item_home_style1);
      sKeys.put("layout/item_home_style_0", com.solnevo.printedit.R.layout.item_home_style);
      sKeys.put("layout/item_print_edit_0", com.solnevo.printedit.R.layout.item_print_edit);
      sKeys.put("layout/activity_tag_style_0", com.solnevo.printedit.R.layout.activity_tag_style);
      sKeys.put("layout/activity_ticket_printedit_0", com.solnevo.printedit.R.layout.activity_ticket_printedit);
      sKeys.put("layout/fragment_main_style_0", com.solnevo.printedit.R.layout.fragment_main_style);
      sKeys.put("layout/fragment_my_style_0", com.solnevo.printedit.R.layout.fragment_my_style);
      sKeys.put("layout/fragment_yun_style_0", com.solnevo.printedit.R.layout.fragment_yun_style);
      sKeys.put("layout/activity_print_set_0", com.solnevo.printedit.R.layout.activity_print_set);
    }
  }
}
