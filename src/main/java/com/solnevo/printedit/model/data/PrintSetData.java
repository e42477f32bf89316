/*
 * Holds print-job options as bindable properties: pagination and Excel-content flags, the page
 * number to print and the copy count, with page and count kept as text. Each edit method parses
 * the current text, adds a step and passes the result to its setter. The setter parses again and
 * raises anything below 1 to 1, so typed text and button steps follow one rule.
 */
package com.solnevo.printedit.model.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.solnevo.base.utils.MyUtil;
import com.solnevo.printedit.BR;

public class PrintSetData extends BaseObservable {
    public ObservableBoolean isPagination = new ObservableBoolean(false);
    @Bindable
    public ObservableBoolean isExcelContent = new ObservableBoolean(false);//是否为excel内容打印
    @Bindable
    public String printPage;//打印第多少页
    @Bindable
    private String printNum;//打印几份
    @Bindable
    public boolean isNum;//份数是否大于1

    /**
     * Unparseable page text counts as 1 before the step. For example, "3" stepped by -5 gives -2,
     * which setPrintPage raises to "1".
     */
    public void editPrintPage(int printPage) {
        String printPageStr = this.printPage;
        int number = MyUtil.isInteger(printPageStr) ? Integer.valueOf(printPageStr) : 1;
        number = number + printPage;
        setPrintPage(number + "");
    }

    public void setPrintPage(String printPage) {
        int number = MyUtil.isInteger(printPage) ? Integer.valueOf(printPage) : 1;
        if (number < 1) {
            this.printPage = 1 + "";
        } else {
            this.printPage = number + "";
        }
        notifyPropertyChanged(BR.printPage);
    }

    public String getPrintNum() {
        return printNum;
    }

    public void editPrintNum(int printCount) {
        String printCountStr = this.printNum;
        int number = MyUtil.isInteger(printCountStr) ? Integer.valueOf(printCountStr) : 1;
        number = number + printCount;
        setPrintNum(number + "");
    }

    /**
     * Text that MyUtil.isInteger rejects becomes 1. isNum is true only when the count is above 1,
     * and both properties are notified so views tied to either one update.
     */
    public void setPrintNum(String printNum) {
        int number = MyUtil.isInteger(printNum) ? Integer.valueOf(printNum) : 1;
        if (number < 1) {
            this.printNum = 1 + "";
        } else {
            this.printNum = number + "";
        }
        isNum = number <= 1 ? false : true;
        notifyPropertyChanged(BR.isNum);
        notifyPropertyChanged(BR.printNum);
    }
}
