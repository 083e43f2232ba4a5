/*
 * Receives a comment's text to send and whom it replies to.
 */
package com.obrevo.guogege.sdk.view.popupwindow;

public interface OnCommentSendListener {
	public void onCommentSend(String content, String replyTo);
}
