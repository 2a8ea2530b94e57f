/*
 * Holds IO control type codes for file list, download and delete, SD info, event download and
 * playback pause, seek and speed. In each request/response pair shown, the response code is the
 * request code plus one. Pause and seek have only a request code here.
 */
package com.belmeVex.com.tutk.playback;

public final class PlaybackIoTypes {
    public static final int IOCTRL_FILEMANAGER_FILE_LIST_REQ = 0x9021;
    public static final int IOCTRL_FILEMANAGER_FILE_LIST_RESP = 0x9022;
    public static final int IOCTRL_FILEMANAGER_FILE_DOWNLOAD_REQ = 0x9023;
    public static final int IOCTRL_FILEMANAGER_FILE_DOWNLOAD_RESP = 0x9024;
    public static final int IOCTRL_FILEMANAGER_FILE_DELETE_REQ = 0x9025;
    public static final int IOCTRL_FILEMANAGER_FILE_DELETE_RESP = 0x9026;
    public static final int IOTYPE_USER_IPCAM_SDINFO_REQ = 0x9034;
    public static final int IOTYPE_USER_IPCAM_SDINFO_RESP = 0x9035;
    public static final int IOTYPE_USER_IPCAM_EVENT_DOWNLOAD_FILE_REQ = 0x9029;
    public static final int IOTYPE_USER_IPCAM_EVENT_DOWNLOAD_FILE_RESP = 0x902A;
    public static final int IOTYPE_USER_IPCAM_PLAYBACK_PAUSE_REQ = 0x906A;
    public static final int IOTYPE_USER_IPCAM_PLAYBACK_SEEK_REQ = 0x906B;
    public static final int IOTYPE_USER_IPCAM_PLAYBACK_SPEED_REQ = 0x906C;
    public static final int IOTYPE_USER_IPCAM_PLAYBACK_SPEED_RESP = 0x906D;

    private PlaybackIoTypes() {
    }
}
