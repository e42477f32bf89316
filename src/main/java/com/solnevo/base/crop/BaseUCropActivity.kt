/*
 * Runs an image crop screen. The activity reads a crop config from its launching intent, decodes
 * the source image on the IO dispatcher, and then shows either a status message or the Compose
 * crop editor. The editor keeps the crop rectangle, editor transform, viewport size, mode and
 * ratio options in Compose state. It recenters the rectangle when the viewport or chosen ratio
 * changes, and hands a CropSession snapshot to the activity after each change. When the view model
 * fires the save callback, the activity renders the last snapshot's rectangle into a bitmap,
 * shrinks it to the configured maximum, writes it to the output URI and returns dimensions or an
 * error as the activity result. cropConfig is lateinit, so AppContent and the save path depend on
 * initData having run first.
 */
package com.solnevo.base.crop

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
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
import android.graphics.RectF
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.min
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import kotlin.ranges.coerceIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.getValue
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color as AndroidColorUtils

/**
 * latestSession is the only link between the Compose editor and the save path: the editor writes
 * it through onSessionChanged, and cropAndSaveImage reads it once when saving starts.
 */
class BaseUCropActivity : BaseComposeActivity<BaseUCropViewModel>() {


    override val viewModel: BaseUCropViewModel by viewModels()
    /**
     * Stays null until the editor reports a session with a non-zero viewport; saving before then
     * ends the activity with a not-ready error instead of rendering.
     */
    private var latestSession: CropSession? = null
    private lateinit var cropConfig: BaseUCropConfig

    /**
     * cropConfig must be assigned here before AppContent or the save callback read it. bindConfig
     * receives cropAndSaveImage as a lambda, so each save reads latestSession at the moment it
     * runs, not at binding time.
     */
    override fun initData() {
        activityType = getIntent().getIntExtra("activityType", 0)
        viewModel.setActivityType(activityType)
        cropConfig = BaseUCropIntent.readConfig(this, intent)
        configureSystemBars(cropConfig)
        viewModel.bindConfig(cropConfig, { cropAndSaveImage() })
        viewModel.initModel()
    }

    @Composable
    override fun AppContent() {
        val context = LocalContext.current
        // Holds null while decoding, then a Result with either the decoded bitmap or the thrown
        // exception; remember keeps it across recompositions.
        val result = remember { mutableStateOf<Result<Bitmap>?>(null) }

        // Keyed on the source URI, so decoding restarts only if the URI changes. runCatching turns
        // open or decode failures into a failed Result instead of an exception escaping the
        // effect's coroutine.
        LaunchedEffect(cropConfig.sourceUri) {
            result.value = withContext(Dispatchers.IO) {
                runCatching { loadBitmap(context, cropConfig.sourceUri) }
            }
        }

        // null shows the loading text, success shows the editor, and failure shows the exception
        // message, or a generic load-failed text when the message is null.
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

    /**
     * The status bar takes the configured color, and dark status-bar icons are requested when
     * isLightColor rates that color as light; for example white scores 255 > 180. The navigation
     * bar is always set to opaque black.
     */
    private fun configureSystemBars(config: BaseUCropConfig) {
        window.statusBarColor = config.statusBarColor
        window.navigationBarColor = 0xFF000000.toInt()
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = isLightColor(config.statusBarColor)
    }

    /**
     * The session is captured once up front, so edits made while saving do not affect this render.
     * The saving flag and loading message are cleared on the main thread after the IO work on both
     * paths, because runCatching catches every exception from rendering and writing.
     */
    private fun cropAndSaveImage() {
        val session = latestSession ?: run {
            finishWithError(IllegalStateException(getLocalizedString(this, R.string.crop_not_ready)))
            return
        }
        viewModel.setSaving(true)
        viewModel.showLoading(messageStr = getLocalizedString(this, R.string.crop_saving))
        // lifecycleScope ties the save to the activity; if the activity is destroyed first, the
        // coroutine is cancelled and the code after withContext, including setResult, does not
        // run.
        lifecycleScope.launch {
            val output = withContext(Dispatchers.IO) {
                runCatching { renderAndSaveCrop(session) }
            }
            viewModel.hideLoading()
            viewModel.setSaving(false)
            // On success the extras carry the output URI and the final scaled width, height and
            // their ratio, while both offset extras are always 0.
            output.fold(
                onSuccess = { result ->
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra(BaseUCropIntent.EXTRA_OUTPUT_URI, session.outputUri)
                            .putExtra(BaseUCropIntent.EXTRA_OUTPUT_CROP_ASPECT_RATIO, result.aspectRatio)
                            .putExtra(BaseUCropIntent.EXTRA_OUTPUT_IMAGE_WIDTH, result.width)
                            .putExtra(BaseUCropIntent.EXTRA_OUTPUT_IMAGE_HEIGHT, result.height)
                            .putExtra(BaseUCropIntent.EXTRA_OUTPUT_OFFSET_X, 0)
                            .putExtra(BaseUCropIntent.EXTRA_OUTPUT_OFFSET_Y, 0),
                    )
                    finish()
                },
                onFailure = ::finishWithError,
            )
        }
    }

    /**
     * Reports the throwable as a serializable extra under RESULT_ERROR and closes the screen; it
     * is used both for the not-ready case and for any failure in rendering or writing.
     */
    private fun finishWithError(error: Throwable) {
        setResult(
            BaseUCropIntent.RESULT_ERROR,
            Intent().putExtra(BaseUCropIntent.EXTRA_ERROR, error),
        )
        finish()
    }

