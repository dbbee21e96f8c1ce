package com.example.mls.mdsliuyao.artic;

import android.app.Activity;

// A screen of the wider app that this part opens.
public class ArticInput extends Activity {
}
