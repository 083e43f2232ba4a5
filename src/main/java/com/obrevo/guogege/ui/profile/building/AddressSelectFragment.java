/*
 * Lists the user's delivery addresses for picking and managing, hosted by DeliveryAddressActivity.
 * setData supplies the list and notes the default address's id; the adapter is built in initView
 * only if that list is already set. Tapping a row opens the detail form in update mode, and the
 * add button opens it in add mode up to five addresses. A long press asks for confirmation,
 * deletes the row on the server and refreshes the list from the reply.
 */
package com.obrevo.guogege.ui.profile.building;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.delivery.Consignee;
import com.obrevo.guogege.sdk.domain.delivery.DeliveryRequest;
import com.obrevo.guogege.sdk.domain.delivery.DeliveryResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;
import com.obrevo.guogege.ui.fragment.BaseFragment;
import com.obrevo.guogege.ui.profile.building.adapter.DeliveryAdaper;

import java.util.List;

public class AddressSelectFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @InjectView(R.id.lvDelivery)
    protected ListView lvDelivery;

    @InjectView(R.id.tvAddAddress)
    protected TextView tvAdd;

    protected DeliveryAdaper adapter;

    protected List<Consignee> consignees;

    /**
     * Id of the consignee marked default in the last setData; 0 until one is found.
     */
    long id;
    public AddressSelectFragment() {

    }

    DoubleButtonDialog dialog;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_select, null);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        tvAdd.setOnClickListener(this);
        // With no list yet the view shows no rows and the list gets no item listeners.
        if (consignees != null) {
            adapter = new DeliveryAdaper(getActivity(), consignees);
            lvDelivery.setAdapter(adapter);
            lvDelivery.setOnItemClickListener(this);
            lvDelivery.setOnItemLongClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvAddAddress:
                // Five entries is the cap: with four rows the form opens in add mode, with five a
                // toast refuses.
                if (adapter.getCount()<5){
                    ((DeliveryAddressActivity)getActivity()).changeToDetail("add");
                }else {
                    ToastUtil.showToast(getActivity(),R.string.cannotAddAddress);
                }

                break;
        }
    }

    public void setData(DeliveryResponse data) {
        consignees = data.getList();
        checkConsignees();
    }

    private void checkConsignees() {

        // If several rows are marked default the last one wins; if none is, id keeps its earlier
        // value.
        for (Consignee consignee : consignees) {
            if (consignee.getGetDef() == 1) {
                id = consignee.getId();
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped row's consignee is handed to the activity for the form opened in update mode.
        Consignee consignee = (Consignee)adapter.getItem(position);
        ((DeliveryAddressActivity)getActivity()).changeToDetail("u");
        ((DeliveryAddressActivity)getActivity()).setConsignee(consignee);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
        // The dialog is built once and reused; its confirm listener is replaced on every long
        // press, so it deletes the row pressed last.
        if (dialog == null){
            dialog = new DoubleButtonDialog(getActivity());
            dialog.setTop(R.string.tip);
            dialog.setContent("确定要删除地址吗");
        }
        dialog.getConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDelivery(position);
                dialog.cancel();
            }
        });
        dialog.show();
        // Returning true consumes the long press, so the row's click does not also open the form.
        return true;
    }


    private void deleteDelivery(int position) {
        final Consignee consignee = (Consignee)adapter.getItem(position);
        DeliveryRequest request = new DeliveryRequest();
        request.setOp("del");
        request.setId(consignee.getId());
        // On a result the dialog closes and the list is refreshed from the reply's consignees; a
        // null result changes nothing.
        HttpHelper.getInstance().consignee(getActivity(), request, new MyParser() {
            @Override
            public void onFinish(Object o) {
                if (o != null){
                    dialog.dismiss();
                    DeliveryResponse response = (DeliveryResponse)o;
                    refreshData(response.getResult().getConsignees());
                }
            }
        },DeliveryResponse.class);
    }

    public Consignee getSelect() {
        // Null when there is no adapter or the adapter's index is -1 or less.
        return adapter != null && adapter.getIndex() > -1 ?(Consignee)adapter.getItem(adapter.getIndex()): null;
    }

    public void refreshData(List<Consignee> dataList) {
        // A no-op before the adapter exists, so that data is not kept.
        if (adapter != null) {
            adapter.refreshData(dataList);
        }
    }


    public long getSelectId() {
        return id;
    }
}
