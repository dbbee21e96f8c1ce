package com.example.mls.mdsliuyao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import common.outline.support.helper.OutlineHelper;

/**
 * The start: the consent screen until the user has agreed, then the personal centre.
 */
public class Welcome extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This defaults to false, so a fresh install or cleared data shows the consent screen.
        boolean agreed = getSharedPreferences("app_liuyao_set", Context.MODE_PRIVATE).getBoolean("ly_pravcy", false);
        OutlineHelper.start(this, agreed ? SelfOpForm.class : PrivateNoteFormFirst.class);
        // The activity finishes at once, so back from the next screen does not return here.
        finish();
    }
}
