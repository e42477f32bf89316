/*
 * Emits one HistoryTag per history entry in list order, calling it with the activity as receiver
 * so its member composable resolves.
 */
package com.solnevo.printedit.activity

import androidx.compose.runtime.Composable

internal class SearchHistoryItems(
    private val history: List<String>,
    private val activity: SearchTemplateActivity,
    private val isManage: Boolean,
    private val onItemClick: (String) -> Unit
) {
    @Composable
    fun Content() {
        // An empty list emits nothing; duplicate strings give duplicate tags.
        history.forEach { item ->
            with(activity) {
                HistoryTag(
                    text = item,
                    selected = isManage,
                    onClick = { onItemClick(item) }
                )
            }
        }
    }
}
