package com.solnevo.progress

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.solnevo.progress.databinding.DialogProgressBinding

/**
 * Custom progress dialog implementation.
 * Provides a customizable progress dialog with loading message, optional stop button,
 * and other configuration options.
 *
 * @property context Context used to create the dialog
 * @property initialMessage Optional initial message to display
 * @property initialMessageResId Optional resource ID for initial message
 * @property isStopButtonVisible Whether to show stop button
 * @property isCancellableDialog Whether dialog can be cancelled by back button
 * @property isCancelOnTouchOutside Whether dialog can be cancelled by touching outside
 * @property stopButtonClickListener Optional callback for stop button clicks
 */
class MProgressDialog private constructor(
    context: Context,
    private val initialMessage: CharSequence?,
    private val initialMessageResId: Int?,
    private val isStopButtonVisible: Boolean,
    private val isCancellableDialog: Boolean,
    private val isCancelOnTouchOutside: Boolean,
    private val stopButtonClickListener: (() -> Unit)?
) : Dialog(context, R.style.ProgressDialogStyle) {

    private lateinit var binding: DialogProgressBinding
    /**
     * Kept apart from the constructor value so setOnClickStopListener can swap the callback after
     * the dialog is built or shown.
     */
    private var currentStopButtonClickListener: (() -> Unit)? = stopButtonClickListener

    companion object {
        const val DEFAULT_MESSAGE = "Loading..."

        /**
         * Creates a simple progress dialog with default or specified message.
         *
         * @param context Context used to create the dialog
         * @param message Optional custom message
         * @return Configured MProgressDialog instance
         */
        fun create(context: Context, message: String? = DEFAULT_MESSAGE): MProgressDialog {
            // A null message passed explicitly becomes DEFAULT_MESSAGE; it never reaches the
            // Builder as null.
            return Builder(context)
                .setMessage(message ?: DEFAULT_MESSAGE)
                .build()
        }
    }

    /**
     * Initializes the dialog layout and configuration.
     * Called when the dialog is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and assigned only here, so setMessage, showStopButton,
        // startAnimation and stopAnimation throw if called before the dialog has been created, for
        // example by its first show().
        binding = DialogProgressBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // Configure dialog properties
        setCancelable(isCancellableDialog)
        setCanceledOnTouchOutside(isCancelOnTouchOutside)
        // window can be null, so the gravity change is skipped in that case.
        window?.attributes?.gravity = Gravity.CENTER

        // Set up initial message
        setupInitialMessage()

        // Configure stop button
        showStopButton(isStopButtonVisible)
        // The handler reads the field on each click, so a listener set later takes effect without
        // re-registering.
        binding.tvStop.setOnClickListener {
            currentStopButtonClickListener?.invoke()
        }
    }

    /**
     * Sets up the initial message display based on provided parameters.
     */
    private fun setupInitialMessage() {
        // A text message wins over a resource ID. The Builder clears one when the other is set, so
        // at most one is non-null from it.
        when {
            initialMessage != null -> setMessage(initialMessage)
            initialMessageResId != null -> setMessage(initialMessageResId)
            else -> setMessage(DEFAULT_MESSAGE)
        }
    }

    /**
     * Handles window focus changes to control animation.
     */
    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The animation runs only while the window has focus. It stops when another window takes
        // focus and restarts when focus returns.
        if (hasFocus) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    /**
     * Shows the dialog and starts animation.
     */
    public override fun show() {
        // show() must run first: on the first call it triggers onCreate, which initializes binding
        // before startAnimation uses it.
        super.show()
        // Starts the animation right away rather than waiting for the first focus change.
        startAnimation()
    }

    /**
     * Starts the loading animation.
     */
    fun startAnimation() {
        (binding.ivLoading.background as? AnimationDrawable)?.start()
    }

    /**
     * Stops the loading animation.
     */
    fun stopAnimation() {
        (binding.ivLoading.background as? AnimationDrawable)?.stop()
    }

    /**
     * Sets the dialog message.
     *
     * @param message Message to display
     */
    fun setMessage(message: CharSequence?) {
        // A null or empty message falls back to DEFAULT_MESSAGE, so the label is never blank.
        binding.tvLoadingmsg.text = if (message?.isNotEmpty() == true) message else DEFAULT_MESSAGE
    }

    /**
     * Sets the dialog message using a string resource.
     *
     * @param messageResId String resource ID
     */
    fun setMessage(messageResId: Int) {
        // Unlike the CharSequence overload, this one has no fallback; the resource text is shown
        // as it is.
        binding.tvLoadingmsg.setText(messageResId)
    }

    /**
     * Controls stop button visibility.
     *
     * @param show Whether to show the stop button
     */
    fun showStopButton(show: Boolean) {
        // GONE removes the button from the layout instead of leaving an empty gap.
        binding.tvStop.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Sets the stop button click listener.
     *
     * @param listener Click callback function
     */
    fun setOnClickStopListener(listener: (() -> Unit)?) {
        currentStopButtonClickListener = listener
    }

    /**
     * Builder class for constructing MProgressDialog instances.
     * Provides a fluent interface for dialog configuration.
     */
    class Builder(private val context: Context) {
        /**
         * Starts as DEFAULT_MESSAGE, so a Builder with no setMessage call still passes a non-null
         * message.
         */
        private var message: CharSequence? = DEFAULT_MESSAGE
        private var messageResId: Int? = null
        private var stopButtonVisible = false
        private var clickStopListener: (() -> Unit)? = null
        /**
         * Both cancel flags default to false, so a built dialog can only be closed in code.
         */
        private var cancellableDialog = false
        private var cancelOnTouchOutside = false

        /**
         * Sets the dialog message from a string.
         *
         * @param message Message to display
         * @return Builder instance for chaining
         */
        fun setMessage(message: CharSequence): Builder {
            // Clearing the resource ID keeps the last setter call the one that is shown.
            this.message = message
            this.messageResId = null
            return this
        }

        /**
         * Sets the dialog message from a string resource.
         *
         * @param messageResId String resource ID
         * @return Builder instance for chaining
         */
        fun setMessage(messageResId: Int): Builder {
            // Clearing message is required, or setupInitialMessage would prefer the stale text
            // over this resource.
            this.messageResId = messageResId
            this.message = null
            return this
        }

        /**
         * Configures the stop button.
         *
         * @param visible Whether to show the stop button
         * @param onClickListener Optional click listener
         * @return Builder instance for chaining
         */
        fun setStopButton(visible: Boolean, onClickListener: (() -> Unit)? = null): Builder {
            this.stopButtonVisible = visible
            // Calling this without a listener also drops any listener set by an earlier call.
            this.clickStopListener = onClickListener
            return this
        }

        /**
         * Sets whether the dialog can be cancelled by back button.
         *
         * @param cancellable Whether dialog can be cancelled
         * @return Builder instance for chaining
         */
        fun setCancellable(cancellable: Boolean): Builder {
            this.cancellableDialog = cancellable
            return this
        }

        /**
         * Sets whether the dialog can be cancelled by touching outside.
         *
         * @param cancel Whether touching outside can cancel dialog
         * @return Builder instance for chaining
         */
        fun setCanceledOnTouchOutside(cancel: Boolean): Builder {
            this.cancelOnTouchOutside = cancel
            return this
        }

        /**
         * Builds the MProgressDialog instance with configured options.
         *
         * @return Configured MProgressDialog instance
         */
        fun build(): MProgressDialog {
            return MProgressDialog(
                context = context,
                initialMessage = message,
                initialMessageResId = messageResId,
                isStopButtonVisible = stopButtonVisible,
                isCancellableDialog = cancellableDialog,
                isCancelOnTouchOutside = cancelOnTouchOutside,
                stopButtonClickListener = clickStopListener
            )
        }
    }
}
