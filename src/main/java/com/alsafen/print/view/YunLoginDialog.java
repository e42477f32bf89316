/*
 * Collects an account and password, toggles password visibility, and posts a login request when
 * confirm is tapped. On a reply with returnCode 10001, the data object is parsed into a
 * PrintUserBean, the entered credentials are saved through KBSpreferences and the bean goes to the
 * confirm listener. Any other code clears the yun credentials and toasts the data message. The
 * dialog never dismisses itself, so the listener decides when to close it.
 */
package com.alsafen.print.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.PrintUserBean;
import com.alsafen.print.net.NetWorks;
import com.solnevo.printedit.util.CommonUtils;
import com.alsafen.print.utils.KBSpreferences;
import com.solnevo.base.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class YunLoginDialog extends Dialog {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;


    /**
     * False shows the password masked; it is reset in onCreate so each creation starts hidden.
     */
    private boolean eye;//是否显示密码
    private Context context;
    private onConfirmOnclickListener onConfirmOnclickListener;

    public YunLoginDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
    }


    public interface onConfirmOnclickListener {
        void onClick(PrintUserBean userBean);
    }


    public void setOnConfirmOnclickListener(onConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yun_login);
        ButterKnife.bind(this);

        eye=false;
        initEvent();
    }

    private void initEvent() {

        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the password and visible-password input variations and swaps the
                // icon to match.
                if(eye){
                    eye=false;
                    ivEye.setImageResource(R.mipmap.icon_eye_close);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    eye=true;
                    ivEye.setImageResource(R.mipmap.icon_eye_open);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yunLogin();
            }
        });
    }

    public void yunLogin() {
        final String num = etNum.getText().toString();
        final String pwd = etPwd.getText().toString();

        // Either field being empty stops here with a toast, before any request is sent.
        if (TextUtils.isEmpty(num) | TextUtils.isEmpty(pwd)) {
            ToastUtils.shortToast(context.getString(R.string.account_password_cannot_be_empty));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userName", num);
        map.put("passWord", pwd);
        // All values are sent as strings, so a version code of 12 becomes "12".
        map.put("versionCode", CommonUtils.getVersionCode(context)+"");
        map.put("versionType", "0");
        // The first argument is null; the reply arrives in onResult as raw JSON text.
        NetWorks.postLogin(null, map, new NetWorks.ServiceListener() {
            @Override
            public void onResult(String result) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(result, JsonObject.class);
                // toString gives the JSON text of returnCode, so a numeric 10001 parses to 10001
                // and selects the success branch.
                if (Integer.valueOf(jsonObject.get("returnCode").toString()) == 10001) {

                    PrintUserBean userBean = gson.fromJson(jsonObject.get("data").toString(), PrintUserBean.class);

                    // These inner reads shadow the outer num and pwd and take the fields' current
                    // text, which is what gets stored.
                    String num = etNum.getText().toString();
                    String pwd = etPwd.getText().toString();
                    KBSpreferences.setUserNum(num);
                    KBSpreferences.setUserPwd(pwd);

                    if (onConfirmOnclickListener != null) {
                        onConfirmOnclickListener.onClick(userBean);
                    }
                } else {
                    // The failure branch clears the yun keys, which differ from the keys set on
                    // success.
                    KBSpreferences.setYunUserNum("");
                    KBSpreferences.setYunUserPwd("");
                    // getAsString expects data to be a plain string here.
                    ToastUtils.shortToast(jsonObject.get("data").getAsString());
                }
            }
        });
    }

}
