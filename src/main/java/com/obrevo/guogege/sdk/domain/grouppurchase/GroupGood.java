/*
 * A Good extended with group-purchase data: start and end times, sold and target counts, reference
 * price, status, banner and groupon id. The getters for end_time, sold_cnt, item_num and ref_price
 * turn null into 0, and getRef_price also divides by 100. start_time and groupon_id are returned
 * exactly as stored.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

import com.obrevo.guogege.sdk.domain.trade.Good;

public class GroupGood extends Good {

    Long end_time;
    Long sold_cnt; //已团购数量
    Double ref_price; //ref_price 参考价
    Long item_num; // 该团总目标购买数量
    /**
     * PurchaseCompare sorts on this field; as a primitive int it defaults to 0.
     */
    int item_status;
    String banner; //商品图

    Long start_time;
    Long groupon_id;

    public GroupGood() {
    }

    public GroupGood(long itemId) {
        // item_id is not declared here, so it comes from Good.
        this.item_id = itemId;
    }

    public Long getEnd_time() {
        // A null end time reads as 0.
        return end_time == null ? 0 : end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Long getSold_cnt() {
        // A null sold count reads as 0 through the inherited getLong.
        return getLong(sold_cnt);
    }

    public void setSold_cnt(Long sold_cnt) {
        this.sold_cnt = sold_cnt;
    }


    public Double getRef_price() {
        // Stored in fen and returned in yuan; for example, 1999 reads as 19.99, and null reads as
        // 0.
        return ref_price != null ? ref_price / 100 : 0;
    }

    public void setRef_price(Double ref_price) {
        this.ref_price = ref_price;
    }

    public Long getItem_num() {
        return item_num == null ? 0 : item_num;
    }

    public void setItem_num(Long item_num) {
        this.item_num = item_num;
    }

    public int getItem_status() {
        return item_status;
    }

    public void setItem_status(int item_status) {
        this.item_status = item_status;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Long getStart_time() {
        // Unlike getEnd_time, this has no default and may return null.
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getGroupon_id() {
        return groupon_id;
    }

    public void setGroupon_id(Long groupon_id) {
        this.groupon_id = groupon_id;
    }
}
