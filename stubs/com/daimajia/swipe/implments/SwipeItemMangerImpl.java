// Stand-in for the swipe library's SwipeItemMangerImpl: only its Mode is used.
package com.daimajia.swipe.implments;

public class SwipeItemMangerImpl {

    /** Single: opening a row closes the others; Multiple: rows open independently. */
    public enum Mode {
        Single, Multiple
    }
}
