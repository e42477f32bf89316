/*
 * Binds image attributes from data-binding layouts to an ImageView and loads the picture through
 * the shared Picasso instance from PicassoUtil. For an empty URL, loadRemoteImage sets the error
 * image at once and stops. Otherwise it builds one RequestCreator, attaches placeholder and error
 * images, and collects either a circle transformation or up to four rounded-corner passes before
 * calling into. Because requireAll is false, every attribute may be missing, so each one has a
 * fallback. dpToPx converts dp values with the view's display density.
 */
package com.solnevo.base.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.solnevo.base.R
import com.solnevo.base.picasso.PicassoUtil
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import java.io.File

/**
 * 远程图片加载，使用 Picasso。
 * 支持设置占位图、错误图，以及圆形和圆角变换。
 * */
object ImageBindingAdapters {

    /**
     * These are the fallback images used when the placeholder or error attribute is missing, is
     * neither a Drawable nor an Int, or is the resource id 0.
     */
    private val DEFAULT_PLACEHOLDER_RES_ID = R.drawable.icon_no_photo
    private val DEFAULT_ERROR_RES_ID = R.drawable.ic_loading_failed

    @BindingAdapter(
        value = [
            "picUrl", // 图片的 URL
            "placeholder", // 图片加载前的占位图
            "error", // 图片加载失败或 URL 为空时显示的图
            "isCircle", // 是否需要加载为圆形的远程图片
            "cornerRadius_dp", // 远程图片的圆角半径 (dp)
            "cornerRadius_px", // 远程图片的圆角半径 (px)，优先级高于dp
            "cornerTopLeft_dp", // 各角的圆角半径 (dp)
            "cornerTopRight_dp",
            "cornerBottomLeft_dp",
            "cornerBottomRight_dp"
        ],
        requireAll = false // 允许任何参数缺失，这对于可选属性很重要
    )
    /**
     * A binding adapter declared inside an object needs a static method so that generated binding
     * code can call it without an instance.
     */
    @JvmStatic
    fun loadRemoteImage(
        imageView: ImageView,
        url: String?,
        placeholder: Any?,
        error: Any?,
        isCircle: Boolean? = false,
        cornerRadiusDp: Float? = null,
        cornerRadiusPx: Float? = null,
        cornerTopLeftDp: Float? = null,
        cornerTopRightDp: Float? = null,
        cornerBottomLeftDp: Float? = null,
        cornerBottomRightDp: Float? = null
    ) {
        // A null or empty URL never starts a request: the error image is set right away, and 0 or
        // an unsupported type falls back to DEFAULT_ERROR_RES_ID.
        if (url.isNullOrEmpty()) {
            when (error) {
                is Drawable -> imageView.setImageDrawable(error)
                is Int -> if (error != 0) imageView.setImageResource(error) else imageView.setImageResource(
                    DEFAULT_ERROR_RES_ID
                )

                else -> imageView.setImageResource(DEFAULT_ERROR_RES_ID)
            }
            return
        }

        // A bare local path (a picture just picked) has no scheme, which Picasso's load(String) refuses.
        val requestCreator: RequestCreator = if (url.startsWith("/")) PicassoUtil.getPicasso().load(File(url)) else PicassoUtil.getPicasso().load(url)


        // placeholder is typed Any? so a layout can pass either a Drawable or a resource id; 0
        // counts as unset and maps to the default.
        when (placeholder) {
            is Drawable -> requestCreator.placeholder(placeholder)
            is Int -> requestCreator.placeholder(if (placeholder != 0) placeholder else DEFAULT_PLACEHOLDER_RES_ID)
            else -> requestCreator.placeholder(DEFAULT_PLACEHOLDER_RES_ID)
        }

        // The error value that the empty-URL branch uses is reused here for a failed load, so both
        // cases show the same image.
        when (error) {
            is Drawable -> requestCreator.error(error)
            is Int -> requestCreator.error(if (error != 0) error else DEFAULT_ERROR_RES_ID)
            else -> requestCreator.error(DEFAULT_ERROR_RES_ID)
        }


        // Transformations run in list order on the decoded bitmap; when the list is empty,
        // transform is not called at all.
        val transformations = mutableListOf<Transformation>()

        // isCircle takes priority over every corner attribute, and null is treated as false.
        if (isCircle == true) {
            transformations.add(CircleTransform())
        } else {
            // Example: cornerRadius_px 20 with cornerRadius_dp 8 gives 20 px, while dp 8 alone on
            // a density 3.0 screen gives 24 px.
            val finalCornerRadiusPx: Float? = when {
                cornerRadiusPx != null ->
                    cornerRadiusPx // Priority 1: Use px directly

                cornerRadiusDp != null ->
                    cornerRadiusDp.dpToPx(imageView.context) // Priority 2: Convert dp to px

                else ->
                    null // Priority 3: No radius specified
            }

            // Corners are only applied when a positive radius is given.
            if (finalCornerRadiusPx != null && finalCornerRadiusPx > 0f) {
                // Per-corner values are in dp and override the uniform radius for that corner
                // only, and they take effect only when a positive uniform radius exists. Example:
                // a uniform 24 px with cornerTopLeft_dp 0 gives 0 px at the top left and 24 px at
                // the other three corners.
                val tlRadius = if (cornerTopLeftDp != null) cornerTopLeftDp.dpToPx(imageView.context) else finalCornerRadiusPx
                val trRadius = if (cornerTopRightDp != null) cornerTopRightDp.dpToPx(imageView.context) else finalCornerRadiusPx
                val blRadius = if (cornerBottomLeftDp != null) cornerBottomLeftDp.dpToPx(imageView.context) else finalCornerRadiusPx
                val brRadius = if (cornerBottomRightDp != null) cornerBottomRightDp.dpToPx(imageView.context) else finalCornerRadiusPx

                // A per-corner value of 0 still counts as given, which switches to four separate
                // one-corner passes.
                val useIndividualCornerLogic = cornerTopLeftDp != null || cornerTopRightDp != null || cornerBottomLeftDp != null || cornerBottomRightDp != null

                if (!useIndividualCornerLogic) { // No specific corner DPs provided, apply uniform radius
                    if (finalCornerRadiusPx > 0f) { // Only add if radius is meaningful
                        transformations.add(RoundedCornersTransform(radiusPx = finalCornerRadiusPx))
                    }
                } else { // At least one specific corner DP is provided
                    // Each pass rounds one corner of the previous pass's output and leaves the
                    // pixels outside that arc transparent, so after four passes every corner keeps
                    // its own radius. Each pass has a distinct key, which Picasso includes in its
                    // cache key.
                    transformations.add(RoundedCornersTransform(radiusPx = tlRadius, topLeft = true, topRight = false, bottomLeft = false, bottomRight = false))
                    transformations.add(RoundedCornersTransform(radiusPx = trRadius, topLeft = false, topRight = true, bottomLeft = false, bottomRight = false))
                    transformations.add(RoundedCornersTransform(radiusPx = blRadius, topLeft = false, topRight = false, bottomLeft = true, bottomRight = false))
                    transformations.add(RoundedCornersTransform(radiusPx = brRadius, topLeft = false, topRight = false, bottomLeft = false, bottomRight = true))
                }
            }
        }

        if (transformations.isNotEmpty()) {
            requestCreator.transform(transformations)
        }

        // into starts the load, and the placeholder stays visible until either the result or the
        // error image arrives.
        requestCreator.into(imageView)
    }

    // 辅助转换：dp to pixels
    private fun Float.dpToPx(context: Context): Float {
        // density is the number of pixels per dp; for example, 2.0 turns 8 dp into 16 px.
        return this * context.resources.displayMetrics.density
    }
}
