/*
 * Orders group-purchase goods by ascending item_status, so sorting puts lower status values first.
 */
package com.obrevo.guogege.sdk.compare;

import com.obrevo.guogege.sdk.domain.grouppurchase.GroupGood;

import java.util.Comparator;

public class PurchaseCompare implements Comparator<GroupGood> {
    @Override
    public int compare(GroupGood lhs, GroupGood rhs) {

        return lhs.getItem_status() - rhs.getItem_status();
    }
}
