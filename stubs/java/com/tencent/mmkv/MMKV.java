// Stand-in for MMKV (com.tencent:mmkv; served, but MMKV.initialize loads native libraries, which a
// desktop JVM or Robolectric cannot do). A small working key-value store written from the app's
// calls and MMKV's public documentation: each store id is one file under <filesDir>/mmkv, in
// java.util.Properties format, rewritten on every change. Values keep their type in a one-letter
// prefix so decodeInt/decodeBool/decodeLong read back what encode wrote.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static final String TAG = "MMKV";
    private static final String DEFAULT_ID = "mmkv.default";

    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static File rootDir;

    private final String mmapID;
    private final File file;
    /**
     * Every value of a store stays in memory, and save rewrites the whole file on each put or
     * remove, whereas real MMKV memory-maps its file and appends changes.
     */
    private final Properties values = new Properties();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        load();
    }

    /** Remembers {@code <filesDir>/mmkv} as the folder of every store and returns its path. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        synchronized (INSTANCES) {
            if (rootDir == null || !rootDir.equals(dir)) {
                INSTANCES.clear();
            }
            rootDir = dir;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (mmapID == null || mmapID.isEmpty()) {
            throw new IllegalArgumentException("mmapID must not be empty");
        }
        synchronized (INSTANCES) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                // Each id is read from disk once, on first use, and cached for this process, so
                // writes from another process are never seen; real MMKV has a multi-process mode
                // for that.
                kv = new MMKV(mmapID, new File(rootDir, fileNameFor(mmapID)));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    // An id may hold characters a file name can't; those are written as _XX hex.
    private static String fileNameFor(String id) {
        StringBuilder sb = new StringBuilder();
        for (char c : id.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == '.' || c == '-') {
                sb.append(c);
            } else {
                sb.append('_').append(Integer.toHexString(c));
            }
        }
        return sb.append(".properties").toString();
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        // Type prefix: encode("k", 5) stores i:5, and decodeString("k") then returns the default,
        // since only s: values count as strings here; real MMKV keeps no type tag.
        return put(key, "s:" + value);
    }

    public boolean encode(String key, int value) {
        return put(key, "i:" + value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, "b:" + value);
    }

    public boolean encode(String key, long value) {
        return put(key, "l:" + value);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String raw = get(key);
        return raw != null && raw.startsWith("s:") ? raw.substring(2) : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        String raw = get(key);
        if (raw == null) return defaultValue;
        try {
            if (raw.startsWith("i:")) return Integer.parseInt(raw.substring(2));
            if (raw.startsWith("l:")) return (int) Long.parseLong(raw.substring(2));
        } catch (NumberFormatException ignored) {
        }
        return defaultValue;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String raw = get(key);
        return raw != null && raw.startsWith("b:") ? Boolean.parseBoolean(raw.substring(2)) : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        String raw = get(key);
        if (raw == null) return defaultValue;
        try {
            if (raw.startsWith("l:") || raw.startsWith("i:")) return Long.parseLong(raw.substring(2));
        } catch (NumberFormatException ignored) {
        }
        return defaultValue;
    }

    public void removeValueForKey(String key) {
        synchronized (this) {
            if (values.remove(key) != null) {
                save();
            }
        }
    }

    /** The SharedPreferences.Editor-style remove; takes effect at once, as in MMKV. */
    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    private boolean put(String key, String raw) {
        if (key == null || key.isEmpty()) return false;
        synchronized (this) {
            values.setProperty(key, raw);
            return save();
        }
    }

    private String get(String key) {
        if (key == null) return null;
        synchronized (this) {
            return values.getProperty(key);
        }
    }

    private void load() {
        if (!file.isFile()) return;
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            Log.w(TAG, "cannot read store " + mmapID, e);
        }
    }

    // Writes to a temporary file first and renames it, so a failed write leaves the old file.
    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return false;
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            Log.w(TAG, "cannot write store " + mmapID, e);
            tmp.delete();
            return false;
        }
        if (!tmp.renameTo(file)) {
            file.delete();
            if (!tmp.renameTo(file)) {
                Log.w(TAG, "cannot replace " + file);
                return false;
            }
        }
        return true;
    }
}
