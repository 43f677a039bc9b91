/*
 * Models one transport task as a serializable bean that holds two nested lists of people and
 * drivers. The outer object keeps order, time, address, city, status and view fields, and two
 * static nested beans describe each linked person and each driver. Every member is a plain stored
 * value with a getter and a setter. Nothing is computed, parsed or kept in step, so an int status
 * code and its text partner can disagree. Both nested classes also implement Serializable, so
 * serializing a task can reach the list elements as well.
 */
package com.telsarel.honghelogistics.data.entity;

import java.io.Serializable;
import java.util.List;

public class TaskEntity implements Serializable {

    /**
     * Number : 1
     * OrderNum : 20
     * Task_Num : 1
     * BaseInfo : 建材
     * PickupTime : 2018/4/3 14:42:13
     * DeliveryTime : 1/25/2616 12:09:48 PM
     * Drivers : 张三,王五
     * Status : 3
     * OrderTime : 2018/4/3 14:42:18
     * Person : list of PersonBean
     * Driver : list of DriverBean
     */

    private int Number;
    /**
     * OrderNum and Task_Num are Strings even though the sample shows numbers, so comparisons need
     * equals rather than ==. Sorting them as numbers needs explicit parsing, because as text "9"
     * sorts after "20".
     */
    private String OrderNum;
    private String Task_Num;
    private String BaseInfo;
    /**
     * Times are held as raw text. The sample shows one time with the year first and a 24-hour
     * clock, and another with the month first and AM/PM, so any parsing must handle the layout the
     * data actually carries.
     */
    private String PickupTime;
    private String DeliveryAddress;
    private String DeliveryTime;
    /**
     * Drivers holds a single comma-separated name string, as in the sample. It is separate from
     * the Driver list and from DriversTxt, and none of the three is derived from the others.
     */
    private String Drivers;
    /**
     * Status is an int that stays 0 until it is set; the class gives no meaning to its values.
     */
    private int Status;
    private String OrderTime;
    /**
     * Driver_Status and Customer_Status each have a text partner, Driver_StatusStr and
     * Customer_StatusStr. Code and text are set separately, so code that displays the text should
     * not assume it matches the code.
     */
    private int Driver_Status;
    private String Driver_StatusStr;
    private int Customer_Status;
    private String Customer_StatusStr;

    /**
     * Persons is a single String, distinct from the Person list below, and the class keeps no link
     * between the two.
     */
    private String  Persons;
    private String DestinationAddress;
    /**
     * The city fields come in pairs, a value and a matching Str text. Both are Strings and both
     * are set separately.
     */
    private String DeliveryCity;
    private String DeliveryCityStr;
    private String DestinationCity;
    private String DestinationCityStr;
    private String DriversTxt;

    /**
     * ViewStatus is declared further down, after its own accessors; Java lets methods use a field
     * declared later in the class, so this order has no effect.
     */
    private String ViewPeople;

    public String getViewPeople() {
        return ViewPeople;
    }

    public void setViewPeople(String viewPeople) {
        ViewPeople = viewPeople;
    }

    public int getViewStatus() {
        return ViewStatus;
    }

    public void setViewStatus(int viewStatus) {
        ViewStatus = viewStatus;
    }

    private int ViewStatus;

