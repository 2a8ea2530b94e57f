/*
 * Main device contract. The presenter lists devices for an access code, binds, unbinds, checks a
 * device, checks a VamAI device and wakes a device up. Every view callback also receives a
 * Context.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.WakeUpModel;

public interface DeviceContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void seeDeviceList(Context context, String accessCode);

        void bind(Context context, String userId, String accessCode);

        void unbind(Context context, String userId, String deviceId);

        void check(Context context, String deviceId);

        void checkVamAIDevice(Context context, String deviceId);

        void wakeUp(Context context, String deviceId);

    }

    interface View extends BaseContract.BaseView {

        void seeDeviceListSus(Context context, DeviceListModel model);

        void checkSus(Context context, CheckModel model);

        /**
         * Overload of checkSus for a CheckBean wrapping VamAIProBean.DataBean. Java picks between
         * the two checkSus methods at compile time from the argument's static type.
         */
        void checkSus(Context context, CheckBean<VamAIProBean.DataBean> model);

        /**
         * Here a bind result is a VamAIProBean, not the Base that BindDeviceContract uses.
         */
        void bindSus(Context context, VamAIProBean model);

        void unbindSus(Context context, UnbindModel model);

        void wakeUpSus(Context context, WakeUpModel model);

    }

}
