/*
 * Binds the middle level of a three-level nested list: each row is one ChineseSearch2Bean, showing
 * its label and a tone icon and hosting its own ChineseSearch2Adapter over item.checks. Check and
 * text events from that inner list are forwarded to the listeners set here, which
 * ChineseSearchAdapter fills in; check events gain this row's position first, and a row click
 * forwards tonePY. Listeners are read when an event fires, so they can be set after binding, and
 * an event is dropped while its listener is null.
 */
package com.alsafen.print.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsafen.print.R
import com.alsafen.print.databinding.ItemChinese1Binding
import com.solnevo.base.base.BaseRecyclerKTAdapter
import com.solnevo.printedit.bean.ChineseSearch2Bean

class ChineseSearch1Adapter(context: Context, initialData: MutableList<ChineseSearch2Bean>?) :
    BaseRecyclerKTAdapter<ChineseSearch2Bean, ItemChinese1Binding>(context, initialData) {
    override fun getLayoutId(): Int {
        return  R.layout.item_chinese1
    }

    override fun bind(
        binding: ItemChinese1Binding,
        item: ChineseSearch2Bean,
        position: Int
    ) {
        // These three keys get no visible row, and returning early also skips building their
        // nested list and click handler.
        if(item.key=="url" || item.key=="pronunciation" || item.key=="stroke_order_gif"){
            binding.rlItem.visibility=View.GONE
            return
        }
        // Rows are recycled, so visibility must be set back after an earlier bind may have hidden
        // this view.
        binding.rlItem.visibility=View.VISIBLE
        if(item.key=="image" || TextUtils.isEmpty(item.label)){
            binding.tvText.visibility=View.GONE
        }else{
            binding.tvText.visibility=View.VISIBLE
            binding.tvText.text=item.label
        }
        if(!TextUtils.isEmpty(item.tonePY)){
            binding.ivTone.visibility=View.VISIBLE
        }else{
            binding.ivTone.visibility=View.GONE
        }
        // A fresh inner adapter and layout manager are built on every bind, and the row's key is
        // handed down so the inner rows pick their display type from it.
        val adapter = ChineseSearch2Adapter(context, item.checks, item.key)
        adapter.setOnCheckedChangeListener(object :
            ChineseSearch2Adapter.OnCheckedChangeListener {
            override fun onCheckedChange(position1: Int, isChecked: Boolean) {
                // Puts this row's position in front of the inner one: inner row 2 inside middle
                // row 1 goes upstream as (1, 2, isChecked).
                onCheckedChangeListener?.onCheckedChange(position, position1, isChecked)
            }
        })

        adapter.setOnClickTextListener(object :
            ChineseSearch2Adapter.OnClickTextItemListener {
            override fun onClickTextItem(text: String) {
                onClickTextItemListener?.onClickTextItem(text)
            }

        })
        binding.rlContext.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // A click with an empty tonePY does nothing; otherwise the tone string goes to the tone
        // listener.
        binding.rlItem.setOnClickListener {
            if (!item.tonePY.isNullOrEmpty()){
                onClickToneItemListener?.onClick(item.tonePY)
            }
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(position1: Int, position2: Int, isChecked: Boolean)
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
