/*
 * Draws a bitmap as a Compose image that spans the available width and scales to fit without
 * cropping, keeping its aspect ratio.
 */
package com.solnevo.printedit.activity

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
private fun AppDialogsPreviewImage(
    bitmap: Bitmap,
) {
    // A null description marks the image as decorative for accessibility services.
    androidx.compose.foundation.Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Fit,
    )
}
