/*
 * Runs a shake-to-draw coupon screen. onCreate asks the server for the remaining draw count, and
 * only when that reply arrives does initUI build the layout, the sound, the repeating tree
 * animation and shake detection. A shake with draws left plays a sound, pauses detection and
 * requests a coupon; the reply shows a result dialog and lowers the count, and dismissing the
 * dialog restarts detection through startShake. The callbacks share remainCount, mIsGetCoupon and
 * one reused dialog, while the lifecycle methods pause and resume the listener and cancel the
 * timer.
 */
package com.obrevo.guogege.ui.profile.coupon;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.coupon.CouponStatusResponse;
import com.obrevo.guogege.sdk.domain.coupon.GetCouponResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonRedDialog;
import com.obrevo.guogege.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 抽券 和 查询优惠券
 */
public class CouponActivity extends BaseActivity {

    @InjectView(R.id.ivBack)                ImageView   ivBack;
    @InjectView(R.id.ivShake)               ImageView   ivShake;
    @InjectView(R.id.tvRestTimes)           TextView    tvRestTimes;

    /**
     * Draws left, set from the status reply and lowered after each answered draw; the shake
     * handler and startShake both do nothing when it is zero or below.
     */
    int             remainCount;

    ShakeListener   mShakeListener;             //摇一摇事件
    SoundManager    mSound;                     //声音制作器
    AnimationSet mAnimSet;                      //动画集

    DoubleButtonDialog  dialog; //对话框

    boolean mIsGetCoupon;       //标记是否摇中券

