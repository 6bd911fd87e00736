/*
 * Drives the calculator screens through Robolectric by clicking their views, then checks the two
 * text views and the history kept in TinyDB under "Calculation". A key text such as "7%3=" is
 * turned into clicks through the parallel KEYS and KEY_IDS tables. The voice tests feed recognizer
 * results back with receiveResult instead of speaking.
 */
package torvivik.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import torvivik.voicecalculator.Utils.Utilities;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Each character's index here picks the view id at the same index of KEY_IDS, so the two must
     * keep the same order and length: "<" at 17 is imgbtn_delete and "C" at 18 is btn_ac.
     */
    private static final String KEYS = "0123456789+-*/%=.<C";
    private static final int[] KEY_IDS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.imgbtn_add, R.id.imgbtn_minus,
            R.id.imgbtn_multiply, R.id.imgbtn_divide, R.id.imgbtn_modulo, R.id.imgbtn_equalsto, R.id.btn_point,
            R.id.imgbtn_delete, R.id.btn_ac};

    /** Presses the keys of a text such as "7/2=": "<" stands for DEL and "C" for AC. */
    private static void press(Activity activity, String keys) {
        // A character missing from KEYS gives indexOf -1, which throws
        // ArrayIndexOutOfBoundsException rather than skipping the key.
        for (char key : keys.toCharArray()) {
            activity.findViewById(KEY_IDS[KEYS.indexOf(key)]).performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ArrayList<String> stored() {
        // Reads the store afresh on each call, so it shows what was saved, not what the screen
        // holds in memory.
        return new TinyDB(RuntimeEnvironment.getApplication()).getListString("Calculation");
    }

    @Test
    public void keypadSolvesAndKeepsHistoryAcrossARestart() {
        Simple_Calculator calculator = Robolectric.buildActivity(Simple_Calculator.class).setup().get();
        // After "=", the expression stays on txtScreen and only txt_Answer gets the result.
        press(calculator, "2+3=");
        assertEquals("2+3", text(calculator, R.id.txtScreen));
        assertEquals("5", text(calculator, R.id.txt_Answer));
        // "C" clears first so that "%" works on 7 and 3 alone; 7 % 3 gives 1.
        press(calculator, "C7%3=");
        assertEquals("1", text(calculator, R.id.txt_Answer));

        // Emptying the shared static list before a second screen opens means the three entries
        // asserted below can only reach it through TinyDB.
        Utilities.Calculations = new ArrayList<String>();
        calculator = Robolectric.buildActivity(Simple_Calculator.class).setup().get();
        press(calculator, "7/2=");
        assertEquals("3.5", text(calculator, R.id.txt_Answer));
        assertEquals(Arrays.asList("2+3 = 5", "7%3 = 1", "7/2 = 3.5"), stored());
    }

    @Test
    public void unsolvableExpressionsShowSyntaxErrorAndSaveNothing() {
        Simple_Calculator calculator = Robolectric.buildActivity(Simple_Calculator.class).setup().get();
        // Each after an answer of 4, which must not stay: "4+", "4.5.2", "4/0" and an empty screen.
        for (String keys : new String[]{"+=", ".5.2=", "/0=", "C="}) {
            // Each round first makes 4 the answer and saves "4 = 4", so the assertion shows the
            // failure replaced that answer; for example "C4=+=" leaves "4+" on screen.
            press(calculator, "C4=" + keys);
            // The key text is the assertion's message, so a failure names the round that broke.
            assertEquals(keys, "Syntax Error", text(calculator, R.id.txt_Answer));
        }
        // Four saved "4 = 4" entries, one for each round, and none for the four failed
        // expressions.
        assertEquals(Arrays.asList("4 = 4", "4 = 4", "4 = 4", "4 = 4"), stored());
    }

    @Test
    public void deleteTakesOffTheLastCharacterAndClearEmptiesBoth() {
        Simple_Calculator calculator = Robolectric.buildActivity(Simple_Calculator.class).setup().get();
        press(calculator, "12<");
        assertEquals("1", text(calculator, R.id.txtScreen));
        // The first "<" empties "1" and the second presses DEL on an empty screen, which must not
        // throw; "+2=" then gives an answer for "C" to clear.
        press(calculator, "<<+2=C");
        assertEquals("", text(calculator, R.id.txtScreen));
        assertEquals("", text(calculator, R.id.txt_Answer));
    }

    @Test
    public void scientificFunctionKeysAppendTheirLabels() {
        Scientific_Calc calculator = Robolectric.buildActivity(Scientific_Calc.class).setup().get();
        ViewGroup functionKeys = (ViewGroup) calculator.findViewById(R.id.row_scientific);
        assertEquals(View.VISIBLE, functionKeys.getVisibility());
        // Function keys have no entry in KEYS, so they are found by their label; sqrt(16) gives 4
        // and, below, 2^10 gives 1024.
        pressFunctionKey(functionKeys, "sqrt(");
        press(calculator, "16");
        pressFunctionKey(functionKeys, ")");
        press(calculator, "=");
        assertEquals("4", text(calculator, R.id.txt_Answer));
        press(calculator, "C2");
        pressFunctionKey(functionKeys, "^");
        press(calculator, "10=");
        assertEquals("1024", text(calculator, R.id.txt_Answer));
        assertEquals(Arrays.asList("sqrt(16) = 4", "2^10 = 1024"), stored());
    }

    private static void pressFunctionKey(ViewGroup functionKeys, String label) {
        // Casts every child of the row to Button and clicks each whose label matches; a label that
        // matches nothing does nothing, and the test then fails on the answer.
        for (int i = 0; i < functionKeys.getChildCount(); i++) {
            Button key = (Button) functionKeys.getChildAt(i);
            if (key.getText().toString().equals(label)) {
                key.performClick();
            }
        }
    }

    private static Intent recognized(String speech) {
        // Wraps one phrase as EXTRA_RESULTS, the list of candidate texts a speech recognizer
        // returns.
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<String>(Arrays.asList(speech)));
    }

    @Test
    public void voiceCalculatorSolvesWhatIsSaid() {
        Voice_Calculator calculator = Robolectric.buildActivity(Voice_Calculator.class).setup().get();
        // setup runs onCreate, which starts listening at once, so the first started-for-result
        // intent is the recognizer's.
        Intent listening = shadowOf(calculator).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.getAction());

        shadowOf(calculator).receiveResult(listening, Activity.RESULT_OK, recognized("5 plus 3"));
        assertEquals("5+3", text(calculator, R.id.txtScreen));
        assertEquals("8", text(calculator, R.id.txt_Answer));
        // A cancelled result must be ignored: the answer stays 8 and nothing is saved.
        shadowOf(calculator).receiveResult(listening, Activity.RESULT_CANCELED, recognized("6 times 3"));
        assertEquals("8", text(calculator, R.id.txt_Answer));
        // "equals" at the end is accepted; 6 times 3 gives 18, and "50 percent of 200" below gives
        // 100.
        shadowOf(calculator).receiveResult(listening, Activity.RESULT_OK, recognized("6 times 3 equals"));
        assertEquals("18", text(calculator, R.id.txt_Answer));
        shadowOf(calculator).receiveResult(listening, Activity.RESULT_OK, recognized("50 percent of 200"));
        assertEquals("100", text(calculator, R.id.txt_Answer));
        assertEquals("5+3 = 8", stored().get(0));
        // Three entries: the cancelled phrase added none.
        assertEquals(3, stored().size());
    }

    @Test
    public void voiceCalculatorWithoutARecognizerSaysSo() {
        // Makes startActivity throw when no installed activity handles the intent, as on a device
        // without a speech recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Robolectric.buildActivity(Voice_Calculator.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.speech_not_supported),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceMenuListensAgainAndOpensHowToUse() {
        Voice_Calculator calculator = Robolectric.buildActivity(Voice_Calculator.class).setup().get();
        // Drops the intent started by onCreate, so the next one taken is the menu's.
        shadowOf(calculator).getNextStartedActivity();
        shadowOf(calculator).clickMenuItem(R.id.action_speak);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(calculator).getNextStartedActivity().getAction());
        shadowOf(calculator).clickMenuItem(R.id.action_how_to_use);
        Intent howTo = shadowOf(calculator).getNextStartedActivity();
        assertEquals(How_to_Use.class.getName(), howTo.getComponent().getClassName());

        // Starts the help screen with the very intent the menu sent.
        How_to_Use screen = Robolectric.buildActivity(How_to_Use.class, howTo).setup().get();
        assertTrue(text(screen, R.id.txt_how_to_use).contains("percent of"));
    }
}
