/*
 * Binds the top level of the nested list: each ChineseSearch1Bean shows an optional name header
 * and a nested ChineseSearch1Adapter over its attrs. Check, text and tone events rise from the
 * nested adapters and are forwarded to this adapter's listeners, and check events gain this row's
 * position as the first index. Listeners are read only when an event fires, so one that is still
 * null simply drops the event.
 */
package com.alsafen.print.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsafen.print.R
import com.alsafen.print.databinding.ItemChineseBinding
import com.solnevo.base.base.BaseRecyclerKTAdapter
import com.solnevo.printedit.bean.ChineseSearch1Bean

class ChineseSearchAdapter(context: Context, initialData: MutableList<ChineseSearch1Bean>?) :
    BaseRecyclerKTAdapter<ChineseSearch1Bean, ItemChineseBinding>(context, initialData) {
    override fun getLayoutId(): Int {
        return  R.layout.item_chinese
    }

    override fun bind(binding: ItemChineseBinding, item: ChineseSearch1Bean, position: Int) {
        // An empty or null name hides the header and clears the text, so a recycled view does not
        // keep an earlier name.
        if(!item.name.isNullOrEmpty()){
            binding.tvText.text=item.name
            binding.llText.visibility= View.VISIBLE
        }else{
            binding.tvText.text=""
            binding.llText.visibility= View.GONE
        }
        // A new nested adapter and layout manager are built on every bind of this row.
        val adapter = ChineseSearch1Adapter(context, item.attrs)
        adapter.setOnCheckedChangeListener(object :
            ChineseSearch1Adapter.OnCheckedChangeListener {
            override fun onCheckedChange(position1: Int, position2: Int, isChecked: Boolean) {
                // Positions run from outer to inner: toggling inner row 2 under middle row 1 of
                // outer row 0 yields (0, 1, 2, isChecked). Each index is the position captured
                // when that level was bound.
                onCheckedChangeListener?.onCheckedChange(position,position1,position2,isChecked)
            }
        })

        adapter.setOnClickTextItemListener(object :
            ChineseSearch1Adapter.OnClickTextItemListener {
            override fun onClickTextItem(text: String) {
                onClickTextItemListener?.onClickTextItem(text)
            }

        })
        adapter.setOnClickToneItemListener(object :
            ChineseSearch1Adapter.OnClickToneItemListener {
            override fun onClick(text: String) {
                // text is the tonePY of the middle row that was clicked; the middle level only
                // forwards non-empty tones.
                onClickToneItemListener?.onClick(text)
            }

        })
        binding.rlAttrs.also {
            it.layoutManager=LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }
    fun interface OnClickTitleListener {
        fun onClick(text: String)
    }
    interface OnCheckedChangeListener {
        fun onCheckedChange(position: Int, position1: Int, position2: Int, isChecked: Boolean)
    }

    fun interface OnClickTextItemListener {
        fun onClickTextItem(text: String)
    }
    fun interface OnClickToneItemListener {
        fun onClick(text: String)
    }

    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    private var onClickTextItemListener: OnClickTextItemListener? = null
    private var onClickToneItemListener: OnClickToneItemListener? = null
    private var onClickTitleListener: OnClickTitleListener? = null

    fun setOnClickTitleListener(listener: OnClickTitleListener) {
        this.onClickTitleListener = listener
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.onCheckedChangeListener = listener
    }

    fun setOnClickTextItemListener(listener: OnClickTextItemListener) {
        this.onClickTextItemListener = listener
    }
    fun setOnClickToneItemListener(listener: OnClickToneItemListener) {
        this.onClickToneItemListener = listener
    }
}
