/*
 * Generic callback that receives one result of type T when work finishes.
 */
package com.obrevo.guogege.sdk.http.Parser;

public interface MyParser<T> {

       void onFinish(T result);
       
}
