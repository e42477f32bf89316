/*
 * Lets the user set a new password for a phone number handed in by the caller. The two password
 * fields can each be shown or hidden, and they are checked locally before the phone and password
 * are sent through setPassWord. On success the screen returns RESULT_OK and closes. Views and
 * clicks are wired by SetPassWord1Activity_ViewBinding.
 */
package com.alsafen.print.activity.main;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsafen.print.R;
import com.alsafen.print.base.BaseButterActivity;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.printedit.api.PrintNetWorkApi;

import java.util.HashMap;
import java.util.Map;

public class SetPassWord1Activity extends BaseButterActivity {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;

    /**
     * True while the matching field shows its text; both start false in initData and flip on each
     * tap of the matching eye icon.
     */
    private boolean eye, eyeAgain;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.iv_eye_again)
    ImageView ivEyeAgain;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password1;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Taken from the launching intent's "phone" extra; if the caller omits it, the request map
        // carries a null phone.
        phone = getIntent().getStringExtra("phone");
        eye = false;
        eyeAgain = false;

    }


    /**
     * Checks run in order: empty, mismatch, then length, and the first failure shows a toast and
     * stops. For example "12345" typed twice fails only the length check, while "123456" passes.
     * Both inputs are trimmed first, so surrounding spaces are neither compared nor sent.
     */
    public void submit() {
        String password = etPassword.getText().toString().trim();
        String passwordAgain = etPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.shortToast(getString(R.string.password_cannot_be_empty));
            return;
        }
        if (!password.equals(passwordAgain)) {
            ToastUtils.shortToast(getString(R.string.passwords_are_not_the_same_twice));
            return;
        }
        if (password.length() < 6) {
            ToastUtils.shortToast(getString(R.string.password_length_must_be_greater_than_6));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        PrintNetWorkApi.PrintNetWork.setPassWord(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The response can arrive after the user has left, so nothing is shown or
                        // finished then.
                        if (context == null || context.isFinishing()) return;
                        ToastUtils.shortToast(s);
                        // The result is set before finish so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }

    @OnClick({R.id.iv_eye, R.id.tv_complete, R.id.iv_eye_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                // Hiding or revealing the characters comes from switching between the password and
                // visible-password variations of plain text input.
                if (eye) {
                    eye = false;
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    eye = true;
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.iv_eye_again:
                if (eyeAgain) {
                    eyeAgain = false;
                    etPasswordAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    eyeAgain = true;
                    etPasswordAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.tv_complete:
                submit();
                break;
            default:
        }
    }
}
