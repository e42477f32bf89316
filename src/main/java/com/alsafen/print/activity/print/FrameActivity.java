/*
 * Offers built-in frame images grouped into categories and returns the chosen image's drawable
 * resource id as the "url" extra. initData builds the categories and both adapters, and initView
 * attaches those adapters to the two lists, so initData must run first. One list shows the
 * categories and the other shows the frames of the checked category. A category tap moves the
 * check and swaps the frame list, and a frame tap ends the activity with the result.
 */
package com.alsafen.print.activity.print;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alsafen.print.R;
import com.alsafen.print.adapter.FrameAdapter;
import com.alsafen.print.adapter.FrameCateAdapter;
import com.alsafen.print.base.BaseActivity;
import com.solnevo.printedit.bean.FrameBean;
import com.solnevo.printedit.bean.FrameCateBean;

import java.util.ArrayList;

public class FrameActivity extends BaseActivity {

    @BindView(R.id.rv_frame)
    RecyclerView rvFrame;
    @BindView(R.id.rv_cate)
    RecyclerView rvCate;
    private FrameAdapter frameAdapter;
    private FrameCateAdapter frameCateAdapter;
    /**
     * Category order is fixed: all frames at 0, ordinary at 1, rich at 2.
     */
    private ArrayList<FrameCateBean> frameCateMX;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame;
    }

    @Override
    protected void initView() {
        rvFrame.setLayoutManager(new LinearLayoutManager(this));
        rvFrame.setAdapter(frameAdapter);
        rvCate.setLayoutManager(new LinearLayoutManager(this));
        rvCate.setAdapter(frameCateAdapter);
    }

    @Override
    protected void initData() {
        frameCateMX = new ArrayList<>();
        FrameCateBean generalPaginationBean = new FrameCateBean(getString(R.string.ordinary_frame));//普通边框
        ArrayList<FrameBean> frameMX = new ArrayList<>();
        // The ordinary set holds 11 entries: this one with sort -1 and resource value 0, then
        // sorts 0 to 9 with one drawable each.
        frameMX.add(new FrameBean(-1,0));
        frameMX.add(new FrameBean(0,R.drawable.general_one));
        frameMX.add(new FrameBean(1,R.drawable.general_two));
        frameMX.add(new FrameBean(2,R.drawable.general_three));
        frameMX.add(new FrameBean(3,R.drawable.general_four));
        frameMX.add(new FrameBean(4,R.drawable.general_five));
        frameMX.add(new FrameBean(5,R.drawable.general_six));
        frameMX.add(new FrameBean(6,R.drawable.general_seven));
        frameMX.add(new FrameBean(7,R.drawable.general_eight));
        frameMX.add(new FrameBean(8,R.drawable.general_nine));
        frameMX.add(new FrameBean(9,R.drawable.general_eleven));
        generalPaginationBean.setFrameMX(frameMX);

        FrameCateBean richBorders = new FrameCateBean(getString(R.string.interesting_border));//炫丽边框
        ArrayList<FrameBean> frameMXS = new ArrayList<>();
        // Rich frames are numbered from 0 again: 15 entries with sorts 0 to 14.
        frameMXS.add(new FrameBean(0,R.drawable.rich_border_one));
        frameMXS.add(new FrameBean(1,R.drawable.rich_border_two));
        frameMXS.add(new FrameBean(2,R.drawable.rich_border_three));
        frameMXS.add(new FrameBean(3,R.drawable.rich_border_four));
        frameMXS.add(new FrameBean(4,R.drawable.rich_border_five));
        frameMXS.add(new FrameBean(5,R.drawable.rich_border_six));
        frameMXS.add(new FrameBean(6,R.drawable.rich_border_seven));
        frameMXS.add(new FrameBean(7,R.drawable.rich_border_eight));
        frameMXS.add(new FrameBean(8,R.drawable.rich_border_nine));
        frameMXS.add(new FrameBean(9,R.drawable.rich_border_ten));
        frameMXS.add(new FrameBean(10,R.drawable.rich_border_eleven));
        frameMXS.add(new FrameBean(11,R.drawable.rich_border_twelve));
        frameMXS.add(new FrameBean(12,R.drawable.rich_border_thirteen));
        frameMXS.add(new FrameBean(13,R.drawable.rich_border_fourteen));
        frameMXS.add(new FrameBean(14,R.drawable.rich_border_fifteen));
        richBorders.setFrameMX(frameMXS);

        FrameCateBean superior = new FrameCateBean(getString(R.string.all_borders));//全部边框
        ArrayList<FrameBean> frameMXSS = new ArrayList<>();
        // The combined set reuses the same FrameBean objects, ordinary first and rich after. That
        // gives 26 entries, in which sorts 0 to 9 appear twice.
        frameMXSS.addAll(frameMX);
        frameMXSS.addAll(frameMXS);
        superior.setFrameMX(frameMXSS);


        frameCateMX.add(superior);
        frameCateMX.add(generalPaginationBean);
        frameCateMX.add(richBorders);


        // The first category starts checked, matching the frame list the frame adapter is given
        // next.
        frameCateMX.get(0).setCheck(true);
        frameCateAdapter = new FrameCateAdapter(this);
        frameCateAdapter.setDatas(frameCateMX);
        frameAdapter = new FrameAdapter(this);
        frameAdapter.setDatas(frameCateMX.get(0).getFrameMX());
        frameAdapter.setOnClickItemListener(new FrameAdapter.onClickItemListener() {
            @Override
            public void onClick(int sort, int url) {
                Intent intent = new Intent();
                intent.putExtra("url",url);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        frameCateAdapter.setOnClickItemListener(new FrameCateAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // Every check is cleared before one is set, so exactly one category stays checked;
                // the category adapter is then given the list again so it redraws the marks.
                for (int i = 0; i < frameCateMX.size(); i++) {
                    frameCateMX.get(i).setCheck(false);
                }
                frameCateMX.get(position).setCheck(true);
                frameAdapter.setDatas(frameCateMX.get(position).getFrameMX());
                frameCateAdapter.setDatas(frameCateMX);
            }
        });
    }
}
