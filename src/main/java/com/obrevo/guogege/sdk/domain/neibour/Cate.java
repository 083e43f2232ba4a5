/*
 * Category entry with a name and an int type; con_type reads 0 when unset, which cannot be told
 * apart from an explicit 0.
 */
package com.obrevo.guogege.sdk.domain.neibour;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 邻界主页分类bean
 */
public class Cate extends BaseDomain {

    String con_name;
    int con_type;

    public String getCon_name() {
        return con_name;
    }

    public void setCon_name(String con_name) {
        this.con_name = con_name;
    }

    public int getCon_type() {
        return con_type;
    }

    public void setCon_type(int con_type) {
        this.con_type = con_type;
    }
}
