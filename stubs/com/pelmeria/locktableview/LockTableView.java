// Stand-in for LockTableView (RmondJone; not served by any registry, imported under this package with its
// select-number column, whose adapter SelectNumColumnAdapter is in the tree): a table of strings whose first row
// (and optionally first column) stays in place while the rest scrolls, with an optional editable number column.
package com.pelmeria.locktableview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmeria.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LockTableView {

    public interface OnSelectNumClickListenter {
        void onEdit(int position, int n);
    }

    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }

    private static final int SELECT_NUM_WIDTH_DP = 95;

    private final Context mContext;
    private final ViewGroup mContentView;
    private ArrayList<ArrayList<String>> mTableDatas;
    private ArrayList<Integer> mSelectNumDatas = new ArrayList<>();

    private boolean isLockFristColumn = true;
    private boolean isLockFristRow = true;
    private boolean isSelectNumColumn;
    private boolean isSetCheck;
    private int mMaxColumnWidth = 100;
    private int mMinColumnWidth = 70;
    private int mMinRowHeight = 20;
    private int mMaxRowHeight = 60;
    private int mTextViewSize = 16;
    private int mFristRowBackGroudColor = android.R.color.darker_gray;
    private int mTableHeadTextColor = android.R.color.black;
    private int mTableContentTextColor = android.R.color.black;
    private int mCellPadding;
    private String mNullableString = "N/A";

    private OnSelectNumClickListenter mOnSelectNumClickListenter;
    private OnTableViewListener mTableViewListener;
    private OnTableViewRangeListener mTableViewRangeListener;
    private OnLoadingListener mOnLoadingListener;
    private OnItemClickListenter mOnItemClickListenter;
    private OnItemLongClickListenter mOnItemLongClickListenter;

    /** Widths of the columns and heights of the rows (row 0 the first row), in dp. */
    private final ArrayList<Integer> mColumnMaxWidths = new ArrayList<>();
    private final ArrayList<Integer> mRowMaxHeights = new ArrayList<>();

    private XRecyclerView mTableScrollView;
    private SelectNumColumnAdapter mSelectNumAdapter;
    private boolean shown;
    private boolean syncing;

    public LockTableView(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas) {
        mContext = context;
        mContentView = contentView;
        mTableDatas = tableDatas;
        mTableScrollView = new XRecyclerView(context);
    }

    public LockTableView setLockFristColumn(boolean lockFristColumn) {
        isLockFristColumn = lockFristColumn;
        return this;
    }

    public LockTableView setLockFristRow(boolean lockFristRow) {
        isLockFristRow = lockFristRow;
        return this;
    }

    public LockTableView setSelectNumColumn(boolean selectNumColumn) {
        isSelectNumColumn = selectNumColumn;
        return this;
    }

    public LockTableView setSetCheck(boolean setCheck) {
        isSetCheck = setCheck;
        return this;
    }

    public LockTableView setMaxColumnWidth(int maxColumnWidth) {
        mMaxColumnWidth = maxColumnWidth;
        return this;
    }

    public LockTableView setMinColumnWidth(int minColumnWidth) {
        mMinColumnWidth = minColumnWidth;
        return this;
    }

    public LockTableView setMinRowHeight(int minRowHeight) {
        mMinRowHeight = minRowHeight;
        return this;
    }

    public LockTableView setMaxRowHeight(int maxRowHeight) {
        mMaxRowHeight = maxRowHeight;
        return this;
    }

    public LockTableView setTextViewSize(int textViewSize) {
        mTextViewSize = textViewSize;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        mFristRowBackGroudColor = colorRes;
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        mTableHeadTextColor = colorRes;
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        mTableContentTextColor = colorRes;
        return this;
    }

    public LockTableView setCellPadding(int cellPadding) {
        mCellPadding = cellPadding;
        return this;
    }

    public LockTableView setNullableString(String nullableString) {
        mNullableString = nullableString;
        return this;
    }

    public LockTableView setmOnSelectNumClickListenter(OnSelectNumClickListenter listener) {
        mOnSelectNumClickListenter = listener;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        mTableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        mTableViewRangeListener = listener;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        mOnLoadingListener = listener;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        mOnItemClickListenter = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter listener) {
        mOnItemLongClickListenter = listener;
        return this;
    }

    public XRecyclerView getTableScrollView() {
        return mTableScrollView;
    }

    /** Measures the cells (no views touched, so it may run off the main thread). */
    public void init() {
        Paint paint = new Paint();
        float density = mContext.getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextViewSize, mContext.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineDp = (fm.descent - fm.ascent) / density;
        int columns = 0;
        for (List<String> row : mTableDatas) {
            for (int c = 0; c < row.size(); c++) {
                if (row.get(c) == null) row.set(c, mNullableString);
            }
            columns = Math.max(columns, row.size());
        }
        mColumnMaxWidths.clear();
        for (int c = 0; c < columns; c++) {
            float widest = 0;
            for (List<String> row : mTableDatas) {
                if (c < row.size()) widest = Math.max(widest, paint.measureText(row.get(c)) / density);
            }
            mColumnMaxWidths.add(clamp(Math.round(widest) + 2 * mCellPadding + 4, mMinColumnWidth, mMaxColumnWidth));
        }
        mRowMaxHeights.clear();
        for (List<String> row : mTableDatas) {
            int lines = 1;
            for (int c = 0; c < row.size(); c++) {
                float textDp = paint.measureText(row.get(c)) / density;
                lines = Math.max(lines, (int) Math.ceil(textDp / Math.max(1, mColumnMaxWidths.get(c) - 2 * mCellPadding - 4)));
            }
            mRowMaxHeights.add(clamp(Math.round(lines * lineDp) + 2 * mCellPadding, mMinRowHeight, mMaxRowHeight));
        }
        // the number column reads one height per number (after the first row when it is locked)
        while (mRowMaxHeights.size() < mSelectNumDatas.size() + 1) mRowMaxHeights.add(mMinRowHeight);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    /** Builds the table into the content view (main thread). */
    public void show() {
        if (mColumnMaxWidths.isEmpty() && !mTableDatas.isEmpty()) init();
        shown = true;
        mContentView.removeAllViews();
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int firstColumn = isLockFristColumn ? 1 : 0;
        boolean headerFixed = isLockFristRow && !mTableDatas.isEmpty();

        HorizontalScrollView headerScroll = null;
        if (headerFixed) {
            LinearLayout header = new LinearLayout(mContext);
            header.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
            if (isSelectNumColumn) header.addView(cell("", SELECT_NUM_WIDTH_DP, 0, true));
            if (isLockFristColumn) header.addView(cell(text(0, 0), width(0), 0, true));
            headerScroll = new HorizontalScrollView(mContext);
            headerScroll.setHorizontalScrollBarEnabled(false);
            headerScroll.addView(rowView(0, firstColumn, true));
            header.addView(headerScroll);
            root.addView(header);
        }
        int firstBodyRow = headerFixed ? 1 : 0;

        LinearLayout body = new LinearLayout(mContext);
        List<RecyclerView> followers = new ArrayList<>();
        if (isSelectNumColumn) {
            RecyclerView numbers = new RecyclerView(mContext);
            numbers.setLayoutManager(new LinearLayoutManager(mContext));
            mSelectNumAdapter = new SelectNumColumnAdapter(mContext, mSelectNumDatas);
            mSelectNumAdapter.setLockFristRow(headerFixed);
            mSelectNumAdapter.setRowMaxHeights(mRowMaxHeights);
            mSelectNumAdapter.setColumnMaxWidths(mColumnMaxWidths);
            mSelectNumAdapter.setTextViewSize(mTextViewSize);
            mSelectNumAdapter.setCellPadding(mCellPadding);
            mSelectNumAdapter.setFristRowBackGroudColor(mFristRowBackGroudColor);
            mSelectNumAdapter.setTableHeadTextColor(mTableHeadTextColor);
            mSelectNumAdapter.setTableContentTextColor(mTableContentTextColor);
            mSelectNumAdapter.setmOnSelectNumClickListenter((position, n) -> {
                if (position < mSelectNumDatas.size()) mSelectNumDatas.set(position, n);
                if (mOnSelectNumClickListenter != null) mOnSelectNumClickListenter.onEdit(position, n);
            });
            numbers.setAdapter(mSelectNumAdapter);
            body.addView(numbers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            followers.add(numbers);
        }
        if (isLockFristColumn) {
            RecyclerView column = new RecyclerView(mContext);
            column.setLayoutManager(new LinearLayoutManager(mContext));
            column.setAdapter(new RowAdapter(firstBodyRow, 0, 1));
            body.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            followers.add(column);
        }
        HorizontalScrollView bodyScroll = new HorizontalScrollView(mContext);
        mTableScrollView.setAdapter(new RowAdapter(firstBodyRow, firstColumn, Integer.MAX_VALUE));
        mTableScrollView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (mOnLoadingListener != null) mOnLoadingListener.onRefresh(mTableScrollView, mTableDatas);
            }

            @Override
            public void onLoadMore() {
                if (mOnLoadingListener != null) mOnLoadingListener.onLoadMore(mTableScrollView, mTableDatas);
            }
        });
        if (mTableScrollView.getParent() instanceof ViewGroup) ((ViewGroup) mTableScrollView.getParent()).removeView(mTableScrollView);
        bodyScroll.addView(mTableScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        body.addView(bodyScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mContentView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final HorizontalScrollView headerRow = headerScroll;
        bodyScroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (headerRow != null) headerRow.scrollTo(x, 0);
            if (mTableViewListener != null) mTableViewListener.onTableViewScrollChange(x, y);
            if (mTableViewRangeListener != null) {
                if (!v.canScrollHorizontally(-1)) mTableViewRangeListener.onLeft(bodyScroll);
                else if (!v.canScrollHorizontally(1)) mTableViewRangeListener.onRight(bodyScroll);
            }
        });
        if (headerRow != null) headerRow.setOnScrollChangeListener((v, x, y, oldX, oldY) -> bodyScroll.scrollTo(x, 0));
        List<RecyclerView> all = new ArrayList<>(followers);
        all.add(mTableScrollView);
        for (RecyclerView source : all) {
            source.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (syncing || dy == 0) return;
                    syncing = true;
                    for (RecyclerView other : all) {
                        if (other != recyclerView) other.scrollBy(0, dy);
                    }
                    syncing = false;
                }
            });
        }
    }

    public void setTableDatas(ArrayList<ArrayList<String>> tableDatas) {
        mTableDatas = tableDatas;
        init();
        if (shown) show();
    }

    public void setmSelectNumDatas(ArrayList<Integer> selectNumDatas) {
        mSelectNumDatas = selectNumDatas;
        while (mRowMaxHeights.size() < mSelectNumDatas.size() + 1) mRowMaxHeights.add(mMinRowHeight);
        if (mSelectNumAdapter != null) mSelectNumAdapter.setDatas(selectNumDatas);
    }

    private String text(int row, int column) {
        List<String> r = mTableDatas.get(row);
        return column < r.size() ? r.get(column) : mNullableString;
    }

    private int width(int column) {
        return column < mColumnMaxWidths.size() ? mColumnMaxWidths.get(column) : mMinColumnWidth;
    }

    private TextView cell(String text, int widthDp, int row, boolean head) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
        tv.setTextColor(ContextCompat.getColor(mContext, head ? mTableHeadTextColor : mTableContentTextColor));
        int heightDp = row < mRowMaxHeights.size() ? mRowMaxHeights.get(row) : mMinRowHeight;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, widthDp), DisplayUtil.dip2px(mContext, heightDp));
        lp.setMargins(mCellPadding, mCellPadding, mCellPadding, mCellPadding);
        tv.setLayoutParams(lp);
        return tv;
    }

    private LinearLayout rowView(int row, int fromColumn, boolean head) {
        LinearLayout line = new LinearLayout(mContext);
        fillRow(line, row, fromColumn, Integer.MAX_VALUE, head);
        return line;
    }

    private void fillRow(LinearLayout line, int row, int fromColumn, int toColumn, boolean head) {
        line.removeAllViews();
        int end = Math.min(toColumn, mColumnMaxWidths.size());
        for (int c = fromColumn; c < end; c++) {
            line.addView(cell(text(row, c), width(c), row, head));
        }
        if (head) line.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
        else line.setBackground(null);
    }

    /** Rows of the body from firstRow, showing columns fromColumn..toColumn-1. */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int firstRow, fromColumn, toColumn;

        RowAdapter(int firstRow, int fromColumn, int toColumn) {
            this.firstRow = firstRow;
            this.fromColumn = fromColumn;
            this.toColumn = toColumn;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout line = new LinearLayout(mContext);
            return new RecyclerView.ViewHolder(line) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int row = firstRow + position;
            LinearLayout line = (LinearLayout) holder.itemView;
            fillRow(line, row, fromColumn, toColumn, row == 0 && !isLockFristRow);
            line.setOnClickListener(v -> {
                if (mOnItemClickListenter != null) mOnItemClickListenter.onItemClick(v, position);
            });
            line.setOnLongClickListener(v -> {
                if (mOnItemLongClickListenter == null) return false;
                mOnItemLongClickListenter.onItemLongClick(v, position);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return Math.max(0, mTableDatas.size() - firstRow);
        }
    }
}
