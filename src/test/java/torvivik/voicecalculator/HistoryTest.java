/*
 * Seeds two calculations in TinyDB, opens the history screen and checks its rows: their order, the
 * speaker key reading a row aloud, the delete key asking before it removes one, and the clear-all
 * key. Rows are read from the RecyclerView after a forced layout.
 */
package torvivik.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private TinyDB tinyDB;
    private History history;

    @Before
    public void openTwoStoredCalculations() {
        tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putListString("Calculation", new ArrayList<String>(Arrays.asList("6*3 = 18", "2+3 = 5")));
        // The store is written before the screen is built, so the screen must read it when it
        // opens.
        history = Robolectric.buildActivity(History.class).setup().get();
    }

    private RecyclerView list() {
        RecyclerView list = (RecyclerView) history.findViewById(R.id.mRecyclerView_History);
        // Gives the list a size and lays it out; until a layout pass a RecyclerView has no row
        // views, and getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private String row(int position) {
        // Lays the list out again on each call, so rows reflect any deletion; the child index
        // equals the position only while every row fits in the layout.
        return ((TextView) list().getChildAt(position).findViewById(R.id.textViewhistory)).getText().toString();
    }

    @Test
    public void listsStoredCalculationsOldestFirst() {
        assertEquals(2, list().getChildCount());
        assertEquals("6*3 = 18", row(0));
        assertEquals("2+3 = 5", row(1));
    }

    @Test
    public void speakerReadsTheRowWithOperatorsAsWords() {
        list().getChildAt(0).findViewById(R.id.img_speaker).performClick();
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The engine's initialisation is completed by hand with SUCCESS, since speaking starts
        // only after onInit.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // "*" is read as "Multiplication by" with no spaces added, giving "6Multiplication by3 =
        // 18".
        assertEquals("6Multiplication by3 = 18", engine.getLastSpokenText());
    }

    @Test
    public void deleteAsksAndRemovesOnlyOnYes() {
        list().getChildAt(0).findViewById(R.id.img_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work posted to the main thread by the dialog's button before checking the store.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tinyDB.getListString("Calculation").size());

        list().getChildAt(0).findViewById(R.id.img_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes removes the first row both from the store and from the list shown.
        assertEquals(Arrays.asList("2+3 = 5"), tinyDB.getListString("Calculation"));
        assertEquals(1, list().getChildCount());
        assertEquals("2+3 = 5", row(0));
    }

    @Test
    public void clearAllEmptiesTheStoreAndCloses() {
        history.findViewById(R.id.btn_ClearAll).performClick();
        assertTrue(tinyDB.getListString("Calculation").isEmpty());
        assertEquals("Clear Data Successfully", ShadowToast.getTextOfLatestToast());
        // Clear all also closes the screen.
        assertTrue(history.isFinishing());
    }
}
