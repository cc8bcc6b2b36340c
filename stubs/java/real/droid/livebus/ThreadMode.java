// Stand-in for the LiveBus event bus (not served by any registry): only the members this project calls.
package real.droid.livebus;

/** The thread an observer is called on. */
public enum ThreadMode {
    /** The UI thread. */
    MAIN
}
