/*
 * Launch screen. It runs only when the build is a development version or the environment check
 * passes; it then applies the saved locale. On first launch it shows the agreement dialog;
 * otherwise it fades in the root layout, and when the one-second fade ends it opens MainActivity
 * and finishes. Accepting the dialog records first-open and starts the same fade, while declining
 * finishes the activity. If the environment check fails, a dialog that cannot be cancelled says
 * the app will exit, and either button finishes. Helpers upload crash reports through the feedback
 * endpoint, offer them for copying, and open the phone dialer.
 */
package com.alsafen.print.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alsafen.print.databinding.ActivityStartBinding;
import com.alsafen.print.view.AgreementDialog;
import com.solnevo.base.activity.MyWebActivity;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.dialog.TipDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.CrashUtil;
import com.solnevo.base.utils.LocaleManager;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.common.utils.AppEnvironmentUtils;
import com.solnevo.print.base.PrintPreferences;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.util.CommonUtils;
import com.solnevo.printedit.util.PrintAppUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class StartActivity extends BaseBindingActivity<ActivityStartBinding, NoneModel> {
    private String upDataUrl;
    private AgreementDialog agreementDialog;
    /**
     * The two agreement links share this field, but each tap builds a fresh Intent before starting
     * MyWebActivity.
     */
    private Intent intent;

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel(this);
    }

    @Override
    protected ActivityStartBinding bindingInflate() {
        return ActivityStartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        if (AppEnvironmentUtils.isDevelopmentVersion(application)
                || com.alsafen.print.utils.SecurityManager.INSTANCE.isSafe(this)) {
            LocaleManager.INSTANCE.onAttach(this);

            // The fade runs from half to full opacity over 1000 ms; its end is the only place
            // redirectTo is called.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    redirectTo();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            agreementDialog = new AgreementDialog(this);
            agreementDialog.setOnConfirmOnclickListener(new AgreementDialog.onConfirmOnclickListener() {
                @Override
                public void onClick() {
                    // The flag is saved before the fade starts, so later launches skip the dialog
                    // because the check below compares against 0.
                    PrintPreferences.setFirstOpen(1);
                    binding.rL.startAnimation(alphaAnimation);
                }
            });
            agreementDialog.setOnCancelOnclickListener(new AgreementDialog.onCancelOnclickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });
            agreementDialog.setOnAgreementListener(() -> {
                intent = new Intent();
                intent.putExtra("weburl", PrintAppUtil.getAgreement("agreement"));
                intent.setClass(this, MyWebActivity.class);
                startActivity(intent);
            });
            agreementDialog.setOnAgreement1Listener(() -> {
                intent = new Intent();
                intent.putExtra("weburl", PrintAppUtil.getAgreement("privacy"));
                intent.setClass(this, MyWebActivity.class);
                startActivity(intent);
            });

            if (PrintPreferences.getFirstOpen() == 0) {
                agreementDialog.show();
            } else {
                binding.rL.startAnimation(alphaAnimation);
                // Only on later launches is the crash list requested, alongside the fade that is
                // already running.
                CrashUtil.getCrashList(context);
            }

        } else {
            // The message warns of a risky runtime environment and says the app will exit; with
            // cancelling disabled, the only way out is a button, and both of them finish the
            // activity.
            TipDialog tipDialog = new TipDialog(this, "检测到当前运行环境存在风险，为了您的信息安全，应用将退出。", "", "确定", null);
            tipDialog.setCancelable(false);
            tipDialog.setOnConfirmClickListener(new Function0<Unit>() {
                @Override public Unit invoke() {
                    finish();
                    return null;
                }
            });
            tipDialog.setOnCancelClickListener(new Function0<Unit>() {
                @Override public Unit invoke() {
                    finish();
                    return null;
                }
            });
            tipDialog.show();
        }
    }

    /**
     * Each crash is uploaded separately and also appended with a newline to one text shown for
     * copying. Either button restarts the fade, so the redirect still happens. A null or empty
     * list does nothing, so the fade is not started here.
     */
    public void readCrash(AlphaAnimation alphaAnimation, List<String> crashList) {
        if (crashList != null && crashList.size() > 0) {
            String crashStr = "";
            for (String crash : crashList) {
                crashStr += crash + "\n";
                submitCrash(crash);
            }
            TextDialog textDialog = new TextDialog(this, crashStr, "复制", "取消");
            String finalCrashStr = crashStr;
            textDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                @Override
                public void onClick() {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, finalCrashStr));
                    ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.copy_successfully));
                    textDialog.dismiss();
                    binding.rL.startAnimation(alphaAnimation);
                    textDialog.dismiss();
                }
            });
            textDialog.setOnCancelClickListener(new TextDialog.OnCancelOnclickListener() {
                @Override
                public void onClick() {
                    binding.rL.startAnimation(alphaAnimation);
                    textDialog.dismiss();
                }
            });
            textDialog.show();
        }
    }

    /**
     * 崩溃信息上传
     */
    public void submitCrash(String crash) {
        Map<String, String> paramer = new HashMap<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH-mm-ss", Locale.getDefault());
        paramer.put("userId", PrintApplication.getPrintUserId() + "");
        paramer.put("appId", PrintApplication.getAppCode() + "");
        // The crash text goes in messagecontent. The comment field joins the app version code,
        // system version and device model with commas. Both callbacks are empty, so the upload
        // result is ignored.
        paramer.put("contactWay", "android crash");
        paramer.put("messagecontent", crash);
        paramer.put("comment", CommonUtils.getVersionCode(context) + "," + CommonUtils.getSystemVersion() + "," + CommonUtils.getSystemModel());
        paramer.put("picture", "picture");

        PrintNetWorkApi.PrintNetWork.addOpinion(paramer).compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {


            }

            @Override
            public void onFailure(ResultException e) {

            }
        }));

    }

    private void redirectTo() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData() {
        // When launched into a task that already has a root activity, the launch screen closes
        // itself immediately.
        if (!isTaskRoot()) {
            finish();
        }
    }

    /**
     * 打开界面显示拨号界面
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent1 = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent1.setData(data);
        startActivity(intent1);
    }


    /***
     *
     * 询问对应的Action是否存在
     *
     *            系统应用查询 拨号、发短信类型的
     *
     * @param action
     *            比如android.intent.action.DIAL等
     *
     */
    public boolean isIntentExisting(String action) {
        Intent intent1 = new Intent(action);
        PackageManager packageManager = getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that accept implicit intents, which
        // are the ones startActivity would resolve.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(
                intent1, PackageManager.MATCH_DEFAULT_ONLY);
        int size = resolveInfos.size();
        // result为0 说明没Activity调起上述Action。
        return size > 0;
    }
}
