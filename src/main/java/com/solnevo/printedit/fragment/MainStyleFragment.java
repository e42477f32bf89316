/*
 * Lists label print templates for the current app, grouped into a two-level category list, with
 * search, sort, paging, pull-to-refresh, deletion and picking. initData builds both adapters over
 * the fragment's own lists, and initView then attaches them and wires their listeners. getTempCate
 * loads the categories, selects the first child of the first group and runs the first template
 * query. Every later change (search, sort, refresh, category click, delete, scrolling) goes
 * through getTemplate, where page 0 clears the list and starts a new query generation so that late
 * responses from older queries are dropped. Tapping a template fetches its detail and hands it to
 * the host activity.
 */
package com.solnevo.printedit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.adapter.RecyclerViewScrollListener;
import com.solnevo.base.base.BaseBindingFragment;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.MyUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.R;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.activity.TagStyleActivity;
import com.solnevo.printedit.adapter.PrintStyleAdapter;
import com.solnevo.printedit.adapter.TempCateAdapter;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.TempCateBean;
import com.solnevo.printedit.bean.TemplateCateBean;
import com.solnevo.printedit.databinding.FragmentMainStyleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both adapters must exist before initView runs, because initView attaches them and initEvent sets
 * listeners on them; they are created in initData.
 */
public class MainStyleFragment extends BaseBindingFragment<FragmentMainStyleBinding, NoneModel> {
    /**
     * Search text. It only reaches the query when onSel copies it into selText, so editing it
     * alone does not change the list.
     */
    public ObservableField<String> sel = new ObservableField<>("");

    //标签分类
    private List<TemplateCateBean> templateCateBeans = new ArrayList<>();

    //标签大类
    private List<TempCateBean> tempCateBeans = new ArrayList<>();
    //当前选中的标签分类id，用于getTemplate查询
    private int templateCate;


    //标签样式
    private List<SavePrintStyleBean> stylelist = new ArrayList<>();

    //排序字段
    public ObservableInt sort = new ObservableInt(0);
    //排序方式
    public ObservableBoolean sortmethod = new ObservableBoolean(true);

    /**
     * Reads stylelist directly, so every change to stylelist is followed by notifyDataSetChanged.
     */
    private PrintStyleAdapter mAdapter;
    //标签大类 adapter
    private TempCateAdapter tempCateAdapter;

    /**
     * Its onLoad callback requests the next page; each response calls setLoadingMore(false) so it
     * can fire again.
     */
    private RecyclerViewScrollListener rvScrollListener;

    /**
     * Zero-based page index sent as "page"; 0 means a fresh query that replaces the list, and each
     * load-more adds one.
     */
    private int page;
    /**
     * Set false once a later page comes back empty or fails, which stops load-more until the next
     * page-0 query sets it true again.
     */
    private boolean isLoad = true;
    //每次page 0查询递增，用于丢弃旧查询的返回
    private int queryGen;

