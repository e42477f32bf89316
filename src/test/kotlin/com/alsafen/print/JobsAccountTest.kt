/*
 * End-to-end account tests on Robolectric. Each test builds the app from StartActivity or
 * MainActivity, clicks real views and Compose nodes, and follows the intents the screens start by
 * building the next activity from them (next, returnTo). The server behind the app is serverRule's
 * LabelServer, shared by every test of the class. The tests also post to it directly, to make
 * accounts and to read its login answers. Waits poll through waitUntil, waitForDialog and idle,
 * and the logged-in user lives in PrintApplication, which the tests read and reset.
 */
package com.alsafen.print

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import com.alsafen.print.AppStart.visibleTexts
import com.alsafen.print.AppStart.waitUntil
import com.alsafen.print.StartAccount.binding
import com.alsafen.print.StartAccount.idle
import com.alsafen.print.StartAccount.newest
import com.alsafen.print.StartAccount.shows
import com.alsafen.print.StartAccount.waitForDialog
import com.alsafen.print.activity.main.AboutActivity
import com.alsafen.print.activity.main.AgreementActivity
import com.alsafen.print.activity.main.BindPhoneActivity
import com.alsafen.print.activity.main.LoginActivity
import com.alsafen.print.activity.main.MainActivity
import com.alsafen.print.activity.main.NumRegisterActivity
import com.alsafen.print.activity.main.RegisterActivity
import com.alsafen.print.activity.main.SetPasswordActivity
import com.alsafen.print.activity.main.StartActivity
import com.alsafen.print.activity.main.UserActivity
import com.alsafen.print.activity.main.UserListActivity
import com.alsafen.print.databinding.ActivityAgreementBinding
import com.alsafen.print.databinding.ActivityBindPhoneBinding
import com.alsafen.print.databinding.ActivityLoginBinding
import com.alsafen.print.databinding.ActivityNumRegisterBinding
import com.alsafen.print.databinding.ActivityRegisterBinding
import com.alsafen.print.databinding.ActivitySetPasswordBinding
import com.alsafen.print.databinding.ActivityUserBinding
import com.alsafen.print.databinding.ActivityUserListBinding
import com.alsafen.print.wxapi.WXEntryActivity
import com.solnevo.base.crop.BaseUCropActivity
import com.solnevo.base.dialog.BottomDialog
import com.solnevo.print.base.PrintPreferences
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.dialog.UpdateDialog
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LabelServer
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.time.Duration
import kotlin.math.abs

