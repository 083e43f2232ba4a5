/*
 * Shows the order confirmation screen for a set of goods. The user picks door delivery or a pickup
 * point, a coupon and whether to spend points, and then submits the order for payment. getOrder
 * builds a request from the launching intent and asks the server for a quote. Only when that quote
 * returns are the layout set and filled by initUI, initOrderInfo and initBill. The shared bill
 * fields (mGoodBill, mPostBill, mCoupon, mPoints) are turned into totalBill by setBillInfo, which
 * runs after changes of address, pickup point, coupon or point switch. Confirming runs
 * checkDelivery, a pay-mode window and submitOrder, which sends the order through toWXPay or
 * toAliPay and opens a result screen.
 */
package com.obrevo.guogege.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrevo.guogege.R;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.sdk.domain.coupon.Coupon;
import com.obrevo.guogege.sdk.domain.delivery.Consignee;
import com.obrevo.guogege.sdk.domain.delivery.Dos;
import com.obrevo.guogege.sdk.domain.grouppurchase.OrderItem;
import com.obrevo.guogege.sdk.domain.grouppurchase.OrderRequest;
import com.obrevo.guogege.sdk.domain.grouppurchase.OrderResponse;
import com.obrevo.guogege.sdk.domain.grouppurchase.OrderResponseData;
import com.obrevo.guogege.sdk.domain.pay.PayInfoResponse;
import com.obrevo.guogege.sdk.domain.trade.Good;
import com.obrevo.guogege.sdk.domain.trade.Order;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.pay.alipay.AliPayTask;
import com.obrevo.guogege.sdk.pay.alipay.PayFinishedListener;
import com.obrevo.guogege.sdk.pay.alipay.weixin.WXOrderResponse;
import com.obrevo.guogege.sdk.pay.alipay.weixin.WXPayHandle;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.sdk.view.MySpinner;
import com.obrevo.guogege.sdk.view.SwitchView;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;
import com.obrevo.guogege.sdk.view.popupwindow.CouponSelectWindow;
import com.obrevo.guogege.sdk.view.popupwindow.PayModeWindow;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;
import com.obrevo.guogege.ui.profile.building.DeliveryAddressActivity;
import com.obrevo.guogege.ui.profile.order.OffLineOrderResultAbActivity;
import com.obrevo.guogege.ui.profile.order.PayResultActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:提交方案页
 */
