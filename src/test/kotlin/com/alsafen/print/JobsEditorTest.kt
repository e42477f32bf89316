/*
 * Robolectric tests that drive the label app's screens end to end: the new-label settings, the
 * official template library, the editor's element tools and panels, printing, a downloaded font
 * and picture recognition. Each screen is built by Robolectric from the intent the previous screen
 * started. A result goes back through shadowOf(...).receiveResult, because separately built
 * activities do not pass results to each other. Compose nodes are found with semantics matchers,
 * and the canvas is touched with MotionEvents in label units times the canvas scale. Results are
 * checked on the element list, on bitmaps the canvas draws (shot, ink) and on the raster the
 * printer receives (printLabel, black). openStyleSet stores styleIntent, and complete needs it, so
 * it must run before complete.
 */
package com.alsafen.print

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import com.alsafen.print.StartTemplates.click
import com.alsafen.print.StartTemplates.idle
import com.alsafen.print.StartTemplates.nodes
import com.alsafen.print.StartTemplates.on
import com.alsafen.print.StartTemplates.show
import com.alsafen.print.StartTemplates.started
import com.alsafen.print.StartTemplates.step
import com.alsafen.print.activity.main.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.data.MenuData
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.print.manaer.PuQuV2StandInPrinter
import com.solnevo.print.manaer.ReceivedRaster
import com.solnevo.print.pqcanvas.PQCanvasView
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.activity.ExcelListActivity
import com.solnevo.printedit.activity.LogoActivity
import com.solnevo.printedit.activity.MainTemplateActivity
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import com.solnevo.printedit.activity.StyleSetActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.ui.MoveToBottomDialog
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import server.LabelServer
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import com.solnevo.base.R as BaseR
import com.solnevo.print.R as PrintR
import com.solnevo.printedit.R as EditR

