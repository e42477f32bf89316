package com.solnevo.base.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Base RecyclerView Adapter using Jetpack MVVM/DataBinding.
 *
 * @param context      Application or Activity context
 * @param initialData  Initial data list
 */
abstract class BaseRecyclerKTAdapter<T, E : ViewDataBinding>(
    protected val context: Context,
    initialData: MutableList<T>? = null
) : RecyclerView.Adapter<MvvmViewHolder<E>>() {

    /**
     * When a list is passed, the adapter keeps and mutates that same list rather than a copy.
     * Changes made through the adapter show in the caller's list.
     */
    private val _data: MutableList<T> = initialData ?: mutableListOf()

    /** Exposed read‑only data for ViewHolders / UI */
    val data: List<T> get() = _data


    /* ===================== Layout & Binding ===================== */

    /**
     * @return The layout resource id for this item
     */
    protected abstract fun getLayoutId(): Int

    /**
     * Bind the `binding` with `item` at `position`.
     */
    protected abstract fun bind(binding: E, item: T, position: Int)


    /* ===================== RecyclerView Lifecycle ===================== */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MvvmViewHolder<E> {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<E>(inflater, getLayoutId(), parent, false)

        // Listeners are read only when a holder is created. A listener set after holders exist
        // does not reach them until new holders are made.
        return MvvmViewHolder(binding).apply {
            onItemClickListener?.let { listener ->
                itemView.setOnClickListener {
                    // The position is read when the click happens, not when the holder was bound,
                    // so it stays right after inserts and removals. NO_POSITION, seen during
                    // removal, is ignored.
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(itemView, _data[pos], pos)
                    }
                }
            }
            onItemLongClickListener?.let { listener ->
                itemView.setOnLongClickListener {
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(itemView, _data[pos], pos)
                    } else {
                        // Returning false leaves the long press unconsumed.
                        false
                    }
                }
            }
        }

    }


    override fun onBindViewHolder(holder: MvvmViewHolder<E>, position: Int) {
        val item = _data[position]
        val binding = holder.binding

        bind(binding, item, position)
        // Applies bindings at once so a recycled row never shows the previous item's values for a
        // frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = _data.size

    /* ===================== Data Modification Methods ===================== */

    /**
     * Get item at specific position with bounds checking
     */
    fun getItem(position: Int): T? {
        return if (position in 0 until _data.size) {
            _data[position]
        } else null
    }

    /**
     * Set/replace data
     */
    open fun setData(newData: List<T>?) {
        val items = newData?.toList()
        _data.clear()
        items?.let { _data.addAll(it) }
        // A full refresh, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    /**
     * Add single item at position
     */
    open fun add(item: T, position: Int = _data.size) {
        // The range is inclusive at the top, because inserting at size appends. For example, with
        // 3 items positions 0 to 3 are accepted.
        if (position in 0.._data.size) {
            _data.add(position, item)
            notifyItemInserted(position)
        } else {
            // Fallback to append if invalid position
            _data.add(item)
            // An out-of-range position appends instead of throwing. The notified index is the new
            // last index.
            notifyItemInserted(_data.size - 1)
        }
    }

    /**
     * Add all items to end
     */
    open fun addAll(items: List<T>) {
        val startPos = _data.size
        _data.addAll(items)
        // An empty list notifies a zero-item range.
        notifyItemRangeInserted(startPos, items.size)
    }

    /**
     * Add all items to start (useful for "load more" at top)
     */
    open fun prependAll(items: List<T>) {
        _data.addAll(0, items)
        notifyItemRangeInserted(0, items.size)
    }

    /**
     * Remove item at position
     */
    open fun remove(position: Int) {
        if (position in 0 until _data.size) {
            _data.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Remove specific item (using equals method)
     */
    open fun remove(item: T) {
        val position = _data.indexOf(item)
        if (position != -1) {
            // Only the first equal element is removed.
            remove(position)
        }
    }

    /**
     * Clear all data
     */
    open fun clear() {
        val size = _data.size
        _data.clear()
        // The old size is captured before clearing, since the removed range has to be reported
        // from it.
        notifyItemRangeRemoved(0, size)
    }


    /**
     * Update item at specific position
     */
    open fun update(item: T, position: Int) {
        if (position in 0 until _data.size) {
            _data[position] = item
            notifyItemChanged(position)
        }
    }

    /* ===================== Listeners ===================== */

    private var onItemClickListener: OnItemClickListener<T>? = null
    private var onItemLongClickListener: OnItemLongClickListener<T>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>?) {
        onItemLongClickListener = listener
    }


    fun interface OnItemClickListener<T> {
        fun onItemClick(itemView: View, item: T, position: Int)
    }

    fun interface OnItemLongClickListener<T> {
        fun onItemLongClick(itemView: View, item: T, position: Int): Boolean
    }
}
