/*
 * Lists MenuBean entries as an icon plus a label and highlights one of them by comparing each
 * bean's id with checkId. Tapping a row makes its id the new checkId, passes that id to the click
 * listener, and binds every row again so the highlight moves. Long presses report the adapter
 * position instead. The first selection comes from the constructor, and setDatas refills the held
 * list in place.
 */
package com.solnevo.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.print.R;
import com.solnevo.print.bean.MenuBean;

import java.util.List;

public class ColorTypeAdapter extends RecyclerView.Adapter<ColorTypeAdapter.ViewHolder> {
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

    public ColorTypeAdapter(Context context, List<MenuBean> datas, int checkId) {
        this.context = context;
        this.checkId = checkId;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    //刷新数据
    public void setDatas(List<MenuBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Holds the id of the highlighted entry, not its position. If no bean carries this id, no row
     * is highlighted.
     */
    private int checkId;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_color_type, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MenuBean menuBean = datas.get(position);
        // The selected row gets a background drawable and white text. Every other row has both
        // reset, so a recycled row never shows a stale highlight.
        if (menuBean.getId() == checkId) {
            holder.tvText.setBackgroundResource(R.drawable.bg_color2_void_c3);
            holder.tvText.setTextColor(0xffffffff);
        } else {
            holder.tvText.setBackground(null);
            holder.tvText.setTextColor(context.getColor(R.color.text3));
        }
        // getPhoto is passed straight to setImageResource as a drawable resource id.
        holder.ivPhoto.setImageResource(menuBean.getPhoto());
        holder.tvText.setText(menuBean.getText());
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped bean's id, then passes that id, not the position, to the
                // listener. For example, tapping the row whose bean has id 5 sets checkId to 5 and
                // calls onClick(5).
                checkId = datas.get(position).getId();
                if (onClickItemListener != null)
                    onClickItemListener.onClick(datas.get(position).getId());

                // A full refresh is needed because both the old highlighted row and the new one
                // must be bound again.
                notifyDataSetChanged();
            }
        });
        holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // Returning false reports the long press as not consumed. Here the position is
                // passed, not the id.
                return false;
            }
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * onBindViewHolder calls this with the tapped bean's id, while the long-press interface
     * receives a position.
     */
    public interface onClickItemListener {
        void onClick(int position);
    }

    public interface onLongclickItemListener {
        void onClick(int position);
    }

    /**
     * Holds the row layout, icon and label, which are looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;
        private ImageView ivPhoto;
        private TextView tvText;

        public ViewHolder(View convertView) {
            super(convertView);
            mLayout = convertView.findViewById(R.id.m_layout);
            ivPhoto = convertView.findViewById(R.id.iv_photo);
            tvText = convertView.findViewById(R.id.tv_text);
        }

    }
}
