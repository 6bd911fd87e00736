package torvivik.voicecalculator.Utils;

import java.util.ArrayList;

/**
 * Shared state of the screens: the calculation history, mirrored in TinyDB under "Calculation".
 */
public class Utilities {

    /**
     * Static, so it lives as long as the process; a test sets a fresh list to mimic a restart.
     */
    public static ArrayList<String> Calculations = new ArrayList<String>();
}
