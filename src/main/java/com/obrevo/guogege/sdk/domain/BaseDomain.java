/*
 * Base for domain objects, giving them toString through StringUtil and helpers that divide server
 * amounts by 100 and read null as zero.
 */
package com.obrevo.guogege.sdk.domain;

import com.obrevo.guogege.sdk.util.javautil.StringUtil;

public class BaseDomain {

    @Override
    public String toString() {

        return StringUtil.getToString(this);
    }

    /**
     * 服务器传的金额单位为分，本地除以100按元使用
     */
    protected Double doubleSet(Double price) {
        return price != null ? Double.valueOf(price / 100) : price;
    }

    protected Double doubleGet(Double price) {
        // Unlike doubleSet, null becomes 0 here; for example, 1250 reads as 12.5.
        return price == null ? 0 : price / 100;
    }

    protected Long getLong(Long value) {
        return value == null ? 0 : value;
    }
}
