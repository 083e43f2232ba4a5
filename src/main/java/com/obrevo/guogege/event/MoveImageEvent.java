/*
 * Event carrying a source ImageView, a target View and a Bitmap made from the source's drawing
 * cache, so a receiver gets the source's pixels along with both views.
 */
package com.obrevo.guogege.event;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class MoveImageEvent {

    private ImageView        mFrom;

    private View             mTo;

    private Bitmap           mFromBitmap;

    public MoveImageEvent() {}

    public MoveImageEvent(ImageView from) {
        setFrom(from);
    }

    public ImageView getFrom() {
        return mFrom;
    }

    /**
     * Builds the drawing cache before reading it, then makes a Bitmap from that cache with
     * createBitmap. from must not be null.
     */
    public void setFrom(ImageView from) {
        from.buildDrawingCache();
        mFrom = from;
        mFromBitmap = Bitmap.createBitmap(mFrom.getDrawingCache());
    }

    public void setTo(View to) {
        mTo = to;
    }

    public View getTo() {
        return mTo;
    }

    public Bitmap getFromBitmap() {
        return mFromBitmap;
    }

    public void setFromBitmap(Bitmap fromBitmap) {
        mFromBitmap = fromBitmap;
    }

}
