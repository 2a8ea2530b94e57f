// Part of the backend stand-in (see StandInServer): sharing a device with another account, over
// Store.shares. A share goes from the device's owner to an account found by account number; the
// current (v2) API starts it pending (ackState "0") until the receiver accepts ("1") or declines
// ("2"), the legacy (v1) API gives it at once. The receiver may put one accepted share on its home
// (status "1"; its other shares then go to "2"). Either side may delete it. The sharer keeps a
// remark for the receiver (friendNote), the receiver one for the sharer. Lists are paged by
// {page, size}. Codes as in DeviceApi.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;

public final class ShareApi {

    private ShareApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // ---- finding the receiver ----

        // SearchUserModel: one account under data.
        server.route("POST", "/api/share/search", true, request -> {
            synchronized (store) {
                Store.Account found = store.accountByNumber(DeviceApi.first(request, "accountnumber", "accountNumber"));
                if (found == null) {
                    return Reply.fail(DeviceApi.NO_ACCOUNT, "no such account");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("mid", found.mid);
                data.put("accountnumber", found.accountnumber);
                data.put("nickname", found.nickname);
                data.put("headportrait", found.headportrait);
                return data;
            }
        });

        // LoginsBean: a one-account array.
        server.route("POST", "/device/search", true, request -> {
            synchronized (store) {
                Store.Account found = store.accountByNumber(DeviceApi.first(request, "accountnumber", "accountNumber"));
                if (found == null) {
                    return Reply.fail(DeviceApi.NO_ACCOUNT, "no such account");
                }
                List<Object> list = new ArrayList<>();
                list.add(accountJson(found));
                return list;
            }
        });

        // ---- creating ----

        server.route("POST", "/api/share/addfriends", true, request -> {
            synchronized (store) {
                return add(store, request, false);
            }
        });

        server.route("POST", "/device/addfriends", true, request -> {
            synchronized (store) {
                return add(store, request, true);
            }
        });

        // ---- lists (ShareDeviceModel) ----

        for (String path : new String[] {"/api/share/list", "/api/share/list/v2"}) {
            server.route("POST", path, true, request -> {
                synchronized (store) {
                    List<Object> list = new ArrayList<>();
                    for (Store.Share share : sent(store, request.user.mid)) {
                        list.add(shareDataJson(store, share, true));
                    }
                    return DeviceApi.page(request, list);
                }
            });
        }

        for (String path : new String[] {"/api/share/recList", "/api/share/recList/v2"}) {
            server.route("POST", path, true, request -> {
                synchronized (store) {
                    List<Object> list = new ArrayList<>();
                    for (Store.Share share : received(store, request.user.mid)) {
                        list.add(shareDataJson(store, share, false));
                    }
                    return DeviceApi.page(request, list);
                }
            });
        }

        // ---- the receiver's answers and home choice ----

        server.route("POST", "/api/share/confirm", true, request -> {
            synchronized (store) {
                Object found = receiverShare(store, request);
                if (found instanceof Reply) {
                    return found;
                }
                Store.Share share = (Store.Share) found;
                String ack = String.valueOf(DeviceApi.toInt(DeviceApi.first(request, "ackState")));
                if (!"1".equals(ack) && !"2".equals(ack)) {
                    return Reply.fail(DeviceApi.INVALID, "ackState must be 1 or 2");
                }
                share.ackState = ack;
                if ("2".equals(ack) && "1".equals(share.status)) {
                    share.status = "2";
                }
                return Reply.ok(null);
            }
        });

        for (String path : new String[] {"/api/share/setting", "/api/share/setting/v2"}) {
            server.route("POST", path, true, request -> {
                synchronized (store) {
                    Object found = receiverShare(store, request);
                    if (found instanceof Reply) {
                        return found;
                    }
                    Store.Share share = (Store.Share) found;
                    String status = String.valueOf(DeviceApi.toInt(DeviceApi.first(request, "status")));
                    if (!"1".equals(status) && !"2".equals(status)) {
                        return Reply.fail(DeviceApi.INVALID, "status must be 1 or 2");
                    }
                    if ("1".equals(status)) {
                        if (!"1".equals(share.ackState)) {
                            return Reply.fail(DeviceApi.INVALID, "the share is not accepted");
                        }
                        for (Store.Share other : store.shares.values()) {
                            if (other != share && share.friendMid.equals(other.friendMid) && "1".equals(other.status)) {
                                other.status = "2";
                            }
                        }
                    }
                    share.status = status;
                    return Reply.ok(null);
                }
            });
        }

        // ---- remarks ----

        // ShareForm {id, mid, friendNote}: the sharer's remark for the receiver, or the receiver's
        // for the sharer when the receiver sends it.
        server.route("POST", "/api/share/remark", true, request -> {
            synchronized (store) {
                Store.Share share = byId(store, request);
                if (share == null) {
                    return Reply.fail(DeviceApi.NO_SUCH, "no such share");
                }
                String note = request.param("friendNote");
                if (request.user.mid.equals(share.ownerMid)) {
                    share.friendNote = note;
                } else if (request.user.mid.equals(share.friendMid)) {
                    share.recNote = note;
                } else {
                    return Reply.fail(DeviceApi.NOT_ALLOWED, "not a party to this share");
                }
                return Reply.ok(null);
            }
        });

        // {mid, deviceno, friend, nickName, rid}: the sharer renames the receiver.
        server.route("POST", "/api/device/editFriend", true, request -> {
            synchronized (store) {
                Store.Share share = byIdOrFriend(store, request);
                if (share == null) {
                    return Reply.fail(DeviceApi.NO_SUCH, "no such share");
                }
                if (!request.user.mid.equals(share.ownerMid)) {
                    return Reply.fail(DeviceApi.NOT_ALLOWED, "not the sharer");
                }
                share.friendNote = DeviceApi.first(request, "nickName", "friendNote");
                return Reply.ok(null);
            }
        });

        // {deviceno, friendNote, rid}: the receiver renames the sharer.
        server.route("POST", "/api/device/updRecFriend", true, request -> {
            synchronized (store) {
                Store.Share share = byId(store, request);
                if (share == null) {
                    String deviceNo = DeviceApi.first(request, "deviceno", "deviceNo");
                    for (Store.Share s : store.shares.values()) {
                        if (s.deviceNo.equals(deviceNo) && request.user.mid.equals(s.friendMid)) {
                            share = s;
                        }
                    }
                }
                if (share == null) {
                    return Reply.fail(DeviceApi.NO_SUCH, "no such share");
                }
                if (!request.user.mid.equals(share.friendMid)) {
                    return Reply.fail(DeviceApi.NOT_ALLOWED, "not the receiver");
                }
                share.recNote = DeviceApi.first(request, "friendNote", "nickName");
                return Reply.ok(null);
            }
        });

        // ---- deleting ----

        // ShareForm {id, deviceNo}: the receiver drops a received share, or the sharer a sent one.
        server.route("POST", "/api/share/recDel", true, request -> {
            synchronized (store) {
                Store.Share share = byId(store, request);
                if (share == null) {
                    return Reply.fail(DeviceApi.NO_SUCH, "no such share");
                }
                if (!request.user.mid.equals(share.friendMid) && !request.user.mid.equals(share.ownerMid)) {
                    return Reply.fail(DeviceApi.NOT_ALLOWED, "not a party to this share");
                }
                store.shares.remove(share.id);
                return Reply.ok(null);
            }
        });

        // The sharer withdraws a share: ShareForm {id, deviceNo, mid} (v2) or {mid, deviceno,
        // friend} (v1).
        for (String path : new String[] {"/api/share/delfriends", "/device/delfriends"}) {
            server.route("DELETE", path, true, request -> {
                synchronized (store) {
                    Store.Share share = byIdOrFriend(store, request);
                    if (share == null) {
                        return Reply.fail(DeviceApi.NO_SUCH, "no such share");
                    }
                    if (!request.user.mid.equals(share.ownerMid)) {
                        return Reply.fail(DeviceApi.NOT_ALLOWED, "not the sharer");
                    }
                    store.shares.remove(share.id);
                    return Reply.ok(null);
                }
            });
        }

        // ---- legacy (v1 and vamAi-pro) lists ----

        // LoginsBean: the accounts the signed-in one shares with, one entry per device shared.
        server.route("POST", "/devices/share", true, request -> {
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Share share : sent(store, request.user.mid)) {
                    if ("2".equals(share.ackState)) {
                        continue;
                    }
                    Store.Account friend = store.accounts.get(share.friendMid);
                    Store.Device device = store.devices.get(share.deviceNo);
                    if (friend == null) {
                        continue;
                    }
                    Map<String, Object> item = accountJson(friend);
                    if (!DeviceApi.isEmpty(share.friendNote)) {
                        item.put("nickname", share.friendNote);
                    }
                    item.put("deviceno", share.deviceNo);
                    item.put("deType", device == null ? null : device.deviceType);
                    item.put("dwid", device == null ? null : device.deviceId);
                    item.put("opttime", DeviceApi.dateTime(share.createTime));
                    list.add(item);
                }
                return DeviceApi.page(request, list);
            }
        });

        // VamAIShareBean.
        server.route("POST", "/api/device/myshare", true, request -> {
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Share share : sent(store, request.user.mid)) {
                    if ("2".equals(share.ackState)) {
                        continue;
                    }
                    Store.Account friend = store.accounts.get(share.friendMid);
                    Store.Device device = store.devices.get(share.deviceNo);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", share.id);
                    item.put("device_no", share.deviceNo);
                    item.put("device_type", device == null ? null : device.deviceType);
                    item.put("friend", share.friendMid);
                    item.put("nickName", DeviceApi.isEmpty(share.friendNote) && friend != null
                            ? friend.nickname : share.friendNote);
                    if (friend != null) {
                        item.put("accountnumber", friend.accountnumber);
                        item.put("userName", friend.nickname);
                        item.put("headportrait", friend.headportrait);
                    }
                    item.put("opttime", DeviceApi.dateTime(share.createTime));
                    list.add(item);
                }
                return DeviceApi.page(request, list);
            }
        });

        // ReceptionBean.
        server.route("POST", "/devices/recshare", true, request -> {
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Share share : received(store, request.user.mid)) {
                    if (!"2".equals(share.ackState)) {
                        list.add(DeviceApi.receptionJson(store, share, store.devices.get(share.deviceNo)));
                    }
                }
                return DeviceApi.page(request, list);
            }
        });

        // VamAIReceptionBean.
        server.route("POST", "/api/device/recshare", true, request -> {
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Share share : received(store, request.user.mid)) {
                    if (!"2".equals(share.ackState)) {
                        list.add(vamReceptionJson(store, share, false));
                    }
                }
                return DeviceApi.page(request, list);
            }
        });

        // VamAllReceptionsBean: as above plus the device's id and area.
        server.route("GET", "/api/device/shareByFriends", true, request -> {
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.Share share : received(store, request.user.mid)) {
                    if (!"2".equals(share.ackState)) {
                        list.add(vamReceptionJson(store, share, true));
                    }
                }
                return list;
            }
        });
    }

    /**
     * Test hook: a share of {@code deviceNo} from {@code ownerMid} to {@code friendMid} in the given
     * ackState ("0" pending, "1" accepted, "2" declined); returns it.
     */
    public static Store.Share share(Store store, String deviceNo, String ownerMid, String friendMid, String ackState) {
        synchronized (store) {
            Store.Share share = new Store.Share();
            share.id = String.valueOf(store.nextRecordId.incrementAndGet());
            share.deviceNo = deviceNo;
            share.ownerMid = ownerMid;
            share.friendMid = friendMid;
            share.ackState = ackState;
            store.shares.put(share.id, share);
            return share;
        }
    }

    /** Friend {deviceno, friend, mid, nickName} (v2) or {mid, deviceno, friend, nickName} (v1). */
    private static Object add(Store store, Request request, boolean legacy) {
        String deviceNo = DeviceApi.first(request, "deviceno", "deviceNo");
        String friendMid = DeviceApi.first(request, "friend");
        if (DeviceApi.isEmpty(deviceNo) || DeviceApi.isEmpty(friendMid)) {
            return Reply.fail(DeviceApi.MISSING, "deviceno and friend are required");
        }
        Store.Device device = store.devices.get(deviceNo);
        if (device == null || device.ownerMid == null) {
            return Reply.fail(DeviceApi.NO_SUCH, "no such bound device");
        }
        if (!request.user.mid.equals(device.ownerMid)) {
            return Reply.fail(DeviceApi.NOT_ALLOWED, "the device is not bound to this account");
        }
        Store.Account friend = store.accounts.get(friendMid);
        if (friend == null) {
            friend = store.accountByNumber(friendMid);
        }
        if (friend == null) {
            return Reply.fail(DeviceApi.NO_ACCOUNT, "no such account");
        }
        if (friend.mid.equals(request.user.mid)) {
            return Reply.fail(DeviceApi.INVALID, "a device can't be shared with its owner");
        }
        String note = DeviceApi.first(request, "nickName", "friendNote");
        for (Store.Share existing : store.shares.values()) {
            if (existing.deviceNo.equals(deviceNo) && existing.friendMid.equals(friend.mid)) {
                if (!"2".equals(existing.ackState)) {
                    return Reply.fail(DeviceApi.ALREADY_SHARED, "the device is already shared with this account");
                }
                // Shared again after a decline: pending again.
                existing.ackState = legacy ? "1" : "0";
                existing.status = "0";
                existing.createTime = System.currentTimeMillis();
                if (note != null) {
                    existing.friendNote = note;
                }
                return Reply.ok(idOf(existing));
            }
        }
        Store.Share share = share(store, deviceNo, request.user.mid, friend.mid, legacy ? "1" : "0");
        share.friendNote = note;
        return Reply.ok(idOf(share));
    }

    private static Map<String, Object> idOf(Store.Share share) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", share.id);
        return data;
    }

    private static List<Store.Share> sent(Store store, String mid) {
        List<Store.Share> list = new ArrayList<>();
        for (Store.Share share : store.shares.values()) {
            if (mid.equals(share.ownerMid)) {
                list.add(share);
            }
        }
        return list;
    }

    private static List<Store.Share> received(Store store, String mid) {
        List<Store.Share> list = new ArrayList<>();
        for (Store.Share share : store.shares.values()) {
            if (mid.equals(share.friendMid)) {
                list.add(share);
            }
        }
        return list;
    }

    private static Store.Share byId(Store store, Request request) {
        String id = DeviceApi.first(request, "id", "rid", "shareId");
        return id == null ? null : store.shares.get(id);
    }

    /** By id/rid, else the signed-in sharer's share of deviceno to friend. */
    private static Store.Share byIdOrFriend(Store store, Request request) {
        Store.Share share = byId(store, request);
        if (share != null) {
            return share;
        }
        String deviceNo = DeviceApi.first(request, "deviceno", "deviceNo");
        String friend = DeviceApi.first(request, "friend");
        for (Store.Share s : store.shares.values()) {
            if (s.deviceNo.equals(deviceNo) && s.friendMid.equals(friend) && request.user.mid.equals(s.ownerMid)) {
                return s;
            }
        }
        return null;
    }

    /** The share of the request's id, when the signed-in account received it. */
    private static Object receiverShare(Store store, Request request) {
        Store.Share share = byId(store, request);
        if (share == null) {
            return Reply.fail(DeviceApi.NO_SUCH, "no such share");
        }
        if (!request.user.mid.equals(share.friendMid)) {
            return Reply.fail(DeviceApi.NOT_ALLOWED, "not the receiver of this share");
        }
        return share;
    }

    /**
     * ShareDeviceModel.ShareData. In a sent share mid/nickName/accountnumber/headportrait are the
     * receiver's and friendNote the sharer's remark; in a received one they are the sharer's and
     * friendNote the receiver's own remark.
     */
    static Map<String, Object> shareDataJson(Store store, Store.Share share, boolean sent) {
        Store.Device device = store.devices.get(share.deviceNo);
        Store.Account owner = store.accounts.get(share.ownerMid);
        Store.Account other = store.accounts.get(sent ? share.friendMid : share.ownerMid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", share.id);
        item.put("deviceNo", share.deviceNo);
        item.put("deviceId", device == null ? null : device.deviceId);
        item.put("deType", device == null ? null : device.deviceType);
        item.put("deviceName", device == null ? null : device.name);
        item.put("mid", sent ? share.friendMid : share.ownerMid);
        if (other != null) {
            item.put("nickName", other.nickname);
            item.put("accountnumber", other.accountnumber);
            item.put("headportrait", other.headportrait);
        }
        item.put("friendNote", sent ? share.friendNote : share.recNote);
        item.put("ackState", share.ackState);
        item.put("status", share.status);
        item.put("bindUser", share.ownerMid);
        item.put("bindUserName", owner == null ? null : owner.nickname);
        item.put("isDeleted", 0);
        item.put("opttime", DeviceApi.dateTime(share.createTime));
        return item;
    }

    /** VamAIReceptionBean.DataDTO (and, with the device's id and area, VamAllReceptionsBean's). */
    static Map<String, Object> vamReceptionJson(Store store, Store.Share share, boolean withDevice) {
        Store.Device device = store.devices.get(share.deviceNo);
        Store.Account sharer = store.accounts.get(share.ownerMid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", share.id);
        item.put("deviceno", share.deviceNo);
        item.put("deType", device == null ? null : device.deviceType);
        item.put("mid", share.ownerMid);
        if (sharer != null) {
            item.put("accountnumber", sharer.accountnumber);
            item.put("userName", sharer.nickname);
            item.put("headportrait", sharer.headportrait);
        }
        item.put("nickName", share.recNote);
        item.put("opttime", DeviceApi.dateTime(share.createTime));
        item.put("ackState", DeviceApi.toInt(share.ackState));
        item.put("status", DeviceApi.toInt(share.status));
        if (withDevice && device != null) {
            item.put("device_id", device.deviceId);
            item.put("area", device.area);
        }
        return item;
    }

    /** LoginsBean.DataDTO of an account. */
    private static Map<String, Object> accountJson(Store.Account account) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("mid", account.mid);
        item.put("accountnumber", account.accountnumber);
        item.put("phone", account.accountnumber);
        item.put("email", account.accountnumber != null && account.accountnumber.contains("@") ? account.accountnumber : null);
        item.put("nickname", account.nickname);
        item.put("headportrait", account.headportrait);
        return item;
    }
}
