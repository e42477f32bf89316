/*
 * Hosts the app's home screen: a two-page ViewPager of fragments under a Compose bottom bar, with
 * entry points for scanning, creating templates and opening shared files. Page selection goes both
 * ways through MainViewModel state: pager swipes call selectPage, and state changes move the
 * pager. View-model results come back as MainEvent values in handleBaseEvent, which open editors,
 * dialogs or refresh user-dependent content. Inputs from outside enter through activity results,
 * the launch or new intent (shared files) and the clipboard on each resume. The dialogs and the
 * progress dialog are lateinit and are built in initData before the view model starts loading.
 */
package com.alsafen.print.activity.main

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.alsafen.print.R
import com.alsafen.print.activity.print.ProductPrintSetCompareActivity
import com.alsafen.print.bean.utils.MenuUtil
import com.alsafen.print.bean.utils.MyUtil
import com.alsafen.print.model.MainEvent
import com.alsafen.print.model.MainViewModel
import com.solnevo.base.activity.BarcodeScanningActivity
import com.solnevo.base.adapter.BaseFragmentPagerAdapter
import com.solnevo.base.base.BaseApplication
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.base.BaseFragment
import com.solnevo.base.dialog.PermissionDialog
import com.solnevo.base.dialog.TextDialog
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.print.base.PrintPreferences
import com.solnevo.print.bean.MenuBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.print.view.BottomMenu1Dialog
import com.solnevo.printedit.activity.MainTemplateActivity
import com.solnevo.printedit.activity.StyleSetActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.base.PrintEditConstants
import com.solnevo.printedit.bean.AppUpdateBean
import com.solnevo.printedit.bean.ProductBean
import com.solnevo.printedit.dialog.UpdateDialog
import com.solnevo.printedit.util.PrintAppUtil
import com.solnevo.progress.ProgressDialog
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseComposeActivity<MainViewModel>() {
    override val viewModel: MainViewModel by viewModels()
    /**
     * The status-bar inset is applied inside AppContent to the pager only, so the scaffold does
     * not pad the content again.
     */
    override val applyScaffoldContentInsets: Boolean = false

    // 首页和我的页面保留 Fragment，底部导航只承载入口与状态切换。
    private val homeFragment = HomeNewFragment()
    private val meFragment = MeFragment()
    /**
     * Created in initData and passed to PrintAppUtil.updateApp to show the download; onDestroy
     * checks isInitialized before dismissing it.
     */
    private lateinit var downloadProgressDialog: ProgressDialog
    /**
     * Its item list is rebuilt by refreshScanActions, and its item ids are dispatched by
     * handleScanAction.
     */
    private lateinit var scanActionDialog: BottomMenu1Dialog
    private lateinit var loginRequiredDialog: TextDialog
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private var firstBackPressedAt: Long = 0
    /**
     * Holds the latest clipboard check so that a new resume cancels a pending one, and onDestroy
     * can cancel it.
     */
    private var clipboardJob: Job? = null
    private var hasResumedOnce = false

    /**
     * Result of StyleSetActivity started from handleCreateMenu; a non-OK result is ignored,
     * otherwise the returned "ticketStyle" bean, if present and of the right type, is opened in
     * the editor.
     */
    private val styleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        result.data.serializableExtra<SavePrintStyleBean>("ticketStyle")?.also(::openPrintStyle)
    }

    /**
     * Only a successful login reloads the user; a cancelled login leaves the state as it was.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) viewModel.refreshUser()
    }

    /**
     * The scanned text comes back under "barCode"; blank or missing text shows nothing.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            showScanActions(result.data?.getStringExtra("barCode"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop any saved fragment state before super.onCreate() so fragments are not restored.
        savedInstanceState?.remove(FRAGMENT_STATE_KEY)
        // Both spellings of the key are removed, since either may be present in the bundle.
        savedInstanceState?.remove(FRAGMENT_STATE_KEY_LEGACY)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Never persist fragment state.
        super.onSaveInstanceState(outState)
        outState.remove(FRAGMENT_STATE_KEY)
        outState.remove(FRAGMENT_STATE_KEY_LEGACY)
    }

    /**
     * Order matters: createDialogs runs before the view-model loads so that the lateinit dialogs
     * exist when later events call refreshScanActions or show loginRequiredDialog. The launch
     * intent is handled last, after the dialogs and back handler are in place.
     */
    override fun initData() {
        super.initData()
        (application as? BaseApplication)?.addActivity(this)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        downloadProgressDialog = ProgressDialog(this)
        MenuUtil.initMenu(this)
        PrintApplication.setHomeValue(PrintPreferences.getHomeValue())
        createDialogs()
        showClipboardPermissionIfNeeded()
        installBackHandler()
        viewModel.loadAppUpdate()
        viewModel.loginSavedAccount()
        processSharedFile(intent)
    }

    @Composable
    override fun AppContent() {
        val state by viewModel.state.collectAsState()
        // The background color switches with the page: color6 behind page 0, b1 behind page 1; it
        // also fills the status-bar area the pager is padded away from.
        Box(modifier = Modifier.fillMaxSize().background(colorResource(if (state.selectedPage == 0) com.solnevo.print.R.color.color6 else R.color.b1))) {
            AndroidView(
                factory = ::createPager,
                // 视图从系统栏内侧开始，底部只保留一条底部栏的空间给页面。
                modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars).padding(bottom = 51.dp),
                update = { pager -> if (pager.currentItem != state.selectedPage) pager.setCurrentItem(state.selectedPage, false) },
            )
            // The bar is 66 dp tall while the pager keeps only 51 dp at the bottom, so the round
            // add button rises 66 - 51 = 15 dp over the page content.
            MainBottomBar(state.selectedPage, SelectPageFunction(viewModel), ShowCreateMenuFunction(viewModel), Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(66.dp))
        }
    }

    /**
     * Both fragments are created once as fields and handed to the adapter, which is consistent
     * with onCreate discarding saved fragment state: the pager always shows these two instances.
     */
    private fun createPager(context: Context): ViewPager {
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager, arrayListOf<BaseFragment>(homeFragment, meFragment), null)
        return ViewPager(context).apply {
            // A generated id gives the pager an id, which a fragment-based adapter uses for its
            // container.
            id = View.generateViewId()
            // With a limit of 2 and only two pages, both fragments stay attached when the other
            // page is shown.
            offscreenPageLimit = 2
            this.adapter = adapter
            addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
                // Swipes feed back into view-model state; the update lambda in AppContent then
                // finds currentItem already equal to selectedPage and does not call setCurrentItem
                // again.
                override fun onPageSelected(position: Int) = viewModel.selectPage(position)
            })
        }
    }

    @Composable
    private fun MainBottomBar(
        selectedPage: Int,
        onPageSelected: (Int) -> Unit,
        onAddClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The white 51 dp row sits at the bottom of the box and the 56 dp white circle at the top,
        // so the circle forms a ring around the 46 dp colored button: (56 - 46) / 2 = 5 dp on each
        // side.
        Box(modifier = modifier) {
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(51.dp).background(Color.White),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                BottomNavigationItem(selectedPage == 0, R.drawable.icon_main_home, R.drawable.icon_main_home_un, getString(com.solnevo.printedit.R.string.home), { onPageSelected(0) }, Modifier.weight(1f))
                // The 50 dp gap keeps the two weighted items clear of the center button that is
                // drawn above the row.
                Spacer(modifier = Modifier.width(50.dp))
                BottomNavigationItem(selectedPage == 1, R.drawable.icon_main_me, R.drawable.icon_main_me_un, getString(com.solnevo.printedit.R.string.me), { onPageSelected(1) }, Modifier.weight(1f))
            }
            Box(
                modifier = Modifier.align(Alignment.TopCenter).size(56.dp).clip(CircleShape).background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier.size(46.dp).clip(CircleShape).background(colorResource(R.color.color4)).clickable(onClick = onAddClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_main_bottom_add),
                        contentDescription = getString(com.solnevo.printedit.R.string.new_blank_template),
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }
    }

    @Composable
    private fun BottomNavigationItem(
        selected: Boolean,
        icon: Int,
        iconUnselected: Int,
        label: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The column fills the bar height, so the whole slot, not only the icon, reacts to a
        // click.
        Column(
            modifier = modifier.fillMaxHeight().clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = painterResource(if (selected) icon else iconUnselected),
                contentDescription = label,
                modifier = Modifier.size(21.dp),
            )
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth().padding(top = 3.dp),
                color = colorResource(if (selected) R.color.color4 else R.color.text2),
                fontSize = 14.sp,
                lineHeight = 14.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }

    /**
     * The login dialog launches through loginLauncher so a successful login reloads the user. The
     * scan dialog starts with an empty list and is filled at once by refreshScanActions; a null
     * content from a click becomes an empty string.
     */
    private fun createDialogs() {
        loginRequiredDialog = TextDialog(this, "", getString(com.solnevo.printedit.R.string.you_are_not_logged), getString(com.solnevo.printedit.R.string.log_in), getString(com.solnevo.printedit.R.string.cancel)).apply {
            setOnConfirmClickListener {
                loginLauncher.launch(Intent(this@MainActivity, LoginActivity::class.java))
            }
        }
        scanActionDialog = BottomMenu1Dialog(this, arrayListOf()).apply {
            setOnClickItemListener { id, content -> handleScanAction(id, content.orEmpty()) }
        }
        refreshScanActions()
    }

    /**
     * The preference is 0 until the user answers the dialog; confirm stores 1 and cancel stores
     * -1. inspectClipboard only reads the clipboard when the value is 1, so the dialog is shown on
     * every start until answered.
     */
    private fun showClipboardPermissionIfNeeded() {
        if (PrintPreferences.getPasteboardOpen() != 0) return
        val desc = "<p><font color=\"#007AFF\">" + getString(com.solnevo.base.R.string.pasteboard_permissions) +
            ":</font>" + getString(com.solnevo.base.R.string.pasteboard_permissions_context) + ""
        PermissionDialog(this, desc).apply {
            setOnConfirmOnclickListener { PrintPreferences.setPasteboardOpen(1); }
            setOnCancelOnclickListener { PrintPreferences.setPasteboardOpen(-1) }
            show()
        }
    }

    /**
     * Two presses within 2000 ms close the activity. Example: a press at 10000 ms stores 10000 and
     * shows the toast; a press at 11500 ms gives 1500, which is not over 2000, so finish is
     * called.
     */
    private fun installBackHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val now = System.currentTimeMillis()
                if (now - firstBackPressedAt > 2000) {
                    firstBackPressedAt = now
                    ToastUtils.shortToast(getString(R.string.press_again_to_exit_the_program))
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Reached through MainEvent.CreateMenuSelected; any id other than 0 or 1 does nothing.
     */
    private fun handleCreateMenu(id: Int) {
        when (id) {
            0 -> styleLauncher.launch(Intent(this, StyleSetActivity::class.java))
            1 -> startActivity(Intent(this, MainTemplateActivity::class.java).putExtra("activityType", 1))
        }
    }

    /**
     * Only the camera permission is requested; the scanner opens through scanLauncher only once it
     * is granted, and a denial or rationale case only shows a toast.
     */
    fun requestScan() {
        PermissionUtil.getInstance().with(this).showPermissionsDialog(
            arrayOf(Manifest.permission.CAMERA),
            object : PermissionUtil.PermissionListener {
                override fun onGranted() { scanLauncher.launch(Intent(this@MainActivity, BarcodeScanningActivity::class.java)) }
                override fun onDenied(deniedPermission: MutableList<String>) { ToastUtils.shortToast(getString(com.solnevo.base.R.string.authorization_fails)) }
                override fun onShouldShowRationale(deniedPermission: MutableList<String>) { ToastUtils.shortToast(getString(com.solnevo.base.R.string.enable_system_permissions)) }
            },
        )
    }

    /**
     * Blank input is dropped so the menu never opens without content; the text is set before show
     * so the clicked item receives it.
     */
    private fun showScanActions(code: String?) {
        if (code.isNullOrBlank()) return
        scanActionDialog.setText(code)
        scanActionDialog.show()
    }

    /**
     * Ids match the MenuBean ids set in refreshScanActions. Ids 0, 1 and 2 each build one new
     * view, with its own view type, size and position, that holds the scanned content, and open it
     * in the editor. Id 4 loads a shared style from the parsed code with type 1, and id 5 asks for
     * login first when the user id is 0.
     */
    private fun handleScanAction(id: Int, content: String) {
        when (id) {
            0 -> openNewPrintView(ViewParmasBean.Builder().viewType(PrintConstants.TEXTTYPE).viewTag(MyUtil.getTag()).contentText(content).width(15f).height(-2f).x(10f).y(1f).fontSize(2f).build())
            1 -> openNewPrintView(ViewParmasBean.Builder().viewType(PrintConstants.QETYPE1).viewTag(MyUtil.getTag()).contentText(content).width(10f).height(5f).x(10f).y(1f).stepVolume(1).textLocation(2).build())
            2 -> openNewPrintView(ViewParmasBean.Builder().viewType(PrintConstants.QETYPE2).viewTag(MyUtil.getTag()).contentText(content).width(28f).height(28f).x(10f).y(1f).isDeleteline(true).build())
            4 -> getShareCode(parseShareCode(content), 1)
            5 -> if (PrintApplication.getPrintUserId() == 0) loginRequiredDialog.show() else selMyProductCode(content)
        }
    }

    /**
     * Content of up to 8 characters is taken as the code itself. Longer content must split into
     * exactly three parts on the sharing separator, giving the middle part. Example: "abc1234" is
     * returned as is; a longer text with the separator twice yields the part between them; any
     * other count yields an empty string.
     */
    private fun parseShareCode(content: String): String {
        if (content.length <= 8) return content
        val parts = content.split(getString(com.solnevo.printedit.R.string.tag_sharing_password2))
        return if (parts.size == 3) parts[1] else ""
    }

    private fun openNewPrintView(viewParams: ViewParmasBean) {
        // A new style with the same fixed constructor values each time, whose template content is
        // the single given view.
        openPrintStyle(SavePrintStyleBean("", 0, 50, 30).apply { setTemplateContentNonNull(arrayListOf(viewParams)) })
    }

    internal fun openPrintStyle(style: SavePrintStyleBean) {
        startActivity(Intent(this, TicketPrintEditCompareActivity::class.java).putExtra("ticketStyle", style))
    }

    /**
     * Type 0 passes true as the second argument of loadSharedStyle and any other type passes
     * false, so the clipboard path (0) and the scan path (1) differ there.
     */
    fun getShareCode(code: String, type: Int) = viewModel.loadSharedStyle(code, type == 0)
    fun getProductCode(code: String) = viewModel.loadProductByCode(code)
    fun selMyProductCode(code: String) = viewModel.loadUserProducts(code)
    fun getUserSetting() = viewModel.loadAnonymousSetting()
    fun getUserById() = viewModel.refreshUser()
    fun refreshUserAndSettings() = viewModel.refreshUserAndSettings()
    fun onMeUserStateChanged() = refreshUserDependentContent()
    fun toMenuId(id: String) = MenuUtil.toMenuId(this, id)

    /**
     * Fragments are told to refresh through onActivityClick, and the scan menu is rebuilt because
     * its first entry depends on a setting.
     */
    private fun refreshUserDependentContent() {
        meFragment.onActivityClick(0)
        homeFragment.onActivityClick(0)
        homeFragment.onActivityClick(1)
        refreshScanActions()
    }

    /**
     * The list is rebuilt from scratch on each call, so the goods-code entry (id 5) appears first
     * only while setting 2 is on and disappears when it is off; the other four entries always
     * follow in the same order.
     */
    private fun refreshScanActions() {
        val actions = arrayListOf<MenuBean>()
        if (PrintApplication.getSettingValue(2)) {
            actions += MenuBean(5, getString(com.solnevo.printedit.R.string.identify_goods_code), com.solnevo.printedit.R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_text)
        }
        actions += MenuBean(4, getString(com.solnevo.printedit.R.string.add_yun_style), com.solnevo.printedit.R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_text)
        actions += MenuBean(0, getString(com.solnevo.printedit.R.string.insert_text), com.solnevo.printedit.R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_text)
        actions += MenuBean(1, getString(com.solnevo.printedit.R.string.insert_barcode), com.solnevo.printedit.R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_barcode)
        actions += MenuBean(2, getString(com.solnevo.printedit.R.string.insert_qrcode), com.solnevo.printedit.R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_qrcode)
        scanActionDialog.setData(actions)
    }

    /**
     * Event types not listed here fall through to the base class.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        when (event) {
            is MainEvent.CreateMenuSelected -> handleCreateMenu(event.id)
            is MainEvent.AppUpdateAvailable -> showUpdateDialog(event.update)
            is MainEvent.SharedStyleFound -> showSharedStyle(event.style, event.showConfirmation)
            is MainEvent.ProductsFound -> openProductPrint(event.products)
            is MainEvent.ProductFound -> openProduct(event.product)
            // Rebuilding the scan menu here keeps the id 5 entry in step with the setting after
            // login or logout.
            MainEvent.UserStateChanged -> refreshUserDependentContent()
            else -> super.handleBaseEvent(event)
        }
    }

    /**
     * Confirming starts the app download from the update's androidUrl, with downloadProgressDialog
     * showing its progress.
     */
    private fun showUpdateDialog(update: AppUpdateBean) {
        UpdateDialog(this, PrintAppUtil.getAgreement("changelog")).apply {
            setOnConfirmOnclickListener { PrintAppUtil.updateApp(this@MainActivity, downloadProgressDialog, update.androidUrl) }
        }.show()
    }

    /**
     * When no confirmation is asked the style opens at once; otherwise a dialog shows the template
     * name and opens the style only on confirm.
     */
    private fun showSharedStyle(style: SavePrintStyleBean, showConfirmation: Boolean) {
        if (!showConfirmation) {
            openPrintStyle(style)
            return
        }
        TextDialog(this, getString(com.solnevo.printedit.R.string.sharing_template), style.templateName, getString(com.solnevo.printedit.R.string.view_template), getString(com.solnevo.printedit.R.string.cancel)).apply {
            setOnConfirmClickListener { openPrintStyle(style); dismiss() }
        }.show()
    }

    private fun openProductPrint(products: ArrayList<ProductBean>) {
        startActivity(Intent(this, ProductPrintSetCompareActivity::class.java).putExtra("data", products))
    }

    private fun openProduct(product: ProductBean) {
        // The route string and request code 232 are passed to ARouter as they stand; the product
        // travels as a serializable extra with activityType 3.
        ARouter.getInstance().build("/app/ProductAddActivity").withSerializable("data", product).withInt("activityType", 3).navigation(this, 232)
    }

    /**
     * Runs on every resume, but only after the user accepted the clipboard dialog. The 500 ms
     * delay and the cancel of the previous job mean that only the last resume in a quick series
     * reads the clipboard. Only the first clip item is read, as text.
     */
    private fun inspectClipboard() {
        if (PrintPreferences.getPasteboardOpen() != 1) return
        clipboardJob?.cancel()
        clipboardJob = lifecycleScope.launch {
            delay(500)
            val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val pasteText = manager.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(this@MainActivity)?.toString().orEmpty()
            // The code stands between the two separators of the share text (tag_sharing_password3).
            val parts = pasteText.split(getString(com.solnevo.printedit.R.string.tag_sharing_password2))
            // Text without exactly two separators is not treated as a share code and is left
            // untouched.
            if (parts.size != 3) return@launch
            val code = parts[1]
            when {
                // A code equal to the stored share code, with a nonzero stored time, is not loaded
                // again. Once more than 3 * 60 * 1000 = 180000 ms have passed since that time, the
                // clipboard and the stored code and time are cleared; before that the clipboard is
                // left alone.
                code == PrintApplication.getShareCode() && PrintApplication.getShareCodeTime() != 0L -> {
                    if (System.currentTimeMillis() - PrintApplication.getShareCodeTime() > 3 * 60 * 1000L) {
                        clearClipboard(manager)
                        PrintApplication.setShareCode("")
                        PrintApplication.setShareCodeTime(0)
                    }
                }
                // Only 7- or 8-character codes are loaded, and the clipboard is then emptied so
                // the same text does not trigger a second load on the next resume.
                code.length == 7 || code.length == 8 -> {
                    getShareCode(code, 0)
                    clearClipboard(manager)
                }
            }
        }
    }

    private fun clearClipboard(clipboard: ClipboardManager) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
    }

    /**
     * Clearing the action, data and stream extra after reading the uri makes a later call with the
     * same intent return early, so one shared file is handled once. A failure to read the name
     * shows a toast; a name whose extension is missing or not pdf, xls, xlsx or wdfx is silently
     * ignored. Example: "Report.XLSX" gives "xlsx" and is accepted, "notes" gives "" and is
     * dropped.
     */
    private fun processSharedFile(sourceIntent: Intent) {
        val uri = when (sourceIntent.action) {
            Intent.ACTION_VIEW -> sourceIntent.data
            Intent.ACTION_SEND -> sourceIntent.parcelableExtra<Uri>(Intent.EXTRA_STREAM)
            else -> null
        } ?: return
        sourceIntent.action = null
        sourceIntent.data = null
        sourceIntent.removeExtra(Intent.EXTRA_STREAM)
        // runCatching turns any exception thrown by the content query into the same toast path as
        // a missing name.
        val sourceName = runCatching { queryDisplayName(uri) }.getOrNull() ?: run {
            ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.excel_did_not_read_the_data))
            return
        }
        val extension = sourceName.substringAfterLast('.', "").lowercase()
        if (extension !in listOf("pdf", "xls", "xlsx", "wdfx")) return
        PermissionUtil.getInstance().with(this).requestAppFilePermissions(SharedFilePermissionListener(extension, this, uri, sourceName))
    }

    /**
     * The elvis fallback covers both a null cursor and a cursor without a usable name column or
     * row; the uri's last path segment is then used, cut after its last '/'. Example: a uri ending
     * in "/files/a.pdf" gives "a.pdf".
     */
    private fun queryDisplayName(uri: Uri): String? {
        return contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
            }
            ?: uri.lastPathSegment?.substringAfterLast('/')
    }

    /**
     * Returns null with no toast when the target directory cannot be had, and null with a toast
     * when copying fails. File(sourceName).name keeps only the last path element, so "dir/x.pdf"
     * is written as "x.pdf" inside the target directory.
     */
    internal fun copySharedFile(uri: Uri, sourceName: String, directory: String): File? {
        val targetDirectory = SDCardUtil.isExistDir(directory, this) ?: return null
        val targetFile = File(targetDirectory, File(sourceName).name)
        if (!SDCardUtil.copyUriToFile(this, uri, targetFile)) {
            ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.excel_did_not_read_the_data))
            return null
        }
        return targetFile
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, which processSharedFile then clears
        // after reading it.
        setIntent(intent)
        processSharedFile(intent)
    }

    override fun onResume() {
        super.onResume()
        inspectClipboard()
        // Re-fetch the signed-in user when returning to this activity, but not on the first resume.
        if (hasResumedOnce && PrintApplication.getPrintUserId() != 0) viewModel.refreshUser()
        hasResumedOnce = true
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                100 -> showScanActions(data?.getStringExtra("barCode"))
                226 -> viewModel.refreshUser()
                230 -> data.serializableExtra<SavePrintStyleBean>("ticketStyle")?.also(::openPrintStyle)
                231 -> viewModel.refreshUser()
                235 -> homeFragment.onActivityClick(1)
            }
        }
        if (requestCode == PrintEditConstants.REQUEST_SETTING) viewModel.refreshUserAndSettings()
        // Install permission is checked only on Android O and above; if it is now granted the
        // update check runs again, otherwise a toast is shown.
        if (requestCode == PrintEditConstants.PERMISSIONS_REQUEST_UPVERSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.canRequestPackageInstalls()) viewModel.loadAppUpdate()
            else ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.no_installation_permission))
        }
    }

    /**
     * The isInitialized checks allow destruction before initData has created the dialogs. The
     * transient directory is deleted before super.onDestroy.
     */
    override fun onDestroy() {
        clipboardJob?.cancel()
        if (::downloadProgressDialog.isInitialized && downloadProgressDialog.isShowing) downloadProgressDialog.dismiss()
        if (::scanActionDialog.isInitialized && scanActionDialog.isShowing) scanActionDialog.dismiss()
        (application as? BaseApplication)?.removeActivity(this)
        SDCardUtil.delTransientDirectory(this)
        super.onDestroy()
    }

    /**
     * Works on a nullable intent so callers can pass result.data directly. On Android 13 and later
     * the typed lookup is used; before that a value of another type is turned into null by the
     * safe cast.
     */
    private inline fun <reified T : Serializable> Intent?.serializableExtra(key: String): T? {
        if (this == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }
    }

    /**
     * Chooses the typed getParcelableExtra on Android 13 and later and the older generic call
     * before that.
     */
    private inline fun <reified T : Parcelable> Intent.parcelableExtra(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<T>(key)
        }
    }

    private companion object {
        // Bundle keys of the saved fragment state that is dropped.
        const val FRAGMENT_STATE_KEY = "android:support:fragments"
        const val FRAGMENT_STATE_KEY_LEGACY = "Android:support:fragments"
    }
}
