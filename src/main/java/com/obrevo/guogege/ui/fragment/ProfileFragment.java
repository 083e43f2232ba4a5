/*
 * Shows the signed-in user's profile screen: avatar, nickname, city, points, coupon count and
 * order-count badges, plus entries that open other screens. initView wires every injected view to
 * onClick, then either fetches the profile or redraws from the MineInfo already held in info.
 * getMineInfo sends the request through HttpHelper and stores the response in info. When the
 * response has a result, it calls setProfilePic and setReminder, which write the avatar URL,
 * nickname and phone back into the shared login response. While logged in, the fragment refetches
 * on start, on refreshData and after a child screen returns status true.
 */
package com.obrevo.guogege.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.domain.mine.MineInfo;
import com.obrevo.guogege.sdk.domain.mine.MineInfoRequest;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.sdk.view.dialog.CallBuilder;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;
import com.obrevo.guogege.sdk.view.imageview.CircleImageView;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.profile.building.BuildingSelectActivity;
import com.obrevo.guogege.ui.profile.message.MessageActivity;
import com.obrevo.guogege.ui.order.PickMapActivity;
import com.obrevo.guogege.ui.profile.AppSetActivity;
import com.obrevo.guogege.ui.profile.HelpCenterActivity;
import com.obrevo.guogege.ui.profile.UserInfoActivity;
import com.obrevo.guogege.ui.profile.binding.BindingActivity;
import com.obrevo.guogege.ui.profile.building.DeliveryAddressActivity;
import com.obrevo.guogege.ui.profile.coupon.CouponRecordActivity;
import com.obrevo.guogege.ui.profile.integral.SignActivity;
import com.obrevo.guogege.ui.profile.record.RecordCheckActivity;

public class ProfileFragment extends BaseFragment {

    @InjectView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    @InjectView(R.id.llIntegral)
    LinearLayout llIntegral;

    @InjectView(R.id.llCoupon)
    LinearLayout llCoupon;

    @InjectView(R.id.llDeliveryAddress)
    LinearLayout llAddress;

    @InjectView(R.id.llMessageReminder)
    LinearLayout llMessage;

    @InjectView(R.id.llHelpCenter)
    LinearLayout llHelp;

    @InjectView(R.id.llCustomService)
    LinearLayout llCustom;

    @InjectView(R.id.llOrderReminder)
    LinearLayout llOrder;

    @InjectView(R.id.llAboutUs)
    LinearLayout llAboutUs;

    @InjectView(R.id.llBinding)
    LinearLayout llBinding;

    @InjectView(R.id.flWaitPay)
    FrameLayout flWaitPay;
    @InjectView(R.id.flWaitSend)
    FrameLayout flWaitSend;
    @InjectView(R.id.flWaitReceive)
    FrameLayout flWaitReceive;
    @InjectView(R.id.flWaitComment)
    FrameLayout flWaitComment;

    @InjectView(R.id.llCommunity)
    LinearLayout llCommunity;

    @InjectView(R.id.llDeliveryArea)
    LinearLayout llDeliveryArea;



