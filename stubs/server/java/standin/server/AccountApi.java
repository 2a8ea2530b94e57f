// Part of the backend stand-in (see StandInServer): accounts. Sign-up with e-mail codes, login
// (the Authorization cookie), password change and reset, nickname, avatar, feedback and log-off.
// The OTA check, the imess server and the article server are in MiscApi.
//
// Codes, as the app's presenters and StringUtil read them:
//   0000 success; 0400 a required field is missing or malformed; 0401 the mid is not the signed-in
//   account's; 0403 no valid token (StandInServer); 5211 sign-up of an account that exists;
//   5212 password reset of an unknown account; 5214 login of an unknown account; 5215 wrong
//   password (login, or the old password of a change); 5216 wrong verification code; 5217 no
//   code issued for the account or it expired; 5218 reset of an e-mail account whose code was not
//   checked first. The sign-up and reset screens probe an account with a login of a fixed
//   password: 5214 means free, 5215 (or 0000) taken.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountApi {

    /** How long an e-mail code can be used, and how long a checked code allows a reset. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final long RESET_WINDOW_MS = 30 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("POST", "/authorized/login", false, request -> login(store, request));
        server.route("POST", "/authorized/register", false, request -> register(store, request));
        server.route("GET", "/authorized/code", false, request -> issueCode(store, request));
        server.route("POST", "/authorized/checkCode", false, request -> checkCode(store, request));
        server.route("PUT", "/authorized/forgetPwd", false, request -> resetPassword(store, request));
        server.route("PUT", "/authorized/modifyPwd", true, request -> changePassword(store, request));
        server.route("POST", "/authorized/cancel/{mid}", true, request -> logOff(store, request));
        server.route("PUT", "/account/update", true, request -> updateNickname(store, request));
        server.route("PUT", "/account/headportrait", true, request -> updateAvatar(server, request));
        server.route("GET", "/upload/headportrait/{mid}/{version}/{name}", false, request -> avatarImage(store, request));
        server.route("POST", "/account/feedback", true, request -> feedback(store, request));
        MiscApi.register(server);
    }

    // ---------------------------------------------------------------- test hooks

    /** The code last issued by /authorized/code for the account, or null. */
    public static String lastCode(StandInServer server, String account) {
        synchronized (server.store) {
            AccountRecords.MailCode code = server.store.mailCodes.get(key(account));
            return code == null ? null : code.code;
        }
    }

    /** A copy of the feedback entries, oldest first. */
    public static List<AccountRecords.Feedback> feedback(StandInServer server) {
        synchronized (server.store) {
            return new ArrayList<>(server.store.feedback);
        }
    }

    // ---------------------------------------------------------------- handlers

    private static Object login(Store store, Request request) {
        String number = request.param("accountnumber");
        String password = request.param("password");
        if (isEmpty(number) || isEmpty(password)) {
            return Reply.fail("0400", "accountnumber and password are required");
        }
        synchronized (store) {
            Store.Account account = store.accountByNumber(number.trim());
            if (account == null) {
                return Reply.fail("5214", "account not registered");
            }
            if (!password.equalsIgnoreCase(account.password)) {
                return Reply.fail("5215", "wrong password");
            }
            String userType = request.param("userType");
            if (!isEmpty(userType)) {
                account.userType = userType;
            }
            String token = store.issueToken(account);
            return Reply.ok(accountData(account))
                    .header("Set-Cookie", "Authorization=" + token + "; Path=/; HttpOnly");
        }
    }

    private static Object register(Store store, Request request) {
        String number = trimmed(request.param("accountnumber"));
        String password = request.param("password");
        String mode = request.param("mode");
        if (isEmpty(number) || isEmpty(password)) {
            return Reply.fail("0400", "accountnumber and password are required");
        }
        synchronized (store) {
            if (store.accountByNumber(number) != null) {
                return Reply.fail("5211", "account already registered");
            }
            // E-mail sign-ups carry the code /authorized/code sent; phone codes are checked by the
            // SMS service on the phone before the app calls this.
            boolean email = "email".equals(mode) || (!"phone".equals(mode) && number.contains("@"));
            if (email) {
                Reply refused = matchCode(store, number, request.param("code"));
                if (refused != null) {
                    return refused;
                }
                store.mailCodes.remove(key(number));
            }
            Store.Account account = store.addAccount(number, password, trimmed(request.param("nickName")));
            account.userType = request.param("userType");
            Map<String, Object> data = accountData(account);
            data.put("area", "cn");
            return Reply.ok(data);
        }
    }

    private static Object issueCode(Store store, Request request) {
        String account = trimmed(request.param("account"));
        if (isEmpty(account)) {
            return Reply.fail("0400", "account is required");
        }
        AccountRecords.MailCode code = new AccountRecords.MailCode();
        code.account = account;
        code.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        code.issuedAt = System.currentTimeMillis();
        synchronized (store) {
            store.mailCodes.put(key(account), code);
        }
        System.out.println("stand-in mail: verification code for " + account + " is " + code.code);
        return Reply.ok(null);
    }

    private static Object checkCode(Store store, Request request) {
        String account = trimmed(request.param("account"));
        if (isEmpty(account)) {
            account = trimmed(request.param("accountnumber"));
        }
        if (isEmpty(account)) {
            return Reply.fail("0400", "account is required");
        }
        synchronized (store) {
            Reply refused = matchCode(store, account, request.param("code"));
            if (refused != null) {
                return refused;
            }
            store.mailCodes.get(key(account)).verifiedAt = System.currentTimeMillis();
            return Reply.ok(null);
        }
    }

    private static Object resetPassword(Store store, Request request) {
        String number = trimmed(request.param("accountnumber"));
        String password = request.param("password");
        if (isEmpty(number) || isEmpty(password)) {
            return Reply.fail("0400", "accountnumber and password are required");
        }
        synchronized (store) {
            Store.Account account = store.accountByNumber(number);
            if (account == null) {
                return Reply.fail("5212", "account not registered");
            }
            // An e-mail account must have passed /authorized/checkCode; a phone number's code was
            // checked by the SMS service on the phone.
            if (account.accountnumber.contains("@")) {
                AccountRecords.MailCode code = store.mailCodes.get(key(account.accountnumber));
                if (code == null || code.verifiedAt == 0
                        || System.currentTimeMillis() - code.verifiedAt > RESET_WINDOW_MS) {
                    return Reply.fail("5218", "verification code not checked");
                }
                store.mailCodes.remove(key(account.accountnumber));
            }
            account.password = password;
            store.revokeTokens(account.mid);
            return Reply.ok(null);
        }
    }

    private static Object changePassword(Store store, Request request) {
        Store.Account user = request.user;
        Reply refused = checkMid(request, request.param("mid"));
        if (refused != null) {
            return refused;
        }
        String password = request.param("password");
        if (isEmpty(password)) {
            return Reply.fail("0400", "password is required");
        }
        synchronized (store) {
            String old = firstPresent(request, "oldPassword", "oldpassword", "oldPwd");
            if (old != null && !old.equalsIgnoreCase(user.password)) {
                return Reply.fail("5215", "wrong password");
            }
            user.password = password;
            // Every session ends; the app signs in again with the new password.
            store.revokeTokens(user.mid);
            return Reply.ok(accountData(user));
        }
    }

    private static Object logOff(Store store, Request request) {
        Reply refused = checkMid(request, request.pathParams.get("mid"));
        if (refused != null) {
            return refused;
        }
        String mid = request.user.mid;
        synchronized (store) {
            store.accounts.remove(mid);
            store.revokeTokens(mid);
            for (Store.Device device : store.devices.values()) {
                if (mid.equals(device.ownerMid)) {
                    device.ownerMid = null;
                }
            }
            store.shares.values().removeIf(s -> mid.equals(s.ownerMid) || mid.equals(s.friendMid));
            store.feedRecords.values().removeIf(r -> mid.equals(r.mid));
            store.avatars.remove(mid);
            store.mailCodes.remove(key(request.user.accountnumber));
        }
        return Reply.ok(null);
    }

    private static Object updateNickname(Store store, Request request) {
        Reply refused = checkMid(request, request.param("mid"));
        if (refused != null) {
            return refused;
        }
        String nickname = trimmed(request.param("nickname"));
        if (isEmpty(nickname)) {
            return Reply.fail("0400", "nickname is required");
        }
        synchronized (store) {
            request.user.nickname = nickname;
            return Reply.ok(accountData(request.user));
        }
    }

    /**
     * Body {mid, picture}: picture is a JSON array of {name, content (Base64)}, sent as a string
     * holding the array (as the app does) or as the array itself. The first image becomes the
     * avatar, served by this server; headportrait is its URL.
     */
    private static Object updateAvatar(StandInServer server, Request request) {
        Reply refused = checkMid(request, request.param("mid"));
        if (refused != null) {
            return refused;
        }
        JsonObject picture = firstPicture(request.body.get("picture"));
        if (picture == null || !picture.has("content")) {
            return Reply.fail("0400", "picture is required");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(picture.get("content").getAsString());
        } catch (IllegalArgumentException e) {
            return Reply.fail("0400", "picture content is not Base64");
        }
        String type = imageType(bytes);
        if (type == null) {
            return Reply.fail("0400", "picture is not an image");
        }
        String name = picture.has("name") ? picture.get("name").getAsString() : "";
        name = name.replaceAll("[^A-Za-z0-9._-]", "");
        if (name.isEmpty()) {
            name = "avatar";
        }
        Store store = server.store;
        synchronized (store) {
            Store.Account user = request.user;
            AccountRecords.Avatar previous = store.avatars.get(user.mid);
            int version = previous == null ? 1 : Integer.parseInt(previous.path.split("/")[4]) + 1;
            AccountRecords.Avatar avatar = new AccountRecords.Avatar();
            avatar.name = name;
            avatar.contentType = type;
            avatar.bytes = bytes;
            avatar.path = "/upload/headportrait/" + user.mid + "/" + version + "/" + name;
            store.avatars.put(user.mid, avatar);
            user.headportrait = "http://127.0.0.1:" + server.port() + avatar.path;
            return Reply.ok(accountData(user));
        }
    }

    private static Object avatarImage(Store store, Request request) {
        synchronized (store) {
            AccountRecords.Avatar avatar = store.avatars.get(request.pathParams.get("mid"));
            if (avatar == null || !avatar.path.equals(request.path)) {
                Reply missing = Reply.fail("0404", "no such image");
                missing.status = 404;
                return missing;
            }
            return Reply.bytes(avatar.bytes, avatar.contentType);
        }
    }

    private static Object feedback(Store store, Request request) {
        String content = trimmed(request.param("fconcent"));
        if (isEmpty(content)) {
            return Reply.fail("0400", "feedback text is required");
        }
        AccountRecords.Feedback entry = new AccountRecords.Feedback();
        entry.mid = request.user.mid;
        entry.type = request.param("type");
        entry.content = content;
        entry.contact = trimmed(request.param("fphone"));
        synchronized (store) {
            store.feedback.add(entry);
        }
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- helpers

    /** The account as the app's LoginBean/SignUpBean read it (no password). */
    static Map<String, Object> accountData(Store.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mid", account.mid);
        data.put("accountnumber", account.accountnumber);
        if (account.accountnumber.contains("@")) {
            data.put("email", account.accountnumber);
        } else {
            data.put("phone", account.accountnumber);
        }
        data.put("nickname", account.nickname);
        data.put("headportrait", account.headportrait == null ? "" : account.headportrait);
        if (account.userType != null) {
            data.put("type", account.userType);
        }
        data.put("state", "1");
        return data;
    }

    /** Null when {@code code} is the live code issued for the account, else the refusal. */
    private static Reply matchCode(Store store, String account, String code) {
        AccountRecords.MailCode issued = store.mailCodes.get(key(account));
        if (issued == null || System.currentTimeMillis() - issued.issuedAt > CODE_LIFETIME_MS) {
            return Reply.fail("5217", "no valid verification code, request a new one");
        }
        if (code == null || !issued.code.equals(code.trim())) {
            return Reply.fail("5216", "wrong verification code");
        }
        return null;
    }

    /** Null when {@code mid} is absent or the signed-in account's, else the refusal. */
    private static Reply checkMid(Request request, String mid) {
        if (mid != null && !mid.isEmpty() && !mid.equals(request.user.mid)) {
            return Reply.fail("0401", "not your account");
        }
        return null;
    }

    private static JsonObject firstPicture(JsonElement picture) {
        if (picture == null || picture.isJsonNull()) {
            return null;
        }
        JsonElement parsed = picture;
        if (picture.isJsonPrimitive()) {
            try {
                parsed = JsonParser.parseString(picture.getAsString());
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (parsed.isJsonObject()) {
            return parsed.getAsJsonObject();
        }
        if (parsed.isJsonArray()) {
            Iterator<JsonElement> items = ((JsonArray) parsed).iterator();
            if (items.hasNext()) {
                JsonElement first = items.next();
                return first.isJsonObject() ? first.getAsJsonObject() : null;
            }
        }
        return null;
    }

    /** The image's media type from its first bytes, or null when it is none of these. */
    static String imageType(byte[] b) {
        if (b.length >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
            return "image/jpeg";
        }
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "image/gif";
        }
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        if (b.length >= 2 && b[0] == 'B' && b[1] == 'M') {
            return "image/bmp";
        }
        return null;
    }

    private static String firstPresent(Request request, String... names) {
        for (String name : names) {
            String value = request.param(name);
            if (!isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    static String key(String account) {
        return account == null ? "" : account.trim().toLowerCase(java.util.Locale.ROOT);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String trimmed(String s) {
        return s == null ? null : s.trim();
    }
}
