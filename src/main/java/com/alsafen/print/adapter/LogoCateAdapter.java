/*
 * Shows logo category tabs with the checked categories highlighted, and sends tap and long-press
 * positions to optional listeners. The checked flag is read from each bean and never written here,
 * so selection changes appear only after the caller updates the beans and refreshes the adapter,
 * for example through setDatas.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.LogoCateBean;

import java.util.ArrayList;
import java.util.List;

//logo分类适配器
public class LogoCateAdapter extends RecyclerView.Adapter<LogoCateAdapter.ViewHolder> {
    private List<LogoCateBean> datas; //数据
    private LayoutInflater inflater; //视图容器
    private Context context;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;

    public void setOnClickItemListener(LogoCateAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(LogoCateAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public interface onLongclickItemListener {
        void onClick(int pos);
    }

    public interface onClickItemListener {
        void onClick(int pos);
    }

    public LogoCateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * The new items are copied into the adapter's own list and every row is redrawn; later edits
     * to the caller's list are not seen until the next call.
     */
    public void setDatas(List<LogoCateBean> newdatas) {
        this.datas.clear();
        this.datas.addAll(newdatas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_logo_cate, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogoCateBean data = datas.get(position);
        // Every field is set in both branches since holders are recycled: a checked tab gets a
        // white background, color3 label and color6 indicator, an unchecked one clears both
        // backgrounds and uses a white label.
        if (data.isCheck()) {
            holder.llLogo.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.color3));
            holder.v1.setBackgroundColor(context.getResources().getColor(R.color.color6));
        } else {
            holder.llLogo.setBackground(null);
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
            holder.v1.setBackground(null);
        }

        holder.tvTag.setText(data.getLogoCateName());

        holder.llLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The position is the one captured at bind time; setDatas redraws every row,
                    // which refreshes it.
                    onClickItemListener.onClick(position);
                }
            }
        });

        holder.llLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // Not consuming the long press means releasing after it also triggers the click
                // listener.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Holds the tab container, the label and the v1 indicator that marks the checked tab.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llLogo;
        private View v1;
        private TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            llLogo = itemView.findViewById(R.id.ll_logo);
            v1 = itemView.findViewById(R.id.v_1);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
