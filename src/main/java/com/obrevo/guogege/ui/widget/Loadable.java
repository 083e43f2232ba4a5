/*
 * Callbacks that switch a view between its error state and its loaded content.
 */
package com.obrevo.guogege.ui.widget;

public interface Loadable {

    public void onShowError();

    public void onShowContent();
}
