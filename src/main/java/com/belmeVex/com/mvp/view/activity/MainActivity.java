package com.belmeVex.com.mvp.view.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;
import com.belmeVex.com.adapter.MainAdapter;
import com.belmeVex.com.adapter.MainBindDeviceAdapter;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.DeviceContract;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.WakeUpModel;
import com.belmeVex.com.mvp.persenter.CheckPresenter;
import com.belmeVex.com.mvp.view.fragment.main.AccountFragment;
import com.belmeVex.com.mvp.view.fragment.main.DataFragment;
import com.belmeVex.com.mvp.view.fragment.main.DeviceFragment;
import com.belmeVex.com.mvp.view.fragment.main.DeviceInfoFragment;
import com.belmeVex.com.mvp.view.fragment.main.DeviceVersionFragment;
import com.belmeVex.com.mvp.view.fragment.main.NewDeviceFragment;
import com.belmeVex.com.mvp.view.fragment.main.NewDeviceListFragment;
import com.belmeVex.com.mvp.view.fragment.main.PlaybackFragment;
import com.belmeVex.com.mvp.view.window.MainBindDeviceListPopupWindow;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the device, data and account tabs along the bottom, each page shown in
 * {@code R.id.content}; the device tab is shown first. Device pages (information, firmware
 * version, SD-card playback) open on top of the device tab.
 * <p>
 * The device tab holds the home of the account's device type: NewDeviceFragment for the current
 * J10 types, and for the legacy types DeviceFragment ("vamAi-01", "vamAi-pro") or
 * NewDeviceListFragment ("Rockipro", "k50"). DeviceFragment reports its devices here
 * (OnDataListener); they are listed in the drawer (rv_main) and in the bottom popup.
 * NewDeviceListFragment asks for nothing itself: this screen fetches its list (CheckPresenter's
 * seeDeviceList) whenever it shows and after a bind or unbind there, and hands it on
 * (setDeviceList).
 */
