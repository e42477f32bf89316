/*
 * Takes a product code from the launching intent, fetches the product over the network, and fills
 * the attribute list with one row per default field whose value is non-empty, loading the product
 * image when there is one. The default field list is read in initData before the lookup starts,
 * and the lookup callback reads it, so that order must stay. onAdd and the style-picker result
 * both build the same two parallel lists, field titles and current values, from a fresh default
 * field list. onAdd and mode 0 return them to the caller, while mode 1 passes them to
 * TicketPrintEditActivity.
 */
package com.solnevo.printedit.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.print.bean.FieldBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.R;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.ProductBean;
import com.solnevo.printedit.databinding.ActivityProductBinding;
import com.solnevo.printedit.model.ProductModel;
import com.solnevo.printedit.util.PrintAppUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows a product looked up by code, lists its non-empty default fields, and hands the field
 * titles and values back to the caller or on to the ticket editor.
 */
// An older copy of ProductCodeActivity; it is one, since the product layout's binding and its
// ProductModel call back into a ProductCodeActivity.
public class ProductActivity extends ProductCodeActivity {
    /**
     * Default fields, loaded once in initData. setProduct walks this list, so it must be set
     * before the lookup result arrives.
     */
    private ArrayList<FieldBean> fieldId;//默认
    /**
     * Null until the code lookup succeeds. onAdd and the style result read it either way.
     */
    private ProductBean product;
    public TextDialog toLoginDialog;

    @Override
    protected ProductModel bindingModel() {
        return new ProductModel(this);
    }

