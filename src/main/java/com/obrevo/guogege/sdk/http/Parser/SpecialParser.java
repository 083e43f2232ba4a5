/*
 * Extends MyParser with a second hook that also receives the result, for error-code checking.
 */
package com.obrevo.guogege.sdk.http.Parser;

public interface SpecialParser<T> extends MyParser<T>{

	   void onCheckErrorCode(T result);
	   
}
