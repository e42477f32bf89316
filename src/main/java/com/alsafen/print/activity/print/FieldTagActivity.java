/*
 * Lets the user pick field titles from a five-column grid and returns the picks as one "|"-joined
 * string under "checkFields". initData turns the "datas" string list into FieldBean items and maps
 * each title in the "checkDatas" string to its index, filling checkList. initView then hands
 * fields and checkList to the adapter, so it needs initData first. The title bar's right button
 * reads checkList as it stands at that moment to build the result.
 */
package com.alsafen.print.activity.print;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;
import com.alsafen.print.adapter.FieldAdapter;
import com.alsafen.print.base.BaseActivity;
import com.google.gson.Gson;
import com.solnevo.print.bean.FieldBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 字段标签设置界面
 */

public class FieldTagActivity extends BaseActivity {

    @BindView(R.id.rl_tag)
    RecyclerView rlTag;
    @BindView(R.id.layout_title)
    TitlebarView layoutTitle;
    private FieldAdapter fieldAdapter;
    private List<FieldBean> fields;
    private int activityType;
    private List<Integer> checkList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_field_tag;
    }

    @Override
    protected void initView() {
        fieldAdapter = new FieldAdapter(this, fields);
        fieldAdapter.setCheckList(checkList);
        final Set<Integer> set = new HashSet<>();
        fieldAdapter.setOnClickItemListener(new FieldAdapter.onClickItemListener() {
            @Override
            public void onClick(int position, boolean isCheck) {

            }


        });
        layoutTitle.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                String content = "";
                // Titles are joined in checkList order, and indices past the end of fields are
                // skipped; with fields A, B, C and checkList [2, 0] the result is "C|A".
                for (int i = 0; i < checkList.size(); i++) {
                    if (fields.size() > checkList.get(i)) {
                        if (i==0) {
                            content += (fields.get(checkList.get(i)).getTitle());
                        }else {
                            content += ("|" + fields.get(checkList.get(i)).getTitle());
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("checkFields", content);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);

        rlTag.setAdapter(fieldAdapter);
        rlTag.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Gson gson = new Gson();
        fields = new ArrayList<>();
        checkList = new ArrayList<>();
        // A missing "datas" extra leaves fields empty, so no title can be matched below.
        ArrayList<String> datas = (ArrayList<String>) intent.getSerializableExtra("datas");

        if (datas!=null){
            for (int i = 0; i < datas.size(); i++) {
                fields.add(new FieldBean("",datas.get(i)));
            }
        }

        String checkStr = intent.getStringExtra("checkDatas");
        // The pipe is escaped because split takes a regex. The extra must be present, and an empty
        // string yields one empty token that matches only a field with an empty title.
        String[] checkDatas = checkStr.split("\\|");
        for (int i = 0; i < checkDatas.length; i++) {
            // Each token maps to the first field whose title equals it, so duplicate titles
            // resolve to the lowest index; tokens with no match add nothing.
            for (int j = 0; j < fields.size(); j++) {
                if (fields.get(j).getTitle().equals(checkDatas[i])) {
                    checkList.add(j);
                    break;
                }
            }

        }


    }
}
