// Part of the backend stand-in (see StandInServer): devices and their owners. Binding (the
// current and the vamAi-pro form), unbinding (three paths), the owned lists in the shapes the app
// reads (OwnedDeviceListModel or DeviceListModel by the account's device generation,
// meijiadevice.CheckWithShareModel, mvp.model.CheckModel, CheckBean<VamAIProBean.DataBean>), all over
// Store.devices and Store.shares.
//
// Business codes (the app maps 5301-5305 to one "device request failed" text and 5214 to "no such
// account"): 0400 a required field is missing, 5301 no such device or share, 5302 the signed-in
// account may not act on it, 5303 the device is bound to another account, 5304 the device is
// already shared with that account, 5305 a share to oneself or a value out of range.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceApi {

    static final String MISSING = "0400";
    static final String NO_SUCH = "5301";
    static final String NOT_ALLOWED = "5302";
    static final String BOUND_ELSEWHERE = "5303";
    static final String ALREADY_SHARED = "5304";
    static final String INVALID = "5305";
    static final String NO_ACCOUNT = "5214";

    private DeviceApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // The signed-in account's own devices of the type asked (all when none) and the accepted
        // shares it received of that type; also the app's 10 s session poll.
        server.route("GET", "/devices/getDevicesWithShare", true, request -> {
            synchronized (store) {
                String type = request.param("type");
                List<Object> own = new ArrayList<>();
                for (Store.Device device : store.devicesOf(request.user.mid)) {
                    if (sameType(type, device.deviceType)) {
                        own.add(detailJson(store, device));
                    }
                }
                List<Object> received = new ArrayList<>();
                for (Store.Share share : store.shares.values()) {
                    Store.Device device = store.devices.get(share.deviceNo);
                    if (request.user.mid.equals(share.friendMid) && "1".equals(share.ackState)
                            && device != null && sameType(type, device.deviceType)) {
                        received.add(receptionWithStatusJson(store, share, device));
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("ownDevices", own);
                data.put("recShareList", received);
                return data;
            }
        });

        // mvp.model.CheckModel: the legacy list of the account's devices.
        server.route("GET", "/devices/check/{mid}", true, request -> {
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Device device : store.devicesOf(request.user.mid)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("deviceId", device.deviceId);
                    item.put("deviceNo", device.deviceNo);
                    item.put("bindUser", device.ownerMid);
                    item.put("area", device.area);
                    list.add(item);
                }
                return list;
            }
        });

        // The app declares this path twice: getAllOwnedDevices reads OwnedDeviceListModel (data a
        // plain array; the current J10 home, its device manager and the add-device follow-up),
        // showDeviceList reads DeviceListModel (data an object {bindList, sharedList}; the legacy
        // homes, through CheckPresenter/DevicePresenter.seeDeviceList). Both send only the mid, so
        // the reply follows the account's device generation: the object when the devices it
        // holds (owned, or received and accepted) are all of the legacy types, the array when they
        // are all of the current ones; with none, or both, the model the account last signed in
        // with (login's userType) decides, legacy types getting the object, anything else (also
        // none) the array.
        server.route("GET", "/device/showlist/{mid}", true, request -> {
            synchronized (store) {
                if (legacyGeneration(store, request.user)) {
                    return legacyListJson(store, request.user);
                }
                List<Object> list = new ArrayList<>();
                for (Store.Device device : store.devicesOf(request.user.mid)) {
                    list.add(ownedJson(device));
                }
                return list;
            }
        });

        server.route("POST", "/device/binding", true, request -> {
            synchronized (store) {
                Object result = bind(store, request, first(request, "deviceNo", "deviceno", "device_no"));
                if (result instanceof Reply) {
                    return result;
                }
                return detailJson(store, (Store.Device) result);
            }
        });

        // Binding by the vamAi-pro QR code: the app sends {deviceNo, mid, type}.
        server.route("POST", "/api/device/binding", true, request -> {
            synchronized (store) {
                Object result = bind(store, request, first(request, "deviceNo", "deviceno", "device_no"));
                if (result instanceof Reply) {
                    return result;
                }
                return proJson((Store.Device) result);
            }
        });

        // UnbindModel: the unbound device's fields beside code and message, not under data.
        server.route("POST", "/devices/delbind", true, request -> {
            synchronized (store) {
                Object result = unbind(store, request);
                if (result instanceof Reply) {
                    return result;
                }
                Store.Device device = (Store.Device) result;
                Reply reply = Reply.ok(null);
                @SuppressWarnings("unchecked")
                Map<String, Object> envelope = (Map<String, Object>) reply.json;
                envelope.put("deviceId", device.deviceId);
                envelope.put("deviceNo", device.deviceNo);
                envelope.put("deviceType", device.deviceType);
                envelope.put("deviceName", device.name);
                envelope.put("area", device.area);
                envelope.put("bindUser", request.user.mid);
                envelope.put("bindTs", stamp(device.bindTime));
                envelope.put("version", device.version);
                return reply;
            }
        });

        server.route("DELETE", "/device/delbind", true, request -> {
            synchronized (store) {
                Object result = unbind(store, request);
                return result instanceof Reply ? result : Reply.ok(null);
            }
        });

        server.route("DELETE", "/api/device/unbind", true, request -> {
            synchronized (store) {
                Object result = unbind(store, request);
                return result instanceof Reply ? result : Reply.ok(null);
            }
        });

        // CheckBean<VamAIProBean.DataBean>.
        server.route("GET", "/api/device/getMyBindDevice", true, request -> {
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Device device : store.devicesOf(request.user.mid)) {
                    list.add(proJson(device));
                }
                return list;
            }
        });
    }

    /**
     * Binds a device to the signed-in account, as a bind request from the app would: a device not
     * yet known is added; binding one's own device again succeeds; one bound to another account
     * answers 5303. Also usable from tests ({@code mid} the owner).
     */
    public static Store.Device bind(Store store, String deviceNo, String deviceType, String tutkUid, String mid) {
        synchronized (store) {
            Store.Device device = store.devices.get(deviceNo);
            if (device == null) {
                device = store.addDevice(deviceNo, deviceType, tutkUid, mid);
            } else {
                if (device.ownerMid != null && !device.ownerMid.equals(mid)) {
                    throw new IllegalStateException("device " + deviceNo + " is bound to " + device.ownerMid);
                }
                if (device.ownerMid == null) {
                    device.bindTime = System.currentTimeMillis();
                }
                device.ownerMid = mid;
                if (deviceType != null && !deviceType.isEmpty()) {
                    device.deviceType = deviceType;
                }
            }
            return device;
        }
    }

    private static Object bind(Store store, Request request, String deviceNo) {
        if (isEmpty(deviceNo)) {
            return Reply.fail(MISSING, "deviceNo is required");
        }
        Store.Device device = store.devices.get(deviceNo);
        if (device != null && device.ownerMid != null && !device.ownerMid.equals(request.user.mid)) {
            return Reply.fail(BOUND_ELSEWHERE, "the device is bound to another account");
        }
        String type = first(request, "deviceType", "deType", "type", "device_type");
        String tutkUid = first(request, "tutkUid", "deviceId", "device_id", "uid");
        device = bind(store, deviceNo, type, tutkUid, request.user.mid);
        String name = first(request, "deviceName", "name");
        if (!isEmpty(name)) {
            device.name = name;
        }
        String area = first(request, "area");
        if (!isEmpty(area)) {
            device.area = area;
        }
        return device;
    }

    /** Unbinds the device named by deviceId/deviceNo/deviceno from its owner and ends its shares. */
    private static Object unbind(Store store, Request request) {
        String key = first(request, "deviceNo", "deviceno", "deviceId", "device_no", "device_id");
        if (isEmpty(key)) {
            return Reply.fail(MISSING, "deviceNo or deviceId is required");
        }
        Store.Device device = findDevice(store, key);
        if (device == null || device.ownerMid == null) {
            return Reply.fail(NO_SUCH, "no such bound device");
        }
        if (!device.ownerMid.equals(request.user.mid)) {
            return Reply.fail(NOT_ALLOWED, "the device is not bound to this account");
        }
        unbind(store, device.deviceNo);
        return device;
    }

    /** Test hook: unbinds a device (by number) and removes its shares. */
    public static void unbind(Store store, String deviceNo) {
        synchronized (store) {
            Store.Device device = store.devices.get(deviceNo);
            if (device != null) {
                device.ownerMid = null;
            }
            Iterator<Store.Share> it = store.shares.values().iterator();
            while (it.hasNext()) {
                if (it.next().deviceNo.equals(deviceNo)) {
                    it.remove();
                }
            }
        }
    }

    /** The device types of the legacy homes (DeviceFragment, NewDeviceListFragment). */
    static boolean isLegacyType(String type) {
        return "vamAi-01".equals(type) || "vamAi-pro".equals(type) || "Rockipro".equals(type) || "k50".equals(type);
    }

    private static boolean isCurrentType(String type) {
        return type != null && (type.startsWith("J10-") || "M50A".equals(type) || "M50X".equals(type)
                || "Meijia".equals(type));
    }

    /** The rule of /device/showlist/{mid} (see there). */
    private static boolean legacyGeneration(Store store, Store.Account account) {
        boolean legacy = false;
        boolean current = false;
        List<Store.Device> held = new ArrayList<>(store.devicesOf(account.mid));
        for (Store.Share share : acceptedReceived(store, account.mid)) {
            Store.Device device = store.devices.get(share.deviceNo);
            if (device != null) {
                held.add(device);
            }
        }
        for (Store.Device device : held) {
            legacy |= isLegacyType(device.deviceType);
            current |= isCurrentType(device.deviceType);
        }
        return legacy == current ? isLegacyType(account.userType) : legacy;
    }

    private static List<Store.Share> acceptedReceived(Store store, String mid) {
        List<Store.Share> list = new ArrayList<>();
        for (Store.Share share : store.shares.values()) {
            if (mid.equals(share.friendMid) && "1".equals(share.ackState)) {
                list.add(share);
            }
        }
        return list;
    }

    /** DeviceListModel.DeviceList: the account's own devices and the shares it accepted. */
    private static Map<String, Object> legacyListJson(Store store, Store.Account account) {
        List<Object> bindList = new ArrayList<>();
        for (Store.Device device : store.devicesOf(account.mid)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("device_id", device.deviceId);
            item.put("device_no", device.deviceNo);
            item.put("device_type", device.deviceType);
            item.put("bind_user", device.ownerMid);
            item.put("bind_ts", stamp(device.bindTime));
            item.put("accountnumber", account.accountnumber);
            item.put("headportrait", account.headportrait);
            item.put("userName", account.nickname);
            item.put("area", device.area);
            bindList.add(item);
        }
        List<Object> sharedList = new ArrayList<>();
        for (Store.Share share : acceptedReceived(store, account.mid)) {
            sharedList.add(ShareApi.vamReceptionJson(store, share, true));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bindList", bindList);
        data.put("sharedList", sharedList);
        return data;
    }

    // ---- shapes shared with ShareApi ---------------------------------------------------------

    /** OwnedDeviceListModel.OwnedDevice. */
    static Map<String, Object> ownedJson(Store.Device device) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("deviceno", device.deviceNo);
        item.put("deType", device.deviceType);
        item.put("dwid", device.deviceId);
        item.put("termid", device.tutkUid);
        item.put("serviceaddress", device.area);
        item.put("version", device.version);
        return item;
    }

    /** meijiadevice.CheckModel.DataBean of an owned device. */
    static Map<String, Object> detailJson(Store store, Store.Device device) {
        Store.Account owner = device.ownerMid == null ? null : store.accounts.get(device.ownerMid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("deviceId", device.deviceId);
        item.put("deviceNo", device.deviceNo);
        item.put("deType", device.deviceType);
        item.put("deviceName", device.name);
        item.put("area", device.area);
        item.put("version", device.version);
        item.put("isMqtt", device.isMqtt);
        item.put("bindUser", device.ownerMid);
        item.put("bindTs", stamp(device.bindTime));
        item.put("mid", device.ownerMid);
        if (owner != null) {
            item.put("accountnumber", owner.accountnumber);
            item.put("bindUserNickname", owner.nickname);
            item.put("headportrait", owner.headportrait);
        }
        return item;
    }

    /** meijiadevice.ReceptionWithStatusBean.DataDTO: a received share, with the sharer's fields. */
    static Map<String, Object> receptionWithStatusJson(Store store, Store.Share share, Store.Device device) {
        Map<String, Object> item = receptionJson(store, share, device);
        item.put("id", share.id);
        item.put("status", toInt(share.status));
        item.put("opttime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(share.createTime)));
        return item;
    }

    /** mvp.model.ReceptionBean.DataDTO: a received device, with the sharer's fields. */
    static Map<String, Object> receptionJson(Store store, Store.Share share, Store.Device device) {
        Store.Account sharer = store.accounts.get(share.ownerMid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("deviceId", device == null ? null : device.deviceId);
        item.put("deviceno", share.deviceNo);
        item.put("deType", device == null ? null : device.deviceType);
        item.put("deviceName", device == null ? null : device.name);
        item.put("area", device == null ? null : device.area);
        item.put("isMqtt", device == null ? 0 : device.isMqtt);
        item.put("mid", share.ownerMid);
        if (sharer != null) {
            item.put("accountnumber", sharer.accountnumber);
            item.put("nickname", isEmpty(share.recNote) ? sharer.nickname : share.recNote);
            item.put("headportrait", sharer.headportrait);
        }
        return item;
    }

    /** VamAIProBean.DataBean. */
    static Map<String, Object> proJson(Store.Device device) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("device_id", device.deviceId);
        item.put("device_no", device.deviceNo);
        item.put("device_type", device.deviceType);
        item.put("bind_user", device.ownerMid);
        item.put("area", device.area);
        return item;
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** A device by number, else by device id or TUTK uid. */
    static Store.Device findDevice(Store store, String key) {
        Store.Device device = store.devices.get(key);
        if (device != null) {
            return device;
        }
        for (Store.Device d : store.devices.values()) {
            if (key.equals(d.deviceId) || key.equals(d.tutkUid)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Whether a device of type {@code actual} belongs to the type asked; an empty ask matches all.
     * The app treats J10-A/M50A and J10-B/M50X/Meijia as one model each.
     */
    static boolean sameType(String asked, String actual) {
        if (isEmpty(asked)) {
            return true;
        }
        return actual != null && family(asked).equalsIgnoreCase(family(actual));
    }

    private static String family(String type) {
        if ("M50A".equalsIgnoreCase(type)) {
            return "J10-A";
        }
        if ("M50X".equalsIgnoreCase(type) || "Meijia".equalsIgnoreCase(type)) {
            return "J10-B";
        }
        return type;
    }

    /** The first of the named request fields that is present and not empty. */
    static String first(Request request, String... names) {
        for (String name : names) {
            String value = request.param(name);
            if (!isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** yyyyMMddHHmmss, the form the app's own bindTs values take. */
    static String stamp(long time) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time));
    }

    static String dateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** Page {@code page} (1-based, default 1) of {@code size} (default 100) items. */
    static <T> List<T> page(Request request, List<T> all) {
        int page = Math.max(1, parse(request.param("page"), 1));
        int size = Math.max(1, parse(request.param("size"), 100));
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int parse(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
