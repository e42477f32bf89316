/*
 * Carries the full set of values for one print template (identity, page size, layout JSON, folder,
 * mirror, tail, background, paper and print-count settings) in mutable public fields. Getters and
 * setters read and write those fields directly, with no checks. Gson maps JSON keys to several
 * fields through @SerializedName aliases, and because a no-argument constructor exists, the field
 * initializers run, so keys missing from the JSON keep those defaults. The copy constructor
 * duplicates most fields from another instance.
 */
package com.solnevo.print.bean;

import com.google.gson.annotations.SerializedName;
import com.solnevo.print.base.DataBase1Model;

public class SavePrintStyle1Bean extends DataBase1Model {
    /**
     * This is not copied by the copy constructor, so a copy starts with userId 0.
     */
    public int userId;
    public int id = 0;
    public int templateId;
    /**
     * The "" defaults here and on the other string fields mean a fresh instance returns "" from
     * their getters. templateName, viewParmas, shareCode and printDate have no initializer, so
     * they start null.
     */
    public String templateNum = "";
    public int pageNumber;
    public int pageTotal;
    public int direction;
    /**
     * Gson reads either "templateName" or "name" and always writes "templateName".
     */
    @SerializedName(value = "templateName", alternate = "name")
    public String templateName;
    /**
     * Gson writes "template_photo_url" and also accepts "templatePhoto" when reading.
     */
    @SerializedName(value = "template_photo_url", alternate = "templatePhoto")
    public String templatePhoto = "";
    public int width;
    public int height;
    /**
     * The layout is kept as an opaque string; this class never parses it, and the copy constructor
     * copies the reference.
     */
    public String viewParmas;
    public int templateCateId;
    public String templateCateName = "";
    public String folderName = "";
    public int folderId;
    public int isLocal;
    public String shareCode;
    public int isMirror;
    public int isTail;
    /**
     * Gson accepts "dataFile" or "dataFileName" and writes "dataFile".
     */
    @SerializedName(value = "dataFile", alternate = "dataFileName")
    public String dataFile = "";
    public String pdfFile = "";

    /**
     * Unlike the int-coded flags such as isMirror or isPagination, this is a boolean, and its
     * accessors are isInColor() and setInColor.
     */
    public boolean isInColor;
    public int isPagination;

    public int mirrorDirection;
    /**
     * The offsets are doubles while direction, darkness and speed are ints, and no range is
     * enforced on any of them.
     */
    public double mirrorOffset;//镜像偏移量
    public double verticalOffset;//纵向偏移量
    public int paperType;
    public int darkness;//浓度
    public int speed;//速度
    /**
     * 间距
     */
    public int clearanceHeight;//间距
    /**
     * 是否有背景图
     */
    public int isBackground = 1;
    /**
     * Gson writes "background_photo_url" and also accepts "backgroundPhoto".
     */
    @SerializedName(value = "background_photo_url", alternate = "backgroundPhoto")
    public String backgroundPhoto = "";
    /**
     * This has no alias, so Gson uses the key "backgroundPhotoOld". It is also skipped by the copy
     * constructor, so a copy always starts with null here.
     */
    public String backgroundPhotoOld = null;

    /**
     * 边框图片地址
     */
    @SerializedName(value = "framePhoto", alternate = "borderPhoto")
    public String framePhoto = "";
    public double horizontalOffset;//横向偏移量

    //标尾方向
    public int tailDirection;

    //标尾偏移量
    public double tailOffset;

    //打印份数
    public int printNum;
    //打印日期
    public String printDate;

    /**
     * The copy constructor copies this along with the other fields.
     */
    public boolean isCheck;

    /**
     * Leaves every field at its initializer, for example isBackground 1, id 0 and the string paths
     * "".
     */
    public SavePrintStyle1Bean() {
    }

    /**
     * Copies every field declared in this class except userId and backgroundPhotoOld, in no
     * required order. Each copied field is a primitive or a String, so the new instance shares no
     * mutable state with the source. A null argument throws NullPointerException on the first
     * read, and nothing declared in DataBase1Model is copied by this constructor.
     */
    public SavePrintStyle1Bean(SavePrintStyle1Bean bean) {
        this.id = bean.id;
        this.templateId = bean.templateId;
        this.templateNum = bean.templateNum;
        this.pageNumber = bean.pageNumber;
        this.pageTotal = bean.pageTotal;
        this.direction = bean.direction;
        this.templateName = bean.templateName;
        this.templatePhoto = bean.templatePhoto;
        this.backgroundPhoto = bean.backgroundPhoto;
        this.framePhoto = bean.framePhoto;
        this.width = bean.width;
        this.height = bean.height;
        this.viewParmas = bean.viewParmas;
        this.templateCateId = bean.templateCateId;
        this.templateCateName = bean.templateCateName;
        this.folderName = bean.folderName;
        this.folderId = bean.folderId;
        this.isLocal = bean.isLocal;
        this.shareCode = bean.shareCode;
        this.isMirror = bean.isMirror;
        this.isTail = bean.isTail;
        this.dataFile = bean.dataFile;
        this.pdfFile = bean.pdfFile;
        this.isInColor = bean.isInColor;
        this.isPagination = bean.isPagination;
        this.mirrorDirection = bean.mirrorDirection;
        this.mirrorOffset = bean.mirrorOffset;
        this.verticalOffset = bean.verticalOffset;
        this.paperType = bean.paperType;
        this.darkness = bean.darkness;
        this.speed = bean.speed;
        this.clearanceHeight = bean.clearanceHeight;
        this.isBackground = bean.isBackground;
        this.horizontalOffset = bean.horizontalOffset;
        this.tailDirection = bean.tailDirection;
        this.tailOffset = bean.tailOffset;
        this.printNum = bean.printNum;
        this.printDate = bean.printDate;
        this.isCheck = bean.isCheck;

    }

