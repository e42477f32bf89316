package com.alsafen.print

import android.Manifest
import android.content.Intent
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.recyclerview.widget.RecyclerView
import com.alsafen.print.activity.main.MainActivity
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import com.solnevo.printedit.activity.ExcelListActivity
import com.solnevo.printedit.activity.FieldTagActivity
import androidx.compose.ui.test.hasScrollAction
import com.solnevo.printedit.activity.StyleSetActivity
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import com.alsafen.print.activity.print.ProductAddActivity
import com.solnevo.printedit.bean.ProductBean
import com.kathline.barcode.CameraSourcePreview
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.base.BaseConstants
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.activity.PdfListActivity
import com.solnevo.printedit.activity.PrintLogActivity
import com.solnevo.printedit.activity.PrintPdfActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.activity.UserSettingActivity
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.util.ShadowPdfPage
import com.solnevo.printedit.util.ShadowPdfRenderer
import org.robolectric.annotation.Config
import com.solnevo.printedit.databinding.ActivityPrintPdfBinding
import com.solnevo.printedit.db.TemplateRepository
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.print.manaer.PuQuV2StandInPrinter
import com.solnevo.print.manaer.StandInPrinter
import com.brirorex.printer.jxapi.JXBluetoothAPI
import com.brirorex.printer.jxapi.JXInterfaceAPI
import com.brirorex.printer.jxsdk.Global_Line_CMD
import com.brirorex.printer.jxsdk.JXGlobalPrinter
import com.brirorex.printer.jxsdk.JXPrinter
import com.brirorex.printer.model.JXCommunicationError
import com.solnevo.sdk.old.PuQuPrintOld
import android.graphics.Bitmap
import android.graphics.Color
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.LabelServer
import java.util.UUID
import com.alsafen.print.StartTemplates.click
import com.alsafen.print.StartTemplates.idle
import com.alsafen.print.StartTemplates.show
import com.alsafen.print.StartTemplates.started
import com.alsafen.print.StartTemplates.step
import com.alsafen.print.StartTemplates.waitUntil
import com.solnevo.printedit.R as EditR

