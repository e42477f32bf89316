/*
 * Shows a Compose list of Excel data sources held by ExcelListViewModel and lets the user import a
 * spreadsheet through the system document picker, preview an entry or delete it. Storage
 * permission is requested before both the first list refresh and the picker. Picking an entry
 * either returns its dataFile to the caller with RESULT_OK (activityType 0) or, for activityType
 * 1, stores it in selectedDataFile and opens a template sheet. The chosen template activity is
 * then started with activityType 4 and the stored file and page. Results from the detail screen
 * come back through detailLauncher into the same two branches.
 */
package com.solnevo.printedit.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.MyUtil
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.model.ExcelListItem
import com.solnevo.printedit.model.ExcelListViewModel
import java.io.File
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.model.ExcelListItemType

class ExcelListActivity : BaseComposeActivity<ExcelListViewModel>() {
    override val viewModel: ExcelListViewModel by viewModels()
    /**
     * Changed only by a detail-screen result. It is forwarded as "page" to the template screen, so
     * a plain row click in activityType 1 sends page 0.
     */
    private var selectedPage = 0
    /**
     * Must be set before showTemplateSheet runs, because the sheet's callback reads it later to
     * fill the "dataFile" extra.
     */
    private var selectedDataFile = ""
    /**
     * Only RESULT_OK results are handled. A cancelled detail screen leaves selectedDataFile and
     * selectedPage unchanged.
     */
    private val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> if (result.resultCode == Activity.RESULT_OK) handleExcelDetailResult(result.data) }
    /**
     * The picked document's Uri arrives as result.data?.data. A null here is reported by
     * importExcel rather than being dropped.
     */
    private val importLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> if (result.resultCode == Activity.RESULT_OK) importExcel(result.data?.data) }

    override fun initData() {
        super.initData()
        // External data from the launching intent is loaded first. The file list refreshes only
        // once permission is granted; on denial the user sees just a toast.
        viewModel.loadExternalData(intent)
        requestStoragePermission { viewModel.refreshFiles() }
    }

    @Composable
    override fun AppContent() {
        val state by viewModel.state.collectAsState()
        Column(modifier = Modifier.fillMaxSize().background(colorResource(R.color.b1))) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(top = 5.dp, bottom = 10.dp),
            ) {
                // Each row gets three separate callbacks: the row body selects the entry, the eye
                // icon opens the detail screen, and the trash icon deletes it.
                itemsIndexed(state.items) { _, item ->
                    ExcelFileItem(item, { onExcelItemClick(item) }, { openExcelDetail(item) }, { viewModel.deleteItem(item) })
                }
            }
            PrimaryActionButton(
                text = stringResource(R.string.import_excel),
                height = 50,
                onClick = { onAdd() },
            )
        }
    }

    fun onAdd() {
        requestStoragePermission {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    ),
                )
            }
            importLauncher.launch(Intent.createChooser(intent, getString(R.string.select_excel_import)))
        }
    }

    private fun onExcelItemClick(item: ExcelListItem) {
        if (MyUtil.isDoubleClick(500)) return
        // The "product_data" entry needs a signed-in user, and a user id of 0 counts as not signed
        // in. The dialog offers the login route and the click returns without selecting anything.
        if (item.dataFile == "product_data" && PrintApplication.getPrintUserId() == 0) {
            viewModel.showTipDialog(
                message = R.string.you_are_not_logged,
                positiveButtonText = R.string.log_in,
                positiveAction = {
                    viewModel.dismissTipDialog()
                    ARouter.getInstance().build("/app/LoginActivity").navigation()
                },
                negativeButtonText = R.string.cancel,
                negativeAction = { viewModel.dismissTipDialog() },
            )
            return
        }
        val dataFile = item.dataFile
        // Any activityType other than 0 or 1 makes a row click do nothing after the login check.
        when (activityType) {
            0 -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("dataFile", dataFile))
                finish()
            }
            1 -> {
                selectedDataFile = dataFile
                showTemplateSheet()
            }
        }
    }

    private fun openExcelDetail(item: ExcelListItem) {
        if (MyUtil.isDoubleClick(500)) return
        detailLauncher.launch(
            Intent(this, ExeclDetailActivity::class.java).apply {
                // The local copy's path is preferred, and dataFile is the fallback when localPath
                // is null.
                putExtra("dataFile", item.localPath ?: item.dataFile)
                putExtra("showExcelTools", true)
            },
        )
    }

    private fun handleExcelDetailResult(data: Intent?) {
        selectedDataFile = data?.getStringExtra("dataFile").orEmpty()
        selectedPage = data?.getIntExtra("page", 0) ?: 0
        // Reduces the returned value to its last path segment, e.g. "/a/b/sales.xlsx" becomes
        // "sales.xlsx". The row-click path, by contrast, passes item.dataFile through unchanged.
        selectedDataFile = selectedDataFile.let(::File).name
        when (activityType) {
            0 -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("dataFile", selectedDataFile))
                finish()
            }
            1 -> showTemplateSheet()
        }
    }

    private fun showTemplateSheet() {
        viewModel.showTemplateSheet { index ->
            val targetClass = when (index) {
                0 -> CloudTemplateActivity::class.java
                1 -> LocalTemplateActivity::class.java
                else -> MainTemplateActivity::class.java
            }
            startActivity(
                Intent(this, targetClass).apply {
                    putExtra("activityType", 4)
                    putExtra("dataFile", selectedDataFile)
                    putExtra("page", selectedPage)
                },
            )
            // Finishing here removes this list from the back stack, so returning from the template
            // screen skips it.
            finish()
        }
    }

    /**
     * All three failure points show the same toast: a null Uri, a missing or blank display name,
     * and a missing directory or failed copy.
     */
    private fun importExcel(uri: Uri?) {
        if (uri == null) {
            ToastUtils.shortToast(getString(R.string.excel_did_not_read_the_data))
            return
        }
        // runCatching turns any exception from the content query into null, which the blank check
        // below treats as a failure.
        val fileName = runCatching { queryDisplayName(uri) }.getOrNull()
        if (fileName.isNullOrBlank()) {
            ToastUtils.shortToast(getString(R.string.excel_did_not_read_the_data))
            return
        }
        val importDir = SDCardUtil.isExistDir("/pqprint/excel/", this)
        // File(fileName).name keeps only the last segment of the display name, so the copy is
        // written directly inside importDir. The list is refreshed only after a successful copy.
        if (importDir == null || !SDCardUtil.copyUriToFile(this, uri, File(importDir, File(fileName).name))) {
            ToastUtils.shortToast(getString(R.string.excel_did_not_read_the_data))
            return
        }
        ToastUtils.shortToast(getString(R.string.excel_copied_locally))
        viewModel.refreshFiles()
    }

    /**
     * Returns null when the resolver gives no cursor, the DISPLAY_NAME column is absent, or the
     * cursor has no rows. use closes the cursor in every case.
     */
    private fun queryDisplayName(uri: Uri): String? =
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex < 0 || !cursor.moveToFirst()) null else cursor.getString(nameIndex)
        }

    /**
     * The granted callback runs only from onGranted. A denial or a rationale request just shows a
     * toast and drops the pending action.
     */
    private fun requestStoragePermission(granted: () -> Unit) {
        PermissionUtil.getInstance().with(this).requestAppFilePermissions(object : PermissionUtil.PermissionListener {
            override fun onGranted() = granted()

            override fun onDenied(deniedPermission: MutableList<String>) {
                ToastUtils.shortToast(getString(com.solnevo.base.R.string.authorization_fails))
            }

            override fun onShouldShowRationale(deniedPermission: MutableList<String>) {
                ToastUtils.shortToast(getString(com.solnevo.base.R.string.enable_system_permissions))
            }
        })
    }
}

