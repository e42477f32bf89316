/*
 * Lists file paths as rows that show only the file name. Each row has a delete icon and a select
 * icon, and both report the row's position to the listeners that the owner registers. A single
 * type value is passed to every row's binding. setType only stores that value, so rows that are
 * already bound keep the old type until they are bound again.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ItemExcelBinding;

import java.io.File;
import java.util.List;

public class ExcelAdapter extends BaseRecyclerAdapter<ItemExcelBinding,String> {


    public ExcelAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public ItemExcelBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_excel, parent, false);
    }


    private onClickDelItemListener onClickDelItemListener;
    private onClickSelItemListener onClickSelItemListener;

    public interface onClickDelItemListener{
        void onClick(int position);
    }
    public interface onClickSelItemListener{
        void onClick(int position);
    }

    public int type;

    @Override
    public void bindingModel(ItemExcelBinding binding, final int position, String model) {
        // Only the last path segment is shown, e.g. "/sdcard/data/list.xls" displays "list.xls".
        File file = new File(model);
        binding.setModel(file.getName());
        binding.setType(type);
        binding.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is registered; the position reported is the
                // one captured when the row was bound.
                if(onClickDelItemListener != null){
                    onClickDelItemListener.onClick(position);
                }
            }
        });
        binding.ivSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickSelItemListener != null){
                    onClickSelItemListener.onClick(position);
                }
            }
        });
    }

    public void setOnClickDelItemListener(ExcelAdapter.onClickDelItemListener onClickDelItemListener) {
        this.onClickDelItemListener = onClickDelItemListener;
    }

    public void setOnClickSelItemListener(ExcelAdapter.onClickSelItemListener onClickSelItemListener) {
        this.onClickSelItemListener = onClickSelItemListener;
    }

    public void setType(int type) {
        this.type = type;
    }
}
