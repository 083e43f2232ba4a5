// Stand-in for LeanCloud's AVException: the error a save callback may receive.
package com.avos.avoscloud;

public class AVException extends Exception {

    public AVException(String message) {
        super(message);
    }
}