    /**
     * Renders only what lies inside cropRect, in viewport pixels: the image is drawn with the same
     * matrix as on screen, then shifted so the crop's top-left lands at 0,0. For example, a crop
     * from (40,100) to (440,400) gives a 400×300 bitmap, and a source pixel shown at (40,100) ends
     * up at (0,0). The output size therefore follows the viewport, not the source resolution;
     * scaleToMaxSize can only shrink it afterwards.
     */
    @Throws(FileNotFoundException::class)
    private fun renderAndSaveCrop(session: CropSession): CropOutput {
        // max(1, …) keeps a zero-width or zero-height rect from reaching createBitmap, which
        // rejects sizes below 1.
        val output = Bitmap.createBitmap(
            max(1, session.cropRect.width().roundToInt()),
            max(1, session.cropRect.height().roundToInt()),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(output)
        // JPEG has no alpha channel, so fill the background with white
        canvas.drawColor(
            if (session.options.format == Bitmap.CompressFormat.JPEG) {
                android.graphics.Color.WHITE
            } else {
                android.graphics.Color.TRANSPARENT
            },
        )
        // Starting from identity, postConcat makes imageMatrix apply first and postTranslate apply
        // after it, so the shift is in screen coordinates; reversing the order would shift in
        // source-bitmap coordinates instead.
        val imageMatrix = session.imageMatrix()
        val cropMatrix = Matrix().apply {
            postConcat(imageMatrix)
            postTranslate(-session.cropRect.left, -session.cropRect.top)
        }
        // Bitmap filtering smooths the image where the matrix scales or rotates it.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(session.bitmap, cropMatrix, paint)

        val scaled = scaleToMaxSize(output, session.options.maxSizeX, session.options.maxSizeY)
        // A null stream from the content resolver becomes an exception, so it reaches
        // finishWithError like any other failure.
        val outputStream = openOutputStream(session.outputUri)
            ?: throw IllegalStateException(getLocalizedString(this, R.string.crop_write_failed))
        // use closes the stream even if compress throws.
        outputStream.use { stream ->
            scaled.compress(session.options.format, session.options.quality, stream)
        }
        // Both sides are at least 1, so the ratio never divides by zero; for example 400×300 gives
        // about 1.333.
        return CropOutput(
            width = scaled.width,
            height = scaled.height,
            aspectRatio = scaled.width.toFloat() / scaled.height,
        )
    }

    /**
     * content URIs go through the content resolver, and any other scheme is treated as a file
     * path. A URI without a path raises an IllegalStateException, and FileOutputStream throws
     * FileNotFoundException for a path it cannot open.
     */
    @Throws(FileNotFoundException::class)
    private fun openOutputStream(uri: Uri): OutputStream? {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            contentResolver.openOutputStream(uri)
        } else {
            FileOutputStream(uri.path ?: throw IllegalStateException(getLocalizedString(this, R.string.crop_invalid_output)))
        }
    }

}

