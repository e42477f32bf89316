/*
 * Binds each logo category bean into item_logo_cate through data binding. Any selection look comes
 * from the bean's fields as read by the layout, since the adapter adds no click handling.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.LogoCateBean;
import com.solnevo.printedit.databinding.ItemLogoCateBinding;

import java.util.List;

public class LogoCateAdapter extends BaseRecyclerAdapter<ItemLogoCateBinding, LogoCateBean> {


    public LogoCateAdapter(Context context, List<LogoCateBean> data) {
        super(context, data);
    }

    @Override
    public ItemLogoCateBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_logo_cate, parent, false);
    }

    @Override
    public void bindingModel(ItemLogoCateBinding binding, final int position, LogoCateBean model) {
        binding.setModel(model);
    }
}
