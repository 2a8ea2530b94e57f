// Part of the backend stand-in (see StandInServer): the records AccountApi and MiscApi keep in
// the Store (e-mail codes, feedback, avatars, firmware, imess messages).
package standin.server;

public final class AccountRecords {

    private AccountRecords() {
    }

    /** A verification code sent "by e-mail" (printed on stdout) for one account. */
    public static final class MailCode {
        public String account;
        public String code;
        public long issuedAt;
        /** When /authorized/checkCode accepted it; 0 until then. */
        public long verifiedAt;
    }

    /** One /account/feedback entry. */
    public static final class Feedback {
        public String mid;
        public String type;
        /** The text (the app's field "fconcent"). */
        public String content;
        /** The contact the user left (the app's field "fphone"). */
        public String contact;
        public long time = System.currentTimeMillis();
    }

    /** An uploaded avatar image, served at {@link #path}. */
    public static final class Avatar {
        public String name;
        public String contentType;
        public byte[] bytes;
        /** The path it is served at, e.g. /upload/headportrait/10001/3/name.png. */
        public String path;
    }

    /**
     * A firmware image the OTA check can offer. {@code deviceType} and {@code model} null match any
     * device; {@code version} has the devices' form yyyyMMdd_HHmmss. With {@code bytes} set the
     * server serves the image itself at {@link #downloadUrl}.
     */
    public static final class Firmware {
        public String deviceType;
        public String model;
        public String version;
        public String downloadUrl;
        public String md5;
        public long fileSize;
        public boolean forceUpdate;
        public String releaseNote;
        public byte[] bytes;
    }

    /** One message posted to imess/send. */
    public static final class ImessMessage {
        public String userId;
        public String sendId;
        public String deviceId;
        public String msg;
        public long time = System.currentTimeMillis();
    }
}
