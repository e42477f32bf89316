/*
 * Walks the app's goods screens under Robolectric: it creates a product, checks that the list
 * reloads it from the server, and then edits its price. walk moves through ProductListActivity and
 * ProductAddActivity by reading the started intents from Robolectric's queues, building each
 * activity by hand, and sending results back with openForResult and back. The checks read the
 * list's model and its RecyclerView as well as the Compose form fields found by their hints. idle
 * advances the paused main looper by 50 ms at a time, so tasks posted with short delays also run.
 */
package com.alsafen.print

import com.alsafen.print.AppStart.visibleTexts
import com.alsafen.print.AppStart.waitUntil
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.alsafen.print.activity.main.MainActivity
import com.alsafen.print.activity.print.ProductAddActivity
import com.alsafen.print.activity.print.ProductListActivity
import com.alsafen.print.bean.utils.MenuUtil
import com.solnevo.printedit.base.PrintApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The goods job through the screens: home shortcut 8 opens the product list, "+" and "add blank
 * product" open the add screen, a name and code are typed and saved to the server, the list reloads
 * from the server and shows the product, which is then opened for edit, given a price and saved.
 * Needs a logged-in user (PrintApplication.getPrintUser()).
 */
object StartProducts {
    /**
     * Needs a logged-in user, since the product calls are made for that user.
     */
    fun walk(main: MainActivity, compose: ComposeTestRule) {
        val user = checkNotNull(PrintApplication.getPrintUser()) { "products: no user logged in" }
        println("Products: user ${user.username} (id ${PrintApplication.getPrintUserId()})")

        // Home shortcut 8 (goods), as its tile click does.
        MenuUtil.toMenuId(main, "8")
        idle()
        val listIntent = shadowOf(main).nextStartedActivity
        check(listIntent?.component?.className == ProductListActivity::class.java.name) { "goods opened $listIntent" }
        // setup runs create, start and resume, so the list begins loading its first page at once.
        val list = Robolectric.buildActivity(ProductListActivity::class.java, listIntent).setup().get()
        val binding = list.getBinding()!!
        val model = binding.model!!
        val rv = binding.rvProduct!!
        // The wait ends once loading has stopped or at least one product has arrived.
        waitUntil("the first product page") { !model.isLoad || model.list.isNotEmpty() }
        screen(list, compose)
        // The count is taken before the add, so the checks below can expect exactly one more
        // product.
        val before = model.list.size

        // The list's "add product" button, then "add blank product".
        (textView(binding.root, list.getString(R.string.print_action_add)).parent as View).performClick()
        // Lets the click open the add menu, which is then read as the latest dialog.
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        check(sheet?.isShowing == true) { "no add menu" }
        val menu = visibleTexts(sheet.window!!.decorView)
        println("  menu: $menu")
        // Both entries must be in the menu; only the blank-product entry is used.
        check(menu.containsAll(listOf(list.getString(R.string.add_blank_products), list.getString(R.string.scan_code_product)))) { "add menu: $menu" }
        textView(sheet.window!!.decorView, list.getString(R.string.add_blank_products)).performClick()
        idle()

        val name = "Green tea"
        val code = "6901234567892"
        // The add screen has to be started for a result with request code 228, and openForResult
        // fails otherwise.
        val add = openForResult(list, 228)
        screen(add.get(), compose)
        field(compose, add.get().getString(R.string.enter_name))
            .performTextInput(name)
        field(compose, add.get().getString(R.string.enter_barcode))
            .performTextInput(code)
        // Lets the typed text settle into the form's state before save reads it.
        compose.waitForIdle()
        compose.onNode(hasText(add.get().getString(R.string.save_goods))).performClick()
        // Finishing marks the end of the save; the toast text is only printed.
        waitUntil("the product saved") { add.get().isFinishing }
        println("  saved: ${ShadowToast.getTextOfLatestToast()}")
        back(add, list)

        // The result sent back by back makes the list reload from the server, so this polls until
        // the new name appears.
        waitUntil("the product listed") { model.list.any { it.goodsName == name } }
        idle()
        screen(list, compose)
        // single throws unless exactly one product has this name.
        val saved = model.list.single { it.goodsName == name }
        // A non-zero productId and the typed code show that the entry came back from the server
        // and not only from the form.
        check(model.list.size == before + 1 && saved.code == code && saved.productId != 0) { "listed: ${model.list.map { it.goodsName + "/" + it.code }}" }
        check(visibleTexts(rv).contains(name)) { "the list does not show $name" }
        // listQty holds the count as text, so one product more than before gives the string of
        // before + 1.
        check(model.data.listQty == "${before + 1}") { "the list counts ${model.data.listQty}" }
        AppStart.screenshot(list.window.decorView, File("target/products-list.png"))

        // Open it for edit (tap the row), set a price, save: the edit goes to the server.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .single { visibleTexts(it).contains(name) }
        // Tapping the row's ll_item opens the same add screen for edit, again for a result with
        // code 228.
        row.findViewById<View>(R.id.ll_item)!!.performClick()
        idle()
        val edit = openForResult(list, 228)
        screen(edit.get(), compose)
        // The edit screen must come with the saved name already filled in.
        compose.onNode(hasSetTextAction() and hasText(name)).assertExistsForWalk("the name in the edit screen")
        // The first price row's hint is the price hint with "1" added.
        field(compose, edit.get().getString(R.string.enter_price) + "1")
            .performTextInput("3.50")
        compose.waitForIdle()
        compose.onNode(hasText(edit.get().getString(R.string.save_goods))).performClick()
        waitUntil("the edit saved") { edit.get().isFinishing }
        println("  saved: ${ShadowToast.getTextOfLatestToast()}")
        back(edit, list)
        // Polls until the reloaded list carries the new price.
        waitUntil("the edited product listed") { model.list.any { it.goodsName == name && it.price == "3.50" } }
        idle()
        screen(list, compose)
        // An unchanged count shows that the edit updated the product and did not add a second one.
        check(model.list.size == before + 1) { "listed after edit: ${model.list.map { it.goodsName }}" }
    }

