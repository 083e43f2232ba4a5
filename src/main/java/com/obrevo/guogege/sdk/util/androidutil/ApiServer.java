/*
 * Builds the service's endpoint URLs from HttpUtil.SERVICE_HOST plus URLUtil paths, and hands out
 * the HTTP client with the login header attached.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import com.loopj.android.httpwelink.AsyncHttpClient;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.http.HttpHelper;

public class ApiServer {

    public final static String HTTP_FETCH_CATES_JSON = HttpUtil.SERVICE_HOST + URLUtil.FETCH_CATES;
    public final static String HTTP_FETCH_ITEMS_JSON = HttpUtil.SERVICE_HOST + URLUtil.FETCH_ITEMS;

    public final static String ROOT = HttpUtil.SERVICE_HOST;

    public final static String URL_ITEM_DETAIL = ROOT + URLUtil.ITEM;

    public final static String URL_ADD_CART = ROOT + URLUtil.ADD_CART;

    public final static String URL_LIST_CART = ROOT + URLUtil.CART_ITEM;


    private static ApiServer apiServer;

    private ApiServer(){

    }

    /**
     * Created lazily on the first call; later calls return that same instance.
     */
    public static ApiServer createApiServer(){
        if (apiServer == null){
            apiServer = new ApiServer();
        }

        return apiServer;
    }



    public static AsyncHttpClient getMyAyncHttpClient(){
        AsyncHttpClient myAsyncHttpClient = HttpHelper.getInstance().getClient();
        // 设置post的头

        String value = UserDataCommon.getInstance().getHeaderValue();
        // The header value is read from UserDataCommon on every call, so a client fetched after
        // login carries the value current at that moment.
        myAsyncHttpClient.addHeader(URLUtil.LOGIN_HEADER, value);
        return myAsyncHttpClient;

    }

}
