/*
 * Lists the subcategories of one template category and marks a row as checked when its
 * templateCateId equals the childId fixed at construction. The parent category adapter builds a
 * new instance on each bind, and that is how a newly chosen subcategory shows up.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.TemplateCateBean;
import com.solnevo.printedit.databinding.ItemStyleCateChildBinding;

import java.util.List;

public class TempCateChildAdapter extends BaseRecyclerAdapter<ItemStyleCateChildBinding, TemplateCateBean> {

    /**
     * There is no setter, so this value changes only when a new adapter is built.
     */
    private int childId;

    public TempCateChildAdapter(Context mContext, List<TemplateCateBean> mRes, int childId) {
        super(mContext, mRes);
        this.childId = childId;
    }

    @Override
    public ItemStyleCateChildBinding bindingInflate(ViewGroup parent) {
        ItemStyleCateChildBinding itemStyleCateChildBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_style_cate_child, parent, false);
        return itemStyleCateChildBinding;
    }

    @Override
    public void bindingModel(ItemStyleCateChildBinding vbind, int position, TemplateCateBean item) {
        vbind.setModel(item);
        vbind.setIsCheck(item.templateCateId == childId);
    }
}
