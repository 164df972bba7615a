/*
 * Lets the user look up gas meters to bind to the account, either by typing a number or by reading
 * an IC card through a card reader or the phone's NFC. Account types come from the server, are
 * sorted by rank and offered in a picker, and the chosen type decides whether the header shows the
 * number field or the card row and what the action button says. Typed numbers and card reads both
 * end in a meter query, whose result opens a detail page for one meter or a list page for several.
 * The header is built here and handed to a list fragment whose refresh callback re-fetches the
 * types. Reader choice, location permission and NFC foreground dispatch each gate the card path
 * and lead back to the read step once satisfied.
 */
package com.nortalor.qdtngas.ui.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.entity.MctProductConfigBean;
import com.nortalor.qdtngas.entity.MctProductConfigResp;
import com.nortalor.qdtngas.enums.AccountType;
import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.http.base.APIHelper;
import com.nortalor.qdtngas.http.base.ReqHandler;
import com.nortalor.qdtngas.http.base.Result;
import com.nortalor.qdtngas.iccard.CardUtil;
import com.nortalor.qdtngas.iccard.Entity.CardConfigBean;
import com.nortalor.qdtngas.iccard.Entity.ReadCardMessResult;
import com.nortalor.qdtngas.iccard.Entity.ReadCardParam;
import com.nortalor.qdtngas.iccard.Entity.StepInfo;
import com.nortalor.qdtngas.iccard.Enums.ICCardTypeEnum;
import com.nortalor.qdtngas.iccard.ReadCardUtil;
import com.nortalor.qdtngas.iccard.cardReader.CardReaderImpl;
import com.nortalor.qdtngas.iccard.nfc.NFCReadCallBack;
import com.nortalor.qdtngas.iccard.nfc.TNCpu;
import com.nortalor.qdtngas.iccard.view.NFCOperateDialog;
import com.nortalor.qdtngas.iccard.view.ReadWaysSelectDialog;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.ui.frament.MeterDetailsFragmentBind;
import com.nortalor.qdtngas.utils.KeyBoardUtils;
import com.nortalor.qdtngas.utils.PermissionUtil;
import com.nortalor.qdtngas.utils.ToastUtil;
import com.nortalor.qdtngas.utils.UIUtils;
import com.nortalor.qdtngas.view.EmptyView;
import com.nortalor.qdtngas.view.ReadersSelectDialog;
import com.nortalor.qdtngas.view.RemindDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zuo.biao.library.util.Log;
import zuo.biao.library.util.StringUtil;

/**
 * ARouter can open this page by its route path, and initView injects ARouter route fields into the
 * instance.
 */
@Route(path = "/gas/query-meter")
public class BindMeterActivity extends MyBasePage {

    /**
     * Bound by ButterKnife from the activity layout, unlike the header views below. It is shown
     * only for the IC type once a card reader has been chosen, and it opens the reader change
     * dialog.
     */
    @BindView(R.id.change_btn)
    View changeBtn;
    private RemindDialog remindDialog;
    /**
     * Both reader objects are created anew on each showDialog call; readUtil is released on
     * destroy, on the back button and before switching to NFC.
     */
    private CardReaderImpl cardReader;
    private ReadCardUtil readUtil;

    @Override
    protected void getTagName() {
        TAG = BindMeterActivity.class.getSimpleName();
    }

    /**
     * These views live in the separately inflated header layout, so initHeader looks them up by
     * hand.
     */
    View headerView;
    TextView accountTypeTv;
    EditText         accountNoEt;
    Button           readCardBtn;
    RelativeLayout   icCardRl;
    RelativeLayout   accountTypeRl;
    LinearLayout     bindLl;
    TextView         remindTv;
    EmptyView emptyRl;
    /**
     * Server list, sorted by rank in place; it stays index-aligned with typeNames, so
     * selectTypeIndex points into both.
     */
    private List<MctProductConfigBean> accountTypes;
    /**
     * Reset to 0 on every successful type load and changed only by the picker.
     */
    private int                        selectTypeIndex;
    /**
     * Built in showPickerView, which runs only when at least one type name exists.
     */
    private OptionsPickerView pvOptions;
    /**
     * Reused across loads: getTypeNames clears and refills it, and its size also decides the empty
     * view.
     */
    private List<String>      typeNames = new ArrayList<>();
    private MeterDetailsFragmentBind fragment;

