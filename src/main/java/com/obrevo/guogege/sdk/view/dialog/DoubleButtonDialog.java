/*
 * Base two-button dialog that inflates dialog_default_two_button into the inherited view field,
 * keeps its title, message and button views, and cancels on the cancel button. The confirm button
 * gets no handler here; subclasses such as CallBuilder, or callers through getConfirm, attach one.
 * init is called from the constructor, so a subclass's init override runs before the subclass
 * constructor body.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.ui.BaseActivity;

/**
 * 包含两个按钮的Dialog
 */
public class DoubleButtonDialog extends BaseAlertDialog {
    /**
     * The constructor casts the context, so it must be a BaseActivity.
     */
    protected BaseActivity activity;

    protected TextView tvTitle;
    protected TextView tvMessage;
    protected TextView tvCancel;
    protected TextView tvConfirm;

    public DoubleButtonDialog(Context context) {
        super(context);
        activity = (BaseActivity) context;
        init();
    }

    protected void init(){
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_default_two_button, null);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void setTop(int resId) {
        String title = getContext().getString(resId);
        if (title != null) {
            setTop(title);
        }
    }

    /**
     * A null or empty title leaves the title view's visibility as the layout sets it; a non-empty
     * title makes it visible.
     */
    public void setTop(String title) {
        if (StringUtil.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void setContent(int resId) {
        String content = getContext().getString(resId);
        if (content != null) {
            setContent(content);
        }
    }

    /**
     * Unlike setTop, the text is set even when it is empty.
     */
    public void setContent(String content) {
        tvMessage.setText(content);
    }

    public TextView getConfirm() {
        return tvConfirm;
    }

    public TextView getCancel() {
        return tvCancel;
    }
}
