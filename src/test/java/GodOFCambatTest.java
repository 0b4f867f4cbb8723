import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/** The MIDlet started in MicroEmulator: the select screen, then the fight. */
public class GodOFCambatTest {

    @Test
    public void fightRunsInTheEmulator() throws Exception {
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Output is captured to check that nothing was caught and printed; finally restores it.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(GameCanvas.Select, Emulator.start().mode);
            Emulator.fightInTheGameThread();
        } finally {
            System.setOut(out);
        }
        GameCanvas canvas = Emulator.canvas;
        assertNotNull(canvas.hero);
        assertNotNull(canvas.boss);
        assertTrue("the opponent, which moves as it is drawn, has been painted", canvas.boss.GapX != 0);
        // 54 frames of 8 ints each.
        assertEquals(54 * 8, canvas.frameData.length);
        assertEquals("the pose image's width and height", 28, canvas.frameData[2]);
        assertEquals(64, canvas.frameData[3]);
        // Hero, Boss and the canvas print "err in ..." or "Error in ..." for what they catch.
        assertFalse(printed.toString(), printed.toString().toLowerCase().matches("(?s).*err(or)? in .*"));
    }
}
