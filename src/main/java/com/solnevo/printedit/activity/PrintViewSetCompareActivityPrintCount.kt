// PrintCountSettings from another version of PrintViewSetCompareActivity (needs PrintViewSetData.totalCount/
// excelPrintCount/actualPrintCount/currentPageCount and composables this version lacks): kept out of the build.
package com.solnevo.printedit.activity

    /**
     * Builds the print-count card in one of three layouts. In multiple-data mode it shows three
     * rows: the total with a spinner, the Excel label count and the actual number of prints. In
     * multi-page preview it shows a single row that opens the count dialog. Otherwise it shows a
     * single row with an inline PrintCount editor.
     */
    @Composable
    private fun PrintCountSettings(
        data: PrintViewSetData,
        dataMultiple: Boolean,
        isPreviewMultiPage: Boolean,
        isExcelContent: Boolean,
        hasData: Boolean,
    ) {
        SettingsCard {
            when {
                // Multiple-data mode takes precedence over multi-page preview. Only the last
                // branch lets the page count be edited inline.
                dataMultiple -> {
                    // The title row is always disabled here. Only the spinner inside it reacts,
                    // and only when hasData is true.
                    SettingRow(
                        title = stringResource(R.string.total_print_labels) + " : " + data.totalCount,
                        modifier = Modifier.fillMaxSize(),
                        enabled = false,
                    ) {
                        // The spinner first writes excelPrintCount into data and then calls
                        // viewModel.dataSetChanged, so the view model is notified after the new
                        // count is already in place.
                        PuQuSpinner(
                            value = data.excelPrintCount,
                            onValueChange = {
                                data.excelPrintCount = it
                                viewModel.dataSetChanged()
                            },
                            enabled = hasData,
                        )
                    }
                    HorizontalDivider()
                    SettingRow(
                        title = stringResource(R.string.number_of_labels_printed),
                        modifier = Modifier.fillMaxSize(),
                        enabled = isExcelContent,
                        onClick = { openExcelDetail() },
                    ) {
                        // The count is shown as active only when Excel mode is on and rows exist.
                        // Outside Excel mode the row is also not clickable.
                        ExcelCountValue(data, isExcelContent && hasData)
                    }
                    HorizontalDivider()
                    SettingRow(
                        title = stringResource(R.string.actual_number_of_prints),
                        modifier = Modifier.fillMaxSize(),
                        enabled = false,
                    ) {
                        // actualPrintCount is shown as plain text in a disabled row, so it cannot
                        // be edited here.
                        Text(
                            text = data.actualPrintCount,
                            color = colorResource(com.solnevo.base.R.color.text3),
                            fontSize = 15.sp,
                        )
                    }
                }
                // A tap opens the count dialog through viewModel.showPrintCountDialog. The row
                // only displays data.currentPageCount.
                isPreviewMultiPage -> SettingRow(
                    title = stringResource(R.string.printing_quantity),
                    onClick = { viewModel.showPrintCountDialog() },
                    modifier = Modifier.fillMaxSize(),
                ) {
                    PrintCountValue(data.currentPageCount)
                }
                else -> {
                    SettingRow(
                        title = stringResource(R.string.printing_quantity),
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // isPreviewMultiPage is always false on this branch, because the branch
                        // above catches true. Manual page-count edits go to
                        // viewModel.recalculateWysiwygPageCount.
                        PrintCount(
                            data = data,
                            isPreviewMultiPage = isPreviewMultiPage,
                            onManualPageCountChanged = viewModel::recalculateWysiwygPageCount,
                        )
                    }
                }
            }
        }
    }

