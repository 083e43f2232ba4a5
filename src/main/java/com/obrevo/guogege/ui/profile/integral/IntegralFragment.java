/*
 * Lists the user's point records in a paged list with a header showing the current total. initView
 * sets up the header and adapter, then requests page 0. Each reply either replaces the records
 * (page 0) or is appended through the adapter. A load-more event fetches the next page only while
 * the last reply said more exist. The total shown comes from the hosting activity, which must be a
 * SignActivity because getActivity is cast to it throughout.
 */
package com.obrevo.guogege.ui.profile.integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.Integral.IntegralRecord;
import com.obrevo.guogege.sdk.domain.Integral.IntegralRecordRequest;
import com.obrevo.guogege.sdk.domain.Integral.PointRecordResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.sdk.view.MyListView;
import com.obrevo.guogege.ui.fragment.BaseFragment;
import com.obrevo.guogege.ui.profile.base.BaseAddAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntegralFragment extends BaseFragment {
    @InjectView(R.id.lvRecord)
    MyListView lvData;
    List<IntegralRecord> records;
    IntegralAdapter adapter;
    View mHead;
    /**
     * Zero-based page of the next request; SignActivity.refreshList resets it to 0 to reload from
     * the start.
     */
    int page = 0;
    /**
     * Set from each reply's hasNext. It stays false until a reply says more pages exist, so
     * load-more does nothing before then.
     */
    boolean isHashMore = false;
    IntegralRecordRequest request;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the inherited view field, which init checks before touching the header.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.view_integral,null);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mHead = LayoutInflater.from(getActivity()).inflate(R.layout.view_integral_head, null);
        records = new ArrayList<>();
        lvData.addHeaderView(mHead);
        adapter = new IntegralAdapter();
        lvData.setAdapter(adapter);
        initList();
        // Passes isShow true only when the activity opened on a page other than the sign page.
        if (((SignActivity)getActivity()).getIndex() == 0){
            getRecord(false);
        }else{
            getRecord(true);
        }
    }

    private void initList() {
        lvData.setListener(new MyListView.ScrollListener() {
            @Override
            public void onScrollUp() {
                ((SignActivity)getActivity()).scrollToUp();
            }
        });
        lvData.setmLoadMoreListener(new MyListView.OnLoadMoreListener(){

            @Override
            public void onLoadMore() {
                if (isHashMore){
                    // Advanced before the request, so the reply is handled as an appended page.
                    page ++;
                    getRecord(false);
                }
            }
        });
    }

    public void getRecord(boolean isShow){
        request = new IntegralRecordRequest(page,Constants.PAGE_COUNT);
        HttpHelper.getInstance().findPointList(isShow, getActivity(), request, new MyParser<PointRecordResponse>() {
            @Override
            public void onFinish(PointRecordResponse result) {
                if (result != null){
                    // hasNext is boxed, and a null leaves the previous flag unchanged.
                    if (result.getResult().isHasNext() != null){
                        isHashMore =  result.getResult().isHasNext();
                    }
                    List<IntegralRecord> rList = result.getResult().getPointList();
                    // Page 0 swaps in the new list, and a null list becomes empty. The adapter
                    // reads the records field on each call, so it sees the swap once init notifies
                    // it.
                    if (page == 0){
                        records = rList;
                        if (records == null){
                            records = new ArrayList<>();
                        }
                        init();
                    }else{
                        // Later pages go to the adapter's addAll, which reaches the same records
                        // through getList.
                        adapter.addAll(rList);
                    }
                }
            }
        },PointRecordResponse.class);
    }
    /**
     * Writes the activity's stored total into the header and redraws the list. Does nothing before
     * the view exists.
     */
    public void init(){
        if (view != null){
            TextView tvTotal = (TextView)view.findViewById(R.id.tvCurrentPoints);
            tvTotal.setText(""+((SignActivity)getActivity()).getTotalScore());
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * The argument is not used: init reads the total back from SignActivity, which stores it
     * before calling here.
     */
    public void setTotalScore(int totalScore){
        if (view != null){
            init();
        }
    }
    class IntegralAdapter extends BaseAddAdapter{

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled rows through the ViewHolder tag, inflating and finding the text
            // views only for new rows.
            if (convertView == null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_integral, null);
                holder = new ViewHolder();
                holder.tvName = (TextView)convertView.findViewById(R.id.tvName);
                holder.tvTime = (TextView)convertView.findViewById(R.id.tvTime);
                holder.tvScore = (TextView)convertView.findViewById(R.id.tvIntegral);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            initData(position, holder);
            return convertView;
        }
        private void initData(int position, ViewHolder holder){
            IntegralRecord record = records.get(position);
            holder.tvName.setText(record.getReason());
            String time = getTimeString(record.getCreateTime());
            holder.tvTime.setText(time);
            int symbol = record.getSymbol();
            // A positive symbol shows the score as an addition in the add color. Zero or negative
            // shows it as a deduction in the main color.
            if (symbol > 0){
                holder.tvScore.setTextColor(getResources().getColor(R.color.integralAdd));
                holder.tvScore.setText(getString(R.string.addPoint, record.getScore()));
            }else{
                holder.tvScore.setTextColor(getResources().getColor(R.color.mainColor));
                holder.tvScore.setText(getString(R.string.reducePoint,record.getScore()));
            }
        }
        class ViewHolder{
            TextView tvName;
            TextView tvScore;
            TextView tvTime;
        }
        private String getTimeString(Long time){
            // Formats the record's creation time with the pattern and uses the result's toString.
            return DateUtil.getDateFromTime(time,"yyyy-MM-dd HH:mm:ss").toString();
        }

        @Override
        protected List getList() {
            return records;
        }
    }
}
