/*
 * Shows the payment history for one account and one month. initView loads the meter list, builds a
 * month-only picker and an account picker, preselects the current month and the first listed
 * account, then queries at once. The pickers only update selectUserNoStr, selectTimeStr and their
 * labels. A query runs only at start or when search is tapped, and it sends those two strings to
 * eslinkBillQuery. The response replaces histories and the list adapter, and onDone switches
 * between the list and the empty-state view.
 */
package com.nortalor.qdtngas.ui.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.entity.FeeRecordResult;
import com.nortalor.qdtngas.entity.PayRecordInfo;
import com.nortalor.qdtngas.enums.MeterTypeEnum;
import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.http.base.APIHelper;
import com.nortalor.qdtngas.http.base.ReqHandler;
import com.nortalor.qdtngas.http.base.Result;
import com.nortalor.qdtngas.ui.adapter.PayRecordsAdapter;
import com.nortalor.qdtngas.ui.base.MyBasePage;
import com.nortalor.qdtngas.utils.ToolUtils;
import com.nortalor.qdtngas.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * desc 充值记录页面
 */
@Route(path = "/common/paymentHistory")
public class ChargeRecordsActivity extends MyBasePage {
    /**
     * Read once in initView; addGasName builds the picker entries from it.
     */
    private List<MeterInfoEntity> meterInfoList;
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;
    /**
     * Picker labels. IoT meters are skipped, so an index here is the picker's option index and not
     * an index into meterInfoList.
     */
    private List<String> items = new ArrayList<>();
    private String selectUserNameStr;
    /**
     * Stays null if no entry could be selected, for example when every meter is IoT; the label is
     * then left unchanged and the query is sent with null.
     */
    private String selectUserNoStr;
    /**
     * Month as a four-digit year followed by a two-digit month, set together with the month label.
     */
    private String selectTimeStr;
    private List<PayRecordInfo> histories = new ArrayList<>();
    private MeterInfoEntity meter;

    @BindView(R.id.transactions_lv)
    ListView transactionsLv;
    @BindView(R.id.noMessageLl)
    LinearLayout nodataLayout;
    @BindView(R.id.nodata_text)
    TextView nodataTv;
    @BindView(R.id.userNoTv)
    TextView selectedUserNo;
    @BindView(R.id.selectedMonth)
    TextView selectedMonth;

    private PayRecordsAdapter adapter;

    @OnClick(R.id.chargeMonthRl)
    void timeSelect(View view) {
        pvTime.show();
    }

    @OnClick(R.id.userNoRl)
    void userNoSelect(View view) {
        pvOptions.show();
    }

    @OnClick(R.id.reset)
    void selectReset(View view) {
        // Resets both pickers and both labels to the current month and the first account, but does
        // not query; the list keeps its rows until search is tapped.
        pvTime.setDate(Calendar.getInstance());
        setSelectMonth(new Date());
        pvOptions.setSelectOptions(0);
        getSelectUser(0);
        setSelectUser();
    }

    @OnClick(R.id.search)
    void doSearch(View view) {
        getData();
    }

    @Override
    protected String navTitle() {
        return getString(R.string.charge_records);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_charge_records;
    }

    @Override
    public void initView() {
        super.initView();
        meterInfoList = ToolUtils.getMeterInfos();
        initTimePicker();
        initGasPopupWindow();
        setSelectMonth(new Date());
        // getData reads selectUserNoStr and selectTimeStr, so it must run after initGasPopupWindow
        // and setSelectMonth have set them.
        getData();
    }

    private void setSelectUser() {
        // Keeps the label from showing "null(null)" when nothing is selected.
        if (selectUserNoStr == null) {
            return;
        }
        selectedUserNo.setText(selectUserNameStr + "(" + selectUserNoStr + ")");
    }

