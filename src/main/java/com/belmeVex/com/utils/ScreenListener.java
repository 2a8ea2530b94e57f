package com.belmeVex.com.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

/**
 * Reports the screen turning on or off and the user unlocking the device, from the system
 * broadcasts ACTION_SCREEN_ON, ACTION_SCREEN_OFF and ACTION_USER_PRESENT. These can only be
 * received by a receiver registered at run time, so a screen calls begin when it starts watching
 * and unregisterListener when it is destroyed.
 */
public class ScreenListener {

    private static final String TAG = ScreenListener.class.getName();

    private final Context context;
    private final ScreenBroadcastReceiver screenReceiver = new ScreenBroadcastReceiver();
    private ScreenStateListener screenStateListener;
    private boolean registered;

    public ScreenListener(Context context) {
        this.context = context;
    }

    /**
     * Starts listening. The listener is first told the current state (onScreenOn or onScreenOff),
     * then every change. Calling begin again only replaces the listener.
     */
    public void begin(ScreenStateListener listener) {
        screenStateListener = listener;
        registerListener();
        getScreenState();
    }

    /**
     * Stops listening. Safe to call when begin was never called or after an earlier call.
     */
    public void unregisterListener() {
        if (!registered) {
            return;
        }
        registered = false;
        try {
            context.unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "unregisterListener, receiver was not registered: " + e.getMessage());
        }
    }

    private void getScreenState() {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (manager == null || screenStateListener == null) {
            return;
        }
        if (manager.isInteractive()) {
            screenStateListener.onScreenOn();
        } else {
            screenStateListener.onScreenOff();
        }
    }

    private void registerListener() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
        registered = true;
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            ScreenStateListener listener = screenStateListener;
            if (action == null || listener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
