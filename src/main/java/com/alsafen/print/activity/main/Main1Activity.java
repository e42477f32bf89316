/*
 * Main screen that hosts a two-page pager and turns several kinds of input into opened print
 * templates. When data is initialised, it logs in if a saved-user flag is set, checks for an app
 * update, and imports any file passed as intent data. On each resume it looks in the clipboard for
 * a share code, and a scan result returned to onActivityResult fills a bottom menu whose entries
 * open editors or product screens. Share codes from both the clipboard and the menu go through
 * getShareCode, which fetches templates and opens the first one in TicketPrintEditActivity. The
 * intent, context and progressDialog fields are not declared here, so they come from the base
 * activity.
 */
package com.alsafen.print.activity.main;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.alsafen.print.R;
import com.alsafen.print.activity.print.ProductPrintSetActivity;
import com.alsafen.print.base.MyApplication;
import com.alsafen.print.databinding.ActivityMain1Binding;
import com.alsafen.print.model.Main1Model;
import com.alsafen.print.utils.KBSpreferences;
import com.alsafen.print.utils.MyUtil;
import com.solnevo.base.adapter.BaseFragmentPagerAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.base.utils.SDCardUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.print.view.BottomMenu1Dialog;
import com.solnevo.print.view.BottomMenuDialog;
import com.solnevo.printedit.activity.ExcelListActivity;
import com.solnevo.printedit.activity.ProductActivity;
import com.solnevo.printedit.activity.StyleSetActivity;
import com.solnevo.printedit.activity.TagStyleActivity;
import com.solnevo.printedit.activity.TicketPrintEditActivity;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.base.PrintEditConstants;
import com.solnevo.printedit.bean.AppUpdateBean;
import com.solnevo.printedit.bean.PrintUserBean;
import com.solnevo.printedit.dialog.UpdateDialog;
import com.solnevo.printedit.util.CommonUtils;
import com.solnevo.printedit.util.PrintAppUtil;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Main1Activity extends BaseBindingActivity<ActivityMain1Binding, Main1Model> {

    BaseFragmentPagerAdapter fragmentAdapter;
    HomeFragment homeFragment;
    MeFragment meFragment;
    /**
     * Menu for choosing a blank template (request 230) or an official template (request 127); its
     * listener is set in initView.
     */
    public BottomMenuDialog topMenu;
    /**
     * Menu shown only from onActivityResult for request 100, with the returned barCode text set on
     * it first.
     */
    private BottomMenu1Dialog bottomScanning1Dialog;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime;
    /**
     * Download URL from the latest update response, read when the user confirms the update dialog
     * rather than when the response arrives.
     */
    String upDataUrl;
    @Override
    protected void initData() {
        binding.setModel(model);
        if (KBSpreferences.getUserSave()==1) {
            login();
        }
        getAppUpdate();
        readXls();
    }

    @Override
    protected void initView() {
        // Each item carries a number from 0 to 5, and the listener's switch below handles cases 0
        // to 5, along with the text the dialog passes as code.
        List<MenuBean> list = new ArrayList<>();
        list.add(new MenuBean(3, getString(R.string.product_code), R.color.text7, R.mipmap.icon_dialog_barcode));
        list.add(new MenuBean(5, getString(R.string.identify_goods_code), R.color.text7, R.mipmap.icon_dialog_text));
        list.add(new MenuBean(4, getString(R.string.add_yun_style), R.color.text7, R.mipmap.icon_dialog_text));
        list.add(new MenuBean(0, getString(R.string.insert_text), R.color.text7, R.mipmap.icon_dialog_text));
        list.add(new MenuBean(1, getString(R.string.insert_barcode), R.color.text7, R.mipmap.icon_dialog_barcode));
        list.add(new MenuBean(2, getString(R.string.insert_qrcode), R.color.text7, R.mipmap.icon_dialog_qrcode));


        bottomScanning1Dialog = new BottomMenu1Dialog(context, list);
        bottomScanning1Dialog.setOnClickItemListener(new BottomMenu1Dialog.onClickItemListener() {
            @Override
            public void onClick(int index, String code) {
                ViewParmasBean printViewBean = new ViewParmasBean();
                switch (index) {
                    case 0:
                        // Cases 0 to 2 each build one element with a fresh tag and the scanned
                        // code as its content, then wrap it in a new template through
                        // newPrintView.
                        long tag = MyUtil.getTag();
                        printViewBean = printViewBean.setTextType(111, tag, code, 15, -2, 10.0F, 1.0F, 0.0F, 0, 1, "", "", "", 0, 1, 0, "", "", 2, false, false, false, false, "", "", "", 1);
                        newPrintView(printViewBean);
                        break;
                    case 1:
                        tag = MyUtil.getTag();
                        printViewBean = printViewBean.setImageType(112, tag, code, 10, 5, 10.0F, 1.0F, 0.0F, 0, 0, "", "", "", 0, 1, 2, 0, false, "", "", "", 0, 0);
                        newPrintView(printViewBean);
                        break;
                    case 2:
                        tag = MyUtil.getTag();
                        printViewBean = printViewBean.setImageType(113, tag, code, 28, 28, 10.0F, 1.0F, 0.0F, 0, 0, "", "", "", 0, 0, 0, 0, false, "", "", "", 0, 0);
                        newPrintView(printViewBean);
                        break;
                    case 3:
                        // Opens the product screen with the code and activityType 1.
                        intent = new Intent();
                        intent.setClass(context, ProductActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("activityType", 1);
                        startActivity(intent);
                        break;
                    case 4:
                        // A code of 8 characters or fewer is used as is. A longer one must split
                        // on "&" into exactly three parts, and the middle part is used; for
                        // example, "x&12345678&y" gives "12345678". Otherwise an empty code is
                        // sent. Index 1 makes getShareCode open the editor without asking.
                        String shareCode=code;
                        if (code.length()>8){
                            String[] strs=code.split("&");
                            if (strs.length==3){
                                shareCode=strs[1];
                            }else {
                                shareCode="";
                            }
                        }
                        getShareCode(shareCode,1);
                        break;
                    case 5:
                        // A print user id of 0 means nobody is logged in, so only a toast is
                        // shown.
                        if (PrintApplication.getPrintUserId()==0){
                            ToastUtils.shortToast(getString(R.string.please_login_number));
                        }else {
                            intent=new Intent();
                            intent.setClass(context,ProductPrintSetActivity.class);
                            intent.putExtra("code",code);
                            intent.putExtra("activityType",1);
                            startActivity(intent);
                        }
                        break;
                }

            }
        });


        // The home fragment is page 0 and the me fragment is page 1; the login callback notifies
        // both through these fields.
        ArrayList<BaseFragment> list1 = new ArrayList<>(2);

        homeFragment = new HomeFragment();

        meFragment = new MeFragment();
        list1.add(homeFragment);//主页
        list1.add(meFragment);//我的
        fragmentAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list1, null);
        binding.vpContent.setAdapter(fragmentAdapter);
        binding.vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updating the model during scrolling, not only on selection, makes model.type
                // follow the page position reported while the pager moves.
                model.type.set(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ArrayList<MenuBean> meu = new ArrayList<>();
        meu.add(new MenuBean(0, getString(R.string.new_blank_template)));
        meu.add(new MenuBean(1, getString(R.string.create_from_officical_templates)));
        topMenu = new BottomMenuDialog(context, meu);
        topMenu.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int index) {
                if (index == 0) {
                    Intent intent = new Intent(context, StyleSetActivity.class);
                    // Result 230 is handled in onActivityResult, which opens the returned style in
                    // the editor. Nothing here handles 127.
                    startActivityForResult(intent, 230);
                } else if (index == 1) {
                    intent = new Intent();
                    intent.setClass(context, TagStyleActivity.class);
                    intent.putExtra("activityType", 1);
                    intent.putExtra("tagPage", 2);
                    startActivityForResult(intent, 127);
                }
            }
        });



    }

    @Override
    protected Main1Model bindingModel() {
        return new Main1Model(this);
    }

    @Override
    protected ActivityMain1Binding bindingInflate() {
        return ActivityMain1Binding.inflate(getLayoutInflater());
    }

    /**
     * Waits 500 ms, then reads the first clipboard item on the main thread. Text of the form
     * "a&code&b" yields the middle part as a share code, and any other text is ignored.
     */
    public void getCopy(){
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long integer) {
                        //获取剪切板管理器
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData mClipData = cm.getPrimaryClip();
                        if (mClipData != null && mClipData.getItemCount() > 0) {
                            ClipData.Item item = mClipData.getItemAt(0);
                            if(!TextUtils.isEmpty(item.getText())){
                                String shareCode = item.getText().toString();
                                String[] strs=shareCode.split("&");
                                if (strs.length==3){
                                    shareCode=strs[1];
                                    // A code equal to the one recorded in the application, with a
                                    // nonzero record time, is not looked up. Once more than
                                    // 3*60*1000 = 180000 ms have passed since that time, the
                                    // clipboard and the record are cleared. In both cases the
                                    // method returns.
                                    if (shareCode.equals(MyApplication.getMyApplication().getShareCode())&&MyApplication.getMyApplication().getShareCodeTime()!=0){
                                        if (System.currentTimeMillis()-MyApplication.getMyApplication().getShareCodeTime()>3*60*1000){
                                            //设置文本内容
                                            cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                                            MyApplication.getMyApplication().setShareCode("");
                                            MyApplication.getMyApplication().setShareCodeTime(0L);
                                        }
                                        return;
                                    }
                                    // Only 8-character codes are looked up. The clipboard is
                                    // emptied so the next resume does not offer the same code
                                    // again.
                                    if (shareCode.length() == 8) {
                                        getShareCode(shareCode,0);
                                        //设置文本内容
                                        cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                                    }
                                }
                            }


                        }
                    }
                });
    }
    /**
     * Wraps a single element in an unnamed template of width 50 and height 30 and opens it in the
     * editor; nothing is saved here.
     */
    private void newPrintView(ViewParmasBean printViewBean) {

        SavePrintStyleBean printStyleBean = new SavePrintStyleBean();
        printStyleBean.setTemplateName("");
        printStyleBean.setHeight(30);
        printStyleBean.setWidth(50);

        ArrayList<ViewParmasBean> viewParmasBeans = new ArrayList<>();

        viewParmasBeans.add(printViewBean);
        printStyleBean.setTemplateContent(viewParmasBeans);

        Intent intent=new Intent();
        intent.setClass(context, TicketPrintEditActivity.class);
        intent.putExtra("ticketStyle",printStyleBean);
        startActivity(intent);
    }
    /**
     * Index 0, used by the clipboard path, shows a confirm dialog naming the template before
     * opening it. Any other index opens the first template directly.
     */
    public void getShareCode(String code,int index){
        Map<String,String> mapPar=new HashMap<>();
        mapPar.put("shareCode",code);
        mapPar.put("appid",PrintApplication.getAppCode()+"");

        PrintNetWorkApi.PrintNetWork.getShareCode(mapPar)
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<SavePrintStyleBean>>() {
                    @Override
                    public void onSuccess(List<SavePrintStyleBean> result) {
                        // The response arrives asynchronously, so nothing is shown if the activity
                        // is already finishing.
                        if (context!=null&&!context.isFinishing()) {
                            if (result!=null&&result.size()>0){
                                if (index==0){
                                    SavePrintStyleBean ticketStyle=result.get(0);
                                    TextDialog shareDialog=new TextDialog(context,getString(R.string.sharing_template),ticketStyle.getTemplateName(),getString(R.string.view_template),getString(R.string.cancel));

                                    shareDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                                        @Override
                                        public void onClick() {
                                            Intent intent = new Intent();
                                            intent.setClass(context, TicketPrintEditActivity.class);
                                            intent.putExtra("ticketStyle",ticketStyle);
                                            startActivity(intent);

                                            shareDialog.dismiss();
                                        }
                                    });
                                    shareDialog.show();
                                }else {
                                    SavePrintStyleBean ticketStyle=result.get(0);
                                    Intent intent = new Intent();
                                    intent.setClass(context, TicketPrintEditActivity.class);
                                    intent.putExtra("ticketStyle",ticketStyle);
                                    startActivity(intent);
                                }
                            }else {
                                // A null or empty list produces the same toast, and no screen
                                // opens.
                                ToastUtils.shortToast(getString(R.string.could_not_recognize_the_corresponding));
                            }
                        }
                    }
                    @Override
                    public void onFailure(ResultException e) {
                        if (context!=null&&!context.isFinishing()) {
                            ToastUtils.shortToast(e.getErrMsg());
                        }
                    }
                }));
    }
    public void getAppUpdate(){
        PrintNetWorkApi.PrintNetWork.getAppUpdate(PrintApplication.getAppCode()+"")
                .compose(NetworkApi.applySchedulers(new BaseObserver<AppUpdateBean>() {
                    @Override
                    public void onSuccess(AppUpdateBean result) {
                        if (context!=null&&!context.isFinishing()) {
                            MyApplication.getMyApplication().setCopyright(result.getCopyright());
                            MyApplication.getMyApplication().setCall(result.getCall());
                            MyApplication.getMyApplication().setiM1(result.getiM1());
                            MyApplication.getMyApplication().setiM2(result.getiM2());

                            PrintApplication.getPrintApplication().setMaxLocalTemps(result.getMaxLocalTemps());

                            upDataUrl=result.getAndroidUrl();
                            if ( CommonUtils.getVersionCode(context)<result.getAndroidVersion()){
                                UpdateDialog updateDialog=new UpdateDialog(context, PrintAppUtil.getAgreement("changelog"));
                                updateDialog.setOnConfirmOnclickListener(new UpdateDialog.onConfirmOnclickListener() {
                                    @Override
                                    public void onClick() {
                                      // Reads upDataUrl when the user clicks, so a newer response
                                      // that arrived in the meantime supplies its URL.
                                      PrintAppUtil.updateApp(context,progressDialog,upDataUrl);
                                    }
                                });
                                updateDialog.show();
                            }

                        }
                    }
                    @Override
                    public void onFailure(ResultException e) {

                    }
                }));
    }
    /**
     * Imports a file shared or opened into the app through the intent's data URI. The data is
     * cleared right after it is read, so a later call with the same intent finds no URI and does
     * not import again. Nothing happens without a cursor or a non-empty display name.
     */
    public void readXls(){
        intent=getIntent();
        Uri uri=intent.getData();
        if (uri!=null){
            intent.setData(null);
            Cursor cursor = context.getContentResolver().query(uri, null,
                    null,null,null);

            if(cursor!=null){
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // Without a display-name column or a row, no name is read. The display name is reduced
                // to its last path part so it can serve as a plain file name in the target folder.
                String displayName = nameIndex >= 0 && cursor.moveToFirst() ? cursor.getString(nameIndex) : null;
                String fileName = displayName == null ? null : new File(displayName).getName();
                cursor.close();

                if (!TextUtils.isEmpty(fileName)){
                    // 请求各种权限
                    PermissionUtil.getInstance().with(context).showPermissionsDialog((Manifest.permission.WRITE_EXTERNAL_STORAGE + "|" + Manifest.permission.READ_EXTERNAL_STORAGE)
                            .split("\\|"), new PermissionUtil.PermissionListener() {
                        @Override
                        public void onGranted() {
                            // The extension is the text after the last dot. A name with no dot
                            // gives lastIndexOf -1, so the whole name is taken; for example,
                            // "list.XLSX" gives "XLSX".
                            String prefix = fileName.substring(fileName.lastIndexOf(".") + 1);
                            // Only lower-case "wdfx" is accepted. Excel files match in all-lower
                            // or all-upper case, so a mixed-case extension such as "Xlsx" matches
                            // neither branch and nothing happens.
                            if (prefix.equals("wdfx")) {
                                // The file is copied into the temp folder and parsed as a style.
                                // If parsing returns null, the editor does not open and no message
                                // is shown.
                                File file = new File(SDCardUtil.isExistDir("/pqprint/temp/", context), fileName);
                                SDCardUtil.copyUriToFile(context, uri,file);

                               if ( file.exists()){
                                    SavePrintStyleBean printStyleBean= com.alsafen.print.bean.utils.MyUtil.readStyle(file.getPath(),context);
                                   if (printStyleBean != null) {
                                       intent = new Intent();
                                       intent.setClass(context, TicketPrintEditActivity.class);
                                       intent.putExtra("ticketStyle", printStyleBean);
                                       startActivity(intent);
                                   }

                                }
                            } else if (prefix.equals("xls") || prefix.equals("xlsx")|| prefix.equals("XLS") || prefix.equals("XLSX")) {
                                // A copied spreadsheet is not opened directly; the Excel list
                                // screen is started so the user can pick it there.
                                File file = new File(SDCardUtil.isExistDir("/pqprint/excel/", context), fileName);
                                SDCardUtil.copyUriToFile(context, uri,file);

                                if ( file.exists()){
                                    ToastUtils.shortToast(getString(R.string.excel_copied_locally));
                                    intent=new Intent();

                                    intent.setClass(context,ExcelListActivity.class);
                                    intent.putExtra("activityType",1);
                                    startActivity(intent);
                                }else {
                                    ToastUtils.shortToast(getString(R.string.excel_did_not_read_the_data));
                                }
                            }

                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            // Both refusal callbacks only toast, so the import is dropped and is
                            // retried only if readXls runs again with a URI.
                            ToastUtils.shortToast(context.getString(R.string.authorization_fails));
                        }

                        @Override
                        public void onShouldShowRationale(List<String> deniedPermissions) {
                            ToastUtils.shortToast(context.getString(R.string.enable_system_permissions));
                        }
                    });
                }

            }

        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readXls();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit: the first press shows a toast and records the
            // time, and a second press within 2000 ms finishes the activity and ends the process.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                ToastUtils.shortToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Only RESULT_OK results for 230 (a new blank style) and 100 (a scanned barcode) are
         // handled. Both read extras from data.
         if(resultCode == RESULT_OK){
            if (requestCode==230){
                SavePrintStyleBean printStyle = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");
                Intent intent = new Intent();
                intent.setClass(context, TicketPrintEditActivity.class);
                intent.putExtra("ticketStyle", printStyle);
                startActivity(intent);
            }else if (requestCode == 100) {
                 bottomScanning1Dialog.setText(data.getStringExtra("barCode"));
                 bottomScanning1Dialog.show();
            }
        }

        // Runs whatever the result code is, on API 26 and above. If install permission is now
        // granted, the whole update check is repeated, which shows the dialog again when the
        // version is still older.
        if (requestCode == PrintEditConstants.PERMISSIONS_REQUEST_UPVERSION && Build.VERSION.SDK_INT >= 26) {
            if (getPackageManager().canRequestPackageInstalls()) {
                getAppUpdate();
            } else {
                ToastUtils.shortToast(getString(R.string.no_installation_permission));
            }
        }
    }

    /**
     * Uses the saved user number and password, and returns early if either is empty. On success it
     * stores the print user and calls onActivityClick(0) on both fragments so they can refresh.
     * Failure is ignored.
     */
    public void login() {

        String userName = KBSpreferences.getUserNum();

        String passWord = KBSpreferences.getUserPwd();
        if (TextUtils.isEmpty(userName)| TextUtils.isEmpty(passWord) ) {
            return;
        }
        progressDialog.setMessage(getString(R.string.loginlogin));

        Map<String, String> mapPar = new HashMap<>();
        mapPar.put("userName", userName);
        mapPar.put("passWord", passWord);
        mapPar.put("versionCode", CommonUtils.getVersionCode(context) + "");
        mapPar.put("versionType", "0");
        PrintNetWorkApi.PrintNetWork.login(mapPar)
                .compose(NetworkApi.applySchedulers(new BaseObserver<PrintUserBean>() {
                    @Override
                    public void onSuccess(PrintUserBean result) {

                        if (context!=null&&!context.isFinishing()) {
                            PrintApplication.setPrintUser(result);
                            if (meFragment!=null){
                                meFragment.onActivityClick(0);
                            }

                            if (homeFragment!=null){
                                homeFragment.onActivityClick(0);
                            }
                        }
                    }
                    @Override
                    public void onFailure(ResultException e) {
                    }
                }));
    }

    @Override
    protected void onResume() {
        // getCopy is called before super on every resume, so the clipboard is checked each time
        // the screen returns to the front, 500 ms later.
        getCopy();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the transient directory through SDCardUtil when the activity is destroyed.
        SDCardUtil.delTransientDirectory(this);

    }
}
