package com.example.mls.mdsliuyao.pp;

import android.app.Activity;

// A screen of the wider app that this part opens.
public class PPHistoryListForm extends Activity {
}
