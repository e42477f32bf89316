/*
 * Resets a password after checking a code sent to a phone number or email address. The account is
 * typed into a data-bound SetPassWordModel, and sendSms asks the server to send a code by SMS or
 * email and keeps the returned value. submit compares that value with the typed code before
 * calling setPassWord. Changing the account clears both codes, so a code only counts for the
 * account it was requested for.
 */
package com.alsafen.print.activity.main;

import android.text.TextUtils;

import com.alsafen.print.R;
import com.alsafen.print.bean.utils.SendSmsTimerUtils;
import com.alsafen.print.databinding.ActivitySetPasswordBinding;
import com.alsafen.print.model.SetPassWordModel;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.MyUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.printedit.api.PrintNetWorkApi;

import java.util.HashMap;
import java.util.Map;

public class SetPassWordActivity extends BaseBindingActivity<ActivitySetPasswordBinding, SetPassWordModel> {


    /**
     * Built in initView on tvDownTime and started after each successful send.
     */
    private SendSmsTimerUtils sendSmsTimer;
    /**
     * Value returned by the last successful send; null until then and reset whenever the account
     * text changes.
     */
    private String code;

    @Override
    protected SetPassWordModel bindingModel() {
        return new SetPassWordModel(this);
    }

    @Override
    protected ActivitySetPasswordBinding bindingInflate() {
        return ActivitySetPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Fires on every change of model.phone, so editing the account after requesting a code
        // forces a new request.
        model.phone.observe(context, s -> {
            model.code.set("");
            code = null;
        });
        binding.setModel(model);
    }

    @Override
    protected void initView() {
        setFinishOnTouchOutside(false);
        // Passes 1000 * 60 * 2 = 120000 ms with a 1000 ms step.
        sendSmsTimer = new SendSmsTimerUtils(binding.tvDownTime, this, 1000 * 60 * 2, 1000);
    }


    /**
     * Checks run in order: account present, a code was fetched, typed code matches it, password
     * non-empty, both entries equal, at least six characters. The first failure toasts and
     * returns; for example, a correct code with "abc12" entered twice stops at the length check.
     * Unlike SetPassWord1Activity, the passwords are not trimmed.
     */
    public void submit() {
        String phoneNumber = model.phone.getValue();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.shortToast(getString(R.string.enter_a_valid_mobile_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.shortToast(getString(R.string.please_get_the_verification_code));
            return;
        }
        if (!model.code.get().toString().equals(code)) {
            ToastUtils.shortToast(getString(R.string.code_error));
            return;
        }
        String password = model.password.get();
        String passwordAgain = model.password1.get();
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
        map.put("phone", phoneNumber);
        map.put("password", password);
        PrintNetWorkApi.PrintNetWork.setPassWord(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (context == null || context.isFinishing()) return;
                        ToastUtils.shortToast(s);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        ToastUtils.shortToast(e.getErrMsg());
                    }
                }));
    }

    public void sendSms() {
        Map<String, String> map = new HashMap<>();
        String phoneNumber = model.phone.getValue();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.shortToast(getString(R.string.enter_a_valid_mobile_phone));
            return;
        }
        map.put("type", "1");
        // Input that MyUtil.isEmail accepts goes to sendEmail under "emailaddress"; anything else
        // is treated as a phone number and goes to sendSms under "phone", with "type" set to "1"
        // either way.
        if (!MyUtil.isEmail(phoneNumber)) {
            map.put("phone", phoneNumber);
            PrintNetWorkApi.PrintNetWork.sendSms(map)
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (context == null || context.isFinishing())
                                return;
                            // The returned string becomes the code that submit expects the user to
                            // type.
                            code = s;
                            sendSmsTimer.start();
                        }

                        @Override
                        public void onFailure(ResultException e) {
                            ToastUtils.shortToast(e.getErrMsg());
                        }
                    }));
        } else {
            map.put("emailaddress", phoneNumber);
            PrintNetWorkApi.PrintNetWork.sendEmail(map)
                    .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (context == null || context.isFinishing())
                                return;
                            code = s;
                            sendSmsTimer.start();
                        }

                        @Override
                        public void onFailure(ResultException e) {
                            ToastUtils.shortToast(e.getErrMsg());
                        }
                    }));
        }
    }

}
