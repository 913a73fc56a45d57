/*
 * Runs the scoring and turn flow of a five-dice game whose scorecard is a set of ScoreBox views.
 * The constructor sorts the boxes by resource id into orange total boxes, white scoring boxes and
 * per-column lists, and newGame resets them for one of five modes. New dice arrive through
 * setDiceValues, which derives face counts. scoreBoxTouch then scores a white box tentatively as
 * green, rollButtonTouch counts roll presses and drops an unconfirmed pick, and endTurn locks the
 * green box as yellow, advances turn state and calls endGame when turns run out. A box's color
 * doubles as its state, since scoreBoxTouch ignores any box that is not white, and newGame must
 * run before the touch methods because it first sets the flags and counters they read.
 */
package com.ixtedex.yacht;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GameMode extends Main {
    /**
     * Mode number read by newGame and the turn methods: 1 is a 15-turn game on column one only, 2
     * and 5 are 30-turn games, 3 alternates two players between the columns, and 4 unlocks upper
     * boxes one at a time.
     */
    public Integer gameMode;
    public ArrayList<Integer> diceValuesArray;
    /**
     * Six entries where index i holds how many of the five dice show face i + 1.
     */
    ArrayList<Integer> faceCountArray;
    /**
     * Histogram of faceCountArray: index n holds how many faces appear exactly n times, so index 5
     * equal to 1 means five of a kind.
     */
    ArrayList<Integer> pairsTriples;
    /**
     * Upper and lower scoring boxes of one column, without the orange totals, in scoreBoxArrayList
     * order.
     */
    public ArrayList<ScoreBox> colOneArray;
    public ArrayList<ScoreBox> colTwoArray;
    /**
     * Only the six upper boxes of each column, in scoreBoxArrayList order; setWhite unlocks them
     * in this order in mode 4.
     */
    public ArrayList<ScoreBox> colOneRightArray;
    public ArrayList<ScoreBox> colTwoRightArray;
    public ArrayList<ScoreBox> scoreBoxArrayList;
    /**
     * Ten computed total boxes; setOrangeBoxes writes them by index, so their order in
     * scoreBoxArrayList decides which total lands in which box.
     */
    public ArrayList<ScoreBox> orangeScoreBoxArray;
    public ArrayList<ScoreBox> whiteScoreBoxArray;
    public ArrayList<ScoreBox> colOneAllArray;
    public ScoreBox grandButton;
    public ScoreBox rollButton;
    public ScoreBox endTurnButton;
    public ScoreBox hiScoreText;
    /**
     * Number of upper boxes already reopened in column one (blackTwo for column two), which is
     * also the index of the next box setWhite turns white; capped at 6.
     */
    public Integer blackOne;
    public Integer blackTwo;
    /**
     * Shared result of scoreCalculate; nested calls overwrite it, and endTurn reads the last value
     * to flag a scratch.
     */
    public Integer score;
    public Context context;
    /**
     * Face value the single mode counts, set by scoreBoxTouch just before scoreCalculate runs.
     */
    public Integer mulitplier;
    public String scoreMode;
    public ScoreBox boxToCheck;
    public ScoreBox greenScoreBox;
    /**
     * Turns left in the game; endTurn counts it down and calls endGame when it reaches zero.
     */
    public Integer turnNum;
    public Integer rollsLeft;
    public Integer extras1;
    public Integer extras2;
    /**
     * Yacht counter per player; newGame starts it negative, so the first one or two yachts earn
     * nothing and later ones add 100 each through setOrangeBoxes.
     */
    public Integer extraCount1;
    public Integer extraCount2;
    public Integer totalOneA;
    public Integer totalOneB;
    public Integer totalTwoA;
    public Integer totalTwoB;
    public Integer scoreTotal;
    public Integer scorePlayerOne;
    public Integer scorePlayerTwo;
    public Integer bonus1;
    public Integer bonus2;
    public Integer playerTurn;
    /**
     * Spare rolls read only in mode 5, spent each time rollsLeft drops below zero.
     */
    public Integer bonusRolls;

    /**
     * Set when scoreBoxTouch marks a tentative pick in greenScoreBox, cleared when endTurn
     * confirms it.
     */
    public Boolean isGreen;
    public Boolean isYacht;
    public Boolean isCheat;
    public Boolean isQuick;
    public Boolean isScratch;
    public Boolean GameOver;
    public Boolean firstTurn;
    public String grandButtonString;

    /**
     * Ids of the computed total boxes; the constructor colors these orange.
     */
    int[] orangeIds =
            {R.id.upSub, R.id.bonus, R.id.upTotal,
                    R.id.upSub_2, R.id.bonus_2, R.id.upTotal_2,
                    R.id.loBonus, R.id.loTotal,
                    R.id.loBonus_2, R.id.loTotal_2};

    int[] columnOneLeft =
            {R.id.pair, R.id.triple, R.id.fourK,
                    R.id.fiveK, R.id.full, R.id.tiny,
                    R.id.small, R.id.large, R.id.chance};

    int[] columnTwoLeft =
            {R.id.pair_2, R.id.triple_2, R.id.fourK_2,
                    R.id.fiveK_2, R.id.full_2, R.id.tiny_2,
                    R.id.small_2, R.id.large_2, R.id.chance_2};

    int[] columnOneRight =
            {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six};

    int[] columnTwoRight =
            {R.id.one_2, R.id.two_2, R.id.three_2, R.id.four_2, R.id.five_2, R.id.six_2};

    /**
     * Every box of column one including its totals, used by hideColumnTwo to keep the
     * single-column layout visible.
     */
    int[] columnOneIds =
            {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.upSub,
                    R.id.bonus,
                    R.id.upTotal,
                    R.id.pair, R.id.triple, R.id.fourK, R.id.fiveK, R.id.full,
                    R.id.tiny,
                    R.id.small,
                    R.id.large,
                    R.id.chance,
                    R.id.loBonus,
                    R.id.loTotal};

    int[] upIds2 =
            {R.id.one_2, R.id.two_2, R.id.three_2, R.id.four_2, R.id.five_2, R.id.six_2,
                    R.id.upSub_2,
                    R.id.bonus_2,
                    R.id.upTotal_2};

    int[] loIds2 =
            {R.id.pair_2, R.id.triple_2, R.id.fourK_2,
                    R.id.full_2,
                    R.id.tiny_2, R.id.small_2, R.id.large_2,
                    R.id.chance_2,
                    R.id.fiveK_2,
                    R.id.loBonus_2,
                    R.id.loTotal_2};

    /**
     * displayArray must hold the grand, roll, end-turn and high-score views at indices 0 to 3.
     * Player one moves first, and the turn flags stay null until newGame sets them.
     */
    public GameMode(Integer gameMode, ArrayList<ScoreBox> displayArray, ArrayList<ScoreBox> scoreBoxArrayList, Context context) {
        this.gameMode = gameMode;
        diceValuesArray = new ArrayList<Integer>();
        faceCountArray = new ArrayList<Integer>();
        colOneArray = new ArrayList<ScoreBox>();
        colTwoArray = new ArrayList<ScoreBox>();
        colOneRightArray = new ArrayList<ScoreBox>();
        colTwoRightArray = new ArrayList<ScoreBox>();
        this.scoreBoxArrayList = scoreBoxArrayList;
        orangeScoreBoxArray = new ArrayList<ScoreBox>();
        whiteScoreBoxArray = new ArrayList<ScoreBox>();
        grandButton = displayArray.get(0);
        rollButton = displayArray.get(1);
        endTurnButton = displayArray.get(2);
        hiScoreText = displayArray.get(3);
        blackOne = 0;
        blackTwo = 0;
        scoreTotal = 0;
        scorePlayerOne = 0;
        scorePlayerTwo = 0;
        playerTurn = 1;
        this.context = context;

        // separate score boxes into orange and white arrays
        for (ScoreBox scoreBox : this.scoreBoxArrayList) {
            // The outer loop walks scoreBoxArrayList, so the orange list follows that list's
            // order, not the order of orangeIds.
            for (int id : orangeIds) {
                if (scoreBox.getId() == id) {
                    orangeScoreBoxArray.add(scoreBox);
                    scoreBox.setBoxColor("orange");
                }
            }
        }
        // everything that is not orange is white
        for (ScoreBox scoreBox : this.scoreBoxArrayList) {
            if (!orangeScoreBoxArray.contains(scoreBox)) {
                whiteScoreBoxArray.add(scoreBox);
            }
        }
        // set up arrays for just black boxes
        for (ScoreBox scoreBox : this.scoreBoxArrayList) {
            // Each box is tested against both id arrays at every index, so it lands in the upper
            // list of its own column, again in scoreBoxArrayList order.
            for (int i = 0; i < 6; i++) {
                if (scoreBox.getId() == columnOneRight[i]) {
                    colOneRightArray.add(scoreBox);
                }
                if (scoreBox.getId() == columnTwoRight[i]) {
                    colTwoRightArray.add(scoreBox);
                }
            }
        }
        // set up arrays for entire columns
        for (ScoreBox scoreBox : this.scoreBoxArrayList) {
            for (int i = 0; i < 6; i++) {
                if (scoreBox.getId() == columnOneRight[i]) {
                    colOneArray.add(scoreBox);
                }
                if (scoreBox.getId() == columnTwoRight[i]) {
                    colTwoArray.add(scoreBox);
                }
            }
            // The lower section has nine ids per column, hence the second loop bound.
            for (int i = 0; i < 9; i++) {
                if (scoreBox.getId() == columnOneLeft[i]) {
                    colOneArray.add(scoreBox);
                }
                if (scoreBox.getId() == columnTwoLeft[i]) {
                    colTwoArray.add(scoreBox);
                }
            }
        }

    }

    /**
     * Sums getScore over every box whose id appears in the given array; a tentative green box
     * counts because scoreBoxTouch sets its score before totals run. Example: one, two and three
     * holding 3, 6 and 9 with the rest at 0 give 18.
     */
    public Integer setSubTotal(int[] columnScoreBoxes) {
        ArrayList<Integer> columnBoxes = new ArrayList<Integer>();
        Integer subTotal = 0;
        for (int id : columnScoreBoxes) {
            columnBoxes.add(id);
        }
        for (ScoreBox scoreBox : scoreBoxArrayList) {
            if (columnBoxes.contains(scoreBox.getId())) {
                subTotal += scoreBox.getScore();
            }

        }
        return subTotal;
    }


    /**
     * Returns 1 or 2 for an upper box of column one or two, and 0 for any other box, such as a
     * lower-section pick; left collects column one's upper ids and right column two's.
     */
    public Integer getColNum(ScoreBox greenScoreBox) {
        ArrayList<Integer> left = new ArrayList<Integer>();
        ArrayList<Integer> right = new ArrayList<Integer>();
        for (int i = 0; i < columnOneRight.length; i++) {
            left.add(columnOneRight[i]);
            right.add(columnTwoRight[i]);
        }
        Integer columnNum = 0;
        Integer boxId = greenScoreBox.getId();
        if (left.contains(boxId)) {
            columnNum = 1;
        }
        if (right.contains(boxId)) {
            columnNum = 2;
        }
        return columnNum;
    }

    /**
     * Resets every flag, counter and box for a fresh game in the current gameMode. White boxes
     * return to white with score 0 and oldColor white, orange boxes to 0, and the grand button
     * becomes unclickable until endGame.
     */
    public void newGame() {
        isCheat = false;
        isQuick = false;
        firstTurn = true;
        GameOver = false;
        isScratch = false;
        rollsLeft = 3;
        isGreen = false;

        scoreTotal = 0;
        extras2 = 0;
        extras1 = 0;
        blackTwo = 0;
        blackOne = 0;
        totalTwoB = 0;
        totalTwoA = 0;
        totalOneB = 0;
        totalOneA = 0;
        scorePlayerTwo = 0;
        scorePlayerOne = 0;
        endTurnButton.setVisibility(LinearLayout.INVISIBLE);
        for (ScoreBox scoreBox : orangeScoreBoxArray) {
            scoreBox.setScore(0);
        }
        for (ScoreBox scoreBox : whiteScoreBoxArray) {
            scoreBox.setBoxColor("white");
            scoreBox.oldColor = "white";
            scoreBox.setScore(0);
        }

        grandButton.setBackgroundColor(Color.TRANSPARENT);
        grandButton.setTextColor(Color.WHITE);
        grandButton.setClickable(false);
        grandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Extra counters start at -1, or at -2 for player one in modes 2, 4 and 5, so extras begin
        // only after that many yachts.
        extraCount1 = -1;
        extraCount2 = -1;
        if (gameMode == 1) {
            turnNum = 15; // short game
            hideColumnTwo();
        }
        if (gameMode == 2) {
            turnNum = 30; // normal game
            extraCount1 = -2;
        }
        if (gameMode == 3) {
            turnNum = 30;
            // Mode 3 always restarts with player one, then grays column two.
            playerTurn = 1;
            setGrayBoxes();
        }
        if (gameMode.equals(4)) {
            turnNum = 30;
            extraCount1 = -2;
            // Mode 4 blacks out both upper columns, then reopens the first box of each, the one
            // listed first in scoreBoxArrayList.
            resetBlack();
            setWhite(1);
            setWhite(2);
        }
        if (gameMode == 5) {
            extraCount1 = -2;
            turnNum = 30;
            // Mode 5 adds ten spare rolls that rollButtonTouch spends after the regular ones.
            bonusRolls = 10;
        }
        if (isQuick) {
            turnNum = 4;
        }

    }

    /**
     * Counts one roll press and updates the roll and end-turn buttons; the dice values are not
     * read or changed here.
     */
    public void rollButtonTouch() {
        // Outside mode 5 the last press hides the button without counting down. rollsLeft stays at
        // 1 until endTurn resets it.
        if (rollsLeft.equals(1) && gameMode.equals(5) == false) {
            // last possible roll, hide button
            rollButton.setEnabled(false);
            rollButton.setVisibility(LinearLayout.INVISIBLE); // hide rolls
        } else {
            // Mode 5 trace with 10 spare rolls: presses take rollsLeft from 3 to 2, 1 and 0 with
            // the button still shown, then to -1, which spends a spare and hides the button until
            // endTurn.
            rollsLeft = rollsLeft - 1;
            isYacht = false;
            firstTurn = false;
            // Only mode 5 reaches zero here, since other modes stop at 1; with no spares left,
            // this roll is the last.
            if (rollsLeft.equals(0) && bonusRolls < 1) {
                rollButton.setEnabled(false);
                rollButton.setVisibility(LinearLayout.INVISIBLE); // hide rolls
            }
            if (rollsLeft < 0) {
                bonusRolls = bonusRolls - 1;
                rollButton.setVisibility(LinearLayout.INVISIBLE);
            }
        }
        // hide end turn
        endTurnButton.setVisibility(LinearLayout.INVISIBLE);
        // if greenscorebox, it wasn't ended, remove it
        if (isGreen) {
            // Clears the tentative score and recomputes totals so they no longer include it.
            greenScoreBox.setBoxColor("white");
            greenScoreBox.setScore(0);
            setOrangeBoxes();
        }
        // Cheat mode colors the roll button red and adds a roll whenever fewer than two remain,
        // for example turning 1 into 2.
        if (isCheat) {
            rollButton.setTextColor(Color.RED);
            // if less than 2 rolls left, give one
            if (rollsLeft < 2) {
                rollsLeft = rollsLeft + 1;
            }
        } // if cheat
    }

    /**
     * Grays the inactive player's column so scoreBoxTouch ignores it and restores each box of the
     * active column to its oldColor. The game-over pass runs last, so once endGame has set
     * GameOver, both columns end yellow.
     */
    public void setGrayBoxes() {
        if (playerTurn.equals(1)) {
            for (ScoreBox s : colTwoArray) {
                s.setBoxColor("gray");
            }
            for (ScoreBox sb : colOneArray) {
                sb.setBoxColor(sb.oldColor);
            }
        }
        if (playerTurn.equals(2)) {
            for (ScoreBox s : colOneArray) {
                s.setBoxColor("gray");
            }
            for (ScoreBox sb : colTwoArray) {
                sb.setBoxColor(sb.oldColor);
            }
        }
        if (GameOver) {
            for (ScoreBox s : colOneArray) {
                s.setBoxColor("yellow");
            }
            for (ScoreBox sb : colTwoArray) {
                sb.setBoxColor("yellow");
            }
        }
    }

    /**
     * Blacks out both upper columns; black boxes reject touches until setWhite reopens them.
     */
    public void resetBlack() {
        for (ScoreBox s : colOneRightArray) {
            s.setBoxColor("black");
        }
        for (ScoreBox s : colTwoRightArray) {
            s.setBoxColor("black");
        }

    }

   /**
    * Reopens the next black upper box of the given column and advances its counter; after six it
    * does nothing, and a playerNum other than 1 or 2, such as the 0 getColNum gives for a lower
    * box, does nothing either. Example: blackOne 2 whitens index 2 and becomes 3.
    */
   public void setWhite(Integer playerNum) {
        if (playerNum.equals(1) && blackOne < 6) {
            colOneRightArray.get(blackOne).setBoxColor("white");
            blackOne += 1;
        }
        if (playerNum.equals(2) && blackTwo < 6) {
            colTwoRightArray.get(blackTwo).setBoxColor("white");
            blackTwo += 1;
        }
    }

    /**
     * Shows only column one: every box is hidden, then the boxes whose ids are in columnOneIds,
     * totals included, are shown again; the list is collected first because the hide pass covers
     * all boxes.
     */
    public void hideColumnTwo() {
        colOneAllArray = new ArrayList<ScoreBox>();
        for (ScoreBox scoreBox : scoreBoxArrayList) {
            for (int id : columnOneIds) {
                if (scoreBox.getId() == id) {
                    colOneAllArray.add(scoreBox);
                }
            }
        }
        for (ScoreBox scoreBox : scoreBoxArrayList) {
            scoreBox.setVisibility(LinearLayout.INVISIBLE); // hide all
        }
        for (ScoreBox scoreBox : colOneAllArray) {
            scoreBox.setVisibility(LinearLayout.VISIBLE); // show col 1
        }
    }

    /**
     * Confirms the green pick and advances the turn, returning true; with no green box it returns
     * false and changes nothing. It reads pairsTriples and score from the last setDiceValues and
     * scoreBoxTouch, so both must have run this turn.
     */
    public boolean endTurn() {
        if (!isGreen) {
            return false;
        } else {
            // A yacht is five of a kind, as the fiveK score reads it.
            if (pairsTriples.get(5).equals(1)) {
                // A yacht in the dice counts toward extras whichever box was picked, credited to
                // the player whose turn it is.
                isYacht = true;
                if (playerTurn.equals(1)) {
                    extraCount1 += 1;
                } else {
                    extraCount2 += 1;
                }
            }
            // Recomputes totals so a yacht just counted shows in extras; the yellow color then
            // locks the box against further touches.
            setOrangeBoxes();
            isGreen = false;
            greenScoreBox.setBoxColor("yellow");
        }

        // Each new turn starts with three rolls again.
        rollsLeft = 3;
        if (gameMode.equals(3)) {
            if (playerTurn.equals(1)) {
                playerTurn = 2;
            } else {
                playerTurn = 1;
            }
            setGrayBoxes(); // flip colors
        }
        if (gameMode.equals(4)) {
            // In mode 4 a pick in an upper box reopens the next black box of that column; a lower
            // pick gives column 0 and reopens nothing.
            setWhite(getColNum(greenScoreBox));
        }
        // A zero score marks a scratch; only newGame clears this flag.
        if (score.equals(0)) {
            isScratch = true;
        }
        endTurnButton.setVisibility(LinearLayout.INVISIBLE);
        // rollButtonTouch disables the roll box on a turn's last roll.
        rollButton.setEnabled(true);
        rollButton.setVisibility(LinearLayout.VISIBLE);
        // Mode 1 ends after 15 confirmed turns and the others after 30, counting both players'
        // turns in mode 3.
        turnNum -= 1;
        if (turnNum.equals(0)) {
            endGame();
        }
        return true;
    }

    /**
     * Marks the game over; mode 3 turns both columns yellow through setGrayBoxes, while other
     * modes make the grand button clickable in light gray.
     */
    public void endGame() {
        GameOver = true;
        if (gameMode.equals(3)) {
            setGrayBoxes();
        } else {
            grandButton.setClickable(true);
            grandButton.setBackgroundColor(Color.LTGRAY);
            grandButton.setTextColor(Color.BLACK);
        }
    }

    /**
     * Scores a white box tentatively: it shows the end-turn button, clears any previous green
     * pick, maps the box id to a scoring mode, then paints the box green with that score and
     * refreshes totals. Gray, black, yellow or orange boxes return at once. Example: touching
     * three with dice 3,3,5,1,3 sets single mode with mulitplier 3 and shows 9.
     */
    public void scoreBoxTouch(ScoreBox scoreBox) {
        scoreMode = "";
        boxToCheck = scoreBox;
        if (boxToCheck.getBoxColor() != "white") {
            return; // do nothing if not clickable
        } else {
            endTurnButton.setVisibility(LinearLayout.VISIBLE);
        }
        // if last score box check was green, change to white
        if (isGreen) {
            greenScoreBox.setBoxColor("white");
            greenScoreBox.setScore(0);
        }

        // check what kind of scoreBox was hit and send correct scoreMode
        if (boxToCheck.getId() == (R.id.one) || boxToCheck.getId() == (R.id.one_2)) {
            scoreMode = "single";
            mulitplier = 1;
        }
        if (boxToCheck.getId() == (R.id.two) || boxToCheck.getId() == (R.id.two_2)) {
            scoreMode = "single";
            mulitplier = 2;
        }
        if (boxToCheck.getId() == (R.id.three) || boxToCheck.getId() == (R.id.three_2)) {
            scoreMode = "single";
            mulitplier = 3;
        }
        if (boxToCheck.getId() == (R.id.four) || boxToCheck.getId() == (R.id.four_2)) {
            scoreMode = "single";
            mulitplier = 4;
        }
        if (boxToCheck.getId() == (R.id.five) || boxToCheck.getId() == (R.id.five_2)) {
            scoreMode = "single";
            mulitplier = 5;
        }
        if (boxToCheck.getId() == (R.id.six) || boxToCheck.getId() == (R.id.six_2)) {
            scoreMode = "single";
            mulitplier = 6;
        }

        if (boxToCheck.getId() == (R.id.pair) || boxToCheck.getId() == (R.id.pair_2)) {
            scoreMode = "2pair";
        }
        if (boxToCheck.getId() == (R.id.triple) || boxToCheck.getId() == (R.id.triple_2)) {
            scoreMode = "threeK";
        }
        if (boxToCheck.getId() == (R.id.fourK) || boxToCheck.getId() == (R.id.fourK_2)) {
            scoreMode = "fourK";
        }
        if (boxToCheck.getId() == (R.id.fiveK) || boxToCheck.getId() == (R.id.fiveK_2)) {
            scoreMode = "fiveK";
        }
        if (boxToCheck.getId() == (R.id.full) || boxToCheck.getId() == (R.id.full_2)) {
            scoreMode = "full";
        }
        if (boxToCheck.getId() == (R.id.tiny) || boxToCheck.getId() == (R.id.tiny_2)) {
            scoreMode = "5tiny";
        }
        if (boxToCheck.getId() == (R.id.small) || boxToCheck.getId() == (R.id.small_2)) {
            scoreMode = "5small";
        }
        if (boxToCheck.getId() == (R.id.large) || boxToCheck.getId() == (R.id.large_2)) {
            scoreMode = "5large";
        }
        if (boxToCheck.getId() == (R.id.chance) || boxToCheck.getId() == (R.id.chance_2)) {
            scoreMode = "all";
        }
        // change clicked box to green
        score = scoreCalculate(scoreMode);
        boxToCheck.setBoxColor("green");
        boxToCheck.setScore(score);
        isGreen = true;
        greenScoreBox = boxToCheck;
        setOrangeBoxes();
    }

    /**
     * Recomputes every total from the current box scores and writes them to the orange boxes. An
     * upper subtotal above 83 earns a 35 bonus, so 84 gives 119. Extras are counter times 100 once
     * the counter is zero or above: -2, -1 and 0 give 0, while 1 gives 100.
     */
    public void setOrangeBoxes() {
        Integer orangeSubOne = setSubTotal(columnOneRight);
        Integer orangeSubTwo = setSubTotal(columnTwoRight);
        bonus1 = 0;
        bonus2 = 0;
        if (orangeSubOne > 83) {
            bonus1 = 35;
        }
        if (orangeSubTwo > 83) {
            bonus2 = 35;
        }
        if (extraCount1 < 0) {
            extras1 = 0;
        } else {
            extras1 = extraCount1 * 100;
        }
        if (extraCount2 < 0) {
            extras2 = 0;
        } else {
            extras2 = extraCount2 * 100;
        }
        // upper totals
        totalOneB = orangeSubOne + bonus1;
        totalTwoB = orangeSubTwo + bonus2;
        // lower totals
        totalOneA = extras1+setSubTotal(columnOneLeft);
        totalTwoA = extras2+setSubTotal(columnTwoLeft);
        // set total score
        if (gameMode.equals(3)) {
            //assign player scores for two player mode
            scorePlayerOne = totalOneB + totalOneA;
            scorePlayerTwo = totalTwoB + totalTwoA;
        } else {
            //assign global score total
            scoreTotal = totalOneB + totalOneA + totalTwoB + totalTwoA;
        }

        // Updating orange boxes
        orangeScoreBoxArray.get(0).setText(orangeSubOne.toString());        // sub total col 1
        orangeScoreBoxArray.get(1).setText(orangeSubTwo.toString());        // sub total col 2
        orangeScoreBoxArray.get(2).setText(bonus1.toString());              // sub bonus col 1
        orangeScoreBoxArray.get(3).setText(bonus2.toString());              // sub bonus col 2
        // These indices assume the orange boxes sit in scoreBoxArrayList in this order.
        orangeScoreBoxArray.get(4).setText(totalOneB.toString());
        orangeScoreBoxArray.get(5).setText(totalTwoB.toString());
        orangeScoreBoxArray.get(6).setText(extras1.toString());
        orangeScoreBoxArray.get(7).setText(extras2.toString());
        orangeScoreBoxArray.get(8).setText(totalOneA.toString());
        orangeScoreBoxArray.get(9).setText(totalTwoA.toString());
    }

    /**
     * Stores the new dice, then rebuilds face counts and their histogram; the order matters
     * because setPairsTriples reads faceCountArray. The list needs at least five entries, since
     * faceCount reads five.
     */
    public void setDiceValues(ArrayList<Integer> values) {
        diceValuesArray = values;
        setFaceCountArray();
        setPairsTriples();
    }

    /**
     * Example: dice 3,3,3,5,5 give face counts 0,0,3,0,2,0, so indices 0, 2 and 3 end at 4, 1 and
     * 1; seven slots cover counts 0 to 6.
     */
    public void setPairsTriples() {
        pairsTriples = new ArrayList<Integer>();
        // 7 items with all zero values
        for (int i = 0; i < 7; i++) {
            pairsTriples.add(0);
        }
        for (Integer value : faceCountArray) {
            Integer count = pairsTriples.get(value);
            count += 1;
            pairsTriples.set(value, count);
        }
    }

    public void setFaceCountArray() {
        faceCountArray = new ArrayList<Integer>();
        for (int i = 0; i < 6; i++) {
            faceCountArray.add(faceCount(i + 1));
        }
    }

    /**
     * Reads exactly the first five dice, while the all mode of scoreCalculate sums every entry in
     * the list.
     */
    public Integer faceCount(Integer faceValue) {
        Integer valueCount = 0;
        for (int i = 0; i < 5; i++) {
            if (diceValuesArray.get(i).equals(faceValue)) {
                valueCount += 1;
            }
        }
        return valueCount;
    }


    /**
     * Returns what the current dice earn in the given mode, or 0 when the pattern is missing or
     * the mode string matches no branch. It resets the shared score field first; branches needing
     * the dice total call scoreCalculate("all") again, which overwrites that field, so each branch
     * assigns the returned value back.
     */
    public Integer scoreCalculate(String mode) {
        score = 0;
        // Chance: the sum of all dice, so 2,3,3,5,6 gives 19.
        if (mode.equals("all")) {
            for (int i = 0; i < diceValuesArray.size(); i++) {
                score = score + diceValuesArray.get(i);
            }
        }
        // Upper boxes: mulitplier times the number of dice showing it, so face 4 with 4,4,1,4,6
        // gives 12.
        if (mode.equals("single")) {
            for (int i = 0; i < diceValuesArray.size(); i++) {
                if (diceValuesArray.get(i).equals(mulitplier)) {
                    score += mulitplier;
                }
            }
        }
        // this will detect 2 pair and/or one 3 pair/quad/quint
        if (mode.equals("2pair")) {
            // A face seen two or three times adds one pair, four or five times adds two, and
            // exactly two pairs scores the dice total. Examples: 2,2,5,5,6 gives 20, 3,3,3,3,6
            // gives 18, and 2,2,5,5,5 also reaches two pairs and gives 19.
            Integer pairCount = 0;
            for (int i = 0; i < 6; i++) {
                if (faceCountArray.get(i).equals(2)) {
                    pairCount += 1;
                }
                if (faceCountArray.get(i).equals(3)) {
                    pairCount += 1;
                }
                if (faceCountArray.get(i).equals(4)) {
                    pairCount += 2;
                }
                if (faceCountArray.get(i).equals(5)) {
                    pairCount += 2;
                }
            }
            if (pairCount.equals(2)) {
                score = scoreCalculate("all");
            }
        } // if 2pair
        if (mode.equals("3pair")) {
            Integer pairCount = 0;
            for (int i = 0; i < 6; i++) {
                if (faceCountArray.get(i).equals(2)) {
                    pairCount += 1;
                }
                if (faceCountArray.get(i).equals(4)) {
                    pairCount += 2;
                }
                if (faceCountArray.get(i).equals(6)) {
                    pairCount = 3;
                }
            }
            if (pairCount.equals(3)) {
                if (scoreCalculate("all") > 25) {
                    score = scoreCalculate("all");
                } else {
                    score = 25;
                }

            }
        } // if 3pair
        if (mode.equals("triples") && pairsTriples.get(3).equals(2)) {
            score = 25;
        }
        // Thirty-five when the histogram shows a pair together with a triple or a quad, as in
        // 4,4,6,6,6; five of a kind leaves indices 2 and 3 at zero and scores 0.
        if (mode.equals("full")) {
            if (pairsTriples.get(2) > 0 && pairsTriples.get(3) > 0) {
                score = 35; // pair and trips
            }
            if (pairsTriples.get(2) > 0 && pairsTriples.get(4) > 0) {
                score = 35; // pair and quads
            }
            if (pairsTriples.get(3) > 1) {
                score = 35; // two triples
            }
        } // if full
        // Any face seen three or more times scores the dice total, so 6,6,6,2,1 gives 21.
        if (mode.equals("threeK")) {
            for (int i = 0; i < 6; i++) {
                if (faceCountArray.get(i).equals(3)) {
                    score = scoreCalculate("all");
                }
                if (faceCountArray.get(i).equals(4)) {
                    score = scoreCalculate("all");
                }
                if (faceCountArray.get(i).equals(5)) {
                    score = scoreCalculate("all");
                }
            }
        }// if threeK
        // Any face seen four or five times scores the dice total, so 5,5,5,5,3 gives 23.
        if (mode.equals("fourK")) {
            for (int i = 0; i < 6; i++) {
                if (faceCountArray.get(i).equals(4)) {
                    score = scoreCalculate("all");
                }
                if (faceCountArray.get(i).equals(5)) { // if five counts
                    score = scoreCalculate("all");
                }
            }
        }// if fourK
        // Fifty when one face shows on all five dice.
        if (mode.equals("fiveK")) {
            if (pairsTriples.get(5).equals(1)) {
                score = 50;
            } // if 5 of a kind
        } // if fiveK  mode
        if (mode.equals("sixK")) {
            if (pairsTriples.get(6).equals(1)) {
                score = 70;
            } // if 6 of a kind
        } // if sixK  mode
        // Needs every face from 1 to 5 or every face from 2 to 6, as in 2,3,4,5,6, and scores 40;
        // hits counts the runs found, but any one is enough.
        if (mode.equals("5large")) {
            Integer hits = 0;
            Boolean isHit = true;
            for (int i = 0; i < 5; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 1; i < 6; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            if (hits > 0) {
                score = 40;
            }
        } // if large straight mode
        // Three windows of four faces (1 to 4, 2 to 5, 3 to 6); any one fully present scores 30,
        // as 1,2,3,4,4 does through the first.
        if (mode.equals("5small")) {
            Integer hits = 0;
            Boolean isHit = true;
            for (int i = 0; i < 4; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 1; i < 5; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 2; i < 6; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }

            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            if (hits > 0) {
                score = 30;
            }
        } // if small straight mode
        // Four windows of three faces, from 1 to 3 up to 4 to 6, score 20 if any is present;
        // 4,5,6,6,1 matches the last.
        if (mode.equals("5tiny")) {
            Integer hits = 0;
            Boolean isHit = true;
            for (int i = 0; i < 3; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 1; i < 4; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 2; i < 5; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }

            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 3; i < 6; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            if (hits > 0) {
                score = 20;
            }
        } // if tiny straight mode
        if (mode.equals("large")) {
            score = 50;
            if (!pairsTriples.get(1).equals(6)) {
                score = 0;
            }
        } // if large  mode
        // Checks the same two five-face windows as 5large and scores 40.
        if (mode.equals("small")) {
            Integer hits = 0;
            Boolean isHit = true;
            for (int i = 0; i < 5; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 1; i < 6; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            if (hits > 0) {
                score = 40;
            }
        } // if small  mode
        // Checks the same three four-face windows as 5small and scores 30.
        if (mode.equals("tiny")) {
            Integer hits = 0;
            Boolean isHit = true;
            for (int i = 0; i < 4; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }
            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 1; i < 5; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }

            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            isHit = true; // reset, check for next pattern
            for (int i = 2; i < 6; i++) {
                if (faceCountArray.get(i) < 1) {
                    isHit = false;
                }
            }

            if (isHit.equals(true)) {
                hits = hits + 1;
            }
            if (hits > 0) {
                score = 30;
            }
        } // if tiny  mode

        // Each branch tests a different mode string, so at most one branch sets the value returned
        // here.
        return score;
    }

}
