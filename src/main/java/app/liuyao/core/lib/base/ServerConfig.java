package app.liuyao.core.lib.base;

import android.content.Context;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The server's addresses and the form parameters of its requests, which carry the stored login.
 */
public class ServerConfig extends common.app.base.ui.util.ServerConfig {
    /**
     * Initialised after the super constructor, so serverHost is already set.
     */
    public String baseUrl = serverHost;
    public Context context;

    public ServerConfig(Context context) {
        super(context);
        this.context = context;
    }

    public String getDeleteUrl() {
        return baseUrl + "/mdss/collection/DeleteCollection";
    }

    public String getUpdateCollectionUrl() {
        return baseUrl + "/mdss/collection/UpdateCollection";
    }

    public String buildSubmitParams(String key, String record) {
        // Each extra starts with '&', as buildLoginParams puts mobile and token in front.
        return buildLoginParams("&key=" + encode(key) + "&record=" + encode(record));
    }

    public String buildUpdateParams(int id, String key, String record) {
        return buildLoginParams("&id=" + id + "&key=" + encode(key) + "&record=" + encode(record));
    }

    public String buildDeleteParams(int id) {
        return buildLoginParams("&id=" + id);
    }

    // The login's mobile and token followed by more; null when there is no login.
    public String buildLoginParams(String more) {
        // Every build method passes this null on, so callers check for it before sending.
        if (!NetworkChecker.isLoggedIn(context)) {
            return null;
        }
        return "mobile=" + encode(NetworkChecker.userMobile) + "&token=" + encode(NetworkChecker.token) + more;
    }

    public static String encode(String value) {
        // Form encoding, e.g. a space becomes '+', matching the Content-Type that NetworkUtil.post
        // sends; a null value throws.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
