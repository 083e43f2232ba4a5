// Stand-in for the bottomsheet library's BottomSheet: a dialog at the bottom of the window,
// full width, showing the given view.
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BottomSheet extends Dialog {

    public BottomSheet(Context context) {
        super(context);
    }

    public static class Builder {

        private final Activity activity;
        private View customView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        /** The view is taken from the sheet it was shown in before. */
        public BottomSheet create() {
            BottomSheet sheet = new BottomSheet(activity);
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                sheet.setContentView(customView);
            }
            Window window = sheet.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            sheet.setCanceledOnTouchOutside(true);
            return sheet;
        }
    }
}
