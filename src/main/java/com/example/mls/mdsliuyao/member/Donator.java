package com.example.mls.mdsliuyao.member;

import android.app.Activity;

// The donation screen, a paid feature of the wider app.
public class Donator extends Activity {
}
