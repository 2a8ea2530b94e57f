/*
 * Scans for a Bluetooth device whose name is "sgg" followed by exactly 16 characters, and reports
 * through BTBackListener. It calls find with the address of the first match, noFind when 10
 * seconds pass after startDiscovery with no device stored, and open or close when the adapter
 * reaches STATE_ON or STATE_OFF. The constructor and startDiscovery both turn the adapter on if it
 * is off. onReceive first maps the broadcast action to a case number and then acts on that number,
 * and bond-state changes are only logged. The listener must be set before discovery starts or any
 * adapter broadcast arrives, since every callback path calls it directly.
 */
package com.belmeVex.com.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

public class BluetoothReceiver extends BroadcastReceiver {
    private static final String TAG = "BluetoothReceiver";
    private BluetoothAdapter mBluetoothAdapter;
    private BTBackListener btBackListener;
    /**
     * The first device that passed the name check; once it is set, later matches are not reported
     * and the timeout skips noFind.
     */
    private BluetoothDevice bluetoothDevice;
    private String bleAddress;

    public BluetoothReceiver() {
        super();
        Log.i(TAG, "BluetoothReceiver: ");
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!mBluetoothAdapter.isEnabled()) { // 如果 Bluetooth 没有启用，就开启
            mBluetoothAdapter.enable();
        }

    }

    /**
     * 开始查找设备
     */
    public void startDiscovery() {
        Log.i(TAG, "startDiscovery: ");
        if (!mBluetoothAdapter.isEnabled()) { // 如果 Bluetooth 没有启用，就开启
            mBluetoothAdapter.enable();
        }
        mBluetoothAdapter.startDiscovery();//开启查找
        // Dropping any pending timeout first means repeated calls restart the window instead of
        // stacking checks: calls at 0 s and 5 s give one check at 15 s.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 10000);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        //获得广播的action
        String action = intent.getAction();

        // Actions not listed below leave num at -1, so the second switch does nothing for them.
        int num = -1;
        switch (action) {
            case BluetoothDevice.ACTION_FOUND://找到设备

                num = 0;

                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED://配对状态改变

                num = 1;

                break;

            case BluetoothAdapter.ACTION_STATE_CHANGED://蓝牙开关的广播

                num = 2;

                break;
            case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":

                num = 3;
                break;

        }


        switch (num) {
            case 0:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.i(TAG, "onReceive: " + device.getName());
                // The name must be "sgg" plus exactly 16 more characters, 19 in all; "sgg123"
                // fails because substring(3) is only 3 long.
                if (device != null && !TextUtils.isEmpty(device.getName()) &&
                        device.getName().startsWith("sgg") && device.getName().substring(3).length() == 16) {
                    // Discovery stops on any match, even when a device is already stored and this
                    // one is ignored.
                    mBluetoothAdapter.cancelDiscovery();//关闭查找

                    if (bluetoothDevice == null) {
                        // Cancelling the timeout here keeps noFind from firing after find.
                        handler.removeMessages(1);
                        bluetoothDevice = device;
                        bleAddress = device.getAddress();

                        btBackListener.find(bleAddress);
                    }

                }

                break;
            case 1:
                // Reads the stored device, not the intent's extra; the bond changes of other
                // devices before one is found are ignored.
                if (bluetoothDevice == null) break;
                switch (bluetoothDevice.getBondState()) {

                    case BluetoothDevice.BOND_NONE:

                        Log.i(TAG, "System.currentTimeMillis(): " + System.currentTimeMillis());
                        Log.i(TAG, "取消配对/未配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.i(TAG, "正在配对");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.i(TAG, "配对成功");
                        break;
                }

                break;

            case 2:
                // A missing extra yields 1000, which matches no state and lands in the default
                // branch.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                Log.i(TAG, "onReceive: " + blueState);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.i(TAG, "正在打开蓝牙");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.i(TAG, "蓝牙已打开");

                        btBackListener.open();

                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.i(TAG, "正在关闭蓝牙");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.i(TAG, "蓝牙已关闭");
                        btBackListener.close();
                        // The pending timeout is dropped so noFind is not reported after close.
                        handler.removeMessages(1);
                        break;
                    default:
                        Log.i(TAG, "未知状态");
                        break;
                }
            case 3:

                break;

        }
    }

    /**
     * Handles the timeout posted by startDiscovery without checking the message code, and fires
     * noFind only if no device was stored by then.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (bluetoothDevice == null) {//查找超时
                btBackListener.noFind();
            }

        }
    };

    public void setBtBackListener(BTBackListener btBackListener) {
        this.btBackListener = btBackListener;
    }

    public interface BTBackListener {
        void find(String address);

        void open();

        void close();

        void noFind();


    }
}
