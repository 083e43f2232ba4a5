package com.obrevo.guogege.sdk.domain.itemdetail;

import com.obrevo.guogege.sdk.domain.response.ResponseRoot;

/**
 * item.json 的返回（Gson 解析），商品在 result.item 中
 */
public class ItemDetailRoot extends ResponseRoot {

    public static class Result {

        private Item item;

        public Item getItem() {
            return item;
        }

        public void setItem(Item item) {
            this.item = item;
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
