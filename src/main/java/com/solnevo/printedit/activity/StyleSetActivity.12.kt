package com.solnevo.printedit.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.StyleSetUiState
import com.solnevo.printedit.model.StyleSetViewModel

class StyleSetActivity : BaseComposeActivity<StyleSetViewModel>() {

    companion object {
        // Reads the current value of the collected UI state.
        private fun readStyleState(state: State<StyleSetUiState>): StyleSetUiState {
            return state.value
        }

    }


    // Rounded "complete" button shown at the bottom of the screen.
    @Composable
    private fun SubmitButton(
        modifier: Modifier,
        onClick: () -> Unit
    ) {
        // Padding is applied before height, so the 46dp is the button's own height. The Row
        // measures 106dp tall once the 60dp bottom gap is added.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 60.dp)
                .height(46.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Padding comes before background and clickable, so the 10dp start inset is neither
            // painted nor tappable. With the Row's 16dp start, the button starts 26dp in from the
            // edge.
            Box(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .fillMaxSize()
                    .background(
                        color = colorResource(R.color.color4),
                        shape = RoundedCornerShape(25.dp)
                    )
                    .clickable { onClick() },
                contentAlignment = Alignment.Center
            ) {
                // One line with an ellipsis keeps long translations from growing past the fixed
                // 46dp height.
                Text(
                    text = stringResource(R.string.complete),
                    color = Color.White,
                    fontSize = 19.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

}
