// Part of the backend stand-in (see StandInServer): the in-memory state every API reads and
// changes. Each API class keeps its own further state here.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    public static final class Account {
        public String mid;
        public String accountnumber;
        /** The password hash the app sends (it hashes before sending). */
        public String password;
        public String nickname;
        public String headportrait;
        public String userType;
    }

    public static final class Device {
        public String deviceId;
        public String deviceNo;
        public String deviceType;
        public String tutkUid;
        public String ownerMid;
        public String name;
        public String area = "cn";
        public long bindTime = System.currentTimeMillis();
        /** Firmware version reported in device lists; null until something sets it. */
        public String version;
        /** 1 when the device can be woken over MQTT (the lists' isMqtt), else 0. */
        public int isMqtt;
    }

    /**
     * A device shared by its owner with another account (DeviceApi, ShareApi). ackState: "0"
     * pending, "1" accepted, "2" declined; status: "0" none, "1" the receiver's home device, "2"
     * not on the receiver's home.
     */
    public static final class Share {
        public String id;
        public String deviceNo;
        /** The sharer (the device's owner when shared). */
        public String ownerMid;
        /** The receiver. */
        public String friendMid;
        /** The sharer's remark for the receiver. */
        public String friendNote;
        /** The receiver's remark for the sharer. */
        public String recNote;
        public String ackState = "0";
        public String status = "0";
        public long createTime = System.currentTimeMillis();
    }

    /** One feeding (interaction) record (InteractApi). */
    public static final class FeedRecord {
        public String id;
        public String mid;
        public String deviceNo;
        public long time = System.currentTimeMillis();
    }

    private final AtomicInteger nextMid = new AtomicInteger(10000);
    /** By mid. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Token to mid. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** By device number. */
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** Shares by id (DeviceApi, ShareApi). */
    public final Map<String, Share> shares = new LinkedHashMap<>();
    /** Feeding records by id (InteractApi). */
    public final Map<String, FeedRecord> feedRecords = new LinkedHashMap<>();
    /** Ids of shares and feeding records. */
    public final AtomicInteger nextRecordId = new AtomicInteger(1000);
    /** E-mail codes issued by /authorized/code, by account in lower case (AccountApi). */
    public final Map<String, AccountRecords.MailCode> mailCodes = new LinkedHashMap<>();
    /** Entries of /account/feedback, oldest first (AccountApi). */
    public final List<AccountRecords.Feedback> feedback = new ArrayList<>();
    /** Avatars uploaded through /account/headportrait, by mid (AccountApi). */
    public final Map<String, AccountRecords.Avatar> avatars = new LinkedHashMap<>();
    /** Firmware the /ota/check answer is chosen from (MiscApi; tests add to it). */
    public final List<AccountRecords.Firmware> firmware = new ArrayList<>();
    /** Messages posted to imess/send, by the device id they were sent to (MiscApi). */
    public final Map<String, List<AccountRecords.ImessMessage>> imessMessages = new LinkedHashMap<>();
    /** Known devices (number or id) that imess reports offline; any other known device is online. */
    public final java.util.Set<String> offlineDevices = new java.util.HashSet<>();
    /** The app's update packages, by file name (AppApi). */
    public final Map<String, byte[]> appPackages = new LinkedHashMap<>();

    public synchronized Account accountByNumber(String accountnumber) {
        for (Account account : accounts.values()) {
            if (account.accountnumber.equalsIgnoreCase(String.valueOf(accountnumber))) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account accountByToken(String token) {
        String mid = token == null ? null : tokens.get(token);
        return mid == null ? null : accounts.get(mid);
    }

    public synchronized Account addAccount(String accountnumber, String passwordHash, String nickname) {
        Account account = new Account();
        account.mid = String.valueOf(nextMid.incrementAndGet());
        account.accountnumber = accountnumber;
        account.password = passwordHash;
        account.nickname = nickname == null || nickname.isEmpty() ? accountnumber : nickname;
        accounts.put(account.mid, account);
        return account;
    }

    /** A new token for the account; earlier ones stay valid until sign-out or log-off. */
    public synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.mid);
        return token;
    }

    public synchronized void revokeTokens(String mid) {
        tokens.values().removeIf(mid::equals);
    }

    public synchronized List<Device> devicesOf(String mid) {
        List<Device> owned = new ArrayList<>();
        for (Device device : devices.values()) {
            if (mid.equals(device.ownerMid)) {
                owned.add(device);
            }
        }
        return owned;
    }

    public synchronized Device addDevice(String deviceNo, String deviceType, String tutkUid, String ownerMid) {
        Device device = new Device();
        device.deviceNo = deviceNo;
        device.deviceId = tutkUid != null && !tutkUid.isEmpty() ? tutkUid : deviceNo;
        device.tutkUid = device.deviceId;
        device.deviceType = deviceType;
        device.ownerMid = ownerMid;
        device.name = deviceType;
        devices.put(deviceNo, device);
        return device;
    }

    /**
     * Reads a seed file: {"accounts":[{accountnumber, password (the hash the app sends), nickname}],
     * "devices":[{deviceNo, deviceType, tutkUid, owner (an account number)}]}.
     */
    public synchronized void loadSeed(Path file) throws IOException {
        JsonObject seed = StandInServer.parseJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        for (JsonElement e : array(seed, "accounts")) {
            JsonObject a = e.getAsJsonObject();
            addAccount(text(a, "accountnumber"), text(a, "password"), text(a, "nickname"));
        }
        for (JsonElement e : array(seed, "devices")) {
            JsonObject d = e.getAsJsonObject();
            Account owner = accountByNumber(text(d, "owner"));
            addDevice(text(d, "deviceNo"), text(d, "deviceType"), text(d, "tutkUid"),
                    owner == null ? null : owner.mid);
        }
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
