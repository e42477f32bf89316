/*
 * Backs the product label print setup screen. It keeps a list of products to print, each with a
 * print quantity, and shows that list through a recycler adapter; the adapter's delete and click
 * callbacks edit the list or move the activity's page. Products are added by a keyword search that
 * takes the first result and either appends it or calls editQty on the matching entry. Quantities
 * can also be set for every product at once. Print options live in one PrintLabelData that is
 * updated from a dialog, and the sleep-state choice from that dialog is also written through
 * MVUtils.
 */
package com.alsafen.print.model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alsafen.print.activity.print.ProductListActivity;
import com.alsafen.print.activity.print.ProductPrintSetActivity;
import com.alsafen.print.adapter.ProductPrintAdapter;
import com.solnevo.base.activity.BarcodeScanningActivity;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.MVUtils;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.view.EditDialog;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.BlueToothActivity;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.ProductBean;
import com.solnevo.printedit.dialog.PrintLabelDialog;
import com.solnevo.printedit.model.data.PrintLabelData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ProductPrintSetModel extends BaseActivityModel<ProductPrintSetActivity> {
    /**
     * Shared print options, updated through setData when the options dialog confirms and handed
     * back to the dialog each time onMore opens it.
     */
    public PrintLabelData data = new PrintLabelData();
    public ObservableInt dataSize = new ObservableInt(0);
    public ObservableInt qPrintType = new ObservableInt(0);
    /**
     * Current page index; read through getMyPage and written through setPage.
     */
    public ObservableInt page = new ObservableInt(0);
    public ProductPrintAdapter adapter;
    /**
     * The same list object is passed to the adapter in the constructor, so every change here must
     * be followed by notifyDataSetChanged before it shows.
     */
    public List<ProductBean> plist = new ArrayList<>();
    /**
     * Batch quantity applied to every product, starting at 1 and kept at or above 0 by editAllQty
     * and onEditAllQtyClick.
     */
    public ObservableInt allQty = new ObservableInt(1);
    /**
     * Search keyword; selList refuses to search while it is null or empty.
     */
    public ObservableField<String> where = new ObservableField<>();
    public PrintLabelDialog printLabelDialog;

    public ProductPrintSetModel(ProductPrintSetActivity activity) {
        super(activity);
        adapter = new ProductPrintAdapter(activity, plist);
        printLabelDialog = new PrintLabelDialog(activity);
        printLabelDialog.setOnClickConfirmListener(new PrintLabelDialog.onClickConfirmListener() {
            @Override
            public void onClick(PrintLabelData data) {
                ProductPrintSetModel.this.data.setData(data);
                // Stored under "save_sleep_state" so the sleep choice is kept outside this model
                // as well.
                MVUtils.put("save_sleep_state", data.isSleepState);
            }
        });
        adapter.setOnItemDelClickListener(new ProductPrintAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The range check stops a stale position from throwing IndexOutOfBoundsException;
                // the list is still refreshed either way.
                if (plist.size() > postion) {
                    plist.remove(postion);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Tapping a row moves the activity to the page with that row's index.
                activity.setPage(postion);
            }
        });
    }

    /**
     * 去连接蓝牙
     */
    public void onBlueTooth() {
        BlueToothActivity.startBlueToothActivity(activity);
    }

    public int getMyPage() {
        return page.get();
    }

    public void setPage(int page) {
        this.page.set(page);
    }

    public void onMore() {
        printLabelDialog.show();
        printLabelDialog.setData(data);
    }

    /**
     * 删除where
     */
    public void onDelWhere() {
        where.set("");
    }

    /**
     * 跳转扫一扫
     */
    public void onToScan() {
        // Request code 100 marks the scan result when it returns to the activity.
        BarcodeScanningActivity.startBarcodeScanningActivity(activity, 100);
    }

    /**
     * 跳转搜索列表
     */
    public void onToProductList() {
        Intent intent = new Intent();
        intent.setClass(activity, ProductListActivity.class);
        // Passes activityType 1 as an extra and starts the list for a result under request code
        // 235.
        intent.putExtra("activityType", 1);
        activity.startActivityForResult(intent, 235);
    }

    public void selList() {
        // Null or empty text shows a toast and sends no request.
        if (TextUtils.isEmpty(where.get())) {
            ToastUtils.shortToast(activity.getString(R.string.please_enter_content));
            return;
        }
        Map<String, String> param = new HashMap<>();
        // Only userId and the keyword are filled in; the other filters are sent empty. Only the
        // first page of up to 25 results is asked for, and only its first item is used.
        param.put("userId", "" + PrintApplication.getPrintUserId());
        param.put("where", "" + where.get());
        param.put("productTypeName", "");
        param.put("trademarkName", "");
        param.put("specName", "");
        param.put("areaName", "");
        param.put("priceBegin", "");
        param.put("priceEnd", "");
        param.put("sortmethod", "");
        param.put("sort", "");
        param.put("pageSize", "25");
        param.put("page", "0");
        PrintNetWorkApi.PrintNetWork.getProductByWhere(param)
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<ProductBean>>() {
                    @Override
                    public void onSuccess(List<ProductBean> data) {
                        // The reply can arrive after the screen has closed, so it is dropped then.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        ProductBean productBean = data.get(0);
                        // A fresh search hit starts at print quantity 1.
                        productBean.setPrintQty(1);
                        // Products are matched by productId using ==. If the product is already
                        // listed, the existing entry gets editQty(1) instead of a second row being
                        // added.
                        boolean contain = plist.stream().anyMatch(item -> item.productId == productBean.productId);
                        if (contain) {
                            Optional<ProductBean> productBeanOptional = plist.stream().filter(item -> item.productId == productBean.productId).findAny();
                            if (productBeanOptional.isPresent()) {
                                ProductBean product = productBeanOptional.get();
                                product.editQty(1);
                            }
                        } else {
                            plist.add(productBean);
                        }

                        adapter.notifyDataSetChanged();
                        // After any change the activity is sent back to page 0.
                        activity.setPage(0);
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // On failure the error message is shown as a toast and the list is left
                        // unchanged.
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }

    public void onToTemplate() {
        activity.bottomStyleDialog.show();
    }

    /**
     * Adds qty, which may be negative, to the batch quantity, clamping at 0: with allQty 2, qty 3
     * gives 5; with allQty 1, qty -3 gives 0. The result is then written to every listed product.
     */
    public void editAllQty(int qty) {
        if (allQty.get() + qty < 0) {
            allQty.set(0);
        } else {
            allQty.set(allQty.get() + qty);
        }
        for (int i = 0; i < plist.size(); i++) {
            plist.get(i).setPrintQty(allQty.get());
        }
    }

    /**
     * 批量设置数量
     */
    public void onEditAllQtyClick() {
        // The dialog opens prefilled with the current batch quantity.
        EditDialog editDialog = new EditDialog(activity, activity.getString(com.solnevo.print.R.string.please_enter_num), String.valueOf(allQty.get()), "",
                activity.getString(R.string.confirm),
                activity.getString(R.string.cancel),
                2
        );
        editDialog.setOnConfirmOnclickListener(new EditDialog.onConfirmOnclickListener() {
            @Override
            public void onClick(String result) {
                try {
                    // Text that is not an integer throws and is caught, leaving every quantity
                    // unchanged. A negative entry such as "-5" is clamped to 0 before it is
                    // applied to all products.
                    int qty = Integer.parseInt(result.trim());
                    if (qty < 0) {
                        qty = 0;
                    }
                    allQty.set(qty);
                    for (int i = 0; i < plist.size(); i++) {
                        plist.get(i).setPrintQty(qty);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed whether or not the input parsed.
                editDialog.dismiss();

            }
        });
        editDialog.show();
    }
}
