/*
 * Lists the logged-in user's print templates fetched from the server, 25 per request, with
 * pull-to-refresh and load-more paging. page, selText and isLoad decide what getTemplate asks for
 * and whether scrolling triggers another request; onNext either resets or extends stylelist and
 * redraws the adapter. Without a user, only the login prompt shows and no request is sent.
 * Deleting a template calls the server, then asks it to remove each image the template used, then
 * reloads from page 0. TagStyleActivity pushes its search text and selection mode through
 * onActivityClick.
 */
package com.alsafen.print.activity.print.tagStyleFragments;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsafen.print.R;
import com.alsafen.print.activity.main.LoginActivity;
import com.alsafen.print.activity.print.TagStyleActivity;
import com.alsafen.print.adapter.PrintStyleAdapter;
import com.alsafen.print.base.BaseFragment;
import com.alsafen.print.net.NetWorks;
import com.solnevo.common.utils.LogUtils;
import com.alsafen.print.utils.MyUtil;
import com.solnevo.base.adapter.RecyclerViewScrollListener;
import com.solnevo.base.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solnevo.print.bean.PrintStyleBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 在线
 */
public class YunStyleFragment extends BaseFragment {
    @BindView(R.id.tv_login1)
    TextView tvLogin;
    @BindView(R.id.sl_style)
    SwipeRefreshLayout slStyle;
    @BindView(R.id.rv_style)
    RecyclerView rvStyle;
    private Gson gson;
    /**
     * Cleared when a page comes back empty or a later page fails, which stops load-more requests;
     * it is set again whenever page 0 returns.
     */
    private boolean isLoad=true;
    private List<PrintStyleBean> stylelist;
    private PrintStyleAdapter mAdapter;
    /**
     * Starts at 0; refresh, search, resume and a delete reset it to 0, and each load-more signal
     * adds 1.
     */
    private int page;//第几页
    private String selText="";
    private boolean isSelection=false;

