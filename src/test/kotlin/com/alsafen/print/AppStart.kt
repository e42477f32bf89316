/*
 * Drives the app's start screens under Robolectric and holds the helpers the job tests share. A
 * start first clears state that Robolectric keeps in static fields between tests (freshInstall).
 * It then builds StartActivity, advances the main looper past its delay, and builds MainActivity
 * from the intent StartActivity started. waitUntil lets the looper and real background threads
 * move forward together. visibleTexts, cropScreen and screenshot read or drive screens once they
 * exist, and againToMain skips freshInstall, so it relies on preferences left by an earlier start
 * in the same test.
 */
package com.alsafen.print

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alsafen.print.activity.main.MainActivity
import com.alsafen.print.activity.main.StartActivity
import com.solnevo.print.base.PrintPreferences
import com.solnevo.printedit.base.PrintApplication
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** The app's start as a first run goes: StartActivity, the agreement accepted, the fade, then MainActivity. */
object AppStart {
    /**
     * The reset has to come before the start, because StartActivity reads the preferences during
     * setup.
     */
    fun firstRunToMain(): ActivityController<MainActivity> {
        freshInstall()
        return start()
    }

    private fun start(): ActivityController<MainActivity> {
        // setup runs create, start and resume, so the agreement dialog is already showing when the
        // next line looks it up. With no dialog, that line throws.
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Two seconds of looper time are given for the fade. If StartActivity starts MainActivity
        // later than that, next is null and the check below reports it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(start.get()).nextStartedActivity
        check(next?.component?.className == MainActivity::class.java.name) { "StartActivity opened $next" }
        // MainActivity is built from the exact intent StartActivity sent, so its extras reach it.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /**
     * A user who logged in earlier with "save password": the start logs in by itself with the saved
     * account (MainViewModel.loginSavedAccount). The stand-in server seeds demo@example.com / 123456.
     */
    fun loggedInToMain(account: String = "demo@example.com", password: String = "123456"): ActivityController<MainActivity> {
        // The credentials are written after the reset and before the start, so the start finds
        // them. The wait ends once the user id is non-zero, or fails after waitUntil's 10 s.
        freshInstall()
        PrintPreferences.setUserNum(account)
        PrintPreferences.setUserPwd(password)
        val main = start()
        waitUntil("logged in as $account") { PrintApplication.getPrintUserId() != 0 }
        return main
    }

    /**
     * Robolectric keeps static fields across the tests of one JVM, while each test has a new
     * application: PrintPreferences would keep the first test's preferences (first run done, saved
     * login; a user in memory). Each start is a fresh install, as on a device, whose shared storage is mounted (the
     * app's /pqprint files go there).
     */
    private fun freshInstall() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The static mSp is nulled by reflection so that initPreferences binds to this test's
        // application instead of keeping the first test's. The order matters: null first, then
        // init.
        PrintPreferences::class.java.getDeclaredField("mSp").apply { isAccessible = true }.set(null, null)
        PrintPreferences.initPreferences(RuntimeEnvironment.getApplication())
        // Android keeps each preferences file's contents in a static cache, which outlives the test too.
        RuntimeEnvironment.getApplication().getSharedPreferences("KBSpreferences", Context.MODE_PRIVATE).edit().clear().commit()
        // Clearing the user in memory makes sure no test begins logged in.
        PrintApplication.setPrintUser(null)
    }

    /** Every text a window shows: its TextViews and the texts (and edited texts) of the Compose hierarchies in it. */
    fun visibleTexts(root: View): List<String> {
        // Walks depth-first; a view that isn't VISIBLE cuts off its whole subtree, and blank texts
        // are skipped. Every TextView subclass counts, such as EditText and Button, and texts come
        // in view order with each Compose host's nodes in between.
        val texts = mutableListOf<String>()
        fun nodes(n: SemanticsNode) {
            // The unmerged semantics tree is read, so each Text node adds its own entry instead of
            // one merged string per clickable group.
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) texts += it.text }
            n.children.forEach { nodes(it) }
        }
        fun views(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            // A Compose host contributes its semantics tree, and the ViewGroup step below still
            // visits its Android children.
            if (v is ViewRootForTest) nodes(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(root)
        return texts
    }

    /** Runs the main looper while the app's calls go to the server on other threads, until [done]; at most 10 s. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time, because server calls on other threads take real time.
        // Each round gives the looper 50 ms of its own time and sleeps 50 ms of real time, so
        // about 100 rounds run before the check fails, showing the last toast as a clue.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what (last toast: ${ShadowToast.getTextOfLatestToast()})" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The crop screen [from] started for result ([started]): it loads the picture, its crop action is pressed, its result goes back. */
    fun cropScreen(from: Activity, started: Intent) {
        // The intent must target UCropActivity; the activity is built from it, so it gets the
        // intent's source and output.
        check(started.component?.className == UCropActivity::class.java.name) { "opened $started, not the crop screen" }
        val crop = Robolectric.buildActivity(UCropActivity::class.java, started).setup().get()
        // A lambda, so every poll looks the crop action up again instead of holding on to one
        // view.
        val action = { crop.findViewById<View>(com.yalantis.ucrop.R.id.menu_crop) }
        waitUntil("the crop screen shows the picture") { action()?.isShown == true }
        action()!!.performClick()
        waitUntil("the crop screen returns") { crop.isFinishing }
        // resultCode and resultIntent are whatever the crop screen set when it finished. On
        // failure, UCrop.getError reads the error from that intent for the message.
        check(shadowOf(crop).resultCode == Activity.RESULT_OK) { "crop failed: ${shadowOf(crop).resultIntent?.let { UCrop.getError(it) }}" }
        // receiveResult matches started to the request [from] made and delivers the crop's intent
        // unchanged.
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, shadowOf(crop).resultIntent)
    }

    fun screenshot(root: View, file: File) {
        // An unlaid view has width and height 0, which createBitmap rejects, so the size is at
        // least 1×1. The view's current state is drawn; PNG is lossless, so the quality value of
        // 100 has no effect.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A later start (the agreement accepted before, preferences kept): no dialog, the fade, then MainActivity. */
    fun againToMain(): ActivityController<MainActivity> {
        // ShadowDialog keeps dialogs from earlier activities, so shown dialogs are counted before
        // and after; any increase means this start showed one.
        val dialogs = ShadowDialog.getShownDialogs().size
        val start = Robolectric.buildActivity(StartActivity::class.java).setup()
        check(ShadowDialog.getShownDialogs().size == dialogs) { "a later start shows a dialog" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(start.get()).nextStartedActivity
        check(next?.component?.className == MainActivity::class.java.name) { "StartActivity opened $next" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** A first run up to the agreement dialog (a fresh install): StartActivity, the dialog showing. */
    fun firstRunDialog(): ActivityController<StartActivity> {
        // Stops right after setup, so the agreement dialog is still showing for the caller.
        freshInstall()
        return Robolectric.buildActivity(StartActivity::class.java).setup()
    }

    /**
     * Robolectric keeps AndroidViewModelFactory's static instance across tests, and with it the first
     * test's Application, which every AndroidViewModel (BaseComposeModel.app) would get: its files,
     * cache and preferences. A new process has none; a test that reads files through a view model
     * starts with it cleared.
     */
    fun freshViewModelFactory() {
        // Once _instance is nulled, the next AndroidViewModel gets a factory built on the current
        // application. It must run before that view model is created.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }
}