// Crop editor: keeps the crop state, reports the current crop session and lays out
// the crop canvas and the bottom controls.
@Composable
internal fun CropEditor(
    bitmap: Bitmap,
    config: BaseUCropConfig,
    onSessionChanged: (CropSession) -> Unit
) {
    // The transform state starts from CropEditorState's defaults and is rebuilt whenever the
    // bitmap or configured ratio changes, since those are its remember keys.
    val initialEditorState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(
            CropEditorState()
        )
    }
    // The source ratio, for example 1.333 for 4000×3000, is the fallback selected ratio and the
    // input that options resolve against.
    val imageAspectRatio = remember(bitmap) {
        bitmap.width.toFloat() / bitmap.height.toFloat()
    }
    // Ratio options exist only when the config leaves the ratio free. A fixed ratio gives an empty
    // list, which also removes the Crop tab in CropControls.
    val availableAspectRatiosState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(
            if (config.aspectRatio == null) {
                defaultCropAspectRatioOptions()
            } else {
                emptyList()
            }
        )
    }
    // The first crop rect uses the configured ratio, or else the image's own ratio.
    val selectedAspectRatioState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(config.aspectRatio ?: imageAspectRatio)
    }
    // A fixed ratio opens in Scale mode, because Crop mode would have no options to show.
    val cropModeState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(
            if (config.aspectRatio == null) {
                CropMode.Crop
            } else {
                CropMode.Scale
            }
        )
    }
    // Not keyed on the bitmap, since the size depends only on layout; it is 0×0 until the first
    // onSizeChanged.
    val viewportSizeState = remember {
        mutableStateOf(IntSize.Zero)
    }
    // Starts empty; the recentering effect below fills it once the viewport has a size.
    val cropRectState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(RectF())
    }
    // Reading the state values here subscribes this composition to them, so changes to them
    // recompose the editor.
    val cropRectValue = readCropRect(cropRectState)
    val editorState = readEditorState(initialEditorState)
    val availableAspectRatios = readAspectRatioOptions(availableAspectRatiosState)
    // These holders let the long-lived gesture loop read the newest crop rect and editor state
    // without being keys of pointerInput, so changes to them do not cancel a drag in progress.
    val currentCropRect = rememberUpdatedState(
        newValue = cropRectValue
    )
    val currentEditorState = rememberUpdatedState(
        newValue = editorState
    )
    // Recomputed whenever the crop rect changes, so a manual resize that lands on a preset ratio
    // highlights that chip; -1 highlights none.
    val selectedAspectRatioIndex = remember(
        availableAspectRatios,
        cropRectValue,
        imageAspectRatio
    ) {
        findMatchingAspectRatioIndex(
            ratioOptions = availableAspectRatios,
            cropRect = cropRectValue,
            sourceAspectRatio = imageAspectRatio
        )
    }

    // Recenters the crop rect whenever the viewport size, bitmap or selected ratio changes, which
    // discards any manual resize; with a 0×0 viewport calculateCropRect yields an empty rect.
    LaunchedEffect(
        readViewportSize(viewportSizeState),
        bitmap,
        readRatio(selectedAspectRatioState)
    ) {
        writeCropRect(cropRectState,
            cropRect = calculateCropRect(
                viewportSize = readViewportSize(viewportSizeState),
                bitmap = bitmap,
                aspectRatio = readRatio(selectedAspectRatioState)
            )
        )
    }

    // Publishes a new CropSession after any change to its inputs, but only once both viewport
    // sides are positive, so latestSession stays null until layout has happened.
    LaunchedEffect(
        bitmap,
        config,
        readEditorState(initialEditorState),
        readViewportSize(viewportSizeState),
        readCropRect(cropRectState)
    ) {
        val viewportSize = readViewportSize(viewportSizeState)

        if (viewportSize.width > 0 && viewportSize.height > 0) {
            onSessionChanged(
                CropSession(
                    bitmap = bitmap,
                    outputUri = config.outputUri,
                    options = config.options,
                    editorState = readEditorState(initialEditorState),
                    viewportSize = readViewportSize(viewportSizeState),
                    cropRect = readCropRect(cropRectState)
                )
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111))
    ) {
        // This box fills the space above the controls, and its measured size becomes the viewport
        // in which crop rects, image bounds and the rendered output size are computed.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .onSizeChanged { writeViewportSize(viewportSizeState, size = it) }
                .pointerInput(
                    bitmap,
                    readCropMode(cropModeState),
                    config.allowRotateGesture,
                    config.options.freeStyleCropEnabled,
                    readViewportSize(viewportSizeState)
                ) {
                    awaitEachGesture {
                        // Receives both the updated-state holders for reading the current values
                        // and the mutable holders themselves.
                        cropEditorGesture(
                            config = config,
                            bitmap = bitmap,
                            currentCropRect = currentCropRect,
                            currentEditorState = currentEditorState,
                            mode = cropModeState,
                            editorState = initialEditorState,
                            viewportSize = viewportSizeState,
                            cropRect = cropRectState
                        )
                    }
                }
        ) {
            // Corner handles are drawn only when free-style cropping is on, the same flag that is
            // a pointerInput key above.
            CropCanvas(
                bitmap = bitmap,
                state = readEditorState(initialEditorState),
                cropRect = readCropRect(cropRectState),
                showHandles = config.options.freeStyleCropEnabled,
                modifier = Modifier.fillMaxSize()
            )
        }

        // Without the controls the canvas box takes the whole column, and the mode stays at its
        // initial value.
        if (config.options.showBottomControls) {
            CropControls(
                mode = readCropMode(cropModeState),
                editorState = readEditorState(initialEditorState),
                aspectRatios = readAspectRatioOptions(availableAspectRatiosState),
                selectedAspectRatioIndex = selectedAspectRatioIndex,
                onModeSelected = { writeCropMode(cropModeState, mode = it) },
                onAspectRatioSelected = { index ->
                    onAspectRatioSelected(
                        selectedIndex = selectedAspectRatioIndex,
                        ratio = imageAspectRatio,
                        optionsState = availableAspectRatiosState,
                        ratioState = selectedAspectRatioState,
                        index = index
                    )
                },
                onEditorStateChange = { newValue ->
                    writeEditorState(initialEditorState, 
                        editorState = newValue
                    )
                }
            )
        }
    }
}

private const val ASPECT_RATIO_MATCH_EPSILON = 0.02f

private const val MIN_IMAGE_SCALE = 0.2f

private const val MAX_IMAGE_SCALE = 6f

private const val MIN_ROTATION = -360f

private const val MAX_ROTATION = 360f

private const val SNAP_THRESHOLD_DP = 6

/**
 * These are thin MutableState accessors. A read made during composition registers a snapshot read,
 * so the composable that calls it recomposes when the value changes.
 */
private fun readEditorState(state: MutableState<CropEditorState>): CropEditorState = state.value

private fun readAspectRatioOptions(state: MutableState<List<CropAspectRatioOption>>): List<CropAspectRatioOption> = state.value

private fun readRatio(state: MutableState<Float>): Float = state.value

private fun writeRatio(state: MutableState<Float>, ratio: Float) {
    state.value = ratio
}

private fun readCropMode(state: MutableState<CropMode>): CropMode = state.value

private fun readViewportSize(state: MutableState<IntSize>): IntSize = state.value

private fun writeViewportSize(state: MutableState<IntSize>, size: IntSize) {
    state.value = size
}

private fun readCropRect(state: MutableState<RectF>): RectF = state.value

private fun writeCropRect(state: MutableState<RectF>, cropRect: RectF) {
    state.value = cropRect
}

private fun writeCropMode(state: MutableState<CropMode>, mode: CropMode) {
    state.value = mode
}

private fun writeEditorState(state: MutableState<CropEditorState>, editorState: CropEditorState) {
    state.value = editorState
}

private fun setAspectRatioOptions(state: MutableState<List<CropAspectRatioOption>>, options: List<CropAspectRatioOption>) {
    state.value = options
}

/**
 * Tapping the chip that already matches the crop rect stores option.toggled(); any other chip is
 * stored unchanged. The list is copied and replaced rather than mutated in place, so the state
 * holder sees a new value. The ratio state then gets the option's ratio resolved against the
 * source ratio, which triggers the recentering effect in CropEditor. If that ratio equals the
 * current one, mutableStateOf sees no change and the rect is not recentered. An out-of-range index
 * returns with nothing changed.
 */
