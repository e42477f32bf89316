/*
 * Looks up a scanned code for the current print user and feeds the resulting product flow into
 * ScanResultCollector, which either adds the product or opens the editor.
 */
package com.alsafen.print.model

import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication

internal suspend fun ProductPrintSetViewModel.scanCode(code: String) {
    PQNetWork.apiService.getProductByCodeInfo(
        mutableMapOf(
            "userId" to PrintApplication.getPrintUserId().toString(),
            "code" to code
        )
    ).collect(
        ScanResultCollector(
            viewModel = this,
            code = code
        )
    )
}
