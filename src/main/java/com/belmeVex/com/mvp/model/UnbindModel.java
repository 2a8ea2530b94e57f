/*
 * Holds fourteen values, thirteen strings and one int, behind plain getters and setters. No field
 * carries SerializedName, so under a name-based mapper such as Gson each JSON key must equal the
 * field name exactly, e.g. batchNo or crtTs, case included.
 */
package com.belmeVex.com.mvp.model;

public class UnbindModel extends Base {

    private String area;

    private String batchNo;

    private String bindKey;

    /**
     * bindTs and crtTs are kept as raw strings; nothing in this class parses or validates them.
     */
    private String bindTs;

    private String bindUser;

    private String brhId;

    private String crtTs;

    private String deviceId;

    private String deviceName;

    /**
     * Without alternate keys, a payload sending device_no or deviceno leaves this null under such
     * a mapper.
     */
    private String deviceNo;

    private String deviceType;

    private String errorMsg;

    /**
     * A primitive int defaulting to 0, so an unset rowNum cannot be told apart from an explicit 0.
     */
    private int rowNum;

    private String version;

    /**
     * Setters assign directly with no checks, so null and empty strings are stored as given.
     */
    public void setArea(String area){
        this.area = area;
    }
    public String getArea(){
        return this.area;
    }
    public void setBatchNo(String batchNo){
        this.batchNo = batchNo;
    }
    public String getBatchNo(){
        return this.batchNo;
    }
    public void setBindKey(String bindKey){
        this.bindKey = bindKey;
    }
    public String getBindKey(){
        return this.bindKey;
    }
    public void setBindTs(String bindTs){
        this.bindTs = bindTs;
    }
    public String getBindTs(){
        return this.bindTs;
    }
    public void setBindUser(String bindUser){
        this.bindUser = bindUser;
    }
    public String getBindUser(){
        return this.bindUser;
    }
    public void setBrhId(String brhId){
        this.brhId = brhId;
    }
    public String getBrhId(){
        return this.brhId;
    }
    public void setCrtTs(String crtTs){
        this.crtTs = crtTs;
    }
    public String getCrtTs(){
        return this.crtTs;
    }
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }
    public String getDeviceId(){
        return this.deviceId;
    }
    public void setDeviceName(String deviceName){
        this.deviceName = deviceName;
    }
    public String getDeviceName(){
        return this.deviceName;
    }
    public void setDeviceNo(String deviceNo){
        this.deviceNo = deviceNo;
    }
    public String getDeviceNo(){
        return this.deviceNo;
    }
    public void setDeviceType(String deviceType){
        this.deviceType = deviceType;
    }
    public String getDeviceType(){
        return this.deviceType;
    }
    public void setErrorMsg(String errorMsg){
        this.errorMsg = errorMsg;
    }
    public String getErrorMsg(){
        return this.errorMsg;
    }
    public void setRowNum(int rowNum){
        this.rowNum = rowNum;
    }
    public int getRowNum(){
        return this.rowNum;
    }
    public void setVersion(String version){
        this.version = version;
    }
    public String getVersion(){
        return this.version;
    }
}
