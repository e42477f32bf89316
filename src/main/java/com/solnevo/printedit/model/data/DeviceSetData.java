/*
 * Printer settings bound to a device settings screen. setData fills them from a DeviceDetailsBean,
 * and the edit* methods step a value by a signed amount. Darkness, speed and the close index wrap
 * around at their ends, while language is clamped. Each setter or edit method that notifies names
 * its BR field so only that binding refreshes.
 */
package com.solnevo.printedit.model.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.solnevo.printedit.BR;
import com.solnevo.sdk.Bean.DeviceDetailsBean;

public class DeviceSetData extends BaseObservable {

    public String name;
    @Bindable
    public int darkness;
    @Bindable
    public int speed;
    @Bindable
    public int paperType;
    @Bindable
    public  boolean out;
    @Bindable
    public int close ;
     /**
      * Index 0 to 3 that editClose steps and maps onto the close codes; setData does not set it,
      * so stepping starts from this index and not from a loaded close value.
      */
     public int close1 ;
    @Bindable
    public int language;
    @Bindable
    public boolean sound;
    public int batteryLevel;
    public int type = 0;

    public void setData(DeviceDetailsBean deviceDetailsBean) {

        // A null bean leaves every current value unchanged and sends no notification.
        if (deviceDetailsBean == null) {
            return;
        }
        name = deviceDetailsBean.getName();
        darkness = deviceDetailsBean.getDarkness();
        speed = deviceDetailsBean.getSpeed();
        paperType = deviceDetailsBean.getPaperType();
        // Paper feed and sound arrive as ints; only 1 counts as true.
        out = deviceDetailsBean.getPaperFeed() == 1 ? true : false;
        close = deviceDetailsBean.getClose();
        language = deviceDetailsBean.getLanguage();
        sound = deviceDetailsBean.getSound() == 1 ? true : false;
        batteryLevel = deviceDetailsBean.getBatteryLevel();
        // notifyChange refreshes every binding at once, since most fields changed together.
        notifyChange();
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getDarkness() {
        return darkness;
    }

    public void setDarkness(int darkness) {
        this.darkness = darkness;
        notifyPropertyChanged(BR.darkness);
    }

    public void editDarkness(int size) {
        // Keeps darkness in 1..11 by wrapping to the opposite end: 11 plus 1 gives 1, 1 minus 1
        // gives 11, and 10 plus 3 also gives 1 rather than a remainder.
        if (darkness + size > 11) {
            darkness = 1;
        } else if (darkness + size < 1) {
            darkness = 11;
        } else {
            darkness = darkness + size;
        }


        notifyPropertyChanged(BR.darkness);
    }

    public void editSpeed(int size) {
        // Wraps within 1..5 the same way: 5 plus 1 gives 1.
        if (speed + size > 5) {
            speed = 1;
        } else if (speed + size < 1) {
            speed = 5;
        } else {
            speed = speed + size;
        }


        notifyPropertyChanged(BR.speed);
    }

    public void editLanguage(int size) {
        // Clamps to 1..3 instead of wrapping: 3 plus 1 stays 3.
        if (language + size > 3) {
            language = 3;
        } else if (language + size < 1) {
            language = 1;
        } else {
            language = language + size;
        }


        notifyPropertyChanged(BR.language);
    }

    public void editClose(int size) {
        // Steps the index through 0..3 with wrap-around, then maps it to the close codes 7, 2, 3,
        // 4; index 3 plus 1 wraps to 0 and sets close to 7.
        if (close1 + size > 3) {
            close1 = 0;
        } else if (close1 + size < 0) {
            close1 = 3;
        } else {
            close1 = close1 + size;
        }


        switch (close1) {
            case 0:
                close = 7;
                break;
            case 1:
                close = 2;
                break;
            case 2:
                close = 3;
                break;
            case 3:
                close = 4;
                break;
        }

        notifyPropertyChanged(BR.close);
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


    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
        notifyPropertyChanged(BR.close);
    }


    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
        notifyPropertyChanged(BR.language);
    }


    public boolean isOut() {
        return out;
    }

    /**
     * Changes the value without notifying bindings, as do the sound, name and battery setters.
     */
    public void setOut(boolean out) {
        this.out = out;
    }


    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }


    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }
}
