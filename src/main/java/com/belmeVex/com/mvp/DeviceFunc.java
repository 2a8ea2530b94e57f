/*
 * Declares device actions for an implementer to supply: unbind or open video for a bound device,
 * share, and open video from received-share data.
 */
package com.belmeVex.com.mvp;

import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;

public interface DeviceFunc {
    void unbind(DeviceListModel.BindDevice model);

    void share();

    void video(DeviceListModel.BindDevice model);

    void video(VamAllReceptionsBean.DataDTO data);
}
