/*
 * Starts the order confirmation screen for a single item bought directly, passing its id and the
 * chosen count as one-element arrays.
 */
package com.obrevo.guogege.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.obrevo.guogege.sdk.domain.itemdetail.Item;
import com.obrevo.guogege.ui.order.OrderCommitActivity;

/**
 * 立即购买: 把单个商品和数量交给确认订单页
 */
public class DetailOrderTask {

    private int count;
    private Item item;
    private Activity activity;

    public DetailOrderTask(int count, Item item, Activity activity) {
        this.count = count;
        this.item = item;
        this.activity = activity;
    }

    public void execute() {
        Intent intent = new Intent(activity, OrderCommitActivity.class);
        // id 和 data 为一一对应的数组; status 为 true 表示不是来自购物车
        intent.putExtra("id", new long[]{Long.parseLong(item.getItemId())});
        intent.putExtra("data", new int[]{count});
        intent.putExtra("status", true);
        activity.startActivity(intent);
    }
}
