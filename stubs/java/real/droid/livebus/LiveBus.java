// Stand-in for the LiveBus event bus (not served by any registry): only the members this project calls.
package real.droid.livebus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An app-wide event bus with one channel per event class: {@code LiveBus.get(E.class)}. A value set
 * on a channel goes to the observers registered at that moment, on the UI thread; an observer is
 * dropped when its lifecycle owner is destroyed. Observers do not get values set before they came.
 */
public final class LiveBus {
    private static final Map<Class<?>, Channel<?>> CHANNELS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LiveBus() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Channel<T> get(Class<T> type) {
        Channel<T> channel = (Channel<T>) CHANNELS.get(type);
        if (channel == null) {
            channel = new Channel<>();
            CHANNELS.put(type, channel);
        }
        return channel;
    }

    public static final class Channel<T> {
        private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
        private volatile T value;

        private Channel() {
        }

        /** The last value set. */
        public T getValue() {
            return value;
        }

        /** Sends the value to the current observers (at once on the UI thread, else posted to it). */
        public void setValue(T value) {
            this.value = value;
            List<Observer<T>> targets = new ArrayList<>(observers);
            Runnable send = () -> {
                for (Observer<T> o : targets) {
                    if (observers.contains(o)) o.onChanged(value);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) send.run();
            else MAIN.post(send);
        }

        /** Call on the UI thread. */
        public void observe(ThreadMode mode, LifecycleOwner owner, Observer<T> observer) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
            observers.add(observer);
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) observers.remove(observer);
            });
        }
    }
}