public class OrderCommitActivity extends BaseActivityWithTitle {
    /**
     * Fee charged when an address lies outside the delivery range. It is static and initBill
     * overwrites it with any positive quoted fee, so the value carries over to later instances of
     * this screen.
     */
    public static double DEFAULT_POST_BILL = 5;
    /**
     * Fallback free-postage threshold, used whenever the server quotes a step of zero or less.
     */
    public static final int DELI_LIMIT = 58;
    /**
     * Points per unit of money: 250 points deduct 2.5.
     */
    public static final int POINT_RATE = 100;
    public static final String CART = "cart";
    String APP_KEY = "YOUR_APP_KEY";
    @InjectView(R.id.spinner)
    MySpinner spinner;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.tvNoDelivery)
    TextView tvNoDeli;
    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;
    @InjectView(R.id.tvTips)
    TextView tvTips;
    @InjectView(R.id.etMessage)
    EditText etMessage;
    @InjectView(R.id.tvGoodBill)
    TextView tvGoodBill;
    @InjectView(R.id.tvDeliBill)
    TextView tvDeliBill;
    @InjectView(R.id.tvTotalBill)
    TextView tvTotalBill;
    @InjectView(R.id.tvIntegralInfo)
    TextView tvIntegralInfo;
    @InjectView(R.id.tvCoupon)
    TextView tvCoupon;
    @InjectView(R.id.tvPostInfo)
    TextView tvPostInfo;
    @InjectView(R.id.tvCouponStatus)
    TextView tvCouponStatus;
    @InjectView(R.id.ivArrow)
    ImageView ivArrow;
    @InjectView(R.id.llSelect)
    LinearLayout llSelect;
    @InjectView(R.id.llAddress)
    LinearLayout llAddress;
    @InjectView(R.id.llGoods)
    LinearLayout llGoods;
    @InjectView(R.id.llCoupon)
    LinearLayout llCoupon;
    @InjectView(R.id.llDeliBill)
    LinearLayout llDeliBill;
    @InjectView(R.id.integralSwitch)
    SwitchView integralSwitch;
    @InjectView(R.id.llIntegralInfo)
    LinearLayout llIntegralInfo;
    @InjectView(R.id.llCouponLabel)
    LinearLayout llCouponLabel;

    /**
     * The chosen pickup point and delivery address are kept separately, so switching the spinner
     * back to a mode redraws that mode's earlier choice.
     */
    Dos pickDoc;
    String from;
    Consignee deliConsignee;
    DoubleButtonDialog dialog;
    ArrayAdapter adapter;
    PayModeWindow pmw;
    CouponSelectWindow csw;
    Order order;
    int payMode = Constants.ALI_MODE;
    int deliMode = Constants.DELI_MODE;
    Coupon mCoupon;
    boolean iSUsePoint;
    int mPoints;   // 积分数量
    double mGoodBill;   // 方案的费用
    double totalBill;   //计算积分、优惠券和运费后的总费用
    double mPostLimit;  // 多少钱以上免运费
    double mPostBill = 0;//运费
    boolean isInitFinished = false;
    OrderRequest request;
    OrderResponse response;
    boolean isSpinnerUp;
    int i;
    /**
     * Counts onItemSelected calls so that the first one, fired by the spinner for its initial
     * selection, can be ignored.
     */
    int spinnerSelectCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHead(R.string.orderConfirm);
        // Nothing is drawn here; the layout is only set inside initUI once the first quote has
        // arrived.
        getOrder();
    }

    private void getOrder() {
        if (null == order) {
            order = new Order();
        }
        // 'id' and 'data' are parallel arrays: nums[i] is the quantity for ids[i], so nums must be
        // at least as long as ids. A missing or empty ids array sends no request.
        long[] ids = getIntent().getLongArrayExtra("id");
        int[] nums = getIntent().getIntArrayExtra("data");
        // A 'status' of false marks an order started from the cart. The request and order then
        // carry from = CART; otherwise from stays null.
        boolean status = getIntent().getBooleanExtra("status", true);
        if (!status) {
            from = CART;
        }
        if (null != ids) {
            List<OrderItem> items = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                OrderItem item = new OrderItem(ids[i], nums[i]);
                items.add(item);
            }
            if (!items.isEmpty()) {
                request = new OrderRequest(items);
                request.setFrom(from);
                // A non-null quote is kept in response for later coupon lookups, and the screen is
                // built from it. A null result shows the empty state instead.
                HttpHelper.getInstance().confirmOrder(true, this, request, new MyParser<OrderResponse>() {
                    @Override
                    public void onFinish(OrderResponse result) {
                        if (null != result) {
                            response = result;
                            initUI();
                        } else {
                            showNoData();
                        }
                    }
                }, OrderResponse.class);
            }
        }
    }

    @Override
    protected void initUI() {
        // Because the layout is set here rather than in onCreate, the view fields can only be used
        // after the first successful quote.
        setContentView(R.layout.activity_order_commit_new);
        super.initUI();
        // The switch starts on, so the first setBillInfo already deducts points.
        integralSwitch.setSwitchStatus(true);

        tvNoDeli.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        // setBillInfo reads the switch state itself, so redrawing the bill here is enough to apply
        // the change.
        integralSwitch.setOnSwitchChangeListener(new SwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isOpen) {
                iSUsePoint = isOpen;
                setBillInfo();
            }
        });
        // initSpinner must come first, and initOrderInfo relies on response having been set by
        // getOrder's callback.
        initSpinner();
        initOrderInfo();
        isInitFinished = true;
    }


    private void initSpinner() {
        // Position 0 is door delivery and position 1 is pickup, and onItemSelected relies on this
        // order.
        adapter = new SpinnerAdapter<>(OrderCommitActivity.this, R.layout.layout_spinner, new String[]{
                getString(R.string.deliveryToHouse),
                getString(R.string.pickup)});
        adapter.setDropDownViewResource(R.layout.view_text);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first call is skipped because it reports the spinner's initial selection,
                // not a user choice. Later calls switch deliMode and redraw the stored address or
                // pickup point for that mode. For delivery this also triggers a new postage quote
                // through setConsigNee.
                if (spinnerSelectCount > 0) {
                    if (0 == position) {
                        deliMode = Constants.DELI_MODE;
                        setConsigNee(deliConsignee);
                    } else {
                        deliMode = Constants.PICK_MODE;
                        setDoc(pickDoc);
                    }
                    ivArrow.setImageResource(R.drawable.arrow_green_down);
                    isSpinnerUp = false;
                }
                spinnerSelectCount++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ivArrow.setImageResource(R.drawable.arrow_green_down);
                isSpinnerUp = false;
            }
        });
        spinner.setListener(new MySpinner.OnWindowDismiss() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.arrow_green_down);
                isSpinnerUp = false;
            }
        });
    }

    /***
     * 初始化订单信息
     */
    private void initOrderInfo() {
        // response is non-null here because this only runs from initUI after a non-null quote.
        OrderResponseData data = response.getResult();
        if (null != data) {
            mPoints = data.getPoint();
            order.setItems(data.getItems());
            order.setFrom(from);
            initBill(data);
            // The cast drops the fraction, so a step of 58.9 is shown as 58.
            tvPostInfo.setText(getString(R.string.deliveryBill, "" + (int) (mPostLimit)));
            // A zero consigned flag means the quote carries no address, so only the bill is drawn
            // and the address area keeps its layout defaults.
            if (0 == data.getConsigned()) {
                setBillInfo();
            } else {
                if (null == deliConsignee) {
                    deliConsignee = new Consignee();
                }
                deliConsignee.setReceiverName(data.getConsignee_name());
                deliConsignee.setReceiverMobile(data.getMobile());
                deliConsignee.setReceiverAddress(data.getAddr());
                // City and district are blanked so they add nothing to the address line that
                // checkConsigNee builds.
                deliConsignee.setReceiverCity("");
                deliConsignee.setReceiverDistrict("");
                deliConsignee.setCommunityId(data.getCommunity_id());
                // checkConsigNee goes through setNoDeli, which rewrites mPostBill and the confirm
                // button, so the quoted fee is put back and setBillInfo runs after it.
                checkConsigNee(deliConsignee);
                mPostBill = data.getPost_fee();
                setBillInfo();
            }
        }
    }

    /***
     * 初始化费用信息
     *
     * @param data
     */
    private void initBill(OrderResponseData data) {
        mPostBill = data.getPost_fee();
        // The quoted total includes postage, so the goods share is the total minus the fee: a
        // total of 65 with a fee of 5 gives 60.
        mGoodBill = data.getTotalFee() - mPostBill;
        tvGoodBill.setText(getString(R.string.bill, mGoodBill));
        // With coupons, setDefaultCoupon chooses one and redraws the bill, which is why
        // initOrderInfo sets mPoints and the order items before calling this.
        if (null == data.getCoupons() || data.getCoupons().isEmpty()) {
            llCouponLabel.setVisibility(View.GONE);
            llCoupon.setVisibility(View.GONE);
        } else {
            setDefaultCoupon(data.getCoupons());
            llCoupon.setVisibility(View.VISIBLE);
            llCouponLabel.setVisibility(View.VISIBLE);
        }
        // Only a positive quoted fee replaces the out-of-range default; a free quote leaves the
        // previous default in place.
        if (mPostBill > 0) {
            DEFAULT_POST_BILL = data.getPost_fee();
        }
        if (data.getPostFeeStep() > 0) {
            mPostLimit = data.getPostFeeStep();
        } else {
            mPostLimit = DELI_LIMIT;
        }
        setGoodImage(data.getItems());
    }

    private void setDefaultCoupon(List<Coupon> coupons) {
        // Picks the coupon with the highest value. On a tie the earlier coupon wins, and if no
        // value is above zero the first coupon is taken. The list must be non-empty, which
        // initBill checks before calling.
        int index = 0;
        double value = 0.0;
        for (int i = 0; i < coupons.size(); i++) {
            Coupon c = coupons.get(i);
            if (c.getValue() > value) {
                value = c.getValue();
                index = i;
            }
        }
        mCoupon = coupons.get(index);
        setCurrentCoupon();
    }

    /***
     * 设置商品图片
     *
     * @param items
     */
    private void setGoodImage(List<Good> items) {
        // One row is appended to llGoods for each item without clearing it first. The first
        // picture of each item is loaded, with good_unload shown while it loads.
        for (Good good : items) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_good_confirm, null);
            ImageView ivGood = (ImageView) view.findViewById(R.id.ivGood);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            TextView tvNum = (TextView) view.findViewById(R.id.tvItemNum);
            ImageLoader.getInstance().displayImage(StringUtil.getFirstPic(good.getPics()), ivGood, BitmapUtil.getOptions(R.drawable.good_unload));
            tvPrice.setText(getString(R.string.bill, good.getPrice()));
            tvNum.setText(getString(R.string.count, good.getNum()));
            llGoods.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvConfirm:
                // After checkDelivery passes, a positive total opens the pay-mode window, which is
                // created once and reused and hands its choice to payBill. A total of zero needs
                // no payment, so the order is submitted at once with NO_NEED_PAY.
                if (checkDelivery()) {
                    if ( totalBill > 0) {
                        if (null == pmw) {
                            pmw = new PayModeWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new PayModeWindow.OnModeSelectListener() {
                                @Override
                                public void onModeSelect(int mode) {
                                    payBill(mode);
                                }
                            });
                        }
                        pmw.showAtLocation((View) findViewById(R.id.rlOrderCommit), Gravity.BOTTOM, 0, 0);
                    } else {
                        payMode = Constants.NO_NEED_PAY;
                        submitOrder();
                    }
                }
                break;
            case R.id.llCoupon:
                // The coupon window is rebuilt on each tap from the latest response, which
                // getPostFee may have replaced. Picking a coupon redraws the bill, and the coupon
                // reaches the order only in submitOrder.
                if (null != response) {
                    OrderResponseData data = response.getResult();
                    if (null != data && null != data.getCoupons() && !data.getCoupons().isEmpty()) {
                        csw = new CouponSelectWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new CouponSelectWindow.OnCouponListener() {
                            @Override
                            public void onSelect(Coupon coupon) {
                                mCoupon = coupon;
                                setCurrentCoupon();
                                csw.dismiss();
                            }
                        }, data.getCoupons());
                        csw.showAtLocation((View) findViewById(R.id.rlOrderCommit), Gravity.BOTTOM, 0, 0);
                    } else {
                        ToastUtil.showToast(this, R.string.noCoupon);
                    }
                } else {
                    ToastUtil.showToast(this, R.string.noCoupon);
                }
                break;
            case R.id.llSelect:
                // Request code 2 is not checked on return. onActivityResult reads the result by
                // the current deliMode, so the mode decides whether a Consignee or a Dos is
                // expected.
                Intent intent = new Intent();
                if (deliMode == Constants.DELI_MODE) {
                    intent.setClass(this, DeliveryAddressActivity.class);
                    intent.putExtra("status", true);
                } else {
                    intent.setClass(this, PickUpActivity.class);
                }
                startActivityForResult(intent, 2);
                break;
            case R.id.tvNoDelivery:
                startActivity(new Intent(OrderCommitActivity.this, PickMapActivity.class));
                break;

        }
    }

    /**
     * Returns false with a toast when the current mode has no target. For pickup it also writes
     * the service type and the pickup point id into the order; door delivery clears them.
     */
    private boolean checkDelivery() {
        if (deliMode == Constants.DELI_MODE) {
            if (null == deliConsignee) {
                ToastUtil.showToast(this, R.string.noAddress);
                return false;
            }
            order.setsType(null);
            order.setSpId(null);
        } else {
            if (null == pickDoc) {
                ToastUtil.showToast(this, R.string.noPick);
                return false;
            }
            // Pickup orders are marked with service type "1" and carry the pickup point id as a
            // string.
            order.setsType("1");
            order.setSpId("" + pickDoc.getId());
        }
        if (TextViewUtil.hasText(etMessage)) {
            order.setMsg(etMessage.getText().toString());
        }
        return true;
    }

    private void setCurrentCoupon() {
        // A null coupon also clears the order's coupon id. A chosen coupon's id is written to the
        // order only in submitOrder.
        if (null != mCoupon) {
            tvCoupon.setText(getString(R.string.reducePrice, mCoupon.getValue()));
            tvCouponStatus.setText(R.string.couponUsed);
            setCouponStatus();
        } else {
            tvCoupon.setText("");
            tvCouponStatus.setText(R.string.coupon);
            if (null != order) {
                order.setCouponId(null);
            }
        }
        setBillInfo();

    }

    private void setCouponStatus() {
        String total = tvCouponStatus.getText().toString();
        Spannable span = new SpannableString(total);
        // Colours the text from the last full-width opening parenthesis to the end, so the
        // couponUsed string must contain one.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainColor)), total.lastIndexOf("\uff08"), total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCouponStatus.setText(span);
    }

    private void payBill(int mode) {
        payMode = mode;
        submitOrder();

    }

    /****
     * 预提交订单
     */
    private void submitOrder() {
        // The confirm button is disabled before any request, so a second tap cannot submit again
        // while one is in flight; the callbacks set it again.
        setConfirmStatus(false);
        order.setC_time(System.currentTimeMillis());
        if (null != mCoupon) {
            order.setCouponId((long) (mCoupon.getUserCouponId()));

        }
        // WX_MODE goes to toWXPay. OFF_LINE_MODE with points or a coupon on the order first asks
        // the user in a dialog. Every other case, including NO_NEED_PAY and offline orders without
        // discounts, goes to toAliPay, which sends payMode as the pay type.
        if (payMode == Constants.WX_MODE) {
            toWXPay();
        } else if (payMode == Constants.OFF_LINE_MODE && checkOffLine()) {    //线下支付，且用了积分或者优惠券
            showOffLineTipe();
        } else {
            toAliPay();
        }

    }

    private void showOffLineTipe() {
        // The dialog is built once. Its confirm button removes points and coupon from the order,
        // setting both to 0, and then submits through toAliPay.
        if (null == dialog) {
            dialog = new DoubleButtonDialog(this);
            dialog.setContent(R.string.offlineTip);
            dialog.getCancel().setText(R.string.changePayMode);
            dialog.getConfirm().setText(R.string.continuewOrder);
            dialog.getConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    order.setPoint(0);
                    order.setCouponId((long) 0);
                    toAliPay();
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        // The button is re-enabled right away so the user can still pick another pay mode from the
        // dialog.
        setConfirmStatus(true);
    }

    private boolean checkOffLine() {
        // True only when something is still to be paid and the order carries points or a coupon id
        // above zero.
        return ( totalBill > 0 ) && (  order.getPoint() > 0 || order.getCouponId() > 0);
    }

    private void toWXPay() {
        HttpHelper.getInstance().appWXOrder(this, order, new MyParser<WXOrderResponse>() {
            @Override
            public void onFinish(WXOrderResponse result) {
                // On success the local cart is cleared before paying. A positive total goes to
                // WXPayHandle with totalBill; otherwise the trade id goes to the no-payment result
                // screen. The pay-mode window is dismissed whether or not a result came back.
                if (null != result) {
                    clearCart();
                    if (totalBill > 0) {
                        new WXPayHandle().pay(result, totalBill);
                    } else {
                        noNeedToPay(result.getResult().getTradeid());
                    }
                }
                if (null != pmw) {
                    pmw.dismiss();
                }
                setConfirmStatus(false);
            }
        }, WXOrderResponse.class);

    }

    /***
     * 支付宝支付
     */
    private void toAliPay() {
        // The pay type is the numeric payMode as a decimal string.
        order.setpType("" + payMode);
        HttpHelper.getInstance().submitOrder(this, order, new MyParser<PayInfoResponse>() {
            @Override
            public void onFinish(final PayInfoResponse result) {
                if (null != result) {
                    // The order info and its signature string form the argument of the pay task
                    // and are also forwarded to the result screen.
                    final String[] orderInfo = {result.getData().getOrder_info(), result.getData().getSign_str()};
                    clearCart();
                    // Only ALI_MODE with a positive total starts the payment task. Offline and
                    // no-payment orders go straight to the no-payment result screen with the trade
                    // id.
                    if (payMode == Constants.ALI_MODE && totalBill > 0) {
                        new AliPayTask(OrderCommitActivity.this, new PayFinishedListener() {
                            @Override
                            public void onFinish(boolean status, double payAmount) {
                                showPayResult(status, payAmount, result.getData().getTrade_id(), orderInfo);
                            }
                        }).execute(orderInfo);
                    } else {
                        noNeedToPay(result.getData().getTrade_id());
                    }
                }
                if (null != pmw) {
                    pmw.dismiss();
                }
                setConfirmStatus(true);
            }
        }, PayInfoResponse.class);
    }

    /***
     * 无需支付
     *
     * @param id
     */
    private void noNeedToPay(long id) {
        Intent intent = new Intent(this, OffLineOrderResultAbActivity.class);
        // The amount shown is goods plus postage, before coupon and point deductions: goods of 60
        // and postage of 5 pass 65.
        intent.putExtra("data", mGoodBill + mPostBill);
        intent.putExtra("id", id);
        startActivity(intent);
    }


    /****
     * 显示支付结果
     *
     * @param status
     */
    private void showPayResult(boolean status, double payAmount, long tradeId, String[] orderInfo) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("data", payAmount);
        intent.putExtra("status", status);
        intent.putExtra("id", tradeId);
        intent.putExtra("order_info", orderInfo);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is handled. The 'data' extra is cast to Consignee or Dos
        // according to the current mode.
        if (resultCode == RESULT_OK && null != data) {
            if (deliMode == Constants.DELI_MODE) {
                Consignee consignee = (Consignee) data.getSerializableExtra("data");
                setConsigNee(consignee);
            } else {
                Dos doc = (Dos) data.getSerializableExtra("data");
                setDoc(doc);
            }
        }
    }


    private void setConsigNee(Consignee consignee) {
        // The address is drawn and range-checked first, then a new postage quote is requested for
        // it.
        checkConsigNee(consignee);
        refreshBill();
    }

    /***
     * 下单状态
     */
    private void showOrderEnable() {

    }

    /****
     * 检测地址是否在配送范围之内
     *
     * @param consignee
     */
    private void checkConsigNee(Consignee consignee) {
        if (null != consignee) {
            deliConsignee = consignee;
            llAddress.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            tvName.setText(consignee.getReceiverName());
            tvPhoneNum.setText(consignee.getReceiverMobile());
            StringBuffer sb = new StringBuffer();
            sb.append(checkString(consignee.getReceiverCity()))
                    .append(checkString(consignee.getReceiverDistrict()))
                    .append(checkString(consignee.getCommunityName()))
                    .append(checkString(consignee.getReceiverAddress()));
            tvAddress.setText(sb.toString());
            // A community id of -1 marks an address outside the delivery range. The default fee is
            // then charged and confirming is disabled. Confirming stays disabled after the new
            // quote, because setConfirmStatus enables delivery only for a community id above zero.
            if (consignee.getCommunityId() == -1) {
                setNoDeli(true);
            } else {
                setNoDeli(false);
            }
        } else if (null == deliConsignee) {
            llAddress.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    private String checkString(String arg) {
        // Turns a value that StringUtil does not count as non-empty into "", so missing parts add
        // nothing to the address line.
        return !StringUtil.isNotEmpty(arg) ? "" : arg;
    }

    /***
     * 显示自提柜
     *
     * @param doc
     */
    private void setDoc(Dos doc) {
        if (null != doc) {
            pickDoc = doc;
            llAddress.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            tvName.setText(doc.getName());
            tvPhoneNum.setText(doc.getPhone());
            StringBuffer sb = new StringBuffer();
            sb.append(checkString(doc.getProvince())).append(checkString(doc.getCity()))
                    .append(checkString(doc.getDistrict())).append(checkString(doc.getLocation()));
            tvAddress.setText(getString(R.string.address, sb.toString()));
        } else if (null == pickDoc) {
            llAddress.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }
        // Pickup has no postage, so setNoDeli(false) zeroes mPostBill before the bill is redrawn.
        setNoDeli(false);
        setBillInfo();

    }

    /***
     * 是否有配送
     *
     * @param isShow
     */
    private void setNoDeli(boolean isShow) {
        // Out of range: the warning is shown, the default fee replaces mPostBill and confirming is
        // disabled. In range: postage is zeroed and hidden until a quote or setBillInfo shows a
        // fee again.
        if (isShow) {
            tvNoDeli.setVisibility(View.VISIBLE);
            findViewById(R.id.line).setVisibility(View.GONE);
            mPostBill = DEFAULT_POST_BILL;      // 不在配送范围内，收默认运费
            tvDeliBill.setText(getString(R.string.bill, mPostBill));
            setConfirmStatus(false);
        } else {
            tvNoDeli.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.VISIBLE);
            llDeliBill.setVisibility(View.GONE);
            mPostBill = 0;
            setConfirmStatus(true);
        }
    }

    /***
     * 设置提交状态
     *
     * @param isEnable
     */
    private void setConfirmStatus(boolean isEnable) {
        // Disabling is unconditional, but enabling has conditions. In delivery mode the button is
        // enabled only for an address whose community id is above zero, and in any other case it
        // is left as it was. In pickup mode it is always enabled.
        if (isEnable) {
            if (deliMode == Constants.DELI_MODE) {    // 送货上门
                if (null != deliConsignee && deliConsignee.getCommunityId() > 0) {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setBackgroundResource(R.drawable.rounded_maincolor);
                }
            } else {
                tvConfirm.setEnabled(true);
                tvConfirm.setBackgroundResource(R.drawable.rounded_maincolor);
            }

        } else {
            tvConfirm.setEnabled(false);
            tvConfirm.setBackgroundResource(R.drawable.rounded_cancel);
        }
    }


    private Spannable getTotalPrice(double total) {
        totalBill = total;
        String str = getString(R.string.totalMoney, total);
        Spannable span = new SpannableString(str);
        int index = str.lastIndexOf("：");
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.st_label2)), index + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open pay-mode or coupon window, and only leaves the screen when
        // neither is showing.
        if (null != pmw && pmw.isShowing()) {
            pmw.dismiss();
        } else if (null != csw && csw.isShowing()) {
            csw.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    class SpinnerAdapter<T> extends ArrayAdapter<T> {

        SpinnerAdapter(Context context, int resource) {
            super(context, resource);
        }

        SpinnerAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        SpinnerAdapter(Context context, int resource, T[] objects) {
            super(context, resource, objects);
        }

        SpinnerAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        SpinnerAdapter(Context context, int resource, List<T> objects) {
            super(context, resource, objects);
        }

        SpinnerAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
            super(context, resource, textViewResourceId, objects);
        }


        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = LayoutInflater.from(OrderCommitActivity.this).inflate(R.layout.view_text, null);
            }
            TextView tvItem = (TextView) convertView.findViewById(android.R.id.text1);
            tvItem.setText((String) getItem(position));
            return convertView;
        }
    }

    private void clearCart() {
        // Empties the stored cart and posts CartUpdatedEvent so subscribers on the bus can
        // refresh.
        DbShopCartHelper.clean();
        BusProvider.getInstance().post(new CartUpdatedEvent());
    }

    private void refreshBill() {
        getPostFee();
    }

    private void getPostFee() {
        // Re-sends the original request to get postage for the new address. Goods total and coupon
        // are not changed, but response is replaced, so coupon lookups use the new quote. A step
        // of zero or less falls back to DELI_LIMIT. Confirm is re-enabled whatever the result,
        // subject to setConfirmStatus's conditions.
        setConfirmStatus(false);
        HttpHelper.getInstance().confirmOrder(false, this, request, new MyParser<OrderResponse>() {
            @Override
            public void onFinish(OrderResponse result) {
                if (null != result) {
                    response = result;
                    if (null != response.getResult()) {
                        mPostBill = response.getResult().getPost_fee();
                        mPostLimit = response.getResult().getPostFeeStep();
                        if (mPostLimit <= 0) {
                            mPostLimit = DELI_LIMIT;
                        }
                        tvPostInfo.setText(getString(R.string.deliveryBill, "" + (int) (mPostLimit)));
                        setBillInfo();
                    }
                } else {
                    showNoData();
                }
                setConfirmStatus(true);
            }
        }, OrderResponse.class);
    }


    private void setBillInfo() {
        // Postage is shown only when positive; a fee of 0 hides its row.
        if (mPostBill > 0) {
            llDeliBill.setVisibility(View.VISIBLE);
            tvDeliBill.setText(getString(R.string.bill, mPostBill));
        } else {
            llDeliBill.setVisibility(View.GONE);
        }
        double cValue = mCoupon == null ? 0 : mCoupon.getValue();
        double pointDeduction = 0;
        // With the switch on, every point is offered as a deduction: 3000 points give 30.
        if (integralSwitch.getSwitchStatus()) {
            pointDeduction = (double) mPoints / POINT_RATE;
        } else {
            // With the switch off, no points go on the order, but the label still shows what could
            // be saved. If the amount due is 50 and 3000 points are worth 30, it shows 3000 and
            // 30. If only 20 is due, it shows 2000 and 20.
            double pValue = (double) mPoints / POINT_RATE;
            order.setPoint(0);
            double total = mGoodBill - cValue + mPostBill;
            if (total > pValue) {
                tvIntegralInfo.setText(getString(R.string.integralReduce, mPoints, pValue));
            } else {
                // Adding 0.5 before the int cast rounds to the nearest point: 19.996 due gives
                // 2000 points.
                int recordPoints = (int) (total * POINT_RATE + 0.5);
                tvIntegralInfo.setText(getString(R.string.integralReduce, recordPoints, total));
            }
        }
        if (mPoints == 0) {
            llIntegralInfo.setVisibility(View.GONE);
        } else {
            llIntegralInfo.setVisibility(View.VISIBLE);
        }
        // Worked example: goods 60, coupon 10, 3000 points and no postage give 60 - 10 - 30 + 0 =
        // 20, and all 3000 points go on the order.
        totalBill = mGoodBill - cValue - pointDeduction + mPostBill;
        // A negative total means the points exceed what is due. For example, 8000 points against
        // 50 due give -30, so only the points needed are recorded and the total is clamped to 0.
        if (totalBill < 0) {
            // 积分超出应付金额，只使用抵扣到0所需的积分
            int usedPoints = setIntegral(pointDeduction, totalBill);
            order.setPoint(usedPoints);
            totalBill = 0;

        } else if (pointDeduction > 0) {
            order.setPoint(mPoints);
            tvIntegralInfo.setText(getString(R.string.integralReduce, mPoints, pointDeduction));
        }
        tvTotalBill.setText(getString(R.string.bill, totalBill));

    }


    private int setIntegral(double amout, double total) {
        // amout plus the negative total is the part of the deduction actually usable. For example,
        // 80 + (-30) = 50, recorded as 5000 points after rounding.
        double canUsed = amout + total;
        int recordPoints = (int) (canUsed * POINT_RATE + 0.5);
        tvIntegralInfo.setText(getString(R.string.integralReduce, recordPoints, canUsed));
        return recordPoints;
    }

    @Override
    protected void reload() {
        // Reloading repeats the quote request. The existing order object is reused because
        // getOrder only creates one when it is null.
        getOrder();
    }
}