    /**
     * Snapshot of sel sent as the "where" filter.
     */
    private String selText = "";//搜索框筛选条件

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel();
    }

    @Override
    protected FragmentMainStyleBinding bindingInflate() {
        return FragmentMainStyleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                // While isLoad is false the scroll callback does nothing, so page is not advanced
                // past the end.
                if (isLoad) {
                    page += 1;
                    getTemplate();
                }
            }
        });

        binding.rvStyle.addOnScrollListener(rvScrollListener);
        binding.rvStyle.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        binding.rvStyle.setAdapter(mAdapter);

        //标签大类
        binding.rvCate.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        binding.rvCate.setAdapter(tempCateAdapter);

        binding.slStyle.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        binding.slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always drops the search filter and reloads from page 0.
                sel.set("");
                onSel();
            }
        });

        // templateCate is still 0 here; getTempCate sets it before it issues the first template
        // query.
        page = 0;
        getTempCate();
        initEvent();

    }

    @Override
    protected void initData() {
        binding.setModel(this);
        // The adapters hold the same list instances that the network callbacks clear and refill in
        // place, so these fields must not be reassigned.
        mAdapter = new PrintStyleAdapter(context, stylelist);
        mAdapter.setMain(true);
        tempCateAdapter = new TempCateAdapter(context, tempCateBeans);

    }


    protected void initEvent() {
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps caught by MyUtil.isDoubleClick(500) are dropped, so a quick repeat does not
                // send a second detail request.
                if (MyUtil.isDoubleClick(500))
                    return;

                getTemplateDetail(stylelist.get(position).getTemplateId());
            }
        });
        mAdapter.setOnClickChangeListener(new PrintStyleAdapter.OnClickChangeListener() {
            @Override
            public void onClick(int position) {
                // On success delTemplate reloads the list from page 0.
                delTemplate(stylelist.get(position).getTemplateId());
            }
        });
        //点击大类下的子分类：选中并重新查询模板
        tempCateAdapter.setOnClickChildListener(new TempCateAdapter.OnClickChildListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // The child's id becomes the filter; the group id and child id together tell the
                // adapter which entry to mark.
                templateCate = tempCateBeans.get(groupPosition).getTemplateCateMX().get(childPosition).getTemplateCateId();
                tempCateAdapter.setCheckChildId(tempCateBeans.get(groupPosition).getTemplateCateId(), templateCate);
                page = 0;
                // The list is about to be cleared for page 0, so the view returns to the top.
                binding.rvStyle.scrollToPosition(0);
                getTemplate();
            }
        });
        //点击大类：仅切换选中状态
        tempCateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only changes the highlighted group; the template query is not rerun.
                tempCateAdapter.setCheckId(tempCateBeans.get(position).getTemplateCateId());
            }
        });
    }


    /**
     * The same key flips the direction, and a new key starts with sortmethod true. For example,
     * with sort 0, onSort(2) sends sort "2" and sortmethod "1"; calling onSort(2) again sends "0".
     */
    public void onSort(int color) {
        if (sort.get() == color) {
            sortmethod.set(!sortmethod.get());
        } else {
            sort.set(color);
            sortmethod.set(true);
        }
        page = 0;
        getTemplate();
    }


    public void getTemplateDetail(int templateId) {//标签模板详情

        Map<String, String> map = new HashMap<>();
        map.put("templateType", "1");
        map.put("templateId", "" + templateId);
        map.put("userId", "" + PrintApplication.getPrintUserId());

        progressDialog.show();

        PrintNetWorkApi.PrintNetWork.getTemplateDetail(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<SavePrintStyleBean>() {
                    @Override
                    public void onSuccess(SavePrintStyleBean bean) {
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                            return;

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                        // For activityType 2, 3 or 4 the template is returned as the "ticketStyle"
                        // extra and the host finishes. Otherwise the host must be a
                        // TagStyleActivity, or the cast throws.
                        if (activityType == 2 || activityType == 3 || activityType == 4) {
                            Intent intent = new Intent();
                            intent.putExtra("ticketStyle", bean);
                            context.setResult(Activity.RESULT_OK, intent);
                            context.finish();
                        } else {
                            ((TagStyleActivity) getLifecycleActivity()).submit(bean);
                        }

                    }

                    // A failure only closes the dialog and shows no message.
                    @Override
                    public void onFailure(ResultException e) {
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                            return;

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }));

    }


    public void getTemplate() {  //标签模板查询

        String type = "" + PrintApplication.getAppCode();

        //除7、9、10外的应用统一使用模板类型6
        if (PrintApplication.getAppCode() != 7 && PrintApplication.getAppCode() != 10 && PrintApplication.getAppCode() != 9) {
            type = "6";
        }

        Map<String, String> map = new HashMap<>();
        map.put("templateCateId", "" + templateCate);
        map.put("templateTypeId", type);
        map.put("userId", "0");
        map.put("enterpriseId", "");
        map.put("where", selText); //分类搜索框搜索文本
        // When sort is 0 the direction is always "0", whatever sortmethod holds.
        map.put("sortmethod", sort.get() == 0 ? "0" : sortmethod.get() ? "1" : "0");
        map.put("sort", sort.get() + "");
        map.put("valid", "-1");
        map.put("shareCode", "");
        map.put("pageSize", "25");
        map.put("page", page + "");
        // A page-0 query starts a new generation, empties the list at once and re-enables
        // load-more.
        if (page == 0) {
            queryGen++;
            stylelist.clear();
            mAdapter.notifyDataSetChanged();
            isLoad = true;
        }
        // Responses are ignored unless their generation still matches. For example, a search (gen
        // 3) followed by a sort (gen 4) drops the gen-3 reply. Load-more pages keep the current
        // generation, so their replies are also dropped once a new page-0 query starts.
        final int gen = queryGen;

        PrintNetWorkApi.PrintNetWork.getTemplate(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<SavePrintStyleBean>>() {
                    @Override
                    public void onSuccess(List<SavePrintStyleBean> csBeans) {
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                            return;
                        if (gen != queryGen)
                            return;

                        if (binding.slStyle.isRefreshing()) {
                            binding.slStyle.setRefreshing(false);
                        }
                        rvScrollListener.setLoadingMore(false);

                        // A null or empty page ends paging; on page 0 this leaves the list empty.
                        if (csBeans != null && csBeans.size() > 0) {
                            stylelist.addAll(csBeans);
                        } else {
                            isLoad = false;
                        }

                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(ResultException e) {
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                            return;
                        if (gen != queryGen)
                            return;

                        if (binding.slStyle.isRefreshing()) {
                            binding.slStyle.setRefreshing(false);
                        }
                        rvScrollListener.setLoadingMore(false);
                        // A failed page 0 keeps isLoad true so scrolling can retry; a failed later
                        // page stops paging.
                        if (page != 0) {
                            isLoad = false;
                        }

                        e.printStackTrace();
                    }
                }));

    }

    public void getTempCate() {
        //标签模板分类

        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + PrintApplication.getPrintUserId());

        // Same app codes that getTemplate keeps as their own template type.
        if (PrintApplication.getAppCode() == 7 || PrintApplication.getAppCode() == 10 || PrintApplication.getAppCode() == 9)
            map.put("templateTypeIds", "" + PrintApplication.getAppCode());

        // Because put replaces, activityType 4 overrides any app-code templateTypeIds with "-10".
        if (activityType == 2) {
            map.put("templateCateId", "29");
        } else if (activityType == 3) {
            map.put("templateCateId", "154");
        } else if (activityType == 4) {
            map.put("templateTypeIds", "-10");
        }


        map.put("where", "");//搜索框搜索文本
        map.put("pageSize", "");
        map.put("page", "0");

        PrintNetWorkApi.PrintNetWork.getTempCate(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<TempCateBean>>() {
                    @Override
                    public void onSuccess(List<TempCateBean> csBeans) {
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                            return;

                        // Categories are replaced wholesale on every successful load.
                        tempCateBeans.clear();
                        tempCateBeans.addAll(csBeans);
                        if (tempCateBeans.size() > 0) {
                            // If the first group has no children, templateCate keeps its previous
                            // value (0 on first load) for the query below.
                            if (tempCateBeans.get(0).getTemplateCateMX() != null && tempCateBeans.get(0).getTemplateCateMX().size() > 0) {
                                templateCate = tempCateBeans.get(0).getTemplateCateMX().get(0).getTemplateCateId();
                                tempCateAdapter.setCheckChildId(tempCateBeans.get(0).getTemplateCateId(), templateCate);
                            }
                            getTemplate(); //标签模板查询
                            tempCateAdapter.notifyDataSetChanged();
                        }
                    }

                    // A failed category load leaves the lists as they were and runs no template
                    // query.
                    @Override
                    public void onFailure(ResultException e) {
                    }
                }));

    }


    public void delTemplate(int templateId) {
        PrintNetWorkApi.PrintNetWork.delTemplate("" + templateId, "" + PrintApplication.getPrintUserId())
                .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String csBeans) {
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                            return;

                        // After a delete the list is rebuilt from page 0, and the server's reply
                        // text is shown as a toast.
                        page = 0;
                        getTemplate();

                        ToastUtils.shortToast(csBeans);
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // The failure message is shown, and the list is left unchanged.
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }


    public void onSel() {
        // Copies the search text, then requeries from page 0; it is also the refresh path.
        selText = sel.get();
        page = 0;
        getTemplate();//标签模板查询
    }


    @Override
    public void onActivityClick(int color) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
