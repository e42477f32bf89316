/*
 * Binds a list of PrintStyleBean templates to a RecyclerView and can add one footer row after
 * them. setDatas replaces the list, sets the footer count and the checkbox and delete-icon flags,
 * then rebinds every row. getItemCount and getItemViewType use the footer count, so any position
 * past the data is the footer type 203 and every other position is type 202. onBindViewHolder
 * loads each template image from a local file or from a server URL, shows the name and the
 * width*height, and sends row taps, long presses and delete-icon taps to listeners by adapter
 * position.
 */
package com.alsafen.print.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.bean.PrintStyleBean;

import java.util.ArrayList;
import java.util.List;

public class PrintStyleAdapter extends RecyclerView.Adapter<PrintStyleAdapter.ViewHolder> {
    private List<PrintStyleBean> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Either 0 or 1, set only by setDatas; it is the number of footer rows added after the data
     * rows.
     */
    private int bottomCount = 0;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;
    private onClickChangeListener onClickChangeListener;
    private OnClickImageListener onClickImageListener;
    /**
     * When true, each row shows a checkbox that mirrors the bean's isCheck; isMain below hides the
     * delete icon when true.
     */
    private boolean isAll = false;
    private boolean isMain = false;

    public PrintStyleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * 点击接口
     */
    public interface onClickItemListener {
        /**
         * Receives the adapter position of the tapped row; footer rows are bound without
         * listeners, so this is always a valid index into the list last given to setDatas.
         */
        void onClick(int index);
    }

    public interface OnClickImageListener {
        void onClick(String path);
    }

    public void setOnClickImageListener(OnClickImageListener onClickImageListener) {
        this.onClickImageListener = onClickImageListener;
    }

    /**
     * 点击接口
     */
    public interface onClickChangeListener {
        /**
         * Fired by a tap on a row's delete icon, with that row's position; the icon is hidden when
         * isMain is true.
         */
        void onClick(int index);
    }

    public void setOnClickItemListener(PrintStyleAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(PrintStyleAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public void setOnClickChangeListener(PrintStyleAdapter.onClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    public interface onLongclickItemListener {
        void onClick(int index);
    }

    /**
     * Clears the adapter's own list and copies the elements of ds into it, so later changes to ds
     * leave the adapter's list alone. A null ds makes addAll throw after the list is already
     * cleared. Example: three beans with is_bottom true give getItemCount 4, and position 3 is the
     * footer.
     */
    public void setDatas(List<PrintStyleBean> ds, boolean is_bottom, boolean isAll, boolean isMain) {
        datas.clear();
        datas.addAll(ds);
        bottomCount = is_bottom ? 1 : 0;
        this.isAll = isAll;
        this.isMain = isMain;
        // A full refresh is needed because the list and both display flags may all have changed at
        // once.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ViewHolder holder = null;
        // viewType comes from getItemViewType: 202 inflates a template row, and 203 inflates the
        // footer layout.
        switch (viewType) {
            case 202:
                view = inflater.inflate(R.layout.item_style, parent, false);
                holder = new ViewHolder(view);
                break;
            case 203:
                view = inflater.inflate(R.layout.item_list_bottom, parent, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The footer has nothing to bind, and this return also keeps datas.get from being called
        // with position == datas.size(), which would be out of range.
        if (getItemViewType(position) == 203) {
            return;
        }
        PrintStyleBean data = datas.get(position);
        if (!TextUtils.isEmpty(data.getTemplatePhoto())) {
            String photo_path;
            if (MyUtil.isFileExists(data.getTemplatePhoto())) {
                photo_path = "file://" + data.getTemplatePhoto();
            } else {
                photo_path = System.getProperty("print.server.url", "https://cloudstyle.example/").replaceAll("/+$", "") + "/image_yunstyle/template/" + data.getTemplatePhoto();
            }
            // The no-image icon shows while loading and after a failed load; noFade swaps the
            // image in without a fade.
            PicassoUtil.getPicasso().load(photo_path)
                    .placeholder(R.mipmap.icon_no_image)
                    .error(R.mipmap.icon_no_image).noFade()
                    .into(holder.ivPhoto);
        } else {
            // Set explicitly because a recycled holder would otherwise keep the image of the row
            // it showed before.
            holder.ivPhoto.setImageResource(R.mipmap.icon_no_image);
        }
        if (!TextUtils.isEmpty(data.getTemplateName())) {
            holder.tvStyleName.setText(data.getTemplateName());
        } else {
            // Cleared rather than skipped, so a recycled row never shows the previous template's
            // name.
            holder.tvStyleName.setText("");
        }
        if (isMain) {
            holder.ivDel.setVisibility(View.GONE);
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
        }
        // Numbers are joined as they are: width 40 and height 30 display as "(40*30)".
        holder.tvStyleWh.setText("(" + data.getWidth() + "*" + data.getHeight() + ")");
        if (isAll) {
            holder.cbStyle.setVisibility(View.VISIBLE);
            // The checked state is only written while the checkbox is visible; the toggle itself
            // does not change the bean here.
            holder.cbStyle.setChecked(data.isCheck());
        } else {
            holder.cbStyle.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind and replace those from the holder's last use; each
        // reports the position given to this bind call.
        holder.llStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llStyle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // Returning false leaves the long press unconsumed, so Android may still deliver a
                // normal click to the row when the finger lifts.
                return false;
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    onClickChangeListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Data rows plus 0 or 1 footer row.
        return datas.size() + bottomCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Since bottomCount is at most 1, only the single position equal to datas.size() can reach
        // this branch.
        if (position >= datas.size()) {
            return 203;
        }
        return 202;
    }

    /**
     * Used for both view types; onBindViewHolder only reads these views for type 202 rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llStyle;
        TextView tvStyleName;
        TextView tvStyleWh;
        ImageView ivPhoto;
        ImageView ivDel;
        CheckBox cbStyle;

        public ViewHolder(View view) {
            super(view);
            llStyle = (LinearLayout) view.findViewById(R.id.ll_style);
            tvStyleName = (TextView) view.findViewById(R.id.tv_style_name);
            tvStyleWh = (TextView) view.findViewById(R.id.tv_style_wh);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            ivDel = (ImageView) view.findViewById(R.id.iv_del);
            cbStyle = (CheckBox) view.findViewById(R.id.cb_style);
        }
    }
}
