package com.example.mls.mdsliuyao.member;

import android.app.Activity;

// The member upgrade, a paid feature of the wider app: nothing here sets memberUpdated.
public class UpdateHuiyuanNote extends Activity {
    /**
     * The field is static, so the flag lasts only as long as the process.
     */
    public static boolean memberUpdated = false;
}
