/*
 * Drives the product-list screens end to end under Robolectric, against an HTTP server that a
 * class rule holds for the whole class. Tests seed data with call(), reach MainActivity through
 * AppStart, open ProductListActivity from the home shortcut, then press views, dialogs and Compose
 * nodes. A child screen is never launched for the test: the test reads the intent its parent
 * started, builds the child with Robolectric, and hands the child's result back with
 * receiveResult, so startedFor must run before returnTo. The print tests attach a
 * PuQuV2StandInPrinter to a shadow Bluetooth socket and decode every raster it receives with
 * ZXing, so each label's barcode can be checked.
 */
package com.alsafen.print

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import com.alsafen.print.activity.print.ProductPrintSetActivity
import com.alsafen.print.activity.print.ProductPrintSetCompareActivity
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.print.manaer.PuQuV2StandInPrinter
import com.solnevo.print.manaer.ReceivedRaster
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.solnevo.printedit.activity.BlueToothActivity
import com.solnevo.printedit.activity.MainTemplateActivity
import java.util.UUID
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import com.alsafen.print.AppStart.visibleTexts
import com.alsafen.print.AppStart.waitUntil
import com.alsafen.print.StartProducts.back
import com.alsafen.print.StartProducts.field
import com.alsafen.print.StartProducts.idle
import com.alsafen.print.StartProducts.openForResult
import com.alsafen.print.StartProducts.screen
import com.alsafen.print.StartProducts.textView
import com.alsafen.print.StartTemplates.on
import com.alsafen.print.StartTemplates.started
import com.alsafen.print.activity.main.LoginActivity
import com.alsafen.print.activity.main.MainActivity
import com.alsafen.print.activity.print.ProductAddActivity
import com.alsafen.print.activity.print.ProductListActivity
import com.alsafen.print.activity.print.ProductTypeListActivity
import com.alsafen.print.activity.print.PropertiesListActivity
import com.alsafen.print.bean.utils.MenuUtil
import com.google.gson.JsonParser
import com.solnevo.printedit.activity.ExcelListActivity
import com.solnevo.printedit.base.PrintApplication
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LabelServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import com.solnevo.printedit.R as EditR

