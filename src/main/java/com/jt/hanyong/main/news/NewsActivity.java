/*
 * Inflates the activity_news layout and does nothing else: no views are looked up and no listeners
 * are set.
 */
package com.jt.hanyong.main.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jt.hanyong.R;

public class NewsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
    }
}
