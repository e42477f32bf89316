/*
 * Hosts three template-style pages in a ViewPager at fixed indices (0 my, 1 yun, 2 main), with a
 * tab indicator, a search box and an RFID read button in the title bar. Page changes and tab
 * clicks update mPosition, which setTag and the search click both use to pick the matching
 * fragment or indicator. The hosted fragments read the search text through getSelText and hand a
 * chosen style back through submit, which returns it to the caller or opens the editor, depending
 * on activityType. An RFID read gives a share code that getShareCode sends to the server, and the
 * first template it returns opens in TicketPrintEditActivity.
 */
package com.alsafen.print.activity.print;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;
import com.alsafen.print.activity.print.tagStyleFragments.MainStyleFragment;
import com.alsafen.print.activity.print.tagStyleFragments.MyStyleFragment;
import com.alsafen.print.activity.print.tagStyleFragments.YunStyleFragment;
import com.alsafen.print.adapter.MyFragmentAdapter;
import com.alsafen.print.base.BaseActivity;
import com.alsafen.print.base.BaseFragment;
import com.alsafen.print.net.NetWorks;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.base.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solnevo.print.bean.PrintStyleBean;
import com.solnevo.print.manaer.PrintDeviceManager;
import com.solnevo.sdk.Base.PuQuPrint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class TagStyleActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_my_style)
    TextView tvMyStyle;
    @BindView(R.id.tv_yun_style)
    TextView tvYunStyle;
    @BindView(R.id.tv_main_style)
    TextView tvMainStyle;
    @BindView(R.id.layout_title)
    TitlebarView layoutTitle;
    @BindView(R.id.v_1)
    View v1;
    @BindView(R.id.v_2)
    View v2;
    @BindView(R.id.v_3)
    View v3;
    @BindView(R.id.et_sel)
    EditText etSel;

    /**
     * Index of the current page, which is the same as the index into fragments.
     */
    private int mPosition = 0;

    private ArrayList<BaseFragment> fragments;
    private RelativeLayout.LayoutParams params;
    private boolean isSelection = false;
    private int activityType;
    private PrintDeviceManager printDeviceManager;

    @Override
    protected void initView() {
        layoutTitle.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                // printDeviceManager is assigned further down in initView, before any click can
                // reach this listener.
                printDeviceManager.readRFID();
            }
        });
        MainStyleFragment mainStyleFragment = new MainStyleFragment();
        YunStyleFragment yunStyleFragment = new YunStyleFragment();
        MyStyleFragment myStyleFragment = new MyStyleFragment();
        // The order added must match the indices used by onViewClicked and setTag. fragments
        // itself is created in initData, so initData must run before initView.
        fragments.add(myStyleFragment);
        fragments.add(yunStyleFragment);
        fragments.add(mainStyleFragment);
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(myFragmentAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPosition starts at 0, so a selection of the page already showing skips the
                // indicator update and the search reset.
                if (mPosition == position) {
                    return;
                }

                mPosition = position;
                setTag();
                // The search text is cleared before the new fragment is notified with codes 0 and
                // then 1, so getSelText returns an empty string when it handles them.
                isSelection = false;
                etSel.setText("");
                fragments.get(mPosition).onActivityClick(0);
                fragments.get(mPosition).onActivityClick(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
        printDeviceManager = getMyApplication().getPrintDeviceManager();
        // Each share code read from an RFID tag is looked up on the server.
        printDeviceManager.setOnReadRFID(new PuQuPrint.OnReadRFID() {
            @Override
            public void read(String shareCode) {
                getShareCode(shareCode);
            }
        });
        // The read button is hidden by default and stays hidden when no device is connected or its
        // type is not 5 or 6.
        layoutTitle.getLayout_right().setVisibility(View.GONE);
        if (printDeviceManager.getDevice() != null) {
            int deviceType = printDeviceManager.getDevice().getDeviceType();

            // RFID-capable device types show the read button
            if (deviceType == 5 || deviceType == 6) {
                layoutTitle.getLayout_right().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Queries templates by share code alone. The other filter fields are sent as fixed values,
     * with page and pageSize both "0".
     */
    public void getShareCode(String code){
        Map<String, String> map = new HashMap<>();
        map.put("templateCateId", "-1");
        map.put("templateTypeId", "6");
        map.put("userId", "-1");
        map.put("enterpriseId", "");
        map.put("where", "");
        map.put("valid", "-1");
        map.put("shareCode", code);
        map.put("pageSize", "0");
        map.put("page", "0");
        NetWorks.postGetTemplate(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String printStyleBean) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(printStyleBean, JsonObject.class);
                int returnCode = Integer.valueOf(jsonObject.get("returnCode").toString());
                // Only returnCode 10001 opens a template, and only the first one when the list is
                // not empty. Any other code shows the response's "data" text as a toast.
                if (returnCode == 10001) {
                    List<PrintStyleBean> datas = gson.fromJson(jsonObject.get("data").toString(), new TypeToken<List<PrintStyleBean>>() {
                    }.getType());
                    if (datas != null && datas.size() > 0) {
                        PrintStyleBean bean = datas.get(0);
                        Intent intent = new Intent();
                        intent.setClass(TagStyleActivity.this, TicketPrintEditActivity.class);
                        intent.putExtra("ticketStyle", bean);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.shortToast(jsonObject.get("data").getAsString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // activityType decides what submit does with a chosen style; it defaults to 0 when the
        // extra is missing.
        activityType = getIntent().getIntExtra("activityType", 0);
        fragments = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_style;
    }


    @OnClick({R.id.ll_main_style, R.id.ll_yun_style, R.id.ll_my_style, R.id.ll_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main_style:
                // Each tab container jumps to its page, and the page-change listener then updates
                // mPosition and the indicator.
                viewpager.setCurrentItem(2);
                break;
            case R.id.ll_yun_style:
                viewpager.setCurrentItem(1);
                break;
            case R.id.ll_my_style:
                viewpager.setCurrentItem(0);
                break;

            case R.id.ll_sel:
                // Runs the search on the current fragment only, using code 0, and then hides the
                // keyboard.
                fragments.get(mPosition).onActivityClick(0);
                MyUtil.closeKeybord(this);
                break;
        }
    }

    /**
     * Resets all three indicators and labels, then highlights the one for mPosition: 0 uses v1 and
     * tvMyStyle, 1 uses v2 and tvYunStyle, 2 uses v3 and tvMainStyle.
     */
    private void setTag() {
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);

        tvMainStyle.setTextColor(getResources().getColor(R.color.text3));
        tvMyStyle.setTextColor(getResources().getColor(R.color.text3));
        tvYunStyle.setTextColor(getResources().getColor(R.color.text3));
        switch (mPosition) {
            case 0:
                v1.setVisibility(View.VISIBLE);
                tvMyStyle.setTextColor(getResources().getColor(R.color.text1));
                break;
            case 1:
                v2.setVisibility(View.VISIBLE);
                tvYunStyle.setTextColor(getResources().getColor(R.color.text1));
                break;
            case 2:
                v3.setVisibility(View.VISIBLE);
                tvMainStyle.setTextColor(getResources().getColor(R.color.text1));
                break;
        }
    }

    /**
     * Read by the hosted fragments to filter by the current search text.
     */
    public String getSelText() {
        return etSel.getText().toString();
    }

    /**
     * Reset to false whenever the page changes.
     */
    public boolean isSelection() {
        return isSelection;
    }

    /**
     * With activityType 0 the style goes back to the caller as RESULT_OK and this activity
     * finishes. With 1 the editor opens and this activity stays on the back stack, and any other
     * value does nothing.
     */
    public void submit(PrintStyleBean printStyleBean) {
        Intent intent = new Intent();
        if (activityType == 0) {
            intent.putExtra("ticketStyle", printStyleBean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (activityType == 1) {
            intent.setClass(this, TicketPrintEditActivity.class);
            intent.putExtra("ticketStyle", printStyleBean);
            startActivity(intent);
        }
    }
}
