/*
 * Shows one editable integer per row in a RecyclerView, each with plus and minus buttons, and
 * reports edited values through LockTableView.OnSelectNumClickListenter. onBindViewHolder reads
 * the row heights, text size, padding, colours and lock-first-row flag directly, so those setters
 * must be called before rows bind. setDatas replaces the values and rebinds every row. Each bound
 * row sizes its outer layout from mRowMaxHeights and attaches a fresh TextWatcher that sends
 * parsed values with the row position. Its buttons write new text into the same field, so button
 * presses are reported through that watcher too.
 */
package com.pelmeria.locktableview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SelectNumColumnAdapter extends RecyclerView.Adapter<SelectNumColumnAdapter.LockViewHolder> {
    private Context mContext;
    /**
     * Row values held by the adapter; the constructor and setDatas copy elements in, so later
     * changes to the caller's list are not seen until setDatas is called again.
     */
    private ArrayList<Integer> mLockColumnDatas;
    //是否锁定第一行
    private boolean isLockFristRow = true;
    //每列的最大宽度
    private ArrayList<Integer> mColumnMaxWidths = new ArrayList<>();
    //每行的最大高度
    private ArrayList<Integer> mRowMaxHeights = new ArrayList<>();
    //文字的大小
    private int mTextViewSize;
    //单元格内边距
    private int mCellPadding;
    //第一行背景色
    private int mFristRowBackGroudColor;
    //头部文字颜色
    private int mTableHeadTextColor;
    //内容文字颜色
    private int mTableContentTextColor;
    //输入框监听
    private LockTableView.OnSelectNumClickListenter mOnSelectNumClickListenter;


    public SelectNumColumnAdapter(Context mContext, ArrayList<Integer> lockRowHeaderData) {
        this.mContext = mContext;
        mLockColumnDatas = new ArrayList<>();
        mLockColumnDatas.addAll(lockRowHeaderData);
    }


    public void setDatas(ArrayList<Integer> lockRowHeaderData) {
        mLockColumnDatas.clear();
        mLockColumnDatas.addAll(lockRowHeaderData);
        notifyDataSetChanged();
    }

    @Override
    public LockViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.select_num_item, null);
        return new LockViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(LockViewHolder holder, final int position) {
        // The previous watcher is kept in the view tag; removing it before setText stops the bind
        // from reporting the old value as an edit and keeps watchers from piling up on a rebound
        // holder.
        if (holder.etNum.getTag() instanceof TextWatcher) {
            holder.etNum.removeTextChangedListener((TextWatcher) holder.etNum.getTag());
        }
        holder.etNum.setText(mLockColumnDatas.get(position) + "");
        holder.etNum.setTextSize(mTextViewSize);


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mLinearLayout.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(mContext, 95);
        // When the first row is locked, mRowMaxHeights is read one index ahead, so position 0 uses
        // index 1; heights are dp values converted to pixels.
        if (isLockFristRow == true) {
            layoutParams.height = DisplayUtil.dip2px(mContext, mRowMaxHeights.get(position + 1));
        } else {
            layoutParams.height = DisplayUtil.dip2px(mContext, mRowMaxHeights.get(position));
        }
        layoutParams.setMargins(mCellPadding, mCellPadding, mCellPadding, mCellPadding);
        holder.mLinearLayout.setLayoutParams(layoutParams);

        // Head colours apply only when the first row is not locked, because position 0 of this
        // list is then the head row.
        if (isLockFristRow == false) {
            if (position == 0) {//第一行背景色
                holder.mLinearLayout1.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
                holder.etNum.setTextColor(ContextCompat.getColor(mContext, mTableHeadTextColor));
            } else {
                holder.etNum.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
            }
        } else {
            holder.etNum.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
        }
        if (mOnSelectNumClickListenter != null) {
            // The watcher is added after setText, so the value set during binding never reaches
            // onEdit; only later typing or button presses do.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that fails isInteger or Integer.valueOf is dropped without a callback,
                    // for example an empty field.
                    if (isInteger(s.toString())) {
                        int value;
                        try {
                            value = Integer.valueOf(s.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        mOnSelectNumClickListenter.onEdit(position, value);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.etNum.addTextChangedListener(textWatcher);
            holder.etNum.setTag(textWatcher);
        }
        // Empty or non-integer text becomes 0, otherwise the value goes up by one; setText fires
        // the watcher, so the listener receives the new value.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int t = 0;
                if (isInteger(holder.etNum.getText().toString())) {
                    t = Integer.valueOf(holder.etNum.getText().toString());
                    t++;
                }
                holder.etNum.setText("" + t);
            }
        });
        // Decrements but never below 0: "0" becomes -1 and is raised back to 0, while empty text
        // also yields 0.
        holder.tvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int t = 0;
                if (isInteger(holder.etNum.getText().toString())) {
                    t = Integer.valueOf(holder.etNum.getText().toString());
                    t--;
                    if (t < 0) {
                        t = 0;
                    }
                }
                holder.etNum.setText("" + t);
            }
        });
    }

    /**
     * True for an optional sign followed by digits; null and empty strings return false.
     */
    public static boolean isInteger(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$"); // 匹配的模式
        return pattern.matcher(str).matches();
    }


    @Override
    public int getItemCount() {
        return mLockColumnDatas.size();
    }

    class LockViewHolder extends RecyclerView.ViewHolder {
        TextView tvAdd;
        TextView tvCut;
        EditText etNum;
        LinearLayout mLinearLayout;
        LinearLayout mLinearLayout1;

        public LockViewHolder(View itemView) {
            super(itemView);
            tvAdd = itemView.findViewById(R.id.tv_add);
            tvCut = itemView.findViewById(R.id.tv_cut);
            etNum = itemView.findViewById(R.id.et_num);
            mLinearLayout = itemView.findViewById(R.id.select_num_linearlayout);
            mLinearLayout1 = itemView.findViewById(R.id.lock_linearlayout);
        }
    }


    /**
     * Returning the position gives every row its own view type, so a recycled holder is only
     * rebound at the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setColumnMaxWidths(ArrayList<Integer> columnMaxWidths) {
        this.mColumnMaxWidths = columnMaxWidths;
    }

    public void setRowMaxHeights(ArrayList<Integer> rowMaxHeights) {
        this.mRowMaxHeights = rowMaxHeights;
    }

    public void setTextViewSize(int textViewSize) {
        this.mTextViewSize = textViewSize;
    }

    public void setLockFristRow(boolean lockFristRow) {
        isLockFristRow = lockFristRow;
    }

    public void setCellPadding(int cellPadding) {
        this.mCellPadding = cellPadding;
    }

    public void setFristRowBackGroudColor(int gridAllBackTopGroudColorId) {
        this.mFristRowBackGroudColor = gridAllBackTopGroudColorId;
    }

    public void setTableHeadTextColor(int tableHeadTextColor) {
        this.mTableHeadTextColor = tableHeadTextColor;
    }

    public void setTableContentTextColor(int tableContentTextColor) {
        this.mTableContentTextColor = tableContentTextColor;
    }

    /**
     * The watcher is only attached when this is non-null at bind time, so rows bound before it is
     * set report nothing until they rebind.
     */
    public void setmOnSelectNumClickListenter(LockTableView.OnSelectNumClickListenter onSelectNumClickListenter) {
        this.mOnSelectNumClickListenter = onSelectNumClickListenter;
    }
}
