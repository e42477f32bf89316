/*
 * Dialog with confirm and cancel buttons and an agreement text in which two substrings become
 * tappable links, each reporting to its own listener. initView wires the buttons and builds the
 * spanned text from three string resources, reading them through the context stored by the
 * constructor. Listeners are read when a tap happens, so they can be set any time before the user
 * taps.
 */
package com.alsafen.print.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;

import com.alsafen.print.R;
import com.alsafen.print.databinding.DialogAgreementBinding;
import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.printedit.util.MyClickSpan;

public class AgreementDialog extends BaseBindingDialog<DialogAgreementBinding> {
    /**
     * Kept from the constructor because initView reads resources through it.
     */
    private Context context;
    private onCancelOnclickListener onCancelOnclickListener;
    private onConfirmOnclickListener onConfirmOnclickListener;
    private onAgreementListener onAgreementListener;
    private onAgreement1Listener onAgreement1Listener;

    @Override
    protected DialogAgreementBinding bindingInflate() {
        return DialogAgreementBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmOnclickListener != null) {
                    onConfirmOnclickListener.onClick();
                }
                // Confirm always closes the dialog, after calling the listener if one is set.
                dismiss();
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a cancel listener is set, the dialog stays open unless that listener closes
                // it; it closes itself only when no listener is set.
                if (onCancelOnclickListener != null) {
                    onCancelOnclickListener.onClick();
                }else{
                    dismiss();
                }
            }
        });
        // Both link texts must occur inside this string; each span covers the first occurrence
        // found by indexOf. For example, a link text of length 4 found at index 10 spans 10 to 14.
        String checkString = context.getResources().getString(R.string.reading_the_complete_user_agreement_and_privacy_policy1);
        String agreementTip1 = context.getResources().getString(com.solnevo.printedit.R.string.agreement);
        String agreementTip2 = context.getResources().getString(com.solnevo.printedit.R.string.privacy);
        SpannableString sp = new SpannableString(checkString);

        MyClickSpan agreementSpan = new MyClickSpan(context, Color.parseColor("#4a90d6"), false) {
            @Override
            public void onClick(View widget) {
                // Runs the base span's click handling before notifying the agreement listener.
                super.onClick(widget);
                if(onAgreementListener!=null){
                    onAgreementListener.onClick();
                }
            }
        };
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the span, while
        // text inserted at its end does not.
        sp.setSpan(agreementSpan, checkString.indexOf(agreementTip1), checkString.indexOf(agreementTip1) + agreementTip1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        MyClickSpan privacySpan = new MyClickSpan(context, Color.parseColor("#4a90d6"), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if(onAgreement1Listener!=null){
                    onAgreement1Listener.onClick();
                }
            }
        };
        sp.setSpan(privacySpan, checkString.indexOf(agreementTip2), checkString.indexOf(agreementTip2) + agreementTip2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod, the TextView does not pass taps to the clickable spans.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgreement.setHintTextColor(context.getResources().getColor(android.R.color.transparent));
        binding.tvAgreement.setText(sp);

    }

    public void setOnAgreementListener(onAgreementListener onAgreementListener) {
        this.onAgreementListener = onAgreementListener;
    }
    public void setOnAgreement1Listener(onAgreement1Listener onAgreement1Listener) {
        this.onAgreement1Listener = onAgreement1Listener;
    }

    @Override
    protected void initData() {

    }

    public AgreementDialog(Context context) {
        super(context, R.style.MyDialog1);
        // Must run before the dialog's content is set; Android rejects window feature requests
        // after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
    }

    public void setOnConfirmOnclickListener(onConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    /**
     * Each callback interface has a single no-argument method, stored by its setter and called
     * only when it is not null.
     */
    public interface onCancelOnclickListener {
        void onClick();
    }

    public interface onConfirmOnclickListener {
        void onClick();
    }

    public interface onAgreementListener {
        void onClick();
    }
    public interface onAgreement1Listener {
        void onClick();
    }
}
