/*
 * Callback contract that adds a failure hook to MyParser's finish callback.
 */
package com.obrevo.guogege.sdk.http.Parser;

public interface DoubleParser<T> extends MyParser<T> {

       void onFailed(Object object);    
}