private fun onAspectRatioSelected(
    selectedIndex: Int,
    ratio: Float,
    optionsState: MutableState<List<CropAspectRatioOption>>,
    ratioState: MutableState<Float>,
    index: Int
) {
    val option = readAspectRatioOptions(optionsState).getOrNull(index) ?: return
    val shouldToggle = selectedIndex == index
    val updated = if (shouldToggle) option.toggled() else option
    val nextOptions = readAspectRatioOptions(optionsState).toMutableList().apply {
        set(index, updated)
    }
    setAspectRatioOptions(optionsState, nextOptions)
    writeRatio(ratioState, updated.resolveRatio(ratio))
}

/**
 * The draw lambda is remembered per bitmap, state, rect and handle flag, so a new lambda and a
 * redraw come only when one of these changes. It builds a CropSession sized to the canvas to reuse
 * imageMatrix, so the preview and renderAndSaveCrop place the image identically for the same
 * viewport.
 */
@Composable
private fun CropCanvas(
    bitmap: Bitmap,
    state: CropEditorState,
    cropRect: RectF,
    showHandles: Boolean,
    modifier: Modifier = Modifier
) {
    val drawScope = remember<DrawScope.() -> Unit>(bitmap, state, cropRect, showHandles) {
        {
            // The canvas fills the box whose size feeds viewportSizeState, so both are normally
            // the same size.
            val session = CropSession(
                bitmap = bitmap,
                outputUri = Uri.EMPTY,
                options = BaseUCropOptions(),
                editorState = state,
                viewportSize = IntSize(size.width.roundToInt(), size.height.roundToInt()),
                cropRect = cropRect
            )
            val imageMatrix = session.imageMatrix()
            drawContext.canvas.nativeCanvas.drawBitmap(
                bitmap,
                imageMatrix,
                Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            )

            // Darken everything outside the crop rectangle
            val maskPath = Path().apply {
                // With EvenOdd, the area inside the crop rect is covered twice and left unfilled,
                // so only the region outside it is darkened.
                fillType = PathFillType.EvenOdd
                addRect(Rect(0f, 0f, size.width, size.height))
                addRect(
                    Rect(
                        cropRect.left,
                        cropRect.top,
                        cropRect.right,
                        cropRect.bottom
                    )
                )
            }
            drawPath(
                path = maskPath,
                color = Color(0x99000000)
            )

            // The stroke is centered on the rect edge, so half its width falls inside the crop
            // area.
            drawRect(
                color = Color.White,
                topLeft = Offset(cropRect.left, cropRect.top),
                size = Size(cropRect.width(), cropRect.height()),
                style = Stroke(width = 5.dp.toPx())
            )

            // Draws a rule-of-thirds grid with lines at 1/3 and 2/3 of each side; for example, a
            // 300-wide rect at left 30 gets vertical lines at x=130 and x=230.
            val thirdWidth = cropRect.width() / 3f
            val thirdHeight = cropRect.height() / 3f
            repeat(2) { index ->
                val x = cropRect.left + thirdWidth * (index + 1)
                val y = cropRect.top + thirdHeight * (index + 1)
                drawLine(
                    color = Color.White.copy(alpha = 0.45f),
                    start = Offset(x, cropRect.top),
                    end = Offset(x, cropRect.bottom),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Square
                )
                drawLine(
                    color = Color.White.copy(alpha = 0.45f),
                    start = Offset(cropRect.left, y),
                    end = Offset(cropRect.right, y),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Square
                )
            }

            if (showHandles) {
                drawCornerHandles(cropRect, 18.dp.toPx(), 9.dp.toPx())
            }
        }
    }
    Canvas(modifier = modifier, onDraw = drawScope)
}

/**
 * Draws two arms per corner, each cornerLength long and running inward along the rect's edges, for
 * eight lines in total. Square caps extend each line by half the stroke beyond its ends, so the
 * two arms of a corner meet without a gap.
 */
private fun DrawScope.drawCornerHandles(cropRect: RectF, cornerLength: Float, stroke: Float) {
    val color = Color.White
    drawLine(
        color = color,
        start = Offset(cropRect.left, cropRect.top),
        end = Offset(cropRect.left + cornerLength, cropRect.top),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.left, cropRect.top),
        end = Offset(cropRect.left, cropRect.top + cornerLength),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.right, cropRect.top),
        end = Offset(cropRect.right - cornerLength, cropRect.top),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.right, cropRect.top),
        end = Offset(cropRect.right, cropRect.top + cornerLength),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.right, cropRect.bottom),
        end = Offset(cropRect.right - cornerLength, cropRect.bottom),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.right, cropRect.bottom),
        end = Offset(cropRect.right, cropRect.bottom - cornerLength),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.left, cropRect.bottom),
        end = Offset(cropRect.left + cornerLength, cropRect.bottom),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
    drawLine(
        color = color,
        start = Offset(cropRect.left, cropRect.bottom),
        end = Offset(cropRect.left, cropRect.bottom - cornerLength),
        strokeWidth = stroke,
        cap = StrokeCap.Square
    )
}

/**
 * The order of the when branches sets priority. A touch within threshold of a corner point wins
 * first. Next, any touch in the band around the frame maps to the corner of the quadrant it lies
 * in relative to the rect's center. Edge, interior and miss cases follow. Example with rect
 * 100..300 on both axes and threshold 24: (110,105) gives TopLeft; (200,290) gives BottomLeft,
 * since x ≤ 200 and y > 200; (200,200) gives Center; (400,400) gives null. An empty rect always
 * gives null.
 */
