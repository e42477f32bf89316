/*
 * Shows a bottom-sheet style dialog for editing one printable element, and picks which edit panel
 * to show from the element's view type. newInstance packs a ViewParmasBean into the fragment
 * arguments. onCreate reads it back and builds the option lists for barcode types and date and
 * time formats. onCreateView inflates the shell layout and puts one type-specific panel into
 * rlContext, and onViewCreated wires the shared controls. Callers register one callback per
 * editable property through the setters, and each setter overwrites the previously stored callback
 * of that kind.
 */
package com.solnevo.print.view

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.qqtheme.framework.picker.OptionPicker

import com.solnevo.print.R
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.adapter.ColorTypeAdapter
import com.solnevo.print.bean.MenuBean
import com.solnevo.print.databinding.DialogPrintEditBinding
import com.solnevo.print.databinding.LayoutEditArcTextBinding
import com.solnevo.print.databinding.LayoutEditBarcodeBinding
import com.solnevo.print.databinding.LayoutEditCellBinding
import com.solnevo.print.databinding.LayoutEditImageBinding
import com.solnevo.print.databinding.LayoutEditLineBinding
import com.solnevo.print.databinding.LayoutEditMoveLayoutBinding
import com.solnevo.print.databinding.LayoutEditQrcodeBinding
import com.solnevo.print.databinding.LayoutEditShapeBinding
import com.solnevo.print.databinding.LayoutEditSheetBinding
import com.solnevo.print.databinding.LayoutEditTextBinding
import com.solnevo.print.databinding.LayoutEditTimeBinding
import com.solnevo.print.view.EditTextBottomDialogCompose.*
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean

import kotlin.jvm.JvmStatic

class PrintEditDialog : DialogFragment() {
    /**
     * Backing field for the shell layout binding; it is assigned in onCreateView and stays null
     * before that.
     */
    private var _binding: DialogPrintEditBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreateView has run throws a
     * NullPointerException, so only view-lifecycle code such as setupCommonViews uses it.
     */
    private val binding get() = _binding!!

    /**
     * Panel bindings, one per edit layout; loadPanelForType clears them all and then sets the one
     * matching the current view type, so at most one is non-null after a panel is loaded.
     */
    private var layoutEditTextBinding: LayoutEditTextBinding? = null
    private var layoutEditBarcodeBinding: LayoutEditBarcodeBinding? = null
    private var layoutEditQRBinding: LayoutEditQrcodeBinding? = null
    private var layoutEditSheetBinding: LayoutEditSheetBinding? = null
    private var layoutEditImageBinding: LayoutEditImageBinding? = null
    private var layoutEditLineBinding: LayoutEditLineBinding? = null
    private var layoutEditCellBinding: LayoutEditCellBinding? = null
    private var layoutEditTimeBinding: LayoutEditTimeBinding? = null
    private var layoutEditArcTextBinding: LayoutEditArcTextBinding? = null
    private var layoutEditMoveLayoutBinding: LayoutEditMoveLayoutBinding? = null
    private var layoutEditShapeBinding: LayoutEditShapeBinding? = null

    private var colorTypeAdapter: ColorTypeAdapter? = null
    /**
     * Type code that selects the panel; it is replaced in onCreate from the params and stays 111
     * when no params bean is found.
     */
    private var viewType = 111
    /**
     * Params bean read from the arguments; it is null when the argument is absent or is not a
     * ViewParmasBean, because of the safe cast in onCreate.
     */
    private var nowParmas: ViewParmasBean? = null
    /**
     * Bottom menu built from the codings list in initSpinnerData.
     */
    private var codingDialog: BottomMenuDialog? = null
    /**
     * Picker over the date format labels; initSpinnerData creates and styles it.
     */
    private var dateFormatDialog: OptionPicker? = null
    private var timeFormatDialog: OptionPicker? = null
    private var scaleFactor = 1f
    private val colorTypeList = mutableListOf<MenuBean>()
    /**
     * Barcode type entries, with ids 0 to 7 in list order; codinghints holds the input hint for
     * each one at the same index.
     */
    private val codings = mutableListOf<MenuBean>()
    /**
     * Input hints for the barcode types, aligned by index with codings; for example index 5
     * (EAN13) holds the 13-digit hint, and indexes 0 to 3 share the generic content hint.
     */
    private val codinghints = mutableListOf<String>()
    /**
     * Date format entries: ids 0 to 3 are localized labels and ids 4 to 11 are literal date
     * patterns.
     */
    private val dateFormats = mutableListOf<MenuBean>()
    /**
     * Time format entries: ids 0 to 3 are localized labels and ids 4 to 6 are literal time
     * patterns.
     */
    private val timeFormats = mutableListOf<MenuBean>()

