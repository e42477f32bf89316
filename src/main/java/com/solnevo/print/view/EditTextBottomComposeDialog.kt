/*
 * Draws the bottom edit panel for the selected label element and turns most touches into two
 * calls: one that changes the view model's copy of the element's parameters (updateParams or a
 * dedicated setter), then the matching PrintEditActions callback with the same value. The panel
 * reads its tabs from getTabsForType and keeps the chosen tab in selectedTabIndex. It shows that
 * tab's controls or, while overlayState is not None, the overlay in their place. Number and text
 * entry open SubInputPanel through showSubInput. Rows are built from the shared LabeledRow,
 * StepperRow, OptionRow and SwitchRow helpers.
 */
package com.solnevo.print.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.print.R
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean

/**
 * The edit panel of EditTextBottomDialogCompose: the tabs of the selected element's type
 * (PrintEditViewModel.getTabsForType) over their controls, or the open overlay (number/text
 * input, font list, align pad). Every control updates the panel's copy and calls its action.
 */
@Composable
fun EditTextBottomComposeDialog(viewModel: PrintEditViewModel, actions: PrintEditActions) {
    // With no element selected (nowParmas null) the panel draws nothing at all, not even the tab
    // row or the close button.
    val params = viewModel.nowParmas ?: return
    val tabs = viewModel.getTabsForType(params.viewType)
    // A kept index can outlast a switch to an element type with fewer tabs: index 5 with three
    // tabs shows tab 2. The clamp expects at least one tab, since the range 0..-1 is empty.
    val selected = viewModel.selectedTabIndex.coerceIn(0, tabs.size - 1)
    // The height cap keeps the panel within 360 dp, and tabs with long content scroll inside it.
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).heightIn(max = 360.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight leaves the close text its own room at the right end, and the titles
            // scroll sideways when they do not fit.
            Row(modifier = Modifier.weight(1f).horizontalScroll(rememberScrollState())) {
                tabs.forEachIndexed { index, title ->
                    Text(
                        text = stringResource(title),
                        fontSize = 15.sp,
                        color = if (index == selected) Color(0xFF1E88E5) else Color.DarkGray,
                        modifier = Modifier
                            .clickable {
                                // Picking a tab also closes any open overlay; otherwise the
                                // overlay would keep hiding the new tab's controls.
                                viewModel.selectedTabIndex = index
                                viewModel.overlayState = OverlayState.None
                            }
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                    )
                }
            }
            // Close only reports onDismiss. The selected tab and the overlay stay as they are in
            // the view model.
            Text(
                text = stringResource(R.string.str_close),
                fontSize = 14.sp,
                modifier = Modifier.clickable { actions.onDismiss() }.padding(6.dp)
            )
        }
        // An open overlay replaces the tab content completely, while the tab row above it stays
        // usable.
        when (val overlay = viewModel.overlayState) {
            is OverlayState.SubInput -> SubInputPanel(viewModel, overlay)
            OverlayState.FontSelection -> FontPanel(viewModel, actions)
            OverlayState.Align -> AlignPanel(actions)
            // Tabs are told apart by their title string resource. A title that getTabsForType
            // returns but this list lacks falls through to the align pad.
            OverlayState.None -> when (tabs[selected]) {
                R.string.m_content -> ContentTab(viewModel, params, actions)
                R.string.m_style -> StyleTab(viewModel, params, actions)
                R.string.barcode -> BarcodeTab(viewModel, params, actions)
                R.string.qrcode -> QrTab(viewModel, params, actions)
                R.string.m_color -> ColorTab(viewModel, params, actions)
                // Lines and shapes share one tab, and ShapeTab shows or hides its rows by
                // viewType.
                R.string.line_settings, R.string.shape_settings -> ShapeTab(viewModel, params, actions)
                R.string.form_specification -> FormTab(viewModel, params, actions)
                R.string.option -> OptionTab(viewModel, params, actions)
                else -> AlignPanel(actions)
            }
        }
    }
}

/**
 * Puts the label text, with any suffix appended directly (FormTab passes " 1", " 2" and so on to
 * number its rows), in front of the row's controls. Content runs in a RowScope, so callers can use
 * weight.
 */
