/*
 * Drives the app under Robolectric through a new account's registration and a later login,
 * checking each screen and the logged-in user on the way. walk runs the steps in order on one
 * MainActivity controller. open and backTo stand in for the system: they start a child activity
 * from MainActivity's launcher and later hand its result back, pausing, stopping and resuming the
 * controllers in Android's order. newest empties Robolectric's queue of started intents so that no
 * later step reads a stale one. waitForDialog, shows and idle poll dialogs, Compose nodes and the
 * main looper, and the SMS code is read from the LabelServer's record of what it sent.
 */
package com.alsafen.print

import com.alsafen.print.AppStart.visibleTexts
import com.alsafen.print.AppStart.waitUntil
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alsafen.print.activity.main.LoginActivity
import com.alsafen.print.activity.main.MainActivity
import com.alsafen.print.activity.main.RegisterActivity
import com.alsafen.print.databinding.ActivityLoginBinding
import com.alsafen.print.databinding.ActivityRegisterBinding
import com.solnevo.base.dialog.TipDialog
import com.solnevo.print.base.PrintPreferences
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.PrintUserBean
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.LabelServer
import java.io.File

/**
 * Jobs 2 and 4 from the home screen, as a user goes: Me tab -> profile card -> LoginActivity ->
 * "create account" -> RegisterActivity (phone, SMS code, agreement) -> registered and logged in;
 * then logout on Me and a login with the new account and its default password. Ends logged in.
 */
object StartAccount {
    /**
     * Typed on both the register and the login screen, and expected back as the logged-in user's
     * phone and as the saved account number.
     */
    private const val PHONE = "13912340001"
    private const val DEFAULT_PASSWORD = "123456" // what RegisterModel registers and the dialog tells

    /**
     * Expects no user to be logged in at the start, because Me must show the click-login text. The
     * returned user is the one read after the second login, and it must have the same id as the
     * user that registering created.
     */
    fun walk(main: ActivityController<MainActivity>, compose: ComposeTestRule, server: LabelServer): PrintUserBean {
        val home = main.get()
        val me = home.getString(com.solnevo.printedit.R.string.me)
        val clickLogin = home.getString(R.string.click_login)
        val switchAccount = home.getString(R.string.click_switch_account)

        step("Me tab")
        compose.onNode(hasText(me) and hasClickAction()).performClick()
        waitUntil("Me shows '$clickLogin'") { shows(compose, clickLogin) }
        screen("Me", home.window.decorView)

        step("profile card '$clickLogin' -> LoginActivity")
        // The card is scrolled into view before the click, in case it lies below the visible part
        // of Me.
        compose.onNode(hasText(clickLogin) and hasClickAction()).performScrollTo().performClick()
        // The intent is kept so that backTo can later deliver the result against this same
        // request.
        val (loginIntent, login) = open(main, LoginActivity::class.java)
        screen("Login", login.get().window.decorView)

        step("'create account' -> RegisterActivity")
        // The create-account link starts RegisterActivity with a plain start, so it is read from
        // nextStartedActivity and not from the for-result queue.
        binding<ActivityLoginBinding>(login.get()).tvRegister.performClick()
        idle()
        val registerIntent = newest { shadowOf(login.get()).nextStartedActivity }
        check(registerIntent?.component?.className == RegisterActivity::class.java.name) { "create account opened $registerIntent" }
        // RegisterActivity must get activityType 1; when the extra is missing, getIntExtra reports
        // the default 0.
        check(registerIntent.getIntExtra("activityType", 0) == 1) { "RegisterActivity activityType ${registerIntent.getIntExtra("activityType", 0)}" }
        login.pause().stop()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, registerIntent).setup()
        val reg = binding<ActivityRegisterBinding>(register.get())
        screen("Register", register.get().window.decorView)

