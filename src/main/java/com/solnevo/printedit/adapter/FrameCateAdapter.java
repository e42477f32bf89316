/*
 * Binds each frame category bean into the item_frame_cate layout through data binding. Any
 * selection or highlight comes from the bean's own fields as read by the layout, since the adapter
 * adds no click handling.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.FrameCateBean;
import com.solnevo.printedit.databinding.ItemFrameCateBinding;

import java.util.List;

public class FrameCateAdapter extends BaseRecyclerAdapter<ItemFrameCateBinding, FrameCateBean> {


    public FrameCateAdapter(Context context, List<FrameCateBean> data) {
        super(context, data);
    }

    @Override
    public ItemFrameCateBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_frame_cate, parent, false);
    }

    @Override
    public void bindingModel(ItemFrameCateBinding binding, final int position, FrameCateBean model) {
        binding.setModel(model);
    }
}
