/*
 * Lists coupons from the reply its host CouponRecordActivity has already fetched. onCreateView
 * inflates the layout, and initView runs checkList, which passes the host's response to setList.
 * The base setList takes the unused coupons, and subclasses override setList and setUsed to show
 * another list with other markers. CouponAdapter recycles row views through a ViewHolder and fills
 * each row with the used markers, a value image and an end date.
 */
package com.obrevo.guogege.ui.profile.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.coupon.Coupon;
import com.obrevo.guogege.sdk.domain.coupon.CouponRecordResponse;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.ui.fragment.BaseFragment;

import java.util.List;

/**
 * 可以使用的优惠券
 */
public class CouponRecordFragment extends BaseFragment {

    @InjectView(R.id.lvCoupon)          protected ListView       lvData;

    /**
     * Set only by setList; the adapter reads it for its count and items, so it must be assigned
     * before an adapter is attached.
     */
    protected List<Coupon> coupons;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_record, null);
        initView(view);

        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        checkList();
    }

    private void checkList(){
        // The cast requires the host to be a CouponRecordActivity; any other host throws
        // ClassCastException.
        CouponRecordResponse response = ((CouponRecordActivity)getActivity()).getResponse();
        // With no reply or no result, no adapter is set and the list stays empty.
        if(response != null && response.getResult() != null){

            setList(response);
        }
    }

    protected void setList(CouponRecordResponse response){
        coupons = response.getResult().getUnUsedCoupons();

        lvData.setAdapter(new CouponAdapter());
    }

    public class CouponAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids stay stable only while the list is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its child views are looked up once, then kept in the tag;
            // recycled rows reuse that holder.
            if(convertView == null){

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon, null);
                holder = new ViewHolder();
                holder.ivCoupon = (ImageView) convertView.findViewById(R.id.ivCoupon);
                holder.ivUsed = (ImageView)convertView.findViewById(R.id.ivUsed);
                holder.llAlpha = (LinearLayout) convertView.findViewById(R.id.llAlpha);
                holder.tvValidty = (TextView) convertView.findViewById(R.id.tvValidity);
                holder.tvUsed = (TextView)convertView.findViewById(R.id.tvOvered);

                convertView.setTag(holder);
            } else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is rewritten on each bind because recycled rows still carry the previous
            // coupon's state.
            initData(position, holder);

            return convertView;
        }

        private void initData(int posision, ViewHolder holder){
            Coupon coupon = coupons.get(posision);

            setUsed(holder, coupon);
            checkValue(coupon.getValue(), holder);
            setValid(coupon.getEndTime(), holder);
        }

        /**
         * The base version hides the overlay and both markers for every row.
         */
        protected void setUsed(ViewHolder holder, Coupon coupon){
            holder.llAlpha.setVisibility(View.GONE);
            holder.ivUsed.setVisibility(View.GONE);
            holder.tvUsed.setVisibility(View.GONE);
        }

        private void checkValue(double value, ViewHolder holder){

            // Only 5, 10 and 20 have matching drawables. Any other value shows no image, as a new
            // row does.
            if(value == 5){
                holder.ivCoupon.setImageResource(R.drawable.coupon_five);
            } else if(value == 10){
                holder.ivCoupon.setImageResource(R.drawable.coupon_ten);
            } else if(value == 20){
                holder.ivCoupon.setImageResource(R.drawable.coupon_twenty);
            } else {
                holder.ivCoupon.setImageDrawable(null);
            }
        }

        private void setValid(Long endTime, ViewHolder holder){
            // endTime is turned into a yyyy-MM-dd string that fills the validityTime format.
            String deadLine = DateUtil.getDateFromTime(endTime, "yyyy-MM-dd").toString();

            holder.tvValidty.setText(getString(R.string.validityTime, deadLine));
        }

        /**
         * Caches the five child views of one row so that binding skips findViewById.
         */
        protected class ViewHolder{
            ImageView ivCoupon, ivUsed;
            LinearLayout llAlpha;
            TextView tvValidty, tvUsed;
        }
    }
}
