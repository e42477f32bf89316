/*
 * Draws a step-by-step guide overlay: a dimmed full-screen mask with a rounded hole over the
 * target, plus a bubble that holds the step's text, a step counter and a confirm action.
 * GuideContent reads the target's position, size and corner radius from GuideState and passes them
 * to SpotlightMask and GuideLayout. GuideLayout picks the arrow side from the step's alignment and
 * leaves the bubble's placement to GuideLayoutMeasurePolicy. GuideBubble records its own root
 * position, and createBubblePath uses that position at draw time to aim the arrow at the target
 * centre.
 */
package com.solnevo.base.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
internal fun GuideContent(
  guideState: GuideState,
  onNext: () -> Unit,
  onDismiss: () -> Unit
) {
  // Nothing is composed when there is no current step or when show is false; both checks must pass
  // before anything is drawn.
  val currentStep = guideState.currentStep ?: return
  if (!guideState.show) return
  // The full-size clickable with an empty handler takes every tap outside the bubble, so the
  // screen underneath gets no clicks while the guide is shown.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .clickable {},
    contentAlignment = Alignment.TopStart
  ) {
    // 1. 燈光蒙版
    SpotlightMask(
      guideState.targetPosition, guideState.targetSize, guideState.targetCornerRadius, onDismiss
    )

    // 2. 引導對話框
    GuideLayout(
      currentStep, guideState, guideState.targetPosition, guideState.targetSize
    ) { arrowPosition, targetCenter ->
      GuideBubble(
        arrowPosition = arrowPosition,
        targetCenter = targetCenter,
        step = currentStep,
        state = guideState,
        onNext = onNext
      )
    }
  }
}

/**
 * 蒙版
 */
@Composable
private fun SpotlightMask(
  targetPosition: Offset,
  targetSize: IntSize,
  targetCornerRadius: Dp,
  onDismiss: () -> Unit
) {
  val density = LocalDensity.current
  // The corner radius is converted outside remember so that it becomes a key, and a density change
  // rebuilds the draw lambda.
  val cornerPx = with(density) { targetCornerRadius.toPx() }

  // 使用 remember 快取 DrawScope 繪製邏輯
  val drawLogic: DrawScope.() -> Unit =
    remember(targetPosition, targetSize, cornerPx) {
      {
        val spotlightRect =
          Rect(targetPosition, Size(targetSize.width.toFloat(), targetSize.height.toFloat()))
        // The mask is painted first so that the Clear blend on the next call has pixels to erase.
        drawRect(color = Color.Black.copy(alpha = 0.6f)) // 繪製半透明蒙版
        drawRoundRect(
          color = Color.Transparent,
          topLeft = spotlightRect.topLeft,
          size = spotlightRect.size,
          cornerRadius = CornerRadius(cornerPx),
          blendMode = BlendMode.Clear
        ) // 挖掉高亮區域
      }
    }

  // The alpha below 1 makes the canvas draw into its own offscreen layer, so BlendMode.Clear
  // erases only the mask inside that layer and the screen content shows through the hole.
  Canvas(
    Modifier
      .fillMaxSize()
      .graphicsLayer(alpha = 0.99f),
    onDraw = drawLogic
  ) // necessary for PorterDuff
}

/**
 * 佈局
 */
