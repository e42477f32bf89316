/*
 * Binds OftenMenuBean items into item_home_menu rows for a RecyclerView through
 * BaseRecyclerAdapter. bindingInflate creates each row's binding, and bindingModel fills it by
 * setting the bean as the layout variable and choosing the row icon by resource name.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alsafen.print.R;
import com.alsafen.print.databinding.ItemHomeMenuBinding;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.bean.OftenMenuBean;

import java.util.List;

public class HomeMenuAdapter extends BaseRecyclerAdapter<ItemHomeMenuBinding, OftenMenuBean> {
    private OnDelClickListener onDelClickListener;


    public HomeMenuAdapter(Context mContext, List<OftenMenuBean> mData) {
        super(mContext, mData);
    }

    @Override
    public ItemHomeMenuBinding bindingInflate(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_home_menu, parent, false);
    }

    @Override
    public void bindingModel(ItemHomeMenuBinding binding, int position, OftenMenuBean bean) {
        // 31 is the generated binding variable id for the item bean
        binding.setVariable(31, bean);
        String ico=bean.getIco();
        // The drawable is found by name at run time: an ico of "abc" looks up the drawable "abc_1"
        // in this package, so each bean's ico must name a drawable that exists with that suffix.
        binding.iv.setImageResource(getmContext().getResources().getIdentifier(ico+"_1", "drawable", getmContext().getPackageName()));

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public interface OnDelClickListener {
        void onClick(int position);
    }

    public interface OnReOrderListener {
        void onClick(int position, int targetPosition);
    }


    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }


}
