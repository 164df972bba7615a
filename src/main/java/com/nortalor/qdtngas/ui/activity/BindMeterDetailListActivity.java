/*
 * Shows the meter details handed over by the caller, together with a warning line picked by
 * account type. onCreate reads a list of MeterInfoEntity from the intent and hands it to a
 * MeterDetailsFragment that fills the page's container. It then reads the account type and chooses
 * the warning text for IC-card accounts or for gas-meter accounts. The back button closes the
 * page.
 */
package com.nortalor.qdtngas.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.enums.AccountType;
import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.ui.frament.MeterDetailsFragment;
import com.nortalor.qdtngas.utils.UIUtils;

import java.util.ArrayList;

/**
 * 绑定气表,IC表
 */

public class BindMeterDetailListActivity extends MyBasePage {

    private String TAG = BindMeterDetailListActivity.class.getSimpleName();
    @BindView(R.id.meter_detail_list_warning_tv)
    TextView warningTv;

    /**
     * Comes straight from the intent extra and may be null when the extra is missing; it is passed
     * on to the fragment as is.
     */
    private ArrayList<MeterInfoEntity> meterInfos;

    @Override
    protected void getTagName() {
        TAG = BindMeterDetailListActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meterInfos = getIntent().getParcelableArrayListExtra("UserInfoEntity_list");
        // After recreation the fragment manager restores the fragment on its own, so the replace
        // runs only on first creation to avoid a second fragment instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(
                    R.id.bind_detail_list_fl, MeterDetailsFragment.newInstance(meterInfos, true)
            ).commit();
        }
        // warningTv must already be bound when this runs, or setText fails.
        AccountType accountType = (AccountType) getIntent().getSerializableExtra("bind_account_type");
        // Any value other than IC_METER, including null when the extra is absent, falls through to
        // the meter warning.
        if (accountType == AccountType.IC_METER) {
            warningTv.setText(R.string.remind_bind_detail_list_card_no);
        } else {
            warningTv.setText(R.string.remind_bind_detail_list_meter);
        }
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bind_meter_detail_list;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.meter_detail);
    }
}
