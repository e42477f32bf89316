/*
 * Shows the account-deletion notice in a web view and sends a deletion request for the current
 * user once the agreement box is ticked. initView loads the notice page and makes the notice name
 * inside the confirmation sentence tappable. onComplete checks the model's isCheck flag and either
 * warns the user or calls unUserById, which posts the print user id to the server. On success a
 * dialog confirms the request, and its confirm button returns RESULT_OK with cancelType 1 to the
 * caller and closes the screen.
 */
package com.alsafen.print.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alsafen.print.R;
import com.alsafen.print.databinding.ActivityAgreementBinding;
import com.alsafen.print.model.AgreementModel;
import com.solnevo.base.activity.MyWebActivity;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.util.MyClickSpan;
import com.solnevo.printedit.util.PrintAppUtil;

public class AgreementActivity extends BaseBindingActivity<ActivityAgreementBinding, AgreementModel> {

    @Override
    protected AgreementModel bindingModel() {
        return new AgreementModel(this);
    }

    @Override
    protected ActivityAgreementBinding bindingInflate() {
        return ActivityAgreementBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The same "deletion" key feeds both the embedded page and the full-screen page opened
        // from the link, so both show the same notice.
        String fileurl = PrintAppUtil.getAgreement("deletion");
        binding.wbContext.loadUrl(fileurl);
        String context = getString(R.string.have_read_the_deletion_notice);
        String privacy = getString(R.string.deletion_notice);
        // The span covers the first occurrence of deletion_notice inside
        // have_read_the_deletion_notice, so every translation of the sentence must contain the
        // notice name verbatim; otherwise indexOf returns -1 and setSpan rejects the range.
        SpannableString spannableString = new SpannableString(context);
        // The sentence with its link to the notice goes on tvHaveRead, beside the agreement box.
        spannableString.setSpan(new MyClickSpan(this, Color.parseColor("#4a90d6"), false) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                Intent intent1=new Intent();
                intent1.putExtra("weburl", PrintAppUtil.getAgreement("deletion"));
                intent1.setClass(AgreementActivity.this,MyWebActivity.class);
                startActivity(intent1);
            }
        },context.indexOf(privacy), context.indexOf(privacy)+privacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvHaveRead.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the span's onClick; without it the link is
        // drawn but tapping it does nothing.
        binding.tvHaveRead.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void initData() {
        // The model is handed to the layout here; onComplete later reads model.isCheck from that
        // same model.
        binding.setModel(model);
    }

    public void onComplete() {
        // While isCheck is false nothing is sent; the dialog's only action is to dismiss itself,
        // so the user stays on this screen.
        if (!model.isCheck.get()){
            TextDialog textDialog = new TextDialog(this,getString(com.solnevo.printedit.R.string.tips),getString(R.string.read_and_agree_deletion_notice),getString(com.solnevo.print.R.string.confirm),"");
            textDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                @Override
                public void onClick() {
                    textDialog.dismiss();
                }
            });
            textDialog.show();
        }else {
            unUserById();
        }

    }

    /**
     * 提交用户注销请求
     */
    public void unUserById() {
        // The user id is turned into a string by concatenation, and applySchedulers routes the
        // reply to this BaseObserver's onSuccess or onFailure.
        PrintNetWorkApi.PrintNetWork.unUserById(PrintApplication.getPrintUserId() + "")
                .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The reply can arrive after the screen has closed, so it is dropped then
                        // rather than attaching a dialog to a finishing window.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        TextDialog textDialog = new TextDialog(AgreementActivity.this, getString(com.solnevo.printedit.R.string.tips), getString(R.string.account_deletion_request_has_been_completed),getString(com.solnevo.print.R.string.confirm),"");
                        textDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                            @Override
                            public void onClick() {
                                // The result is set only when the user confirms this dialog, so
                                // the caller learns of the deletion through cancelType 1 only
                                // after that tap.
                                Intent intent = new Intent();
                                intent.putExtra("cancelType", 1);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        textDialog.show();
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // On failure the server's message is shown and the screen stays open, so
                        // the user can try again.
                        ToastUtils.longToast(e.getErrMsg());
                    }

                }));
    }
}