@Composable
private fun LabeledRow(label: Int, suffix: String = "", content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(label) + suffix, fontSize = 14.sp, color = Color.DarkGray)
        content()
    }
}

/**
 * Edits a Float through the stepper. Minus subtracts step and stops at 0, plus adds step with no
 * upper bound, and a tap on the value opens a decimal input. For value 0.05 and step 0.1, minus
 * gives a negative difference that the clamp turns into 0. Typed text that does not parse as a
 * Float is dropped, and onValue is not called. The shown value goes through getTwoDecimal.
 */
@Composable
private fun StepperRow(
    label: Int,
    value: Float,
    step: Float,
    viewModel: PrintEditViewModel,
    suffix: String = "",
    onValue: (Float) -> Unit
) {
    LabeledRow(label, suffix) {
        // The first four arguments, which ColorTab fills with a starting value, a range and two
        // update callbacks, are left empty here. This stepper therefore works only through its
        // buttons and the typed input.
        with(
            EditStepperRowContent(
                null, null, null, {},
                viewModel.getTwoDecimal(value).toString(),
                { onValue(viewModel.sub(value, step).coerceAtLeast(0f)) },
                { onValue(viewModel.add(value, step)) },
                {
                    // The input starts from the raw Float text, such as "1.25", while the row
                    // shows the getTwoDecimal form of it.
                    viewModel.showSubInput(value.toString(), KeyboardType.Decimal) { text ->
                        text.toFloatOrNull()?.let(onValue)
                    }
                },
                120.dp
            )
        ) { invoke() }
    }
}

/**
 * The callback receives the chosen option itself, not its position, so callers map it back with
 * indexOf. The row scrolls sideways, so long option lists stay reachable.
 */
@Composable
private fun <T> OptionRow(label: Int, options: List<T>, selectedOption: T, onSelected: (T) -> Unit) {
    LabeledRow(label) {
        with(EditOptionRowContent(options, selectedOption, Modifier.horizontalScroll(rememberScrollState()), onSelected)) { invoke() }
    }
}

/**
 * A weighted spacer pushes the switch to the end of the row, and onChecked receives the new state.
 */
@Composable
private fun SwitchRow(label: Int, checked: Boolean, onChecked: (Boolean) -> Unit) {
    LabeledRow(label) {
        androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChecked)
    }
}

/**
 * The field is controlled by the overlay: it shows overlay.initialValue, so typed text appears
 * only when onSubInputValueChange replaces the overlay with the new text.
 */
@Composable
private fun SubInputPanel(viewModel: PrintEditViewModel, overlay: OverlayState.SubInput) {
    Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = overlay.initialValue,
            onValueChange = viewModel::onSubInputValueChange,
            keyboardOptions = KeyboardOptions(keyboardType = overlay.keyboardType),
            modifier = Modifier.weight(1f)
        )
        // Confirm only calls dismissSubInput; this panel never calls the confirm lambda given to
        // showSubInput itself.
        Text(
            stringResource(R.string.confirm),
            modifier = Modifier.clickable { viewModel.dismissSubInput() }.padding(12.dp)
        )
    }
}

/**
 * Lists the default font first and then each loaded font from the fonts StateFlow. collectAsState
 * redraws the list whenever that flow emits, and every item reports to actions.onFontClick.
 */
@Composable
private fun FontPanel(viewModel: PrintEditViewModel, actions: PrintEditActions) {
    val fonts by viewModel.fonts.collectAsState()
    LazyColumn {
        // These item contents are extension lambdas on LazyItemScope, so the scope is passed
        // explicitly with invoke(this).
        item { DefaultFontItemContent(viewModel, actions.onFontClick).invoke(this) }
        items(fonts.size) { index -> FontListItemContent(fonts, viewModel, actions.onFontClick).invoke(this, index) }
    }
}

/**
 * Holds actions only: aligning, moving and reordering reach the canvas through PrintEditActions
 * and change nothing in the view model's copy.
 */
