package com.obrevo.guogege.sdk.push;

/**
 * Push payload (the JSON in the com.avos.avoscloud.Data extra): alert text and the biz flag in p.t.
 */
public class PushData {

    private String alert;

    private P p;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public P getP() {
        return p;
    }

    public void setP(P p) {
        this.p = p;
    }

    public static class P {

        /** biz type, a single-bit flag */
        private int t;

        public int getT() {
            return t;
        }

        public void setT(int t) {
            this.t = t;
        }
    }
}
