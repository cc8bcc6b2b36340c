// Stand-in for ViewBindingKTX (com.dylanc.viewbinding, not served by any registry): only the members this project calls.
package com.dylanc.viewbinding.base;

import androidx.viewbinding.ViewBinding;

/** Declared in Java so that Kotlin callers read it as the property {@code binding}. */
public interface BindingOwner<VB extends ViewBinding> {
    VB getBinding();
}
