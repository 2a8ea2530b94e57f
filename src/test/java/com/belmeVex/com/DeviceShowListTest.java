/*
 * Tests that both older presenters read the device list as an object holding the user's bound
 * devices and the shares they have accepted. Each presenter runs through seeDeviceList, which
 * attaches a Recorder view, asks for the list, waits until the Recorder holds either a list or an
 * error, and then detaches the view. The store is seeded with one owned device, one accepted share
 * and one pending share, and the same checks run for each presenter.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.belmeVex.com.mvp.contract.DeviceContract;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.WakeUpModel;
import com.belmeVex.com.mvp.persenter.CheckPresenter;
import com.belmeVex.com.mvp.persenter.DevicePresenter;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.DeviceApi;
import standin.server.ShareApi;
import standin.server.Store;

/**
 * GET /device/showlist/{mid} is declared twice: showDeviceList (DeviceListModel, an object; the
 * legacy homes through DevicePresenter/CheckPresenter.seeDeviceList) and getAllOwnedDevices
 * (OwnedDeviceListModel, an array; the current home): the legacy presenters read their list.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShowListTest {

    /** blankj's SPUtils outlives the test's application: leave no consent or model behind. */
    @After
    public void forgetSettings() {
        // true makes SPUtils write with commit, so the clearing is finished before the next test
        // starts.
        SPUtils.getInstance().clear(true);
    }

    /** A DeviceContract.View that keeps what the presenter delivers. */
    static final class Recorder implements DeviceContract.View {
        /**
         * Set from the presenter's success callback; the waiting loop in seeDeviceList polls this
         * field and error.
         */
        DeviceListModel list;
        String error;

        @Override public void seeDeviceListSus(Context context, DeviceListModel model) { list = model; }
        /**
         * Joins the code and message into one string so a failure shows both in the assertion
         * message.
         */
        @Override public void showError(int errorCode, String errorMsg) { error = errorCode + " " + errorMsg; }
        @Override public void inTokenError() { error = "token"; }
        /**
         * The callbacks below are not used by the list request, so they record nothing.
         */
        @Override public void checkSus(Context context, CheckModel model) { }
        @Override public void checkSus(Context context, CheckBean<VamAIProBean.DataBean> model) { }
        @Override public void bindSus(Context context, VamAIProBean model) { }
        @Override public void unbindSus(Context context, UnbindModel model) { }
        @Override public void wakeUpSus(Context context, WakeUpModel model) { }
    }

    /**
     * The view is attached before the request and detached only after one of the two outcomes has
     * arrived.
     */
    private static Recorder seeDeviceList(DeviceContract.Presenter presenter, String mid) {
        Recorder view = new Recorder();
        presenter.attachView(view);
        presenter.seeDeviceList(RuntimeEnvironment.getApplication(), mid);
        TestServer.await(() -> view.list != null || view.error != null);
        presenter.detachView();
        return view;
    }

    @Test
    public void deviceFragmentsPresenterReadsTheLegacyList() {
        Store store = TestServer.get().store;
        Store.Account me = SignedIn.as("vamAi-01");
        Store.Account friend = ShareFixtures.account("friend");
        // Device numbers are built from the account mids, so they differ for each account the
        // store creates.
        String own = "V01-" + me.mid;
        String lent = "PRO-" + friend.mid;
        DeviceApi.bind(store, own, "vamAi-01", "UID-" + own, me.mid);
        // The lent device is bound to the friend with no device id.
        DeviceApi.bind(store, lent, "vamAi-pro", null, friend.mid);
        ShareApi.share(store, lent, friend.mid, me.mid, "1");
        // This share points at a device that was never bound and is left at ack "0", so it must
        // not show up in sharedList.
        ShareApi.share(store, "PENDING-" + friend.mid, friend.mid, me.mid, "0");

        // DeviceFragment's presenter, and CheckPresenter (MainActivity's, for the list home).
        for (DeviceContract.Presenter presenter : new DeviceContract.Presenter[] {new DevicePresenter(), new CheckPresenter()}) {
            Recorder view = seeDeviceList(presenter, me.mid);
            assertNull(view.error);
            DeviceListModel.DeviceList data = view.list.getData();
            assertEquals(1, data.bindList.size());
            DeviceListModel.BindDevice device = data.bindList.get(0);
            assertEquals(own, device.deviceNo);
            assertEquals("vamAi-01", device.deviceType);
            assertEquals("UID-" + own, device.deviceId);
            assertEquals(me.mid, device.bindUser);
            // Each bound entry carries its owner's mid and account number.
            assertEquals(me.accountnumber, device.accountNumber);
            // Only the accepted share is on the list.
            assertEquals(1, data.sharedList.size());
            assertEquals(lent, data.sharedList.get(0).deviceNo);
            assertEquals("vamAi-pro", data.sharedList.get(0).deviceType);
            // On a shared entry, mid and accountNumber are the owner's (the friend), not the
            // signed-in user's.
            assertEquals(friend.mid, data.sharedList.get(0).mid);
            assertEquals(friend.accountnumber, data.sharedList.get(0).accountNumber);
        }
    }
}
