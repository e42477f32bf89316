/*
 * Runs a Compose screen where a user writes or views one feedback entry: a description, up to
 * three pictures and a category, followed by a submit action. Every composable reads
 * viewModel.screenState, and user actions are sent back to view model methods, so the view model
 * holds all the visible state. When the state's isReadOnly flag is set, the editing controls are
 * hidden and only the stored values are shown. Adding a picture is a chain of steps: the view
 * model emits SelectPhotoSource, handleBaseEvent opens the album (204) or the camera (205), that
 * result is passed to cropping, and a 206 result is decoded and given back to the view model.
 */
package com.solnevo.printedit.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import com.solnevo.base.base.BaseComposeActivity
import com.solnevo.base.base.BaseEvent
import com.alsafen.print.utils.ImageUtil
import com.solnevo.base.utils.stringResource
import com.solnevo.printedit.R
import com.solnevo.printedit.model.FeedBackEvent
import com.solnevo.printedit.model.FeedBackModel
import com.solnevo.printedit.model.FeedBackScreenState
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

class FeedBackActivity : BaseComposeActivity<FeedBackModel>() {

    /**
     * Created by the viewModels() delegate and scoped to this activity, so it keeps its state
     * through configuration changes.
     */
    override val viewModel: FeedBackModel by viewModels()

    /**
     * Holds the file that getPicFromCamera returned, because the 205 result is cropped from this
     * file and not from the result Intent.
     */
    private var tempPhotoFile: File? = null
    /**
     * Holds the output of the latest cropPhoto call. Each crop replaces it, so only the most
     * recent pending crop can be read back under request code 206.
     */
    private var cropPhotoFile: File? = null

    /**
     * An activityType of 1 opens an existing record. If the "dataId" extra is missing, the default
     * 0 is still passed to loadDetail.
     */
    override fun initData() {
        super.initData()
        if (activityType == 1) {
            viewModel.loadDetail(intent.getIntExtra("dataId", 0))
        }
    }

