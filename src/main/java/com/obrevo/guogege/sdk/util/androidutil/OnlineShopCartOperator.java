/*
 * Adds items to the remote cart by posting to ApiServer.URL_ADD_CART through the client carrying
 * the login header. Each call sends one id and count, serialized as an AddInfoList under the items
 * parameter.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.content.Context;

import com.loopj.android.httpwelink.AsyncHttpClient;
import com.loopj.android.httpwelink.RequestParams;
import com.obrevo.guogege.model.AddInfo;
import com.obrevo.guogege.model.AddInfoList;
import com.obrevo.guogege.sdk.domain.response.ResponseRoot;

public class OnlineShopCartOperator {

    private Context mContext;
    private final AsyncHttpClient mMyAyncHttpClient;

    public OnlineShopCartOperator(Context context) {
        mContext = context;
        // The login header is attached when the client is fetched here, at construction.
        mMyAyncHttpClient = ApiServer.getMyAyncHttpClient();
    }

    public void addItem(final String id, final int count) {
        addItem(id, count, null);
    }

    public void addItem(final String id, final int count, final Runnable doAfterLoad) {
        AddInfoList addInfoList = new AddInfoList();
        addInfoList.add(new AddInfo(id, count));
        RequestParams params=new RequestParams();
        params.add("items", addInfoList.toJson());
        mMyAyncHttpClient.post(ApiServer.URL_ADD_CART, params, new JsonResponseHandler<ResponseRoot>(ResponseRoot.class) {
            @Override
            protected void onSuccess(ResponseRoot responseData) {
                super.onSuccess(responseData);
                LoggerUtil.info(this.getClass().getName(),
                        "response = " + responseData.toString() + " url = " + ApiServer.URL_ADD_CART);

                // The callback runs only after a non-null parsed response; failures run nothing.
                if (doAfterLoad != null) {
                    doAfterLoad.run();
                }
            }


        });
    }

    public void setItem(final String id, final int count) {
        // Sends the same add request as addItem, with count as the quantity posted.
        addItem(id, count);
    }

}
