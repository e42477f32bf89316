/*
 * Lets the user pick up to five fields from a list passed in by the caller, and returns the picks
 * as pipe-joined titles and ids. initData reads the field list and a pipe-joined preselection,
 * turning each token into a position. initView builds the adapter from those two lists, so it
 * needs initData to run first. Taps toggle positions in checkList, which the adapter also holds.
 * The title bar's right action turns checkList back into strings and finishes with RESULT_OK.
 */
package com.solnevo.printedit.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.print.bean.FieldBean;
import com.solnevo.printedit.adapter.FieldAdapter;
import com.solnevo.printedit.databinding.ActivityFieldTagBinding;
import com.solnevo.printedit.util.PrintAppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: FieldTagActivity
 * @Description: 字段选择
 */
public class FieldTagActivity extends BaseBindingActivity<ActivityFieldTagBinding, NoneModel> {

    private List<FieldBean> fields;
    /**
     * Positions into fields, kept in the order they were chosen. Each position appears at most
     * once, and this order becomes the order of the returned strings.
     */
    private List<Integer> checkList;
    private FieldAdapter fieldAdapter;

    @Override
    protected ActivityFieldTagBinding bindingInflate() {
        return ActivityFieldTagBinding.inflate(getLayoutInflater());
    }

    @Override
    protected NoneModel bindingModel() {
        return null;
    }

    @Override
    protected void initView() {
        fieldAdapter = new FieldAdapter(this, fields, checkList);
        fieldAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                boolean isDelete = false;
                // A tapped position already in checkList is removed by its index. For example,
                // with checkList [2, 4], tapping 4 leaves [2].
                for (int i = 0; i < checkList.size(); i++) {
                    if (checkList.get(i) == pos) {
                        //当已选择，且取消
                        isDelete = true;
                        checkList.remove(i);
                        break;
                    }
                }
                if (!isDelete) {
                    //去重之后还不占5个，那么就添加它
                    if (checkList.size() >= 5) {
                        return;
                    }
                    checkList.add(pos);
                }
                fieldAdapter.notifyDataSetChanged();
            }
        });
        binding.layoutTitle.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                String fields_name = "";
                String fields_ids = "";
                for (int i = 0; i < checkList.size(); i++) {
                    // Positions at or past fields.size() are skipped instead of read.
                    if (fields.size() > checkList.get(i)) {

                        if(i!=0){
                            fields_name += "|";
                            fields_ids += "|";
                        }
                        // For example, take checkList [3, 0], where field 3 has title A and id a3
                        // and field 0 has title B and id b0. This gives checkFields A|B and
                        // checkFieldIds a3|b0.
                        fields_name += fields.get(checkList.get(i)).getTitle();
                        fields_ids += fields.get(checkList.get(i)).getId();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("checkFields", fields_name);
                intent.putExtra("checkFieldIds", fields_ids);
                //返回值
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rlTag.setAdapter(fieldAdapter);
        binding.rlTag.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        fields = (ArrayList<FieldBean>) intent.getSerializableExtra("datas");
        if (fields == null)
            fields = new ArrayList<>();

        checkList = new ArrayList<>();
        String checkFields = intent.getStringExtra("checkDatas");
        if (!TextUtils.isEmpty(checkFields)) {
            //去重：先将已选择的更新
            HashMap<String, Integer> hashMap = new HashMap<>();
            for (int i = 0; i < fields.size(); i++) {
                hashMap.putIfAbsent(fields.get(i).getTitle(), i);
                hashMap.putIfAbsent(fields.get(i).getId(), i);
            }
            // The pipe is escaped because split takes a regular expression. There, a bare |
            // matches the empty string and would split between every character.
            String[] checkFieldsArray = checkFields.split("\\|");
            for (int i = 0; i < checkFieldsArray.length; i++) {
                Integer positon = hashMap.get(checkFieldsArray[i]);
                if (positon == null) {
                    //名称没找到，就找id
                    String id1 = PrintAppUtil.getDefaultFieldId1ByTitle(this, checkFieldsArray[i]);

                    // A token that is neither a known title nor a known id is converted by
                    // PrintAppUtil.getDefaultFieldId1ByTitle and looked up again. An empty result
                    // leaves the token unmatched.
                    if(!TextUtils.isEmpty(id1)){
                        positon = hashMap.get(id1);
                    }

                }
                // Unmatched tokens are dropped, and a position already present is not added again,
                // so checkList has no duplicates.
                if (positon!=null&&!checkList.contains(positon)) {
                    checkList.add(positon);
                }
            }
        }
    }
}
