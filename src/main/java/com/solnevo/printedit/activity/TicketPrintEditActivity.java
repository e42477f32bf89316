/*
 * Edits one print template, held in `style`, on the `PrintRelativeLayout` canvas `rlPrint`. A
 * template arrives through the launching intent, the template pickers, a pasted share code or a
 * returned result. Each arrival goes through `setBack`, which loads the background and Excel data
 * on an IO thread, and then through `setStyle`, which rebuilds the element views. Menus, dialogs
 * and child activities add elements. Their results come back through `onActivityResult` and are
 * routed by request code. `submitLocal` saves a template through `TemplateRepository` and `submit`
 * saves it through `PrintEditApiHelper`, while `onPrint` hands it to a print screen. The fields
 * `style`, `bgPhoto`, `framePhoto` and `oldimages` are shared between the load, save and print
 * paths. `initView` dereferences `rlPrint`, which is only assigned in `initData`, so `initData`
 * must run first.
 */
package com.solnevo.printedit.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.base.BR;
import com.solnevo.base.activity.BarcodeScanningActivity;
import com.solnevo.base.adapter.BaseFragmentAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.base.dialog.EditTextDialog;
import com.solnevo.base.dialog.LoadingDialog;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.base.utils.DownloadTask;
import com.solnevo.base.utils.DownloadUtil;
import com.solnevo.base.utils.GsonUtils;
import com.alsafen.print.utils.ImageUtil;
import com.solnevo.common.utils.LogUtils;
import com.solnevo.base.utils.MVUtils;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.base.utils.SDCardUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.base.PrintPreferences;
import com.solnevo.print.bean.FieldBean;
import com.solnevo.print.bean.FontBean;
import com.solnevo.print.bean.FontTypeBean;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.print.manaer.PrintDeviceManager;
import com.solnevo.print.view.BottomMenu1Dialog;
import com.solnevo.print.view.BottomMenuDialog;
import com.solnevo.print.view.EditDialog;
import com.solnevo.print.view.EditTextBottomDialogCompose;
import com.solnevo.print.view.PrintRelativeLayout;
import com.solnevo.print.view.TopMenuPopWindow;
import com.solnevo.printedit.R;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.base.PrintEditConstants;
import com.solnevo.printedit.bean.OcrData;
import com.solnevo.printedit.bean.PrintEditBean;
import com.solnevo.printedit.databinding.ActivityTicketPrinteditBinding;
import com.solnevo.printedit.db.TemplateRepository;
import com.solnevo.printedit.dialog.SaveWarningDialog;
import com.solnevo.printedit.fragment.PrintEditFragment;
import com.solnevo.printedit.model.TicketPrintEditModel;
import com.solnevo.printedit.util.ExcelUtil;
import com.solnevo.printedit.util.OcrJavaBridge;
import com.solnevo.printedit.util.OcrLocation;
import com.solnevo.printedit.util.OcrWordResult;
import com.solnevo.printedit.util.PrintAppUtil;
import com.solnevo.printedit.util.PrintEditApiHelper;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.ViewParmasBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 票据打印编辑
 */
public class TicketPrintEditActivity extends BaseBindingActivity<ActivityTicketPrinteditBinding, TicketPrintEditModel> {

    /**
     * Pause in milliseconds after a font download passes validation, before `downloadFontByIndex`
     * moves to the next font, so the dialog can show the finished state.
     */
    private static final int DELAY_AFTER_COMPLETE_MS = 300;

    /**
     * Shorter pause used when a font file already exists and is skipped rather than downloaded.
     */
    private static final int DELAY_AFTER_SKIP_MS = 100;

    /**
     * The editing canvas; assigned from the binding in `initData`, and read by nearly every method
     * here for its scale, its `bgLayout` offset and its element views.
     */
    public PrintRelativeLayout rlPrint;

    private BottomMenuDialog bottomStyleDialog;

    private BottomMenuDialog bottomSaveDialog;

    private BottomMenuDialog bottomOcrDialog;

    private BottomMenuDialog bottomImageDialog;

    private EditTextDialog editImageDialog;

    private BottomMenu1Dialog bottomScanningDialog;

    private BottomMenu1Dialog bottomScanning1Dialog;

    private BottomMenu1Dialog bottomExcelColDialog;

    private SaveWarningDialog saveWarningDialog;

    private TopMenuPopWindow topMore;

    private TextDialog toLoginDialog;

    /**
     * Output file of the last camera launch; kept until the camera result (`REQUEST_CAMERA_B` or
     * 224) arrives and is then handed to the cropper.
     */
    private File tempPhotoFile;

    /**
     * Target file of the last crop; read back when request 225 or `REQUEST_CROP_B` returns, and
     * deleted after OCR finishes either way.
     */
    private File cropPhotoFile;

    /**
     * The template being edited; it is replaced wholesale by picker results, share codes, field
     * results and the server response after `submit`, and each replacement is followed by
     * `setBack` to rebuild the canvas.
     */
    private SavePrintStyleBean style;

    /**
     * Background bitmap loaded by `setBack` on an IO thread; it is null when the template has no
     * background or loading failed, and `submit` and `onPrint` write it back to disk.
     */
    private Bitmap bgPhoto;

    /**
     * Frame bitmap loaded by `setStyle`, or chosen through request 105; `onPrint` saves it to a
     * transient file.
     */
    private Bitmap framePhoto;

    /**
     * Shared intent reused for several launches and results; `onPrint` and the activityType 1
     * branch after `submit` fill it before `setResult`.
     */
    private Intent intent;

    /**
     * One-shot flag: set to 1 after the attribute screen (230) returns, so the next `setStyle`
     * marks the canvas as edited and resets it to 0.
     */
    public int isEdit;

    private ArrayList<String> imagePaths;

    /**
     * Image paths (`YUNIMAGETYPE` and `IMAGETYPE` contents) of the template as loaded. On an
     * overwrite save, the entries still in this list after matching against the saved template are
     * the images to delete. `setStyle` recreates the list.
     */
    private List<String> oldimages;

    private Gson gson;

    public PrintDeviceManager printDeviceManager;

    private LoadingDialog loadingDialog;

    /**
     * Set by `cancelFontDownload`; each step of `downloadFontByIndex` checks it first, so delayed
     * callbacks already posted stop the chain.
     */
    private boolean fontDownloadCancelled = false;

    /**
     * One-shot flag read by the next `setBack`; when true, that run keeps the field data just
     * bound instead of clearing it, and `setBack` resets it afterwards.
     */
    private boolean keepFieldData = false;

    @Override
    protected TicketPrintEditModel bindingModel() {
        // Creates the data-binding model with this activity, so the model can reach `activity` for
        // navigation results.
        return new TicketPrintEditModel(this);
    }



    @Override
    protected ActivityTicketPrinteditBinding bindingInflate() {
        return ActivityTicketPrinteditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        // Shows the current canvas zoom in the toolbar, formatted to one decimal place by
        // `MyUtil.getDecimal`.
        rlPrint.setOnEditScaleLayoutListener(new PrintRelativeLayout.OnEditScaleLayoutListener() {
            @Override
            public void onEdit(float scale) {
                binding.tvScaleLayout.setText("" + MyUtil.getDecimal(scale, 1));
            }
        });

        // This version's edit dialog has one field button, the data column one below; product
        // fields come in as the data list.
        rlPrint.setOnDataColNameListener(new EditTextBottomDialogCompose.OnDataColNameListener() {
            @Override
            public void onClick(String data) {
                // Opens the field picker with the data-column request code; the chosen names
                // return through `onActivityResult` into `setEditTextDataColNmaes`.
                startFieldTagActivity(data, PrintEditConstants.REQUEST_DATA_COL_TAG);
            }
        });

        // The progress dialog covers loading, OCR and submission, and several callbacks dismiss it
        // themselves, so a touch outside must not close it.
        progressDialog.setCanceledOnTouchOutside(false);
        // Rebuilds the canvas from whatever template `initData` prepared.
        if (style != null) {
            setBack();
        }
        // Loads the cached font list before building the toolbar pages, so text views created
        // later can use those fonts.
        getFont();
        initPrintEdit();
    }

