/*
 * Lists pickup points fetched from the server and lets the user choose one. initView starts the
 * request, and when it returns a non-null list, docs is kept and a PickAdapter is attached to
 * lvPicks. A row's radio button, once checked, stores its position as the adapter's index and
 * calls the activity's onBackPressed. The hosting activity then reads the choice through
 * getSelect. Tapping the row itself opens the map page and does not select anything.
 */
package com.obrevo.guogege.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.delivery.Consignee;
import com.obrevo.guogege.sdk.domain.delivery.Dos;
import com.obrevo.guogege.sdk.domain.delivery.PickResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.ui.fragment.BaseFragment;
import com.obrevo.guogege.ui.profile.building.adapter.DeliveryAdaper;

import java.util.List;

public class PickSelectFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @InjectView(R.id.lvPicks)
    ListView lvPicks;
    /**
     * Rows shown by the adapter; they are set only by the response handler, and every adapter
     * method reads them directly.
     */
    List<Dos> docs;
    PickAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_select, null);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getPickList();
    }

    private void getPickList() {
        HttpHelper.getInstance().fetchCommunity(getActivity(), new MyParser<PickResponse>() {

            @Override
            public void onFinish(PickResponse result) {
                if (result != null && result.getResult() != null) {
                    // The adapter and the click listener are attached only when the list is
                    // non-null, so the adapter is created only once a list is in place.
                    docs = result.getResult().getComtDos();
                    if (docs != null) {
                        adapter = new PickAdapter();
                        lvPicks.setAdapter(adapter);
                        lvPicks.setOnItemClickListener(PickSelectFragment.this);
                    }
                }
            }
        }, PickResponse.class);
    }

    /**
     * Returns the row whose radio button was last checked, or null when no list has loaded or the
     * adapter's index is not above -1.
     */
    public Dos getSelect() {
        if (adapter != null) {
            int index = adapter.getIndex();
            if (index > -1) {
                return docs.get(index);
            }
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PickMapActivity.class);
        startActivity(intent);
    }

    class PickAdapter extends DeliveryAdaper {

        /**
         * getPickList uses this no-argument constructor; rows come from the fragment's docs, not
         * from a list handed to the adapter.
         */
        PickAdapter() {
        }

        PickAdapter(Context context, List<Consignee> consignees) {
            super(context, consignees);
        }

        @Override
        public int getCount() {
            return docs.size();
        }

        @Override
        public Object getItem(int position) {
            return docs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when one is passed in; initData then resets every text,
            // the divider and the click listener, so nothing from the previous row survives.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_delivery, null);
            }
            initData(position, convertView);
            return convertView;
        }


        @Override
        protected void initData(final int position, View view) {
            Dos doc = docs.get(position);
            RadioButton rbConsignee = (RadioButton) view.findViewById(R.id.rbConsignee);
            String name = doc.getName();
            String mobile = doc.getPhone();
            TextView tvUserInfo = (TextView) view.findViewById(R.id.tvUser);
            TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            LinearLayout llCheck = (LinearLayout) view.findViewById(R.id.llCheck);

            // Hides the divider under the last row unless that row is also the first. With three
            // rows, position 2 hides it; with one row, position 0 keeps it.
            if (position == docs.size() - 1 && position != 0) {
                view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            } else {
                view.findViewById(R.id.line).setVisibility(View.VISIBLE);
            }


            SpannableString userInfo = new SpannableString(name + " " + mobile);
            // Both spans cover the last mobile.length() + 1 characters, which are the space and
            // the phone number. For name "Al" and mobile "555" the text "Al 555" has length 6, so
            // the spans run from 2 to 6 and the name keeps the default style.
            userInfo.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.lightGray)),
                    userInfo.length() - (mobile.length() + 1), userInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            userInfo.setSpan(new AbsoluteSizeSpan(getActivity().getResources().getDimensionPixelSize(R.dimen.TextSize14)),
                    userInfo.length() - (mobile.length() + 1), userInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUserInfo.setText(userInfo);

            StringBuffer sb = new StringBuffer();
            // The address parts are joined with no separator between them.
            sb.append(doc.getProvince() + doc.getCity() + doc.getDistrict() + doc.getLocation());
            tvAddress.setText(sb.toString());
            rbConsignee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton rb = (RadioButton) v;
                    // A row is selected only when the click leaves the button checked. getSelect
                    // reads the stored position back through getIndex, and the activity's
                    // onBackPressed calls getSelect.
                    if (rb.isChecked()) {
                        index = position;
                        getActivity().onBackPressed();
                    }
                }
            });
        }

        @Override
        public int getIndex() {
            return index;
        }
    }
}
