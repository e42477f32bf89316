/*
 * Shows the signed-in user's cloud print templates in a paged list, 25 per request, with search,
 * sort, pull-to-refresh, scroll-to-load, multi-select, delete and batch download into local
 * storage. getTemplate is the single loader: page 0 clears the list and re-enables paging, later
 * pages append, isGet drops calls made while a request is running, and isLoad stops paging after
 * an empty page. Delete and batch download handle a list of beans one network call at a time, each
 * success callback calling itself again with pos + 1, so items are processed strictly in order.
 * Each bean carries its own check flag, and the model's checkQty is recounted from the list after
 * every change. initEvent dereferences mAdapter, which only initData creates, so initData must
 * have run before initView.
 */
package com.solnevo.printedit.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.adapter.RecyclerViewScrollListener;
import com.solnevo.base.base.BaseBindingFragment;
import com.solnevo.base.dialog.TextDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.picasso.PicassoUtil;
import com.alsafen.print.utils.ImageUtil;
import com.solnevo.base.utils.MyUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.R;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.activity.TagStyleActivity;
import com.solnevo.printedit.adapter.PrintStyleAdapter;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.databinding.FragmentYunStyleBinding;
import com.solnevo.printedit.db.SavePrintStyleOperate;
import com.solnevo.printedit.model.YunStyleModel;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.ViewParmasBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class YunStyleFragment extends BaseBindingFragment<FragmentYunStyleBinding, YunStyleModel> {
    /**
     * Only ever cleared or appended to, never reassigned, so the instance handed to the adapter in
     * initData stays the one the list shows.
     */
    private List<SavePrintStyleBean> stylelist=new ArrayList<>();//云标签列表
    private PrintStyleAdapter mAdapter;
    private RecyclerViewScrollListener rvScrollListener;//监听
    /**
     * Turned false when a page comes back empty or a later page fails, and reset to true only when
     * page 0 is reloaded; scroll-triggered loads check it.
     */
    private boolean isLoad=true;
    /**
     * Search text captured in onSel and sent as "where"; it is kept for every later page until the
     * next search or refresh.
     */
    private String selText="";
    /**
     * Page number sent with each request; 0 means start over, and each scroll-to-end adds one.
     */
    private int page;//当前页
    private String dataFile="";
    /**
     * Public so callers can see whether a list request is still running.
     */
    public boolean isGet=false;

    @Override
    protected YunStyleModel bindingModel() {
        return new YunStyleModel(this);
    }

    @Override
    protected FragmentYunStyleBinding bindingInflate() {
        return FragmentYunStyleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        rvScrollListener=new RecyclerViewScrollListener();
        rvScrollListener.setOnLoadListener(new RecyclerViewScrollListener.OnLoadListener() {
            @Override
            public void onLoad() {//自动获取下一页状态数据
                // The page is advanced before the check so that getTemplate sends the new number.
                page++;
                if (isLoad) {
                    getTemplate();
                }
            }
        });
        binding.rvStyle.addOnScrollListener(rvScrollListener);
        binding.rvStyle.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        binding.rvStyle.setAdapter(mAdapter);

        binding.slStyle.setColorSchemeResources(R.color.sl1, R.color.sl2, R.color.sl3, R.color.sl4);//自定义刷新进度条的颜色
        binding.slStyle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Emptying the search box before onSel makes a pull-to-refresh reload the
                // unfiltered first page.
                model.sel.set("");
                onSel();
            }
        });
        initEvent();
    }

    @Override
    protected void initData() {
        // The adapter shares stylelist, so later changes only need notifyDataSetChanged.
        mAdapter=new PrintStyleAdapter(context,stylelist);
        model.setUid(PrintApplication.getPrintUserId());
        binding.setVariable(BR.model,model);
    }

    protected void initEvent(){
        mAdapter.setOnCheckItemListener(new PrintStyleAdapter.OnCheckItemListener() {//勾选时更新勾选数量
            @Override
            public void onClick(int position) {
                // Recounts the checked beans across the whole loaded list rather than adding or
                // subtracting one per click.
                model.checkQty.set((int) stylelist.stream().filter(bean -> bean.isCheck()).count());
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v,int position) {
                if(MyUtil.isDoubleClick(500)){
                    return;
                }
                // Fetches the full template, and the success callback hands it to the host
                // activity.
                getTemplateDetail(stylelist.get(position).getTemplateId());
            }
        });

        mAdapter.setOnClickChangeListener(new PrintStyleAdapter.OnClickChangeListener() {//删除模板
            @Override
            public void onClick(int position) {
                TextDialog dialog=new TextDialog(context,
                        getString(com.solnevo.printedit.R.string.Are_you_delete_template),
                        getString(com.solnevo.printedit.R.string.confirm),
                        getString(com.solnevo.printedit.R.string.cancel));
                dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        // The list may have been reloaded and shortened while the dialog was open,
                        // so the position is checked again on confirm.
                        if(stylelist.size()>position) {
                            List<SavePrintStyleBean> list = new ArrayList<>();
                            list.add(stylelist.get(position));
                            // A one-item list reuses the sequential delete, which ends by
                            // reloading page 0.
                            delTemplate(list, 0);
                        }
                    }
                });
                dialog.show();
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                // Long press only turns multi-select on; a second long press while it is on does
                // nothing.
                if(!model.isSelect.get()) {
                    model.isSelect.set(true);
                    mAdapter.setSelect(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setDataFile(String dataFile){//数据文件
        this.dataFile=dataFile;
    }

    public void getTemplateDetail(int templateId) {//模板
        Map<String,String> map=new HashMap<>();
        // The same query shape is used by submitLocal for each template it downloads.
        map.put("templateType","2");
        map.put("templateId",templateId+"");
        map.put("userId",PrintApplication.getPrintUserId()+"");
        progressDialog.show();
        PrintNetWorkApi.PrintNetWork.getTemplateDetail(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<SavePrintStyleBean>() {
                    @Override
                    public void onSuccess(SavePrintStyleBean style) {
                        // Results that arrive after the activity is gone or finishing are ignored,
                        // including the dialog dismissal.
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                                ((TagStyleActivity) getLifecycleActivity()).submit(style);
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }));
    }

    public void getTemplate() {//获取云模板
        // A call made while a list request is running returns at once and is not queued; for
        // example, a sort change made during a scroll load sends no request of its own.
        if(isGet){
            return;
        }
        isGet = true;
        // Page 0 means a fresh query: the old rows are cleared straight away and paging is allowed
        // again.
        if(page==0) {
            stylelist.clear();
            mAdapter.notifyDataSetChanged();
            isLoad = true;
        }
        String type;
        // App codes 7, 9 and 10 send their own code as the template type, and any other code sends
        // "6"; code 9 sends "9" and code 3 sends "6".
        if(PrintApplication.getAppCode() == 7 || PrintApplication.getAppCode() == 10 || PrintApplication.getAppCode() == 9){
            type = PrintApplication.getAppCode()+"";
        }else {
            type = "6";
        }
        Map<String,String> map=new HashMap<>();
        map.put("templateCateId","-1");//模板类别
        map.put("templateTypeId",type);
        map.put("userId",PrintApplication.getPrintUserId()+"");//用户
        map.put("enterpriseId","");//企业
        map.put("where",selText);//搜索内容
        map.put("valid","-1");
        map.put("shareCode","");//分享码
        // "1" is sent only when a nonzero sort field is chosen and sortmethod is true. Sort 0
        // always sends "0", and sort 2 with sortmethod false also sends "0".
        map.put("sortmethod",model.sort.get()==0||!model.sortmethod.get()?"0":"1");
        map.put("sort",model.sort.get()+"");
        map.put("pageSize","25");
        map.put("page",page+"");


        PrintNetWorkApi.PrintNetWork.getTemplate(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<SavePrintStyleBean>>() {
                    @Override
                    public void onSuccess(List<SavePrintStyleBean> list) {
                        // The flag is cleared before the activity check, so a response that
                        // arrives after the screen closed does not block later loads.
                        isGet=false;
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {
                            if(binding.slStyle!=null&&binding.slStyle.isRefreshing()){
                                binding.slStyle.setRefreshing(false);
                            }
                            rvScrollListener.setLoadingMore(false);//完成加载更多
                            // A null or empty page is taken as the end of the data, and scroll
                            // loading stops.
                            if (list != null&&list.size()>0) {
                                stylelist.addAll(list);
                            }else{
                                isLoad=false;
                            }

                            // Every loaded bean, old rows included, is set to the current
                            // select-all state. A new page inherits select-all, but single checks
                            // made with select-all off are cleared whenever a page arrives.
                            for(int i=0;i<stylelist.size();i++){
                                stylelist.get(i).setCheck(model.allCheck.get());
                            }
                            model.checkQty.set((int) stylelist.stream().filter(bean -> bean.isCheck()).count());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        isGet=false;
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {
                            if(binding.slStyle!=null&&binding.slStyle.isRefreshing()){
                                binding.slStyle.setRefreshing(false);
                            }
                            rvScrollListener.setLoadingMore(false);//完成加载更多
                            // A failed first page leaves paging enabled so scrolling can try
                            // again; a failed later page stops paging.
                            if (page != 0) {
                                isLoad=false;
                            }
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void onSort(int id){
        // Choosing the current sort field again flips the direction; choosing a new field starts
        // it at true. Tapping field 2 twice gives sort 2 with sortmethod true, then false.
        if(model.sort.get()==id){
            model.sortmethod.set(!model.sortmethod.get());
        }else{
            model.sort.set(id);
            model.sortmethod.set(true);
        }
        // A changed sort always reloads from the first page.
        page=0;
        getTemplate();
    }

    public void delTemplate(List<SavePrintStyleBean> styles,int pos) {//删除云标签模板
        // Running past the end counts as success: the dialog closes, the toast shows and page 0 is
        // reloaded. An empty list reaches this branch at once.
        if(pos>=styles.size()){
            progressDialog.dismiss();
            ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.deleted_success));
            page=0;
            getTemplate();
            return;
        }
        SavePrintStyleBean style = styles.get(pos);
        PrintNetWorkApi.PrintNetWork.delTemplate(style.getTemplateId()+"",PrintApplication.getPrintUserId()+"")
                .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String ad) {
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {
                            // After the server deletes the template, each image view in it has its
                            // file removed by name. These calls are not awaited before the next
                            // template is deleted.
                            for(ViewParmasBean vpb:style.getTemplateContent()){
                                if(vpb.getViewType()== PrintConstants.YUNIMAGETYPE||vpb.getViewType()== PrintConstants.IMAGETYPE){
                                    deleteImage(com.solnevo.print.Util.MyUtil.getNameFromUrl(vpb.getContentText()));//删除模板成功后，删除图片
                                }
                            }
                            // Each delete starts only after the previous one has succeeded.
                            delTemplate(styles,pos+1);
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // A failure ends the chain: templates after pos are not deleted and the
                        // list is not reloaded.
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {
                            progressDialog.dismiss();
                            ToastUtils.shortToast(e.getErrMsg());
                        }
                    }
                }));
    }

    private void deleteImage(String imageName) {
        Map<String, String> map = new HashMap<>();
        map.put("imageName",imageName+"");
        // The request is sent with the bare image name, and its result is ignored either way.
        PrintNetWorkApi.PrintNetWork.deleteTemplateImage(imageName)
                .compose(NetworkApi.applySchedulers(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {

                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                    }
                }));
    }

    public void onToLogin(){//跳转登录
        // Opens the login screen through its ARouter path.
        ARouter.getInstance().build("/app/LoginActivity").navigation();
    }

    public void onSel(){//查询
        // The search text is read from the model once here and kept for later pages.
        selText=model.sel.get();
        page=0;
        getTemplate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 0 unless the user id is 0.
        model.setUid(PrintApplication.getPrintUserId());
        if(PrintApplication.getPrintUserId()!=0) {
            page = 0;
            getTemplate();
        }
    }

    public void onCancelSelect(){
        model.isSelect.set(false);
        mAdapter.setSelect(false);
        // Leaving multi-select also unchecks every bean and clears select-all.
        onAllCheck(false);
    }

    public void onDelSelect() {//选择删除
        TextDialog dialog = new TextDialog(context,
                getString(com.solnevo.printedit.R.string.Are_you_delete_template),
                getString(com.solnevo.printedit.R.string.confirm),
                getString(com.solnevo.printedit.R.string.cancel));
        dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                progressDialog.show();
                progressDialog.setMessage(getString(R.string.del)+"...");
                // The checked beans are deleted in list order; with none checked, the chain ends
                // at once and still shows the success toast.
                delTemplate(stylelist.stream().filter(bean -> bean.isCheck()).collect(Collectors.toList()),0);
            }
        });
        dialog.show();
    }

    public void onUpLoad() {//批量下载到本地
        TextDialog dialog = new TextDialog(context,
                getString(com.solnevo.printedit.R.string.batch_download),
                getString(com.solnevo.printedit.R.string.m_note)+":"+getString(com.solnevo.printedit.R.string.batch_download)+getString(com.solnevo.printedit.R.string.batch_note),
                getString(com.solnevo.printedit.R.string.confirm),
                getString(com.solnevo.printedit.R.string.cancel));
        dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
            @Override
            public void onClick() {
                progressDialog.show();
                progressDialog.setMessage(getString(com.solnevo.printedit.R.string.batch_download)+"...");
                // Cleared here so the final toast reflects only what this batch saved.
                saveState=false;
                submitLocal(stylelist.stream().filter(bean -> bean.isCheck()).collect(Collectors.toList()),0);
            }
        });
        dialog.show();
    }

    public void onAllCheck(Boolean check) {
        // The flag is kept in the model so getTemplate applies it to pages loaded later.
        model.allCheck.set(check);
        for(int i=0;i<stylelist.size();i++){
            stylelist.get(i).setCheck(check);
        }
        model.checkQty.set((int) stylelist.stream().filter(bean -> bean.isCheck()).count());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityClick(int what) {
        switch (what){
            case 0://刷新
                // Refresh reuses onResume, which reloads page 0 only for a nonzero user id.
                onResume();
                break;
            case 1://多选
                model.isSelect.set(true);
                mAdapter.setSelect(true);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Set by any saveStyle call; submitLocal checks it at the end of a batch.
     */
    boolean saveState=false;//是否有模板已保存
    public void saveStyle(SavePrintStyleBean style){
        // Marks the template as local before it is stored.
        style.setLocal(1);
        SavePrintStyleOperate.getInstance().saveStyle(getLifecycleActivity(),
                style, null, null, null, 0, 0);
        saveState=true;
    }

    private void submitLocal(List<SavePrintStyleBean> styles,int pos) {
        // The success toast appears only if at least one template was saved; a batch where every
        // item was skipped closes silently.
        if(pos>=styles.size()){
            progressDialog.dismiss();
            if(saveState){
                ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.saved_successfully));
            }
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("templateType","2");
        map.put("templateId",styles.get(pos).getTemplateId()+"");
        map.put("userId",PrintApplication.getPrintUserId()+"");
        // The confirm handler has already shown the dialog, so it is shown here only if it was
        // closed.
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
        PrintNetWorkApi.PrintNetWork.getTemplateDetail(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<SavePrintStyleBean>() {
                    @Override
                    public void onSuccess(SavePrintStyleBean style) {
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {
                            // The local store is searched by template name; -1 means no local
                            // template has that name yet.
                            int sid=SavePrintStyleOperate.getInstance().getPrintStyleByName(style.getTemplateName(),-1);
                            if(sid==-1) {
                                saveStyle(style);
                                submitLocal(styles,pos + 1);
                            }else{
                                // The dialog's confirm button is labelled skip and its cancel
                                // button replace, so confirm skips this template and cancel
                                // overwrites the local copy.
                                TextDialog dialog = new TextDialog(context,
                                        getString(com.solnevo.printedit.R.string.tips_up_style1) + style.getTemplateName() + getString(com.solnevo.printedit.R.string.tips_up_style2),
                                        getString(com.solnevo.printedit.R.string.skip),
                                        getString(com.solnevo.printedit.R.string.replace));
                                dialog.setOnConfirmClickListener(new TextDialog.OnConfirmOnclickListener() {
                                    @Override
                                    public void onClick() {
                                        submitLocal(styles,pos + 1);
                                    }
                                });
                                dialog.setOnCancelClickListener(new TextDialog.OnCancelOnclickListener() {
                                    @Override
                                    public void onClick() {
                                        Gson gson = new Gson();
                                        // Replace removes the existing local template found by id
                                        // before saving the downloaded one, so the name is not
                                        // stored twice.
                                        SavePrintStyleBean curStyle = SavePrintStyleOperate.getInstance().getPrintStyleById(sid);
                                        SavePrintStyleOperate.getInstance().deletePrintStyle(curStyle);
                                        saveStyle(style);
                                        submitLocal(styles,pos + 1);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // A failed detail request ends the batch: the dialog closes with no toast,
                        // and the remaining templates are not processed.
                        if(getLifecycleActivity()!=null&&!getLifecycleActivity().isFinishing()) {
                            if(progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                }));
    }

    public void savePhoto(Map<String, String> maps) {
        // Each URL is downloaded with a blocking Picasso get inside subscribe, one entry after
        // another, on the scheduler that MyUtil.observerSchedulers applies.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> observableEmitter) throws Exception {
                maps.entrySet().forEach(entry -> {
                    String keyName=entry.getKey();
                    String url=entry.getValue();
                    // Entries with an empty URL are skipped, and an entry whose download fails is
                    // logged and skipped without stopping the rest.
                    if(!TextUtils.isEmpty(url)){
                        Bitmap bitmap=null;
                        try {
                            bitmap= PicassoUtil.getPicasso().load(url).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if(bitmap!=null){
                            // Keys containing "frame" are saved under the "/pqprint/image/" folder
                            // with flag 1; every other key uses the shorter saveImage overload.
                            if(keyName.contains("frame")) {
                                ImageUtil.saveImage("/pqprint/image/", entry.getKey(), bitmap, context, 1);//保存图片
                            }else {
                                ImageUtil.saveImage(entry.getKey(), bitmap, context);//保存图片
                            }
                        }
                    }
                });
            }
        }).compose(MyUtil.observerSchedulers(new BaseObserver<Bitmap>() {
            @Override
            public void onFailure(ResultException e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {

            }
        }));
    }
}
