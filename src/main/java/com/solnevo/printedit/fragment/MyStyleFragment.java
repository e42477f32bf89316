/*
 * Shows the locally saved print templates in a refreshable list with search, sort, multi-select,
 * delete and batch upload to a server. Every reload goes through getStyle, which refills the
 * shared stylelist from the local store using the applied search text and sort settings and then
 * redraws the adapter. Deleting walks the chosen templates one at a time through delStyle and
 * reloads once at the end. Batch upload is a chain: ready looks up a template's server ID by name,
 * submit adds it or asks whether to skip or replace, and only after that server call succeeds does
 * ready move to the next index. Image files are uploaded after each template is accepted, without
 * being awaited.
 */
package com.solnevo.printedit.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseBindingFragment;
import com.solnevo.base.base.NoneModel;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.MyUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.R;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.activity.TagStyleActivity;
import com.solnevo.printedit.adapter.PrintStyleAdapter;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.databinding.FragmentMyStyleBinding;
import com.solnevo.printedit.db.SavePrintStyleOperate;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的模板
 */
public class MyStyleFragment extends BaseBindingFragment<FragmentMyStyleBinding, NoneModel> {

    /**
     * Two-way bound to the search box; its text only takes effect when onSel copies it into
     * selText.
     */
    public ObservableField<String> sel = new ObservableField<>("");//搜索
    /**
     * Sort column code passed to the local query; onSort switches it.
     */
    public ObservableInt sort = new ObservableInt(1);//排序
    /**
     * Direction for the sort column; onSort flips it when the same column is picked again and
     * resets it to true for a new column.
     */
    public ObservableBoolean sortmethod = new ObservableBoolean(true);//排序方式
    public ObservableBoolean isSelect = new ObservableBoolean(false);//多选模式
    /**
     * Reapplied to every row on each reload by getStyle, so a refresh keeps "all checked" but
     * drops single checks.
     */
    public ObservableBoolean allCheck = new ObservableBoolean(false);//全选
    /**
     * Recounted from stylelist after every check change so the bound count matches the rows.
     */
    public ObservableInt checkQty = new ObservableInt(0);//选中的条数
    /**
     * Shared by the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<SavePrintStyleBean> stylelist = new ArrayList<>();//模板数据列表
    private PrintStyleAdapter mAdapter;
    private String selText = "";//查询字符
    private String dataFile = "";//数据文件
    /**
     * Set to true when any template in the current batch upload is accepted; ready shows the
     * success toast only if it is true at the end.
     */
    boolean saveState;

    @Override
    protected NoneModel bindingModel() {
        return new NoneModel();
    }

