package torvivik.voicecalculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The keypad screen with its row of function keys shown; "=" and the history are
 * Simple_Calculator's.
 */
public class Scientific_Calc extends Simple_Calculator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only after super.onCreate is the layout in place, so the row can be found and shown.
        findViewById(R.id.row_scientific).setVisibility(View.VISIBLE);
    }

    /**
     * Called by each function key (android:onClick): appends its label, such as "sqrt(" or "^".
     */
    public void onFunctionKey(View view) {
        // The label goes onto the screen as written, so "sqrt(" then 16 then ")" must be something
        // "=" can solve, giving 4.
        textview.append(((Button) view).getText());
    }
}
