// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): only the members this project calls.
package com.lxj.xpopup.core;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = true;
    public SimpleCallback xPopupCallback;
}
