/*
 * Holds the template style settings as bindable properties: label width and height, print
 * direction and offsets, mirror and tail options, background image, colour flag, and the chosen
 * template category, data folder and data file. setView fills everything from a SavePrintStyleBean
 * and refreshes all views with notifyChange. After that, the setters, stepping methods and
 * clearing methods each change one setting and notify only its property. Sizes and offsets are
 * held as text so bound inputs can edit them directly. The mirror, tail and background switches
 * are ObservableBoolean fields, which raise their own change events when set.
 */
package com.solnevo.printedit.model.data;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.solnevo.base.utils.MyUtil;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.api.PrintNetWorkApi;

public class StyleSetData extends BaseObservable {
    @Bindable
    public String w;
    @Bindable
    public String h;
    @Bindable
    public int direction;//打印方向
    @Bindable
    public String horizontalOffset;//水平偏移
    @Bindable
    public String verticalOffset;//垂直偏移

    public ObservableBoolean isMirror = new ObservableBoolean(false);

    @Bindable
    public int mirrorDirection;//镜像方向
    @Bindable
    public String mirrorOffset;//镜像偏移

    public ObservableBoolean isTail = new ObservableBoolean(false);
    @Bindable
    public int tailDirection;//标尾方向
    @Bindable
    public String tailOffset;//标尾偏移
    @Bindable
    public String backgroundPhoto = "";//背景图片
    public ObservableBoolean isBackground = new ObservableBoolean(true);//是否打印背景图片

    public boolean isInColor;//是否彩色打印
    public boolean isPaperType;//纸张类型
    public String name;//模板名称
    @Bindable
    public String cateName;//模板分类名称
    public int cateId;//模板分类ID
    @Bindable
    public String folderName;//数据文件夹名称
    public int folderId;//数据文件夹ID
    @Bindable
    public String dataFile;

    public void setView(SavePrintStyleBean printStyleBean) {
        // A width or height of 0 in the bean is replaced by 40 and 30 respectively; any other
        // value is copied as text.
        if (printStyleBean.getWidth() == 0) {
            this.w = 40 + "";
        } else {
            this.w = printStyleBean.getWidth() + "";
        }
        if (printStyleBean.getHeight() == 0) {
            this.h = 30 + "";
        } else {
            this.h = printStyleBean.getHeight() + "";
        }
        this.name = printStyleBean.getTemplateName();
        this.cateName = printStyleBean.getTemplateCateName();
        this.folderName = printStyleBean.getFolderName();
        this.dataFile = printStyleBean.getDataFile();
        this.cateId = printStyleBean.getTemplateCateId();
        this.folderId = printStyleBean.getFolderId();
        this.direction = printStyleBean.getDirection();
        this.horizontalOffset = printStyleBean.getHorizontalOffset() + "";
        this.verticalOffset = printStyleBean.getVerticalOffset() + "";

        // The bean stores the mirror, tail and background switches as numbers. Only the value 1
        // turns a switch on; any other value turns it off.
        this.isMirror.set(printStyleBean.isMirror() == 1 ? true : false);
        this.isTail.set(printStyleBean.isTail() == 1 ? true : false);
        isInColor = printStyleBean.isInColor();


        this.mirrorDirection = printStyleBean.getMirrorDirection();
        this.mirrorOffset = printStyleBean.getMirrorOffset() + "";

        this.tailDirection = printStyleBean.getTailDirection();
        this.tailOffset = printStyleBean.getTailOffset() + "";

        // The value is stored as given, and getBackgroundPhoto turns it into a loadable address
        // when read.
        this.backgroundPhoto = printStyleBean.getBackgroundPhoto();
        this.isBackground.set(printStyleBean.isBackground() == 1 ? true : false);

        notifyChange();
    }

    public String getDataFile() {
        return dataFile;
    }

    public void setDataFile(String dataFile) {
        this.dataFile = dataFile;
        notifyPropertyChanged(BR.dataFile);
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
        notifyPropertyChanged(BR.folderName);
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
        notifyPropertyChanged(BR.cateName);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        notifyPropertyChanged(BR.direction);
    }

    public void setMirrorDirection(int mirrorDirection) {
        this.mirrorDirection = mirrorDirection;
        notifyPropertyChanged(BR.mirrorDirection);
    }

    public void setTailDirection(int tailDirection) {
        this.tailDirection = tailDirection;
        notifyPropertyChanged(BR.tailDirection);
    }

    public void setEditHorizontalOffset(double horizontalOffset) {
        // Adds the step to the parsed offset text, treating text that MyUtil.isDouble rejects as
        // 0, and stores the sum back as text. For example, "2.0" plus 0.5 gives "2.5". The
        // vertical, mirror and tail offset methods below follow the same rule.
        double newOffset = MyUtil.isDouble(this.horizontalOffset) ? Double.valueOf(this.horizontalOffset) : 0;
        newOffset += horizontalOffset;
        this.horizontalOffset = newOffset + "";
        notifyPropertyChanged(BR.horizontalOffset);
    }

    public void setEditVerticalOffset(double verticalOffset) {
        double newOffset = MyUtil.isDouble(this.verticalOffset) ? Double.valueOf(this.verticalOffset) : 0;
        newOffset += verticalOffset;
        this.verticalOffset = newOffset + "";
        notifyPropertyChanged(BR.verticalOffset);
    }

    public void setEditMirrorOffset(double mirrorOffset) {
        double newOffset = MyUtil.isDouble(this.mirrorOffset) ? Double.valueOf(this.mirrorOffset) : 0;
        newOffset += mirrorOffset;
        this.mirrorOffset = newOffset + "";
        notifyPropertyChanged(BR.mirrorOffset);
    }

    public void setEditTailOffset(double tailOffset) {
        double newOffset = MyUtil.isDouble(this.tailOffset) ? Double.valueOf(this.tailOffset) : 0;
        newOffset += tailOffset;
        this.tailOffset = newOffset + "";
        notifyPropertyChanged(BR.tailOffset);
    }

    public void setBackgroundPhoto(String backgroundPhoto) {
        this.backgroundPhoto = backgroundPhoto;
        notifyPropertyChanged(BR.backgroundPhoto);
    }

    public String getBackgroundPhoto() {
        if (!TextUtils.isEmpty(backgroundPhoto)) {
            if (com.solnevo.print.Util.MyUtil.isUrl(backgroundPhoto)) {
                return backgroundPhoto;
            } else if (com.solnevo.print.Util.MyUtil.isFileExists(backgroundPhoto)) {
                return "file://" + backgroundPhoto;
            } else {
                return PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + backgroundPhoto;
            }
        } else {
            return "";
        }
    }
    /**
     * Resets the id to 0 together with the name. Only cateName is notified, because cateId is not
     * bindable.
     */
    public void onDelCateName() {
        this.cateName = "";
        this.cateId = 0;
        notifyPropertyChanged(BR.cateName);
    }

    /**
     * Does the same as onDelCateName, for the data folder name and id.
     */
    public void onDelFolderName() {
        this.folderName = "";
        this.folderId = 0;
        notifyPropertyChanged(BR.folderName);
    }

    public void onDelDataFile() {
        this.dataFile = "";
        notifyPropertyChanged(BR.dataFile);
    }

    /**
     * Swaps the width and height text through a local copy named h, which shadows the field. For
     * example, w "40" and h "30" become w "30" and h "40". Both properties are then notified.
     */
    public void onExchangeWH() {
        String h = this.h;
        this.h = this.w;
        this.w = h;

        notifyPropertyChanged(BR.h);
        notifyPropertyChanged(BR.w);
    }
}
