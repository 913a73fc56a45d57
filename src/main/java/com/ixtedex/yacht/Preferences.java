/*
 * Builds an in-game menu screen, locked to portrait, with resume, exit, rules, more-games and mute
 * buttons. Sound, end-turn and game-active flags each live in their own SharedPreferences file; a
 * sound value of 2 means muted, and drawSound and playSound reread it on every call rather than
 * trusting the cached field. The click handlers play a click through playSound, then finish, open
 * Help, open a store search, flip mute and redraw, or confirm leaving through exitAsk. The media
 * players made in onCreate are released in onDestroy, so no sound may play after that.
 */
package com.ixtedex.yacht;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Preferences extends Main {

    /**
     * Used only as the log tag when the package version cannot be read.
     */
    public static final String tag = "versionNo";

    Button resumeButton, exitButton, rulesButton, muteButton, moreButton;
    View.OnClickListener resumeListener, exitListener, rulesListener, muteListener, moreListener;
    SharedPreferences.Editor eRadioSound;
    SharedPreferences mRadioSound;
    Integer radioSound;
    MediaPlayer clickSound, buttonDownSound, upButtonSound;
    TextView versionText;
    View.OnTouchListener clickSoundListener;
    Boolean isGame;
    SharedPreferences.Editor eIsGame;
    SharedPreferences mIsGame;

    SharedPreferences.Editor eEndTurn;
    SharedPreferences mEndTurn;
    Integer endTurn;
    Button endTurnEndabledButton;
    View.OnClickListener endTurnEnabledListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before the layout is inflated, so the screen is built once in
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferences);

        resumeButton = findViewById(R.id.resumeButton);
        exitButton = findViewById(R.id.exitButton);
        rulesButton = findViewById(R.id.rulesButton);
        muteButton = findViewById(R.id.muteButton);
        moreButton = findViewById(R.id.more_games_button);

        mRadioSound = getSharedPreferences("RadioSound", MODE_PRIVATE);      //setting up sp for sound
        // Reads with default 1, while drawSound and playSound default to 2. So with nothing stored
        // this field starts at 1, drawSound then sets it to 2, and the screen shows SOUND: OFF.
        radioSound = mRadioSound.getInt("RadioSound", 1);
        eRadioSound = mRadioSound.edit();

        // The end-turn flag is 1 for enabled and 0 for disabled, and it defaults to enabled when
        // nothing is stored.
        mEndTurn = getSharedPreferences("endTurnEnabled", MODE_PRIVATE);      //setting up sp for endTurn
        endTurn = mEndTurn.getInt("endTurnEnabled", 1);
        eEndTurn = mEndTurn.edit();

        mIsGame = getSharedPreferences("GamIsActive", MODE_PRIVATE);      //setting up sp that monitors if game is active
        eIsGame = mIsGame.edit();

        // This must run after muteButton is found, because drawSound writes to it.
        drawSound();

        clickSound = MediaPlayer.create(this, R.raw.click1);
        buttonDownSound = MediaPlayer.create(this, R.raw.sound_button_down);
        upButtonSound = MediaPlayer.create(this, R.raw.sound_button_up);

        versionText = findViewById(R.id.versionText);
        // Only the version line depends on this lookup; if the package name is not found, the
        // error is logged and the text keeps its layout value.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
            versionText.setText("\n\n\nVersion - " + version);
        } catch (PackageManager.NameNotFoundException e) {
            Log.v(tag, e.getMessage());
        }

        endTurnEnabledListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound("click");
                // Each press flips the value: 1 becomes 0, and any other value becomes 1. commit()
                // writes the new value synchronously before the handler returns.
                if(endTurn.equals(1)){
                    endTurn = 0;//disabled
                    endTurnEndabledButton.setText("END TURN: DISABLED");
                }else{
                    endTurn = 1;//enabled
                    endTurnEndabledButton.setText("END TURN: ENABLED");
                }
                eEndTurn.putInt("endTurnEnabled", endTurn);
                eEndTurn.commit();
            }
        };

        resumeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound("click");
                // Closing this activity returns to whatever screen launched it.
                finish();
            }
        };

        exitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound("click");
                exitAsk();
            }
        };

        rulesListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound("click");
                Intent intent = new Intent(Preferences.this, Help.class);
                startActivity(intent);
            }
        };

        moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser lets the user pick an app for the market URI. The click plays after
                // the launch starts, not before it.
                Uri uri = Uri.parse("market://search?q=pub:Example++Studio");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(Intent.createChooser(intent, "dialogTitle"));
                playSound("click");
            }
        };

        muteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRadioSound = getSharedPreferences("RadioSound", MODE_PRIVATE);
                // The stored value decides the toggle: 2 (muted) becomes 0, and 0 or 1 becomes 2.
                // The button is redrawn and the click is played only after the commit, so unmuting
                // plays a click and muting stays silent.
                radioSound = mRadioSound.getInt("RadioSound", 2);
                if(radioSound == 2) {
                    radioSound = 0;
                }
                else {
                    radioSound = 2;
                }
                eRadioSound.putInt("RadioSound", radioSound);
                eRadioSound.commit();
                drawSound();
                playSound("click");
            }
        };

        resumeButton.setOnClickListener(resumeListener);
        exitButton.setOnClickListener(exitListener);
        rulesButton.setOnClickListener(rulesListener);
        muteButton.setOnClickListener(muteListener);
        moreButton.setOnClickListener(moreListener);
    }

    @Override
    protected void onDestroy() {
        clickSound.release();
        buttonDownSound.release();
        upButtonSound.release();
        super.onDestroy();
    }

    /**
     * Shows the mute state on the button. Any stored value other than 2 counts as sound on.
     */
    public void drawSound() {
        mRadioSound = getSharedPreferences("RadioSound", MODE_PRIVATE);
        radioSound = mRadioSound.getInt("RadioSound", 2);
        if(radioSound == 2) {
            muteButton.setText("SOUND: OFF");
            muteButton.setPadding(10, 0, 0, 0);
        }
        else {
            muteButton.setText("SOUND: ON");
            muteButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void playSound(String sound) {   //checks to see if radio on or off
        mRadioSound = getSharedPreferences("RadioSound", MODE_PRIVATE);
        // Rereading here keeps the gate in step with changes made elsewhere. The argument is
        // ignored, and every call plays clickSound.
        radioSound = mRadioSound.getInt("RadioSound", 2);
        if(radioSound.equals(2)) {
            return;
        }
        else {
            clickSound.start();
        }
    }

    /**
     * Asks before leaving. The dialog cannot be dismissed with back, so the user must pick Yes or
     * No.
     */
    public void exitAsk() {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id)

                    {
                        try {
                            // A missing GamIsActive flag counts as an active game, so message 0 is
                            // sent through yatzee.h.
                            isGame = mIsGame.getBoolean("GamIsActive", true);
                            if (isGame) {
                                yatzee.h.sendEmptyMessage(0);
                            }
                        } catch (IllegalStateException e) {

                        }
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id)
                    {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setTitle("Exit Game?");
        alert.setIcon(R.drawable.icon);
        alert.show();
    }

    /**
     * Returning true consumes every event, so a click listener on the same view would not fire.
     */
    private View.OnTouchListener handleTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A press plays the down sound, and a release plays the up sound and flips the
            // end-turn flag the same way endTurnEnabledListener does, committing it. A move does
            // nothing.
            int action = event.getAction();
            switch (action) {

                case MotionEvent.ACTION_DOWN: {
                    buttonDownSound.start();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    upButtonSound.start();
                    if(endTurn.equals(1)){
                        endTurn = 0;//disabled
                        endTurnEndabledButton.setText("END TURN: DISABLED");
                    }else{
                        endTurn = 1;//enabled
                        endTurnEndabledButton.setText("END TURN: ENABLED");
                    }
                    eEndTurn.putInt("endTurnEnabled", endTurn);
                    eEndTurn.commit();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    break;
                }
            }
            return true;
        }
    };
}
