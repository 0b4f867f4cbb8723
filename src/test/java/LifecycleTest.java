/*
 * Runs the MIDlet once with a fight going in its own game thread. It checks that hiding the canvas
 * or pausing the MIDlet stops the round clock and that showing or resuming starts it again. The
 * tests share that fight and run in name order, so the Exit test, which sorts last, ends the game
 * after the others.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The game thread: it stops while the canvas is hidden or the MIDlet paused; Exit ends it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LifecycleTest {

    static GameCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception {
        canvas = Emulator.start();
        // Returns once the clock has dropped ten ticks, so every test starts in a running fight.
        Emulator.fightInTheGameThread();
    }

    @Test
    public void hiddenCanvasDoesNotTick() throws Exception {
        Emulator.hide();
        // hide() has already slept three ticks, so no tick under way can still change the clock
        // read here.
        final int clock = canvas.roundClock;
        Thread.sleep(20 * GameCanvas.TICK_MS);
        assertEquals(clock, canvas.roundClock);

        Display.getDisplay(GodOFCambat.instance).setCurrent(canvas);
        Emulator.waitFor("the fight to go on", new Emulator.Condition() {
            public boolean holds() {
                return canvas.roundClock < clock;
            }
        });
        // Fewer than 20 ticks pass between showing the canvas and this check, because the loop
        // does not make up ticks it skipped while hidden.
        assertTrue(canvas.roundClock > clock - 20);
    }

    @Test
    public void pausedMidletDoesNotTick() throws Exception {
        GodOFCambat.instance.pauseApp();
        // Lets a tick already under way finish before the clock is read.
        Thread.sleep(3 * GameCanvas.TICK_MS);
        final int clock = canvas.roundClock;
        Thread.sleep(20 * GameCanvas.TICK_MS);
        assertEquals(clock, canvas.roundClock);

        GodOFCambat.instance.startApp();
        assertSame("a resume keeps the canvas", canvas, GodOFCambat.gameCanvas);
        Emulator.waitFor("the fight to go on", new Emulator.Condition() {
            public boolean holds() {
                return canvas.roundClock < clock;
            }
        });
    }

    @Test
    public void theExitCommandEndsTheMidlet() throws Exception {
        // Calls the listener as the Exit command would. Once the canvas is null, run's loop ends
        // at its next check, so the test waits for that.
        canvas.commandAction(canvas.exitCommand, canvas);
        assertNull(GodOFCambat.gameCanvas);
        Emulator.waitFor("the game thread to end", new Emulator.Condition() {
            public boolean holds() {
                return !gameThreadRuns();
            }
        });
    }

    /**
     * Scans every live thread's stack for GameCanvas.run, because the test holds no reference to
     * the game thread.
     */
    private static boolean gameThreadRuns() {
        java.util.Iterator stacks = Thread.getAllStackTraces().values().iterator();
        while (stacks.hasNext()) {
            StackTraceElement[] stack = (StackTraceElement[]) stacks.next();
            for (int i = 0; i < stack.length; i++) {
                if (stack[i].getClassName().equals("GameCanvas") && stack[i].getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }
}
