/*
 * Builds a Compose home screen inside a fragment. The screen has a curved coloured header, a title
 * row with an optional RFID action, and a two-column staggered grid. The grid's first four
 * full-width rows hold the printer status, banner, frequent-menu and staggered sections, followed
 * by one cell for each entry in the view model's styles list. Everything is drawn from
 * HomeViewModel's screen state, and taps call back into the view model. Each resume reloads styles
 * and re-runs print initialisation, and CopyText base events end up on the clipboard with a toast.
 */
package com.alsafen.print.activity.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.alsafen.print.R
import com.alsafen.print.model.HomeEvent
import com.alsafen.print.model.HomeViewModel
import com.solnevo.base.base.BaseComposeFragment
import com.solnevo.base.base.BaseEvent
import com.solnevo.base.utils.ToastUtils
import com.solnevo.base.utils.getLocalizedString
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.bean.OftenMenuBean
import com.solnevo.base.R as BaseR
import com.solnevo.print.R as PrintR
import com.solnevo.printedit.R as PrintEditR

class HomeNewFragment : BaseComposeFragment<HomeViewModel>() {
    /**
     * The view model is scoped to this fragment by viewModels(), and the overriding getter hands
     * that same instance to the base class.
     */
    private val viewModelDelegate: HomeViewModel by viewModels()
    public override val viewModel: HomeViewModel
        get() = viewModelDelegate

    /**
     * Adds nothing beyond the base class's own initialisation.
     */
    override fun initData() {
        super.initData()

    }

