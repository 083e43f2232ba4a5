/*
 * Adds a double apf to everything PropertyResponse carries. The no-argument constructor leaves apf
 * at 0.0.
 */
package com.obrevo.guogege.sdk.domain.property;

public class PropertyOrderRequest extends PropertyResponse {
    double apf;

    public PropertyOrderRequest(){

    }

    public PropertyOrderRequest(double apf) {
        this.apf = apf;
    }

    public double getApf() {
        return apf;
    }

    public void setApf(double apf) {
        this.apf = apf;
    }
}
