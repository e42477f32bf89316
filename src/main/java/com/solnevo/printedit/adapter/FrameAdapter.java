/*
 * Shows frame items by binding each bean to item_frame. The logo image is set separately from
 * getFrameUrl, which setImageResource takes as a drawable resource id rather than as a web
 * address.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.FrameBean;
import com.solnevo.printedit.databinding.ItemFrameBinding;

import java.util.List;

public class FrameAdapter extends BaseRecyclerAdapter<ItemFrameBinding, FrameBean> {


    public FrameAdapter(Context context, List<FrameBean> data) {
        super(context, data);
    }

    @Override
    public ItemFrameBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_frame, parent, false);
    }

    @Override
    public void bindingModel(ItemFrameBinding binding, final int position, FrameBean model) {
        binding.setModel(model);
        // Set in code because the value is a resource id that must be loaded through
        // setImageResource.
        binding.ivLogo.setImageResource(model.getFrameUrl());
    }
}
