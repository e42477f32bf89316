/*
 * Backs a picker screen that lists property entries of one type for the current print user,
 * filtered by search text. getList sends the user id, `type` as "typeId" and the `where` text,
 * then refills `list` with only the entries whose name is non-empty. Tapping a row returns that
 * name to the caller and closes the screen. setType should be called before the first getList,
 * because `type` stays 0 until it is.
 */
package com.alsafen.print.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.alsafen.print.activity.print.PropertiesListActivity;
import com.alsafen.print.adapter.PropertiesAdapter;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.PropertiesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PropertiesListModel extends BaseActivityModel<PropertiesListActivity> {

    public ObservableField<String> where = new ObservableField<>("");
    public List<PropertiesBean> list = new ArrayList<>();
    public PropertiesAdapter adapter;

    /**
     * Sent as the "typeId" query value, as a decimal string: for example 3 becomes "3".
     */
    public int type;

    public PropertiesListModel(PropertiesListActivity activity) {
        super(activity);
        adapter=new PropertiesAdapter(activity,list);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the name is returned, under "data"; unlike the category picker, no id is
                // sent back.
                Intent intent=new Intent();
                intent.putExtra("data",adapter.getItem(position).name);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Clears the rows before the request, so after a failure the list stays empty; either way the
     * refresh spinner is stopped if it is showing.
     */
    public void getList(){
        Map<String, String> option = new HashMap<>();
        option.put("userId", "" + PrintApplication.getPrintUserId());
        option.put("typeId",  type+ "");
        option.put("where", where.get());

        option.put("page", "0");
        option.put("pageSize", "0");

        list.clear();
        adapter.notifyDataSetChanged();
        PrintNetWorkApi.PrintNetWork.getProperties(option).compose(NetworkApi.applySchedulers(new BaseObserver<List<PropertiesBean>>() {
            @Override
            public void onSuccess(List<PropertiesBean> bean) {
                if (activity != null && !activity.isFinishing()) {
                    if(activity.getBinding().slStyle.isRefreshing()){
                        activity.getBinding().slStyle.setRefreshing(false);
                    }

                    list.clear();
                    // TextUtils.isEmpty is true for null and "", so for names "A", "", null only
                    // "A" is kept.
                    list.addAll(bean.stream().filter(item -> !TextUtils.isEmpty(item.name)).collect(Collectors.toList()));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(ResultException e) {
                if (activity != null && !activity.isFinishing()) {
                    if(activity.getBinding().slStyle.isRefreshing()){
                        activity.getBinding().slStyle.setRefreshing(false);
                    }
                }
            }
        }));
    }


    /**
     * Resets the filter to an empty string, then reloads.
     */
    public void onDelSel(){
        where.set("");
        getList();
    }

    public void onSel(){
        getList();
    }
}
