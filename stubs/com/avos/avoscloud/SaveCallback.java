// Stand-in for LeanCloud's SaveCallback: told when a background save has finished.
package com.avos.avoscloud;

public abstract class SaveCallback {

    public abstract void done(AVException e);
}
