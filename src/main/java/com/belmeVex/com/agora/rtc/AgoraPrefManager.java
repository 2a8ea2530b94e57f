/*
 * Returns the app-private SharedPreferences under one fixed file name, so every caller shares the
 * same store.
 */
package com.belmeVex.com.agora.rtc;

import android.content.Context;
import android.content.SharedPreferences;

public class AgoraPrefManager {
    public static SharedPreferences getRtcPreferences(Context context) {
        return context.getSharedPreferences("com.pumpkiiDevPlusAndroid.com.agora", Context.MODE_PRIVATE);
    }
}
