package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean

/**
 * Composeæ‰“å°è®°å½•é¡µé¢æ•°æ®ç±»
 */
data class PrintLogScreenState(
    val allStyles: List<SavePrintStyleBean> = emptyList(),
    val filteredStyles: List<SavePrintStyleBean> = emptyList(),
    val searchInput: String = "",
    val searchQuery: String = "",
    val searchHistory: List<String> = emptyList(),
    val isHistoryInManageMode: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,      // åˆå§‹/ç­›é€‰åŠ è½½ä¸­
    val isLoadingMore: Boolean = false,  // ä¸Šæ‹‰åŠ è½½æ›´å¤šä¸­
    val isLastPage: Boolean = false      // æ˜¯å¦å·²åŠ è½½å®Œæ‰€æœ‰æ•°æ®ï¼ˆç”¨äºåˆ¤æ–­åŠ è½½æ›´å¤šï¼‰
)
