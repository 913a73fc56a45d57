/*
 * Shows a score cell as a text view that holds an integer score and a named color state.
 * setBoxColor turns a color name into a background and, for some names, enables or disables the
 * view, keeping the previous name in oldColor. setScore shows the number, except that a zero in a
 * white box shows blank.
 */
package com.ixtedex.yacht;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ScoreBox extends AutoResizeTextView {

    public Integer score = 0;
    public String boxColor = "white";
    public String oldColor;
    public String scoreMode;
    public Context context;

    public Integer getScore() {
        return this.score;
    }

    public String toString() {
        return String.valueOf(this.score);
    }

    public void setScoreMode(String scoreMode) {
        this.scoreMode = scoreMode;
    }

    public ScoreBox(Context context) {
        super(context);
    }

    public ScoreBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: setBoxColor("gray") on a white box sets oldColor to "white", paints light gray, and
     * disables the view. A name it does not know only sets the text to black and keeps the old
     * background.
     */
    public void setBoxColor(String boxColor) {
        oldColor = this.boxColor;    //updates oldColor to the previous color
        this.boxColor = boxColor;    //updates boxColor to given color
        this.setTextColor(Color.BLACK);
        if(boxColor.equals("orange"))
            this.setBackgroundColor(Color.parseColor("#0c9c1d"));
        if(boxColor.equals("yellow"))
            this.setBackgroundColor(Color.parseColor("#FDF57F"));
        if(boxColor.equals("white")) {
            this.setBackgroundColor(Color.WHITE);
            this.setEnabled(true);
        }
        if(boxColor.equals("green"))
            this.setBackgroundColor(Color.parseColor("#A3FF71"));
        if(boxColor.equals("black")) {
            this.setBackgroundColor(Color.BLACK);
            this.setEnabled(false);
        }
        if(boxColor.equals("gray")) {
            this.setBackgroundColor(Color.LTGRAY);
            this.setEnabled(false);
        }
    }

    /**
     * Example: setScore(0) on a white box stores 0 but shows an empty cell, while on a yellow box
     * it shows "0". A null argument throws at toString.
     */
    public void setScore(Integer s) {
        score = s;
        this.setText(s.toString());
        if(score.equals(0)) {
            if(boxColor.equals("white")) {
                this.setText("");
            }
        }
    }

    public String getBoxColor() {
        return this.boxColor;
    }
}
