// Part of the backend stand-in (see StandInServer): feeding (interaction) records, over
// Store.feedRecords. The video screens add one per feed; the data tab lists, deletes and counts
// them per day (the last 7 days, WeekModel) and per month (this year so far, YearModel). Times are
// in the server's default time zone.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InteractApi {

    private InteractApi() {
    }

    static void register(StandInServer server) {
        Store store = server.store;

        // {deviceno, mid}: Base.
        server.route("POST", "/interact/add", true, request -> {
            String deviceNo = DeviceApi.first(request, "deviceno", "deviceNo");
            if (DeviceApi.isEmpty(deviceNo)) {
                return Reply.fail(DeviceApi.MISSING, "deviceno is required");
            }
            Store.FeedRecord record = add(store, request.user.mid, deviceNo, System.currentTimeMillis());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("inId", record.id);
            return data;
        });

        // {mid, page, size}: FeedRecordBean, newest first.
        server.route("POST", "/interact/list", true, request -> {
            synchronized (store) {
                List<Object> list = new ArrayList<>();
                for (Store.FeedRecord record : recordsOf(store, request.user.mid)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("inId", record.id);
                    item.put("deviceno", record.deviceNo);
                    item.put("mid", record.mid);
                    item.put("opttime", DeviceApi.dateTime(record.time));
                    list.add(item);
                }
                return DeviceApi.page(request, list);
            }
        });

        server.route("DELETE", "/interact/del/{id}", true, request -> {
            synchronized (store) {
                Store.FeedRecord record = store.feedRecords.get(request.pathParams.get("id"));
                if (record == null) {
                    return Reply.fail(DeviceApi.NO_SUCH, "no such record");
                }
                if (!request.user.mid.equals(record.mid)) {
                    return Reply.fail(DeviceApi.NOT_ALLOWED, "not this account's record");
                }
                store.feedRecords.remove(record.id);
                return Reply.ok(null);
            }
        });

        // WeekModel: [{date "yyyy-MM-dd", count}] for the 7 days ending today, oldest first.
        server.route("GET", "/interact/date/{mid}", true, request -> {
            synchronized (store) {
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                Map<String, Integer> counts = new LinkedHashMap<>();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -6);
                for (int i = 0; i < 7; i++) {
                    counts.put(day.format(c.getTime()), 0);
                    c.add(Calendar.DAY_OF_MONTH, 1);
                }
                for (Store.FeedRecord record : recordsOf(store, request.user.mid)) {
                    counts.computeIfPresent(day.format(new Date(record.time)), (k, v) -> v + 1);
                }
                return counted(counts, "date");
            }
        });

        // YearModel: [{month "yyyy-MM", count}] for January to this month of this year.
        server.route("GET", "/interact/month/{mid}", true, request -> {
            synchronized (store) {
                SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
                Map<String, Integer> counts = new LinkedHashMap<>();
                Calendar c = Calendar.getInstance();
                int now = c.get(Calendar.MONTH);
                c.set(Calendar.DAY_OF_MONTH, 1);
                for (int m = 0; m <= now; m++) {
                    c.set(Calendar.MONTH, m);
                    counts.put(month.format(c.getTime()), 0);
                }
                for (Store.FeedRecord record : recordsOf(store, request.user.mid)) {
                    counts.computeIfPresent(month.format(new Date(record.time)), (k, v) -> v + 1);
                }
                return counted(counts, "month");
            }
        });
    }

    /** Adds a feeding record (also a test hook, with any time in epoch milliseconds). */
    public static Store.FeedRecord add(Store store, String mid, String deviceNo, long time) {
        synchronized (store) {
            Store.FeedRecord record = new Store.FeedRecord();
            record.id = String.valueOf(store.nextRecordId.incrementAndGet());
            record.mid = mid;
            record.deviceNo = deviceNo;
            record.time = time;
            store.feedRecords.put(record.id, record);
            return record;
        }
    }

    private static List<Store.FeedRecord> recordsOf(Store store, String mid) {
        List<Store.FeedRecord> list = new ArrayList<>();
        for (Store.FeedRecord record : store.feedRecords.values()) {
            if (mid.equals(record.mid)) {
                list.add(record);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    private static List<Object> counted(Map<String, Integer> counts, String key) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(key, e.getKey());
            item.put("count", e.getValue());
            list.add(item);
        }
        return list;
    }
}
