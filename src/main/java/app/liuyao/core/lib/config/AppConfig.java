package app.liuyao.core.lib.config;

/**
 * Static, so one setting holds for every screen of the process.
 */
public class AppConfig {
    // true: screens draw at font scale 1 whatever the system's scale.
    public static boolean fixFontScale = false;
}
