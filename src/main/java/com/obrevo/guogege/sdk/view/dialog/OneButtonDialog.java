/*
 * Base one-button dialog that inflates dialog_default_one_button into the inherited view field,
 * lets ButterKnife fill the annotated fields and cancels on its single button. init is called from
 * the constructor, so a subclass's init override runs before the subclass constructor body.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrevo.guogege.R;

/**
 * 只有一个按钮的Dialog
 */
public class OneButtonDialog extends BaseAlertDialog {

    @InjectView(R.id.tvTitle)
    protected TextView tvTitle;
    @InjectView(R.id.tvMessage)
    protected TextView tvMessage;
    @InjectView(R.id.tvCancel)
    protected TextView tvCancel;

    public OneButtonDialog(Context context) {
        super(context);
        init();
    }

    protected void init(){
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_default_one_button, null);
        // Must run before the three fields are used; they stay null until it does.
        ButterKnife.inject(this, view);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public void setTop(int resId){
        String top = getContext().getString(resId);
        if (top != null){
            setTop(top);
        }
    }

    /**
     * Sets the text without changing visibility, unlike setTop in the two-button dialog.
     */
    public void setTop(String top){
        tvTitle.setText(top);
    }

    public void setContent(int resId){
        String content = getContext().getString(resId);
        if (content != null){
            setContent(content);
        }
    }

    public void setContent(String content){
        tvMessage.setText(content);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvMessage() {
        return tvMessage;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }
}
