// Stand-in for ViewBindingKTX (com.dylanc.viewbinding, not served by any registry): only the members this project calls.
package com.dylanc.viewbinding.base;

import android.app.Activity;
import androidx.viewbinding.ViewBinding;

public interface ActivityBinding<VB extends ViewBinding> extends BindingOwner<VB> {
    void setContentViewWithBinding(Activity activity);
}
