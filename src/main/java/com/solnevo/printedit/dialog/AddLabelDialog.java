/*
 * Runs a bottom dialog that edits a label's settings through an AddLabelModel bound to its layout.
 * initData creates the model, setView loads a PrintStyleBean into it and may start an asynchronous
 * category fetch, and onNewLabel reads the model's text fields back, parses them and passes them
 * to the confirm listener. When the category fetch succeeds it builds bottomCateDialog, which the
 * model shows on request; picking an item writes that category into the model. The model and this
 * dialog hold references to each other, and each reads the other's public fields.
 */
package com.solnevo.printedit.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnevo.base.BR;
import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.R;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.bean.PrintStyleBean;
import com.solnevo.print.view.BottomMenuDialog;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.databinding.DialogAddLaberBinding;
import com.solnevo.printedit.model.AddLabelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增、编辑标签弹窗
 */
public class AddLabelDialog extends BaseBindingDialog<DialogAddLaberBinding> {
    private Context context;
    /**
     * Passed unchanged into AddLabelModel when initData creates it.
     */
    int type;
    /**
     * Stays null until a category response with at least one entry arrives;
     * AddLabelModel.onShowCate checks for null before showing it.
     */
    public BottomMenuDialog bottomCateDialog;
    int whetherAgent;
    AddLabelModel model;
    /**
     * False until setBackgroundPhoto runs, then sent as 1 with every later confirm; nothing shown
     * sets it back.
     */
    boolean isEditBackground;

    @Override
    protected DialogAddLaberBinding bindingInflate() {
        return DialogAddLaberBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // setView, onNewLabel and setBackgroundPhoto all use model, so they depend on this having
        // run first.
        model = new AddLabelModel(this, type);
        binding.setVariable(BR.model, model);
    }

    private onClickConfirmListener onClickConfirmListener;

