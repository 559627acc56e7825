// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: the built-in animations a
// builder may name. The stand-in shows popups without them.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop
}
