/*
 * Builds a ListView backed by WordAdapter as the whole screen and keeps one TextToSpeech engine
 * alive from onCreate until onDestroy shuts it down.
 */
package com.pritetix.zulu;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

/**
 * Launcher activity: lists the words of the category given by the launching intent's int extra
 * "index" (0 when absent), and speaks a row's English word when its speaker icon is tapped.
 */
public class MainActivity extends Activity {
    private WordAdapter adapter;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is kept in a field because speak later looks up the tapped row's English
        // word through it.
        adapter = new WordAdapter(this, getIntent().getIntExtra("index", 0));
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
        tts = new TextToSpeech(this, null);
    }

    /** The speaker's android:onClick: its tag holds the row position that getView set. */
    public void speak(View speaker) {
        // QUEUE_FLUSH drops any utterance still playing, so tapping another speaker replaces the
        // previous word instead of waiting behind it.
        tts.speak(adapter.getEng((Integer) speaker.getTag()), TextToSpeech.QUEUE_FLUSH, null, null);
    }

    @Override
    protected void onDestroy() {
        // The engine is shut down before super so its link to the speech service is released;
        // speak must not run after this.
        tts.shutdown();
        super.onDestroy();
    }
}