    public String getDataFile() {
        return dataFile;
    }

    public void setDataFile(String dataFile) {
        this.dataFile = dataFile;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getDarkness() {
        return darkness;
    }

    public void setDarkness(int darkness) {
        this.darkness = darkness;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getClearanceHeight() {
        return clearanceHeight;
    }

    public void setClearanceHeight(int clearanceHeight) {
        this.clearanceHeight = clearanceHeight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFramePhoto() {
        return framePhoto;
    }

    public void setFramePhoto(String framePhoto) {
        this.framePhoto = framePhoto;
    }

    public int getTemplateCateId() {
        return templateCateId;
    }

    public void setTemplateCateId(int templateCateId) {
        this.templateCateId = templateCateId;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getTemplateNum() {
        return templateNum;
    }

    public void setTemplateNum(String templateNum) {
        this.templateNum = templateNum;
    }

    /**
     * Returns the raw layout string, or null when it was never set.
     */
    public String getViewParmas() {
        return viewParmas;
    }

    public void setViewParmas(String viewParmas) {
        this.viewParmas = viewParmas;
    }

    public int getMirrorDirection() {
        return mirrorDirection;
    }

    public void setMirrorDirection(int mirrorDirection) {
        this.mirrorDirection = mirrorDirection;
    }

    public int getIsTail() {
        return isTail;
    }

    public void setIsTail(int isTail) {
        this.isTail = isTail;
    }

    public int getIsMirror() {
        return isMirror;
    }

    public void setIsMirror(int isMirror) {
        this.isMirror = isMirror;
    }

    public boolean isInColor() {
        return isInColor;
    }

    /**
     * The parameter is named inColor, but the field it sets is isInColor.
     */
    public void setInColor(boolean inColor) {
        isInColor = inColor;
    }

    public int getIsPagination() {
        return isPagination;
    }

    public void setIsPagination(int isPagination) {
        this.isPagination = isPagination;
    }

    public double getHorizontalOffset() {
        return horizontalOffset;
    }

    public void setHorizontalOffset(double horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public double getVerticalOffset() {
        return verticalOffset;
    }

    public void setVerticalOffset(double verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public double getMirrorOffset() {
        return mirrorOffset;
    }

    public void setMirrorOffset(double mirrorOffset) {
        this.mirrorOffset = mirrorOffset;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateCateName() {
        return templateCateName;
    }

    public void setTemplateCateName(String templateCateName) {
        this.templateCateName = templateCateName;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplatePhoto() {
        return templatePhoto;
    }

    public void setTemplatePhoto(String templatePhoto) {
        this.templatePhoto = templatePhoto;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getIsBackground() {
        return isBackground;
    }

    public void setIsBackground(int isBackground) {
        this.isBackground = isBackground;
    }

    public String getBackgroundPhoto() {
        return backgroundPhoto;
    }

    /**
     * Returns null unless setBackgroundPhotoOld was called, because neither constructor assigns
     * this field.
     */
    public String getBackgroundPhotoOld() {
        return backgroundPhotoOld;
    }

    public void setBackgroundPhotoOld(String backgroundPhotoOld) {
        this.backgroundPhotoOld = backgroundPhotoOld;
    }

    public void setBackgroundPhoto(String backgroundPhoto) {
        this.backgroundPhoto = backgroundPhoto;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getIsLocal() {
        return isLocal;
    }

    /**
     * The setter stores the value as given; nothing restricts it to particular codes.
     */
    public void setIsLocal(int local) {
        isLocal = local;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getTailDirection() {
        return tailDirection;
    }

    public void setTailDirection(int tailDirection) {
        this.tailDirection = tailDirection;
    }

    public double getTailOffset() {
        return tailOffset;
    }

    public void setTailOffset(double tailOffset) {
        this.tailOffset = tailOffset;
    }

    public int getPrintNum() {
        return printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public String getPrintDate() {
        return printDate;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }
}
