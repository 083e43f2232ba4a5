/*
 * Text view used as a button that asks the server to send a verification code to a phone number,
 * then counts down before it can be used again. sendCode disables the view and calls
 * HttpHelper.checkMobile. A non-null response starts countSeconds, whose Timer thread posts
 * messages to a Handler; the Handler updates the text each second and enables the view again at
 * the end. recLen is the shared counter, decremented on the timer thread and read by the Handler.
 */
package com.obrevo.guogege.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.CheckPhone;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.util.androidutil.URLUtil;

import java.util.Timer;
import java.util.TimerTask;

public class VerificationButton extends TextView {
    public static final int WAIT_TIME = 60; //倒计时
    /**
     * Handler message codes: TIME shows the remaining seconds, TIME_OUT ends the countdown.
     */
    public static final int TIME = 0;
    /**
     * Extra argument given to CheckPhone when isReg is set.
     */
    public static final String REG = "reg";
    public static final int TIME_OUT = 1;

    int recLen = WAIT_TIME;
    String mobile;
    BaseResponse response;
    boolean isReg = false;  //是否注册

    public VerificationButton(Context context) {
        super(context);
    }

    public VerificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view stays disabled until the request fails or the countdown ends, so repeated taps send
     * no further requests.
     */
    public void sendCode(String phoneNum){
        this.setEnabled(false);
        sendPhoneNum(phoneNum);
    }

    private void sendPhoneNum(String phoneNum){
        CheckPhone checkPhone;
        // isReg selects the three-argument CheckPhone, which adds REG.
        if (isReg){
            checkPhone = new CheckPhone(URLUtil.ACTION_SEND, phoneNum, REG);
        } else {
            checkPhone = new CheckPhone(URLUtil.ACTION_SEND, phoneNum);
        }
        HttpHelper.getInstance().checkMobile(getContext(), checkPhone, new DoubleParser() {
            @Override
            public void onFinish(Object result) {
                // A null result is handled like a failure: the view is enabled again and no
                // countdown starts.
                if (result != null) {
                    response = (BaseResponse) result;
                    countSeconds();
                } else {
                    setEnabled(true);
                }
            }

            @Override
            public void onFailed(Object object) {
                setEnabled(true);
            }
        }, BaseResponse.class);
    }

    /**
     * Each tick runs on the Timer's own thread, so it only posts messages, and the Handler below
     * changes the text.
     */
    public void countSeconds(){
        try {
            // 设置一个时间表, 设置首次的延迟时间为1000毫秒、工作间隔时间为1000毫秒。
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(TIME);
                    recLen--;
                    // Starting from 60, the count goes below zero after 61 ticks. The timeout
                    // message is then sent and the timer and its thread stop.
                    if (recLen < 0) {
                        handler.sendEmptyMessage(TIME_OUT);
                        timer.cancel();
                    }
                }
            }, 1000, 1000);
        }catch (Exception e){
            e.printStackTrace();
            setEnabled(true);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the view, so setText and setEnabled run on
     * that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case TIME:
                    // Shows recLen as it is when the message is handled, not as it was when the
                    // message was sent.
                    setText(getContext().getString(R.string.restTime, recLen));
                    break;
                case TIME_OUT:
                    setText(R.string.sendAgain);
                    recLen = WAIT_TIME + 1;
                    setEnabled(true);
                    break;
            }
        }
    };

    public void setReg(boolean isReg){
        this.isReg = isReg;
    }

    public void setMobile(String mobile){
        this.mobile = mobile;
    }

}
