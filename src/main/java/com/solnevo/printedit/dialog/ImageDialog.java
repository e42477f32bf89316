/*
 * Shows one image in a dialog and lets the user close it or save it to the device. If a non-empty
 * image URL is given, Picasso loads it on an IO thread and the result is shown on the main thread.
 * Otherwise the bitmap passed to the constructor is shown. The `bitmap` field is shared by the
 * loading code and the save button, so a save always uses the latest bitmap available. Saving
 * needs no permission request on Android Q and above; on older versions it asks for write-storage
 * permission through `PermissionUtil`, which needs a `FragmentActivity` context.
 */
package com.solnevo.printedit.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.solnevo.base.R;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.picasso.PicassoUtil;
import com.alsafen.print.utils.ImageUtil;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.base.BaseBindingDialog;
import com.solnevo.printedit.databinding.DialogImageBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class ImageDialog extends BaseBindingDialog<DialogImageBinding> {
    private Context context;
    private String image;
    private onConfirmOnclickListener onConfirmOnclickListener;
    private onCancelOnclickListener onCancelOnclickListener;
    /**
     * Starts as the constructor argument and is replaced once a URL load succeeds. A save tapped
     * before the load finishes therefore uses the passed-in bitmap, or does nothing if that was
     * null.
     */
    private Bitmap bitmap;

    @Override
    protected DialogImageBinding bindingInflate() {
        return DialogImageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // `TextUtils.isEmpty` is true for both null and "", so either one falls through to showing
        // the passed bitmap.
        if (!TextUtils.isEmpty(image)) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        // Picasso's `get()` loads synchronously and blocks, which is why the
                        // observable subscribes on `Schedulers.io()`. On an `IOException` nothing
                        // is emitted, so `onSuccess` never runs and the view keeps its layout
                        // content.
                        emitter.onNext(PicassoUtil.getPicasso().load(image)
                                .placeholder(R.drawable.icon_no_photo)
                                .error(R.drawable.ic_loading_failed)
                                .get());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bit) {
                    // A null result leaves both the field and the view unchanged.
                    if (bit != null) {
                        bitmap = bit;
                        binding.ivPhoto.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onFailure(ResultException e) {

                }
            });
        } else {
            // A null bitmap here clears the image view.
            binding.ivPhoto.setImageBitmap(bitmap);
        }
        // The click handlers are wired in both branches, without waiting for the asynchronous
        // load.
        initEvent();
    }

    public ImageDialog(Context context, String image, Bitmap bitmap) {
        super(context, com.solnevo.printedit.R.style.MyDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.image = image;
        this.bitmap = bitmap;
    }

    public void setOnConfirmOnclickListener(onConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    private void initEvent() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelOnclickListener != null)
                    onCancelOnclickListener.onClick();
                // The cancel listener is notified before the dialog is dismissed.
                dismiss();
            }
        });

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bitmap yet, the tap is ignored and no message is shown.
                if (bitmap != null) {
                    PermissionUtil.PermissionListener permissionListener = new PermissionUtil.PermissionListener() {
                        @Override
                        public void onGranted() {
                            // A fixed file name is passed. The boolean result only chooses which
                            // toast is shown.
                            boolean res = ImageUtil.savePicturesBitmap(context, bitmap, "pqkf_photo.jpg", 0);
                            ToastUtils.shortToast(context.getString(res ? com.solnevo.printedit.R.string.saved_successfully : com.solnevo.printedit.R.string.save_failed));
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.authorization_fails));
                        }

                        @Override
                        public void onShouldShowRationale(List<String> deniedPermissions) {
                            // A rationale request is handled exactly like a denial, so the user
                            // only sees the authorization-failed toast.
                            onDenied(deniedPermissions);
                        }
                    };
                    // From API 29 (Q) the save runs directly with no permission request. Below
                    // that, the permission dialog needs a `FragmentActivity`; any other context
                    // fails with the save-failed toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionListener.onGranted();
                    } else if (context instanceof FragmentActivity) {
                        PermissionUtil.getInstance().with(((FragmentActivity) context)).showPermissionsDialog(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                permissionListener
                        );
                    } else
                        ToastUtils.shortToast(context.getString(com.solnevo.printedit.R.string.save_failed));
                }
            }
        });
    }

    /**
     * 确定监听
     */
    public interface onConfirmOnclickListener {
        void onClick();
    }

    /**
     * 取消监听
     */
    public interface onCancelOnclickListener {
        void onClick();
    }
}
