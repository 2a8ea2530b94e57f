/*
 * Hands out MMKV key-value stores through one lazily created singleton: the app's default store,
 * two fixed named stores, and one store for each ID a caller passes.
 */
package com.belmeVex.com.datastore.mmkv;

import com.tencent.mmkv.MMKV;

public class MMKVHelper {
    private static volatile MMKVHelper instance;
    private static Object lock = new Object();

    private MMKVHelper() {

    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static MMKVHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (lock) {
            if (instance == null) {
                instance = new MMKVHelper();
            }
            return instance;
        }
    }

    public MMKV getDefault() {
        return MMKV.defaultMMKV();
    }

    public MMKV getVam01Default() {
        return MMKV.mmkvWithID("vam01");
    }

    public MMKV getVamProDefault() {
        return MMKV.mmkvWithID("vamAiPro");
    }

    public MMKV getUserDefault(String mid) {
        return MMKV.mmkvWithID(mid);
    }
}
