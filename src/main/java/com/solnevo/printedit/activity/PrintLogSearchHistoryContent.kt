/*
 * Renders one tag per history entry, in list order, through the activity's PrintLogHistoryTag; an
 * empty list renders nothing.
 */
package com.solnevo.printedit.activity

import androidx.compose.runtime.Composable

private class PrintLogSearchHistoryContent(
    private val history: List<String>,
    private val activity: PrintLogActivity,
    private val isManage: Boolean,
    private val onHistoryClick: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        history.forEach { historyItem ->
            with(activity) {
                // Each tag's callback captures its own entry text.
                PrintLogHistoryTag(historyItem, isManage) {
                    onHistoryClick(historyItem)
                }
            }
        }
    }
}
