package com.jt.hanyong.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the full-screen player screens. Its analytics reporting belongs to the Umeng SDK, which
 * is not part of this build, so it adds nothing to AppCompatActivity.
 */
public class UmengActivity extends AppCompatActivity {
}
