package com.example.mls.mdsliuyao.cs;

import android.app.Activity;

// A screen of the wider app that this part opens.
public class CsListShowForm extends Activity {
}
