/*
 * Product list screen that pages products from ProductListModel into a RecyclerView and sends
 * results from child screens back into the model. Lists load three ways: the first page in
 * initView, the next page when the scroll listener reports the end, and a reset to page 0 on
 * pull-to-refresh or after certain results. All three go through model.page and model.selList. The
 * first load and the refresh are skipped while no user id is set. A picked Excel file is parsed
 * off the main thread and, after the user confirms, handed to the model to save as products.
 */
package com.alsafen.print.activity.print;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsafen.print.databinding.ActivityProductListBinding;
import com.alsafen.print.model.ProductListModel;
import com.alsafen.print.view.SwipeItemLayout;
import com.solnevo.base.adapter.RecyclerViewScrollListener;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.SDCardUtil;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.base.PrintEditConstants;
import com.solnevo.printedit.util.ExcelUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class ProductListActivity extends BaseBindingActivity<ActivityProductListBinding, ProductListModel> {
    // 给RecyclerView增加滚动监听，实现上拉加载

    public RecyclerViewScrollListener rvScrollListener;

    @Override
    protected ProductListModel bindingModel() {
        return new ProductListModel(this);
    }

    @Override
    protected ActivityProductListBinding bindingInflate() {
        return ActivityProductListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.setVariable(31, model);
    }

    @Override
    protected void initView() {
        binding.title.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                // The top menu opens only once model.uid is non-zero; with no user, the right
                // title button does nothing.
                if (model.uid.get() != 0) {
                    model.topMenu.showAsDropDown(binding.title.getLayoutRight());
                }
            }
        });

        //RecyclerView滚动监听，此为上拉自动加载
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                // model.isLoad gates paging. The page is incremented before selList so that the
                // request reads the new page number.
                if (model.isLoad) {
                    model.page++;
                    model.selList();
                }

            }
        });
        binding.rvProduct.addOnScrollListener(rvScrollListener);

        //RecyclerView显示样式，此为列表竖状显示
        binding.rvProduct.setLayoutManager(new LinearLayoutManager(context));
        binding.rvProduct.setAdapter(model.adapter);
        //条目滑动监听
        binding.rvProduct.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        //下拉刷新
        binding.slStyle.setColorSchemeResources(com.solnevo.print.R.color.sl1, com.solnevo.print.R.color.sl2, com.solnevo.print.R.color.sl3, com.solnevo.print.R.color.sl4);
        binding.slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshProductList();
            }
        });
        // The first page is requested only when the model already holds a user id. Otherwise the
        // list stays empty until result 231 or a refresh supplies one.
        if (model.uid.get() != 0) {
            model.selList();
        }
    }

    @Override
    protected void addInnerContent() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // Only the navigation bar's bottom inset is used, as bottom padding on both
                // drawers so their contents clear the bar. The insets are returned unconsumed, so
                // other views still receive them.
                Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // NavigationBar位置自适应处理
                binding.llRightDrawer.setPadding(0, 0, 0, systemInsets.bottom);

                binding.llLeftDrawer.setPadding(0, 0, 0, systemInsets.bottom);
                return insets;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //用户id未初始化禁止滑动drawer
        if (PrintApplication.getPrintUserId() == 0) {
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

    }

    /**
     * Restarts paging from page 0 and reloads. It reads the user id from PrintApplication rather
     * than model.uid, so it can run before model.uid has been set.
     */
    private void refreshProductList() {
        if (PrintApplication.getPrintUserId() == 0) {
            return;
        }
        model.page = 0;
        model.selList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, the request code picks the action. Codes 100 and 219 pass the "barCode"
        // extra to the model. Codes 234, 232, 230 and 229 each copy the "data" extra into one
        // field of model.data. Code 228 reloads the list, REQUEST_EXCEL imports a file, and 231
        // adopts the app's user id.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                model.onScan(data.getStringExtra("barCode"));
            } else if (requestCode == 219) {
                model.getCodeSearch(data.getStringExtra("barCode"));
            } else if (requestCode == 234) {
                model.data.setProductType(data.getStringExtra("data"));
            } else if (requestCode == 232) {
                model.data.setTrademark(data.getStringExtra("data"));
            } else if (requestCode == 230) {
                model.data.setSpec(data.getStringExtra("data"));
            } else if (requestCode == 229) {
                model.data.setArea(data.getStringExtra("data"));
            } else if (requestCode == 228) {
                refreshProductList();
            } else if (requestCode == PrintEditConstants.REQUEST_EXCEL) {
                String dataFile = data.getStringExtra("dataFile");
                getDataFile(dataFile);
            } else if (requestCode == 231) {
                // Copies the app-level user id into model.uid before reloading, which also lets
                // the title menu open. Nothing happens if the id is still 0.
                if (PrintApplication.getPrintUserId() != 0) {
                    model.uid.set(PrintApplication.getPrintUserId());
                    refreshProductList();
                }
            }
        } else if (requestCode == 236) {
            // Code 236 reloads only when the result is not RESULT_OK; a 236 result with RESULT_OK
            // matches none of the branches above.
            refreshProductList();
        }
    }

    /**
     * Shows the progress dialog, then resolves dataFile on an IO thread inside the directory
     * returned by SDCardUtil.isExistDir and parses it with ExcelUtil.readExcel. The rows reach
     * onSuccess on the main thread as nested string lists.
     */
    public void getDataFile(String dataFile) {
        progressDialog.show();
        progressDialog.setMessage(getString(com.solnevo.printedit.R.string.m_new) + "...");
        Observable.create(new ObservableOnSubscribe<ArrayList<ArrayList<String>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ArrayList<ArrayList<String>>> emitter) throws Exception {
                        // Stays null when dataFile is empty or no such file exists, so no parsing
                        // is attempted.
                        ArrayList<ArrayList<String>> excelList = null;
                        File file;
                        if (!TextUtils.isEmpty(dataFile) && MyUtil.isFileExists((file = new File(SDCardUtil.isExistDir("/pqprint/excel/", context), dataFile)).getAbsolutePath())) {
                            excelList = ExcelUtil.readExcel(file.getAbsolutePath());
                        }
                        emitter.onNext(excelList);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<ArrayList<String>>>() {
                    @Override
                    public void onSuccess(ArrayList<ArrayList<String>> excelList) {
                        // Empty or unreadable files show no dialog. The progress dialog is
                        // dismissed here and in onFailure.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (excelList != null && excelList.size() > 0) {
                            // Nothing is saved until the user confirms; cancelling leaves the
                            // parsed rows unused.
                            TextDialog textDialog = new TextDialog(context, getString(com.alsafen.print.R.string.are_you_sure_add_goods),
                                    getString(com.solnevo.printedit.R.string.confirm), getString(com.solnevo.printedit.R.string.cancel));
                            textDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                                @Override
                                public void onClick() {
                                    // The progress dialog is shown again while
                                    // model.saveAllProduct runs with all the parsed rows.
                                    progressDialog.show();
                                    model.saveAllProduct(excelList, 1);
                                }
                            });
                            textDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // A failure only closes the progress dialog; no message is shown here.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
    }
}
