package com.solnevo.base.crop

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.solnevo.base.R
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.getLocalizedString
import com.solnevo.base.utils.stringResource
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.io.use
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BaseUCropActivity : BaseComposeActivity<BaseUCropViewModel>() {


    override val viewModel: BaseUCropViewModel by viewModels()
    private var latestSession: CropSession? = null
    private lateinit var cropConfig: BaseUCropConfig

    override fun initData() {
        // The activity type comes from the intent extra and defaults to 0 when the extra is
        // absent.
        setActivityType(getIntent().getIntExtra("activityType", 0))
        viewModel.setActivityType(getActivityType())
        cropConfig = BaseUCropIntent.readConfig(this, intent)
        configureSystemBars(cropConfig)
        viewModel.bindConfig(cropConfig, { cropAndSaveImage() })
        viewModel.initModel()
    }

    @Composable
    override fun AppContent() {
        val context = LocalContext.current
        val result = remember { mutableStateOf<Result<Bitmap>?>(null) }

        // Keyed on the source URI, so the bitmap is decoded once per URI rather than on every
        // recomposition.
        LaunchedEffect(cropConfig.sourceUri) {
            result.value = withContext(Dispatchers.IO) {
                // Decoding runs on the IO dispatcher, and any failure is kept as a Result so the
                // error message can be shown instead of crashing.
                runCatching { loadBitmap(context, cropConfig.sourceUri) }
            }
        }

        when (val loaded = result.value) {
            null -> CropMessage(message = stringResource(R.string.crop_loading_image))
            else -> loaded.fold(
                onSuccess = { bitmap ->
                    CropEditor(
                        bitmap = bitmap,
                        config = cropConfig,
                        onSessionChanged = { latestSession = it },
                    )
                },
                onFailure = { error ->
                    CropMessage(message = error.message ?: stringResource(R.string.crop_load_failed))
                },
            )
        }
    }

    private fun configureSystemBars(config: BaseUCropConfig) {
        window.statusBarColor = config.statusBarColor
        window.navigationBarColor = 0xFF000000.toInt()
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = config.statusBarColor.isLightColor()
    }

    private fun cropAndSaveImage() {
        // With no session yet, the editor has not reported a crop, so the activity finishes with
        // an error instead of saving nothing.
        val session = latestSession ?: run {
            finishWithError(IllegalStateException(getLocalizedString(R.string.crop_not_ready)))
            return
        }
        viewModel.setSaving(true)
        viewModel.showLoading(message = getLocalizedString(R.string.crop_saving))
        lifecycleScope.launch {
            val output = withContext(Dispatchers.IO) {
                runCatching { renderAndSaveCrop(session) }
            }
            // Loading and saving flags are cleared before the result is examined, so they reset on
            // both success and failure.
            viewModel.hideLoading()
            viewModel.setSaving(false)
            output.fold(
                onSuccess = { result ->
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("com.solnevo.base.crop.OutputUri", session.outputUri)
                            .putExtra("com.solnevo.base.crop.CropAspectRatio", result.aspectRatio)
                            .putExtra("com.solnevo.base.crop.ImageWidth", result.width)
                            .putExtra("com.solnevo.base.crop.ImageHeight", result.height)
                            .putExtra("com.solnevo.base.crop.OffsetX", 0)
                            .putExtra("com.solnevo.base.crop.OffsetY", 0),
                    )
                    finish()
                },
                onFailure = ::finishWithError,
            )
        }
    }

    private fun finishWithError(error: Throwable) {
        // 96 is the crop error result code expected by callers
        setResult(
            96,
            Intent().putExtra("com.solnevo.base.crop.Error", error),
        )
        finish()
    }

    @Throws(FileNotFoundException::class)
    private fun renderAndSaveCrop(session: CropSession): CropOutput {
        // Width and height are clamped to at least 1 because createBitmap rejects zero; a crop
        // rect 0.4 px wide rounds to 0 and would otherwise throw.
        val output = Bitmap.createBitmap(
            max(1, session.cropRect.width().roundToInt()),
            max(1, session.cropRect.height().roundToInt()),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(output)
        // JPEG has no alpha channel, so fill the background with white
        canvas.drawColor(
            if (session.options.format == Bitmap.CompressFormat.JPEG) {
                Color.WHITE
            } else {
                Color.TRANSPARENT
            },
        )
        val imageMatrix = session.imageMatrix()
        val cropMatrix = Matrix().apply {
            // The image matrix runs first so the bitmap lands in view space, then the crop rect's
            // top-left is shifted to the origin, so only the cropped region falls inside the
            // output bitmap.
            postConcat(imageMatrix)
            postTranslate(-session.cropRect.left, -session.cropRect.top)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(session.bitmap, cropMatrix, paint)

        // Scaling happens after the crop is drawn, so the size limits apply to the cropped region
        // rather than the source image.
        val scaled = output.scaleToMaxSize(session.options.maxSizeX, session.options.maxSizeY)
        val outputStream = openOutputStream(session.outputUri)
            ?: throw IllegalStateException(getLocalizedString(R.string.crop_write_failed))
        outputStream.use { stream ->
            scaled.compress(session.options.format, session.options.quality, stream)
        }
        return CropOutput(
            width = scaled.width,
            height = scaled.height,
            aspectRatio = scaled.width.toFloat() / scaled.height,
        )
    }

    @Throws(FileNotFoundException::class)
    private fun openOutputStream(uri: Uri): OutputStream? {
        // Content URIs must go through the ContentResolver, while any other scheme is treated as a
        // file path.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            contentResolver.openOutputStream(uri)
        } else {
            // A URI with no path cannot be written to as a file, so it fails with a localized
            // message.
            FileOutputStream(uri.path ?: throw IllegalStateException(getLocalizedString(R.string.crop_invalid_output)))
        }
    }

}
