/*
 * Builds the launch Intent for the crop activity and reads it back again. Callers fill an Options
 * object. create() then puts both URIs and every option into extras whose keys share one prefix.
 * readConfig() turns those extras into a BaseUCropConfig, handing the compression and size extras
 * to BaseUCropOptions.from. getOutput and getError read result Intents under the same output and
 * error keys. The key constants are the only link between the code that writes a value and the
 * code that reads it, so a key changed on one side only makes the reader fall back to its default.
 */
package com.solnevo.base.crop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.solnevo.base.R
import com.solnevo.base.utils.getLocalizedString
import kotlin.jvm.JvmStatic

/** 裁剪页入口，通过 Intent 自定义裁剪参数和界面样式。 */
object BaseUCropIntent {
    /**
     * Every key below is built from this prefix, so changing it renames all keys together and
     * keeps writers and readers matched.
     */
    private const val EXTRA_PREFIX = "com.solnevo.base.crop"
    const val EXTRA_INPUT_URI = "$EXTRA_PREFIX.InputUri"
    const val EXTRA_OUTPUT_URI = "$EXTRA_PREFIX.OutputUri"
    /**
     * Holds a Serializable Throwable, which getError reads back.
     */
    const val EXTRA_ERROR = "$EXTRA_PREFIX.Error"
    const val EXTRA_OUTPUT_CROP_ASPECT_RATIO = "$EXTRA_PREFIX.CropAspectRatio"
    const val EXTRA_OUTPUT_IMAGE_WIDTH = "$EXTRA_PREFIX.ImageWidth"
    const val EXTRA_OUTPUT_IMAGE_HEIGHT = "$EXTRA_PREFIX.ImageHeight"
    const val EXTRA_OUTPUT_OFFSET_X = "$EXTRA_PREFIX.OffsetX"
    const val EXTRA_OUTPUT_OFFSET_Y = "$EXTRA_PREFIX.OffsetY"
    const val REQUEST_CROP = 69
    const val RESULT_ERROR = 96

    /**
     * These keys are written by Options.writeTo; the keys above carry URIs and result data.
     */
    const val EXTRA_ASPECT_RATIO_X = "$EXTRA_PREFIX.AspectRatioX"
    const val EXTRA_ASPECT_RATIO_Y = "$EXTRA_PREFIX.AspectRatioY"
    const val EXTRA_MAX_SIZE_X = "$EXTRA_PREFIX.MaxSizeX"
    const val EXTRA_MAX_SIZE_Y = "$EXTRA_PREFIX.MaxSizeY"
    const val EXTRA_COMPRESSION_FORMAT_NAME = "$EXTRA_PREFIX.CompressionFormatName"
    const val EXTRA_COMPRESSION_QUALITY = "$EXTRA_PREFIX.CompressionQuality"
    const val EXTRA_HIDE_BOTTOM_CONTROLS = "$EXTRA_PREFIX.HideBottomControls"
    const val EXTRA_FREE_STYLE_CROP = "$EXTRA_PREFIX.FreeStyleCrop"
    const val EXTRA_ALLOW_ROTATE_GESTURE = "$EXTRA_PREFIX.AllowRotateGesture"
    const val EXTRA_TOOL_BAR_COLOR = "$EXTRA_PREFIX.ToolbarColor"
    const val EXTRA_STATUS_BAR_COLOR = "$EXTRA_PREFIX.StatusBarColor"
    const val EXTRA_TOOLBAR_WIDGET_COLOR = "$EXTRA_PREFIX.ToolbarWidgetColor"
    const val EXTRA_TOOLBAR_TITLE = "$EXTRA_PREFIX.ToolbarTitle"


