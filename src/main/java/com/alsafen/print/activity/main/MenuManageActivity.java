/*
 * Lets the user choose up to seven home-screen shortcuts from the full menu list, reorder them,
 * and save or reset that choice on the server. allMenuList feeds the full-list adapter (mode 2)
 * and oftenMenus feeds the chosen-list adapter (mode 1). Each bean's select flag, matched between
 * the lists by id, marks whether it is chosen, so every add or remove updates both lists and
 * notifies both adapters. Saving joins the chosen ids with commas, sends them, stores them locally
 * and closes with RESULT_OK. Reset fetches home_value from the server and saves it through the
 * same path.
 */
package com.alsafen.print.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.alsafen.print.R;
import com.alsafen.print.adapter.OftenMenuAdapter;
import com.alsafen.print.base.MyApplication;
import com.alsafen.print.bean.utils.MenuUtil;
import com.alsafen.print.databinding.ActivityMenuManageBinding;
import com.alsafen.print.model.MenuManageModel;
import com.alsafen.print.view.DragCallback;
import com.google.gson.JsonObject;
import com.solnevo.base.adapter.BaseListAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.OftenMenuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MenuManageActivity extends BaseBindingActivity<ActivityMenuManageBinding, MenuManageModel> {

    /**
     * Every available menu, in MenuUtil's order; a bean's select flag says whether it is currently
     * in oftenMenus.
     */
    private ArrayList<OftenMenuBean> allMenuList = new ArrayList<>();
    /**
     * Chosen menus in display order; this order is exactly what setUserSetting saves.
     */
    private List<OftenMenuBean> oftenMenus = new ArrayList<>();
    private OftenMenuAdapter allMenuAdapter;
    private OftenMenuAdapter oftenAdapter;
    /**
     * Built in initData but shown from the tvReset click set up in initView, so the click depends
     * on initData having run.
     */
    private TextDialog resetDialog;


    @Override
    protected MenuManageModel bindingModel() {
        return new MenuManageModel(this);
    }

    @Override
    protected ActivityMenuManageBinding bindingInflate() {
        return ActivityMenuManageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.layoutTitle.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                setUserSetting();
            }
        });
        //已选菜单适配器
        oftenAdapter = new OftenMenuAdapter(this, oftenMenus, 1);
        oftenAdapter.setOnDelClickListener(new OftenMenuAdapter.OnDelClickListener() {
            @Override
            public void onClick(int position) {

                DelMeun(position);
            }
        });
        oftenAdapter.setOnReOrderListener(new OftenMenuAdapter.OnReOrderListener() {
            @Override
            public void onClick(int startIndex, int endIndex) {
                // Reorder is remove-then-insert. Example: [A,B,C,D] with startIndex 0 and endIndex
                // 2 becomes [B,C,D] and then [B,C,A,D].
                OftenMenuBean indexMenuBean = oftenMenus.remove(startIndex);
                oftenMenus.add(endIndex, indexMenuBean);
                oftenAdapter.notifyDataSetChanged();
            }
        });
        binding.dgOften.setAdapter(oftenAdapter);
        binding.dgOften.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
                binding.svIndex.startDrag(position);
            }

            @Override
            public void endDrag(int position) {
                binding.svIndex.endDrag(position);
            }
        });
        binding.dgOften.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A long press starts the drag on the pressed item; returning false leaves the
                // event unconsumed, so other long-click handling still runs.
                binding.dgOften.startDrag(i);
                return false;
            }
        });
        //所有菜单适配器
        allMenuAdapter = new OftenMenuAdapter(this, allMenuList, 2);
        // Both a tap on an item and its icon in the full list go to AddMenu, which toggles the
        // item in or out of the chosen list.
        allMenuAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                AddMenu(position);
            }
        });
        allMenuAdapter.setOnDelClickListener(new OftenMenuAdapter.OnDelClickListener() {
            @Override
            public void onClick(int position) {
                AddMenu(position);
            }
        });
        binding.dgAll.setAdapter(allMenuAdapter);
        //重置菜单
        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetDialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        // The lists are cleared and refilled instead of replaced, so the adapters built in
        // initView keep pointing at the same list objects.
        allMenuList.clear();
        allMenuList.addAll(MenuUtil.getAllMenu());
        oftenMenus.clear();
        oftenMenus.addAll(MenuUtil.getHomeMenu());
        //设置菜单是否选中
        if (oftenMenus != null) {
            // Each home menu is marked chosen, along with the first entry in allMenuList that has
            // the same id; a home id with no match in the full list changes nothing there.
            for (int i = 0; i < oftenMenus.size(); i++) {
                oftenMenus.get(i).setSelect(true);
                for (int j = 0; j < allMenuList.size(); j++) {
                    if (allMenuList.get(j).getId().equals(oftenMenus.get(i).getId())) {
                        allMenuList.get(j).setSelect(true);
                        break;
                    }
                }
            }
        } else {
            oftenMenus = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                allMenuList.get(i).setSelect(true);
                oftenMenus.add(allMenuList.get(i));
            }
        }
        //重置弹框
        resetDialog = new TextDialog(context, getString(com.solnevo.printedit.R.string.prompt), getString(com.solnevo.printedit.R.string.isreset_prompt),
                getString(com.solnevo.printedit.R.string.confirm), getString(com.solnevo.printedit.R.string.cancel));
        resetDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                onReset();

            }
        });

    }

    //删除菜单
    public void DelMeun(int position) {
        if (oftenMenus.size() < position) {
            return;
        }
        // Only the first full-list entry with a matching id is unmarked, and the chosen item is
        // then removed by position.
        for (int i = 0; i < allMenuList.size(); i++) {
            if (allMenuList.get(i).getId().equals(oftenMenus.get(position).getId())) {
                allMenuList.get(i).setSelect(false);
                break;
            }
        }
        oftenMenus.remove(position);
        oftenAdapter.notifyDataSetChanged();
        allMenuAdapter.notifyDataSetChanged();
    }

    //添加菜单
    public void AddMenu(int position) {
        // The limit of 7 applies only when adding; removing an item through this path is always
        // allowed.
        if (oftenMenus.size() >= 7 && !allMenuList.get(position).isSelect()) {
            ToastUtils.shortToast(getString(R.string.you_can_add_up_to_7_commonly_used_functions));
            return;
        }

        // A chosen bean is removed from oftenMenus by its first id match; an unchosen one is
        // appended, so new shortcuts always go last.
        OftenMenuBean oftenMenuBean = allMenuList.get(position);
        //  判断是否选中
        if (oftenMenuBean.isSelect()) {
            allMenuList.get(position).setSelect(false);
            for (int i = 0; i < oftenMenus.size(); i++) {
                if (oftenMenus.get(i).getId().equals(allMenuList.get(position).getId())) {
                    oftenMenus.remove(i);
                    break;
                }
            }

        } else {
            allMenuList.get(position).setSelect(true);
            oftenMenus.add(oftenMenuBean);
        }
        oftenAdapter.notifyDataSetChanged();
        allMenuAdapter.notifyDataSetChanged();
    }

    //重置
    public void onReset() {
        getUserSetting();
    }

    public void setUserSetting() {
        // Ids are joined with commas in list order, for example ids 1, 4 and 2 give "1,4,2"; an
        // empty selection gives an empty string.
        List<String> ids = oftenMenus.stream().map(menu -> menu.getId()).collect(Collectors.toList());
        String homeValue = "";
        for (int i = 0; i < ids.size(); i++) {
            if (i !=0){
                homeValue += ",";
            }
            homeValue += ids.get(i);
        }
        setUserSetting(homeValue);
    }

    /**
     * Both save and reset end here, so either path uploads the value, updates local storage and
     * closes the screen.
     */
    public void setUserSetting(String homeValue) {
        Map<String, String> parma = new HashMap<>();
        parma.put("setType", "2");
        parma.put("setValue", homeValue);
        parma.put("userId", PrintApplication.getPrintUserId() + "");
        parma.put("comment", "");
        // The progress dialog is dismissed in both callbacks, but only while the activity is still
        // alive.
        progressDialog.show();
        PrintNetWorkApi.PrintNetWork.setUserSetting(parma).compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
            @Override
            public void onSuccess(String s_) {
                if (context != null && !context.isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    //更新本地存储菜单数据
                    MyApplication.setHomeValue(homeValue);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(ResultException e) {
                if (context != null && !context.isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.shortToast(e.getErrMsg());
                }
            }
        }));
    }

    public void getUserSetting() {
        PrintNetWorkApi.PrintNetWork.getUserSetting(PrintApplication.getAppCode() + "", "0")
                .compose(NetworkApi.applySchedulers(new BaseObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        // The response must contain a string home_value; that value is saved
                        // unchanged as the new choice.
                        String homeValue = data.get("home_value").getAsString();
                        setUserSetting(homeValue);
                    }
                    @Override
                    public void onFailure(ResultException e) {
                        // A failed fetch is only logged with printStackTrace, and the screen stays
                        // as it was.
                        e.printStackTrace();
                    }
                }));
    }
}
