/*
 * Lists the local PDF copies and lets the user open, delete or import them. initData builds the
 * empty list and adapter, then asks for file permissions and fills the list from
 * PdfUtil.getPdfPathFromSD once they are granted. initView wires the adapter's callbacks, and
 * those callbacks read the excelList field at click time. The file picker started by onAdd returns
 * to onActivityResult, which copies the chosen PDF into a local folder and rescans the list.
 */
package com.solnevo.printedit.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.utils.MyUtil;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.base.utils.SDCardUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.printedit.adapter.ExcelAdapter;
import com.solnevo.printedit.base.PrintEditConstants;
import com.solnevo.printedit.databinding.ActivityPdfListBinding;
import com.solnevo.printedit.util.PdfUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfListActivity extends BaseBindingActivity<ActivityPdfListBinding, NoneModel> {

    /**
     * Holds the file paths last handed to the adapter; updateList replaces it, so click positions
     * always index the newest scan.
     */
    private List<String> excelList;
    private ExcelAdapter mAdapter;

    @Override
    protected ActivityPdfListBinding bindingInflate() {
        return ActivityPdfListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected NoneModel bindingModel() {
        return null;
    }

    @Override
    protected void initView() {
        binding.rvExcel.setLayoutManager(new LinearLayoutManager(this));
        binding.rvExcel.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps within 500 ms of the previous one are dropped, so a double tap opens
                // PrintPdfActivity only once.
                if (MyUtil.isDoubleClick(500)) {
                    return;
                }
                intent = new Intent();
                intent.setClass(PdfListActivity.this, PrintPdfActivity.class);
                intent.putExtra("pdfFile", excelList.get(position));
                startActivity(intent);
            }
        });

        mAdapter.setOnClickDelItemListener(new ExcelAdapter.onClickDelItemListener() {
            @Override
            public void onClick(int position) {
                // Deletes the file on disk and then rescans the folder instead of removing one
                // list entry, so the list matches what is actually stored.
                File file = new File(excelList.get(position));
                SDCardUtil.deleteFile(file);
                updateList();
            }
        });
    }

    @Override
    protected void initData() {

        // Lets the layout's bindings reach this activity, which is how the public onAdd can be
        // reached from the layout.
        binding.setActivity(this);

        excelList = new ArrayList<>();
        mAdapter = new ExcelAdapter(PdfListActivity.this, excelList);
        mAdapter.setType(1);

        PermissionUtil.getInstance().with(context).requestAppFilePermissions(new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                updateList();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.authorization_fails));
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {
                ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.enable_system_permissions));
            }
        });
    }

    /**
     * Assigns the new list to the field before giving it to the adapter, so both click listeners
     * resolve positions against the same list.
     */
    private void updateList() {
        excelList = PdfUtil.getPdfPathFromSD(this);
        mAdapter.setData(excelList);
    }

    /**
     * Checks the permission again before each import, because access may have been revoked since
     * initData.
     */
    public void onAdd() {
        PermissionUtil.getInstance().with(context).requestAppFilePermissions(new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"application/pdf"});
                // The chooser's result arrives in onActivityResult under REQUEST_SELECT_PDF.
                startActivityForResult(Intent.createChooser(intent, getString(com.solnevo.printedit.R.string.select_excel_import)), PrintEditConstants.REQUEST_SELECT_PDF);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.authorization_fails));
            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermissions) {
                ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.enable_system_permissions));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PrintEditConstants.REQUEST_SELECT_PDF) {
            if (resultCode == RESULT_OK) {
                Uri uri = (data == null) ? null : data.getData();
                if (uri != null) {
                    // Try-with-resources accepts a null cursor and closes a real one even on the
                    // early returns below.
                    try (Cursor cursor =getContentResolver().query(uri,
                            new String[]{OpenableColumns.DISPLAY_NAME},
                            null, null, null)) {

                        // With no cursor the index stays -1, so the next condition stops before
                        // calling moveToFirst on null.
                        int nameIndex = cursor != null ? cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) : -1;
                        if (nameIndex >= 0 && cursor.moveToFirst()) {
                            String displayName = cursor.getString(nameIndex);
                            // Ensures the target folder exists and returns its path, or null,
                            // which the next check treats as a failure.
                            String path = SDCardUtil.isExistDir("/pqprint/pfd/", context);
                            if (displayName == null || displayName.trim().isEmpty() || path == null) {
                                ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.excel_did_not_read_the_data));
                                return;
                            }
                            // 文件副本地址：文件绝对路径后边副本文件名, 而不是随机文件名
                            if (SDCardUtil.copyUriToFile(context, uri, new File(path, new File(displayName).getName()))) {
                                ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.pdf_copied_locally));
                                updateList();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached for a missing URI, a missing name column, an empty cursor, a failed copy
                // or any exception.
                ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.excel_did_not_read_the_data));
            }
        }
    }

}