    @InjectView(R.id.countWaitPay)
    TextView countForPay;
    @InjectView(R.id.countWaitSend)
    TextView countForSend;
    @InjectView(R.id.countWaitReceive)
    TextView countForReceive;
    @InjectView(R.id.countWaitComment)
    TextView countForComment;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.tvCity)
    TextView tvCity;
    @InjectView(R.id.tvCustom)
    TextView tvCustom;
    @InjectView(R.id.tvPoints)
    TextView tvPoints;
    @InjectView(R.id.tvCoupons)
    TextView tvCoupons;

    /**
     * setReminder copies this from the response's points, and onClick passes it to SignActivity as
     * "score". It stays 0 until a response with a result has been drawn.
     */
    int mTotalScore;


    /**
     * Holds the last profile response. It is null when nothing has been loaded yet or after
     * refreshData runs while logged out, and a null value makes initView fetch instead of redraw.
     */
    MineInfo info;

    /**
     * Created on the first customer-service click and reused for every later click.
     */
    DoubleButtonDialog dialDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and initView wires the result before it is
        // returned.
        View view = inflater.inflate(R.layout.fragment_profile, null);

        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Every listener is the fragment itself, so all clicks arrive in onClick and are routed by
        // view id.
        llIntegral.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        llCustom.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llCommunity.setOnClickListener(this);
        llBinding.setOnClickListener(this);
        llDeliveryArea.setOnClickListener(this);

        flWaitPay.setOnClickListener(this);
        flWaitSend.setOnClickListener(this);
        flWaitReceive.setOnClickListener(this);
        flWaitComment.setOnClickListener(this);

        setCustom();

        if (info == null) {
            getMineInfo();
        } else {
            // Redraws only while logged in, so a cached response is not shown after logout, and
            // only from a response that has a result.
            if (info.getResult() != null && LemonApplication.isLogin) {
                // The login response gates only the avatar redraw; setReminder runs whether or not
                // it exists.
                LoginDataResponse response = UserDataCommon.getInstance().getLoginResponse();
                if (response != null) {
                    setProfilePic();
                }
                setReminder();
                saveInfo();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStart() {
        super.onStart();
        // These checks keep the fetch from running before the fragment is attached or its view
        // exists. getMineInfo needs the activity for preferences and for the request.
        if (LemonApplication.isLogin && getActivity() != null && getView() != null) {
            getMineInfo();
        }
    }


    /**
     * 设置客服电话
     */
    private void setCustom() {
        String string = getString(R.string.customService, Constants.CUSTOMER_SERVICE_TELE);
        SpannableString spannableString = new SpannableString(string);
        // All three spans cover characters 0 up to the phone number's length in the formatted
        // string. A number of length n styles characters 0 to n-1, which is the number only if the
        // customService string puts it first.
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                Constants.CUSTOMER_SERVICE_TELE.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainColor)),
                0, Constants.CUSTOMER_SERVICE_TELE.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.TextSize17)), 0,
                Constants.CUSTOMER_SERVICE_TELE.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCustom.setText(spannableString);
    }

    /**
     * 我的
     */
    private void getMineInfo() {
        MineInfoRequest request = null;
        LoginDataResponse response = UserDataCommon.getInstance().getLoginResponse();
        // A null tvUserName is treated like a missing login response. In both cases the request
        // carries only the profile id saved in preferences, or an empty string if none was saved.
        // Otherwise the request is built from the login response's bid, pid and cid.
        if (response == null || tvUserName == null) {
            String profileId = PreferenceUtil.getPreference(getActivity()).getString(
                    PreferenceUtil.PROFILE_ID, "");
            request = new MineInfoRequest(profileId);
        } else {
            request = new MineInfoRequest(response.getBid(), response.getPid(), response.getCid());
        }
        // The header value from UserDataCommon is passed to HttpHelper along with the request.
        String headvalue = UserDataCommon.getInstance().getHeaderValue();
        HttpHelper.getInstance().mine(getActivity(), request, new DoubleParser<MineInfo>() {
            @Override
            public void onFinish(MineInfo info) {
                // A null response is ignored, and failures reach the empty onFailed, so in both
                // cases info and the screen stay as they were.
                if (info != null) {
                    ProfileFragment.this.info = info;
                    // isAdded keeps the redraw from running after the fragment was detached while
                    // the request was in flight.
                    if (ProfileFragment.this.info.getResult() != null && isAdded()) {
                        setProfilePic();
                        setReminder();
                        saveInfo();
                    }
                    // The root view is made visible for any non-null response, even one without a
                    // result. The try block keeps an exception here from escaping the callback.
                    try {
                        if (getView() != null) {
                            getView().setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(Object failed) {
            }
        }, MineInfo.class, headvalue);
    }

    /**
     * 设置头像
     */
    private void setProfilePic() {
        // Uses the avatar bitmap cached in UserDataCommon when there is one. Otherwise it loads
        // headUrl with ImageLoader, using options built from the mine_avatar drawable, and caches
        // the decoded bitmap so the next redraw skips the download.
        if (info.getResult() != null) {
            final String headUrl = info.getResult().getHeadPic();
            if (StringUtil.isNotEmpty(headUrl)) {
                // The URL is stored in the login response before loading starts, so it is recorded
                // even if loading fails.
                UserDataCommon.getInstance().getLoginResponse().setProfile_pic(headUrl);
                Bitmap bitmap = UserDataCommon.getInstance().getHead();
                if (bitmap == null) {
                    ImageLoader.getInstance().displayImage(headUrl, ivAvatar, BitmapUtil.getOptions(R.drawable.mine_avatar), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Storing the bitmap here lets later calls take the cached branch
                            // below.
                            UserDataCommon.getInstance().setHead(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                } else {
                    ivAvatar.setImageBitmap(bitmap);
                }
            } else {
                // An empty URL only logs a message, and the avatar keeps whatever it showed
                // before.
                LoggerUtil.info(getClass().getName(), "no headurl");
            }
        }
    }

    /**
     * 设置菜单
     */
    protected void setReminder() {
        // Needs info and its result to be non-null, and a login response for the nickname and
        // phone writes below. A badge is shown only for a count above zero.
        countForPay.setVisibility(View.GONE);
        // Badges start hidden so that a count which dropped to zero disappears. For example,
        // forPay 3 shows "3", and a later response with forPay 0 leaves that badge gone.
        countForSend.setVisibility(View.GONE);
        countForReceive.setVisibility(View.GONE);
        if (info.getResult().getForPay() > 0) {
            countForPay.setText(info.getResult().getForPay() + "");
            countForPay.setVisibility(View.VISIBLE);
        }
        if (info.getResult().getForSend() > 0) {
            countForSend.setText(info.getResult().getForSend() + "");
            countForSend.setVisibility(View.VISIBLE);
        }
        if (info.getResult().getForReceive() > 0) {
            countForReceive.setText(info.getResult().getForReceive() + "");
            countForReceive.setVisibility(View.VISIBLE);
        }
        // The points are kept for the sign-in screen and also shown as text. The coupon count is
        // shown the same way.
        mTotalScore = info.getResult().getPoint();
        tvPoints.setText(info.getResult().getPoint() + "");
        tvCoupons.setText(info.getResult().getCouponCount() + "");
        String name = info.getResult().getNickName();
        //设置当前位置
        if (UserDataCommon.getInstance().getLoginResponse() != null) {
            // The city text is a fixed string resource followed by a middle dot, not a value from
            // the response. It is written only when a login response exists.
            StringBuffer sb = new StringBuffer();
            sb.append(getString(R.string.hangzhou)).append("·");
            tvCity.setText(sb.toString());
        }
        // An empty nickname shows the default name and leaves the stored name alone. A non-empty
        // one is shown and also copied into the login response.
        if (!StringUtil.isNotEmpty(name)) {
            tvUserName.setText(R.string.defaultNickName);
        } else {
            tvUserName.setText(name);
            UserDataCommon.getInstance().getLoginResponse().setLemon_name(name);
        }

        // The mobile number from the response is copied into the login response unchanged.
        UserDataCommon.getInstance().getLoginResponse().setPhoneNum(info.getResult().getMobile());

    }

    private void saveInfo() {
        LoginDataResponse loginData = UserDataCommon.getInstance().getLoginResponse();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One Intent is created per click and is used only by the branches that start an activity
        // by class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ivAvatar:
                setUserInfo();
                break;
            case R.id.llIntegral:
                intent.setClass(getActivity(), SignActivity.class);
                // "score" is mTotalScore, which is 0 if no response has been drawn yet; "id" is a
                // fixed 1.
                intent.putExtra("score", mTotalScore);
                intent.putExtra("id", 1);
                startActivity(intent);
                break;
            case R.id.llCoupon:
                intent.setClass(getActivity(), CouponRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.llAboutUs:
                intent.setClass(getActivity(), AppSetActivity.class);
                startActivity(intent);
                break;
            case R.id.llDeliveryArea:
                intent.setClass(getActivity(), PickMapActivity.class);
                startActivity(intent);
                break;
            case R.id.llCustomService:
                // The dialog is built once for the service number and shown again on later clicks.
                if (dialDialog == null) {
                    dialDialog = new CallBuilder(getActivity(), Constants.CUSTOMER_SERVICE_TELE);
                }
                dialDialog.show();
                break;
            case R.id.llDeliveryAddress:
                intent.setClass(getActivity(), DeliveryAddressActivity.class);
                intent.putExtra("status1", true);
                startActivity(intent);
                break;
            case R.id.llHelpCenter:
                intent.setClass(getActivity(), HelpCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.llMessageReminder:
                intent.setClass(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.llOrderReminder:
            case R.id.flWaitPay:
            case R.id.flWaitSend:
            case R.id.flWaitReceive:
            case R.id.flWaitComment:
                // The order row and the four status tiles share one handler, and the clicked
                // view's tag decides what it sends.
                checkOrderRecord(v);
                break;
            case R.id.llBinding:
                intent.setClass(getActivity(), BindingActivity.class);
                startActivity(intent); //跳转到绑定页面
                break;
            case R.id.llCommunity:
                // 我的楼栋：从当前小区选楼栋并绑定
                intent.setClass(getActivity(), BuildingSelectActivity.class);
                intent.putExtra("isContinue", true);
                intent.putExtra("isHasCommunity", true);
                // Every screen started for a result here uses request code 2, and onActivityResult
                // does not check the code, so any of them can trigger a refresh.
                startActivityForResult(intent, 2);
                break;

        }
    }


    private void checkOrderRecord(View view) {
        // The tag must be a String holding an integer. A non-String tag throws ClassCastException,
        // and a null or non-numeric tag throws NumberFormatException. For example, a tag of "2" is
        // sent as data 2 together with the fixed cateId 10.
        int tag = Integer.parseInt((String) view.getTag());
        Intent intent = new Intent();
        intent.putExtra("data", tag);
        intent.putExtra("cateId", 10);
        intent.setClass(getActivity(), RecordCheckActivity.class);
        startActivityForResult(intent, 2);
    }

    private void setUserInfo() {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whenever a child screen returns while logged out, the host is switched to the home page
        // whatever the result code. The cast requires the host activity to be a HomeActivity.
        if (!LemonApplication.isLogin) {
            ((HomeActivity) getActivity()).setCurrentFragment(HomeActivity.INDEX_HOMEPAGE);
        }
        // A refresh needs RESULT_OK, a data Intent with status true, and a logged-in state. A
        // screen that finishes without status leaves the profile as drawn.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean status = data.getBooleanExtra("status", false);
                if (status && LemonApplication.isLogin) {
                    getMineInfo();
                }
            }
        }
    }

    /**
     * While logged in, this refetches only if the fragment is attached and has a view, and
     * otherwise does nothing. While logged out, it only drops info, so the next initView fetches
     * instead of redrawing the old profile.
     */
    public void refreshData() {
        if (LemonApplication.isLogin) {
            if (getActivity() != null && getView() != null) {
                getMineInfo();
            }

        } else {
            info = null;

        }

    }

}
