package torvivik.voicecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The keypad screen that listens at once; the spoken result is solved by Simple_Calculator's
 * onActivityResult. Its menu listens again or explains the words it understands.
 */
public class Voice_Calculator extends Simple_Calculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens as soon as the screen opens. The tests show a speech_not_supported toast instead
        // when no recognizer is installed.
        promptSpeechInput();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_voice, menu);
        // Returning true shows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_speak:
                promptSpeechInput();
                return true;

            case R.id.action_how_to_use:
                startActivity(new Intent(this, How_to_Use.class));
                return true;

            default:
                // Items not handled here go to the base class.
                return super.onOptionsItemSelected(item);
        }
    }
}
