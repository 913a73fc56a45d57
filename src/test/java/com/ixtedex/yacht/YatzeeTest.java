/*
 * Robolectric tests that drive the game screen by clicking its views. After a real roll, the dice
 * are set through GameMode.setDiceValues so the scores are known. Helpers start the screen in a
 * given mode, play a whole turn, and find the next open box in a column. The tests cover holding
 * dice, picking and moving a score, ending turns, high scores and new games. They also cover the
 * two-player, sequential and bonus-roll modes, the score of each box, and the upper and yacht
 * bonuses.
 */
package com.ixtedex.yacht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YatzeeTest {

    private yatzee start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), yatzee.class);
        // The mode travels in the same gameMode extra that the start page sends.
        return Robolectric.buildActivity(yatzee.class, intent.putExtra("gameMode", mode)).setup().get();
    }

    private ScoreBox box(yatzee a, int id) {
        return a.findViewById(id);
    }

    private void click(yatzee a, int id) {
        a.findViewById(id).performClick();
    }

    private void dice(yatzee a, Integer... values) {
        // Sets only the values GameMode scores, not the die views, so a die's shown face can
        // differ from what is scored.
        a.game.setDiceValues(new ArrayList<Integer>(Arrays.asList(values)));
    }

    /** One whole turn: roll, set the dice, score the box and end the turn. */
    private void turn(yatzee a, ScoreBox scoreBox, Integer... values) {
        // The roll must come first so the screen accepts the score tap; the values set afterwards
        // replace the random faces.
        click(a, R.id.roll);
        dice(a, values);
        scoreBox.performClick();
        click(a, R.id.endTurnButton);
    }

    private ScoreBox firstWhite(ArrayList<ScoreBox> column) {
        for (ScoreBox scoreBox : column) {
            // Scored or locked boxes show other colours, such as yellow, gray or black, so the
            // first white box is the next legal pick.
            if (scoreBox.getBoxColor().equals("white")) {
                return scoreBox;
            }
        }
        throw new AssertionError("no white box");
    }

    private SharedPreferences hiScores() {
        // This is the same preferences file the screen writes, so tests can seed the stored score
        // or read it back.
        return RuntimeEnvironment.getApplication().getSharedPreferences("HiScore", Context.MODE_PRIVATE);
    }

    @Test
    public void rollShowsTheDiceAndTappedDiceAreHeldUntilTheTurnEnds() {
        yatzee a = start(2);
        ScoreBox die1 = box(a, R.id.die1);
        // There has been no roll yet, so a tap on a die is ignored.
        die1.performClick();
        assertEquals("white", die1.getBoxColor());

        click(a, R.id.roll);
        for (int i = 0; i < 5; i++) {
            Integer face = a.dice.get(i).getScore();
            assertTrue(face >= 1 && face <= 6);
            // Each shown face is also the value GameMode received at the same position.
            assertEquals(face, a.game.diceValuesArray.get(i));
        }
        die1.performClick();
        assertEquals("green", die1.getBoxColor());
        Integer held = die1.getScore();
        click(a, R.id.roll);
        click(a, R.id.roll);
        // Two more rolls leave the held die's face unchanged.
        assertEquals(held, die1.getScore());
        die1.performClick();
        assertEquals("white", die1.getBoxColor());

        // The die is held again, then the turn ends; endTurn must release it.
        die1.performClick();
        box(a, R.id.chance).performClick();
        click(a, R.id.endTurnButton);
        assertEquals("white", die1.getBoxColor());
    }

    @Test
    public void tappedBoxShowsItsScoreInGreenAndASecondTapMovesIt() {
        yatzee a = start(2);
        click(a, R.id.roll);
        dice(a, 3, 3, 3, 5, 6);
        ScoreBox threes = box(a, R.id.three);
        // A tap only proposes the score: 3+3+3 = 9 shows in green, and the upper subtotal already
        // counts it.
        threes.performClick();
        assertEquals("green", threes.getBoxColor());
        assertEquals(Integer.valueOf(9), threes.getScore());
        assertEquals("9", box(a, R.id.upSub).getText().toString());
        assertEquals(View.VISIBLE, box(a, R.id.endTurnButton).getVisibility());

        // Tapping another box moves the pick. Threes goes back to white and 0, chance gets
        // 3+3+3+5+6 = 20, and the subtotal falls to 0.
        box(a, R.id.chance).performClick();
        assertEquals("white", threes.getBoxColor());
        assertEquals(Integer.valueOf(0), threes.getScore());
        assertEquals(Integer.valueOf(20), box(a, R.id.chance).getScore());
        assertEquals("0", box(a, R.id.upSub).getText().toString());
    }

    @Test
    public void endTurnKeepsTheScoreShowsTheTotalAndLetsTheNextTurnRoll() {
        yatzee a = start(2);
        ScoreBox roll = box(a, R.id.roll);
        click(a, R.id.roll);
        click(a, R.id.roll);
        box(a, R.id.chance).performClick();
        // This third roll uses the turn's last roll.
        click(a, R.id.roll);
        assertFalse(roll.isEnabled());
        // The last roll takes back a box picked before it, as every roll does.
        assertEquals("white", box(a, R.id.chance).getBoxColor());
        assertEquals(View.INVISIBLE, box(a, R.id.endTurnButton).getVisibility());
        // Ones with 1,1,2,3,4 scores 2, which becomes the running total.
        dice(a, 1, 1, 2, 3, 4);
        box(a, R.id.one).performClick();
        click(a, R.id.endTurnButton);

        // Yellow marks a box whose score is kept for good.
        assertEquals("yellow", box(a, R.id.one).getBoxColor());
        assertEquals("TOTAL: 2", box(a, R.id.GrandTotal).getText().toString());
        assertTrue(roll.isEnabled());
        assertEquals(View.VISIBLE, roll.getVisibility());
        assertEquals(View.INVISIBLE, box(a, R.id.endTurnButton).getVisibility());
        assertEquals(Integer.valueOf(29), a.game.turnNum);
    }

    @Test
    public void boxTappedBeforeTheTurnsRollTakesNothing() {
        yatzee a = start(2);
        // No roll has happened in this game, so the tap is ignored.
        box(a, R.id.one).performClick();
        assertEquals("white", box(a, R.id.one).getBoxColor());
        assertEquals(View.INVISIBLE, box(a, R.id.endTurnButton).getVisibility());

        turn(a, box(a, R.id.chance), 1, 2, 3, 4, 6);
        // After a finished turn the roll count is back at 3, so a tap before the new roll is
        // ignored and no box becomes green.
        box(a, R.id.two).performClick();
        assertEquals("white", box(a, R.id.two).getBoxColor());
        assertFalse(a.game.isGreen);
    }

    @Test
    public void gameOverKeepsTheHighScoreAndTheGrandBoxStartsANewGame() {
        // Seeds a stored best of 5: the screen must show it, and a better game must replace it.
        hiScores().edit().putInt("HiScore1", 5).commit();
        yatzee a = start(1);
        assertEquals("HIGH SCORE: 5", box(a, R.id.hiScoreText).getText().toString());
        // Mode 1 uses column one only. Fifteen turns fill its boxes in order, each with the dice
        // 2,3,4,5,6, and that ends the game.
        for (int i = 0; i < 15; i++) {
            turn(a, firstWhite(a.game.colOneArray), 2, 3, 4, 5, 6);
        }
        assertTrue(a.game.GameOver);
        Integer total = a.game.scoreTotal;
        assertTrue(total > 5);
        assertEquals(total.intValue(), hiScores().getInt("HiScore1", 0));
        assertEquals("HIGH SCORE: " + total, box(a, R.id.hiScoreText).getText().toString());

        ScoreBox grand = box(a, R.id.GrandTotal);
        // Clicking the grand box now starts a new game with a clean board and a zero total.
        assertTrue(grand.isClickable());
        grand.performClick();
        assertFalse(a.game.GameOver);
        assertEquals("white", box(a, R.id.one).getBoxColor());
        assertEquals(Integer.valueOf(0), a.game.scoreTotal);

        // A lower total leaves the high score.
        for (int i = 0; i < 15; i++) {
            turn(a, firstWhite(a.game.colOneArray), 1, 1, 1, 2, 2);
        }
        assertTrue(a.game.scoreTotal < total);
        assertEquals(total.intValue(), hiScores().getInt("HiScore1", 0));
    }

    @Test
    public void twoPlayersTakeTurnsAndTheWinnerIsNamed() {
        yatzee a = start(3);
        // Player two's column starts gray, locked until their turn.
        assertEquals("gray", box(a, R.id.one_2).getBoxColor());
        // Chance with 6+6+6+6+5 = 29 gives player one 29, and then the locks swap to player two's
        // column.
        turn(a, box(a, R.id.chance), 6, 6, 6, 6, 5);
        assertEquals("gray", box(a, R.id.one).getBoxColor());
        assertEquals("white", box(a, R.id.one_2).getBoxColor());
        assertEquals("P1: 29   P2: 0", box(a, R.id.GrandTotal).getText().toString());

        turn(a, box(a, R.id.chance_2), 1, 1, 2, 2, 3);
        // Turns alternate, even i for player one and odd i for player two. Together with the first
        // two turns this makes 30 turns, filling both columns.
        for (int i = 2; i < 30; i++) {
            if (i % 2 == 0) {
                turn(a, firstWhite(a.game.colOneArray), 6, 6, 6, 6, 5);
            } else {
                turn(a, firstWhite(a.game.colTwoArray), 1, 1, 2, 2, 3);
            }
        }
        assertTrue(a.game.GameOver);
        assertTrue(a.game.scorePlayerOne > a.game.scorePlayerTwo);
        assertEquals("PLAYER ONE WINS", box(a, R.id.GrandTotal).getText().toString());
        // In mode 3 the stored best is the winner's score.
        assertEquals(a.game.scorePlayerOne.intValue(), hiScores().getInt("HiScore3", 0));
    }

    @Test
    public void sequentialModeUnlocksTheNextUpperBox() {
        yatzee a = start(4);
        // Mode 4 opens the upper boxes one at a time: only ones starts open.
        assertEquals("white", box(a, R.id.one).getBoxColor());
        assertEquals("black", box(a, R.id.two).getBoxColor());
        turn(a, box(a, R.id.one), 1, 1, 2, 3, 4);
        assertEquals("white", box(a, R.id.two).getBoxColor());
        assertEquals("black", box(a, R.id.three).getBoxColor());
        // Scoring a lower box does not unlock the next upper box.
        turn(a, box(a, R.id.pair), 1, 1, 2, 2, 4);
        assertEquals("black", box(a, R.id.three).getBoxColor());
    }

    @Test
    public void bonusModeRollsOnceMoreFromThePool() {
        // Mode 5 adds a pool of extra rolls on top of the usual three per turn.
        yatzee a = start(5);
        ScoreBox roll = box(a, R.id.roll);
        for (int i = 0; i < 3; i++) {
            click(a, R.id.roll);
        }
        assertEquals(View.VISIBLE, roll.getVisibility());
        // The fourth roll is taken from the pool, leaving 9 in it.
        click(a, R.id.roll);
        assertEquals(Integer.valueOf(9), a.game.bonusRolls);
        assertEquals(View.INVISIBLE, roll.getVisibility());
        box(a, R.id.chance).performClick();
        click(a, R.id.endTurnButton);
        // A new turn brings the roll button back.
        assertEquals(View.VISIBLE, roll.getVisibility());

        // With the pool empty, the third roll is the last.
        a.game.bonusRolls = 0;
        click(a, R.id.roll);
        click(a, R.id.roll);
        box(a, R.id.pair).performClick();
        click(a, R.id.roll);
        assertEquals(View.INVISIBLE, roll.getVisibility());
        assertEquals("white", box(a, R.id.pair).getBoxColor());
    }

    @Test
    public void scoringRules() {
        yatzee a = start(2);
        click(a, R.id.roll);
        // Each row holds a box, its expected score, then five dice. For example, 2,2,5,5,1 in the
        // pair box scores their sum of 15, while 1,2,3,4,4 scores 0 there.
        Object[][] cases = {
                {R.id.three, 9, 3, 3, 3, 1, 2}, {R.id.six, 0, 3, 3, 3, 1, 2},
                {R.id.pair, 15, 2, 2, 5, 5, 1}, {R.id.triple, 17, 4, 4, 4, 4, 1},
                {R.id.pair, 0, 1, 2, 3, 4, 4}, {R.id.triple, 0, 1, 1, 2, 2, 3},
                {R.id.fourK, 22, 5, 5, 5, 5, 2}, {R.id.fiveK, 50, 6, 6, 6, 6, 6},
                {R.id.fourK, 0, 5, 5, 5, 2, 2}, {R.id.fiveK, 0, 6, 6, 6, 6, 5},
                {R.id.full, 35, 3, 3, 6, 6, 6}, {R.id.tiny, 20, 4, 5, 6, 1, 1},
                {R.id.full, 0, 1, 2, 3, 3, 3}, {R.id.tiny, 0, 1, 2, 4, 5, 1},
                {R.id.small, 30, 2, 3, 4, 5, 2}, {R.id.large, 40, 2, 3, 4, 5, 6},
                {R.id.small, 0, 1, 2, 3, 5, 6}, {R.id.large, 0, 1, 2, 3, 4, 6},
                {R.id.chance, 16, 1, 2, 3, 4, 6}};
        // One roll serves every case, because each tap moves the pick to the new box instead of
        // adding to it.
        for (Object[] c : cases) {
            dice(a, (Integer) c[2], (Integer) c[3], (Integer) c[4], (Integer) c[5], (Integer) c[6]);
            ScoreBox scoreBox = box(a, (Integer) c[0]);
            scoreBox.performClick();
            // The row is used as the failure message, so a failing case names itself.
            assertEquals(Arrays.toString(c), c[1], scoreBox.getScore());
        }

        // The upper bonus of 35 needs a subtotal of 84.
        int[] upper = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six};
        for (int i = 0; i < 6; i++) {
            // Four of each face gives 4+8+12+16+20+24 = 84.
            box(a, upper[i]).setScore(4 * (i + 1));
        }
        // Setting sixes to 23 makes the subtotal 83, one short of the bonus.
        box(a, R.id.six).setScore(23);
        // The scores were set directly rather than by tapping, so the totals are recomputed by an
        // explicit call.
        a.game.setOrangeBoxes();
        assertEquals("0", box(a, R.id.bonus).getText().toString());
        // Back at 84, the bonus is 35, and the upper total is 84 + 35 = 119.
        box(a, R.id.six).setScore(24);
        a.game.setOrangeBoxes();
        assertEquals("35", box(a, R.id.bonus).getText().toString());
        assertEquals("119", box(a, R.id.upTotal).getText().toString());
    }

    @Test
    public void theThirdYachtPaysExtras() {
        yatzee a = start(2);
        // The first yacht goes in the five-of-a-kind box, then two more yachts are scored in other
        // boxes.
        turn(a, box(a, R.id.fiveK), 6, 6, 6, 6, 6);
        turn(a, box(a, R.id.chance), 6, 6, 6, 6, 6);
        // After the second yacht there is still no extra.
        assertEquals("0", box(a, R.id.loBonus).getText().toString());
        turn(a, box(a, R.id.six), 6, 6, 6, 6, 6);
        // The third yacht pays 100. The lower total is 50 for the yacht, plus 30 for chance, plus
        // the 100 bonus, making 180; the sixes count in the upper part.
        assertEquals("100", box(a, R.id.loBonus).getText().toString());
        assertEquals("180", box(a, R.id.loTotal).getText().toString());
    }
}
