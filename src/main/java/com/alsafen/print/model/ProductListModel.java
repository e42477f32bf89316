/*
 * Drives a product list screen: filter, keyword, scan and sort state is copied into the `params`
 * query map, and `selList` fetches one page of matches into `list`, which `adapter` displays. Most
 * search, sort and delete paths set `page` to 0 first, and a page-0 call to `selList` empties the
 * list before the request. Selection state is tracked in three places: `statue` (bulk mode),
 * `allCheck`, and `checkQty`, which is recounted after every check change and load. Deletion and
 * spreadsheet import are sequential chains: each successful request triggers the next index, and
 * the end of the chain or a failure reloads through `selList`. When `activityType` is 1, choosing
 * products returns them to the caller as a serializable list under "data" and finishes, instead of
 * opening print settings.
 */
package com.alsafen.print.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alsafen.print.R;
import com.alsafen.print.activity.print.ProductAddActivity;
import com.alsafen.print.activity.print.ProductExcelHelpActivity;
import com.alsafen.print.activity.print.ProductListActivity;
import com.alsafen.print.activity.print.ProductPrintSetCompareActivity;
import com.alsafen.print.activity.print.ProductTypeListActivity;
import com.alsafen.print.activity.print.PropertiesListActivity;
import com.alsafen.print.adapter.ProductListAdapter;
import com.alsafen.print.databinding.ActivityProductListBinding;
import com.solnevo.base.activity.BarcodeScanningActivity;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.view.BottomMenuDialog;
import com.solnevo.print.view.TopMenuPopWindow;
import com.solnevo.printedit.activity.ExcelListActivity;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.base.PrintEditConstants;
import com.solnevo.printedit.bean.ProductBean;
import com.solnevo.printedit.dialog.ImageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ProductListModel extends BaseActivityModel<ProductListActivity> {
    private static final String TAG = "ProductListModel";
    /**
     * Holds the filter, keyword and sort state edited by the UI. It reaches the query only where
     * code copies it into `params`, for example in `onConfirm`, `onSel` and `onSort`.
     */
    public ProductListData data = new ProductListData();
    /**
     * Each newly loaded item takes this value in `selList`, so pages fetched after select-all
     * arrive already checked.
     */
    public ObservableBoolean allCheck = new ObservableBoolean(false);
    /**
     * True while bulk-operation mode is on; `setStatue` keeps the adapter in step with it.
     */
    public ObservableBoolean statue = new ObservableBoolean(false);

    public ObservableInt uid = new ObservableInt(0);
    /**
     * Number of checked items in `list`, recomputed by streaming the whole list rather than
     * adjusted incrementally.
     */
    public ObservableInt checkQty = new ObservableInt(0);
    public List<ProductBean> list = new ArrayList<>();
    public ProductListAdapter adapter;
    /**
     * Set to true on a page-0 load and set to false when a page comes back empty or the request
     * fails.
     */
    public boolean isLoad = true;
    /**
     * Page index written into `params` on each `selList` call; 0 means start over and clear the
     * list.
     */
    public int page;
    /**
     * Query sent to `getProductByWhere`. The constructor seeds these keys, so later code only
     * overwrites values.
     */
    public Map<String, String> params = new HashMap<>();
    public BottomMenuDialog bottomMenuDialog;
    public TopMenuPopWindow topMenu;

    public ProductListModel(ProductListActivity activity) {
        super(activity);
        Log.i(TAG, "ProductListModel init, activityType=" + activityType);
        uid.set(PrintApplication.getPrintUserId());

        params.put("userId", "" + PrintApplication.getPrintUserId());
        params.put("where", "");
        params.put("productTypeName", "");
        params.put("trademarkName", "");
        params.put("specName", "");
        params.put("areaName", "");
        params.put("priceBegin", "");
        params.put("priceEnd", "");
        // Maps the boolean sort direction to "0" when true and "1" when false; `onSort` uses the
        // same mapping.
        params.put("sortmethod", data.getSortmethod() ? "0" : "1");
        params.put("sort", data.getSpec());
        params.put("pageSize", "25");
        params.put("page", "0");


        // The adapter is given `list`, which the model mutates in place before calling
        // `notifyDataSetChanged`.
        adapter = new ProductListAdapter(activity,list, activityType);

        adapter.setOnMyItemClickListener(new ProductListAdapter.OnMyItemClickListener() {
            @Override
            public void onClick(ProductBean bean) {
                // With activityType 1, a tap hands back a one-item list with print quantity 1 and
                // closes this screen.
                if (activityType == 1){
                    List<ProductBean> list = new ArrayList<>();
                    bean.setPrintQty(1);
                    list.add(bean);
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) list);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
                // Otherwise the tapped product opens in ProductAddActivity with activityType 1,
                // under request code 228.
                Intent intent = new Intent(activity, ProductAddActivity.class);
                intent.putExtra("activityType", 1);
                intent.putExtra("data", bean);
                activity.startActivityForResult(intent,228);
            }
        });

        adapter.setOnItemClickPrintListener(new ProductListAdapter.OnItemClickPrintListener() {
            @Override
            public void onClick(ProductBean data) {
                // 打印
                data.setPrintQty(1);
                // Print quantity was already set to 1 above, so both the returned result and the
                // print screen see 1.
                if (activityType == 1){
                    List<ProductBean> list = new ArrayList<>();
                    list.add(data);
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) list);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    return;
                }
                // Wraps the single product in a list so the print screen receives the same shape
                // that `onToPrint` sends.
                List<ProductBean> list = new ArrayList<>();
                list.add(data);
                Intent intent = new Intent(activity, ProductPrintSetCompareActivity.class);
                intent.putExtra("data", (Serializable) list);
                activity.startActivityForResult(intent, 236);
            }
        });

        adapter.setOnItemClickDelListener(new ProductListAdapter.OnItemClickDelListener() {
            @Override
            public void onClick(ProductBean item) {
                // The confirmation text is the question string followed directly by the goods
                // name.
                TextDialog dialog = new TextDialog(activity, activity.getString(R.string.are_you_sure_delete_this) + item.getGoodsName(), activity.getString(com.solnevo.printedit.R.string.confirm), activity.getString(com.solnevo.printedit.R.string.cancel));
                dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        List<Integer> list = new ArrayList<>();
                        list.add(item.productId);
                        // Reuses the bulk delete chain with a one-id list starting at index 0.
                        delProduct(list, 0);
                    }
                });
                dialog.show();
            }
        });

        adapter.setOnItemClickCopyListener(new ProductListAdapter.OnItemClickCopyListener() {
            @Override
            public void onClick(ProductBean item) {
                Intent intent = new Intent(activity, ProductAddActivity.class);
                // The copy path opens the same editor as a tap, but with activityType 0 instead of
                // 1.
                intent.putExtra("activityType", 0);
                intent.putExtra("data", item);
                activity.startActivityForResult(intent,228);
            }
        });

        adapter.setOnItemClickImgListener(new ProductListAdapter.OnItemClickImgListener() {
            @Override
            public void onClick(ProductBean item) {
                // `TextUtils.isEmpty` is true for both null and "", so a product without an image
                // does nothing.
                if (!TextUtils.isEmpty(item.getImg())){
                    new ImageDialog(activity, item.getImg(), null).show();
                }
            }
        });

        adapter.setOnCheckItemClickListener(new ProductListAdapter.OnCheckItemClickListener() {
            @Override
            public void onClick(int position) {
                // Recounts checked items across the whole list on every toggle.
                checkQty.set((int) list.stream().filter(productBean -> productBean.check).count());
            }
        });

        adapter.setOnMyItemLongClickListener(new ProductListAdapter.OnMyItemLongClickListener() {
            @Override
            public void onClick(ProductBean bean) {
                // A long press only enters bulk mode; if bulk mode is already on, nothing changes.
                if (!statue.get()) {
                    setStatue(true);
                }
            }
        });

        // The click callback gets the position, so entry order decides the action: 0 adds a blank
        // product, 1 scans.
        ArrayList<MenuBean> menuBeanFragList = new ArrayList<>();
        menuBeanFragList.add(new MenuBean(0, activity.getString(R.string.add_blank_products)));
        menuBeanFragList.add(new MenuBean(1, activity.getString(R.string.scan_code_product)));

        bottomMenuDialog = new BottomMenuDialog(activity, menuBeanFragList);
        bottomMenuDialog.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    Intent intent = new Intent(activity, ProductAddActivity.class);
                    // When this screen was opened with activityType 1, the editor gets -1;
                    // otherwise it gets 0.
                    if (activityType == 1) {
                        intent.putExtra("activityType", -1);
                    } else {
                        intent.putExtra("activityType", 0);
                    }

                    activity.startActivityForResult(intent, 228);
                } else if (position == 1){
                    // Scanning here uses request code 219, which differs from the 100 used by
                    // `onToScan`.
                    BarcodeScanningActivity.startBarcodeScanningActivity(activity, 219);
                }
            }
        });

        // The entry ids are 1, 2 and 3, and `onCheck` branches on these ids.
        ArrayList<MenuBean> menuBeanTopList = new ArrayList<>();
        menuBeanTopList.add(new MenuBean(1, activity.getString(com.solnevo.printedit.R.string.bulk_operation)));
        menuBeanTopList.add(new MenuBean(2, activity.getString(com.solnevo.printedit.R.string.import_excel)));
        menuBeanTopList.add(new MenuBean(3, activity.getString(R.string.import_help)));
        topMenu = new TopMenuPopWindow(activity, menuBeanTopList);
        topMenu.setOnCheckListener(new TopMenuPopWindow.OnCheckListener() {
            @Override
            public void onCheck(int id) {
                Log.i(TAG, "topMenu onCheck(), id="+id);
                if (id == 0){
                    Intent intent = new Intent(activity, ProductAddActivity.class);
                    intent.putExtra("activityType", 0);
                    activity.startActivityForResult(intent, 228);
                } else if (id == 1){
                    setStatue(true);
                } else if (id == 2){
                    Intent intent = new Intent();
                    intent.setClass(activity, ExcelListActivity.class);
                    activity.startActivityForResult(intent, PrintEditConstants.REQUEST_EXCEL);
                } else if (id == 3){
                    Intent intent = new Intent();
                    intent.setClass(activity, ProductExcelHelpActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    public void onToLogin() {
        // App code 9 routes to "/app/SetActivity" and any other code to "/app/LoginActivity". Both
        // pass startLogin=1 and request code 231.
        if (PrintApplication.getAppCode() == 9) {
            ARouter.getInstance().build("/app/SetActivity")
                    .withInt("startLogin", 1)
                    .navigation(activity, 231);
        } else {
            ARouter.getInstance().build("/app/LoginActivity")
                    .withInt("startLogin", 1)
                    .navigation(activity, 231);
        }
    }

    public void onToScan(){
        BarcodeScanningActivity.startBarcodeScanningActivity(activity, 100);
    }

    public void onDel(int type) {
        // Only type -1 clears the keyword in both `data` and `params` and reloads. The other types
        // clear a field in `data` only, so the query keeps the old value until `onConfirm` copies
        // it.
        if (type == -1) {
            // 全部
            data.setWhere("");
            params.put("where", "");
            page = 0;
            selList();
        } else if (type == 0) {
            // 商品分类
            data.setProductType("");
        } else if (type == 1) {
            // 规格
            data.setSpec("");
        } else if (type == 3) {
            // 品牌
            data.setTrademark("");
        } else if (type == 5) {
            // 产地
            data.setArea("");
        }
    }

    public void onDelAllProduct() {
        // Collects ids of checked items in list order.
        List<Integer> list = this.list.stream().filter(productBean -> productBean.check).map(productBean -> productBean.productId).collect(Collectors.toList());

        // With nothing checked, a toast is shown and no dialog or request follows.
        if (list.size() == 0){
            ToastUtils.shortToast(activity.getString(R.string.please_select_product_first));
            return;
        }

        List<String> names = this.list.stream().filter(productBean -> productBean.check).map(productBean -> productBean.getGoodsName()).collect(Collectors.toList());

        // Checked names are joined with commas, e.g. "Tea,Milk", as the dialog's second text.
        TextDialog dialog = new TextDialog(activity, activity.getString(R.string.are_you_sure_delete_this), String.join(",", names), activity.getString(com.solnevo.printedit.R.string.confirm), activity.getString(com.solnevo.printedit.R.string.cancel));
        dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                // The progress dialog is shown before the chain starts, so `delProduct` finds it
                // already showing and closes it at the end.
                activity.progressDialog.show();
                activity.progressDialog.setMessage(activity.getString(com.solnevo.print.R.string.del)+"...");
                delProduct(list, 0);
            }
        });
        dialog.show();
    }

    /**
     * Looks up a barcode on the server and opens the editor prefilled with the returned product,
     * using request code 228. A failure only shows the server's message.
     */
    public void getCodeSearch(String code) {
        PrintNetWorkApi.PrintNetWork.getCodeSearch(code)
                .compose(NetworkApi.applySchedulers(new BaseObserver<ProductBean>() {
                    @Override
                    public void onSuccess(ProductBean productBean) {
                        // The response can arrive after the screen is closing; in that case no
                        // editor is opened.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        Intent intent = new Intent(activity, ProductAddActivity.class);
                        if (activityType == 1) {
                            intent.putExtra("activityType", -1);
                        } else {
                            intent.putExtra("activityType", 0);
                        }
                        intent.putExtra("data", productBean);

                        activity.startActivityForResult(intent, 228);
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }


    /**
     * Deletes ids one request at a time: a success at index i calls this again with i+1. For
     * example, with [7, 9], i=0 deletes 7, i=1 deletes 9, and i=2 ends the chain.
     */
    public void delProduct(List<Integer> list, int i) {

        // End of the chain, also reached at once for an empty list. It closes the progress dialog
        // and reloads from page 0.
        if (list.size() <= i){
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (activity.progressDialog.isShowing()){
                activity.progressDialog.dismiss();
            }

            page = 0;
            selList();
            return;
        }

        // This local map shadows the `params` field, so the list query is not touched by a delete.
        Map<String, String> params = new HashMap<>();
        params.put("productId", "" + list.get(i));
        params.put("userId", "" + PrintApplication.getPrintUserId());

        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }

        PrintNetWorkApi.PrintNetWork.delProduct(params)
                .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        delProduct(list, (i + 1));
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // On failure the chain stops: ids after index i are not attempted, while
                        // ids already deleted stay deleted, and the list is reloaded from page 0.
                        ToastUtils.shortToast(e.getErrMsg());
                        if (activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        page = 0;
                        selList();
                    }
                }));
    }

    public void onConfirm() {
        // Copies the drawer filters into the query and reloads from page 0.
        page = 0;
        // Empty strings here are sent as-is, matching the "" values seeded by the constructor.
        params.put("productTypeName", data.getProductType());
        params.put("trademarkName", data.getTrademark());
        params.put("specName", data.getSpec());
        params.put("areaName", data.getArea());
        params.put("priceBegin", data.getPriceBegin());
        params.put("priceEnd", data.getPriceEnd());

        ActivityProductListBinding binding = activity.getBinding();

        // Closes the filter drawer only if it is open before reloading.
        if (binding.mainDrawerLayout.isDrawerOpen(binding.llRightDrawer)){
            binding.mainDrawerLayout.closeDrawer(binding.llRightDrawer);
        }
        selList();
    }

    /**
     * Clears the drawer fields in `data` only. The query, keyword and sort stay unchanged until
     * `onConfirm` copies the cleared values.
     */
    public void onReset() {
        data.setProductType("");
        data.setSpec("");
        data.setTrademark("");
        data.setArea("");
        data.setPriceBegin("");
        data.setPriceEnd("");
    }

    public void onSel() {
        // Sends the current keyword from `data` and restarts from the first page.
        params.put("where", data.where);
        page = 0;
        selList();
    }

    /**
     * A scanned code replaces the keyword. `selList` resets "code" to "" once the response
     * arrives, so the code filters a single query.
     */
    public void onScan(String code) {
        params.put("where", "");
        params.put("code", code);
        page = 0;
        selList();
    }

    /**
     * Applies one check value to every loaded item, then recounts and redraws. `checkQty` ends at
     * either `list.size()` or 0.
     */
    public void setAllCheck(Boolean isCheck) {
        allCheck.set(isCheck);

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(isCheck);
        }

        checkQty.set((int) list.stream().filter(productBean -> productBean.check).count());
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaving bulk mode also unchecks everything through `setAllCheck(false)`; entering it keeps
     * existing checks.
     */
    public void setStatue(Boolean isOperate) {
        statue.set(isOperate);

        adapter.setStatue(isOperate);

        if (!isOperate) {
            setAllCheck(isOperate);
        }
    }

    /**
     * Adds spreadsheet rows one request at a time: a success at row i calls this again with i+1.
     * The end of the rows, or a failure, closes the progress dialog and calls `selList`.
     */
    public void saveAllProduct(ArrayList<ArrayList<String>> list, int i) {
        if (list.size() <= i) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (activity.progressDialog.isShowing()){
                activity.progressDialog.dismiss();
            }
            selList();
            return;
        }
        ArrayList<String> row = list.get(i);

        // Short rows are padded in place with "" so indexes 0 to 11 exist; a 10-cell row gains two
        // empty cells. Cells beyond index 11 are ignored.
        if (row.size() < 12) {
            int size = row.size();

            for (; size < 12; size++) {
                row.add("");
            }
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("userId", "" + PrintApplication.getPrintUserId());
        // Imported products are always sent with an empty image.
        maps.put("img", "");
        // Fixed column order: 0 type, 1 name, 2 code, 3 spec, 4 trademark, 5 unit, 6 price, 7
        // price2, 8 manufacturer name, 9 manufacturer address, 10 area, 11 note.
        maps.put("productTypeName", row.get(0));
        maps.put("goodsName", row.get(1));
        maps.put("code", row.get(2));
        maps.put("spec", row.get(3));
        maps.put("trademark", row.get(4));
        maps.put("uint", row.get(5));
        maps.put("price", row.get(6));
        maps.put("price2", row.get(7));
        maps.put("manuName", row.get(8));
        maps.put("manuAddress", row.get(9));
        maps.put("area", row.get(10));
        maps.put("note", row.get(11));
        PrintNetWorkApi.PrintNetWork.addProduct(maps)
                .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        saveAllProduct(list, (i + 1));
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // A failure stops the import: later rows are not sent, while rows already
                        // added stay added.
                        ToastUtils.shortToast(e.getErrMsg());
                        if (activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        selList();
                    }
                }));
    }

    //返回商品列表
    public void selList() {
        // A fresh query empties the list and total before the request, so stale rows are not shown
        // while it is in flight.
        if (page == 0) {
            isLoad = true;
            list.clear();
            data.setListQty("0");
            adapter.notifyDataSetChanged();
        }

        // Page and user id are rewritten on every call, so callers only need to set `page`.
        params.put("page", "" + page);
        params.put("userId", "" + PrintApplication.getPrintUserId());

        PrintNetWorkApi.PrintNetWork.getProductByWhere(params)
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<ProductBean>>() {
                    @Override
                    public void onSuccess(List<ProductBean> productBeanList) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Stops the pull-to-refresh animation if this load came from a refresh.
                        if (((ActivityProductListBinding) activity.getBinding()).slStyle.isRefreshing()) {
                            // 取消刷新动画
                            ((ActivityProductListBinding) activity.getBinding()).slStyle.setRefreshing(false);
                        }

                        // An empty page marks that no more pages remain.
                        if (productBeanList.size() == 0) {
                            isLoad = false;
                        }

                        // Clears the scroll listener's loading-more flag so the next page can be
                        // requested.
                        activity.rvScrollListener.setLoadingMore(false);
                        // Each new item takes the current select-all state before it joins the
                        // list.
                        List<ProductBean> list = new ArrayList<>();
                        for (ProductBean item : productBeanList) {
                            item.setCheck(allCheck.get());
                            list.add(item);
                        }

                        ProductListModel.this.list.addAll(list);
                        // The total comes from the first item's sumQty; e.g. sumQty 120 shows
                        // "120". An empty page leaves the previous total.
                        if (productBeanList.size() > 0) {
                            data.setListQty("" + productBeanList.get(0).getSumQty());
                        }

                        checkQty.set((int) ProductListModel.this.list.stream().filter(productBean1 -> productBean1.check).count());
                        adapter.notifyDataSetChanged();
                        // The one-shot scan code is cleared after it has been used for this query.
                        params.put("code", "");
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // If the screen is closing, the handler returns before the code is cleared
                        // or the load flags are reset.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        params.put("code", "");
                        if (((ActivityProductListBinding) activity.getBinding()).slStyle.isRefreshing()) {
                            ((ActivityProductListBinding) activity.getBinding()).slStyle.setRefreshing(false);
                        }
                        activity.rvScrollListener.setLoadingMore(false);
                        // A failed request also stops further paging.
                        isLoad = false;
                    }
                }));
    }

    /**
     * Toggles the right filter drawer: it closes if open and opens otherwise.
     */
    public void onScreen() {
        ActivityProductListBinding binding = activity.getBinding();

        if (binding.mainDrawerLayout.isDrawerOpen(binding.llRightDrawer)){
            binding.mainDrawerLayout.closeDrawer(binding.llRightDrawer);
        } else {
            binding.mainDrawerLayout.openDrawer(binding.llRightDrawer);
        }
    }

    /**
     * Choosing the current sort column flips direction; choosing a new column sets direction true.
     * For example, with sort 2 and direction true, `onSort(2)` sends "1", and then `onSort(3)`
     * sends sort "3" with "0".
     */
    public void onSort(int type) {
        if (data.sort == type) {
            data.setSortmethod(!data.getSortmethod());
        } else {
            data.setSort(type);
            data.setSortmethod(true);
        }
        page = 0;
        params.put("sortmethod", data.getSortmethod() ? "0" : "1");
        params.put("sort", "" + data.getSort());
        selList();
    }

    public void onToProductAdd() {
        bottomMenuDialog.show();
    }

    public void onToProductType() {
        Intent intent = new Intent(activity, ProductTypeListActivity.class);

        activity.startActivityForResult(intent, 234);
    }

    public void onToProperties(int type) {
        Intent intent = new Intent(activity, PropertiesListActivity.class);
        // Request code per type: 2 → 231, 3 → 232, 4 → 233, 5 → 229, and any other type → 230.
        int requestCode = 230;
        if (type == 2) {
            requestCode = 231;
        } else if (type == 3) {
            requestCode = 232;
        } else if (type == 4) {
            requestCode = 233;
        } else if (type == 5) {
            requestCode = 229;
        }

        // Each request passes the type, activityType 1 and local 0 to the list screen.
        intent.putExtra("type", type);
        intent.putExtra("activityType", 1);
        intent.putExtra("local", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    public void onToPrint() {
        List<ProductBean> productBeanList = new ArrayList<>();
        // Print quantity 1 is written onto the checked beans in `list` themselves, not onto
        // copies.
        for (ProductBean productBean : list) {
            if (productBean.getCheck()) {
                productBean.setPrintQty(1);
                productBeanList.add(productBean);
            }
        }

        // With nothing checked, a toast is shown and the screen neither returns a result nor
        // navigates.
        if (productBeanList.size() == 0){
            ToastUtils.shortToast(activity.getString(R.string.please_select_product_first));
            return;
        }

        // With activityType 1, the checked products are returned to the caller and this screen
        // closes.
        if (activityType == 1){
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) productBeanList);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
       }


        // The print screen is opened with `startActivity`, so no result comes back, unlike the
        // single-item print's request 236.
        Intent intent = new Intent(activity, ProductPrintSetCompareActivity.class);
        intent.putExtra("data", (Serializable) productBeanList);
        activity.startActivity(intent);
    }
}
