package com.belmeVex.com.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.view.fragment.main.AccountFragment;
import com.belmeVex.com.mvp.view.fragment.main.DataFragment;
import com.belmeVex.com.mvp.view.fragment.main.DeviceVersionFragment;

import java.util.List;

/**
 * Main screen: the device, data and account tabs along the bottom, each page shown in
 * {@code R.id.content}. Device pages (information, firmware version) open on top of the device
 * tab.
 */
public class MainActivity extends BaseActivity<BaseContract.View, BaseContract.BasePresenter> {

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

    private Fragment current;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        selectTab(R.id.flData);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.flDevice || id == R.id.flData || id == R.id.flAccount) {
            selectTab(id);
        }
    }

    private void selectTab(int tabId) {
        checkedTabDevice.setVisibility(tabId == R.id.flDevice ? View.VISIBLE : View.GONE);
        checkedTabData.setVisibility(tabId == R.id.flData ? View.VISIBLE : View.GONE);
        checkedTabAccount.setVisibility(tabId == R.id.flAccount ? View.VISIBLE : View.GONE);
        for (FrameLayout tab : tabs) {
            tab.setSelected(tab.getId() == tabId);
        }
        if (tabId == R.id.flData) {
            show(DataFragment.newInstance());
        } else if (tabId == R.id.flAccount) {
            show(AccountFragment.newInstance());
        }
    }

    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content, fragment);
        }
        transaction.commitNowAllowingStateLoss();
        current = fragment;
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
}
