package com.example.mls.mdsliuyao.Xl;

import android.app.Activity;

// A screen of the wider app that this part opens.
public class XlListView extends Activity {
}
