package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.mvp.contract.DeviceContract;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.OwnedDeviceListModel;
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

import java.util.List;

import standin.server.DeviceApi;
import standin.server.ShareApi;
import standin.server.Store;

/**
 * GET /device/showlist/{mid} is declared twice: showDeviceList (DeviceListModel, an object; the
 * legacy homes through DevicePresenter/CheckPresenter.seeDeviceList) and getAllOwnedDevices
 * (OwnedDeviceListModel, an array; the current home). The stand-in answers by the account's device
 * generation; each caller reads its own accounts' replies.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShowListTest {

    /** blankj's SPUtils outlives the test's application: leave no consent or model behind. */
    @After
    public void forgetSettings() {
        SPUtils.getInstance().clear(true);
    }

    /** A DeviceContract.View that keeps what the presenter delivers. */
    static final class Recorder implements DeviceContract.View {
        DeviceListModel list;
        String error;

        @Override public void seeDeviceListSus(Context context, DeviceListModel model) { list = model; }
        @Override public void showError(int errorCode, String errorMsg) { error = errorCode + " " + errorMsg; }
        @Override public void inTokenError() { error = "token"; }
        @Override public void checkSus(Context context, CheckModel model) { }
        @Override public void checkSus(Context context, CheckBean<VamAIProBean.DataBean> model) { }
        @Override public void bindSus(Context context, VamAIProBean model) { }
        @Override public void unbindSus(Context context, UnbindModel model) { }
        @Override public void wakeUpSus(Context context, WakeUpModel model) { }
    }

    private static Recorder seeDeviceList(DeviceContract.Presenter presenter, String mid) {
        Recorder view = new Recorder();
        presenter.attachView(view);
        presenter.seeDeviceList(RuntimeEnvironment.getApplication(), mid);
        TestServer.await(() -> view.list != null || view.error != null);
        presenter.detachView();
        return view;
    }

    private static List<OwnedDeviceListModel.OwnedDevice> owned(String mid) {
        OwnedDeviceListModel reply = HttpManager.getHttpService().getAllOwnedDevices(mid).blockingFirst();
        assertEquals("0000", reply.getCode());
        assertNotNull(reply.getData());
        return reply.getData();
    }

    @Test
    public void deviceFragmentsPresenterReadsTheLegacyList() {
        Store store = TestServer.get().store;
        Store.Account me = SignedIn.as("vamAi-01");
        Store.Account friend = ShareFixtures.account("friend");
        String own = "V01-" + me.mid;
        String lent = "PRO-" + friend.mid;
        DeviceApi.bind(store, own, "vamAi-01", "UID-" + own, me.mid);
        DeviceApi.bind(store, lent, "vamAi-pro", null, friend.mid);
        ShareApi.share(store, lent, friend.mid, me.mid, "1");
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
            assertEquals(me.accountnumber, device.accountNumber);
            // Only the accepted share is on the list.
            assertEquals(1, data.sharedList.size());
            assertEquals(lent, data.sharedList.get(0).deviceNo);
            assertEquals("vamAi-pro", data.sharedList.get(0).deviceType);
            assertEquals(friend.mid, data.sharedList.get(0).mid);
            assertEquals(friend.accountnumber, data.sharedList.get(0).accountNumber);
        }
    }

    @Test
    public void currentAccountsKeepTheArray() {
        Store store = TestServer.get().store;
        Store.Account me = SignedIn.as("J10-C");
        String own = "J10-" + me.mid;
        DeviceApi.bind(store, own, "J10-C", null, me.mid);

        List<OwnedDeviceListModel.OwnedDevice> devices = owned(me.mid);
        assertEquals(1, devices.size());
        assertEquals(own, devices.get(0).getDeviceNo());
        assertEquals("J10-C", devices.get(0).getDeviceType());
        // Even when it signed in with a legacy model: its devices decide.
        me.userType = "k50";
        assertEquals(own, owned(me.mid).get(0).getDeviceNo());
        // The legacy reader gets no list for such an account.
        Recorder view = seeDeviceList(new CheckPresenter(), me.mid);
        assertNull(view.list);
        assertNotNull(view.error);
    }

    @Test
    public void withoutDevicesTheSignInModelDecides() {
        Store.Account legacy = SignedIn.as("k50");
        legacy.userType = "k50";
        Recorder view = seeDeviceList(new CheckPresenter(), legacy.mid);
        assertNull(view.error);
        assertTrue(view.list.getData().bindList.isEmpty());
        assertTrue(view.list.getData().sharedList.isEmpty());

        Store.Account current = SignedIn.as("J10-C");
        assertTrue(owned(current.mid).isEmpty());
        current.userType = "J10-C";
        assertTrue(owned(current.mid).isEmpty());
    }
}
