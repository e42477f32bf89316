/*
 * Stores saved print styles as SavePrintStyleBean rows through LitePal. A lazily created singleton
 * opens the database once, and its methods save, update, query and delete those rows. Every list
 * query passes its rows through getPrintStyle, which turns them into PrintStyleBean objects.
 */
package com.alsafen.print.db;

import com.solnevo.print.bean.PrintStyleBean;
import com.solnevo.print.bean.SavePrintStyleBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class SavePrintStyleOperate {
    private SavePrintStyleOperate() {
        // Opening the LitePal database here creates or upgrades its tables before any query runs.
        Connector.getDatabase();
    }

    private static SavePrintStyleOperate mAlarmClockDBOperate;

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public synchronized static SavePrintStyleOperate getInstance() {
        if (mAlarmClockDBOperate == null)
            mAlarmClockDBOperate = new SavePrintStyleOperate();
        return mAlarmClockDBOperate;
    }

    /**
     * 保存打印样式
     *
     * @param printStyleBean
     * @return
     */
    public boolean savePrintStyle(SavePrintStyleBean printStyleBean) {
        boolean isSave;
        if (printStyleBean == null) {
            return false;
        }
        // LitePal's save() returns false when the row is not stored, and that result is passed
        // straight back to the caller.
        isSave = printStyleBean.save();
        return isSave;
    }

    /**
     * 更新打印样式
     *
     * @param printStyleBean
     */
    public void updatePrintStyle(SavePrintStyleBean printStyleBean) {
        if (printStyleBean == null) {
            return;
        }
        // Updates the row whose id matches the bean's own id, so the bean must already have been
        // saved.
        printStyleBean.update(printStyleBean.getId());
    }

    /**
     * 读取最新的5个打印样式
     *
     * @return
     */
    public List<PrintStyleBean> loadMainStyle1Beans() {
        // Orders by id descending and keeps at most 5 rows, so the highest ids come first. An
        // empty table gives an empty list.
        return getPrintStyle(LitePal.order("id desc").limit(5).find(SavePrintStyleBean.class));
    }

    /**
     * 名称是否重复
     *
     * @param templateName
     * @param id
     * @return
     */
    public boolean getPrintStyleByName(String templateName, int id) {
        // Excludes the given id so that a record being edited never matches itself. For example,
        // name "A" with id 3 is true only when some other row is named "A".
        List<SavePrintStyleBean> savePrintStyleBeans = LitePal.where("templateName=? and id != ?", templateName, "" + id).find(SavePrintStyleBean.class);
        return savePrintStyleBeans.size() > 0;
    }

    public List<PrintStyleBean> getPrintStyle(List<SavePrintStyleBean> printStyleBeans) {
        List<PrintStyleBean> printStyleBeanList = new ArrayList<>();
        for (SavePrintStyleBean printStyleBean : printStyleBeans) {
            printStyleBeanList.add(new PrintStyleBean(printStyleBean));
        }
        return printStyleBeanList;
    }

    /**
     * 根据关键字过滤设计文件
     *
     * @param keyword
     * @return
     */
    public List<PrintStyleBean> getPrintStyleLikeName(String keyword) {
        // The keyword goes to LIKE as given, so callers must add their own % wildcards. Without
        // them only exact names match.
        List<SavePrintStyleBean> twoDimensionsBeans = LitePal
                .where("templateName like ?", keyword).find(SavePrintStyleBean.class);
        return getPrintStyle(twoDimensionsBeans);
    }

    /**
     * 删除样式
     *
     * @param id
     */
    public void deletePrintStyle(int id) {
        LitePal.delete(SavePrintStyleBean.class, id);
    }


}
