/*
 * Category list screen that loads categories through ProductTypeListModel and lets the user add
 * one through a name dialog opened from the title's right button. The dialog is built once in
 * initView and reused. A confirmed non-empty name goes to model.addProductType, and
 * pull-to-refresh clears model.where before reloading.
 */
package com.alsafen.print.activity.print;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsafen.print.databinding.ActivityProductTypeListBinding;
import com.alsafen.print.model.ProductTypeListModel;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.print.view.EditDialog;

public class ProductTypeListActivity extends BaseBindingActivity<ActivityProductTypeListBinding, ProductTypeListModel> {
    /**
     * Created in initView; the title button's click handler assumes initView has already run.
     */
    public EditDialog newDialog;

    @Override
    protected ProductTypeListModel bindingModel() {
        return new ProductTypeListModel(this);
    }

    @Override
    protected ActivityProductTypeListBinding bindingInflate() {
        return ActivityProductTypeListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        binding.setVariable(31, model);
        model.getList();
    }

    @Override
    protected void initView() {
        newDialog = new EditDialog(context, getString(com.alsafen.print.R.string.new_category), "", getString(com.alsafen.print.R.string.enter_name), getString(com.solnevo.printedit.R.string.confirm), getString(com.solnevo.printedit.R.string.cancel));
        newDialog.setOnConfirmOnclickListener(new EditDialog.onConfirmOnclickListener() {
            @Override
            public void onClick(String name) {
                // An empty name shows a toast and returns early, leaving the dialog open.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.shortToast(getString(com.alsafen.print.R.string.enter_name));
                    return;
                }
                // Clearing the field before dismissing means the next show of the reused dialog
                // starts blank.
                newDialog.setEdit("");
                model.addProductType(name);
                newDialog.dismiss();
            }
        });
        binding.title.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                newDialog.show();
            }
        });

        binding.rvProperties.setLayoutManager(new LinearLayoutManager(context));
        binding.rvProperties.setAdapter(model.adapter);
        binding.slStyle.setColorSchemeResources(com.solnevo.print.R.color.sl1, com.solnevo.print.R.color.sl2, com.solnevo.print.R.color.sl3, com.solnevo.print.R.color.sl4);
        binding.slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears model.where before getList, so the reload does not use whatever text it
                // held.
                model.where.set("");
                model.getList();
            }
        });

    }
}
