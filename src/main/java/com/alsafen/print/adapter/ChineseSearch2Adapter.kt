/*
 * Binds the innermost rows of the nested list, one CheckBean each. Each row gets a display type
 * chosen from the key shared by the whole adapter, and a checkbox whose changes are reported by
 * position.
 */
package com.alsafen.print.adapter

import android.content.Context
import com.alsafen.print.R
import com.alsafen.print.databinding.ItemChinese2Binding
import com.solnevo.base.base.BaseRecyclerKTAdapter
import com.solnevo.printedit.bean.CheckBean

class ChineseSearch2Adapter(
    context: Context,
    initialData: MutableList<CheckBean>?,
    val key:String?=""
) : BaseRecyclerKTAdapter<CheckBean, ItemChinese2Binding>(context, initialData) {
    override fun getLayoutId(): Int {
        return R.layout.item_chinese2
    }

    override fun bind(binding: ItemChinese2Binding, item: CheckBean, position: Int) {
        binding.model = item
        // Type 0 is the default; key "image" gives 1, and synonym, antonym, terms and related_term
        // give 2 and also make the text send item.value when clicked. Because key is fixed per
        // adapter, every row in one adapter takes the same branch.
        var type = 0
        if(!key.isNullOrEmpty() && key=="image"){
            type=1
        }else if( key=="synonym" ||key=="antonym" || key=="terms" || key=="related_term"){
            binding.tvText.setOnClickListener{
                onClickTextListener?.onClickTextItem(item.value)
            }
            type=2
        }
        binding.type=type
        // Detaching the listener before setting isChecked stops the programmatic change on a
        // recycled view from firing the listener with a stale position.
        binding.cbChinese.setOnCheckedChangeListener(null)
        binding.cbChinese.isChecked=item.isCheck
        // Only the position and new state are reported; item.isCheck is not changed here, so
        // whoever receives the event must update it.
        binding.cbChinese.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChangeListener?.onCheckedChange(position, isChecked)
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(position: Int, isChecked: Boolean)
    }

    fun interface OnClickTextItemListener {
        fun onClickTextItem(text: String)
    }


    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    private var onClickTextListener: OnClickTextItemListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.onCheckedChangeListener = listener
    }

    fun setOnClickTextListener(listener: OnClickTextItemListener) {
        this.onClickTextListener = listener
    }
}
