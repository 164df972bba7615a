/*
 * Shows a non-cancelable dialog that prompts the user to read or write a card with the phone, and
 * reports each user action through an ActionCallback. show() resets the views to a preparing state
 * and starts a 3-second countdown on the retry button. When the countdown ends it calls
 * retryClick, just as a press of retry would. The owner then calls showReadingState to show a
 * spinning progress image, or showErrState to show a red message and a retry button. Cancel and
 * switch clicks dismiss the dialog, which stops the countdown, and then notify the callback.
 */
package com.nortalor.qdtngas.iccard.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.app.MyApplication;
import com.nortalor.qdtngas.utils.PxUtils;

/**
 * 手机读卡弹窗
 */
public class ReadcardDialog {

    Dialog dialog;

    @BindView(R.id.card_read_cancel_v)
    View cancelView;
    @BindView(R.id.card_read_msg_tv)
    TextView msgTv;
    @BindView(R.id.change_to_nfc)
    TextView changeBtn;
    @BindView(R.id.card_read_retry_btn)
    Button retyrBtn;
    @BindView(R.id.card_read_retry_progress_iv)
    ImageView progressIv;

    AnimationDrawable statusAni;
    Animation readingAni;



    /**
     * Chooses between the reading and writing wording, both for the status message and for the
     * countdown suffix.
     */
    private boolean isRead = true;//判断是读卡还是写卡 读：true 写：false

    private String timerTipMsg ;
    private String readingStr ;

    /**
     * 动作回调
     */
    ActionCallback actionCallback;


    @OnClick(R.id.card_read_cancel_v)
    void cancelClick(){
        dismiss();
        if(actionCallback != null){
            actionCallback.cancelClick();
        }

    }
    @OnClick(R.id.card_read_retry_btn)
    void retry(){
        if(actionCallback != null){
            actionCallback.retryClick();
        }
    }


    @OnClick(R.id.change_to_nfc)
    void onChangeClick(){
        dismiss();
        if(actionCallback != null){
            actionCallback.onChangeWays();
        }
    }


    /**
     * The dialog cannot be closed with the back key, so the cancel and switch views are the only
     * ways out. The reading text is resolved once, here.
     */
    public ReadcardDialog(Context context, boolean isRead, ActionCallback actionCallback){
        this.actionCallback = actionCallback;
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_readcard);
        dialog.setCancelable(false);
        this.isRead = isRead;
        this.readingStr = context.getString(this.isRead ?R.string.reading_card:R.string.writing_card);
        initView();

    }



    private void initView(){
        // Runs after setContentView so that the layout's views can be found; the view fields stay
        // null until this call.
        ButterKnife.bind(this, dialog);
    }

    /**
     * Stops the countdown too, so a pending onFinish cannot call retryClick on a closed dialog.
     */
    public void dismiss(){
        dialog.dismiss();
        stopTimer();
    }

    private CountDownTimer preTimer;
    private int secondCount = 3;

    /**
     * The width is set after show(); it is 90% of the screen width, so a 1080 px wide screen gives
     * 972 px.
     */
    public void show(){
        dialog.show();
        preOperateView();
        int srceenWidth = PxUtils.getScreenWidth(MyApplication.getInstance());
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (srceenWidth * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Hides cancel and disables the switch so the user cannot leave while a read or write is in
     * progress.
     */
    public void showReadingState(){
        cancelView.setVisibility(View.GONE);
        changeBtn.setEnabled(false);
        startProgress();
        showMsg(readingStr);
    }

    public void showErrState(String errMsg){
        cancelView.setVisibility(View.VISIBLE);
        changeBtn.setEnabled(true);
        msgTv.setText(errMsg);
        // Red marks an error; showMsg sets the text back to the normal black.
        msgTv.setTextColor(dialog.getContext().getResources().getColor(R.color.lable_red));
        stopProgress();
    }

    /**
     * 准备状态view
     */
    private void preOperateView(){
        cancelView.setVisibility(View.VISIBLE);
        changeBtn.setEnabled(true);
        progressIv.setVisibility(View.GONE);
        // Reset on every show, so showing the dialog again restarts the countdown from 3.
        secondCount = 3;
        timerTipMsg =isRead? "秒后开始读卡" : "秒后开始写卡";
        retyrBtn.setText(secondCount + timerTipMsg);
        retyrBtn.setEnabled(false);
        retyrBtn.setVisibility(View.VISIBLE);
        msgTv.setVisibility(View.VISIBLE);
        msgTv.setText("请打开手机蓝牙并将卡片芯片朝上插入充值宝中");
        startTimer();
    }

    private void startTimer(){
        // Runs for 3000 ms with 1000 ms ticks. Each tick writes the current count before
        // decrementing it, so the label counts down from 3.
        preTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                retyrBtn.setText(secondCount + timerTipMsg);
                secondCount -- ;
            }

            @Override
            public void onFinish() {
                // When the countdown ends, reading or writing starts as if retry had been pressed;
                // stopTimer then drops the finished timer.
                if(actionCallback != null){
                    actionCallback.retryClick();
                }
                stopTimer();
            }
        };
        preTimer.start();
    }

    private void stopTimer(){
        if(preTimer != null){
            preTimer.cancel();
            preTimer = null;
        }
    }

    private void startProgress(){
        progressIv.setVisibility(View.VISIBLE);
        retyrBtn.setVisibility(View.GONE);
        msgTv.setVisibility(View.VISIBLE);
        // The rotation is loaded once and then reused. The linear interpolator keeps the spin
        // speed constant.
        if(readingAni == null){
            readingAni = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.readcard_progress_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            readingAni.setInterpolator(lin);
        }
        progressIv.startAnimation(readingAni);
    }

    private void stopProgress(){
        // Swaps the spinner for an enabled retry button labelled 重试, and clearAnimation stops the
        // rotation.
        progressIv.setVisibility(View.GONE);
        retyrBtn.setText("重试");
        retyrBtn.setVisibility(View.VISIBLE);
        retyrBtn.setEnabled(true);
        msgTv.setVisibility(View.VISIBLE);
        progressIv.clearAnimation();
    }

    private void showMsg(String msg){
        msgTv.setText(msg);
        msgTv.setTextColor(dialog.getContext().getResources().getColor(R.color.text_black_2));
    }


    /**
     * One method for each user action: retry (or the countdown ending), cancel, and switching to
     * another way of reading.
     */
    public interface ActionCallback{
        void retryClick();
        void cancelClick();
        void onChangeWays();
    }
}
