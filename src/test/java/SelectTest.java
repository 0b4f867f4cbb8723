/*
 * Drives the select screen with arrow taps, checks the chosen fighter and difficulty, then
 * confirms with FIRE and checks that only that fighter's images are loaded for both sides and that
 * one landed attack leaves the opponent at 97 health.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** The select screen: fighter and difficulty. */
public class SelectTest {

    @Test
    public void fighterFourAtDifficultyTwo() throws Exception {
        GameCanvas canvas = Emulator.startHidden();
        assertEquals(GameCanvas.Select, canvas.mode);
        Emulator.tap(Canvas.LEFT);
        assertEquals("LEFT wraps round to fighter 5", 4, GameCanvas.heroType);
        Emulator.tap(Canvas.RIGHT);
        // From 4, RIGHT wraps to 0, so four RIGHTs end on fighter index 3; the three UPs and one
        // DOWN below leave difficulty at 2.
        Emulator.tap(Canvas.RIGHT);
        Emulator.tap(Canvas.RIGHT);
        Emulator.tap(Canvas.RIGHT);
        Emulator.tap(Canvas.UP);
        Emulator.tap(Canvas.UP);
        Emulator.tap(Canvas.UP);
        Emulator.tap(Canvas.DOWN);
        assertEquals(3, GameCanvas.heroType);
        assertEquals(2, GameCanvas.difficulty);
        Emulator.tap(Canvas.FIRE);

        assertEquals(GameCanvas.RoundStart, canvas.mode);
        // Slots 33 to 43 are the only image slots expected to be filled, in both the hero's and
        // the opponent's arrays.
        for (int slot = 0; slot < 55; slot++) {
            boolean fighterFour = slot >= 33 && slot <= 43;
            assertEquals("hero image " + slot, fighterFour, Hero.heroImages[slot] != null);
            assertEquals("opponent image " + slot, fighterFour, canvas.boss.sprite[slot] != null);
        }
        assertEquals(54 * 8, canvas.frameData.length);

        while (canvas.mode == GameCanvas.RoundStart) {
            canvas.tick();
        }
        Emulator.attackUntilHit(Emulator.code(Canvas.FIRE));
        Emulator.paint();
        assertEquals(97, canvas.boss.health);
    }
}
