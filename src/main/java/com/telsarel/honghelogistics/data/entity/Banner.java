/*
 * Holds one banner record as a plain mutable bean with twelve private fields, each read and
 * written only through its own getter and setter, plus a toString that prints every field. Nothing
 * is checked or derived, so each value is exactly what was last set, and unset fields keep the
 * Java defaults of 0, false or null.
 */
package com.telsarel.honghelogistics.data.entity;

public class Banner {

    /**
     * BgId : 1
     * BgTitle : 第1张图
     * BgUrl : Upload/UploadFiles/file/2017-09-08/17343355t.jpg
     * PicID : 0
     * PicName :
     * PicUrl : string
     * LinkUrl :
     * BgIndex : 0
     * IsDisplay : true
     * RowCnt : 7
     * RowNo : 1
     * RowState : 0
     */

    private int BgId;
    /**
     * The field names match the keys in the sample block above, capitalisation included, so any
     * code that maps those keys by field name depends on these names staying as written.
     */
    private String BgTitle;
    private String BgUrl;
    private int PicID;
    private String PicName;
    private String PicUrl;
    private String LinkUrl;
    private int BgIndex;
    /**
     * The getter for this flag is named isIsDisplay, not isDisplay, so callers must use that exact
     * name; the setter is setIsDisplay.
     */
    private boolean IsDisplay;
    /**
     * RowCnt, RowNo and RowState are stored as given; the class does not check that RowNo lies
     * within RowCnt or that RowState holds any particular value.
     */
    private int RowCnt;
    private int RowNo;
    private int RowState;

    public int getBgId() {
        return BgId;
    }

    public void setBgId(int bgId) {
        BgId = bgId;
    }

    public String getBgTitle() {
        return BgTitle;
    }

    public void setBgTitle(String bgTitle) {
        BgTitle = bgTitle;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public int getPicID() {
        return PicID;
    }

    public void setPicID(int picID) {
        PicID = picID;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String picName) {
        PicName = picName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public int getBgIndex() {
        return BgIndex;
    }

    public void setBgIndex(int bgIndex) {
        BgIndex = bgIndex;
    }

    public boolean isIsDisplay() {
        return IsDisplay;
    }

    public void setIsDisplay(boolean isDisplay) {
        IsDisplay = isDisplay;
    }

    public int getRowCnt() {
        return RowCnt;
    }

    public void setRowCnt(int rowCnt) {
        RowCnt = rowCnt;
    }

    public int getRowNo() {
        return RowNo;
    }

    public void setRowNo(int rowNo) {
        RowNo = rowNo;
    }

    public int getRowState() {
        return RowState;
    }

    public void setRowState(int rowState) {
        RowState = rowState;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation and puts single quotes around the five String
        // fields, so a null String shows as 'null'; for example, a banner with only BgId 3 set
        // gives Banner{BgId=3, BgTitle='null', BgUrl='null', PicID=0, ...}.
        return "Banner{" +
                "BgId=" + BgId +
                ", BgTitle='" + BgTitle + '\'' +
                ", BgUrl='" + BgUrl + '\'' +
                ", PicID=" + PicID +
                ", PicName='" + PicName + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", LinkUrl='" + LinkUrl + '\'' +
                ", BgIndex=" + BgIndex +
                ", IsDisplay=" + IsDisplay +
                ", RowCnt=" + RowCnt +
                ", RowNo=" + RowNo +
                ", RowState=" + RowState +
                '}';
    }
}