@Composable
private fun GuideLayout(
  step: GuideStep,
  state: GuideState,
  targetPosition: Offset,
  targetSize: IntSize,
  bubble: @Composable (ArrowPosition, Offset) -> Unit
) {
  // 1. 依對齊方式判定箭頭方向
  val arrowDir = when (step.alignment) {
    // Each alignment family puts the arrow on the opposite edge of the bubble; for example,
    // TOP_START yields an arrow on the bottom edge.
    GuideAlignment.TOP_CENTER, GuideAlignment.TOP_START, GuideAlignment.TOP_END -> ArrowPosition.BOTTOM
    GuideAlignment.BOTTOM_CENTER, GuideAlignment.BOTTOM_START, GuideAlignment.BOTTOM_END -> ArrowPosition.TOP
    GuideAlignment.START_TOP, GuideAlignment.START_CENTER, GuideAlignment.START_BOTTOM -> ArrowPosition.RIGHT
    GuideAlignment.END_TOP, GuideAlignment.END_CENTER, GuideAlignment.END_BOTTOM -> ArrowPosition.LEFT
  }

  // The half sizes use integer division before they are added to the float position, so a target
  // 101 px wide at x = 20 gives a centre x of 70.
  val absoluteTargetCenter = Offset(
    targetPosition.x + targetSize.width / 2,
    targetPosition.y + targetSize.height / 2
  )

  // 2. 獲取系統列邊距
  val systemBarPaddings = WindowInsets.systemBars.asPaddingValues()
  // The system bar insets are passed to the measure policy in Dp, and they are remember keys, so a
  // change in the bars recreates the policy.
  val safeTopPadding = systemBarPaddings.calculateTopPadding()
  val safeBottomPadding = systemBarPaddings.calculateBottomPadding()

  // 3. 依 step、目標位置與尺寸、系統列邊距與 state 快取 MeasurePolicy
  val measurePolicy = remember(
    step, targetPosition, targetSize, safeTopPadding, safeBottomPadding, state
  ) {
    // A new policy is built whenever the step, the target geometry, the insets or the state
    // instance changes; otherwise the cached one is reused.
    GuideLayoutMeasurePolicy(
      step,
      targetPosition,
      targetSize,
      safeTopPadding,
      safeBottomPadding,
      state
    )
  }

  // The Layout has a single child, the bubble, which receives the arrow side and the target
  // centre; where it goes is decided by the measure policy.
  Layout(
    content = { bubble(arrowDir, absoluteTargetCenter) },
    measurePolicy = measurePolicy
  )
}

/**
 * 提示框
 */
@Composable
private fun GuideBubble(
  arrowPosition: ArrowPosition,
  targetCenter: Offset,
  step: GuideStep,
  state: GuideState,
  onNext: () -> Unit
) {
  // --- 樣式常數 (可根據需求抽離到設定檔) ---
  val bgColor = MaterialTheme.colorScheme.primary
  // These arrow sizes serve twice, as padding on the arrow side and as the inset of the body in
  // createBubblePath, so the two must stay in step.
  val arrowWidth = 12.dp
  val arrowHeight = 8.dp
  val cornerRadius = 5.dp
  val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)

  // --- 狀態管理 ---
  var currentBubbleOffset by remember { mutableStateOf(Offset.Zero) }

  // The root position saved here is what createBubblePath subtracts from targetCenter. It holds
  // Offset.Zero until the first positioning callback runs.
  Box(
    modifier = Modifier
      .onGloballyPositioned { currentBubbleOffset = it.positionInRoot() }
      .clickable { onNext() }, // 點擊氣泡任意處執行
    contentAlignment = Alignment.TopStart
  ) {
    // 1. 繪製氣泡背景
    Canvas(
      modifier = Modifier.matchParentSize(),
      onDraw = remember(
        arrowPosition,
        targetCenter,
        state,
        bgColor
      ) {
        {
          // The draw lambda reads currentBubbleOffset when it draws, so a move of the bubble
          // triggers a redraw even though the offset is not a remember key.
          drawPath(
            path = createBubblePath(
              arrowPosition = arrowPosition,
              targetCenter = targetCenter,
              arrowWidth = arrowWidth.toPx(),
              arrowHeight = arrowHeight.toPx(),
              cornerRadius = cornerRadius.toPx(),
              bubbleAbsoluteOffset = currentBubbleOffset,
              guideState = state
            ),
            color = bgColor
          )
        }
      }
    )

    // 2. 文字與按鈕
    val bubbleMeasurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult =
      remember(step, onNext) {
        { constraints ->
          // 1. 測量文字
          val textPlaceable = subcompose("text") {
            // The text is subcomposed and measured first because its width sets the footer's
            // width.
            textPlaceable(step)
          }.first().measure(constraints)

          // 2. 測量按鈕
          val nextButtonPlaceable = subcompose("box") {
            boxPlaceable(this, textPlaceable.width, onNext, step)
          }.first().measure(constraints)

          val totalWidth = textPlaceable.width
          // The height is text, then a 12 dp gap, then the footer. At density 2.75 the gap rounds
          // to 33 px, and the same value must be used for the footer's y on the placement line.
          val totalHeight = textPlaceable.height + 12.dp.toPx().roundToInt() + nextButtonPlaceable.height

          layout(totalWidth, totalHeight) {
            textPlaceable.placeRelative(0, 0)
            nextButtonPlaceable.placeRelative(0, textPlaceable.height+12.dp.toPx().roundToInt())
          }
        }
      }

    // The outer padding reserves the arrow's depth on its side only; the content padding applies
    // inside it, so the text sits clear of both the arrow and the rounded edge.
    SubcomposeLayout(
      modifier = Modifier
        .padding(
          start = if (arrowPosition == ArrowPosition.LEFT) arrowWidth else 0.dp,
          top = if (arrowPosition == ArrowPosition.TOP) arrowHeight else 0.dp,
          end = if (arrowPosition == ArrowPosition.RIGHT) arrowWidth else 0.dp,
          bottom = if (arrowPosition == ArrowPosition.BOTTOM) arrowHeight else 0.dp
        )
        .padding(contentPadding),
      measurePolicy = bubbleMeasurePolicy
    )
  }
}

