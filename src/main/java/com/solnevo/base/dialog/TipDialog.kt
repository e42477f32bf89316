/*
 * Shows a message with an optional title and up to two buttons in a dialog using the MyDialog
 * style. The constructor only stores the texts. onCreate inflates the layout, and setupViews then
 * binds the texts and sets each button's and the divider's visibility. The click handlers are held
 * in fields and read only when a button is tapped, so they can be set before or after the dialog
 * is shown. The nested Builder gathers the same values, turning resource ids into strings at once,
 * and build hands them to the constructor.
 */
package com.solnevo.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solnevo.base.R
import com.solnevo.base.databinding.DialogTipBinding

/**
 * 是一个对话框，用于显示消息和标题，并提供确认和取消按钮
 * @param context 上下文
 * @param message 对话框显示的消息
 * @param title 对话框显示的标题string，可选
 * @param positiveButtonText 显示在确认按钮上的可选文本
 * @param negativeButtonText 显示在取消按钮上的可选文本
 */
class TipDialog(
    context: Context,
    private val message: String,
    private val title: String? = null,
    private var positiveButtonText: String? = null,
    private var negativeButtonText: String? = null
) : AlertDialog(context, R.style.MyDialog) {

    /**
     * This is assigned in onCreate, and setupViews depends on it, so reading it before the dialog
     * is created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogTipBinding
    private var onConfirmClickListener: (() -> Unit)? = null
    private var onCancelClickListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTipBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.tvTitle.text = title
        // The title text is assigned even when it is null, but the view is hidden whenever the
        // title is null or empty.
        binding.tvTitle.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvText.text = message
        // If neither button has text, the confirm button falls back to the str_confirm string, so
        // the dialog still shows a button that closes it.
        if (positiveButtonText.isNullOrEmpty() && negativeButtonText.isNullOrEmpty()) {
            positiveButtonText = context.getString(R.string.str_confirm)
        }
        // Only null hides a button, so a non-null empty text still shows that button with no
        // label.
        if (positiveButtonText != null) {
            binding.tvConfirm.text = positiveButtonText
            binding.tvConfirm.setOnClickListener {
                // The listener runs before dismiss, and the dialog closes whether or not a
                // listener was set.
                onConfirmClickListener?.invoke()

                dismiss()
            }
            binding.tvConfirm.visibility = View.VISIBLE
        } else {
            binding.tvConfirm.visibility = View.GONE
        }
        if (negativeButtonText != null) {
            binding.tvCancel.text = negativeButtonText
            binding.tvCancel.setOnClickListener {
                onCancelClickListener?.invoke()
                dismiss()
            }
            binding.tvCancel.visibility = View.VISIBLE
        } else {
            binding.tvCancel.visibility = View.GONE
        }
        // 根据是否有确认按钮和取消按钮决定是否显示分隔线
        binding.vL.visibility =
            if (positiveButtonText == null || negativeButtonText == null) View.GONE else View.VISIBLE
    }

    /**
     * This returns the dialog for chaining, and it can be called after show because the click
     * handler reads the field at tap time.
     */
    fun setOnConfirmClickListener(listener: () -> Unit): TipDialog {
        this.onConfirmClickListener = listener
        return this
    }

    fun setOnCancelClickListener(listener: () -> Unit): TipDialog {
        this.onCancelClickListener = listener
        return this
    }

    // Builder class for TipDialog
    class Builder(private val context: Context) {
        private var title: String? = null
        private var message: String = ""
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var onConfirm: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Each resource-id overload resolves the string right away through the builder's context.
         */
        fun setTitle(titleResId: Int): Builder {
            this.title = context.getString(titleResId)
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setMessage(messageResId: Int): Builder {
            this.message = context.getString(messageResId)
            return this
        }

        /**
         * The text and the listener are overwritten together, so passing no listener clears any
         * earlier one.
         */
        fun setPositiveButton(
            text: String?,
            listener: (() -> Unit)? = null
        ): Builder {
            this.positiveButtonText = text
            this.onConfirm = listener
            return this
        }

        fun setPositiveButton(
            textResId: Int,
            listener: (() -> Unit)? = null
        ): Builder {
            this.positiveButtonText = context.getString(textResId)
            this.onConfirm = listener
            return this
        }

        fun setNegativeButton(
            text: String?,
            listener: (() -> Unit)? = null
        ): Builder {
            this.negativeButtonText = text
            this.onCancel = listener
            return this
        }

        fun setNegativeButton(
            textResId: Int,
            listener: (() -> Unit)? = null
        ): Builder {
            this.negativeButtonText = context.getString(textResId)
            this.onCancel = listener
            return this
        }

        /**
         * Each call creates a new dialog, and listeners are attached only when present, so the
         * dialog's own fields stay null otherwise.
         */
        fun build(): TipDialog {
            val dialog =
                TipDialog(context, message, title, positiveButtonText, negativeButtonText)
            onConfirm?.let { dialog.setOnConfirmClickListener(it) }
            onCancel?.let { dialog.setOnCancelClickListener(it) }
            return dialog
        }
    }
}
