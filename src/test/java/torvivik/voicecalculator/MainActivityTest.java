/*
 * Opens the main menu screen, checks the toast from its failing banner ad, then clicks each tile
 * and checks which screen it starts.
 */
package torvivik.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTileStartsItsScreenAndTheBannerFailsWithoutAnAdNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AdView.loadAd reports a failure with AdRequest.ERROR_CODE_NO_FILL, which is 3, so this
        // toast shows the screen loads its banner with a listener set.
        assertEquals("Ad failed to load! error code: 3", ShadowToast.getTextOfLatestToast());

        // tiles and screens are parallel arrays; getNextStartedActivity takes each intent off the
        // queue, so each click is checked on its own.
        int[] tiles = {R.id.img_History, R.id.img_Voice, R.id.img_Scientifc, R.id.img_Others};
        Class<?>[] screens = {History.class, Voice_Calculator.class, Scientific_Calc.class, Simple_Calculator.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