    @Override
    protected FragmentMyStyleBinding bindingInflate() {
        return FragmentMyStyleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Relies on mAdapter having been created in initData; setAdapter and initEvent need it to
        // exist first.
        binding.rvStyle.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        binding.rvStyle.setAdapter(mAdapter);
        binding.slStyle.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);//刷新动画颜色变化
        binding.slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新执行
                sel.set("");
                // A pull to refresh drops the search text and reloads the full list.
                onSel();
            }
        });
        initEvent();
    }

    @Override
    protected void initData() {
        binding.setModel(this);
        mAdapter = new PrintStyleAdapter(context, stylelist);
        // Loads the list once here; onResume reloads it again each time the fragment returns.
        getStyle();
    }


    protected void initEvent() {
        mAdapter.setOnCheckItemListener(new PrintStyleAdapter.OnCheckItemListener() {
            @Override
            public void onClick(int i) {
                // Counts checked rows across the whole list instead of adjusting by one, so a
                // repeated toggle cannot drift the count.
                checkQty.set((int) stylelist.stream().filter(b -> b.isCheck()).count());
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks within 500 ms of the last one are ignored so a template is not handed
                // over twice.
                if (MyUtil.isDoubleClick(500)) return;
                ((TagStyleActivity) getLifecycleActivity()).submit(stylelist.get(position));
            }
        });
        mAdapter.setOnClickChangeListener(new PrintStyleAdapter.OnClickChangeListener() {
            @Override
            public void onClick(int i) {
                TextDialog Dialog = new TextDialog(context, getString(com.solnevo.printedit.R.string.Are_you_delete_template), getString(com.solnevo.printedit.R.string.confirm), getString(com.solnevo.printedit.R.string.cancel));
                Dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        ArrayList<SavePrintStyleBean> list = new ArrayList<>();
                        list.add(stylelist.get(i));
                        // A one-item list is passed so the single delete reuses the batch path,
                        // including the reload and toast at the end.
                        delStyle(list, 0);
                    }
                });
                Dialog.show();
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Long press only enters multi-select; a long press while already selecting does
                // nothing.
                if (!isSelect.get()) {
                    isSelect.set(true);
                    mAdapter.setSelect(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setDataFile(String file) {
        dataFile = file;
    }

    /**
     * Single reload path: stops the refresh spinner, queries the local store and rebuilds checks
     * and the count.
     */
    private void getStyle() {
        if (binding.slStyle != null && binding.slStyle.isRefreshing()) {
            binding.slStyle.setRefreshing(false);
        }
        dataFile = "";
        stylelist.clear();
        // The search text is wrapped in %, so "abc" is passed as %abc% and an empty search gives
        // %%.
        stylelist.addAll(SavePrintStyleOperate.getInstance().getPrintStyleLikeName("%" + selText + "%", dataFile, sort.get(), sortmethod.get()));
        for (int i = 0; i < stylelist.size(); i++) {
            stylelist.get(i).setCheck(allCheck.get());
        }
        checkQty.set((int) stylelist.stream().filter(b -> b.isCheck()).count());
        // The adapter holds the same list object, so only a redraw is needed after the refill.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload when onResume runs before the view binding exists.
        if (binding != null) {
            getStyle();
        }
    }

    /**
     * Example: with sort 1, onSort(1) flips sortmethod; onSort(2) then sets sort 2 with sortmethod
     * true.
     */
    public void onSort(int i) {
        if (sort.get() == i) {
            sortmethod.set(!sortmethod.get());
        } else {
            sort.set(i);
            sortmethod.set(true);
        }
        getStyle();
    }

    public void onSel() {
        selText = sel.get();
        getStyle();
    }

    @Override
    public void onActivityClick(int position) {
        switch (position) {
            case 0://刷新
                // Reloads by calling onResume, which also runs super.onResume again.
                onResume();
                break;
            case 1://进入多选模式
                isSelect.set(true);
                mAdapter.setSelect(true);
                mAdapter.notifyDataSetChanged();
                break;
            case 2://多选模式才会出现用于全选
                isSelect.set(true);
                mAdapter.setSelect(true);
                // onAllCheck redraws the adapter, so no separate notify is needed here.
                onAllCheck(true);
                break;
        }
    }

    /**
     * Leaves multi-select and clears every check, which also zeroes checkQty.
     */
    public void onCancelSelect() {
        isSelect.set(false);
        mAdapter.setSelect(false);
        onAllCheck(false);
    }

    public void onDelSelect() {
        TextDialog Dialog = new TextDialog(context, getString(com.solnevo.printedit.R.string.Are_you_delete_template), getString(com.solnevo.printedit.R.string.confirm), getString(com.solnevo.printedit.R.string.cancel));
        Dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                progressDialog.show();
                progressDialog.setMessage(getString(R.string.del) + "...");
                // Collects the checked rows first, so deleting while walking the list does not
                // change what is deleted.
                delStyle(stylelist.stream().filter(b -> b.isCheck()).collect(Collectors.toList()), 0);
            }
        });
        Dialog.show();
    }

    /**
     * 删除模板
     */
    public void delStyle(List<SavePrintStyleBean> beans, int i) {
        // Past the last bean the work is done: close the progress dialog, report success and
        // reload from the store. An empty list reaches this at once.
        if (i >= beans.size()) {
            progressDialog.dismiss();
            ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.deleted_success));
            getStyle();
            return;
        }
        SavePrintStyleOperate.getInstance().deletePrintStyle(beans.get(i));
        // Recurses with the next index; each local delete runs synchronously before the next.
        delStyle(beans, i + 1);
    }

    public void onUpLoad() {
        // A user ID of 0 is treated as not logged in, and the user is offered the login screen
        // instead of the upload.
        if (PrintApplication.getPrintUserId() == 0) {
            TextDialog dialog = new TextDialog(context, "", getString(com.solnevo.printedit.R.string.you_are_not_logged), getString(com.solnevo.printedit.R.string.log_in), getString(com.solnevo.printedit.R.string.cancel));
            dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                @Override
                public void onClick() {
                    //跳转登入页面
                    ARouter.getInstance().build("/app/LoginActivity").navigation();
                }
            });
            dialog.show();
            return;
        }
        TextDialog Dialog = new TextDialog(context, getString(com.solnevo.printedit.R.string.batch_upload), getString(com.solnevo.printedit.R.string.m_note) + ":" + getString(com.solnevo.printedit.R.string.batch_upload) + getString(com.solnevo.printedit.R.string.batch_note), getString(com.solnevo.printedit.R.string.confirm), getString(com.solnevo.printedit.R.string.cancel));
        Dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                progressDialog.show();
                progressDialog.setMessage(getString(com.solnevo.printedit.R.string.batch_upload) + "...");
                // Cleared before each batch so an earlier run cannot trigger the success toast.
                saveState = false;
                // Only checked templates are sent, starting at index 0; with none checked ready
                // closes the dialog at once and shows no toast.
                ready(stylelist.stream().filter(c -> c.isCheck()).collect(Collectors.toList()), 0);
            }
        });
        Dialog.show();
    }

    public void onAllCheck(Boolean b) {
        // Also stores the choice so getStyle applies it to rows loaded later.
        allCheck.set(b);
        for (int i = 0; i < stylelist.size(); i++) {
            stylelist.get(i).setCheck(b);
        }
        checkQty.set((int) stylelist.stream().filter(c -> c.isCheck()).count());
        mAdapter.notifyDataSetChanged();
    }


    /**
     * One step of the upload chain: when the index is past the end it closes the dialog, otherwise
     * it asks the server for the ID stored under this template's name.
     */
    private void ready(List<SavePrintStyleBean> list, int position) {
        if (position >= list.size()) {
            progressDialog.dismiss();
            if (saveState) {
                ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.saved_successfully));
            }
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userId", PrintApplication.getPrintUserId() + "");
        //按模板名查询ID
        map.put("templateName", list.get(position).getTemplateName());

        PrintNetWorkApi.PrintNetWork.getTemplateIdByTemplateName(map)
                .compose(NetworkApi.applySchedulers(
                        new BaseObserver<JsonObject>() {
                            @Override
                            public void onSuccess(JsonObject result) {
                                // Stops the chain when the host activity is gone or finishing, so
                                // no dialog or view is touched after it closes.
                                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                                    return;
                                }

                                // The returned templateId decides the next step in submit: a new
                                // upload or the skip-or-replace question.
                                int id = result.get("templateId").getAsInt();
                                submit(id, list, position);
                            }

                            // On failure the dialog is closed and the error shown, so the templates
                            // after this one are not processed.
                            @Override
                            public void onFailure(ResultException e) {
                                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                                    return;
                                }
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                                ToastUtils.shortToast(e.getErrMsg());
                            }
                        }));
    }

    //type为-1时新增，否则为已有模板ID，询问是否替换
    public void submit(int type, List<SavePrintStyleBean> list, int position) {
        // Index of the next template, used by every path that continues the chain.
        final int current = position + 1;
        SavePrintStyleBean printStyleBean = list.get(position);

        // 模板上所有的控件
        ArrayList<ViewParmasBean> viewContentList = new Gson().fromJson(new Gson().toJson(printStyleBean.getTemplateContent()), new TypeToken<ArrayList<ViewParmasBean>>() {}.getType());

        String templatePhoto, backgroundPhoto, borderPhoto;
        // Maps each generated remote file name to the local path to upload, filled below and read
        // after the server accepts the template.
        Map<String, String> pictureList = new HashMap<String, String>();//图片列表

        // Missing photo paths become empty strings so the existence check and the request map
        // always get a string.
        templatePhoto = printStyleBean.getTemplatePhoto() == null ? "" : printStyleBean.getTemplatePhoto();
        backgroundPhoto = printStyleBean.getBackgroundPhoto() == null ? "" : printStyleBean.getBackgroundPhoto();
        borderPhoto = printStyleBean.getFramePhoto() == null ? "" : printStyleBean.getFramePhoto();

        // An existing local file is swapped for a generated remote name and queued for upload;
        // e.g. an existing /x/t.jpg becomes template plus the current millis plus .jpg, while text
        // that is not a local file is sent unchanged.
        if (com.solnevo.print.Util.MyUtil.isFileExists(templatePhoto)) {
            String url = "template" + System.currentTimeMillis() + ".jpg";
            pictureList.put(url, templatePhoto);
            templatePhoto = url;
        }
        if (com.solnevo.print.Util.MyUtil.isFileExists(backgroundPhoto)) {
            String url = "background" + System.currentTimeMillis() + ".jpg";
            pictureList.put(url, backgroundPhoto);
            backgroundPhoto = url;
        }
        if (com.solnevo.print.Util.MyUtil.isFileExists(borderPhoto)) {
            String url = "frame" + System.currentTimeMillis() + ".png";
            pictureList.put(url, borderPhoto);
            borderPhoto = url;
        }
        // 是图片的控件内容进行处理
        for (int i = 0; i < viewContentList.size(); i++) {
            ViewParmasBean p = viewContentList.get(i);
            // Only image controls carry a path that must be uploaded; other control types are sent
            // as they are.
            if (p.getViewType() == PrintConstants.YUNIMAGETYPE || p.getViewType() == PrintConstants.IMAGETYPE) {
                p.getContentText();
                // An image control with no content has nothing to upload and is left unchanged.
                if (TextUtils.isEmpty(p.getContentText())) {
                    continue;
                }
                // The extension is taken after the last dot; e.g. c.png at index 3 with millis
                // 1000 becomes p1000_3.png, and content with no dot becomes p1000_3.jpg.
                String[] s = p.getContentText().split("\\.");
                String url = "p";
                // The index is appended because several images can be named within the same
                // millisecond.
                url += String.valueOf(System.currentTimeMillis()) + "_" + i;
                url += "." + (s.length > 1 ? s[s.length - 1] : "jpg");
                pictureList.put(url, p.getContentText());
                // This changes only the copy made above, so the template held in the list keeps
                // its local file path.
                p.setViewType(PrintConstants.YUNIMAGETYPE);
                // The control now points at the server image URL, so it is sent as a cloud image.
                p.setContentText(PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + url);
                viewContentList.set(i, p);
            }
        }

        Gson gson = new Gson();
        // Defaults to "6"; app codes 7, 9 and 10 send their own code, so code 9 gives "9" and code
        // 8 gives "6".
        String typeId = "6";
        if (PrintApplication.getAppCode() == 7) {
            typeId = "" + PrintApplication.getAppCode();//编码
        } else if (PrintApplication.getAppCode() == 10) {
            typeId = "" + PrintApplication.getAppCode();//编码
        } else if (PrintApplication.getAppCode() == 9) {
            typeId = "" + PrintApplication.getAppCode();//编码
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + PrintApplication.getPrintUserId());
        map.put("templateName", printStyleBean.getTemplateName());
        map.put("templatePhoto", templatePhoto);
        map.put("templateTypeIds", typeId);
        map.put("type", "1");
        map.put("dataList", "");
        map.put("dataFile", "" + (printStyleBean.getDataFile() == null ? "" : printStyleBean.getDataFile()));
        map.put("pageTotal", "0");
        map.put("pageNumber", "0");
        // After serialising, every backslash followed by a double quote is removed from the JSON
        // text before it is sent.
        map.put("templateContent", gson.toJson(viewContentList).replace("\\\"", ""));
        map.put("comment", "");//一直是空
        map.put("width", "" + printStyleBean.getWidth());
        map.put("height", "" + printStyleBean.getHeight());
        map.put("isMirror", "" + printStyleBean.isMirror());
        map.put("mirrorOffset", "" + printStyleBean.getMirrorOffset());
        map.put("mirrorDirection", "" + printStyleBean.getMirrorDirection());
        map.put("tailOffset", "" + printStyleBean.getTailOffset());
        map.put("tailDirection", "" + printStyleBean.getTailDirection());
        map.put("horizontalOffset", "" + printStyleBean.getHorizontalOffset());
        map.put("verticalOffset", "" + printStyleBean.getVerticalOffset());
        map.put("direction", "" + printStyleBean.getDirection());
        map.put("isBackground", "" + printStyleBean.isBackground());
        map.put("backgroundPhoto", backgroundPhoto);
        map.put("borderPhoto", borderPhoto);
        map.put("templateCateId", "" + printStyleBean.getTemplateCateId());
        map.put("paperType", "" + printStyleBean.getPaperType());
        map.put("darkness", "" + printStyleBean.getDarkness());
        map.put("speed", "" + printStyleBean.getSpeed());
        map.put("clearanceHeight", "" + printStyleBean.getClearanceHeight());
        // -1 means no template with this name exists, so it is added; any other value is the
        // existing server ID.
        if (type == -1) {
            // SS pads milliseconds to at least two digits, so 5 ms gives 05 while 123 ms stays
            // 123.
            String temp = new SimpleDateFormat("yyyyMMddHHmmssSS").format(new java.sql.Date(System.currentTimeMillis()));
            map.put("templateNum", "YMB" + temp);
            PrintNetWorkApi.PrintNetWork.addTemplate(map)
                    .compose(NetworkApi.applySchedulers(
                            new BaseObserver<JsonObject>() {
                                @Override
                                public void onSuccess(JsonObject result) {
                                    if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                                        return;
                                    }

                                    // Marks that at least one template was saved, for the toast at
                                    // the end of the chain.
                                    saveState = true;
                                    // The next template is started before the images are queued,
                                    // so image uploads run alongside the rest of the chain.
                                    ready(list, current);
                                    // Entries with an empty local path are skipped, as there is no
                                    // file to send.
                                    pictureList.entrySet().forEach(s -> {
                                        if (!TextUtils.isEmpty(s.getValue()))
                                            upLoadImage(s.getKey(), s.getValue());
                                    });
                                }

                                @Override
                                public void onFailure(ResultException e) {
                                    if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                                        return;
                                    }
                                    // On a failed add the chain ends here and the templates after
                                    // this one are not uploaded.
                                    if (progressDialog.isShowing()) progressDialog.dismiss();
                                    ToastUtils.shortToast(e.getErrMsg());
                                }
                            }));
        } else {
            // Asks the user because a template with this name already exists; the confirm button
            // is labelled skip and the cancel button replace.
            TextDialog dialog = new TextDialog(context, getString(com.solnevo.printedit.R.string.tips_up_style1) + printStyleBean.getTemplateName() + getString(com.solnevo.printedit.R.string.tips_up_style2), getString(com.solnevo.printedit.R.string.skip), getString(com.solnevo.printedit.R.string.replace));
            dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                @Override
                public void onClick() {
                    // Skip leaves the server copy untouched and goes on to the next template.
                    ready(list, current);
                }
            });
            dialog.setOnCancelClickListener(new TextDialog.OnCancelOnclickListener() {
                @Override
                public void onClick() {
                    // Replace sends the same fields plus the existing ID, so the server copy is
                    // updated instead of a new one being added.
                    map.put("templateId", "" + type);
                    String temp = new SimpleDateFormat("yyyyMMddHHmmssSS").format(new java.sql.Date(System.currentTimeMillis()));
                    map.put("templateNum", "YMB" + temp);
                    PrintNetWorkApi.PrintNetWork.updateTemplate(map)
                            .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                                        return;
                                    }
                                    // Same as the add path: mark success, continue the chain, then
                                    // upload the images for this template.
                                    saveState = true;
                                    ready(list, current);
                                    pictureList.entrySet().forEach(s -> {
                                        if (!TextUtils.isEmpty(s.getValue()))
                                            upLoadImage(s.getKey(), s.getValue());
                                    });
                                }

                                @Override
                                public void onFailure(ResultException e) {
                                    if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                                        return;
                                    }
                                    // A failed update ends the chain and shows the server's
                                    // message.
                                    if (progressDialog.isShowing()) progressDialog.dismiss();
                                    ToastUtils.shortToast(e.getErrMsg());
                                }
                            }));
                }
            });
            dialog.show();
        }
    }

    /**
     * Sends one local image file to the server under the generated remote name, so it matches the
     * URL written into the template.
     */
    public void upLoadImage(String name, String path) {
        File file = new File(path);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("fileimg", name, RequestBody.create(MediaType.parse("image/*"), file));
        Map<String, RequestBody> map = new HashMap<>();
        // An empty oldImage field is sent with every upload.
        map.put("oldImage", RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), ""));
        PrintNetWorkApi.PrintNetWork.upLoadTemplateImage(map, imgFile).compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
            @Override
            public void onSuccess(String result) {
                // A successful upload needs no further action; the template already refers to the
                // remote name.
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }
            }

            @Override
            public void onFailure(ResultException e) {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }
                // A failed image does not undo the saved template; it only shows a toast and
                // closes the progress dialog if it is still open.
                ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.failed_to_upload_picture));
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        }));
    }

}