    @Override
    protected void initData() {
        binding.setVariable(BR.model, model);
        // Reuses the printer manager if one is already set; otherwise gets the shared instance
        // with the application context, which outlives this activity.
        if (printDeviceManager == null) {
            printDeviceManager = PrintDeviceManager.getInstance(PrintApplication.getPrintApplication());
        }
        gson = new Gson();
        rlPrint = binding.rlPrint;
        imagePaths = new ArrayList<>();
        PrintPreferences.initPreferences(this);
        intent = getIntent();
        // A template from the launcher belongs to some user; when that user is not the current
        // one, its category is cleared so a later save does not file it under someone else's
        // category.
        style = (SavePrintStyleBean) intent.getSerializableExtra("ticketStyle");
        if (style != null) {
            if (style.getUserId() != PrintApplication.getPrintUserId()) {
                style.setTemplateCateId(0);
                style.setTemplateCateName("");
            }
        }
        // Without an incoming template, an empty unnamed one is used.
        if (style == null) {
            style = new SavePrintStyleBean();
            style.setTemplateName("");
        }
        // A width of 0 means no size was set; this path defaults to 50 by 30, while the "add
        // label" menu and the attribute result use 40 by 30.
        if (style.getWidth() == 0) {
            style.setHeight(30);
            style.setWidth(50);
        }
        ArrayList<ArrayList<String>> fieldJson = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("fieldList");
        ArrayList<FieldBean> fieldIdJson = (ArrayList<FieldBean>) intent.getSerializableExtra("fieldIdList");
        // Field rows and field ids from the caller. With rows, both are bound and the rows are
        // stored in the template. With only ids, an empty row list is bound so the ids are still
        // offered as column names.
        if (fieldJson != null && fieldJson.size() > 0) {
            rlPrint.setDataList(fieldJson, fieldIdJson);
            style.setDataJson(fieldJson);
        } else if (fieldIdJson != null) {
            rlPrint.setDataList(new ArrayList<ArrayList<String>>(), fieldIdJson);
        }

        ArrayList<ArrayList<String>> datas = (ArrayList<ArrayList<String>>) intent.getSerializableExtra("dataList");
        ArrayList<FieldBean> dataIds = (ArrayList<FieldBean>) intent.getSerializableExtra("dataIdList");
        if (datas != null && datas.size() > 0) {
            rlPrint.setDataList(datas, dataIds);
            // The page count excludes two rows, e.g. 12 rows give dataSize 10. `setPage` uses this
            // value as the highest page index it allows.
            model.dataSize.set(datas.size() - 2);
            style.setDataJson(datas);
        } else if (dataIds != null) {
            rlPrint.setDataList(new ArrayList<ArrayList<String>>(), dataIds);
        }

        // Shown when a cloud save is attempted while logged out. The login screen is opened for
        // request 231, whose result rebuilds the scan menu.
        toLoginDialog = new TextDialog(this, "", this.getString(R.string.you_are_not_logged), this.getString(R.string.log_in), this.getString(R.string.cancel));
        toLoginDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                ARouter.getInstance().build("/app/LoginActivity").navigation(model.activity, 231);
            }
        });

        saveWarningDialog = new SaveWarningDialog(this);
        saveWarningDialog.setOnConfirmOnclickListener(new SaveWarningDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick(String text, int menuTag, String menuFeg, int isFegShar) {
                // Share mode (2) always saves to the cloud as a new template. Otherwise setting 4
                // chooses a local save, with the dialog's flag as the local save type, or a cloud
                // save with that flag as the overwrite mode.
                if (isFegShar == 2){
                    submit(text, menuTag, menuFeg, 0, 2);
                }else{
                    if (PrintApplication.getSettingValue(4)) {
                        submitLocal(text, isFegShar);
                    } else {
                        submit(text, menuTag, menuFeg, isFegShar, 0);
                    }
                }
            }
        });

        // Template source menu: 0 cloud, 1 local, 2 official. Every choice starts its picker with
        // request 127, whose result replaces `style` and reloads.
        List<MenuBean> data = new ArrayList<>();
        data.add(new MenuBean(0, this.getString(R.string.cloud_template), 0));
        data.add(new MenuBean(1, this.getString(R.string.local_template), 0));
        data.add(new MenuBean(2, this.getString(R.string.official), 0));
        bottomStyleDialog = new BottomMenuDialog(this, data);
        bottomStyleDialog.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int m) {
                Intent intent = new Intent();
                if (m == 2) {
                    intent.setClass(context, MainTemplateActivity.class);
                }  else if (m == 0) {
                    intent.setClass(context, CloudTemplateActivity.class);
                } else if (m == 1) {
                    intent.setClass(context, LocalTemplateActivity.class);
                }
                context.startActivityForResult(intent, 127);
            }
        });
        List<MenuBean> data2 = new ArrayList<>();
        data2.add(new MenuBean(0, this.getString(R.string.save), 0));
        data2.add(new MenuBean(1, this.getString(R.string.save_as), 0));
        bottomSaveDialog = new BottomMenuDialog(this, data2);
        bottomSaveDialog.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int m) {
                // Plain save overwrites the current template where it came from: cloud templates
                // (`isLocal` 0) through `submit` with mode 1, local ones through `submitLocal`
                // with type 1. Save-as opens the name dialog with "-1" appended to the current
                // name.
                if (m == 0) {
                    if (style.isLocal() == 0) {
                        submit(model.templateName.get(), style.getFolderId(), style.getFolderName(), 1, 0);
                    } else if (style.isLocal() == 1) {
                        submitLocal(model.templateName.get(), 1);
                    }
                } else {
                    saveWarningDialog.show();
                    saveWarningDialog.setData(model.templateName.get() + "-1", style.getFolderId(), style.getFolderName(), PrintApplication.getSettingValue(4), 0);
                }
            }
        });

        // Picture sources for text recognition; both end in the crop request `REQUEST_CROP_B`,
        // whose result runs OCR.
        List<MenuBean> data3 = new ArrayList<>();
        data3.add(new MenuBean(0, getString(R.string.local_photo), 0));
        data3.add(new MenuBean(1, getString(R.string.camera_shooting), 0));
        bottomOcrDialog = new BottomMenuDialog(this, data3);
        bottomOcrDialog.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int m) {
                switch (m) {
                    case 0:
                        ImageUtil.getPicFromAlbm(context, PrintEditConstants.REQUEST_ALBUM_B);
                        break;
                    case 1:
                        tempPhotoFile = ImageUtil.getPicFromCamera(context, PrintEditConstants.REQUEST_CAMERA_B);
                        break;
                }
            }
        });

        // Picture sources for a plain image element: album (223) and camera (224) both go through
        // the cropper to 225, and manual input opens the URL dialog.
        List<MenuBean> data4 = new ArrayList<>();
        data4.add(new MenuBean(0, getString(R.string.local_photo), 0));
        data4.add(new MenuBean(1, getString(R.string.camera_shooting), 0));
        data4.add(new MenuBean(2, getString(R.string.manual_input), 0));
        bottomImageDialog = new BottomMenuDialog(this, data4);
        bottomImageDialog.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int m) {
                switch (m) {
                    case 0:
                        ImageUtil.getPicFromAlbm(context, 223);
                        break;
                    case 1:
                        tempPhotoFile = ImageUtil.getPicFromCamera(context, 224);
                        break;
                    case 2:
                        editImageDialog.show();
                        break;
                    case 3:
                        startFieldTagActivity("", PrintEditConstants.REQUEST_FIELD_IMAGE_TAG);
                        break;
                }
            }
        });

        editImageDialog = new EditTextDialog(this, getString(R.string.picurl), "", getString(R.string.enter_data_pic_url), getString(com.solnevo.print.R.string.confirm), getString(com.solnevo.print.R.string.concel));
        editImageDialog.setOnConfirmOnclickListener(new EditTextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick(String text) {
                // Builds a cloud-image element from the typed URL: 15 divided by the canvas scale
                // on each side, placed 1/scale in from the `bgLayout` origin (the y offset
                // truncated to int). `getPhoto` with position -1 creates the view once the bitmap
                // has been fetched.
                ViewParmasBean mParams = new ViewParmasBean.Builder()
                        .viewType(PrintConstants.YUNIMAGETYPE)
                        .viewTag(rlPrint.getTag())
                        .contentText(text)
                        .width(15 / rlPrint.scale)
                        .height(15 / rlPrint.scale)
                        .x(rlPrint.bgLayout.getX() + 1 / rlPrint.scale)
                        .y(rlPrint.bgLayout.getY() + (int) (1 / rlPrint.scale))
                        .colorType(1)
                        .colorSize(100)
                        .build();
                getPhoto(mParams, -1);
                editImageDialog.dismiss();
            }
        });

        ArrayList<MenuBean> menu = new ArrayList<>();
        // Starts empty; `onLayoutRight` fills it with the right items each time it is opened.
        topMore = new TopMenuPopWindow(context, menu);
        topMore.setOnCheckListener(new TopMenuPopWindow.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                // Position 0 starts a fresh 40 by 30 label and reloads. Position 1 opens the
                // template source menu. Position 2 renames. Position 3 is save-as through
                // `onSave(0)`.
                if (position == 0) {
                    style = new SavePrintStyleBean();
                    style.setWidth(40);
                    style.setHeight(30);
                    setBack();
                } else if (position == 1) {
                    // 增加判断文件是否保存过 若是未保存过 提示保存
                    if (rlPrint.isEdit() && MVUtils.getInt("save_remind", 0) == 0) {
                        TextDialog textDialog = new TextDialog(TicketPrintEditActivity.this, getString(R.string.tips), getString(R.string.template_has_not_been_saved), getString(R.string.confirm), getString(R.string.cancel));
                        textDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                            @Override
                            public void onClick() {
                                bottomStyleDialog.show();
                            }
                        });
                        textDialog.show();
                    } else {
                        bottomStyleDialog.show();
                    }

                } else if (position == 2) {
                    EditDialog reNmaeDialog = new EditDialog(context, getString(R.string.rename), model.templateName.get(), getString(R.string.add_label_hint), getString(R.string.confirm), getString(R.string.cancel));
                    reNmaeDialog.setOnConfirmOnclickListener(new EditDialog.onConfirmOnclickListener() {
                        @Override
                        public void onClick(String text) {
                            model.templateName.set(text);
                            reNmaeDialog.dismiss();
                        }
                    });
                    reNmaeDialog.show();
                } else if (position == 3) {
                    onSave(0);
                }
            }
        });

        // Menu shown after speech recognition (request 129); the recognised text becomes the
        // content of a new text, barcode or QR element.
        List<MenuBean> data5 = new ArrayList<>();
        data5.add(new MenuBean(0, getString(R.string.insert_text), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_text));
        data5.add(new MenuBean(1, getString(R.string.insert_barcode), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_barcode));
        data5.add(new MenuBean(2, getString(R.string.insert_qrcode), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_qrcode));

        bottomScanningDialog = new BottomMenu1Dialog(this, data5);
        bottomScanningDialog.setOnClickItemListener(new BottomMenu1Dialog.onClickItemListener() {
            @Override
            public void onClick(int m, String data) {
                ViewParmasBean mParams = new ViewParmasBean();
                switch (m) {
                    case 0:
                        mParams = new ViewParmasBean.Builder()
                                .viewType(PrintConstants.TEXTTYPE)
                                .viewTag(rlPrint.getTag())
                                .contentText(data)
                                .width(15)
                                .height(-2)
                                .x(1)
                                .y(1)
                                .fontSize(2)
                                .build();
                        break;

                    case 1:
                        mParams = new ViewParmasBean.Builder()
                                .viewType(PrintConstants.QETYPE1)
                                .viewTag(rlPrint.getTag())
                                .contentText(data)
                                .width(10)
                                .height(5)
                                .x(1)
                                .y(1)
                                .stepVolume(1)
                                .textLocation(2)
                                .build();
                        break;
                    case 2:
                        mParams = new ViewParmasBean.Builder()
                                .viewType(PrintConstants.QETYPE2)
                                .viewTag(rlPrint.getTag())
                                .contentText(data)
                                .width(10)
                                .height(10)
                                .x(1)
                                .y(1)
                                .level(1)
                                .build();
                        break;
                }
                // Builder values are converted to canvas coordinates through the same constructor
                // `setStyle` uses for loaded templates, which takes the `bgLayout` origin, the
                // scale and `dip2px`. If no case matches, the empty bean is converted instead.
                mParams = new ViewParmasBean(mParams, false, rlPrint.bgLayout.getX(), rlPrint.bgLayout.getY(), rlPrint.scale, rlPrint.dip2px);
                rlPrint.newView(mParams);
            }
        });

        bottomExcelColDialog = new BottomMenu1Dialog(this, new ArrayList<MenuBean>());
        bottomExcelColDialog.setOnClickItemListener(new BottomMenu1Dialog.onClickItemListener() {
            @Override
            public void onClick(int m, String data) {
                // `m` is the Excel column index and row 0 is the header, so a match in row i is
                // page i-1. E.g. a match in row 3 shows page 2, and a match in the header row
                // gives -1, which `setPage` clamps to 0.
                for (int i = 0; i < rlPrint.getDataList().size(); i++) {
                    if (rlPrint.getDataList().get(i).get(m).contains(data)) {
                        setPage(i - 1);
                        return;
                    }
                }
                ToastUtils.shortToast(getString(R.string.no_content_found));
            }
        });

        // Menu shown after a barcode scan (`REQUEST_SCAN`); its items come from
        // `setScanningDialog`, and each item's id decides the action below.
        bottomScanning1Dialog = new BottomMenu1Dialog(this, new ArrayList<MenuBean>());
        setScanningDialog();
        bottomScanning1Dialog.setOnClickItemListener(new BottomMenu1Dialog.onClickItemListener() {
            @Override
            public void onClick(int m, String data) {
                ViewParmasBean mParams = new ViewParmasBean();
                switch (m) {
                    case 0:
                        mParams = new ViewParmasBean.Builder()
                                .viewType(PrintConstants.TEXTTYPE)
                                .viewTag(rlPrint.getTag())
                                .contentText(data)
                                .width(15)
                                .height(-2)
                                .x(1)
                                .y(1)
                                .fontSize(2)
                                .build();
                        mParams = new ViewParmasBean(mParams, false, rlPrint.bgLayout.getX(), rlPrint.bgLayout.getY(), rlPrint.scale, rlPrint.dip2px);
                        rlPrint.newView(mParams);
                        break;

                    case 1:
                        mParams = new ViewParmasBean.Builder()
                                .viewType(PrintConstants.QETYPE1)
                                .viewTag(rlPrint.getTag())
                                .contentText(data)
                                .width(10)
                                .height(5)
                                .x(1)
                                .y(1)
                                .stepVolume(1)
                                .textLocation(2)
                                .build();
                        mParams = new ViewParmasBean(mParams, false, rlPrint.bgLayout.getX(), rlPrint.bgLayout.getY(), rlPrint.scale, rlPrint.dip2px);
                        rlPrint.newView(mParams);
                        break;
                    case 2:
                        mParams = new ViewParmasBean.Builder()
                                .viewType(PrintConstants.QETYPE2)
                                .viewTag(rlPrint.getTag())
                                .contentText(data)
                                .width(10)
                                .height(10)
                                .x(1)
                                .y(1)
                                .level(1)
                                .build();
                        mParams = new ViewParmasBean(mParams, false, rlPrint.bgLayout.getX(), rlPrint.bgLayout.getY(), rlPrint.scale, rlPrint.dip2px);
                        rlPrint.newView(mParams);
                        break;
                    case 3:
                        // Product code lookup starts with request 216, which `onActivityResult`
                        // handles together with 215 as returned field data.
                        intent = new Intent();
                        intent.setClass(TicketPrintEditActivity.this, ProductCodeActivity.class);
                        intent.putExtra("code", data);
                        startActivityForResult(intent, 216);
                        break;
                    case 4:
                        // Goods code recognition needs a login. This dialog opens the login screen
                        // without a request code, so no result rebuilds the menu.
                        if (PrintApplication.getPrintUserId() == 0) {
                            TextDialog toLoginDialog = new TextDialog(TicketPrintEditActivity.this, "", getString(R.string.you_are_not_logged), getString(R.string.log_in), getString(R.string.cancel));
                            toLoginDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                                @Override
                                public void onClick() {
                                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                                }
                            });
                            toLoginDialog.show();
                        } else {
                            ARouter.getInstance().build("/app/ProductAddActivity").withSerializable("code", data).withSerializable("activityType", 2).navigation(context, PrintEditConstants.REQUEST_PRODUCT);
                        }
                        break;
                    case 5:
                        bottomExcelColDialog.setText(data);
                        bottomExcelColDialog.show();
                        break;
                }
            }
        });
        // Scanning from inside the QR edit dialog returns on `REQUEST_SCAN_A`, which writes the
        // code into that dialog's text.
        rlPrint.setOnClickEditQRListener(new EditTextBottomDialogCompose.OnClickEditQRListener() {
            @Override
            public void onClick() {
                BarcodeScanningActivity.startBarcodeScanningActivity(context, PrintEditConstants.REQUEST_SCAN_A);
            }
        });
        // Checks the clipboard for a share code once setup is done; `onResume` checks again.
        getCopy();
    }

    public void getFont() {
        // The font catalogue is cached as JSON under "save_font_list". Nothing happens when it is
        // missing or empty, or when the activity is finishing.
        String font_list = MVUtils.getString("save_font_list", "");
        if (!TextUtils.isEmpty(font_list)) {
            Type type = new TypeToken<List<FontTypeBean>>() {
            }.getType();
            List<FontTypeBean> fontList = GsonUtils.gson.fromJson(font_list, type);
            if (fontList != null) {
                if (context != null && !context.isFinishing())
                    rlPrint.setFontList(fontList);
            }
        }
    }

    private void setScanningDialog() {
        List<MenuBean> data5 = new ArrayList<>();
        // App codes 7 and 9 get neither product item. Goods code recognition also needs a non-1
        // activityType and setting 2. Excel content search appears only for app code 8.
        if (PrintApplication.getAppCode() != 7 && PrintApplication.getAppCode() != 9) {
            data5.add(new MenuBean(3, getString(R.string.product_code), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_barcode));
            if (model.activityType != 1) {
                if (PrintApplication.getSettingValue(2)) {
                    data5.add(new MenuBean(4, getString(R.string.identify_goods_code), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_barcode));
                }
            }
        }
        data5.add(new MenuBean(0, getString(R.string.insert_text), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_text));
        data5.add(new MenuBean(1, getString(R.string.insert_barcode), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_barcode));
        data5.add(new MenuBean(2, getString(R.string.insert_qrcode), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_qrcode));
        if (PrintApplication.getAppCode() == 8) {
            data5.add(new MenuBean(5, getString(R.string.excel_context_search), R.color.text7, com.solnevo.print.R.mipmap.icon_dialog_barcode));
        }
        bottomScanning1Dialog.setData(data5);
    }

       public void downFont(){
        // Only system templates (`getSys` non-zero) download fonts, and only when a font catalogue
        // has been loaded into the canvas.
        if (style == null || style.getSys() == 0) {
            return;
        }
        
        List<FontTypeBean> allFieldFonts = rlPrint.getFontList();
        if (allFieldFonts == null || allFieldFonts.isEmpty()) {
            return;
        }
        
        List<FontBean> needDownloadFonts = new ArrayList<>();
        List<String> checkedFontFiles = new ArrayList<>();
        
        // Collects each distinct custom font file used by the template's elements. A file that
        // fails `SDCardUtil.isFontFileValid` and is found in the catalogue is queued; files
        // missing from the catalogue are skipped silently.
        for (Object object : style.getTemplateContent()) {
            if (object instanceof ViewParmasBean) {
                ViewParmasBean mParams = (ViewParmasBean) object;
                // 自定义字体
                String customFontFile = mParams.getFontFileName();
                if (!TextUtils.isEmpty(customFontFile) && !checkedFontFiles.contains(customFontFile)) {
                    checkedFontFiles.add(customFontFile);
                    
                    // 检查字体文件是否存在且有效
                    if (!SDCardUtil.isFontFileValid("/pqprint/font/" + customFontFile, context)) {
                        FontBean fontBean = findFontByFileName(customFontFile);
                        if (fontBean != null) {
                            needDownloadFonts.add(fontBean);
                        }
                    }
                }
            }
        }
        
        if (!needDownloadFonts.isEmpty()) {
            // The cancel flag is cleared before a new chain starts, because a previous cancel
            // leaves it set.
            fontDownloadCancelled = false;
            int totalFonts = needDownloadFonts.size();
            
            loadingDialog = new LoadingDialog.Builder(this)
                    .setTitle(getString(R.string.downloading_fonts))
                    .setMessage("")
                    .setShowProgress(true)
                    .setMaxProgress(100)
                    .setCancelButton(R.string.cancel, () -> {
                        cancelFontDownload();
                        return Unit.INSTANCE;
                    })
                    .show();
            
            // Downloads run one at a time. Each step starts the next from its own callback,
            // starting here at index 0.
            downloadFontByIndex(needDownloadFonts, 0, totalFonts);
        }
    }

    private FontBean findFontByFileName(String fileName) {
        // Returns the first catalogue font whose download URL ends in `fileName`, searching
        // category by category and skipping categories without a font list; null when none
        // matches. `downFont` has already checked that the list is not empty.
        List<FontTypeBean> allFonts = rlPrint.getFontList();
        
        for (FontTypeBean fontType : allFonts) {
            if (fontType.getFontMX() != null) {
                for (FontBean font : fontType.getFontMX()) {
                    String extractedFileName = MyUtil.getNameFromUrl(font.getDownUrl());
                    if (fileName.equals(extractedFileName)) {
                        return font;
                    }
                }
            }
        }
        return null;
    }
    
    private void downloadFontByIndex(List<FontBean> fontList, int currentIndex, int totalCount) {
        // Stops the chain after a cancel, including steps already posted through the Handler.
        if (fontDownloadCancelled) {
            return;
        }
        
        // 下载完成
        if (currentIndex >= totalCount) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.shortToast(getString(R.string.fonts_downloaded_successfully));
            rlPrint.refreshFont();
            return;
        }
        
        // 下载当前字体
        FontBean fontBean = fontList.get(currentIndex);
        String downloadUrl = fontBean.getDownUrl();
        // The local name is the part of the URL after the last "/", the whole URL when there is
        // none, stored under "/pqprint/font/" where `downFont` checks for it.
        final String fontFilePath = "/pqprint/font/" + (downloadUrl.contains("/") ? 
                downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1) : downloadUrl);
        
        // Each font covers an equal share of 0–100. E.g. with 4 fonts, index 1 spans 25 to 50.
        final int baseProgress = (int) (currentIndex * 100.0 / totalCount);
        final int completedProgress = (int) ((currentIndex + 1) * 100.0 / totalCount);
        
        // 检查字体是否已存在且有效
        if (SDCardUtil.isFontFileValid(fontFilePath, context)) {
            if (loadingDialog != null) {
                loadingDialog.setProgress(completedProgress, 
                    (currentIndex + 1) + "/" + totalCount, 
                    fontBean.getFontName() + " (已存在)");
            }
            
            new Handler(Looper.getMainLooper()).postDelayed(() -> 
                downloadFontByIndex(fontList, currentIndex + 1, totalCount), DELAY_AFTER_SKIP_MS);
            return;
        }
        
        if (loadingDialog != null) {
            loadingDialog.setProgress(baseProgress, 
                (currentIndex + 1) + "/" + totalCount, 
                fontBean.getFontName() + " 0%");
        }
        
        // `DownloadUtil` holds a single listener, so this one replaces the last. Callbacks are
        // filtered by URL so events from other tasks are ignored.
        DownloadUtil.get().setOnDownloadTaskListener(new DownloadUtil.OnDownloadTaskListener() {
            @Override
            public void onDownloading(int progress, DownloadTask task) {
                if (task.getUrl().equals(downloadUrl)) {
                    if (loadingDialog != null) {
                        // Scales this file's progress into its share. E.g. with 4 fonts at index 1
                        // and 60% done: 25 + 60/4 = 40.
                        int totalProgress = baseProgress + (int)((double)progress / totalCount);
                        loadingDialog.setProgress(totalProgress, 
                            (currentIndex + 1) + "/" + totalCount, 
                            fontBean.getFontName() + " " + progress + "%");
                    }
                }
            }
            
            @Override
            public void onSuccess(File file, DownloadTask task) {
                // 下载完成后再次验证文件
                if (SDCardUtil.isFontFileValid(fontFilePath, context)) {
                    DownloadUtil.get().setOnDownloadTaskListener(null);
                    
                    if (loadingDialog != null) {
                        loadingDialog.setProgress(completedProgress, 
                            (currentIndex + 1) + "/" + totalCount, 
                            fontBean.getFontName() + " (" + getString(R.string.confirm) + ")");
                    }
                    
                    new Handler(Looper.getMainLooper()).postDelayed(() -> 
                        downloadFontByIndex(fontList, currentIndex + 1, totalCount), DELAY_AFTER_COMPLETE_MS);
                } else {
                    // The listener is cleared on every outcome. An invalid file is reported and
                    // the chain moves on at once without delay, so one bad font does not stop the
                    // others.
                    DownloadUtil.get().setOnDownloadTaskListener(null);
                    ToastUtils.shortToast("下载完成，但是文件无效: " + fontBean.getFontName());
                    
                    downloadFontByIndex(fontList, currentIndex + 1, totalCount);
                }
            }
            
            @Override
            public void onFailed(Throwable throwable, DownloadTask task) {
                // A failed download is reported by name and skipped; the chain continues with the
                // next index.
                DownloadUtil.get().setOnDownloadTaskListener(null);
                ToastUtils.shortToast("下载失败: " + fontBean.getFontName());
                downloadFontByIndex(fontList, currentIndex + 1, totalCount);
            }
        });
        
        // 开始下载
        DownloadTask downloadTask = new DownloadTask(downloadUrl, 
            "/pqprint/font/", 0, fontBean, 0, "");
        DownloadUtil.get().enqueue(downloadTask, PrintApplication.getPrintApplication());
    }
    
    private void cancelFontDownload() {
        // Setting the flag first makes any posted step return at once. Removing the listener stops
        // callbacks of the current download from moving the chain on.
        fontDownloadCancelled = true;
        DownloadUtil.get().setOnDownloadTaskListener(null);
        
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        
        ToastUtils.shortToast(getString(R.string.download_canceled));
    }


    public void initPrintEdit() {
        // Button keys set here are the strings `onClickFragment` matches. App code 1 adds the
        // search, speech and picture-recognition buttons.
        List<PrintEditBean> data = new ArrayList<>();
        data.add(new PrintEditBean(getString(R.string.new_text), com.solnevo.print.R.mipmap.icon_print_new_text, "new_text"));
        data.add(new PrintEditBean(getString(R.string.new_barcode), com.solnevo.print.R.mipmap.icon_print_new_barcode, "new_barcode"));
        data.add(new PrintEditBean(getString(R.string.new_qrcode), com.solnevo.print.R.mipmap.icon_print_new_qrcode, "new_qrcode"));
        data.add(new PrintEditBean(getString(R.string.new_sheet), com.solnevo.print.R.mipmap.icon_print_new_sheet, "new_sheet"));
        data.add(new PrintEditBean(getString(R.string.new_picture), com.solnevo.print.R.mipmap.icon_print_new_picture, "new_picture"));
        data.add(new PrintEditBean(getString(R.string.scanning), com.solnevo.print.R.mipmap.icon_print_new_scanning, "scanning"));
        data.add(new PrintEditBean(getString(R.string.new_sequence), com.solnevo.print.R.mipmap.icon_print_new_sequence, "new_sequence"));
        data.add(new PrintEditBean(getString(R.string.new_time1), com.solnevo.print.R.mipmap.icon_print_new_date, "new_time"));
        data.add(new PrintEditBean(getString(R.string.new_arc_text), com.solnevo.print.R.mipmap.icon_print_new_arc_text, "new_arc_text"));
        data.add(new PrintEditBean(getString(R.string.new_shape), com.solnevo.print.R.mipmap.icon_print_new_shape, "new_shape"));
        data.add(new PrintEditBean(getString(R.string.new_line), com.solnevo.print.R.mipmap.icon_print_new_line, "new_line"));
        data.add(new PrintEditBean("LOGO", com.solnevo.print.R.mipmap.icon_print_new_logo, "new_logo"));
        if(PrintApplication.getAppCode() == 1){
            data.add(new PrintEditBean(getString(R.string.chinese_search), R.mipmap.icon_print_chinese_search, "chinese_search",1));
            data.add(new PrintEditBean(getString(R.string.new_speech_recognition), com.solnevo.print.R.mipmap.icon_print_new_speech, "new_speech_recognition"));
            data.add(new PrintEditBean(getString(R.string.new_pictures_recognition), com.solnevo.print.R.mipmap.icon_print_new_pictures, "new_pictures_recognition"));
        }
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Pages of 8 buttons, rounding up. E.g. 15 buttons give 15/8 = 1 plus 1 for the remainder
        // of 7, so two pages of 8 and 7; 12 buttons give pages of 8 and 4.
        model.setPrintEditMax((data.size() / 8) + (data.size() % 8 == 0 ? 0 : 1));
        for (int i = 0; i < model.printEditMax.get(); i++) {
            PrintEditFragment printEditFragment = new PrintEditFragment();
            List<PrintEditBean> list = new ArrayList<>();
            // Fills page i with items i*8 to i*8+7, stopping early on the last, partial page.
            for (int k = 0; k < 8; k++) {
                if (data.size() > (i * 8) + k) {
                    list.add(data.get((i * 8) + k));
                } else {
                    break;
                }
            }
            printEditFragment.setList(list);
            fragmentList.add(printEditFragment);
        }
        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewpager.setAdapter(baseFragmentAdapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the model's page indicator in step with the swiped page.
                model.setPrintEditPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void getCopy() {
        // A pasteboard setting of 0 turns clipboard share-code detection off.
        if (PrintPreferences.getPasteboardOpen() == 0){
            return;
        }
        // Reads the clipboard 500 ms later on the main thread, giving the activity time to reach
        // the foreground before the read.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (!TextUtils.isEmpty(item.getText())) {
                        String clipboardContent = item.getText().toString();
                        // Only text with exactly three "&"-separated parts is considered, and the
                        // middle part is taken as the share code.
                        String[] split = clipboardContent.split("&");
                        if (split.length == 3) {
                            String shareCode = split[1];
                            // The app's own last shared code is ignored for 3 minutes (180000 ms)
                            // after it was copied. After that the clipboard and the stored code
                            // and time are cleared, and the code is not fetched.
                            if (shareCode.equals(PrintApplication.getShareCode()) && PrintApplication.getShareCodeTime() != 0) {
                                if (System.currentTimeMillis() - PrintApplication.getShareCodeTime() > 3 * 60 * 1000) {
                                    clipboard.setPrimaryClip(ClipData.newPlainText((CharSequence) null, ""));
                                    PrintApplication.setShareCode("");
                                    PrintApplication.setShareCodeTime(0L);
                                } else {
                                    return;
                                }
                            } else {
                                // A foreign code must be 8 characters; it is fetched and the
                                // clipboard is emptied so the same code is not offered again on
                                // the next resume.
                                if (shareCode.length() == 8) {
                                    getShareCode(shareCode);
                                    clipboard.setPrimaryClip(ClipData.newPlainText((CharSequence) null, ""));
                                } else {
                                    return;
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        });

    }

    /**
     * 字段名 数据名称
     *
     * @param localChoice 已经标注的数据
     * @param val         数据字段名类型
     */
    public void startFieldTagActivity(String localChoice, int val) {
        // For 221 and 222 the picker is offered the data header row (row 0) and the field ids; for
        // any other request code both lists stay null and the launch carries no field list.
        ArrayList<String> fieldList = null;
        ArrayList<FieldBean> fieldIdList = null;

        if (222 == val) {
            if (rlPrint.getDataList() != null && rlPrint.getDataList().size() > 0) {
                fieldList = rlPrint.getDataList().get(0);
            }

            fieldIdList = rlPrint.getDataIdList();
        }
        if (221 == val) {
            if (rlPrint.getDataList() != null && rlPrint.getDataList().size() > 0) {
                fieldList = rlPrint.getDataList().get(0);
            }
            fieldIdList = rlPrint.getDataIdList();
        }

        intent = new Intent();
        intent.setClass(this, FieldTagActivity.class);
        // When neither names nor ids exist, each code gets its own default field list from
        // `PrintAppUtil`.
        if ((fieldList == null || fieldList.size() == 0) && (fieldIdList == null || fieldIdList.size() == 0)) {
            if (222 == val) {
                fieldIdList = PrintAppUtil.getDefaultFieldId(context);
            } else if (221 == val) {
                fieldIdList = PrintAppUtil.getDefaultFieldId1(context);
            }
        }
        // Names without ids are turned into beans using each name as both id and name, so the
        // picker always receives `FieldBean`s.
        if ((fieldIdList == null || fieldIdList.size() == 0) && fieldList != null && fieldList.size() > 0) {
            fieldIdList = new ArrayList<>();
            for (String name : fieldList) {
                fieldIdList.add(new FieldBean(name, name));
            }
        }
        intent.putExtra("datas", fieldIdList);
        intent.putExtra("checkDatas", localChoice);
        startActivityForResult(intent, val);
    }

    public void getShareCode(String shareCode) {
        // An empty code is rejected with a format error before any request is made.
        if (shareCode.isEmpty()) {
            ToastUtils.shortToast(getString(R.string.sharing_code_format_error));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shareCode", shareCode);
        params.put("appid", PrintApplication.getAppCode()+"");
        PrintNetWorkApi.PrintNetWork.getShareCode(params).compose(NetworkApi.applySchedulers(new BaseObserver<List<SavePrintStyleBean>>() {
            @Override
            public void onSuccess(List<SavePrintStyleBean> savepAstyleBeans) {
                // Only the first template returned is offered. Confirming replaces the edited
                // template and reloads it; a failed lookup is ignored.
                if (context != null && !context.isFinishing() && savepAstyleBeans != null && savepAstyleBeans.size() > 0) {
                    SavePrintStyleBean savepAstyleBean = savepAstyleBeans.get(0);
                    TextDialog textDialog4 = new TextDialog(TicketPrintEditActivity.this, TicketPrintEditActivity.this.getString(R.string.sharing_template), savepAstyleBean.getTemplateName(), TicketPrintEditActivity.this.getString(R.string.view_template), TicketPrintEditActivity.this.getString(R.string.cancel));
                    textDialog4.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                        @Override
                        public void onClick() {
                            style = savepAstyleBean;
                            setBack();
                            textDialog4.dismiss();
                        }
                    });
                    textDialog4.show();
                }
            }

            @Override
            public void onFailure(ResultException e) {

            }
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down so it never closes the screen directly: with unsaved edits
        // and reminders on, closing waits for confirmation.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 增加判断文件是否保存过 若是未保存过 提示保存
            if (rlPrint.isEdit() && MVUtils.getInt("save_remind", 0) == 0) {
                TextDialog textDialog = new TextDialog(this, getString(R.string.tips), getString(R.string.template_has_not_been_saved), getString(R.string.confirm), getString(R.string.cancel));
                textDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        TicketPrintEditActivity.this.finish();
                    }
                });
                textDialog.show();
            } else {
                finish();
            }
            return true;           //终止事件传播
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载模板：背景图、Excel数据，然后重建视图
     */
    public void setBack() {
        // Sets the page from the template before loading, because `setStyle` passes
        // `model.getMyPage()` to the canvas.
        model.page.set(style.getPageNumber());
        progressDialog.setMessage(getString(R.string.load_styl));
        progressDialog.show();
        // Work is split into three emissions handled on the main thread: 0 sizes the canvas, 1
        // applies the background, 2 rebuilds the views, closes the dialog and checks fonts.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // A 200 ms pause before the first step; an interrupt is ignored.
                    Thread.sleep(200);
                } catch (Exception e) {

                }

                emitter.onNext(0);
                bgPhoto = null;
                // The background path is used as a URL when it is one, as a file URL when that
                // file exists, and otherwise as a name under the template image server. Any load
                // error leaves `bgPhoto` null.
                if (!TextUtils.isEmpty(style.getBackgroundPhoto())) {
                    try {
                        String url = "";
                        if (MyUtil.isUrl(style.getBackgroundPhoto())) {
                            url = style.getBackgroundPhoto();
                        } else if (MyUtil.isFileExists(style.getBackgroundPhoto())) {
                            url = "file://" + style.getBackgroundPhoto();
                        } else {
                            url = PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + style.getBackgroundPhoto();
                        }
                        if (!TextUtils.isEmpty(url)) {
                            bgPhoto = PicassoUtil.getPicasso().load(url).get();
                        }
                    } catch (Exception e) {

                    }
                }

                emitter.onNext(1);
                // activityType 1 skips data loading, leaving any bound data alone.
                if (model.activityType != 1) {
                    ArrayList<ArrayList<String>> datas = null;
                    if (!TextUtils.isEmpty(style.getDataFile())) {
                        File file = new File(SDCardUtil.isExistDir("/pqprint/excel/", context), style.getDataFile());
                        if (MyUtil.isFileExists(file.getAbsolutePath())) {
                            datas = ExcelUtil.readExcel(file.getAbsolutePath());
                        }

                    }
                    // Excel data replaces the bound data: dataSize is rows minus 2, and the header
                    // row (row 0) becomes the menu for column search.
                    if (datas != null) {
                        model.dataSize.set(datas.size() - 2);
                        List<MenuBean> menuBeans = new ArrayList<>();
                        for (int i = 0; i < datas.get(0).size(); i++) {
                            menuBeans.add(new MenuBean(i, datas.get(0).get(i)));
                        }
                        bottomExcelColDialog.setData(menuBeans);
                        rlPrint.setDataList(datas, null);
                        style.setDataJson(datas);
                    } else if (!keepFieldData) {
                        model.dataSize.set(0);
                        rlPrint.setDataList(null, null);
                        style.setDataJson(new ArrayList<>());
                    }
                }
                // The flag is cleared after each load, so it affects one `setBack` only.
                keepFieldData = false;
                emitter.onNext(2);


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                if (context != null && !context.isFinishing()) {
                    if (integer == 0) {
                        rlPrint.setBack(style);

                        if (printDeviceManager != null) {
                            // Text point size follows the printer resolution: 12 for a 300 dpi
                            // printer, 8 otherwise.
                            rlPrint.setPoint(printDeviceManager.getPrintPoint() == 300 ? 12 : 8);
                        }
                        model.templateName.set(style.getTemplateName());
                        model.templatewh.set(style.getWidth() + "X" + style.getHeight());
                    }
                    if (integer == 1) {
                        // The background bitmap is drawn only when the template's background
                        // switch is 1; otherwise the canvas background is cleared.
                        if (style.isBackground() == 1) {
                            rlPrint.setBgLayoutBackground(bgPhoto);
                        } else {
                            rlPrint.setBgLayoutBackground(null);
                        }
                    }
                    if (integer == 2) {
                        setStyle();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        //下载字体
                        downFont();
                    }
                }
            }

            @Override
            public void onFailure(ResultException e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtils.i(Log.getStackTraceString(e));
                e.printStackTrace();
            }
        });
    }

    /**
     * 保存为本地模板
     */
    private void submitLocal(String text, int type) {
        // Names must be unique. A new template (type 0) is checked against all templates, an
        // overwrite (type 1) against all but itself, and type 2 skips the check.
        if (type == 0) {
            if (TemplateRepository.getStyleIdByName(text, -1) != -1) {
                ToastUtils.shortToast(getString(R.string.style_name_cannot_be_repeated));
                return;
            }
        }else if(type == 1){
            if (TemplateRepository.getStyleIdByName(text,style.getId()) != -1) {
                ToastUtils.shortToast(getString(R.string.style_name_cannot_be_repeated));
                return;
            }
        }

        // Takes the current elements and a rendered bitmap of the canvas, then writes the name and
        // page into the template before it is stored.
        ArrayList<ViewParmasBean> viewParmasBeanArrayList = rlPrint.refreshStyle();
        Bitmap bitmap = rlPrint.getPrintRelativeLayout();
        style.setTemplateContent(viewParmasBeanArrayList);
        style.setTemplateName(text);
        style.setPageNumber(model.getMyPage());
        model.templateName.set(text);
        int id = TemplateRepository.saveStyleForJava(this, style, bitmap, bgPhoto, type, 0);
        // The repository returns 0 on failure; otherwise the new or existing row id is kept, so
        // later overwrites find this template again.
        if (id == 0) {
            ToastUtils.shortToast(getString(R.string.saved_failed));
        } else {
            style.setId(id);
            style.setBackgroundPhotoOld(null);
            if (type == 0) {
                if (saveWarningDialog != null && saveWarningDialog.isShowing())
                    saveWarningDialog.dismiss();
            } else if (type == 1) {
                if (saveWarningDialog != null && saveWarningDialog.isShowing())
                    saveWarningDialog.dismiss();
                // On overwrite, files listed from the template as loaded are deleted from disk.
                // The list is then rebuilt with the template photo, background and image paths the
                // saved version now references.
                for (String url : oldimages) {
                    File file1 = null;
                    try {
                        file1 = new File(url);
                        if (file1.exists()) {
                            file1.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                oldimages.clear();
                oldimages.add(style.getTemplatePhoto());
                oldimages.add(style.getBackgroundPhoto());
                for (int i = 0; i < viewParmasBeanArrayList.size(); i++) {
                    ViewParmasBean mParams = viewParmasBeanArrayList.get(i);
                    if (mParams.getViewType() == PrintConstants.YUNIMAGETYPE || mParams.getViewType() == PrintConstants.IMAGETYPE) {
                        oldimages.add(mParams.getContentText());
                    }
                }
            }
            rlPrint.setEdit(false);
            ToastUtils.shortToast(getString(R.string.saved_successfully));
            // activityType 1 and 2 return the saved template to the caller and close.
            if (model.activityType == 1 || model.activityType == 2) {
                intent = new Intent();
                intent.putExtra("ticketStyle", style);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * 根据模板内容重建视图
     */
    public void setStyle() {
        // Clears the canvas before adding views, so calling this twice does not duplicate
        // elements.
        rlPrint.clearView();
        rlPrint.setPrintPage(model.getMyPage());
        oldimages = new ArrayList<>();
        // The frame bitmap loads in the background while the views below are added synchronously,
        // so the frame can appear after the elements.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                framePhoto = null;
                if (!TextUtils.isEmpty(style.getFramePhoto())) {
                    try {
                        String url = "";
                        // A frame path is loaded as a local file when it exists and otherwise as a
                        // name on the template image server; load errors leave the frame empty.
                        if (MyUtil.isFileExists(style.getFramePhoto())) {
                            url = "file://" + style.getFramePhoto();
                        } else {
                            url = PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + style.getFramePhoto();
                        }
                        if (!TextUtils.isEmpty(url)) {
                            framePhoto = PicassoUtil.getPicasso().load(url).get();
                        }
                    } catch (Exception e) {
                    }
                }
                emitter.onNext(0);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                if (context != null && !context.isFinishing()) {
                    rlPrint.setFrameBitmap(framePhoto);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(ResultException e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
        if (style.getTemplateContent() != null) {
            List<ViewParmasBean> viewParmasBeanArrayList = new ArrayList<>(style.getTemplateContent());
            if (viewParmasBeanArrayList.size() >= 0) {
                for (int i = 0; i < viewParmasBeanArrayList.size(); i++) {
                    // Each stored element is converted into canvas coordinates, and its index i is
                    // passed to `getPhoto`, so the image lands on the view added at that position.
                    ViewParmasBean mParams = new ViewParmasBean(viewParmasBeanArrayList.get(i), false, rlPrint.bgLayout.getX(), rlPrint.bgLayout.getY(), rlPrint.scale, rlPrint.dip2px);
                    rlPrint.addView(mParams);
                    if (mParams.getViewType() == PrintConstants.LOGOTYPE || mParams.getViewType() == PrintConstants.YUNIMAGETYPE || mParams.getViewType() == PrintConstants.IMAGETYPE) {
                        getPhoto(mParams, i);
                    }
                    // Cloud and local image paths are recorded in `oldimages` so an overwrite save
                    // can tell which images are no longer used.
                    if (mParams.getViewType() == PrintConstants.YUNIMAGETYPE || mParams.getViewType() == PrintConstants.IMAGETYPE) {
                        oldimages.add(mParams.getContentText());
                    }
                }
                // Records the loaded state, presumably for undo, before the edit flag is set.
                rlPrint.setStyleRecordData();
                // After the attribute screen the template counts as edited, so leaving prompts to
                // save; any other load starts unedited.
                if (isEdit == 1) {
                    isEdit = 0;
                    rlPrint.setEdit(true);
                } else {
                    rlPrint.setEdit(false);
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }

    }

    /**
     * 获取字段 图片数据
     */
    public void getFieldImage(String field, String url) {
        // A field image URL is loaded as a file URL when it names an existing file, otherwise as
        // given. An IOException means no emission and the field keeps no image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap photo = null;
                    if (!TextUtils.isEmpty(url)) {
                        String path = url;
                        if (MyUtil.isFileExists(url)) {
                            path = "file://" + url;
                        }
                        if (!TextUtils.isEmpty(path)) {
                            photo = PicassoUtil.getPicasso().load(path).get();
                        }
                    }

                    emitter.onNext(photo);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // The bitmap is attached to the data field by name together with its source URL,
                // unless the activity is finishing.
                rlPrint.setDataImage(field, bitmap, url);
            }

            @Override
            public void onFailure(ResultException e) {

            }
        });
    }

    /**
     * Loads the element's image on an IO thread and scales it with `ImageUtil.getZoomImage` to
     * 150. Position -1 creates a new view from `mParams`; any other value sets the bitmap of the
     * view at that index, as `setStyle` passes it.
     */
    public void getPhoto(ViewParmasBean mParams, int pos) {
        // The bitmap travels across threads in a one-element array, because the stream only emits
        // an Integer signal.
        final Bitmap[] loaded = new Bitmap[1];
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                Bitmap photo = null;
                try {
                    String url = mParams.getContentText();
                    if (!TextUtils.isEmpty(url)) {
                        if (MyUtil.isFileExists(url)) {
                            url = "file://" + url;
                        }
                        if (!TextUtils.isEmpty(url)) {
                            photo = PicassoUtil.getPicasso().load(url).get();
                        }
                    }
                    photo = ImageUtil.getZoomImage(photo, 150);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A null bitmap still leads to an emission, so a new view is created even when
                // loading failed.
                loaded[0] = photo;
                emitter.onNext(0);
            }
        }).compose(com.solnevo.base.utils.MyUtil.observerSchedulers(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Bitmap bitmap = loaded[0];
                if (context == null || context.isFinishing()) {
                    return;
                }

                if (pos == -1) {
                    mParams.setOriginalPhoto(bitmap);
                    rlPrint.newView(mParams);
                } else {
                    rlPrint.setOriginalPhoto(bitmap, pos);
                }
            }

            @Override
            public void onFailure(ResultException e) {

            }
        }));
    }

    private void processOcrElement(OcrData element, float scale) {
        // 获取坐标信息
        List<Integer> box = element.getBox();
        // `box` is left, top, right, bottom in image pixels; fewer than four values skips the
        // element.
        if (box == null || box.size() < 4) return;

        // 计算元素位置和尺寸
        int left = box.get(0);
        // E.g. box [40, 20, 140, 50] gives left 40, top 20, width 100 and height 30.
        int top = box.get(1);
        int width = box.get(2) - box.get(0);
        int height = box.get(3) - box.get(1);

        Bitmap croppedBitmap = null;
        String cropImageData = element.getCropImage();
        // Only data-URI crops are decoded: the Base64 after the first comma becomes the bitmap,
        // and a decode failure leaves it null.
        if (cropImageData != null && cropImageData.startsWith("data:image/")) {
            try {
                int commaIndex = cropImageData.indexOf(",");
                if (commaIndex != -1) {
                    String base64Image = cropImageData.substring(commaIndex + 1);
                    byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
                    croppedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 根据元素类型创建不同的视图
        if ("image".equals(element.getType()) && croppedBitmap != null) {
            // 创建图片视图
            ViewParmasBean mParams = new ViewParmasBean.Builder()
                    .viewType(PrintConstants.IMAGETYPE)
                    .contentText("")
                    .width(width / scale)
                    .height(height / scale)
                    .x(rlPrint.bgLayout.getX() + left / scale)
                    .y(rlPrint.bgLayout.getY() + top / scale)
                    .colorType(2)
                    .colorSize(100)
                    .build();

            // 设置裁剪的图片
            mParams.setOriginalPhoto(croppedBitmap);
            // Image regions need a decoded crop. Size and position are divided by `scale`,
            // relative to the `bgLayout` origin.
            rlPrint.addImageView(mParams);

        } else if ("text".equals(element.getType())) {
            // 创建文本视图
            ViewParmasBean mParams = new ViewParmasBean.Builder()
                    .viewType(PrintConstants.TEXTTYPE)
                    .contentText(element.getText())
                    .width(width * 1.5f / scale)
                    .height(height * 1.5f / scale)
                    .x(rlPrint.bgLayout.getX() + left/scale)
                    .y(rlPrint.bgLayout.getY() + top/scale)
                    .fontSize(height * 0.8f / scale)  // 根据框高设置字体大小
                    .build();

            // Text boxes are enlarged by 1.5 and the font is 0.8 of the box height. E.g. height 30
            // at scale 2 gives a 22.5 high box and font size 12.
            rlPrint.addView(mParams);
        }
    }
    /**
     * 页面返回
     *
     * @param resultCode  RESULT_OK -1
     *                    RESULT_CANCELED
     * @param data        数据
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch runs only for `RESULT_OK`; cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PrintEditConstants.REQUEST_SCAN) {//条形码扫码
                // A scanned barcode opens the scan menu with the code as content.
                bottomScanning1Dialog.setText(data.getStringExtra("barCode"));
                bottomScanning1Dialog.show();
            } else if (requestCode == PrintEditConstants.REQUEST_SCAN_A) {//二维码扫码
                rlPrint.setEtContext(data.getStringExtra("barCode"));
            } else if (requestCode == PrintEditConstants.REQUEST_ALBUM_B) {// 识别图片
                // The album image and the camera file both go to the cropper; the crop returns on
                // `REQUEST_CROP_B` for recognition.
                cropPhotoFile = ImageUtil.cropPhoto(this, data.getData(), PrintEditConstants.REQUEST_CROP_B);
            } else if (requestCode == PrintEditConstants.REQUEST_CAMERA_B) {// 识别图片
                cropPhotoFile = ImageUtil.cropPhoto(this, tempPhotoFile, PrintEditConstants.REQUEST_CROP_B);
            } else if (requestCode == 230) {// 属性设置
                // The attribute screen returns a template whose size and print settings are copied
                // into `style`. A width of 0 becomes 40 and a height of 0 becomes 30.
                SavePrintStyleBean style1 = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");
                style.setTemplateName(style1.getTemplateName());
                if (style1.getWidth() == 0) {
                    style1.setWidth(40);
                }
                style.setWidth(style1.getWidth());
                style.setTemplateCateId(style1.getTemplateCateId());
                style.setTemplateCateName(style1.getTemplateCateName());
                if (style1.getHeight() == 0) {
                    style1.setHeight(30);
                }
                style.setHeight(style1.getHeight());
                style.setBackgroundPhoto(style1.getBackgroundPhoto());
                style.setBackgroundPhotoOld(style1.getBackgroundPhotoOld());
                style.setBackground(style1.isBackground());
                style.setDirection(style1.getDirection());
                style.setHorizontalOffset(style1.getHorizontalOffset());
                style.setVerticalOffset(style1.getVerticalOffset());
                style.setMirror(style1.isMirror());
                style.setTail(style1.isTail());
                style.setFolderId(style1.getFolderId());
                style.setFolderName(style1.getFolderName());
                style.setInColor(style1.isInColor());
                style.setMirrorDirection(style1.getMirrorDirection());
                style.setMirrorOffset(style1.getMirrorOffset());
                style.setTailDirection(style1.getTailDirection());
                style.setTailOffset(style1.getTailOffset());
                style.setPaperType(style1.getPaperType());
                style.setDarkness(style1.getDarkness());
                style.setSpeed(style1.getSpeed());
                style.setDataFile(style1.getDataFile());
                style.setPageNumber(model.page.get());
                // Elements are taken from the canvas because `onAttribute` removed them from the
                // template before launching. Bitmaps are dropped since `setStyle` reloads them by
                // path.
                ArrayList<ViewParmasBean> viewParmasBeanArrayList = rlPrint.refreshStyle();
                for (int i = 0; i < viewParmasBeanArrayList.size(); i++) {
                    viewParmasBeanArrayList.get(i).setOriginalPhoto(null);
                }
                style.setTemplateContent(viewParmasBeanArrayList);
                // Marks the next `setStyle` as edited and reloads with the new size.
                isEdit = 1;
                setBack();
            } else if (requestCode == PrintEditConstants.REQUEST_CROP_B) {//图片裁剪后识别文字
                String aPath = cropPhotoFile.getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(aPath, options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                // Maps image pixels to canvas units. E.g. an 800 px wide crop with style width
                // divided by canvas scale equal to 400 gives scale 2, so a 60 px high word gets
                // font size 30.
                float scale = imageWidth/(style.getWidth() / rlPrint.scale);
                LogUtils.i("imageWidth="+imageWidth+",rlPrint.scale="+rlPrint.scale+",scale="+scale);
                progressDialog.setMessage(getString(R.string.identifying));
                progressDialog.show();
                // Recognition reports on this callback. Each located word becomes a text element
                // padded by 10 and 3 `dip2px` units, and the crop file is deleted on success and
                // on error.
                OcrJavaBridge.recognizeWithLocation(aPath, true, new OcrJavaBridge.OcrCallback<List<OcrWordResult>>() {

                    @Override
                    public void onSuccess(List<OcrWordResult> result) {
                        progressDialog.dismiss();
                        if (result != null && !result.isEmpty()) {
                            for (int i = 0; i < result.size(); i++) {
                                OcrWordResult item = result.get(i);
                                OcrLocation location = item.getLocation();
                                if (location != null) {
                                    // 使用 location.getWidth() 和 location.getHeight() 进行后续处理
                                    ViewParmasBean mParams = new ViewParmasBean.Builder()
                                            .viewType(PrintConstants.TEXTTYPE)
                                            .contentText(item.getWords())
                                            .width(location.getWidth()/scale+rlPrint.dip2px*10)
                                            .height(location.getHeight()/scale+rlPrint.dip2px*3)
                                            .x(rlPrint.bgLayout.getX() + location.getLeft()/scale)
                                            .y(rlPrint.bgLayout.getY() + location.getTop()/scale)
                                            .fontSize(location.getHeight()/scale)
                                            .build();
                                    rlPrint.addView(mParams);
                                }
                            }
                        } else {
                            ToastUtils.shortToast("未识别到文字");
                        }
                        if (cropPhotoFile != null && cropPhotoFile.exists()) {
                            cropPhotoFile.delete();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        progressDialog.dismiss();
                        ToastUtils.shortToast("识别失败: "+errorMessage);
                        LogUtils.i(errorMessage);
                        if (cropPhotoFile != null && cropPhotoFile.exists()) {
                            cropPhotoFile.delete();
                        }
                    }
                });
            } else if (requestCode == 127) {
                // A picked template replaces the current one. Templates owned by another user lose
                // their category, and the edit flag is cleared before reloading.
                style = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");
                if (style.getUserId() != PrintApplication.getPrintUserId()) {
                    style.setTemplateCateId(0);
                    style.setTemplateCateName("");
                }
                isEdit = 0;
                setBack();
            } else if (requestCode == 223) {//图片裁剪
                // Album and camera pictures for image elements are cropped first; the cropped file
                // returns on 225.
                cropPhotoFile = ImageUtil.cropPhoto(this, data.getData(), 225);
            } else if (requestCode == 224) {//图片裁剪
                cropPhotoFile = ImageUtil.cropPhoto(this, tempPhotoFile, 225);
            } else if (requestCode == 225) {//图片裁剪
                // The cropped file is scaled to 150, then placed at half the canvas width, keeping
                // its aspect ratio. E.g. a 300×150 crop on a 400-wide canvas gives 200×100.
                if (data != null) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(new FileInputStream(cropPhotoFile));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        bitmap = ImageUtil.getZoomImage(bitmap, 150);
                        float width = (float) bitmap.getWidth() / bitmap.getHeight();
                        ViewParmasBean mParams = new ViewParmasBean.Builder()
                                .viewType(PrintConstants.IMAGETYPE)
                                .viewTag(rlPrint.getTag())
                                .contentText(cropPhotoFile.getPath())
                                .width(rlPrint.getWidth() / 2)
                                .height((rlPrint.getWidth() / 2) / width)
                                .x(rlPrint.bgLayout.getX() + 1 / rlPrint.scale)
                                .y(rlPrint.bgLayout.getY() + (int) (1 / rlPrint.scale))
                                .colorType(2)
                                .colorSize(100)
                                .build();
                        mParams.setOriginalPhoto(bitmap);
                        rlPrint.addImageView(mParams);
                        rlPrint.setCheckLastView();

                    }
                }
            } else if (requestCode == 115) {
                if (data != null) {
                    // A chosen logo URL becomes a logo element of size 0, which `getPhoto` fills
                    // once the image is loaded.
                    String url = data.getStringExtra("url");
                    ViewParmasBean mParams = new ViewParmasBean.Builder()
                            .viewType(PrintConstants.LOGOTYPE)
                            .viewTag(rlPrint.getTag())
                            .contentText(url)
                            .width(0)
                            .height(0)
                            .x(rlPrint.bgLayout.getX() + 1 / rlPrint.scale)
                            .y(rlPrint.bgLayout.getY() + 1 / rlPrint.scale)
                            .colorType(2)
                            .colorSize(100)
                            .borderWidth(0)
                            .build();
                    getPhoto(mParams, -1);
                }
            } else if (requestCode == 105) {
                // The frame screen returns a drawable resource id; 0 clears the frame. A chosen
                // frame is saved to a transient PNG so the template stores a path.
                int url = data.getIntExtra("url", 0);
                if (url != 0) {
                    framePhoto = BitmapFactory.decodeResource(getResources(), url);
                } else {
                    framePhoto = null;
                }
                if (framePhoto != null) {
                    style.setFramePhoto(ImageUtil.saveImage("/pqprint/transient/", "framePhoto.png", framePhoto, this, 1));
                }
                rlPrint.setFrameBitmap(framePhoto);
            } else if (requestCode == 129) {//语音识别
                // Speech results open the insert menu with the recognised text as content.
                bottomScanningDialog.setText(data.getStringExtra("text"));
                bottomScanningDialog.show();
            } else if (requestCode == PrintEditConstants.REQUEST_FONT) {//字体
                rlPrint.setFont(data.getStringExtra("font"), data.getStringExtra("fontName"));
            } else if (requestCode == PrintEditConstants.REQUEST_EXCEL) {//excel
                // Binding an Excel file reads it from "/pqprint/excel/". On success, the rows
                // replace the bound data and the view jumps to page 0.
                style.setDataFile(data.getStringExtra("dataFile"));
                ArrayList<ArrayList<String>> datas = null;
                if (!TextUtils.isEmpty(style.getDataFile())) {
                    File file = new File(SDCardUtil.isExistDir("/pqprint/excel/", context), style.getDataFile());
                    if (MyUtil.isFileExists(file.getAbsolutePath())) {
                        datas = ExcelUtil.readExcel(file.getAbsolutePath());
                    }

                }
                if (datas != null) {
                    model.dataSize.set(datas.size() - 2);
                    rlPrint.setDataList(datas, null);
                    style.setDataJson(datas);
                    ToastUtils.shortToast(getString(R.string.excel_bind_data_successfully));
                    setPage(0);
                } else {
                    ToastUtils.shortToast(getString(R.string.excel_did_not_read_the_data));
                }
            } else if (requestCode == PrintEditConstants.REQUEST_PRODUCT) {//新建ProductAddActivity
                // Product data replaces the bound rows only when at least one row came back;
                // dataSize is rows minus 2.
                ArrayList<ArrayList<String>> data1 = (ArrayList<ArrayList<String>>) data.getSerializableExtra("dataList");
                ArrayList<FieldBean> dataId = (ArrayList<FieldBean>) data.getSerializableExtra("dataIdList");
                if (data1 != null && data1.size() > 0) {
                    rlPrint.setDataList(data1, dataId);
                    model.dataSize.set(data1.size() - 2);
                    style.setDataJson(data1);
                    setPage(0);
                }
            } else if (requestCode == 215 || requestCode == 216) {//字段类型
                // A returned template is applied first. `keepFieldData` is set when the rows below
                // are usable, so the asynchronous `setBack` does not clear them.
                ArrayList<ArrayList<String>> data1 = (ArrayList<ArrayList<String>>) data.getSerializableExtra("fieldList");
                ArrayList<FieldBean> dataId = (ArrayList<FieldBean>) data.getSerializableExtra("fieldIdList");
                SavePrintStyleBean style1 = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");
                if (style1 != null) {
                    style = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");
                    keepFieldData = data1 != null && data1.size() > 1 && data1.get(0).size() > 0;
                    setBack();
                }
                // Usable data needs a header and at least one data row. Earlier field images are
                // cleared before the new rows are bound and shown from page 0.
                if (data1 != null && data1.size() > 1 && data1.get(0).size() > 0) {
                    rlPrint.clearDataImage();
                    rlPrint.setDataList(data1, dataId);
                    style.setDataJson(data1);
                    rlPrint.editField(0, true);
                    model.setPage(0);
                    // Each column whose header contains the word for "picture" loads an image from
                    // the first data row's value in that column.
                    for (int i = 0; i < data1.get(0).size(); i++) {
                        if (data1.get(0).get(i).contains("图片")) {
                            getFieldImage(data1.get(0).get(i), data1.get(1).get(i));
                        }
                    }
                    ToastUtils.shortToast(getString(R.string.field_bind_data_successfully));
                } else {
                    ToastUtils.shortToast(getString(R.string.did_not_read_the_data));
                }
            } else if (requestCode == 221) {
                // Both field-tag results write the chosen column names and ids into the text
                // element being edited.
                String checkFields = data.getStringExtra("checkFields");
                String checkFieldIds = data.getStringExtra("checkFieldIds");
                rlPrint.setEditTextDataColNmaes(checkFields, checkFieldIds);
            } else if (requestCode == PrintEditConstants.REQUEST_DATA_COL_TAG) {
                String checkFields = data.getStringExtra("checkFields");
                String checkFieldIds = data.getStringExtra("checkFieldIds");
                rlPrint.setEditTextDataColNmaes(checkFields, checkFieldIds);
            } else if (requestCode == PrintEditConstants.REQUEST_FIELD_IMAGE_TAG) {//字段图片
                String checkFields = data.getStringExtra("checkFields");
                String checkFieldIds = data.getStringExtra("checkFieldIds");
                // The chosen field resolves to an image URL through the canvas. The new element
                // remembers the field name with data type 3 and is created by `getPhoto` once
                // loaded.
                String url = rlPrint.getProductContext(checkFields, checkFieldIds);
                ViewParmasBean mParams = new ViewParmasBean.Builder()
                        .viewType(PrintConstants.YUNIMAGETYPE)
                        .viewTag(rlPrint.getTag())
                        .contentText(url)
                        .width(15 / rlPrint.scale)
                        .height(15 / rlPrint.scale)
                        .x(rlPrint.bgLayout.getX() + 1 / rlPrint.scale)
                        .y(rlPrint.bgLayout.getY() + (int) (1 / rlPrint.scale))
                        .dataType(3)
                        .fieldName(checkFields)
                        .colorType(1)
                        .colorSize(100)
                        .build();
                getPhoto(mParams, -1);
            }else if(requestCode == 231){
                // After returning from login, the scan menu is rebuilt.
                setScanningDialog();
            }
        }
    }

    /**
     * 选择页数
     */
    public void onPage() {
        EditDialog reNmaeDialog = new EditDialog(this, getString(R.string.page_size), (model.getMyPage() + 1) + "", getString(R.string.enter_page_size), getString(R.string.confirm), getString(R.string.cancel), 2);
        reNmaeDialog.setOnConfirmOnclickListener(new EditDialog.onConfirmOnclickListener() {
            @Override
            public void onClick(String text) {
                // Input is shown from 1 and stored from 0, so typing 5 selects page index 4.
                // Non-integer input just closes the dialog.
                if (MyUtil.isInteger(text)) {
                    int page = Integer.valueOf(text);
                    page = page - 1;
                    setPage(page);
                }
                reNmaeDialog.dismiss();
            }
        });
        reNmaeDialog.show();
    }

    /**
     * 移动页数
     */
    public void onEditPage(int flag) {
        // `flag` is the step, e.g. -1 or +1; `setPage` clamps the result.
        setPage(model.getMyPage() + flag);
    }

    public void setPage(int page) {
        // The upper clamp applies only with data. E.g. dataSize 3 turns 7 into 3, while -1 becomes
        // 0 in every case.
        if (model.dataSize.get() > 0) {
            if (page > model.dataSize.get()) {
                page = model.dataSize.get();
            }
        }
        if (page < 0) {
            page = 0;
        }
        rlPrint.editField(page, false);
        model.setPage(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the clipboard again each time the screen returns to the foreground.
        getCopy();
    }

    @Override
    protected void onRestart() {
            super.onRestart();
        }

    @Override
        protected void onDestroy() {
        super.onDestroy();
        // Detaches the canvas's edit-record listener when the screen is destroyed.
        rlPrint.removeEditRecordListener();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void deleteImage(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("imageName", "" + name);
        // Asks the server to delete one template image by name; the outcome is ignored.
        PrintNetWorkApi.PrintNetWork.deleteTemplateImage(name).compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
            @Override
            public void onSuccess(String baseStringBeanRootResp) {
            }

            @Override
            public void onFailure(ResultException e) {
            }
        }));
    }

    /**
     * 提交
     *
     * @param text   模板名称
     * @param folderId    标签id
     * @param folderName  标签名称
     * @param is      提交类型 1、覆盖保存  其他、保存为新模板
     * @param isShared 2、保存后分享
     */
    public void submit(String text, int folderId, String folderName, final int is, int isShared) {
        // Cloud saves need a login; without one only the login dialog appears.
        if (PrintApplication.getPrintUserId() == 0) {// 未登录时先登录
            toLoginDialog.show();
            return;
        }

        // Works on a copy so the live template stays unchanged until the server replies. Any mode
        // other than 1 clears the template id, so the server creates a new template.
        SavePrintStyleBean style1 = new SavePrintStyleBean(style);
        style1.setTemplateName(text);
        style1.setFolderId(folderId);
        style1.setFolderName(folderName);
        style1.setPageNumber(model.page.get());
        //保存为新模板
        if (is != 1) {
            style1.setTemplateId(0);
        }
        // A 100-scaled snapshot of the canvas is saved as the template photo under a timestamped
        // name.
        ArrayList<ViewParmasBean> keys = rlPrint.refreshStyle();
        Bitmap bitmap = rlPrint.getPrintRelativeLayout();
        Bitmap templateBitmap = ImageUtil.getZoomImage(bitmap, 100);
        String templatePhoto = ImageUtil.saveImage("/pqprint/transient/", "template" + System.currentTimeMillis() + ".png", templateBitmap, this, 1);
        String backgroundPhoto = "";
        // The background path is kept only when a background bitmap is actually loaded.
        if (bgPhoto != null && style.getBackgroundPhoto() != null) {
            backgroundPhoto = style.getBackgroundPhoto();
        }

        style1.setTemplatePhoto(templatePhoto);
        style1.setBackgroundPhoto(backgroundPhoto);
        //覆盖保存且背景图有改动，或类型为0时，把背景图重新保存到本地
        if ((is == 1 && style.getBackgroundPhotoOld() != null) || is == 0) {
            // The loaded background is re-saved locally, keeping the extension after the last dot
            // (default png), for new templates or overwrites whose background changed.
            if (bgPhoto != null) {
                String names[] = style1.getBackgroundPhoto().split("\\.");
                style1.setBackgroundPhoto(ImageUtil.saveImage("/pqprint/transient/", "background" + System.currentTimeMillis() + "." + (names.length > 1 ? names[names.length - 1] : "png"), bgPhoto, this));
            }
        }

        for (int i = 0; i < keys.size(); i++) {
            ViewParmasBean mParams = keys.get(i);
            if (mParams.getViewType() == PrintConstants.YUNIMAGETYPE || mParams.getViewType() == PrintConstants.IMAGETYPE) {
                boolean flag = false;
                if (is == 1) { //覆盖保存，旧图片在新的模板中依然存在的话就不删除
                    // On overwrite, an image still in `oldimages` keeps its path and leaves the
                    // list, so it is not deleted later.
                    for (int j = 0; j < oldimages.size(); j++) {
                        if (oldimages.get(j).equals(mParams.getContentText())) {
                            oldimages.remove(j);
                            flag = true;
                            break;
                        }
                    }
                }
                // Other images are saved locally from their loaded bitmap at scale 150 under a
                // timestamped name, turned into local image elements and given the new path.
                if (!flag) {
                    String names[] = mParams.getContentText().split("\\.");
                    String pho = ImageUtil.saveImage("/pqprint/transient/", "p" + System.currentTimeMillis() + "." + (names.length > 1 ? names[names.length - 1] : "jpg"), ImageUtil.getZoomImage(mParams.getOriginalPhoto(), 150), this);
                    mParams.setViewType(PrintConstants.IMAGETYPE); //统一改成114
                    mParams.setContentText(pho);
                    keys.set(i, mParams);
                }
            }
            // Bitmaps are dropped from every element before the template is sent.
            keys.get(i).setOriginalPhoto(null);
        }

        style1.setTemplateContent(keys);
        progressDialog.setMessage(getString(R.string.data_submission));
        progressDialog.show();
        new PrintEditApiHelper().submit(style1, folderId, new PrintEditApiHelper.ApiCallback<SavePrintStyleBean>() {

            @Override
            public void onSuccess(SavePrintStyleBean data) {
                if (context == null || context.isFinishing()) {
                    return;
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (saveWarningDialog != null && saveWarningDialog.isShowing()) {
                    saveWarningDialog.dismiss();
                }

                model.templateName.set(text);
                // The server's copy becomes the live template, stamped with the current user and
                // marked as a cloud template.
                style = data;
                style.setUserId(PrintApplication.getPrintUserId());
                style.setLocal(0);

                if (is == 0) {
                    style.setTemplateCateId(-1);
                    style.setBackgroundPhotoOld(null);
                } else if (is == 1) {//覆盖保存，删除不再使用的旧图片
                    // After an overwrite, paths the saved template still references are taken off
                    // `oldimages`, and each remaining image is deleted on the server by file name.
                    oldimages.remove(style.getTemplatePhoto());
                    oldimages.remove(style.getBackgroundPhoto());

                    for (int i = 0; i < style.getTemplateContent().size(); i++) {
                        ViewParmasBean mParams = (ViewParmasBean) style.getTemplateContent().get(i);
                        if (mParams.getViewType() == PrintConstants.YUNIMAGETYPE || mParams.getViewType() == PrintConstants.IMAGETYPE) {
                            if (oldimages.contains(mParams.getContentText())) {
                                oldimages.remove(mParams.getContentText());
                            }
                        }
                    }
                    for (String image : oldimages) {
                        deleteImage(MyUtil.getNameFromUrl(image));
                    }

                }
                oldimages.clear();
                ToastUtils.shortToast(getString(R.string.template_saved_successfully));

                // Reloads from the server's copy, then marks it saved.
                setBack();
                rlPrint.setEdit(false);
                // A share save shows the code. Copying it records the code and time, so `getCopy`
                // ignores this app's own code for 3 minutes.
                if (isShared == 2) {// 分享
                    String shareCode = style.getShareCode();
                    TextDialog textDialog4 = new TextDialog(TicketPrintEditActivity.this, TicketPrintEditActivity.this.getString(R.string.tag_sharing_password), getString(R.string.tag_sharing_password1) + shareCode + getString(R.string.tag_sharing_password2), TicketPrintEditActivity.this.getString(R.string.copy_password), TicketPrintEditActivity.this.getString(R.string.cancel));
                    textDialog4.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                        @Override
                        public void onClick() {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipBoard = ClipData.newPlainText((CharSequence) null, getString(R.string.tag_sharing_password1) + shareCode + getString(R.string.tag_sharing_password2));
                            PrintApplication.setShareCode(shareCode);
                            PrintApplication.setShareCodeTime(System.currentTimeMillis());
                            clipboard.setPrimaryClip(clipBoard);
                            ToastUtils.shortToast(getString(R.string.copy_successfully));
                            textDialog4.dismiss();
                        }
                    });
                    textDialog4.show();
                } else {
                    // activityType 1 returns the saved template to the caller.
                    if (model.activityType == 1) {
                        intent.putExtra("ticketStyle", style);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.shortToast(message);
            }
        });

    }

    /**
     * 右边布局
     * <p>
     * 缩放锁定
     */
    public void onLayoutRight1() {
        // Toggles the zoom lock and mirrors the new state into the model.
        rlPrint.setScaleLock(!rlPrint.isScaleLock());
        model.setIsScaleLock(rlPrint.isScaleLock());
    }

    /**
     * 右边布局
     * <p>
     * 更多
     */
    public void onLayoutRight() {
        List<MenuBean> menu = new ArrayList<>();
        menu.add(new MenuBean(0, getString(R.string.add_label)));
        menu.add(new MenuBean(1, getString(R.string.open_template)));
        menu.add(new MenuBean(2, getString(R.string.rename)));
        // Save-as is offered only for the current user's own cloud template with an id, or for a
        // local template with an id.
        if (style.isLocal() == 0 && style.getTemplateId() != 0 && PrintApplication.getPrintUserId() != 0 && style.getUserId() == PrintApplication.getPrintUserId()) {
            menu.add(new MenuBean(3, getString(R.string.save_as)));
        } else if (style.isLocal() == 1 && style.getId() != 0) {
            menu.add(new MenuBean(3, getString(R.string.save_as)));
        }
        // Any open element edit dialog is closed before the menu drops down.
        rlPrint.dismissEditDialog();
        topMore.showAsDropDown(binding.ivRight);
        topMore.setData(menu);
    }

    /**
     * 左边布局
     * <p>
     * 返回
     */
    public void onLayoutLeft() {
        // Same unsaved-edit check as the back key.
        if (rlPrint.isEdit() && MVUtils.getInt("save_remind", 0) == 0) {
            TextDialog textDialog = new TextDialog(this, getString(R.string.tips), getString(R.string.template_has_not_been_saved), getString(R.string.confirm), getString(R.string.cancel));
            textDialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });
            textDialog.show();
        } else {
            finish();
        }

    }

    /**
     * 选择
     */
    public void onChoice() {
        // Cycles the selection mode 0 → 1 → 2; any other value returns to 0.
        int is = 0;
        if (rlPrint.getChoiceType() == 0) {
            is = 1;
        } else if (rlPrint.getChoiceType() == 1) {
            is = 2;
        }
        rlPrint.setChoice(is);
        model.setIsChoice(is);
    }

    /**
     * 属性
     */
    public void onAttribute() {
        Intent intent = new Intent(context, StyleSetActivity.class);
        // Elements are removed from the template before it is passed on; the 230 result puts them
        // back from the canvas.
        style.setTemplateContent(null);
        style.setTemplateName(model.templateName.get());
        intent.putExtra("ticketStyle", style);
        intent.putExtra("activityType", 1);
        startActivityForResult(intent, 230);
    }

    public void onSave(int is) {
        // Storage permissions are requested first. `is` chooses the action: 0 save as new, 1 save,
        // 2 save and share.
        PermissionUtil.getInstance().with(context)
                .showPermissionsDialog((Manifest.permission.READ_MEDIA_IMAGES +"|"+Manifest.permission.READ_EXTERNAL_STORAGE +"|"+Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .split("\\|"), new PermissionUtil.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Save-as suggests the current name with "-1" appended.
                        if (is == 0) {
                            saveWarningDialog.show();
                            saveWarningDialog.setData(model.templateName.get() + "-1", style.getFolderId(), style.getFolderName(), PrintApplication.getSettingValue(4), 0);
                        } else if (is == 1) {
                            // activityType 2 saves locally without a name check. Other callers get
                            // the save / save-as menu for templates they own, and the name dialog
                            // otherwise.
                            if (model.activityType == 2) {
                                submitLocal("", 2);
                            } else {
                                if (style.isLocal() == 0 && style.getTemplateId() != 0 && PrintApplication.getPrintUserId() != 0 && style.getUserId() == PrintApplication.getPrintUserId()) {
                                    bottomSaveDialog.show();
                                } else if (style.isLocal() == 1 && style.getId() != 0) {
                                    bottomSaveDialog.show();
                                } else {
                                    saveWarningDialog.show();
                                    saveWarningDialog.setData(model.templateName.get(), style.getFolderId(), style.getFolderName(), PrintApplication.getSettingValue(4), 0);
                                }

                            }
                        } else if (is == 2) {
                            // Sharing overwrites and shares the user's own cloud template
                            // directly. Anything else needs a login and a cloud save as new (local
                            // switch off, share flag 2).
                            if (style.isLocal() == 0 && style.getTemplateId() != 0 && PrintApplication.getPrintUserId() != 0 && style.getUserId() == PrintApplication.getPrintUserId()) {
                                submit(model.templateName.get(), style.getFolderId(), style.getFolderName(), 1, 2);
                            } else {
                                if (PrintApplication.getPrintUserId() == 0) {
                                    toLoginDialog.show();
                                } else {
                                    saveWarningDialog.show();
                                    saveWarningDialog.setData(model.templateName.get(), style.getFolderId(), style.getFolderName(), false, 2);
                                }

                            }
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.authorization_fails));
                    }

                    @Override
                    public void onShouldShowRationale(List<String> permissions) {
                        ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.enable_system_permissions));
                    }
                });
    }

    /**
     * 打印
     */
    public void onPrint() {
        // Takes the current elements without bitmaps, stores the page, and writes background and
        // frame to timestamped transient files so the print screen receives file paths.
        ArrayList<ViewParmasBean> viewParmasBeanArrayList = rlPrint.refreshStyle();
        for (int i = 0; i < viewParmasBeanArrayList.size(); i++) {
            viewParmasBeanArrayList.get(i).setOriginalPhoto(null);
        }
        rlPrint.setEdit(false);
        style.setTemplateContent(viewParmasBeanArrayList);
        style.setPageNumber(model.getMyPage());
        if (bgPhoto != null) {
            String backgroundPhoto = ImageUtil.saveImage("/pqprint/transient/", "background" + System.currentTimeMillis() + ".png", bgPhoto, this);
            style.setBackgroundPhoto(backgroundPhoto);
        }
        if (framePhoto != null) {
            String framePath = ImageUtil.saveImage("/pqprint/transient/", "frame" + System.currentTimeMillis() + ".png", framePhoto, this, 1);
            style.setFramePhoto(framePath);
        }
        intent = new Intent();
        intent.putExtra("ticketStyle", style);
        intent.putExtra("dataIdList", rlPrint.getDataIdList());
        // activityType 1 returns the template to the caller; otherwise the print settings screen
        // opens with the template and field ids.
        if (model.activityType == 1) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            intent.setClass(context, PrintViewSetActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 编辑工具栏按钮点击
     */
    public void onClickFragment(String btn) {
        // Keys match those built in `initPrintEdit`. Direct element types go to `rlPrint.newView`,
        // while the others open menus or screens whose results return through `onActivityResult`.
        if (btn.equals("new_text")) {//文本
            rlPrint.newView(111);
        } else if (btn.equals("new_barcode")) {//条形码
            rlPrint.newView(112);
        } else if (btn.equals("new_qrcode")) {//二维码
            rlPrint.newView(113);
        } else if (btn.equals("new_sheet")) {//表格
            rlPrint.newView(117);
        } else if (btn.equals("new_picture")) {//图片
            bottomImageDialog.show();
        } else if (btn.equals("new_sequence")) {//流水号
            rlPrint.newView(101);
        } else if (btn.equals("scanning")) {//扫描输入框
            BarcodeScanningActivity.startBarcodeScanningActivity(context, PrintEditConstants.REQUEST_SCAN);
        } else if (btn.equals("new_time")) {//时间
            rlPrint.newView(123);
        } else if (btn.equals("new_speech_recognition")) {//语音识别
            // Speech input needs the audio permissions; the text comes back on request 129.
            PermissionUtil.getInstance().with(context)
                    .showPermissionsDialog(new String[]{Manifest.permission.RECORD_AUDIO,android.Manifest.permission.MODIFY_AUDIO_SETTINGS},
                            new PermissionUtil.PermissionListener() {
                                @Override
                                public void onGranted() {
                                    ARouter.getInstance().build("/app/PrintEditTextActivity").withInt("activityType", 1).navigation(TicketPrintEditActivity.this.context, 129);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.shortToast(TicketPrintEditActivity.this.context.getString(com.solnevo.base.R.string.authorization_fails));
                                }

                                @Override
                                public void onShouldShowRationale(List<String> permissions) {
                                    ToastUtils.shortToast(TicketPrintEditActivity.this.context.getString(com.solnevo.base.R.string.enable_system_permissions));
                                }
                            });
        } else if (btn.equals("new_pictures_recognition")) {//文字识别
            bottomOcrDialog.show();
        } else if (btn.equals("new_logo")) {//logo
            intent = new Intent();
            intent.setClass(this, LogoActivity.class);
            startActivityForResult(intent, 115);
        } else if (btn.equals("new_line")) {//直线
            rlPrint.newView(116);
        } else if (btn.equals("new_arc_text")) {//弧形文字
            rlPrint.newView(124);
        } else if (btn.equals("new_shape")) {//形状
            rlPrint.newView(210);
        } else if (btn.equals("new_frame")) {//边框
            intent = new Intent();
            intent.setClass(this, FrameActivity.class);
            startActivityForResult(intent, 105);
        } else if (btn.equals("new_excel")) {//excel绑定
            intent = new Intent();
            intent.setClass(this, ExcelListActivity.class);
            startActivityForResult(intent, PrintEditConstants.REQUEST_EXCEL);
        } else if (btn.equals("chinese_search")) {//中文搜索
            // Chinese search returns on 215, handled as returned field data.
            ARouter.getInstance()
                    .build("/app/ChineseSearchListActivity")
                    .navigation(context, 215);
        }
    }


}