/** Jobs 39-43 from the start: the goods shortcut -> ProductListActivity and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JobsProductTest {
    /**
     * An empty Compose rule launches no activity of its own. Its queries see the Compose content
     * of whatever activities the tests build, which is why most matchers below are narrowed with
     * on(activity).
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The demo user has the goods shortcut on home (as saved from MenuManage) and the product feature on. */
    @Before
    fun goodsOnHome() {
        // Runs before the settings are written, so each test begins from a new view-model factory.
        AppStart.freshViewModelFactory()
        // The home value includes 8, which openGoods needs for the goods shortcut. Both values are
        // written to the server before any login, so the login that follows reads them.
        settings(home = "1,2,3,8", setting = "101100")
    }

    /** Job 39 gate: the goods shortcut shows only with the product feature on. */
    @Test
    fun goodsShortcutNeedsTheProductFeature() {
        // Replaces the @Before value. "100100" differs from "101100" only in its third character,
        // and the home value still holds 8, so only the product feature changes.
        settings(home = "1,2,3,8", setting = "100100")
        val off = AppStart.loggedInToMain().get()
        // The shortcut's absence proves nothing until the app holds the new settings, so the test
        // waits for them before it looks.
        waitUntil("the user's settings") { !PrintApplication.getSettingValue(2) }
        idle()
        compose.waitForIdle()
        // showsGoods passes atLeastOneRootRequired = false, so a missing node gives an empty list
        // rather than an exception.
        check(!showsGoods(off)) { "goods shortcut shown with the product feature off" }
    }

    /** Job 39 gate: without a user the product list loads nothing and offers the login. */
    @Test
    fun productListWithoutAUserOffersTheLogin() {
        // Reaches MainActivity through the first-run path instead of loggedInToMain.
        val main = AppStart.firstRunToMain().get()
        // Requests the goods screen the way the "8" menu entry does. The next line builds
        // ProductListActivity from the intent that MainActivity started.
        MenuUtil.toMenuId(main, "8")
        val list = Robolectric.buildActivity(ProductListActivity::class.java, started(main, ProductListActivity::class.java)).setup().get()
        idle()
        val login = list.getBinding()!!.tvLogin1!!
        // Both conditions must hold: the login entry is visible and the product list is empty. The
        // failure message includes the current user id to show why.
        check(login.visibility == View.VISIBLE && list.getBinding()!!.model!!.list.isEmpty()) {
            "no login entry without a user: visibility ${login.visibility}, user ${PrintApplication.getPrintUserId()}, ${list.getBinding()!!.model!!.list.map { it.goodsName }}"
        }
        login.performClick()
        idle()
        // The login screen is started for a result, so it is read from
        // nextStartedActivityForResult and not from nextStartedActivity.
        check(shadowOf(list).nextStartedActivityForResult?.intent?.component?.className == LoginActivity::class.java.name) { "the login entry opened no LoginActivity" }
    }

    /** Job 39: search narrows the list, a long press starts the bulk mode, two checked products are deleted. */
    @Test
    fun searchesAndBulkDeletesProducts() {
        // Seeds three products on the server. Two names contain "tea" and one does not, so the
        // search below has something to keep and something to drop.
        listOf("Jasmine tea" to "6900000000011", "Oolong tea" to "6900000000028", "Espresso" to "6900000000035")
            .forEach { (name, code) -> call("addProduct.do", "userId" to "1", "goodsName" to name, "code" to code) }
        val list = openGoods(AppStart.loggedInToMain().get())
        val binding = list.getBinding()!!
        val model = binding.model!!
        // The list loads asynchronously, so the test waits until the last seeded product appears.
        waitUntil("the products") { model.list.any { it.goodsName == "Espresso" } }
        // The title (back arrow, menu), the search row's pictures and hint, the sort labels.
        val pictured = { v: View -> StartProducts.find(v) { it is android.widget.ImageView && it.drawable != null } != null }
        check(visibleTexts(binding.title!!).any { it.startsWith(list.getString(R.string.goods_list)) } && pictured(binding.title!!.layoutLeft) && pictured(binding.title!!.layoutRight)) { "title ${visibleTexts(binding.title!!)}" }
        // Views 5, 6 and 7 are the search row's clear, search and filter controls, as the inline
        // comments further down name them.
        check(listOf(binding.ivQr!!, bound(list, 5), bound(list, 6), bound(list, 7)).all(pictured) && binding.etContent!!.hint == list.getString(EditR.string.search_context)) { "search row" }
        val sorts = listOf(EditR.string.mydefault, EditR.string.goods_name, com.solnevo.print.R.string.barcode, EditR.string.m_price, EditR.string.new_time1).map { list.getString(it) }
        // Uses equality, not containment, so the sort labels must appear in exactly this order
        // with nothing extra.
        check(visibleTexts(binding.llTitle!!) == sorts) { "sort labels ${visibleTexts(binding.llTitle!!)}" }
        bound(list, 7).performClick() // the filter (onScreen)
        waitUntil("the filter drawer") { binding.mainDrawerLayout!!.computeScroll(); binding.mainDrawerLayout!!.isDrawerOpen(binding.llRightDrawer!!) } // computeScroll: a drawn frame's slide step
        // Closes the drawer without animation, so it is shut at once and does not cover the later
        // clicks.
        binding.mainDrawerLayout!!.closeDrawer(binding.llRightDrawer!!, false)
        binding.ivQr!!.performClick() // scan (onToScan)
        // The scanner is matched by the end of its class name and by request code 100.
        check(shadowOf(list).nextStartedActivityForResult.let { it.requestCode == 100 && it.intent.component!!.className.endsWith("BarcodeScanningActivity") }) { "scan opened nothing" }

        binding.etContent!!.setText("tea")
        bound(list, 6).performClick() // the search button (onSel)
        // Both parts are needed: on an empty list, all() would pass on its own.
        waitUntil("the search result") { model.list.isNotEmpty() && model.list.all { it.goodsName.contains("tea") } }
        check(model.list.map { it.goodsName }.containsAll(listOf("Jasmine tea", "Oolong tea"))) { "found ${model.list.map { it.goodsName }}" }
        bound(list, 5).performClick() // the search's clear (onDel(-1))
        // Clearing the search must bring back the product the search had excluded.
        waitUntil("the whole list again") { model.list.any { it.goodsName == "Espresso" } }
        idle()
        // A product saved with no category, brand or spec: its row prints none of them as "null".
        visibleTexts(row(list, "Espresso")).let { check(it.none { t -> t.contains("null") }) { "row $it" } }

        // The long press on the row's ll_item turns on bulk mode, which model.statue reports.
        row(list, "Oolong tea").findViewById<View>(R.id.ll_item)!!.performLongClick()
        idle()
        check(model.statue.get()) { "no bulk mode" }
        // In bulk mode, a click on a row toggles its check instead of opening the product.
        listOf("Oolong tea", "Espresso").forEach { row(list, it).findViewById<View>(R.id.ll_item)!!.performClick() }
        // Printed only as a diagnostic in the test output.
        println("  checked: ${model.list.filter { it.check }.map { it.goodsName }}")
        bound(list, 29).performClick() // delete the checked (onDelAllProduct)
        idle()
        // Printed only as a diagnostic: the delete dialog's text.
        println("  dialog: ${visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)}")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // The test waits until both deleted names are gone while "Jasmine tea" remains. This shows
        // that only the checked rows were deleted.
        waitUntil("the list without the deleted") { model.list.none { it.goodsName == "Espresso" || it.goodsName == "Oolong tea" } && model.list.any { it.goodsName == "Jasmine tea" } }
        // Asks the server itself, so a deletion made only on screen would fail here.
        check(products().none { it == "Espresso" || it == "Oolong tea" }) { "server still has ${products()}" }
    }

    /** Job 40: a product without a name is refused; one with a picture (album, crop, upload) is saved, copied and deleted. */
    @Test
    fun savesAProductWithItsImageCopiesAndDeletesIt() {
        val list = openGoods(AppStart.loggedInToMain().get())
        val model = list.getBinding()!!.model!!
        val add = openAdd(list)
        // A local function, because the same save button is pressed twice: once with no name and
        // once with a full form.
        fun saveButton() = compose.onNode(hasText(add.get().getString(R.string.save_goods)) and on(add.get())).performClick()
        saveButton()
        idle()
        // A refused save leaves the screen open, and the latest toast equals the enter_name
        // string, the same string the field uses as its hint.
        check(!add.get().isFinishing && ShadowToast.getTextOfLatestToast() == add.get().getString(R.string.enter_name)) { "saved without a name" }

        // field() finds the input by its hint text; this one and the barcode are filled in the
        // same way.
        field(compose, add.get().getString(R.string.enter_name)).performTextInput("Mango")
        field(compose, add.get().getString(R.string.enter_barcode)).performTextInput("6900000000042")
        // Runs the album, pick and crop flow, so that the save below uploads a picture.
        pickPicture(add.get())
        saveButton()
        waitUntil("saved with the picture") { add.get().isFinishing }
        back(add, list)
        waitUntil("Mango listed") { model.list.any { it.goodsName == "Mango" } }
        val mango = model.list.single { it.goodsName == "Mango" }
        // The saved image URL must begin with the server's URL. This shows that the picture went
        // to the server rather than staying a local path.
        check(mango.img.orEmpty().startsWith(server.url())) { "picture not uploaded: ${mango.img}" }

        // Open it, "more" -> copy, save: a second Mango.
        idle()
        // Opening a product starts the same editing screen for request 228 that the add flow uses.
        row(list, "Mango").findViewById<View>(R.id.ll_item)!!.performClick()
        idle()
        val edit = openForResult(list, 228)
        compose.onAllNodes(hasText(edit.get().getString(EditR.string.print)) and hasClickAction() and on(edit.get())).onFirst().performClick()
        idle()
        // The form's print starts ProductPrintSetCompareActivity with a plain start, not for a
        // result.
        check(shadowOf(edit.get()).nextStartedActivity?.component?.className == ProductPrintSetCompareActivity::class.java.name) { "the form's print opened nothing" }
        // "More", then "copy". Saving then writes a second product with the same name.
        topMenu(edit.get(), com.solnevo.print.R.string.copy)
        compose.onNode(hasText(edit.get().getString(R.string.save_goods)) and on(edit.get())).performClick()
        waitUntil("the copy saved") { edit.get().isFinishing }
        back(edit, list)
        // Exactly two Mangos means the copy was added and did not overwrite the original.
        waitUntil("two Mangos") { model.list.count { it.goodsName == "Mango" } == 2 }

        // Open one, "more" -> delete, confirm: one Mango left.
        idle()
        // row() takes the first visible row that shows "Mango". Either copy will do for the
        // delete.
        row(list, "Mango").findViewById<View>(R.id.ll_item)!!.performClick()
        idle()
        val del = openForResult(list, 228)
        topMenu(del.get(), com.solnevo.print.R.string.del)
        compose.onNode(hasText(del.get().getString(EditR.string.confirm)) and on(del.get())).performClick()
        waitUntil("deleted") { del.get().isFinishing }
        back(del, list)
        // One Mango left means that delete removed only the product that was opened.
        waitUntil("one Mango") { model.list.count { it.goodsName == "Mango" } == 1 }
    }

    /** Job 41: a category is added, renamed and another deleted in ProductTypeListActivity; a product takes the category, a spec typed in PropertiesListActivity (its search finds none), and a unit and a manufacturer picked there, each picker listing its own kind. */
    @Test
    fun managesCategoriesAndAProductTakesThemWithAnAttribute() {
        // Sugar puts one spec, one unit and one manufacturer in use, so each attribute picker
        // below has exactly one known entry of its own kind.
        call("addProduct.do", "userId" to "1", "goodsName" to "Sugar", "code" to "6900000000059", "spec" to "500 g", "punit" to "sack", "manuName" to "Mill Co")
        val list = openGoods(AppStart.loggedInToMain().get())
        val model = list.getBinding()!!.model!!
        val add = openAdd(list)
        field(compose, add.get().getString(R.string.enter_name)).performTextInput("Salt")
        field(compose, add.get().getString(R.string.enter_barcode)).performTextInput("6900000000066")

        // The category field is found by the mydefault string as its content description. It opens
        // ProductTypeListActivity for request 234.
        compose.onAllNodes(hasContentDescription(add.get().getString(EditR.string.mydefault)) and on(add.get())).onFirst().performClick()
        idle()
        val types = Robolectric.buildActivity(ProductTypeListActivity::class.java, startedFor(add.get(), 234)).setup().get()
        val rv = types.getBinding()!!.rvProperties!!
        newCategory(types, "Spices")
        newCategory(types, "Misc")
        // On a timeout, fails again with the adapter's names and the rows on screen, so the
        // message shows whether the data or the layout is missing.
        runCatching { waitUntil("two new categories") { shown(rv, "Spices") && shown(rv, "Misc") } }.onFailure {
            error("categories ${names(rv)}; list ${rv.width}x${rv.height} shows ${(0 until rv.childCount).map { visibleTexts(rv.getChildAt(it)) }}")
        }
        // A long press on a category opens the rename dialog, whose et_text is overwritten next.
        entry(rv, "Spices").performLongClick()
        idle()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(com.solnevo.print.R.id.et_text)!!.setText("Kitchen spices")
        rename.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Also waits for the dialog to close, because the rename counts as done only once the
        // dialog has gone.
        waitUntil("renamed") { shown(rv, "Kitchen spices") && !shown(rv, "Spices") && !rename.isShowing }
        // The row's delete icon is reached through the data binding attached to the row view.
        androidx.databinding.DataBindingUtil.getBinding<com.alsafen.print.databinding.ItemPropertiesBinding>(entry(rv, "Misc"))!!.ivDel.performClick()
        waitUntil("deleted") { !shown(rv, "Misc") && shown(rv, "Kitchen spices") }
        // Tapping a category picks it and finishes the screen, which returnTo then checks.
        entry(rv, "Kitchen spices").performClick()
        idle()
        returnTo(types, add.get(), 234)

        compose.onAllNodes(hasContentDescription(add.get().getString(R.string.enter_standard)) and on(add.get())).onFirst().performClick()
        idle()
        // The spec field opens PropertiesListActivity for request 230. The unit and manufacturer
        // pickers use 231 and 233.
        val props = Robolectric.buildActivity(PropertiesListActivity::class.java, startedFor(add.get(), 230)).setup().get()
        val prv = props.getBinding()!!.rvProperties!!
        // Sugar's spec "500 g" shows that the picker lists the specs already in use.
        waitUntil("the specs in use") { shown(prv, "500 g") }
        // The typed name searches the specs (model.where, onSel); a new one is taken with "confirm" (onConfirm).
        val p = props.getBinding()!!
        p.etContent!!.setText("250")
        idle()
        // Typing must reach model.where through the binding before the search button is pressed.
        check(p.model!!.where.get() == "250") { "typed ${p.model!!.where.get()}" }
        (p.javaClass.getDeclaredField("mboundView7").apply { isAccessible = true }.get(p) as View).performClick()
        // No spec in use contains "250", so a working search empties the list.
        waitUntil("no spec with 250") { names(prv).isEmpty() }
        p.etContent!!.setText("250 g")
        // A new value is typed and taken with confirm instead of being picked from the list.
        clickText(p.root, props.getString(R.string.confirm))
        returnTo(props, add.get(), 230)
        // Each attribute picker lists its own kind: the units (type 2) and the manufacturers (type 4) in use.
        for ((hint, code, value) in listOf(Triple(R.string.enter_unit, 231, "sack"), Triple(R.string.enter_manu, 233, "Mill Co"))) {
            tapAboveBar(add.get(), compose.onAllNodes(hasContentDescription(add.get().getString(hint)) and on(add.get())).onFirst())
            idle()
            val picker = Robolectric.buildActivity(PropertiesListActivity::class.java, startedFor(add.get(), code)).setup().get()
            val rv = picker.getBinding()!!.rvProperties!!
            waitUntil("$value in its picker") { shown(rv, value) }
            // Subtracting value leaves the two values of the other kinds, and none of them may
            // appear in this picker.
            check(names(rv).none { it in listOf("500 g", "sack", "Mill Co") - value }) { "the picker for $value lists ${names(rv)}" }
            entry(rv, value).performClick()
            idle()
            returnTo(picker, add.get(), code)
        }
        compose.waitForIdle()
        // The form must show all four chosen values before it is saved.
        check(visibleTexts(add.get().window.decorView).containsAll(listOf("Kitchen spices", "250 g", "sack", "Mill Co"))) { "form: ${visibleTexts(add.get().window.decorView)}" }

        compose.onNode(hasText(add.get().getString(R.string.save_goods)) and on(add.get())).performClick()
        waitUntil("Salt saved") { add.get().isFinishing }
        back(add, list)
        waitUntil("Salt listed") { model.list.any { it.goodsName == "Salt" } }
        val salt = model.list.single { it.goodsName == "Salt" }
        // The saved product must carry the category, the typed spec, and the picked unit and
        // manufacturer.
        check(salt.goodsType == "Kitchen spices" && salt.spec == "250 g" && salt.punit == "sack" && salt.manuName == "Mill Co") { "Salt: ${salt.goodsType} / ${salt.spec} / ${salt.punit} / ${salt.manuName}" }
    }

    /** Job 42: the list's menu -> "Import Excel" -> a sheet from the data sources; each row is added (addProduct.do) and listed. */
    @Test
    fun importsProductsFromASheet() {
        val main = AppStart.loggedInToMain().get()
        // The sheet file comes from JobsDataSourceTest's picked-file area, where importThrough can
        // find it.
        val sheet = JobsDataSourceTest.picked("goods.xlsx")
        XSSFWorkbook().use { wb ->
            val s = wb.createSheet("goods")
            // A header row and then two products. The header must not become a product, which is
            // checked at the end.
            listOf(
                listOf("Type", "Name", "Code", "Spec", "Brand", "Unit", "Price"),
                listOf("Fruit", "Pear", "6900000000073", "1 kg", "Farm", "bag", "4.20"),
                listOf("Fruit", "Plum", "6900000000080", "500 g", "Farm", "box", "3.10"),
            ).forEachIndexed { r, cells -> s.createRow(r).apply { cells.forEachIndexed { c, v -> createCell(c).setCellValue(v) } } }
            // Writes the workbook to the picked file, and closes both before the import reads it.
            sheet.outputStream().use { wb.write(it) }
        }
        val list = openGoods(main)
        val model = list.getBinding()!!.model!!
        // The title's right action opens a popup menu, which tapMenu checks and taps.
        list.getBinding()!!.title!!.getLayoutRight().performClick()
        idle()
        // The menu's rows: bulk operation, import Excel, import help.
        val rows = listOf(list.getString(EditR.string.bulk_operation), list.getString(EditR.string.import_excel), list.getString(R.string.import_help))
        tapMenu(rows, rows[1])

        val sourcesIntent = shadowOf(list).nextStartedActivityForResult
        // Import Excel opens ExcelListActivity for request 214.
        check(sourcesIntent.intent.component?.className == ExcelListActivity::class.java.name && sourcesIntent.requestCode == 214) { "menu opened ${sourcesIntent.intent}" }
        val sources = Robolectric.buildActivity(ExcelListActivity::class.java, sourcesIntent.intent).setup().get()
        // Registers the sheet as a data source, so its name can be tapped in the list below.
        JobsDataSourceTest.importThrough(compose, sources, sheet)
        compose.onNode(hasText("goods.xlsx") and hasClickAction() and on(sources)).performClick()
        idle()
        check(sources.isFinishing) { "the data source was not returned" }
        // Hands the data source back to the product list as the result of request 214.
        shadowOf(list).receiveResult(sourcesIntent.intent, Activity.RESULT_OK, shadowOf(sources).resultIntent)
        waitUntil("the import question") { ShadowDialog.getLatestDialog()?.isShowing == true && visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(list.getString(R.string.are_you_sure_add_goods)) }
        // The reading progress must be dismissed before the confirmation question appears.
        check(!list.progressDialog.isShowing) { "the reading progress stays over the import question" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitUntil("the imported products listed") { model.list.any { it.goodsName == "Pear" } && model.list.any { it.goodsName == "Plum" } }
        val pear = model.list.single { it.goodsName == "Pear" }
        // The price is compared as the string "4.20", so the import keeps the cell's text as
        // written.
        check(pear.code == "6900000000073" && pear.price == "4.20" && pear.goodsType == "Fruit") { "Pear: ${pear.code} ${pear.price} ${pear.goodsType}" }
        check(model.list.none { it.goodsName == "Name" }) { "the header row was imported" }

        // The menu's "Import help": its title and the sample sheet.
        list.getBinding()!!.title!!.getLayoutRight().performClick()
        idle()
        tapMenu(rows, rows[2])
        // The help screen is built from the intent the list started. Its demo image must have a
        // drawable.
        val help = Robolectric.buildActivity(com.alsafen.print.activity.print.ProductExcelHelpActivity::class.java, started(list, com.alsafen.print.activity.print.ProductExcelHelpActivity::class.java)).setup().get()
        check(visibleTexts(help.window.decorView).contains(help.getString(R.string.import_help)) && help.getBinding()!!.ivDemo!!.drawable != null) { "import help: ${visibleTexts(help.window.decorView)}" }
    }

    /**
     * Job 43: two checked products -> print preview. With no template of the user's own the bundled product label
     * (asset "ticketstyle") is used; printed on the stand-in printer, each product's label carries its own barcode.
     * Then the official goods label (saved with setUserSetting type 4, back from getTemplateDefaultDetail.do), 3 of each.
     */
    @Test
    fun printsProductLabelsOnTheStandInPrinter() {
        // Two products with different barcodes. The decoded labels are compared against these
        // codes.
        call("addProduct.do", "userId" to "1", "goodsName" to "Cocoa", "code" to "6900000000097", "price" to "5.60")
        call("addProduct.do", "userId" to "1", "goodsName" to "Honey", "code" to "6900000000103", "price" to "7.80")
        val app = RuntimeEnvironment.getApplication()
        // The Bluetooth permissions, plus the location permission, are granted to the application
        // before any printer code runs.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Clears PrintDeviceManager's static instance field by reflection, so no manager held from
        // an earlier test carries into this one.
        PrintDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val list = openGoods(AppStart.loggedInToMain().get())
        // Long press for bulk mode; the two clicks that follow choose Cocoa and Honey as the
        // products to print.
        row(list, "Cocoa").findViewById<View>(R.id.ll_item)!!.performLongClick()
        idle()
        row(list, "Cocoa").findViewById<View>(R.id.ll_item)!!.performClick()
        row(list, "Honey").findViewById<View>(R.id.ll_item)!!.performClick()
        // View 30 is the print action for the checked products (onToPrint).
        bound(list, 30).performClick() // print the checked (onToPrint)
        idle()
        val print = Robolectric.buildActivity(ProductPrintSetCompareActivity::class.java, started(list, ProductPrintSetCompareActivity::class.java)).setup().get()
        waitUntil("Cocoa and Honey on the print screen") { print.viewModel.uiState.value.products.map { it.goodsName }.containsAll(listOf("Cocoa", "Honey")) }
        // The bundled asset's style name begins with "Product label", so this shows the fallback
        // template was loaded.
        waitUntil("the bundled product label") { print.viewModel.uiState.value.styleName.startsWith("Product label") }

        // "Print" with no printer: the printer screen; the stand-in printer is tapped there and connected.
        val printButton = { compose.onAllNodes(hasText(print.getString(EditR.string.print)) and hasClickAction() and on(print)).onFirst().performClick(); idle() }
        // With no printer connected, the first press leads to the printer screen, which is built
        // below.
        printButton()
        val standIn = PuQuV2StandInPrinter()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Creates a bonded shadow device under the name the printer screen should list.
        val remote = adapter.getRemoteDevice("00:11:22:33:44:43")
        shadowOf(remote).setName("PQ-V2-1043")
        shadowOf(remote).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(remote))
        // Attaches the printer to the device's RFCOMM socket before the screen lists it, so the
        // app's connection reaches this object.
        standIn.attach(remote.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
        try {
            val bt = Robolectric.buildActivity(BlueToothActivity::class.java, started(print, BlueToothActivity::class.java)).setup()
            // Polls compose.waitForIdle and the node list together, because the device list fills
            // asynchronously.
            waitUntil("the printer listed") { compose.waitForIdle(); compose.onAllNodes(hasText("PQ-V2-1043") and on(bt.get())).fetchSemanticsNodes(false).isNotEmpty() }
            compose.onAllNodes(hasText("PQ-V2-1043") and on(bt.get())).onFirst().performClick()
            val manager = PrintDeviceManager.getInstance(app)!!
            waitUntil("connected") { manager.hasCurrentDevice() && manager.isConnectDevice() }
            // Tears the printer screen down fully before printing. refreshPrinterConnection then
            // makes the print screen see the new connection.
            bt.pause().stop().destroy()
            print.viewModel.refreshPrinterConnection()
            printButton()
            // At least one raster per product, and the progress dialog must be gone, so the job
            // has ended.
            waitUntil("a label per product") { standIn.rasters.size >= 2 && !print.viewModel.progressDialogState.value.show }
            // 400 dots across a 50 mm label is 8 dots per millimetre.
            check(standIn.rasters.first().widthDots == 400) { "raster ${standIn.rasters.first().widthDots} dots wide for a 50 mm label" }
            // Sorted, because this check does not fix the print order. mapNotNull drops rasters it
            // cannot read, so an unreadable label leaves the lists unequal.
            check(standIn.rasters.mapNotNull { barcodeIn(it) }.sorted() == listOf("6900000000097", "6900000000103")) { "labels carry ${standIn.rasters.map { barcodeIn(it) }}" }

            // "Choose template" -> "Official" -> the goods label.
            tapAboveBar(print, compose.onAllNodes(hasText(print.getString(R.string.print_action_template)) and on(print), useUnmergedTree = true).onFirst())
            compose.waitForIdle()
            compose.onAllNodes(hasText(print.getString(EditR.string.official)) and on(print), useUnmergedTree = true).onFirst().performClick()
            idle()
            // The same intent is kept so that receiveResult can match it to the chooser's result.
            val chooserIntent = started(print, MainTemplateActivity::class.java)
            val chooser = Robolectric.buildActivity(MainTemplateActivity::class.java, chooserIntent).setup().get()
            waitUntil("the official templates") { compose.waitForIdle(); compose.onAllNodes(hasContentDescription("Goods label 50x30") and on(chooser)).fetchSemanticsNodes(false).isNotEmpty() }
            compose.onAllNodes(hasContentDescription("Goods label 50x30") and on(chooser)).onFirst().performClick()
            // Runs idle() inside the poll, because the tap's work must drain before the chooser
            // finishes.
            waitUntil("the template chosen") { idle(); chooser.isFinishing }
            shadowOf(print).receiveResult(chooserIntent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
            waitUntil("the choice saved (setUserSetting type 4)") {
                // The choice counts as saved once the server's default detail has a data object
                // with templateId 503. takeIf turns a null or non-object data into a failed poll.
                JsonParser.parseString(call("getTemplateDefaultDetail.do", "userId" to "1")).asJsonObject["data"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("templateId")?.asInt == 503
            }
            waitUntil("the goods label applied") { print.viewModel.uiState.value.styleName.contains("Goods label") }

            // "Print quantity": 3 of each.
            tapAboveBar(print, compose.onAllNodes(hasText(print.getString(R.string.print_action_quantity)) and on(print), useUnmergedTree = true).onFirst())
            compose.waitForIdle()
            // The quantity input is the text field whose ancestor also contains the
            // all_product_quantity label.
            compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(hasAnyDescendant(hasText(print.getString(R.string.all_product_quantity))))).onFirst().performTextReplacement("3")
            // Counts the clickable confirm nodes and presses the last one. This assumes the
            // quantity dialog's confirm is the last such node.
            compose.onAllNodes(hasText(print.getString(EditR.string.confirm)) and hasClickAction()).fetchSemanticsNodes().let { compose.onAllNodes(hasText(print.getString(EditR.string.confirm)) and hasClickAction())[it.size - 1].performClick() }
            idle()
            // Setting 3 for all products must reach every product in the UI state before printing.
            check(print.viewModel.uiState.value.products.all { it.printQty == 3 }) { "quantities ${print.viewModel.uiState.value.products.map { it.printQty }}" }
            // Remembers how many rasters exist, so only this run's labels are counted.
            val before = standIn.rasters.size
            printButton()
            // Exactly 6: two products times three copies. An extra label would also fail the
            // check.
            waitUntil("3 goods labels per product") { standIn.rasters.size == before + 6 && !print.viewModel.progressDialogState.value.show }
            val goods = standIn.rasters.drop(before).mapNotNull { barcodeIn(it) }.sorted()
            println("  printed: ${standIn.rasters.map { "${it.widthDots}x${it.height}" }}; goods labels $goods")
            // After sorting, three of Cocoa's code must come before three of Honey's.
            check(goods == List(3) { "6900000000097" } + List(3) { "6900000000103" }) { "goods labels carry $goods" }
        } finally {
            standIn.stop()
        }
    }

    /**
     * The other version's product print screen (ProductPrintSetActivity), its last-used template a product label with a
     * 2 mm tail strip at its top: each label is the label's height and the strip, and while the main thread is slow to
     * take each product's page, each label still carries its own product's barcode.
     */
    @Test
    fun otherVersionsProductPrintScreenPrintsEachProductWithItsTail() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        PrintDeviceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val main = AppStart.loggedInToMain().get()
        // connectPrinter goes through the printer screen under a new name, and it returns the
        // printer whose rasters are checked.
        val standIn = StartTemplates.connectPrinter(compose, Intent(main, BlueToothActivity::class.java), "PQ-V2-1044", "00:11:22:33:44:44")
        try {
            // Loads the bundled ticketstyle asset and gives it a 2 mm tail offset before it is
            // saved as the last-used style.
            val label = com.google.gson.Gson().fromJson(app.assets.open("ticketstyle").reader().readText(), com.solnevo.print.bean.SavePrintStyleBean::class.java)
                .apply { tailOffset = 2.0; tailDirection = 0; mirrorDirection = 2 }
            // Saved as the recent style, so ProductPrintSetActivity opens with this label instead
            // of asking for one.
            com.solnevo.printedit.db.TemplateRepository.saveRecentStyle(app, label, null, null, 1)
            val products = listOf("Cocoa" to "6900000000097", "Honey" to "6900000000103").map { (name, code) ->
                com.solnevo.printedit.bean.ProductBean().apply { goodsName = name; this.code = code; printQty = 1 }
            }
            // The products travel as an ArrayList under the "data" extra, with one copy each.
            val print = Robolectric.buildActivity(ProductPrintSetActivity::class.java, Intent(main, ProductPrintSetActivity::class.java).putExtra("data", ArrayList(products))).setup().get()
            // Waits for three entries in rlTicket's listViewParams and for the progress to close,
            // so the label is fully loaded before printing.
            waitUntil("the label on the screen") { print.getBinding()!!.rlTicket.listViewParams?.size == 3 && !print.progressDialog.isShowing }
            idle()
            print.onSubmit()
            // Blocks the thread that runs the test, which Robolectric also uses as the main
            // thread. Pages the print job posts must wait until it is free.
            Thread.sleep(3_000) // the main thread busy: the pages the job posts wait
            waitUntil("a label per product") { standIn.rasters.size >= 2 && !print.progressDialog.isShowing }
            println("  printed: ${standIn.rasters.map { "${it.widthDots}x${it.height} ${barcodeIn(it)}" }}")
            // Height 256 is a 30 mm label at 8 dots/mm (240) plus the 2 mm tail (16). Width 400 is
            // 50 mm at the same rate.
            check(standIn.rasters.all { it.widthDots == 400 && it.height == 30 * 8 + 16 }) { "labels ${standIn.rasters.map { "${it.widthDots}x${it.height}" }}, not 400x256" }
            // Compared without sorting, so each label must carry its own product's barcode in list
            // order, even though the pages were delayed.
            check(standIn.rasters.map { barcodeIn(it) } == listOf("6900000000097", "6900000000103")) { "labels carry ${standIn.rasters.map { barcodeIn(it) }}" }
        } finally {
            standIn.stop()
        }
    }

    /** Scrolls [node] into view and out from under the screen's bottom buttons, then taps it. */
    private fun tapAboveBar(activity: Activity, node: SemanticsNodeInteraction) {
        // The scroll brings the node on screen. The 150 px swipe on the first scrollable node then
        // lifts it above the buttons fixed at the bottom.
        node.performScrollTo()
        compose.onAllNodes(hasScrollAction() and on(activity)).onFirst().performTouchInput { swipeUp(startY = centerY, endY = centerY - 150f) }
        node.performClick()
    }

    /** The barcode a raster the printer received shows (ZXing), or null. */
    private fun barcodeIn(r: ReceivedRaster): String? {
        // Each raster row is rowBytes long, with the most significant bit first. For x = 10 in row
        // y, the bit is byte y*rowBytes + 1, shifted right by 5. A set bit becomes opaque black
        // and a clear bit becomes -1, which is opaque white.
        val px = IntArray(r.widthDots * r.height) { i ->
            val x = i % r.widthDots
            if ((r.data[i / r.widthDots * r.rowBytes + x / 8].toInt() shr (7 - x % 8)) and 1 == 1) 0xFF000000.toInt() else -1
        }
        // TRY_HARDER makes ZXing search more thoroughly. runCatching turns "nothing found" into
        // null.
        return runCatching { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(r.widthDots, r.height, px))), mapOf(DecodeHintType.TRY_HARDER to true)).text }.getOrNull()
    }

    // ------------------------------------------------------------------ helpers

    private fun showsGoods(main: MainActivity) =
        compose.onAllNodes(hasText(main.getString(R.string.goods_list)) and on(main)).fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()

    /** Home: the goods shortcut (shown with the product feature on and 8 in the user's home value). */
    private fun openGoods(main: MainActivity): ProductListActivity {
        // The shortcut appears only after the settings load, so the test polls with compose idle
        // on every try.
        waitUntil("the goods shortcut on home") { compose.waitForIdle(); showsGoods(main) }
        compose.onAllNodes(hasText(main.getString(R.string.goods_list)) and on(main), useUnmergedTree = true).onFirst().performClick()
        idle()
        // The list activity is built from the intent that the shortcut's click started.
        val list = Robolectric.buildActivity(ProductListActivity::class.java, started(main, ProductListActivity::class.java)).setup().get()
        val model = list.getBinding()!!.model!!
        // Done when loading has stopped, or when the first page has arrived. An empty account then
        // does not hang here.
        waitUntil("the first product page") { !model.isLoad || model.list.isNotEmpty() }
        screen(list, compose)
        return list
    }

    /** "+" -> "add blank product" -> ProductAddActivity. */
    private fun openAdd(list: ProductListActivity): ActivityController<ProductAddActivity> {
        // View 23 is the "+" button. It opens a dialog, not a screen.
        bound(list, 23).performClick() // "+" (onToProductAdd)
        idle()
        textView(ShadowDialog.getLatestDialog().window!!.decorView, list.getString(R.string.add_blank_products)).performClick()
        idle()
        // The add screen is the activity started for request 228.
        return openForResult(list, 228).also { screen(it.get(), compose) }
    }

    /** The image: "album", a picture picked (request 204), the crop screen crops it (206). */
    private fun pickPicture(add: ProductAddActivity) {
        // Grants image-read permission, so the album option proceeds to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        // Registers PickedFiles at JobsDataSourceTest.PICKED, so the content URI handed back below
        // can be opened.
        Robolectric.setupContentProvider(PickedFiles::class.java, JobsDataSourceTest.PICKED)
        compose.onAllNodes(hasContentDescription(add.getString(EditR.string.goods_img)) and on(add)).onFirst().performClick()
        compose.waitForIdle()
        compose.onAllNodes(hasText(add.getString(EditR.string.local_photo)), useUnmergedTree = true).onFirst().performClick()
        idle()
        val album = shadowOf(add).nextStartedActivityForResult
        // The album must be an ACTION_PICK started for request 204.
        check(album.intent.action == Intent.ACTION_PICK && album.requestCode == 204) { "album: ${album.intent}" }
        val picture = JobsDataSourceTest.picked("mango.png")
        // Writes a 64x64 solid yellow PNG as the picked file, so the crop and the upload have a
        // real image.
        picture.outputStream().use { android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.YELLOW) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // Returns the picture as a content URI under the same authority the provider was
        // registered at.
        shadowOf(add).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://${JobsDataSourceTest.PICKED}/mango.png")))
        idle()
        val crop = shadowOf(add).nextStartedActivityForResult
        // A picked picture leads to the crop screen for request 206, which cropScreen completes.
        check(crop.requestCode == 206) { "crop: ${crop.intent}" }
        AppStart.cropScreen(add, crop.intent)
        idle()
        compose.waitForIdle()
    }

    /** The title bar's right-most action ("more"), then an item of the menu it opens. */
    private fun topMenu(activity: Activity, item: Int) {
        compose.waitForIdle()
        val nodes = compose.onAllNodes(hasClickAction() and on(activity)).fetchSemanticsNodes()
        // "More" is taken to be the right-most clickable node with its top within 300 px of the
        // root. The matcher is unchanged, so its index in nodes also selects it in the next query.
        val more = nodes.filter { it.boundsInRoot.top < 300f }.maxBy { it.boundsInRoot.left }
        compose.onAllNodes(hasClickAction() and on(activity)).get(nodes.indexOf(more)).performClick()
        compose.waitForIdle()
        val rows = listOf(com.solnevo.print.R.string.copy, com.solnevo.print.R.string.del).map { compose.onAllNodes(hasText(activity.getString(it)) and on(activity), useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot }
        // Copy and delete must both have a height, and delete must start at or below copy's
        // bottom, so the rows do not overlap.
        check(rows.zipWithNext().all { (a, b) -> a.height > 0 && b.height > 0 && b.top >= a.bottom }) { "menu rows at $rows" }
        compose.onAllNodes(hasText(activity.getString(item)) and on(activity), useUnmergedTree = true).onFirst().performClick()
        idle()
        compose.waitForIdle()
    }

    /** The open popup menu shows each of [rows] by its text, each at its own height below the one before, on a solid background; a touch at [tap]'s text goes to its row. */
    private fun tapMenu(rows: List<String>, tap: String) {
        idle()
        // Fails with "no menu" unless the latest popup window is showing. Its content's root view
        // is the menu as drawn.
        val root = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }) { "no menu" }.contentView.rootView
        val at = IntArray(2)
        // Each row's box is in window coordinates and must be shown with a height above zero.
        val boxes = rows.map { t -> textView(root, t).let { v -> v.getLocationInWindow(at); check(v.isShown && v.height > 0) { "\"$t\" ${v.height} px" }; android.graphics.Rect(at[0], at[1], at[0] + v.width, at[1] + v.height) } }
        // Rows must stack downward without overlap, and the last one must end within the menu's
        // height.
        check(boxes.zipWithNext().all { (a, b) -> b.top >= a.bottom } && boxes.last().bottom <= root.height) { "menu rows at $boxes in ${root.height} px" }
        // The menu as drawn: a solid background behind every row's text (not the screen below).
        val drawn = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
        // Reads the alpha byte of every pixel in every row box. Any value under 255 means the
        // screen behind shows through.
        boxes.forEach { b -> (b.left until b.right).flatMap { x -> (b.top until b.bottom).map { y -> drawn.getPixel(x, y) ushr 24 } }.let { a -> check(a.all { it == 255 }) { "row at $b: ${a.count { it < 255 }} of ${a.size} px see-through" } } }
        val now = android.os.SystemClock.uptimeMillis()
        // Sends a down and an up at the chosen row's centre directly to the menu's root, with one
        // timestamp for both.
        boxes[rows.indexOf(tap)].let { b -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { root.dispatchTouchEvent(MotionEvent.obtain(now, now, it, b.exactCenterX(), b.exactCenterY(), 0)) } }
        idle()
    }

    /**
     * The title's right action opens the screen's newDialog. The name is typed into it and
     * confirmed.
     */
    private fun newCategory(types: ProductTypeListActivity, name: String) {
        types.getBinding()!!.title!!.getLayoutRight().performClick()
        idle()
        types.newDialog.findViewById<EditText>(com.solnevo.print.R.id.et_text)!!.setText(name)
        types.newDialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
    }

    /** The intent that [from] started for [requestCode]. */
    private fun startedFor(from: Activity, requestCode: Int): Intent {
        // Fails if nothing was started for a result, and fails if the request code is not the
        // expected one.
        val started = checkNotNull(shadowOf(from).nextStartedActivityForResult) { "${from.javaClass.simpleName} started nothing" }
        check(started.requestCode == requestCode) { "started ${started.intent} for ${started.requestCode}" }
        // Remembers the intent, because returnTo must answer the same request.
        return started.intent.also { lastStarted = it }
    }

    /**
     * Holds only the most recent intent, so each startedFor must be matched by its returnTo before
     * the next one is called.
     */
    private var lastStarted: Intent? = null

    /**
     * The child must have finished. Its result code and intent are delivered to the parent for
     * lastStarted, and then both the looper and Compose are drained.
     */
    private fun returnTo(child: Activity, parent: Activity, requestCode: Int) {
        check(child.isFinishing) { "${child.javaClass.simpleName} stayed open" }
        shadowOf(parent).receiveResult(lastStarted, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
        compose.waitForIdle()
    }

    /** The view the list's data-binding layout tags binding_[n] (its binding holds it as mboundView[n]). */
    private fun bound(list: ProductListActivity, n: Int): View =
        list.getBinding()!!.javaClass.getDeclaredField("mboundView$n").apply { isAccessible = true }.get(list.getBinding()) as View

    /**
     * The position comes from the model's list. It is -1 when the name is missing, and item then
     * searches without scrolling.
     */
    private fun row(list: ProductListActivity, name: String): View {
        val model = list.getBinding()!!.model!!
        return item(list.getBinding()!!.rvProduct!!, name, model.list.indexOfFirst { it.goodsName == name })
    }

    /** The row of [rv] that shows [name], scrolled to [position] first when it is known. */
    private fun item(rv: RecyclerView, name: String, position: Int = -1): View {
        // Scrolling first brings an off-screen row into the laid-out children, because only those
        // are searched.
        if (position >= 0) rv.scrollToPosition(position)
        idle()
        if (rv.height == 0) {
            // A list that its screen's layout leaves no height is laid out at a phone's size.
            if (position >= 0) rv.scrollToPosition(position)
            // 1080 by 1600 is used as an exact size, so that children get bound. The scroll is
            // repeated because it is applied during this layout.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1600)
        }
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) }
        // Fails with the text of every visible row when none shows the name.
        return checkNotNull(rows.firstOrNull { visibleTexts(it).contains(name) }) { "no row \"$name\" in ${rows.map { visibleTexts(it) }}" }
    }

    /**
     * Turns item's failure into false, so a poll can use it as a condition.
     */
    private fun shown(rv: RecyclerView, name: String) = runCatching { item(rv, name, names(rv).indexOf(name)) }.isSuccess

    /** The names a properties list (categories, attributes) holds, in its adapter's order. */
    private fun names(rv: RecyclerView) = (rv.adapter as com.alsafen.print.adapter.PropertiesAdapter).let { a -> (0 until a.itemCount).map { a.getItem(it).name } }

    /**
     * Scrolls to the adapter position of name before it looks for the row.
     */
    private fun entry(rv: RecyclerView, name: String) = item(rv, name, names(rv).indexOf(name))

    private fun clickText(root: View, text: String) {
        // Lays the tree out 600 px wide and at most 2000 px tall, so its views have sizes before
        // the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        var v: View? = StartProducts.find(root) { it is TextView && it.text.toString() == text }
        checkNotNull(v) { "no \"$text\" in ${visibleTexts(root)}" }
        // Climbs from the text to the nearest ancestor that has a click listener, because the
        // label itself may not be the button.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        checkNotNull(v) { "\"$text\" is not clickable" }.performClick()
        idle()
    }

    /** The user's products on the stand-in server (names). */
    private fun products(): List<String> =
        JsonParser.parseString(call("getProductByWhere.do", "userId" to "1")).asJsonObject.getAsJsonArray("data").map { it.asJsonObject["goodsName"].asString }

    private fun settings(home: String, setting: String) {
        // setType 2 carries the home value and setType 1 the feature string, both for user 1.
        call("setUserSetting.do", "userId" to "1", "setType" to "2", "setValue" to home)
        call("setUserSetting.do", "userId" to "1", "setType" to "1", "setValue" to setting)
    }

    /**
     * The class rule starts one server for all tests in this class. Whatever the tests add goes to
     * that same server.
     */
    companion object {
        @ClassRule @JvmField
        val serverRule = StandInServer()
        val server: LabelServer get() = serverRule.server

        /** A request to the stand-in server, as the app or another device of the same account sends it. */
        fun call(endpoint: String, vararg params: Pair<String, String>): String {
            val c = URL(server.url() + endpoint).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { o -> o.write(params.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
            return c.inputStream.use { String(it.readBytes()) }
        }
    }
}
