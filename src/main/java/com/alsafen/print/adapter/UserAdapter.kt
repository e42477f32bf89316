/*
 * Lists PrintUserBean rows and reports taps on each row's delete icon, with the item and its
 * bind-time position, to a listener that may be null or cleared.
 */
package com.alsafen.print.adapter

import android.content.Context
import com.alsafen.print.R
import com.alsafen.print.databinding.ItemUserBinding
import com.solnevo.base.base.BaseRecyclerKTAdapter
import com.solnevo.printedit.bean.PrintUserBean

class UserAdapter(context: Context, initialData: MutableList<PrintUserBean>? = null) : BaseRecyclerKTAdapter<PrintUserBean, ItemUserBinding>(context,initialData) {
    override fun getLayoutId(): Int {
        return R.layout.item_user
    }

    override fun bind(binding: ItemUserBinding, item: PrintUserBean, position: Int) {
        binding.model=item
        // The adapter does not remove the item itself; the listener must handle removal and any
        // refresh.
        binding.ivDel.setOnClickListener {
            onItemDelListener?.onDel(item,position)
        }
    }
    private var onItemDelListener: OnItemDelListener<PrintUserBean>? = null
    fun setOnItemDelListener(listener: OnItemDelListener<PrintUserBean>?) {
        this.onItemDelListener = listener
    }
    fun interface OnItemDelListener<T> {
        fun onDel(item: T, position: Int)
    }

}
