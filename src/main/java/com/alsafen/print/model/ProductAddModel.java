/*
 * Backs the product add and edit screen: it holds the product being edited, an observable mode
 * value for binding, and the picture either picked by the user or loaded for an existing product.
 * initData must run before the menus are used; it builds the photo source sheet and, in mode 1, a
 * top menu with print, copy and delete. Saving checks name and barcode, uploads a held bitmap
 * first when there is one, then saves through the API helper and finishes with RESULT_OK. In mode
 * 2 nothing is sent; the product's default field titles and values go back to the caller instead.
 */
package com.alsafen.print.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.alsafen.print.activity.print.ProductAddActivity;
import com.alsafen.print.activity.print.ProductPrintSetActivity;
import com.alsafen.print.activity.print.ProductTypeListActivity;
import com.alsafen.print.activity.print.PropertiesListActivity;
import com.alsafen.print.databinding.ActivityProductAddBinding;
import com.solnevo.base.activity.BarcodeScanningActivity;
import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.base.picasso.RoundTransform;
import com.alsafen.print.utils.ImageUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.bean.FieldBean;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.view.BottomMenuDialog;
import com.solnevo.print.view.TopMenuPopWindow;
import com.solnevo.printedit.R;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.ProductBean;
import com.solnevo.printedit.bean.UpLoadImageData;
import com.solnevo.printedit.util.PrintAppUtil;
import com.solnevo.printedit.util.PrintEditApiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductAddModel extends BaseActivityModel<ProductAddActivity> {
    /**
     * setData passes incoming values into this instance's own setData instead of swapping the
     * reference, so views bound to this object keep pointing at it.
     */
    public ProductBean data = new ProductBean();
    /**
     * Mirrors activityType for the layout; initData and the copy action set both together.
     */
    public ObservableInt statue = new ObservableInt();

    /**
     * Set from ImageUtil.getPicFromCamera when the camera option is chosen.
     */
    public File tempPhotoFile;
    public File cropPhotoFile;
    public PrintEditApiHelper helper = new PrintEditApiHelper();
    /**
     * Image URL of a loaded product, set in setData and cleared by the copy action.
     */
    public String oldImage;
    public BottomMenuDialog bottomImgDialog;
    public TopMenuPopWindow topMenu;
    public String img;
    /**
     * Bitmap to upload on save; when null, onSaveProduct skips the upload and saves with whatever
     * img data already holds.
     */
    public Bitmap imageProduct;

    public ProductAddModel(ProductAddActivity activity) {
        super(activity);
    }

    public void initData() {
        // activityType must already hold the screen mode here, since both the status value and the
        // top menu contents depend on it.
        statue.set(activityType);
        ArrayList<MenuBean> menuBeans = new ArrayList<>();
        // Item id -1 has no case in the click switch below, so tapping it does nothing.
        menuBeans.add(new MenuBean(-1, activity.getString(R.string.picture_or_photo), com.alsafen.print.R.color.text3, 13));
        menuBeans.add(new MenuBean(0, activity.getString(R.string.local_photo), com.alsafen.print.R.color.text2));
        menuBeans.add(new MenuBean(1, activity.getString(R.string.camera_shooting), com.alsafen.print.R.color.text2));
        bottomImgDialog = new BottomMenuDialog(activity, menuBeans);
        bottomImgDialog.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int type) {
                // Request code 204 is used for the album and 205 for the camera; only the camera
                // path keeps a file, in tempPhotoFile.
                switch (type) {
                    case 0:
                        //开启相册
                        ImageUtil.getPicFromAlbm(activity, 204);
                        break;
                    case 1:
                        //开启相机
                        tempPhotoFile = ImageUtil.getPicFromCamera(activity, 205);
                        break;
                }
            }
        });
        ArrayList<MenuBean> menuBeans_menu = new ArrayList<>();
        // Only mode 1 gets menu entries; in any other mode the popup is built from an empty list.
        if (activityType == 1) {
            menuBeans_menu.add(new MenuBean(1, activity.getString(com.solnevo.print.R.string.copy)));
            menuBeans_menu.add(new MenuBean(0, activity.getString(com.solnevo.print.R.string.print)));
            menuBeans_menu.add(new MenuBean(2, activity.getString(com.solnevo.print.R.string.del)));
        }
        topMenu = new TopMenuPopWindow(activity, menuBeans_menu);
        topMenu.setOnCheckListener(new TopMenuPopWindow.OnCheckListener() {
            @Override
            public void onCheck(int id) {
                // Print sets the product's quantity to 1 on the model's own product, then sends it
                // alone as a one-item list under the data extra.
                if (id == 0) {
                    ArrayList<ProductBean> data = new ArrayList<>();
                    ProductAddModel.this.data.setPrintQty(1);
                    data.add(ProductAddModel.this.data);
                    Intent intent = new Intent(activity, ProductPrintSetActivity.class);
                    intent.putExtra("data", data);
                    activity.startActivity(intent);
                } else if (id == 1) {
                    // Copy switches to mode 0 in place, hides the title's right button and clears
                    // oldImage; a later save then passes false as saveProduct's flag.
                    activityType = 0;
                    activity.getBinding().title.getLayoutRight().setVisibility(View.GONE);
                    oldImage = "";
                    statue.set(activityType);
                } else if (id == 2) {
                    // The confirm prompt ends with the product name, and only the confirm button
                    // calls delProduct.
                    final TextDialog dialog = new TextDialog(activity, activity.getString(com.alsafen.print.R.string.are_you_sure_delete_this) + data.getGoodsName(),
                            activity.getString(R.string.confirm), activity.getString(R.string.cancel));
                    dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                        @Override
                        public void onClick() {
                            delProduct();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    public void setStatue(int statue) {
        this.statue.set(statue);
    }

    /**
     * Deletes by product id and current user id, both sent as strings; success toasts the server
     * reply and finishes with RESULT_OK, failure only toasts the error.
     */
    public void delProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("productId", data.getProductId() + "");
        map.put("userId", PrintApplication.getPrintUserId() + "");
        PrintNetWorkApi.PrintNetWork.delProduct(map)
                .compose(NetworkApi.<String>applySchedulers(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the screen has closed, so a null or finishing
                        // activity skips the toast and finish.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        ToastUtils.shortToast(response);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }

    public void onSaveProduct() {
        // Mode 2 returns data instead of saving: dataList row 0 holds the default field titles and
        // row 1 the values read from data in the same order, so two fields titled Name and Code
        // give [[Name, Code], [name value, code value]]; dataIdList carries the field beans.
        if (activityType == 2) {
            ArrayList<ArrayList<String>> dataList = new ArrayList<>();
            ArrayList<FieldBean> dataIdL = PrintAppUtil.getDefaultFieldId(activity);
            ArrayList<String> dataTitle = new ArrayList<>();
            for (FieldBean fieldBean : dataIdL) {
                dataTitle.add(fieldBean.getTitle());
            }
            dataList.add(dataTitle);
            ArrayList<String> dataVal = new ArrayList<>();
            for (FieldBean fieldBean : dataIdL) {
                dataVal.add(PrintAppUtil.getField(activity, fieldBean.getId(), data));
            }
            dataList.add(dataVal);
            Intent intent = new Intent();
            intent.putExtra("dataList", dataList);
            intent.putExtra("dataIdList", dataIdL);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
        String type = data.getGoodsType();
        // The name is checked before the barcode, and either one being empty stops the save with
        // its own toast.
        if (TextUtils.isEmpty(data.getGoodsName())) {
            ToastUtils.shortToast(activity.getString(com.alsafen.print.R.string.enter_name));
            return;
        }
        if (TextUtils.isEmpty(data.getCode())) {
            ToastUtils.shortToast(activity.getString(com.alsafen.print.R.string.enter_barcode));
            return;
        }
        // An empty goods type falls back to the default type text instead of blocking the save.
        if (TextUtils.isEmpty(type)) {
            data.setGoodsType(activity.getString(R.string.mydefault));
        }
        // The held bitmap is written to a temporary jpg under /pqprint/transient/ named with the
        // current millisecond time, then uploaded as the multipart field product.
        if (imageProduct != null) {
            // The dialog is shown only if it exists and is not already showing.
            if (((ProductAddActivity) activity).progressDialog != null && !((ProductAddActivity) activity).progressDialog.isShowing()) {
                ((ProductAddActivity) activity).progressDialog.show();
            }
            String image = "/pqprint/transient/";
            String name = "product_" + System.currentTimeMillis() + ".jpg";
            final String path = ImageUtil.saveImage(image, name, imageProduct, activity);
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("product", file.getName(), requestFile);
            ArrayList<MultipartBody.Part> parts = new ArrayList<>();
            parts.add(body);
            helper.batchUploadImages(parts, new PrintEditApiHelper.ApiCallback<UpLoadImageData>() {
                @Override
                public void onSuccess(UpLoadImageData response) {
                    // A missing or empty image list leaves img as it was; saveProduct runs either
                    // way and the temporary file is removed afterwards, while the dialog stays
                    // open until the save's own callbacks close it.
                    if (response != null && response.getImages() != null && response.getImages().size() > 0) {
                        data.setImg(response.getImages().get(0).getUrl());
                    }
                    saveProduct();
                    if (!TextUtils.isEmpty(path)) {
                        ImageUtil.deleteImage(path);
                    }
                }

                @Override
                public void onError(String message) {
                    // On upload failure the product is not saved; the dialog is closed, the
                    // message toasted and the temporary file deleted.
                    if (activity != null && ((ProductAddActivity) activity).progressDialog != null && ((ProductAddActivity) activity).progressDialog.isShowing()) {
                        ((ProductAddActivity) activity).progressDialog.dismiss();
                    }
                    ToastUtils.shortToast(message);
                    if (!TextUtils.isEmpty(path)) {
                        ImageUtil.deleteImage(path);
                    }
                }
            });
        } else {
            saveProduct();
        }
    }

    private void saveProduct() {
        // The flag is true in every mode except 0.
        helper.saveProduct(data, activityType != 0, new PrintEditApiHelper.ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // This closes the dialog opened before the upload, so it spans both the upload and
                // the save.
                if (((ProductAddActivity) activity).progressDialog != null && ((ProductAddActivity) activity).progressDialog.isShowing()) {
                    ((ProductAddActivity) activity).progressDialog.dismiss();
                }
                ToastUtils.shortToast(response);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onError(String message) {
                if (activity != null && ((ProductAddActivity) activity).progressDialog != null && ((ProductAddActivity) activity).progressDialog.isShowing()) {
                    ((ProductAddActivity) activity).progressDialog.dismiss();
                }
                ToastUtils.shortToast(message);
            }
        });
    }

    /**
     * Scan results come back under request code 100.
     */
    public void onToScan() {
        BarcodeScanningActivity.startBarcodeScanningActivity(activity, 100);
    }

    /**
     * Both the bitmap and the image URL are cleared, so a later save neither uploads a picture nor
     * keeps the previous URL, and the preview returns to the placeholder.
     */
    public void onDelImg() {
        imageProduct = null;
        data.setImg("");
        activity.getBinding().ivImage.setImageResource(com.alsafen.print.R.mipmap.icon_no_image);
        activity.getBinding().ivImageDel.setVisibility(View.GONE);
    }

    private void deleteImage() {
        Map<String, String> map = new HashMap<>();
        map.put("imageName", oldImage + "");
        PrintNetWorkApi.PrintNetWork.deleteImage(oldImage + "")
                .compose(NetworkApi.<String>applySchedulers(new BaseObserver<String>() {

                    @Override
                    public void onSuccess(String response) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        ToastUtils.shortToast(response);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onFailure(ResultException e) {
                    }
                }));
    }

    /**
     * Product type results come back under request code 234.
     */
    public void onToProductType() {
        Intent intent = new Intent(activity, ProductTypeListActivity.class);
        activity.startActivityForResult(intent, 234);
    }

    /**
     * Each property type gets its own request code: 2 uses 231, 3 uses 232, 4 uses 233, 5 uses
     * 229, and any other value, such as 1, keeps 230.
     */
    public void onToProperties(int type) {
        Intent intent = new Intent(activity, PropertiesListActivity.class);
        int requestCode = 230;
        if (type == 2) {
            requestCode = 231;
        } else if (type == 3) {
            requestCode = 232;
        } else if (type == 4) {
            requestCode = 233;
        } else if (type == 5) {
            requestCode = 229;
        }
        // Every property type opens the same list screen with activityType 1 and local 0.
        intent.putExtra("type", type);
        intent.putExtra("activityType", 1);
        intent.putExtra("local", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * When the incoming product has an image URL, it is kept as oldImage, the delete button is
     * shown, and the picture is downloaded off the main thread.
     */
    public void setData(ProductBean data) {
        this.data.setData(data);
        if (!TextUtils.isEmpty(data.getImg())) {
            oldImage = data.getImg();
            activity.getBinding().ivImageDel.setVisibility(View.VISIBLE);
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        // data here is the method parameter, not the field; Picasso's get blocks,
                        // which is why this runs on Schedulers.io, and the bitmap is scaled by
                        // getZoomImage with 150 before being emitted.
                        Bitmap image = ImageUtil.getZoomImage(PicassoUtil.getPicasso().load(data.getImg()).get(), 150);
                        if (image != null) {
                            emitter.onNext(image);
                        } else {
                            // A null scaled bitmap is reported as an error so the failure path
                            // below still runs.
                            emitter.onError(new Exception("Load image failed"));
                        }
                    } catch (IOException e) {
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap imageProduct) {
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            ProductAddModel.this.imageProduct = imageProduct;
                            // The preview shows a rounded copy made with radius argument 15, while
                            // imageProduct keeps the unrounded bitmap.
                            activity.getBinding().ivImage.setImageBitmap(new RoundTransform(activity, 15).transform1(ProductAddModel.this.imageProduct));
                        }

                        @Override
                        public void onFailure(ResultException e) {
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            // On failure only the delete button is hidden; data still holds its
                            // img URL.
                            activity.getBinding().ivImageDel.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Looks up the current user's products matching the where text, first page of 25 with every
     * other filter empty, and loads the first match through setData; an empty result leaves the
     * screen unchanged.
     */
    public void selList(String where) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrintApplication.getPrintUserId() + "");
        map.put("where", where);
        map.put("productTypeName", "");
        map.put("trademarkName", "");
        map.put("specName", "");
        map.put("areaName", "");
        map.put("priceBegin", "");
        map.put("priceEnd", "");
        map.put("sortmethod", "");
        map.put("sort", "");
        map.put("pageSize", "25");
        map.put("page", "0");
        PrintNetWorkApi.PrintNetWork.getProductByWhere(map)
                .compose(NetworkApi.<List<ProductBean>>applySchedulers(new BaseObserver<List<ProductBean>>() {

                    @Override
                    public void onSuccess(List<ProductBean> result) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (result != null && result.size() > 0) {
                            setData(result.get(0));
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // A failed lookup only toasts the error message and leaves the current
                        // data as it is.
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }
}
