/*
 * Shows a paged, pull-to-refresh list of print templates for one selected category, next to a
 * category list, inside a TagStyleActivity. initData creates the lists and adapters that initView
 * then attaches, so it must run first. initView starts by requesting categories, and that response
 * picks a default category and issues the first template request. Later category clicks, swipe
 * refreshes, scroll-to-end loads, deletions and search changes from the activity all go through
 * getTemplate. The shared fields page, isLoad, templateCate and selText form the request state,
 * and the response handler appends to or replaces stylelist, which the adapter displays.
 */
package com.alsafen.print.activity.print.tagStyleFragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alsafen.print.R;
import com.alsafen.print.activity.print.TagStyleActivity;
import com.alsafen.print.adapter.PrintStyleAdapter;
import com.alsafen.print.adapter.TempCateAdapter;
import com.alsafen.print.base.BaseFragment;
import com.solnevo.printedit.bean.TempCateBean;
import com.solnevo.printedit.bean.TemplateCateBean;
import com.alsafen.print.net.NetWorks;
import com.alsafen.print.utils.MyUtil;
import com.solnevo.base.adapter.RecyclerViewScrollListener;
import com.solnevo.base.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solnevo.print.bean.PrintStyleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class MainStyleFragment extends BaseFragment {
    @BindView(R.id.rv_style)
    RecyclerView rvStyle;
    @BindView(R.id.rv_cate)
    RecyclerView rvCate;
    @BindView(R.id.sl_style)
    SwipeRefreshLayout slStyle;
    private Gson gson;
    /**
     * Templates shown so far across all loaded pages. Click positions from the adapter index into
     * it, so it must stay the list last passed to setDatas.
     */
    private List<PrintStyleBean> stylelist;

    private RecyclerViewScrollListener rvScrollListener;
    /**
     * Whether a scroll to the end may fetch another page. It is set false when a later page comes
     * back empty or with a failing code, and true again whenever a page 0 response arrives.
     */
    private boolean isLoad = true;
    /**
     * Zero-based page sent with each request; 0 means the response replaces stylelist instead of
     * extending it.
     */
    private int page;
    private PrintStyleAdapter mAdapter;
    private TempCateAdapter tempCateAdapter;
    private List<TemplateCateBean> templateCates;
    /**
     * Selected category id; it stays 0 until the category response or a category click sets it.
     */
    private int templateCate;
    /**
     * Search text sent as the where parameter, updated only from the activity in onActivityClick.
     */
    private String selText="";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_style;
    }

    @Override
    protected void initView() {
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                if (isLoad) {
                    page++;
                    getTemplate();
                }
            }
        });
        rvStyle.addOnScrollListener(rvScrollListener);
        rvStyle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStyle.setAdapter(mAdapter);
        rvCate.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCate.setAdapter(tempCateAdapter);

        slStyle.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes the response clear and replace the list.
                page = 0;
                getTemplate();
            }
        });
        // Templates are not requested here; getTempCate's response chooses a category first and
        // then calls getTemplate.
        page = 0;
        getTempCate();
    }

    @Override
    protected void initData() {
        gson = new Gson();
        stylelist = new ArrayList<>();
        templateCates=new ArrayList<>();
        mAdapter = new PrintStyleAdapter(getActivity());
        tempCateAdapter=new TempCateAdapter(getActivity());
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnClickItemListener(new PrintStyleAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // The chosen style goes to the host activity; the cast throws ClassCastException
                // if this fragment is hosted by anything other than TagStyleActivity.
                if (MyUtil.isDoubleClick(500)) return;
                ((TagStyleActivity)getActivity()).submit(stylelist.get(position));
            }
        });
        mAdapter.setOnClickChangeListener(new PrintStyleAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                // Only the delete request is sent here; delTemplate reloads from page 0 when the
                // server reports success.
                delTemplate(stylelist.get(position).getTemplateId());
            }
        });

        tempCateAdapter.setOnClickItemListener(new TempCateAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // Keeps exactly one row checked by clearing all rows, then setting the clicked
                // one. Title rows can be selected too, and then they select their own category id.
                for (int i = 0; i < templateCates.size(); i++) {
                    templateCates.get(i).setCheck(false);
                }
                templateCates.get(position).setCheck(true);
                tempCateAdapter.setDatas(templateCates);
                templateCate=templateCates.get(position).getTemplateCateId();
                page = 0;
                getTemplate();
            }
        });
    }


    /**
     * Worked example with pageSize 25: page 0 returns 25 items, so stylelist holds 25 and isLoad
     * stays true. A scroll loads page 1 with 10 more, giving 35. Page 2 returns an empty list, so
     * isLoad turns false and further scrolls do nothing until a refresh, category change or search
     * resets page to 0.
     */
    public void getTemplate() {
        Map<String, String> params = new HashMap<>();
        params.put("templateCateId", templateCate+""); //分类ID
        params.put("templateTypeId",  "6");//类型ID
        params.put("userId",  "0");
        params.put("enterpriseId", "");
        params.put("where",selText);
        params.put("valid",  "-1");
        params.put("shareCode", "");
        params.put("pageSize", "25");
        params.put("page", page+"");

        NetWorks.postGetTemplate(params, new Observer<String>() {
            @Override
            public void onCompleted() {
                // Every callback stops the refresh spinner and clears the loading-more flag so the
                // next scroll can trigger a load. slStyle is checked for null because the response
                // may arrive after the views were unbound.
                if (slStyle!=null && slStyle.isRefreshing()) {
                    slStyle.setRefreshing(false);
                }
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                if (slStyle!=null && slStyle.isRefreshing()) {
                    slStyle.setRefreshing(false);
                }
                rvScrollListener.setLoadingMore(false);
                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                if (slStyle!=null && slStyle.isRefreshing()) {
                    slStyle.setRefreshing(false);
                }
                rvScrollListener.setLoadingMore(false);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(s, JsonObject.class);
                // returnCode must be a JSON number: toString on a string element keeps its quotes,
                // and Integer.valueOf would then throw.
                int returnCode = Integer.valueOf(jsonObject.get("returnCode").toString());

                // The old list is cleared only when the page 0 response arrives, so it stays
                // visible while the request is in flight.
                if (page == 0) {
                    stylelist.clear();
                    isLoad = true;
                }
                if (returnCode == 10001) {
                    List<PrintStyleBean> styleBeanTemps = gson.fromJson(jsonObject.get("data").toString(), new TypeToken<List<PrintStyleBean>>() {
                    }.getType());
                    if (styleBeanTemps != null && styleBeanTemps.size() > 0) {
                        stylelist.addAll(styleBeanTemps);
                    } else {
                        isLoad = false;
                    }

                } else {
                    // A failing code on page 0 leaves isLoad true, so paging stays enabled.
                    if (page != 0) {
                        isLoad = false;
                    }
                }
                // The second argument tells the adapter whether more pages can follow.
                mAdapter.setDatas(stylelist, !isLoad, false,true);

            }
        });

    }

    public void getTempCate() {
        Map<String, String> map = new HashMap<>();
        // Without a logged-in user, the categories are requested for user id 0.
        map.put("userId", getUser() == null ? "0" : (getUser().getId() + ""));
        map.put("where", "");//搜索名称
        map.put("pageSize", "");
        map.put("page", "0");
        NetWorks.postGetTempCate(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(s, JsonObject.class);
                // The list is cleared on every response, even one with a failing code; in that
                // case it stays empty and no template request follows.
                templateCates.clear();
                int returnCode = Integer.valueOf(jsonObject.get("returnCode").toString());
                if (returnCode == 10001) {
                    List<TempCateBean> cateTemps = gson.fromJson(jsonObject.get("data").toString(), new TypeToken<List<TempCateBean>>() {
                    }.getType());
                    // Flattens the tree, with each category becoming a title row followed by its
                    // child rows. For category A with children a1 and a2, and B with b1, the list
                    // is A, a1, a2, B, b1.
                    for (TempCateBean cateTemp :
                            cateTemps) {
                        TemplateCateBean templateCate = new TemplateCateBean();
                        templateCate.setTitle(true);
                        templateCate.setTemplateCateName(cateTemp.getTemplateCateName());
                        templateCate.setTemplateCateId(cateTemp.getTemplateCateId());
                        templateCate.setTemplateTypeIds(cateTemp.getTemplateTypeIds());
                        templateCates.add(templateCate);
                        templateCates.addAll(cateTemp.getTemplateCateMX());
                    }

                }
                // Row 1 is the default, which is a1 in the example above. With fewer than two rows
                // nothing is selected, the adapter is not updated and no templates load.
                if (templateCates.size()>1){
                    templateCate=templateCates.get(1).getTemplateCateId();
                    templateCates.get(1).setCheck(true);
                    // page is still 0 from initView here, so this request replaces the list.
                    getTemplate();
                    tempCateAdapter.setDatas(templateCates);
                }
            }
        });
    }

    public void delTemplate(int templateId) {
        Map<String, String> params = new HashMap<>();
        params.put("templateId", templateId + "");
        // Runs with the fragment's progressDialog, and only the result callback is handled here.
        NetWorks.postDelTemplatee(progressDialog, params, new NetWorks.ServiceListener() {
            @Override
            public void onResult(String s) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(s, JsonObject.class);
                int returnCode = Integer.valueOf(jsonObject.get("returnCode").toString());
                if (returnCode == 10001) {
                    page = 0;
                    getTemplate();
                }
                // The toast is shown for success and failure alike, and data must be a JSON
                // primitive because getAsString throws for objects and arrays.
                ToastUtils.shortToast(jsonObject.get("data").getAsString());
            }
        });

    }

    /**
     * Type 0 from the activity means its search text changed. The request goes back to page 0
     * so the new results replace the list.
     */
    @Override
    public void onActivityClick(int type) {
        if (type == 0){
            selText=((TagStyleActivity)getActivity()).getSelText();
            page = 0;
            getTemplate();
        }
    }

    @Override
    public void onResume() {
        // Adds nothing to the base behaviour; the lists reload through the listeners above, not on
        // resume.
        super.onResume();
    }
}
