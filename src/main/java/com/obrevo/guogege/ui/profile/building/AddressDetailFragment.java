/*
 * Form for adding or editing one delivery address, hosted by DeliveryAddressActivity. On view
 * creation it takes the activity's consignee and, by op, fills the form from the login data
 * ("add") or from that consignee. Tapping the area opens AreaSelectActivity, whose result fills
 * the shared PostAddress. Save checks the fields in order, returns to the list without a request
 * when an edit changed nothing, and otherwise posts the form with address as JSON.
 */
package com.obrevo.guogege.ui.profile.building;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.delivery.Consignee;
import com.obrevo.guogege.sdk.domain.delivery.DeliveryRequest;
import com.obrevo.guogege.sdk.domain.delivery.DeliveryResponse;
import com.obrevo.guogege.sdk.domain.delivery.PostAddress;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.sdk.view.ClearEditText;
import com.obrevo.guogege.ui.fragment.BaseFragment;

public class AddressDetailFragment extends BaseFragment {



    @InjectView(R.id.etName)
    ClearEditText etName;

    @InjectView(R.id.etPhoneNum)
    ClearEditText etPhoneNum;

    @InjectView(R.id.etDetail)
    ClearEditText etDetail;

    @InjectView(R.id.tvArea)
    TextView tvArea;


    @InjectView(R.id.tvSave)
    TextView tvSave;

