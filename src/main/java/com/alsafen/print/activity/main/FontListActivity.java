/*
 * Loads font groups from the server through NetWorks.getFont and parses the JSON reply with Gson.
 * For each group that has fonts, it inflates a section with a title and a RecyclerView list. In
 * mode 1, tapping a font returns its name and uri to the caller and closes the screen. initData
 * reads the mode and asks for storage permissions, and initView starts the request.
 */
package com.alsafen.print.activity.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;
import com.alsafen.print.adapter.FontAdapter;
import com.alsafen.print.base.BaseActivity;
import com.solnevo.printedit.bean.FontTypeBean;
import com.alsafen.print.net.NetWorks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class FontListActivity extends BaseActivity {
    /**
     * 1 means tapping a font returns it as the result; other values only show the list.
     */
    private int activityType;
    @BindView(R.id.ll_font)
    LinearLayout llFont;
    @BindView(R.id.layout_title)
    TitlebarView layoutTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_font;
    }

    @Override
    protected void initView() {
        getFont();
    }

    @Override
    protected void initData() {
        // Storage permissions are requested only below API level 33.
        if (Build.VERSION.SDK_INT<33) {
            getPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
        activityType=getIntent().getIntExtra("activityType",0);
    }

    /**
     * Asks for page 0 with an empty pageSize. Network errors and completion are ignored, so a
     * failed request leaves the list empty.
     */
    public void getFont() {
        Map<String,String> map=new HashMap<>();
        map.put("pageSize", "");
        map.put("page", "0");
        NetWorks.getFont(map, new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String jsonObject) {
                Gson gson = new Gson();
                JsonObject asJsonObject = gson.fromJson(jsonObject, JsonObject.class);
                // The reply is used only when returnCode equals 10001; any other code shows
                // nothing.
                if (Integer.valueOf(asJsonObject.get("returnCode").toString()) == 10001) {
                    List<FontTypeBean> fontTypeBeans = gson.fromJson(asJsonObject.get("data").toString(), new TypeToken<List<FontTypeBean>>() {
                    }.getType());
                    // A null or empty data array adds no sections.
                    if (fontTypeBeans!=null&&fontTypeBeans.size()>0){
                        for (int i=0;i<fontTypeBeans.size();i++){
                            addFontType(fontTypeBeans.get(i));
                        }
                    }
                }
            }
        });
    }

    private void addFontType(FontTypeBean fontTypeBean) {
        // Groups with an empty font list are skipped.
        if(fontTypeBean!=null&&fontTypeBean.getFontMX().size()!=0){
            // Inflated against llFont for layout params but not attached; it is added at the end
            // with addView.
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_font, llFont, false);
            TextView tvTitle=inflate.findViewById(R.id.tv_title);
            RecyclerView rvFont=inflate.findViewById(R.id.rv_font);
            tvTitle.setText(fontTypeBean.getFontTypeName());
            FontAdapter fontAdapter=new FontAdapter(this,fontTypeBean.getFontMX(),activityType);
            rvFont.setLayoutManager(new LinearLayoutManager(this));
            rvFont.setAdapter(fontAdapter);
            fontAdapter.setOnClickItemListener(new FontAdapter.onClickItemListener() {
                @Override
                public void onClick(String name, String uri) {
                    // Outside mode 1, a tap does nothing here.
                    if (activityType==1) {
                        Intent intent=new Intent();
                        // "font" carries the font name and "fontName" carries the uri.
                        intent.putExtra("font",name);
                        intent.putExtra("fontName",uri);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            });
            llFont.addView(inflate);
        }
    }
}
