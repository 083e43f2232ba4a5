/*
 * One request type for every address operation. The op string picks the action, and the other
 * fields are set as that action needs. The addr field carries a map-picked PostAddress that has
 * already been turned into JSON text, which is why it is a String and not an object.
 */
package com.obrevo.guogege.sdk.domain.delivery;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 收货地址操作：op 为 sel、chs、del、add 或 u；addr 为 PostAddress 的 JSON
 */
public class DeliveryRequest extends BaseDomain {

    private String op;
    /**
     * Boxed Long, so it stays null for operations that are not given an address id.
     */
    private Long id;
    private String mobile;
    private String nick;
    /**
     * Holds JSON text, not a PostAddress object. Callers must serialize the address before setting
     * it.
     */
    private String addr;

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
