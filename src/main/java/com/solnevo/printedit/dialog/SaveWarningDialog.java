/*
 * Save dialog with a name field and a folder choice. `initData` requests the user's folder tree
 * from the server. On success it builds a `MoveToBottomDialog` listing a default folder with id 0
 * followed by the server folders, and picking one updates the model's folder id and name. Confirm
 * hands the text, folder id, folder name and `type` to the listener without dismissing the dialog.
 * Cancel notifies its listener and then dismisses.
 */
package com.solnevo.printedit.dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.solnevo.base.R;
import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.base.data.MenuData;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.FolderData;
import com.solnevo.printedit.databinding.DialogSaveWarningBinding;
import com.solnevo.printedit.model.SaveWarningModel;
import com.solnevo.printedit.ui.MoveToBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class SaveWarningDialog extends BaseBindingDialog<DialogSaveWarningBinding> {
    /**
     * Shared with `SaveWarningModel`, which receives this dialog, and with the layout binding.
     */
    SaveWarningModel model;
    private OnConfirmOnclickListener onConfirmOnclickListener;
    private OnCancelOnclickListener onCancelOnclickListener;
    /**
     * Stays null until the folder request first succeeds, so a caller must check it before showing
     * it.
     */
    public MoveToBottomDialog bottomFolderDialog;
    private List<MenuData> folderMenuDataList = new ArrayList<>();
    public AppCompatActivity activity;
    /**
     * Set by `setData` and only passed back to the confirm listener.
     */
    int type;

    public SaveWarningDialog(AppCompatActivity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    @Override
    protected DialogSaveWarningBinding bindingInflate() {
        return DialogSaveWarningBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        if (model == null) model = new SaveWarningModel(this);
        binding.setModel(model);
        // A new folder request is sent each time `initData` runs.
        getUserFolderTree();
    }

    @Override
    protected void initView() {
        binding.etText.setFocusable(true);
        binding.etText.setFocusableInTouchMode(true);
        binding.etText.requestFocus();
    }

    public void setData(String text, int id, String name, boolean isLocal, int type) {
        // `setData` may run before `initData`. The model is created here so these values survive,
        // and `initData` then reuses it.
        if (model == null) model = new SaveWarningModel(this);
        this.type = type;
        model.folderId = id;
        // Id 0 means the default folder, and the given name is ignored. For example, `setData("a",
        // 0, "x", false, 1)` shows the `default_folder` string, not "x".
        String folderName = id == 0 ? getContext().getString(com.solnevo.printedit.R.string.default_folder) : name;
        model.setFolderName(folderName);
        model.setText(text);
        model.isLocal.set(isLocal);
    }

    public void setOnConfirmOnclickListener(OnConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelOnclickListener(OnCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    /**
     * The dialog stays open, with the field focused and all text selected, so the caller decides
     * whether to dismiss.
     */
    public void onConfirm() {
        binding.etText.setFocusable(true);
        binding.etText.setFocusableInTouchMode(true);
        binding.etText.requestFocus();
        binding.etText.selectAll();
        if (onConfirmOnclickListener != null)
            onConfirmOnclickListener.onClick(model.text.get(), model.folderId, model.folderName.get(), type);
    }

    public void onCancel() {
        if (onCancelOnclickListener != null) {
            onCancelOnclickListener.onClick();
        }
        this.dismiss();
    }

    public void getUserFolderTree() {
        PrintNetWorkApi.PrintNetWork.getUserFolderTree("" + PrintApplication.getPrintUserId())
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<FolderData>>() {
                    @Override
                    public void onSuccess(List<FolderData> list) {
                        // The list is cleared first so that a repeated load does not duplicate
                        // entries.
                        folderMenuDataList.clear();
                        // The default entry uses id 0, matching the id 0 case in `setData`, and
                        // carries a text resource instead of a string.
                        folderMenuDataList.add(MenuData.createWithTextId(0, com.solnevo.printedit.R.string.mydefault));
                        if (list != null) {
                            for (FolderData data : list) {
                                folderMenuDataList.add(MenuData.create(data.getFolderId(), data.getFolderName()));
                            }
                        }
                        // Each successful response replaces any earlier bottom dialog.
                        bottomFolderDialog = new MoveToBottomDialog();
                        bottomFolderDialog.setTitleId(com.solnevo.printedit.R.string.select_the_folder);
                        bottomFolderDialog.setFolders(folderMenuDataList);
                        // `model.folderId` is read when the response arrives, so the highlighted
                        // entry reflects `setData` or any earlier pick.
                        bottomFolderDialog.setInitiallySelectedId(model.folderId);
                        bottomFolderDialog.setOnConfirmListener(new MoveToBottomDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(MenuData data) {
                                if (data != null) {
                                    // Only entries built from a text resource, here the default
                                    // one, have a non-null `getTextId`. It is resolved through the
                                    // context; server folders use their plain text.
                                    String folderName = data.getTextId() != null ? SaveWarningDialog.this.getContext().getString(data.getTextId()) : data.getText();
                                    model.setFolderName(folderName);
                                    model.folderId = data.getId();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // On failure `bottomFolderDialog` keeps its previous value, which is null
                        // if no load has succeeded.
                        e.printStackTrace();
                    }
                }));
    }

    /**
     * 确定监听
     */
    public interface OnConfirmOnclickListener {
        void onClick(String text, int folderId, String name, int type);
    }

    /**
     * 取消监听
     */
    public interface OnCancelOnclickListener {
        void onClick();
    }
}
