/*
 * Stores and reads print templates in a LitePal table, behind one lazily created instance whose
 * constructor opens the database. saveStyle writes the preview, background and image elements to
 * image files and puts their paths into the template. It then copies the template through Gson
 * into a SavePrintStyle1Bean row whose viewParmas holds the content list as JSON. The isLocal
 * column separates saved templates (1), print records (2) and recent prints (3), and the query
 * methods filter on it and turn rows back into SavePrintStyleBean through getPrintStyle.
 * deletePrintStyle removes a row together with the image files it names.
 */
package com.solnevo.printedit.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alsafen.print.utils.ImageUtil;
import com.solnevo.common.utils.LogUtils;
import com.solnevo.print.bean.SavePrintStyle1Bean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * description：打印样式数据库操作类
 */
public class SavePrintStyleOperate {

    private static SavePrintStyleOperate mPrintStyleDBOperate = null;

    private SavePrintStyleOperate() {
        Connector.getDatabase();
    }

    public static synchronized SavePrintStyleOperate getInstance() {
        if (mPrintStyleDBOperate == null) {
            mPrintStyleDBOperate = new SavePrintStyleOperate();
        }
        return mPrintStyleDBOperate;
    }

    /**
     * 保存打印模板
     *
     * @param context            上下文
     * @param bean               打印样式数据
     * @param bitmap             打印模板预览图
     * @param bitmapbackground   打印模板背景图
     * @param bitmapLocalPrint   未使用
     * @param saveType           保存类型（0：新增保存，1：更新已保存模板，3：保存为打印记录，4：保存为最近打印）
     * @param printNum           打印次数
     */
    public int saveStyle(Context context, SavePrintStyleBean bean, Bitmap bitmap, Bitmap bitmapbackground, Bitmap bitmapLocalPrint, int saveType, int printNum) {
        // current date for printDate
        Date currentTime = new Date();
        // printDate keeps only year, month and day, with no time of day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        // get content data
        ArrayList<ViewParmasBean> entity = bean.getTemplateContent();

        // save template photo; without a preview (a template downloaded from the cloud) its own
        // photo path stays
        String mTemplatePhoto = bitmap == null ? bean.getTemplatePhoto() : ImageUtil.saveImage("/pqprint/image/", "template" + System.currentTimeMillis() + ".png", ImageUtil.getZoomImage(bitmap, 100.0), context, 1);

        // save background photo
        String mBackgroundPhoto = bean.getBackgroundPhoto();
        // The background is written again unless this is an update (saveType 1) with no old
        // background recorded; with no new bitmap, the bean's current path is kept.
        if (bean.getBackgroundPhotoOld() != null || saveType != 1) {
            if (bitmapbackground != null){
                // The extension is the last dot-separated part of the current name, so "bg.jpg"
                // gives "jpg"; a name with no dot splits into one part and "png" is used.
                String[] imagename = bean.getBackgroundPhoto().split("\\.");
                // 获取图片的保存类型
                int len = imagename.length;
                String type = "png";
                if (len > 1){
                    type = imagename[len - 1];
                }
                mBackgroundPhoto = ImageUtil.saveImage("background" + System.currentTimeMillis() + "." + type, bitmapbackground, context);
            }
        }

        // save photo type
        for (int i = 0; i < entity.size(); i++) {
            ViewParmasBean bean1 = entity.get(i);
            // Image elements of either type that still hold an original bitmap are scaled and
            // saved as a JPEG, then turned into IMAGETYPE elements whose contentText is the saved
            // file path.
            if ((bean1.getViewType() == PrintConstants.YUNIMAGETYPE || bean1.getViewType() == PrintConstants.IMAGETYPE) && bean1.getOriginalPhoto() != null) {
                String imguri = ImageUtil.saveImage("p" + System.currentTimeMillis() + ".jpg", ImageUtil.getZoomImage(bean1.getOriginalPhoto(), 150.0), context);
                bean1.setContentText(imguri);
                bean1.setViewType(PrintConstants.IMAGETYPE);
                entity.set(i, bean1);
            }
            // Every element drops its bitmap here, so the JSON built below carries only text and
            // paths.
            entity.get(i).setOriginalPhoto(null);
        }

        Gson gson = new Gson();

        SavePrintStyle1Bean bean1 = null;

        bean.setTemplatePhoto(mTemplatePhoto);
        bean.setBackgroundPhoto(mBackgroundPhoto);
        bean.setTemplateContent(entity);
        bean.setPrintDate(formatter.format(currentTime));
        bean.setPrintNum(printNum);

        // The row takes every field of the template (id, name, local flag, photo paths, sizes...)
        // as a new row; its content goes in as JSON.
        bean1 = gson.fromJson(gson.toJson(bean), SavePrintStyle1Bean.class);
        bean1.clearSavedState();
        bean1.setViewParmas(gson.toJson(entity));

        // saveType 0 inserts with the bean's own isLocal, 1 replaces the row, 3 inserts as a print
        // record (isLocal 2) and 4 as a recent print (isLocal 3). Any other value, 2 included,
        // saves no row and returns 0, although the image files above are already written.
        if (saveType == 0) {
            return savePrintStyle(bean1);
        } else if (saveType == 1) {
            updatePrintStyle(bean1);
            return bean1.getId();
        } else if (saveType == 3) {
            bean1.setIsLocal(2);
            return savePrintStyle(bean1);
        } else if (saveType == 4) {
            bean1.setIsLocal(3);
            return savePrintStyle(bean1);
        }

        return 0;
    }

    /**
     * Returns the id of the new row, or 0 when the bean is null or the save fails.
     */
    public int savePrintStyle(SavePrintStyle1Bean bean) {
        if (bean == null) {
            return 0;
        }
        boolean isSave = bean.save();
        if (isSave) {
            return bean.getId();
        }
        return 0;
    }