    private void addGasName() {
        for (int i = 0; i < meterInfoList.size(); i++) {
            String originUserName = ToolUtils.desenUsername(meterInfoList.get(i).getName());
            // Applies to the name returned by desenUsername; a 14-character name becomes its first
            // 10 characters plus "...".
            if (originUserName.length() > 10) {
                originUserName = originUserName.subSequence(0, 10) + "...";
            }
            // IoT meters are not listed
            if (!meterInfoList.get(i).getGasmeterType().equals(MeterTypeEnum.ESLINK_IOTMETER.code()) && !meterInfoList.get(i).getGasmeterType().equals(MeterTypeEnum.IOTMETER.code())) {
                // Must match the "name(archivesCode)" form that getSelectUser splits.
                String title = originUserName + "(" + meterInfoList.get(i).getArchivesCode() + ")";
                items.add(title);
            }
        }
    }

    private void initGasPopupWindow() {
        addGasName();

        // With no meters, or only IoT meters, nothing is selected and the label stays empty.
        getSelectUser(0);

        setSelectUser();

        // options1 is the chosen index into items. Picking only changes the selection; no refetch
        // happens, and notifyDataSetChanged just redraws the current rows.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                getSelectUser(options1);
                setSelectUser();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        })
                .setTitleText("请选择用户")
                .setDividerColor(getResources().getColor(R.color.divider_line_gray))
                .setTextColorCenter(getResources().getColor(R.color.text_black_2))
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.app_color_theme))
                .setTitleColor(getResources().getColor(R.color.text_black_2))
                .setCancelColor(getResources().getColor(R.color.text_lightgray))
                .build();
        pvOptions.setPicker(items);//一级选择器
    }


    // items have the form "name(archivesCode)"
    private void getSelectUser(int index) {
        // Any index past the end, including index 0 when items is empty, leaves the previous
        // selection unchanged.
        if (index >= items.size()) {
            return;
        }
        String userInfo = items.get(index);
        // The name is the text before the first "(", and the number is the text between it and the
        // last character. For "AB(1234)" this gives "AB" and "1234".
        selectUserNameStr = userInfo.substring(0, userInfo.indexOf("("));
        selectUserNoStr = userInfo.substring(userInfo.indexOf("(") + 1, userInfo.length() - 1);
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                setSelectMonth(date);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .setDate(Calendar.getInstance())
                .build();
        // The styling below is skipped if the library returns no dialog or no window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Full width, no side margins, anchored to the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void setSelectMonth(Date date) {
        // The query string and the visible label are set from the same date, so a search always
        // uses the month that is shown.
        selectTimeStr = getTime(date);
        selectedMonth.setText(selectTimeStr);
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        return format.format(date);
    }

    @Override
    protected void getTagName() {
    }

    // 获取交易记录
    private void getData() {
        APIHelper.getInstance().eslinkBillQuery(new ReqHandler<Result<FeeRecordResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<FeeRecordResult, Object> result) {
                // Each successful query replaces both the list and the adapter instead of updating
                // the old adapter.
                histories = result.getResult().getFeeRecordList();
                adapter = new PayRecordsAdapter(ChargeRecordsActivity.this, histories);
                transactionsLv.setAdapter(adapter);
            }

            @Override
            public void onFail(Result<FeeRecordResult, Object> result) {
                // On failure histories and the adapter keep the previous query's data.
                showShortToast(result.getMessage());
            }

            @Override
            public void onDone() {
                // Closes the loading dialog opened in onStart. The empty view is shown when
                // histories is null or empty; otherwise the list is shown.
                closeLoadingDialog();
                showNodataView();
            }
        }, selectUserNoStr, selectTimeStr);
    }

    private void showNodataView() {
        if (histories == null || histories.size() == 0) {
            transactionsLv.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);
            nodataTv.setText("当月缴费历史为空");
        } else {
            transactionsLv.setVisibility(View.VISIBLE);
            nodataLayout.setVisibility(View.GONE);
        }
    }
}