@Composable
private fun AlignPanel(actions: PrintEditActions) {
    Column(modifier = Modifier.padding(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each label sends the align code the canvas takes (0 left, 1 right, 2 top, 3 bottom, 4/5 centres).
            listOf(R.string.left_side to 0, R.string.horizontal_position_center to 4, R.string.right_side to 1,
                R.string.top to 2, R.string.vertical_position_center to 5, R.string.bottom to 3).forEach { (label, code) ->
                Text(stringResource(label), fontSize = 13.sp, modifier = Modifier.clickable { actions.onAlignClick(code) }.padding(4.dp))
            }
        }
        // Each arrow sends -1 or 1 on one axis. Screen y grows downwards, so up is (0, -1). The
        // last two send 0 to bring the element to the top tier and 1 to send it to the bottom.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(top = 8.dp)) {
            Text("←", fontSize = 20.sp, modifier = Modifier.clickable { actions.onMove(-1, 0) })
            Text("↑", fontSize = 20.sp, modifier = Modifier.clickable { actions.onMove(0, -1) })
            Text("↓", fontSize = 20.sp, modifier = Modifier.clickable { actions.onMove(0, 1) })
            Text("→", fontSize = 20.sp, modifier = Modifier.clickable { actions.onMove(1, 0) })
            Text(stringResource(R.string.top), fontSize = 14.sp, modifier = Modifier.clickable { actions.onTierMove(0) })
            Text(stringResource(R.string.bottom), fontSize = 14.sp, modifier = Modifier.clickable { actions.onTierMove(1) })
        }
    }
}

/**
 * Edits what an element shows. Rows appear by viewType and dataType, so an element sees only the
 * rows that apply to it. The serial step, prefix and suffix rows are shown for every type.
 */
