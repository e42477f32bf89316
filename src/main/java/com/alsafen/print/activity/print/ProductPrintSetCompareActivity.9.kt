package com.alsafen.print.activity.print

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.alsafen.print.model.ProductPrintSetIntent
import com.alsafen.print.model.ProductPrintSetSideEffect
import com.alsafen.print.model.ProductPrintSetViewModel
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.print.view.printDirectionIcon
import com.solnevo.printedit.R

class ProductPrintSetCompareActivity :
    BaseComposeActivity<ProductPrintSetViewModel>() {

    /**
     * lazy builds the ViewModel on first access, and getViewModel returns that same instance every
     * time.
     */
    private val productPrintSetViewModel by lazy { viewModelFactory.createViewModel<ProductPrintSetViewModel>() }

    @Composable
    override fun getViewModel(): ProductPrintSetViewModel {
        return productPrintSetViewModel
    }

    @Composable
    override fun InitView() {
        // The toast and loading overlays are drawn from the ViewModel's shared state holders.
        viewModel.ToastState.Draw()
        viewModel.LoadingState.Draw()
    }

    @Composable
    override fun MainView(paddingValues: PaddingValues) {
        val uiState by viewModel.uiState.collectAsState()
        val context = LocalContext.current
        // This text is resolved here because it is passed to the permission controller for the
        // denied case.
        val cameraPermissionMessage = context.resources.getString(
            R.string.need_camera_permission_to_enable_camera
        )
        var initialized by rememberSaveable { mutableStateOf(false) }
        var selectedProductIndex by rememberSaveable {
            mutableStateOf<Int?>(null)
        }
        var dialogState by rememberSaveable {
            mutableStateOf<PrintPageDialog?>(null)
        }
        var dialogQuantity by rememberSaveable { mutableIntStateOf(1) }
        val permissionController = rememberRemotePrinterPermission(
            resultReporter = viewModel.ToastState,
            noPermissionMessage = cameraPermissionMessage
        )
        val scanLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                result.data?.extras
                    ?.takeIf {
                        // -1 is Activity.RESULT_OK. A cancelled scan, a result without extras, or
                        // one without the result string sends nothing.
                        result.resultCode == -1
                    }
                    ?.getString(KeyConstants.STR_OUT_RESULT)
                    ?.let {
                        // trySend is used because this callback cannot suspend. If the channel
                        // cannot take the intent right away, the scanned code is not delivered.
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.HandleScanCode(it)
                        )
                    }
            }
        )

        // The flag is kept by rememberSaveable, so Initialize is sent once per screen and is not
        // sent again when the activity is recreated. A launch without extras initializes from an
        // empty Bundle.
        LaunchedEffect(Unit) {
            if (!initialized) {
                initialized = true
                viewModel.intent.send(
                    ProductPrintSetIntent.Initialize(
                        intent.extras ?: android.os.Bundle()
                    )
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(colorResource(id = R.color.bg2))
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                StyleInfoRow(
                    styleName = uiState.styleName,
                    printerDirection = uiState.printerDirection
                )
                // The quantity dialog starts from the current product's nums. If there is no
                // current product or nums is not an integer, it starts at 1.
                ProductActionCard(
                    onTemplate = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.NavigateTemplate
                        )
                    },
                    onQuantity = {
                        dialogQuantity =
                            uiState.currentProduct?.nums?.toIntOrNull() ?: 1
                        dialogState = PrintPageDialog.Quantity
                    },
                    onScan = {
                        permissionController.request {
                            // The scanner launch is inside the permission request callback.
                            // Without camera permission it does not open, and the message above is
                            // reported through ToastState.
                            scanLauncher.launch(
                                Intent(
                                    this@ProductPrintSetCompareActivity,
                                    SecondScanActivity::class.java
                                ).putExtra(BizConstants.MODEL, 4)
                            )
                        }
                    },
                    onAddProduct = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.NavigateAddProduct
                        )
                    }
                )
                // Increase and decrease both send UpdateProductNumWithOldPrinter. Only the
                // argument passed differs between them.
                ProductListSection(
                    products = uiState.products,
                    selectedIndex = uiState.selectedProductIndex,
                    onSelect = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.SelectProduct(it)
                        )
                    },
                    onIncreaseUpdate = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.UpdateProductNumWithOldPrinter(it)
                        )
                    },
                    onDecreaseUpdate = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.UpdateProductNumWithOldPrinter(it)
                        )
                    },
                    onSave = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.SaveProduct(it)
                        )
                    },
                    onDelete = { dialogState = PrintPageDialog.DeleteProduct(it) },
                    onQuantityChange = { index, quantity ->
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.SetProductQuantity(
                                index = index,
                                quantity = quantity
                            )
                        )
                    }
                )
                BottomActionBar(
                    onEditPrinter = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.OpenPrinterSetting
                        )
                    },
                    onPrint = { dialogState = PrintPageDialog.ClearProducts }
                )
            }
        }

        // Only one dialog shows at a time. Every confirm sends its intent and then clears
        // dialogState, closing the dialog.
        dialogState?.let { state ->
            val dismiss = { dialogState = null }
            when (state) {
                // When nothing is selected, the quantity is applied to the product at index 0.
                PrintPageDialog.Quantity -> QuantityDialog(
                    quantity = dialogQuantity,
                    onDismiss = dismiss,
                    onConfirm = { quantity ->
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.SetProductQuantity(
                                selectedProductIndex ?: 0,
                                quantity
                            )
                        )
                        dismiss()
                    }
                )

                // Printing is confirmed first. The style name and direction are read from uiState
                // when confirm is tapped, not when the dialog opened.
                PrintPageDialog.ClearProducts -> ConfirmationDialog(
                    title = stringResource(R.string.tips),
                    message = stringResource(R.string.confirm_to_print),
                    confirm = stringResource(R.string.yes),
                    onDismiss = dismiss,
                    onConfirm = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.Print(
                                uiState.styleName,
                                uiState.printerDirection
                            )
                        )
                        dismiss()
                    }
                )

                is PrintPageDialog.DeleteProduct -> ConfirmationDialog(
                    title = stringResource(R.string.tips),
                    message = stringResource(R.string.sure_delete_this_product),
                    confirm = stringResource(R.string.delete),
                    onDismiss = dismiss,
                    onConfirm = {
                        viewModel.intent.trySend(
                            ProductPrintSetIntent.DeleteProduct(state.index)
                        )
                        dismiss()
                    }
                )
            }
        }

        // This mirrors the ViewModel's selection into saveable local state. The quantity dialog's
        // confirm reads the local copy, not uiState.
        LaunchedEffect(uiState.selectedProductIndex) {
            selectedProductIndex = uiState.selectedProductIndex
        }

        // Navigation side effects are collected only while this composable is active. The effect
        // restarts if the eventFlow instance changes.
        LaunchedEffect(viewModel.eventFlow) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is ProductPrintSetSideEffect.OpenTemplate ->
                        RoutingHelper.TEMP_SET_EXT
                            .withSecondProductList(event.styleName)
                            .withProductBeanList(event.printWords)
                            .navigation(this@ProductPrintSetCompareActivity)

                    is ProductPrintSetSideEffect.OpenAddProduct ->
                        RoutingHelper.STYLE_SET_TASK
                            .forActivity(ProductPrintType.PRODUCT_PRINT_TYPE)
                            .withSkipPrintWithData(event.styleName)
                            .withProductBeanList(event.printWords)
                            .withPrinterProfile(event.profile)
                            .navigation(this@ProductPrintSetCompareActivity)

                    is ProductPrintSetSideEffect.OpenPrinterSetting ->
                        RoutingHelper.STYLE_SET_TASK
                            .forActivity(ProductPrintType.PRODUCT_PRINT_TYPE)
                            .withPrinterProfile(event.profile)
                            .withConfigPrinter()
                            .withAutoPrint()
                            .withProductBeanList(event.printWords)
                            .navigation(this@ProductPrintSetCompareActivity)

                    // Finish closes this screen.
                    ProductPrintSetSideEffect.Finish ->
                        finish()
                }
            }
        }
    }
    /**
     * DeleteProduct carries the index of the row to delete, so the confirmation removes exactly
     * the row that was tapped.
     */
    private sealed class PrintPageDialog {
        data object Quantity : PrintPageDialog()

        data object ClearProducts : PrintPageDialog()

        data class DeleteProduct(
            val index: Int
        ) : PrintPageDialog()
    }

    @Composable
    private fun StyleInfoRow(
        styleName: String,
        printerDirection: Int
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the style name the remaining width, so the print direction group
            // keeps its space. Long names stay on one line and end in an ellipsis.
            Text(
                modifier = Modifier.weight(1f),
                text = styleName,
                color = colorResource(id = R.color.text1),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.print_direction),
                    color = colorResource(id = R.color.text2),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    imageVector = printDirectionIcon(printerDirection),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = colorResource(id = R.color.text2)
                )
            }
        }
    }
}