internal fun findCropDragHandle(
    cropRect: RectF,
    touch: Offset,
    threshold: Float
): CropDragHandle? {
    if (cropRect.isEmpty) return null
    // Comparing squared distance against threshold² avoids taking a square root.
    fun isNear(point: Offset): Boolean = (touch - point).getDistanceSquared() <= threshold * threshold
    // True inside a band of ±threshold around any edge line, limited to the rect grown by
    // threshold on each side, so touches far out along an edge's extension do not count.
    fun isNearFrame(): Boolean {
        val withinTouch = touch.x >= cropRect.left - threshold &&
            touch.x <= cropRect.right + threshold &&
            touch.y >= cropRect.top - threshold &&
            touch.y <= cropRect.bottom + threshold
        val nearFrame = abs(touch.x - cropRect.left) <= threshold ||
            abs(touch.x - cropRect.right) <= threshold ||
            abs(touch.y - cropRect.top) <= threshold ||
            abs(touch.y - cropRect.bottom) <= threshold
        return withinTouch && nearFrame
    }

    return when {
        isNear(Offset(cropRect.left, cropRect.top)) -> CropDragHandle.TopLeft
        isNear(Offset(cropRect.right, cropRect.top)) -> CropDragHandle.TopRight
        isNear(Offset(cropRect.right, cropRect.bottom)) -> CropDragHandle.BottomRight
        isNear(Offset(cropRect.left, cropRect.bottom)) -> CropDragHandle.BottomLeft
        isNearFrame() && touch.x <= cropRect.centerX() && touch.y <= cropRect.centerY() -> CropDragHandle.TopLeft
        isNearFrame() && touch.x > cropRect.centerX() && touch.y <= cropRect.centerY() -> CropDragHandle.TopRight
        isNearFrame() && touch.x > cropRect.centerX() && touch.y > cropRect.centerY() -> CropDragHandle.BottomRight
        isNearFrame() && touch.x <= cropRect.centerX() && touch.y > cropRect.centerY() -> CropDragHandle.BottomLeft
        abs(touch.y - cropRect.top) <= threshold && touch.x in cropRect.left..cropRect.right -> CropDragHandle.Top
        abs(touch.x - cropRect.right) <= threshold && touch.y in cropRect.top..cropRect.bottom -> CropDragHandle.Right
        abs(touch.y - cropRect.bottom) <= threshold && touch.x in cropRect.left..cropRect.right -> CropDragHandle.Bottom
        abs(touch.x - cropRect.left) <= threshold && touch.y in cropRect.top..cropRect.bottom -> CropDragHandle.Left
        cropRect.contains(touch.x, touch.y) -> CropDragHandle.Center
        else -> null
    }
}

/**
 * Center moves the whole rect, with the delta clamped so it stays inside the viewport, then snaps
 * it. Every other handle moves only its own edges, each clamped to the viewport and kept at least
 * minSize from the opposite edge; for example, with a rect from 100 to 500 and minSize 100,
 * dragging Left by +450 stops at 400. The result is always a new RectF; an empty viewport or rect
 * returns an unchanged copy.
 */
internal fun updateCropRectByDrag(
    cropRect: RectF,
    handle: CropDragHandle,
    dragAmount: Offset,
    viewportSize: IntSize,
    minCropSize: Float,
    imageBounds: RectF,
    snapThreshold: Float
): RectF {
    val viewportWidth = viewportSize.width.toFloat()
    val viewportHeight = viewportSize.height.toFloat()
    if (viewportWidth <= 0f || viewportHeight <= 0f || cropRect.isEmpty) return RectF(cropRect)

    var left = cropRect.left
    var top = cropRect.top
    var right = cropRect.right
    var bottom = cropRect.bottom
    // Caps the minimum size at the shorter viewport side, so the minimum never demands more room
    // than the viewport has.
    val minSize = min(minCropSize, min(viewportWidth, viewportHeight))

    when (handle) {
        CropDragHandle.Center -> {
            // Limits the move to the free space on each side; with left at 20 and right at 1000 in
            // a 1080-wide viewport, deltaX stays within -20..80.
            val deltaX = dragAmount.x.coerceIn(-left, viewportWidth - right)
            val deltaY = dragAmount.y.coerceIn(-top, viewportHeight - bottom)
            return snapMovedCropRectToImageBounds(
                rect = RectF(left + deltaX, top + deltaY, right + deltaX, bottom + deltaY),
                imageBounds = imageBounds,
                viewportSize = viewportSize,
                threshold = snapThreshold
            )
        }
        CropDragHandle.TopLeft -> {
            left = (left + dragAmount.x).coerceIn(0f, right - minSize)
            top = (top + dragAmount.y).coerceIn(0f, bottom - minSize)
        }
        CropDragHandle.TopRight -> {
            right = (right + dragAmount.x).coerceIn(left + minSize, viewportWidth)
            top = (top + dragAmount.y).coerceIn(0f, bottom - minSize)
        }
        CropDragHandle.BottomRight -> {
            right = (right + dragAmount.x).coerceIn(left + minSize, viewportWidth)
            bottom = (bottom + dragAmount.y).coerceIn(top + minSize, viewportHeight)
        }
        CropDragHandle.BottomLeft -> {
            left = (left + dragAmount.x).coerceIn(0f, right - minSize)
            bottom = (bottom + dragAmount.y).coerceIn(top + minSize, viewportHeight)
        }
        CropDragHandle.Top -> top = (top + dragAmount.y).coerceIn(0f, bottom - minSize)
        CropDragHandle.Right -> right = (right + dragAmount.x).coerceIn(left + minSize, viewportWidth)
        CropDragHandle.Bottom -> bottom = (bottom + dragAmount.y).coerceIn(top + minSize, viewportHeight)
        CropDragHandle.Left -> left = (left + dragAmount.x).coerceIn(0f, right - minSize)
    }

    return snapResizedCropRectToImageBounds(
        rect = RectF(left, top, right, bottom),
        handle = handle,
        imageBounds = imageBounds,
        viewportSize = viewportSize,
        minSize = minSize,
        threshold = snapThreshold
    )
}

