/*
 * Holds the source and output URIs, toolbar styling, optional aspect ratio and gesture options for
 * one crop session.
 */
package com.solnevo.base.crop

import android.net.Uri

data class BaseUCropConfig(
    val sourceUri: Uri,
    val outputUri: Uri,
    val toolbarTitle: String,
    val toolbarColor: Int,
    val statusBarColor: Int,
    val toolbarWidgetColor: Int,
    val aspectRatio: Float?,
    val allowRotateGesture: Boolean,
    val options: BaseUCropOptions
)
