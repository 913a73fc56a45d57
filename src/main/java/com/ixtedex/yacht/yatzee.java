/*
 * Runs one game screen. onCreate gathers the score boxes, dice and display boxes, hands them to
 * GameMode and routes their taps back to it, ignoring score and hold taps until the turn's first
 * roll. roll draws new faces for unheld dice and passes all five to GameMode; endTurn asks
 * GameMode to close the turn, then refreshes the grand box; gameOver names the result and stores a
 * per-mode high score in shared preferences. A flag in shared preferences marks the screen as open
 * from onCreate until onDestroy, and the static handler lets another screen close it.
 */
package com.ixtedex.yacht;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * The game screen: the score sheet, the dice and the roll and end turn boxes, played by GameMode's
 * rules in the mode that the start page sends.
 */
public class yatzee extends Activity {

    /**
     * Finishes the open game screen on message 0; the pause menu's Exit sends it.
     */
    public static Handler h;

    /**
     * The score boxes in row order, column one before column two, as GameMode wants them: it
     * writes each total by its place among the orange boxes and unlocks upper boxes in this order.
     */
    int[] scoreBoxIds =
            {R.id.one, R.id.one_2, R.id.two, R.id.two_2, R.id.three, R.id.three_2,
                    R.id.four, R.id.four_2, R.id.five, R.id.five_2, R.id.six, R.id.six_2,
                    R.id.upSub, R.id.upSub_2, R.id.bonus, R.id.bonus_2, R.id.upTotal, R.id.upTotal_2,
                    R.id.pair, R.id.pair_2, R.id.triple, R.id.triple_2, R.id.fourK, R.id.fourK_2,
                    R.id.fiveK, R.id.fiveK_2, R.id.full, R.id.full_2, R.id.tiny, R.id.tiny_2,
                    R.id.small, R.id.small_2, R.id.large, R.id.large_2, R.id.chance, R.id.chance_2,
                    R.id.loBonus, R.id.loBonus_2, R.id.loTotal, R.id.loTotal_2};

    /**
     * Dice views in screen order; roll reads them in this order, so die1's face is the first value
     * GameMode receives.
     */
    int[] dieIds = {R.id.die1, R.id.die2, R.id.die3, R.id.die4, R.id.die5};

    GameMode game;
    ArrayList<ScoreBox> dice;
    Random random = new Random();
    SharedPreferences mHiScore;
    SharedPreferences mIsGame;
    /**
     * One stored high score per mode, so mode 3 reads and writes the key "HiScore3".
     */
    String hiScoreKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Opening the screen without the extra falls back to mode 1; boxing into Integer matches
        // the equals(3) checks below.
        Integer mode = getIntent().getIntExtra("gameMode", 1);

        // GameMode's constructor wants the grand, roll, end turn and high score boxes in this order.
        ArrayList<ScoreBox> displayArray = new ArrayList<ScoreBox>();
        displayArray.add(findViewById(R.id.GrandTotal));
        displayArray.add(findViewById(R.id.roll));
        displayArray.add(findViewById(R.id.endTurnButton));
        displayArray.add(findViewById(R.id.hiScoreText));

