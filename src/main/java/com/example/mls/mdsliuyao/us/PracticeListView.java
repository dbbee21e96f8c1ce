package com.example.mls.mdsliuyao.us;

import android.app.Activity;

// A screen of the wider app that this part opens.
public class PracticeListView extends Activity {
}
