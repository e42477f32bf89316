/*
 * Shows the Excel files kept in the app's own folder, lets the user import more through a file
 * picker, and turns a chosen file into rows of cell strings. initData sets up the picker, the
 * adapter and the first list load; initView wires the list and its three item callbacks. Parsing
 * runs on an IO thread and results come back on the main thread. What happens next depends on
 * activityType: either the rows are returned to the caller as the result, or a label template
 * holding them is opened in TicketPrintEditActivity. The same two branches run after the detail
 * screen returns a selection.
 */
package com.alsafen.print.activity.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.FilePicker;

import com.alsafen.lib.TitlebarView;
import com.alsafen.print.R;
import com.alsafen.print.activity.print.TicketPrintEditActivity;
import com.alsafen.print.adapter.ExcelAdapter;
import com.alsafen.print.base.BaseActivity;
import com.alsafen.print.utils.MyUtil;
import com.alsafen.print.utils.SDCardConstants;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.bean.PrintStyleBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * EXCEL列表显示
 */
public class ExcelListActivity extends BaseActivity {
    @BindView(R.id.layout_title)
    TitlebarView layoutTitle;
    @BindView(R.id.rv_excel)
    RecyclerView rvExcel;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private int activityType;  //跳转过来的类型 0：返回excel数据   1：跳转到TicketPrintEditActivity
    /**
     * Holds file paths in the same order as the adapter's data, since updateList sets both from
     * one list, so adapter positions index straight into it.
     */
    private List<String> excelList;
    private FilePicker filePicker;
    private ExcelAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_excel_list;
    }

    @Override
    protected void initView() {
        // The item callbacks use mAdapter, excelList and progressDialog, so those must already
        // exist when this runs.
        rvExcel.setLayoutManager(new LinearLayoutManager(this));
        rvExcel.setAdapter(mAdapter);
        mAdapter.setOnClickItemListener(new ExcelAdapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // A repeated tap that MyUtil.isDoubleClick reports for the 500 window is ignored,
                // which avoids starting a second parse and dialog.
                if (MyUtil.isDoubleClick(500)) return;
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();
                // The call below does not catch errors from readExcel. On the IO scheduler, an
                // exception thrown there goes to onError, which hides the dialog.
                Observable.create(new Observable.OnSubscribe<ArrayList<ArrayList<String>>>() {
                    @Override
                    public void call(Subscriber<? super ArrayList<ArrayList<String>>> subscriber) {
                        ArrayList<ArrayList<String>> list = MyUtil.readExcel(excelList.get(position));
                        subscriber.onNext(list);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ArrayList<ArrayList<String>>>() {
                            @Override
                            public void onCompleted() {
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                            }

                            @Override
                            public void onNext(ArrayList<ArrayList<String>> list) {
                                Intent intent = new Intent();
                                intent.putExtra("excelList", list);
                                // activityType 0 hands the rows back to the caller and closes; 1
                                // opens the editor with them. Any other value leaves this screen
                                // open and does nothing with the rows.
                                if (activityType == 0) {
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else if (activityType == 1) {
                                    // A new, unnamed template with no elements, carrying the
                                    // parsed rows as its data.
                                    PrintStyleBean printStyleBean = new PrintStyleBean();
                                    printStyleBean.setTemplateName("");   //标签名称
                                    printStyleBean.setHeight(30);         //标签高度
                                    printStyleBean.setWidth(50);          //标签宽度
                                    printStyleBean.setDataJson(list);      //Excel数据
                                    printStyleBean.setTemplateContent(new ArrayList<>());//模版数据
                                    Intent intent1 = new Intent();
                                    intent1.setClass(ExcelListActivity.this, TicketPrintEditActivity.class);
                                    intent1.putExtra("ticketStyle", printStyleBean);
                                    startActivity(intent1);
                                    finish();
                                }
                            }
                        });
            }
        });
        // Deletes the file at that position, then reloads the list from storage so paths and
        // adapter rows stay aligned.
        mAdapter.setOnClickDelItemListener(new ExcelAdapter.onClickDelItemListener() {
            @Override
            public void onClick(int position) {
                File file = new File(excelList.get(position));
                SDCardConstants.deleteFile(file);
                updateList();
            }
        });
        // Opens the rows in ExeclDetailActivity instead of using them at once; what comes back is
        // handled in onActivityResult.
        mAdapter.setOnClickSelItemListener(new ExcelAdapter.onClickSelItemListener() {
            @Override
            public void onClick(int position) {
                if (MyUtil.isDoubleClick(500)) return;
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.show();
                Observable.create(new Observable.OnSubscribe<ArrayList<ArrayList<String>>>() {
                    @Override
                    public void call(Subscriber<? super ArrayList<ArrayList<String>>> subscriber) {
                        ArrayList<ArrayList<String>> list = MyUtil.readExcel(excelList.get(position));
                        subscriber.onNext(list);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ArrayList<ArrayList<String>>>() {
                            @Override
                            public void onCompleted() {
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                            }

                            @Override
                            public void onNext(ArrayList<ArrayList<String>> list) {
                                // Hidden here because this path goes on to another screen rather
                                // than finishing.
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                                Intent intent = new Intent();
                                intent.setClass(ExcelListActivity.this, ExeclDetailActivity.class);
                                intent.putExtra("excelList", list);
                                // 214 is the request code checked in onActivityResult.
                                startActivityForResult(intent, 214);
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // The storage permissions are requested only below SDK 33.
        if(Build.VERSION.SDK_INT<33)
        getPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        // A missing extra counts as 0, which returns the rows as this Activity's result.
        activityType = getIntent().getIntExtra("activityType", 0);
        filePicker = new FilePicker(this, FilePicker.FILE);
        // Both lower- and upper-case extensions are listed so that files of either case are
        // offered.
        filePicker.setAllowExtensions(new String[]{".xls", ".xlsx", ".XLS", ".XLSX"});
        filePicker.setRootPath("/sdcard");
        filePicker.setShowUpDir(true);
        filePicker.setTitleText(getString(R.string.select_execl));
        filePicker.setTitleTextColor(Color.WHITE);
        filePicker.setCancelTextColor(Color.WHITE);
        filePicker.setBackgroundColor(Color.WHITE);
        filePicker.setSubmitTextColor(Color.WHITE);
        filePicker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
        filePicker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
            @Override
            public void onFilePicked(String currentPath) {
                // Copies the chosen file into the app's excel folder; the second argument is that
                // folder, resolved by SDCardConstants.isExistDir. The toast reports whether the
                // copy succeeded.
                if (SDCardConstants.copyFileToFile(currentPath, SDCardConstants.isExistDir("/pqprint/excel/", ExcelListActivity.this))) {
                    ToastUtils.shortToast(getString(R.string.excel_copied_locally));
                } else {
                    ToastUtils.shortToast(getString(R.string.excel_did_not_read_the_data));
                }
                // The list is reloaded whether or not the copy succeeded.
                updateList();
            }
        });
        // excelList and mAdapter are created here before updateList, which uses both.
        excelList = new ArrayList<>();
        mAdapter = new ExcelAdapter(this);
        updateList();
    }

    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // On Android 11 and later, the picker is shown only once all-files access has been
        // granted. Otherwise the system settings page for this package is opened and the method
        // returns, so the user must tap again after granting access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                getPermissions(new String[]{Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.MANAGE_EXTERNAL_STORAGE});
                ToastUtils.shortToast(getResources().getString(R.string.open_app_all_files_access_permission));
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + this.getPackageName());
                intent.setData(uri);
                startActivity(intent);
                return;
            }
        }
        filePicker.show();
    }

    private void updateList() {
        // Replaces the list reference, not its contents, and hands the new list to the adapter, so
        // the item callbacks always index into the current paths.
        excelList = MyUtil.getExcelPathFromSD(this);
        mAdapter.setDatas(excelList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the detail screen started with request code 214 is
        // handled; after that it follows the same activityType branches as a direct item tap.
        if (resultCode == RESULT_OK && requestCode == 214) {
            Serializable excelList = data.getSerializableExtra("excelList");
            ArrayList<ArrayList<String>> list = (ArrayList<ArrayList<String>>) excelList;
            Intent intent = new Intent();
            intent.putExtra("excelList", list);
            if (activityType == 0) {
                setResult(RESULT_OK, intent);
                finish();
            } else if (activityType == 1) {
                PrintStyleBean printStyleBean = new PrintStyleBean();
                printStyleBean.setTemplateName("");   //标签名称
                printStyleBean.setHeight(30);         //标签高度
                printStyleBean.setWidth(50);          //标签宽度
                printStyleBean.setDataJson(list);      //Excel数据
                printStyleBean.setTemplateContent(new ArrayList<>());//模版数据
                Intent intent1 = new Intent();
                intent1.setClass(ExcelListActivity.this, TicketPrintEditActivity.class);
                intent1.putExtra("ticketStyle", printStyleBean);
                startActivity(intent1);
                finish();
            }
        }
    }
}