    @Composable
    override fun AppContent() {
        // collectAsState makes the whole column recompose each time the state flow emits.
        val state by viewModel.screenState.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.b1))
                .padding(horizontal = 15.dp, vertical = 0.dp),
        ) {
            // Heading above the description box.
            Text(
                stringResource(R.string.my_description),
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                color = colorResource(R.color.text2),
                fontSize = 15.sp,
            )
            DescriptionInput(state)
            // The "(0~3)" suffix matches the three-picture limit enforced in PictureRow.
            Text(
                "${stringResource(R.string.my_pictures)}(0~3)",
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                color = colorResource(R.color.text2),
                fontSize = 15.sp,
            )
            PictureRow(state)
            // Holds the category picker, the submit button and the records link, or only the
            // chosen category in read-only mode.
            AttributeSection(state)
        }
    }

    @Composable
    override fun AppDialogs() {
        // Collects the same state flow as AppContent, so the dialog appears and disappears as
        // previewBitmap changes.
        val screenState by viewModel.screenState.collectAsState()
        // The dialog exists only while previewBitmap is non-null. Dismissing it and pressing
        // confirm both call dismissPreview.
        screenState.previewBitmap?.let { bitmap ->
            AlertDialog(
                onDismissRequest = viewModel::dismissPreview,
                confirmButton = {
                    TextButton(onClick = viewModel::dismissPreview) {
                        Text(stringResource(R.string.confirm))
                    }
                },
                text = {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                    )
                },
            )
        }
    }

    @Composable
    private fun DescriptionInput(state: FeedBackScreenState) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(Color.White, RoundedCornerShape(5.dp))
                .border(1.dp, colorResource(R.color.line3), RoundedCornerShape(5.dp)),
        ) {
            // A controlled field: it shows state.problems, and each edit goes to
            // onProblemsChanged. The text changes on screen only when the view model writes the
            // new value back into the state. The field is disabled in read-only mode.
            BasicTextField(
                value = state.problems,
                onValueChange = viewModel::onProblemsChanged,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 15.dp, vertical = 15.dp),
                enabled = !state.isReadOnly,
                textStyle = TextStyle(
                    color = colorResource(R.color.text1),
                    fontSize = 12.sp,
                ),
            )
            // Box stacks its children, so this hint is drawn over the empty field with the same
            // padding. It disappears as soon as problems has any text.
            if (state.problems.isEmpty()) {
                Text(
                    stringResource(R.string.please_describe_the_issues_and_opinions_you_would_like_to_provide_feedback_on),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp, vertical = 15.dp),
                    style = TextStyle(
                        color = colorResource(com.solnevo.base.R.color.text3),
                        fontSize = 12.sp,
                    ),
                )
            }
            // The counter text comes ready-made from the view model as state.textSize. It is shown
            // only while editing and sits in the bottom-end corner.
            if (!state.isReadOnly) {
                Text(
                    state.textSize,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 15.dp, bottom = 10.dp),
                    color = colorResource(R.color.text2),
                    fontSize = 12.sp,
                )
            }
        }
    }

    @Composable
    private fun PictureRow(state: FeedBackScreenState) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The index given to deletePicture is the picture's position at this composition.
            // After a deletion the list recomposes and indexes are assigned again.
            itemsIndexed(state.pictures) { index, bitmap ->
                PictureItem(
                    bitmap = bitmap,
                    showDelete = !state.isReadOnly,
                    onClick = {},
                    onDelete = { viewModel.deletePicture(index) },
                )
            }
            // The add tile appears only while editing with fewer than three pictures. For example,
            // with 2 pictures the tile is shown, and with 3 it is hidden.
            if (!state.isReadOnly && state.pictures.size < 3) {
                item {
                    // Tapping the tile asks the view model to show the photo source choice, which
                    // returns here as a SelectPhotoSource event.
                    AddPictureItem(onClick = viewModel::showPhotoSourceSheet)
                }
            }
        }
    }

    @Composable
    private fun PictureItem(
        bitmap: Bitmap,
        showDelete: Boolean,
        onClick: () -> Unit,
        onDelete: () -> Unit,
    ) {
        // An 80dp tile whose 5dp inner padding leaves room for the delete icon overlapping the
        // top-right corner.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                contentScale = ContentScale.Crop,
            )
            // The delete icon has its own clickable and is drawn after the image, so taps on it
            // reach onDelete and not the tile's onClick.
            if (showDelete) {
                Image(
                    painter = painterResource(com.solnevo.print.R.mipmap.icon_edit_del),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .clickable(onClick = onDelete),
                )
            }
        }
    }

    @Composable
    private fun AddPictureItem(onClick: () -> Unit) {
        // Uses the same 80dp size and 5dp inset as PictureItem, so the add tile lines up with the
        // pictures.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp)
                    .background(colorResource(R.color.b1), RoundedCornerShape(3.dp))
                    .border(1.dp, colorResource(R.color.line3), RoundedCornerShape(3.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "+",
                    color = colorResource(R.color.text2),
                    fontSize = 25.sp,
                )
            }
        }
    }

    @Composable
    private fun AttributeSection(state: FeedBackScreenState) {
        Row(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 10.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.my_attribute),
                color = colorResource(R.color.text1),
                fontSize = 15.sp,
            )
            // In read-only mode the chosen category is added after a colon through typeLabel, and
            // the buttons below are not shown.
            if (state.isReadOnly) {
                Text(
                    ":${typeLabel(state.type)}",
                    color = colorResource(R.color.text1),
                    fontSize = 15.sp,
                )
            }
        }
        if (!state.isReadOnly) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Buttons appear in the order issue, suggestion, need, other, but their codes are
                // 2, 1, 3, 4. These codes must stay in step with typeLabel.
                TypeButton(
                    text = stringResource(R.string.issue),
                    selected = state.type == 2,
                    onClick = remember(viewModel) { { viewModel.setType(2) } },
                )
                TypeButton(
                    text = stringResource(R.string.suggestion),
                    selected = state.type == 1,
                    onClick = remember(viewModel) { { viewModel.setType(1) } },
                )
                TypeButton(
                    text = stringResource(R.string.need),
                    selected = state.type == 3,
                    onClick = remember(viewModel) { { viewModel.setType(3) } },
                )
                TypeButton(
                    text = stringResource(R.string.other),
                    selected = state.type == 4,
                    onClick = remember(viewModel) { { viewModel.setType(4) } },
                )
            }
            // Submits whatever the view model currently holds; this screen does no validation
            // itself.
            SubmitButton(
                modifier = Modifier.padding(top = 15.dp),
                onClick = remember(viewModel) { viewModel::submit },
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Only the text is clickable, not the whole centred box.
                Text(
                    stringResource(R.string.query_feedback_records),
                    modifier = Modifier.clickable(
                        onClick = remember(viewModel) { viewModel::openFeedbackRecords },
                    ),
                    color = Color(0xFF585858),
                    fontSize = 11.sp,
                )
            }
        }
    }

    @Composable
    private fun TypeButton(text: String, selected: Boolean, onClick: () -> Unit) {
        // Selected style: a text3 background, no border, and white medium-weight text. Unselected
        // style: white with a 1dp line3 border. clickable comes before padding, so the padded area
        // also reacts to taps.
        Box(
            modifier = Modifier
                .height(30.dp)
                .background(
                    if (selected) colorResource(R.color.text3) else Color.White,
                    RoundedCornerShape(5.dp),
                )
                .border(
                    width = if (selected) 0.dp else 1.dp,
                    color = if (selected) Color.Transparent else colorResource(R.color.line3),
                    shape = RoundedCornerShape(5.dp),
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text,
                color = if (selected) Color.White else colorResource(R.color.text1),
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                lineHeight = 14.sp,
            )
        }
    }

    @Composable
    private fun SubmitButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
        // The 25dp corner radius is half the 50dp height, which gives the button fully rounded
        // ends.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(colorResource(R.color.color4), RoundedCornerShape(25.dp))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(R.string.submit_feedback),
                color = Color.White,
                fontSize = 15.sp,
            )
        }
    }

    /**
     * Any code outside 1 to 3, such as 0 or 4, is shown as "other".
     */
    @Composable
    private fun typeLabel(type: Int): String {
        return when (type) {
            1 -> stringResource(R.string.suggestion)
            2 -> stringResource(R.string.issue)
            3 -> stringResource(R.string.need)
            else -> stringResource(R.string.other)
        }
    }

    /**
     * Only SelectPhotoSource is handled here. Source 0 opens the album with 204 and source 1 opens
     * the camera with 205. Any other source does nothing, but the event is still consumed by the
     * return. All other events go to the base class.
     */
    override fun handleBaseEvent(event: BaseEvent) {
        if (event is FeedBackEvent.SelectPhotoSource) {
            when (event.source) {
                0 -> ImageUtil.getPicFromAlbm(this, 204)
                // Keeps the camera's target file so the 205 result can find the photo.
                1 -> tempPhotoFile = ImageUtil.getPicFromCamera(this, 205)
            }
            return
        }
        super.handleBaseEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return here and leave tempPhotoFile and cropPhotoFile as
        // they are.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // The album result carries a Uri in data.data. If the Intent or its Uri is null,
            // nothing is cropped.
            204 -> data?.data?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it) }
            205 -> tempPhotoFile?.let { cropPhotoFile = ImageUtil.cropPhoto(this, it) }
            // Decodes the cropped file, scales it through getZoomImage with 150.0, adds it to the
            // view model if non-null, and then deletes the file. If the file is missing, the
            // FileNotFoundException is printed and no picture is added.
            206 -> cropPhotoFile?.let { file ->
                try {
                    val bitmap = BitmapFactory.decodeStream(FileInputStream(file))
                    ImageUtil.getZoomImage(bitmap, 150.0)?.let(viewModel::addPicture)
                    file.delete()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
