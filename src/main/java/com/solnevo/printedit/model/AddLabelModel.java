/*
 * Holds the editable state of the label dialog, keeping sizes and offsets as strings so the bound
 * fields can show and take text. setView loads every value from a template at once and refreshes
 * all bindings. The direction and type setters, and the setEdit*Offset methods that step an offset
 * by a delta, each notify only their own property. AddLabelDialog reads these public fields back
 * on confirm and writes the category and background into them.
 */
package com.solnevo.printedit.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.base.utils.MyUtil;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.dialog.AddLabelDialog;

/**
 * 新增，编辑标签
 */
public class AddLabelModel extends BaseObservable {
    /**
     * Back-reference used by onShowCate to reach the category menu that the dialog builds.
     */
    public AddLabelDialog dialog;
    //公用
    public String w;
    public String h;
    public String name;
    public ObservableInt whetherAgent = new ObservableInt();
    public ObservableField<String> cateName = new ObservableField<>();//所属分类
    public int cateId;
    public boolean isInColor;
    @Bindable
    public String horizontalOffset;
    @Bindable
    public String verticalOffset;
    @Bindable
    public int direction = 0;
    public ObservableBoolean isMirror = new ObservableBoolean(false);//镜像
    public boolean isPaperType;
    public int type;
    @Bindable
    public int paperType;
    public boolean isBackground;

    @Bindable
    public int mirrorDirection;
    @Bindable
    public String mirrorOffset;
    @Bindable
    public int tailDirection;
    @Bindable
    public String tailOffset;
    @Bindable
    public String backgroundPhoto = "";
    public int isEditBackground = 0;

    /**
     * Until setView runs, w, h, name and the offset strings are null.
     */
    public AddLabelModel(AddLabelDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    public void setView(String templateName, int whetherAgent,
                        int templateCateId, String templateCateName,
                        int width, int height, int direction,
                        double horizontalOffset, double verticalOffset,
                        int isMirror, boolean isInColor, int mirrorDirection,
                        double mirrorOffset, int tailDirection,
                        double tailOffset, String backgroundPhoto, int isBackground) {
        // A width of 0 becomes the default "40" and 25 becomes "25"; height works the same with
        // "30".
        if (width == 0)
            w = "40";
        else
            w = width + "";
        if (height == 0)
            h = "30";
        else
            h = height + "";
        name = templateName;
        cateName.set(templateCateName);
        cateId = templateCateId;
        this.direction = direction;
        // Joining a double with a string always shows a decimal point: 0 becomes "0.0" and 1.5
        // stays "1.5".
        this.horizontalOffset = horizontalOffset + "";
        this.verticalOffset = verticalOffset + "";
        // Only 1 counts as true, here and for isBackground; any other value is false.
        this.isMirror.set(isMirror == 1);
        this.isInColor = isInColor;

        this.whetherAgent.set(whetherAgent);

        this.mirrorDirection = mirrorDirection;
        this.mirrorOffset = mirrorOffset + "";
        this.tailDirection = tailDirection;
        this.tailOffset = tailOffset + "";
        this.backgroundPhoto = backgroundPhoto;
        this.isBackground = isBackground == 1;

        // Refreshes every binding, including the fields that are not @Bindable.
        this.notifyChange();
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
        notifyPropertyChanged(BR.paperType);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        notifyPropertyChanged(BR.direction);
    }

    //镜像
    public void setMirrorDirection(int mirrorDirection) {
        this.mirrorDirection = mirrorDirection;
        notifyPropertyChanged(BR.mirrorDirection);
    }

    //小尾巴
    public void setTailDirection(int tailDirection) {
        this.tailDirection = tailDirection;
        notifyPropertyChanged(BR.tailDirection);
    }

    /**
     * The current text is parsed, changed by delta and written back; non-numeric text counts as 0,
     * so "abc" plus 0.5 becomes "0.5" and "1.5" plus 0.5 becomes "2.0". The other three offset
     * methods below work the same way.
     */
    public void setEditHorizontalOffset(double delta) {
        double horizontal = 0.0;
        if (MyUtil.isDouble(horizontalOffset))
            horizontal = Double.valueOf(horizontalOffset);
        horizontal += delta;
        horizontalOffset = horizontal + "";
        notifyPropertyChanged(BR.horizontalOffset);
    }

    public void setEditVerticalOffset(double delta) {
        double vertical = 0.0;
        if (MyUtil.isDouble(verticalOffset))
            vertical = Double.valueOf(verticalOffset);
        vertical += delta;
        // Because the value is a double sum, 0.1 plus 0.2 is stored as "0.30000000000000004".
        verticalOffset = vertical + "";
        notifyPropertyChanged(BR.verticalOffset);
    }

    public void setEditMirrorOffset(double delta) {
        double mirror = 0.0;
        if (MyUtil.isDouble(mirrorOffset))
            mirror = Double.valueOf(mirrorOffset);
        mirror += delta;
        mirrorOffset = mirror + "";
        notifyPropertyChanged(BR.mirrorOffset);
    }

    public void setEditTailOffset(double delta) {
        double tail = 0.0;
        if (MyUtil.isDouble(tailOffset))
            tail = Double.valueOf(tailOffset);
        tail += delta;
        tailOffset = tail + "";
        notifyPropertyChanged(BR.tailOffset);
    }

    public void setBackgroundPhoto(String backgroundPhoto) {
        this.backgroundPhoto = backgroundPhoto;
        notifyPropertyChanged(BR.backgroundPhoto);
    }

    public String getBackgroundPhoto() {
        if (!TextUtils.isEmpty(backgroundPhoto)) {
            if(com.solnevo.print.Util.MyUtil.isFileExists(backgroundPhoto))
                return "file://" + backgroundPhoto;
            else
                return PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + backgroundPhoto;
        } else
            return "";
    }

    public void onShowCate() {
        // Does nothing until a category response has built the menu.
        if (dialog.bottomCateDialog != null)
            dialog.bottomCateDialog.show();
    }
}
