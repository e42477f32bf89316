/*
 * Suspends on a CoroutineScope but awaits nothing; focusRequester has to be attached to a
 * composable first, or requestFocus fails.
 */
package com.solnevo.printedit.activity

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// 显示搜索历史时请求焦点
private suspend fun CoroutineScope.requestSearchFocus(
    showSearchHistory: Boolean,
    focusRequester: FocusRequester
) {
    if (showSearchHistory) {
        focusRequester.requestFocus()
    }
}