@Composable
private fun ContentTab(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    val context = LocalContext.current
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        LabeledRow(R.string.content) {
            Text(
                params.contentText ?: "",
                maxLines = 1,
                modifier = Modifier.weight(1f).padding(start = 12.dp).clickable {
                    // The text input starts from the current content. On confirm, the view model
                    // copy is set first and the canvas is told afterwards.
                    viewModel.showSubInput(params.contentText ?: "") { text ->
                        viewModel.setContentText(text)
                        actions.onContextChanged(text)
                    }
                }
            )
            // Clearing empties the view model copy and reports onClearContentClick, with no
            // confirmation asked.
            Text(stringResource(R.string.str_empty), modifier = Modifier.clickable {
                viewModel.clearContent()
                actions.onClearContentClick()
            }.padding(4.dp))
        }
        // Only picture elements get the change-picture row, and picking the picture is left to the
        // caller.
        if (params.viewType == PrintConstants.IMAGETYPE || params.viewType == PrintConstants.FIELDIMAGETYPE) {
            LabeledRow(R.string.chang_pictures) {
                androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
                Text(">", modifier = Modifier.clickable { actions.onImageChangeClick() }.padding(4.dp))
            }
        }
        // Only the QR types get a link to the caller's QR editor.
        if (params.viewType == PrintConstants.QETYPE2 || params.viewType == PrintConstants.FIELDQR2TYPE) {
            LabeledRow(R.string.qrcode) {
                androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
                Text(">", modifier = Modifier.clickable { actions.onQrEditClick() }.padding(4.dp))
            }
        }
        if (params.viewType in listOf(PrintConstants.TEXTTYPE, PrintConstants.QETYPE1, PrintConstants.ARCTEXTTYPE, PrintConstants.SHEETCELLTYPE)) {
            // 0 text, 1 serial number, 2 a column of the data source (PQCanvasDataContext.resolveContent).
            val types = listOf(R.string.text, R.string.serial_number, R.string.data_source).map { context.getString(it) }
            // A stored dataType outside 0..2 shows as text: a field element with dataType 3 has
            // text selected here.
            OptionRow(R.string.data_type, types, types.getOrElse(params.dataType) { types[0] }) {
                // The chosen label is mapped back to its position, and that position, 0 to 2, is
                // the stored dataType.
                val index = types.indexOf(it)
                viewModel.updateParams { p -> p.dataType = index }
                actions.onDataTypeChanged(index)
            }
        }
        // Only the data-source type gets a column picker and a column heading. Choosing the column
        // is left to actions.onDataColClick, which gets the current column name or "".
        if (params.dataType == 2) {
            LabeledRow(R.string.data_source) {
                Text(viewModel.dataSourceName, maxLines = 1, modifier = Modifier.weight(1f).padding(start = 12.dp))
                Text((params.dataColName ?: "") + " >", modifier = Modifier.clickable { actions.onDataColClick(params.dataColName ?: "") }.padding(4.dp))
            }
            InputRow(R.string.data_name, params.dataColHead, viewModel) { text ->
                viewModel.updateParams { it.dataColHead = text }
                actions.onDataNameChanged(text)
            }
        }
        // Field rows show for dataType 3, and for the field element types whatever their dataType.
        // The caller chooses the field itself through onFieldClick.
        if (params.dataType == 3 || params.viewType in listOf(PrintConstants.FIELDTEXTTYPE, PrintConstants.FIELDQR1TYPE, PrintConstants.FIELDQR2TYPE)) {
            LabeledRow(R.string.field) {
                Text((params.fieldName ?: "") + " >", maxLines = 1, modifier = Modifier.weight(1f).padding(start = 12.dp)
                    .clickable { actions.onFieldClick(params.fieldName ?: "") })
            }
            InputRow(R.string.field_name, params.fieldHead, viewModel) { text ->
                viewModel.updateParams { it.fieldHead = text }
                actions.onFieldNameChanged(text)
            }
        }
        if (params.viewType == PrintConstants.TIMETYPE) TimeRows(viewModel, params, actions)
        // The serial step takes whole numbers only; StepperRowInt shows how a typed fraction is
        // cut.
        StepperRowInt(R.string.serial_number, params.stepVolume, viewModel) {
            viewModel.updateParams { p -> p.stepVolume = it }
            actions.onStepChanged(it)
        }
        LabeledRow(R.string.prefix) {
            Text(params.dataPrefix ?: "", modifier = Modifier.weight(1f).padding(start = 12.dp).clickable {
                viewModel.showSubInput(params.dataPrefix ?: "") { text ->
                    viewModel.updateParams { it.dataPrefix = text }
                    actions.onPrefixChanged(text)
                }
            })
        }
        LabeledRow(R.string.suffix) {
            Text(params.dataSuffix ?: "", modifier = Modifier.weight(1f).padding(start = 12.dp).clickable {
                viewModel.showSubInput(params.dataSuffix ?: "") { text ->
                    viewModel.updateParams { it.dataSuffix = text }
                    actions.onSuffixChanged(text)
                }
            })
        }
    }
}

/** A text value; a tap opens the text input. */
@Composable
private fun InputRow(label: Int, value: String?, viewModel: PrintEditViewModel, onValue: (String) -> Unit) {
    LabeledRow(label) {
        // An absent value shows as "" and also starts the input as "".
        Text(value ?: "", modifier = Modifier.weight(1f).padding(start = 12.dp).clickable {
            viewModel.showSubInput(value ?: "", confirm = onValue)
        })
    }
}