    /**
     * Set in initNFC; closeNFC disables dispatch only when this has been set.
     */
    private NfcAdapter nfcAdapter;
    /**
     * Holds the latest NFC dialog; status text from initNFC and resolveIntent goes to it.
     */
    private NFCOperateDialog nfcOperateDialog;

    /**NFC 读写*/
    private String[][] techList = new String[][]{
            new String[]{
                    IsoDep.class.getName()     //cpu支持
            }, new String[]{
            NfcA.class.getName()          //m1支持
    }
    };
    /**
     * With techList, foreground dispatch matches a tag only if it has every tech in at least one
     * inner array, so a tag with IsoDep alone or NfcA alone is delivered.
     */
    private IntentFilter[] intentFilters = new IntentFilter[]{
            new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
    };
    /**
     * Starts the account-type request whose callbacks fill the header and update the fragment.
     */
    @Override
    public void initView() {
        super.initView();
        //注入
        ARouter.getInstance().inject(this);
        getAccountTypes();
    }

    /**
     * The header is inflated without a parent because the fragment takes it through addHeader. Its
     * listeners open the picker, start the query or read, and re-check the button state on each
     * edit.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_bind, null);
        accountTypeTv = headerView.findViewById(R.id.bind_account_type_tv);
        accountNoEt = headerView.findViewById(R.id.bind_account_account_no_et);
        readCardBtn = headerView.findViewById(R.id.bind_account_read_btn);
        icCardRl = headerView.findViewById(R.id.bind_account_ic_rl);
        accountTypeRl = headerView.findViewById(R.id.bind_account_type_rl);
        bindLl = headerView.findViewById(R.id.bind_account_bind_ll);
        remindTv = headerView.findViewById(R.id.bind_account_tip_tv);
        emptyRl = headerView.findViewById(R.id.empty_rl);

        accountTypeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is closed first so that it is down while the picker is
                // showing.
                KeyBoardUtils.closeKeyboard(accountNoEt, BindMeterActivity.this);
                pvOptions.show();
            }
        });
        readCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryOrRead();
            }
        });
        accountNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each edit, non-IC types enable the button only while the field has text.
                setBindBtnState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the fragment lookup, because addHeader needs the header view.
        initHeader();

        // The list fragment is added only on first creation. On recreation the fragment manager
        // restores it, and it gets the new header and callback before its view is made.
        fragment = savedInstanceState == null ? MeterDetailsFragmentBind.newInstance(false)
                : (MeterDetailsFragmentBind) getSupportFragmentManager().findFragmentById(R.id.bind_meter_list_fl);
        fragment.addHeader(headerView);
        // A refresh re-fetches the account types; the onDone of that request tells the fragment
        // the refresh is complete.
        fragment.setRefreshCallback(new MeterDetailsFragmentBind.RefreshCallback() {
            @Override
            public void onRefresh() {
                getAccountTypes();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bind_meter_list_fl, fragment)
                    .commit();
        }
    }

    /**
     * IC types always go to the read-way dialog. Other types need a number that is not blank once
     * spaces are stripped, but the stripping is only for the check: for input " 12 34 " the check
     * sees "1234" and the query receives the trimmed "12 34".
     */
    private void queryOrRead() {
        AccountType curAccountType = getCurAccountType();
        if ( curAccountType == AccountType.IC_METER) {
            showReadWaysSelectDialog();
        } else {
            if (TextUtils.isEmpty(accountNoEt.getText().toString().replace(" ", ""))) {
                // The hint is set from the type's placeholder, so the toast repeats the prompt the
                // field already shows.
                ToastUtil.showShort(this, accountNoEt.getHint());
                return;
            }
            if (curAccountType == AccountType.MEC_METER ||
                    curAccountType == AccountType.CODE_METER) {

               getMecOrCodeMetes(accountNoEt.getText().toString().trim(), null);
            } else if (curAccountType == AccountType.IOT_METER) {
                // Unlike the meter-info query, the IoT query reads the field itself instead of
                // taking a parameter.
                getIotMeters();
            }
        }
    }
    /**
     * onSure calls readCard, which checks the stored reader choice again, so the list reappears if
     * no reader was stored.
     */
    private void showReaderSelectDialog() {
        new ReadersSelectDialog(this, new ReadersSelectDialog.SelectReaderCallBack() {
            @Override
            public void onSure() {
                readCard();
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Serves both typed numbers (cardNo null) and card reads through getIcMeters. The merchant
     * code and the literal arguments are passed unchanged, a loading dialog covers the request,
     * and any non-failing result goes to handlerBindMeterDetial.
     */
    private void getMecOrCodeMetes(String accountNo, String cardNo) {
        APIHelper.getInstance().getMecMeterInfo(new ReqHandler<Result<List<MeterInfoEntity>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<List<MeterInfoEntity>, Object> data) {
                handlerBindMeterDetial(data.getResult());
            }

            @Override
            public void onFail(Result<List<MeterInfoEntity>, Object> err) {
                ToastUtil.showShort(BindMeterActivity.this, err.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, AppConfigs.MERCHANT_CODE, "1", "1", accountNo, "1,4", cardNo);
    }

    /**
     * Queries IoT meters with the trimmed field text; the result is handled exactly as for the
     * other query.
     */
    private void getIotMeters() {
        APIHelper.getInstance().getIotMeterInfo(new ReqHandler<Result<List<MeterInfoEntity>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<List<MeterInfoEntity>, Object> data) {
                handlerBindMeterDetial(data.getResult());
            }

            @Override
            public void onFail(Result<List<MeterInfoEntity>, Object> err) {
                ToastUtil.showShort(context, err.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, accountNoEt.getText().toString().trim());
    }

    private void readCard() {
        // With no card reader chosen yet, the reader list opens first and its onSure comes back here.
        if (!MyApplication.isChooseCardReader()) {
            showReaderSelectDialog();
            return;
        }
        // When this returns false, showDialog is deferred to the two permission callbacks that
        // match request code 522.
        if(requestLocationPermission()){
            showDialog();
        }
    }

    /**
     * Both location permissions are requested together under code 522, which
     * onRequestPermissionsResult and onActivityResult check for.
     */
    private boolean requestLocationPermission() {
        return PermissionUtil.requestPerssions(this, 522, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Builds a fresh reader and read helper on each call, with read parameters that carry only the
     * merchant code and the bind-meter flag and no card config. Success re-enables the button and
     * queries meters from the card. Changing ways releases the helper before the NFC dialog opens.
     */
    private void showDialog() {
        cardReader = CardUtil.getCardReader(context, null);

        readUtil = new ReadCardUtil();
        ReadCardParam readCardParam = new ReadCardParam(null, null, null, null, AppConfigs.MERCHANT_CODE);
        readCardParam.setBindMeter(true);//绑定账户读卡操作
        readCardParam.setCardConfigBean(null);

        readUtil.setResultCallback(new ReadCardUtil.CardResultCallback() {
            @Override
            public void success(ReadCardMessResult cardMessResult) {
                readCardBtn.setEnabled(true);

                // The card number fills the account-number slot of getMecOrCodeMetes and the card
                // info fills its card-number slot.
                getIcMeters(cardMessResult.getCardNo(), cardMessResult.getCardInfo());

            }

            @Override
            public void onChangeWays() {
                readUtil.releaseUtil();
                showNFCDialog();
            }
        });
        // The card type is fixed to Ccpu for this read.
        readUtil.showDialog(this, cardReader, ICCardTypeEnum.Ccpu, readCardParam);
    }

    /**
     * 获取可绑定的账户类别
     */
    private void getAccountTypes() {
        // Fetches the types the merchant can bind. Cleanup in onDone stops the refresh indicator
        // and recomputes the empty view from typeNames, which only showTypes refills, so after a
        // failed request it still shows the previous load, or nothing on the first.
        APIHelper.getInstance().queryMctProductConfig(new ReqHandler<Result<MctProductConfigResp,Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<MctProductConfigResp, Object> data) {
                // A null list here reaches showTypes, which skips sorting and leaves typeNames
                // empty, hiding the bind section.
                accountTypes = data.getResult().getData();

                showTypes(accountTypes);
            }

            @Override
            public void onFail(Result<MctProductConfigResp, Object> err) {
                ToastUtil.showLong(BindMeterActivity.this, err.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
                fragment.onRefreshComplete();
                showEmptyView();
            }
        });
    }

    /**
     * 根据绑定列表是否为空列表，显示空数据的页面
     */
    private void showEmptyView() {
        // Emptiness is judged by the type names, not the meters: no bindable types shows the
        // header empty view and the fragment's empty list.
        boolean empty = typeNames.size() == 0;
        emptyRl.setVisibility(empty?View.VISIBLE:View.GONE);
        if(empty){
            fragment.showEmptyList();
        }else{
            fragment.showMeterList();
        }
    }

    /**
     * Sorts ascending by rank, so ranks 2 and 1 become 1 then 2 and index 0 is the rank-1 type.
     * With no names the bind section hides. Otherwise the first type is selected, and with exactly
     * one type the arrow is hidden and the row disabled so the picker cannot open.
     */
    private void showTypes(List<MctProductConfigBean> accountTypes) {
        if (accountTypes != null) {
            Collections.sort(accountTypes, new Comparator<MctProductConfigBean>() {
                @Override
                public int compare(MctProductConfigBean o1, MctProductConfigBean o2) {
                    return o1.getRank().compareTo(o2.getRank());
                }
            });
        }
        getTypeNames(accountTypes);

        if (this.typeNames.size() == 0) {
            bindLl.setVisibility(View.GONE);
        } else {
            bindLl.setVisibility(View.VISIBLE);
            selectTypeIndex=0;
            accountTypeTv.setText(typeNames.get(selectTypeIndex));

            if (this.typeNames.size() == 1) {
                accountTypeRl.findViewById(R.id.arrow_right).setVisibility(View.INVISIBLE);
                accountTypeRl.setEnabled(false);
            }
            // The picker is rebuilt on every load so it lists the current names.
            showPickerView();
        }
    }


    /**
     * 初始化类型选项选择器
     */
    private void showPickerView() {

        //设置当前选择的值
        setSelectedType(selectTypeIndex);

        //选项选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The first-column index points into both typeNames and accountTypes, since the
                // two are aligned.
                selectTypeIndex = options1;
                setSelectedType(selectTypeIndex);
            }
        })
                .setTitleText(getString(R.string.choose_account_type))
                .setDividerColor(getResources().getColor(R.color.divider_line_gray))
                .setTextColorCenter(getResources().getColor(R.color.text_black_2))
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.app_color_theme))
                .setTitleColor(getResources().getColor(R.color.text_black_2))
                .setCancelColor(getResources().getColor(R.color.text_lightgray))
                .build();
        // A single-column picker over the display names.
        pvOptions.setPicker(typeNames);
    }

    /**
     * 点击更改各控件的显示状态
     */
    private void setSelectedType(int selectTypeIndex) {
        // The tip and name come from the parameter, while the switch reads the type through
        // getCurAccountType, which uses the field; every call here passes the field, so the two
        // match.
        showTipAndTypeName(selectTypeIndex);
        MctProductConfigBean accountType = accountTypes.get(selectTypeIndex);
        AccountType type = getCurAccountType();
        switch (type) {
            case MEC_METER:
            case CODE_METER:
            case IOT_METER:
                //用户号绑定
                accountNoEt.setHint(accountType.getPlaceholder());
                icCardRl.setVisibility(View.GONE);
                accountNoEt.setVisibility(View.VISIBLE);
                readCardBtn.setText(R.string.query_right_now);
                changeBtn.setVisibility(View.GONE);
                setBindBtnState();
                break;
            case IC_METER:
                //IC卡绑定
                accountNoEt.setVisibility(View.GONE);
                icCardRl.setVisibility(View.VISIBLE);
                readCardBtn.setText(R.string.read_card_right_now);
                setDefaultSelectICcard();
                // The change-reader button appears only once a reader has been chosen; before
                // that, readCard opens the reader list itself.
                if(MyApplication.isChooseCardReader()) {
                    //已选读卡器
                    changeBtn.setVisibility(View.VISIBLE);
                }else{
                    changeBtn.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 设置读卡按钮可点
     */
    private void setDefaultSelectICcard() {
        // Only enables the read button; it does not select a card.
        readCardBtn.setEnabled(true);
    }

    /**
     * 显示提示和类别名称
     */
    private void showTipAndTypeName(int selectTypeIndex) {
        // Shows the selected name and the type's cue words; TextUtils.isEmpty also covers null, so
        // a missing tip hides the view.
        accountTypeTv.setText(typeNames.get(selectTypeIndex));
        String cueWords = accountTypes.get(selectTypeIndex).getCueWords();
        remindTv.setText(cueWords);
        remindTv.setVisibility(TextUtils.isEmpty(cueWords) ? View.GONE : View.VISIBLE);
    }

    /**
     * 查询IC配置
     */
    private void queryIcconfig() {
        // Fetches the merchant's IC card configs and enables the read button only when at least
        // one config comes back.
        APIHelper.getInstance().getMctICConfig(new ReqHandler<Result<List<CardConfigBean>, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<List<CardConfigBean>, Object> data) {
                List<CardConfigBean> cardConfigBeans = data.getResult();
                if (cardConfigBeans != null && cardConfigBeans.size() > 0) {
                    //控制读卡按钮可点击
                    setDefaultSelectICcard();
                }
            }

            @Override
            public void onFail(Result<List<CardConfigBean>, Object> err) {
                ToastUtil.showShort(BindMeterActivity.this, err.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        });
    }

    /**
     * 控制读/绑按钮的状态
     */
    private void setBindBtnState() {
        // Typed-number types enable the button only while the field is not empty; the IC type is
        // always enabled.
        if(getCurAccountType() != AccountType.IC_METER) {
            boolean empty = !StringUtil.isEmpty(accountNoEt.getText().toString());
            readCardBtn.setEnabled(empty);
        }else{
            //默认可点
            readCardBtn.setEnabled(true);
        }
    }

    /**
     * 获取当前选中的账户类别
     */
    private AccountType getCurAccountType() {
        // Maps the selected entry's type code to an AccountType, so accountTypes must already be
        // loaded.
        return AccountType.ofCode(accountTypes.get(selectTypeIndex).getType());
    }

    /**
     * 获取可绑定的账户类别名称
     */
    private List<String> getTypeNames(List<MctProductConfigBean> accountTypes) {
        // Adds exactly one name per entry, in list order, which keeps the lists aligned. Codes 00
        // and 01 share one label and also get a placeholder; 02 and 03 get fixed labels; any other
        // code uses the server's account name. The caller reads typeNames, not the return value.
        typeNames.clear();
        if (accountTypes != null) {
            for (int i = 0; i < accountTypes.size(); i++) {
                if ("00".equals(accountTypes.get(i).getType())||
                        "01".equals(accountTypes.get(i).getType())) {
                    typeNames.add("用户号绑定");
                    accountTypes.get(i).setPlaceholder("请输入用户号");
                }else if("02".equals(accountTypes.get(i).getType())){
                    typeNames.add("读卡绑定");
                } else if ("03".equals(accountTypes.get(i).getType())) {
                    typeNames.add("物联网表号绑定");
                } else {
                    typeNames.add(accountTypes.get(i).getAcctName());
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void leftBtnClicked() {
        // The page is finished first, then the card-read helper is released.
        UIUtils.finishPage(this);
        release();
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bind_meter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected String navTitle() {
        return getString(R.string.bind_account);
    }

    /**
     * onActivityResult re-checks the button state when a result with this code returns RESULT_OK.
     */
    public static final int REQ_GASCARD_LIST = 0x201;

    /**
     * IC reads reuse the meter-info query.
     */
    private void getIcMeters(String cardNo, String cardInfo) {
        getMecOrCodeMetes(cardNo, cardInfo);
    }

    /**
     * No meters shows a toast. One meter opens the detail page with the entity under
     * "UserInfoEntity". Two or more open the list page with the current account type and the whole
     * list.
     */
    private void handlerBindMeterDetial(List<MeterInfoEntity> entityList) {
        if (entityList == null || entityList.size() == 0) {
            ToastUtil.showShort(this, getString(R.string.account_no_meter));
        } else {
            if (entityList.size() == 1) {
                MeterInfoEntity entity = entityList.get(0);
                Intent intent = new Intent(this, BindMeterDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("UserInfoEntity", entity);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BindMeterDetailListActivity.class);
                intent.putExtra("bind_account_type", getCurAccountType());
                intent.putParcelableArrayListExtra("UserInfoEntity_list", ((ArrayList<? extends Parcelable>) entityList));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Collects every permission not granted: if coarse is granted and fine denied, the list
        // holds one entry and only the toast shows. The dialog opens only when all were granted.
        if (requestCode == 522) {
            List<String> deniedList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permissions[i]);
                }
            }
            if (!deniedList.isEmpty()) {
                ToastUtil.show(this, R.string.enable_location_permission, Toast.LENGTH_LONG);
            } else {
                showDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks both permissions directly, without the grant arrays, and opens the read dialog
        // only when both are held.
        if(requestCode == 522){
            if (PermissionUtil.hasPermissons(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showDialog();
            } else {
                ToastUtil.show(this, R.string.enable_location_permission, Toast.LENGTH_LONG);
            }
        }

        if (requestCode == REQ_GASCARD_LIST && resultCode == RESULT_OK) {
            setBindBtnState();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the read helper before the base class tears the page down.
        release();
        super.onDestroy();
    }

    private void release() {
        if (readUtil != null) {
            readUtil.releaseUtil();
        }
    }

    @OnClick(R.id.change_btn)
    void onChangeBtn(View view) {
        Log.e("aaaaa", "=== onChangeBtn  ==");
        showReaderChangeDialog();
    }

    private void showReaderChangeDialog() {
        new ReadersSelectDialog(this, null).show();
    }

    private void showSelectedCard() {
    }

    /**
     * Way "0" takes the card-reader path; any other value takes NFC. Cancelling re-enables the
     * read button.
     */
    private void showReadWaysSelectDialog() {
        new ReadWaysSelectDialog(this, new ReadWaysSelectDialog.ReadWayCallBack() {
            @Override
            public void onSelectWay(String chooseWay) {
                if ("0".equals(chooseWay)) {
                    readCard();
                }else {
                    showNFCDialog();
                }
            }

            @Override
            public void onCancelDialog() {
                readCardBtn.setEnabled(true);
            }
        }).show();
    }


    /**
     * Each call replaces the stored dialog. Scanning enables dispatch; stopping disables it and
     * re-enables the button; changing ways disables it and falls back to the card-reader path.
     */
    private void showNFCDialog() {
        nfcOperateDialog = new NFCOperateDialog(BindMeterActivity.this, true, new NFCOperateDialog.ScanCallBack() {
            @Override
            public void onScan() {
                initNFC();
            }

            @Override
            public void cancel() {
                readCardBtn.setEnabled(true);
            }

            @Override
            public void onStop() {
                closeNFC();
                readCardBtn.setEnabled(true);
            }

            @Override
            public void onChangeWays() {
                closeNFC();
                readCard();
            }
        });
        nfcOperateDialog.show();
    }

    private void initNFC() {
        // The PendingIntent reopens this activity with SINGLE_TOP, so a discovered tag arrives in
        // onNewIntent on the current instance. A missing adapter or disabled NFC only updates the
        // dialog tip, and dispatch is enabled only after both checks pass.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        if (nfcAdapter == null) {
            if(nfcOperateDialog != null) {
                nfcOperateDialog.setTips("设备不支持NFC", false);
            }
            return;
        }
        if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
            if(nfcOperateDialog != null) {
                nfcOperateDialog.setTips("请在系统设置中先启用NFC功能", false);
            }
            return;
        }
        nfcOperateDialog.setTips("请将卡片靠近手机", true);
        // Foreground dispatch applies only while this activity is in the foreground; closeNFC
        // undoes it.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techList);
    }

    private void closeNFC() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tags delivered by foreground dispatch arrive here.
        resolveIntent(intent);
    }

    /**
     * Reads the tag from the intent extra as a CPU card through IsoDep. Unlike the reader path,
     * the read parameters carry no merchant code, only the bind-meter flag. A failure creating the
     * reader tool or a missing tag only updates the dialog tip.
     */
    void resolveIntent(Intent intent) {

        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            try {
                TNCpu cpu = new TNCpu(IsoDep.get(tag));
                ReadCardParam readCardParam = new ReadCardParam(null,null,null,null,null);
                readCardParam.setBindMeter(true);//绑定账户读卡操作
                cpu.read(readCardParam, new NFCReadCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // View updates are posted with runOnUiThread so they run on the main
                        // thread, whatever thread the reader calls back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (nfcOperateDialog != null) {
                                    // On success the dialog closes and the card number and info go
                                    // through the same meter query as the card-reader path.
                                    nfcOperateDialog.setTips("读卡成功", true);
                                    nfcOperateDialog.dismiss();
                                }
                                readCardBtn.setEnabled(true);
                                ReadCardMessResult cardMessResult = (ReadCardMessResult) object;
                                getIcMeters(cardMessResult.getCardNo(), cardMessResult.getCardInfo());
                            }
                        });
                    }

                    @Override
                    public void onStepComplete(StepInfo info) {
                        //进度
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (nfcOperateDialog != null) {
                                    // Forwards each step's message and success flag to the dialog
                                    // as progress.
                                    nfcOperateDialog.setTips(info.getMessage(), info.isSuccess());
                                }
                            }
                        });
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                if(nfcOperateDialog != null) {
                    nfcOperateDialog.setTips("创建工具失败", false);
                }
            }
        }else{
            if(nfcOperateDialog != null) {
                // Without a tag extra, the intent carries nothing to read.
                nfcOperateDialog.setTips("获取TAG失败", false);
            }
        }
    }
}
