package app.liuyao.core.lib.base;

/**
 * Static, so the flag is shared by every screen of the process.
 */
public class AppState {
    // Set when a collected chart changes, so that the list showing it reloads: 8 deleted, 9 edited.
    public static int reloadFlag = 0;
}
