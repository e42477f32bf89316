/*
 * Recycler adapter that shows PropertiesBean rows with the item_excel_edit layout. Each bean is
 * set as its row's model, and taps on the row's ivQr view are reported, with the row position, to
 * an optional listener.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.PropertiesBean;
import com.solnevo.printedit.databinding.ItemExcelEditBinding;

import java.util.List;

public class ExcelEditAdapter extends BaseRecyclerAdapter<ItemExcelEditBinding, PropertiesBean> {

    public ExcelEditAdapter(Context context, List<PropertiesBean> list) {
        super(context, list);
    }

    @Override
    public ItemExcelEditBinding bindingInflate(ViewGroup parent) {
        ItemExcelEditBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_excel_edit, parent, false);
        return binding;
    }

    @Override
    public void bindingModel(ItemExcelEditBinding binding, int position, PropertiesBean itemPrintEditBean) {
        binding.setModel(itemPrintEditBean);
        // The listener is read when the click happens, not when the row is bound, so it can be set
        // after binding. While it is null, taps do nothing.
        binding.ivQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickQRListener != null) {
                    onItemClickQRListener.onItemClick(position);
                }
            }
        });
    }


    /**
     * Receives QR-icon taps; null until setOnItemClickQRListener is called.
     */
    public OnItemClickQRListener onItemClickQRListener;

    public void setOnItemClickQRListener(OnItemClickQRListener pOnItemClickQRListener) {
        onItemClickQRListener = pOnItemClickQRListener;
    }

    // 自定义接口，定义需要实现的回调方法
    public interface OnItemClickQRListener {
        void onItemClick(int prosition);
    }

}
