/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves: where an attached popup opens. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
