import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.app.Headless;

/**
 * Starts GodOFCambat in MicroEmulator's Headless host inside the test's JVM, as the README's
 * headless start does, and drives the MIDlet's own canvas: its key handling, tick and paint.
 */
class Emulator {

    static GameCanvas canvas;
    /** What paint() and frames() drew. */
    static Image screen;
    private static Graphics graphics;

    /** Starts the MIDlet once per JVM and returns its canvas, still shown and running. */
    static GameCanvas start() throws Exception {
        if (canvas == null) {
            // The system class loader makes GodOFCambat here the same class the MIDlet runs as, so
            // the tests can read its static fields.
            Headless.main(new String[] {"--usesystemclassloader", "GodOFCambat"});
            // The canvas may not be shown yet when Headless.main returns, so wait for it.
            waitFor("the MIDlet's canvas", new Condition() {
                public boolean holds() {
                    return GodOFCambat.gameCanvas != null && GodOFCambat.gameCanvas.isShown();
                }
            });
            canvas = GodOFCambat.gameCanvas;
            // An off-screen image of the canvas's size takes the tests' paints.
            screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
            graphics = screen.getGraphics();
        }
        return canvas;
    }

    /** Starts the MIDlet and takes its canvas off the screen, so the game thread idles. */
    static GameCanvas startHidden() throws Exception {
        start();
        hide();
        return canvas;
    }

    static void hide() throws InterruptedException {
        Display.getDisplay(GodOFCambat.instance).setCurrent(new Form("elsewhere"));
        waitFor("the canvas to be hidden", new Condition() {
            public boolean holds() {
                return !canvas.isShown();
            }
        });
        // Leaves three ticks' time for a tick begun before the canvas was hidden to end.
        Thread.sleep(3 * GameCanvas.TICK_MS);
    }

    /** FIRE on the select screen, then waits while the game thread runs the fight a little. */
    static void fightInTheGameThread() throws InterruptedException {
        canvas.keyPressed(code(Canvas.FIRE));
        canvas.keyReleased(code(Canvas.FIRE));
        waitFor("the fight", new Condition() {
            public boolean holds() {
                // At least 11 ticks of fight have run in the game thread.
                return canvas.mode == GameCanvas.Fight && canvas.roundClock < GameCanvas.ROUND_TICKS - 10;
            }
        });
    }

    /** From any mode: back to the select screen, FIRE, then ticks through the round start. */
    static void newRound(int heroType, int difficulty) {
        // mode is set directly, so newRound works from any mode; the tick after the FIRE press
        // starts the round.
        canvas.mode = GameCanvas.Select;
        GameCanvas.heroType = heroType;
        GameCanvas.difficulty = difficulty;
        tap(Canvas.FIRE);
        // Ticks out the rest of the 48-tick round start, without painting.
        while (canvas.mode == GameCanvas.RoundStart) {
            canvas.tick();
        }
    }

    /** Puts the opponent just in front of the player, within reach of every move. */
    static void opponentInReach() {
        // A 2-pixel gap past the hero's right edge: a hero at 46 puts the opponent at 76.
        canvas.boss.posX = canvas.hero.posX + canvas.hero.width + 2;
    }

    /**
     * Starts the move on keyCode, with the opponent in reach, until one lands (the opponent's
     * hitPending set) or 50 tries have gone by. The opponent is not painted meanwhile, so it
     * takes the hit only at the next paint. The fighters' own dice choose the move each try.
     */
    static void attackUntilHit(int keyCode) {
        for (int i = 0; i < 50 && !canvas.boss.hitPending; i++) {
            opponentInReach();
            canvas.keyPressed(keyCode);
            canvas.tick();
            canvas.keyReleased(keyCode);
            // Allows at most 60 ticks for a move to end.
            for (int t = 0; t < 60 && canvas.hero.state != 0 && !canvas.boss.hitPending; t++) {
                canvas.tick();
            }
        }
        assertTrue("no hit landed", canvas.boss.hitPending);
    }

    static int code(int gameAction) {
        // getKeyCode turns a game action into the device's key code, so the tests go through
        // keyBit as real keys do.
        return canvas.getKeyCode(gameAction);
    }

    /** Presses and releases a game action's key, with a tick after each. */
    static void tap(int gameAction) {
        canvas.keyPressed(code(gameAction));
        canvas.tick();
        canvas.keyReleased(code(gameAction));
        canvas.tick();
    }

    /** Ticks without painting: the boss, which updates in its draw, stands still. */
    static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            canvas.tick();
        }
    }

    /** Ticks and paints, as the game loop does; the boss moves too. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            canvas.tick();
            canvas.paint(graphics);
        }
    }

    static void paint() {
        canvas.paint(graphics);
    }

    interface Condition {
        boolean holds();
    }

    static void waitFor(String what, Condition condition) throws InterruptedException {
        // Waits 20 seconds at most, checking every 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
