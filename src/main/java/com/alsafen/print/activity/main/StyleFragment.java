/*
 * Shows one saved print template as a card with its name, a cloud or local label, its size and a
 * preview image, and opens the template editor when the card is tapped. The template arrives as an
 * argument from newInstance, is read back in initData and drawn in initView. A tap fetches the
 * full template from the server under a progress dialog and passes it to TicketPrintEditActivity.
 */
package com.alsafen.print.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alsafen.print.R;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.common.utils.LogUtils;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.progress.ProgressDialog;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.activity.TicketPrintEditActivity;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Map;

public class StyleFragment extends BaseFragment {
    @BindView(R.id.tv_style_name)
    TextView tvStyleName;
    @BindView(R.id.tv_style_wh)
    TextView tvStyleWh;
    /**
     * Null until initData reads it; initView and the click handler both dereference it.
     */
    SavePrintStyleBean style;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    public Unbinder unbinder;
    // The fragment base of this version has no progress dialog (BaseBindingFragment makes its own).
    ProgressDialog progressDialog;

    /**
     * Stores the template under "printStyle", the key initData reads back, so it travels with the
     * fragment's arguments.
     */
    public static StyleFragment newInstance(SavePrintStyleBean printStyle) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("printStyle", printStyle);
        StyleFragment fragment = new StyleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initCreate() {
        View inflate = View.inflate(getContext(), R.layout.fragment_style, null);
        unbinder = ButterKnife.bind(this, inflate);
        // Built on the hosting activity, so initCreate must run while the fragment is attached.
        progressDialog = new ProgressDialog(getLifecycleActivity());

        return inflate;
    }

    @Override
    protected void initView() {
        tvStyleName.setText(style.getTemplateName());
        // isLocal() == 0 picks the cloud label and any other value picks the local one; a 40 by 30
        // template shows the label followed by "(40*30)".
        tvStyleWh.setText(getString(style.isLocal() == 0 ? R.string.cloud_template : R.string.local_template) + "(" + style.getWidth() + "*" + style.getHeight() + ")");
        if (!TextUtils.isEmpty(style.getTemplatePhoto())) {
            String photoPath = MyUtil.isUrl(style.getTemplatePhoto()) ? style.getTemplatePhoto() :
                    (MyUtil.isFileExists(style.getTemplatePhoto()) ? "file://" + style.getTemplatePhoto() :
                            PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + style.getTemplatePhoto());
            LogUtils.i("photoPath" + photoPath);
            // The no-image icon shows while loading and on error, and noFade skips Picasso's
            // fade-in.
            RequestCreator error = PicassoUtil.getPicasso()
                    .load(photoPath)
                    .placeholder(R.mipmap.icon_no_image)
                    .error(R.mipmap.icon_no_image)
                    .noFade();
            error.into(ivPhoto);

        } else {
            ivPhoto.setImageResource(R.mipmap.icon_no_image);
        }
    }

    @Override
    protected void initData() {
        style = (SavePrintStyleBean) getArguments().getSerializable("printStyle");
    }

    @OnClick(R.id.ll_style)
    public void onViewClicked() {
        getTemplateDetail(style.getTemplateId());

    }

    /**
     * 获取模板详情
     */
    public void getTemplateDetail(int templateId) {
        Map map = new HashMap<>();
        // A user id of 0 sends templateType "1" and any other id sends "2"; the id itself is also
        // sent as a string.
        map.put("templateType", PrintApplication.getPrintUserId() == 0 ? "1" : "2");
        map.put("templateId", "" + templateId);
        map.put("userId", PrintApplication.getPrintUserId() + "");
        progressDialog.show();
        PrintNetWorkApi.PrintNetWork.getTemplateDetail(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<SavePrintStyleBean>() {
                    @Override
                    public void onSuccess(SavePrintStyleBean printStyle) {
                        // The response can arrive after the host activity has gone, in which case
                        // nothing is shown or started.
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                            return;
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setClass(getLifecycleActivity(), TicketPrintEditActivity.class);
                        // The editor receives the full template from the server, not the summary
                        // held in style.
                        intent.putExtra("ticketStyle", printStyle);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // A failure only hides the dialog; no message is shown.
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
                            return;
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }));
    }


}
