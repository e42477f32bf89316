package com.solnevo.base.crop

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

// Crop editor: keeps the crop state, reports the current crop session and lays out
// the crop canvas and the bottom controls.
@Composable
internal fun CropEditor(
    bitmap: Bitmap,
    config: BaseUCropConfig,
    onSessionChanged: (CropSession) -> Unit
) {
    // Keyed on the bitmap and the fixed ratio, so loading a new image or ratio starts again from a
    // fresh editor state.
    val initialEditorState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(
            CropEditorState()
        )
    }
    // Width over height. A 4000x3000 bitmap gives 1.333. A bitmap with zero height gives Infinity
    // or NaN.
    val imageAspectRatio = remember(bitmap) {
        bitmap.width.toFloat() / bitmap.height.toFloat()
    }
    // A fixed ratio from the config leaves no ratio options, so the user cannot pick another one.
    val availableAspectRatiosState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(
            if (config.aspectRatio == null) {
                defaultCropAspectRatioOptions()
            } else {
                emptyList()
            }
        )
    }
    // With no fixed ratio, the crop starts at the image's own proportions.
    val selectedAspectRatioState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(config.aspectRatio ?: imageAspectRatio)
    }
    // With a fixed ratio the editor opens in Scale mode. Without one it opens in Crop mode.
    val cropModeState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(
            if (config.aspectRatio == null) {
                CropMode.Crop
            } else {
                CropMode.Scale
            }
        )
    }
    // Not keyed, because the viewport size depends on layout and not on the image.
    val viewportSizeState = remember {
        mutableStateOf(IntSize.Zero)
    }
    val cropRectState = remember(bitmap, config.aspectRatio) {
        mutableStateOf(RectF())
    }
    val cropRectValue = cropRectState.readCropRect()
    val editorState = initialEditorState.readEditorState()
    val availableAspectRatios = availableAspectRatiosState.readAspectRatioOptions()
    // The gesture handler runs inside a pointerInput block whose keys leave out the crop rect and
    // the editor state. These holders let that handler read the latest values without restarting
    // the gesture.
    val currentCropRect = rememberUpdatedState(
        newValue = cropRectValue
    )
    val currentEditorState = rememberUpdatedState(
        newValue = editorState
    )
    // Derives the highlighted option from the current crop rect, so a crop dragged to a matching
    // shape selects that option again.
    val selectedAspectRatioIndex = remember(
        availableAspectRatios,
        cropRectValue,
        imageAspectRatio
    ) {
        findMatchingAspectRatioIndex(
            options = availableAspectRatios,
            cropRectValue = cropRectValue,
            imageAspectRatio = imageAspectRatio
        )
    }

    // Recomputes the crop rect whenever the viewport is measured or resized, or the ratio changes.
    // Before the first layout the viewport is IntSize.Zero, so the first result is based on a zero
    // size.
    LaunchedEffect(
        viewportSizeState.readViewportSize(),
        bitmap,
        selectedAspectRatioState.readSelectedAspectRatio()
    ) {
        cropRectState.writeCropRect(
            cropRect = calculateCropRect(
                viewportSize = viewportSizeState.readViewportSize(),
                bitmap = bitmap,
                aspectRatio = selectedAspectRatioState.readSelectedAspectRatio()
            )
        )
    }

    // Reports a new session after any change to the image, the config, the editor state, the
    // viewport or the crop rect. The viewport check below keeps a session from going out before
    // layout has given a real size.
    LaunchedEffect(
        bitmap,
        config,
        initialEditorState.readEditorState(),
        viewportSizeState.readViewportSize(),
        cropRectState.readCropRect()
    ) {
        val viewportSize = viewportSizeState.readViewportSize()

        if (viewportSize.width > 0 && viewportSize.height > 0) {
            onSessionChanged(
                CropSession(
                    bitmap = bitmap,
                    outputUri = config.outputUri,
                    options = config.options,
                    editorState = initialEditorState.readEditorState(),
                    viewportSize = viewportSizeState.readViewportSize(),
                    cropRect = cropRectState.readCropRect()
                )
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111))
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .onSizeChanged { viewportSizeState.writeViewportSize(size = it) }
                .pointerInput(
                    bitmap,
                    cropModeState.readCropMode(),
                    config.allowRotateGesture,
                    config.options.freeStyleCropEnabled,
                    viewportSizeState.readViewportSize()
                ) {
                    awaitEachGesture {
                        cropGestureHandler(
                            config = config,
                            bitmap = bitmap,
                            currentCropRect = currentCropRect,
                            currentEditorState = currentEditorState,
                            cropModeState = cropModeState,
                            initialEditorState = initialEditorState,
                            viewportSizeState = viewportSizeState,
                            cropRectState = cropRectState
                        )
                    }
                }
        ) {
            CropCanvas(
                bitmap = bitmap,
                editorState = initialEditorState.readEditorState(),
                cropRect = cropRectState.readCropRect(),
                allowFreeCrop = config.options.freeStyleCropEnabled,
                modifier = Modifier.fillMaxSize()
            )
        }

        // When the bottom controls are hidden, the mode and the ratio can only change through the
        // initial config.
        if (config.options.showBottomControls) {
            CropControls(
                mode = cropModeState.readCropMode(),
                editorState = initialEditorState.readEditorState(),
                availableAspectRatios = availableAspectRatiosState.readAspectRatioOptions(),
                selectedAspectRatioIndex = selectedAspectRatioIndex,
                onModeSelected = { cropModeState.writeCropMode(mode = it) },
                onAspectRatioSelected = { index ->
                    aspectRatioSelected(
                        selectedAspectRatioIndex = selectedAspectRatioIndex,
                        imageAspectRatio = imageAspectRatio,
                        availableAspectRatiosState = availableAspectRatiosState,
                        selectedAspectRatioState = selectedAspectRatioState,
                        index = index
                    )
                },
                onEditorStateChanged = { newValue ->
                    initialEditorState.writeEditorState(
                        editorState = newValue
                    )
                }
            )
        }
    }
}

/**
 * Largest difference allowed for a crop rect's ratio to count as one of the options. For example,
 * 1.34 matches 4:3 (1.333).
 */
private const val ASPECT_RATIO_MATCH_EPSILON = 0.02f

private const val MIN_IMAGE_SCALE = 0.2f

private const val MAX_IMAGE_SCALE = 6f

private const val MIN_ROTATION = -360f

private const val MAX_ROTATION = 360f

private const val SNAP_THRESHOLD_DP = 6
