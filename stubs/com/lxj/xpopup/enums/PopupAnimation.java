package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, which the registry does not serve): the corners an
 * attached popup can grow from.
 */
public enum PopupAnimation {
    /**
     * Only corner values here; XPopup's enum has more.
     */
    ScrollAlphaFromLeftTop,
    ScrollAlphaFromRightTop,
    ScrollAlphaFromLeftBottom,
    ScrollAlphaFromRightBottom
}
