/*
 * Lets the user pick Chinese or English from a pair of options, stores the pick and moves on to
 * LoginActivity. initDatas shows one of two pairs of unselected icons depending on the current
 * language. Each tap in onViewClicked swaps the selected and unselected icons within that pair and
 * sets type, and the confirm button reads type to decide what to store. The field type is the only
 * state carried from the taps to the confirm step.
 */
package com.belmeVex.com.mvp.view.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.utils.LanguageUtils;
import com.belmeVex.com.utils.ToastUtils;

public class ChooseLanguageActivity extends BaseActivity {
    @BindView(R.id.iv_unChoose_ccn)
    ImageView ivUnCcn;
    @BindView(R.id.iv_unChoose_cen)
    ImageView ivUnCen;
    @BindView(R.id.iv_unChoose_ecn)
    ImageView ivUnEcn;
    @BindView(R.id.iv_unChoose_een)
    ImageView ivUnEen;
    @BindView(R.id.iv_Choose_ecn)
    ImageView ivChEcn;
    @BindView(R.id.iv_Choose_een)
    ImageView ivChEen;
    @BindView(R.id.iv_Choose_cen)
    ImageView ivChcen;
    @BindView(R.id.iv_Choose_ccn)
    ImageView ivChccn;
    @BindView(R.id.tv_chooseL_sure)
    TextView tvChooseLSure;
    private int type = 0;//0没选，1是选了中文，2选了英文


    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        String lan = LanguageUtils.getLanguage();
        // With "en" the cen/een pair is shown and the ccn/ecn pair is hidden; any other value,
        // including "zh", shows the ccn/ecn pair instead.
        if (lan.equals("en")) {
            ivUnCen.setVisibility(View.VISIBLE);
            ivUnEen.setVisibility(View.VISIBLE);
            ivUnCcn.setVisibility(View.INVISIBLE);
            ivUnEcn.setVisibility(View.INVISIBLE);
        } else {
            ivUnCen.setVisibility(View.INVISIBLE);
            ivUnEen.setVisibility(View.INVISIBLE);
            ivUnCcn.setVisibility(View.VISIBLE);
            ivUnEcn.setVisibility(View.VISIBLE);
        }
        // Writes a true flag under "used" in the default MMKV store each time this screen loads
        // its data; nothing in this class reads it back.
        MMKVHelper.getInstance().getDefault().encode("used", true);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is created here; the screen only toggles icons and writes preferences.
        return null;
    }


    @OnClick({R.id.iv_unChoose_ccn, R.id.iv_unChoose_cen, R.id.iv_unChoose_ecn, R.id.iv_unChoose_een,
            R.id.iv_Choose_ccn, R.id.iv_Choose_cen, R.id.iv_Choose_ecn, R.id.iv_Choose_een, R.id.tv_chooseL_sure})
    public void onViewClicked(View viewclick) {
        switch (viewclick.getId()) {
            // Tapping an already selected icon clears the choice: both unselected icons of its
            // pair come back, both selected icons are hidden, and type returns to 0 so confirm is
            // refused.
            case R.id.iv_Choose_ccn:
                ivChccn.setVisibility(View.INVISIBLE);
                ivUnCcn.setVisibility(View.VISIBLE);
                ivUnEcn.setVisibility(View.VISIBLE);
                ivChEcn.setVisibility(View.INVISIBLE);
                type = 0;
                break;
            case R.id.iv_Choose_cen:
                ivChcen.setVisibility(View.INVISIBLE);
                ivUnCen.setVisibility(View.VISIBLE);
                ivUnEen.setVisibility(View.VISIBLE);
                ivChEen.setVisibility(View.INVISIBLE);
                type = 0;
                break;
            case R.id.iv_Choose_ecn:
                ivChEcn.setVisibility(View.INVISIBLE);
                ivUnEcn.setVisibility(View.VISIBLE);
                ivUnCcn.setVisibility(View.VISIBLE);
                ivChccn.setVisibility(View.INVISIBLE);
                type = 0;
                break;
            case R.id.iv_Choose_een:
                ivChEen.setVisibility(View.INVISIBLE);
                ivUnEen.setVisibility(View.VISIBLE);
                ivUnCen.setVisibility(View.VISIBLE);
                ivChcen.setVisibility(View.INVISIBLE);
                type = 0;
                break;
            // Tapping an unselected icon selects it and hides the other option's selected icon, so
            // at most one selected icon per pair shows. The ccn and cen taps mean Chinese (type
            // 1), the ecn and een taps mean English (type 2).
            case R.id.iv_unChoose_ccn:
                ivChccn.setVisibility(View.VISIBLE);
                ivUnCcn.setVisibility(View.INVISIBLE);
                ivChEcn.setVisibility(View.INVISIBLE);
                ivUnEcn.setVisibility(View.VISIBLE);
                type = 1;
                break;
            case R.id.iv_unChoose_cen:
                ivUnCen.setVisibility(View.INVISIBLE);
                ivChcen.setVisibility(View.VISIBLE);
                ivChEen.setVisibility(View.INVISIBLE);
                ivUnEen.setVisibility(View.VISIBLE);
                type = 1;
                break;
            case R.id.iv_unChoose_ecn:
                ivUnEcn.setVisibility(View.INVISIBLE);
                ivChEcn.setVisibility(View.VISIBLE);
                ivChccn.setVisibility(View.INVISIBLE);
                ivUnCcn.setVisibility(View.VISIBLE);
                type = 2;
                break;
            case R.id.iv_unChoose_een:
                ivUnEen.setVisibility(View.INVISIBLE);
                ivChEen.setVisibility(View.VISIBLE);
                ivChcen.setVisibility(View.INVISIBLE);
                ivUnCen.setVisibility(View.VISIBLE);
                type = 2;
                break;
            case R.id.tv_chooseL_sure:
                // Nothing is picked yet, so the user is asked to choose and stays on this screen.
                if (type == 0) {
                    ToastUtils.showToast(R.string.chooseplz);
                    return;
                }
                // Maps type to a language code: 1 gives "zh" and 2 keeps "en". Example: tapping
                // iv_unChoose_een and then confirm stores "en" under the "sever" key.
                String language = "en";
                if (type == 1) {
                    language = "zh";
                }
                SPUtils.getInstance().put("sever", language);
                Intent intent = new Intent();
                // Tells LoginActivity it was opened from this screen; finish() then drops this
                // screen from the back stack.
                intent.putExtra("content", "Choose");
                intent.setClass(ChooseLanguageActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooselanguage;
    }
}
