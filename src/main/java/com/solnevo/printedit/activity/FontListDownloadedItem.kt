/*
 * Emits a lazy list item header by passing the resolved downloaded string to FontHeader.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R

@Composable
fun LazyItemScope.FontListDownloadedItem() {
    FontHeader(stringResource(R.string.downloaded))
}