/** A time element's date and time formats (shown as today's date and time; "none" stores "") and its offsets. */
@Composable
private fun TimeRows(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    // Maps a format's string resource to the value that is stored: the my_none choice stores "",
    // and any other choice stores that resource's text.
    val context = LocalContext.current
    val format = { res: Int -> if (res == R.string.my_none) "" else context.getString(res) }
    // Options that share a shown text are kept once, and the first one wins. The lookup by shown
    // text in the callback therefore finds exactly one entry.
    val dates = viewModel.formattedDateOptions.distinctBy { it.second }
    // The selected option is the shown form of the stored format, and a missing format is looked
    // up as "".
    OptionRow(R.string.date_type, dates.map { it.second }, viewModel.getFormattedDateDisplay(params.dateFormat ?: "")) { shown ->
        val value = format(dates.first { it.second == shown }.first)
        viewModel.updateParams { it.dateFormat = value }
        actions.onDateFormatChanged(value)
    }
    val times = viewModel.formattedTimeOptions.distinctBy { it.second }
    OptionRow(R.string.time_type, times.map { it.second }, viewModel.getFormattedTimeDisplay(params.timeFormat ?: "")) { shown ->
        val value = format(times.first { it.second == shown }.first)
        viewModel.updateParams { it.timeFormat = value }
        actions.onTimeFormatChanged(value)
    }
    // The day, hour, minute and second offsets each use a step of 1 through StepperRowInt.
    StepperRowInt(R.string.date_offset, params.offset, viewModel) {
        viewModel.updateParams { p -> p.offset = it }
        actions.onOffsetChanged(it)
    }
    StepperRowInt(R.string.clock_offset, params.hourOffset, viewModel) {
        viewModel.updateParams { p -> p.hourOffset = it }
        actions.onHourOffsetChanged(it)
    }
    StepperRowInt(R.string.minute_offset, params.minOffset, viewModel) {
        viewModel.updateParams { p -> p.minOffset = it }
        actions.onMinuteOffsetChanged(it)
    }
    StepperRowInt(R.string.second_offset, params.secondOffset, viewModel) {
        viewModel.updateParams { p -> p.secondOffset = it }
        actions.onSecondOffsetChanged(it)
    }
}

/**
 * Runs an Int through the Float stepper with step 1 and cuts the result with toInt, so typed "2.7"
 * stores 2. Minus stops at 0, yet typed "-3" stores -3, so negative values can only be typed.
 */
@Composable
private fun StepperRowInt(label: Int, value: Int, viewModel: PrintEditViewModel, onValue: (Int) -> Unit) {
    StepperRow(label, value.toFloat(), 1f, viewModel) { onValue(it.toInt()) }
}

/**
 * Font, styles, alignment and spacing of text-like elements. A LazyColumn keeps these groups
 * scrollable within the panel's height cap.
 */
@Composable
private fun StyleTab(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    LazyColumn {
        item {
            LabeledRow(R.string.font) {
                // With no font name, the default-font label is shown, and a tap opens the font
                // list overlay instead of a text input.
                Text(
                    params.fontName ?: stringResource(R.string.default_font),
                    modifier = Modifier.weight(1f).padding(start = 12.dp).clickable { viewModel.showFontSelection() }
                )
            }
        }
        item {
            LabeledRow(R.string.font_size) {
                // Minus and plus only report onSizeStepChanged with false or true and leave the
                // copy alone. The size shown comes from displayedFontSize when the view model has
                // one, else from params.fontSize.
                with(
                    EditStepperRowContent(
                        null, null, null, {},
                        viewModel.getTwoDecimal(viewModel.displayedFontSize ?: params.fontSize).toString(),
                        { actions.onSizeStepChanged(false) },
                        { actions.onSizeStepChanged(true) },
                        {
                            // A typed size updates the view model through setFontSize and then
                            // reports onSizeChanged. Unparseable text changes nothing.
                            viewModel.showSubInput(params.fontSize.toString(), KeyboardType.Decimal) { text ->
                                text.toFloatOrNull()?.let {
                                    viewModel.setFontSize(it)
                                    actions.onSizeChanged(it)
                                }
                            }
                        },
                        120.dp
                    )
                ) { invoke() }
            }
        }
        item {
            // The four text styles are stored as 1 for on and 0 for off, and only 1 reads as on.
            SwitchRow(R.string.bold, params.bold == 1) { on ->
                viewModel.updateParams { it.bold = if (on) 1 else 0 }
                actions.onBoldChanged(on)
            }
            SwitchRow(R.string.italics, params.itasic == 1) { on ->
                viewModel.updateParams { it.itasic = if (on) 1 else 0 }
                actions.onItalicChanged(on)
            }
            SwitchRow(R.string.underline, params.underline == 1) { on ->
                viewModel.updateParams { it.underline = if (on) 1 else 0 }
                actions.onUnderlineChanged(on)
            }
            SwitchRow(R.string.delete_line, params.deleteline == 1) { on ->
                viewModel.updateParams { it.deleteline = if (on) 1 else 0 }
                actions.onDeleteLineChanged(on)
            }
            // Any non-zero autoWrap reads as on, and switching writes back 1 or 0.
            if (params.viewType in listOf(PrintConstants.TEXTTYPE, PrintConstants.FIELDTEXTTYPE, PrintConstants.SHEETCELLTYPE)) {
                // 1 wraps the text, 0 keeps one line fitted to the width (PrintTextView.setAutoWrap).
                SwitchRow(R.string.auto_wrap, params.autoWrap != 0) { on ->
                    viewModel.updateParams { it.autoWrap = if (on) 1 else 0 }
                    actions.onAutoWrapChanged(if (on) 1 else 0)
                }
            }
        }
        item {
            val context = LocalContext.current
            val alignments = listOf(R.string.left_side, R.string.center, R.string.right_side).map { context.getString(it) }
            // Horizontal alignment is stored as 0 left, 1 centre and 2 right. An out-of-range
            // value shows as left.
            OptionRow(R.string.text_alignment, alignments, alignments.getOrElse(params.alignment) { alignments[0] }) {
                val index = alignments.indexOf(it)
                viewModel.updateParams { p -> p.alignment = index }
                actions.onAlignmentChanged(index)
            }
            val vertical = listOf(R.string.top, R.string.center, R.string.bottom).map { context.getString(it) }
            // When vertAlignment is null, the row shows textLocation instead: null with
            // textLocation 2 shows bottom. A pick always writes vertAlignment.
            OptionRow(R.string.vertical_alignment, vertical, vertical.getOrElse(params.vertAlignment ?: params.textLocation) { vertical[0] }) {
                val index = vertical.indexOf(it)
                viewModel.updateParams { p -> p.vertAlignment = index }
                actions.onVAlignmentChanged(index)
            }
        }
        item {
            // Spacings move in steps of 0.1, and the buttons never take them below 0.
            StepperRow(R.string.word_spacing, params.wordSpace, 0.1f, viewModel) { v ->
                viewModel.updateParams { it.wordSpace = v }
                actions.onWordSpaceChanged(v)
            }
            StepperRow(R.string.line_spacing, params.lineSpacing, 0.1f, viewModel) { v ->
                viewModel.updateParams { it.lineSpacing = v }
                actions.onLineSpaceChanged(v)
            }
        }
    }
}

