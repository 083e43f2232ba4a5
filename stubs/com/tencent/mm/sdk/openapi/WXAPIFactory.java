// Stand-in for WeChat SDK's WXAPIFactory: WeChat is not installed here, nothing is granted.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Returns an IWXAPI that reports no WeChat, keeps the last PayReq's extData, and turns any pay or
 * auth intent into a cancelled answer.
 */
public class WXAPIFactory {

    /** Intent extra naming the command an answer belongs to (ConstantsAPI.COMMAND_*). */
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The context and appId are ignored, and every call gets a fresh Api.
        return new Api();
    }

    private static class Api implements IWXAPI {

        // 最后一次支付请求的 extData，WeChat 会原样带回
        private String lastPayExtData;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof PayReq) {
                lastPayExtData = ((PayReq) req).extData;
            }
            return false;
        }

        /** An intent carrying a command type is answered as cancelled; others are not WeChat's. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
            if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp payResp = new PayResp();
                payResp.extData = lastPayExtData;
                resp = payResp;
            } else if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                resp = new SendAuth.Resp();
            } else {
                return false;
            }
            resp.errCode = BaseResp.ERR_USER_CANCEL;
            handler.onResp(resp);
            return true;
        }
    }
}
