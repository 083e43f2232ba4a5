/*
 * A bottom bar of four tabs that highlights the selected tab and reports the selection to a
 * listener. The constructor inflates the layout into itself, binds the tabs, selects the home
 * index and attaches a click listener to each tab. A tap on another tab either opens the login
 * screen or calls updateSelect and then the listener. updateSelect swaps each tab's icon and label
 * colour, and setCartCount shows or hides the badge.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.login.LoginActivity;

public class TabGroup extends LinearLayout {

    @InjectView(R.id.home)
    LinearLayout mHome;
    @InjectView(R.id.cate)
    LinearLayout mCate;
    @InjectView(R.id.cart)
    ViewGroup mCart;
    @InjectView(R.id.profile)
    LinearLayout mProfile;
    @InjectView(R.id.cart_count)
    TextView mCartCount;

    /**
     * Both arrays follow the order of mItems, so tab i uses imageRes[i] or imageResActived[i].
     * Reordering one of them means reordering the others.
     */
    int[] imageRes = {R.drawable.ic_tab_home, R.drawable.ic_tab_cat, R.drawable.ic_tab_cart, R.drawable.ic_tab_profile};
    int[] imageResActived = {R.drawable.ic_tab_home_actived, R.drawable.ic_tab_cat_actived, R.drawable.ic_tab_cart_actived, R.drawable.ic_tab_profile_actived};

    ViewGroup[] mItems;
    private int mIndex;
    private TabSelectListener mTabSelectListener;
    private final int mLabelColor;
    private final int mLabelColorSelected;

    public TabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_tab_group, this);
        // Binding with this as the source looks up ids in the children just inflated into this
        // layout.
        ButterKnife.inject(this);
        mLabelColor = getResources().getColor(R.color.gray);
        mLabelColorSelected = getResources().getColor(R.color.green);

        setBackgroundColor(0xfff9f9f9);
        // A tab's position in this array is the index passed to updateSelect and compared with
        // HomeActivity's INDEX_ constants.
        mItems = new ViewGroup[]{mHome, mCate, mCart, mProfile};
        updateSelect(HomeActivity.INDEX_HOMEPAGE);
        for (int i = 0; i < mItems.length; i++) {
            final ViewGroup item = mItems[i];
            final int finalI = i;
            item.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing. When logged out, a
                    // tap on the cart or profile tab opens LoginActivity and leaves the selection
                    // and listener untouched.
                    if (finalI != getIndex()) {
                        if (!LemonApplication.isLogin && (finalI == HomeActivity.INDEX_CART || finalI == HomeActivity.INDEX_USER)) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                        } else {
                            updateSelect(finalI);
                            if (mTabSelectListener != null) mTabSelectListener.onTabSelected(finalI);
                        }
                    }
                }
            });
        }
    }

    public void updateSelect(int index) {
        mIndex = index;
        // index must lie from 0 to 3, because any other value makes this array access throw.
        ViewGroup item = mItems[mIndex];
        // Each call binds fresh ViewHolders to the tabs' icons and labels instead of keeping them.
        new ViewHolder(item).setSelected(index, true);

        for (int i = 0; i < mItems.length; i++) {
            if (i == mIndex) continue;
            ViewGroup viewGroup = mItems[i];
            new ViewHolder(viewGroup).setSelected(i, false);
        }
    }


    public void setOnTabChangeListener(TabSelectListener tabSelectListener) {
        this.mTabSelectListener = tabSelectListener;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        // This only stores the index; icons and colours change through updateSelect.
        this.mIndex = index;
    }

    class ViewHolder {
        @InjectView(R.id.icon)
        ImageView mIcon;
        @InjectView(R.id.label)
        TextView mLabel;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void setSelected(int position, boolean selected) {
            if (selected) {
                mIcon.setImageResource(imageResActived[position]);
                mLabel.setTextColor(mLabelColorSelected);
            } else {
                mIcon.setImageResource(imageRes[position]);
                mLabel.setTextColor(mLabelColor);
            }
        }
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    public ViewGroup getCart() {
        return mCart;
    }

    public void setCartCount(int cartCount) {
        // Zero hides the badge. Any other value, negatives included, shows its decimal text.
        mCartCount.setVisibility(cartCount == 0 ? View.GONE : View.VISIBLE);
        mCartCount.setText(String.valueOf(cartCount));
    }
}
