/*
 * Fires a load-more callback when a downward scroll brings the last adapter item into view. The
 * caller owns the loadingMore flag. It should set it true when onLoad starts a fetch and false
 * when the fetch ends, because the check runs on every scroll frame.
 */
package com.solnevo.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Load-more listener: when a scroll down shows the last item, the load listener is told, unless
 * a load is already running (setLoadingMore).
 */
public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadListener onLoadListener;
    private boolean loadingMore;

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and zero-delta passes (dy <= 0) never trigger. Without the loadingMore
        // gate, every frame spent at the bottom would call onLoad again.
        if (dy <= 0 || loadingMore || onLoadListener == null) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // With 20 items the last index is 19, so a last visible position of 19 fires onLoad,
            // while 18 does not.
            if (lastVisible >= layoutManager.getItemCount() - 1) {
                onLoadListener.onLoad();
            }
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