/**
 * If an edge is within threshold of the matching image edge, the whole rect shifts to align with
 * it. Left is checked before right and top before bottom, so only one snap applies per axis. The
 * shift is clamped to the viewport, which can leave the rect short of the image edge. The size
 * never changes: with threshold 18, left 105 and image left 100, the rect moves 5 px left.
 */
private fun snapMovedCropRectToImageBounds(
    rect: RectF,
    imageBounds: RectF,
    viewportSize: IntSize,
    threshold: Float
): RectF {
    if (imageBounds.isEmpty) return rect

    var deltaX = 0f
    var deltaY = 0f

    when {
        abs(rect.left - imageBounds.left) <= threshold -> deltaX = imageBounds.left - rect.left
        abs(rect.right - imageBounds.right) <= threshold -> deltaX = imageBounds.right - rect.right
    }

    when {
        abs(rect.top - imageBounds.top) <= threshold -> deltaY = imageBounds.top - rect.top
        abs(rect.bottom - imageBounds.bottom) <= threshold -> deltaY = imageBounds.bottom - rect.bottom
    }

    deltaX = deltaX.coerceIn(-rect.left, viewportSize.width - rect.right)
    deltaY = deltaY.coerceIn(-rect.top, viewportSize.height - rect.bottom)

    return RectF(
        rect.left + deltaX,
        rect.top + deltaY,
        rect.right + deltaX,
        rect.bottom + deltaY
    )
}

/**
 * Only edges that the handle moves may snap, so dragging Top never pulls the left edge. A snapped
 * edge is clamped to the viewport and kept minSize from its opposite edge; right and bottom are
 * checked against left and top after those may have snapped. Example: with BottomRight, right at
 * 995 and image right at 1000 within threshold 18, right becomes 1000 if the viewport is at least
 * that wide.
 */
private fun snapResizedCropRectToImageBounds(
    rect: RectF,
    handle: CropDragHandle,
    imageBounds: RectF,
    viewportSize: IntSize,
    minSize: Float,
    threshold: Float
): RectF {
    if (imageBounds.isEmpty) return rect

    var left = rect.left
    var top = rect.top
    var right = rect.right
    var bottom = rect.bottom

    if (handle.canMoveLeft() && abs(left - imageBounds.left) <= threshold) {
        left = imageBounds.left.coerceIn(0f, right - minSize)
    }
    if (handle.canMoveRight() && abs(right - imageBounds.right) <= threshold) {
        right = imageBounds.right.coerceIn(left + minSize, viewportSize.width.toFloat())
    }
    if (handle.canMoveTop() && abs(top - imageBounds.top) <= threshold) {
        top = imageBounds.top.coerceIn(0f, bottom - minSize)
    }
    if (handle.canMoveBottom() && abs(bottom - imageBounds.bottom) <= threshold) {
        bottom = imageBounds.bottom.coerceIn(minSize + top, viewportSize.height.toFloat())
    }

    return RectF(left, top, right, bottom)
}

/**
 * These four predicates map each handle to the edges it drags. Center matches none of them, and it
 * returns before resize snapping anyway.
 */
private fun CropDragHandle.canMoveLeft(): Boolean =
    this == CropDragHandle.TopLeft ||
        this == CropDragHandle.BottomLeft ||
        this == CropDragHandle.Left

private fun CropDragHandle.canMoveRight(): Boolean =
    this == CropDragHandle.TopRight ||
        this == CropDragHandle.BottomRight ||
        this == CropDragHandle.Right

private fun CropDragHandle.canMoveTop(): Boolean =
    this == CropDragHandle.TopLeft ||
        this == CropDragHandle.TopRight ||
        this == CropDragHandle.Top

private fun CropDragHandle.canMoveBottom(): Boolean =
    this == CropDragHandle.BottomLeft ||
        this == CropDragHandle.BottomRight ||
        this == CropDragHandle.Bottom

/**
 * The layout is a 64dp white panel holding the control for the current mode, a divider, then a
 * 72dp row of mode tabs. The Crop tab appears only when ratio options exist; with a fixed config
 * ratio only Rotate and Scale are offered.
 */
@Composable
private fun CropControls(
    mode: CropMode,
    editorState: CropEditorState,
    aspectRatios: List<CropAspectRatioOption>,
    selectedAspectRatioIndex: Int,
    onModeSelected: (CropMode) -> Unit,
    onAspectRatioSelected: (Int) -> Unit,
    onEditorStateChange: (CropEditorState) -> Unit
) {
    val backgroundColor = Color(0xFF20242F)
    val accentColor = Color(0xFFFF6300)
    val inactiveColor = Color(0xFFB3BECE)
    // Recomputed only when the options list changes, since the list is the remember key.
    val availableModes = remember(aspectRatios) {
        if (aspectRatios.isEmpty()) {
            listOf(CropMode.Rotate, CropMode.Scale)
        } else {
            listOf(CropMode.Crop, CropMode.Rotate, CropMode.Scale)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp)
                )
                .padding(horizontal = 18.dp),
            contentAlignment = Alignment.TopStart
        ) {
            when (mode) {
                CropMode.Crop -> CropRatioPanel(
                    options = aspectRatios,
                    selectedIndex = selectedAspectRatioIndex,
                    color1 = accentColor,
                    color2 = Color(0xFF20242F),
                    onSelect = onAspectRatioSelected
                )
                CropMode.Rotate -> RotatePanel(
                    state = editorState,
                    activeColor = accentColor,
                    inactiveColor = inactiveColor,
                    onStateChange = onEditorStateChange
                )
                CropMode.Scale -> ScalePanel(
                    state = editorState,
                    color = accentColor,
                    tickColor = inactiveColor,
                    onStateChange = onEditorStateChange
                )
            }
        }

        // Thin divider between the active panel and the mode tabs
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(Color(0x33000000))
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(backgroundColor),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            availableModes.forEach { item ->
                CropModeStateItem(
                    modifier = Modifier.weight(1f),
                    mode = item,
                    label = stringResource(item.labelRes),
                    selected = mode == item,
                    color1 = accentColor,
                    color2 = inactiveColor,
                    onClick = { onModeSelected(item) }
                )
            }
        }
    }
}