// 這裡的 Path 計算依賴於 DrawScope (繪製時)
private fun DrawScope.createBubblePath(
  arrowPosition: ArrowPosition,
  targetCenter: Offset,
  bubbleAbsoluteOffset: Offset,
  arrowWidth: Float,
  arrowHeight: Float,
  cornerRadius: Float,
  guideState: GuideState
): Path = Path().apply {
  // 1. 計算氣泡矩形區域 (Body)
  val leftOffset = if (arrowPosition == ArrowPosition.LEFT) arrowWidth else 0f
  // The body is inset by the arrow's depth on the arrow side. With a 200×100 canvas and a BOTTOM
  // arrow 8 px high, the body spans y 0 to 92 and the tip lands at y 100.
  val topOffset = if (arrowPosition == ArrowPosition.TOP) arrowHeight else 0f
  val rightEdge = size.width - (if (arrowPosition == ArrowPosition.RIGHT) arrowWidth else 0f)
  val bottomEdge = size.height - (if (arrowPosition == ArrowPosition.BOTTOM) arrowHeight else 0f)

  addRoundRect(
    RoundRect(
      left = leftOffset,
      top = topOffset,
      right = rightEdge,
      bottom = bottomEdge,
      cornerRadius = CornerRadius(cornerRadius)
    )
  )

  // 2. 繪製箭頭路徑
  // 使用 guideState 指定的偏移量
  val offsetPx = guideState.arrowOffset.toPx()

  // Each branch builds a triangle whose base lies on the body edge and whose tip reaches the
  // canvas edge. Its position along that edge follows the target centre plus
  // guideState.arrowOffset.
  when (arrowPosition) {
    ArrowPosition.LEFT -> {
      // 計算箭頭 Y 軸位置：目標中心 Y - 氣泡絕對 Y + 偏移量
      var relativeY = (targetCenter.y - bubbleAbsoluteOffset.y) + offsetPx

      // 安全限制 (Clamp)：確保箭頭不會超出圓角範圍
      val minY = topOffset + cornerRadius
      // coerceIn needs minY ≤ maxY, so the body must be at least twice the corner radius plus
      // arrowHeight tall. For example, target y 300, bubble y 250 and offset 0 give 50, which
      // stays inside 5..67 on an 80 px body.
      val maxY = bottomEdge - cornerRadius - arrowHeight
      relativeY = relativeY.coerceIn(minY, maxY)

      // 開始繪製三角形
      moveTo(leftOffset + 0f, relativeY)
      // The tip sits at x 0, halfway along the arrow's span, while the base points lie on the
      // body's left edge.
      lineTo(0f, relativeY + arrowHeight / 2)
      lineTo(leftOffset + 0f, relativeY + arrowHeight)
    }

    ArrowPosition.RIGHT -> {
      var relativeY = (targetCenter.y - bubbleAbsoluteOffset.y) + offsetPx
      val minY = topOffset + cornerRadius
      val maxY = bottomEdge - cornerRadius - arrowHeight
      relativeY = relativeY.coerceIn(minY, maxY)

      moveTo(rightEdge - 0f, relativeY)
      // The tip touches the canvas's right edge, which lies arrowWidth past the body.
      lineTo(size.width, relativeY + arrowHeight / 2)
      lineTo(rightEdge - 0f, relativeY + arrowHeight)
    }

    ArrowPosition.TOP -> {
      // 計算箭頭 X 軸位置：目標中心 X - 氣泡絕對 X + 偏移量
      var relativeX = (targetCenter.x - bubbleAbsoluteOffset.x) + offsetPx
      val minX = leftOffset + cornerRadius
      // The x range keeps the base clear of both rounded corners; the tip lies arrowWidth / 2 to
      // the right of relativeX.
      val maxX = rightEdge - cornerRadius - arrowWidth
      relativeX = relativeX.coerceIn(minX, maxX)

      moveTo(relativeX, topOffset + 0f)
      lineTo(relativeX + arrowWidth / 2, 0f)
      lineTo(relativeX + arrowWidth, topOffset + 0f)
    }

    ArrowPosition.BOTTOM -> {
      var relativeX = (targetCenter.x - bubbleAbsoluteOffset.x) + offsetPx
      val minX = leftOffset + cornerRadius
      val maxX = rightEdge - cornerRadius - arrowWidth
      relativeX = relativeX.coerceIn(minX, maxX)

      moveTo(relativeX, bottomEdge - 0f)
      lineTo(relativeX + arrowWidth / 2, size.height)
      lineTo(relativeX + arrowWidth, bottomEdge - 0f)
    }
  }
  // Closing ends the triangle subpath; the round rect added earlier is its own subpath, and both
  // are filled in the bubble colour.
  close()
}