/** The account jobs 2-7, 9 and 10 of JOBS.md, each from the app's start through the screens a user goes through. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JobsAccountTest {
    /**
     * createEmptyComposeRule launches no activity. It finds Compose nodes in whatever activities
     * the test builds itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A test's last server calls (the user and settings loaded after a log in) are answered before
     * the next test starts: their answers go to the application of the moment, which would log the
     * next test's user in.
     */
    @After
    fun lastCallsAnswered() {
        // About 1.5 s in 30 rounds. Each round advances the main looper's clock and also sleeps
        // real time, so answers from background threads get posted and then run.
        repeat(30) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun job2_loginRefusesWrongPasswordSavesItHandlesExpiryAndUpdate() {
        val main = AppStart.firstRunToMain()
        val login = toLogin(main)
        val form = binding<ActivityLoginBinding>(login.get())
        // The wrong password must bring the server's own message as a toast and leave
        // PrintApplication without a user.
        logIn(form, "demo@example.com", "wrong-password")
        waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "wrong password" }
        check(PrintApplication.getPrintUser() == null) { "logged in with a wrong password" }

        // The save-password box is expected to be ticked already, so a plain log-in stores the
        // number and password in PrintPreferences.
        check(form.tbSavepwd.isChecked) { "'save password' not checked" }
        logIn(form, "demo@example.com", "123456")
        waitUntil("LoginActivity closes") { login.get().isFinishing }
        check(PrintPreferences.getUserNum() == "demo@example.com" && PrintPreferences.getUserPwd() == "123456") { "credentials not saved" }

        // The next start (a new process: no user in memory) logs in by itself with the saved password.
        PrintApplication.setPrintUser(null)
        // StartActivity gets two seconds of looper time. newest keeps the last intent it started,
        // and MainActivity is built from that intent.
        val next = Robolectric.buildActivity(StartActivity::class.java).setup()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val mainIntent = newest { shadowOf(next.get()).nextStartedActivity }!!
        val main2 = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
        waitUntil("the saved account logs in") { PrintApplication.getPrintUser()?.username == "demo@example.com" }

        // An expired account: the server's 10006 shows the account-expired dialog and nobody is logged in.
        meTab(main2)
        // Logs out through the Me tab that meTab opened.
        compose.onNode(hasText(main2.get().getString(R.string.logout)) and hasClickAction()).performScrollTo().performClick()
        waitUntil("logged out") { PrintApplication.getPrintUser() == null }
        // Me is already showing, so toLogin skips meTab.
        val login2 = toLogin(main2, onMe = false)
        logIn(binding(login2.get()), "expired@example.com", "123456")
        // The dialog is matched by its texts, which must carry the expiry date and the contact
        // number the server returns.
        val expired = waitForDialog("account-expired dialog") { t -> t.any { it.contains("2020-01-01") && it.contains("400-000-0000") } }
        check(PrintApplication.getPrintUser() == null) { "an expired account logged in" }
        expired.dismiss()

        // An old app version: the server's 10005 leads to the update check, which offers the newer app.
        server.releaseAppVersion(Int.MAX_VALUE)
        try {
            logIn(binding(login2.get()), "demo@example.com", "123456")
            waitUntil("update dialog") { ShadowDialog.getLatestDialog() is UpdateDialog && ShadowDialog.getLatestDialog().isShowing }
            check(PrintApplication.getPrintUser() == null) { "an old app version logged in" }
            // Cancel closes it; OK asks for the install permission, then downloads the package and hands it to the installer.
            val update = ShadowDialog.getLatestDialog()
            // Cancel must close the dialog and leave the user logged out.
            clickText(update, login2.get().getString(com.solnevo.printedit.R.string.cancel))
            check(!update.isShowing) { "Cancel left the update dialog open" }
            logIn(binding(login2.get()), "demo@example.com", "123456")
            // Only a new dialog counts, because the cancelled one stays the latest dialog until
            // the next log-in shows another.
            waitUntil("update dialog again") { ShadowDialog.getLatestDialog() !== update && ShadowDialog.getLatestDialog() is UpdateDialog && ShadowDialog.getLatestDialog().isShowing }
            clickText(ShadowDialog.getLatestDialog(), login2.get().getString(com.solnevo.printedit.R.string.confirm))
            // The first OK starts the system page for installing unknown apps, for a result.
            val ask = newest { shadowOf(login2.get()).nextStartedActivityForResult }!!
            check(ask.intent.action == android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES) { "OK opened ${ask.intent}" }
            // Allowing installs and returning RESULT_OK lets the flow continue into the download.
            shadowOf(login2.get().packageManager).setCanRequestPackageInstalls(true)
            shadowOf(login2.get()).receiveResult(ask.intent, Activity.RESULT_OK, null)
            var install: Intent? = null
            // nextStartedActivity hands each intent out only once, so the first ACTION_VIEW intent
            // seen is kept across polls instead of being lost on the next poll.
            waitUntil("the package handed to the installer") { install = install ?: shadowOf(login2.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; install != null }
            check(install!!.action == Intent.ACTION_VIEW && install!!.type == "application/vnd.android.package-archive") { "installer: $install" }
        } finally {
            server.releaseAppVersion(1)
        }
    }

    @Test
    fun job3_wechatSignInBindsAPhoneForANewUser() {
        val main = AppStart.firstRunToMain()
        val login = toLogin(main)
        // No WeChat app here: the WeChat button sends no request to WeChat.
        val wxButton = binding<ActivityLoginBinding>(login.get()).let { b -> b.javaClass.getDeclaredField("mboundView8").apply { isAccessible = true }.get(b) as View }
        // Draining the intents started so far makes the check below see only what the click
        // started.
        newest { shadowOf(login.get()).nextStartedActivity }
        wxButton.performClick()
        idle()
        newest { shadowOf(login.get()).nextStartedActivity }.let { check(it == null) { "a request went to WeChat: $it ${it?.extras?.keySet()}" } }

        // WeChat answers the app's WXEntryActivity with an authorisation code: a new user.
        val code = "wx-code-${System.nanoTime()}"
        val wx = wechatAnswers(code)
        waitUntil("WXEntryActivity closes") { wx.get().isFinishing }
        val bind = next(wx.get(), BindPhoneActivity::class.java)
        // The bind screen must carry the WeChat code as loginKey.
        check(bind.get().intent.getStringExtra("loginKey") == code) { "loginKey ${bind.get().intent.getStringExtra("loginKey")}" }

        val phone = "13912340003"
        val b = binding<ActivityBindPhoneBinding>(bind.get())
        b.etNum.setText(phone)
        b.tbAgreement.performClick()
        // A code typed before any was asked for binds nothing.
        b.etCode.setText("123456")
        b.tvComplete.performClick()
        idle()
        // Both conditions are checked at once: the code_error toast, and still nobody logged in.
        check(ShadowToast.getTextOfLatestToast() == bind.get().getString(R.string.code_error) && PrintApplication.getPrintUser() == null) { "bound without a code: ${ShadowToast.getTextOfLatestToast()}" }
        b.tvDownTime.performClick()
        // Any dialog after the send counts. It is dismissed so the form can be used again.
        waitForDialog("code sent") { true }.dismiss()
        // The server gives back the code it sent to that number.
        b.etCode.setText(server.sentCode(phone))
        b.tvComplete.performClick()
        // The success dialog is found by its default-password text, and confirming it must close
        // BindPhoneActivity.
        val done = waitForDialog("bound") { it.contains(bind.get().getString(com.solnevo.printedit.R.string.registered_successfully_default_password)) }
        check(PrintApplication.getPrintUser()?.phone == phone) { "logged-in user ${PrintApplication.getPrintUser()?.phone}" }
        clickText(done, bind.get().getString(com.solnevo.printedit.R.string.confirm))
        idle()
        check(bind.get().isFinishing) { "BindPhoneActivity stays open" }

        // The next WeChat sign-in of that user logs in at once.
        PrintApplication.setPrintUser(null)
        // The same code again must now log in at once, with no bind screen.
        val again = wechatAnswers(code)
        waitUntil("WeChat user logged in") { again.get().isFinishing && PrintApplication.getPrintUser()?.phone == phone }
    }

    /** WeChat's answer to the app's sign-in request, through the SDK's own channel, handed to a new WXEntryActivity. */
    private fun wechatAnswers(code: String): ActivityController<WXEntryActivity> {
        val app = RuntimeEnvironment.getApplication()
        // A successful answer: errCode 0, the code under test, and a state value.
        val resp = SendAuth.Resp().apply { errCode = 0; this.code = code; state = "s" }
        // The SDK's channel delivers the bundle to the app's own package as an activity start,
        // which the test then collects.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        // newest picks the intent that the send started.
        val answer = newest { shadowOf(app).nextStartedActivity }!!.putExtra("wx_token_key", "com.tencent.mm.openapi.token") // WeChat's mark
        return Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
    }

    @Test
    fun job4_registerRefusesAWrongSmsCode() {
        val main = AppStart.firstRunToMain()
        val register = toRegister(toLogin(main))
        val reg = binding<ActivityRegisterBinding>(register.get())
        val phone = "+86 (139) 1234-0004" // country code, area code in brackets, separators: 11 digits in 19 characters
        reg.etPhone.setText(phone)
        reg.tvDownTime.performClick()
        waitForDialog("code sent") { true }.dismiss()
        // The server is asked with the same formatted text the user typed.
        val code = server.sentCode(phone)!!
        // Any code but the sent one: if the server sent 000000, the test types 111111.
        reg.etCode.setText(if (code == "000000") "111111" else "000000")
        reg.tbAgreement.performClick()
        reg.tvComplete.performClick()
        idle()
        check(ShadowToast.getTextOfLatestToast() == register.get().getString(com.solnevo.printedit.R.string.code_error)) { "toast ${ShadowToast.getTextOfLatestToast()}" }
        // A refused code must leave nobody logged in and RegisterActivity still open.
        check(PrintApplication.getPrintUser() == null && !register.get().isFinishing) { "registered with a wrong code" }
    }

    @Test
    fun job5_registerWithAccountPasswordAndImageCaptcha() {
        val main = AppStart.firstRunToMain()
        val register = toRegister(toLogin(main))
        val regBinding = binding<ActivityRegisterBinding>(register.get())
        // The host's system language is English, which offers account registration.
        check(regBinding.llAccountRegistration.isShown) { "no account registration on an English device" }
        (regBinding.javaClass.getDeclaredField("mboundView10").apply { isAccessible = true }.get(regBinding) as View).performClick()
        val num = next(register.get(), NumRegisterActivity::class.java)
        val b = binding<ActivityNumRegisterBinding>(num.get())
        val account = "new5@example.com"
        b.etPhone.setText(account)
        b.etPassword.setText("pass555")
        b.etPasswordAgain.setText("pass555")
        b.tbAgreement.performClick()
        val captcha = { num.get().viewModelCode() } // the code the image shows
        // A leading "!" makes the typed code differ from the one the image shows.
        b.etCode.setText("!" + captcha())
        b.tvComplete.performClick()
        idle()
        check(ShadowToast.getTextOfLatestToast() == num.get().getString(com.solnevo.printedit.R.string.code_error)) { "toast ${ShadowToast.getTextOfLatestToast()}" }
        check(PrintApplication.getPrintUser() == null) { "registered with a wrong captcha" }

        b.etCode.setText(captcha())
        b.tvComplete.performClick()
        // Registering must also log the new account in. The success dialog is matched by its text.
        val done = waitForDialog("registered") { it.contains(num.get().getString(com.solnevo.printedit.R.string.registration_success)) }
        check(PrintApplication.getPrintUser()?.username == account) { "logged-in user ${PrintApplication.getPrintUser()?.username}" }
        clickText(done, num.get().getString(com.solnevo.print.R.string.confirm))
        idle()
        // Confirming must close NumRegisterActivity with RESULT_OK.
        check(num.get().isFinishing && shadowOf(num.get()).resultCode == Activity.RESULT_OK) { "NumRegisterActivity stays open" }
    }

    @Test
    fun job6_forgotAndChangePassword() {
        // The account is made on the server directly, with password 123456.
        val account = newAccount("forgot6@example.com")
        val main = AppStart.firstRunToMain()
        // Forgot password, from LoginActivity: a code to the e-mail, a new password.
        val login = toLogin(main)
        binding<ActivityLoginBinding>(login.get()).tvSetPassword.performClick()
        val set = next(login.get(), SetPasswordActivity::class.java)
        val s = binding<ActivitySetPasswordBinding>(set.get())
        s.etPhone.setText(account)
        s.tvDownTime.performClick()
        waitForDialog("code sent") { true }.dismiss()
        // The test types the code the server sent to that address.
        s.etCode.setText(server.sentCode(account))
        s.etPassword.setText("forgot66")
        s.etPasswordAgain.setText("forgot66")
        s.tvComplete.performClick()
        waitUntil("SetPasswordActivity closes") { set.get().isFinishing }
        val form = binding<ActivityLoginBinding>(login.get())
        // The old password must now be refused with the server's message.
        logIn(form, account, "123456")
        waitUntil("old password refused") { ShadowToast.getTextOfLatestToast() == "wrong password" }
        logIn(form, account, "forgot66")
        waitUntil("new password logs in") { login.get().isFinishing && PrintApplication.getPrintUser()?.username == account }
        // backTo returns to MainActivity once LoginActivity has finished.
        StartAccount.backTo(main, login.get().intent, login)

        // Change password, from UserActivity (Me -> profile card).
        val user = toUser(main)
        (binding<ActivityUserBinding>(user.get()).llPassword).performClick()
        // From a logged-in profile, SetPasswordActivity takes no code; the test fills only the new
        // password, twice.
        val change = next(user.get(), SetPasswordActivity::class.java)
        val c = binding<ActivitySetPasswordBinding>(change.get())
        c.etPassword.setText("change66")
        c.etPasswordAgain.setText("change66")
        c.tvComplete.performClick()
        waitUntil("SetPasswordActivity closes") { change.get().isFinishing }
        // Checked on the server itself: the previous password must be answered with 10003, and the
        // new one with 10001, the code newAccount also looks for.
        check(loginAnswer(account, "forgot66") == 10003 && loginAnswer(account, "change66") == 10001) { "the changed password" }
    }

    @Test
    fun job7_editProfile() {
        val account = newAccount("profile7@example.com")
        val main = AppStart.loggedInToMain(account, "123456")
        val user = toUser(main)
        val u = binding<ActivityUserBinding>(user.get())
        // The title must show the profile heading and a save action.
        check(visibleTexts(u.layoutTitle).containsAll(listOf(user.get().getString(com.solnevo.printedit.R.string.user_profile), user.get().getString(R.string.save)))) { "title ${visibleTexts(u.layoutTitle)}" }
        // With no avatar yet, the delete mark must be gone.
        check(u.ivImageDel.visibility == View.GONE) { "a delete mark without an avatar" }
        u.etName.setText("Profile Seven")

        // Avatar: the album, a picked image, cropped in BaseUCropActivity.
        u.ivImage.performClick()
        idle()
        compose.onNode(hasText(user.get().getString(com.solnevo.printedit.R.string.local_photo)) and hasClickAction()).performClick()
        idle()
        val pick = newest { shadowOf(user.get()).nextStartedActivityForResult }!!
        check(pick.intent.action == Intent.ACTION_GET_CONTENT) { "album intent ${pick.intent}" }
        // A 64×48 PNG filled with one colour is written to the cache and returned as the album's
        // pick.
        val picked = File(user.get().cacheDir, "picked.png").apply {
            FileOutputStream(this).use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(user.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        // Picking starts the crop screen for a result, and the test builds BaseUCropActivity from
        // that intent.
        val cropIntent = newest { shadowOf(user.get()).nextStartedActivityForResult }!!.intent
        val crop = Robolectric.buildActivity(BaseUCropActivity::class.java, cropIntent).setup()
        val done = crop.get().getString(com.solnevo.base.R.string.crop_done)
        // The crop screen is ready once its done button shows and no loading text is left.
        waitUntil("crop editor") { shows(compose, done) && compose.onAllNodes(hasText(crop.get().getString(com.solnevo.base.R.string.crop_loading_image))).fetchSemanticsNodes().isEmpty() }
        // The quarter turn keeps turning past a full turn: five taps show 90°, three more a whole turn again.
        compose.onAllNodes(hasContentDescription(crop.get().getString(com.solnevo.base.R.string.crop_mode_rotate)) and hasClickAction()).onLast().performClick()
        repeat(5) { compose.onNode(hasText("90°") and hasClickAction()).performClick() }
        check(shows(compose, "90.0°")) { "five quarter turns do not show 90°" }
        repeat(3) { compose.onNode(hasText("90°") and hasClickAction()).performClick() }
        compose.onNode(hasText(done) and hasClickAction()).performClick()
        waitUntil("crop done") { crop.get().isFinishing }
        // The crop result goes back to UserActivity through the launcher that asked for it.
        shadowOf(user.get()).receiveResult(cropIntent, shadowOf(crop.get()).resultCode, shadowOf(crop.get()).resultIntent)
        idle()
        // The crop leaves a local file, whose path the view model keeps as userPhotoUrl.
        val photo = binding<ActivityUserBinding>(user.get()).model!!.user.value!!.userPhotoUrl
        check(photo != null && File(photo).exists()) { "avatar file $photo" }
        check(u.ivImageDel.visibility == View.VISIBLE) { "the picked avatar shows no delete mark" }
        // The picked picture itself shows (Picasso decodes off the main thread and posts it back).
        waitUntil("the picked avatar shows") {
            val shown = (u.ivImage.drawable as? BitmapDrawable)?.bitmap
            // The centre pixel must match the fill colour in red, green and blue, each within 11.
            // Shifts of 16, 8 and 0 take out the channels, so red must be near 0x33, that is 51.
            shown != null && shown.getPixel(shown.width / 2, shown.height / 2).let { p -> listOf(16, 8, 0).all { abs((p shr it and 0xFF) - (0x3366CC shr it and 0xFF)) < 12 } }
        }

        // Phone and e-mail in BindPhoneActivity.
        val phone = "13912340007"
        // Each contact goes through BindPhoneActivity with a server code, and the new value must
        // show in its row.
        bindContact(user, u.llPhone, phone)
        bindContact(user, u.llEmail, "seven@example.com")
        check(u.tvPhone.text.toString() == phone && u.tvEmail.text.toString() == "seven@example.com") { "phone/e-mail ${u.tvPhone.text} ${u.tvEmail.text}" }

        // The right title button saves, and UserActivity closes once the server accepts.
        clickRight(u.layoutTitle)
        waitUntil("UserActivity saves") { user.get().isFinishing }
        StartAccount.backTo(main, user.get().intent, user)
        // Me reloads the user from the server (the uploaded avatar's address comes back as userPhotoPath).
        waitUntil("Me shows the saved user") { shows(compose, "Profile Seven") && PrintApplication.getPrintUser().userPhotoPath?.startsWith("http") == true }
        val me = PrintApplication.getPrintUser()
        // Phone, e-mail and a remote avatar address must all come back from the server.
        check(me.phone == phone && me.email == "seven@example.com" && me.userPhotoPath.startsWith("http")) { "user ${me.phone} ${me.email} ${me.userPhotoPath}" }
        // The avatar address must answer with HTTP 200.
        check(fetch(me.userPhotoPath) == 200) { "the avatar is not on the server" }
    }

    @Test
    fun job7_avatarSheetAfterARotation() {
        val main = AppStart.loggedInToMain()
        val user = toUser(main)
        binding<ActivityUserBinding>(user.get()).ivImage.performClick()
        idle()
        // The screen turns while the picture sheet shows: the sheet comes back neither empty nor dead.
        user.recreate()
        idle()
        // After the rebuild, no BottomDialog fragment may be left, since it would come back
        // without the entries the activity gave it.
        check(user.get().supportFragmentManager.fragments.none { it is BottomDialog }) { "the sheet came back without its entries" }
        // A fresh tap must open a working sheet whose local-photo entry still starts the album.
        binding<ActivityUserBinding>(user.get()).ivImage.performClick()
        idle()
        compose.onNode(hasText(user.get().getString(com.solnevo.printedit.R.string.local_photo)) and hasClickAction()).performClick()
        idle()
        check(newest { shadowOf(user.get()).nextStartedActivityForResult }?.intent?.action == Intent.ACTION_GET_CONTENT) { "the sheet opened no album" }
    }

    @Test
    fun job9_deleteTheAccount() {
        val account = newAccount("delete9@example.com")
        val main = AppStart.loggedInToMain(account, "123456")
        meTab(main)
        // The account-deletion entry lives in AboutActivity, which is reached from Me.
        compose.onNode(hasText(main.get().getString(com.solnevo.printedit.R.string.about_puqu)) and hasClickAction()).performScrollTo().performClick()
        val about = next(main.get(), AboutActivity::class.java)
        about.get().findViewById<View>(R.id.ll_account_deletion)!!.performClick()
        val agreement = next(about.get(), AgreementActivity::class.java)
        val a = binding<ActivityAgreementBinding>(agreement.get())
        val notice = a.tvHaveRead.text as android.text.Spanned // its link opens the deletion notice
        // The notice text must hold exactly one link, or single fails. Clicking it must start a
        // page with a non-empty weburl.
        notice.getSpans(0, notice.length, android.text.style.ClickableSpan::class.java).single().onClick(a.tvHaveRead)
        check(newest { shadowOf(agreement.get()).nextStartedActivity }?.getStringExtra("weburl")?.isNotEmpty() == true) { "the notice link opens nothing" }
        (a.javaClass.getDeclaredField("mboundView2").apply { isAccessible = true }.get(a) as View).performClick() // "I have read the deletion notice"
        idle()
        check(a.tbAgreement.isChecked) { "deletion notice not ticked" }
        // With the notice ticked, the complete button asks the server to delete the account.
        a.tvComplete.performClick()
        val deleted = agreement.get().getString(R.string.account_deletion_request_has_been_completed)
        // The dialog is matched by the completion text among the latest dialog's visible texts.
        waitUntil("deletion done dialog") { ShadowDialog.getLatestDialog()?.isShowing == true && visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains(deleted) }
        clickText(ShadowDialog.getLatestDialog(), agreement.get().getString(com.solnevo.print.R.string.confirm))
        idle()
        // AgreementActivity's result goes to AboutActivity, which must log the user out and forget
        // the saved number.
        shadowOf(about.get()).receiveResult(agreement.get().intent, shadowOf(agreement.get()).resultCode, shadowOf(agreement.get()).resultIntent)
        check(PrintApplication.getPrintUser() == null && PrintPreferences.getUserNum().isNullOrEmpty()) { "still logged in after deletion" }
        // The server must answer a log-in to the deleted account with 10004.
        check(loginAnswer(account, "123456") == 10004) { "the deleted account can still log in" }
    }

    @Test
    fun job10_employeesOfAnAgentAccount() {
        // A plain account has no user list on Me.
        val plain = AppStart.loggedInToMain(newAccount("plain10@example.com"), "123456")
        val userList = plain.get().getString(R.string.user_list)
        meTab(plain)
        compose.waitForIdle()
        check(!shows(compose, userList)) { "a plain account sees the user list" }

        // The first MainActivity is destroyed, so its Compose screens no longer match the node
        // lookups made for the second one.
        plain.pause().stop().destroy()
        val main = AppStart.loggedInToMain() // demo@example.com: whetherAgent 1
        meTab(main)
        waitUntil("Me shows '$userList' (${visibleTexts(main.get().window.decorView)})") { shows(compose, userList) }
        compose.onNode(hasText(userList) and hasClickAction()).performScrollTo().performClick()
        val list = next(main.get(), UserListActivity::class.java)
        val l = binding<ActivityUserListBinding>(list.get())
        // The title must show the list name and a filter action, which opens the right drawer.
        check(visibleTexts(l.layoutTitle).containsAll(listOf(userList, list.get().getString(R.string.list_screen)))) { "title ${visibleTexts(l.layoutTitle)}" }
        clickRight(l.layoutTitle)
        waitUntil("the filter drawer") { l.mainDrawerLayout.computeScroll(); l.mainDrawerLayout.isDrawerOpen(l.llRightDrawer) } // computeScroll: a drawn frame's slide step
        // The drawer is closed without animation, so the next clicks reach the list.
        l.mainDrawerLayout.closeDrawer(l.llRightDrawer, false)

        // Add.
        l.llAdd.performClick()
        val add = next(list.get(), UserActivity::class.java)
        val u = binding<ActivityUserBinding>(add.get())
        check(visibleTexts(u.layoutTitle).contains(add.get().getString(R.string.add_user))) { "title ${visibleTexts(u.layoutTitle)}" }
        u.etNum.setText("staff10@example.com")
        u.etName.setText("Staff Ten")
        clickRight(u.layoutTitle)
        waitUntil("added") { add.get().isFinishing }
        // Handing back the add screen's result is what makes the list reload.
        returnTo(list.get(), add)
        // The new employee is found by name among the adapter's items.
        waitUntil("listed") { rowNames(l.rvUser).contains("Staff Ten") }

        // Search.
        l.etSel.setText("nobody")
        // The search applies etSel's text: "nobody" must empty the list, and "Staff" must leave
        // exactly the new employee.
        l.llSel.performClick()
        waitUntil("search finds nobody") { rowNames(l.rvUser).isEmpty() }
        l.etSel.setText("Staff")
        l.llSel.performClick()
        waitUntil("search finds the employee") { rowNames(l.rvUser) == listOf("Staff Ten") }

        // Edit: name and template category.
        l.rvUser.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val edit = next(list.get(), UserActivity::class.java)
        val e = binding<ActivityUserBinding>(edit.get())
        e.etName.setText("Staff Ten B")
        // Categories load asynchronously, and index 1 below needs at least two of them.
        waitUntil("categories") { e.model!!.templateCate.size > 1 }
        check(e.llVisibleTemplate.visibility == View.VISIBLE) { "no template category row" }
        (e.javaClass.getDeclaredField("mboundView13").apply { isAccessible = true }.get(e) as View).performClick()
        idle()
        // The second category is picked, and its text must then show in tvCate.
        val cate = e.model!!.templateCate[1]
        compose.onNode(hasText(cate.text!!) and hasClickAction()).performClick()
        idle()
        check(e.tvCate.text.toString() == cate.text) { "category ${e.tvCate.text}" }
        clickRight(e.layoutTitle)
        waitUntil("edited") { edit.get().isFinishing }
        returnTo(list.get(), edit)
        waitUntil("listed with the new name") { rowNames(l.rvUser) == listOf("Staff Ten B") }

        // Delete.
        androidx.databinding.DataBindingUtil.getBinding<com.alsafen.print.databinding.ItemUserBinding>(l.rvUser.findViewHolderForAdapterPosition(0)!!.itemView)!!.ivDel.performClick()
        clickText(ShadowDialog.getLatestDialog(), list.get().getString(com.solnevo.print.R.string.del))
        waitUntil("deleted") { rowNames(l.rvUser).isEmpty() }
        // A deleted employee must be refused just like a deleted account.
        check(loginAnswer("staff10@example.com", "123456") == 10004) { "the deleted employee can still log in" }

        // More employees than a page (25): scrolled to the end, the list loads the next page.
        repeat(30) { post("addUser.do", "userName=page10-$it@example.com&name=${URLEncoder.encode("Page $it", "UTF-8")}&agentTypeId=1") }
        l.etSel.setText("Page")
        l.llSel.performClick()
        // The first page must be complete, and loading finished, before scrolling.
        waitUntil("the first page") { rowNames(l.rvUser).size == 25 && l.model!!.isLoading.value == false }
        // A list 600 px high holds fewer rows than the page. Scrolling by 100000 px therefore
        // reaches the end and asks for the next page, bringing the total to 30.
        l.rvUser.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        l.rvUser.layout(0, 0, 1080, 600)
        l.rvUser.scrollBy(0, 100_000)
        waitUntil("the next page") { l.rvUser.adapter!!.itemCount == 30 }
    }

    // ---------------------------------------------------------------- helpers

    private fun meTab(main: ActivityController<MainActivity>) =
        compose.onNode(hasText(main.get().getString(com.solnevo.printedit.R.string.me)) and hasClickAction()).performClick()

    /**
     * Opens LoginActivity from Me's click-login entry. StartAccount.open returns a pair whose
     * second element is the new activity's controller.
     */
    private fun toLogin(main: ActivityController<MainActivity>, onMe: Boolean = true): ActivityController<LoginActivity> {
        val clickLogin = main.get().getString(R.string.click_login)
        if (onMe) meTab(main)
        waitUntil("Me shows '$clickLogin'") { shows(compose, clickLogin) }
        compose.onNode(hasText(clickLogin) and hasClickAction()).performScrollTo().performClick()
        return StartAccount.open(main, LoginActivity::class.java).second
    }

    private fun toRegister(login: ActivityController<LoginActivity>): ActivityController<RegisterActivity> {
        binding<ActivityLoginBinding>(login.get()).tvRegister.performClick()
        return next(login.get(), RegisterActivity::class.java)
    }

    /**
     * The switch-account entry on Me opens UserActivity for the logged-in user.
     */
    private fun toUser(main: ActivityController<MainActivity>): ActivityController<UserActivity> {
        meTab(main)
        compose.onNode(hasText(main.get().getString(R.string.click_switch_account)) and hasClickAction()).performScrollTo().performClick()
        return StartAccount.open(main, UserActivity::class.java).second
    }

    /**
     * The toast record is reset first, so a later wait sees only this attempt's toast.
     */
    private fun logIn(form: ActivityLoginBinding, account: String, password: String) {
        ShadowToast.reset()
        form.etNum.setText(account)
        form.etPwd.setText(password)
        form.tvLogin.performClick()
    }

    /** The activity [from] started last (by startActivity or a launcher), set up from its intent. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): ActivityController<T> {
        // Idling first lets a click's posted start run. newest then takes the last started intent,
        // which must name cls.
        idle()
        val intent = newest { shadowOf(from).nextStartedActivity }
        check(intent?.component?.className == cls.name) { "expected $cls, started $intent" }
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** [child], finished, hands its result to the launcher of [parent] that started it. */
    private fun returnTo(parent: Activity, child: ActivityController<*>) {
        // The child's own intent identifies the request, so the result reaches the launcher that
        // started it.
        shadowOf(parent).receiveResult(child.get().intent, shadowOf(child.get()).resultCode, shadowOf(child.get()).resultIntent)
        idle()
    }

    /** Phone or e-mail row of UserActivity -> BindPhoneActivity: the code the server sent, saved, back with the new value. */
    private fun bindContact(user: ActivityController<UserActivity>, row: View, contact: String) {
        // Runs the whole bind: ask for a code, type the one the server sent, complete, and hand
        // the result back to UserActivity.
        row.performClick()
        val bind = next(user.get(), BindPhoneActivity::class.java)
        val b = binding<ActivityBindPhoneBinding>(bind.get())
        b.etNum.setText(contact)
        b.tvDownTime.performClick()
        waitForDialog("code sent") { true }.dismiss()
        b.etCode.setText(server.sentCode(contact))
        b.tvComplete.performClick()
        waitUntil("BindPhoneActivity closes") { bind.get().isFinishing }
        returnTo(user.get(), bind)
    }

    private fun clickRight(title: com.solnevo.base.view.TitlebarView) {
        title.layoutRight.performClick()
        idle()
    }

    /**
     * Finds, depth first, the first TextView whose whole text equals text. It then climbs to the
     * nearest ancestor with a click listener, since a dialog may put the listener on a container.
     * Idling before lets the dialog draw, and idling after runs the click.
     */
    private fun clickText(dialog: Dialog, text: String) {
        idle()
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v = find(dialog.window!!.decorView) ?: error("no '$text' in ${visibleTexts(dialog.window!!.decorView)}")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        idle()
    }

    /**
     * Laying the list out gives it row views, which later findViewHolderForAdapterPosition calls
     * need. Names are read from the adapter's items, so rows outside the 1920 px height count too.
     */
    private fun rowNames(rv: RecyclerView): List<String> {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return (0 until (rv.adapter?.itemCount ?: 0)).map { (rv.adapter as com.alsafen.print.adapter.UserAdapter).getItem(it)!!.name }
    }

    /**
     * Reads the code the captcha image shows from the private serverVerificationCode field of the
     * screen's view model.
     */
    private fun Activity.viewModelCode(): String {
        val model = binding<ActivityNumRegisterBinding>(this).model!!
        return model.javaClass.getDeclaredField("serverVerificationCode").apply { isAccessible = true }.get(model) as String
    }

    /**
     * Creates an account with password 123456 on the server. An answer without 10001 fails the
     * test.
     */
    private fun newAccount(name: String): String {
        check(post("addUser.do", "userName=${URLEncoder.encode(name, "UTF-8")}&passWord=123456").contains("10001")) { "could not add $name" }
        return name
    }

    /** The server's returnCode for a login with these credentials. */
    private fun loginAnswer(account: String, password: String): Int =
        Regex("\"returnCode\":(\\d+)").find(post("loginUser.do", "userName=${URLEncoder.encode(account, "UTF-8")}&passWord=$password&versionCode=109420000"))!!.groupValues[1].toInt()

    /**
     * Posts the form url-encoded to the server and returns the body as text. Callers encode the
     * values themselves.
     */
    private fun post(endpoint: String, form: String): String {
        val c = URI(server.url() + endpoint).toURL().openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }

    /**
     * Only the HTTP status of a GET is read.
     */
    private fun fetch(url: String): Int = (URI(url).toURL().openConnection() as HttpURLConnection).responseCode

    /**
     * The ClassRule starts one server for all tests of the class, and server reads it from that
     * rule.
     */
    companion object {
        @ClassRule @JvmField
        val serverRule = StandInServer()
        val server: LabelServer get() = serverRule.server
    }
}
