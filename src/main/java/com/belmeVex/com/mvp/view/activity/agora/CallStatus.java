/*
 * Holds three call states, each paired with an int code (0, 1, 2); callStatusWithValue maps a code
 * back to its state and returns null for any other number, such as 3.
 */
package com.belmeVex.com.mvp.view.activity.agora;

public enum CallStatus {
    CALL_STATUS_IDLE(0),
    CALL_STATUS_RINGING(1),// 正在呼叫
    CALL_STATUS_HANG_UP(2);
    private int value;

    CallStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     *  根据Value值配置对应的状态枚举类型
     */
    public static CallStatus callStatusWithValue(int value) {
        if (CALL_STATUS_IDLE.value == value) {
            return CALL_STATUS_IDLE;
        }

        if (CALL_STATUS_RINGING.value == value) {
            return CALL_STATUS_RINGING;
        }

        if (CALL_STATUS_HANG_UP.value == value) {
            return CALL_STATUS_HANG_UP;
        }
        return null;
    }
}