/**
 * Barcode elements: the encoding, chosen from the view model's codings, and where the
 * human-readable text sits.
 */
@Composable
private fun BarcodeTab(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    val context = LocalContext.current
    Column {
        val codings = viewModel.codings.map { it.text }
        // The selected encoding is found by using params.coding as a position in codings. The
        // fallback to codings[0] needs a non-empty list.
        OptionRow(R.string.coding_mode, codings, codings.getOrElse(params.coding) { codings[0] }) {
            // A pick passes the id of the entry at that position, together with actions, to
            // setBarCodeCoding instead of updateParams.
            viewModel.setBarCodeCoding(viewModel.codings[codings.indexOf(it)].id, actions)
        }
        val locations = listOf(R.string.no_text, R.string.above_bar_code, R.string.below_bar_code).map { context.getString(it) }
        // Text position is stored as 0 for no text, 1 for above and 2 for below, matching the
        // label order.
        OptionRow(R.string.text_position, locations, locations.getOrElse(params.textLocation) { locations[0] }) {
            val index = locations.indexOf(it)
            viewModel.updateParams { p -> p.textLocation = index }
            actions.onTextLocationChanged(index)
        }
    }
}

@Composable
private fun QrTab(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    // The correction level is stored as its position, from 0 for L to 3 for H. An unknown value
    // shows as L.
    val levels = listOf("L", "M", "Q", "H")
    OptionRow(R.string.error_correction_level, levels, levels.getOrElse(params.level) { levels[0] }) {
        val index = levels.indexOf(it)
        viewModel.updateParams { p -> p.level = index }
        actions.onCorrectLevelChanged(index)
    }
}

/**
 * Picks how a picture is rendered and its threshold. The four type items each get the current
 * colorType and the same onType, which stores the chosen type and reports it. Every path keeps the
 * threshold within 0..255: the buttons clamp at the ends, and typed numbers are coerced, so "300"
 * stores 255 and "abc" changes nothing.
 */
