/*
 * Wraps LitePal calls for print log records behind one lazily created instance: getInstance builds
 * it on first use, its constructor opens the database through Connector, and the other methods
 * save, update, list and delete PrintLogBean rows.
 */
package com.solnevo.printedit.db;

import com.solnevo.print.bean.PrintLogBean;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * description：打印日志数据库的增删改查操作
 */
public class SavePrintLogOperate {

    private static SavePrintLogOperate mPtintLogOperate = null;

    private SavePrintLogOperate() {
        Connector.getDatabase();
    }

    public static synchronized SavePrintLogOperate getInstance() {
        if (mPtintLogOperate == null) {
            mPtintLogOperate = new SavePrintLogOperate();
        }
        return mPtintLogOperate;
    }

    public boolean savePrintLog(PrintLogBean bean) {
        if (bean == null) {
            return false;
        }
        return bean.save();
    }

    public void updatePrintLog(PrintLogBean bean) {
        // Updates the row whose id the bean already carries; a null bean is ignored.
        if (bean != null) {
            bean.update(bean.getId());
        }
    }

    public List<PrintLogBean> getPrintLog() {
        return LitePal.findAll(PrintLogBean.class);
    }

    public void deletePrintLog(int id) {
        LitePal.delete(PrintLogBean.class, id);
    }

    public void clearPrintLog() {
        LitePal.deleteAll(PrintLogBean.class);
    }

}
