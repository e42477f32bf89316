/*
 * Shows the current user's feedback entries in a vertical list and opens FeedBackActivity for the
 * tapped entry. initData creates the backing list and FeedbackAdapter and then starts the request.
 * initView attaches that adapter and its click listener, so it relies on initData having run
 * first. The network callback refills the same list object the adapter holds and then refreshes
 * the adapter.
 */
package com.solnevo.printedit.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.MyUtil;
import com.solnevo.printedit.adapter.FeedbackAdapter;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.FeedbackBean;
import com.solnevo.printedit.databinding.ActivityFeedbackListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: FeedbackListActivity
 * @Description: 反馈列表
 */
public class FeedbackListActivity extends BaseBindingActivity<ActivityFeedbackListBinding, NoneModel> {

    /**
     * Backing list shared with mAdapter. It is only changed in place, never replaced, so the
     * adapter always sees the current rows.
     */
    private List<FeedbackBean> list;
    private FeedbackAdapter mAdapter;

    @Override
    protected ActivityFeedbackListBinding bindingInflate() {
        return ActivityFeedbackListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected NoneModel bindingModel() {
        return null;
    }

    @Override
    protected void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Taps that MyUtil.isDoubleClick(500) flags are dropped, so a quick second tap
                // does not start the detail screen twice.
                if (MyUtil.isDoubleClick(500)) return;
                intent= new Intent();
                intent.setClass(FeedbackListActivity.this, FeedBackActivity.class);
                // The detail screen gets the tapped entry's feedback id as dataId and activityType
                // 1. Because pos indexes list directly, list and the adapter must stay in the same
                // order.
                intent.putExtra("dataId",list.get(pos).getFeedbackId());
                intent.putExtra("activityType",1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        mAdapter=new FeedbackAdapter(this,list);
        getList();
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrintApplication.getPrintUser().getId() + "");
        params.put("appId", PrintApplication.getAppCode() + "");
        params.put("type", "0");
        // Only one request is made, for page 0 with pageSize 300; nothing requests a second page.
        params.put("pageSize", "300");
        params.put("page", "0");
        progressDialog.show();
        PrintNetWorkApi.PrintNetWork.getFeedbackList(params).compose(NetworkApi.applySchedulers(new BaseObserver<List<FeedbackBean>>() {

            @Override
            public void onSuccess(List<FeedbackBean> model) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The list is cleared and refilled rather than assigned from model, because
                // mAdapter was built with this list instance.
                list.clear();
                list.addAll(model);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(final ResultException e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On failure the dialog is closed and the rows already shown stay as they were.
                e.printStackTrace();
            }
        }));
    }


}
