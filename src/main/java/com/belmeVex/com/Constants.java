/*
 * Collects fixed keys and format patterns shared across the app: preference and MMKV key names,
 * device model strings, SDK key slots, and String.format templates for Agora RTC/RTM ids and
 * snapshot paths. Every field of an interface is implicitly public static final, so callers read
 * these values directly without an instance.
 */
package com.belmeVex.com;

import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * 常量
 */
public interface Constants {
    //包名
    interface App{
        /**
         * Bound to the generated build value, so it follows each build's application id.
         */
        String APP_ID = BuildConfig.APP_ID;
    }

    //mob
    interface Mob{
        String SIGN_UP_SMS_TEMPLATE_ID = "7882006";
        String RESET_PWD_SMS_TEMPLATE_ID = "7882008";
    }

    // shared preferences
    interface SPConst {
        String WELCOME_PAGE_FIRST_SHOWN = "isOne";
        String FIRST_AGREE_PRIVACY = "isFirst";
    }

    interface DeviceType{
        String VAM_AI_DEVICE = "vamAi-01";
        String VAM_AI_PRO_DEVICE = "vamAi-pro";
        String M50_SCREEN_DEVICE = "M50A";
        String J10_A_DEVICE = "J10-A";
        String J10_B_DEVICE = "J10-B";
        String J10_C_DEVICE = "J10-C";
        String J10_C_4G_DEVICE = "J10-C-4G";
        String MEIJIA_MONITOR_DEVICE = "M50X";
        String MEIJIA_DEVICE_TYPE = "Meijia";
        String USER_TYPE = "k50";
    }

    interface Tutk{
        String PSC_PRIVATE_KEY = "YOUR_TUTK_PSC_PRIVATE_KEY";
        String SDK_LICENSE_KEY = "YOUR_TUTK_SDK_LICENSE_KEY";
    }

    interface AgoraRtc {
        /**
         * As a position in VIDEO_DIMENSIONS, index 2 selects 640x360.
         */
        int DEFAULT_PROFILE_IDX = 2;
        String PREF_NAME = "com.pumpkiiDevPlusAndroid.com.agora";
        String PREF_RESOLUTION_IDX = "agora_rtc_pref_profile_index";
        String PREF_ENABLE_STATS = "agora_rtc_pref_enable_stats";
        String PREF_MIRROR_LOCAL = "agora_rtc_pref_mirror_local";
        String PREF_MIRROR_REMOTE = "agora_rtc_pref_mirror_remote";
        String PREF_MIRROR_ENCODE = "agora_rtc_pref_mirror_encode";
        /**
         * With String.format, an id of "42" gives "vamai-channel-42"; the RTM formats below build
         * user, room and device ids the same way.
         */
        String RTC_CHANNEL_NAME_FORMAT = "vamai-channel-%s";
        /**
         * The positional arguments fill, in order, a base directory, a subfolder and two parts of
         * the file name, so ("/data","a","b","c") gives
         * "/data/Agora/Snapshots/a/Snapshot_b_c.jpg".
         */
        String SNAPSHOT_CACHE_FILE_PATH_FORMAT = "%1$s/Agora/Snapshots/%2$s/Snapshot_%3$s_%4$s.jpg";
        VideoEncoderConfiguration.VideoDimensions[] VIDEO_DIMENSIONS = new VideoEncoderConfiguration.VideoDimensions[]{
                VideoEncoderConfiguration.VD_320x240,
                VideoEncoderConfiguration.VD_480x360,
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.VD_640x480,
                new VideoEncoderConfiguration.VideoDimensions(960, 540),
                VideoEncoderConfiguration.VD_1280x720,
        };

        /**
         * Each entry equals its own index, so a stored index and the mode value coincide.
         */
        int[] VIDEO_MIRROR_MODES = new int[]{
                0,
                1,
                2
        };
    }

    interface AgoraRtm{
        // rtm info
        String RTM_LOGIN_USERID_FORMAT = "vamai-user-%s";
        String RTM_ROOM_CHANNEL_NAME_FORMAT = "vamai-room-channel-%s";
        String RTM_BLETRANSFER_RESPMSG_SENDER_DEVICEID_FORMAT = "vamai-device-%s";

    }

    interface MMKV{
        /**
         * Takes two arguments, so each stored speed level belongs to one device and one user
         * together.
         */
        String SPEED_LEVEL_VALUE_FORMAT = "speed_level_device:[%s]__user:[%s]";
        String BATTERY_LEVEL_VALUE_FORMAT = "battery_level_value:[%s]";

        int SPEED_LEVEL_MEDIUM = 1;
        int SPEED_LEVEL_HIGH = 2;

        String SELECTED_DEVICE_NO = "SELECTED_DEVICE_NO";
    }

    /** 登录记住密码 */
    public static final String IS_REMEMBER_USER = "is_remember_user";
    public static final String USER_NAME = "user_name";
    public static final String USER_PWD = "user_pwd";

    public static final String LAST_LOGIN_PWD = "last_login_pwd";

    //加密盐
    public static final String MD5_SALT = "YOUR_MD5_SALT";


    // 成功返回码
    public static final String CODE_SUCCESS = "0000";

    // 错误码定义
    public static final int ERROR_CODE_NULL_DATA = 1638;

    public static final int ERROR_CODE_LOGIC = 1639;

    public static final int ERROR_TOKEN = 272;


}