        step("phone $PHONE, 'send code'")
        reg.etPhone.setText(PHONE)
        // tvDownTime is the send-code control; the server answers with the code-sent dialog
        // awaited next.
        reg.tvDownTime.performClick()
        val sent = waitForDialog("code sent") { it.contains(register.get().getString(com.solnevo.printedit.R.string.verification_code_sent)) }
        val code = server.sentCode(PHONE)
        check(code != null) { "the server sent no code to $PHONE" }
        println("  SMS to $PHONE: $code")
        // The code-sent dialog is dismissed through its tv_confirm view before the code is typed.
        sent.findViewById<View>(R.id.tv_confirm)!!.performClick()

        step("code $code, agreement ticked, submit")
        reg.etCode.setText(code)
        reg.tbAgreement.performClick()
        // Checking the model and not the view confirms that the toggle reached the two-way
        // binding.
        check(reg.model!!.isAgreementChecked.value == true) { "agreement not ticked" }
        // On success the app shows a dialog about the default password and logs the new user in,
        // and the next lines check both.
        reg.tvComplete.performClick()
        val registered = waitForDialog("registered dialog") {
            it.contains(register.get().getString(com.solnevo.printedit.R.string.registered_successfully_default_password))
        }
        val user = PrintApplication.getPrintUser()
        check(user?.phone == PHONE) { "logged-in user after registering: ${user?.phone}" }
        println("  logged in as id ${user!!.id}, phone ${user.phone}")
        // Closing the dialog through tv_cancel makes RegisterActivity finish, as the check below
        // requires.
        registered.findViewById<View>(R.id.tv_cancel)!!.performClick()
        idle()
        check(register.get().isFinishing) { "RegisterActivity stays open after the dialog" }

        step("back to LoginActivity (already logged in: it closes) -> Me")
        // Android's order when a covering activity closes: it pauses, the one below restarts and
        // resumes (LoginActivity then finishes itself because a user is logged in), and only then
        // does the covering one stop and get destroyed.
        register.pause()
        login.restart().resume()
        check(login.get().isFinishing) { "LoginActivity stays open with a logged-in user" }
        register.stop().destroy()
        // The intent from the first open is needed here, because the result goes back to the
        // request that started this LoginActivity.
        backTo(main, loginIntent, login)
        waitUntil("Me shows '$switchAccount'") { shows(compose, switchAccount) }
        screen("Me", home.window.decorView)

        val logout = home.getString(R.string.logout)
        step("'$logout'")
        compose.onNode(hasText(logout) and hasClickAction()).performScrollTo().performClick()
        waitUntil("Me shows '$clickLogin'") { shows(compose, clickLogin) }
        // Logout must clear PrintApplication's user as well as change the text on Me.
        check(PrintApplication.getPrintUser() == null) { "still logged in after logout" }
        screen("Me", home.window.decorView)

        step("profile card -> LoginActivity, $PHONE / $DEFAULT_PASSWORD, 'log in'")
        compose.onNode(hasText(clickLogin) and hasClickAction()).performScrollTo().performClick()
        val (loginIntent2, login2) = open(main, LoginActivity::class.java)
        val form = binding<ActivityLoginBinding>(login2.get())
        form.etNum.setText(PHONE)
        form.etPwd.setText(DEFAULT_PASSWORD)
        form.tvLogin.performClick()
        waitUntil("LoginActivity closes") { login2.get().isFinishing }
        // The login screen must close with RESULT_OK, and backTo forwards that code to
        // MainActivity.
        check(shadowOf(login2.get()).resultCode == Activity.RESULT_OK) { "login result ${shadowOf(login2.get()).resultCode}" }
        backTo(main, loginIntent2, login2)
        waitUntil("Me shows '$switchAccount'") { shows(compose, switchAccount) }
        screen("Me", home.window.decorView)

