/*
 * Backs a RecyclerView list of ProductBean rows, inflating item_product_print for each row and
 * binding the item as the row's model. Each row wires two taps: the delete icon reports the row
 * position to a registered OnItemDelClickListener, and the quantity field opens an EditDialog
 * whose confirmed text becomes the item's print quantity before the whole list redraws.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alsafen.print.R;
import com.alsafen.print.databinding.ItemProductPrintBinding;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.print.view.EditDialog;
import com.solnevo.printedit.bean.ProductBean;

import java.util.List;

public class ProductPrintAdapter extends BaseRecyclerAdapter<ItemProductPrintBinding, ProductBean> {

    public ProductPrintAdapter(Context context, List<ProductBean> list) {
        super(context, list);
    }

    /**
     * Inflates with attachToParent false so the parent only supplies layout params and the
     * RecyclerView attaches the row itself.
     */
    @Override
    public ItemProductPrintBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_product_print, parent, false);
    }

    /**
     * Null until setOnItemDelClickListener is called; while null, delete taps do nothing.
     */
    private OnItemDelClickListener onItemDelClickListener;

    int delType = 8;

    @Override
    public void bindingModel(ItemProductPrintBinding binding, final int position, final ProductBean item) {
        // 33 is the generated binding variable id of "model"
        binding.setVariable(33, item);

        // Reports the position this row was bound with; removing the item is left to the listener.
        binding.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDelClickListener != null) {
                    onItemDelClickListener.onItemClick(position);
                }
            }
        });
        binding.etQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens prefilled with the item's current print quantity.
                EditDialog editDialog = new EditDialog(getmContext(),
                        getmContext().getString(com.solnevo.print.R.string.please_enter_num), String.valueOf(item.getPrintQty()),
                        "" + item.getPrintQty(), getmContext().getString(com.solnevo.printedit.R.string.confirm),
                        getmContext().getString(com.solnevo.printedit.R.string.cancel), 2);
                editDialog.setOnConfirmOnclickListener(new EditDialog.onConfirmOnclickListener() {
                    @Override
                    public void onClick(String s) {
                        try {
                            // Trimmed text is parsed, so " 12 " stores 12; empty or non-numeric
                            // text such as "abc" throws NumberFormatException, which is caught and
                            // leaves the quantity unchanged.
                            int printQty = Integer.parseInt(s.trim());
                            item.setPrintQty(printQty);
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismisses after both a stored value and a failed parse.
                        editDialog.dismiss();
                    }
                });
                editDialog.show();
            }
        });
    }

    public void setDelType(int delType) {
        this.delType = delType;
    }

    /**
     * Callback for delete taps; receives the adapter position of the tapped row.
     */
    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }

    public void setOnItemDelClickListener(OnItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener = onItemDelClickListener;
    }
}
