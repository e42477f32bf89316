/*
 * Attribute picker screen whose kind comes from the "type" extra, which also selects the title
 * text; the model loads the list for that type. onConfirm returns the text held in model.where to
 * the caller as the "data" extra with RESULT_OK and closes the screen. That is the same extra
 * ProductListActivity reads for several of its result codes.
 */
package com.alsafen.print.activity.print;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsafen.print.databinding.ActivityPropertiesBinding;
import com.alsafen.print.model.PropertiesListModel;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.utils.ToastUtils;

public class PropertiesListActivity extends BaseBindingActivity<ActivityPropertiesBinding, PropertiesListModel> {

    @Override
    protected PropertiesListModel bindingModel() {
        return new PropertiesListModel(this);
    }

    @Override
    protected ActivityPropertiesBinding bindingInflate() {
        return ActivityPropertiesBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.setVariable(31, model);
        // A missing extra defaults to type 1. Types outside 1 to 5 keep the layout's own title but
        // still load their list.
        model.setType(getIntent().getIntExtra("type", 1));
        if (model.type == 1) {
            binding.title.setCenterTitle(getString(com.solnevo.printedit.R.string.standard));
        } else if (model.type == 2) {
            binding.title.setCenterTitle(getString(com.solnevo.printedit.R.string.unit));
        } else if (model.type == 3) {
            binding.title.setCenterTitle(getString(com.solnevo.printedit.R.string.trademark));
        } else if (model.type == 4) {
            binding.title.setCenterTitle(getString(com.solnevo.printedit.R.string.manu_name));
        } else if (model.type == 5) {
            binding.title.setCenterTitle(getString(com.solnevo.printedit.R.string.area));
        }
        model.getList();
    }

    @Override
    protected void initView() {
        binding.rvProperties.setLayoutManager(new LinearLayoutManager(context));
        binding.rvProperties.setAdapter(model.adapter);

        binding.slStyle.setColorSchemeResources(com.solnevo.print.R.color.sl1, com.solnevo.print.R.color.sl2, com.solnevo.print.R.color.sl3, com.solnevo.print.R.color.sl4);
        binding.slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a refresh, onConfirm sees an empty where and shows the prompt toast until
                // new text is set.
                model.where.set("");
                model.getList();
            }
        });
    }

    /**
     * Empty text shows a toast and keeps the screen open. Otherwise the result carries model.where
     * as it stands, without trimming.
     */
    public void onConfirm() {
        String name = model.where.get();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.shortToast(getString(com.alsafen.print.R.string.enter_attribute_name));
            return;
        }
        // Assigns the inherited intent field rather than a local, replacing whatever it held.
        intent = new Intent();
        intent.putExtra("data", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
