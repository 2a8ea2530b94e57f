/*
 * Checks devices and unbinds owned or shared ones. Its CheckModel comes from the meijiadevice
 * package, not the one DeviceContract uses.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.meijiadevice.CheckModel;

public interface NewDeviceContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void checkAll(Context context, String deviceId);

        void unbind(Context context, String userId, String deviceId);

        void unbindSharedDevice(Context context, String userId, String deviceId);
    }

    interface View extends BaseContract.BaseView {

        /**
         * A single callback receives two CheckModel values, a source and a target, in that order.
         */
        void checkAllSus(Context context, CheckModel sourceModel, CheckModel targetModel);

        void unbindSus(Context context, UnbindModel model);

        /**
         * Unbinding a shared device reports a plain Base, while unbinding an owned device reports
         * an UnbindModel.
         */
        void unbindSharedSus(Context context, Base model);

        /**
         * Takes only a boolean telling whether the home should show as empty.
         */
        void showEmptyHome(boolean isEmpty);
    }

}
