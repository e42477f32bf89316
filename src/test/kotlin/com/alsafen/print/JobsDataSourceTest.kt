/*
 * Drives the app's "Me" screens under Robolectric: the data-source list, importing spreadsheets
 * through a document picker, viewing and editing a sheet's rows, picking rows and quantities for
 * printing, and downloading and deleting fonts. Robolectric does not launch activities that
 * another activity starts. Each test therefore takes the started intent from the starting
 * activity's shadow and builds that activity itself. Results are handed back by calling
 * receiveResult with the finished activity's result intent. PickedFiles serves the files written
 * to the cache's picked folder, so that a content URI naming one of them reaches the list's import
 * code.
 */
package com.alsafen.print

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.alsafen.print.StartTemplates.click
import com.alsafen.print.StartTemplates.idle
import com.alsafen.print.StartTemplates.nodes
import com.alsafen.print.StartTemplates.on
import com.alsafen.print.StartTemplates.show
import com.alsafen.print.StartTemplates.started
import com.alsafen.print.StartTemplates.waitUntil
import com.alsafen.print.activity.main.MainActivity
import android.graphics.Typeface
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.printedit.activity.ExcelEditActivity
import com.solnevo.printedit.activity.FontListActivity
import coil.imageLoader
import com.solnevo.printedit.activity.MainTemplateActivity
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import com.solnevo.printedit.activity.ExcelListActivity
import com.solnevo.printedit.activity.ExeclDetailActivity
import com.solnevo.printedit.util.ExcelUtil
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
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
import com.solnevo.printedit.R as EditR

