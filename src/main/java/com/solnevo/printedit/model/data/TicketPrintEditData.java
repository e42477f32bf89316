/*
 * Holds the ticket print editor's bindable state: the current page, a scale-lock flag, and a
 * choice flag with the icon resource that goes with it.
 */
package com.solnevo.printedit.model.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.solnevo.print.R;
import com.solnevo.printedit.BR;

public class TicketPrintEditData extends BaseObservable {
    @Bindable
    public int page;
    @Bindable
    public boolean isScaleLock = false;
    @Bindable
    public boolean isChoice = false;
    @Bindable
    public int chiceimg = R.mipmap.icon_print_multiple_choice;

    public void setPage(int page) {
        this.page = page;
        notifyPropertyChanged(BR.page);
    }

    public void setScaleLock(boolean scaleLock) {
        isScaleLock = scaleLock;
        notifyPropertyChanged(BR.isScaleLock);
    }

    /**
     * Keeps chiceimg in step with the flag: true selects the multiple-choice icon and false the
     * single-choice one. Both properties are notified so views bound to either one refresh.
     */
    public void setChoice(boolean choice) {
        isChoice = choice;
        chiceimg = isChoice ? R.mipmap.icon_print_multiple_choice : R.mipmap.icon_print_single_choice;
        notifyPropertyChanged(BR.isChoice);
        notifyPropertyChanged(BR.chiceimg);
    }
}
