/*
 * Stores and reads multi-ticket templates as SavePrintTicketBean rows through LitePal, behind one
 * lazily created instance whose constructor opens the database. Rows are wrapped in
 * PrintTicketBean on the way out, and the isLocal column separates saved templates (1) from recent
 * prints (3). An update deletes the old row and saves the bean again as a new row. Deleting a
 * template also removes the image files named by IMAGETYPE elements in each ticket's nested style.
 */
package com.solnevo.printedit.db;

import com.alsafen.print.utils.ImageUtil;
import com.solnevo.print.bean.PrintTicketBean;
import com.solnevo.print.bean.PrintTicketDetailBean;
import com.solnevo.print.bean.SavePrintTicketBean;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * description：联票票据打印样式数据库操作类
 */
public class SavePrintTicketOperate {

    private static SavePrintTicketOperate mPrintTicketDBOperate = null;

    private SavePrintTicketOperate() {
        Connector.getDatabase();
    }

    public static synchronized SavePrintTicketOperate getInstance() {
        if (mPrintTicketDBOperate == null) {
            mPrintTicketDBOperate = new SavePrintTicketOperate();
        }
        return mPrintTicketDBOperate;
    }

    /**
     * Returns the id of the new row, or 0 when the bean is null or the save fails.
     */
    public int savePrintTicket(SavePrintTicketBean bean) {
        if (bean == null) {
            return 0;
        }
        boolean isSave = bean.save();
        if (isSave) {
            return bean.getId();
        }
        return 0;
    }

    public void updatePrintTicket(SavePrintTicketBean bean) {
        if (bean != null) {
            LitePal.delete(SavePrintTicketBean.class, bean.getId());
            // Clearing the saved state makes save() insert the bean as a new row instead of
            // treating it as already stored.
            bean.clearSavedState();
            bean.save();
        }
    }

    /**
     * Returns the id of another saved template with this name, leaving out the given id, or -1
     * when there is none.
     */
    public int getPrintTicketByName(String name, int id) {
        List<SavePrintTicketBean> dbbean = LitePal.where("templateName=? and id != ? and isLocal = 1", name, id + "").find(SavePrintTicketBean.class);
        if (dbbean.size() > 0) {
            return dbbean.get(0).getId();
        }
        return -1;
    }

    public PrintTicketBean getPrintTicketById(int id) {
        // Id 0 returns null without querying, and only a saved template (isLocal 1) can match.
        if (id == 0) {
            return null;
        }
        PrintTicketBean bean = null;
        List<SavePrintTicketBean> listdb = LitePal.where("id == ? and isLocal == 1", id + "").find(SavePrintTicketBean.class);
        if (listdb != null && listdb.size() > 0) {
            bean = new PrintTicketBean(listdb.get(0));
        }
        return bean;
    }

    public List<PrintTicketBean> getPrintStyle(List<SavePrintTicketBean> dbBean) {

        List<PrintTicketBean> result = new ArrayList<PrintTicketBean>();
        for (SavePrintTicketBean bean : dbBean) {
            PrintTicketBean bean1 = new PrintTicketBean(bean);
            result.add(bean1);
        }
        return result;
    }

    public List<PrintTicketBean> getPrintRecent() {
        List<SavePrintTicketBean> dbBean = LitePal.where("isLocal == 3").order("id desc").find(SavePrintTicketBean.class);
        return getPrintStyle(dbBean);
    }

    /**
     * Unlike getPrintTicketById, this finds a row whatever its isLocal, and returns null when the
     * id has no row.
     */
    public PrintTicketBean getPrintStyleById(int id) {
        SavePrintTicketBean bean = LitePal.find(SavePrintTicketBean.class, id);
        if (bean == null) {
            return null;
        }
        return new PrintTicketBean(bean);
    }

    /**
     * The name is used as the LIKE pattern as given, so any wildcards come from the caller.
     */
    public List<PrintTicketBean> getPrintStyleLikeName(String name, int spinner, boolean izDesc) {

        String orderByName = "id";
        if (spinner == 0 || spinner == 1) {
            orderByName = "id";
        } else if (spinner == 2) {
            orderByName = "templateName";
        } else if (spinner == 3) {
            orderByName = "width";
        } else {
            orderByName = "";
        }
        // An empty order gets no " desc", so spinner values above 3 leave the rows unsorted.
        if (izDesc && !orderByName.isEmpty()) {
            orderByName = orderByName.concat(" desc");
        }

        List<SavePrintTicketBean> dbBean = LitePal.where("isLocal == 1 and templateName like ?", name).order(orderByName).find(SavePrintTicketBean.class);
        return getPrintStyle(dbBean);
    }

    public List<PrintTicketBean> getPrintStyle() {
        List<SavePrintTicketBean> dbBean = LitePal.where("isLocal == 1").find(SavePrintTicketBean.class);
        return getPrintStyle(dbBean);
    }

    public void deletePrintTicket(PrintTicketBean printTicketBean) {
        // The content is read before the row is deleted; the nested loops skip null ticket lists,
        // null styles and null content.
        ArrayList<ArrayList<PrintTicketDetailBean>> list = printTicketBean.getTemplateContent();
        LitePal.delete(SavePrintTicketBean.class, printTicketBean.getId());

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ArrayList<PrintTicketDetailBean> list1 = list.get(i);
                if (list1 != null) {
                    for (int j = 0; j < list1.size(); j++) {
                        if (list1.get(j).getStyle() != null) {
                            ArrayList<ViewParmasBean> list2 = list1.get(j).getStyle().getTemplateContent();
                            if (list2 != null) {
                                for (ViewParmasBean bean1 : list2) {
                                    if (bean1.getViewType() == PrintConstants.IMAGETYPE) {
                                        ImageUtil.deleteImage(bean1.getContentText());
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }


    }

    public void delPrintTicket(PrintTicketBean printTicketBean) {
    }


}
