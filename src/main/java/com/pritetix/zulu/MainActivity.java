package com.pritetix.zulu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Launcher activity: lists the words of the category given by the launching intent's int extra
 * "index" (0 when absent).
 */
public class MainActivity extends Activity {
    private WordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new WordAdapter(this, getIntent().getIntExtra("index", 0));
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
    }
}
