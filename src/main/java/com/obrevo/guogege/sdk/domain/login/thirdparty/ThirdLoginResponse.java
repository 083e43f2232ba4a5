package com.obrevo.guogege.sdk.domain.login.thirdparty;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * 第三方登录结果，bind 为 false 时需要绑定手机
 */
public class ThirdLoginResponse extends BaseResponse {

    public static class Result {

        private boolean bind;
        private String alipayId;
        private String mobile;
        private String lemonName;
        private String profilePic;
        private String uid;

        public boolean isBind() {
            return bind;
        }

        public void setBind(boolean bind) {
            this.bind = bind;
        }

        public String getAlipayId() {
            return alipayId;
        }

        public void setAlipayId(String alipayId) {
            this.alipayId = alipayId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLemonName() {
            return lemonName;
        }

        public void setLemonName(String lemonName) {
            this.lemonName = lemonName;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(String profilePic) {
            this.profilePic = profilePic;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