// The bubble's text: the step's message in the bubble's content colour.
@Composable
private fun textPlaceable(step: GuideStep) {
  // step.text is used as a string resource id.
  Text(text = stringResource(step.text), color = MaterialTheme.colorScheme.onPrimary, fontSize = 14.sp)
}

// The bubble's footer, as wide as the text: the step counter and the confirm button that calls onNext.
@Composable
private fun boxPlaceable(density: Density, textWidth: Int, onNext: () -> Unit, step: GuideStep) {
  // The width in px taken from the text is converted back to dp with the measure scope's density,
  // so the footer matches the text exactly.
  Row(
    modifier = Modifier.width(with(density) { textWidth.toDp() }),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // This shows the step's position, for example "2/5".
    Text(text = "${step.currentStep}/${step.totalSteps}", color = MaterialTheme.colorScheme.onPrimary, fontSize = 12.sp)
    // The weighted spacer pushes the confirm text to the end of the row.
    Spacer(modifier = Modifier.weight(1f))
    // The confirm text has its own clickable, so a tap on it is taken here rather than by the
    // bubble's clickable, though both call onNext.
    Text(
      text = stringResource(step.confirm),
      color = MaterialTheme.colorScheme.onPrimary,
      fontSize = 14.sp,
      modifier = Modifier.clickable { onNext() }
    )
  }
}
