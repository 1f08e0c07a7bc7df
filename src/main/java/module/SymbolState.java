package module;

import callbacks.MainCallbacks;

/**
 * The module of the main activity's scope: the activity, which handles the map's events, for the
 * map fragment the scope builds.
 */
public final class SymbolState {
    /**
     * Kept so the map fragment can call back into the activity.
     */
    public final MainCallbacks mapHandler;

    public SymbolState(MainCallbacks mapHandler) {
        this.mapHandler = mapHandler;
    }
}
