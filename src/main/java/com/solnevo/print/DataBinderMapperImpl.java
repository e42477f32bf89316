/*
 * Maps this module's layout resource ids and root-view tags to the generated data binding classes.
 * A call to getDataBinder with an R.layout id goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns
 * that id into a small local constant. The switch then checks the root view's tag against the one
 * accepted "layout/<name>_0" string and builds the matching BindingImpl. getLayoutId runs the
 * other way, from a tag to an R.layout id, through a nested holder map, and convertBrIdToString
 * turns a variable id into its name. collectDependencies returns fresh mapper instances for the
 * modules this one depends on.
 */
package com.solnevo.print;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.databinding.DialogEditTextBottomBindingImpl;
import com.solnevo.print.databinding.DialogPrintEditBindingImpl;
import com.solnevo.print.databinding.ItemBottom1BindingImpl;
import com.solnevo.print.databinding.ItemColorTypeBindingImpl;
import com.solnevo.print.databinding.LayoutEditArcTextBindingImpl;
import com.solnevo.print.databinding.LayoutEditBarcodeBindingImpl;
import com.solnevo.print.databinding.LayoutEditCellBindingImpl;
import com.solnevo.print.databinding.LayoutEditImageBindingImpl;
import com.solnevo.print.databinding.LayoutEditLineBindingImpl;
import com.solnevo.print.databinding.LayoutEditMoveLayoutBindingImpl;
import com.solnevo.print.databinding.LayoutEditQrcodeBindingImpl;
import com.solnevo.print.databinding.LayoutEditShapeBindingImpl;
import com.solnevo.print.databinding.LayoutEditSheetBindingImpl;
import com.solnevo.print.databinding.LayoutEditTextBindingImpl;
import com.solnevo.print.databinding.LayoutEditTimeBindingImpl;
import com.solnevo.print.databinding.LayoutNowCheckBindingImpl;
import com.solnevo.print.databinding.ModuleAlignmenBindingImpl;
import com.solnevo.print.databinding.ModuleAutoWrapBindingImpl;
import com.solnevo.print.databinding.ModuleBorderWidthBindingImpl;
import com.solnevo.print.databinding.ModuleContextBindingImpl;
import com.solnevo.print.databinding.ModuleDataTypeBindingImpl;
import com.solnevo.print.databinding.ModuleFontStyleBindingImpl;
import com.solnevo.print.databinding.ModuleHorizontalAlignmenBindingImpl;
import com.solnevo.print.databinding.ModuleLineSpaceBindingImpl;
import com.solnevo.print.databinding.ModuleLineWidthBindingImpl;
import com.solnevo.print.databinding.ModuleReversePrintingBindingImpl;
import com.solnevo.print.databinding.ModuleRotationBindingImpl;
import com.solnevo.print.databinding.ModuleSizeBindingImpl;
import com.solnevo.print.databinding.ModuleVerticalAlignmenBindingImpl;
import com.solnevo.print.databinding.ModuleWordSpaceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every lookup reads only the static tables, which are filled once at
 * class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 to 30 with no gaps and no repeats. They must stay above zero, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats anything not greater
   * than 0 as "not one of ours".
   */
  private static final int LAYOUT_DIALOGEDITTEXTBOTTOM = 1;

  private static final int LAYOUT_DIALOGPRINTEDIT = 2;

  private static final int LAYOUT_ITEMBOTTOM1 = 3;

  private static final int LAYOUT_ITEMCOLORTYPE = 4;

  private static final int LAYOUT_LAYOUTEDITARCTEXT = 5;

  private static final int LAYOUT_LAYOUTEDITBARCODE = 6;

  private static final int LAYOUT_LAYOUTEDITCELL = 7;

  private static final int LAYOUT_LAYOUTEDITIMAGE = 8;

  private static final int LAYOUT_LAYOUTEDITLINE = 9;

  private static final int LAYOUT_LAYOUTEDITMOVELAYOUT = 10;

  private static final int LAYOUT_LAYOUTEDITQRCODE = 11;

  private static final int LAYOUT_LAYOUTEDITSHAPE = 12;

  private static final int LAYOUT_LAYOUTEDITSHEET = 13;

  private static final int LAYOUT_LAYOUTEDITTEXT = 14;

  private static final int LAYOUT_LAYOUTEDITTIME = 15;

  private static final int LAYOUT_LAYOUTNOWCHECK = 16;

  private static final int LAYOUT_MODULEALIGNMEN = 17;

  private static final int LAYOUT_MODULEAUTOWRAP = 18;

  private static final int LAYOUT_MODULEBORDERWIDTH = 19;

  private static final int LAYOUT_MODULECONTEXT = 20;

  private static final int LAYOUT_MODULEDATATYPE = 21;

  private static final int LAYOUT_MODULEFONTSTYLE = 22;

  private static final int LAYOUT_MODULEHORIZONTALALIGNMEN = 23;

  private static final int LAYOUT_MODULELINESPACE = 24;

  private static final int LAYOUT_MODULELINEWIDTH = 25;

  private static final int LAYOUT_MODULEREVERSEPRINTING = 26;

  private static final int LAYOUT_MODULEROTATION = 27;

  private static final int LAYOUT_MODULESIZE = 28;

  private static final int LAYOUT_MODULEVERTICALALIGNMEN = 29;

  private static final int LAYOUT_MODULEWORDSPACE = 30;

  /**
   * Keys are R.layout resource ids and values are the local constants above, so the switch can
   * work on a dense 1 to 30 range instead of resource ids. The capacity of 30 matches the number
   * of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Adding or removing a layout means changing four places together: a constant, a put here, a
    // switch case in getDataBinder, and an InnerLayoutIdLookup entry. If a put is left out,
    // getDataBinder returns null for that layout. If a case is left out, the switch falls through
    // and returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_text_bottom, LAYOUT_DIALOGEDITTEXTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_print_edit, LAYOUT_DIALOGPRINTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom1, LAYOUT_ITEMBOTTOM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_type, LAYOUT_ITEMCOLORTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_arc_text, LAYOUT_LAYOUTEDITARCTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_barcode, LAYOUT_LAYOUTEDITBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_cell, LAYOUT_LAYOUTEDITCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_image, LAYOUT_LAYOUTEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_line, LAYOUT_LAYOUTEDITLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_move_layout, LAYOUT_LAYOUTEDITMOVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_qrcode, LAYOUT_LAYOUTEDITQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_shape, LAYOUT_LAYOUTEDITSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_sheet, LAYOUT_LAYOUTEDITSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_text, LAYOUT_LAYOUTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_edit_time, LAYOUT_LAYOUTEDITTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_now_check, LAYOUT_LAYOUTNOWCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_alignmen, LAYOUT_MODULEALIGNMEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_auto_wrap, LAYOUT_MODULEAUTOWRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_border_width, LAYOUT_MODULEBORDERWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_context, LAYOUT_MODULECONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_data_type, LAYOUT_MODULEDATATYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_font_style, LAYOUT_MODULEFONTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_horizontal_alignmen, LAYOUT_MODULEHORIZONTALALIGNMEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_line_space, LAYOUT_MODULELINESPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_line_width, LAYOUT_MODULELINEWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_reverse_printing, LAYOUT_MODULEREVERSEPRINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_rotation, LAYOUT_MODULEROTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_size, LAYOUT_MODULESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_vertical_alignmen, LAYOUT_MODULEVERTICALALIGNMEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.module_word_space, LAYOUT_MODULEWORDSPACE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never registered, such as a layout from another module, yields 0. It
    // then skips the whole block and reaches the final return null, rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check only happens once the layout id is known to belong here. A registered id on
      // an untagged view throws RuntimeException, whereas an unregistered id returns null without
      // ever reading the tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Trace: layoutId R.layout.module_size maps to 28, which selects case LAYOUT_MODULESIZE. A
      // tag of "layout/module_size_0" constructs ModuleSizeBindingImpl, but any other tag, for
      // example "layout/module_size_1", throws IllegalArgumentException. Each case either returns
      // or throws, so control never leaves the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGEDITTEXTBOTTOM: {
          // Calling equals on the literal means a tag that is not a String compares false. It then
          // lands in the IllegalArgumentException below, whose message includes the tag's
          // toString.
          if("layout/dialog_edit_text_bottom_0".equals(tag)) {
            return new DialogEditTextBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_text_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRINTEDIT: {
          if("layout/dialog_print_edit_0".equals(tag)) {
            return new DialogPrintEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_print_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOM1: {
          if("layout/item_bottom1_0".equals(tag)) {
            return new ItemBottom1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLORTYPE: {
          if("layout/item_color_type_0".equals(tag)) {
            return new ItemColorTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITARCTEXT: {
          if("layout/layout_edit_arc_text_0".equals(tag)) {
            return new LayoutEditArcTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_arc_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITBARCODE: {
          if("layout/layout_edit_barcode_0".equals(tag)) {
            return new LayoutEditBarcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITCELL: {
          if("layout/layout_edit_cell_0".equals(tag)) {
            return new LayoutEditCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITIMAGE: {
          if("layout/layout_edit_image_0".equals(tag)) {
            return new LayoutEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITLINE: {
          if("layout/layout_edit_line_0".equals(tag)) {
            return new LayoutEditLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_line is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITMOVELAYOUT: {
          if("layout/layout_edit_move_layout_0".equals(tag)) {
            return new LayoutEditMoveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_move_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITQRCODE: {
          if("layout/layout_edit_qrcode_0".equals(tag)) {
            return new LayoutEditQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITSHAPE: {
          if("layout/layout_edit_shape_0".equals(tag)) {
            return new LayoutEditShapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_shape is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITSHEET: {
          if("layout/layout_edit_sheet_0".equals(tag)) {
            return new LayoutEditSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITTEXT: {
          if("layout/layout_edit_text_0".equals(tag)) {
            return new LayoutEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITTIME: {
          if("layout/layout_edit_time_0".equals(tag)) {
            return new LayoutEditTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_time is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOWCHECK: {
          if("layout/layout_now_check_0".equals(tag)) {
            return new LayoutNowCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_now_check is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEALIGNMEN: {
          if("layout/module_alignmen_0".equals(tag)) {
            return new ModuleAlignmenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_alignmen is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEAUTOWRAP: {
          if("layout/module_auto_wrap_0".equals(tag)) {
            return new ModuleAutoWrapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_auto_wrap is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEBORDERWIDTH: {
          if("layout/module_border_width_0".equals(tag)) {
            return new ModuleBorderWidthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_border_width is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULECONTEXT: {
          if("layout/module_context_0".equals(tag)) {
            return new ModuleContextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_context is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEDATATYPE: {
          if("layout/module_data_type_0".equals(tag)) {
            return new ModuleDataTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_data_type is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEFONTSTYLE: {
          if("layout/module_font_style_0".equals(tag)) {
            return new ModuleFontStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_font_style is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEHORIZONTALALIGNMEN: {
          if("layout/module_horizontal_alignmen_0".equals(tag)) {
            return new ModuleHorizontalAlignmenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_horizontal_alignmen is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELINESPACE: {
          if("layout/module_line_space_0".equals(tag)) {
            return new ModuleLineSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_line_space is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULELINEWIDTH: {
          if("layout/module_line_width_0".equals(tag)) {
            return new ModuleLineWidthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_line_width is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEREVERSEPRINTING: {
          if("layout/module_reverse_printing_0".equals(tag)) {
            return new ModuleReversePrintingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_reverse_printing is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEROTATION: {
          if("layout/module_rotation_0".equals(tag)) {
            return new ModuleRotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_rotation is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULESIZE: {
          if("layout/module_size_0".equals(tag)) {
            return new ModuleSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_size is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEVERTICALALIGNMEN: {
          if("layout/module_vertical_alignmen_0".equals(tag)) {
            return new ModuleVerticalAlignmenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_vertical_alignmen is invalid. Received: " + tag);
        }
        case  LAYOUT_MODULEWORDSPACE: {
          if("layout/module_word_space_0".equals(tag)) {
            return new ModuleWordSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for module_word_space is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. Every registered value from 1 to 30 has a case that
    // returns or throws.
    return null;
  }

  /**
   * Overload for a layout whose inflated content is passed as several views. The shown code
   * validates the input but builds no binding in this form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id to local-id translation as the single-view overload, with the same
    // rule that 0 means unregistered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A null tag on a registered layout throws, just as
      // in the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this module has a case for the array form. So any call that gets past the tag
    // check returns null, whether the layout is registered or not.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it returns the R.layout id whose accepted tag
   * equals the given string, or 0 when there is no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initializer. The tag map is therefore built on the first getLayoutId call, not when
    // DataBinderMapperImpl loads. Trace: "layout/module_size_0" gives R.layout.module_size, while
    // "layout/module_size_1" or an empty string gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; returning tmpVal directly for an unknown tag would
    // throw NullPointerException instead of giving 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so 0 gives "_all", 1 gives "model", and any
    // other id, such as 2 or -1, gives null. That null is returned to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the data binding mappers of the modules this one depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below. A new list and new mapper instances are
    // created on every call, so callers can keep or change the result without affecting later
    // calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base adapters mapper comes first, followed by the three module mappers in a
    // fixed order. The list keeps this insertion order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.moos.library.DataBinderMapperImpl());
    result.add(new com.solnevo.base.DataBinderMapperImpl());
    result.add(new com.solnevo.progress.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the tag-to-layout map. Because it is nested and reached only through
   * getLayoutId, its static block runs once, on the first lookup, under the JVM's
   * class-initialization guarantee.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity is sized for the 30 tags put below, one for each registered layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must match, character for character, the string tested in the corresponding
      // switch case of getDataBinder. That way, a tag resolved through getLayoutId and passed back
      // into getDataBinder with the same view produces a binding instead of an
      // IllegalArgumentException.
      sKeys.put("layout/dialog_edit_text_bottom_0", com.solnevo.print.R.layout.dialog_edit_text_bottom);
      sKeys.put("layout/dialog_print_edit_0", com.solnevo.print.R.layout.dialog_print_edit);
      sKeys.put("layout/item_bottom1_0", com.solnevo.print.R.layout.item_bottom1);
      sKeys.put("layout/item_color_type_0", com.solnevo.print.R.layout.item_color_type);
      sKeys.put("layout/layout_edit_arc_text_0", com.solnevo.print.R.layout.layout_edit_arc_text);
      sKeys.put("layout/layout_edit_barcode_0", com.solnevo.print.R.layout.layout_edit_barcode);
      sKeys.put("layout/layout_edit_cell_0", com.solnevo.print.R.layout.layout_edit_cell);
      sKeys.put("layout/layout_edit_image_0", com.solnevo.print.R.layout.layout_edit_image);
      sKeys.put("layout/layout_edit_line_0", com.solnevo.print.R.layout.layout_edit_line);
      sKeys.put("layout/layout_edit_move_layout_0", com.solnevo.print.R.layout.layout_edit_move_layout);
      sKeys.put("layout/layout_edit_qrcode_0", com.solnevo.print.R.layout.layout_edit_qrcode);
      sKeys.put("layout/layout_edit_shape_0", com.solnevo.print.R.layout.layout_edit_shape);
      sKeys.put("layout/layout_edit_sheet_0", com.solnevo.print.R.layout.layout_edit_sheet);
      sKeys.put("layout/layout_edit_text_0", com.solnevo.print.R.layout.layout_edit_text);
      sKeys.put("layout/layout_edit_time_0", com.solnevo.print.R.layout.layout_edit_time);
      sKeys.put("layout/layout_now_check_0", com.solnevo.print.R.layout.layout_now_check);
      sKeys.put("layout/module_alignmen_0", com.solnevo.print.R.layout.module_alignmen);
      sKeys.put("layout/module_auto_wrap_0", com.solnevo.print.R.layout.module_auto_wrap);
      sKeys.put("layout/module_border_width_0", com.solnevo.print.R.layout.module_border_width);
      sKeys.put("layout/module_context_0", com.solnevo.print.R.layout.module_context);
      sKeys.put("layout/module_data_type_0", com.solnevo.print.R.layout.module_data_type);
      sKeys.put("layout/module_font_style_0", com.solnevo.print.R.layout.module_font_style);
      sKeys.put("layout/module_horizontal_alignmen_0", com.solnevo.print.R.layout.module_horizontal_alignmen);
      sKeys.put("layout/module_line_space_0", com.solnevo.print.R.layout.module_line_space);
      sKeys.put("layout/module_line_width_0", com.solnevo.print.R.layout.module_line_width);
      sKeys.put("layout/module_reverse_printing_0", com.solnevo.print.R.layout.module_reverse_printing);
      sKeys.put("layout/module_rotation_0", com.solnevo.print.R.layout.module_rotation);
      sKeys.put("layout/module_size_0", com.solnevo.print.R.layout.module_size);
      sKeys.put("layout/module_vertical_alignmen_0", com.solnevo.print.R.layout.module_vertical_alignmen);
      sKeys.put("layout/module_word_space_0", com.solnevo.print.R.layout.module_word_space);
    }
  }

  /**
   * Holder class for variable-id names, initialized on the first convertBrIdToString call in the
   * same lazy way as InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two entries below. Ids that are not listed have no name and
     * produce null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is reserved for the "_all" entry and id 1 names the "model" variable. These keys must
      // agree with the ids the generated binding classes pass in.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }
}
