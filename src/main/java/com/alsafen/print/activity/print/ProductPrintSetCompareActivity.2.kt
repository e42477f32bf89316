package com.alsafen.print.activity.print

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.print.view.PrintPageSelector
import com.solnevo.printedit.R

public class ProductPrintSetCompareActivity : BaseComposeActivity<ProductPrintSetViewModel>() {
    @Composable
    override fun AppContent() {

        // Each new uiState emission recomposes this content.
        val uiState by viewModel.uiState.collectAsState()
        val scrollState = rememberScrollState()

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.b1))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The 66dp bottom padding keeps the last list item from sitting under the bottom
                // action bar, which overlays this column.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                        .padding(horizontal = 15.dp)
                        .padding(top = 6.dp, bottom = 66.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    StyleInfoRow(uiState.styleName, uiState.direction)


                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // A recycled bitmap can no longer be drawn, so it is treated like a
                        // missing one and the loading text is shown instead.
                        val displayBitmap =
                            previewBitmap?.takeIf { !it.isRecycled }

                        if (displayBitmap == null) {
                            Text(
                                text = stringResource(com.solnevo.base.R.string.loading),
                                color = colorResource(com.solnevo.base.R.color.text3),
                                fontSize = 13.sp,
                            )
                        } else {
                            // Keyed on the bitmap, so when a new preview replaces it or the image
                            // leaves composition, the previous bitmap is recycled. Nothing else
                            // may keep drawing it after that.
                            DisposableEffect(displayBitmap) {
                                // Captured locally so onDispose releases the bitmap this effect
                                // was started for, not whatever previewBitmap holds at disposal
                                // time.
                                val bitmap = displayBitmap

                                onDispose {
                                    // Skips bitmaps that were already released elsewhere.
                                    if (!bitmap.isRecycled) {
                                        bitmap.recycle()
                                    }
                                }
                            }

                            Image(
                                bitmap = displayBitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .clickable(onClick = ::onPreviewImageClick),
                                contentScale = ContentScale.FillBounds,
                                filterQuality = FilterQuality.High,
                            )
                        }
                    }

                    // 商品项目
                    val pageCount = uiState.products.size
                    // There is one page per product, so the selector only appears when there is
                    // more than one page to move between.
                    if (uiState.products.size > 1) {
                        PrintPageSelector(
                            currentPage = uiState.currentPage,
                            totalPages = pageCount,
                            onPrevious = { viewModel.changePageRelative(-1) },
                            onPickPage = { viewModel.showPageDialog() },
                            onNext = { viewModel.changePageRelative(1) }
                        )
                    }
                    // Quantity goes through a dialog instead of changing state directly.
                    ProductActionCard(
                        onTemplate = ::onTemplateClick,
                        onQuantity = {
                            setPrintPageDialog(
                                PrintPageDialog.Quantity
                            )
                        },
                        onScan = { openBarcodeScanner() },
                        onAddProduct = { openProductList() }
                    )

                    // 列表项目
                    if (uiState.products.isEmpty()) {
                        // An empty product list shows a placeholder card instead of the list
                        // section.
                        EmptyProductListCard()
                    } else {
                        ProductListSection(
                            products = uiState.products,
                            currentPage = uiState.currentPage,
                            onPageClick = { viewModel.setCurrentPage(it) },
                            onEdit = { viewModel.showProductEditor(it) },
                            onDelete = { index ->
                                setPrintPageDialog(
                                    PrintPageDialog.DeleteProduct(index)
                                )
                            },
                            onDecreaseQty = {
                                viewModel.editProductQty(it, -1)
                            },
                            onIncreaseQty = {
                                viewModel.editProductQty(
                                    it,
                                    1
                                )
                            },
                            onSpecChange = viewModel::onProductSpecChanged
                        )
                    }
                }
            }

            // A sibling of the column inside the Box, pinned to the bottom and drawn above the
            // scrolling content by zIndex.
            BottomActionBar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .zIndex(1f),
                onClear = {
                    setPrintPageDialog(
                        PrintPageDialog.ClearProducts
                    )
                },
                onSubmit = {
                    viewModel.onSubmitClicked()
                },
            )
        }
    }

}