/** Jobs 36-38 from the start: Me -> "Data source" (sheets, rows) and Me -> "Font". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JobsDataSourceTest {
    /**
     * An empty rule launches no activity of its own; it only waits for and finds Compose nodes in
     * the activities the tests build.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs before every test so that view-model state from an earlier test cannot leak into the
     * next.
     */
    @org.junit.Before
    fun freshProcess() = AppStart.freshViewModelFactory()

    /** Job 36: .xls and .xlsx are imported through the document picker, a non-sheet is not listed, a source is deleted. */
    @Test
    fun importsSheetsRefusesOtherFilesAndDeletesASource() {
        val main = AppStart.firstRunToMain().get()
        val list = openDataSources(main)
        // HSSF writes the binary .xls format and XSSF writes the XML .xlsx format, so both kinds
        // of file go through import.
        importThrough(compose, list, sheet("prices.xls", HSSFWorkbook()))
        importThrough(compose, list, sheet("stock.xlsx", XSSFWorkbook()))
        importThrough(compose, list, picked("notes.txt").apply { writeText("not a sheet") })
        // It has a sheet's extension but holds only text; the checks below expect it to be listed
        // and refused only when it is opened.
        importThrough(compose, list, picked("broken.xls").apply { writeText("not a sheet either") })
        show(compose, list)
        check(shown(list, "prices.xls") && shown(list, "stock.xlsx") && shown(list, "broken.xls")) { "sheets not listed" }
        check(!shown(list, "notes.txt")) { "a text file is listed as a data source" }

        // A file named like a sheet that is none: its rows cannot be read.
        val broken = openDetail(list, "broken.xls")
        // Compares against the app's string resource rather than fixed text, so the check holds in
        // any locale.
        waitUntil(compose, "the unreadable sheet refused") { ShadowToast.getTextOfLatestToast() == main.getString(EditR.string.excel_did_not_read_the_data) }
        // An empty headers list in the view model means no rows were taken from the file.
        check(broken.get().viewModel.state.value.headers.isEmpty()) { "rows read from a non-sheet" }
        broken.pause().stop().destroy()

        // Delete (the row's second icon): the file goes from the list and the disk.
        val file = File(ExcelUtil.getExcelPathFromSD(list).single { it.endsWith("prices.xls") })
        // Index 1 is the second clickable sibling of the title, the delete icon; index 0 (the eye)
        // opens the detail screen.
        rowIcons(list, "prices.xls")[1].performClick()
        idle(compose)
        check(!shown(list, "prices.xls") && !file.exists()) { "prices.xls not deleted" }
        // Checks that deleting one source removes only that source.
        check(shown(list, "stock.xlsx")) { "the other source went too" }
    }

    /** Job 37: the "eye" of a source shows its rows; "+" adds a row and the edit tool changes one, both written to the file. */
    @Test
    fun viewsAddsAndEditsRows() {
        val main = AppStart.firstRunToMain().get()
        val list = openDataSources(main)
        importThrough(compose, list, sheet("shelf.xlsx", XSSFWorkbook()))
        val detail = openDetail(list, "shelf.xlsx")
        idle(compose)
        show(compose, detail.get())
        AppStart.screenshot(detail.get().window.decorView, File("target/excel-detail.png"))
        // "Tea" is row 1 of the sheet written by sheet(), so seeing it means the rows were read.
        waitUntil(compose, "the rows") { nodes(compose, detail.get(), hasText("Tea")).isNotEmpty() }
        show(compose, detail.get())
        // The `!!` fails the test if the view model knows no data file; the path is used later to
        // read the written rows straight from disk.
        val path = detail.get().viewModel.getDataFile()!!

        // "+": a new row in ExcelEditActivity, one field per column.
        click(compose, detail.get(), "+")
        // The "+" click only records a start intent on the detail's shadow; started takes that
        // intent and the edit activity is built from it.
        val add = Robolectric.buildActivity(ExcelEditActivity::class.java, started(detail.get(), ExcelEditActivity::class.java)).setup()
        idle(compose)
        show(compose, add.get())
        // The fields follow the column order, so field 0 is Name and field 1 is Price.
        val fields = compose.onAllNodes(hasSetTextAction() and on(add.get()))
        fields[0].performTextReplacement("Rice")
        fields[1].performTextReplacement("2.40")
        save(add, detail.get())
        waitUntil(compose, "the new row shown") { nodes(compose, detail.get(), hasText("Rice")).isNotEmpty() }
        // The new row must be the file's last row, after Milk.
        check(ExcelUtil.readExcel(path)!!.last() == listOf("Rice", "2.40")) { "file: ${ExcelUtil.readExcel(path)}" }

        // Select "Tea" and edit it with the second tool (the edit icon).
        click(compose, detail.get(), "Tea")
        // tools sorts the buttons left to right, so 0 is "+", 1 is edit and 2 is delete.
        tools(detail.get())[1].performClick()
        idle(compose)
        val edit = Robolectric.buildActivity(ExcelEditActivity::class.java, started(detail.get(), ExcelEditActivity::class.java)).setup()
        idle(compose)
        // Only the Price field is replaced; the Name field keeps "Tea".
        compose.onAllNodes(hasSetTextAction() and on(edit.get()))[1].performTextReplacement("1.99")
        save(edit, detail.get())
        waitUntil(compose, "the edited price shown") { nodes(compose, detail.get(), hasText("1.99")).isNotEmpty() }
        show(compose, detail.get())
        // The expected file: the header, Tea with its price changed from 3.50 to 1.99 in the same
        // place, Milk unchanged, and Rice appended last.
        check(ExcelUtil.readExcel(path) == listOf(listOf("Name", "Price"), listOf("Tea", "1.99"), listOf("Milk", "0.80"), listOf("Rice", "2.40"))) {
            "file: ${ExcelUtil.readExcel(path)}"
        }
    }

    /** Job 37: a price that a formula computes shows as its value among the source's rows. */
    @Test
    fun showsAFormulasValue() {
        val main = AppStart.firstRunToMain().get()
        val list = openDataSources(main)
        val file = picked("sums.xlsx")
        // The workbook is written here instead of through sheet() because cell B2 needs a formula
        // rather than a string.
        XSSFWorkbook().use { wb ->
            val sheet = wb.createSheet("Sheet1")
            sheet.createRow(0).apply { createCell(0).setCellValue("Name"); createCell(1).setCellValue("Price") }
            // POI stores only the formula text; 1.5+2 evaluates to 3.5, and the screen must show
            // that value, not the formula.
            sheet.createRow(1).apply { createCell(0).setCellValue("Tea"); createCell(1).cellFormula = "1.5+2" }
            file.outputStream().use { wb.write(it) }
        }
        importThrough(compose, list, file)
        val detail = openDetail(list, "sums.xlsx")
        waitUntil(compose, "Tea's price") { shown(detail.get(), "Tea") }
        check(shown(detail.get(), "3.5") && !shown(detail.get(), "1.5+2")) { "shown: ${AppStart.visibleTexts(detail.get().window.decorView)}" }
    }

    /** Job 37, for printing: a source's row tap -> Official -> a template -> the editor -> print; there the rows to print and their quantities are picked in ExeclDetailActivity. */
    @Test
    fun picksRowsAndQuantitiesForPrinting() {
        val main = AppStart.firstRunToMain().get()
        val list = openDataSources(main)
        importThrough(compose, list, sheet("shelf.xls", HSSFWorkbook()))
        // Tapping the row's title, not its icons, offers a choice of templates, and "Official" is
        // then picked.
        compose.onNode(hasText("shelf.xls") and hasClickAction() and on(list)).performClick()
        idle(compose)
        click(compose, list, main.getString(EditR.string.official))
        val templates = Robolectric.buildActivity(MainTemplateActivity::class.java, started(list, MainTemplateActivity::class.java)).setup().get()
        waitUntil(compose, "the official templates") { nodes(compose, templates, hasContentDescription("Price tag 50x30")).isNotEmpty() }
        click(compose, templates, hasContentDescription("Price tag 50x30"))
        waitUntil(compose, "the editor") { shadowOf(templates).peekNextStartedActivity() != null }
        val editor = Robolectric.buildActivity(TicketPrintEditCompareActivity::class.java, started(templates, TicketPrintEditCompareActivity::class.java)).setup().get()
        idle(compose)
        // The chosen source reaches the editor as the file name alone.
        check(editor.style.dataFile == "shelf.xls") { "the editor's data file: ${editor.style.dataFile}" }
        click(compose, editor, main.getString(EditR.string.print_label))
        waitUntil(compose, "the print screen") { shadowOf(editor).peekNextStartedActivity() != null }
        val print = Robolectric.buildActivity(PrintViewSetCompareActivity::class.java, started(editor, PrintViewSetCompareActivity::class.java)).setup().get()
        idle(compose)
        show(compose, print)
        // If the data-source button is not yet visible, the details section is opened first to
        // reveal it.
        if (nodes(compose, print, hasText(main.getString(com.solnevo.print.R.string.data_source))).isEmpty()) click(compose, print, main.getString(EditR.string.details_excel))
        click(compose, print, main.getString(com.solnevo.print.R.string.data_source))
        waitUntil(compose, "the rows to print") {
            // Other screens the print screen started for a result (before the rows) are passed over.
            val next = shadowOf(print).peekNextStartedActivityForResult()
            // Each pass either finds the detail screen at the head of the queue or discards one
            // other pending start and tries again.
            val isDetail = next?.intent?.component?.className == ExeclDetailActivity::class.java.name
            if (next != null && !isDetail) shadowOf(print).nextStartedActivityForResult
            isDetail
        }
        // Takes the detail request off the queue; its intent is needed again to return the result.
        val picked = shadowOf(print).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(ExeclDetailActivity::class.java, picked.intent).setup().get()
        // runCatching makes a failed snapshot read print its exception instead of failing the
        // test.
        println("  rows asked with ${picked.intent.extras}: " + runCatching { com.solnevo.printedit.util.ExcelDetailSnapshot.read(detail, picked.intent.getStringExtra("excelSnapshot")!!) })
        // On timeout, a screenshot and the view-model state, screen texts and toasts go into the
        // error, so the cause can be seen.
        runCatching { waitUntil(compose, "the rows") { nodes(compose, detail, hasText("Milk")).isNotEmpty() } }.onFailure {
            AppStart.screenshot(detail.window.decorView, File("target/excel-detail-print.png"))
            error("rows not shown: ${detail.viewModel.state.value}; screen ${AppStart.visibleTexts(detail.window.decorView)}; toasts ${shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { ShadowToast.getTextOfLatestToast() }}")
        }
        show(compose, detail)

        // Check "Milk" (row 2) and give it 4 copies in the popup that opens.
        compose.onNode(hasContentDescription(detail.getString(EditR.string.excel_select_row, 2)) and on(detail)).performClick()
        idle(compose)
        // The popup's quantity field is the last text field the rule finds, so the last index of
        // all such nodes is used.
        compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().let { compose.onAllNodes(hasSetTextAction())[it.size - 1].performTextReplacement("4") }
        compose.onAllNodes(hasText(detail.getString(EditR.string.excel_confirm))).onFirst().performClick()
        idle(compose)
        // Quantities are indexed by data row (Milk is data row 1) but checked indices by sheet row
        // (Milk is row 2), so both must agree on the same Milk row.
        check(detail.viewModel.getSelectNums()[1] == 4 && 2 in detail.viewModel.state.value.checkedSourceIndices) {
            "picked ${detail.viewModel.state.value.checkedSourceIndices} x ${detail.viewModel.getSelectNums()}"
        }
        click(compose, detail, main.getString(EditR.string.complete))
        waitUntil(compose, "the choice returned") { detail.isFinishing }
        // The detail's result intent is passed back by hand under the original request intent,
        // which lets the print screen match it to the request.
        shadowOf(print).receiveResult(picked.intent, Activity.RESULT_OK, shadowOf(detail).resultIntent)
        // The flag shows the rows came from the manual choice, not from any default selection.
        waitUntil(compose, "the print screen takes the rows") { print.viewModel.hasManualExcelSelection && 2 in print.viewModel.getExcelCheckedSourceIndices() }
        println("  to print: rows ${print.viewModel.getExcelCheckedSourceIndices()} x ${print.viewModel.getInternalSelectNumList()}")
    }

    /** Job 38: Me -> "Font": the fonts of getFont.do show their pictures; each is downloaded, listed as downloaded, and deleted. */
    @Test
    fun downloadsAFontAndDeletesIt() {
        val main = AppStart.firstRunToMain().get()
        // With external storage mounted, SDCardUtil can resolve the font folder below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        compose.onNode(hasText(main.getString(EditR.string.me)) and hasClickAction()).performClick()
        compose.onNode(hasText(main.getString(com.solnevo.print.R.string.font)) and hasClickAction()).performScrollTo().performClick()
        idle(compose)
        val fonts = Robolectric.buildActivity(FontListActivity::class.java, started(main, FontListActivity::class.java)).setup().get()
        // The list comes from getFont.do on the class's LabelServer.
        waitUntil(compose, "the fonts") { fonts.viewModel.fonts.value.any { it.fontName == "DejaVu Sans" } }
        show(compose, fonts)
        // The `!!` fails the test if the folder cannot be resolved.
        val file = File(SDCardUtil.isExistDir("/pqprint/font/", fonts)!!, "DejaVuSans.ttf")
        check(!file.exists()) { "already downloaded" }

        // The rows are pictures of the fonts (each name drawn in its font): Chinese header, Noto (card, download), English header, DejaVu (card, download).
        val previews = fonts.viewModel.fonts.value.filter { it.type != 1 }.map { it.downUrl!!.substringBeforeLast('.') + ".png" }
        // Loading finishes when Coil's memory cache holds a key for every preview URL.
        waitUntil(compose, "the font pictures") { fonts.imageLoader.memoryCache?.keys.orEmpty().map { it.key }.containsAll(previews) }
        // In the order Noto card, Noto download, DejaVu card, DejaVu download, index 3 is DejaVu's
        // download.
        compose.onAllNodes(hasClickAction() and on(fonts))[3].performClick()
        waitUntil(compose, "DejaVu Sans downloaded") { fonts.viewModel.fontExists.value.any { it.fontName == "DejaVu Sans" && it.progress == 100 } }
        check(shown(fonts, "已下载字体")) { "no downloaded section" }
        // The downloaded file must be byte-for-byte the same length as the DejaVu font installed
        // on the machine running the test.
        check(file.length() == File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").length() && SDCardUtil.isFontFileValid("/pqprint/font/DejaVuSans.ttf", fonts)) { "font file ${file.length()} bytes" }
        // The editor's text elements take a font by its file name from this folder (PrintEditorController.findTypeface).
        check(Typeface.createFromFile(file) != null) { "not a font" }
        // Noto Sans SC (its download now under the downloaded section): the stand-in's copy of a font the machine has.
        compose.onAllNodes(hasClickAction() and on(fonts))[3].performClick()
        // Index 3 was clicked again because the list reorders once DejaVu moves to the downloaded
        // section, which puts Noto Sans SC's download there.
        waitUntil(compose, "Noto Sans SC downloaded") { fonts.viewModel.fontExists.value.any { it.fontName == "Noto Sans SC" && it.progress == 100 } }
        check(SDCardUtil.isFontFileValid("/pqprint/font/NotoSansSC.ttf", fonts)) { "NotoSansSC.ttf is no font" }

        // The downloaded row's button (a delete icon outside the picker) deletes it.
        compose.onAllNodes(hasClickAction() and on(fonts))[1].performClick()
        waitUntil(compose, "deleted") { fonts.viewModel.fontExists.value.map { it.fontName } == listOf("Noto Sans SC") && !file.exists() }
        // Once DejaVu is gone, the same index reaches Noto Sans SC's delete button.
        compose.onAllNodes(hasClickAction() and on(fonts))[1].performClick()
        waitUntil(compose, "both deleted") { fonts.viewModel.fontExists.value.isEmpty() }
        check(!shown(fonts, "已下载字体")) { "the downloaded section stayed" }
    }

    private fun openDataSources(main: MainActivity): ExcelListActivity {
        // Without mounted storage, the list would have no folder to read or copy sheets into.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        compose.onNode(hasText(main.getString(EditR.string.me)) and hasClickAction()).performClick()
        compose.onNode(hasText(main.getString(com.solnevo.print.R.string.data_source)) and hasClickAction()).performScrollTo().performClick()
        idle(compose)
        // The click on "Data source" only records a start intent on main; the list is built from
        // it.
        val list = Robolectric.buildActivity(ExcelListActivity::class.java, started(main, ExcelListActivity::class.java)).setup().get()
        idle(compose)
        return list
    }

    private fun openDetail(list: ExcelListActivity, name: String): ActivityController<ExeclDetailActivity> {
        // Index 0 is the eye icon, which starts the detail screen for a result.
        rowIcons(list, name)[0].performClick()
        idle(compose)
        // Taking the intent off the queue also clears it, so later tests of the queue see only
        // newer starts.
        val started = checkNotNull(shadowOf(list).nextStartedActivityForResult) { "the eye opened nothing" }
        return Robolectric.buildActivity(ExeclDetailActivity::class.java, started.intent).setup().also { idle(compose) }
    }

    /** The row's icons (eye, delete): the clickable siblings of its title. */
    private fun rowIcons(list: Activity, name: String) =
        compose.onAllNodes(hasClickAction() and hasParent(hasAnyChild(hasText(name))) and on(list), useUnmergedTree = true)

    /** The tool buttons under the table ("+", edit, delete): the clickable nodes in the row of "+". */
    private fun tools(detail: Activity): List<androidx.compose.ui.test.SemanticsNodeInteraction> {
        // The node list and the interaction list come from the same query, so an index in one
        // names the same node in the other.
        val all = compose.onAllNodes(hasClickAction() and on(detail))
        val nodes = all.fetchSemanticsNodes()
        val plus = compose.onNode(hasText("+") and hasClickAction() and on(detail)).fetchSemanticsNode()
        // Keeps the clickable nodes on the same line as "+" (same top edge), sorted by left edge,
        // and maps the indices back to interactions.
        return nodes.indices.filter { nodes[it].boundsInRoot.top == plus.boundsInRoot.top }.sortedBy { nodes[it].boundsInRoot.left }.map { all[it] }
    }

    /**
     * True when any node of that activity carries the text.
     */
    private fun shown(activity: Activity, text: String) = nodes(compose, activity, hasText(text)).isNotEmpty()

    /** The edit screen's "Save" in its title bar; its result goes back to the detail screen. */
    private fun save(edit: ActivityController<ExcelEditActivity>, detail: ExeclDetailActivity) {
        click(compose, edit.get(), edit.get().getString(EditR.string.save))
        waitUntil(compose, "the row saved") { edit.get().isFinishing }
        // The shadow is taken before the activity is destroyed, so its result code and result
        // intent stay available.
        val result = shadowOf(edit.get())
        edit.pause().stop().destroy()
        // The edit activity's own intent acts as the request intent that the detail screen
        // receives the result under.
        shadowOf(detail).receiveResult(edit.get().intent, result.resultCode, result.resultIntent)
        idle(compose)
    }

    companion object {
        /**
         * The authority PickedFiles is registered under; import URIs use it as their host.
         */
        const val PICKED = "com.alsafen.print.test.picked"
        @ClassRule @JvmField
        val serverRule = StandInServer()
        val server: LabelServer get() = serverRule.server

        /** "Import Excel" opens the document picker; the user picks [file]; the list copies it. */
        fun importThrough(compose: ComposeTestRule, list: ExcelListActivity, file: File) {
            Robolectric.setupContentProvider(PickedFiles::class.java, PICKED)
            click(compose, list, list.getString(EditR.string.import_excel))
            val picker = checkNotNull(shadowOf(list).nextStartedActivityForResult) { "no document picker" }
            // The list must open a chooser, not a bare document intent.
            check(picker.intent.action == Intent.ACTION_CHOOSER) { "started ${picker.intent}" }
            // The URI's last segment is the file name, which PickedFiles maps back to the file in
            // the picked folder.
            shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://$PICKED/${file.name}")))
            idle(compose)
            // The toast is only printed; the callers check the outcome through the list.
            println("  imported ${file.name}: ${ShadowToast.getTextOfLatestToast()}")
        }

        /**
         * The file itself is not created here, only its folder; callers write the contents.
         */
        fun picked(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, "picked/$name").apply { parentFile!!.mkdirs() }

        /** A small sheet written with POI: a header and two rows. */
        fun sheet(name: String, workbook: Workbook): File {
            // Rows are written as strings, so a price such as 3.50 keeps its trailing zero.
            val file = picked(name)
            workbook.use { wb ->
                val sheet = wb.createSheet("Sheet1")
                listOf(listOf("Name", "Price"), listOf("Tea", "3.50"), listOf("Milk", "0.80")).forEachIndexed { r, cells ->
                    val row = sheet.createRow(r)
                    cells.forEachIndexed { c, v -> row.createCell(c).setCellValue(v) }
                }
                // Writing inside use closes the workbook once the file has been written.
                file.outputStream().use { wb.write(it) }
            }
            return file
        }
    }
}

/** The document provider at the picker's far end: the files the test put in the cache's picked/ folder. */
class PickedFiles : ContentProvider() {
    override fun onCreate() = true
    /**
     * Resolves any URI to a file of the same name in the picked folder; the `!!` fails on a URI
     * with no path.
     */
    private fun file(uri: Uri) = JobsDataSourceTest.picked(uri.lastPathSegment!!)
    /**
     * Returns one row with the display name and size whatever projection is asked for; importers
     * commonly read the name from it.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
    /**
     * The file is opened read-only whatever mode is requested.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * With no MIME type, the importer must go by the display name.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /**
     * Nothing can be deleted or changed through this provider; these return no URI and a count of
     * 0.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
