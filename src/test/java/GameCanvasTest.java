import static org.junit.Assert.*;

import org.junit.Test;

/** The canvas's rules that the fighters' dice and hit boxes rest on. */
public class GameCanvasTest {

    @Test
    public void randomRangeIncludesBothEnds() {
        // Five slots, so the results 3 and 4 index it directly.
        boolean[] seen = new boolean[5];
        for (int i = 0; i < 500; i++) {
            int n = GameCanvas.randomRange(3, 4);
            assertTrue(n == 3 || n == 4);
            seen[n] = true;
        }
        assertTrue(seen[3] && seen[4]);
    }

    @Test
    public void rectanglesOverlapOnlyWhenTheyShareArea() {
        assertTrue(GameCanvas.overlaps(0, 0, 10, 10, 9, 9, 10, 10));
        assertFalse("touching edges", GameCanvas.overlaps(0, 0, 10, 10, 10, 0, 10, 10));
        assertFalse(GameCanvas.overlaps(0, 0, 10, 10, 0, 10, 10, 10));
        assertTrue("one inside the other", GameCanvas.overlaps(0, 0, 100, 100, 40, 40, 3, 3));
    }

    @Test
    public void sineAndCosineAreFixedPointOnA256StepCircle() {
        assertEquals(512, GameCanvas.sin(64));
        assertEquals(512, GameCanvas.cos(0));
        assertEquals(-512, GameCanvas.cos(128));
        // Hero's shot at angle 180 is -(24 * sin(180) >> 9) * facing: toward the facing side.
        assertTrue(-(24 * GameCanvas.sin(180) >> 9) > 0);
    }
}
