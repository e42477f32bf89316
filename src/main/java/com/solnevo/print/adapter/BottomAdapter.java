/*
 * Shows a list of MenuBean text rows, each with a v1 view that is hidden on the last row. Each
 * bean supplies its text, an optional color resource and an optional size when the row is bound.
 * Taps and long presses on the text are passed to the registered listeners by adapter position,
 * and either listener may be null. setDatas replaces the contents of the held list in place and
 * redraws every row.
 */
package com.solnevo.print.adapter;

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

public class BottomAdapter extends RecyclerView.Adapter<BottomAdapter.ViewHolder> {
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

    public BottomAdapter(Context context, List<MenuBean> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    //刷新数据
    public void setDatas(List<MenuBean> datas) {
        // Copies into the list held since construction instead of swapping the reference, then
        // notifies so that every visible row is bound again.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_bottom, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuBean menuBean = datas.get(position);
        // Null or empty text is shown as an empty string, so a recycled row never keeps the text
        // of its previous item.
        if (!TextUtils.isEmpty(menuBean.getText())) {
            holder.tvText.setText(menuBean.getText());
        } else {
            holder.tvText.setText("");
        }
        // A text color of 0 means none is set. Any other value is read as a color resource id and
        // resolved through the context.
        if (menuBean.getTextColor() != 0) {
            holder.tvText.setTextColor(context.getResources().getColor(menuBean.getTextColor()));
        }
        // A size of 0 leaves the view's current size. Other values go to setTextSize, which uses
        // scaled pixel units.
        if (menuBean.getTextSize() != 0) {
            holder.tvText.setTextSize(menuBean.getTextSize());
        }
        // Only the final row hides v1. For example, with 4 items position 3 gets GONE and
        // positions 0 to 2 get VISIBLE, so a recycled view is reset either way.
        if (position == datas.size() - 1) {
            holder.v1.setVisibility(View.GONE);
        } else {
            holder.v1.setVisibility(View.VISIBLE);
        }
        // The listener is read at tap time, so one set after binding still gets clicks. The
        // position passed is the one captured when the row was bound.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.tvText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Both callbacks receive the adapter position of the row.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }

    public interface onLongclickItemListener {
        void onClick(int position);
    }

    /**
     * Holds the text view and the v1 view, which are looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText;
        private View v1;

        public ViewHolder(View convertView) {
            super(convertView);
            tvText = convertView.findViewById(R.id.tv_text);
            v1 = convertView.findViewById(R.id.v_1);
        }

    }
}
