/*
 * Callback pair through which a login attempt reports success or failure.
 */
package com.obrevo.guogege.ui.login;

public interface LoginResultListener {

	public void loginSuccess();
	
	public void loginFailed();
}
