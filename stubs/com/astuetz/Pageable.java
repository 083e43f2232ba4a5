// Stand-in for the Pageable interface of a forked tab strip (com.astuetz): something with pages
// that a tab strip can drive.
package com.astuetz;

public interface Pageable {

    int getCurrentItem();

    void setCurrentItem(int item);

    void onPositionSelected(int position);
}