/**
 * Each tab takes the width it is given through its modifier weight. Only the selected tab shows
 * its text label; the others show just the icon in the inactive tint.
 */
@Composable
private fun CropModeStateItem(
    modifier: Modifier = Modifier,
    mode: CropMode,
    label: String,
    selected: Boolean,
    color1: Color,
    color2: Color,
    onClick: () -> Unit
) {
    val iconTint = if (selected) color1 else color2
    Box(
        modifier = modifier
            .height(72.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CropModeIcon(
                mode = mode,
                tint = iconTint,
                modifier = Modifier.size(30.dp)
            )
            if (selected) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = label,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The icon and its accessibility description both come from the mode's resource ids.
 */
@Composable
internal fun CropModeIcon(
    mode: CropMode,
    tint: Color,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(id = mode.iconRes),
        contentDescription = stringResource(mode.labelRes),
        modifier = modifier,
        tint = tint
    )
}

/**
 * Draws one equally weighted chip per option, and a selectedIndex of -1 highlights none. Options
 * that use the source ratio get a localized label instead of their own. Each click lambda is
 * remembered per callback and index, so chips receive a stable callback across recompositions.
 */
@Composable
private fun CropRatioPanel(
    options: List<CropAspectRatioOption>,
    selectedIndex: Int,
    color1: Color,
    color2: Color,
    onSelect: (Int) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        options.forEachIndexed { index, option ->
            val label = if (option.useSourceRatio) {
                stringResource(R.string.crop_original_ratio)
            } else {
                option.label
            }
            val onClick = remember(onSelect, index) { { onSelect(index) } }
            CropAspectRatioItem(
                modifier = Modifier.weight(1f),
                text = label,
                selected = index == selectedIndex,
                activeColor = color1,
                inactiveColor = color2,
                onClick = onClick
            )
        }
    }
}

/**
 * The label shows scale as a percentage, for example 1.25 as "125%". Each pixel of horizontal drag
 * changes scale by 0.006, so a 100 px drag to the right adds 0.6, and the result is clamped to
 * 0.2..6.
 */
@Composable
private fun ScalePanel(
    state: CropEditorState,
    color: Color,
    tickColor: Color,
    onStateChange: (CropEditorState) -> Unit
) {
    HorizontalWheel(
        modifier = Modifier.fillMaxSize(),
        label = "${(state.scale * 100).roundToInt()}%",
        textColor = color,
        // The wheel's ticks always use this fixed dark color.
        tickColor = Color(0xFF20242F),
        onDrag = { delta ->
            onStateChange(state.copy(scale = (state.scale + delta * 0.006f).coerceIn(0.2f, 6f)))
        }
    )
}

/**
 * A 50dp clickable box that centers its content; label is passed as the click label for
 * accessibility and is not drawn.
 */
@Composable
internal fun CropRoundIconButton(
    label: String,
    color: Color,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .size(50.dp)
            .clickable(
                onClickLabel = label,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Reports raw horizontal drag deltas in pixels, and consumes each change so parent gesture
 * handlers do not also receive it. pointerInput(Unit) never restarts, so the latestOnDrag holder
 * is what routes each delta to the newest onDrag and the state it captured. The tick graphic is
 * static and does not move with the drag.
 */
@Composable
internal fun HorizontalWheel(
    modifier: Modifier,
    label: String,
    textColor: Color,
    tickColor: Color,
    onDrag: (Float) -> Unit
) {
    val latestOnDrag by rememberUpdatedState(onDrag)
    Box(
        modifier = modifier.pointerInput(Unit) {
            detectDragGestures { change, dragAmount ->
                change.consume()
                latestOnDrag(dragAmount.x)
            }
        },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            modifier = Modifier.align(Alignment.TopCenter),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .align(Alignment.BottomCenter)
        ) {
            // Draws 31 ticks at indices -15..15 with spacing width/30, so the outermost ticks land
            // on the edges. Alpha falls from 0.8 at the center to 0.25 at the ends. The center
            // tick gets width 0 and is covered by the indicator line drawn after the loop.
            val center = size.width / 2f
            val y = size.height * 0.56f
            val spacing = size.width / 30f
            for (index in -15..15) {
                val x = center + index * spacing
                val distance = abs(index) / 15f
                drawLine(
                    color = tickColor.copy(alpha = (1f - distance) * 0.55f + 0.25f),
                    start = Offset(x, y - 8.dp.toPx()),
                    end = Offset(x, y + 8.dp.toPx()),
                    strokeWidth = if (index == 0) 0f else 2.dp.toPx(),
                    cap = StrokeCap.Square
                )
            }
            drawLine(
                color = textColor,
                start = Offset(center, y - 17.dp.toPx()),
                end = Offset(center, y + 17.dp.toPx()),
                strokeWidth = 4.dp.toPx(),
                cap = StrokeCap.Round
            )
        }
    }
}

/**
 * A full-screen centered message, used for the loading and load-failure states.
 */
@Composable
private fun CropMessage(message: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111)),
        contentAlignment = Alignment.Center
    ) {
        Text(message, color = Color.White, fontSize = 15.sp)
    }
}

