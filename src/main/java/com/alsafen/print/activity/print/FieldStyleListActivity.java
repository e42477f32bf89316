/*
 * Lists print templates fetched page by page from the server and returns the one the user taps to
 * the caller as the "ticketStyle" result. initData prepares the adapter, the list and activityType
 * from the intent, and initView then wires the list, pull-to-refresh and the load-more listener
 * and makes the first request, so initView needs initData to have run first. Pull-to-refresh
 * resets page to 0 and scrolling to the end advances it. getTemplate's callback merges each
 * response into stylelist, which the adapter shows and the click handler indexes into.
 */
package com.alsafen.print.activity.print;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;
import com.alsafen.print.adapter.PrintStyleAdapter;
import com.alsafen.print.base.BaseActivity;
import com.alsafen.print.net.NetWorks;
import com.alsafen.print.utils.MyUtil;
import com.solnevo.base.adapter.RecyclerViewScrollListener;
import com.solnevo.base.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solnevo.print.bean.PrintStyleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class FieldStyleListActivity extends BaseActivity {

    @BindView(R.id.rv_style)
    RecyclerView rvStyle;
    @BindView(R.id.sl_style)
    SwipeRefreshLayout slStyle;
    @BindView(R.id.layout_title)
    TitlebarView layoutTitle;

    private PrintStyleAdapter mAdapter;
    private Gson gson;
    private RecyclerViewScrollListener rvScrollListener;
    /**
     * Stays true while more pages may exist. It is cleared when a later page comes back empty or
     * with a non-success code, and any page-0 response sets it true again.
     */
    private boolean isLoad = true;
    /**
     * Zero-based page index sent with each request; 0 means the list is rebuilt from scratch.
     */
    private int page;
    private int activityType;// 0中文 1配货
    private boolean isSelection = false;//是否需要选择

    @Override
    protected int getLayoutId() {
        return R.layout.activity_field_style;
    }

    @Override
    protected void initView() {
        // A value other than 0 or 1 leaves the title unchanged here, while getTemplate treats
        // every non-zero value like 1.
        if (activityType == 0) {
            layoutTitle.setTitle(getString(R.string.chinese_style));//中文模板
        } else if (activityType == 1) {
            layoutTitle.setTitle(getString(R.string.product_style));//配货模板
        }

        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page advances even when isLoad is false and no request follows; a
                // pull-to-refresh puts it back to 0.
                page++;
                if (isLoad) {
                    getTemplate();
                }
            }
        });

        rvStyle.addOnScrollListener(rvScrollListener);
        rvStyle.setLayoutManager(new LinearLayoutManager(this));
        rvStyle.setAdapter(mAdapter);
        slStyle.setColorSchemeResources(R.color.sl1, R.color.sl2,
                R.color.sl3, R.color.sl4);
        slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                getTemplate();
            }
        });
        // First load for page 0, made only after both listeners are in place.
        getTemplate();
    }

    @Override
    protected void initData() {
        gson = new Gson();
        stylelist = new ArrayList<>();
        // Defaults to 0 when the caller passes no "activityType" extra.
        activityType = getIntent().getIntExtra("activityType", 0);
        mAdapter = new PrintStyleAdapter(this);
        mAdapter.setOnClickItemListener(new PrintStyleAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // A tap that MyUtil.isDoubleClick(500L) flags is dropped before any result is set.
                if (MyUtil.isDoubleClick(500L)) {
                    return;
                }
                Intent intent = new Intent();
                // position indexes stylelist directly, so the adapter must show that same list in
                // the same order; the bean is cast to Serializable so it can travel in the intent.
                intent.putExtra("ticketStyle", (Serializable) stylelist.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private List<PrintStyleBean> stylelist;

    public void getTemplate() {
        // templateCateId is "31" for activityType 0 and "30" for any other value, and the page
        // size is fixed at 25; page 2, for example, is sent as "2".
        Map<String, String> map = new HashMap<>();
        if (activityType == 0) {
            map.put("templateCateId", "31");
        } else {
            map.put("templateCateId", "30");
        }
        map.put("templateTypeId", "6");
        map.put("userId", "0");
        map.put("enterpriseId", "");
        map.put("where", "");
        map.put("valid", "-1");
        map.put("shareCode", "");
        map.put("pageSize", "25");
        map.put("page", page + "");

        NetWorks.postGetTemplate(map, new Observer<String>() {
            @Override
            public void onCompleted() {
                if (slStyle != null && slStyle.isRefreshing()) {
                    slStyle.setRefreshing(false);
                }
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Step back so the next load-more asks for the page that did not arrive.
                if (page > 0) {
                    page--;
                }
                if (slStyle != null && slStyle.isRefreshing()) {
                    slStyle.setRefreshing(false);
                }
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onNext(String s) {

                if (slStyle != null && slStyle.isRefreshing()) {
                    slStyle.setRefreshing(false);
                }
                rvScrollListener.setLoadingMore(false);
                Gson gson = new Gson();
                JsonObject jsonData = gson.fromJson(s, JsonObject.class);
                // returnCode is parsed from the element's JSON text, so this works only when the
                // server sends it as a bare number.
                int returnCode = Integer.valueOf(jsonData.get("returnCode").toString());
                // A page-0 response, from a refresh or the first load, always starts a fresh list
                // and re-enables paging, whatever its return code.
                if (page == 0){
                    stylelist.clear();
                    isLoad = true;
                }


                // Only return code 10001 counts as success: its "data" array is appended, and an
                // empty array or JSON null marks the end of paging.
                if (returnCode == 10001) {
                    if (page == 0) {
                        stylelist.clear();
                    }
                    List<PrintStyleBean> list = gson.fromJson(jsonData.get("data").toString(), new TypeToken<List<PrintStyleBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        stylelist.addAll(list);
                    } else {
                        isLoad = false;
                    }
                } else {
                    // On failure, a later page only stops paging, while a first page shows the
                    // server's "data" text as a toast.
                    if (page != 0) {
                        isLoad = false;
                    } else {
                        ToastUtils.shortToast(jsonData.get("data").getAsString());
                    }

                }
                // The adapter is refreshed after every response, with !isLoad passed as true once
                // no more pages are expected.
                mAdapter.setDatas(stylelist, !isLoad,isSelection,true);
            }
        });
    }
}
