/*
 * Shows MenuBean entries as text rows in a RecyclerView, each row inflated from item_bottom.
 * onBindViewHolder copies a bean's text and optional color and size into its row. It reports taps
 * and long presses by position to listeners that are optional and set through the two setters. The
 * list passed to the constructor is kept and later refilled in place by setDatas, so the caller
 * and the adapter share the same list object.
 */
package com.alsafen.print.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.print.R;
import com.solnevo.print.bean.MenuBean;

import java.util.List;

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.ViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<MenuBean> datas;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;

    public void setOnClickItemListener(onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    /**
     * The list is stored as given, not copied. It must be mutable because setDatas clears it.
     */
    public BottomAdapter(Context context, List<MenuBean> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    /**
     * Clears and refills the held list, then redraws every row. The argument must be a different
     * list object from the one held, because clearing first would otherwise leave nothing to copy.
     */
    public void setDatas(List<MenuBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bottom, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MenuBean bean =datas.get(position);
        // Null or empty text is written as an empty string, so a recycled row does not keep an
        // earlier item's text.
        if (!TextUtils.isEmpty(bean.getText())) {
            holder.tvText.setText(bean.getText());
        }else {
            holder.tvText.setText("");
        }

        // Zero means no color was given. Any other value is looked up as a color resource id, not
        // used as a color directly.
        if (bean.getTextColor() != 0) {
            holder.tvText.setTextColor(context.getResources().getColor(bean.getTextColor()));
        }
        // The one-argument setTextSize takes scaled pixels. Zero leaves the current size
        // unchanged.
        if (bean.getTextSize() != 0) {
            holder.tvText.setTextSize(bean.getTextSize());
        }

        // Hides the divider v_1 below the last row.
        if (position == datas.size() - 1) {
            holder.v1.setVisibility(View.GONE);
        }
        // The listener captures the position at bind time and reports it to whichever listener is
        // set when the tap happens.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });

        holder.tvText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null){
                    onLongclickItemListener.onClick(position);
                }
                // Returning false marks the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Finds the text view and the divider once for each inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvText;
        private View v1;

        public ViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
            v1 = itemView.findViewById(R.id.v_1);
        }
    }

    public interface onClickItemListener{
        void onClick(int pos);
    }

    public interface onLongclickItemListener{
        void onClick(int pos);
    }
}
