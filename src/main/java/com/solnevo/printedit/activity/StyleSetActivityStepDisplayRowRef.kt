/*
 * Draws one centred, single-line text cell that takes a weighted share of the width of the row it
 * sits in. The composer bookkeeping lets Compose skip the cell when its row scope has not changed.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.solnevo.printedit.R

/**
 * The captured string is the only content shown and is fixed per instance, so showing a different
 * value needs a new instance.
 */
internal class StyleSetActivityStepDisplayRowRef(
  private val `$value`: String,
) : Function3<RowScope, Composer, Int, Unit> {
  public override operator fun invoke(
    stepBox: RowScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    sourceInformation(`$composer`, "C932@33062L28,926@32783L521:StyleSetActivity.kt#qeo61q")
    var `$changed`: Int = `$changed`
    // When neither bit under mask 6 is set, the caller has not said whether stepBox changed, so
    // the composer is asked: 4 records a change, 2 records none.
    if ((`$changed` and 6) == 0) {
      `$changed` = `$changed` or (if ((`$composer`.changed(stepBox))) 4 else 2)
    }
    // Nothing changed and the composer allows skipping: keep the previous content
    if ((`$changed` and 19) == 18 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
      return
    }
    // Start and end are gated by the same check, so every started trace event gets its matching
    // end.
    if (isTraceInProgress()) {
      traceEventStart(-921775566, `$changed`, -1,
          "com.solnevo.printedit.activity.StyleSetActivity.StepDisplayRow.<anonymous>.<anonymous> (StyleSetActivity.kt:926)")
    }
    // weight(1f) exists only inside RowScope, hence with(stepBox); the cell then fills its share
    // and wrapContentHeight centres the text vertically within it.
    val modifier = with(stepBox) { Modifier.weight(1f) }.fillMaxSize(1f).wrapContentHeight(Alignment.Companion.CenterVertically, false)
    // maxLines 1 with Ellipsis cuts a long value short with an ellipsis instead of wrapping it
    // onto more lines.
    Text(
      text = `$value`,
      modifier = modifier,
      color = colorResource(R.color.text1, `$composer`, 0),
      fontSize = 15.sp,
      textAlign = TextAlign.Companion.Center,
      overflow = TextOverflow.Companion.Ellipsis,
      maxLines = 1,
      composer = `$composer`,
      changed = 3072,
      changed1 = 3120,
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
