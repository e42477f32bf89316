/*
 * Login dialog for the print service. `initView` turns two phrases of the agreement sentence into
 * tappable spans, each opening `MyWebActivity` with a URL. `onLogin` runs these steps in order: it
 * requires the agreement checkbox, clears the stored print user, requires a non-empty user name
 * and password, and then posts the login request with a progress dialog showing. On success the
 * returned user is stored through `PrintApplication` and the success listener is called. On
 * failure the server message is toasted.
 */
package com.solnevo.printedit.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.solnevo.base.R;
import com.solnevo.base.activity.MyWebActivity;
import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.PrintUserBean;
import com.solnevo.printedit.databinding.DialogLoginPrintBinding;
import com.solnevo.printedit.model.LoginPrintModel;
import com.solnevo.printedit.util.CommonUtils;
import com.solnevo.printedit.util.MyClickSpan;
import com.solnevo.printedit.util.PrintAppUtil;
import com.solnevo.progress.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginPrintDialog extends BaseBindingDialog<DialogLoginPrintBinding> {
    /**
     * Sent to the server as `enterpriseId` in the login request.
     */
    public int nowId;
    public LoginPrintModel model;
    public ProgressDialog progressDialog;
    public Context context;
    private OnSuccessListener onSuccessListener;

    public LoginPrintDialog(@NonNull Context context, int nowId) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.nowId = nowId;
        // Created once and reused for every login attempt. It also serves as the busy flag that
        // blocks duplicate requests.
        progressDialog = new ProgressDialog(context);
    }

    @Override
    protected DialogLoginPrintBinding bindingInflate() {
        return DialogLoginPrintBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // The model field is public, so one assigned from outside before `initData` is kept rather
        // than replaced.
        if (model == null) model = new LoginPrintModel(this);
        binding.setModel(model);
    }

    @Override
    protected void initView() {
        String text = context.getResources().getString(com.solnevo.printedit.R.string.read_and_agree_agreement);
        String agreement = context.getResources().getString(com.solnevo.printedit.R.string.agreement);
        String privacy = context.getResources().getString(com.solnevo.printedit.R.string.privacy);
        // Each span's range comes from `indexOf`, so the localized sentence must contain both the
        // agreement and privacy strings. A missing phrase gives -1, and `setSpan` rejects a
        // negative start.
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new MyClickSpan(context, Color.parseColor("#DF978B"), false) {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                Intent intent = new Intent();
                // The URL is resolved under the key "agreement" and passed in the "weburl" extra.
                // The privacy span below does the same with "privacy".
                intent.putExtra("weburl", PrintAppUtil.getAgreement("agreement"));
                intent.setClass(context, MyWebActivity.class);
                context.startActivity(intent);
            }
        }, text.indexOf(agreement), text.indexOf(agreement) + agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new MyClickSpan(context, Color.parseColor("#DF978B"), false) {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                Intent intent = new Intent();
                intent.putExtra("weburl", PrintAppUtil.getAgreement("privacy"));
                intent.setClass(context, MyWebActivity.class);
                context.startActivity(intent);
            }
        }, text.indexOf(privacy), text.indexOf(privacy) + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without a `LinkMovementMethod`, the `TextView` does not pass taps on to click spans.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHintTextColor(context.getResources().getColor(android.R.color.transparent));
        binding.tvAgreement.setText(ss);
    }

    public void setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
    }

    public void onLogin() {
        // The agreement check comes first, so an unchecked box stops the login even when the
        // fields are filled.
        if (!binding.tbAgreement.isChecked()) {
            ToastUtils.shortToast(context.getString(com.solnevo.printedit.R.string.check_read_and_agree));
            return;
        }
        // The stored user is cleared before the field check. An attempt with empty fields
        // therefore still leaves no logged-in user.
        PrintApplication.setPrintUser(null);
        String userName = model.userName.getValue();
        String userPwd = model.userPwd.get();
        // `userName` comes from `getValue()` and may be null; `isEmpty` treats null like "". The
        // non-short-circuit `|` evaluates both calls, which has no side effect here. Either field
        // being empty stops the login.
        if (TextUtils.isEmpty(userName) | TextUtils.isEmpty(userPwd)) {
            ToastUtils.shortToast(context.getString(com.solnevo.printedit.R.string.phone_password_not_empty));
            return;
        }
        // If a request is already in flight its progress dialog is still showing, so a second tap
        // returns without sending again.
        if (progressDialog.isShowing()) return;
        progressDialog.show();
        progressDialog.setMessage(context.getString(com.solnevo.printedit.R.string.loginlogin));
        Map<String, String> map = new HashMap<>();
        // Numeric values are turned into strings with `"" +` because the request map holds only
        // strings. `versionType` is always "0".
        map.put("appid", "" + PrintApplication.getAppCode());
        map.put("userName", userName);
        map.put("passWord", userPwd);
        map.put("enterpriseId", "" + nowId);
        map.put("versionCode", "" + CommonUtils.getVersionCode(context));
        map.put("versionType", "0");
        PrintNetWorkApi.PrintNetWork.loginUserByMyshopee(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<PrintUserBean>() {
                    @Override
                    public void onSuccess(PrintUserBean printUserBean) {
                        // The login dialog is not dismissed here; that is left to the success
                        // listener.
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        PrintApplication.setPrintUser(printUserBean);
                        if (onSuccessListener != null) onSuccessListener.onClick();
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        // The user stays cleared after a failure, because of the reset done
                        // earlier in `onLogin`.
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }

    /**
     * 登录成功监听
     */
    public interface OnSuccessListener {
        void onClick();
    }

}