    Timer   timer;              //摇摇树的定时动画, 界面销毁时取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // No layout is set here; it is only set once the status reply reaches initUI, or the
        // no-data view is shown instead.
        getCounponStatus();
    }

    @Override
    protected void initUI() {
        // The layout is set first because the view fields read below refer into it.
        setContentView(R.layout.activity_coupon);
        super.initUI();
        // For example, a remainCount of 3 fills the restTimes format string with 3.
        tvRestTimes.setText(getString(R.string.restTimes, remainCount));
        ivBack.setOnClickListener(this);
        // Sound and animation are set up here rather than in onCreate, so mShakeListener stays
        // null until the status reply arrives; onResume, onPause and onDestroy check for that
        // null.
        initSound();
        initAnimation();

    }



    /** 初始化声音制作器 */
    private void initSound() {

        mSound = new SoundManager();
        mSound.initSounds(this);
        // The sound is stored under key 1, the same key the shake handler passes to playSound.
        mSound.addSound(1, R.raw.shake_sound);
    }

    /** 初始化抖动动画集 以及 监听器 */
    private void initAnimation() {

        //摇晃的摇摇树
        mAnimSet = new AnimationSet(false);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_shake);
        mAnimSet.addAnimation(anim);

        mAnimSet.setRepeatCount(2);                                 //两次
        mAnimSet.setRepeatMode(Animation.RESTART);

        // Detection starts right after setup, so a shake can be handled before the first animation
        // plays.
        mShakeListener = new ShakeListener(this);
        mShakeListener.start();
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {

                // With no draws left a shake is ignored.
                if (remainCount > 0) {
                    mSound.playSound(1);                          //声音
                    // Stopping before the request keeps another shake from starting a second draw
                    // while this one is in flight.
                    mShakeListener.stop();                          //停止震动感应
                    getCounpon();
                }
            }
        });

        // The animation first plays after 1 s and then every 5 s, until onDestroy cancels the
        // timer. The TimerTask runs off the UI thread, so it posts the start to the view.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ivShake.post(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("CouponActivity.run");
                        ivShake.startAnimation(mAnimSet);
                    }
                });
            }
        }, 1000, 5000);
    }

    /**
     * 获取优惠券
     */
    private void getCounpon(){

        // A null result is handled below as a draw that showed no dialog.
        HttpHelper.getInstance().obtainCoupon(this, new MyParser<GetCouponResponse>(){

            @Override
            public void onFinish(GetCouponResponse result) {

                if (result != null) {
                    // The coupon amount; zero or less means the shake won nothing.
                    double value = result.getResult().getValue();

                    if(value > 0){
                        DecimalFormat df;
                        // A whole amount prints without decimals, e.g. 10.0 gives "10"; any other
                        // amount gets two places, e.g. 7.5 gives "7.50".
                        if(value % 1 == 0) {
                            df = new DecimalFormat("#");
                        }else{
                            df = new DecimalFormat("#0.00");
                        }

                        // Set before showResult, which reads it to choose the dialog buttons;
                        // onClick reads it again when confirm is tapped.
                        mIsGetCoupon = true;
                        showResult(getString(R.string.getCoupon, df.format(value)));
                    }
                    else{
                        mIsGetCoupon = false;
                        showResult(getString(R.string.shakeNothing));
                    }

                    // The count drops by one for every answered draw, win or miss; the
                    // pre-decrement makes the text show the new value, e.g. 3 becomes 2.
                    tvRestTimes.setText(getString(R.string.restTimes, --remainCount));

                }

                // Detection stays off until the dialog is dismissed. The dismiss listener then
                // restarts it through startShake. A failed draw shows no dialog, so it restarts here.
                if (result != null) {
                    mShakeListener.stop();
                } else {
                    startShake();
                }
            }
        }, GetCouponResponse.class);
    }

    /**
     * 查询优惠券状态
     */
    private void getCounponStatus(){

        HttpHelper.getInstance().findCouponStatus(this, new MyParser<CouponStatusResponse>() {
            @Override
            public void onFinish(CouponStatusResponse result) {

                if (result != null) {

                    // Saved before initUI, which shows it in tvRestTimes.
                    remainCount = result.getResult().getRemainCount();
                    // reload also ends here, so initUI runs once per successful status reply.
                    initUI();
                } else {
                    showNoData();
                }
            }
        }, CouponStatusResponse.class);
    }

    /**
     * 优惠券消息弹出框
     * @param text  消息内容
     */
    private void showResult(String text){

        // One dialog is built on first use and reused for every result; its listeners are attached
        // once, and only its text and buttons change per call.
        if(dialog == null){

            dialog = new DoubleButtonRedDialog(this);
            // Confirm clicks go to this activity's onClick.
            dialog.getConfirm().setOnClickListener(this);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal, by button or otherwise, restarts detection if draws remain.
                    startShake();
                }
            });
        }

        dialog.setContent(text);

        // A win offers a check-coupon button plus a visible cancel button; a miss shows a single
        // OK button.
        if(mIsGetCoupon){
            dialog.getConfirm().setText(R.string.checkCoupon);
            dialog.getCancel().setVisibility(View.VISIBLE);
        } else{
            dialog.getConfirm().setText(android.R.string.ok);
            dialog.getCancel().setVisibility(View.GONE);
        }

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvConfirm:

                if(mIsGetCoupon){                           //已获取优惠券，可跳转至查看优惠券
                    // Dismissing first fires the dismiss listener, which restarts detection if
                    // draws remain, before the record screen opens.
                    dialog.dismiss();
                    Intent intent = new Intent(this, CouponRecordActivity.class);
                    startActivity(intent);
                }
                else{
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until the first status reply builds the UI, so a resume before that does nothing;
        // after it, startShake still needs draws left.
        if (mShakeListener != null){
            startShake();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShakeListener != null){
            mShakeListener.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShakeListener != null){
            mShakeListener.stop();
        }
        // Cancelling stops the repeating task, so it no longer posts animations to ivShake after
        // the screen is destroyed.
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    protected void reload() {
        // Requests the status again; a reply rebuilds the UI through initUI.
        getCounponStatus();
    }

    /** 开始摇奖 */
    private void startShake(){
        // The count check keeps detection off once draws run out, for example after the dialog of
        // the last draw is dismissed.
        if (remainCount > 0 && mShakeListener != null){

            mShakeListener.start();
        }
    }

}
