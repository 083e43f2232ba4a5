/*
 * Shows the outcome of a payment from the intent extras "data" (amount) and "status" (success
 * flag). onCreate runs initUI, which finds the views and calls checkStatus to fill them;
 * subclasses override checkStatus and getTradeId. tvResult opens the order detail after success,
 * or retries Alipay with the "order_info" string array after failure. Back and tvBack close every
 * screen except HomeActivity and switch it to the home tab. Both assume a HomeActivity is still on
 * the activity stack.
 */
package com.obrevo.guogege.ui.profile.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.sdk.pay.alipay.AliPayTask;
import com.obrevo.guogege.sdk.pay.alipay.PayFinishedListener;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class PayResultActivity extends BaseActivityWithTitle {

    protected ImageView ivPayResult;
    protected TextView tvPayResult, tvBill, tvResult, tvBack;
    /**
     * Amount and outcome set by checkStatus; onClick reads isSucceed to pick the tvResult action.
     */
    protected double bill;
    protected boolean isSucceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pay_result);
        super.initUI();
        hiddenBtnBack();
        ivPayResult = (ImageView)findViewById(R.id.ivPapyResult);
        tvPayResult  = (TextView) findViewById(R.id.tvPayResult);
        tvBill = (TextView)findViewById(R.id.tvBill);
        tvResult = (TextView)findViewById(R.id.tvResult);
        tvBack = (TextView)findViewById(R.id.tvBack);

        setHead(R.string.payResult);
        hiddenBtnBack();
        // Runs after the view lookups because it writes into them.
        checkStatus();

        tvBack.setOnClickListener(this);
        tvResult.setOnClickListener(this);
    }

    protected void checkStatus() {
        // A missing "status" extra falls to the failure branch; a missing amount shows 0.
        bill = getIntent().getDoubleExtra("data", 0);
        isSucceed = getIntent().getBooleanExtra("status", false);
        if (isSucceed) {
            tvBill.setText(getString(R.string.paidBillResult, bill));
            ivPayResult.setImageResource(R.drawable.pay_succeed);
            tvPayResult.setText(R.string.paySucceed);
            tvResult.setText(R.string.checkOrder);
        }else {
            StringBuffer sb = new StringBuffer();
            sb.append(getString(R.string.waitToPay))
                    .append(getString(R.string.yuan,bill));
            tvBill.setText(sb.toString());
            ivPayResult.setImageResource(R.drawable.pay_failure);
            tvPayResult.setText(R.string.payFailure);
            tvResult.setText(R.string.payAgain);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvBack:
                ActivityStackManager.getInstance().finishAllActivityExcept(HomeActivity.class);
                ((HomeActivity) ActivityStackManager.getInstance().getActivity(HomeActivity.class))
                        .setCurrentFragment(HomeActivity.INDEX_HOMEPAGE);
                break;
            case R.id.tvResult:
                if (isSucceed) {
                    checkOrder();
                }else {
                    payAgain();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reads "order_info" from the intent and passes the array as the Alipay task's arguments. On
     * failure nothing changes, so the screen stays in its retry state.
     */
    protected void payAgain() {
        String[] order_info = getIntent().getStringArrayExtra("order_info");
        PayFinishedListener listener = new PayFinishedListener() {

            @Override
            public void onFinish(boolean isSucceed, double totalFee) {
                if (isSucceed) {
                    // The flag goes into this activity's own intent first, because checkStatus
                    // reads it from there; later taps then open the order.
                    getIntent().putExtra("status", true);
                    checkStatus();
                }
            }
        };
        new AliPayTask(this, listener).execute(order_info);
    }

    private void checkOrder() {

        // OrderDetailActivity reads this id from its "data" extra.
        long tradeId = getTradeId();

        Intent intent = new Intent();
        intent.setClass(this, OrderDetailActivity.class);
        intent.putExtra("data", tradeId);
        startActivity(intent);

        // The detail screen is started first. Then the other screens are closed and the user tab is
        // selected.
        ActivityStackManager.getInstance().finishAllActivityExcept(HomeActivity.class);
        ((HomeActivity) ActivityStackManager.getInstance().getActivity(HomeActivity.class)).setCurrentFragment(HomeActivity.INDEX_USER);


    }

    /**
     * Reads the long extra "id", defaulting to 0; subclasses can supply the id another way.
     */
    protected long getTradeId() {
        return getIntent().getLongExtra("id", 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a CartUpdatedEvent goes to bus subscribers before the
        // stack is cleared down to the home tab.
        BusProvider.getInstance().post(new CartUpdatedEvent());
        ActivityStackManager.getInstance().finishAllActivityExcept(HomeActivity.class);
        ((HomeActivity) ActivityStackManager.getInstance().getActivity(HomeActivity.class)).setCurrentFragment(HomeActivity.INDEX_HOMEPAGE);
    }
}