/**
 * Jobs 32-35 from the app's start: a template printed on the stand-in printer (connected through
 * BlueToothActivity when the print screen finds none), the print log, a scanned code, a PDF.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfPage::class])
class JobsPrintTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var printer: PuQuV2StandInPrinter? = null
    private var jxPrinter: StandInPrinter? = null

    @Before
    fun grantAndResetPrinter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The manager is a process-wide singleton that Robolectric keeps across tests: a fresh one, as on a new start.
        PrintDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopPrinter() {
        PrintDeviceManager.getInstance(RuntimeEnvironment.getApplication())?.closeDeice()
        printer?.stop()
        jxPrinter?.stop()
        JXBluetoothAPI.getDefault(RuntimeEnvironment.getApplication()).closeConnection()
        CameraSourcePreview.codeInView = null
    }

    @Test
    fun printsHomeTemplateOnStandInPrinterAfterConnectingIt() {
        val main = AppStart.firstRunToMain().get()
        val (standIn, print) = printHomeTemplate(main)
        print.pause().stop().destroy()
        val raster = standIn.rasters[0]
        println("  printer received ${standIn.rasters.size} labels of ${raster.widthDots}x${raster.height} dots")
        assertEquals(50 * 8, raster.widthDots)
        assertEquals(30 * 8, raster.height)
        // The printer takes settings (settings 1 in the catalogue): the template's darkness, speed and paper went with the labels.
        assertEquals(listOf(8, 3, 1), listOf(standIn.printDarkness, standIn.printSpeed, standIn.printPaperType))
        // The print-records feature is off for a user who never turned it on: no log.
        assertEquals(0, TemplateRepository.loadPrintLogPage(0, 10).size)
    }

    @Test
    fun printLogListsPrintedTemplateAndPrintsItAgain() {
        val main = AppStart.loggedInToMain().get()
        step("Me tab -> settings -> \"${main.getString(EditR.string.print_record)}\" on")
        compose.onNode(hasText(main.getString(EditR.string.me)) and hasClickAction()).performClick()
        idle(compose)
        // The settings icon: the one clickable inside the clickable profile card.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasClickAction()) and StartTemplates.on(main)).onFirst().performClick()
        idle(compose)
        val settingsIntent = started(main, UserSettingActivity::class.java)
        val settings = Robolectric.buildActivity(UserSettingActivity::class.java, settingsIntent).setup()
        idle(compose)
        compose.onNode(hasText(main.getString(EditR.string.print_record)) and StartTemplates.on(settings.get())).performClick()
        waitUntil(compose, "print records on") { PrintApplication.getSettingValue(1) }
        settings.get().finish()
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, Intent())
        settings.pause().stop().destroy()
        compose.onNode(hasText(main.getString(EditR.string.home)) and hasClickAction()).performClick()
        idle(compose)

        val (standIn, first) = printHomeTemplate(main)
        first.pause().stop().destroy()
        val printed = standIn.rasters.size

        val record = main.getString(com.solnevo.print.R.string.print_record)
        step("Home: \"$record\"")
        waitUntil(compose, "home shows \"$record\"") { StartTemplates.nodes(compose, main, hasText(record)).isNotEmpty() }
        compose.onAllNodes(hasClickAction() and hasText(record) and StartTemplates.on(main)).onFirst()
            .performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        idle(compose)
        val log = Robolectric.buildActivity(PrintLogActivity::class.java, started(main, PrintLogActivity::class.java)).setup()
        waitUntil(compose, "the log lists \"$NAME\"") { StartTemplates.nodes(compose, log.get(), hasText(NAME, substring = true)).isNotEmpty() }
        show(compose, log.get())
        cardShowsPictureDateAndCount(log.get())

        step("Print log: print \"$NAME\" again")
        click(compose, log.get(), hasContentDescription("print"))
        val again = Robolectric.buildActivity(PrintViewSetCompareActivity::class.java, started(log.get(), PrintViewSetCompareActivity::class.java)).setup()
        waitForPreview(again.get())
        printAndWait(again.get())
        assertEquals(printed + 1, standIn.rasters.size)
        again.pause().stop().destroy()
        log.pause().stop().destroy()
    }

    /** The log's card as drawn: the picture is not covered by its placeholder; the date and the copy count show. */
    private fun cardShowsPictureDateAndCount(log: Activity) {
        val shot = android.graphics.Bitmap.createBitmap(log.window.decorView.width, log.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888)
        log.window.decorView.draw(android.graphics.Canvas(shot))
        fun pixels(matcher: SemanticsMatcher) = compose.onAllNodes(matcher and StartTemplates.on(log), useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInWindow
            .let { b -> (b.left.toInt() until b.right.toInt()).flatMap { x -> (b.top.toInt() until b.bottom.toInt()).map { y -> shot.getPixel(x, y) } } }
        fun coloured(c: Int) = maxOf(c shr 16 and 255, c shr 8 and 255, c and 255) - minOf(c shr 16 and 255, c shr 8 and 255, c and 255) > 40
        val placeholder = (24 * log.resources.displayMetrics.density + 2).let { it * it } // the 24dp placeholder, unscaled
        val picture = pixels(hasContentDescription(NAME))
        check(picture.count(::coloured) <= placeholder) { "the placeholder covers ${picture.count(::coloured)} pixels of the picture" }
        for (meta in listOf(Regex("\\d{4}-\\d{2}-\\d{2}.*"), Regex(Regex.escape(log.getString(EditR.string.print_num)) + ": 2"))) {
            val text = pixels(SemanticsMatcher(meta.pattern) { n -> n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.any { meta.matches(it.text) } == true })
            check(text.any { (it and 255) < 0xE8 } && text.none(::coloured)) { "${meta.pattern} is not shown on the card" }
        }
    }

    @Test
    fun scannedShareCodeOpensTheSharedTemplate() {
        val main = AppStart.firstRunToMain().get()
        scan(main, "OFFICE01", main.getString(EditR.string.add_yun_style))
        waitUntil(compose, "the editor opened") { shadowOf(main).peekNextStartedActivity() != null }
        val style = started(main, TicketPrintEditCompareActivity::class.java).getSerializableExtra("ticketStyle") as SavePrintStyleBean
        println("  opened \"${style.templateName}\" ${style.width}x${style.height}mm from share code OFFICE01")
        assertEquals(NAME, style.templateName)
    }

    /** The other actions on a scanned code: a goods code the user has not saved opens the product form with it; "insert barcode" puts it into a new label. */
    @Test
    fun scannedGoodsCodeOpensProductFormOrGoesIntoALabel() {
        val main = AppStart.loggedInToMain().get()
        val code = "6901234567892"
        scan(main, code, main.getString(EditR.string.identify_goods_code))
        waitUntil(compose, "the product form opened") { shadowOf(main).peekNextStartedActivity() != null }
        val form = started(main, ProductAddActivity::class.java)
        assertEquals(3, form.getIntExtra("activityType", 0))
        assertEquals(code, (form.getSerializableExtra("data") as ProductBean).code)

        scan(main, code, main.getString(EditR.string.insert_barcode))
        val label = started(main, TicketPrintEditCompareActivity::class.java).getSerializableExtra("ticketStyle") as SavePrintStyleBean
        val element = label.templateContent.single()
        println("  new ${label.width}x${label.height}mm label with a ${element.viewType} element \"${element.contentText}\"")
        assertEquals(112, element.viewType)
        assertEquals(code, element.contentText)
    }

    /** Home "scan code printing" with [code] in front of the stand-in camera, then [action] in the scan actions. */
    private fun scan(main: MainActivity, code: String, action: String) {
        CameraSourcePreview.codeInView = code
        val scan = main.getString(EditR.string.scan_code_printing)
        step("Home: \"$scan\" (the camera sees $code)")
        click(compose, main, scan)
        val request = checkNotNull(shadowOf(main).nextStartedActivityForResult) { "the scan started nothing" }
        check(request.intent.component?.className == BarcodeScanningActivity::class.java.name) { "scan opened ${request.intent}" }
        val scanner = Robolectric.buildActivity(BarcodeScanningActivity::class.java, request.intent).setup()
        idle(compose)
        check(scanner.get().isFinishing) { "the scanner stayed open" }
        val result = shadowOf(scanner.get()).resultIntent
        assertEquals(code, result.getStringExtra("barCode"))
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner.get()).resultCode, result)
        scanner.pause().stop().destroy()
        idle(compose)
        step("Scan actions: \"$action\"")
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, action)
    }

    @Test
    fun printsPdfPagesOnStandInPrinter() {
        val main = AppStart.firstRunToMain().get()
        val pdf = File(SDCardUtil.isExistDir(BaseConstants.PDF_PATH, main), "two-pages.pdf")
        pdf.writeBytes(twoPagePdf())
        step("Me tab -> \"${main.getString(EditR.string.printers)}\"")
        compose.onNode(hasText(main.getString(EditR.string.me)) and hasClickAction()).performClick()
        idle(compose)
        click(compose, main, main.getString(EditR.string.printers))
        val standIn = connect(compose, started(main, BlueToothActivity::class.java), "PQ-V2-2048", "00:11:22:33:44:03")

        step("Me: \"PDF\"")
        click(compose, main, "PDF")
        val list = Robolectric.buildActivity(PdfListActivity::class.java, started(main, PdfListActivity::class.java)).setup()
        val rows = list.get().findViewById<RecyclerView>(EditR.id.rv_excel)!!
        waitUntil(compose, "the PDF listed") { rows.adapter?.itemCount == 1 && rows.childCount == 1 }
        show(compose, list.get())
        step("PDF list: tap \"${pdf.name}\"")
        rows.getChildAt(0).performClick()
        val printPdf = Robolectric.buildActivity(PrintPdfActivity::class.java, started(list.get(), PrintPdfActivity::class.java)).setup()
        val binding = StartAccount.binding<ActivityPrintPdfBinding>(printPdf.get())
        waitUntil(compose, "both pages rendered") { binding.model!!.imageFragments.size == 2 }
        show(compose, printPdf.get())

        step("Print PDF: print")
        binding.tvNewLabel.performClick()
        waitUntil(compose, "2 pages at the stand-in printer") { standIn.rasters.size == 2 }
        val page = standIn.rasters[0]
        println("  printer received ${standIn.rasters.size} pages of ${page.widthDots}x${page.height} dots")
        // 144 x 72 pt drawn at 2 px/pt, printed 288 / 24 = 12 units (96 dots) wide, half as high.
        assertEquals(96, page.widthDots)
        assertEquals(48, page.height)
        assertTrue("the page's black square printed", page.data.any { it != 0.toByte() })
        printPdf.pause().stop().destroy()
        list.pause().stop().destroy()
    }

    /** A template whose data source is an Excel sheet, a text bound to its "Name" column: one label per row, each with its row's name. */
    @Test
    fun printsTheRowsOfATemplatesExcelData() {
        val main = AppStart.firstRunToMain().get()
        val sheet = File(SDCardUtil.isExistDir("/pqprint/excel/", main), "shelf.xlsx")
        XSSFWorkbook().use { book ->
            val rows = listOf(listOf("Name", "Price"), listOf("Tea", "3.50"), listOf("Milk", "2.80"), listOf("Bread", "4.20"))
            val s = book.createSheet()
            rows.forEachIndexed { r, cells -> val row = s.createRow(r); cells.forEachIndexed { c, v -> row.createCell(c).setCellValue(v) } }
            sheet.outputStream().use(book::write)
        }
        step("Home: \"+\", then \"${main.getString(EditR.string.new_blank_template)}\"")
        compose.onNode(hasContentDescription(main.getString(EditR.string.new_blank_template)) and StartTemplates.on(main)).performClick()
        click(compose, main, main.getString(EditR.string.new_blank_template))
        val styleIntent = started(main, StyleSetActivity::class.java)
        val styleSet = Robolectric.buildActivity(StyleSetActivity::class.java, styleIntent).setup()
        idle(compose)
        val a = styleSet.get()
        compose.onAllNodes(hasSetTextAction() and StartTemplates.on(a)).onFirst().performTextReplacement("Shelf rows")
        step("StyleSet: data source -> ${sheet.name}")
        press(a, hasText(a.getString(com.solnevo.print.R.string.data_source)))
        val excelIntent = started(a, ExcelListActivity::class.java)
        val excel = Robolectric.buildActivity(ExcelListActivity::class.java, excelIntent).setup()
        waitUntil(compose, "${sheet.name} listed") { StartTemplates.nodes(compose, excel.get(), hasText(sheet.name)).isNotEmpty() }
        press(excel.get(), hasText(sheet.name))
        check(excel.get().isFinishing) { "the data source list stayed open" }
        shadowOf(a).receiveResult(excelIntent, Activity.RESULT_OK, shadowOf(excel.get()).resultIntent)
        excel.pause().stop().destroy()
        idle(compose)
        press(a, hasText(a.getString(EditR.string.complete)))
        shadowOf(main).receiveResult(styleIntent, Activity.RESULT_OK, shadowOf(a).resultIntent)
        styleSet.pause().stop().destroy()
        idle(compose)

        val editor = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(main, TicketPrintEditCompareActivity::class.java)).setup()
        idle(compose)
        val e = editor.get()
        val c = checkNotNull(e.canvas)
        step("Editor: a text, its data column picked: \"Name\" (FieldTagActivity)")
        click(compose, e, hasContentDescription(main.getString(EditR.string.new_text)) and hasAnyAncestor(hasScrollAction()))
        // What the element panel's data column control (onDataColClick) calls.
        c.onDataColNameListener!!.onClick("")
        val pickIntent = started(e, FieldTagActivity::class.java)
        val pick = Robolectric.buildActivity(FieldTagActivity::class.java, pickIntent).setup()
        idle(compose)
        show(compose, pick.get())
        tapText(pick.get().window.decorView, "Name")
        tapText(pick.get().window.decorView, main.getString(EditR.string.confirm))
        shadowOf(e).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick.get()).resultIntent)
        pick.pause().stop().destroy()
        idle(compose)
        val text = c.listViewParams.last()
        check(text.dataColName == "Name" && c.dataContext.resolveContent(text) == "Tea") { "the canvas shows \"${c.dataContext.resolveContent(text)}\" for ${text.dataColName}" }
        step("Editor: the next page arrow: the second row")
        click(compose, e, hasContentDescription("下翻"))
        check(c.dataContext.resolveContent(text) == "Milk") { "page 2 shows \"${c.dataContext.resolveContent(text)}\"" }
        step("Editor: \"${main.getString(EditR.string.print_label)}\"")
        press(editor.get(), hasText(main.getString(EditR.string.print_label)))
        val print = Robolectric.buildActivity(PrintViewSetCompareActivity::class.java, started(editor.get(), PrintViewSetCompareActivity::class.java)).setup()
        waitForPreview(print.get())
        show(compose, print.get())
        click(compose, print.get(), main.getString(EditR.string.start_print))
        val standIn = connect(compose, started(print.get(), BlueToothActivity::class.java), "PQ-V2-1024", "00:11:22:33:44:01")
        step("Print: all 3 rows, \"${main.getString(EditR.string.start_print)}\"")
        printAndWait(print.get())
        assertEquals(3, standIn.rasters.size)
        // Each row's label carries its own name: no two rasters alike.
        assertEquals(3, standIn.rasters.map { it.data.toList() }.distinct().size)
        print.pause().stop().destroy()
        editor.pause().stop().destroy()
    }

    /**
     * The JX printer SDK's commands as the printer at the far end of its Bluetooth transport gets them: the
     * alignment the app's MP58 print sets, line segments, a 24x24 glyph whose bytes have the high bit set.
     */
    @Test
    fun jxCommandsReachThePrinterWhole() {
        val standIn = farEnd(JxStandInPrinter()).also { jxPrinter = it }
        val api = JXBluetoothAPI.getDefault(RuntimeEnvironment.getApplication())
        assertTrue(api.openConnection(JX_PRINTER))
        assertTrue(JXGlobalPrinter(api, JXGlobalPrinter.PrintMode.Line).line_setAlign(1))
        val esc = Class.forName("com.brirorex.printer.jxsdk.ESC_CMD").getDeclaredConstructor(JXInterfaceAPI::class.java)
            .apply { isAccessible = true }.newInstance(api)
        val segments = esc.javaClass.getMethod("esc_print_line_segments", IntArray::class.java).apply { isAccessible = true }
        assertEquals(true, segments.invoke(esc, intArrayOf(10, 20, 30, 40)))
        val glyph = ByteArray(72) { 0xF0.toByte() }
        assertTrue(JXPrinter(api).esc_define_chinese_character(0xA1, glyph))
        // ESC a 1 (centre); GS ' with 2 segments, each x low byte then high byte; FS 2 FE A1 and the glyph.
        val expected = byteArrayOf(0x1B, 0x61, 1) + byteArrayOf(0x1D, 0x27, 2, 10, 0, 20, 0, 30, 0, 40, 0) +
            byteArrayOf(0x1C, 0x32, 0xFE.toByte(), 0xA1.toByte()) + glyph
        AppStart.waitUntil("the commands at the printer") { standIn.received.size >= expected.size }
        assertArrayEquals(expected, standIn.received.toByteArray())
    }

    /**
     * The JX line printer: reset and the left margin reach the printer as ESC @ and GS L nL nH; a glyph wider than
     * the width the margin leaves is skipped rather than retried for ever; the caller's pictures outlive the line.
     */
    @Test
    fun jxLinePrinterSendsResetAndMarginAndKeepsTheCallersPictures() {
        val standIn = farEnd(JxStandInPrinter()).also { jxPrinter = it }
        val api = JXBluetoothAPI.getDefault(RuntimeEnvironment.getApplication())
        assertTrue(api.openConnection(JX_PRINTER))
        val printer = JXGlobalPrinter(api, JXGlobalPrinter.PrintMode.Line)
        printer.line_setMaxPrintWidth(400)
        assertTrue(printer.line_reset())
        assertTrue(printer.line_setLeftMargin(260))
        val expected = byteArrayOf(0x1B, 0x40) + byteArrayOf(0x1D, 0x4C, 4, 1)
        AppStart.waitUntil("the commands at the printer") { standIn.received.size >= expected.size }
        assertArrayEquals(expected, standIn.received.toByteArray())
        // 140 dots left; a W at 200 px fits in 400 but not the 140.
        printer.line_setFontSize(200)
        val glyph = CompletableFuture.supplyAsync { printer.line_drawText("W") }
        AppStart.waitUntil("the glyph drawn") { glyph.isDone }
        assertTrue(glyph.get())
        val pictures = List(2) { Bitmap.createBitmap(20, 8, Bitmap.Config.ARGB_8888) }
        pictures.forEach { assertTrue(printer.line_drawGraphic(it)) }
        // Sent or not, the line is done with the pictures.
        printer.line_print()
        assertFalse(pictures.any { it.isRecycled })
    }

    /** A JX printer gone or silent: the SDK reports the failure rather than recursing or answering with nothing read. */
    @Test
    fun jxFailuresAreReportedAsFailures() {
        val api = JXBluetoothAPI.getDefault(RuntimeEnvironment.getApplication())
        api.closeConnection()
        // Not connected: a picture that no longer fits the line sends the line first, which fails.
        val line = Global_Line_CMD(api).apply { setMaxPrintWidth(100) }
        assertTrue(line.drawGraphic(Bitmap.createBitmap(60, 8, Bitmap.Config.ARGB_8888)))
        assertFalse(line.drawGraphic(Bitmap.createBitmap(60, 8, Bitmap.Config.ARGB_8888)))
        // A continuous communication test of a kind no package is built for (4): it ends, with the sender's exception.
        val communication = CompletableFuture.supplyAsync { JXPrinter(api).gj_test_communication_continuously(4, 8, 1, false, 0) }
        AppStart.waitUntil("the communication test ended") { communication.isDone }
        assertEquals(JXCommunicationError.ERROR_EXCEPTION, communication.get().id)
        // Connected, the printer answers nothing and the link cannot be opened again: no darkness read.
        jxPrinter = farEnd(JxStandInPrinter())
        assertTrue(api.openConnection(JX_PRINTER))
        val darkness = CompletableFuture.supplyAsync { JXGlobalPrinter(api, JXGlobalPrinter.PrintMode.Line).get_print_darkness() }
        AppStart.waitUntil("the read given up") { darkness.isDone }
        assertNull(darkness.get())
    }

    /**
     * JX commands with their parameters as the printer gets them: a font; a 1D barcode with its text above and
     * modules 2 dots wide; a QR code's text whole, at whatever bytes a character takes; over 255 blank raster
     * lines; the GuoJiang page data of a picture and of ready bytes.
     */
    @Test
    fun jxCommandsCarryTheirParameters() {
        val standIn = farEnd(JxStandInPrinter()).also { jxPrinter = it }
        val api = JXBluetoothAPI.getDefault(RuntimeEnvironment.getApplication())
        assertTrue(api.openConnection(JX_PRINTER))
        val printer = JXPrinter(api)
        assertTrue(printer.esc_font(1))
        assertTrue(printer.esc_barcode_1d(1, 0, 2, 80, 4, "123"))
        assertTrue(printer.esc_print_barcode_2d(0, 3, 1, "标签"))
        fun sdk(name: String) = Class.forName("com.brirorex.printer.jxsdk.$name").getDeclaredConstructor(JXInterfaceAPI::class.java)
            .apply { isAccessible = true }.newInstance(api)
        val esc = sdk("ESC_CMD")
        assertEquals(true, esc.javaClass.getDeclaredMethod("sendRasterBlankLines", Int::class.java).apply { isAccessible = true }.invoke(esc, 300))
        val gj = sdk("GuoJiang_CMD")
        fun gjPage(name: String, vararg types: Class<*>) = gj.javaClass.getMethod(name, Int::class.java, Int::class.java, *types).apply { isAccessible = true }
        val picture = Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        assertEquals(true, gjPage("gj_page_bitmap", Bitmap::class.java).invoke(gj, 0, 5, picture))
        assertEquals(true, gjPage("gj_page_data", Int::class.java, Int::class.java, ByteArray::class.java).invoke(gj, 1, 0, 1, 1, byteArrayOf(0x0F)))
        // ESC M 1; GS H 1 (text above), GS f 0, GS w 2, GS h 80, GS k 4, the data, NUL; GS k 0x20 3 1, the text's bytes, NUL;
        // ESC J 255, ESC J 45; 10 21 03 with length (data + 8), bytes a row, rows, page, y, then the data.
        val expected = byteArrayOf(0x1B, 0x4D, 1) +
            byteArrayOf(0x1D, 0x48, 1, 0x1D, 0x66, 0, 0x1D, 0x77, 2, 0x1D, 0x68, 80, 0x1D, 0x6B, 4) + "123".toByteArray() + byteArrayOf(0) +
            byteArrayOf(0x1D, 0x6B, 0x20, 3, 1) + "标签".toByteArray() + byteArrayOf(0) +
            byteArrayOf(0x1B, 0x4A, 0xFF.toByte(), 0x1B, 0x4A, 45) +
            byteArrayOf(0x10, 0x21, 3, 10, 0, 1, 0, 2, 0, 0, 0, 5, 0, 0xFF.toByte(), 0xFF.toByte()) +
            byteArrayOf(0x10, 0x21, 3, 9, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0x0F)
        AppStart.waitUntil("the commands at the printer") { standIn.received.size >= expected.size }
        assertArrayEquals(expected, standIn.received.toByteArray())
    }

    /**
     * The old PuQu pictures: a transparent dot (the print bitmap's background) goes out white, not black; printBitmap
     * pads a picture 203 dots wide to 26 whole bytes a row, as its header says; printBitmapBNB, which cannot encode its
     * header, sends nothing and says so.
     */
    @Test
    fun oldPuQuPicturesGoOutAsDrawn() {
        val standIn = farEnd(PuQuV2StandInPrinter()).also { printer = it }
        val old = PuQuPrintOld(RuntimeEnvironment.getApplication())
        old.openPrinter(JX_PRINTER)
        AppStart.waitUntil("the printer connected") { old.isConnected }
        // 16 dots a row: the left 8 black, the right 8 transparent; a label just before, so printBitmap goes on
        // without asking the printer's state.
        val picture = Bitmap.createBitmap(IntArray(16 * 8) { if (it % 16 < 8) Color.BLACK else Color.TRANSPARENT }, 16, 8, Bitmap.Config.ARGB_8888)
        assertEquals(0, old.printBitmapOld(picture))
        assertEquals(0, old.printBitmap(Bitmap.createBitmap(203, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }))
        AppStart.waitUntil("both labels at the printer") { standIn.rasters.size == 2 }
        assertArrayEquals(ByteArray(16) { if (it % 2 == 0) 0xFF.toByte() else 0 }, standIn.rasters[0].data)
        val label = standIn.rasters[1]
        assertEquals(208, label.widthDots)
        assertEquals(label.rowBytes * label.height, label.data.size)
        assertFalse(old.printBitmapBNB(picture, 1))
        old.closePrinter()
    }

    /** The old PuQu firmware update tells its listener the percent sent, then -2 (done) and nothing after; a missing file, -1. */
    @Test
    fun oldPuQuFirmwareUpdateReportsPercent() {
        val standIn = farEnd(object : StandInPrinter() {
            // Each block (1F 4E, the length from byte 4 on, A0, the block number, the bytes) taken: A0 01 00 00.
            override fun parse(work: ByteArray): Int {
                if (work.size < 4) return 0
                val length = 4 + ((work[2].toInt() and 0xFF) or ((work[3].toInt() and 0xFF) shl 8))
                if (work.size < length) return 0
                reply(byteArrayOf(0xA0.toByte(), 1, 0, 0))
                return length
            }
            fun answer(vararg bytes: Int) = reply(ByteArray(bytes.size) { bytes[it].toByte() })
        }).also { jxPrinter = it }
        val fromPrinter = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(JX_PRINTER).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).inputStream
        val old = PuQuPrintOld(RuntimeEnvironment.getApplication())
        old.openPrinter(JX_PRINTER)
        AppStart.waitUntil("the printer connected") { old.isConnected }
        val loads = mutableListOf<Int>()
        old.setOnUpDataLoad { loads += it }
        old.upData(File(RuntimeEnvironment.getApplication().cacheDir, "no firmware.bin"))
        assertEquals(listOf(-1), loads)
        loads.clear()
        old.upData(File(RuntimeEnvironment.getApplication().cacheDir, "firmware.bin").apply { writeBytes(ByteArray(10_000)) })
        // The printer takes the update (1F 4E), then asks for the blocks (80): two answers, the first read before the second comes.
        standIn.answer(0x1F, 0x4E)
        AppStart.waitUntil("the first answer read") { fromPrinter.available() == 0 }
        standIn.answer(0x80)
        AppStart.waitUntil("the update done") { -2 in loads }
        // The printer's next answer (a tag read) is no failure of the update.
        var tag: String? = null
        old.setOnReadRFID { tag = it }
        standIn.answer(0x3A, 0x5A, 1, 2, 3, 4, 0, 0x2A)
        AppStart.waitUntil("the tag read") { tag != null }
        assertEquals(listOf(40, 81, 100, -2), loads)
        old.closePrinter()
    }

    /** [standIn] at the far end of the RFCOMM socket the shadow hands every caller. */
    private fun <T : StandInPrinter> farEnd(standIn: T): T = standIn.also {
        it.attach(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(JX_PRINTER).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
    }

    /** A printer that keeps every byte it gets and answers nothing. */
    private class JxStandInPrinter : StandInPrinter() {
        val received: MutableList<Byte> = java.util.Collections.synchronizedList(mutableListOf())
        override fun parse(work: ByteArray): Int = work.size.also { received += work.toList() }
    }

    /** A tap through the node's click action (scrolled to first where it can be): for nodes off this small screen or behind a bar. */
    private fun press(a: Activity, matcher: SemanticsMatcher) {
        val node = compose.onAllNodes(hasClickAction() and matcher and StartTemplates.on(a)).onFirst()
        runCatching { node.performScrollTo() }
        node.performSemanticsAction(SemanticsActions.OnClick)
        idle(compose)
    }

    /** Home -> the template's print -> PrintViewSetCompareActivity, which finds no printer and opens BlueToothActivity; 2 copies to the stand-in printer connected there. */
    private fun printHomeTemplate(main: MainActivity): Pair<PuQuV2StandInPrinter, ActivityController<PrintViewSetCompareActivity>> {
        waitUntil(compose, "home lists \"$NAME\"") { StartTemplates.nodes(compose, main, hasText(NAME)).isNotEmpty() }
        step("Home: tap the template \"$NAME\" (print)")
        // Below the shortcuts, behind the bottom bar on this small screen: the card's own click action.
        compose.onAllNodes(hasClickAction() and hasText(NAME) and StartTemplates.on(main)).onFirst()
            .performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        waitUntil(compose, "the print screen opened") { shadowOf(main).peekNextStartedActivity() != null }
        val print = Robolectric.buildActivity(PrintViewSetCompareActivity::class.java, started(main, PrintViewSetCompareActivity::class.java)).setup()
        waitForPreview(print.get())
        show(compose, print.get())
        val start = main.getString(EditR.string.start_print)
        step("Print: \"$start\" with no printer")
        click(compose, print.get(), start)
        connect(compose, started(print.get(), BlueToothActivity::class.java), "PQ-V2-1024", "00:11:22:33:44:01")
        step("Print: 2 copies, \"$start\"")
        compose.onAllNodes(hasContentDescription("增加") and isEnabled() and StartTemplates.on(print.get())).onFirst().performClick()
        printAndWait(print.get())
        assertEquals(2, printer!!.rasters.size)
        return printer!! to print
    }

    private fun waitForPreview(print: PrintViewSetCompareActivity) {
        val loading = print.getString(com.solnevo.base.R.string.loading)
        waitUntil(compose, "the preview drawn") { !print.viewModel.progressDialogState.value.show && !AppStart.visibleTexts(print.window.decorView).contains(loading) }
    }

    private fun printAndWait(print: PrintViewSetCompareActivity) {
        ShadowToast.reset()
        click(compose, print, print.getString(EditR.string.start_print))
        val complete = print.getString(EditR.string.print_complete)
        waitUntil(compose, "\"$complete\"") { ShadowToast.getTextOfLatestToast() == complete }
    }

    /** Taps the row of a View list that shows [text]: the nearest clickable view around its TextView. */
    private fun tapText(root: View, text: String) {
        fun find(v: View): TextView? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view: View = checkNotNull(find(root)) { "no \"$text\" in ${AppStart.visibleTexts(root)}" }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle(compose)
    }

    private fun connect(compose: ComposeTestRule, intent: Intent, name: String, address: String) =
        StartTemplates.connectPrinter(compose, intent, name, address, PuQuV2StandInPrinter().also { printer = it })

    /** A PDF of two 144 x 72 pt pages, each with a black 40 pt square, written as the PDF format lays it out. */
    private fun twoPagePdf(): ByteArray {
        val square = "0 0 0 rg 20 16 40 40 re f"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 144 72] /Contents 5 0 R /Resources << >> >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 144 72] /Contents 5 0 R /Resources << >> >>",
            "<< /Length ${square.length} >>\nstream\n$square\nendstream",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.US_ASCII)
    }

    companion object {
        private const val NAME = "Price tag 50x30"
        private const val JX_PRINTER = "00:11:22:33:44:09"
        @ClassRule @JvmField
        val serverRule = StandInServer()
        val server: LabelServer get() = serverRule.server
    }
}
