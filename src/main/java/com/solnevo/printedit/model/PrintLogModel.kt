/*
 * Backs a print-record screen that pages through the saved print log, searches it by template name
 * and keeps a short search history. Paged data builds up in internalList, and publishList copies
 * it into the screen state as allStyles plus a name-filtered filteredStyles. A non-blank
 * searchQuery switches to search mode: executeSearch loads the whole log at once, marks it as the
 * last page and leaves internalList alone. The isDataLoading flag keeps loads, refreshes, deletes
 * and clears from overlapping, and each of them resets it in a finally block.
 */
package com.solnevo.printedit.model

import android.app.Application
import androidx.databinding.ObservableInt
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.MVUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.PrintViewSetCompareActivity
import com.solnevo.printedit.activity.TicketPrintEditCompareActivity
import com.solnevo.printedit.db.TemplateRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PrintLogModel(app: Application) : BaseComposeModel(app) {

    private companion object {
        const val KEY_PRINT_LOG_SEARCH_HISTORY = "print_log_search_history"
        /**
         * Minimum time a pull-to-refresh indicator stays visible, in milliseconds.
         */
        const val MIN_REFRESH_DURATION_MS = 350L
    }

    /** 状态栏高度（activity_print_log 布局的顶部留白） */
    @JvmField
    val statusBarHeight = ObservableInt()

    /**
     * Single source of UI state; every change goes through update/copy, so fields not named in a
     * copy keep their previous value.
     */
    private val _screenState = MutableStateFlow(PrintLogScreenState())
    val screenState = _screenState.asStateFlow()

    /**
     * Index of the next page to request; it advances only when a page comes back non-empty.
     */
    private var currentPage = 0
    private var isDataLoading = false
    /**
     * Accumulated paged results, which are never filtered in place; publishList derives both
     * exposed lists from a snapshot of it.
     */
    private val internalList = mutableListOf<SavePrintStyleBean>()

    override fun initModel() {
        setTitleBar(R.string.print_record)
        setEndTitleItem(
            listOf(
                MenuData(
                    iconRes = R.drawable.icon_print_log_clear_zq,
                    action = ::onClearLogClicked,
                )
            )
        )
        // History is loaded before the first fetch so the search panel has its entries from the
        // start.
        loadSearchHistory()
        refreshList(isInitial = true)
    }

    fun onBackClicked() = finishActivity()

    fun onSearchInputChanged(value: String) = _screenState.update { it.copy(searchInput = value) }

    /**
     * The default takes the current text field value; a keyword that is blank after trimming is
     * treated like clearing the search.
     */
    fun onSearchClicked(keyword: String = _screenState.value.searchInput) {
        val filterKey = keyword.trim()
        if (filterKey.isBlank()) {
            onSearchInputCleared()
            return
        }
        saveSearchHistory(filterKey)
        executeSearch(filterKey)
    }

    /**
     * Leaving search mode resets isLastPage and republishes internalList, so the paged list that
     * was kept intact during the search reappears and load-more works again.
     */
    fun onSearchInputCleared() {
        _screenState.update {
            it.copy(
                searchInput = "",
                searchQuery = "",
                isLastPage = false,
            )
        }
        publishList()
    }

    /**
     * In manage mode a tap deletes the entry, otherwise it reruns that search and moves it to the
     * front of the history.
     */
    fun onSearchHistoryClicked(item: String) {
        if (_screenState.value.isHistoryInManageMode) deleteSearchHistoryItem(item)
        else onSearchClicked(item)
    }

    fun onSearchHistoryManage() = _screenState.update {
        it.copy(isHistoryInManageMode = !it.isHistoryInManageMode)
    }

    fun hideSearchHistory() = _screenState.update { it.copy(isHistoryInManageMode = false) }

    fun deleteSearchHistoryItem(item: String) {
        val currentList = _screenState.value.searchHistory.toMutableList()
        currentList.remove(item)
        MVUtils.putSet(KEY_PRINT_LOG_SEARCH_HISTORY, currentList.toSet())
        _screenState.update {
            it.copy(
                searchHistory = currentList,
                isHistoryInManageMode = currentList.isNotEmpty() && it.isHistoryInManageMode,
            )
        }
    }

    fun clearAllSearchHistory() {
        MVUtils.removeKey(KEY_PRINT_LOG_SEARCH_HISTORY)
        _screenState.update {
            it.copy(
                searchHistory = emptyList(),
                isHistoryInManageMode = false,
            )
        }
    }

    fun onRefresh() {
        // Refreshing while a query is active reloads the full log for that query instead of
        // restarting paging.
        if (_screenState.value.searchQuery.isNotBlank()) {
            executeSearch(_screenState.value.searchQuery, isRefreshing = true)
        } else {
            refreshList(isInitial = false)
        }
    }

    fun loadMoreItems() {
        val currentState = _screenState.value
        // Paging is stopped during a load, after an empty page, and in search mode, where the full
        // log is already shown.
        if (isDataLoading || currentState.isLastPage || currentState.searchQuery.isNotBlank()) return

        _screenState.update { it.copy(isLoadingMore = true) }
        launchDataLoad(false) {
            isDataLoading = true
            try {
                fetchData(isRefresh = false)
            } finally {
                isDataLoading = false
                _screenState.update {
                    it.copy(
                        isRefreshing = false,
                        isLoading = false,
                        isLoadingMore = false,
                    )
                }
            }
        }
    }

    fun onItemClicked(style: SavePrintStyleBean) {
        navigateTo(TicketPrintEditCompareActivity::class.java, hashMapOf("ticketStyle" to style))
    }

    fun onPrintClicked(style: SavePrintStyleBean) {
        navigateTo(PrintViewSetCompareActivity::class.java, hashMapOf("ticketStyle" to style))
    }

    fun onClearLogClicked() {
        // Clearing is refused during a load, and so is deleting below, because a running fetch
        // adds pages to internalList.
        if (isDataLoading) { showToast(com.solnevo.base.R.string.please_wait); return }
        showTipDialog(
            title = R.string.clear_print_log,
            message = R.string.is_del_all_print_log,
            positiveButtonText = R.string.clear_all,
            positiveAction = {
                dismissTipDialog()
                clearLogs()
            },
            negativeButtonText = R.string.cancel
        )
    }

    fun onDeleteItemClicked(style: SavePrintStyleBean) {
        if (isDataLoading) { showToast(com.solnevo.base.R.string.please_wait); return }
        showTipDialog(
            title = R.string.tips,
            message = R.string.is_del_print_log,
            positiveButtonText = R.string.confirm,
            positiveAction = {
                dismissTipDialog()
                deleteItem(style)
            },
            negativeButtonText = R.string.cancel
        )
    }

    private fun refreshList(isInitial: Boolean) {
        // Returns early during any load, so repeated refresh requests collapse into the one
        // already running.
        if (isDataLoading) return
        currentPage = 0
        _screenState.update {
            it.copy(
                isRefreshing = !isInitial,
                isLoading = isInitial && internalList.isEmpty(),
                isLoadingMore = false,
                isLastPage = false,
            )
        }

        launchDataLoad(false) {
            isDataLoading = true
            try {
                fetchData(isRefresh = true)
            } finally {
                // Runs before the flags are reset, so even an instant load keeps the refresh
                // indicator visible for MIN_REFRESH_DURATION_MS.
                ensureRefreshIndicatorMinDuration()
                isDataLoading = false
                _screenState.update {
                    it.copy(
                        isRefreshing = false,
                        isLoading = false,
                        isLoadingMore = false,
                    )
                }
            }
        }
    }

    private fun clearLogs() {
        launchDataLoad {
            isDataLoading = true
            try {
                TemplateRepository.clearPrintLog()
                internalList.clear()
                // The page counter and isLastPage are reset as well, so paging starts again from
                // page 0 after a clear.
                currentPage = 0
                _screenState.update {
                    it.copy(
                        allStyles = emptyList(),
                        filteredStyles = emptyList(),
                        isRefreshing = false,
                        isLoading = false,
                        isLoadingMore = false,
                        isLastPage = false,
                    )
                }
            } finally {
                isDataLoading = false
            }
        }
    }

    private fun deleteItem(style: SavePrintStyleBean) {
        launchDataLoad {
            isDataLoading = true
            try {
                TemplateRepository.deleteStyle(style)
                // Rows are matched on id, templateName and printDate together, so entries sharing
                // an id but printed at different times are kept. Outside a search, the toast shows
                // only if the in-memory list actually changed.
                val matches: (SavePrintStyleBean) -> Boolean = {
                    it.id == style.id && it.templateName == style.templateName && it.printDate == style.printDate
                }
                val removed = internalList.removeAll(matches)
                // In search mode the displayed lists come from the full log rather than
                // internalList, so the match is removed from them directly.
                if (_screenState.value.searchQuery.isNotBlank()) {
                    _screenState.update {
                        it.copy(
                            allStyles = it.allStyles.filterNot(matches),
                            filteredStyles = it.filteredStyles.filterNot(matches),
                        )
                    }
                    showToast(R.string.deleted_success)
                } else if (removed) {
                    publishList()
                    showToast(R.string.deleted_success)
                }
            } finally {
                isDataLoading = false
            }
        }
    }

    private suspend fun fetchData(isRefresh: Boolean) {
        // A refresh always requests page 0; load-more requests currentPage, which reflects how
        // many non-empty pages have arrived.
        val pageToLoad = if (isRefresh) 0 else currentPage
        val resultList = TemplateRepository.loadPrintLogPage(pageToLoad)

        // internalList is cleared only after the repository call returns, so the old rows stay in
        // place while page 0 loads.
        if (isRefresh) internalList.clear()

        if (resultList.isNotEmpty()) {
            internalList.addAll(resultList)
            currentPage++
        }

        // An empty page is taken as the end of the data; for example, if pages 0 and 1 return rows
        // and page 2 returns none, currentPage stays 2 and isLastPage becomes true.
        _screenState.update { it.copy(isLastPage = resultList.isEmpty()) }
        publishList()
    }

    private fun publishList() {
        // With an empty query both lists are the same snapshot; otherwise filteredStyles keeps the
        // rows whose templateName contains the query, ignoring case.
        val queryToFilter = _screenState.value.searchQuery.trim()
        val snapshot = internalList.toList()
        val filteredSnapshot = if (queryToFilter.isEmpty()) {
            snapshot
        } else {
            snapshot.filter { it.templateName.contains(queryToFilter, ignoreCase = true) }
        }
        _screenState.update {
            it.copy(
                allStyles = snapshot,
                filteredStyles = filteredSnapshot
            )
        }
    }

    private fun executeSearch(query: String, isRefreshing: Boolean = false) {
        if (isDataLoading) return
        _screenState.update {
            it.copy(
                searchInput = query,
                searchQuery = query,
                isRefreshing = isRefreshing,
                isLoadingMore = false,
            )
        }
        launchDataLoad(false) {
            isDataLoading = true
            try {
                // Search fetches the whole log, not one page, and filters it in memory with the
                // same case-insensitive rule as publishList.
                val allData = TemplateRepository.getPrintLog()
                val filteredData = allData.filter {
                    it.templateName.contains(query, ignoreCase = true)
                }
                _screenState.update {
                    it.copy(
                        allStyles = allData,
                        filteredStyles = filteredData,
                        isRefreshing = false,
                        isLoading = false,
                        isLoadingMore = false,
                        isLastPage = true,
                    )
                }
            } finally {
                if (_screenState.value.isRefreshing) {
                    ensureRefreshIndicatorMinDuration()
                }
                isDataLoading = false
                _screenState.update {
                    it.copy(
                        isRefreshing = false,
                        isLoading = false,
                        isLoadingMore = false,
                    )
                }
            }
        }
    }

    // Keeps the refresh indicator visible for a minimum time.
    private suspend fun ensureRefreshIndicatorMinDuration() {
        delay(MIN_REFRESH_DURATION_MS)
    }

    private fun loadSearchHistory() {
        // The stored set is read back as a list and reversed before it is shown.
        val history = MVUtils.getStringSet(KEY_PRINT_LOG_SEARCH_HISTORY).toList().reversed()
        _screenState.update { it.copy(searchHistory = history) }
    }

    private fun saveSearchHistory(query: String) {
        if (query.isBlank()) return
        val currentList = _screenState.value.searchHistory.toMutableList()
        // Removing the query before inserting it moves a repeated search to the front instead of
        // adding a duplicate; for example, [a, b, c] plus b becomes [b, a, c].
        currentList.remove(query)
        currentList.add(0, query)
        // At most ten entries are kept; an eleventh search drops the oldest entry at the end of
        // the list.
        val newList = if (currentList.size > 10) currentList.take(10) else currentList
        MVUtils.putSet(KEY_PRINT_LOG_SEARCH_HISTORY, newList.toSet())
        _screenState.update { it.copy(searchHistory = newList) }
    }
}
