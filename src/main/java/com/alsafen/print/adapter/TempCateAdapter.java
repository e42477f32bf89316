/*
 * Lists TemplateCateBean categories in a RecyclerView and gives each row one of three looks:
 * checked, title or plain. setDatas replaces the list and rebinds everything. onBindViewHolder
 * picks the look from the bean's flags and sends taps and long presses to listeners by position,
 * but only for rows that are not titles.
 */
package com.alsafen.print.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.TemplateCateBean;

import java.util.ArrayList;
import java.util.List;

public class TempCateAdapter extends RecyclerView.Adapter<TempCateAdapter.ViewHolder> {
    /**
     * The adapter's own list, filled only by copying in setDatas, so the caller's list can change
     * without affecting it.
     */
    private List<TemplateCateBean> datas;
    private Context context;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;

    public void setOnClickItemListener(TempCateAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(TempCateAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public interface onClickItemListener {
        void onClick(int index);
    }

    public interface onLongclickItemListener {
        void onClick(int index);
    }

    private LayoutInflater inflater;

    public TempCateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the elements of ds after clearing; a null ds throws after the clear.
     * notifyDataSetChanged rebinds every row, because the flags on any row may have changed.
     */
    public void setDatas(List<TemplateCateBean> ds) {
        datas.clear();
        datas.addAll(ds);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row; titles differ only in styling, not in view type.
        View view = inflater.inflate(R.layout.item_logo_cate, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TemplateCateBean data = datas.get(position);
        // The checked flag is tested first, so a bean that is both checked and a title gets the
        // checked look: white background, color3 text and a color6 indicator in v1.
        if (data.isCheck()) {
            holder.llLogo.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.color3));
            holder.v1.setBackgroundColor(context.getResources().getColor(R.color.color6));
            // Every branch sets bold and both backgrounds explicitly, so a recycled holder carries
            // nothing over from the row it showed before.
            holder.tvTag.getPaint().setFakeBoldText(false);
        } else {
            // Title rows get no background or indicator and bold text9 text; they also ignore taps
            // in the listeners below.
            if (data.isTitle()) {
                holder.llLogo.setBackground(null);
                holder.tvTag.setTextColor(context.getResources().getColor(R.color.text9));
                holder.tvTag.getPaint().setFakeBoldText(true);
                holder.v1.setBackground(null);
            } else {
                // Plain rows get white text with no row background or indicator.
                holder.llLogo.setBackground(null);
                holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
                holder.v1.setBackground(null);
                holder.tvTag.getPaint().setFakeBoldText(false);
            }
        }
        holder.tvTag.setText(data.getTemplateCateName());

        holder.llLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is the bean captured at bind time, so the title check uses that row's flag;
                // title rows drop both tap and long press.
                if (onClickItemListener != null && !data.isTitle()) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null && !data.isTitle()) {
                    onLongclickItemListener.onClick(position);
                }
                // Returning false leaves the long press unconsumed, so a normal click may still
                // follow it.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // No footer or header rows, so positions map one to one onto datas.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llLogo;
        private View v1;
        private TextView tvTag;

        public ViewHolder(View view) {
            super(view);
            llLogo = view.findViewById(R.id.ll_logo);
            v1 = view.findViewById(R.id.v_1);
            tvTag = view.findViewById(R.id.tv_tag);
        }
    }
}