    @Composable
    override fun AppContent(innerPadding: PaddingValues) {
        // Keeps both the State object and its delegated value. The State is passed to the item
        // builders so they read the current value themselves, while the value is read here for
        // deviceRfid and styles, so changes to either recompose this content.
        val screenState = viewModel.screenState.collectAsState()
        val state by screenState
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .background(color = colorResource(R.color.b1)),
            contentAlignment = Alignment.TopStart
        ) {
            TopBackground()

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Box(
                    modifier = Modifier.fillMaxWidth().height(43.dp)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.app_name),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // The RFID action only appears when deviceRfid is non-zero, so a state with
                    // deviceRfid 0 shows the title alone.
                    if(state.deviceRfid!=0) {
                        Text(
                            text = stringResource(PrintEditR.string.identify_rfid),
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .clickable {
                                    // The read itself happens in the view model; this label only
                                    // triggers it.
                                    viewModel.onReadRfid()
                                }
                                .padding(horizontal = 4.dp, vertical = 8.dp),
                            color = Color.White,
                            fontSize = 12.sp,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                Box(
                    modifier = Modifier
                ) {
                    LazyVerticalStaggeredGrid(
                        modifier = Modifier
                            .fillMaxSize(),
                        columns = StaggeredGridCells.Fixed(2),
                        contentPadding = PaddingValues(start = 6.dp, top = 20.dp, end = 6.dp, bottom = 20.dp),
                        verticalItemSpacing = 10.dp,
                    ) {
                        // Each fixed section spans both columns, so the four of them stack as
                        // full-width rows above the two-column style cells.
                        item(span = StaggeredGridItemSpan.FullLine) {
                            PrinterStatusItem(this@HomeNewFragment, screenState)(this)
                        }

                        item(span = StaggeredGridItemSpan.FullLine) {
                            BannerItem(this@HomeNewFragment, screenState)(this)
                        }

                        item(span = StaggeredGridItemSpan.FullLine) {
                            // Fully qualified so the call resolves to the package-level
                            // OftenMenuItem builder, not to the member composable of the same name
                            // declared further down in this class.
                            com.alsafen.print.activity.main.OftenMenuItem(this@HomeNewFragment, screenState)(this)
                        }

                        item(span = StaggeredGridItemSpan.FullLine) {
                            HomeStaggeredItem(this@HomeNewFragment, screenState)(this)
                        }

                        // Items are keyed by index, so a key follows a position in the list rather
                        // than a particular style. The cell builder receives the whole list plus
                        // the index and looks up its entry from those.
                        itemsIndexed(items = state.styles, key = { index, _ -> index }) { index, item ->
                            AppContentItemLambda(state.styles, screenState, this@HomeNewFragment)(this, index)
                        }
                    }
                    // Declared after the grid inside the same Box, so it is drawn on top of it.
                    // Content scrolling under the top 20dp fades from the primary colour to
                    // transparent.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(20.dp).background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    MaterialTheme.colorScheme.primary,
                                    Color.Transparent
                                )
                            )
                        )
                    )
                }

            }
        }
    }



    /**
     * The base class routes events here. Only CopyText gets extra handling, and every event still
     * goes through super first.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        super.handleBaseEvent(event)
        when (event) {
            is HomeEvent.CopyText -> {
                saveCopyText(event.text)
            }
        }
    }
    /**
     * Runs every time the fragment comes back to the foreground, so styles and print setup are
     * refreshed after returning from other screens, in that order.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadStyles()
        viewModel.initPrint()
    }


    /**
     * Opens the URL with whatever app handles ACTION_VIEW for it. Any exception, such as
     * ActivityNotFoundException when no app matches the scheme, is only printed, so the caller
     * gets no signal of failure.
     */
    fun startUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Composable
    private fun TopBackground() {
        val backgroundColor = colorResource(PrintR.color.color6)
        // The canvas is 100dp tall and clips nothing itself. The oval is sized so that only its
        // lower half falls inside this area.
        Canvas(modifier = Modifier.fillMaxWidth().height(100.dp)) {
            // An 800dp wide oval, centred horizontally, whose lower half forms the curved header
            val canvasWidth = 800.dp.toPx()
            val topRectHeight = size.height
            // The oval is shifted left by half the extra width. On a 400dp-wide screen, topLeftX
            // is -(800-400)/2 = -200dp and right is 200+400 = 600dp, giving 800dp of width centred
            // on the screen. Top -100 and bottom 100 give a 200dp height, whose lower 100dp is
            // visible.
            val topLeftX = -(canvasWidth - size.width) / 2
            val rect = Rect(
                left = topLeftX,
                top = -topRectHeight,
                right = -topLeftX + size.width * 1.0f,
                bottom = topRectHeight
            )
            drawOval(
                color = backgroundColor,
                topLeft = rect.topLeft,
                size = rect.size
            )
        }
    }

    @Composable
    internal fun PrinterStatusCard(modifier: Modifier, deviceName: String, deviceState: String, isConnected: Boolean, printType: Int, onBlueToothClick: () -> Unit, onDeviceSetClick: () -> Unit) {
        // A tap anywhere on the card triggers the Bluetooth callback. The content builder also
        // receives both callbacks, so the device-settings action is wired inside the content.
        Card(modifier = modifier
            .fillMaxWidth()
            .height(53.dp)
            .clickable {
                onBlueToothClick()
            },
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)) {
            printerContent(isConnected, printType, onDeviceSetClick, onBlueToothClick, deviceName, deviceState)(this)
        }
    }

    @Composable
    internal fun ConnectButton(name: String, onClick: () -> Unit) {
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.size(width = 76.dp, height = 26.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(BaseR.color.b1),
                contentColor = colorResource(BaseR.color.text1)
            ),
            border = BorderStroke(1.dp, colorResource(BaseR.color.line3)),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The label is drawn by a separate builder inside the button's row scope. The zero
            // content padding lets the label use the full 76 by 26dp.
            ConnectButtonTextLambda(name)(this)
        }
    }

    @Composable
    internal fun OftenMenuGrid(list: List<OftenMenuBean>, modifier: Modifier) {
        // Wraps the frequent-menu grid in the same white, 15dp-rounded card style as the printer
        // status card. The grid content is built by a separate builder that is given the fragment.
        Card(modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)) {
            OftenMenuGridContent(list, this@HomeNewFragment)(this)
        }
    }

    @Composable
    internal fun OftenMenuItem(bean: OftenMenuBean,onClick: () -> Unit) {
        val context = LocalContext.current
        // Looks up a drawable named after bean.ico with "_1" appended, so an ico of "x" resolves
        // "x_1" in this package. getIdentifier returns 0 when no such drawable exists.
        val ico = context.resources.getIdentifier("${bean.ico}_1", "drawable", context.packageName)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(81.dp)
                .padding(horizontal = 5.dp)
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = if(ico==0) R.mipmap.app_logo else ico),
                contentDescription = bean.name,
                modifier = Modifier.size(32.dp),
                contentScale = ContentScale.Fit
            )

            Text(
                text = (if(bean.id=="menu_add") stringResource(PrintEditR.string.more) else bean.name)!!,
                color = colorResource(BaseR.color.text1),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 13.sp,
                modifier = Modifier.height(26.dp).wrapContentHeight()
            )
        }
    }

    /**
     * The base class supplies the id. Id 0 reloads styles and id 1 refreshes the frequent menus,
     * while any other id gets only the base handling.
     */
    override fun onActivityClick(id: Int) {
        super.onActivityClick(id)
        when(id) {
            0 -> {
                viewModel.loadStyles()
            }
            1 -> {
                viewModel.getOftenMenus()
            }
        }
    }

    fun saveCopyText(textToCopy: String) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must run while the fragment is attached to its activity.
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null label is passed, so the clip carries only the plain text.
        val clip = ClipData.newPlainText(null, textToCopy)
        clipboard.setPrimaryClip(clip)
        // The toast is shown after setPrimaryClip returns, and its text is resolved through the
        // activity's localisation helper.
        ToastUtils.shortToast(getLocalizedString(requireActivity(), PrintEditR.string.copy_successfully))
    }


}