    /**
     * Replaces a row by deleting the row with the bean's id and then saving the bean again.
     */
    public void updatePrintStyle(SavePrintStyle1Bean bean) {
        if (bean != null) {
            LitePal.delete(SavePrintStyle1Bean.class, bean.getId());
            bean.save();
        }
    }

    public List<SavePrintStyleBean> loadMainStyle() {
        // The nine newest saved templates (isLocal 1), highest id first.
        List<SavePrintStyle1Bean> dbBean = LitePal.where("isLocal == 1").order("id desc").limit(9).find(SavePrintStyle1Bean.class);
        return getPrintStyle(dbBean);
    }

    /**
     * Name clash check: returns the id of another saved template with this name, leaving out the
     * given id, or -1 when there is none. For example, renaming template 5 to a name that template
     * 8 uses returns 8.
     */
    public int getPrintStyleByName(String name, int id) {
        List<SavePrintStyle1Bean> dbBean = LitePal.where("templateName=? and id != ? and isLocal = 1", name, id + "").find(SavePrintStyle1Bean.class);
        if (dbBean.size() > 0) {
            return dbBean.get(0).getId();
        }
        return -1;
    }

    /**
     * The saved template of that row id, or null when there is none.
     */
    public SavePrintStyleBean getPrintStyleById(int id) {
        List<SavePrintStyleBean> result = getPrintStyle(LitePal.where("id = ?", id + "").find(SavePrintStyle1Bean.class));
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * Turns rows back into templates, keeping their order; an empty list gives an empty result.
     */
    public List<SavePrintStyleBean> getPrintStyle(List<SavePrintStyle1Bean> dbBean) {

        List<SavePrintStyleBean> result = new ArrayList<SavePrintStyleBean>();
        Gson gson = new Gson();
        for (SavePrintStyle1Bean bean : dbBean) {
            // Each row's fields go over by name; its content is read from viewParmas.
            SavePrintStyleBean bean1 = gson.fromJson(gson.toJson(bean), SavePrintStyleBean.class);
            result.add(bean1);
        }
        return result;
    }

    public List<SavePrintStyleBean> getPrintLog() {
        List<SavePrintStyle1Bean> dbBean = LitePal.where("isLocal == 2").order("id desc").find(SavePrintStyle1Bean.class);
        return getPrintStyle(dbBean);
    }

    /**
     * Pages count from 0 with 25 rows each, newest first: page 2 gives offset 50, so rows 51 to
     * 75.
     */
    public List<SavePrintStyleBean> getPrintLogPage(int page) {
        int num = 25;
        int offset = num * page;
        List<SavePrintStyle1Bean> dbBean = LitePal.where("isLocal == 2").order("id desc").limit(25).offset(offset).find(SavePrintStyle1Bean.class);
        return getPrintStyle(dbBean);
    }

    public List<SavePrintStyleBean> getPrintRecent() {
        List<SavePrintStyle1Bean> dbBean = LitePal.where("isLocal == 3").order("id desc").find(SavePrintStyle1Bean.class);
        return getPrintStyle(dbBean);
    }

    public List<SavePrintStyleBean> getPrintStyleLikeName(String name, String dataFile, int spinner, boolean izDesc) {

        String orderByName = "id";
        // spinner 0 or 1 sorts by id, 2 by name, 3 by width and 4 by height; any other value
        // leaves the order empty.
        if (spinner == 0 || spinner == 1) {
            orderByName = "id";
        } else if (spinner == 2) {
            orderByName = "templateName";
        } else if (spinner == 3) {
            orderByName = "width";
        } else if (spinner == 4) {
            orderByName = "height";
        } else {
            orderByName = "";
        }

        if (izDesc) {
            orderByName = orderByName.concat(" desc");
        }

        LogUtils.i(orderByName);

        // The name is upper-cased and wrapped in % for LIKE, so "ab" becomes "%AB%"; a null name
        // becomes "%%" and matches every name.
        if (name != null) name = name.toUpperCase();
        name = "%" + (name == null ? "" : name) + "%";

        List<SavePrintStyle1Bean> dbBean;
        // An empty or null dataFile adds no dataFile filter.
        if (TextUtils.isEmpty(dataFile)) {
            dbBean = LitePal.where("isLocal == 1 and templateName like ?", name).order(orderByName).find(SavePrintStyle1Bean.class);
        } else {
            dbBean = LitePal.where("isLocal == 1 and templateName like ? and dataFile = ?", name, dataFile).order(orderByName).find(SavePrintStyle1Bean.class);
        }

        return getPrintStyle(dbBean);
    }

    /**
     * Each print record (isLocal 2) goes through deletePrintStyle, so its image files are removed
     * along with the row.
     */
    public void clearPrintLog() {
        List<SavePrintStyleBean> bean1 = getInstance().getPrintLog();
        for (int i = 0; i < bean1.size(); i++) {
            deletePrintStyle(bean1.get(i));
        }
    }

    /**
     * Deletes the row by id, then the preview and background files and the file named in
     * contentText of every IMAGETYPE element.
     */
    public void deletePrintStyle(SavePrintStyleBean bean) {
        LitePal.delete(SavePrintStyle1Bean.class, bean.getId());

        ArrayList<ViewParmasBean> list = bean.getTemplateContent();

        ImageUtil.deleteImage(bean.getTemplatePhoto());
        ImageUtil.deleteImage(bean.getBackgroundPhoto());

        for (ViewParmasBean bean1 : list) {
            if (bean1.getViewType() == PrintConstants.IMAGETYPE) {
                ImageUtil.deleteImage(bean1.getContentText());
            }
        }
    }

}
