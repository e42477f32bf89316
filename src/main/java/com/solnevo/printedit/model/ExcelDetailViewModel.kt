/*
 * Holds an Excel-style table in memory and publishes one filtered, paged view of it through a
 * StateFlow for a Compose screen. initialize fills the table from a saved snapshot or an Excel
 * file. For the "product_data" source, it leaves the table empty and loadProviderPage appends
 * pages from ExcelDataProviderRegistry. Row 0 of allRows is the header row. Per-row quantities in
 * selectNums and checked rows in the state are both keyed by a row's position in allRows. Every
 * mutating call changes that backing data and then calls rebuildPage, which recomputes headers,
 * visible rows, page counts and selection flags.
 */
package com.solnevo.printedit.model

import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.data.MenuData
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.printedit.R
import com.solnevo.printedit.bean.PropertiesBean
import com.solnevo.printedit.util.ExcelDataProviderRegistry
import com.solnevo.printedit.util.ExcelDetailSnapshot
import com.solnevo.printedit.util.ExcelUtil
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ExcelDetailViewModel(application: Application) : BaseComposeModel(application) {
    /**
     * Rows per page, used both for display paging and as the size asked of the provider.
     */
    private val pageSize = 20
    /**
     * Index 0 is the header row and indices 1 and up are data rows; a row's sourceIndex is its
     * index here.
     */
    private val allRows = arrayListOf<ArrayList<String>>()
    /**
     * One quantity per data row: selectNums[i] belongs to allRows[i + 1], so adds and removals
     * must keep the two lists aligned.
     */
    private val selectNums = arrayListOf<Int>()
    /**
     * -1 means no selection; a usable value lies in 1 until allRows.size.
     */
    private var selectedSourceIndex = -1
    private var currentPage = 0
    private var dataFile: String? = null
    /**
     * Stops overlapping loads, and makes a repeated initialize return while the first load is
     * still running.
     */
    private var loadingProviderPage = false
    private var providerHasMore = true

    private val _state = MutableStateFlow(ExcelDetailUiState())
    val state: StateFlow<ExcelDetailUiState> = _state.asStateFlow()

    override fun initModel() {
        setTitleBar(com.solnevo.print.R.string.data_source)
    }

    fun initialize(intent: Intent, type: Int, showTools: Boolean) {
        // Non-empty headers mean the table was already loaded, so a repeated call keeps the
        // current data.
        if (_state.value.headers.isNotEmpty() || loadingProviderPage) return
        dataFile = intent.getStringExtra("dataFile")
        _state.update {
            it.copy(
                activityType = type,
                showTools = showTools
            )
        }
        // Set before launching so a second call made before the coroutine starts is already
        // rejected.
        loadingProviderPage = true
        viewModelScope.launch {
            showLoading(R.string.loading)
            val snapshot = try {
                withContext(Dispatchers.IO) {
                    // A snapshot key, when present, wins over dataFile.
                    val snapshotKey = intent.getStringExtra("excelSnapshot")
                    if (snapshotKey != null) {
                        return@withContext ExcelDetailSnapshot.read(
                            app,
                            snapshotKey
                        )
                    }
                    // The provider source starts empty; its rows are fetched later by
                    // loadProviderPage.
                    if (dataFile == "product_data") {
                        return@withContext ExcelDetailSnapshot()
                    }
                    // A relative name is resolved inside the app's "/pqprint/excel/" directory; a
                    // missing dataFile or a null read result throws and is reported by the generic
                    // catch below.
                    val path = requireNotNull(dataFile).let {
                        if (File(it).isAbsolute) {
                            it
                        } else {
                            File(
                                SDCardUtil.isExistDir(
                                    "/pqprint/excel/",
                                    app
                                ),
                                it
                            ).absolutePath
                        }
                    }
                    ExcelDetailSnapshot(requireNotNull(ExcelUtil.readExcel(path)))
                }
            } catch (cause: CancellationException) {
                // Cancellation is rethrown so a cancelled load is not reported as unreadable data.
                throw cause
            } catch (_: Exception) {
                sendUiEvent(BaseEvent.ShowMessageRes(R.string.excel_did_not_read_the_data))
                return@launch
            } finally {
                // The finally block also runs on the early return from the catch, so the flag and
                // the loading dialog are always cleared.
                loadingProviderPage = false
                hideLoading()
            }
            allRows.clear()
            allRows.addAll(snapshot.rows)
            selectNums.clear()
            // Quantities are created for data rows only, taken from the snapshot, defaulting to 1
            // and clamped to 0..999; e.g. 5 rows including the header give 4 quantities.
            repeat((allRows.size - 1).coerceAtLeast(0)) { index ->
                selectNums.add((snapshot.selectNums.getOrNull(index) ?: 1).coerceIn(0, 999))
            }
            // Without a stored flag, more rows are assumed when the data count is a multiple of
            // pageSize: 40 rows gives true, 35 gives false, and 0 gives true.
            providerHasMore = snapshot.providerHasMore
                ?: ((allRows.size - 1).coerceAtLeast(0) % pageSize == 0)
            // Pads every row to the widest one, so each cell index exists in every row.
            normalizeRows()
            _state.update {
                it.copy(
                    checkedSourceIndices = snapshot.checkedSourceIndices
                        .filter { index -> 1 <= index && index < allRows.size }
                        .toSet()
                )
            }
            // An empty provider table fetches page 0 and passes along the snapshot's quantities
            // and checks.
            if (dataFile == "product_data" && allRows.size <= 1) {
                loadProviderPage(
                    0,
                    snapshot.selectNums,
                    snapshot.checkedSourceIndices.toSet()
                )
            } else {
                rebuildPage()
            }
        }
    }

    fun selectRow(visibleIndex: Int) {
        // The source index is stored so the selection survives paging and filtering.
        selectedSourceIndex = _state.value.rows.getOrNull(visibleIndex)?.sourceIndex ?: -1
        _state.update { it.copy(selectedVisibleIndex = visibleIndex) }
    }

    fun updateQuantity(visibleIndex: Int, value: String) {
        // Keeps only digits and at most three of them: "1a2b34" becomes 123, and "" becomes 0.
        val nums = value.filter { it.isDigit() }.take(3).toIntOrNull() ?: 0
        _state.value.rows.getOrNull(visibleIndex)?.sourceIndex?.let {
            selectNums[it - 1] = nums
            rebuildPage()
        }
    }

    fun toggleRowChecked(visibleIndex: Int) {
        val sourceIndex = _state.value.rows.getOrNull(visibleIndex)?.sourceIndex ?: return
        _state.update {
            val current = it.checkedSourceIndices
            it.copy(
                checkedSourceIndices = if (sourceIndex in current) {
                    current - sourceIndex
                } else {
                    current + sourceIndex
                }
            )
        }
        rebuildPage()
    }

    fun toggleAllRowsChecked() {
        // Only rows on the current page are toggled, matching allRowsSelected, which rebuildPage
        // computes per page.
        val visibleIndexes = _state.value.rows.map { it.sourceIndex }.toSet()
        _state.update {
            it.copy(
                checkedSourceIndices = if (it.allRowsSelected) {
                    it.checkedSourceIndices - visibleIndexes
                } else {
                    it.checkedSourceIndices + visibleIndexes
                }
            )
        }
        rebuildPage()
    }

    fun applyBatchQuantity(value: String) {
        val quantity = value.filter { it.isDigit() }.take(3).toIntOrNull() ?: 0
        // The batch quantity reaches only the rows visible on the current page.
        _state.value.rows.forEach { selectNums[it.sourceIndex - 1] = quantity }
        _state.update { it.copy(batchQuantity = quantity.toString()) }
        rebuildPage()
    }

    fun movePage(delta: Int) {
        val target = currentPage + delta
        when {
            target < 0 -> sendUiEvent(BaseEvent.ShowMessageRes(R.string.already_page_0))
            target >= _state.value.allPage -> sendUiEvent(BaseEvent.ShowMessageRes(R.string.the_last_page))
            else -> selectPage(target)
        }
    }

    fun selectPage(page: Int) {
        if (page < 0 || page >= _state.value.allPage) return
        // For the provider source, a page past the loaded rows is fetched instead of shown; e.g.
        // with 40 data rows, page 2 gives 40 >= 40 and triggers a load.
        if (dataFile == "product_data" && page * pageSize >= allRows.size - 1 && providerHasMore) {
            loadProviderPage(page)
            return
        }
        currentPage = page
        selectedSourceIndex = -1
        rebuildPage()
    }

    private fun loadProviderPage(
        page: Int,
        initialNums: List<Int>? = null,
        initialChecks: Set<Int> = emptySet()
    ) {
        // A call made during any load is dropped, not queued.
        if (loadingProviderPage) return
        loadingProviderPage = true
        viewModelScope.launch {
            showLoading(R.string.loading)
            try {
                val response = withContext(Dispatchers.IO) {
                    // An empty registry yields null, which is reported as unreadable data.
                    ExcelDataProviderRegistry.get()?.invoke(pageSize, page)
                }
                if (response == null) {
                    sendUiEvent(BaseEvent.ShowMessageRes(R.string.excel_did_not_read_the_data))
                    return@launch
                }
                // The response's first row is treated as a header; at most pageSize data rows are
                // taken after it.
                val pageRows = response.rows.drop(1).take(pageSize)
                // Only the first response supplies the header row.
                if (allRows.isEmpty()) {
                    allRows.add(ArrayList(response.rows.firstOrNull() ?: emptyList()))
                }
                allRows.addAll(pageRows.map { row -> ArrayList(row) })
                // initialNums is indexed from the start of this page, so it lines up with rows
                // only on page 0.
                repeat(pageRows.size) { index ->
                    selectNums.add((initialNums?.getOrNull(index) ?: 1).coerceIn(0, 999))
                }
                // Checks restored from the snapshot are applied only after page 0 has loaded, so
                // indices can be validated against real rows.
                if (page == 0) {
                    _state.update {
                        it.copy(
                            checkedSourceIndices = initialChecks
                                .filter { index -> 1 <= index && index < allRows.size }
                                .toSet()
                        )
                    }
                }
                // A short page ends provider paging.
                providerHasMore = pageRows.size == pageSize
                // An empty page keeps the current page, and beyond page 0 it reports the last
                // page.
                if (pageRows.isNotEmpty()) {
                    currentPage = page
                } else if (page > 0) {
                    sendUiEvent(BaseEvent.ShowMessageRes(R.string.the_last_page))
                }
                selectedSourceIndex = -1
                normalizeRows()
                rebuildPage()
            } catch (cause: CancellationException) {
                throw cause
            } catch (_: Exception) {
                sendUiEvent(BaseEvent.ShowMessageRes(R.string.excel_did_not_read_the_data))
            } finally {
                loadingProviderPage = false
                hideLoading()
            }
        }
    }

    fun hasMoreProviderRows() = providerHasMore

    fun showColumnSheet() {
        val headers = _state.value.headers
        if (headers.isEmpty()) return
        // Item ids are column indices; the choice is stored only and is used by the next
        // rebuildPage, such as the one run by search.
        showBottomSheet(
            menuItems = headers.mapIndexed { index, title ->
                MenuData(
                    id = index,
                    text = title
                )
            },
            onItemClick = { item ->
                _state.update {
                    it.copy(
                        selectedColumnIndex = item.id,
                        selectedColumnName = headers.getOrElse(item.id) { "" }
                    )
                }
            }
        )
    }

    fun setSearchText(value: String) {
        // No rebuild here; the query is applied when search or another rebuild runs.
        _state.update { it.copy(searchText = value) }
    }

    fun clearSearch() {
        currentPage = 0
        selectedSourceIndex = -1
        _state.update { it.copy(searchText = "") }
        rebuildPage()
    }

    fun search() {
        currentPage = 0
        selectedSourceIndex = -1
        rebuildPage()
    }

    fun onScanSearchResult(value: String?) {
        currentPage = 0
        selectedSourceIndex = -1
        // A null scan result clears the query.
        _state.update { it.copy(searchText = value.orEmpty()) }
        rebuildPage()
    }

    fun createNewRowFields(): ArrayList<PropertiesBean> {
        return ArrayList(
            _state.value.headers.map { title ->
                PropertiesBean(title, "")
            }
        )
    }

    fun createEditRowFields(): ArrayList<PropertiesBean>? {
        // Only a data row can be edited; the header row and a missing selection give null.
        val source = selectedSourceIndex.takeIf { it > 0 && it < allRows.size } ?: return null
        val row = allRows[source]
        return ArrayList(
            _state.value.headers.mapIndexed { index, title ->
                PropertiesBean(title, row.getOrElse(index) { "" })
            }
        )
    }

    fun selectedRowPos() = selectedSourceIndex.takeIf { it > 0 && it < allRows.size }

    /**
     * A position equal to allRows.size makes applyEditResult append.
     */
    fun newRowPos() = allRows.size

    fun deleteSelectedRow() {
        val source = selectedSourceIndex
        if (source <= 0 || source >= allRows.size) return
        viewModelScope.launch {
            showLoading(R.string.loading)
            withContext(Dispatchers.IO) {
                // The file is changed on the IO dispatcher before the in-memory lists are touched.
                ExcelUtil.editExcel(dataFile, source, emptyList(), 2)
            }
            allRows.removeAt(source)
            // Quantities sit one index lower than rows.
            selectNums.removeAt(source - 1)
            _state.update {
                // Checked indices after the deleted row shift down by one; deleting 3 from {2, 3,
                // 5} leaves {2, 4}.
                it.copy(
                    checkedSourceIndices = it.checkedSourceIndices
                        .filter { index -> index != source }
                        .map { index -> if (index > source) index - 1 else index }
                        .toSet()
                )
            }
            selectedSourceIndex = -1
            hideLoading()
            rebuildPage()
        }
    }

    fun applyEditResult(rowList: ArrayList<String>, rowPos: Int) {
        // Pads the edited row to the header width.
        normalizeRow(rowList)
        when {
            // A position at or past the end appends a row with quantity 1; positions 1 and up
            // replace a row; 0 or below changes no row.
            rowPos >= allRows.size -> {
                allRows.add(rowList)
                selectNums.add(1)
            }

            rowPos > 0 -> {
                allRows[rowPos] = rowList
            }
        }
        // Keeps the selection inside the table after an append.
        selectedSourceIndex = rowPos.coerceAtMost(allRows.lastIndex)
        rebuildPage()
    }

    /**
     * Returns a copy, so callers cannot change the stored quantities.
     */
    fun getSelectNums() = ArrayList(selectNums)

    /**
     * Copies each row as well as the outer list.
     */
    fun getExcelRows() = ArrayList(allRows.map { ArrayList(it) })

    fun getDataFile() = dataFile

    /**
     * Gives the selected row's zero-based data index, or 0 when nothing is selected.
     */
    fun resultPage() = if (selectedSourceIndex > 0) selectedSourceIndex - 1 else 0

    private fun normalizeRows() {
        val maxSize = allRows.maxOfOrNull { it.size } ?: 0
        allRows.forEach { row ->
            repeat(maxSize - row.size) { row.add("") }
        }
    }

    private fun normalizeRow(row: ArrayList<String>) {
        // Pads only up to the header count; a longer row is left as it is, since repeat with a
        // negative count does nothing.
        repeat(_state.value.headers.size - row.size) { row.add("") }
    }

    private fun rebuildPage() {
        // A missing or empty header row clears the view, reports that the data is empty, and
        // stops.
        val headers = allRows.firstOrNull()
            ?.takeIf { it.isNotEmpty() }
            ?: run {
                sendUiEvent(BaseEvent.ShowMessageRes(R.string.execl_data_cannot_be_empty))
                _state.update {
                    it.copy(
                        headers = emptyList(),
                        rows = emptyList(),
                        allPage = 0,
                        allRowsSelected = false
                    )
                }
                return
            }
        // Each data row keeps its allRows index, and a missing quantity shows as 0.
        val currentRows = allRows.drop(1).mapIndexed { index, cells ->
            ExcelVisibleRow(
                sourceIndex = index + 1,
                cells = cells,
                quantity = selectNums.getOrElse(index) { 0 }
            )
        }
        val query = _state.value.searchText
        // Keeps the search column within the header range.
        val column = _state.value.selectedColumnIndex.coerceIn(0, headers.lastIndex)
        val filteredRows = if (query.isBlank()) {
            currentRows
        } else {
            // Case-sensitive substring match on the chosen column only.
            currentRows.filter { row ->
                row.cells.getOrNull(column).orEmpty().contains(query)
            }
        }
        val pageCount = if (filteredRows.isEmpty()) {
            0
        } else {
            // Rounds up: 45 filtered rows give 2 + 1 = 3 pages.
            filteredRows.size / pageSize + if (filteredRows.size % pageSize > 0) 1 else 0
        }
        // An extra page lets the next provider page be requested while unfiltered.
        val totalPages = pageCount + if (dataFile == "product_data" && providerHasMore && query.isBlank()) {
            1
        } else {
            0
        }
        // Clamps the page into range; e.g. 40 provider rows with more available give 3 pages, so
        // currentPage may be 0 to 2.
        currentPage = currentPage.coerceIn(0, (totalPages - 1).coerceAtLeast(0))
        val visibleRows = filteredRows.drop(currentPage * pageSize).take(pageSize)
        // -1 when the selected row is not on this page.
        val selectedRowIndex = visibleRows.indexOfFirst { it.sourceIndex == selectedSourceIndex }
        _state.update {
            val allSelected = visibleRows.isNotEmpty() &&
                visibleRows.all { row -> row.sourceIndex in it.checkedSourceIndices }
            it.copy(
                headers = headers,
                rows = visibleRows,
                page = currentPage,
                allPage = totalPages,
                selectedColumnIndex = column,
                selectedColumnName = headers.getOrElse(column) { "" },
                allRowsSelected = allSelected,
                selectedVisibleIndex = selectedRowIndex
            )
        }
    }
}