    companion object {
        // Bundle key under which newInstance stores the params and onCreate reads them back.
        private const val ARG_PARAMS = "params"

        @JvmStatic
        fun newInstance(params: ViewParmasBean): PrintEditDialog {
            val fragment = PrintEditDialog()
            val args = Bundle()
            args.putSerializable(ARG_PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Callback slots, one per editable property; each stays null until its setter is called.
     */
    private var onEditContextListener: OnEditContextListener? = null
    private var onDeletelineListener: OnDeletelineListener? = null
    private var onEidtOffsetListener: OnEidtOffsetListener? = null
    private var onEidtRotationListener: OnEidtRotationListener? = null
    private var onEidtSizeListener: OnEidtSizeListener? = null
    private var onEidtWordSpaceListener: OnEidtWordSpaceListener? = null
    private var onEidtLineSpacingListener: OnEidtLineSpacingListener? = null
    private var onEidtBorderWidthListener: OnEidtBorderWidthListener? = null
    private var onEidtLineWidthListener: OnEidtLineWidthListener? = null
    private var onBoleListener: OnBoleListener? = null
    private var onUnderLineListener: OnUnderLineListener? = null
    private var onItalicListener: OnItalicListener? = null

    private var onEidtRowListener: OnEidtRowListener? = null
    private var onEidtColListener: OnEidtColListener? = null

    private var onEidtMinuteOffsetListener: OnEidtMinuteOffsetListener? = null
    private var onEidtSecondOffsetListener: OnEidtSecondOffsetListener? = null
    private var onEidtHoursOffsetListener: OnEidtHoursOffsetListener? = null

    private var onCodingListener: OnCodingListener? = null
    private var onCorrectLevelListener: OnCorrectLevelListener? = null

    private var onEidtRowCellListener: OnEidtRowCellListener? = null
    private var onEidtColCellListener: OnEidtColCellListener? = null

    private var onEidtFieldListener: OnEidtFieldListener? = null
    private var onDataNameListener: OnDataNameListener? = null
    private var onDataColNameListener: OnDataColNameListener? = null
    private var onFieldListener: OnFieldListener? = null

    private var onDateFormatListener: OnDateFormatListener? = null
    private var onTimeFormatListener: OnTimeFormatListener? = null

    private var onEidtIntervalListener: OnEidtIntervalListener? = null
    private var onEidtStepListener: OnEidtStepListener? = null

    private var onCloseKeybordListener: OnCloseKeybordListener? = null

    private var onImagePathListener: OnImagePathListener? = null

    private var onTextTypeListener: OnTextTypeListener? = null

    private var onIsLockListener: OnIsLockListener? = null
    private var onIsLockScaleListener: OnIsLockScaleListener? = null
    private var onIsPrintListener: OnIsPrintListener? = null
    private var onIsReverseListener: OnIsReverseListener? = null


    private var onColorTypeListener: OnColorTypeListener? = null
    private var onEditColorSizeListener: OnEditColorSizeListener? = null

    private var onTextLocationListener: OnTextLocationListener? = null

    private var onVAlignmenListener: OnVAlignmenListener? = null
    private var onAlignmenListener: OnAlignmenListener? = null
    private var onMoveListener: OnMoveListener? = null

    private var onAutoWrapListener: OnAutoWrapListener? = null


    private var onShapeListener: OnShapeListener? = null

    private var onAlignListener: OnAlignListener? = null

    private var onStypeListener: OnStypeListener? = null

    private var onFillListener: OnFillListener? = null

    private var onMergeListener: OnMergeListener? = null

    private var onSplitListener: OnSplitListener? = null

    private var onClickEditQRListener: OnClickEditQRListener? = null

    private var onFontListener: OnFontListener? = null

    /**
     * Each setter stores its callback in the matching field and replaces any earlier one, so only
     * the last registered callback of each kind is kept.
     */
    fun setOnClickEditQRListener(onClickEditQRListener: OnClickEditQRListener) {
        this.onClickEditQRListener = onClickEditQRListener
    }

    fun setOnEidtFieldListener(onEidtFieldListener: OnEidtFieldListener) {
        this.onEidtFieldListener = onEidtFieldListener
    }

    fun setOnDataNameListener(onDataNameListener: OnDataNameListener) {
        this.onDataNameListener = onDataNameListener
    }

    fun setOnDataColNameListener(onDataColNameListener: OnDataColNameListener) {
        this.onDataColNameListener = onDataColNameListener
    }

    fun setOnFieldListener(onFieldListener: OnFieldListener) {
        this.onFieldListener = onFieldListener
    }

    fun setOnEidtIntervalListener(onEidtIntervalListener: OnEidtIntervalListener) {
        this.onEidtIntervalListener = onEidtIntervalListener
    }

    fun setOnFillListener(onFillListener: OnFillListener) {
        this.onFillListener = onFillListener
    }

    fun setOnShapeListener(onShapeListener: OnShapeListener) {
        this.onShapeListener = onShapeListener
    }

    fun setOnStypeListener(onStypeListener: OnStypeListener) {
        this.onStypeListener = onStypeListener
    }

    fun setOnMergeListener(onMergeListener: OnMergeListener) {
        this.onMergeListener = onMergeListener
    }

    fun setOnSplitListener(onSplitListener: OnSplitListener) {
        this.onSplitListener = onSplitListener
    }

    fun setOnAlignListener(onAlignListener: OnAlignListener) {
        this.onAlignListener = onAlignListener
    }

    fun setOnMoveListener(onMoveListener: OnMoveListener) {
        this.onMoveListener = onMoveListener
    }

    fun setOnTextTypeListener(onTextTypeListener: OnTextTypeListener) {
        this.onTextTypeListener = onTextTypeListener
    }

    fun setOnIsLockListener(onIsLockListener: OnIsLockListener) {
        this.onIsLockListener = onIsLockListener
    }

    fun setOnIsLockScaleListener(onIsLockScaleListener: OnIsLockScaleListener) {
        this.onIsLockScaleListener = onIsLockScaleListener
    }

    fun setOnIsPrintListener(onIsPrintListener: OnIsPrintListener) {
        this.onIsPrintListener = onIsPrintListener
    }

    fun setOnIsReverseListener(onIsReverseListener: OnIsReverseListener) {
        this.onIsReverseListener = onIsReverseListener
    }

    fun setOnEidtStepListener(onEidtStepListener: OnEidtStepListener) {
        this.onEidtStepListener = onEidtStepListener
    }


    fun setOnEidtSizeListener(onEidtSizeListener: OnEidtSizeListener) {
        this.onEidtSizeListener = onEidtSizeListener
    }

    fun setOnEidtLineWidthListener(onEidtLineWidthListener: OnEidtLineWidthListener) {
        this.onEidtLineWidthListener = onEidtLineWidthListener
    }

    fun setOnEidtBorderWidthListener(onEidtBorderWidthListener: OnEidtBorderWidthListener) {
        this.onEidtBorderWidthListener = onEidtBorderWidthListener
    }

    fun setOnEidtRowCellListener(onEidtRowCellListener: OnEidtRowCellListener) {
        this.onEidtRowCellListener = onEidtRowCellListener
    }

    fun setOnEidtColCellListener(onEidtColCellListener: OnEidtColCellListener) {
        this.onEidtColCellListener = onEidtColCellListener
    }

    fun setOnEidtRowListener(onEidtRowListener: OnEidtRowListener) {
        this.onEidtRowListener = onEidtRowListener
    }

    fun setOnEidtColListener(onEidtColListener: OnEidtColListener) {
        this.onEidtColListener = onEidtColListener
    }

    fun setOnEidtLineSpacingListener(onEidtLineSpacingListener: OnEidtLineSpacingListener) {
        this.onEidtLineSpacingListener = onEidtLineSpacingListener
    }

    fun setOnEidtWordSpaceListener(onEidtWordSpaceListener: OnEidtWordSpaceListener) {
        this.onEidtWordSpaceListener = onEidtWordSpaceListener
    }

    fun setOnEidtRotationListener(onEidtRotationListener: OnEidtRotationListener) {
        this.onEidtRotationListener = onEidtRotationListener
    }

    fun setOnEditContextListener(onEditContextListener: OnEditContextListener) {
        this.onEditContextListener = onEditContextListener
    }

    fun setOnFontListener(onFontListener: OnFontListener) {
        this.onFontListener = onFontListener
    }

    fun setOnCodingListener(onCodingListener: OnCodingListener) {
        this.onCodingListener = onCodingListener
    }

    fun setOnBoleListener(onBoleListener: OnBoleListener) {
        this.onBoleListener = onBoleListener
    }

    fun setOnItalicListener(onItalicListener: OnItalicListener) {
        this.onItalicListener = onItalicListener
    }

    fun setOnUnderLineListener(onUnderLineListener: OnUnderLineListener) {
        this.onUnderLineListener = onUnderLineListener
    }

    fun setOnDeletelineListener(onDeletelineListener: OnDeletelineListener) {
        this.onDeletelineListener = onDeletelineListener
    }

    fun setOnCloseKeybordListener(onCloseKeybordListener: OnCloseKeybordListener) {
        this.onCloseKeybordListener = onCloseKeybordListener
    }

    fun setOnTextLocationListener(onTextLocationListener: OnTextLocationListener) {
        this.onTextLocationListener = onTextLocationListener
    }

    fun setOnVAlignmenListener(onVAlignmenListener: OnVAlignmenListener) {
        this.onVAlignmenListener = onVAlignmenListener
    }

    fun setOnAlignmenListener(onAlignmenListener: OnAlignmenListener) {
        this.onAlignmenListener = onAlignmenListener
    }

    fun setOnAutoWrapListener(onAutoWrapListener: OnAutoWrapListener) {
        this.onAutoWrapListener = onAutoWrapListener
    }

    fun setOnCorrectLevelListener(onCorrectLevelListener: OnCorrectLevelListener) {
        this.onCorrectLevelListener = onCorrectLevelListener
    }

    fun setOnDateFormatListener(onDateFormatListener: OnDateFormatListener) {
        this.onDateFormatListener = onDateFormatListener
    }

    fun setOnTimeFormatListener(onTimeFormatListener: OnTimeFormatListener) {
        this.onTimeFormatListener = onTimeFormatListener
    }

    fun setOnEidtOffsetListener(onEidtOffsetListener: OnEidtOffsetListener) {
        this.onEidtOffsetListener = onEidtOffsetListener
    }

    fun setOnEidtHoursOffsetListener(onEidtHoursOffsetListener: OnEidtHoursOffsetListener) {
        this.onEidtHoursOffsetListener = onEidtHoursOffsetListener
    }

    fun setOnEidtMinuteOffsetListener(onEidtMinuteOffsetListener: OnEidtMinuteOffsetListener) {
        this.onEidtMinuteOffsetListener = onEidtMinuteOffsetListener
    }

    fun setOnEidtSecondOffsetListener(onEidtSecondOffsetListener: OnEidtSecondOffsetListener) {
        this.onEidtSecondOffsetListener = onEidtSecondOffsetListener
    }

    fun setOnImagePathListener(onImagePathListener: OnImagePathListener) {
        this.onImagePathListener = onImagePathListener
    }

    fun setOnColorTypeListener(onColorTypeListener: OnColorTypeListener) {
        this.onColorTypeListener = onColorTypeListener
    }

    fun setOnEditColorSizeListener(onEditColorSizeListener: OnEditColorSizeListener) {
        this.onEditColorSizeListener = onEditColorSizeListener
    }


    /**
     * Reads the arguments before onCreateView runs, so viewType is already set when the panel is
     * chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, nowParmas stays null and viewType keeps its default.
        arguments?.let {
            // The safe cast yields null instead of throwing when the stored value is not a
            // ViewParmasBean.
            nowParmas = it.getSerializable(ARG_PARAMS) as? ViewParmasBean
            // A present bean supplies its own viewType; a null bean falls back to 111.
            viewType = nowParmas?.viewType ?: 111
        }
        // Runs in onCreate, when the fragment is already attached, because the list building calls
        // getString and dereferences activity and context with non-null assertions.
        initSpinnerData()
    }

    /**
     * Fills the barcode, hint, date and time lists and builds the coding menu and date picker from
     * them; each call appends, so the lists hold one copy of each entry only when it runs once per
     * fragment instance.
     */
    private fun initSpinnerData() {
        // Ids match list positions, so an entry can be found by its id or by its index.
        codings.add(MenuBean(0, "CODE_128", 0))
        codings.add(MenuBean(1, "CODABAR", 0))
        codings.add(MenuBean(2, "CODE_39", 0))
        codings.add(MenuBean(3, "CODE_93", 0))
        codings.add(MenuBean(4, "EAN8", 0))
        codings.add(MenuBean(5, "EAN13", 0))
        codings.add(MenuBean(6, "UPC-A", 0))
        codings.add(MenuBean(7, "ITF-14", 0))

        // Added in the same order as codings so that codinghints[i] matches codings[i]; for
        // example UPC-A at index 6 gets the 11-digit hint.
        codinghints.add(getString(R.string.please_enter_content))
        codinghints.add(getString(R.string.please_enter_content))
        codinghints.add(getString(R.string.please_enter_content))
        codinghints.add(getString(R.string.please_enter_content))
        codinghints.add(getString(R.string.input_8_digits))
        codinghints.add(getString(R.string.input_13_digits))
        codinghints.add(getString(R.string.input_11_digits))
        codinghints.add(getString(R.string.input_14_digits))

        // The menu is built from the codings list after that list has been filled.
        codingDialog = BottomMenuDialog(activity!!, codings)
        // Localized labels come first and literal patterns after them, so ids 0 to 3 depend on the
        // locale and ids 4 to 11 do not.
        dateFormats.add(MenuBean(0, getString(R.string.my_none), 0))
        dateFormats.add(MenuBean(1, getString(R.string.year_month_day), 0))
        dateFormats.add(MenuBean(2, getString(R.string.year_month), 0))
        dateFormats.add(MenuBean(3, getString(R.string.month_day), 0))
        dateFormats.add(MenuBean(4, "yyyy-MM-dd", 0))
        dateFormats.add(MenuBean(5, "yyyy-MM", 0))
        dateFormats.add(MenuBean(6, "MM-dd", 0))
        dateFormats.add(MenuBean(7, "yyyy/MM/dd", 0))
        dateFormats.add(MenuBean(8, "yyyy/MM", 0))
        dateFormats.add(MenuBean(9, "MM/dd", 0))
        dateFormats.add(MenuBean(10, "MM-dd-yyyy", 0))
        dateFormats.add(MenuBean(11, "dd-MM-yyyy", 0))

        // Only the text of each entry goes to the picker, and entries with empty text are filtered
        // out; when none are removed, picker position i is the entry with id i.
        dateFormatDialog = OptionPicker(
            activity, dateFormats.filter { it.text != "" }.map { it.text })
        // Sets the title and colors the picker header and its buttons so they are readable on that
        // header color.
        dateFormatDialog!!.setTitleText(R.string.date_type)
        dateFormatDialog!!.setTopBackgroundColor(activity!!.getColor(R.color.color4))
        dateFormatDialog!!.setTitleTextColor(Color.WHITE)
        dateFormatDialog!!.setCancelTextColor(Color.WHITE)
        dateFormatDialog!!.setSubmitTextColor(Color.WHITE)

        // Time labels follow the same layout as the date list: localized entries first, then
        // literal patterns.
        timeFormats.add(MenuBean(0, context!!.getString(R.string.my_none), 0))
        timeFormats.add(MenuBean(1, context!!.getString(R.string.hours_minutes_seconds), 0))
        timeFormats.add(MenuBean(2, context!!.getString(R.string.hours_minutes), 0))
        timeFormats.add(MenuBean(3, context!!.getString(R.string.minutes_seconds), 0))
        timeFormats.add(MenuBean(4, "HH:mm:ss", 0))
        timeFormats.add(MenuBean(5, "HH:mm", 0))
        timeFormats.add(MenuBean(6, "mm:ss", 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container; the root is returned, and the framework
        // adds it as the dialog content.
        _binding = DialogPrintEditBinding.inflate(inflater, container, false)
        // The type-specific panel goes into rlContext before the root is returned, so the dialog
        // first appears with its panel in place.
        loadPanelForType(viewType, inflater, binding.rlContext)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wiring runs here because the binding and the panel already exist by this point.
        setupCommonViews()
    }

    /**
     * Swaps the content of container for the edit panel that matches viewType and records that
     * panel's binding in its field.
     */
    private fun loadPanelForType(
        viewType: Int,
        inflater: LayoutInflater,
        container: android.view.ViewGroup
    ) {
        // Removing the old views and nulling every panel binding first makes sure no field still
        // points at a panel that is no longer shown.
        container.removeAllViews()
        layoutEditTextBinding = null
        layoutEditBarcodeBinding = null
        layoutEditQRBinding = null
        layoutEditSheetBinding = null
        layoutEditImageBinding = null
        layoutEditLineBinding = null
        layoutEditCellBinding = null
        layoutEditTimeBinding = null
        layoutEditArcTextBinding = null
        layoutEditMoveLayoutBinding = null
        layoutEditShapeBinding = null

        // Several type codes share one panel; for example FIELDTEXTTYPE loads the same text panel
        // as TEXTTYPE, and the two QR type pairs split between the barcode and QR code layouts.
        val inflated: android.view.View = when (viewType) {
            PrintConstants.TEXTTYPE, PrintConstants.FIELDTEXTTYPE -> {
                // Each branch inflates without attaching and returns the root, so the single
                // addView call at the end attaches whichever panel was chosen.
                val editBinding = LayoutEditTextBinding.inflate(inflater, container, false)
                layoutEditTextBinding = editBinding
                editBinding.root
            }
            PrintConstants.QETYPE1, PrintConstants.FIELDQR1TYPE -> {
                val editBinding = LayoutEditBarcodeBinding.inflate(inflater, container, false)
                layoutEditBarcodeBinding = editBinding
                editBinding.root
            }
            PrintConstants.QETYPE2, PrintConstants.FIELDQR2TYPE -> {
                val editBinding = LayoutEditQrcodeBinding.inflate(inflater, container, false)
                layoutEditQRBinding = editBinding
                editBinding.root
            }
            // Four image-like types share the image panel and its binding field.
            PrintConstants.IMAGETYPE, PrintConstants.FIELDIMAGETYPE, PrintConstants.YUNIMAGETYPE, PrintConstants.LOGOTYPE -> {
                val editBinding = LayoutEditImageBinding.inflate(inflater, container, false)
                layoutEditImageBinding = editBinding
                editBinding.root
            }
            PrintConstants.LINETYPE -> {
                val editBinding = LayoutEditLineBinding.inflate(inflater, container, false)
                layoutEditLineBinding = editBinding
                editBinding.root
            }
            PrintConstants.SHEETTYPE -> {
                val editBinding = LayoutEditSheetBinding.inflate(inflater, container, false)
                layoutEditSheetBinding = editBinding
                editBinding.root
            }
            PrintConstants.ARCTEXTTYPE -> {
                val editBinding = LayoutEditArcTextBinding.inflate(inflater, container, false)
                layoutEditArcTextBinding = editBinding
                editBinding.root
            }
            PrintConstants.SHEETCELLTYPE -> {
                val editBinding = LayoutEditCellBinding.inflate(inflater, container, false)
                layoutEditCellBinding = editBinding
                editBinding.root
            }
            PrintConstants.TIMETYPE -> {
                val editBinding = LayoutEditTimeBinding.inflate(inflater, container, false)
                layoutEditTimeBinding = editBinding
                editBinding.root
            }
            PrintConstants.SHAPETYPE -> {
                val editBinding = LayoutEditShapeBinding.inflate(inflater, container, false)
                layoutEditShapeBinding = editBinding
                editBinding.root
            }
            else -> {
                // Any unlisted type code gets a centered placeholder text, and every panel binding
                // stays null.
                TextView(requireContext()).apply {
                    text = "void panel type"
                    gravity = Gravity.CENTER
                }
            }
        }
        // Attaches the chosen panel or the placeholder as the only child of the container.
        container.addView(inflated)
    }

    /**
     * Wires the controls shared by all panel types: close, clear text and confirm text entry.
     */
    private fun setupCommonViews() {
        // Hides the soft keyboard before dismissing.
        binding.rlDown.setOnClickListener {
            MyUtil.closeKeybord(activity as Activity?)
            dismiss()
        }

        // Empties the text entry field only and leaves the rest of the panel state unchanged.
        binding.ivClear.setOnClickListener {
            binding.etEttext.setText("")
        }

        // Ends text entry: closes the keyboard, hides the entry area and shows the panel container
        // again.
        binding.tvEtconfirm.setOnClickListener {
            MyUtil.closeKeybord(activity as Activity?)
            binding.llEtcontext.visibility = View.GONE
            binding.rlContext.visibility = View.VISIBLE
            // Moves focus to the close control so that the hidden edit text no longer holds focus.
            binding.rlDown.requestFocus()

        }
    }

    private fun initEvent() {
    }


}
