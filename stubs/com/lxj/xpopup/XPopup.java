package com.lxj.xpopup;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for the XPopup library (no registry serves it): the builder ShowActivity calls. The
 * popup is always destroyed on dismiss, never dragged and not moved by the keyboard.
 */
public class XPopup {
    public static class Builder {
        private boolean shadowBg = true;

        public Builder(android.content.Context context) {
        }

        public Builder hasShadowBg(boolean shadowBg) {
            this.shadowBg = shadowBg;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        public Builder enableDrag(boolean enable) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.shadowBg = shadowBg;
            return popup;
        }
    }
}
