package com.solnevo.printedit.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.TicketPrintEditActivity;
import com.solnevo.printedit.adapter.PrintEditAdapter;
import com.solnevo.printedit.bean.PrintEditBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the editor's tool bar: up to eight tools in a four-column grid; a tap passes the
 * tool's id to TicketPrintEditActivity.onClickFragment.
 */
public class PrintEditFragment extends BaseFragment {
    RecyclerView rv;
    PrintEditAdapter adapter;
    List<PrintEditBean> list = new ArrayList<>();

    public void setList(List<PrintEditBean> list) {
        this.list.clear();
        this.list.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View initCreate() {
        View view = View.inflate(getContext(), R.layout.fragment_rv, null);
        rv = view.findViewById(R.id.rv);
        return view;
    }

    @Override
    protected void initView() {
        adapter = new PrintEditAdapter(context, list);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (context instanceof TicketPrintEditActivity) {
                    ((TicketPrintEditActivity) context).onClickFragment(list.get(position).getId());
                }
            }
        });
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.setAdapter(adapter);
    }
}
