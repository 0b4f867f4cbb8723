import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;

/**
 * The stage both fighters lean on. It runs the game loop, holds the keys, the round clock, health,
 * energy, shots and sparks, and moves through its modes: the select screen, the round start,
 * the fight and the end of a round.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener {

    /** mode values. The fighters stop deciding in RoundStart; the winner sets RoundOver. */
    public static final int Select = 0;
    public static final int Fight = 1;
    public static final int RoundStart = 18;
    public static final int RoundOver = 24;

    /** One tick of the loop, in milliseconds. */
    static final int TICK_MS = 50;
    /** The round clock starts at 60 seconds of ticks. */
    static final int ROUND_TICKS = 60 * 1000 / TICK_MS;
    /** Size of every fighter and of every pose image. */
    static final int FIGHTER_W = 28;
    static final int FIGHTER_H = 64;

    /** Key bits, as Hero reads them. DOWN blocks through keyDown(55). */
    static final int BIT_UP = 1, BIT_FACE = 2, BIT_RIGHT = 4, BIT_KICK = 16, BIT_DOWN = 32;
    static final int BIT_LEFT = 64, BIT_FIRE = 256, BIT_SPECIAL = 1024;

    public static int heroType;
    public static int difficulty;
    public static int screenWidth;
    public static int groundY;
    /** True while the hero stands on the floor; worked out each tick before hero.update(). */
    public static boolean blocked;
    /** Set by Hero when a heavy hit lands or a shot is fired; shakes the picture. */
    public static boolean spawnedFx;
    /** Set by Boss while it is in states 5, 6 and 11; the hero starts no move meanwhile. */
    public static boolean bossBusy;

    private static int keysDown;
    private static int keysHit;
    private static int keysTapped;
    private static final Random random = new Random();
    private static final int[] sines = new int[256];

    static {
        // A 256-step circle, with 512 standing for 1.0.
        for (int a = 0; a < 256; a++) {
            // Index 64 is a quarter turn and gives 512; index 192 gives -512.
            sines[a] = (int) (Math.sin(a * Math.PI / 128) * 512);
        }
    }

    public Hero hero;
    public Boss boss;
    /** 8 ints per frame, loaded by Boss for the current heroType and drawn by both fighters. */
    public int[] frameData;
    public int level;
    public int playerHealth;
    public int energy;
    /** The round clock in ticks. At 0 the fighter with less health loses. */
    public int roundClock;
    public int modeTimer;
    public int mode = Select;
    public int heroScreenX;
    public int comboCount;
    public int comboTimer;
    public int tick;
    public int hits;
    /** Set by Boss when a heavy hit lands; shakes the picture. */
    public boolean shake;

    /** Set while the MIDlet is paused: the fight stands still, as while the canvas is hidden. */
    boolean paused;

    private int shakeTimer;
    final Vector effects = new Vector();
    final Vector bullets = new Vector();
    final Vector projectiles = new Vector();
    final Command exitCommand = new Command("Exit", Command.EXIT, 1);

    public GameCanvas() {
        addCommand(exitCommand);
        setCommandListener(this);
    }

    /** Ticks and repaints while shown and not paused, until destroyApp drops this canvas. */
    public void run() {
        while (GodOFCambat.gameCanvas == this) {
            long start = System.currentTimeMillis();
            // While hidden or paused nothing ticks, so the round clock stands still while the
            // thread keeps polling.
            if (isShown() && !paused) {
                tick();
                repaint();
                serviceRepaints();
            }
            try {
                // Sleeps what is left of the 50 ms tick: a 20 ms tick sleeps 30. Math.max keeps
                // the delay at 1 or more, since a tick over 50 ms would give a negative value,
                // which Thread.sleep rejects.
                Thread.sleep(Math.max(1, TICK_MS - (System.currentTimeMillis() - start)));
            } catch (InterruptedException e) {
                System.out.println("err in game loop " + e);
            }
        }
    }

    /**
     * Synchronized with paint and the key handlers, so keys, fighters and lists do not change
     * halfway through a tick.
     */
    synchronized void tick() {
        if (mode == Select) {
            if (keyHit(BIT_LEFT)) {
                // Adding 4 mod 5 steps back one without going negative: 0 becomes 4.
                heroType = (heroType + 4) % 5;
            } else if (keyHit(BIT_RIGHT)) {
                heroType = (heroType + 1) % 5;
            } else if (keyHit(BIT_UP)) {
                difficulty = (difficulty + 1) % 3;
            } else if (keyHit(BIT_DOWN)) {
                // Likewise, adding 2 mod 3 steps back: 0 becomes 2.
                difficulty = (difficulty + 2) % 3;
            } else if (keyHit(BIT_FIRE)) {
                level = 0;
                startRound();
            }
        } else {
            // The round start lasts the 48 ticks startRound sets, 2.4 seconds, before the fight
            // begins.
            if (mode == RoundStart && --modeTimer <= 0) {
                mode = Fight;
            } else if (mode == Fight && roundClock > 0) {
                roundClock--;
            } else if (mode == RoundOver && keyHit(BIT_FIRE)) {
                // State 10 is the winner's pose. Levels run 0 to 2: a win below 2 starts the next
                // level, while a loss or a win at level 2 goes back to the select screen.
                if (hero.state == 10 && level < 2) {
                    level++;
                    startRound();
                } else {
                    mode = Select;
                }
            }
            // mode may have turned to Select just above; then no fighter or shot moves this tick.
            if (mode != Select) {
                // Worked out before hero.update() so the hero moves with this tick's floor
                // contact. A hero below the floor is put back on it.
                blocked = hero.posY + hero.height >= groundY;
                if (blocked) {
                    hero.posY = groundY - hero.height;
                }
                hero.update();
                hero.busy = hero.state != 0;
                // Shots are tested after the hero has moved, against this tick's positions.
                moveShots(bullets, true);
                moveShots(projectiles, false);
                // Backwards, so removing an element does not skip the one after it.
                for (int i = effects.size() - 1; i >= 0; i--) {
                    Entity e = (Entity) effects.elementAt(i);
                    e.update();
                    if (e.life <= 0) {
                        effects.removeElementAt(i);
                    }
                }
                if (shakeTimer > 0) {
                    shakeTimer--;
                }
                // Checked after the countdown, so a new hit restarts the shake at 6. Paint shifts
                // the picture by 3 pixels on the odd values 5, 3 and 1.
                if (shake || spawnedFx) {
                    shakeTimer = 6;
                    shake = false;
                    spawnedFx = false;
                }
            }
        }
        // Presses and releases count for one tick only, in every mode; keysDown stays.
        keysHit = 0;
        keysTapped = 0;
    }

    private void startRound() {
        screenWidth = getWidth();
        // The floor lies 20 pixels above the bottom and is read anew each round.
        groundY = getHeight() - 20;
        Hero.loadImages();
        // Both fighters stand on the floor, centered at a quarter and at three quarters of the
        // screen. On a 240-pixel screen that gives posX 46 and 166.
        hero = new Hero(screenWidth / 4 - FIGHTER_W / 2, groundY - FIGHTER_H, FIGHTER_W, FIGHTER_H, 1, 0, false, this);
        boss = new Boss(screenWidth * 3 / 4 - FIGHTER_W / 2, groundY - FIGHTER_H, FIGHTER_W, FIGHTER_H, -1, 1, this);
        hero.setState((byte) 0);
        // Health and energy are full again on every round, including the next level's.
        playerHealth = 100;
        energy = 100;
        roundClock = ROUND_TICKS;
        mode = RoundStart;
        modeTimer = 48;
        bossBusy = false;
        shake = false;
        spawnedFx = false;
        effects.removeAllElements();
        bullets.removeAllElements();
        projectiles.removeAllElements();
    }

    /**
     * Moves the player's shots (fromPlayer) against the boss, or the boss's against the hero. A
     * shot strikes a fighter that is not blocking (state 9), and is dropped once it strikes or
     * leaves the view, the screen's width from hero.posX - heroScreenX.
     */
    private void moveShots(Vector shots, boolean fromPlayer) {
        for (int i = shots.size() - 1; i >= 0; i--) {
            Entity e = (Entity) shots.elementAt(i);
            boolean hit;
            if (fromPlayer) {
                // State 9 is the opponent's block. The flag is ORed so that a hit set earlier this
                // tick is kept until the opponent takes it.
                hit = boss.states != 9 && overlaps(e.x, e.y, e.width, e.height, boss.posX, boss.posY, boss.width, boss.height);
                boss.hitPending |= hit;
            } else {
                hit = hero.state != 9 && overlaps(e.x, e.y, e.width, e.height, hero.posX, hero.posY, hero.width, hero.height);
                hero.attacked |= hit;
            }
            if (hit) {
                playSound(3);
                addEffect(new Entity(e.x, e.y, 0, 0, 0, 0, false, 16, 0, 0, this));
            }
            // The shot moves after the hit test, so it strikes where it stood at the start of the
            // tick.
            e.update();
            // The view in stage coordinates starts at hero.posX - heroScreenX, matching the shift
            // paint applies.
            if (hit || !overlaps(e.x, e.y, e.width, e.height, hero.posX - heroScreenX, 0, screenWidth, getHeight())) {
                shots.removeElementAt(i);
            }
        }
    }

    public synchronized void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        g.setColor(0xFFFFFF);
        if (mode == Select) {
            g.drawString("Fighter < " + (heroType + 1) + " >", width / 2, 40, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Difficulty ^ " + difficulty + " v", width / 2, 70, Graphics.TOP | Graphics.HCENTER);
            g.drawString("FIRE: fight", width / 2, 100, Graphics.TOP | Graphics.HCENTER);
            return;
        }
        // The fight moves over a stage wider than the screen: it is drawn so that the hero stands
        // at heroScreenX, and shaken.
        int dx = heroScreenX - hero.posX + (shakeTimer % 2 == 0 ? 0 : 3);
        g.translate(dx, 0);
        g.setColor(0x806040);
        // Drawn at -dx so that, after the translate, the floor starts at the screen's left edge
        // whatever dx is.
        g.fillRect(-dx, groundY, width, height - groundY);
        // The order sets the overlap: the opponent lies under the hero, with sparks and shots on
        // top. Painting is also what moves the opponent.
        boss.draw(g);
        hero.draw(g);
        drawAll(g, effects);
        drawAll(g, bullets);
        drawAll(g, projectiles);
        // Undone before the HUD, which is drawn in screen coordinates.
        g.translate(-dx, 0);

        // HUD: the player's health on the left, the opponent's on the right, energy, clock, level.
        drawBar(g, 2, 2, playerHealth, 0x00C000);
        drawBar(g, width - 52, 2, boss.health, 0xC00000);
        drawBar(g, 2, 9, energy, 0x0080FF);
        g.setColor(0xFFFFFF);
        // Ticks to whole seconds: 1200 ticks show 60, and the last 19 ticks show 0.
        g.drawString(String.valueOf(roundClock * TICK_MS / 1000), width / 2, 0, Graphics.TOP | Graphics.HCENTER);
        g.drawString("L" + (level + 1), width - 2, 9, Graphics.TOP | Graphics.RIGHT);
        if (mode == RoundStart) {
            g.drawString("Level " + (level + 1) + " - ready", width / 2, 40, Graphics.TOP | Graphics.HCENTER);
        } else if (mode == RoundOver) {
            g.drawString(hero.state == 10 ? "You win" : "You lose", width / 2, 40, Graphics.TOP | Graphics.HCENTER);
            g.drawString("FIRE: go on", width / 2, 60, Graphics.TOP | Graphics.HCENTER);
        }
    }

    private static void drawAll(Graphics g, Vector entities) {
        for (int i = 0; i < entities.size(); i++) {
            ((Entity) entities.elementAt(i)).draw(g);
        }
    }

    /** A 50-pixel bar for a value out of 100. */
    private static void drawBar(Graphics g, int x, int y, int value, int color) {
        g.setColor(0x404040);
        g.fillRect(x, y, 50, 5);
        g.setColor(color);
        // Clamped to 0..100, then halved: 73 gives a 36-pixel fill, -5 gives none, and 140 gives
        // the full 50.
        g.fillRect(x, y, Math.max(0, Math.min(100, value)) / 2, 5);
    }

    public void addEffect(Entity e) {
        effects.addElement(e);
    }

    public void addBullet(Entity e) {
        bullets.addElement(e);
    }

    public void addProjectile(Entity e) {
        projectiles.addElement(e);
    }

    /** 1 win, 2 defeat, 3 hit. */
    public void playSound(int n) {
        try {
            // Each tone lasts 100 ms at volume 80. Any n but 1 and 2 plays the hit tone.
            Manager.playTone(n == 1 ? 84 : n == 2 ? 48 : 66, 100, 80);
        } catch (Exception e) {
            System.out.println("err in playSound " + e);
        }
    }

    public String readFrames(String path) {
        StringBuffer text = new StringBuffer();
        try {
            // A missing resource gives null. The read then throws, the catch prints it, and an
            // empty string is returned.
            InputStream in = getClass().getResourceAsStream(path);
            int c;
            while ((c = in.read()) != -1) {
                // One char per byte, so only single-byte text reads as written.
                text.append((char) c);
            }
            in.close();
        } catch (Exception e) {
            System.out.println("err in readFrames " + path + " " + e);
        }
        return text.toString();
    }

    /** The integers in text, in order; anything else separates them. */
    public int[] parseFrames(String text) {
        Vector values = new Vector();
        int i = 0;
        while (i < text.length()) {
            int start = i;
            // A minus belongs to a number only when digits follow: "3,-12 x-" gives 3 and -12.
            if (text.charAt(i) == '-') {
                i++;
            }
            int digits = i;
            while (i < text.length() && Character.isDigit(text.charAt(i))) {
                i++;
            }
            if (i > digits) {
                // A run of digits beyond the int range makes parseInt throw NumberFormatException,
                // which is not caught here.
                values.addElement(new Integer(Integer.parseInt(text.substring(start, i))));
            } else {
                // With no digits, move one past start, so a lone minus or any other character is
                // skipped.
                i = start + 1;
            }
        }
        int[] data = new int[values.size()];
        for (i = 0; i < data.length; i++) {
            data[i] = ((Integer) values.elementAt(i)).intValue();
        }
        return data;
    }

    /** Both ends included. */
    public static int randomRange(int min, int max) {
        // max must not be below min, because nextInt throws on a bound of 0 or less.
        // randomRange(3, 4) calls nextInt(2).
        return min + random.nextInt(max - min + 1);
    }

    /** Fixed point, 512 = 1.0, on a 256-step circle. */
    public static int sin(int a) {
        // The mask wraps any angle, negative ones too: -1 reads index 255.
        return sines[a & 255];
    }

    public static int cos(int a) {
        // A quarter turn ahead of sin: cos(0) reads sines[64], which is 512.
        return sines[(a + 64) & 255];
    }

    public static boolean overlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Strict comparisons: boxes that only touch at an edge do not overlap, and a box of zero
        // width or height overlaps nothing.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    /** Held now. */
    public static boolean keyDown(int bits) {
        return (keysDown & bits) != 0;
    }

    /** Pressed since the last tick. */
    public static boolean keyHit(int bits) {
        return (keysHit & bits) != 0;
    }

    /** Released since the last tick. */
    public static boolean keyTapped(int bits) {
        return (keysTapped & bits) != 0;
    }

    protected synchronized void keyPressed(int keyCode) {
        int bit = keyBit(keyCode);
        keysDown |= bit;
        // Latched until the end of the next tick, so a press and release between two ticks still
        // counts.
        keysHit |= bit;
    }

    protected synchronized void keyReleased(int keyCode) {
        int bit = keyBit(keyCode);
        keysDown &= ~bit;
        keysTapped |= bit;
    }

    /** Number keys 1 kick, 3 special, 0 face forward; the rest by game action. */
    private int keyBit(int keyCode) {
        // Number keys are checked before game actions, so their meaning wins where a device also
        // maps them to one.
        switch (keyCode) {
            case KEY_NUM1:
                return BIT_KICK;
            case KEY_NUM3:
                return BIT_SPECIAL;
            case KEY_NUM0:
                return BIT_FACE;
        }
        switch (getGameAction(keyCode)) {
            case UP:
                return BIT_UP;
            case DOWN:
                return BIT_DOWN;
            case LEFT:
                return BIT_LEFT;
            case RIGHT:
                return BIT_RIGHT;
            case FIRE:
                return BIT_FIRE;
        }
        // Other keys map to no bit and change nothing.
        return 0;
    }

    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            GodOFCambat.instance.destroyApp(true);
        }
    }
}
