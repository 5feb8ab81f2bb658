package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's popup base class (no registry serves it): show() lays the popup's layout
 * over the activity's content; a tap beside it or dismiss() takes it away.
 */
public abstract class BasePopupView extends FrameLayout {
    public boolean shadowBg = true;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public BasePopupView show() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        setBackgroundColor(shadowBg ? 0x80000000 : 0);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onCreate();
        return this;
    }

    public void dismiss() {
        // Removes the popup at once; XPopup animates it out first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
