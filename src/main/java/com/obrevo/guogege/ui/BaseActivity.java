/*
 * Base activity that registers itself with the activity stack for its lifetime. It replaces the
 * support action bar's content with a custom layout whose back button calls onBackPressed and
 * whose set button calls clickSet. Subclasses call initUI after setContentView for field
 * injection, and override the empty hooks for loading data, reloading from the no-data page and
 * handling the set button. It also offers connectivity checks and keyboard hiding.
 */
package com.obrevo.guogege.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;

/**
 * 所有Activity的基类:标题栏(tvTitle、btnSet、btnBack)、注入、无数据页和网络检查
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate and removed in onDestroy before super, so the stack lists the
        // activity for its whole life.
        ActivityStackManager.getInstance().addActivity(this);
        initActionBar();
    }

    /**
     * 标题栏的自定义View;返回键调用onBackPressed,右侧按钮调用clickSet
     */
    private void initActionBar() {
        ActionBar bar = getSupportActionBar();
        // Themes without a support action bar skip the custom bar entirely.
        if (bar == null) {
            return;
        }
        // Inflated with a null parent, so the layout root's own layout params are dropped and
        // replaced by the MATCH_PARENT ones set below.
        View view = LayoutInflater.from(this).inflate(R.layout.view_action_bar, null);
        bar.setDisplayShowHomeEnabled(false);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        view.findViewById(R.id.btnSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSet();
            }
        });
    }

    /**
     * 在setContentView之后调用,注入@InjectView字段
     */
    protected void initUI() {
        // Must follow setContentView, since injection looks up views in the current content.
        ButterKnife.inject(this);
    }

    protected void initData() {
    }

    /**
     * 无数据页被点击时重新请求
     */
    protected void reload() {
    }

    /**
     * 标题栏右侧按钮
     */
    protected void clickSet() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 显示无数据页,点击后调用reload
     */
    public void showNoData() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_nodata, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // Replaces the whole content view, so views found earlier are detached; a reload that
        // rebuilds the screen must set its content again and call initUI again.
        setContentView(view);
    }

    /**
     * 有网络连接时返回true,否则提示并返回false
     */
    protected boolean checkNetWork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline and show the
        // connect-failure toast.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        ToastUtil.showToast(this, R.string.connectFailure);
        return false;
    }

    public boolean isWifiActive() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Checks the Wi-Fi network specifically, so this is true whenever Wi-Fi is connected,
        // whatever other networks are up.
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * 关闭软键盘
     */
    public void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so a window token is still available when nothing has
            // focus.
            view = getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
