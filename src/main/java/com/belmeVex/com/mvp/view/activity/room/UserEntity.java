package com.belmeVex.com.mvp.view.activity.room;

/**
 * One bound device as stored locally by {@link UserDBUtils}: the device, its number, the account
 * it is bound to and the server region it belongs to. deviceId identifies the row.
 */
public class UserEntity {
    public String deviceId;
    public String deviceNo;
    public String bindUser;
    public String area;
}
