/*
 * Unbinds a device for a user id and reports the UnbindModel to unbindSus, with no Context.
 */
package com.belmeVex.com.mvp.contract;

import android.content.Context;

import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.UnbindModel;

public interface UnbindContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void unbind(Context context, String userId, String deviceId);

    }

    interface View extends BaseContract.BaseView {

        void unbindSus(UnbindModel model);

    }

}
