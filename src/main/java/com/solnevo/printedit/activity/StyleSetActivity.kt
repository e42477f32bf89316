package com.solnevo.printedit.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.data.MenuData
import com.alsafen.print.utils.ImageUtil
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.model.StyleSetViewModel
import java.io.File
import java.io.IOException

class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    override val viewModel: StyleSetViewModel by viewModels()

    private var tempPhotoFile: File? = null
    private var cropPhotoFile: File? = null

    override fun initData() {
        super.initData()
        val style = intent.getSerializableExtra("ticketStyle") as? SavePrintStyleBean
        viewModel.initialize(style, getActivityType())
    }

    private val excelLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing extra becomes an empty string. Blank results are ignored, so the
                // current data file stays.
                val excelFile = result.data?.getStringExtra("dataFile") ?: ""
                if (excelFile.isNotBlank()) viewModel.setDataFile(excelFile)
            }
        }

    @Composable
    override fun AppContent() {
        val state by viewModel.state.collectAsState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.b1)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 180.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BasicInfoSection(state)
                SizeSection(state)
                DataSourceRow(state)
                BackgroundSection(state)
                DirectionRow(state)
                MoreSection(state)
            }
            SubmitButton(modifier = Modifier.align(Alignment.BottomCenter), onClick = ::submitStyle)
        }
    }

    private fun submitStyle() {
        // A null result leaves the activity open and sets no result.
        val result = viewModel.buildResultStyle() ?: return
        setResult(Activity.RESULT_OK, Intent().putExtra("ticketStyle", result))
        finish()
    }

    private fun openDataSource() {
        val intent = Intent(this, ExcelListActivity::class.java)
        // The list flag is sent when a user id is set or setting 2 is on.
        if (PrintApplication.getPrintUserId() != 0 || PrintApplication.getSettingValue(2)) {
            intent.putExtra("extra_list", true)
        }
        excelLauncher.launch(intent)
    }

    private fun showBackgroundSheet() {
        viewModel.showBottomSheet(
            menuItems = listOf(
                MenuData(0, R.string.local_photo),
                MenuData(1, R.string.camera_shooting),
                MenuData(2, R.string.blank)
            )
        ) { data ->
            when (data.id) {
                0 -> ImageUtil.getPicFromAlbm(this, 204)
                1 -> tempPhotoFile = ImageUtil.getPicFromCamera(this, 205)
                // An empty path clears the background.
                2 -> viewModel.setBackgroundPhoto("")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, shot or crop stops here, so any current background is kept.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Gallery picks come back as a content Uri and camera shots as the file saved at 107.
            // Both go through the same crop request 206, which stores its output in cropPhotoFile
            // for 119 to read.
            204 -> data?.data?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it, 206) }
            205 -> tempPhotoFile?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it, 206) }
            206 -> saveCroppedBackground()
        }
    }

    private fun saveCroppedBackground() {
        // Returns quietly when no crop output was recorded, for example if 206 arrives without an
        // earlier crop step in this instance.
        val source = cropPhotoFile ?: return
        try {
            // Keeps the crop file's extension for the saved copy. A name with no dot falls back to
            // png.
            val extension = source.name.substringAfterLast('.', "png")
            val bitmap = source.inputStream().use { BitmapFactory.decodeStream(it) }
            val zoomed = ImageUtil.getZoomImage(bitmap, 150.0)
            // The millisecond timestamp gives each save its own name, for example
            // "bg<millis>.jpg".
            val fileName = "bg${System.currentTimeMillis()}.$extension"
            val savedFile = ImageUtil.saveImage("/pqprint/transient/", fileName, zoomed, this)
            viewModel.setBackgroundPhoto(savedFile!!)
            // The crop output is removed only after the saved path has been handed to the view
            // model.
            source.delete()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