    /**
     * 当前RecyclerView滑动状态的监听器
     */
    private RecyclerViewScrollListener rvScrollListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yun_style;
    }

    @Override
    protected void initView() {
        // Load-more logic: each load signal advances page, but a request is only sent while isLoad
        // is true.
        rvScrollListener = new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {
                page++;
                if (isLoad)getTemplate();
            }
        });
        rvStyle.addOnScrollListener(rvScrollListener);
        rvStyle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStyle.setAdapter(mAdapter);
        slStyle.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);
        slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh also drops any search text, so it always reloads the
                // unfiltered first page.
                page = 0;
                selText="";
                getTemplate();
            }
        });

        // Picks the login prompt or the list, depending on whether a user is available, and
        // fetches only in the second case.
        if (getUser() == null) {
            tvLogin.setVisibility(View.VISIBLE);
            slStyle.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            slStyle.setVisibility(View.VISIBLE);
            getTemplate();
        }
    }

    @Override
    protected void initData() {
        gson = new Gson();
        // Created here so onNext can clear and extend it before any data has arrived.
        stylelist=new ArrayList<>();
        mAdapter = new PrintStyleAdapter(getActivity());

    }

    @Override
    protected void initEvent() {
        mAdapter.setOnClickItemListener(new PrintStyleAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                if (MyUtil.isDoubleClick(500))
                    return;
                if (isSelection) {
                    stylelist.get(position).setCheck(!stylelist.get(position).isCheck());
                    mAdapter.setDatas(stylelist, false, isSelection, false);
                } else if (stylelist.size() > position)
                    ((TagStyleActivity) getActivity()).submit(stylelist.get(position));
            }
        });
        mAdapter.setOnClickChangeListener(new PrintStyleAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                delTemplate(stylelist.get(position));
            }
        });
    }

    public void getTemplate() {
        // Without a logged-in user, no request is sent.
        if(getUser()==null)return;
        Map<String, String> params = new HashMap<>();
        params.put("templateCateId", "-1");
        params.put("templateTypeId", "6");
        params.put("userId", getUser().getId() + "");
        params.put("enterpriseId", "");
        params.put("where",selText);
        params.put("valid", "-1");
        params.put("shareCode", "");
        params.put("pageSize", "25");
        // The page counter goes out as a string; after a refresh and two load-more signals it is
        // "2".
        params.put("page", page + "");
        NetWorks.postGetTemplate(params, new Observer<String>() {
            @Override
            public void onCompleted() {
                if (slStyle != null) {
                    if (slStyle.isRefreshing())
                        slStyle.setRefreshing(false);
                }
                // Every outcome clears the refresh spinner and the loading-more flag, so the next
                // scroll can trigger a request again.
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (slStyle != null) {
                    if (slStyle.isRefreshing())
                        slStyle.setRefreshing(false);
                }
                rvScrollListener.setLoadingMore(false);
            }

            @Override
            public void onNext(String result) {
                if (slStyle != null) {
                    if (slStyle.isRefreshing())
                        slStyle.setRefreshing(false);
                }
                rvScrollListener.setLoadingMore(false);
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                // returnCode must be a JSON number: toString of a string element keeps its quotes,
                // and Integer.valueOf would then throw.
                int returnCode = Integer.valueOf(jsonObject.get("returnCode").toString());
                // A page-0 answer, whatever its code, starts a fresh list and turns loading back
                // on.
                if (page == 0) {
                    stylelist.clear();
                    isLoad = true;
                }
                if (returnCode == 10001) {
                    if (page == 0 ) stylelist.clear();
                    List<PrintStyleBean> printStyleBeans = gson.fromJson(jsonObject.get("data").toString(), new TypeToken<List<PrintStyleBean>>() {
                    }.getType());
                    // An empty or missing data array means there is nothing more, so load-more
                    // stops.
                    if (printStyleBeans == null || printStyleBeans.size() <= 0) {
                        isLoad = false;
                    } else {
                        stylelist.addAll(printStyleBeans);
                    }
                } else {
                    // A failed later page only stops paging; a failed first page shows the
                    // server's data text as a toast.
                    if (page != 0) {
                        isLoad = false;
                    } else {
                        ToastUtils.shortToast(jsonObject.get("data").getAsString());
                    }
                }
                // The second argument is the inverse of isLoad, so it is true once paging has
                // stopped.
                mAdapter.setDatas(stylelist, !isLoad, isSelection, false);
            }
        });
    }

    public void delTemplate(final PrintStyleBean template) {
        Map<String, String> params = new HashMap<>();
        params.put("templateId", template.getTemplateId() + "");
        // Assumes a user is logged in; the delete button is reached only through the list, which
        // is shown only for a user.
        params.put("userId", getUser().getId() + "");
        NetWorks.postDelTemplatee(progressDialog, params, new NetWorks.ServiceListener() {
            @Override
            public void onResult(String result) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                int returnCode = Integer.valueOf(jsonObject.get("returnCode").toString());
                // Server images are removed only after the template delete succeeds, for elements
                // of viewType 114 or 121. Only the file name taken from each content URL is sent.
                if (returnCode == 10001) {
                    for (ViewParmasBean viewParmasBean : template.getTemplateContent()) {
                        // element types whose content is an uploaded image
                        if (viewParmasBean.getViewType() == 114 || viewParmasBean.getViewType() == 121) {
                            deleteImage(com.solnevo.print.Util.MyUtil.getNameFromUrl(viewParmasBean.getContentText()));
                        }
                    }
                    // Reloads from the first page so the deleted template drops out.
                    page = 0;
                    getTemplate();
                }
                // The server's data message is shown whether the delete worked or not.
                ToastUtils.shortToast(jsonObject.get("data").getAsString());
            }
        });
    }

    private void deleteImage(String imageName) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null name into the text "null" instead of a null map
        // value.
        params.put("imageName", "" + imageName);
        NetWorks.deleteTemplateImage(progressDialog, params, new NetWorks.ServiceListener() {
            @Override
            public void onResult(String result) {
                // Only logs the reply; a failed image delete does not reach the user.
                LogUtils.i("result="+result);
            }
        });
    }

    @OnClick(R.id.tv_login1)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login1:
                Intent intent = new Intent();
                intent.setClass(getActivity(),LoginActivity.class);
                // Opens the login screen; onResume then shows the list and fetches once a user
                // exists.
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityClick(int index) {
        switch (index) {
            case 0:
                selText = ((TagStyleActivity) getActivity()).getSelText();
                // A new search restarts paging from page 0 with the activity's text.
                page = 0;
                getTemplate();
                break;
            case 1:
                isSelection = ((TagStyleActivity) getActivity()).isSelection();
                mAdapter.setDatas(stylelist, false, isSelection, false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so the view follows login or logout. A logged-in
        // user gets a fresh page 0 each time.
        if (getUser() == null) {
            tvLogin.setVisibility(View.VISIBLE);
            slStyle.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            slStyle.setVisibility(View.VISIBLE);
            page = 0;
            getTemplate();
        }
    }
}
