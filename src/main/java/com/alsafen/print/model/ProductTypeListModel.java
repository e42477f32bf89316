/*
 * Backs a screen that lists the current print user's product categories and lets the user pick,
 * delete or rename one. getList sends the user id and the `where` search text to the server and
 * refills `list`, which the adapter was built over. Tapping a row returns its name and id to the
 * calling screen and closes it. Delete and rename each call the server, toast its reply, and
 * reload the whole list on success. Every network callback checks that the activity still exists
 * and is not finishing before it touches views.
 */
package com.alsafen.print.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;

import com.alsafen.print.R;
import com.alsafen.print.activity.print.ProductTypeListActivity;
import com.alsafen.print.adapter.PropertiesAdapter;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.view.EditDialog;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.PropertiesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductTypeListModel extends BaseActivityModel<ProductTypeListActivity> {

    /**
     * Search text sent as the "where" filter; it starts as an empty string, and onDelSel resets it
     * to that before reloading.
     */
    public ObservableField<String> where = new ObservableField<>("");
    /**
     * Rows handed to the adapter at construction; getList only clears and refills this same
     * instance and never reassigns it.
     */
    public List<PropertiesBean> list = new ArrayList<>();
    public PropertiesAdapter adapter;
    public ProductTypeListModel(ProductTypeListActivity activity) {
        super(activity);
        adapter=new PropertiesAdapter(activity,list);
        adapter.setDelType(0);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selected name goes back under "data" and its id under "id" with RESULT_OK,
                // so the caller reads both in onActivityResult once finish closes this screen.
                Intent intent=new Intent();
                intent.putExtra("data",adapter.getItem(position).name);
                intent.putExtra("id",adapter.getItem(position).id);
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });
        adapter.setOnItemDelClickListener(new PropertiesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int position) {
                // The id is read from list at the tapped position when the delete control is
                // pressed, and the reload happens only after the server confirms.
                delProductType(list.get(position).id);
            }
        });
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int pos) {
                // The dialog is prefilled with the row's current name; pos is captured, so the
                // confirm handler reads list at that index only when the user confirms.
                EditDialog dialog = new EditDialog(activity,activity.getString(R.string.new_category),list.get(pos).name,activity.getString(R.string.enter_name),activity.getString(com.solnevo.printedit.R.string.confirm),activity.getString(com.solnevo.printedit.R.string.cancel));
                dialog.setOnConfirmOnclickListener(new EditDialog.onConfirmOnclickListener() {
                    @Override
                    public void onClick(String name) {
                        updProductType(list.get(pos).id, name);
                        // The dialog is dismissed right after the request is sent, without waiting
                        // for the reply; a failure only shows as a toast.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Clears the search text first, so the reload returns the unfiltered list.
     */
    public void onDelSel(){
        where.set("");
        getList();
    }

    public void onSel(){
        getList();
    }

    /**
     * Builds the query from the user id, converted with string concatenation, the current filter
     * and the fixed page values, then replaces the list with the server's result.
     */
    public void getList(){
        Map<String, String> option = new HashMap<>();
        option.put("userId", "" + PrintApplication.getPrintUserId());
        option.put("where", where.get());

        option.put("page", "0");
        option.put("pageSize", "0");

        // Empties the rows before the request, so old results disappear while it runs; after a
        // failure the list stays empty.
        list.clear();
        adapter.notifyDataSetChanged();

        PrintNetWorkApi.PrintNetWork.getProductTypeByWhere(option).compose(NetworkApi.applySchedulers(new BaseObserver<List<PropertiesBean>>() {
            @Override
            public void onSuccess(List<PropertiesBean> bean) {
                if (activity != null && !activity.isFinishing()) {
                    // Stops the swipe-refresh spinner only if it is showing, whether the request
                    // succeeded or failed.
                    if(activity.getBinding().slStyle.isRefreshing()){
                        activity.getBinding().slStyle.setRefreshing(false);
                    }
                    // Clears again on arrival so a response never appends to rows that another
                    // getList call has already filled.
                    list.clear();
                    list.addAll(bean);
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
     * Sends the id with the user id; on success it toasts the server's message string and reloads.
     * The failure toast does not depend on the activity's state.
     */
    public void delProductType(String id){
        PrintNetWorkApi.PrintNetWork.delProductType(id,""+ PrintApplication.getPrintUserId()).compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
            @Override
            public void onSuccess(String bean) {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.shortToast(bean);
                    getList();
                }
            }

            @Override
            public void onFailure(ResultException e) {
                ToastUtils.shortToast(e.getErrMsg());
            }
        }));
    }


    /**
     * Creates a category with the given name for the current user; on success it toasts the server
     * reply and reloads the list.
     */
    public void addProductType(String name){
        PrintNetWorkApi.PrintNetWork.addProductType(name,""+ PrintApplication.getPrintUserId()).compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
            @Override
            public void onSuccess(String bean) {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.shortToast(bean);
                    getList();
                }
            }

            @Override
            public void onFailure(ResultException e) {
                ToastUtils.shortToast(e.getErrMsg());
            }
        }));
    }


    /**
     * Renames the category with this id for the current user, then toasts the server's reply and
     * reloads on success.
     */
    public void updProductType(String id,String name){
        PrintNetWorkApi.PrintNetWork.updProductType(id,name,""+ PrintApplication.getPrintUserId()).compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
            @Override
            public void onSuccess(String bean) {
                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.shortToast(bean);
                    getList();
                }
            }

            @Override
            public void onFailure(ResultException e) {
                ToastUtils.shortToast(e.getErrMsg());
            }
        }));
    }
}