/**
 * Decodes at full resolution with no sampling. A null stream or a null decode result both end in
 * error(), which throws IllegalStateException with a localized message; AppContent's runCatching
 * turns that into its failure state.
 */
private fun loadBitmap(context: Context, uri: Uri): Bitmap =
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        ?: error(getLocalizedString(context, R.string.crop_decode_failed))

// Largest rect of the given ratio (or the bitmap's own) that fits the viewport minus an 8% margin, centered.
private fun calculateCropRect(viewportSize: IntSize, bitmap: Bitmap, aspectRatio: Float?): RectF {
    if (viewportSize.width <= 0 || viewportSize.height <= 0) return RectF()
    // The margin is 8% of the shorter side on each side. For a 1080×1500 viewport the padding is
    // 86.4, leaving 907.2×1327.2. With ratio 1, 907.2 is not above 1327.2, so height shrinks to
    // 907.2, giving a square at left 86.4 and top 296.4.
    val padding = minOf(viewportSize.width, viewportSize.height) * 0.08f
    var width = max(1f, viewportSize.width - padding * 2f)
    var height = max(1f, viewportSize.height - padding * 2f)
    val ratio = aspectRatio ?: (bitmap.width.toFloat() / bitmap.height.toFloat())
    if (width / ratio > height) {
        width = height * ratio
    } else {
        height = width / ratio
    }
    val left = (viewportSize.width - width) / 2f
    val top = (viewportSize.height - height) / 2f
    return RectF(left, top, left + width, top + height)
}

/**
 * Gives the scale at which the whole bitmap fits the default crop area. For 4000×3000 in 1080×1500
 * the rect is 907.2×680.4, so the scale is 0.2268. It returns 1 for an empty viewport or bitmap.
 */
internal fun calculateImageBaseScale(bitmap: Bitmap, viewportSize: IntSize): Float {
    if (viewportSize.width <= 0 || viewportSize.height <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return 1f
    val cropRect = calculateCropRect(viewportSize, bitmap, bitmap.width.toFloat() / bitmap.height)
    return minOf(cropRect.width() / bitmap.width, cropRect.height() / bitmap.height)
}

/**
 * Maps the bitmap's full rectangle through the same matrix used for drawing, giving its on-screen
 * bounds; under rotation, mapRect yields the axis-aligned box around the rotated image. An empty
 * viewport returns an empty rect, which makes both snap helpers leave rects unchanged.
 */
internal fun calculateImageBounds(
    bitmap: Bitmap,
    editorState: CropEditorState,
    viewportSize: IntSize
): RectF {
    if (viewportSize.width <= 0 || viewportSize.height <= 0) return RectF()
    val imageRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
    // mapRect rewrites imageRect in place, which is why imageRect itself is returned after the
    // call.
    CropSession(
        bitmap = bitmap,
        outputUri = Uri.EMPTY,
        options = BaseUCropOptions(),
        editorState = editorState,
        viewportSize = viewportSize,
        cropRect = RectF()
    ).imageMatrix().mapRect(imageRect)
    return imageRect
}

/**
 * The first option whose resolved ratio differs from width/height by less than 0.02 wins, so list
 * order decides ties; for example 1.333 against 1.345 differs by 0.012 and matches. An empty rect
 * or an empty list gives -1.
 */
private fun findMatchingAspectRatioIndex(
    ratioOptions: List<CropAspectRatioOption>,
    cropRect: RectF,
    sourceAspectRatio: Float
): Int {
    if (cropRect.isEmpty || ratioOptions.isEmpty()) return -1

    val currentRatio = cropRect.width() / cropRect.height()
    ratioOptions.forEachIndexed { index, option ->
        val optionRatio = option.resolveRatio(sourceAspectRatio)
        if (abs(currentRatio - optionRatio) < 0.02f) return index
    }
    return -1
}

/**
 * Order matters: chips render in this order, and findMatchingAspectRatioIndex returns the first
 * match.
 */
private fun defaultCropAspectRatioOptions(): List<CropAspectRatioOption> {
    return listOf(
        CropAspectRatioOption("1:1", 1f, 1f),
        CropAspectRatioOption("3:4", 3f, 4f),
        CropAspectRatioOption("", 0f, 0f, true),
        CropAspectRatioOption("3:2", 3f, 2f),
        CropAspectRatioOption("16:9", 16f, 9f)
    )
}

/**
 * Only shrinks, using the tighter of the two limits: 2000×1000 with a 1000×1000 limit gives scale
 * 0.5 and a 1000×500 result. A non-positive limit or a scale ≥ 1 returns the same bitmap. The
 * filter flag enables bilinear filtering.
 */
private fun scaleToMaxSize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
    if (maxWidth <= 0 || maxHeight <= 0) return bitmap
    val scale = minOf(
        maxWidth.toFloat() / bitmap.width.toFloat(),
        maxHeight.toFloat() / bitmap.height.toFloat()
    )
    if (scale >= 1f) return bitmap
    val width = max(1, (bitmap.width * scale).roundToInt())
    val height = max(1, (bitmap.height * scale).roundToInt())
    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}

/**
 * Clamps rather than wraps: 400 becomes 360 and -370 becomes -360.
 */
internal fun normalizeRotation(value: Float): Float = value.coerceIn(-360f, 360f)

/**
 * Computes a weighted integer luminance from 0 to 255 and ignores alpha. Pure red scores 76 and is
 * not light, yellow scores 225 and pure white 255, and both of those count as light.
 */
private fun isLightColor(color: Int): Boolean {
    val r = AndroidColorUtils.red(color)
    val g = AndroidColorUtils.green(color)
    val b = AndroidColorUtils.blue(color)
    val luminance = (299 * r + 587 * g + 114 * b) / 1000
    return luminance > 180
}