    @Override
    protected ActivityProductBinding bindingInflate() {
        return ActivityProductBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Login prompt whose confirm button routes to the login screen with startLogin set to 1.
        // The title bar shows it when no user id is stored.
        toLoginDialog = new TextDialog(context, "",
                getString(R.string.you_are_not_logged),
                getString(R.string.log_in), getString(R.string.cancel));
        toLoginDialog.setType(1);
        toLoginDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                ARouter.getInstance().build("/app/LoginActivity").withInt("startLogin", 1).navigation();
            }
        });
        binding.layoutTitle.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                // A user id of 0 means no logged-in user. Otherwise the product goes to the add
                // screen under request code 232, which onActivityResult answers by opening the
                // product list.
                if (PrintApplication.getPrintUserId() == 0) {
                    toLoginDialog.show();
                } else {
                    ARouter.getInstance().build("/app/ProductAddActivity")
                            .withSerializable("data", product)
                            .navigation(context, 232);
                }
            }
        });
        // The right title action is offered only in mode 1, the mode that goes on to the ticket
        // editor.
        if (model.activityType == 1) {
            binding.layoutTitle.getLayoutRight().setVisibility(View.VISIBLE);
        } else {
            binding.layoutTitle.getLayoutRight().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        binding.setModel(model);
        intent = getIntent();
        String code = intent.getStringExtra("code");
        //查询默认的字段id
        fieldId = PrintAppUtil.getDefaultFieldId1(context);
        getCodeSearch(code);
    }

    public void getCodeSearch(String code) {
        PrintNetWorkApi.PrintNetWork.getCodeSearch(code)
                .compose(NetworkApi.applySchedulers(new BaseObserver<ProductBean>() {
                    @Override
                    public void onSuccess(ProductBean productBean) {
                        // Drops the result when the screen is closing, so the views of a finished
                        // activity are not touched. On failure only the server's message is
                        // toasted.
                        if (context != null && !context.isFinishing()) {
                            product = productBean;
                            setProduct();
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }

    private void setProduct() {
        if (product != null) {
            binding.llAttribute.setVisibility(View.VISIBLE);
            // Without an image URL the picture view keeps its layout visibility. With one, Picasso
            // shows a placeholder while loading and an error drawable on failure, scaled to fit
            // the view.
            if (!TextUtils.isEmpty(product.getImg())) {
                binding.ivProduct.setVisibility(View.VISIBLE);
                new Picasso.Builder(this).build();
                Picasso.with(this)
                        .load(product.getImg())
                        .placeholder(R.drawable.icon_no_photo)
                        .error(R.drawable.ic_loading_failed)
                        .fit()
                        .into(binding.ivProduct);
            }
            for (int j = 0; j < fieldId.size(); j++) {
                // Here context is the field's value string, shadowing the activity field. Empty
                // values are skipped, so with three default fields and one blank value only two
                // rows are added.
                String context = PrintAppUtil.getField(fieldId.get(j).getId(), product);
                if (!TextUtils.isEmpty(context)) {
                    View view = LayoutInflater.from(this)
                            .inflate(R.layout.item_print_attribute, binding.llAttribute, false);
                    TextView tv_text = view.findViewById(R.id.tv_text);
                    TextView tv_context = view.findViewById(R.id.tv_context);
                    tv_text.setText(fieldId.get(j).getTitle());
                    tv_context.setText(context);
                    binding.llAttribute.addView(view);
                }
            }
        }
    }

    public void onAdd() {
        // Index 0 holds the titles and index 1 the values, position by position. Unlike
        // setProduct, empty values are kept, so both lists stay the same length as fieldIdList.
        ArrayList<ArrayList<String>> fieldList = new ArrayList<>();
        ArrayList<FieldBean> fieldIdList = PrintAppUtil.getDefaultFieldId1(context);
        ArrayList<String> field0 = new ArrayList<>();//字段名称
        for (FieldBean fieldBean : fieldIdList) {
            field0.add(fieldBean.getTitle());
        }
        fieldList.add(field0);
        ArrayList<String> field1 = new ArrayList<>();//当前内容
        for (FieldBean fieldBean : fieldIdList) {
            field1.add(PrintAppUtil.getField(fieldBean.getId(), product));
        }
        fieldList.add(field1);

        intent = new Intent();
        intent.putExtra("fieldList", fieldList);
        intent.putExtra("fieldIdList", fieldIdList);
        // Returns the lists and the field objects to the caller, then closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 进入样式选择
     */
    public void onToStyle() {
        intent = new Intent();
        intent.setClass(this, FieldStyleListActivity.class);
        // activityType 2 is passed to the style list, and its OK result comes back under request
        // code 217.
        intent.putExtra("activityType", 2);
        startActivityForResult(intent, 217);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 217) {
                // The chosen style travels alongside the same title and value lists that onAdd
                // builds.
                SavePrintStyleBean ticketStyle = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");

                ArrayList<ArrayList<String>> fieldList = new ArrayList<>();
                ArrayList<FieldBean> fieldIdList = PrintAppUtil.getDefaultFieldId1(context);
                ArrayList<String> field0 = new ArrayList<>();//字段名称
                for (FieldBean fieldBean : fieldIdList) {
                    field0.add(fieldBean.getTitle());
                }
                fieldList.add(field0);
                ArrayList<String> field1 = new ArrayList<>();//当前内容
                for (FieldBean fieldBean : fieldIdList) {
                    field1.add(PrintAppUtil.getField(fieldBean.getId(), product));
                }
                fieldList.add(field1);

                // Mode 0 returns everything to the caller and mode 1 opens the ticket editor with
                // it. Any other mode leaves this screen open with nothing sent.
                if (model.activityType == 0) {
                    intent = new Intent();
                    intent.putExtra("fieldList", fieldList);
                    intent.putExtra("fieldIdList", fieldIdList);
                    intent.putExtra("ticketStyle", ticketStyle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else if (model.activityType == 1) {
                    intent = new Intent();
                    intent.setClass(this, TicketPrintEditActivity.class);
                    intent.putExtra("fieldList", fieldList);
                    intent.putExtra("fieldIdList", fieldIdList);
                    intent.putExtra("ticketStyle", ticketStyle);
                    startActivity(intent);
                    finish();
                }
            } else if (requestCode == 232) {
                // After the add screen reports success the product list opens, and this screen is
                // not finished.
                ARouter.getInstance().build("/app/ProductListActivity").navigation();
            }
        }
    }
}
