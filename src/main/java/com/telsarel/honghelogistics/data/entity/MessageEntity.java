/*
 * Carries one message record as a serializable bean with news-style fields, a message type code
 * and its text, and a second block of record and status fields. Each field has its own getter and
 * setter, and nothing is validated or derived: values come back exactly as set, and unset fields
 * keep 0, false or null. Because no serialVersionUID is declared, Java derives one from the class
 * shape, so adding, removing or renaming members changes it and stops earlier serialized copies
 * from being read back.
 */
package com.telsarel.honghelogistics.data.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {

    /**
     * NewsID : 1
     * NewsTitle : 资金分配机制，金融风暴中新的合约交易机制发泄战
     * Publisher : 1
     * UserName : Admin
     * PublishTime : 2014-07-26
     * NewsDesc : 资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。
     * NewsContent : <p style="text-indent: 2em;">
     资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。</p><p style="text-indent: 2em;">
     资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。
     资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。
     资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。
     资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。</p><p style="text-indent: 2em;">
     资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。资金分配机制，金融风暴中新的合约交易机制发泄战。</p>
     * PicName : null
     * PicUrl :
     * PicLinkUrl : null
     * Hits : 0
     * SEODesc : null
     * States : 5
     * StatusText : null
     * CreateTime : 2015-12-01
     */

    private int NewsID;
    /**
     * Field names mirror the keys in the sample block above, so code that maps those keys by field
     * name relies on this exact spelling and capitalisation.
     */
    private String NewsTitle;
    private int Publisher;
    private String UserName;
    private String PublishTime;
    private String NewsDesc;
    private String NewsContent;
    private String PicName;
    private String PicUrl;
    /**
     * PicLinkUrl is typed Object, so Java serialization of this object succeeds only when the
     * value stored here is itself Serializable or is null.
     */
    private Object PicLinkUrl;
    private int Hits;
    private String SEODesc;
    /**
     * States and StatusText are separate fields, and setting one never updates the other, so the
     * text can disagree with the code.
     */
    private int States;
    private String StatusText;
    private String CreateTime;
    /**
     * MessageType and MessageTypeText work the same way as the status pair: an int code and a text
     * that are set independently.
     */
    private int MessageType;
    private String MessageTypeText;

    /**
     * DriverRecord : 送货开始
     * CustomerRecord : 双方约定要好货
     * DStatus : true
     * CStatus : true
     */

    private String DriverRecord;
    /**
     * These four fields follow the second sample block and do not depend on the news fields above;
     * DStatus and CStatus stay false until they are set.
     */
    private String CustomerRecord;
    private boolean DStatus;
    private boolean CStatus;

    public int getNewsID() {
        return NewsID;
    }

    public void setNewsID(int NewsID) {
        this.NewsID = NewsID;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String NewsTitle) {
        this.NewsTitle = NewsTitle;
    }

    public int getPublisher() {
        return Publisher;
    }

    public void setPublisher(int Publisher) {
        this.Publisher = Publisher;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public String getNewsDesc() {
        return NewsDesc;
    }

    public void setNewsDesc(String NewsDesc) {
        this.NewsDesc = NewsDesc;
    }

    public String getNewsContent() {
        return NewsContent;
    }

    public void setNewsContent(String NewsContent) {
        this.NewsContent = NewsContent;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String PicName) {
        this.PicName = PicName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public Object getPicLinkUrl() {
        return PicLinkUrl;
    }

    public void setPicLinkUrl(Object PicLinkUrl) {
        this.PicLinkUrl = PicLinkUrl;
    }

    public int getHits() {
        return Hits;
    }

    public void setHits(int Hits) {
        this.Hits = Hits;
    }

    public String getSEODesc() {
        return SEODesc;
    }

    public void setSEODesc(String SEODesc) {
        this.SEODesc = SEODesc;
    }

    public int getStates() {
        return States;
    }

    public void setStates(int States) {
        this.States = States;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getMessageTypeText() {
        return MessageTypeText;
    }

    public void setMessageTypeText(String messageTypeText) {
        MessageTypeText = messageTypeText;
    }

    public String getDriverRecord() {
        return DriverRecord;
    }

    public void setDriverRecord(String driverRecord) {
        DriverRecord = driverRecord;
    }

    public String getCustomerRecord() {
        return CustomerRecord;
    }

    public void setCustomerRecord(String customerRecord) {
        CustomerRecord = customerRecord;
    }

    public boolean isDStatus() {
        return DStatus;
    }

    public void setDStatus(boolean DStatus) {
        this.DStatus = DStatus;
    }

    public boolean isCStatus() {
        return CStatus;
    }

    public void setCStatus(boolean CStatus) {
        this.CStatus = CStatus;
    }

    @Override
    public String toString() {
        // The output covers only the fields up to CreateTime, so MessageType, MessageTypeText,
        // DriverRecord, CustomerRecord, DStatus and CStatus never appear in it. PicLinkUrl is
        // printed without quotes through its own toString, and a null value shows as the word
        // null.
        return "MessageEntity{" +
                "NewsID=" + NewsID +
                ", NewsTitle='" + NewsTitle + '\'' +
                ", Publisher=" + Publisher +
                ", UserName='" + UserName + '\'' +
                ", PublishTime='" + PublishTime + '\'' +
                ", NewsDesc='" + NewsDesc + '\'' +
                ", NewsContent='" + NewsContent + '\'' +
                ", PicName='" + PicName + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", PicLinkUrl=" + PicLinkUrl +
                ", Hits=" + Hits +
                ", SEODesc='" + SEODesc + '\'' +
                ", States=" + States +
                ", StatusText='" + StatusText + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }
}
