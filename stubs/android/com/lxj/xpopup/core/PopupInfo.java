/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup's settings from its Builder. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean autoDismiss = true;
    public View atView;
    public PopupPosition popupPosition;
}
