/*
 * Shows the print styles saved on the device in a list, filtered by the search text, and lets the
 * user pick one or delete it. getStyle reloads the list from SavePrintStyleOperate and hands it to
 * PrintStyleAdapter; it runs on init, on resume, after a delete and after a new search.
 * TagStyleActivity drives the fragment through onActivityClick: index 0 takes its search text and
 * index 1 takes its selection mode. A tap either toggles a row's check, in selection mode, or
 * passes the style to the activity's submit. Deleting removes the database row, then the style's
 * image files on disk, then reloads.
 */
package com.alsafen.print.activity.print.tagStyleFragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alsafen.print.R;
import com.alsafen.print.activity.print.TagStyleActivity;
import com.alsafen.print.adapter.PrintStyleAdapter;
import com.alsafen.print.base.BaseFragment;
import com.alsafen.print.db.SavePrintStyleOperate;
import com.alsafen.print.utils.MyUtil;
import com.solnevo.base.utils.ToastUtils;
import com.google.gson.Gson;
import com.solnevo.print.bean.PrintStyleBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地
 */
public class MyStyleFragment extends BaseFragment {
    @BindView(R.id.rv_style)
    RecyclerView rvStyle;
    /**
     * Built in initData and not read later in this class.
     */
    private Gson gson;
    /**
     * Replaced wholesale on every getStyle call, so the adapter and the click handlers always read
     * the latest query result by position.
     */
    private List<PrintStyleBean> stylelist;
    private PrintStyleAdapter mAdapter;
    /**
     * Starts empty, so the first load uses the pattern "%%".
     */
    private String selText = "";
    /**
     * Copied from TagStyleActivity on onActivityClick(1); while true, taps toggle checks instead
     * of submitting.
     */
    private boolean isSelection;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_style;
    }

    @Override
    protected void initView() {
        rvStyle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Expects initData to have built mAdapter already.
        rvStyle.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        gson = new Gson();
        mAdapter = new PrintStyleAdapter(getActivity());
        // The first load happens here, before any search text is set.
        getStyle();
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnClickItemListener(new PrintStyleAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // Taps within 500 ms of the last one are dropped, so a double tap cannot submit
                // twice or toggle a check on and back off.
                if (MyUtil.isDoubleClick(500))
                    return;
                if (isSelection) {
                    // Flips the check flag on the bean itself; the adapter gets the same list back
                    // and redraws it with checkboxes shown.
                    stylelist.get(position).setCheck(!stylelist.get(position).isCheck());
                    mAdapter.setDatas(stylelist, false, isSelection, false);
                } else
                    ((TagStyleActivity) getActivity()).submit(stylelist.get(position));
            }
        });
        mAdapter.setOnClickChangeListener(new PrintStyleAdapter.onClickChangeListener() {
            @Override
            public void onClick(int position) {
                // The position indexes stylelist, which must still match what the adapter shows.
                PrintStyleBean printStyleBean = stylelist.get(position);
                ArrayList<ViewParmasBean> templateContent = printStyleBean.getTemplateContent();
                // The database row goes first, so the style leaves the list even if a file delete
                // below fails.
                SavePrintStyleOperate.getInstance().deletePrintStyle(printStyleBean.getId());
                // Both photo deletes share one try: if the background path is null, new File
                // throws and the template photo is left alone.
                try {
                    File file = new File(printStyleBean.getBackgroundPhoto());
                    if (file.exists())
                        file.delete();
                    File file1 = new File(printStyleBean.getTemplatePhoto());
                    if (file1.exists())
                        file1.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removes files only for elements whose viewType is 114. Each file has its own
                // try, so one bad path does not stop the rest.
                for (ViewParmasBean viewParmasBean : templateContent) {
                    // element type whose content is a local file path
                    if (viewParmasBean.getViewType() == 114) {
                        try {
                            File file = new File(viewParmasBean.getContentText());
                            if (file.exists())
                                file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                ToastUtils.shortToast(getString(R.string.deleted_success));
                // A fresh query replaces stylelist, so the deleted style disappears from the list.
                getStyle();
            }
        });
    }

    private void getStyle() {
        // Wraps the search text in % wildcards, so "abc" becomes "%abc%", and keeps the current
        // selection mode on redraw.
        stylelist = SavePrintStyleOperate.getInstance().getPrintStyleLikeName("%" + selText + "%");
        mAdapter.setDatas(stylelist, false, isSelection, false);
    }

    @Override
    public void onActivityClick(int index) {
        switch (index) {
            case 0:
                // A new search re-queries the database with the activity's current text.
                selText = ((TagStyleActivity) getActivity()).getSelText();
                getStyle();
                break;
            case 1:
                isSelection = ((TagStyleActivity) getActivity()).isSelection();
                // Redraws the current list in the new mode without querying again.
                mAdapter.setDatas(stylelist, false, isSelection, false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment comes back, so styles saved elsewhere show up.
        getStyle();
    }

}