    /**
     * Location payload sent as JSON on save, filled from the edited consignee's stored area in
     * init or in full from an area pick in onActivityResult.
     */
    PostAddress address;
    /**
     * Record being edited, or a blank Consignee when the activity has none; its id goes into the
     * request and isUpdate compares the form against it.
     */
    Consignee consignee;
    /**
     * Mode sent as the request op: "add" for a new address, "u" for an update; it also picks how
     * the form is filled and which success toast shows.
     */
    String op;
    String cid;
    int i = 0;
    public AddressDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_detail, null);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // The injected views are used right after this call, so they must be bound by the time it
        // returns.
        super.initView(view);
        tvArea.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Assumes the host is DeliveryAddressActivity; any other activity fails this cast.
        consignee = ((DeliveryAddressActivity)getActivity()).getConsignee();
        address = new PostAddress();
        if (consignee == null){
            UserDataCommon.getInstance().getLoginResponse();
            consignee =new Consignee();
            initAdd();
        }
        checkConsignee();
    }

    private void checkConsignee(){

        // op.equals throws if setOp was never called; any op other than "add" is treated as
        // editing the consignee.
        if (op.equals("add")){
            initAdd();
        }else {
            init(consignee);
        }
    }

    private void initAdd() {
        tvArea.setText(R.string.noArea);
        etDetail.setText("");
        // Prefills name and phone from the logged-in user; each is set only when the stored value
        // is non-empty, otherwise the field keeps its text.
        LoginDataResponse data = UserDataCommon.getInstance().getLoginResponse();
        if (data!=null){

            if (StringUtil.isNotEmpty(data.getLemon_name())){
                etName.setText(data.getLemon_name());
            }

            if (StringUtil.isNotEmpty(data.getPhoneNum())){
                etPhoneNum.setText(data.getPhoneNum());
            }
        }
    }


    /**
     * Can be called before the views are injected, or after reset; etName is null then and nothing
     * is filled. The stored area goes into address, so an edit that picks no new area keeps it.
     */
    public void init(Consignee consignee) {

        if (etName != null) {
            etName.setText("");
            etName.append(consignee.getReceiverName());
            etPhoneNum.setText(consignee.getReceiverMobile());
            tvArea.setText(consignee.getCommunityName());
            etDetail.setText(consignee.getReceiverAddress());
            address.setName(consignee.getCommunityName());
            address.setCity(consignee.getReceiverCity());
            address.setDistrict(consignee.getReceiverDistrict());
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {

            // Request code 2 ties this pick to onActivityResult, which ignores other codes.
            case R.id.tvArea:
                intent = new Intent();
                intent.setClass(getActivity(), AreaSelectActivity.class);
                startActivityForResult(intent, 2);
                break;

            case R.id.tvSave:

                // Checks run in form order and the first failure shows its toast and stops the
                // save, so one tap shows at most one message.
                if (!TextViewUtil.hasText(etName)) {
                    ToastUtil.showToast(getActivity(), R.string.noDeliName);
                    break;
                }

                if (!TextViewUtil.hasText(etPhoneNum)) {
                    ToastUtil.showToast(getActivity(), R.string.noPhoneNum);
                    break;
                }

                // The area counts as unset while its text still equals the noArea placeholder that
                // initAdd writes.
                if (tvArea.getText().toString().equals(getResources().getString(R.string.noArea))){
                    ToastUtil.showToast(getActivity(),R.string.noArea);
                    break;
                }

                if (!TextViewUtil.hasText(etDetail)) {
                    ToastUtil.showToast(getActivity(), R.string.noDeliAddress);
                    break;
                }

                // An edit with nothing changed goes straight back to the list without a network
                // call.
                if (isUpdate()) {
                    ((DeliveryAddressActivity)getActivity()).changeToSelect();
                    break;
                }

                submitAddress();
                break;
        }
    }

    /**
     * True only for a non-add op on a consignee whose four fields are all non-empty and each equal
     * the form. Name, phone and area are compared trimmed, detail as typed: a typed name "Ann "
     * matches a stored "Ann", but a detail "Room 1 " against "Room 1" does not, so that save posts
     * a request.
     */
    private boolean isUpdate() {

        if ((!op.equals("add")) && consignee != null && StringUtil.isNotEmpty(consignee.getReceiverName()) && StringUtil.isNotEmpty(consignee.getReceiverMobile()) && StringUtil.isNotEmpty(consignee.getCommunityName()) && StringUtil.isNotEmpty(consignee.getReceiverAddress())) {
            if (consignee.getReceiverName().equals(etName.getText().toString().trim()) && consignee.getReceiverMobile().equals(etPhoneNum.getText().toString().trim()) && consignee.getCommunityName().equals(tvArea.getText().toString().trim()) && consignee.getReceiverAddress().equals(etDetail.getText().toString())){
                return true;
            }else {
                return false;
            }
        }
        return false;
    }


    /**
     * For an add, consignee is the blank one from initView, so the request carries whatever id a
     * new Consignee holds; phone and name go out untrimmed.
     */
    private void submitAddress() {

        DeliveryRequest request = new DeliveryRequest();
        if (consignee != null){
            request.setId(consignee.getId());
        }

        request.setOp(op);
        request.setMobile(etPhoneNum.getText().toString());
        request.setNick(etName.getText().toString());
        // The addr payload is the JSON of address. It holds the edited address's stored area, or
        // the fields set by the last area pick, plus the detail text typed here.
        address.setAddress(etDetail.getText().toString());
        request.setAddr(JSON.toJSONString(address));
        // Runs when the call finishes; a null result leaves the form as it is, with no toast.
        HttpHelper.getInstance().consignee(getActivity(), request, new MyParser() {
            @Override
            public void onFinish(Object o) {
                // A result hands the new list to the activity and switches back to it; only "add"
                // and "u" get a success toast.
                if (o != null){
                    ((DeliveryAddressActivity)getActivity()).changeToSelect((DeliveryResponse)o);
                    int resId = 0 ;
                    if (op.equals("add")){
                        resId = R.string.addSucceed;
                    }else if (op.equals("u")){
                        resId = R.string.updateAddrSucceed;
                    }

                    if (resId !=0){
                        ToastUtil.showToast(getActivity(),resId);
                    }
                }
            }
        },DeliveryResponse.class);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoggerUtil.info(this.getClass().getName(), "getLBSaddress");
        // Only the area picker's result with data is handled; a pick that returns no intent keeps
        // the earlier area.
        if(requestCode == 2 && data != null){

            // status true means the current location was chosen, read from the location held by
            // UserDataCommon; otherwise the chosen POI arrives as the "data" extra.
            if(data.getBooleanExtra("status", false)){
                AMapLocation location = UserDataCommon.getInstance().getmLocation();
                address.setName(location.getAddress());
                address.setCity(location.getCity());
                address.setDistrict(location.getDistrict());
                address.setProvince(location.getProvince());
                address.setCitycode(location.getCityCode());
                address.setAddrgeo(location.getStreet());
                // Coordinates are stored as strings, so a latitude of 31.5 becomes "31.5".
                address.setLatitude(""+ location.getLatitude());
                address.setLongitude("" + location.getLongitude());
                address.setPostcode(location.getAdCode());
                tvArea.setText(location.getAddress());
            }else{
                PoiItem item = data.getParcelableExtra("data");
                address.setName(item.getTitle());
                address.setCity(item.getCityName());
                address.setDistrict(item.getAdName());
                address.setProvince(item.getProvinceName());
                address.setCitycode(item.getCityCode());
                address.setAddrgeo(item.getSnippet());
                address.setLatitude("" + item.getLatLonPoint().getLatitude());
                address.setLongitude("" + item.getLatLonPoint().getLongitude());
                address.setPostcode(item.getAdCode());
                // The label is city, district and title joined with no separator; isUpdate
                // compares this text with the stored community name.
                tvArea.setText(item.getCityName() + item.getAdName() + item.getTitle());
            }
            LoggerUtil.info(this.getClass().getName(), address.toString());
        }




    }

    public String getOp() {
        return op;
    }

    /**
     * Must be called before the view is created, since initView reads op at once.
     */
    public void setOp(String op) {
        this.op = op;
    }
}
