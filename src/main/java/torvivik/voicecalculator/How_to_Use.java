/*
 * Displays the activity_how_to__use layout as a static screen with no behaviour of its own.
 */
package torvivik.voicecalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class How_to_Use extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to__use);
    }
}
