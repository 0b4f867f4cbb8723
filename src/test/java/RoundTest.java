/*
 * Checks the opponent's strikes, the player's block, knockouts on both sides, the round clock
 * running out and what FIRE does after a round. The canvas is started hidden so the test drives
 * tick and paint itself. A paint advances the opponent, and the tick after it applies the result
 * to the player.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

/** The opponent's attacks and the round: clock, KO and the next level. */
public class RoundTest {

    static GameCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception {
        canvas = Emulator.startHidden();
    }

    /** The opponent strikes (state 1, 2 or 3) from in reach; it moves only when painted. */
    private static void opponentStrikes(int state) {
        Emulator.opponentInReach();
        // setState starts the strike at once, and the two paints then advance it until
        // hero.attacked is set.
        canvas.boss.setState((byte) state);
        Emulator.paint();
        Emulator.paint();
    }

    @Test
    public void opponentHitTakesPlayerHealthByLevel() {
        // Damage at level 0, 1 and 2, so health goes to 88, 90 and 92. The level is set after
        // newRound, which resets it to 0.
        int[] loss = {12, 10, 8};
        for (int level = 0; level < 3; level++) {
            Emulator.newRound(0, 0);
            canvas.level = level;
            opponentStrikes(1);
            assertTrue(canvas.hero.attacked);
            // The hit was only flagged during the paint; this tick turns it into the health loss
            // and hurt pose 12.
            canvas.tick();
            assertEquals(100 - loss[level], canvas.playerHealth);
            assertEquals("the player's hurt pose", 12, canvas.hero.state);
        }
    }

    @Test
    public void blockingPlayerIsNotHit() {
        Emulator.newRound(0, 0);
        // DOWN held through one tick puts the player in guard state 9.
        canvas.keyPressed(Emulator.code(Canvas.DOWN));
        canvas.tick();
        assertEquals(9, canvas.hero.state);
        opponentStrikes(1);
        canvas.keyReleased(Emulator.code(Canvas.DOWN));
        canvas.tick();
        assertFalse(canvas.hero.attacked);
        assertEquals(100, canvas.playerHealth);
    }

    @Test
    public void playerAtZeroHealthLoses() {
        Emulator.newRound(0, 0);
        // 12 is the level-0 loss, so one strike takes the player to 0.
        canvas.playerHealth = 12;
        // A kick, after which the opponent waits for the player to be free before going idle.
        opponentStrikes(3);
        // Frames paint as well as tick, so the opponent finishes its kick and the KO follows.
        Emulator.frames(12);
        assertEquals(0, canvas.playerHealth);
        assertPlayerWon(false);
    }

    /** The loser lies in state 5, the winner poses in state 10, and the round is over. */
    private static void assertPlayerWon(boolean won) {
        assertEquals(won ? 5 : 10, canvas.boss.states);
        assertEquals(won ? 10 : 5, canvas.hero.state);
        assertEquals(GameCanvas.RoundOver, canvas.mode);
    }

    /** Takes the opponent from 7 health to its KO with one punch; the player then poses as winner. */
    private static void winRound() {
        // 7 is the difficulty-0 punch loss, so one punch takes the opponent to 0.
        canvas.boss.health = 7;
        Emulator.attackUntilHit(Emulator.code(Canvas.FIRE));
        Emulator.frames(30);
        assertPlayerWon(true);
    }

    @Test
    public void opponentAtZeroHealthLoses() {
        Emulator.newRound(0, 0);
        winRound();
        assertTrue(canvas.boss.health <= 0);
    }

    @Test
    public void clockAtZeroMakesTheFighterWithLessHealthLose() {
        Emulator.newRound(0, 0);
        canvas.playerHealth = 50;
        // The next tick takes the clock to 0, and the player's 50 health is below the opponent's
        // 100.
        canvas.roundClock = 1;
        Emulator.frames(3);
        assertEquals(0, canvas.roundClock);
        assertPlayerWon(false);

        Emulator.newRound(0, 0);
        // Now the opponent has less, 40 against the player's 100, so the player wins at 0.
        canvas.boss.health = 40;
        canvas.roundClock = 1;
        Emulator.frames(20);
        assertPlayerWon(true);
    }

    @Test
    public void fireAfterTheRoundGoesToTheNextLevelOrBackToSelect() {
        Emulator.newRound(0, 0);
        winRound();
        // On tap's first tick, FIRE in RoundOver with hero.state 10 and level 0 below 2 starts
        // round 1. startRound resets health, energy and the hero's state. The second tick only
        // counts down modeTimer, so the mode stays RoundStart.
        Emulator.tap(Canvas.FIRE);
        assertEquals(1, canvas.level);
        assertEquals(GameCanvas.RoundStart, canvas.mode);
        assertEquals(100, canvas.playerHealth);
        assertEquals(100, canvas.boss.health);
        assertEquals(100, canvas.energy);
        assertEquals(0, canvas.hero.state);

        // The level is set to 2 directly, then ticks run until modeTimer, started at 48, ends the
        // round start.
        canvas.level = 2;
        while (canvas.mode != GameCanvas.Fight) {
            canvas.tick();
        }
        winRound();
        // level is not below 2, so FIRE returns to Select instead of starting a round.
        Emulator.tap(Canvas.FIRE);
        assertEquals("a win at the last level ends the game", GameCanvas.Select, canvas.mode);

        Emulator.newRound(0, 0);
        // With the player at 0, a few frames are enough to end the round as a loss.
        canvas.playerHealth = 0;
        Emulator.frames(3);
        assertEquals(GameCanvas.RoundOver, canvas.mode);
        // hero.state is not 10, so FIRE returns to Select.
        Emulator.tap(Canvas.FIRE);
        assertEquals("a loss ends the game", GameCanvas.Select, canvas.mode);
    }
}
