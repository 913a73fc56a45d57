/*
 * Robolectric tests of the pause menu. They cover resume, and exit behind a confirm dialog that
 * also closes the game screen. They also cover rules opening the help screen, the stored sound
 * toggle, the store search chooser and the version line. Each test builds fresh activities, and
 * the before step registers the menu's sounds with the shadow media player.
 */
package com.ixtedex.yacht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Before
    public void registerSounds() {
        // The shadow media player needs media info for each data source it is given, so every raw
        // sound the menu may load is registered under its android.resource URI before any activity
        // is built.
        for (int id : new int[]{R.raw.click1, R.raw.sound_button_down, R.raw.sound_button_up}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ixtedex.yacht/" + id),
                    new ShadowMediaPlayer.MediaInfo());
        }
    }

    private Preferences open() {
        return Robolectric.buildActivity(Preferences.class).setup().get();
    }

    @Test
    public void resumeClosesTheMenu() {
        Preferences menu = open();
        menu.findViewById(R.id.resumeButton).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void exitAsksFirstAndYesClosesTheMenuAndTheGame() {
        // The game is started first and the menu is opened from its gear button, so Exit can reach
        // a live game screen through yatzee's static handler.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), yatzee.class).putExtra("gameMode", 2);
        yatzee game = Robolectric.buildActivity(yatzee.class, intent).setup().get();
        game.findViewById(R.id.gear1).performClick();
        Intent started = shadowOf(game).getNextStartedActivity();
        Preferences menu = Robolectric.buildActivity(Preferences.class, started).setup().get();

        menu.findViewById(R.id.exitButton).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog can't be dismissed with back, so the choice has to come from one of its
        // buttons.
        assertFalse(shadowOf(ask).isCancelable());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle runs work posted to the main looper, such as a handler message, before the checks
        // read the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // Choosing No leaves both the menu and the game running.
        assertFalse(menu.isFinishing());
        assertFalse(game.isFinishing());

        menu.findViewById(R.id.exitButton).performClick();
        // Yes finishes the menu and, through the handler, the game screen; the second effect is
        // visible only after the looper idles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void rulesOpenHelpWhichShowsTheRulesAndGoesBack() throws Exception {
        Preferences menu = open();
        menu.findViewById(R.id.rulesButton).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(Help.class.getName(), started.getComponent().getClassName());

        Help help = Robolectric.buildActivity(Help.class, started).setup().get();
        WebView webView = help.findViewById(R.id.yourwebview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/rules.html", url);
        try (InputStream in = help.getAssets().open("rules.html")) {
            // The \A delimiter makes Scanner return the whole file as one token. The check ties
            // the help page to the 84-point upper bonus that YatzeeTest also checks.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("84 or more"));
        }
        help.findViewById(R.id.backButton).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void soundTurnsOnAndOffIsStoredAndClicksOnlyWhenOn() {
        Preferences menu = open();
        Button mute = menu.findViewById(R.id.muteButton);
        // With nothing stored, sound starts off, and a menu click makes no sound.
        assertEquals("SOUND: OFF", mute.getText().toString());
        menu.findViewById(R.id.rulesButton).performClick();
        assertFalse(menu.clickSound.isPlaying());

        mute.performClick();
        assertEquals("SOUND: ON", mute.getText().toString());
        // The toggle stores 0 for on and 2 for off under RadioSound. Each read uses the opposite
        // value as its default, so a missing key would fail the check.
        assertEquals(0, menu.getSharedPreferences("RadioSound", Context.MODE_PRIVATE).getInt("RadioSound", 2));
        assertTrue(menu.clickSound.isPlaying());

        mute.performClick();
        assertEquals("SOUND: OFF", mute.getText().toString());
        assertEquals(2, menu.getSharedPreferences("RadioSound", Context.MODE_PRIVATE).getInt("RadioSound", 0));
        // A newly built menu reads the stored value, so the off state outlasts the activity that
        // set it.
        assertEquals("SOUND: OFF", ((Button) open().findViewById(R.id.muteButton)).getText().toString());
    }

    @Test
    public void moreGamesStartsAChooserForTheMarketSearch() {
        Preferences menu = open();
        menu.findViewById(R.id.more_games_button).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real view intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://search?q=pub:Example++Studio", view.getDataString());
    }

    @Test
    public void versionLineShowsTheVersion() {
        TextView versionText = open().findViewById(R.id.versionText);
        assertEquals("\n\n\nVersion - 1.30", versionText.getText().toString());
    }
}
