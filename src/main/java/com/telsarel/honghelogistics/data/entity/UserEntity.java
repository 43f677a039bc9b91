/*
 * Holds one driver account as a serializable bean. UserService keeps a list of these as JSON under
 * the LoginHistory key and reads the list back. Every field is a plain stored value with a getter
 * and setter, and nothing is validated.
 */
package com.telsarel.honghelogistics.data.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {

    /**
     * Gson maps fields by name by default, so renaming a field can stop previously stored history
     * JSON from filling it. deleteUserId matches entries on DriverNumber, while addUser and
     * deleteUser match on DriverPhone.
     */
    private int DriverNumber;
    private String DriverName;
    private String DriverPhone;
    private String LoginPwd;
    private String Avatar;
    private String NumberPlate;
    private String Longitude;
    private String Latitude;
    private String CoordinateUpdateTime;

    public int getDriverNumber() {
        return DriverNumber;
    }

    public void setDriverNumber(int driverNumber) {
        DriverNumber = driverNumber;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getDriverPhone() {
        return DriverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        DriverPhone = driverPhone;
    }

    public String getLoginPwd() {
        return LoginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        LoginPwd = loginPwd;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getNumberPlate() {
        return NumberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        NumberPlate = numberPlate;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getCoordinateUpdateTime() {
        return CoordinateUpdateTime;
    }

    public void setCoordinateUpdateTime(String coordinateUpdateTime) {
        CoordinateUpdateTime = coordinateUpdateTime;
    }

    /**
     * Defaults to false. By Gson's default rules it is written and read along with the other
     * fields whenever UserService saves or loads the history.
     */
    private boolean isRememberPassword;

    public boolean isRememberPassword() {
        return isRememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        isRememberPassword = rememberPassword;
    }

    @Override
    public String toString() {
        // Prints all ten fields and puts single quotes around the String ones, so an unset name
        // shows as DriverName='null'.
        return "UserEntity{" +
                "DriverNumber=" + DriverNumber +
                ", DriverName='" + DriverName + '\'' +
                ", DriverPhone='" + DriverPhone + '\'' +
                ", LoginPwd='" + LoginPwd + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", NumberPlate='" + NumberPlate + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", CoordinateUpdateTime='" + CoordinateUpdateTime + '\'' +
                ", isRememberPassword=" + isRememberPassword +
                '}';
    }
}