/**
 * Draws one 70dp card: an Excel icon, a title of up to two lines, a preview action and a fixed
 * 51dp slot. The slot keeps its width even when empty, so the preview icons stay aligned across
 * rows.
 */
@Composable
private fun ExcelFileItem(
    item: ExcelListItem,
    onClick: () -> Unit,
    onPreviewClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 5.dp, end = 15.dp)
            .height(70.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(5.dp),
        color = colorResource(com.solnevo.base.R.color.white),
        border = BorderStroke(1.dp, colorResource(R.color.line3)),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_excel),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(35.dp),
            )
            Text(
                text = if (item.dataFile == "product_data") {
                    stringResource(R.string.product_list)
                } else {
                    item.title
                },
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                color = colorResource(R.color.text2),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            ImageAction(R.mipmap.icon_item_sel, onPreviewClick)
            Row(
                modifier = Modifier
                    .width(51.dp)
                    .height(50.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Provider-data entries get neither the divider nor the delete action, so they
                // cannot be removed from this list.
                if (item.type != ExcelListItemType.PROVIDER_DATA) {
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(30.dp)
                            .background(colorResource(R.color.line3)),
                    )
                    ImageAction(R.mipmap.icon_del, onDeleteClick)
                }
            }
        }
    }
}

@Composable
private fun ImageAction(icon: Int, onClick: () -> Unit) {
    // The 25dp corner radius is half of the 50dp size, so the touch area is a circle. Padding is
    // applied after clickable, so the icon is drawn in the inner 24dp (50 − 2×13) while the whole
    // 50dp stays tappable.
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier
            .size(50.dp)
            .clip(RoundedCornerShape(25.dp))
            .clickable(onClick = onClick)
            .padding(13.dp),
    )
}

@Composable
fun PrimaryActionButton(text: String, height: Int, onClick: () -> Unit) {
    // clip comes before background and clickable, so both the fill and the ripple follow the
    // rounded shape. With the height of 50 used above and a 25dp radius, the button is a full
    // pill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp)
            .height(height.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(colorResource(R.color.color4))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = colorResource(R.color.text1),
            fontSize = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
