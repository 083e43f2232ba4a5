// Stand-in for the swipe library's BaseSwipeAdapter: a list adapter whose rows hold a SwipeLayout;
// in Single mode opening one row closes the others.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    private SwipeItemMangerImpl.Mode mode = SwipeItemMangerImpl.Mode.Single;
    private final Set<SwipeLayout> layouts = new HashSet<>();

    /** The id of the row's SwipeLayout. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Makes a new row view; filled by fillValues. */
    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public void setMode(SwipeItemMangerImpl.Mode mode) {
        this.mode = mode;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
            View found = v.findViewById(getSwipeLayoutResourceId(position));
            if (found instanceof SwipeLayout) {
                SwipeLayout swipe = (SwipeLayout) found;
                layouts.add(swipe);
                swipe.setOnOpenListener(new SwipeLayout.OnOpenListener() {
                    @Override
                    public void onOpen(SwipeLayout opened) {
                        if (mode == SwipeItemMangerImpl.Mode.Single) {
                            for (SwipeLayout other : layouts) {
                                if (other != opened) {
                                    other.close();
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // 复用的行先收回
            View found = v.findViewById(getSwipeLayoutResourceId(position));
            // A reused row always starts closed here, whereas the library remembers which
            // positions are open and restores that state on the reused view.
            if (found instanceof SwipeLayout) {
                ((SwipeLayout) found).close(false);
            }
        }
        fillValues(position, v);
        return v;
    }
}