public class MainActivity extends BaseActivity<DeviceContract.View, DeviceContract.Presenter>
        implements DeviceFragment.OnDataListener, NewDeviceListFragment.BinderChanged, DeviceContract.View {

    private static final String TAG_DEVICE = "main_tab_device";
    private static final String TAG_DATA = "main_tab_data";
    private static final String TAG_ACCOUNT = "main_tab_account";

    ImageView ivDevice;
    ImageView ivData;
    ImageView ivAccount;
    FrameLayout content;
    RecyclerView recyclerView;
    LinearLayout tabBottomNavBar;
    ImageView checkedTabDevice;
    ImageView checkedTabData;
    ImageView checkedTabAccount;
    CoordinatorLayout contentContainer;
    List<FrameLayout> tabs;
    List<TextView> tabsText;

    private View drawerOpenButton;
    private View drawerCloseButton;
    private View drawerBackground;
    private TextView drawerTip;

    private MainAdapter mainAdapter;
    private List<CheckModel.DataBean> devices = new ArrayList<>();
    private boolean drawerOpen;

    private Fragment deviceFragment;
    private int currentTabId;

    private final OnBackPressedCallback closeDrawerOnBack = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            closeDrawerLayout();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected DeviceContract.Presenter initPresenter() {
        return new CheckPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDeviceList();
    }

    /** Fetches the list home's devices (GET /device/showlist/{mid}); other homes fetch their own. */
    private void loadDeviceList() {
        LoginBean user = Utils.getLoginNews();
        if (deviceFragment instanceof NewDeviceListFragment && user != null && user.data != null) {
            ((NewDeviceListFragment) deviceFragment).startCheck();
            mPresenter.seeDeviceList(this, user.data.mid);
        }
    }

    @Override
    protected void initViews() {
        // Each drawer button shows and hides together with its word, in the container they share.
        drawerOpenButton = (View) findViewById(R.id.iv_device).getParent();
        drawerCloseButton = (View) findViewById(R.id.iv_device_fake).getParent();
        drawerBackground = findViewById(R.id.view_bg);
        drawerTip = findViewById(R.id.tv_device_tip);

        mainAdapter = new MainAdapter(this);
        mainAdapter.setOnItemChoiceListener((data, position) -> {
            closeDrawerLayout();
            if (deviceFragment instanceof DeviceFragment) {
                ((DeviceFragment) deviceFragment).choiceDevice(data);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mainAdapter);
        drawerBackground.setOnClickListener(v -> closeDrawerLayout());
        getOnBackPressedDispatcher().addCallback(this, closeDrawerOnBack);
        closeDrawerLayout();
    }

    @Override
    protected void initDatas() {
        // After a re-creation the fragment manager has restored the tab pages; they are reused.
        FragmentManager manager = getSupportFragmentManager();
        deviceFragment = manager.findFragmentByTag(TAG_DEVICE);
        if (deviceFragment instanceof DeviceFragment) {
            ((DeviceFragment) deviceFragment).setDataListener(this);
        }
        selectTab(R.id.flDevice);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.flDevice || id == R.id.flData || id == R.id.flAccount) {
            selectTab(id);
        } else if (id == R.id.iv_device) {
            openDrawerLayout();
        } else if (id == R.id.iv_device_fake) {
            closeDrawerLayout();
        }
    }

    private void selectTab(int tabId) {
        closeDrawerLayout();
        // Device pages opened on top of the device tab close when the tab changes.
        FragmentManager manager = getSupportFragmentManager();
        if (tabId != currentTabId && manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        currentTabId = tabId;
        checkedTabDevice.setVisibility(tabId == R.id.flDevice ? View.VISIBLE : View.GONE);
        checkedTabData.setVisibility(tabId == R.id.flData ? View.VISIBLE : View.GONE);
        checkedTabAccount.setVisibility(tabId == R.id.flAccount ? View.VISIBLE : View.GONE);
        ivDevice.setSelected(tabId == R.id.flDevice);
        ivData.setSelected(tabId == R.id.flData);
        ivAccount.setSelected(tabId == R.id.flAccount);
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = tabs.get(i).getId() == tabId;
            tabs.get(i).setSelected(selected);
            tabsText.get(i).setSelected(selected);
        }
        if (tabId == R.id.flDevice) {
            show(deviceFragment(), TAG_DEVICE);
        } else if (tabId == R.id.flData) {
            show(tabFragment(TAG_DATA, DataFragment.newInstance()), TAG_DATA);
        } else if (tabId == R.id.flAccount) {
            show(tabFragment(TAG_ACCOUNT, AccountFragment.newInstance()), TAG_ACCOUNT);
        }
        // The drawer button belongs to the legacy home that lists its devices here.
        drawerOpenButton.setVisibility(tabId == R.id.flDevice && deviceFragment instanceof DeviceFragment
                ? View.VISIBLE : View.GONE);
    }

    private Fragment tabFragment(String tag, Fragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
        return restored != null ? restored : created;
    }

    /**
     * The home page of the account's device type, made once per activity.
     */
    private Fragment deviceFragment() {
        if (deviceFragment == null) {
            String type = DeviceTypeUtils.getCurrentLoginSelectedDeviceType();
            if ("vamAi-01".equals(type) || "vamAi-pro".equals(type)) {
                DeviceFragment fragment = DeviceFragment.newInstance();
                fragment.setDataListener(this);
                deviceFragment = fragment;
            } else if ("Rockipro".equals(type) || "k50".equals(type)) {
                deviceFragment = new NewDeviceListFragment(this);
            } else {
                deviceFragment = NewDeviceFragment.newInstance();
            }
        }
        return deviceFragment;
    }

    private void show(Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (String other : new String[]{TAG_DEVICE, TAG_DATA, TAG_ACCOUNT}) {
            Fragment page = manager.findFragmentByTag(other);
            if (page != null && page != fragment && !page.isHidden()) {
                transaction.hide(page);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content, fragment, tag);
        }
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Called by NewDeviceFragment: shows the information page of the home device on top of the
     * device tab.
     */
    public void openDeviceInfoPage() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, DeviceInfoFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Called by NewDeviceFragment: shows the SD-card playback page of the home device on top of
     * the device tab.
     */
    public void openPlaybackPage() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, PlaybackFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Called by DeviceInfoFragment's back button: the device information page leaves the stack.
     */
    public void closeDeviceInfoPage() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Called by DeviceInfoFragment: shows the firmware version page on top of it.
     */
    public void openDeviceVersionPage(String fullVersion, String fullDeviceType) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, DeviceVersionFragment.newInstance(fullVersion, fullDeviceType))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    // ---- DeviceFragment.OnDataListener (legacy home) ----

    @Override
    public void data(List<CheckModel.DataBean> data) {
        devices = data != null ? data : new ArrayList<>();
        mainAdapter.setList(devices);
        drawerTip.setVisibility(drawerOpen && devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the list of the account's devices over the page; choosing one makes it the device of
     * the home.
     */
    @Override
    public void openDrawerLayout() {
        drawerOpen = true;
        recyclerView.setVisibility(View.VISIBLE);
        drawerBackground.setVisibility(View.VISIBLE);
        drawerCloseButton.setVisibility(View.VISIBLE);
        drawerTip.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        closeDrawerOnBack.setEnabled(true);
    }

    private void closeDrawerLayout() {
        drawerOpen = false;
        recyclerView.setVisibility(View.GONE);
        drawerBackground.setVisibility(View.GONE);
        drawerCloseButton.setVisibility(View.GONE);
        drawerTip.setVisibility(View.GONE);
        closeDrawerOnBack.setEnabled(false);
    }

    /**
     * The bottom popup lists the bound devices to switch between and offers binding another.
     */
    @Override
    public void openBottomPopupWindow() {
        MainBindDeviceListPopupWindow popupWindow =
                new MainBindDeviceListPopupWindow(this, R.layout.view_main_binddevices_popupwindow_content);
        MainBindDeviceAdapter adapter = new MainBindDeviceAdapter(this);
        adapter.setBindDeviceList(devices);
        popupWindow.setBindDevicesAdapter(adapter);
        RecyclerView list = popupWindow.getContentView()
                .findViewById(R.id.binddevices_popupwindow_content_binddevices_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        MainBindDeviceListPopupWindow.IMainBindDeviceListPopupWindowListener listener =
                new MainBindDeviceListPopupWindow.IMainBindDeviceListPopupWindowListener() {
                    @Override
                    public void onPopupWindowComponentOperated(int componentResId) {
                        if ((componentResId == R.id.binddevices_popupwindow_content_device_add
                                || componentResId == R.id.binddevices_popupwindow_content_device_add_tip)
                                && deviceFragment instanceof DeviceFragment) {
                            ((DeviceFragment) deviceFragment).bindNewDevice();
                        }
                    }

                    @Override
                    public void onBindDeviceItemSelected(View componentContainer, int dataIndex,
                                                         CheckModel.DataBean deviceInfo) {
                        if (deviceInfo != null && deviceFragment instanceof DeviceFragment) {
                            ((DeviceFragment) deviceFragment).choiceDevice(deviceInfo);
                        }
                    }
                };
        popupWindow.addContentComponentOperateListener(R.id.binddevices_popupwindow_content_close, listener);
        popupWindow.addContentComponentOperateListener(R.id.binddevices_popupwindow_content_device_add, listener);
        popupWindow.addContentComponentOperateListener(R.id.binddevices_popupwindow_content_device_add_tip, listener);
        popupWindow.addContentComponentOperateListener(
                R.id.binddevices_popupwindow_content_binddevices_recyclerview, listener);
        popupWindow.showAtLocationWithAnimation(content, Gravity.BOTTOM);
    }

    /**
     * The chosen device is offline: back to the device tab with the device list, to choose
     * another.
     */
    @Override
    public void returnDevice() {
        selectTab(R.id.flDevice);
        if (!devices.isEmpty()) {
            openDrawerLayout();
        }
    }

    // ---- NewDeviceListFragment.BinderChanged (legacy list home) ----

    @Override
    public void bindSus() {
        closeDrawerLayout();
        loadDeviceList();
    }

    @Override
    public void unbindSus() {
        data(new ArrayList<>());
        closeDrawerLayout();
        loadDeviceList();
    }

    // ---- DeviceContract.View (CheckPresenter: the list home's device list) ----

    @Override
    public void seeDeviceListSus(Context context, DeviceListModel model) {
        if (deviceFragment instanceof NewDeviceListFragment) {
            ((NewDeviceListFragment) deviceFragment).setDeviceList(model.getData());
        }
    }

    /** The list could not be fetched: the list home shows its "no list" state (null). */
    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        if (deviceFragment instanceof NewDeviceListFragment) {
            ((NewDeviceListFragment) deviceFragment).setDeviceList(null);
        }
    }

    @Override
    public void inTokenError() {
        reStartLogin();
    }

    // CheckPresenter answers only seeDeviceList.

    @Override
    public void checkSus(Context context, CheckModel model) {
    }

    @Override
    public void checkSus(Context context, CheckBean<VamAIProBean.DataBean> model) {
    }

    @Override
    public void bindSus(Context context, VamAIProBean model) {
    }

    @Override
    public void unbindSus(Context context, UnbindModel model) {
    }

    @Override
    public void wakeUpSus(Context context, WakeUpModel model) {
    }
}
