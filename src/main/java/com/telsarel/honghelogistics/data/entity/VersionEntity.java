/*
 * Holds one version record as a serializable bean of stored values with getters and setters;
 * nothing is parsed or compared here.
 */
package com.telsarel.honghelogistics.data.entity;

import java.io.Serializable;

public class VersionEntity implements Serializable {

    /**
     * Number : 1
     * FilePath : Upload\Version\20170402102153519051.zip
     * UpdateDate : 2017-04-02 10:21:53
     * VersionCode : 20170402007
     */

    private int Number;
    private int Versions;
    private String FilePath;
    private String UpdateDate;
    /**
     * VersionCode is a String, so ordering two codes compares them character by character, not as
     * numbers.
     */
    private String VersionCode;

    /**
     * The field is named VersionsName, but its accessors are getVersionName and setVersionName.
     * Mapping by field name uses VersionsName; mapping by accessor name uses VersionName.
     */
    private String VersionsName;

    public String getVersionName() {
        return VersionsName;
    }

    public void setVersionName(String versionName) {
        VersionsName = versionName;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public int getVersions() {
        return Versions;
    }

    public void setVersions(int Versions) {
        this.Versions = Versions;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String VersionCode) {
        this.VersionCode = VersionCode;
    }

    @Override
    public String toString() {
        // Prints the int Versions inside quotes, for example Versions='3', and leaves VersionsName
        // out.
        return "VersionEntity{" +
                "Number=" + Number +
                ", Versions='" + Versions + '\'' +
                ", FilePath='" + FilePath + '\'' +
                ", UpdateDate='" + UpdateDate + '\'' +
                ", VersionCode='" + VersionCode + '\'' +
                '}';
    }
}