    public void setOnClickConfirmListener(onClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    private onClickBgListener onClickBgListener;

    public void setOnClickBgListener(onClickBgListener onClickBgListener) {
        this.onClickBgListener = onClickBgListener;
    }

    public interface onClickConfirmListener {
        /**
         * Receives parsed values; isMirror and isEditBackground arrive as 1 or 0, and sizes and
         * offsets already have their defaults applied.
         */
        void onClick(String name, int templateCateId, String templateCateName, int width, int height, int direction,
                     double horizontalOffset, double verticalOffset, int isMirror, boolean isInColor, int paperType,
                     int mirrorDirection, double mirrorOffset, int tailDirection, double tailOffset,
                     String backgroundPhoto, int isEditBackground, boolean isBackground);
    }

    public interface onClickBgListener {
        void onClick();//背景图
    }

    public AddLabelDialog(Context context, int type) {
        super(context, R.style.CommonBottomDialogStyle);
        this.context = context;
        this.whetherAgent = whetherAgent;
        this.type = type;
    }

    public void setView(PrintStyleBean styleBean, int whetherAgent) {
        // An empty name is replaced in the passed bean itself, not only in the dialog.
        if (TextUtils.isEmpty(styleBean.getTemplateName()))
            styleBean.setTemplateName(context.getResources().getString(com.solnevo.printedit.R.string.add_label));
        // The fetch is asynchronous: model.setView below runs at once, and the category menu
        // appears only when the response comes back.
        if (whetherAgent == 1)//加载模板分类
            getTemplateCateByUserId();
        model.setView(styleBean.getTemplateName(), whetherAgent, styleBean.getTemplateCateId(), styleBean.getTemplateCateName(),
                styleBean.getWidth(), styleBean.getHeight(), styleBean.getDirection(), styleBean.getHorizontalOffset(), styleBean.getVerticalOffset(),
                styleBean.getIsMirror(), styleBean.isInColor(), styleBean.getMirrorDirection(), styleBean.getMirrorOffset(),
                styleBean.getTailDirection(), styleBean.getTailOffset(), styleBean.getBackgroundPhoto(), styleBean.getIsBackground());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onEditBg() {
        if (onClickBgListener != null)
            onClickBgListener.onClick();
    }

    public void onNewLabel() {
        // With an empty name the user gets a toast and the dialog stays open with nothing sent.
        if (TextUtils.isEmpty(model.name)) {
            ToastUtils.shortToast(context.getString(com.solnevo.printedit.R.string.add_label_hint));
            return;
        }
        // Blank or non-numeric width and height fall back to 40 and 30, the same defaults
        // AddLabelModel.setView uses for 0. Decimal text such as "40.5" is truncated to an integer.
        int w = 40;
        if (!TextUtils.isEmpty(model.w)) {
            w = parseSize(model.w, w);
        }
        int h = 30;
        if (!TextUtils.isEmpty(model.h)) {
            h = parseSize(model.h, h);
        }
        double horizontalOffset = 0.0;
        // Offsets that do not parse as doubles become 0.0.
        if (MyUtil.isDouble(model.horizontalOffset))
            horizontalOffset = Double.valueOf(model.horizontalOffset);
        double verticalOffset = 0.0;
        if (MyUtil.isDouble(model.verticalOffset))
            verticalOffset = Double.valueOf(model.verticalOffset);
        double mirrorOffset = 0.0;
        if (MyUtil.isDouble(model.mirrorOffset))
            mirrorOffset = Double.valueOf(model.mirrorOffset);
        double tailOffset = 0.0;
        if (MyUtil.isDouble(model.tailOffset))
            tailOffset = Double.valueOf(model.tailOffset);
        boolean isMirror = model.isMirror.get();

        // The listener is optional; the dialog closes after a valid confirm whether or not a
        // listener is set.
        if (onClickConfirmListener != null)
            onClickConfirmListener.onClick(model.name,
                    model.cateId, model.cateName.get(), w, h, model.direction,
                    horizontalOffset, verticalOffset, isMirror ? 1 : 0, model.isInColor,
                    model.paperType, model.mirrorDirection, mirrorOffset,
                    model.tailDirection, tailOffset, model.backgroundPhoto,
                    isEditBackground ? 1 : 0, model.isBackground);

        dismiss();
    }

    /**
     * Example: "40.9" gives 40, " 40 " gives 40 because the parser trims spaces, "1e2" gives 100,
     * "NaN" gives 0, a value beyond int range clamps to Integer.MAX_VALUE, and "abc" gives the
     * fallback.
     */
    private static int parseSize(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void setBackgroundPhoto(String backgroundPhoto) {
        // The flag is raised before the model updates, so the next confirm reports that the
        // background was edited.
        isEditBackground = true;
        model.setBackgroundPhoto(backgroundPhoto);
    }

    public void getTemplateCateByUserId() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", PrintApplication.getPrintUserId() + "");
        param.put("where", "");
        // Asks for the first page of up to 1000 categories for the current print user.
        param.put("pageSize", "1000");
        param.put("page", "0");
        PrintNetWorkApi.PrintNetWork.getTemplateCateByUserId(param)
                .compose(NetworkApi.applySchedulers(new BaseObserver<JsonArray>() {
            @Override
            public void onSuccess(JsonArray jsonArray) {
                List<MenuBean> list = new ArrayList<>();//所属分类
                // A default entry with id 0 always comes first, ahead of the server's categories.
                list.add(new MenuBean(0, context.getString(com.solnevo.printedit.R.string.mydefault)));
                for (JsonElement elem : jsonArray) {
                    JsonObject jo = elem.getAsJsonObject();
                    MenuBean menuBean = new MenuBean(jo.get("templateCateId").getAsInt(),
                            jo.get("templateCateName").getAsString());
                    list.add(menuBean);
                    // The menu is built again after each entry is added to the shared list, so the
                    // last one built holds every entry; an empty array leaves bottomCateDialog as
                    // it was.
                    bottomCateDialog = new BottomMenuDialog(context, list);
                    bottomCateDialog.setOnClickItemTextListener(new BottomMenuDialog.onClickItemTextListener() {
                        @Override
                        public void onClick(int templateCateId, String templateCateName) {
                            // cateName is observable, so the bound text updates; cateId is a plain
                            // field that onNewLabel reads when the user confirms.
                            model.cateName.set(templateCateName);
                            model.cateId = templateCateId;
                        }
                    });
                }
            }

            @Override
            public void onFailure(ResultException throwable) {
            }
        }));
    }
}
