/*
 * Shows help content in a RecyclerView whose layout and adapter depend on the "type" argument.
 * Type 0 shows a two-column grid of help entries that open a detail screen, type 1 a vertical list
 * of image URLs cut from the first entry's embedURL, and type 2 a vertical list of the entries.
 * Data arrives through setDevice, which replaces the shared list and refreshes whichever adapter
 * already exists. If data comes before initView, initView builds its adapter on the list already
 * filled, and for type 1 it splits the URLs at that point.
 */
package com.solnevo.printedit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.adapter.RecyclerViewScrollListener;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.HelpDetailActivity;
import com.solnevo.printedit.adapter.Help1Adapter;
import com.solnevo.printedit.adapter.Help2Adapter;
import com.solnevo.printedit.adapter.HelpAdapter;
import com.solnevo.printedit.bean.HelpBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpFragment extends BaseFragment {
    RecyclerView rv;
    HelpAdapter adapter;
    Help1Adapter adapter1;
    Help2Adapter adapter2;
    List<HelpBean> list = new ArrayList<>();
    List<String> imgs = new ArrayList<>();
    public int type;
    public int device = 0;
    RecyclerViewScrollListener rvScrollListener;

    /**
     * The type goes into the arguments, and initCreate reads it back from there.
     */
    public static HelpFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is replaced even when no adapter exists yet, so the data is kept for initView. Only
     * the adapter matching type is notified.
     */
    public void setDevice(List<HelpBean> list) {
        this.list.clear();
        this.list.addAll(list);
        if (type == 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        } else if (type == 1 && adapter1 != null) {
            if (this.list.isEmpty()) {
                imgs.clear();
                adapter1.notifyDataSetChanged();
                return;
            }
            // image urls are separated by '|'
            String[] urls = this.list.get(0).embedURL.split("\\|");
            if (urls != null && urls.length > 0) {
                imgs.clear();
                imgs.addAll(Arrays.asList(urls));
                adapter1.notifyDataSetChanged();
            }
        } else if (type == 2 && adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    protected View initCreate() {
        View view = View.inflate(getContext(), R.layout.fragment_rv, null);
        rv = view.findViewById(R.id.rv);
        // This reads the value stored by newInstance, so the fragment must be created through
        // newInstance or getArguments() has no bundle to read.
        type = getArguments().getInt("type");
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        if (type == 0) {
            adapter = new HelpAdapter(context, list);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Intent intent = new Intent(context, HelpDetailActivity.class);
                    // putExtra needs HelpBean to be Serializable or Parcelable, so that the detail
                    // activity can read the entry back under "data".
                    intent.putExtra("data", adapter.getItem(position));
                    startActivity(intent);
                }
            });
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
        } else if (type == 1) {
            // image urls stored before the adapter existed are split here, separated by '|'
            imgs.clear();
            // This guard handles a type 1 fragment whose data arrived through setDevice before the
            // adapter was built. Only the first entry's URLs are shown.
            if (!list.isEmpty()) {
                imgs.addAll(Arrays.asList(list.get(0).embedURL.split("\\|")));
            }
            adapter1 = new Help1Adapter(context, imgs);
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(adapter1);
        } else if (type == 2) {
            adapter2 = new Help2Adapter(context, list);
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(adapter2);
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
    }
}
