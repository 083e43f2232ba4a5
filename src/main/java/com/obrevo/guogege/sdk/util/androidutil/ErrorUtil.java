/*
 * Names the JSON fields that carry a response's status and error code.
 */
package com.obrevo.guogege.sdk.util.androidutil;

/**
 * 包含返回数据结果的错误状态
 */
public class ErrorUtil {

	public static final String STATUS = "status";

	public static final String ERROR_CODE = "errorCode";

}
