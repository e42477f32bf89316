/*
 * Edits one print style in a scrolling Compose form and hands the finished style back to the
 * screen that opened it. StyleSetViewModel owns every value. The form reads its immutable
 * StyleSetUiState and sends each edit to a view model setter, so no composable keeps form state of
 * its own. Two flows leave the screen and return with results: the data source picker, and a
 * background image chain of album or camera, then crop, then save. That chain passes files between
 * steps through two activity fields. Tapping the bottom button asks the view model for a result
 * object, returns it under the same "ticketStyle" key used for input, and finishes.
 */
package com.solnevo.printedit.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.data.MenuData
import com.alsafen.print.utils.ImageUtil
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.model.StyleSetViewModel
import java.io.File
import java.io.IOException
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.model.StyleSetUiState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import androidx.compose.ui.graphics.graphicsLayer
import com.solnevo.print.R as PrintR
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import com.solnevo.base.view.BaseSwitch
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.State

/**
 * The activity wires platform callbacks (activity results, camera and album requests) to the view
 * model, and its private composables build the form from a shared set of row, card and stepper
 * widgets defined further down.
 */
class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and kept across
     * configuration changes, while tempPhotoFile and cropPhotoFile are plain fields.
     */
    override val viewModel: StyleSetViewModel by viewModels()

    /**
     * Output file returned when the camera is launched with request 205, read back when that
     * request returns OK.
     */
    private var tempPhotoFile: File? = null
    /**
     * File produced by cropPhoto for requests 204 and 205, consumed by saveCroppedBackground on
     * request 206 and deleted after a successful save.
     */
    private var cropPhotoFile: File? = null

    override fun initData() {
        super.initData()
        // The as? cast yields null when the extra is missing or has another type, and that null
        // goes to initialize together with the base class's activityType.
        val style = intent.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
        viewModel.initialize(style, activityType)
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val excelLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing or blank "dataFile" extra is ignored, which leaves the current data
                // source unchanged rather than clearing it.
                val excelFile = result.data?.getStringExtra("dataFile") ?: ""
                if (excelFile.isNotBlank()) viewModel.setDataFile(excelFile)
            }
        }

    @Composable
    override fun AppContent() {
        // Each new state emitted by the view model recomposes the form, and every section below
        // reads only this snapshot.
        val state by viewModel.state.collectAsState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.b1)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 180.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Sections are stacked in this fixed order; each one decides for itself, from
                // state flags, whether it renders anything.
                BasicInfoSection(state)
                SizeSection(state)
                DataSourceRow(state)
                BackgroundSection(state)
                DirectionRow(state)
                MoreSection(state)
            }
            // Aligned inside the outer Box, not the scrolling Column, so the button stays pinned
            // at the bottom while the form scrolls beneath it.
            SubmitButton(modifier = Modifier.align(Alignment.BottomCenter), onClick = ::submitStyle)
        }
    }

    private fun submitStyle() {
        // When buildResultStyle returns null the screen stays open and no result is set.
        val result = viewModel.buildResultStyle() ?: return
        // The result goes back under the same "ticketStyle" key that initData reads, so the caller
        // can pass a style in and get the edited one back.
        setResult(Activity.RESULT_OK, Intent().putExtra("ticketStyle", result))
        finish()
    }

    private fun openDataSource() {
        val intent = Intent(this, ExcelListActivity::class.java)
        // The list flag is added when the print user id is non-zero or when getSettingValue(2)
        // returns true; otherwise ExcelListActivity is opened without it.
        if (PrintApplication.getPrintUserId() != 0 || PrintApplication.getSettingValue(2)) {
            intent.putExtra("extra_list", true)
        }
        excelLauncher.launch(intent)
    }

    private fun showBackgroundSheet() {
        // The id of the chosen menu entry selects the branch below, so the ids 0, 1 and 2 here
        // must match the when cases.
        viewModel.showBottomSheet(
            menuItems = listOf(
                MenuData(0, R.string.local_photo),
                MenuData(1, R.string.camera_shooting),
                MenuData(2, R.string.blank)
            )
        ) { data ->
            when (data.id) {
                // Request code 204 is the one onActivityResult treats as an album pick.
                0 -> ImageUtil.getPicFromAlbm(this, 204)
                // The camera output file is stored now because the result for 205 carries no data
                // of its own; onActivityResult crops this stored file.
                1 -> tempPhotoFile = ImageUtil.getPicFromCamera(this, 205)
                // Picks no image; an empty path is passed straight to the view model without going
                // through the crop chain.
                2 -> viewModel.setBackgroundPhoto("")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or failed step ends the chain here, so cropPhotoFile and tempPhotoFile
        // keep their earlier values.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The album result supplies a content Uri; cropping it starts request 206 and records
            // the crop output file.
            204 -> data?.data?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it, 206) }
            // Same crop step as the album branch, fed from the file captured at camera launch
            // instead of a Uri.
            205 -> tempPhotoFile?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it, 206) }
            // The final step of both image branches: the crop has finished, so the cropped file is
            // scaled and saved.
            206 -> saveCroppedBackground()
        }
    }

    private fun saveCroppedBackground() {
        // Without a crop file, for example when 206 arrives before any crop was started, nothing
        // happens.
        val source = cropPhotoFile ?: return
        try {
            // The original extension is kept, and "png" is used when the name has no dot;
            // "crop.jpg" gives "jpg", "crop" gives "png".
            val extension = source.name.substringAfterLast('.', "png")
            // use closes the input stream once decoding is done, whether or not decoding succeeds.
            val bitmap = source.inputStream().use { BitmapFactory.decodeStream(it) }
            val zoomed = ImageUtil.getZoomImage(bitmap, 150.0)
            // The timestamp makes each saved name distinct, for example "bg1700000000000.jpg", so
            // an earlier background file is never overwritten.
            val fileName = "bg${System.currentTimeMillis()}.$extension"
            val savedFile = ImageUtil.saveImage("/pqprint/transient/", fileName, zoomed, this)
            viewModel.setBackgroundPhoto(savedFile!!)
            // The crop file is deleted only after the saved path has reached the view model, so a
            // failure above leaves it on disk.
            source.delete()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    // Name input, plus optional category and folder pickers
    @Composable
    private fun BasicInfoSection(state: StyleSetUiState) {


        // remember(viewModel) keeps one bound function reference for as long as the view model is
        // the same, so recompositions hand the row an equal callback.
        StyleInputRow(title = stringResource(R.string.label_name),
            value = state.name,
            hint = stringResource(R.string.add_label_hint),
            topPadding = 15.dp,
            keyboardType = KeyboardType.Text,
            onValueChange = remember(viewModel) { viewModel::setName })

        // Category and folder rows appear only when the state flags allow; their clear buttons
        // call separate view model methods.
        if (state.showCategory) {
            StyleTextRow(
                title   = stringResource(R.string.category),
                value   = state.cateName,
                hint    = stringResource(R.string.mydefault),
                topPadding = 15.dp,
                onClick = remember(viewModel) { viewModel::showCategorySheet },
                onClear = remember(viewModel) { viewModel::clearCate }
            )
        }
        if (state.showFolder) {
            StyleTextRow(
                title   = stringResource(R.string.folder),
                value   = state.folderName,
                hint    = stringResource(R.string.mydefault),
                topPadding = 15.dp,
                onClick = remember(viewModel) { viewModel::showFolderSheet },
                onClear = remember(viewModel) { viewModel::clearFolder }
            )
        }

    }

    // ─────────────────────────────────────────────────
    // Widget - 尺寸（宽高）
    // ─────────────────────────────────────────────────
    @Composable
    private fun SizeSection(state: StyleSetUiState) {
        // The width and height inputs share one card, and the icon to their right calls
        // exchangeWidthHeight, which swaps the two values.
        StyleCard(15.dp) {
            Row(
                modifier          = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier              = Modifier.weight(1f),
                    verticalArrangement   = Arrangement.Top,
                    horizontalAlignment   = Alignment.Start
                ) {
                    // The hints 40 and 30 show only while the field is empty; the typed text goes
                    // to setWidth unparsed, and the field uses a number keyboard.
                    StyleInputRowContent(
                        title         = stringResource(R.string.label_w),
                        value         = state.widthText,
                        hint          = "40",
                        keyboardType  = KeyboardType.Number,
                        unit          = "mm",
                        paddingEnd    = 0.dp,
                        onValueChange = remember(viewModel) { viewModel::setWidth })

                    DividerLine()
                    StyleInputRowContent(
                        title         = stringResource(R.string.label_h),
                        value         = state.heightText,
                        hint          = "30",
                        keyboardType  = KeyboardType.Number,
                        unit          = "mm",
                        paddingEnd    = 0.dp,
                        onValueChange = remember(viewModel) { viewModel::setHeight })
                }
                // NFC 按钮
                Image(
                    painter            = painterResource(id = R.mipmap.icon_nfc),
                    contentDescription = null,
                    modifier           = Modifier
                        .padding(end = 5.dp)
                        .size(35.dp)
                        .clickable(onClick = remember(viewModel) { viewModel::exchangeWidthHeight })
                        .padding(5.dp)
                )
            }
        }
    }

    @Composable
    private fun DataSourceRow(state: StyleSetUiState) {
        // The built-in product data file is shown with a localized label
        val rawText = if (state.dataFile == "product_data") {
            stringResource(R.string.product_list as Int?)
        } else {
            state.dataFile
        }
        // An empty hint means a blank data file shows no text at all, only the arrow icon; tapping
        // the row opens the picker, and the delete icon clears the file.
        StyleTextRow(
            title = stringResource(com.solnevo.print.R.string.data_source),
            value = rawText,
            hint = "",
            15.dp,
            onClick = ::openDataSource,
            onClear = viewModel::clearDataFile
        )
    }

    @Composable
    private fun BackgroundSection(state: StyleSetUiState) {
        // When the flag is off the whole card, switch included, is left out of the form.
        if (!state.showBackgroundSection) return
        StyleCard(15.dp) {
            val backgroundTitle = stringResource(R.string.LabelBackGround)
            SwitchRow(
                title = backgroundTitle,
                checked = state.isBackground,
                onCheckedChange = viewModel::setBackgroundEnabled
            )
            // The image area appears only while the background switch is on; turning it off hides
            // the picker but leaves the stored photo to the view model.
            if (state.isBackground) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 10.dp)
                        .clickable(onClick = ::showBackgroundSheet),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A blank display path shows a 110dp upload placeholder; both this and the
                    // image open the same bottom sheet through the enclosing Box.
                    if (state.backgroundPhotoDisplay.isBlank()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(110.dp)
                                .background(colorResource(R.color.b1), RoundedCornerShape(5.dp))
                                .border(1.dp, colorResource(R.color.line1), RoundedCornerShape(5.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.click_upload_template_background),
                                color = colorResource(R.color.text9),
                                fontSize = 15.sp
                            )
                        }
                    } else {
                        // The image is loaded from the display path, scaled to fit the width and
                        // capped at 200dp tall.
                        AsyncImage(
                            model = state.backgroundPhotoDisplay,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 200.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun DirectionRow(state: StyleSetUiState) {
        StyleCard(15.dp) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(horizontal = 15.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                StyleTitle(stringResource(R.string.print_direction))
                // The keys 0 to 3 are what setDirection receives; the degree labels are display
                // text only.
                SegmentedControl(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .weight(1f),
                    list = listOf(
                        0 to "0°",
                        1 to "90°",
                        2 to "180°",
                        3 to "270°"
                    ),
                    selectedValue = state.direction,
                    onSelect = viewModel::setDirection
                )
            }
        }
    }

    @Composable
    private fun MoreSection(state: StyleSetUiState) {
        // The whole header row is the toggle, and its arrow turns 90 degrees while the section is
        // open.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
                .height(55.dp)
                .clickable(onClick = viewModel::toggleMore),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.more),
                modifier = Modifier.padding(end = 10.dp),
                color = colorResource(R.color.text1),
                fontSize = 15.sp
            )
            // Arrow points down while the section is expanded
            Image(
                painter = painterResource(PrintR.drawable.icon_next),
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .graphicsLayer { rotationZ = if (state.isMore) 90f else 0f }
            )
        }
        // While collapsed, nothing below the header is composed, so every advanced row depends on
        // isMore.
        if (!state.isMore) return
        // Paper type needs showDeviceSection; speed and density additionally need activityType 1.
        if (state.showDeviceSection) {
            PaperTypeSection(state)
            if (state.activityType == 1) DeviceValueSection(state)
        }
        // Offset, mirror and tail cards appear whenever the section is open, whatever the device
        // flags.
        OffsetSection(state)
        MirrorSection(state)
        TailSection(state)
        StyleCard(15.dp) {
            // The reverse printing switch reads and writes the isInColor field.
            SwitchRow(stringResource(PrintR.string.reverse_printing), state.isInColor, viewModel::setInColor)
        }
    }

    @Composable
    private fun PaperTypeSection(state: StyleSetUiState) {
        StyleCard(15.dp) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The segments are shown in list order, but the selection is matched by key:
                // stored value 1 (continuous paper) highlights the last segment, not the second.
                StyleTitle(stringResource(R.string.paper_type))
                // Keys are the printer's paper type codes
                SegmentedControl(
                    Modifier
                        .padding(start = 10.dp)
                        .weight(1f),
                    listOf(
                        0 to stringResource(R.string.auto),
                        2 to stringResource(R.string.gap_paper),
                        3 to stringResource(R.string.black_label_paper),
                        4 to stringResource(R.string.black_gap_paper),
                        1 to stringResource(R.string.continuous_paper)
                    ),
                    state.paperType,
                    viewModel::setPaperType
                )
            }
        }
    }

    @Composable
    private fun DeviceValueSection(state: StyleSetUiState) {
        StyleCard(15.dp) {
            // A stored speed of 0 is shown as the auto label; other values are shown as they are,
            // and each button steps by one.
            StepDisplayRow(
                stringResource(R.string.print_speed),
                if (state.speed == 0) stringResource(R.string.auto) else state.speed.toString(),
                { viewModel.adjustSpeed(-1) },
                { viewModel.adjustSpeed(1) }
            )
            // With the density offset, a stored darkness of 2 shows "6", while 0 shows the auto
            // label rather than "4".
            DividerLine()
            // Density is displayed offset by 4 from the stored value
            StepDisplayRow(
                stringResource(R.string.print_density),
                if (state.darkness == 0) stringResource(R.string.auto) else (state.darkness + 4).toString(),
                { viewModel.adjustDarkness(-1) },
                { viewModel.adjustDarkness(1) }
            )
        }
    }

    // Horizontal and vertical print offsets, each with a text input and -1/+1 mm steppers.
    @Composable
    private fun OffsetSection(state: StyleSetUiState) {
        StyleCard(15.dp) {
            // Typing sends the raw text to the setter, while the buttons call adjust with -1.0 or
            // +1.0 mm.
            StepInputRow(
                stringResource(R.string.horizontal_offset),
                "(mm)",
                state.horizontalOffset,
                viewModel::setHorizontalOffset,
                { viewModel.adjustHorizontalOffset(-1.0) },
                { viewModel.adjustHorizontalOffset(1.0) }
            )
            DividerLine()
            StepInputRow(
                stringResource(R.string.vertical_offset),
                "(mm)",
                state.verticalOffset,
                viewModel::setVerticalOffset,
                { viewModel.adjustVerticalOffset(-1.0) },
                { viewModel.adjustVerticalOffset(1.0) }
            )
        }
    }

    // Mirror switch; direction and offset are only shown while mirroring is on.
    @Composable
    private fun MirrorSection(state: StyleSetUiState) {
        StyleCard(15.dp) {
            // The mirror switch is always shown inside the card; turning it on adds the indented
            // direction and offset rows below it.
            SwitchRow(
                stringResource(R.string.mirror),
                state.isMirror,
                viewModel::setMirrorEnabled
            )
            // The mirror values stay in state while hidden; only their rows are removed from the
            // form.
            if (state.isMirror) {
                Column(modifier = Modifier.padding(start = 15.dp)) {
                    DirectionSegmentRow(
                        stringResource(R.string.mirror_direction),
                        state.mirrorDirection,
                        viewModel::setMirrorDirection
                    )
                    DividerLine()
                    StepInputRow(
                        stringResource(R.string.mirror_offset),
                        "(mm)",
                        state.mirrorOffset,
                        viewModel::setMirrorOffset,
                        { viewModel.adjustMirrorOffset(-1.0) },
                        { viewModel.adjustMirrorOffset(1.0) }
                    )
                }
            }
        }
    }

    @Composable
    private fun TailSection(state: StyleSetUiState) {
        StyleCard(topPadding = 15.dp) {
            // Same switch-then-indented-rows pattern as the mirror card, bound to the tail fields.
            SwitchRow(stringResource(R.string.tail), state.isTail, viewModel::setTailEnabled)
            if (state.isTail) {
                Column(modifier = Modifier.padding(start = 15.dp)) {
                    DirectionSegmentRow(
                        title = stringResource(R.string.tail_direction),
                        direction = state.tailDirection,
                        onDirectionChange = viewModel::setTailDirection
                    )
                    DividerLine()
                    StepInputRow(
                        stringResource(R.string.tail_length),
                        "(mm)",
                        state.tailOffset,
                        viewModel::setTailOffset,
                        { viewModel.adjustTailOffset(-1.0) },
                        { viewModel.adjustTailOffset(1.0) })
                }
            }
        }
    }

    @Composable
    private fun DirectionSegmentRow(title: String, direction: Int, onDirectionChange: (Int) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyleTitle(title)
            // The keys 0 to 3 map to up, down, left and right, and are shared by the mirror and
            // tail direction rows.
            SegmentedControl(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                list = listOf(
                    0 to stringResource(R.string.face_up),
                    1 to stringResource(R.string.face_down),
                    2 to stringResource(R.string.face_left),
                    3 to stringResource(R.string.face_right),
                ),
                selectedValue = direction,
                onSelect = onDirectionChange
            )
        }
    }

    @Composable
    private fun StyleCard(topPadding: Dp, content: @Composable ColumnScope.() -> Unit) {
        // The background is drawn before the border, so the 1dp outline stays visible on top of
        // the white fill, with the same 5dp corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .background(Color.White, RoundedCornerShape(5.dp))
                .border(1.dp, colorResource(R.color.line3), RoundedCornerShape(5.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }

    @Composable
    private fun StyleTextRow(
        title: String,
        value: String,
        hint: String,
        topPadding: Dp,
        onClick: () -> Unit,
        onClear: () -> Unit
    ) {
        // The whole Surface is clickable, so a tap anywhere on the row except an active delete
        // icon calls onClick.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .height(55.dp)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(5.dp),
            color = Color.White,
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyleTitle(title)
                // Shows the hint in the secondary color while no value is set
                Text(
                    text = value.ifBlank { hint },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp),
                    color = colorResource(if (value.isBlank()) R.color.text2 else R.color.text1),
                    fontSize = 15.sp,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // While a value is set, the icon becomes a delete button calling onClear, and
                // because it sits inside the clickable Surface the tap reaches the icon rather
                // than the row.
                RowIcon(showDelete = value.isNotBlank(), onClick = onClear)
            }
        }
    }

    @Composable
    private fun StyleInputRow(
        title: String,
        value: String,
        hint: String,
        topPadding: Dp,
        keyboardType: KeyboardType,
        onValueChange: (String) -> Unit
    ) {
        // Adds the white bordered frame around the shared input row, with no unit, for standalone
        // fields such as the name.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .height(55.dp),
            shape = RoundedCornerShape(5.dp),
            color = Color.White,
            border = BorderStroke(1.dp, colorResource(R.color.line3))
        ) {
            // Passing a null unit makes the content put a 30dp spacer where the unit text would
            // go.
            StyleInputRowContent(
                title = title,
                value = value,
                hint = hint,
                keyboardType = keyboardType,
                unit = null,
                paddingEnd = 0.dp,
                onValueChange = onValueChange
            )
        }
    }

    @Composable
    private fun StyleInputRowContent(
        title: String,
        value: String,
        hint: String,
        keyboardType: KeyboardType,
        unit: String?,
        paddingEnd: Dp,
        onValueChange: (String) -> Unit
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(start = 15.dp, end = paddingEnd, top = 0.dp, bottom = 0.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
        ) {
            StyleTitle(title)
            // A bare BasicTextField, with the hint drawn by hand in decorationBox, right-aligned
            // so the value sits next to the unit column.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                textStyle = TextStyle(
                    color = colorResource(R.color.text1),
                    fontSize = 15.sp,
                    textAlign = TextAlign.End,
                ),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(R.color.color4)),
                decorationBox = { innerTextField ->
                    // 输入为空时显示提示文字
                    Box(contentAlignment = Alignment.CenterEnd) {
                        // The hint checks isEmpty, so a value of only spaces hides it, unlike
                        // StyleTextRow, which uses isBlank.
                        if (value.isEmpty()) {
                            Text(
                                text = hint,
                                color = colorResource(R.color.text3),
                                fontSize = 15.sp,
                            )
                        }
                        // The input field is drawn after the hint, so the cursor and text appear
                        // above the hint in the same end-aligned Box.
                        innerTextField()
                    }
                }
            )

            // The unit column is a fixed 30dp wide either way, so rows with and without a unit
            // line up their input fields.
            unit?.let {
                Text(
                    modifier = Modifier.width(30.dp),
                    text = unit,
                    color = colorResource(R.color.text3),
                    fontSize = 15.sp,
                )
            } ?: run {
                Spacer(modifier = Modifier.width(30.dp))
            }
        }
    }

    // Compose 组件：标题
    @Composable
    private fun StyleTitle(title: String) {
        // Long titles are cut to one line with an ellipsis instead of wrapping past the fixed 55dp
        // row height.
        Text(
            text = title,
            color = colorResource(R.color.text1),
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Compose 组件：右侧图标
    @Composable
    private fun RowIcon(showDelete: Boolean, onClick: () -> Unit) {
        // Only the delete variant is clickable; the arrow variant has no handler, so taps on it
        // fall through to the row.
        if (showDelete) {
            Image(
                painter = painterResource(R.drawable.icon_edit_mydel),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .height(20.dp)
                    .clickable(onClick = onClick)
                    .padding(3.dp)
            )
        } else {
            Image(
                painter = painterResource(com.solnevo.print.R.drawable.icon_next1),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .height(20.dp)
                    .padding(4.dp)
            )
        }
    }

    // Compose 组件：分割线
    @Composable
    private fun DividerLine() {
        // A 1dp line inset 13dp from each card edge, used between stacked rows within the same
        // card.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp)
                .height(1.dp)
                .background(colorResource(R.color.line3))
        )
    }

    // Compose 组件：开关行
    @Composable
    private fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        // The weighted spacer pushes the switch to the end edge, and the title doubles as the
        // switch's content description.
        Row(
            Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
        ) {
            StyleTitle(title)
            Spacer(modifier = Modifier.weight(1f))
            BaseSwitch(checked, onCheckedChange, contentDescription = title)
        }
    }

    private companion object {
        /**
         * The segment and indicator heights are equal, so each divider between segments spans the
         * full height of the control.
         */
        val SegmentHeight = 28.dp
        val SegmentBorderWidth = 1.dp
        val SegmentCornerRadius = 15.dp
        val SegmentIndicatorWidth = 1.dp
        val SegmentIndicatorHeight = 28.dp

        val RowHorizontalPadding = 15.dp
        /**
         * Matches the 55dp height hard-coded in the other rows, so stepper rows line up with them.
         */
        val StepRowHeight = 55.dp
        // Reads the current value of the collected UI state.
        private fun readStyleState(state: State<StyleSetUiState>): StyleSetUiState {
            return state.value
        }
    }

    @Composable
    private fun SegmentedControl(
        modifier: Modifier,
        list: List<Pair<Int, String>>,
        selectedValue: Int,
        onSelect: (Int) -> Unit
    ) {

        // The outer Row draws the rounded outline once; each segment only fills its own background
        // when selected.
        Row(
            modifier = modifier
                .height(SegmentHeight)
                .background(color = Color.White, shape = RoundedCornerShape(SegmentCornerRadius))
                .border(
                    width = SegmentBorderWidth,
                    color = colorResource(R.color.color3),
                    shape = RoundedCornerShape(SegmentCornerRadius)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The index is used only for shapes and dividers, while selection and clicks use the
            // pair's key.
            list.forEachIndexed { index, pair ->
                val selected = pair.first == selectedValue
                // Equal weights split the width evenly, so four segments each get a quarter after
                // the dividers.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(SegmentHeight)
                        .background(
                            color = if (selected) colorResource(R.color.color3) else Color.Transparent,
                            shape = segmentShape(index, list.lastIndex)
                        )
                        .clickable { onSelect(pair.first) },
                    contentAlignment = Alignment.Center

                ) {
                    Text(pair.second, color = if (selected) Color.White else colorResource(R.color.color3), fontSize = 12.sp,   overflow = TextOverflow.Ellipsis,
                        softWrap = false,   // 不换行
                        maxLines = 1)
                }
                // A divider follows every segment except the last, so four segments get three
                // dividers.
                if (index != list.lastIndex) {
                    Box(
                        modifier = Modifier
                            .width(SegmentIndicatorWidth)
                            .height(SegmentIndicatorHeight)
                            .background(colorResource(R.color.color3))
                    )
                }
            }
        }
    }

    private fun segmentShape(index: Int, lastIndex: Int) =
        when (index) {
            // The first segment rounds its start corners and the last its end corners, matching
            // the outer outline; with one segment index 0 wins, so only the start corners round.
            0 -> RoundedCornerShape(topStart = SegmentCornerRadius, bottomStart = SegmentCornerRadius)
            lastIndex -> RoundedCornerShape(topEnd = SegmentCornerRadius, bottomEnd = SegmentCornerRadius)
            else -> RoundedCornerShape(0.dp)
        }

    @Composable
    private fun StepDisplayRow(
        title: String,
        label: String,
        onLeftClick: () -> Unit,
        onRightClick: () -> Unit
    ) {
        // The label gets the 40dp left inside the 100dp StepBox after the two 30dp buttons, so
        // longer text is cut with an ellipsis.
        Row(modifier = Modifier.fillMaxWidth().height(StepRowHeight).padding(horizontal = RowHorizontalPadding), verticalAlignment = Alignment.CenterVertically) {

            StyleTitle(title)
            Spacer(modifier = Modifier.weight(1f))
            StepBox(
                content = {
                    Box(Modifier
                        .weight(1f)
                    ) {
                        Text(label, fontSize = 14.sp,   overflow = TextOverflow.Ellipsis,
                            softWrap = false,   // 不换行
                            maxLines = 1, textAlign = TextAlign.Center)
                    }
                },
                onDecrease = onLeftClick,
                onIncrease = onRightClick
            )

        }

    }

    /**
     * 通用样式设置行组件
     *
     * @param title: 左侧标题文本
     * @param label: 样式描述文本
     * @param value: 当前值的字符串表示
     * @param onValueChange: 参数值改变时的回调
     * @param onDecrease: 点击减少按钮时的回调
     * @param onIncrease: 点击增加按钮时的回调
     */
    @Composable
    private fun StepInputRow(
        title: String,
        label: String,
        value: String,
        onValueChange: (String) -> Unit,
        onDecrease: () -> Unit,
        onIncrease: () -> Unit,
    ) {
        // The unit label sits right after the title, and the spacer pushes the stepper to the end
        // edge of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 标题
            StyleTitle(title)
            Text(
                text = label,
                fontSize = 10.sp,
                color = colorResource(R.color.text3)
            )
            // Gives all free width to the gap, so the stepper keeps its fixed 100dp however long
            // the title is.
            Spacer(modifier = Modifier.weight(1f))

            // 输入控制
            StepBox(
                content = {
                    StepInputContent(value, onValueChange)
                },
                onDecrease = onDecrease,
                onIncrease = onIncrease,
            )


        }

    }

    @Composable
    private fun StepBox(
        content: @Composable RowScope.() -> Unit,
        onDecrease: () -> Unit,
        onIncrease: () -> Unit,
    ) {
        // A fixed 100dp width: two 30dp buttons plus the content, which must use weight to take
        // the remaining 40dp.
        Row(
            modifier = Modifier
                .width(100.dp)
                .height(30.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 减少按钮
            StepButton("-", onClick = onDecrease)

            // 中间输入框
            content()

            // 增加按钮
            StepButton("+", onClick = onIncrease)
        }
    }

    /** The value between the step buttons, typed as a number. */
    @Composable
    private fun RowScope.StepInputContent(value: String, onValueChange: (String) -> Unit) {
        // The text field has no hint and passes each edit through unchanged, so an empty or
        // partial number reaches the setter as typed.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = colorResource(R.color.text1), fontSize = 14.sp, textAlign = TextAlign.Center),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
    }

    @Composable
    private fun StepButton(label: String, onClick: () -> Unit) {
        // The click area covers the full 30dp square, and the border is drawn over the white
        // background.
        Box(
            modifier = Modifier
                .size(30.dp)
                .background(Color.White, shape = RoundedCornerShape(5.dp))
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.line2),
                    shape = RoundedCornerShape(5.dp)
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                fontSize = 15.sp,
                color = colorResource(R.color.text1),
                textAlign = TextAlign.Center
            )
        }
    }

    // Rounded "complete" button shown at the bottom of the screen.
    @Composable
    private fun SubmitButton(
        modifier: Modifier,
        onClick: () -> Unit
    ) {
        // The 60dp bottom padding plus the 46dp height keep the button clear of the screen edge
        // and inside the 180dp padding left by the form.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 60.dp)
                .height(46.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The extra 10dp start padding shifts the rounded fill right of the row's 16dp inset,
            // and the whole fill is the click target.
            Box(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .fillMaxSize()
                    .background(
                        color = colorResource(R.color.color4),
                        shape = RoundedCornerShape(25.dp)
                    )
                    .clickable { onClick() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.complete),
                    color = Color.White,
                    fontSize = 19.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
