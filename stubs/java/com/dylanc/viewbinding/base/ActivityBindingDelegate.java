// Stand-in for ViewBindingKTX (com.dylanc.viewbinding, not served by any registry): only the members this project calls.
package com.dylanc.viewbinding.base;

import android.app.Activity;
import androidx.viewbinding.ViewBinding;

/** Inflates the binding named by the activity class's type argument and makes it the content. */
public class ActivityBindingDelegate<VB extends ViewBinding> implements ActivityBinding<VB> {
    private VB binding;

    @Override
    public VB getBinding() {
        return binding;
    }

    @Override
    public void setContentViewWithBinding(Activity activity) {
        binding = BindingReflection.inflate(activity, activity.getLayoutInflater(), null);
        activity.setContentView(binding.getRoot());
    }
}
