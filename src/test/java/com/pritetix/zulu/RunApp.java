/*
 * Drives the same helpers as MainActivityTest from system properties, so one test run prints the
 * visible rows, optionally a spoken word, and saves a rendered PNG. Integer.getInteger reads the
 * -D properties and gives the default, or null, when a property is unset or not a number.
 */
package com.pritetix.zulu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: Robolectric hosts the app. Launches MainActivity with -Dcategory=N (default 0)
 * as the "index" extra, prints each row on screen and writes the screen to target/screen.png.
 * With -Dfrom=P the list first scrolls so that entry P is the top row.
 * With -Dspeak=R it taps the speaker of the R-th row on screen and prints what was spoken.
 * Run it with: mvn -q test -Dtest=RunApp -Dcategory=12, or -Dcategory=64 -Dspeak=0
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("index", Integer.getInteger("category", 0));
        ListView list = MainActivityTest.launch(intent);
        // The idle after setSelection lets the list lay out the new top rows before they are
        // printed.
        list.setSelection(Integer.getInteger("from", 0));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row " + i + ": \"" + MainActivityTest.text(row, R.id.word)
                    + "\" | \"" + MainActivityTest.text(row, R.id.bangla) + "\"");
        }
        // No default here: null means -Dspeak was not given, so nothing is tapped.
        Integer speak = Integer.getInteger("speak");
        if (speak != null) {
            // R counts rows on screen, not list positions, so -Dfrom=20 -Dspeak=0 taps entry 20.
            System.out.println("spoken: \"" + MainActivityTest.speak(list.getChildAt(speak)) + "\"");
        }
        // Drawing the root view rather than the list captures the whole window, and NATIVE
        // graphics mode makes the canvas hold real pixels.
        View decor = list.getRootView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }
}
