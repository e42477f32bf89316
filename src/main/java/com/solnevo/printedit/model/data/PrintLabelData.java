/*
 * Holds the label printer settings as data-binding properties: print direction, horizontal and
 * vertical offsets kept as text, paper type, two darkness values, speed, a colour flag and a sleep
 * flag. An instance is filled either from a saved SavePrintStyleBean or by copying another
 * instance, and both ways refresh every bound view at once through notifyChange. After that, the
 * setters and edit methods change one value and notify only that property.
 */
package com.solnevo.printedit.model.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.solnevo.base.utils.MyUtil;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.BR;

public class PrintLabelData extends BaseObservable {
    @Bindable
    public int direction;
    @Bindable
    public String horizontalOffset;
    @Bindable
    public String verticalOffset;
    @Bindable
    public int paperType;
    @Bindable
    public int darkness;
    @Bindable
    public int darkness1;
    @Bindable
    public int speed;

    public boolean isInColor;//是否彩色打印
    @Bindable
    public boolean isSleepState = true;//是否休眠状态

    /**
     * Offsets are turned into text by string concatenation so bound inputs can edit them as
     * strings. isSleepState is left as it was, unlike in the copy overload below.
     */
    public void setData(SavePrintStyleBean printStyleBean) {
        this.direction = printStyleBean.getDirection();
        this.horizontalOffset = printStyleBean.getHorizontalOffset() + "";
        this.verticalOffset = printStyleBean.getVerticalOffset() + "";
        this.isInColor = printStyleBean.isInColor();
        this.darkness = printStyleBean.getDarkness();
        // darkness1 is derived as half of darkness by integer division, so a saved darkness of 7
        // gives 3.
        this.darkness1 = printStyleBean.getDarkness() / 2;
        this.speed = printStyleBean.getSpeed();
        this.paperType = printStyleBean.getPaperType();
        notifyChange();
    }

    public void setData(PrintLabelData printData) {
        this.direction = printData.direction;
        this.horizontalOffset = printData.horizontalOffset;
        this.verticalOffset = printData.verticalOffset;
        this.paperType = printData.paperType;
        this.darkness = printData.darkness;
        this.darkness1 = printData.darkness1;
        this.speed = printData.speed;
        this.isInColor = printData.isInColor;
        // The sleep flag is copied too, so after the notifyChange below the target matches the
        // source in every field.
        this.isSleepState = printData.isSleepState;

        notifyChange();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        notifyPropertyChanged(BR.direction);
    }

    public void setSleepState(boolean sleepState) {
        isSleepState = sleepState;
    }

    public void setEditHorizontalOffset(double horizontalOffset) {
        // Adds the step to the current offset text. Text that MyUtil.isDouble rejects counts as 0.
        // For example, "1.5" with a step of -0.5 is stored back as "1.0".
        double newOffset = MyUtil.isDouble(this.horizontalOffset) ? Double.valueOf(this.horizontalOffset) : 0;
        newOffset += horizontalOffset;
        this.horizontalOffset = newOffset + "";
        notifyPropertyChanged(BR.horizontalOffset);
    }

    /**
     * Uses the same stepping rule as the horizontal offset, applied to the vertical one.
     */
    public void setEditVerticalOffset(double verticalOffset) {
        double newOffset = MyUtil.isDouble(this.verticalOffset) ? Double.valueOf(this.verticalOffset) : 0;
        newOffset += verticalOffset;
        this.verticalOffset = newOffset + "";
        notifyPropertyChanged(BR.verticalOffset);
    }

    public int getDarkness1() {
        return darkness1;
    }

    public void setDarkness1(int darkness1) {
        this.darkness1 = darkness1;
        notifyPropertyChanged(BR.darkness1);
    }

    /**
     * Steps darkness1 and wraps around the range 0 to 4. A sum above 4 restarts at 0 and one below
     * 0 jumps to 4, whatever the step size: 4 plus 1 gives 0, 0 minus 1 gives 4, and 3 plus 2 also
     * gives 0. setDarkness1 stores any value unchecked.
     */
    public void editDarkness1(int darkness1) {
        int nowValue = this.darkness1;
        if (nowValue + darkness1 > 4) {
            nowValue = 0;
        } else if (nowValue + darkness1 < 0) {
            nowValue = 4;
        } else {
            nowValue += darkness1;
        }
        this.darkness1 = nowValue;
        notifyPropertyChanged(BR.darkness1);
    }


    public int getDarkness() {
        return darkness;
    }

    public void setDarkness(int darkness) {
        this.darkness = darkness;
        notifyPropertyChanged(BR.darkness);
    }

    /**
     * Uses the same wrap-around stepping as editDarkness1, but over 0 to 11, so 11 plus 1 gives 0
     * and 0 minus 1 gives 11.
     */
    public void editDarkness(int darkness) {
        int nowValue = this.darkness;
        if (nowValue + darkness > 11) {
            nowValue = 0;
        } else if (nowValue + darkness < 0) {
            nowValue = 11;
        } else {
            nowValue += darkness;
        }
        this.darkness = nowValue;
        notifyPropertyChanged(BR.darkness);
    }

    /**
     * Wraps speed over 0 to 5 the same way: 5 plus 1 gives 0, 0 minus 1 gives 5, and 2 plus 1
     * gives 3.
     */
    public void editSpeed(int speed) {
        int nowValue = this.speed;
        if (nowValue + speed > 5) {
            nowValue = 0;
        } else if (nowValue + speed < 0) {
            nowValue = 5;
        } else {
            nowValue += speed;
        }
        this.speed = nowValue;
        notifyPropertyChanged(BR.speed);
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        notifyPropertyChanged(BR.speed);
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
        notifyPropertyChanged(BR.paperType);
    }
}
