/*
 * Looks up a product by the "code" string passed in the launching intent, shows its image and its
 * non-empty field values, and hands those field values back to the caller or on to a print screen.
 * initData loads the default field list and then starts the network lookup. The lookup's success
 * callback stores the product and calls setProduct to build the attribute rows. onAdd returns the
 * titles and values directly. onToStyle first asks for a ticket style (request 217), and
 * onActivityResult then returns or forwards the data depending on model.activityType. The title
 * bar's right action opens the product-add screen for logged-in users (request 232), and the
 * product list opens after it returns.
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

public class ProductCodeActivity extends BaseBindingActivity<ActivityProductBinding, ProductModel> {
    @Override
    protected ProductModel bindingModel() {
        return new ProductModel(this);
    }

    @Override
    protected ActivityProductBinding bindingInflate() {
        return ActivityProductBinding.inflate(getLayoutInflater());
    }
    /**
     * Shown in place of the add screen when no user is logged in; confirming routes to the login
     * screen.
     */
    public TextDialog toLoginDialog;
    /**
     * Result of the code lookup; it stays null until onSuccess runs, and setProduct, onAdd and
     * onActivityResult all read it from here.
     */
    private ProductBean product;
    /**
     * Default fields in display order, set in initData before the lookup starts so setProduct can
     * iterate them when the response arrives.
     */
    private ArrayList<FieldBean> fieldId;
    @Override
    protected void initView() {
        toLoginDialog = new TextDialog(context,"",getString(R.string.you_are_not_logged),getString(R.string.log_in), getString(R.string.cancel));
        toLoginDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                ARouter.getInstance().build("/app/LoginActivity").navigation();
            }
        });
        binding.layoutTitle.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                // A print user id of 0 is treated as not logged in, so the dialog is shown and
                // navigation is skipped.
                if(PrintApplication.getPrintUserId() == 0){
                    toLoginDialog.show();
                    return;
                }
                // Request code 232 is matched in onActivityResult, which opens the product list
                // once the add screen returns RESULT_OK.
                ARouter.getInstance().build("/app/ProductAddActivity").withSerializable("data", product).navigation(context, 232);
            }
        });
            // The add action is visible only when activityType is 1 and setting 2 is on; any other
            // combination hides it.
            if(model.activityType == 1 && PrintApplication.getSettingValue(2)){
                binding.layoutTitle.getLayoutRight().setVisibility(View.VISIBLE);
            }else{
                binding.layoutTitle.getLayoutRight().setVisibility(View.GONE);
            }
    }

    @Override
    protected void initData() {
        binding.setModel(model);
        // intent is a field reused later for the outgoing result and navigation intents.
        intent = getIntent();
        String code = intent.getStringExtra("code");
        // Must be loaded before getCodeSearch, because the success callback iterates this list.
        fieldId = PrintAppUtil.getDefaultFieldId1(context);
        getCodeSearch(code);
    }

    public void getCodeSearch(String code){
        PrintNetWorkApi.PrintNetWork.getCodeSearch(code).compose(NetworkApi.applySchedulers(new BaseObserver<ProductBean>() {
            @Override
            public void onSuccess(ProductBean model) {
                // The response can arrive after the screen has closed; returning early avoids
                // filling views of a finishing activity.
                if (context == null || context.isFinishing()) {
                    return;
                }
                product = model;
                setProduct();
            }

            @Override
            public void onFailure(ResultException exception) {
                // On failure only a toast appears; product stays null and no attribute rows are
                // added.
                ToastUtils.shortToast(exception.getErrMsg());
            }
        }));
    }
    private void setProduct(){
        if(product!=null){
            binding.llAttribute.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(product.getImg())){
                binding.ivProduct.setVisibility(View.VISIBLE);
                new Picasso.Builder(this).build();
                Picasso with = Picasso.with(this);
                with.load(product.getImg())
                        .fit()
                        .into(binding.ivProduct);
            }
            // Adds one row per default field with a non-empty value, titled by the field's title.
            // For example, with 5 default fields where 2 have empty values for this product, 3
            // rows are appended to llAttribute.
            for (int i =0;i<fieldId.size();i++){
                String field = PrintAppUtil.getField(context,fieldId.get(i).getId(),product);
                if(!TextUtils.isEmpty(field)){
                    View inflate = LayoutInflater.from(this).inflate(R.layout.item_print_attribute, binding.llAttribute, false);
                    TextView tvText = inflate.findViewById(R.id.tv_text);
                    TextView tvContext = inflate.findViewById(R.id.tv_context);
                    tvText.setText(fieldId.get(i).getTitle());
                    tvContext.setText(field);
                    binding.llAttribute.addView(inflate);
                }
            }
        }
    }
    /**
     * Returns fieldList as two parallel lists, titles at index 0 and values at index 1, aligned
     * with fieldIdList. Unlike setProduct, empty values are kept here so the indexes stay matched.
     */
    public void onAdd(){
        ArrayList<Object> productList = new ArrayList<>();
        ArrayList<FieldBean> fieldIdDefault = PrintAppUtil.getDefaultFieldId1(context);
        ArrayList<String> fieldTitle = new ArrayList<>();
        for (FieldBean f:fieldIdDefault){
            fieldTitle.add(f.getTitle());
        }
        productList.add(fieldTitle);
        ArrayList<String> fields = new ArrayList<>();
        for (FieldBean f:fieldIdDefault){
            String field = PrintAppUtil.getField(context,f.getId(),product);
            fields.add(field);
        }
        productList.add(fields);
        intent = new Intent();
        intent.putExtra("fieldList",productList);
        intent.putExtra("fieldIdList",fieldIdDefault);
        setResult(RESULT_OK,intent);
        finish();
    }
    /**
     * Opens the template screen with activityType 2; its result arrives in onActivityResult under
     * request code 217.
     */
    public void onToStyle(){
        intent = new Intent();
        intent.setClass(this,MainTemplateActivity.class);
        intent.putExtra("activityType", 2);
        startActivityForResult(intent, 217);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode == 217){
            // The style chosen on the template screen, passed on unchanged with the field lists
            // built below.
            SavePrintStyleBean ticketStyle = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");
            ArrayList<Object> productList = new ArrayList<>();
            ArrayList<FieldBean> fieldIdDefault = PrintAppUtil.getDefaultFieldId1(context);
            ArrayList<String> fieldTitle = new ArrayList<>();
            for (FieldBean f:fieldIdDefault){
                fieldTitle.add(f.getTitle());
            }
            productList.add(fieldTitle);
            ArrayList<String> fields = new ArrayList<>();
            for (FieldBean f:fieldIdDefault){
                String field = PrintAppUtil.getField(context,f.getId(),product);
                fields.add(field);
            }
            productList.add(fields);
            // activityType 0 returns everything to the caller. activityType 1 opens the compare
            // screen and closes this one. Any other value leaves the activity open and does
            // nothing with the data.
            if(model.activityType == 0){
                intent = new Intent();
                intent.putExtra("fieldList",productList);
                intent.putExtra("fieldIdList",fieldIdDefault);
                intent.putExtra("ticketStyle",ticketStyle);
                setResult(RESULT_OK,intent);
                finish();
            }else if(model.activityType == 1){
                intent = new Intent();
                intent.setClass(this, TicketPrintEditCompareActivity.class);
                intent.putExtra("fieldList",productList);
                intent.putExtra("fieldIdList",fieldIdDefault);
                intent.putExtra("ticketStyle",ticketStyle);
                startActivity(intent);
                finish();
            }

        }else if(requestCode == 232){
            // After a product is added, the product list opens on top; this activity is not
            // finished.
            ARouter.getInstance().build("/app/ProductListActivity").navigation();
        }
    }
}