        val again = PrintApplication.getPrintUser()
        // The same id as at registration shows that the login reached the account that was just
        // created.
        check(again?.phone == PHONE && again.id == user.id) { "logged-in user: ${again?.id} ${again?.phone}" }
        // PrintPreferences keeps the phone of the last login as the saved account number.
        check(PrintPreferences.getUserNum() == PHONE) { "saved account: ${PrintPreferences.getUserNum()}" }
        val png = File("target/account-me.png")
        AppStart.screenshot(home.window.decorView, png)
        println("Account walk done: logged in as id ${again!!.id}, phone ${again.phone}; Me: ${png.absolutePath}")
        step("Home tab (the next walks start from the home screen)")
        compose.onNode(hasText(home.getString(com.solnevo.printedit.R.string.home)) and hasClickAction()).performClick()
        compose.waitForIdle()
        // Page index 0 is the home page that the later walks start from.
        check(home.viewModel.state.value.selectedPage == 0) { "home tab not selected" }
        // Robolectric keeps the started activities of the whole run: leave none for the walks after this one.
        newest { shadowOf(home).nextStartedActivity }
        newest { shadowOf(home).nextStartedActivityForResult }
        return again
    }

    /** The activity [from] started through a launcher, set up as the system would (the opener paused and stopped). */
    internal fun <T : Activity> open(from: ActivityController<MainActivity>, cls: Class<T>): Pair<Intent, ActivityController<T>> {
        // Runs the looper first so that the click's launch has happened before the queue is read.
        idle()
        // A launcher starts its activity for a result, so the start lands in the for-result queue.
        val started = newest { shadowOf(from.get()).nextStartedActivityForResult }
        check(started?.intent?.component?.className == cls.name) { "expected $cls, started ${started?.intent}" }
        // The opener is paused and stopped before the child is created, as on a device.
        from.pause().stop()
        return started.intent to Robolectric.buildActivity(cls, started.intent).setup()
    }

    /** The finished [child] hands its result back to MainActivity's launcher, which comes to the front again. */
    internal fun backTo(main: ActivityController<MainActivity>, request: Intent, child: ActivityController<*>) {
        // The child's result code and intent are read before any lifecycle change.
        val result = shadowOf(child.get())
        child.pause()
        // Robolectric matches the request intent to the request code it recorded at the start, so
        // this must be the intent that open returned.
        shadowOf(main.get()).receiveResult(request, result.resultCode, result.resultIntent)
        // The result is delivered before MainActivity restarts and resumes, so its callback runs
        // ahead of onResume.
        main.restart().resume()
        // The child is stopped and destroyed only after MainActivity is in front again.
        child.stop().destroy()
        idle()
    }

    /** Robolectric's "next started" is the newest start; the older ones are dropped. */
    internal fun <T> newest(next: () -> T?): T? = next().also { while (next() != null) Unit }

    /**
     * Takes the first child of the content frame as the data-bound root; the `!!` throws when the
     * activity has no binding there.
     */
    internal fun <B : ViewDataBinding> binding(activity: Activity): B =
        DataBindingUtil.getBinding<B>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    /**
     * The unmerged tree is searched so that text inside a merged clickable still matches; the
     * result is true when at least one node carries the text.
     */
    internal fun shows(compose: ComposeTestRule, text: String) =
        compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** The latest dialog once it is a showing TipDialog whose texts pass [match]; its texts are printed. */
    internal fun waitForDialog(what: String, match: (List<String>) -> Boolean): Dialog {
        // The latest dialog may be an older one, so it has to be a TipDialog, be showing and have
        // matching texts before the wait ends.
        waitUntil(what) {
            val d = ShadowDialog.getLatestDialog()
            d is TipDialog && d.isShowing && match(visibleTexts(d.window!!.decorView))
        }
        // Read again after the wait, because the lambda's value is not kept.
        val d = ShadowDialog.getLatestDialog()
        println("  dialog: ${visibleTexts(d.window!!.decorView)}")
        return d
    }

    /**
     * Runs every task on the paused main looper that is due now, without moving the clock forward.
     */
    internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Prefixes each step so that the account walk's output can be told apart from the other walks.
     */
    private fun step(text: String) = println("Account: $text")

    /**
     * Prints every visible text of the screen on one line, separated by " | ".
     */
    private fun screen(name: String, root: View) = println("  [$name] ${visibleTexts(root).joinToString(" | ")}")
}
