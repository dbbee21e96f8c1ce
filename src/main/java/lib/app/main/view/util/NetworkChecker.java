package lib.app.main.view.util;

public class NetworkChecker {

    // The membership of the login that NetworkUtil.isLoggedIn last loaded.
    public static boolean isMember() {
        // Reads the cached field only, so it stays false until a stored login has been loaded.
        return NetworkUtil.member;
    }
}