    /** The activity that [from] started for [requestCode], built as the system would. */
    internal fun openForResult(from: Activity, requestCode: Int): ActivityController<ProductAddActivity> {
        // Takes the newest start made for a result, then checks both its class and its request
        // code before building it.
        val started = shadowOf(from).nextStartedActivityForResult
        check(started?.intent?.component?.className == ProductAddActivity::class.java.name && started.requestCode == requestCode) {
            "${from.javaClass.simpleName} started ${started?.intent} (${started?.requestCode})"
        }
        return Robolectric.buildActivity(ProductAddActivity::class.java, started.intent).setup()
    }

    /** The finished screen goes away and its result comes back to [to]. */
    internal fun back(from: ActivityController<ProductAddActivity>, to: ProductListActivity) {
        // The result is read before the controller is destroyed.
        val result = shadowOf(from.get())
        from.pause().stop().destroy()
        // The started intent is passed back so that Robolectric can find the request code recorded
        // for it.
        shadowOf(to).receiveResult(from.get().intent, result.resultCode, result.resultIntent)
        idle()
    }

    /**
     * Waits for Compose to be idle first, so the printed texts are those of the settled screen.
     */
    internal fun screen(activity: Activity, compose: ComposeTestRule) {
        compose.waitForIdle()
        println("Screen: ${activity.javaClass.simpleName}")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * Returns the first TextView whose text equals the given text exactly, and fails with a
     * message when there is none.
     */
    internal fun textView(v: View, text: String): View =
        checkNotNull(find(v) { it is TextView && it.text.toString() == text }) { "no \"$text\"" }

    /**
     * Searches depth first, parent before children, and returns the first view that passes the
     * test, or null.
     */
    internal fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The text field of a form row, found by the hint it shows while empty. */
    internal fun field(compose: ComposeTestRule, hint: String) =
        compose.onNode(hasSetTextAction() and (hasText(hint) or hasAnyDescendant(hasText(hint))), useUnmergedTree = true)

    private fun androidx.compose.ui.test.SemanticsNodeInteraction.assertExistsForWalk(what: String) {
        // fetchSemanticsNode fails unless exactly one node matches, so this check also fails when
        // the name is shown twice.
        check(runCatching { fetchSemanticsNode() }.isSuccess) { "not shown: $what" }
    }

    internal fun idle() {
        // Moves the paused looper's clock forward by 50 ms, so tasks due within that time also
        // run, not just those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
