/*
 * Drives the app under Robolectric from its first-run agreement through the home screen and the Me
 * tab, tapping with synthetic touches. Each tap goes through tapText for Compose text or tap for a
 * View, and both end in touch, which sends a down and an up at one point. screenOf then takes the
 * newly started activity, or else the dialog shown, and checks it. usable walks a screen's views,
 * checking each shown control or text for size, position, drawing, and whether a touch reaches it.
 */
package com.alsafen.print

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alsafen.print.activity.main.MainActivity
import com.alsafen.print.databinding.ActivityLoginBinding
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import com.solnevo.print.R as PrintR
import com.solnevo.printedit.R as EditR

/**
 * A phone of 360 by 740 dp, from the app's start, by touch: the agreement, the home screen, the Me tab and the
 * screens each of their controls opens. On every screen reached, each control and text that shows has a size, lies
 * on the screen, is drawn apart from its background, and a touch at its centre reaches it; each step is a finger's
 * tap at the centre of what it taps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreenTest {
    /**
     * createEmptyComposeRule launches no activity of its own. It queries the Compose content of
     * the activities built here, so each must be set up before its queries run.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun screensNearTheStartWorkByTouch() {
        // start's activity is read after the confirm tap, to find the intent it started next.
        val start = AppStart.firstRunDialog()
        val agreement = ShadowDialog.getLatestDialog()
        usable("the agreement", agreement.window!!.decorView)
        tap(agreement.findViewById<View>(R.id.tv_confirm)!!)
        // Idling the looper for two seconds of fake time lets delayed work after the confirm run,
        // so the next activity has been started before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(start.get()).nextStartedActivity
        check(next?.component?.className == MainActivity::class.java.name) { "the agreement's confirm opened $next" }
        // setup() takes MainActivity through create, start and resume to visible, so its window
        // has a size before usable measures it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        compose.waitForIdle()

        usable("home", main.window.decorView)
        // Each shortcut is tapped, and its screen is checked and closed, which leaves main in
        // front for the next one.
        for (shortcut in listOf(R.string.to_connect, EditR.string.official, EditR.string.cloud)) opens(main, main.getString(shortcut))
        tapText(main, main.getString(EditR.string.me))
        usable("Me", main.window.decorView)
        val rows = listOf(EditR.string.language_select, EditR.string.printers, PrintR.string.font, PrintR.string.data_source,
            EditR.string.feed_back, EditR.string.permissions_manage, EditR.string.about_puqu).map(main::getString)
        // "PDF" is a literal text, not a string resource.
        for (row in rows + "PDF") opens(main, row)
        // close = false keeps the login screen alive, because its two links are tapped next.
        val login = opens(main, main.getString(R.string.click_login), close = false)
        val binding = StartAccount.binding<ActivityLoginBinding>(login)
        for (link in listOf(binding.tvRegister, binding.tvSetPassword)) {
            tap(link)
            // Each link must start an activity or show a dialog. screenOf checks and closes it,
            // while login stays open for the next link.
            screenOf(login)
        }
    }

    /** Taps [text] on [from]'s Compose screen; the screen it opens (or the dialog it shows) is checked, then closed. */
    private fun opens(from: Activity, text: String, close: Boolean = true): Activity {
        tapText(from, text)
        return screenOf(from, close)
    }

    private fun screenOf(from: Activity, close: Boolean = true): Activity {
        // Idling first makes sure a start or a dialog posted by the tap has happened before it is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = StartAccount.newest { shadowOf(from).nextStartedActivity }
        // If no new activity started, the tap must have shown a dialog; a missing or hidden dialog
        // fails the test.
        if (intent == null) {
            val dialog = ShadowDialog.getLatestDialog()
            check(dialog?.isShowing == true) { "a tap on ${from.javaClass.simpleName} opened nothing" }
            usable(dialog.javaClass.simpleName, dialog.window!!.decorView)
            dialog.dismiss()
            return from
        }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, intent).setup()
        // The permissions are granted on the shadow application and reported with an all-zero
        // result array. Zero is PackageManager.PERMISSION_GRANTED, so the screen carries on as if
        // allowed.
        shadowOf(screen.get()).lastRequestedPermission?.let { request -> // the system's prompt, answered "allow"
            shadowOf(from.application).grantPermissions(*request.requestedPermissions)
            screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        }
        compose.waitForIdle()
        // One more second of fake time lets delayed work from setup and from the permission result
        // run before the screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        usable(cls.simpleName, screen.get().window.decorView)
        // The screen is closed through pause, stop and destroy, and the returned activity is then
        // already destroyed. Only the close = false call uses the result.
        if (close) screen.pause().stop().destroy()
        return screen.get()
    }

    /** A finger on the Compose control that shows [text]: it must have a size and lie on the screen. */
    private fun tapText(on: Activity, text: String) {
        val node = compose.onAllNodes(hasText(text) and hasClickAction()).onFirst().fetchSemanticsNode()
        val b = node.boundsInWindow
        val root = on.window.decorView
        // The node's bounds are in window pixels and are compared with the decor view's size. An
        // empty box, or any part past an edge, fails before any touch is sent.
        check(b.width > 0 && b.height > 0 && b.left >= 0 && b.top >= 0 && b.right <= root.width && b.bottom <= root.height) {
            "'$text' at $b is 0 px or off the ${root.width}x${root.height} screen"
        }
        touch(root, b.center.x, b.center.y)
        compose.waitForIdle()
    }

    /** A finger at the centre of [v], through its window, once [reached] says the touch gets there. */
    private fun tap(v: View) {
        val (x, y) = reached(v)
        touch(v.rootView, x.toFloat(), y.toFloat())
    }

    private fun touch(root: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share time as their down time, and the up is stamped 50 ms later;
            // metaState 0 means no modifier keys are held.
            val event = MotionEvent.obtain(time, time + 50, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        // Idling runs the click work that the up event posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Where a finger taps [v] in its window; fails when it has no size, lies off the screen or a touch there reaches another view. */
    private fun reached(v: View): Pair<Int, Int> {
        val name = name(v)
        check(v.isShown && v.width > 0 && v.height > 0) { "$name shows ${v.width}x${v.height} px" }
        val seen = Rect()
        val root = v.rootView
        // getGlobalVisibleRect returns false for a view that is clipped away entirely. The part
        // that shows must fit within the root's width and height.
        check(v.getGlobalVisibleRect(seen) && seen.left >= 0 && seen.top >= 0 && seen.right <= root.width && seen.bottom <= root.height) { "$name lies off the screen" }
        val target = touched(root, seen.centerX(), seen.centerY())
        // The touch counts as reaching v when the view found is v or lies inside it, so the chain
        // of parents from target must include v. Example: a clickable icon inside a clickable row
        // still counts for the row.
        check(target != null && generateSequence<Any>(target) { (it as? View)?.parent }.any { it === v }) {
            "a touch at the centre of $name reaches ${target?.let(::name)}"
        }
        return seen.centerX() to seen.centerY()
    }

    /** The view a touch at ([x], [y]) of the window is handed to, as ViewGroup hands it: the topmost child that takes it. */
    private fun touched(v: View, x: Int, y: Int): View? {
        val at = Rect()
        if (v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(at) || !at.contains(x, y)) return null
        if (v is ViewGroup) {
            // Children are ordered by z, then by index, and tried from the end. The highest-z
            // child goes first, and among equal z the last added goes first, as it is drawn on
            // top.
            val children = (0 until v.childCount).map(v::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index }))
            for (child in children.reversed()) touched(child.value, x, y)?.let { return it }
        }
        // A view is a target only if it is clickable or long-clickable. Otherwise null sends the
        // search on to an earlier sibling, then to the parent.
        return if (v.isClickable || v.isLongClickable) v else null
    }

    /** Every control and text that shows on [root]'s screen: a size, on the screen, drawn, reached by a touch. */
    private fun usable(screen: String, root: View) {
        // The root is drawn once into a bitmap before the walk, and every colour check reads this
        // one snapshot.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        fun walk(v: View) {
            // An invisible or gone view hides its whole subtree, so the walk does not go into it.
            if (v.visibility != View.VISIBLE) return
            val text = v is TextView && v.text.isNotBlank()
            if (v.isClickable || text) {
                val seen = Rect()
                val scrolled = generateSequence(v.parent) { it.parent }.any { it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is AbsListView || it is RecyclerView || it is ViewPager }
                // The size check applies to every such view, whether it sits in a scroller or not.
                check(v.width > 0 && v.height > 0) { "$screen: ${name(v)} shows ${v.width}x${v.height} px" }
                if (!scrolled || v.getGlobalVisibleRect(seen)) { // a list's or a scroller's part lies off the screen till it scrolls there
                    if (v.isClickable) reached(v)
                    if (text && v.getGlobalVisibleRect(seen)) {
                        // The text passes when any pixel of its visible box differs from the box's
                        // top-left pixel, so a box of one flat colour fails. Example: white text
                        // on a white row leaves every pixel equal to the corner.
                        val first = shot.getPixel(seen.left, seen.top)
                        check((seen.top until seen.bottom).any { y -> (seen.left until seen.right).any { x -> shot.getPixel(x, y) != first } }) {
                            "$screen: ${name(v)} is drawn in its background's colour"
                        }
                    }
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        println("$screen: usable by touch")
    }

    private fun name(v: View): String {
        // runCatching covers ids with no resource entry, for which getResourceEntryName throws;
        // the name then has no id part.
        val id = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("")
        return "${v.javaClass.simpleName} $id" + ((v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " '$it'" } ?: "")
    }

    companion object {
        @ClassRule @JvmField
        val serverRule = StandInServer()
    }
}
