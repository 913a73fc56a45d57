/*
 * Start page that wires each of the five mode buttons to open the game screen, passing the
 * button's mode number as the "gameMode" extra.
 */
package com.ixtedex.yacht;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The start page: a button for each game mode, which opens the game screen in that mode.
 */
public class Main extends Activity {

    int[] modeButtons = {R.id.but1, R.id.but2, R.id.but3, R.id.but4, R.id.but5};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startpage);
        for (int i = 0; i < modeButtons.length; i++) {
            // Modes are 1-based, so but1 sends 1 and but5 sends 5. The value is copied into a
            // final local so each listener keeps its own number instead of the loop counter.
            final int mode = i + 1;
            findViewById(modeButtons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Main.this, yatzee.class);
                    intent.putExtra("gameMode", mode);
                    startActivity(intent);
                }
            });
        }
    }
}
