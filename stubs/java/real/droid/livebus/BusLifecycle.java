// Stand-in for the LiveBus event bus (not served by any registry): only the members this project calls.
package real.droid.livebus;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The scope of LiveBus observers: made from an Activity or Fragment ({@code BusLifecycle(this)});
 * its observers are dropped when that owner is destroyed.
 */
public class BusLifecycle implements LifecycleOwner {
    private final LifecycleOwner owner;

    public BusLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
