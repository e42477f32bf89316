/*
 * Offers a frame picker with two lists: the categories, and the frames of the selected category.
 * It returns the picked frame's getFrameUrl value under the url extra. initData builds all the
 * data and both adapters and wires their click listeners. initView only attaches the adapters to
 * their RecyclerViews, so it needs initData to have run first. The category listener moves the
 * single checked flag and swaps the frame adapter's data to that category's list.
 */
package com.solnevo.printedit.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.printedit.adapter.FrameAdapter;
import com.solnevo.printedit.adapter.FrameCateAdapter;
import com.solnevo.printedit.bean.FrameBean;
import com.solnevo.printedit.bean.FrameCateBean;
import com.solnevo.printedit.databinding.ActivityFrameBinding;

import java.util.ArrayList;

/**
 * @ClassName: FrameActivity
 * @Description: 边框选择
 */
public class FrameActivity extends BaseBindingActivity<ActivityFrameBinding, NoneModel> {

    private FrameAdapter frameAdapter;
    private FrameCateAdapter frameCateAdapter;
    /**
     * Categories in display order. Index 0 is the combined category, which starts checked and
     * whose frames are shown first.
     */
    private ArrayList<FrameCateBean> frameCateMX = new ArrayList<>();


    @Override
    protected ActivityFrameBinding bindingInflate() {
        return ActivityFrameBinding.inflate(getLayoutInflater());
    }

    @Override
    protected NoneModel bindingModel() {
        return null;
    }

    @Override
    protected void initView() {

        binding.rvFrame.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFrame.setAdapter(frameAdapter);

        binding.rvCate.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCate.setAdapter(frameCateAdapter);
    }

    @Override
    protected void initData() {

        FrameCateBean frameCateBean=new FrameCateBean(getString(com.solnevo.printedit.R.string.ordinary_frame));
        ArrayList<FrameBean> frameMX=new ArrayList<>();
        // The ordinary category holds 11 entries numbered -1 through 9, each paired with a
        // drawable resource, except the -1 entry, whose second argument is 0.
        frameMX.add(new FrameBean(-1,0));
        frameMX.add(new FrameBean(0,com.solnevo.print.R.drawable.general_one));
        frameMX.add(new FrameBean(1,com.solnevo.print.R.drawable.general_two));
        frameMX.add(new FrameBean(2,com.solnevo.print.R.drawable.general_three));
        frameMX.add(new FrameBean(3,com.solnevo.print.R.drawable.general_four));
        frameMX.add(new FrameBean(4,com.solnevo.print.R.drawable.general_five));
        frameMX.add(new FrameBean(5,com.solnevo.print.R.drawable.general_six));
        frameMX.add(new FrameBean(6,com.solnevo.print.R.drawable.general_seven));
        frameMX.add(new FrameBean(7,com.solnevo.print.R.drawable.general_eight));
        frameMX.add(new FrameBean(8,com.solnevo.print.R.drawable.general_nine));
        frameMX.add(new FrameBean(9,com.solnevo.print.R.drawable.general_eleven));
        frameCateBean.setFrameMX(frameMX);


        FrameCateBean frameCate1=new FrameCateBean(getString(com.solnevo.printedit.R.string.interesting_border));
        ArrayList<FrameBean> frameMX1=new ArrayList<>();
        // The interesting category numbers its 15 entries from 0 to 14, so the numbers 0 to 9
        // repeat those in frameMX.
        frameMX1.add(new FrameBean(0,com.solnevo.print.R.drawable.rich_border_one));
        frameMX1.add(new FrameBean(1,com.solnevo.print.R.drawable.rich_border_two));
        frameMX1.add(new FrameBean(2,com.solnevo.print.R.drawable.rich_border_three));
        frameMX1.add(new FrameBean(3,com.solnevo.print.R.drawable.rich_border_four));
        frameMX1.add(new FrameBean(4,com.solnevo.print.R.drawable.rich_border_five));
        frameMX1.add(new FrameBean(5,com.solnevo.print.R.drawable.rich_border_six));
        frameMX1.add(new FrameBean(6,com.solnevo.print.R.drawable.rich_border_seven));
        frameMX1.add(new FrameBean(7,com.solnevo.print.R.drawable.rich_border_eight));
        frameMX1.add(new FrameBean(8,com.solnevo.print.R.drawable.rich_border_nine));
        frameMX1.add(new FrameBean(9,com.solnevo.print.R.drawable.rich_border_ten));
        frameMX1.add(new FrameBean(10,com.solnevo.print.R.drawable.rich_border_eleven));
        frameMX1.add(new FrameBean(11,com.solnevo.print.R.drawable.rich_border_twelve));
        frameMX1.add(new FrameBean(12,com.solnevo.print.R.drawable.rich_border_thirteen));
        frameMX1.add(new FrameBean(13,com.solnevo.print.R.drawable.rich_border_fourteen));
        frameMX1.add(new FrameBean(14,com.solnevo.print.R.drawable.rich_border_fifteen));
        frameCate1.setFrameMX(frameMX1);

        FrameCateBean frameCateAll=new FrameCateBean(getString(com.solnevo.printedit.R.string.all_borders));
        ArrayList<FrameBean> frameMXAll=new ArrayList<>();
        // The combined list holds the same FrameBean objects as both categories: 11 followed by
        // 15, for 26 entries. The repeated numbers therefore appear twice here.
        frameMXAll.addAll(frameMX);
        frameMXAll.addAll(frameMX1);
        frameCateAll.setFrameMX(frameMXAll);

        frameCateMX.add(frameCateAll);
        frameCateMX.add(frameCateBean);
        frameCateMX.add(frameCate1);

        // Only this category is checked at the start, matching frameAdapter being created with its
        // list.
        frameCateMX.get(0).setCheck(true);
        frameCateAdapter = new FrameCateAdapter(this, frameCateMX);
        frameAdapter = new FrameAdapter(this, frameCateMX.get(0).getFrameMX());
        frameAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent();
                // The frame is read through frameAdapter.getItem, so it comes from whichever
                // category list the adapter currently shows.
                intent.putExtra("url", ((FrameBean)frameAdapter.getItem(pos)).getFrameUrl());
                //返回值
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frameCateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Every checked category is cleared before the tapped one is set, so exactly one
                // category stays checked.
                for (int i = 0; i < frameCateMX.size(); i++) {
                    if (frameCateMX.get(i).isCheck.get()) {
                        frameCateMX.get(i).setCheck(false);
                    }
                }
                frameCateMX.get(pos).setCheck(true);
                // The frame list now shows the tapped category's frames, and later frame taps
                // index into this list.
                frameAdapter.setData(frameCateMX.get(pos).getFrameMX());
            }
        });
    }
}