@Composable
private fun ColorTab(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    val context = LocalContext.current
    val onType: (Int) -> Unit = { type ->
        viewModel.updateParams { it.colorType = type }
        actions.onColorTypeChanged(type)
    }
    Column {
        LazyRow {
            item { with(ColorTypeOriginalItem(context, params.colorType, onType)) { invoke() } }
            item { with(ColorTypeBlackAndWhiteItem(context, params.colorType, onType)) { invoke() } }
            item { with(ColorTypeGrayscaleItem(context, params.colorType, onType)) { invoke() } }
            item { with(ColorTypeLineImageItem(context, params.colorType, onType)) { invoke() } }
        }
        LabeledRow(R.string.color_threshold) {
            // This stepper also gets a starting value with the 0..255 range, a callback that only
            // updates the copy, and one that reports the copy's current threshold, falling back to
            // params when nothing is selected.
            with(
                EditStepperRowContent(
                    params.colorSize.toFloat(), 0f..255f,
                    { v -> viewModel.updateParams { it.colorSize = v.toInt() } },
                    { actions.onColorSizeChanged(viewModel.nowParmas?.colorSize ?: params.colorSize) },
                    params.colorSize.toString(),
                    {
                        // At 0, minus stays at 0; at 255, plus stays at 255.
                        val v = (params.colorSize - 1).coerceAtLeast(0)
                        viewModel.updateParams { it.colorSize = v }
                        actions.onColorSizeChanged(v)
                    },
                    {
                        val v = (params.colorSize + 1).coerceAtMost(255)
                        viewModel.updateParams { it.colorSize = v }
                        actions.onColorSizeChanged(v)
                    },
                    {
                        viewModel.showSubInput(params.colorSize.toString(), KeyboardType.Number) { text ->
                            text.toIntOrNull()?.coerceIn(0, 255)?.let { v ->
                                viewModel.updateParams { it.colorSize = v }
                                actions.onColorSizeChanged(v)
                            }
                        }
                    },
                    100.dp
                )
            ) { invoke() }
        }
    }
}

/**
 * Settings of lines and shapes. stype means the shape kind for a shape and the line type for a
 * line, so each picker shows only for its own viewType.
 */
@Composable
private fun ShapeTab(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    val context = LocalContext.current
    Column {
        if (params.viewType == PrintConstants.SHAPETYPE) {
            // The kinds PQShapeElement draws by stype: 0 rectangle, 1 rounded rectangle, 2 ellipse, 3 circle.
            val shapes = listOf(R.string.right_angle_rectangle, R.string.rounded_rectangle, R.string.ellipse, R.string.circular).map { context.getString(it) }
            OptionRow(R.string.shape_type, shapes, shapes.getOrElse(params.stype) { shapes[0] }) {
                val index = shapes.indexOf(it)
                viewModel.updateParams { p -> p.stype = index }
                actions.onShapeChanged(index)
            }
        }
        // Line width goes through setLineWidth rather than updateParams.
        StepperRow(R.string.line_width, params.borderWidth, 0.1f, viewModel) { v ->
            viewModel.setLineWidth(v)
            actions.onLineWidthChanged(v)
        }
        // Only a line keeps its line type in stype (0 solid, 1 dotted); a shape's stype is its kind.
        val lineTypes = listOf(R.string.solid_line, R.string.dotted_line).map { context.getString(it) }
        if (params.viewType == PrintConstants.LINETYPE) OptionRow(R.string.line_type, lineTypes, lineTypes.getOrElse(params.stype) { lineTypes[0] }) {
            val index = lineTypes.indexOf(it)
            viewModel.updateParams { p -> p.stype = index }
            actions.onStypeChanged(index)
        }
        // stype 1 is a dotted line and a shape's rounded rectangle, which PQShapeElement draws dashed.
        if (params.stype == 1) {
            StepperRow(R.string.dotted_line_spacing, params.interval, 0.1f, viewModel) { v ->
                viewModel.updateParams { it.interval = v }
                actions.onIntervalChanged(v)
            }
        }
        // Only shapes can be filled.
        if (params.viewType == PrintConstants.SHAPETYPE) {
            SwitchRow(R.string.is_filled, params.isFill) { on ->
                viewModel.updateParams { it.isFill = on }
                actions.onFillChanged(on)
            }
        }
    }
}