/** Jobs 22-25 from the start: a new label's settings, the official library, the editor's elements and operations, OCR; job 38's fonts in the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JobsEditorTest {
    /**
     * The empty rule launches no activity of its own; it only gives the tests access to the
     * Compose nodes of whatever activities Robolectric has built.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The intent the home screen started StyleSet with (its result comes back for it). */
    private lateinit var styleIntent: Intent

    /**
     * Fills every StyleSet setting the test covers, completes it, and checks that the editor's
     * style and its canvas both hold those settings.
     */
    @Test
    fun job22NewLabelSettingsReachTheEditorCanvas() {
        val main = AppStart.loggedInToMain().get() // the demo account is an agent: the background section shows
        device()
        val styleSet = openStyleSet(main)
        val a = styleSet.get()
        // The set-text fields are collected once; the steps below use them in screen order: name
        // at index 0, width at 1, height at 2.
        val fields = compose.onAllNodes(hasSetTextAction() and on(a))
        step("StyleSet: an empty name is refused")
        // With an empty name, "complete" must leave StyleSet open and show the add_label_hint
        // toast; the check tests both, since the toast alone would not show that the screen
        // stayed.
        fields[0].performTextReplacement("")
        click(compose, a, a.getString(EditR.string.complete))
        check(!a.isFinishing && ShadowToast.getTextOfLatestToast() == a.getString(EditR.string.add_label_hint)) { "empty name: ${ShadowToast.getTextOfLatestToast()}" }
        step("StyleSet: name, 60 x 40 mm, 90°")
        fields[0].performTextReplacement("Job22 label")
        fields[1].performTextReplacement("60")
        fields[2].performTextReplacement("40")
        // Choosing 90° is what the final check expects as style.direction == 1.
        tap(a, hasText("90°"))

        step("StyleSet: data source -> the product list")
        tap(a, hasText(a.getString(PrintR.string.data_source)))
        // ExcelListActivity is built from the intent StyleSet actually started, so it gets the
        // extras StyleSet put into it.
        val excelIntent = started(a, ExcelListActivity::class.java)
        val excel = Robolectric.buildActivity(ExcelListActivity::class.java, excelIntent).setup()
        val products = a.getString(EditR.string.product_list)
        StartTemplates.waitUntil(compose, "the product list among the data sources") { nodes(compose, excel.get(), hasText(products)).isNotEmpty() }
        tap(excel.get(), hasText(products))
        // Tapping the product list must finish the data source list; its result intent is then
        // handed to StyleSet by hand, keyed by the same intent.
        check(excel.get().isFinishing) { "the data source list stayed open" }
        shadowOf(a).receiveResult(excelIntent, Activity.RESULT_OK, shadowOf(excel.get()).resultIntent)
        idle(compose)

        step("StyleSet: background from the album (picked and cropped)")
        tap(a, hasText(a.getString(EditR.string.click_upload_template_background)))
        tap(a, hasText(a.getString(EditR.string.local_photo)))
        // The background photo is a plain light-blue 320 x 280 PNG; pickAndCrop answers the album
        // with it and then runs the crop screen.
        pickAndCrop(a, photo("bg.png") { it.eraseColor(Color.rgb(200, 230, 255)) })

        step("StyleSet: more -> gap paper, mirror")
        tap(a, hasText(a.getString(EditR.string.more)))
        tap(a, hasText(a.getString(EditR.string.gap_paper)))
        // Mirror is an Android View switch inside the Compose screen, so it is found by content
        // description in the View tree rather than as a semantics node.
        switch(a, a.getString(EditR.string.mirror))
        show(compose, a)
        val editor = complete(main, styleSet)
        val e = editor.get()
        val style = e.style
        val canvas = checkNotNull(e.canvas) { "the editor has no canvas" }
        // One summary string of the style and canvas values serves as the message of both checks
        // below.
        val got = "name ${style.templateName}, ${style.width}x${style.height} direction ${style.direction} paper ${style.paperType} mirror ${style.isMirror} " +
            "data ${style.dataFile} background ${style.backgroundPhoto}; canvas ${canvas.printW}x${canvas.printH} mirror ${canvas.isMirror} background ${canvas.bgLayoutBackground != null}"
        println("  editor: $got")
        // Expected values: direction 1 for 90°, paperType 2 for gap paper, isMirror 1, dataFile
        // "product_data" from the product list, and a background photo that exists as a file.
        check(style.templateName == "Job22 label" && style.width == 60 && style.height == 40 && style.direction == 1 && style.paperType == 2 &&
            style.isMirror == 1 && style.dataFile == "product_data" && File(style.backgroundPhoto.orEmpty()).isFile) { got }
        // The canvas must repeat the style: a 60 x 40 print size, mirror 1 and a background layout
        // drawn.
        check(canvas.printW == 60 && canvas.printH == 40 && canvas.isMirror == 1 && canvas.bgLayoutBackground != null) { got }
    }

    /**
     * Opens the official library from home, narrows it by category and size, and checks that the
     * chosen template opens in the editor with its three elements.
     */
    @Test
    fun job23OfficialLibraryOpensATemplateInTheEditor() {
        val main = AppStart.firstRunToMain().get()
        step("Home: \"+\", then \"${main.getString(EditR.string.create_from_officical_templates)}\"")
        // The "+" button is matched by its content description new_blank_template; the menu item
        // create_from_officical_templates is clicked after it.
        compose.onNode(hasContentDescription(main.getString(EditR.string.new_blank_template)) and on(main)).performClick()
        click(compose, main, main.getString(EditR.string.create_from_officical_templates))
        val library = Robolectric.buildActivity(MainTemplateActivity::class.java, started(main, MainTemplateActivity::class.java)).setup()
        val t = library.get()
        // The templates and categories come from the class rule's server and load asynchronously,
        // so the test waits for two templates and the General category.
        StartTemplates.waitUntil(compose, "the official templates and categories") { has(t, "Price tag 50x30") && has(t, "Address 60x40") && has(t, "General") }
        show(compose, t)
        step("Official library: category General -> Retail")
        tap(t, hasText("General"))
        tap(t, hasText("Retail"))
        // After Retail is chosen, the price tag stays and the address label, which is not in
        // Retail, must be gone.
        StartTemplates.waitUntil(compose, "only Retail templates") { has(t, "Price tag 50x30") && !has(t, "Address 60x40") }
        step("Official library: size 60×40 (none in Retail), then 50×30")
        // The size filter narrows within Retail: 60×40 has no Retail template, so the price tag
        // disappears, and 50×30 brings it back.
        chooseSize(t, "60×40")
        StartTemplates.waitUntil(compose, "no Retail template of 60x40") { !has(t, "Price tag 50x30") }
        chooseSize(t, "50×30")
        StartTemplates.waitUntil(compose, "the Retail template of 50x30") { has(t, "Price tag 50x30") }
        step("Official library: open \"Price tag 50x30\"")
        tap(t, hasContentDescription("Price tag 50x30"))
        // peekNextStartedActivity leaves the intent in the queue, so started() below can still
        // take it to build the editor.
        StartTemplates.waitUntil(compose, "the editor opened") { shadowOf(t).peekNextStartedActivity() != null }
        val editor = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(t, TicketPrintEditCompareActivity::class.java)).setup()
        idle(compose)
        val e = editor.get()
        val types = e.canvas?.listViewParams?.map { "${it.viewType}:${it.contentText}" }
        println("  editor: ${e.style.templateName} ${e.style.width}x${e.style.height}, canvas $types")
        // The canvas must hold two type 111 elements, "Product" and "¥ 9.90", and one type 112
        // element, the barcode 6901234567892, in that order.
        check(e.style.templateName == "Price tag 50x30" && e.style.width == 50 && types == listOf("111:Product", "111:¥ 9.90", "112:6901234567892")) { "opened ${e.style.templateName}: $types" }
    }

    /**
     * One long walk over the editor: adds every element type, edits, prints, moves, resizes,
     * rotates, undoes, scans, locks, aligns, and checks that both saves reopen with the same
     * elements.
     */
    @Test
    fun job24EditorElementsOperationsAndSaves() {
        // The home controller is kept so that its pause and resume later make the home screen
        // reload its templates.
        val home = AppStart.firstRunToMain()
        val main = home.get()
        device()
        val editor = newLabelEditor(main, "Job24 label")
        val e = editor.get()
        val c = checkNotNull(e.canvas)
        step("Editor: a text, edited in its panel (double tap, content)")
        tool(e, e.getString(EditR.string.new_text))
        val text = c.listViewParams[0]
        // The centre of the new text in label units; touch multiplies it by the canvas scale.
        val (tx, ty) = text.x + text.width / 2 to text.y + text.height / 2
        // Two down/up pairs in quick succession make the double tap that opens the element's
        // panel.
        repeat(2) { touch(c, MotionEvent.ACTION_DOWN, tx, ty); touch(c, MotionEvent.ACTION_UP, tx, ty) }
        idle(compose)
        // The panel shows the text's current content as a row; tapping it opens the content input,
        // the last set-text field in the sheet.
        tap(e, hasText(text.contentText.orEmpty()) and sheet(e))
        compose.onAllNodes(hasSetTextAction() and on(e) and sheet(e)).onLast().performTextReplacement("Edited")
        idle(compose)
        // The canvas element already holds the new text before confirm is tapped, so the panel
        // writes to the element while typing.
        check(c.listViewParams[0].contentText == "Edited") { "panel edit: ${c.listViewParams[0].contentText}" }
        tap(e, hasText(e.getString(PrintR.string.confirm)) and sheet(e))
        tap(e, hasText(e.getString(PrintR.string.str_close)) and sheet(e))

        step("Editor: the tool grid's other element tools; the new text, barcode and QR code as drawn on the canvas")
        // inks starts with the text's ink measured against no earlier bitmap, meaning all dark
        // pixels of the canvas.
        var before = shot(c)
        val inks = mutableListOf(ink(c, before, null))
        for (tool in listOf(EditR.string.new_barcode, EditR.string.new_qrcode, EditR.string.new_sheet,
                EditR.string.new_sequence, EditR.string.new_time1, EditR.string.new_arc_text, EditR.string.new_shape, EditR.string.new_line)) {
            tool(e, e.getString(tool))
            // Only the first two tools after the text are measured: after the barcode inks has 2
            // entries, after the QR code 3, so inks ends as [text, barcode, QR]; before moves on
            // to each new shot so each entry holds only the new element.
            if (inks.size < 3) shot(c).let { inks += ink(c, it, before); before = it }
        }
        val (ti, bi, qi) = inks
        println("  text font ${c.listViewParams[0].fontSize} mm, drawn ${ti.width()}x${ti.height()} mm; barcode ${bi.width()}x${bi.height()} mm; QR code ${qi.width()}x${qi.height()} mm")
        // Minimum drawn sizes in mm make sure each new element really drew something of readable
        // size, not a dot.
        check(c.listViewParams[0].fontSize >= 2f && ti.width() >= 5f && ti.height() >= 1.5f && bi.width() >= 8f && bi.height() >= 3f && qi.width() >= 8f && qi.height() >= 8f) { "new elements drawn $inks" }
        // Element order follows the tools: text, barcode, QR, table, serial number (a 111 told
        // apart by dataType 1), time, arc text, shape, line. That gives 9 elements, indices 0 to
        // 8.
        check(c.listViewParams.map { it.viewType } == listOf(111, 112, 113, 117, 111, 123, 124, 210, 116) && c.listViewParams[4].dataType == 1) {
            "elements ${c.listViewParams.map { it.viewType }}"
        }
        step("Editor: picture from the album")
        before = shot(c)
        tool(e, e.getString(EditR.string.new_picture))
        tap(e, hasText(e.getString(EditR.string.local_photo)) and sheet(e))
        pickAndCrop(e, photo("picture.png") { it.eraseColor(Color.rgb(60, 40, 20)) })
        // The picture becomes index 9; its ink is what the canvas gained since the shot taken
        // before the tool.
        val picture = ink(c, shot(c), before)
        check(c.listViewParams.last().viewType == 114 && picture.width() >= 15f && picture.height() >= 6f) { "picture ${c.listViewParams.last().viewType} drawn $picture" }
        // The dark brown photo (60, 40, 20) must print over 90% black dots inside its box on the
        // printed raster.
        val black = printLabel(e).black(c.listViewParams.last())
        println("  printed: the picture's box ${(black * 100).toInt()}% black")
        check(black > 0.9f) { "the dark picture printed ${black * 100}% black" }

        step("Editor: the picture moved, resized, rotated; undo, redo")
        // pic is the same object as in the element list, so its x reflects the canvas's later
        // changes without a new lookup.
        val pic = c.listViewParams.last()
        val x0 = pic.x
        // A drag of 60 pixels moves the picture 60 / scale label units right and down.
        drag(c, pic.x + pic.width / 2, pic.y + pic.height / 2, 60f)
        check(pic.x > x0) { "move: ${pic.x} from $x0" }
        val w0 = pic.width
        // Pressing 10 pixels beyond the picture's lower right corner grabs the resize handle; a 20
        // pixel drag must widen it.
        drag(c, pic.x + pic.width + 10 / c.scale, pic.y + pic.height + 10 / c.scale, 20f)
        check(c.listViewParams.last().width > w0) { "resize: ${c.listViewParams.last().width} from $w0" }
        // A tap 10 pixels beyond the upper right corner must turn the picture by 90°.
        val (rx, ry) = pic.x + pic.width + 10 / c.scale to pic.y - 10 / c.scale
        touch(c, MotionEvent.ACTION_DOWN, rx, ry); touch(c, MotionEvent.ACTION_UP, rx, ry)
        check(c.listViewParams.last().angle == 90f) { "rotate: ${c.listViewParams.last().angle}" }
        tap(e, hasText(e.getString(EditR.string.withdraw)))
        check(c.listViewParams.last().angle == 0f) { "undo: ${c.listViewParams.last().angle}" }
        tap(e, hasText(e.getString(EditR.string.restore)))
        check(c.listViewParams.last().angle == 90f) { "redo: ${c.listViewParams.last().angle}" }
        // A last undo leaves the picture unrotated for the steps that follow.
        tap(e, hasText(e.getString(EditR.string.withdraw)))
        step("Editor: scanning -> insert barcode, the scanner reads a code")
        tool(e, e.getString(EditR.string.scanning))
        tap(e, hasText(e.getString(EditR.string.insert_barcode)) and sheet(e))
        val scanIntent = started(e, BarcodeScanningActivity::class.java)
        val scanner = Robolectric.buildActivity(BarcodeScanningActivity::class.java, scanIntent).setup()
        // The scanner is given the code directly through onScanned, and its result intent goes
        // back to the editor.
        scanner.get().onScanned("6901234567892")
        shadowOf(e).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scanner.get()).resultIntent)
        idle(compose)
        // The scanned code becomes a new barcode element (type 112) at the end of the list, index
        // 10.
        check(c.listViewParams.last().let { it.viewType == 112 && it.contentText == "6901234567892" }) { "scanned: ${c.listViewParams.last().contentText}" }
        step("Editor: LOGO opens the logo picker, the server's logo tapped becomes a logo element drawn from its picture")
        val beforeLogo = shot(c)
        tool(e, "LOGO")
        val logoIntent = started(e, LogoActivity::class.java)
        val picker = Robolectric.buildActivity(LogoActivity::class.java, logoIntent).setup()
        val logos = picker.get()
        // The RecyclerView is looked up again on each poll, since it may not be attached when the
        // picker is first set up.
        val rvLogo = { logos.window.decorView.findViewById<androidx.recyclerview.widget.RecyclerView>(EditR.id.rv_logo) }
        StartTemplates.waitUntil(compose, "the server's logos listed") { (rvLogo()?.childCount ?: 0) > 0 }
        // Clicking the first listed logo must finish the picker with its result.
        rvLogo()!!.getChildAt(0).performClick()
        check(logos.isFinishing) { "the logo picker stays open" }
        shadowOf(e).receiveResult(logoIntent, Activity.RESULT_OK, shadowOf(logos).resultIntent)
        picker.pause().stop().destroy()
        // The logo element (type 115) appears before its picture has loaded, so the wait also
        // needs originalPhoto to be set.
        StartTemplates.waitUntil(compose, "the logo's picture loaded") { c.listViewParams.last().let { it.viewType == 115 && it.originalPhoto != null } }
        val logoInk = ink(c, shot(c), beforeLogo)
        check(logoInk.width() >= 10f && logoInk.height() >= 4f) { "the logo drawn $logoInk" }
        // A single tap on the logo's centre chooses it, so the lock button below acts on the logo,
        // index 11.
        c.listViewParams.last().let { l -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { touch(c, it, l.x + l.width / 2, l.y + l.height / 2) } }
        idle(compose)
        step("Editor: the Chinese lookup tool opens its screen")
        tool(e, e.getString(EditR.string.chinese_search))
        // nextStartedActivity also takes the lookup screen's intent out of the queue, so it does
        // not mislead later started() calls.
        checkNotNull(shadowOf(e).nextStartedActivity?.component?.className?.takeIf { it.endsWith("ChineseSearchListActivity") }) { "no Chinese lookup" }

        step("Editor: lock holds the new logo in place, unlock frees it")
        val logo = c.listViewParams.last()
        val (lx, ly) = logo.x + logo.width / 2 to logo.y + logo.height / 2
        // The lock button acts on the chosen element, which is the logo tapped before the lookup
        // tool.
        tap(e, hasText(e.getString(EditR.string.lock)))
        check(logo.isLock) { "not locked" }
        drag(c, lx, ly, 30f)
        check(c.listViewParams.last().x == logo.x) { "a locked element moved" }
        tap(e, hasText(e.getString(EditR.string.unlock)))
        check(!c.listViewParams.last().isLock) { "still locked" }

        step("Editor: the picture's panel, multiple choice of the picture and the logo, aligned left")
        // Index 9 is the picture: 9 elements from the tool loop, then the picture at 9, the
        // scanned barcode at 10 and the logo at 11.
        val p9 = c.listViewParams[9]
        // The picture's x after its move and resize; left alignment must bring it further left.
        val movedX = p9.x
        touch(c, MotionEvent.ACTION_DOWN, 0.5f, e.style.height - 1f); touch(c, MotionEvent.ACTION_UP, 0.5f, e.style.height - 1f) // empty paper: nothing chosen
        // A double tap on the picture opens its panel, where multiple choice is offered.
        repeat(2) { touch(c, MotionEvent.ACTION_DOWN, p9.x + p9.width / 2, p9.y + p9.height / 2); touch(c, MotionEvent.ACTION_UP, p9.x + p9.width / 2, p9.y + p9.height / 2) }
        idle(compose)
        tap(e, hasText(e.getString(EditR.string.multiple_choice)))
        // In choice mode a tap on the logo adds it, so the chosen set must be exactly {9, 11}.
        touch(c, MotionEvent.ACTION_DOWN, lx, ly); touch(c, MotionEvent.ACTION_UP, lx, ly)
        val last = c.listViewParams.size - 1
        check(c.isChoiceMode && c.selectedIndices == setOf(9, last)) { "chosen ${c.selectedIndices}, choice mode ${c.isChoiceMode}" }
        tap(e, hasText(e.getString(PrintR.string.align)) and sheet(e))
        tap(e, hasText(e.getString(PrintR.string.left_side)) and sheet(e))
        // After left alignment the picture and the logo share one x (within 0.01 mm), and the
        // picture has moved left of where the drags left it.
        check(kotlin.math.abs(c.listViewParams[9].x - c.listViewParams[last].x) < 0.01f && c.listViewParams[9].x < movedX) { "align: ${c.listViewParams[9].x} ${c.listViewParams[last].x}" }
        tap(e, hasText(e.getString(PrintR.string.str_close)) and sheet(e))

        step("Editor: save locally, then save as a copy")
        // The elements as saved (a picture is kept as its own copy: its file must be there).
        fun content(list: List<com.solnevo.sdk.Bean.ViewParmasBean>) =
            list.map { it.viewType to if (it.viewType == 114) File(it.contentText.orEmpty()).isFile.toString() else it.contentText.orEmpty() }
        // The contents are taken before saving; both reopened labels must match this list.
        val saved = content(c.listViewParams)
        tap(e, hasText(e.getString(EditR.string.save)))
        // The save button opens a sheet; sheetItem clicks its menu row named save, not the button
        // with the same text.
        sheetItem(e, e.getString(EditR.string.save))
        // A local save assigns the style an id above 0; save as must then give a larger id and the
        // new name.
        StartTemplates.waitUntil(compose, "saved locally") { e.style.id > 0 }
        val firstId = e.style.id
        tap(e, hasText(e.getString(EditR.string.save)))
        sheetItem(e, e.getString(EditR.string.save_as))
        compose.onAllNodes(hasSetTextAction() and sheet(e)).onLast().performTextReplacement("Job24 copy")
        tap(e, hasText(e.getString(BaseR.string.str_confirm)) and sheet(e))
        StartTemplates.waitUntil(compose, "saved as a copy") { e.style.id > firstId && e.style.templateName == "Job24 copy" }
        StartTemplates.back(compose, e)
        editor.pause().stop().destroy()
        // Pausing and resuming the home screen makes it reload its list, so both saved labels can
        // appear.
        home.pause().resume() // the home screen shows again: it reloads its templates

        for (name in listOf("Job24 label", "Job24 copy")) {
            step("Home: edit \"$name\" again")
            StartTemplates.waitUntil(compose, "\"$name\" on the home screen") { has(main, name) }
            // The button with content description 更多 is tapped inside the clickable card that
            // contains the label's name, so each label's own button is used.
            tap(main, hasContentDescription("更多") and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(name))))
            val again = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(main, TicketPrintEditCompareActivity::class.java)).setup()
            idle(compose)
            val read = content(again.get().canvas!!.listViewParams)
            // Reopened contents must equal the saved ones; a picture is compared only by whether
            // its saved file exists.
            check(read == saved) { "reopened $name: $read, saved $saved" }
            again.pause().stop().destroy()
        }
    }

    /**
     * Adds one element per tool, opens its panel on a tab, changes one option and checks the
     * element's field, what the canvas draws or what is printed.
     */
    @Test
    fun job24ElementPanelOptionsChangeTheCanvas() {
        val main = AppStart.firstRunToMain().get()
        device()
        val e = newLabelEditor(main, "Job24 panel").get()
        val c = checkNotNull(e.canvas)
        /** The tool's new element ([pick]: what the tool asks for), its panel opened (double tap) on [tab]; [drawn]: the label drawn changes. */
        fun panel(tool: Int, tab: Int?, drawn: Boolean, pick: () -> Unit = {}, use: (com.solnevo.sdk.Bean.ViewParmasBean) -> Unit) {
            // panel adds the element, lets pick answer any screen the tool opens, double taps the
            // element, opens the tab, runs use, and with drawn set requires the print bitmap to
            // change. It closes the panel last.
            tool(e, e.getString(tool))
            pick()
            val p = c.listViewParams.last()
            repeat(2) { touch(c, MotionEvent.ACTION_DOWN, p.x + p.width / 2, p.y + p.height / 2); touch(c, MotionEvent.ACTION_UP, p.x + p.width / 2, p.y + p.height / 2) }
            idle(compose)
            tab?.let { tap(e, hasText(e.getString(it)) and sheet(e)) }
            val before = shot(e)
            use(p)
            check(!drawn || !before.sameAs(shot(e))) { "the canvas drew ${p.viewType} as before" }
            tap(e, hasText(e.getString(PrintR.string.str_close)) and sheet(e))
        }
        step("Panel: a barcode's text below its bars, and a text's Clear; both printed")
        // Clear must empty the text's content; the print check below then needs no black in its
        // box.
        panel(EditR.string.new_text, null, true) { p -> tap(e, hasText(e.getString(PrintR.string.str_empty)) and sheet(e)); check(p.contentText.isNullOrEmpty()) { "cleared: ${p.contentText}" } }
        panel(EditR.string.new_barcode, PrintR.string.barcode, false) { tap(e, hasText(e.getString(PrintR.string.below_bar_code)) and sheet(e)) }
        // 7 * c.scale pixels move the barcode 7 mm right and down, clear of the cleared text.
        val bar = c.listViewParams.last().also { drag(c, it.x + it.width / 2, it.y + it.height / 2, 7 * c.scale) } // clear of the text
        val printed = printLabel(e)
        // The barcode's printed rows (8 dots a mm) in bands of ink between blank rows: the bars (the darker band), then the digits.
        val dots = ((bar.y * 8).toInt() until ((bar.y + bar.height) * 8).toInt()).map { y -> printed.black(com.solnevo.sdk.Bean.ViewParmasBean().copyFrom(bar).apply { this.y = y / 8f; height = 1 / 8f }) }
        // Consecutive inked rows are joined into bands: rows with ink at 3, 4, 5, 9 and 10 give
        // [[3, 4, 5], [9, 10]].
        val bands = dots.indices.filter { dots[it] > 0f }.fold(listOf<List<Int>>()) { b, y -> if (b.lastOrNull()?.last() == y - 1) b.dropLast(1) + listOf(b.last() + y) else b + listOf(listOf(y)) }
        val darkness = bands.map { band -> band.map { dots[it] }.average() }
        println("  barcode's ink rows ${bands.map { "${it.first()}..${it.last()}" }}, ${darkness.map { (it * 100).toInt() }}% black; the cleared text ${printed.black(c.listViewParams[0])}")
        // With the text below the bars (textLocation 2) there must be exactly two bands, the bars
        // darker than the digits. The cleared text must print no black.
        check(bar.textLocation == 2 && darkness.size == 2 && darkness[0] > darkness[1] && printed.black(c.listViewParams[0]) == 0f) { "printed: the barcode's bands $darkness, the cleared text" }
        step("Panel: a text \"AB\", its auto wrap off (one line fitted to its width)")
        panel(EditR.string.new_text, null, false) { p ->
            tap(e, hasText(p.contentText.orEmpty()) and sheet(e))
            compose.onAllNodes(hasSetTextAction() and sheet(e)).onLast().performTextReplacement("AB")
            tap(e, hasText(e.getString(PrintR.string.confirm)) and sheet(e))
            tap(e, hasText(e.getString(PrintR.string.m_style)) and sheet(e))
            val before = shot(e)
            // The auto wrap switch is found by its row label; turning it off must set autoWrap 0
            // and change the print bitmap.
            tap(e, inRow(e, e.getString(PrintR.string.auto_wrap), isToggleable()))
            check(p.autoWrap == 0 && !before.sameAs(shot(e))) { "auto wrap ${p.autoWrap}" }
        }
        step("Panel: a barcode's coding CODE_39")
        panel(EditR.string.new_barcode, PrintR.string.barcode, true) { p ->
            tap(e, hasText("CODE_39") and sheet(e))
            // Choosing CODE_39 must store coding 2.
            check(p.coding == 2) { "coding ${p.coding}" }
        }
        step("Panel: a serial number's data type -> data source (its column and data name rows show)")
        panel(EditR.string.new_sequence, null, false) { p ->
            tap(e, inRow(e, e.getString(PrintR.string.data_type), hasText(e.getString(PrintR.string.data_source))))
            // Data source must set dataType 2 and bring in the data name row.
            check(p.dataType == 2 && has(e, e.getString(PrintR.string.data_name))) { "data type ${p.dataType}" }
        }
        step("Panel: a time element's date format yyyy/MM/dd, no time, one day on")
        panel(EditR.string.new_time1, null, true) { p ->
            val format = e.getString(PrintR.string.date_fmt_2)
            // The date format option is labelled with today's date in that format, so it is found
            // by formatting now with the same pattern.
            tap(e, hasText(SimpleDateFormat(format, Locale.CHINA).format(Date())) and sheet(e))
            tap(e, inRow(e, e.getString(PrintR.string.time_type), hasText(e.getString(PrintR.string.my_none))))
            tap(e, inRow(e, e.getString(PrintR.string.date_offset), hasText("+")))
            // One day on from now, in the same format, is what the element must show after the
            // offset is raised by one.
            val tomorrow = SimpleDateFormat(format, Locale.CHINA).format(Date(System.currentTimeMillis() + 86_400_000L))
            val shown = c.dataContext.resolveContent(p)
            // The stored date format, an empty time format and offset 1 must match, and
            // resolveContent must show tomorrow's date.
            check(p.dateFormat == format && p.timeFormat == "" && p.offset == 1 && shown == tomorrow) { "time ${p.dateFormat}|${p.timeFormat}|${p.offset}: $shown" }
        }
        step("Panel: a table's first row higher, second column wider")
        panel(EditR.string.new_sheet, PrintR.string.form_specification, true) { p ->
            tap(e, inRow(e, e.getString(PrintR.string.row_height) + " 1", hasText("+")))
            tap(e, inRow(e, e.getString(PrintR.string.column_width) + " 2", hasText("+")))
            // A new table has two rows and two columns; each raised size must now be larger than
            // its neighbour.
            check(p.rowHeight.size == 2 && p.rowHeight[0] > p.rowHeight[1] && p.colWidth.size == 2 && p.colWidth[1] > p.colWidth[0]) { "rows ${p.rowHeight} cols ${p.colWidth}" }
        }
        step("Editor: a tap near the table's lower right corner chooses its last cell")
        c.listViewParams.last().let { t ->
            touch(c, MotionEvent.ACTION_DOWN, 0.5f, e.style.height - 1f); touch(c, MotionEvent.ACTION_UP, 0.5f, e.style.height - 1f) // empty paper: nothing chosen
            // A tap 1 mm inside the table's lower right corner must choose cell index 3, the last
            // of the four.
            touch(c, MotionEvent.ACTION_DOWN, t.x + t.width - 1f, t.y + t.height - 1f); touch(c, MotionEvent.ACTION_UP, t.x + t.width - 1f, t.y + t.height - 1f)
            check(c.selectedCellIndex == 3) { "cell ${c.selectedCellIndex} chosen at scale ${c.scale}" }
        }
        step("Editor: the chosen table flipped left to right, a tap there chooses the cell now drawn there")
        c.listViewParams.last().let { t ->
            // The editor shows no flip button for this canvas: the flip is the canvas's own command, on the chosen table.
            c.setHorizontalFlip()
            touch(c, MotionEvent.ACTION_DOWN, 0.5f, e.style.height - 1f); touch(c, MotionEvent.ACTION_UP, 0.5f, e.style.height - 1f)
            touch(c, MotionEvent.ACTION_DOWN, t.x + t.width - 1f, t.y + t.height - 1f); touch(c, MotionEvent.ACTION_UP, t.x + t.width - 1f, t.y + t.height - 1f)
            check(t.horizontalFlip == 1 && c.selectedCellIndex == 2) { "flip ${t.horizontalFlip}: cell ${c.selectedCellIndex} chosen" }
            c.setHorizontalFlip()
            check(t.horizontalFlip == 0) { "flipped back: ${t.horizontalFlip}" }
            Thread.sleep(500) // a pause: the canvas times taps by the wall clock, and the next element's first tap is no double tap
        }
        step("Panel: a shape's kind -> ellipse (no line type row there, which would write the kind)")
        panel(EditR.string.new_shape, null, true) { p ->
            tap(e, hasText(e.getString(PrintR.string.ellipse)) and sheet(e))
            // Ellipse must set stype 2, and the sheet must offer no dotted line option.
            check(p.stype == 2 && nodes(compose, e, hasText(e.getString(PrintR.string.dotted_line)) and sheet(e)).isEmpty()) { "shape ${p.stype}, a line type offered" }
        }
        step("Panel: a QR code's error correction H; a serial number's step 2 (page 2 shows 003)")
        panel(EditR.string.new_qrcode, PrintR.string.qrcode, true) { p ->
            tap(e, hasText("H") and sheet(e))
            // Error correction H must store level 3.
            check(p.level == 3) { "level ${p.level}" }
        }
        panel(EditR.string.new_sequence, null, false) { p ->
            tap(e, hasText("+") and sheet(e)) // the content tab's first stepper: the serial number's step
            // currentPage 1 resolves the second page and is set back to 0 so later content is
            // resolved for page 0; with step 2 that page shows 003.
            val second = c.dataContext.run { currentPage = 1; resolveContent(p).also { currentPage = 0 } }
            check(p.stepVolume == 2 && second == "003") { "step ${p.stepVolume}: page 2 $second" }
        }
        step("Panel: a barcode's text position -> none; a text's vertical alignment -> bottom")
        panel(EditR.string.new_barcode, PrintR.string.barcode, true) { p ->
            tap(e, hasText(e.getString(PrintR.string.no_text)) and sheet(e))
            // Dragged clear of the others and printed (8 dots a mm), the bars fill the box's width and read back as the content.
            drag(c, p.x + p.width / 2, p.y + p.height / 2, 15 * c.scale)
            // The print bitmap has 8 pixels a mm, so the box is cut out with 8 pixels (1 mm) more
            // on each side; at x 5 mm the cut starts at pixel 32.
            val b = shot(e).let { Bitmap.createBitmap(it, (p.x * 8).toInt() - 8, (p.y * 8).toInt(), (p.width * 8).toInt() + 16, (p.height * 8).toInt()) }
            val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
            // ZXing decodes the cut-out; a failed decode gives null, which fails the check.
            val read = runCatching { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, px)))).text }.getOrNull()
            check(p.textLocation == 0 && read == p.contentText) { "text position ${p.textLocation}, read $read" }
        }
        panel(EditR.string.new_text, PrintR.string.m_style, false) { p ->
            compose.onAllNodes(hasScrollToIndexAction() and sheet(e) and on(e)).onFirst().performScrollToNode(hasText(e.getString(PrintR.string.vertical_alignment)))
            tap(e, inRow(e, e.getString(PrintR.string.vertical_alignment), hasText(e.getString(PrintR.string.bottom))))
            // Bottom must store vertAlignment 2.
            check(p.vertAlignment == 2) { "vertical alignment ${p.vertAlignment}" }
        }
        step("Editor: an arc text draws along its circle (not as one line of text)")
        val blank = shot(c)
        tool(e, e.getString(EditR.string.new_arc_text))
        val arc = c.listViewParams.last()
        val drawn = ink(c, shot(c), blank)
        // A single line of text would fill the box's width but little of its height; arc text
        // along a circle must ink over half of both.
        check(drawn.height() > arc.height / 2 && drawn.width() > arc.width / 2) { "arc text ${arc.width}x${arc.height} mm drawn $drawn" }
        step("Panel: a picture's colour threshold \"+\" tapped twice steps it twice")
        // pick for the picture tool: the local photo row, then a grey photo answered through the
        // album and crop screens.
        val picture = {
            tap(e, hasText(e.getString(EditR.string.local_photo)) and sheet(e))
            pickAndCrop(e, photo("threshold.png") { it.eraseColor(Color.GRAY) })
        }
        panel(EditR.string.new_picture, PrintR.string.m_color, false, picture) {
            val start = c.listViewParams.last().colorSize
            repeat(2) { tap(e, inRow(e, e.getString(PrintR.string.color_threshold), hasText("+"))) }
            // Two taps on "+" must raise colorSize by exactly 2.
            check(c.listViewParams.last().colorSize == start + 2) { "threshold ${c.listViewParams.last().colorSize} from $start" }
        }
    }

    /**
     * Opens a text's panel, recreates the editor as a rotation would, and requires that the panel
     * is gone and can be opened again.
     */
    @Test
    fun job24PanelAfterARotation() {
        val main = AppStart.firstRunToMain().get()
        device()
        val editor = newLabelEditor(main, "Job24 turned")
        /** A new text, its panel opened (double tap). */
        fun panel(e: TicketPrintEditCompareActivity) {
            tool(e, e.getString(EditR.string.new_text))
            val c = e.canvas!!
            val p = c.listViewParams.last()
            repeat(2) { touch(c, MotionEvent.ACTION_DOWN, p.x + p.width / 2, p.y + p.height / 2); touch(c, MotionEvent.ACTION_UP, p.x + p.width / 2, p.y + p.height / 2) }
            idle(compose)
            check(nodes(compose, e, hasText(e.getString(PrintR.string.str_close)) and sheet(e)).isNotEmpty()) { "no panel" }
        }
        panel(editor.get())
        step("Editor: turned while the text's panel shows; the panel closes, and opens again on a text")
        editor.recreate()
        idle(compose)
        val e = editor.get()
        // The panel's fragment tag EditDialog must not be restored by the fragment manager after
        // recreate.
        check(e.supportFragmentManager.findFragmentByTag("EditDialog") == null) { "the panel came back without its listeners" }
        panel(e)
        tap(e, hasText(e.getString(PrintR.string.str_close)) and sheet(e))
    }

    @Test
    fun job24SaveFolderSheetAfterARotation() {
        val main = AppStart.firstRunToMain().get()
        device()
        val editor = newLabelEditor(main, "Job24 folder")
        // The folder sheet is built as the save dialog builds it: title, one default folder, id 0
        // chosen and a confirm listener.
        step("Editor: the save's folder sheet (as the save dialog sets it up), the screen turned while it shows")
        MoveToBottomDialog().apply {
            titleId = EditR.string.select_the_folder
            setFolders(listOf(MenuData.createWithTextId(0, EditR.string.mydefault)))
            setInitiallySelectedId(0)
            setOnConfirmListener { }
        }.show(editor.get().supportFragmentManager, "MoveToFolder")
        idle(compose)
        check(has(editor.get(), editor.get().getString(EditR.string.mydefault))) { "no folder sheet" }
        editor.recreate()
        idle(compose)
        // After recreate the fragment tagged MoveToFolder must be gone rather than restored
        // without its folders and listener.
        check(editor.get().supportFragmentManager.findFragmentByTag("MoveToFolder") == null) { "the folder sheet came back without its folders and listeners" }
    }

    @Test
    fun fontListJsonReadAsItsBeans() {
        // A JSON array of the font list's entries, read back as those entries by both JSON helpers.
        val json = """[{"fontTypeId":1,"fontTypeName":"Latin"},{"fontTypeId":2,"fontTypeName":"Chinese"}]"""
        // Both GsonUtils classes must read the array into FontTypeBean entries in order, with the
        // two names intact.
        for (read in listOf(com.solnevo.common.utils.GsonUtils.toList(json, FontTypeBean::class.java), com.solnevo.base.utils.GsonUtils.toList(json, FontTypeBean::class.java)))
            check(read?.map { it.fontTypeName } == listOf("Latin", "Chinese")) { "read $read" }
    }

    /** Job 38's fonts in the editor: a text set to a font downloaded from its panel's list is drawn, printed and reopened in it (and in its vertical alignment). */
    @Test
    fun job38TextInADownloadedFont() {
        // The home controller is kept so that pause and resume reload the saved label.
        val home = AppStart.firstRunToMain()
        val main = home.get()
        device()
        val e = newLabelEditor(main, "Job38 font").get()
        val c = checkNotNull(e.canvas)
        val blank = shot(c)
        step("Editor: a text \"Quay 1897\" (Latin: the default font's Chinese falls back alike in every font)")
        tool(e, e.getString(EditR.string.new_text))
        // single() makes sure the new text is the label's only element.
        val t = c.listViewParams.single()
        // open double taps the text's centre; t is the same element object, so its coordinates
        // stay current.
        fun open(c: PQCanvasView) { repeat(2) { touch(c, MotionEvent.ACTION_DOWN, t.x + t.width / 2, t.y + t.height / 2); touch(c, MotionEvent.ACTION_UP, t.x + t.width / 2, t.y + t.height / 2) }; idle(compose) }
        // vertical reads which of top, center and bottom the panel draws as chosen.
        fun vertical(a: Activity) = chosen(a, a.getString(PrintR.string.vertical_alignment), listOf(PrintR.string.top, PrintR.string.center, PrintR.string.bottom).map(a::getString))
        open(c)
        tap(e, hasText(t.contentText.orEmpty()) and sheet(e))
        compose.onAllNodes(hasSetTextAction() and sheet(e)).onLast().performTextReplacement("Quay 1897")
        tap(e, hasText(e.getString(PrintR.string.confirm)) and sheet(e))
        tap(e, hasText(e.getString(PrintR.string.str_close)) and sheet(e))
        // The text's ink in the default font, kept to compare its width with the downloaded
        // font's.
        val plain = ink(c, shot(c), blank)
        step("Panel: the font -> DejaVu Sans, downloaded from the panel's list, then chosen (the vertical alignment shown as it is)")
        open(c)
        tap(e, hasText(e.getString(PrintR.string.m_style)) and sheet(e))
        tap(e, hasText(e.getString(PrintR.string.default_font)) and sheet(e))
        tap(e, hasText("DejaVu Sans") and sheet(e))
        // The first tap on DejaVu Sans starts its download; the wait ends when the screen shows
        // exactly one node with the download text.
        StartTemplates.waitUntil(compose, "DejaVu Sans downloaded") { nodes(compose, e, hasText(e.getString(PrintR.string.download))).size == 1 }
        // Once downloaded, a second tap chooses the font for the text.
        tap(e, hasText("DejaVu Sans") and sheet(e))
        val shown = vertical(e)
        tap(e, hasText(e.getString(PrintR.string.str_close)) and sheet(e))
        val drawn = shot(c)
        val fonted = ink(c, drawn, blank)
        // Printed columns with any black dot; bits are packed 8 to a byte, high bit first, so x 10
        // is bit 5 of byte 1 in its row.
        val printed = printLabel(e).run { (0 until widthDots).filter { x -> (0 until height).any { y -> data[y * rowBytes + x / 8].toInt() shr (7 - x % 8) and 1 == 1 } } }
        // First to last inked column in mm: columns 16 to 95 give 80 dots, which is 10 mm.
        val printedWidth = (printed.last() - printed.first() + 1) / 8f
        println("  \"Quay 1897\" drawn ${plain.width()} mm wide in the default font, ${fonted.width()} mm in DejaVu Sans; printed $printedWidth mm")
        // The font file must be stored, the drawn width must differ from the default font's by
        // more than 0.5 mm, and the print must match the drawing within 0.3 mm.
        check(t.fontFileName == "DejaVuSans.ttf" && kotlin.math.abs(fonted.width() - plain.width()) > 0.5f &&
            kotlin.math.abs(printedWidth - fonted.width()) < 0.3f) { "font ${t.fontFileName}: drawn or printed in the default font, or printed $printedWidth mm wide, not as drawn" }
        step("Editor: saved, reopened from home in DejaVu Sans")
        tap(e, hasText(e.getString(EditR.string.save)))
        sheetItem(e, e.getString(EditR.string.save))
        StartTemplates.waitUntil(compose, "saved locally") { e.style.id > 0 }
        StartTemplates.back(compose, e)
        home.pause().resume()
        StartTemplates.waitUntil(compose, "the label on the home screen") { has(main, "Job38 font") }
        tap(main, hasContentDescription("更多") and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("Job38 font"))))
        val again = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(main, TicketPrintEditCompareActivity::class.java)).setup().get()
        idle(compose)
        // The reopened label must store the same font file and draw exactly the same bitmap as
        // before the save.
        check(again.canvas!!.listViewParams.single().fontFileName == "DejaVuSans.ttf" && shot(again.canvas!!).sameAs(drawn)) { "reopened not in DejaVu Sans" }
        // Issue 35: the panel shows the vertical alignment it showed before the save (the stored one, which the print follows).
        open(again.canvas!!)
        tap(again, hasText(again.getString(PrintR.string.m_style)) and sheet(again))
        // Exactly one option must have shown as chosen before the save, and the reopened panel
        // must show the same one.
        check(shown.size == 1 && vertical(again) == shown) { "vertical alignment $shown before the save, ${vertical(again)} reopened" }
    }

    /**
     * Recognises a QR code photo, a blank photo and a Code 128 photo, checking each recognised
     * word's box, font size and drawing on the label.
     */
    @Test
    fun job25OcrFromAPhotoIntoTheLabel() {
        val main = AppStart.firstRunToMain().get()
        device()
        val e = newLabelEditor(main, "Job25 label").get()
        val c = checkNotNull(e.canvas)
        step("Editor: picture recognition -> local photo of a label with a QR code")
        // A 240 x 240 QR matrix is drawn at offset (40, 20) inside the 320 x 280 white photo, so
        // it fits with a margin.
        val qr = QRCodeWriter().encode("LOT-2026-0042", BarcodeFormat.QR_CODE, 240, 240)
        val empty = shot(c)
        ocr(e, photo("ocr.png") { b -> for (x in 0 until 240) for (y in 0 until 240) b.setPixel(x + 40, y + 20, if (qr[x, y]) Color.BLACK else Color.WHITE) })
        // Recognition runs asynchronously; the wait ends when a text element (type 111) holds the
        // QR's content.
        StartTemplates.waitUntil(compose, "the recognised text on the label") { c.listViewParams.any { it.viewType == 111 && it.contentText == "LOT-2026-0042" } }
        // single() also requires that recognition added only that one element.
        val w = c.listViewParams.single()
        val drawn = ink(c, shot(c), empty)
        println("  recognised: ${w.contentText} in ${w.x},${w.y} ${w.width}x${w.height} mm, font ${w.fontSize} mm, drawn $drawn")
        // One line, readable, inside its box (anti-aliasing aside), on the label.
        check(w.fontSize >= 2f && drawn.height() in 1.2f..w.fontSize * 1.5f && RectF(w.x - 0.3f, w.y - 0.3f, w.x + w.width + 0.3f, w.y + w.height + 0.3f).contains(drawn) &&
            w.y + w.height <= e.style.height) { "word box and drawing" }
        step("Editor: picture recognition of a blank photo: the failure's message")
        ocr(e, photo("blank.png") { it.eraseColor(Color.WHITE) })
        // A blank photo must end in a toast containing "no text found" and leave the element count
        // at 1.
        StartTemplates.waitUntil(compose, "the OCR failure's message") { ShadowToast.getTextOfLatestToast()?.contains("no text found") == true }
        check(c.listViewParams.size == 1) { "elements after a failure: ${c.listViewParams.size}" }
        step("Editor: picture recognition of a photo with a Code 128 barcode")
        // A 286 x 60 Code 128 pattern at (17, 40) ends at x 303, inside the photo's 320 width.
        val bars = Code128Writer().encode("SN-77310", BarcodeFormat.CODE_128, 286, 60)
        val before = shot(c)
        ocr(e, photo("bars.png") { b -> for (x in 0 until 286) for (y in 0 until 60) b.setPixel(x + 17, y + 40, if (bars[x, y]) Color.BLACK else Color.WHITE) })
        StartTemplates.waitUntil(compose, "the barcode's word on the label") { c.listViewParams.any { it.contentText == "SN-77310" } }
        val v = c.listViewParams.last()
        val seen = ink(c, shot(c), before)
        println("  recognised: ${v.contentText} in ${v.x},${v.y} ${v.width}x${v.height} mm, font ${v.fontSize} mm, drawn $seen")
        // One readable line, drawn where its box is.
        check(v.fontSize >= 2f && seen.height() in 1.2f..v.fontSize * 1.5f && RectF(v.x, v.y, v.x + v.width, v.y + v.height).contains(seen.centerX(), seen.centerY())) { "1-D code's word box and drawing" }
    }

    // ------------------------------------------------------------------ the walks' steps

    private fun device() {
        // Storage is reported mounted and the storage, camera, Bluetooth and location permissions
        // are granted before the walks open the album, scanner or printer list.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Opens StyleSet from home's "+" menu and stores its intent in styleIntent, which complete
     * later uses to deliver StyleSet's result to home.
     */
    private fun openStyleSet(main: MainActivity): ActivityController<StyleSetActivity> {
        step("Home: \"+\", then \"${main.getString(EditR.string.new_blank_template)}\"")
        compose.onNode(hasContentDescription(main.getString(EditR.string.new_blank_template)) and on(main)).performClick()
        click(compose, main, main.getString(EditR.string.new_blank_template))
        styleIntent = started(main, StyleSetActivity::class.java)
        val styleSet = Robolectric.buildActivity(StyleSetActivity::class.java, styleIntent).setup()
        idle(compose)
        return styleSet
    }

    /** StyleSet's "complete": its result reaches the home screen, which opens the editor. */
    private fun complete(main: MainActivity, styleSet: ActivityController<StyleSetActivity>): ActivityController<TicketPrintEditCompareActivity> {
        val a = styleSet.get()
        tap(a, hasText(a.getString(EditR.string.complete)))
        // A StyleSet that stays open fails here with the screen's visible texts as the message.
        check(a.isFinishing) { "StyleSetActivity stayed open: ${AppStart.visibleTexts(a.window.decorView)}" }
        // Home receives StyleSet's result for styleIntent; in response it starts the editor, which
        // is then built from that intent.
        shadowOf(main).receiveResult(styleIntent, Activity.RESULT_OK, shadowOf(a).resultIntent)
        styleSet.pause().stop().destroy()
        idle(compose)
        val editor = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(main, TicketPrintEditCompareActivity::class.java)).setup()
        idle(compose)
        show(compose, editor.get())
        return editor
    }

    /**
     * The first set-text field of StyleSet is the name; every other setting keeps its default.
     */
    private fun newLabelEditor(main: MainActivity, name: String): ActivityController<TicketPrintEditCompareActivity> {
        val styleSet = openStyleSet(main)
        compose.onAllNodes(hasSetTextAction() and on(styleSet.get())).onFirst().performTextReplacement(name)
        return complete(main, styleSet)
    }

    /** The album returns [photo]; the crop screen crops it and returns. */
    private fun pickAndCrop(a: Activity, photo: File) {
        // The album must have been opened with ACTION_PICK; its result is the photo's file URI.
        val pick = checkNotNull(shadowOf(a).nextStartedActivity) { "no album opened" }
        check(pick.action == Intent.ACTION_PICK) { "opened $pick" }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Receiving the photo makes the screen start the crop screen, which AppStart.cropScreen
        // runs to its result.
        val crop = checkNotNull(shadowOf(a).nextStartedActivity) { "no crop screen opened" }
        AppStart.cropScreen(a, crop)
        idle(compose)
    }

    /**
     * Picture recognition asks for a photo the same way the picture tool does: local photo, then
     * album and crop.
     */
    private fun ocr(e: TicketPrintEditCompareActivity, photo: File) {
        tool(e, e.getString(EditR.string.new_pictures_recognition))
        tap(e, hasText(e.getString(EditR.string.local_photo)) and sheet(e))
        pickAndCrop(e, photo)
    }

    private fun chooseSize(t: MainTemplateActivity, size: String) {
        // The filter button sits outside the scrolling lists; its text is size_screening or a size
        // already chosen, so all three texts are matched.
        tap(t, (hasText(t.getString(EditR.string.size_screening)) or hasText("50×30") or hasText("60×40")) and !hasAnyAncestor(hasScrollAction()))
        // The size itself is chosen in the scrolling list that the filter opens, then confirmed.
        tap(t, hasText(size) and hasAnyAncestor(hasScrollAction()))
        tap(t, hasText(t.getString(BaseR.string.str_confirm)))
    }

    /** A tool of the editor's grid, on whichever page of the pager it is. */
    private fun tool(e: Activity, name: String) {
        // Tools are found only inside a scrolling container, so same-named texts elsewhere are not
        // tapped.
        val matcher = hasText(name) and hasAnyAncestor(hasScrollAction())
        // The pager is the first scrolling node holding the new text tool or LOGO, whichever page
        // is showing.
        val pager = compose.onAllNodes(hasScrollAction() and hasAnyDescendant(hasText(e.getString(EditR.string.new_text)) or hasText("LOGO")) and on(e)).onFirst()
        fun shown() = compose.onAllNodes(matcher and on(e)).onFirst().isDisplayed()
        // A tool not shown is looked for one page left, then one page right.
        if (!shown()) { pager.performTouchInput { swipeLeft() }; idle(compose) }
        if (!shown()) { pager.performTouchInput { swipeRight() }; idle(compose) }
        tap(e, matcher)
    }

    /** A tap on the node (scrolled into view first where it sits in a scrolling list). */
    private fun tap(a: Activity, matcher: SemanticsMatcher) {
        // The unmerged tree lets a matcher reach a text inside a merged clickable row; the first
        // match is used.
        val node = compose.onAllNodes(matcher and on(a), useUnmergedTree = true).onFirst()
        // performScrollTo fails on a node outside any scrolling parent; the failure is ignored and
        // the click goes ahead.
        runCatching { node.performScrollTo() }
        node.performClick()
        idle(compose)
    }

    /** The screen's switch (a View inside Compose) named [description]. */
    private fun switch(a: Activity, description: String) {
        // Depth-first search of the View tree for the first view whose content description equals
        // the text.
        fun find(v: View): View? = if (v.contentDescription == description) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        checkNotNull(find(a.window.decorView)) { "no switch \"$description\"" }.performClick()
        idle(compose)
    }

    /** The item of the open bottom sheet (its menu rows, not its title). */
    private fun sheetItem(a: Activity, text: String) {
        // The last match is taken because the sheet's title can repeat the text of a menu row.
        compose.onAllNodes(hasText(text) and hasClickAction() and sheet(a) and on(a)).onLast().performClick()
        idle(compose)
    }

    private fun has(a: Activity, text: String) = nodes(compose, a, hasText(text)).isNotEmpty()

    /** [m] on the line of the panel's row labelled [label]. */
    private fun inRow(a: Activity, label: String, m: SemanticsMatcher): SemanticsMatcher {
        // The label node is scrolled into view first, so its bounds and the matched option's
        // bounds are measured in the same scroll position.
        val node = compose.onAllNodes(hasText(label) and sheet(a) and on(a)).onFirst()
        runCatching { node.performScrollTo() }
        val y = node.fetchSemanticsNode().boundsInRoot.center.y
        // A node is in the row when the label's vertical centre falls within its top and bottom.
        return m and sheet(a) and SemanticsMatcher("in the row of $label") { y in it.boundsInRoot.top..it.boundsInRoot.bottom }
    }

    /** The options of the open panel's row [label] drawn as chosen (on the panel's blue), as a user sees them. */
    private fun chosen(a: Activity, label: String, options: List<String>): List<String> {
        // The list is scrolled to the row so its options are laid out and drawn.
        compose.onAllNodes(hasScrollToIndexAction() and sheet(a) and on(a)).onFirst().performScrollToNode(hasText(label))
        val nodes = options.map { compose.onAllNodes(inRow(a, label, hasText(it)) and on(a), useUnmergedTree = true).onFirst().fetchSemanticsNode() }
        // The whole window holding the sheet is drawn into a bitmap, so the colours read are those
        // a user sees.
        val root = (nodes[0].root as View).rootView
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // An option counts as chosen when the pixel 3 pixels in from its left edge, at its
        // vertical centre, is exactly 0xFF1E88E5.
        return options.filterIndexed { i, _ -> nodes[i].boundsInWindow.let { drawn.getPixel(it.left.toInt() + 3, it.center.y.toInt()) } == 0xFF1E88E5.toInt() }
    }

    /** The label as the canvas draws it for the printer (8 dots a mm), without the selection's handles. */
    private fun shot(e: TicketPrintEditCompareActivity) = e.canvas!!.getPrintBitmap(e.style.width, e.style.height, 0, 8)

    /** Nodes of a window over the activity's own (its bottom sheets and dialogs). */
    private fun sheet(a: Activity) = SemanticsMatcher("in a sheet over ${a.javaClass.simpleName}") { (it.root as? View)?.rootView !== a.window.decorView }

    /** A touch on the canvas at a point given in the label's units (the canvas draws them times its scale). */
    private fun touch(c: PQCanvasView, action: Int, x: Float, y: Float) {
        // Each event gets the current uptime as both down and event time, so timing between taps
        // comes from the real gaps between calls.
        val now = SystemClock.uptimeMillis()
        // Label units are multiplied by scale because the canvas receives view pixels.
        c.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * c.scale, y * c.scale, 0))
    }

    /**
     * Drags from (x, y) in label units by dxPixels both right and down, with one move halfway, so
     * the canvas sees a movement rather than a jump.
     */
    private fun drag(c: PQCanvasView, x: Float, y: Float, dxPixels: Float) {
        touch(c, MotionEvent.ACTION_DOWN, x, y)
        touch(c, MotionEvent.ACTION_MOVE, x + dxPixels / 2 / c.scale, y + dxPixels / 2 / c.scale)
        touch(c, MotionEvent.ACTION_MOVE, x + dxPixels / c.scale, y + dxPixels / c.scale)
        touch(c, MotionEvent.ACTION_UP, x + dxPixels / c.scale, y + dxPixels / c.scale)
        idle(compose)
    }

    /** "Print label" -> the print screen's "start print" -> the stand-in printer tapped on the Bluetooth screen -> "start print": the raster it got. */
    private fun printLabel(e: TicketPrintEditCompareActivity): ReceivedRaster {
        step("Editor: \"${e.getString(EditR.string.print_label)}\" on the stand-in printer")
        tap(e, hasText(e.getString(EditR.string.print_label)))
        val print = Robolectric.buildActivity(PrintViewSetCompareActivity::class.java, started(e, PrintViewSetCompareActivity::class.java)).setup()
        val p = print.get()
        // The print screen draws its preview with a progress dialog; start print is tapped only
        // once it is hidden.
        StartTemplates.waitUntil(compose, "the preview drawn") { !p.viewModel.progressDialogState.value.show }
        // With no printer connected, the first start print opens the Bluetooth screen.
        tap(p, hasText(p.getString(EditR.string.start_print)))
        // The adapter is enabled and one bonded device named PQ-V2-1024 is set up, so the
        // Bluetooth screen can list it.
        val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
        val remote = adapter.getRemoteDevice("00:11:22:33:44:01").also { shadowOf(it).setName("PQ-V2-1024"); shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED) }
        shadowOf(adapter).setBondedDevices(setOf(remote))
        // The printer object is attached to an RFCOMM socket of that device; its rasters list is
        // read after printing.
        val printer = PuQuV2StandInPrinter().apply { attach(remote.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))) }
        val bluetooth = Robolectric.buildActivity(BlueToothActivity::class.java, started(p, BlueToothActivity::class.java)).setup()
        StartTemplates.waitUntil(compose, "the printer listed") { has(bluetooth.get(), "PQ-V2-1024") }
        tap(bluetooth.get(), hasText("PQ-V2-1024"))
        val manager = PrintDeviceManager.getInstance(p)!!
        // The wait ends when the manager has a current device whose details have arrived.
        StartTemplates.waitUntil(compose, "the printer connected") { manager.hasCurrentDevice() && manager.device?.deviceDetails != null }
        bluetooth.pause().stop().destroy()
        // The second start print, now connected, sends the label to the printer.
        tap(p, hasText(p.getString(EditR.string.start_print)))
        StartTemplates.waitUntil(compose, "the label printed") { printer.rasters.isNotEmpty() }
        // The connection is closed and the printer stopped so no later test finds them still open.
        manager.closeDeice(); printer.stop()
        print.pause().stop().destroy()
        // The first raster received is the label printed by this call.
        return printer.rasters[0]
    }

    /** The share of black dots (8 a mm) in [p]'s box. */
    private fun ReceivedRaster.black(p: com.solnevo.sdk.Bean.ViewParmasBean): Float {
        // The box is converted to dots at 8 a mm and clipped to the raster; a box from x 2 mm to 4
        // mm covers dots 16 to 31.
        val xs = (p.x * 8).toInt() until minOf(widthDots, ((p.x + p.width) * 8).toInt())
        val ys = (p.y * 8).toInt() until minOf(height, ((p.y + p.height) * 8).toInt())
        // Black dots over all dots of the box, reading each bit high bit first as in the printed
        // row data.
        return xs.sumOf { x -> ys.count { y -> data[y * rowBytes + x / 8].toInt() shr (7 - x % 8) and 1 == 1 } }.toFloat() / (xs.count() * ys.count())
    }

    /** The canvas as a user sees it with nothing chosen (a tap on empty paper first). */
    private fun shot(c: PQCanvasView): Bitmap {
        // A tap 0.5 mm in and 1 mm above the bottom lands on empty paper and clears any choice, so
        // handles are not drawn.
        touch(c, MotionEvent.ACTION_DOWN, 0.5f, c.printH - 1f); touch(c, MotionEvent.ACTION_UP, 0.5f, c.printH - 1f)
        idle(compose)
        // The bitmap has the canvas view's size, so its pixels are view pixels, which ink divides
        // by the scale.
        return Bitmap.createBitmap(c.width, c.height, Bitmap.Config.ARGB_8888).also { c.draw(Canvas(it)) }
    }

    /** Where, in mm, the canvas drawn as [now] has black that [before] has not. */
    private fun ink(c: PQCanvasView, now: Bitmap, before: Bitmap?): RectF {
        // The box starts inverted; when no new ink is found it stays so, with left above right.
        val r = RectF(Float.MAX_VALUE, Float.MAX_VALUE, -1f, -1f)
        for (x in 0 until now.width) for (y in 0 until now.height) {
            val p = now.getPixel(x, y)
            // A pixel is ink when it is mostly opaque and every channel is below 100, and it
            // differs from the same pixel in before, when before is given.
            if (Color.alpha(p) < 128 || maxOf(Color.red(p), Color.green(p), Color.blue(p)) >= 100 || before?.getPixel(x, y) == p) continue
            // Pixel bounds become mm by dividing by the scale: at scale 10, pixel x 35 covers 3.5
            // to 3.6 mm.
            r.set(minOf(r.left, x / c.scale), minOf(r.top, y / c.scale), maxOf(r.right, (x + 1) / c.scale), maxOf(r.bottom, (y + 1) / c.scale))
        }
        return r
    }

    private fun photo(name: String, draw: (Bitmap) -> Unit): File {
        // Every photo is 320 x 280, white before draw adds its content.
        val bitmap = Bitmap.createBitmap(320, 280, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        draw(bitmap)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // The photo is written as PNG at full quality to the app's cache directory under the given
        // name.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        /**
         * The class rule's server runs once for all tests in this class; server exposes its
         * LabelServer.
         */
        @ClassRule @JvmField
        val serverRule = StandInServer()
        val server: LabelServer get() = serverRule.server
    }
}
