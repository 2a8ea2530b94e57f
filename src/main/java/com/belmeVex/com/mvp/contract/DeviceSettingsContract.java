package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.CheckModel;

/**
 * 设备设置页面契约接口
 */
public interface DeviceSettingsContract {

    /**
     * Presenter 接口
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 解绑设备
         */
        void unbind(Context context, String userId, String deviceId);

        /**
         * 检查设备状态
         */
        void checkDeviceStatus(Context context, String deviceId);

    }

    /**
     * View 接口
     */
    interface View extends BaseContract.BaseView {

        /**
         * 解绑成功回调
         *
         * @param context 上下文
         * @param model 解绑结果模型
         */
        void unbindSus(Context context, Base model);

        /**
         * 设备状态检查结果回调
         *
         * @param model 状态检查结果模型
         */
        void onDeviceStatusCheckResult(CheckModel model);

    }

}
