package common.app.base.ui.util;

import android.content.Context;

import com.example.mls.mdsliuyao.R;

public class ServerConfig {
    // The server's address, from the setting server_url.
    public String serverHost;
    // The 八字排盘宝 package on the server.
    public String packagePath = "/mdss/files/mds_bz_paipan.apk";

    public ServerConfig(Context context) {
        // This is read from resources for each instance. Paths are appended after it, each
        // starting with '/'.
        serverHost = context.getString(R.string.server_url);
    }
}
