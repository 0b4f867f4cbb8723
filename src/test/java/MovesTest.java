/*
 * Checks the player's walk, the view drawn around the player, punch, kick and jump-kick damage,
 * and that a blocking opponent takes no hit. The canvas is started hidden so the game thread
 * idles, and each test runs tick and paint itself. Because ticks alone leave the opponent in
 * place, a paint is needed before the opponent's health shows a hit.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

/** The player's moves, through the canvas's key handling and tick. */
public class MovesTest {

    static GameCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception {
        canvas = Emulator.startHidden();
    }

    @Test
    public void walkingMovesThePlayerAndStopsOnRelease() {
        Emulator.newRound(0, 0);
        int x = canvas.hero.posX;
        canvas.keyPressed(Emulator.code(Canvas.RIGHT));
        Emulator.ticks(10);
        assertEquals(1, canvas.hero.state);
        // Ten held ticks move the player 20 pixels, 2 per tick.
        assertEquals(x + 20, canvas.hero.posX);
        canvas.keyReleased(Emulator.code(Canvas.RIGHT));
        Emulator.ticks(5);
        assertEquals(0, canvas.hero.state);
        // After the release the player is back in state 0 and has not moved further.
        assertEquals(x + 20, canvas.hero.posX);

        canvas.keyPressed(Emulator.code(Canvas.LEFT));
        Emulator.ticks(4);
        canvas.keyReleased(Emulator.code(Canvas.LEFT));
        Emulator.ticks(1);
        // Four held ticks left take 8 pixels off x + 20, which leaves x + 12.
        assertEquals(x + 12, canvas.hero.posX);
    }

    @Test
    public void fightIsDrawnAroundThePlayerWhereverItStands() {
        Emulator.newRound(0, 2);
        int[] pixel = new int[1];
        // Half of the 64-pixel height above the floor, which is the middle of a fighter standing
        // on it.
        int y = GameCanvas.groundY - 32;
        // Runs for x = -300 and x = 500, far off either side of the screen.
        for (int x = -300; x <= 500; x += 800) {
            canvas.hero.posX = x;
            canvas.boss.posX = x + 60;
            Emulator.paint();
            // paint translates by heroScreenX - posX, so the opponent is shifted by the same
            // amount. boss.posX is read after the paint because the opponent may move while it is
            // drawn.
            int shift = canvas.heroScreenX - x;
            // Columns 0 and 27 are the left and right edges of a 28-pixel fighter.
            int[] columns = {canvas.heroScreenX, canvas.heroScreenX + 27, canvas.boss.posX + shift, canvas.boss.posX + shift + 27};
            for (int i = 0; i < columns.length; i++) {
                Emulator.screen.getRGB(pixel, 0, 1, columns[i], y, 1, 1);
                assertTrue("fighter's edge at " + columns[i], (pixel[0] & 0xFFFFFF) != 0);
            }
            Emulator.screen.getRGB(pixel, 0, 1, canvas.heroScreenX + 28, y, 1, 1);
            assertEquals("the gap between them", 0, pixel[0] & 0xFFFFFF);
        }
    }

    @Test
    public void punchInReachTakesHealthByDifficulty() {
        // Damage for difficulty 0, 1 and 2, so health goes to 93, 95 and 97.
        int[] loss = {7, 5, 3};
        for (int difficulty = 0; difficulty < 3; difficulty++) {
            Emulator.newRound(0, difficulty);
            Emulator.attackUntilHit(Emulator.code(Canvas.FIRE));
            // The punch key gives state 3 or 4, chosen by the player's dice.
            assertTrue(canvas.hero.state == 3 || canvas.hero.state == 4);
            Emulator.paint();
            assertEquals(100 - loss[difficulty], canvas.boss.health);
            assertEquals("the opponent's hurt pose", 12, canvas.boss.states);
        }
    }

    @Test
    public void kickInReachTakesHealth() {
        Emulator.newRound(0, 0);
        // A raw key code: keyBit maps KEY_NUM1 straight to BIT_KICK, with no game action.
        Emulator.attackUntilHit(Canvas.KEY_NUM1);
        assertEquals(7, canvas.hero.state);
        Emulator.paint();
        assertEquals(93, canvas.boss.health);

        // At 30 health or below the kick key gives the other kick.
        Emulator.newRound(0, 0);
        // At 30 health the same key gives state 8 instead of 7.
        canvas.boss.health = 30;
        Emulator.attackUntilHit(Canvas.KEY_NUM1);
        assertEquals(8, canvas.hero.state);
    }

    @Test
    public void jumpKickRisesLandsOnTheFloorAndHits() {
        Emulator.newRound(0, 0);
        Emulator.opponentInReach();
        int floorY = canvas.hero.posY;
        int top = floorY;
        canvas.keyPressed(Emulator.code(Canvas.UP));
        canvas.tick();
        canvas.keyReleased(Emulator.code(Canvas.UP));
        assertEquals(2, canvas.hero.state);
        while (!canvas.boss.hitPending && canvas.hero.state == 2) {
            canvas.tick();
            top = Math.min(top, canvas.hero.posY);
        }
        assertTrue("the jump kick hit", canvas.boss.hitPending);
        Emulator.paint();
        // A hit from the air takes 2 health, against 7 for a punch.
        assertEquals("a hit from the air takes less", 98, canvas.boss.health);
        for (int i = 0; i < 20 && canvas.hero.state != 0; i++) {
            canvas.tick();
            top = Math.min(top, canvas.hero.posY);
        }
        // The jump peaks 36 pixels above where it started.
        assertEquals(floorY - 36, top);
        assertEquals(0, canvas.hero.state);
        assertEquals(floorY, canvas.hero.posY);
        // tick clamps posY to groundY - height and sets blocked once the fighter reaches the
        // floor.
        assertTrue(GameCanvas.blocked);
    }

    @Test
    public void blockingOpponentIsNotHit() {
        Emulator.newRound(0, 0);
        // The opponent's reaction to a jump kick may drop its guard, so try until it holds it.
        for (int i = 0; i < 40; i++) {
            Emulator.opponentInReach();
            // Puts the opponent in its guard state 9 again before each try.
            canvas.boss.setState((byte) 9);
            canvas.keyPressed(Emulator.code(Canvas.UP));
            canvas.tick();
            canvas.keyReleased(Emulator.code(Canvas.UP));
            Emulator.ticks(3);
            if (canvas.boss.states == 9) {
                assertFalse(canvas.boss.hitPending);
                Emulator.paint();
                assertEquals(100, canvas.boss.health);
                return;
            }
            // Clears a hit from a failed try so it cannot carry into the next one. The twelve
            // ticks after it let the jump end.
            canvas.boss.hitPending = false;
            Emulator.ticks(12);
        }
        fail("the opponent never held its guard through a jump kick");
    }
}