    /**
     * Both lists are null until they are set. getPerson and getDriver return the stored list
     * itself, not a copy, so changes made through the returned list show up in this object.
     */
    private List<PersonBean> Person;
    private List<DriverBean> Driver;

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String OrderNum) {
        this.OrderNum = OrderNum;
    }

    public String getTask_Num() {
        return Task_Num;
    }

    public void setTask_Num(String Task_Num) {
        this.Task_Num = Task_Num;
    }

    public String getBaseInfo() {
        return BaseInfo;
    }

    public void setBaseInfo(String BaseInfo) {
        this.BaseInfo = BaseInfo;
    }

    public String getPickupTime() {
        return PickupTime;
    }

    public void setPickupTime(String PickupTime) {
        this.PickupTime = PickupTime;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public void setDeliveryAddress(String DeliveryAddress) {
        this.DeliveryAddress = DeliveryAddress;
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String DeliveryTime) {
        this.DeliveryTime = DeliveryTime;
    }

    public String getDrivers() {
        return Drivers;
    }

    public void setDrivers(String Drivers) {
        this.Drivers = Drivers;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String OrderTime) {
        this.OrderTime = OrderTime;
    }

    public List<PersonBean> getPerson() {
        return Person;
    }

    public void setPerson(List<PersonBean> Person) {
        this.Person = Person;
    }

    public List<DriverBean> getDriver() {
        return Driver;
    }

    public void setDriver(List<DriverBean> Driver) {
        this.Driver = Driver;
    }

    public int getDriver_Status() {
        return Driver_Status;
    }

    public void setDriver_Status(int driver_Status) {
        Driver_Status = driver_Status;
    }

    public String getDriver_StatusStr() {
        return Driver_StatusStr;
    }

    public void setDriver_StatusStr(String driver_StatusStr) {
        Driver_StatusStr = driver_StatusStr;
    }

    public int getCustomer_Status() {
        return Customer_Status;
    }

    public void setCustomer_Status(int customer_Status) {
        Customer_Status = customer_Status;
    }

    public String getCustomer_StatusStr() {
        return Customer_StatusStr;
    }

    public void setCustomer_StatusStr(String customer_StatusStr) {
        Customer_StatusStr = customer_StatusStr;
    }

    public String getPersons() {
        return Persons;
    }

    public void setPersons(String persons) {
        Persons = persons;
    }

    public String getDestinationAddress() {
        return DestinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        DestinationAddress = destinationAddress;
    }

    public String getDeliveryCity() {
        return DeliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        DeliveryCity = deliveryCity;
    }

    public String getDeliveryCityStr() {
        return DeliveryCityStr;
    }

    public void setDeliveryCityStr(String deliveryCityStr) {
        DeliveryCityStr = deliveryCityStr;
    }

    public String getDestinationCity() {
        return DestinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        DestinationCity = destinationCity;
    }

    public String getDestinationCityStr() {
        return DestinationCityStr;
    }

    public void setDestinationCityStr(String destinationCityStr) {
        DestinationCityStr = destinationCityStr;
    }

    public String getDriversTxt() {
        return DriversTxt;
    }

    public void setDriversTxt(String driversTxt) {
        DriversTxt = driversTxt;
    }

    @Override
    public String toString() {
        // Prints only the first ten plain fields and the Driver list. Person, the status pairs,
        // the city fields, DestinationAddress, DriversTxt and the view fields are left out. Driver
        // prints through List.toString, and because DriverBean has no toString, each element shows
        // as its class name and hash code; a null list prints as null.
        return "TaskEntity{" +
                "Number=" + Number +
                ", OrderNum='" + OrderNum + '\'' +
                ", Task_Num='" + Task_Num + '\'' +
                ", BaseInfo='" + BaseInfo + '\'' +
                ", PickupTime='" + PickupTime + '\'' +
                ", DeliveryAddress='" + DeliveryAddress + '\'' +
                ", DeliveryTime='" + DeliveryTime + '\'' +
                ", Drivers='" + Drivers + '\'' +
                ", Status=" + Status +
                ", OrderTime='" + OrderTime + '\'' +
                ", Driver=" + Driver +
                '}';
    }

    /**
     * Describes one linked person. It implements Serializable because TaskEntity holds a List of
     * it, and Java serialization writes the list elements along with the task.
     */
    public static class PersonBean implements Serializable{
        /**
         * Contact_ID : 1
         * Avatar : null
         * Client_ID : 1
         * Client_Name : null
         */

        private int Contact_ID;
        private String Contact_Name;
        private String Contact_Phone;
        private String PassWord;
        /**
         * Avatar and Client_Name are typed Object, and the sample shows null for both. A
         * TaskEntity serializes only when the values stored here are Serializable or null.
         */
        private Object Avatar;
        private int Client_ID;
        private Object Client_Name;

        public int getContact_ID() {
            return Contact_ID;
        }

        public void setContact_ID(int Contact_ID) {
            this.Contact_ID = Contact_ID;
        }

        public String getContact_Name() {
            return Contact_Name;
        }

        public void setContact_Name(String Contact_Name) {
            this.Contact_Name = Contact_Name;
        }

        public String getContact_Phone() {
            return Contact_Phone;
        }

        public void setContact_Phone(String Contact_Phone) {
            this.Contact_Phone = Contact_Phone;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String PassWord) {
            this.PassWord = PassWord;
        }

        public Object getAvatar() {
            return Avatar;
        }

        public void setAvatar(Object Avatar) {
            this.Avatar = Avatar;
        }

        public int getClient_ID() {
            return Client_ID;
        }

        public void setClient_ID(int Client_ID) {
            this.Client_ID = Client_ID;
        }

        public Object getClient_Name() {
            return Client_Name;
        }

        public void setClient_Name(Object Client_Name) {
            this.Client_Name = Client_Name;
        }
    }

    /**
     * Describes one assigned driver. Most of its fields are typed Object and shown as null in the
     * sample, so callers must check for null and then cast or call toString before using them as
     * text or numbers.
     */
    public static class DriverBean implements Serializable{
        /**
         * DriverNumber : 14
         * LoginPwd : null
         * Avatar : null
         * VehicleNum : 1
         * NumberPlate : null
         * Longitude : null
         * Latitude : null
         * CoordinateUpdateTime : 2/17/2017 6:19:10 PM
         * IDCard : null
         * DriverLicense : null
         */

        private int DriverNumber;
        private Object DriverName;
        private Object DriverPhone;
        private Object LoginPwd;
        private Object Avatar;
        private int VehicleNum;
        private Object NumberPlate;
        /**
         * Longitude and Latitude are Object here but String in UserEntity, so values cannot be
         * passed directly between the two classes without conversion.
         */
        private Object Longitude;
        private Object Latitude;
        /**
         * CoordinateUpdateTime is the only String among the driver's optional fields and, like the
         * task times, is kept as raw unparsed text.
         */
        private String CoordinateUpdateTime;
        private Object IDCard;
        private Object DriverLicense;

        public int getDriverNumber() {
            return DriverNumber;
        }

        public void setDriverNumber(int DriverNumber) {
            this.DriverNumber = DriverNumber;
        }

        public Object getDriverName() {
            return DriverName;
        }

        public void setDriverName(Object DriverName) {
            this.DriverName = DriverName;
        }

        public Object getDriverPhone() {
            return DriverPhone;
        }

        public void setDriverPhone(Object DriverPhone) {
            this.DriverPhone = DriverPhone;
        }

        public Object getLoginPwd() {
            return LoginPwd;
        }

        public void setLoginPwd(Object LoginPwd) {
            this.LoginPwd = LoginPwd;
        }

        public Object getAvatar() {
            return Avatar;
        }

        public void setAvatar(Object Avatar) {
            this.Avatar = Avatar;
        }

        public int getVehicleNum() {
            return VehicleNum;
        }

        public void setVehicleNum(int VehicleNum) {
            this.VehicleNum = VehicleNum;
        }

        public Object getNumberPlate() {
            return NumberPlate;
        }

        public void setNumberPlate(Object NumberPlate) {
            this.NumberPlate = NumberPlate;
        }

        public Object getLongitude() {
            return Longitude;
        }

        public void setLongitude(Object Longitude) {
            this.Longitude = Longitude;
        }

        public Object getLatitude() {
            return Latitude;
        }

        public void setLatitude(Object Latitude) {
            this.Latitude = Latitude;
        }

        public String getCoordinateUpdateTime() {
            return CoordinateUpdateTime;
        }

        public void setCoordinateUpdateTime(String CoordinateUpdateTime) {
            this.CoordinateUpdateTime = CoordinateUpdateTime;
        }

        public Object getIDCard() {
            return IDCard;
        }

        public void setIDCard(Object IDCard) {
            this.IDCard = IDCard;
        }

        public Object getDriverLicense() {
            return DriverLicense;
        }

        public void setDriverLicense(Object DriverLicense) {
            this.DriverLicense = DriverLicense;
        }
    }
}