    @JvmStatic
    @JvmOverloads
    fun create(context: Context, sourceUri: Uri, outputUri: Uri, options: Options = Options()): Intent {
        return Intent(context, BaseUCropActivity::class.java).apply {
            putExtra(EXTRA_INPUT_URI, sourceUri)
            putExtra(EXTRA_OUTPUT_URI, outputUri)
            options.writeTo(this)
            // Grant flags are added after the extras; they request read and write access for the
            // receiving activity.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    /**
     * Alias of create with identical arguments and result.
     */
    @JvmStatic
    @JvmOverloads
    fun of(context: Context, sourceUri: Uri, outputUri: Uri, options: Options = Options()): Intent =
        create(context, sourceUri, outputUri, options)

    /**
     * Returns null when the result Intent has no output URI extra.
     */
    @JvmStatic
    fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

    @JvmStatic
    fun getError(intent: Intent): Throwable? {
        // The safe cast yields null when the extra is absent or is not a Throwable, rather than
        // throwing.
        return intent.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }

    /**
     * Both URIs are required, and a missing one throws IllegalStateException with a localized
     * message. Colors and title are only present when the caller set them, so unset values fall
     * back here to a white toolbar and status bar, black widgets and a localized default title.
     * The rotate gesture defaults to allowed.
     */
    internal fun readConfig(context: Context, intent: Intent): BaseUCropConfig {
        val inputUri = intent.getParcelableExtra<Uri>(EXTRA_INPUT_URI)
        val outputUri = intent.getParcelableExtra<Uri>(EXTRA_OUTPUT_URI)
        if (inputUri == null || outputUri == null) {
            throw IllegalStateException(getLocalizedString(context, R.string.crop_missing_uri))
        }
        val options = BaseUCropOptions.from(intent)
        return BaseUCropConfig(
            sourceUri = inputUri,
            outputUri = outputUri,
            toolbarTitle = intent.getStringExtra(EXTRA_TOOLBAR_TITLE)
                ?: getLocalizedString(context, R.string.crop_edit_image),
            toolbarColor = intent.getIntExtra(EXTRA_TOOL_BAR_COLOR, Color.WHITE),
            statusBarColor = intent.getIntExtra(EXTRA_STATUS_BAR_COLOR, Color.WHITE),
            toolbarWidgetColor = intent.getIntExtra(EXTRA_TOOLBAR_WIDGET_COLOR, Color.BLACK),
            aspectRatio = readAspectRatio(intent),
            allowRotateGesture = intent.getBooleanExtra(EXTRA_ALLOW_ROTATE_GESTURE, true),
            options = options,
        )
    }

    /**
     * Returns x/y only when both parts are positive: 16 and 9 give about 1.78, while the default 0
     * or any negative part gives null, meaning the ratio is not locked.
     */
    private fun readAspectRatio(intent: Intent): Float? {
        val ratioX = intent.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0f)
        return if (ratioX > 0f && ratioY > 0f) ratioX / ratioY else null
    }

    /** 裁剪输出设置。多数字段提供默认值。 */
    class Options {
        /**
         * Null means not set: writeTo then omits the extra, and readConfig applies its own
         * default.
         */
        private var toolbarColor: Int? = null
        private var statusBarColor: Int? = null
        private var toolbarWidgetColor: Int? = null
        private var toolbarTitle: String? = null
        private var compressionFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        private var compressionQuality: Int = 90
        private var hideBottomControls: Boolean = false
        private var freeStyleCropEnabled: Boolean = true
        private var allowRotateGesture: Boolean = true

        /**
         * Zero acts as "not set": an aspect ratio of 0 gives no lock in readAspectRatio, and a max
         * size of 0 is passed through to BaseUCropOptions unchanged.
         */
        private var aspectRatioX: Float = 0f
        private var aspectRatioY: Float = 0f
        private var maxSizeX: Int = 0
        private var maxSizeY: Int = 0

        /** 设置裁剪比例，例如 16f / 9f；任一参数小于等于 0 时不锁定比例。 */
        fun withAspectRatio(x: Float, y: Float) {
            aspectRatioX = x
            aspectRatioY = y
        }

        /** 限制输出图片的最大宽高。 */
        fun withMaxResultSize(width: Int, height: Int) {
            maxSizeX = width
            maxSizeY = height
        }

        fun setCompressionFormat(format: Bitmap.CompressFormat) {
            compressionFormat = format
        }

        fun setCompressionQuality(quality: Int) {
            // Clamped here, so 150 becomes 100 and -5 becomes 0; BaseUCropOptions.from clamps
            // again on read.
            compressionQuality = quality.coerceIn(0, 100)
        }

        fun setToolbarColor(color: Int) {
            toolbarColor = color
        }

        fun setStatusBarColor(color: Int) {
            statusBarColor = color
        }

        fun setToolbarWidgetColor(color: Int) {
            toolbarWidgetColor = color
        }

        /**
         * Passing null clears the title, so readConfig's localized default is used.
         */
        fun setToolbarTitle(title: String?) {
            toolbarTitle = title
        }

        /**
         * Stored as a hide flag; BaseUCropOptions inverts it into showBottomControls.
         */
        fun setHideBottomControls(hide: Boolean) {
            hideBottomControls = hide
        }

        fun setFreeStyleCropEnabled(enabled: Boolean) {
            freeStyleCropEnabled = enabled
        }

        fun setAllowRotateGesture(enabled: Boolean) {
            allowRotateGesture = enabled
        }

        /**
         * Non-null settings are always written, so their defaults travel in the Intent. Nullable
         * ones are written only when set. The compression format goes in by enum name and is
         * parsed back with valueOf.
         */
        internal fun writeTo(intent: Intent) {
            intent.putExtra(EXTRA_ASPECT_RATIO_X, aspectRatioX)
            intent.putExtra(EXTRA_ASPECT_RATIO_Y, aspectRatioY)
            intent.putExtra(EXTRA_MAX_SIZE_X, maxSizeX)
            intent.putExtra(EXTRA_MAX_SIZE_Y, maxSizeY)
            intent.putExtra(EXTRA_COMPRESSION_FORMAT_NAME, compressionFormat.name)
            intent.putExtra(EXTRA_COMPRESSION_QUALITY, compressionQuality)
            intent.putExtra(EXTRA_HIDE_BOTTOM_CONTROLS, hideBottomControls)
            intent.putExtra(EXTRA_FREE_STYLE_CROP, freeStyleCropEnabled)
            intent.putExtra(EXTRA_ALLOW_ROTATE_GESTURE, allowRotateGesture)
            toolbarColor?.let { intent.putExtra(EXTRA_TOOL_BAR_COLOR, it) }
            statusBarColor?.let { intent.putExtra(EXTRA_STATUS_BAR_COLOR, it) }
            toolbarWidgetColor?.let { intent.putExtra(EXTRA_TOOLBAR_WIDGET_COLOR, it) }
            toolbarTitle?.let { intent.putExtra(EXTRA_TOOLBAR_TITLE, it) }
        }
    }
}
