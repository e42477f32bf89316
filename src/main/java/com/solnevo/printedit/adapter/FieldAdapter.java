/*
 * Shows a list of fields as checkable rows. Rows whose position appears in checkList are checked
 * and show their 1-based order of selection.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.print.bean.FieldBean;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ItemFieldBinding;

import java.util.List;

public class FieldAdapter extends BaseRecyclerAdapter<ItemFieldBinding, FieldBean> {
    /**
     * Row positions in selection order; the caller's list is stored by reference, so its changes
     * appear on the next bind. A null list means nothing is marked.
     */
    private List<Integer> checkList;


    public FieldAdapter(Context context, List<FieldBean> data,List<Integer> checkList) {
        super(context, data);
        this.checkList = checkList;
    }

    @Override
    public ItemFieldBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_field, parent, false);
    }

    @Override
    public void bindingModel(ItemFieldBinding binding, final int position, FieldBean model) {
        binding.tvText.setText(model.getTitle());
        // Cleared first because recycled rows keep the checked state and number from their
        // previous item.
        binding.tvText.setChecked(false);
        binding.tvNum.setVisibility(View.GONE);
        binding.tvNum.setText("");
        if(checkList != null){
            for (int i=0;i<checkList.size();i++){
                if(position == checkList.get(i)){
                    // The number is the index in checkList plus one, e.g. with checkList [4, 1],
                    // row 4 shows "1" and row 1 shows "2".
                    binding.tvNum.setText(""+(i+1));
                    binding.tvNum.setVisibility(View.VISIBLE);
                    binding.tvText.setChecked(true);
                }
            }
        }

    }
}
