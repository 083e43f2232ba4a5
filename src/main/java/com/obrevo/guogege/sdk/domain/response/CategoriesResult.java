/*
 * Declares no fields or methods, so its instances carry no data of their own.
 */
package com.obrevo.guogege.sdk.domain.response;

public class CategoriesResult {

}
