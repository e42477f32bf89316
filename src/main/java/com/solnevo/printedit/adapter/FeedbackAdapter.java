/*
 * Binds each feedback bean straight into the item_feedback layout through data binding, so the
 * layout alone decides which fields appear. Rows have no click handling, and the adapter keeps no
 * state beyond the list given to its constructor.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.FeedbackBean;
import com.solnevo.printedit.databinding.ItemFeedbackBinding;

import java.util.List;

public class FeedbackAdapter extends BaseRecyclerAdapter<ItemFeedbackBinding, FeedbackBean> {


    public FeedbackAdapter(Context context, List<FeedbackBean> data) {
        super(context, data);
    }

    @Override
    public ItemFeedbackBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_feedback, parent, false);
    }

    @Override
    public void bindingModel(ItemFeedbackBinding binding, final int position, FeedbackBean model) {
        binding.setModel(model);
    }
}