        // One listener serves every score box; GameMode works out which box was tapped from the
        // view it receives.
        View.OnClickListener scoreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before this turn's first roll the dice are last turn's, or none.
                if (rolled()) {
                    game.scoreBoxTouch((ScoreBox) v);
                }
            }
        };
        ArrayList<ScoreBox> scoreBoxArrayList = new ArrayList<ScoreBox>();
        for (int id : scoreBoxIds) {
            ScoreBox scoreBox = findViewById(id);
            scoreBox.setOnClickListener(scoreListener);
            scoreBoxArrayList.add(scoreBox);
        }

        View.OnClickListener holdListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rolled()) {
                    ScoreBox die = (ScoreBox) v;
                    // Green marks a held die, and roll skips green dice. A second tap turns the
                    // die white so it rolls again.
                    die.setBoxColor(die.getBoxColor().equals("green") ? "white" : "green");
                }
            }
        };
        dice = new ArrayList<ScoreBox>();
        for (int id : dieIds) {
            ScoreBox die = findViewById(id);
            die.setOnClickListener(holdListener);
            dice.add(die);
        }

        // The roll, end turn and grand buttons are wired through GameMode's fields, so GameMode
        // must be built before the listeners below.
        game = new GameMode(mode, displayArray, scoreBoxArrayList, this);
        game.rollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roll();
            }
        });
        game.endTurnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTurn();
            }
        });
        // GameMode makes the grand box clickable only when a game ends.
        game.grandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newGame();
            }
        });
        findViewById(R.id.gear1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(yatzee.this, Preferences.class));
            }
        });

        // The handler is replaced each time a game screen is created, so message 0 reaches the
        // most recent one. It runs on the main looper, so finish runs on the UI thread.
        h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    finish();
                }
            }
        };
        mIsGame = getSharedPreferences("GamIsActive", MODE_PRIVATE);
        // commit writes synchronously, so the open flag is stored before the screen goes on.
        mIsGame.edit().putBoolean("GamIsActive", true).commit();
        mHiScore = getSharedPreferences("HiScore", MODE_PRIVATE);
        hiScoreKey = "HiScore" + mode;
        // Resets the board, frees the dice and shows this mode's high score before the first roll.
        newGame();
    }

    @Override
    protected void onDestroy() {
        // Clears the open flag that onCreate set, before the activity is torn down.
        mIsGame.edit().putBoolean("GamIsActive", false).commit();
        super.onDestroy();
    }

    /**
     * rollButtonTouch takes rollsLeft below 3 at a turn's first roll, and endTurn sets it back.
     */
    boolean rolled() {
        return game.rollsLeft < 3;
    }

    /**
     * GameMode is told of the roll first, so rollsLeft drops below 3 and holds become possible.
     * Each unheld die then gets 1 to 6, because nextInt(6) gives 0 to 5.
     */
    public void roll() {
        game.rollButtonTouch();
        ArrayList<Integer> values = new ArrayList<Integer>();
        for (ScoreBox die : dice) {
            if (!die.getBoxColor().equals("green")) {
                die.setScore(random.nextInt(6) + 1);
            }
            // Held dice still add their kept face, so values always has five entries in die order.
            values.add(die.getScore());
        }
        game.setDiceValues(values);
    }

    public void endTurn() {
        // When GameMode declines to end the turn, the dice and the grand box are left untouched.
        if (!game.endTurn()) {
            return;
        }
        // Holds last only for one turn, so every die is released here.
        freeDice();
        // Mode 3 is the two-player game, and the grand box shows both running totals.
        if (game.gameMode.equals(3)) {
            game.grandButton.setText("P1: " + game.scorePlayerOne + "   P2: " + game.scorePlayerTwo);
        } else {
            game.grandButton.setText("TOTAL: " + game.scoreTotal);
        }
        if (game.GameOver) {
            gameOver();
        }
    }

    public void gameOver() {
        // For one player the best score is the total. In mode 3 it is the higher player's score,
        // so P1 200 and P2 180 store 200.
        Integer best = game.scoreTotal;
        if (game.gameMode.equals(3)) {
            best = Math.max(game.scorePlayerOne, game.scorePlayerTwo);
            if (game.scorePlayerOne > game.scorePlayerTwo) {
                game.grandButton.setText("PLAYER ONE WINS");
            } else if (game.scorePlayerTwo > game.scorePlayerOne) {
                game.grandButton.setText("PLAYER TWO WINS");
            } else {
                game.grandButton.setText("IT'S A TIE");
            }
        } else {
            game.grandButton.setText("TOTAL: " + game.scoreTotal + "   NEW GAME");
        }
        // Only a strictly higher score replaces the stored one. A missing key reads as 0, so the
        // first finished game with a positive score is stored.
        if (best > mHiScore.getInt(hiScoreKey, 0)) {
            mHiScore.edit().putInt(hiScoreKey, best).commit();
        }
        showHiScore();
    }

    public void newGame() {
        // GameMode resets its own state first. Then the dice are released and the label is reset,
        // which overwrites any winner or NEW GAME text.
        game.newGame();
        freeDice();
        game.grandButton.setText("GRAND TOTAL");
        showHiScore();
    }

    void freeDice() {
        for (ScoreBox die : dice) {
            die.setBoxColor("white");
        }
    }

    void showHiScore() {
        game.hiScoreText.setText("HIGH SCORE: " + mHiScore.getInt(hiScoreKey, 0));
    }
}
