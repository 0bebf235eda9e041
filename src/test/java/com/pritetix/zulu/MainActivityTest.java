/*
 * Robolectric tests launch MainActivity with different "index" extras and check the row texts and
 * what a speaker tap hands to the shadow TextToSpeech. launch, text and speak are package-level
 * because RunApp reuses them. Each launch builds a fresh activity with its own engine, and speak
 * reads the most recently created engine, so it must follow the launch that produced the row.
 */
package com.pritetix.zulu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static ListView launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // Idling the main looper runs the pending layout, so the ListView has attached child rows
        // before callers use getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is the only child of android.R.id.content because onCreate passes it straight
        // to setContentView.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ListView launch(int index) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheChosenCategoryOrTheFirstWithoutExtra() {
        ListView list = launch(1);
        assertEquals(59, list.getCount());
        assertEquals(" Aunt ", text(list.getChildAt(0), R.id.word));
        assertEquals("- Anti", text(list.getChildAt(0), R.id.bangla));
        // Position 12 may lie below the visible rows, so the row is built directly through the
        // adapter with no convertView instead of being read with getChildAt.
        View row = list.getAdapter().getView(12, null, list);
        assertEquals("Daughter-in-law ", text(row, R.id.word));
        assertEquals("- Umakoti", text(row, R.id.bangla));

        list = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("Abdomen ", text(list.getChildAt(0), R.id.word));
        assertEquals("- Isisu", text(list.getChildAt(0), R.id.bangla));
    }

    static String speak(View row) {
        row.findViewById(R.id.speaker).performClick();
        // getLastTextToSpeechInstance returns the engine of the latest activity, which is why each
        // speak call follows its own launch.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void speakerSpeaksTheEnglishWordWithoutItsNumber() {
        assertEquals("January", speak(launch(64).getChildAt(0)));
        assertEquals(" Aunt ", speak(launch(1).getChildAt(0)));
        ListView list = launch(12);
        assertEquals("Sugar-cane ", speak(list.getAdapter().getView(25, null, list)));
    }

    @Test
    public void recycledRowSpeaksTheWordItNowShows() {
        ListView list = launch(0);
        // Scrolling by a full list height pushes the first rows off screen, so the last visible
        // row can be a reused view; comparing its shown word with the spoken one checks that its
        // speaker tag now holds the new position.
        list.scrollListBy(list.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals(text(row, R.id.word), speak(row));
    }
}
