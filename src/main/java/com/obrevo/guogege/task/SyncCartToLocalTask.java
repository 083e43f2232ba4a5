package com.obrevo.guogege.task;

import android.content.Context;

import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.sdk.domain.cartList.CartListRoot;
import com.obrevo.guogege.sdk.util.androidutil.ApiServer;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.JsonResponseHandler;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.URLUtil;

/**
 * sync the server cart into the local db
 */
public class SyncCartToLocalTask extends ClientTask {
    public SyncCartToLocalTask(Context context) {
        super(context);
    }

    /**
     * The runnable, when not null, runs from onFinish rather than onSuccess, so callers get it
     * whether or not the request succeeds.
     */
    public void execute(final Runnable runnable) {
        mMyAyncHttpClient.post(mContext, ApiServer.URL_LIST_CART, null, new JsonResponseHandler<CartListRoot>(CartListRoot.class) {
            @Override
            protected void onSuccess(CartListRoot cartListRoot) {
                super.onSuccess(cartListRoot);
                LoggerUtil.info(getClass().getName(), "response = " + cartListRoot.toString() + " url = " + ApiServer.URL_LIST_CART);
                // A failed reply (not logged in, say) skips both the db sync and the
                // CartUpdatedEvent, so local rows are left as they are; an empty server cart empties them.
                if (cartListRoot.getStatus() == URLUtil.RESPONSE_STATUS_SUCEESS) {
                    DbShopCartHelper.syncToLocal(cartListRoot.getItems());
                    BusProvider.getInstance().post(new CartUpdatedEvent());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }
}
