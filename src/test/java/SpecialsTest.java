/*
 * Exercises both sides' special moves on one shared canvas: the player's special spends energy and
 * fires a shot or strikes directly, and the opponent's is forced by setting its state to 11. The
 * tests check where shots fly, the health they cost, whether blocking stops them, and that missed
 * shots and sparks are cleared. Each test calls Emulator.newRound first because the canvas is
 * started only once.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

/** Specials, shots and sparks. */
public class SpecialsTest {

    /**
     * Created once in startGame and reused by every test.
     */
    static GameCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception {
        canvas = Emulator.startHidden();
    }

    /**
     * Holds the 3 key across one tick so the game sees it pressed, then releases it before the
     * caller's own ticks.
     */
    private static void pressSpecial() {
        canvas.keyPressed(Canvas.KEY_NUM3);
        canvas.tick();
        canvas.keyReleased(Canvas.KEY_NUM3);
    }

    @Test
    public void specialCostsFiftyEnergyAndItsShotTakesHealth() {
        Emulator.newRound(0, 0);
        Emulator.opponentInReach();
        pressSpecial();
        assertEquals(11, canvas.hero.state);
        assertEquals(50, canvas.energy);
        // The tick count is capped so that a shot that never lands fails the assertion below
        // instead of looping forever.
        for (int i = 0; i < 20 && !canvas.boss.hitPending; i++) {
            canvas.tick();
        }
        assertTrue("the shot struck", canvas.boss.hitPending);
        assertEquals("a struck shot is dropped", 0, canvas.bullets.size());
        assertEquals("a spark", 1, canvas.effects.size());
        // The pending hit reaches health only on a paint, where it takes 7 from 100.
        Emulator.paint();
        assertEquals(93, canvas.boss.health);
        Emulator.ticks(10);
        assertEquals("sparks last a few ticks", 0, canvas.effects.size());
    }

    @Test
    public void everyFightersSpecialGoesTowardTheOpponent() {
        for (int type = 0; type < 5; type++) {
            // Far apart, so that a shot is still in flight when looked at.
            Emulator.newRound(type, 0);
            // Fighter index 2 strikes in place instead of firing, so the opponent is moved within
            // reach for that fighter only.
            if (type == 2) {
                Emulator.opponentInReach();
            }
            pressSpecial();
            for (int i = 0; i < 40 && canvas.bullets.isEmpty() && !canvas.boss.hitPending; i++) {
                canvas.tick();
            }
            if (type == 2) {
                assertTrue("fighter 3 strikes directly", canvas.boss.hitPending);
            } else {
                canvas.tick();
                assertEquals("fighter " + (type + 1) + " fires one shot", 1, canvas.bullets.size());
                Entity shot = (Entity) canvas.bullets.elementAt(0);
                assertTrue("fighter " + (type + 1) + "'s shot flies right", shot.vx > 0);
            }

            Emulator.newRound(type, 0);
            // State 11 starts the opponent's special; the loop paints frames until a shot appears
            // or the hero is struck.
            canvas.boss.setState((byte) 11);
            for (int i = 0; i < 60 && canvas.projectiles.isEmpty() && !canvas.hero.attacked; i++) {
                Emulator.paint();
            }
            if (type == 2) {
                assertTrue("opponent 3 strikes directly", canvas.hero.attacked);
            } else {
                Entity shot = (Entity) canvas.projectiles.elementAt(0);
                assertTrue("opponent " + (type + 1) + "'s shot flies left", shot.vx < 0);
            }
        }
    }

    @Test
    public void opponentsShotStrikesThePlayerUnlessBlocking() {
        Emulator.newRound(0, 0);
        Emulator.opponentInReach();
        // DOWN held for one tick puts the hero in state 9, the block that the test name says stops
        // the shot.
        canvas.keyPressed(Emulator.code(Canvas.DOWN));
        canvas.tick();
        canvas.keyReleased(Emulator.code(Canvas.DOWN));
        canvas.boss.setState((byte) 11);
        Emulator.paint();
        Emulator.paint();
        Emulator.paint();
        assertEquals(1, canvas.projectiles.size());
        canvas.tick();
        assertEquals(9, canvas.hero.state);
        assertFalse(canvas.hero.attacked);
        Emulator.ticks(5);
        assertEquals(100, canvas.playerHealth);
        assertEquals("it flew on and left the screen", 0, canvas.projectiles.size());

        // After ten more ticks the opponent fires again, and this shot strikes within five frames,
        // is dropped, and takes 12 of 100.
        Emulator.ticks(10);
        canvas.boss.setState((byte) 11);
        Emulator.frames(5);
        assertEquals(0, canvas.projectiles.size());
        assertEquals(88, canvas.playerHealth);
    }

    @Test
    public void missedShotLeavesTheListsOffScreen() {
        Emulator.newRound(0, 0);
        // Far right of the screen's own width: the shot lives in the view around the player.
        canvas.hero.posX = 560;
        // With the opponent at 502, left of the hero, the shot is dropped within ten ticks without
        // touching the opponent's health.
        canvas.boss.posX = 502;
        pressSpecial();
        for (int i = 0; i < 10 && canvas.bullets.isEmpty(); i++) {
            canvas.tick();
        }
        assertEquals(1, canvas.bullets.size());
        Emulator.ticks(10);
        assertEquals(0, canvas.bullets.size());
        assertEquals(100, canvas.boss.health);
    }

    @Test
    public void withNoEnergyTheSpecialKeyStartsNothing() {
        Emulator.newRound(0, 0);
        // With no energy the special must not start: state stays 0, energy stays at 0 and no shot
        // exists.
        canvas.energy = 0;
        pressSpecial();
        Emulator.ticks(10);
        assertEquals(0, canvas.hero.state);
        assertEquals(0, canvas.energy);
        assertEquals(0, canvas.bullets.size());
    }
}