/**
 * Edits a table: row and column counts, border, merging and splitting, and the size of each row
 * and column. Counts go through updateRowCount and updateColCount, and the per-row and per-column
 * steppers follow the new counts when the panel redraws. A row with no stored height shows height
 * divided by the row count, so height 30 over 3 rows shows 10 each. With 0 rows nothing repeats
 * and no division runs.
 */
@Composable
private fun FormTab(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        StepperRowInt(R.string.number_rows, params.row, viewModel) {
            viewModel.updateRowCount(it)
            actions.onRowChanged(it)
        }
        StepperRowInt(R.string.number_cols, params.col, viewModel) {
            viewModel.updateColCount(it)
            actions.onColChanged(it)
        }
        StepperRow(R.string.border_width, params.borderWidth, 0.1f, viewModel) { v ->
            viewModel.updateParams { it.borderWidth = v }
            actions.onBorderWidthChanged(v)
        }
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.merge_cell), modifier = Modifier.clickable { actions.onMergeClick() })
            Text(stringResource(R.string.split_cell), modifier = Modifier.clickable { actions.onSplitClick() })
        }
        // Each row and column; one without a stored size has its even share of the table.
        repeat(params.row) { i ->
            StepperRow(R.string.row_height, params.rowHeight.getOrElse(i) { params.height / params.row }, 0.1f, viewModel, " ${i + 1}") { v ->
                viewModel.updateRowHeight(i, v)
                // The report sends the height the view model stored for that row, which can differ
                // from v, and falls back to v when none is stored.
                actions.onRowHeightChanged(i, viewModel.nowParmas?.rowHeight?.getOrNull(i) ?: v)
            }
        }
        repeat(params.col) { i ->
            StepperRow(R.string.column_width, params.colWidth.getOrElse(i) { params.width / params.col }, 0.1f, viewModel, " ${i + 1}") { v ->
                viewModel.updateColWidth(i, v)
                // Columns work the same way: width 40 over 4 columns shows 10 per column until one
                // is stored.
                actions.onColWidthChanged(i, viewModel.nowParmas?.colWidth?.getOrNull(i) ?: v)
            }
        }
    }
}

/**
 * Size, rotation and four flags, each stored straight on the copy or through a dedicated setter.
 */
@Composable
private fun OptionTab(viewModel: PrintEditViewModel, params: ViewParmasBean, actions: PrintEditActions) {
    LazyColumn {
        item {
            StepperRow(R.string.str_width, params.width, 0.1f, viewModel) { v ->
                viewModel.setWidth(v)
                actions.onWidthChanged(v)
            }
            StepperRow(R.string.str_height, params.height, 0.1f, viewModel) { v ->
                viewModel.setHeight(v)
                actions.onHeightChanged(v)
            }
            // Rotation moves in quarter turns with no upper cap, so 270 plus one step gives 360.
            // Minus stops at 0.
            StepperRow(R.string.rotation_angle, params.angle, 90f, viewModel) { v ->
                viewModel.setRotation(v)
                actions.onRotationChanged(v)
            }
        }
        item {
            SwitchRow(R.string.lock_move, params.isLock) { on ->
                viewModel.updateParams { it.isLock = on }
                actions.onLockChanged(on)
            }
            SwitchRow(R.string.lock_scale, params.isLockScale) { on ->
                viewModel.updateParams { it.isLockScale = on }
                actions.onLockScaleChanged(on)
            }
            SwitchRow(R.string.participate_in_printing, params.isPrint) { on ->
                viewModel.updateParams { it.isPrint = on }
                actions.onPrintChanged(on)
            }
            // Reverse printing is stored in isInColor.
            SwitchRow(R.string.reverse_printing, params.isInColor) { on ->
                viewModel.updateParams { it.isInColor = on }
                actions.onReverseChanged(on)
            }
        }
    }
}
