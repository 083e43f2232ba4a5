package com.obrevo.guogege.sdk.domain.mine;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * 我的页面信息
 */
public class MineInfo extends BaseResponse {

    public static class Result {

        private String headPic;
        private int forPay;
        private int forSend;
        private int forReceive;
        private int point;
        private int couponCount;
        private String nickName;
        private String mobile;

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getForPay() {
            return forPay;
        }

        public void setForPay(int forPay) {
            this.forPay = forPay;
        }

        public int getForSend() {
            return forSend;
        }

        public void setForSend(int forSend) {
            this.forSend = forSend;
        }

        public int getForReceive() {
            return forReceive;
        }

        public void setForReceive(int forReceive) {
            this.forReceive = forReceive;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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
