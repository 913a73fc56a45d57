/*
 * Clicks each mode button on the start page and checks two things: it starts the game screen, and
 * the game built from that intent gets modes 1 to 5 in button order.
 */
package com.ixtedex.yacht;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void eachModeButtonOpensTheGameInItsMode() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        int[] buttons = {R.id.but1, R.id.but2, R.id.but3, R.id.but4, R.id.but5};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // launch from its own button.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(yatzee.class.getName(), started.getComponent().getClassName());
            yatzee game = Robolectric.buildActivity(yatzee.class, started).setup().get();
            assertEquals(Integer.valueOf(i + 1), game.game.gameMode);
        }
    }
}
