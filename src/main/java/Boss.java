/*
 * Runs one computer-controlled fighter. Each draw call first runs update, one tick of a state
 * machine, then paints one region of the current image, mirrored, at posX and posY plus offsets
 * taken from the shared frame table. update branches on states and on the variant in
 * GameCanvas.heroType. It refreshes the gap to the hero, advances frameCount through the state's
 * slice of rows, and applies hits, knockback and damage. chooseMoveWhileHeroStands picks attacks,
 * walks or a special move, and setState switches the state, image and start row. The constructor
 * loads only the current variant's images, so heroType must keep its value for this object's whole
 * life.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One opponent fighter, driven by a state machine that runs once per drawn frame. Images and frame
 * tables are picked by GameCanvas.heroType (0 to 4), and all hero, health and effect state is reached
 * through the owning GameCanvas.
 */
public final class Boss {

    /**
     * The owning GameCanvas, set once in the constructor. Every read or write of the hero, player
     * health, round clock, mode, effects, projectiles, sounds, energy and random rolls goes
     * through it.
     */
    private GameCanvas boss;
    /**
     * Origin for drawing; draw adds per-row offsets from frameData to it. Walking changes posX by
     * 3 per tick and a landed hit pushes it by 18. This class only reads posY.
     */
    public int posX;
    public int posY;
    /**
     * Box size. Half of width gives the centre used for GapX, width also widens the attack reach,
     * and height >> 1 is the vertical tolerance in every reach test. With height 80, |GapY| must
     * be under 40.
     */
    public int width;
    public int height;
    /**
     * Signed centre and top gaps to the hero. States 0 to 4 and chooseMoveWhileHeroStands refresh
     * them. State 6 tests reach with whatever values were last stored.
     */
    public int GapX;
    public int GapY;
    /**
     * Used as a signed multiplier: steps are 3 * facing. Draw and projectile spawning test facing
     * > 0 to choose offsets, so any value that is not positive counts as the other side.
     */
    public byte facing;
    /**
     * Current state code; update handles 0 to 13. A value outside that range matches no case, so
     * on such a tick only the hitPending block runs.
     */
    public byte states;
    public boolean active;
    /**
     * Copied from the constructor's flag. When it is 0, draw paints on every call regardless of
     * health or counter. Any other value lets the blink test in draw decide once health is 0 or
     * below.
     */
    public byte drawflag = 1;
    /**
     * Running sum of horizontal steps taken in states 7 and 8. The ranged decision in
     * chooseMoveWhileHeroStands only fires while its magnitude is under 768.
     */
    public int distance;
    /**
     * Only read here: chooseMoveWhileHeroStands takes its ranged branch only while this is 0, and
     * nothing in this class changes it.
     */
    public int cooldown;
    /**
     * Row of boss.frameData to draw; draw reads the eight entries starting at frameCount * 8. Each
     * state walks its own slice of rows, starting from the value setState gives it and stopping at
     * the bound tested in update.
     */
    public byte frameCount;
    /**
     * Ticks since the last row step. Most states step once it passes 2, which is one row per three
     * ticks. State 0 steps once it passes 3, and a few states once it passes 1. setState clears
     * it, so a new state starts with a full wait.
     */
    private byte frameTimer;
    /**
     * Raised from outside this class when this fighter is struck. update consumes it at the end of
     * a tick, after the state logic, and clears it so that each raise costs health once.
     */
    public boolean hitPending = false;
    public byte spawntype;
    /**
     * Index into sprite, equal to 11 * heroType plus a slot. The slots are: 0 for idle and
     * walking, 1 to 4 for the four attacks, 5 for state 5, 6 for states 6 and 13, 7 for state 9, 8
     * for state 10, 9 for state 11 and 10 for state 12. For variant 2 in state 12 that gives 22 +
     * 10 = 32.
     */
    private byte id;
    /**
     * Counts state-0 ticks outside RoundStart; a decision runs once it passes 5, so at most every
     * sixth tick. setState and the decision both reset it, and draw's blink test reads it.
     */
    public byte counter;
    /**
     * Starts at 100 and drops by 1 to 7 per hit. It can go below zero, for example 3 - 5 = -2. At
     * 0 or below, a hit leads to state 5 and draw switches to its blink test.
     */
    public byte health = 100;
    /**
     * Fifty-five image slots, eleven per variant: variant n uses slots 11n to 11n + 10. Only the
     * current variant's slots are filled.
     */
    public Image[] sprite;

    /**
     * w and h become width and height, and flag becomes drawflag. Loading runs inside one try,
     * so a missing image stops loading at that point, the error is only printed, and the fighter
     * keeps whatever slots had loaded.
     */
    public Boss(int x, int y, int w, int h, int direction, int flag, GameCanvas game) {
        {
            // These copies run in a plain block before the try, so position, size, facing and
            // drawflag are set even when image or frame loading fails.
            boss = game;
            posX = x;
            posY = y;
            width = w;
            height = h;
            facing = (byte) direction;
            drawflag = (byte) flag;
        }
        try {
            // Sized for all five variants so that id can stay an absolute index. Slots of the
            // other variants stay null. If heroType later changed, drawRegion would receive a null
            // image and throw, and draw would catch and print that.
            sprite = new Image[55];
            // A heroType outside 0 to 4 matches no case: no image loads and frameData is left as
            // it was.
            switch (GameCanvas.heroType) {
                case 0:
                    sprite[0] = Image.createImage("/Lady1/h_st_run_1.png");
                    sprite[1] = Image.createImage("/Lady1/punch_1_1.png");
                    sprite[2] = Image.createImage("/Lady1/punch_1_2.png");
                    sprite[3] = Image.createImage("/Lady1/kick_1_1.png");
                    sprite[4] = Image.createImage("/Lady1/kick_1_2.png");
                    sprite[5] = Image.createImage("/Lady1/h_die_1.png");
                    sprite[6] = Image.createImage("/Lady1/jump_1.png");
                    sprite[7] = Image.createImage("/Lady1/h_def_1.png");
                    sprite[8] = Image.createImage("/Lady1/win_1.png");
                    sprite[9] = Image.createImage("/Lady1/powerup.png");
                    sprite[10] = Image.createImage("/Lady1/h_hurt.png");
                    // frameData lives on the GameCanvas, so building this fighter replaces the frame
                    // table for everything else that draws from it. Each variant pairs its images
                    // with its own frame file.
                    boss.frameData = boss.parseFrames(boss.readFrames("/ho"));
                    break;
                case 1:
                    // Variant 1 fills slots 11 to 21, which match the ids update and setState use
                    // for it; each later variant starts 11 slots further on.
                    sprite[11] = Image.createImage("/Figter2/h_st_run_1.png");
                    sprite[12] = Image.createImage("/Figter2/h_punch_1_1.png");
                    sprite[13] = Image.createImage("/Figter2/h_punch_1_2.png");
                    sprite[14] = Image.createImage("/Figter2/h_kick_1_1.png");
                    sprite[15] = Image.createImage("/Figter2/h_kick_1_2.png");
                    sprite[16] = Image.createImage("/Figter2/h_die_1.png");
                    sprite[17] = Image.createImage("/Figter2/h_jump_1.png");
                    sprite[18] = Image.createImage("/Figter2/h_def_1.png");
                    sprite[19] = Image.createImage("/Figter2/win_1.png");
                    sprite[20] = Image.createImage("/Figter2/powerup.png");
                    sprite[21] = Image.createImage("/Figter2/hurt.png");
                    boss.frameData = boss.parseFrames(boss.readFrames("/h1"));
                    break;
                case 2:
                    sprite[22] = Image.createImage("/Figter3/h_st_run_1.png");
                    sprite[23] = Image.createImage("/Figter3/h_punch_1_1.png");
                    sprite[24] = Image.createImage("/Figter3/h_punch_1_2.png");
                    sprite[25] = Image.createImage("/Figter3/h_kick_1_1.png");
                    sprite[26] = Image.createImage("/Figter3/h_kick_1_2.png");
                    sprite[27] = Image.createImage("/Figter3/h_die_1.png");
                    sprite[28] = Image.createImage("/Figter3/h_jump_1.png");
                    sprite[29] = Image.createImage("/Figter3/h_def_1.png");
                    sprite[30] = Image.createImage("/Figter3/win_1.png");
                    sprite[31] = Image.createImage("/Figter3/powerup.png");
                    sprite[32] = Image.createImage("/Figter3/hurt.png");
                    boss.frameData = boss.parseFrames(boss.readFrames("/h2"));
                    break;
                case 3:
                    sprite[33] = Image.createImage("/Figter4/h_st_run_1.png");
                    sprite[34] = Image.createImage("/Figter4/h_punch_1_1.png");
                    sprite[35] = Image.createImage("/Figter4/h_punch_1_2.png");
                    sprite[36] = Image.createImage("/Figter4/h_kick_1_1.png");
                    sprite[37] = Image.createImage("/Figter4/h_kick_1_2.png");
                    sprite[38] = Image.createImage("/Figter4/h_die_1.png");
                    sprite[39] = Image.createImage("/Figter4/h_jump_1.png");
                    sprite[40] = Image.createImage("/Figter4/h_def_1.png");
                    sprite[41] = Image.createImage("/Figter4/win_1.png");
                    sprite[42] = Image.createImage("/Figter4/powerup.png");
                    sprite[43] = Image.createImage("/Figter4/hurt.png");
                    boss.frameData = boss.parseFrames(boss.readFrames("/h3"));
                    break;
                case 4:
                    sprite[44] = Image.createImage("/Figter5/h_st_run_1.png");
                    sprite[45] = Image.createImage("/Figter5/h_punch_1_1.png");
                    sprite[46] = Image.createImage("/Figter5/h_punch_1_2.png");
                    sprite[47] = Image.createImage("/Figter5/h_kick_1_1.png");
                    sprite[48] = Image.createImage("/Figter5/h_kick_1_2.png");
                    sprite[49] = Image.createImage("/Figter5/h_die_1.png");
                    sprite[50] = Image.createImage("/Figter5/h_jump_1.png");
                    sprite[51] = Image.createImage("/Figter5/h_def_1.png");
                    sprite[52] = Image.createImage("/Figter5/win_1.png");
                    sprite[53] = Image.createImage("/Figter5/powerup.png");
                    sprite[54] = Image.createImage("/Figter5/hurt.png");
                    boss.frameData = boss.parseFrames(boss.readFrames("/h4"));
                    break;
            }
        } catch (Exception ex) {
            System.out.println("err in boss image " + ex);
        }
    }

    /**
     * One tick of the state machine. It branches on states and then on GameCanvas.heroType, advancing
     * frameCount within that state's range and applying hits on one chosen frame. Any exception is
     * printed and the rest of the tick is skipped.
     */
    private void update() {
        try {
            switch (states) {
                case 0:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // Refreshed first, so the contact, walk and reach tests below use this
                            // tick's positions. GapX is measured between centres, GapY between
                            // tops.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 0;
                            // Idle loop: frameTimer must pass 3, so the row steps once every four
                            // ticks, and rows 0 and 1 alternate, giving an eight-tick cycle.
                            frameTimer++;
                            if (frameTimer > 3) {
                                frameCount++;
                                frameTimer = 0;
                            }
                            if (frameCount > 1) {
                                frameCount = 0;
                            }
                            // Decisions pause while the round is starting.
                            if (boss.mode != boss.RoundStart) {
                                counter++;
                            }
                            // Pushes an overlapping hero out of the box. GapX and GapY were
                            // computed before this push, so the walk and reach tests later in this
                            // tick use the distance from before it. chooseMoveWhileHeroStands
                            // recomputes its own.
                            handleEnemyContact();
                            // A standing hero triggers a decision once counter passes 5. After a
                            // reset, counter reads 1 to 6 over the next six ticks, so the sixth
                            // tick decides. Clearing counter afterwards restarts the wait even
                            // when the chosen move left the state at 0.
                            if ((boss.hero.state == 0) && (counter > 5)) {
                                chooseMoveWhileHeroStands();
                                counter = 0;
                            }
                            // A hero in state 1 is answered on every state-0 tick, with no counter
                            // gate. When the hero faces -1, a roll above 50 starts a walk;
                            // otherwise an attack comes from randomRange(1, 4).
                            if (this.boss.hero.state == 1) {
                                if (this.boss.hero.facing == -1) {
                                    if (this.boss.randomRange(0, 100) > 50) {
                                        this.states = 7;
                                    } else {
                                        setState((byte) this.boss.randomRange(1, 4));
                                    }
                                } else if (this.boss.randomRange(0, 100) > 50) {
                                    setState((byte) 0);
                                } else if (this.boss.randomRange(0, 100) < 50) {
                                    setState((byte) this.boss.randomRange(1, 4));
                                }
                            }
                            // A far hero on the same level starts a forward walk. With hero width
                            // 20 and width 40 the limit is 20 + 20 = 40, so a GapX of 50 or -50
                            // starts state 7. The walk follows facing, not the sign of GapX.
                            // Because states is assigned directly, an attack set above keeps its
                            // start row: from row 7 the walk steps to 8, wraps to 0 and returns to
                            // idle after a single 3-pixel step.
                            if ((Math.abs(GapY) < height >> 1) && (Math.abs(GapX) > boss.hero.width + width / 2)) {
                                states = 7;
                            }
                            // Close contact while the hero is not standing calls the hero's own
                            // updateHeroForOpponent. The reach here, hero width plus a quarter of
                            // width, is shorter than the walk limit: with widths 20 and 40 it is
                            // 30 instead of 40.
                            if ((boss.hero.state != 0) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + width / 4)) {
                                boss.hero.updateHeroForOpponent();
                            }
                            // The two end-of-round tests run last, so they override anything
                            // chosen above in the same tick. The clock test runs after the health
                            // test, so if both hold, setState(10) has already added to boss.hits
                            // before state 5 replaces it.
                            if (boss.playerHealth <= 0) {
                                setState((byte) 10);
                            }
                            // Enters state 5 when the round clock has run out and the
                            // player's health is above this fighter's.
                            if (boss.roundClock <= 0 && boss.playerHealth > health) {
                                setState((byte) 5);
                            }
                            break;
                        case 1:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 11;
                            frameTimer++;
                            if (frameTimer > 3) {
                                frameCount++;
                                frameTimer = 0;
                            }
                            if (frameCount > 1) {
                                frameCount = 0;
                            }
                            if (boss.mode != boss.RoundStart) {
                                counter++;
                            }
                            handleEnemyContact();
                            if ((boss.hero.state == 0) && (counter > 5)) {
                                chooseMoveWhileHeroStands();
                                counter = 0;
                            }
                            if (this.boss.hero.state == 1) {
                                if (this.boss.hero.facing == -1) {
                                    if (this.boss.randomRange(0, 100) > 50) {
                                        this.states = 7;
                                    } else {
                                        setState((byte) this.boss.randomRange(1, 4));
                                    }
                                } else if (this.boss.randomRange(0, 100) > 50) {
                                    setState((byte) 0);
                                } else if (this.boss.randomRange(0, 100) < 50) {
                                    setState((byte) this.boss.randomRange(1, 4));
                                }
                            }
                            if ((Math.abs(GapY) < height >> 1) && (Math.abs(GapX) > boss.hero.width + width / 2)) {
                                states = 7;
                            }
                            if ((boss.hero.state != 0) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + width / 4)) {
                                boss.hero.updateHeroForOpponent();
                            }
                            if (boss.playerHealth <= 0) {
                                setState((byte) 10);
                            }
                            if (boss.roundClock <= 0 && boss.playerHealth > health) {
                                setState((byte) 5);
                            }
                            break;
                        case 2:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 22;
                            frameTimer++;
                            if (frameTimer > 3) {
                                frameCount++;
                                frameTimer = 0;
                            }
                            if (frameCount > 1) {
                                frameCount = 0;
                            }
                            if (boss.mode != boss.RoundStart) {
                                counter++;
                            }
                            handleEnemyContact();
                            if ((boss.hero.state == 0) && (counter > 5)) {
                                chooseMoveWhileHeroStands();
                                counter = 0;
                            }
                            if (this.boss.hero.state == 1) {
                                if (this.boss.hero.facing == -1) {
                                    if (this.boss.randomRange(0, 100) > 50) {
                                        this.states = 7;
                                    } else {
                                        setState((byte) this.boss.randomRange(1, 4));
                                    }
                                } else if (this.boss.randomRange(0, 100) > 50) {
                                    setState((byte) 0);
                                } else if (this.boss.randomRange(0, 100) < 50) {
                                    setState((byte) this.boss.randomRange(1, 4));
                                }
                            }
                            if ((Math.abs(GapY) < height >> 1) && (Math.abs(GapX) > boss.hero.width + width / 2)) {
                                states = 7;
                            }
                            if ((boss.hero.state != 0) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + width / 4)) {
                                boss.hero.updateHeroForOpponent();
                            }
                            if (boss.playerHealth <= 0) {
                                setState((byte) 10);
                            }
                            if (boss.roundClock <= 0 && boss.playerHealth > health) {
                                setState((byte) 5);
                            }
                            break;
                        case 3:
                            // Variant 3's idle has three rows, 0 to 2, so at the same four-tick
                            // pace one cycle lasts 12 ticks.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 33;
                            frameTimer++;
                            if (frameTimer > 3) {
                                frameCount++;
                                frameTimer = 0;
                            }
                            if (frameCount > 2) {
                                frameCount = 0;
                            }
                            if (boss.mode != boss.RoundStart) {
                                counter++;
                            }
                            handleEnemyContact();
                            if ((boss.hero.state == 0) && (counter > 5)) {
                                chooseMoveWhileHeroStands();
                                counter = 0;
                            }
                            if (this.boss.hero.state == 1) {
                                if (this.boss.hero.facing == -1) {
                                    if (this.boss.randomRange(0, 100) > 50) {
                                        this.states = 7;
                                    } else {
                                        setState((byte) this.boss.randomRange(1, 4));
                                    }
                                } else if (this.boss.randomRange(0, 100) > 50) {
                                    setState((byte) 0);
                                } else if (this.boss.randomRange(0, 100) < 50) {
                                    setState((byte) this.boss.randomRange(1, 4));
                                }
                            }
                            if ((Math.abs(GapY) < height >> 1) && (Math.abs(GapX) > boss.hero.width + width / 2)) {
                                states = 7;
                            }
                            if ((boss.hero.state != 0) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + width / 4)) {
                                boss.hero.updateHeroForOpponent();
                            }
                            if (boss.playerHealth <= 0) {
                                setState((byte) 10);
                            }
                            if (boss.roundClock <= 0 && boss.playerHealth > health) {
                                setState((byte) 5);
                            }
                            break;
                        case 4:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 44;
                            frameTimer++;
                            if (frameTimer > 3) {
                                frameCount++;
                                frameTimer = 0;
                            }
                            if (frameCount > 1) {
                                frameCount = 0;
                            }
                            if (boss.mode != boss.RoundStart) {
                                counter++;
                            }
                            handleEnemyContact();
                            if ((boss.hero.state == 0) && (counter > 5)) {
                                chooseMoveWhileHeroStands();
                                counter = 0;
                            }
                            if (this.boss.hero.state == 1) {
                                if (this.boss.hero.facing == -1) {
                                    if (this.boss.randomRange(0, 100) > 50) {
                                        this.states = 7;
                                    } else {
                                        setState((byte) this.boss.randomRange(1, 4));
                                    }
                                } else if (this.boss.randomRange(0, 100) > 50) {
                                    setState((byte) 0);
                                } else if (this.boss.randomRange(0, 100) < 50) {
                                    setState((byte) this.boss.randomRange(1, 4));
                                }
                            }
                            if ((Math.abs(GapY) < height >> 1) && (Math.abs(GapX) > boss.hero.width + width / 2)) {
                                states = 7;
                            }
                            if ((boss.hero.state != 0) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + width / 4)) {
                                boss.hero.updateHeroForOpponent();
                            }
                            if (boss.playerHealth <= 0) {
                                setState((byte) 10);
                            }
                            if (boss.roundClock <= 0 && boss.playerHealth > health) {
                                setState((byte) 5);
                            }
                            break;
                    }
                    break;
                case 1:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 1, variant 0: setState starts at row 7, and this state steps
                            // one row per tick with no frameTimer. Rows 8, 9 and 10 follow on
                            // three ticks, the hit test runs once at row 9, and the fourth tick,
                            // finding row 10, returns to idle.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 1;
                            if (frameCount < 10) {
                                frameCount++;
                                // A hit lands only on the chosen row, and only when the hero is
                                // within half this height vertically, within hero width plus half
                                // this width horizontally, and not in state 9. With widths 20 and
                                // 40, |GapX| must be under 40.
                                if ((frameCount == 9) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    // Marks the hero as attacked and plays sound 3. An
                                    // impact effect goes at one of two offsets chosen by a roll,
                                    // and the screen shakes.
                                    boss.playSound(3);
                                    if (boss.randomRange(0, 100) > 50) {
                                        boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                    } else {
                                        boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                    }
                                    boss.shake = true;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 1:
                            // Variant 1 runs rows 7 to 9 and tests on row 8, one tick sooner than
                            // variant 0.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 12;
                            if (frameCount < 9) {
                                frameCount++;
                                if ((frameCount == 8) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    if (boss.randomRange(0, 100) > 50) {
                                        boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                    } else {
                                        boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                    }
                                    boss.shake = true;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 2:
                            // Variant 2 also starts at row 7 but runs to row 13, so the attack
                            // lasts seven ticks and its test falls on row 12.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 23;
                            if (frameCount < 13) {
                                frameCount++;
                                if ((frameCount == 12) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    if (boss.randomRange(0, 100) > 50) {
                                        boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                    } else {
                                        boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                    }
                                    boss.shake = true;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 3:
                            // Variant 3 has the same timing as variant 1 but places the two
                            // effects lower, at hero posY - 7 or - 2 instead of - 15.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 34;
                            if (frameCount < 9) {
                                frameCount++;
                                if ((frameCount == 8) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    if (boss.randomRange(0, 100) > 50) {
                                        boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 7, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                    } else {
                                        boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 2, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                    }
                                    boss.shake = true;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 4:
                            // Variant 4 starts at row 8, so rows 9 and 10 follow and the test
                            // falls on row 9.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 45;
                            if (frameCount < 10) {
                                frameCount++;
                                if ((frameCount == 9) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    if (boss.randomRange(0, 100) > 50) {
                                        boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 18, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                    } else {
                                        boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 18, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                    }
                                    boss.shake = true;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                    }
                    break;
                case 2:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 2 is paced: a row advances only when frameTimer passes 2, that
                            // is every third tick. For variant 0, setState starts at row 11. Row
                            // 12 arrives on tick 3 with the hit test, row 13 on tick 6, and from
                            // then row 13 is held until the hero is no longer busy.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 2;
                            if (frameCount < 13) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    // The test sits inside the step block, so it runs once, on the
                                    // tick the row becomes 12, not on every tick that row is
                                    // shown. This state sets no shake.
                                    if ((frameCount == 12) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 15, 0, 0, 0, 0, false, 16, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 15, 0, 0, 0, 0, false, 19, 0, 0, boss));
                                        }
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 1:
                            // Variant 1 runs rows 10 to 12 with the test on row 11 and places its
                            // effects at hero posY - 2.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 13;
                            if (frameCount < 12) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 11) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 2, 0, 0, 0, 0, false, 16, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 2, 0, 0, 0, 0, false, 19, 0, 0, boss));
                                        }
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 2:
                            // Variant 2 runs rows 14 to 16 with the test on row 15; its first
                            // effect sits at hero posX - 3.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 24;
                            if (frameCount < 16) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 15) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 3, boss.hero.posY - 15, 0, 0, 0, 0, false, 16, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 15, 0, 0, 0, 0, false, 19, 0, 0, boss));
                                        }
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 3:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 35;
                            if (frameCount < 12) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 11) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 5, 0, 0, 0, 0, false, 16, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 5, 0, 0, 0, 0, false, 19, 0, 0, boss));
                                        }
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 4:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 46;
                            if (frameCount < 13) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 12) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 8, boss.hero.posY - 5, 0, 0, 0, 0, false, 16, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 35, boss.hero.posY - 5, 0, 0, 0, 0, false, 19, 0, 0, boss));
                                        }
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                    }
                    break;
                case 3:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // In variants 0 to 2, state 3 steps every tick. Variant 0 runs rows
                            // 14, 15, 16 and 17, tests on row 16 at the second tick, then holds
                            // row 17 while the hero is busy. Unlike state 1, it sets no shake.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 3;
                            if (frameCount < 17) {
                                frameCount++;
                                if ((frameCount == 16) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    if (boss.randomRange(0, 100) > 50) {
                                        boss.addEffect(new Entity(boss.hero.posX - 15, boss.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                    } else {
                                        boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                    }
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 1:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 14;
                            if (frameCount < 15) {
                                frameCount++;
                                if ((frameCount == 14) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    if (boss.randomRange(0, 100) > 50) {
                                        boss.addEffect(new Entity(boss.hero.posX - 20, boss.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                    } else {
                                        boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                    }
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 2:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            // Variant 2 covers rows 17 to 21 and tests on row 20, at the third
                            // tick.
                            id = 25;
                            if (frameCount < 21) {
                                frameCount++;
                                if ((frameCount == 20) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    if (boss.randomRange(0, 100) > 50) {
                                        boss.addEffect(new Entity(boss.hero.posX - 20, boss.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                    } else {
                                        boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                    }
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 3:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            // Variants 3 and 4 pace state 3 at three ticks per row. Variant 3 goes
                            // from row 13 to row 14 at tick 3 with the test, then to row 15 at
                            // tick 6.
                            id = 36;
                            if (frameCount < 15) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 14) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 20, boss.hero.posY - 5, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 5, boss.hero.posY - 5, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                        }
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 4:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 47;
                            if (frameCount < 16) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 15) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 25, boss.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                        }
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                    }
                    break;
                case 4:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 4, variant 0, steps when frameTimer passes 1, every second
                            // tick: row 18, then row 19 at tick 2, row 20 at tick 4 with the test,
                            // and row 21 at tick 6. The other variants use the three-tick pace.
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 4;
                            if (frameCount < 21) {
                                frameTimer++;
                                if (frameTimer > 1) {
                                    frameCount++;
                                    if ((frameCount == 20) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            // In variants 0 to 2 this attack places its effects
                                            // below the hero's top, at posY + 15 or more, and
                                            // unlike states 2 and 3 it shakes the screen.
                                            boss.addEffect(new Entity(boss.hero.posX - 25, boss.hero.posY + 15, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY + 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                        }
                                        boss.shake = true;
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 1:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 15;
                            if (frameCount < 18) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 17) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 25, boss.hero.posY + 18, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY + 18, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                        }
                                        boss.shake = true;
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 2:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 26;
                            // Variant 2 runs rows 22 to 25: it tests on row 24 at tick 6 and
                            // reaches row 25 at tick 9.
                            if (frameCount < 25) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 24) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 25, boss.hero.posY + 23, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY + 23, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                        }
                                        boss.shake = true;
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 3:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 37;
                            if (frameCount < 18) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if (frameCount == 17 && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 25, boss.hero.posY - 5, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY - 5, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                        }
                                        boss.shake = true;
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 4:
                            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
                            GapY = this.posY - boss.hero.posY;
                            id = 48;
                            if (frameCount < 19) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if ((frameCount == 18) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        if (boss.randomRange(0, 100) > 50) {
                                            boss.addEffect(new Entity(boss.hero.posX - 25, boss.hero.posY - 5, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                        } else {
                                            boss.addEffect(new Entity(boss.hero.posX - 12, boss.hero.posY - 5, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                        }
                                        boss.shake = true;
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;

                    }
                    break;
                case 5:
                    // Assigned on every tick, so bossBusy stays true for as long as this state
                    // lasts. State 5 reads no gap and runs no hit test.
                    boss.bossBusy = true;
                    switch (GameCanvas.heroType) {
                        case 0:
                            id = 5;
                            // Variant 0 starts at row 22 and steps every third tick, reaching row
                            // 25 after nine ticks. From then on the clamp keeps the row at 25, and
                            // hero.setState(10) is called again on every tick. Nothing in this
                            // state moves the fighter back to idle.
                            if (frameCount < 25) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            }
                            if (frameCount >= 25) {
                                frameCount = 25;
                                boss.hero.setState((byte) 10);
                            }
                            break;
                        case 1:
                            id = 16;
                            if (frameCount < 21) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            }
                            if (frameCount >= 21) {
                                frameCount = 21;
                                boss.hero.setState((byte) 10);
                            }
                            break;
                        case 2:
                            id = 27;
                            if (frameCount < 29) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            }
                            if (frameCount >= 29) {
                                frameCount = 29;
                                boss.hero.setState((byte) 10);
                            }
                            break;
                        case 3:
                            id = 38;
                            if (frameCount < 24) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            }
                            if (frameCount >= 24) {
                                frameCount = 24;
                                boss.hero.setState((byte) 10);
                            }
                            break;
                        case 4:
                            id = 49;
                            if (frameCount < 23) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            }
                            if (frameCount >= 23) {
                                frameCount = 23;
                                boss.hero.setState((byte) 10);
                            }
                            break;
                    }
                    break;
                case 6:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 6 steps one row per tick: variant 0 goes from row 26 to row 33
                            // in seven ticks and tests on row 31 at the fifth. GapX and GapY are
                            // not refreshed in this state, so the reach test uses the values last
                            // stored by state 0 or chooseMoveWhileHeroStands. This state sets no
                            // shake.
                            id = 6;
                            if (frameCount < 33) {
                                frameCount++;
                                if ((frameCount == 31) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    boss.addEffect(new Entity(boss.hero.posX - 25, boss.hero.posY - 5, 0, 0, 0, 0, false, 17, 0, 0, boss));
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 1:
                            id = 17;
                            // Variant 1 runs rows 22 to 24 and tests on row 23, so the move is two
                            // ticks long before idle.
                            if (frameCount < 24) {
                                frameCount++;
                                if ((frameCount == 23) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    boss.addEffect(new Entity(boss.hero.posX - 10, boss.hero.posY - 10, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 2:
                            id = 28;
                            if (frameCount < 33) {
                                frameCount++;
                                if ((frameCount == 32) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    boss.addEffect(new Entity(boss.hero.posX - 10, boss.hero.posY - 10, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 3:
                            id = 39;
                            if (frameCount < 31) {
                                frameCount++;
                                // Variant 3 tests on row 28, the third of six steps from row 25 to
                                // row 31.
                                if ((frameCount == 28) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2)) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    boss.addEffect(new Entity(boss.hero.posX - 10, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 4:
                            id = 50;
                            if (frameCount < 30) {
                                frameCount++;
                                // Variant 4 trims 10 from the horizontal reach: with widths 20 and
                                // 40 it becomes 20 + 20 - 10 = 30.
                                if ((frameCount == 28) && (Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 2) - 10) && (boss.hero.state != 9)) {
                                    boss.hero.attacked = true;
                                    boss.playSound(3);
                                    boss.addEffect(new Entity(boss.hero.posX - 10, boss.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, boss));
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                    }
                    break;
                case 7:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 7 is entered by direct assignment, so frameCount, frameTimer
                            // and counter carry over. From idle row 0 the rows go 1 to 6, and the
                            // seventh tick wraps to 0 and returns to idle: seven steps of 3, or 21
                            // pixels. From row 1 it is six steps, or 18 pixels.
                            id = 0;
                            frameCount++;
                            if (frameCount > 6) {
                                frameCount = 0;
                            }
                            // distance and posX move by the same amount, so distance tracks net
                            // travel from its start value of 0. Facing 1 gives +3 here, and state
                            // 8 subtracts the same, so walking back cancels walking forward.
                            distance += 3 * facing;
                            posX += 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                        case 1:
                            id = 11;
                            frameCount++;
                            if (frameCount > 6) {
                                frameCount = 0;
                            }
                            // Variant 1 rolls for each step. A first roll above 50 moves; failing
                            // that, a second roll below 50 moves. If both fail, this tick advances
                            // the row without moving.
                            if (boss.randomRange(0, 100) > 50) {
                                distance += 3 * facing;
                                posX += 3 * facing;
                            } else if (boss.randomRange(0, 100) < 50) {
                                distance += 3 * facing;
                                posX += 3 * facing;
                            }
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                        case 2:
                            id = 22;
                            frameCount++;
                            if (frameCount > 6) {
                                frameCount = 0;
                            }
                            distance += 3 * facing;
                            posX += 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                        case 3:
                            id = 33;
                            frameCount++;
                            if (frameCount > 6) {
                                frameCount = 0;
                            }
                            distance += 3 * facing;
                            posX += 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                        case 4:
                            id = 44;
                            frameCount++;
                            // Variant 4 wraps only after row 7, so each of its walks is one tick
                            // and 3 pixels longer than in the other variants.
                            if (frameCount > 7) {
                                frameCount = 0;
                            }
                            distance += 3 * facing;
                            posX += 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                    }
                    break;
                case 8:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 8 mirrors state 7 with the step reversed. In this class only
                            // chooseMoveWhileHeroStands enters it, by direct assignment, so the
                            // carried-over row decides its length in the same way.
                            id = 0;
                            frameCount++;
                            if (frameCount > 6) {
                                frameCount = 0;
                            }
                            distance -= 3 * facing;
                            posX -= 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                        case 1:
                            id = 11;
                            frameCount++;
                            if (frameCount > 6) {
                                frameCount = 0;
                            }
                            distance -= 3 * facing;
                            posX -= 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                        case 2:
                            id = 22;
                            frameCount++;
                            if (frameCount > 6) {
                                frameCount = 0;
                            }
                            distance -= 3 * facing;
                            posX -= 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                        case 3:
                            id = 33;
                            frameCount++;
                            if (frameCount > 6) {
                                frameCount = 0;
                            }
                            distance -= 3 * facing;
                            posX -= 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                        case 4:
                            id = 44;
                            frameCount++;
                            if (frameCount > 7) {
                                frameCount = 0;
                            }
                            distance -= 3 * facing;
                            posX -= 3 * facing;
                            if (frameCount == 0) {
                                states = 0;
                            }
                            break;
                    }
                    break;
                case 9:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 9 steps every third tick and returns to idle with no hit test.
                            // Nothing in this class enters it. For variant 0, setState(9) starts
                            // at row 35, and the row reaches 37 after six ticks.
                            id = 7;
                            if (frameCount < 37) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 1:
                            id = 18;
                            if (frameCount < 28) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 2:
                            id = 29;
                            if (frameCount < 36) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 3:
                            id = 40;
                            if (frameCount < 34) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 4:
                            id = 51;
                            if (frameCount < 33) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                    }
                    break;
                case 10:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // setState(10) already puts the row at or near the end. Variant 0
                            // starts at row 39, which fails the < 39 test, so the hold branch runs
                            // on the very first tick. Variant 1 goes from row 30 to 31 after three
                            // ticks, and variant 2 from row 38 to 40 after six.
                            id = 8;
                            // State 10 plays once. It then holds the final frame and, on every
                            // later tick, sets the stage to its power-up animation and plays sound
                            // 1.
                            if (frameCount < 39) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                frameCount = 39;
                                boss.mode = boss.RoundOver;
                                // The hold branch runs on every tick, so mode is set to RoundOver,
                                // modeTimer to 48, and sound 1 plays again on each tick while this
                                // state lasts.
                                boss.modeTimer = 48;
                                boss.playSound(1);
                            }
                            break;
                        case 1:
                            id = 19;
                            // This variant does not set modeTimer here.
                            if (frameCount < 31) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                frameCount = 31;
                                boss.mode = boss.RoundOver;
                                boss.playSound(1);
                            }
                            break;
                        case 2:
                            id = 30;
                            if (frameCount < 40) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                frameCount = 40;
                                boss.mode = boss.RoundOver;
                                boss.modeTimer = 48;
                                boss.playSound(1);
                            }
                            break;
                        case 3:
                            id = 41;
                            if (frameCount < 37) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                frameCount = 37;
                                boss.mode = boss.RoundOver;
                                boss.playSound(1);
                                boss.modeTimer = 48;
                            }
                            break;
                        case 4:
                            id = 52;
                            if (frameCount < 36) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                frameCount = 36;
                                boss.mode = boss.RoundOver;
                                boss.playSound(1);
                                boss.modeTimer = 48;
                            }
                            break;
                    }
                    break;
                case 11:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 11, variant 0: setState starts at row 40 and takes 50 from
                            // boss.energy. Rows step every third tick. On the tick row 41 arrives,
                            // a single projectile is launched, and row 42 is then held until the
                            // hero is not busy.
                            id = 9;
                            if (frameCount < 42) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if (frameCount == 41) {
                                        // The spawn point is 34 pixels right of posX when facing
                                        // is positive and 18 pixels left otherwise, and 31 below
                                        // posY. The velocity is 24 times the canvas's sin and cos
                                        // of 180, shifted right by 9, which divides by 512
                                        // rounding down. The x part is negated and multiplied by
                                        // facing.
                                        this.boss.addProjectile(new Entity(posX + (facing > 0 ? 34 : -18), posY + 31, 3, 3, -((24 * boss.sin(180)) >> 9) * facing, (24 * boss.cos(180)) >> 9, false, 1, 0, 0, boss));
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 1:
                            id = 20;
                            if (frameCount < 38) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if (frameCount == 36) {
                                        // Variant 1 starts at row 32 and launches on row 36, after
                                        // twelve ticks. The projectile starts 54 pixels right or
                                        // 16 left of posX, at posY + 20, with angle 25; only its x
                                        // speed takes the sign of facing.
                                        this.boss.addProjectile(new Entity(posX + (facing > 0 ? 54 : -16), posY + 20, 3, 3, ((24 * boss.sin(25)) >> 9) * facing, (24 * boss.cos(25)) >> 9, false, 1, 0, 0, boss));
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 2:
                            id = 31;
                            // Variant 2 fires no projectile. Rows step every second tick from row
                            // 41, and on row 45, reached after eight ticks, the hero is marked
                            // attacked with no reach test at all.
                            if (frameCount < 45) {
                                frameTimer++;
                                if (frameTimer > 1) {
                                    frameCount++;
                                    if (frameCount == 45) {
                                        boss.hero.attacked = true;
                                        boss.playSound(3);
                                        this.boss.addEffect(new Entity(boss.hero.posX - 2, boss.hero.posY + 30, 0, 0, 0, 0, false, 16, 0, 0, boss));
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 3:
                            id = 42;
                            if (frameCount < 41) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    if (frameCount == 41) {
                                        this.boss.addProjectile(new Entity(posX + (facing > 0 ? 60 : -28), posY + 10, 3, 3, (24 * boss.sin(180)) >> 9, (24 * boss.cos(180)) >> 9, false, 1, 0, 0, boss));
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                        case 4:
                            id = 53;
                            if (frameCount < 42) {
                                frameTimer++;
                                // Variant 4 steps every second tick from row 37 and launches on
                                // row 42, after ten ticks. Row 42 is also the last row, so the
                                // launch and the hold start on the same tick.
                                if (frameTimer > 1) {
                                    frameCount++;
                                    if (frameCount == 42) {
                                        this.boss.addProjectile(new Entity(posX + (facing > 0 ? 54 : -30), posY + 10, 3, 3, -((24 * boss.sin(180)) >> 9) * facing, (24 * boss.cos(180)) >> 9, false, 1, 0, 0, boss));
                                    }
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            break;
                    }
                    break;
                case 12:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // Variant 0's hurt rows run from 43 to 45 at three ticks each, so the
                            // fighter holds row 45 from the sixth tick on.
                            id = 10;
                            // State 12 plays the hurt range, then waits for the hero to be free
                            // before going idle. It drops to state 5 as soon as health is 0 or
                            // below.
                            if (frameCount < 45) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            if (health <= 0) {
                                setState((byte) 5);
                            }
                            break;
                        case 1:
                            id = 21;
                            if (frameCount < 41) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            // Variant 1 also leaves hurt for state 5 when the round clock
                            // has run out and the player's health is above this fighter's.
                            if (health <= 0 || (boss.roundClock <= 0 && boss.playerHealth > health)) {
                                setState((byte) 5);
                            }
                            break;
                        case 2:
                            id = 32;
                            if (frameCount < 47) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            if (health <= 0) {
                                setState((byte) 5);
                            }
                            break;
                        case 3:
                            id = 43;
                            if (frameCount < 44) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            if (health <= 0) {
                                setState((byte) 5);
                            }
                            break;
                        case 4:
                            id = 54;
                            if (frameCount < 45) {
                                frameTimer++;
                                if (frameTimer > 2) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else if (!boss.hero.busy) {
                                setState((byte) 0);
                            }
                            if (health <= 0) {
                                setState((byte) 5);
                            }
                            break;

                    }
                    break;
                case 13:
                    switch (GameCanvas.heroType) {
                        case 0:
                            // State 13 reuses each variant's state 6 image at rows after state 6's
                            // range. It steps every second tick with no hit test: variant 0 goes
                            // from row 46 to row 53 in fourteen ticks. Nothing in this class
                            // enters it.
                            id = 6;
                            if (frameCount < 53) {
                                frameTimer++;
                                if (frameTimer > 1) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 1:
                            id = 17;
                            if (frameCount < 45) {
                                frameTimer++;
                                if (frameTimer > 1) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 2:
                            id = 28;
                            if (frameCount < 51) {
                                frameTimer++;
                                if (frameTimer > 1) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 3:
                            id = 39;
                            if (frameCount < 51) {
                                frameTimer++;
                                if (frameTimer > 1) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                        case 4:
                            id = 50;
                            if (frameCount < 52) {
                                frameTimer++;
                                if (frameTimer > 1) {
                                    frameCount++;
                                    frameTimer = 0;
                                }
                            } else {
                                setState((byte) 0);
                            }
                            break;
                    }
                    break;
            }
            // Runs after the state switch on the same tick, so it replaces whatever state was set
            // above. Both fighters move toward larger x, this one by 18 pixels and the hero by 15,
            // whatever facing is.
            if (hitPending) {
                posX += 18;
                boss.hero.posX += 15;
                // The state is picked before health is reduced, so a hit that takes health to 0
                // still enters state 12, and state 12 then moves on to state 5.
                if (health > 0) {
                    setState((byte) 12);
                } else {
                    setState((byte) 5);
                }
                // Damage depends on difficulty and on the hero's state. At difficulty 0, a hero in
                // state 2 or 13 costs 2 and any other state costs 7. Difficulty 1 costs 1 or 5,
                // and difficulty 2 costs 1 or 3. For example, health 100 at difficulty 1 with the
                // hero in state 4 becomes 95. A difficulty outside 0 to 2 costs nothing.
                switch (boss.difficulty) {
                    case 0:
                        if (boss.hero.state == 2 || boss.hero.state == 13) {
                            health -= 2;
                        } else {
                            health -= 7;
                        }
                        break;
                    case 1:
                        if (boss.hero.state == 2 || boss.hero.state == 13) {
                            health -= 1;
                        } else {
                            health -= 5;
                        }
                        break;
                    case 2:
                        if (boss.hero.state == 2 || boss.hero.state == 13) {
                            health -= 1;
                        } else {
                            health -= 3;
                        }
                        break;
                }
                // Cleared after the damage, so the same raise is not applied again on the next
                // tick.
                hitPending = false;
                // Clearing drawflag keeps the fighter painted every frame from now on, even after
                // health reaches 0.
                drawflag = 0;
            }
        } catch (Exception ex) {
            // After a throw, fields keep the values written so far in this tick. hitPending, if it
            // was set and its block had not run, remains set for the next tick.
            System.out.println("err in boss update " + ex);
        }
    }

    /**
     * Painting and simulation share one call: update runs first, so the game advances one tick per
     * paint, and the row and image drawn are the ones just computed. An exception from drawing is
     * printed and that paint is skipped.
     */
    public final void draw(Graphics g) {
        try {
            update();
            // While health is above 0 the fighter is always drawn. At 0 or below with drawflag not
            // 0, it shows only when counter is even or above 100. counter advances only in state
            // 0, so in other states its last value decides.
            if (health > 0 || (counter % 2 == 0) || (counter > 100) || (drawflag == 0)) {
                // Each row of frameData holds eight values: source x, y, width and height within
                // the image, then one destination offset pair for positive facing and another for
                // other facing. Row 9 reads entries 72 to 79. The image is mirrored on every call,
                // and facing only picks the offset pair.
                g.drawRegion(sprite[id], boss.frameData[frameCount * 8],
                        boss.frameData[(frameCount * 8) + 1],
                        boss.frameData[(frameCount * 8) + 2],
                        boss.frameData[(frameCount * 8) + 3],
                        Sprite.TRANS_MIRROR, posX
                        + boss.frameData[(frameCount * 8) + (facing > 0 ? 4 : 6)],
                        this.posY
                        + boss.frameData[(frameCount * 8) + (facing > 0 ? 5 : 7)],
                        0);
            }
        } catch (Exception ex) {
            System.out.println("err in boss draw>>" + ex);
        }
    }

    /**
     * Keeps the hero out of this fighter's box. The box height passed is GameCanvas.groundY, not
     * this.height. Both branches put the hero's right edge 2 pixels to the left of posX.
     */
    private void handleEnemyContact() {
        // With posX 100 and hero width 20, an overlapping hero is placed at x 78, whichever side
        // it stood on.
        if (boss.overlaps(boss.hero.posX, boss.hero.posY, boss.hero.width, boss.hero.height, posX, posY, width, GameCanvas.groundY)) {
            if (boss.hero.posX < posX) {
                boss.hero.posX = posX - boss.hero.width - 2;
            } else {
                boss.hero.posX = posX - boss.hero.width - 2;
                System.out.println("in else part of block");
            }
        }
    }

    /**
     * Called from state 0 when the hero is standing and counter has passed 5. Close in, within
     * hero width plus a fifth of width and within half height vertically, it picks a melee move
     * from the player's health. Further out it may pick state 6, state 11 or a walk, but only
     * while |distance| is under 768, which is 256 steps of 3, and cooldown is 0.
     */
    private void chooseMoveWhileHeroStands() {
        try {
            // Horizontal gap between the two centres. For example, posX 100 and width 40 give 120,
            // and a hero at 60 with width 20 gives 70, so GapX is 50, which is positive while the
            // hero is to the left.
            GapX = (this.posX + (this.width >> 1)) - (boss.hero.posX + (boss.hero.width >> 1));
            GapY = this.posY - boss.hero.posY;
            // The close range is tighter than the attack reach. With widths 20 and 40 it is |GapX|
            // under 28, while a strike then connects up to 39, so a move chosen here starts well
            // inside reach.
            if ((Math.abs(GapY) < height >> 1) && (Math.abs(GapX) < boss.hero.width + (width / 5))) {
                // For player health 71 to 89, a roll under 50 picks state 6; otherwise a fresh
                // roll above 50 picks randomRange(3, 4). Both rolls can miss.
                if ((boss.playerHealth < 90) && (boss.playerHealth > 70)) {
                    if (boss.randomRange(0, 100) < 50) {
                        setState((byte) 6);
                    } else if (boss.randomRange(0, 100) > 50) {
                        setState((byte) boss.randomRange(3, 4));
                    }
                }
                // This test is separate from the one above, so its else branch also runs for
                // health 71 to 89 and may replace that choice. Health 11 to 39 prefers state 2 or
                // randomRange(1, 3). Any other health walks back into state 8 on a roll under 30,
                // or attacks with randomRange(3, 4) on a roll above 70.
                if ((boss.playerHealth < 40) && (boss.playerHealth > 10)) {
                    if (boss.randomRange(0, 100) < 50) {
                        setState((byte) 2);
                    } else if (boss.randomRange(0, 100) > 50) {
                        setState((byte) boss.randomRange(1, 3));
                    }
                } else {
                    if (boss.randomRange(0, 100) < 30) {
                        states = 8;
                    } else if (boss.randomRange(0, 100) > 70) {
                        setState((byte) boss.randomRange(3, 4));
                    }
                }
            } else if ((Math.abs(distance) < 768) && (cooldown == 0)) {
                if (boss.randomRange(0, 100) < 25) {
                    if (boss.randomRange(0, 100) < 10) {
                        setState((byte) 6);
                    } else if (boss.randomRange(0, 100) > 15) {
                        setState((byte) 11);
                    }
                } else if (boss.randomRange(0, 100) > 25) {
                    states = 7;
                }
            }
        } catch (Exception ex) {
            System.out.println("err in chooseMoveWhileHeroStands" + ex);
        }
    }

    /**
     * Switches to newState with the image and start row of the current variant. counter and
     * frameTimer are cleared on every call, even for 7, 8 or a code with no case, which otherwise
     * leave states, id and frameCount untouched. A heroType outside 0 to 4 likewise clears only
     * those two fields.
     */
    public final void setState(byte newState) {
        counter = 0;
        frameTimer = 0;
        switch (newState) {
            // The only entry that clears boss.bossBusy. States 5, 6 and 11 set it, so it stays set
            // until the fighter goes back to idle.
            case 0:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 0;
                        frameCount = 0;
                        boss.bossBusy = false;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 11;
                        frameCount = 0;
                        boss.bossBusy = false;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 22;
                        frameCount = 0;
                        boss.bossBusy = false;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 33;
                        frameCount = 0;
                        boss.bossBusy = false;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 44;
                        frameCount = 0;
                        boss.bossBusy = false;
                        break;
                }
                break;
            // Start rows sit below the hit row that update tests for, so the test is met on the
            // way up: variant 0 goes from row 7 to its hit on row 9, and variant 2 from row 7 to
            // its hit on row 12. A start at or past the hit row would give the attack no hit.
            case 1:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 1;
                        frameCount = 7;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 12;
                        frameCount = 7;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 23;
                        frameCount = 7;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 34;
                        frameCount = 7;
                        break;

                    case 4:
                        this.states = newState;
                        this.id = 45;
                        frameCount = 8;
                        break;

                }
                break;

            // State 2 start rows lie one below the hit row in every variant, for example 11 then
            // 12 for variant 0, so the hit comes with the first step.
            case 2:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 2;
                        frameCount = 11;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 13;
                        frameCount = 10;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 24;
                        frameCount = 14;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 35;
                        frameCount = 10;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 46;
                        frameCount = 11;
                        break;
                }
                break;
            // Variant 0 starts state 3 two rows below its hit row of 16, and variant 2 starts at
            // row 17, three below its hit row of 20. The other variants start one row below.
            case 3:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 3;
                        frameCount = 14;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 14;
                        frameCount = 13;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 25;
                        frameCount = 17;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 36;
                        frameCount = 13;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 47;
                        frameCount = 14;
                        break;
                }
                break;
            // Variants 0 and 2 start state 4 two rows below the hit row, at 18 against 20 and 22
            // against 24; the other variants start one row below.
            case 4:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 4;
                        frameCount = 18;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 15;
                        frameCount = 16;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 26;
                        frameCount = 22;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 37;
                        frameCount = 16;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 48;
                        frameCount = 17;
                        break;
                }
                break;
            // Entering state 5 marks the canvas busy, and update keeps setting it on each tick.
            // Variant 0 starts at row 22 of its 22 to 25 range.
            case 5:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 5;
                        frameCount = 22;
                        boss.bossBusy = true;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 16;
                        frameCount = 19;
                        boss.bossBusy = true;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 27;
                        frameCount = 26;
                        boss.bossBusy = true;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 38;
                        frameCount = 19;
                        boss.bossBusy = true;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 49;
                        frameCount = 20;
                        boss.bossBusy = true;
                        break;
                }
                break;
            // State 6 marks the canvas busy and starts at the first row of update's range for it,
            // which is 26 to 33 for variant 0.
            case 6:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 6;
                        frameCount = 26;
                        boss.bossBusy = true;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 17;
                        frameCount = 22;
                        boss.bossBusy = true;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 28;
                        frameCount = 30;
                        boss.bossBusy = true;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 39;
                        frameCount = 25;
                        boss.bossBusy = true;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 50;
                        frameCount = 24;
                        boss.bossBusy = true;
                        break;
                }
                break;
            // No effect. A caller wanting state 7 or 8 must set states itself, as update and
            // chooseMoveWhileHeroStands do.
            case 7:
                break;
            case 8:
                break;
            // State 9 start rows are two below the row update stops at, for example 35 to 37 for
            // variant 0, so at the three-tick pace the state lasts six ticks before returning to
            // idle.
            case 9:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 7;
                        frameCount = 35;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 18;
                        frameCount = 26;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 29;
                        frameCount = 34;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 40;
                        frameCount = 32;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 51;
                        frameCount = 31;
                        break;
                }
                break;
            // boss.hits grows by 1 on every call, before the variant switch. It therefore counts
            // even when heroType matches no case, and a repeated call counts again.
            case 10:
                boss.hits += 1;
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 8;
                        frameCount = 39;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 19;
                        frameCount = 30;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 30;
                        frameCount = 38;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 41;
                        frameCount = 36;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 52;
                        frameCount = 35;
                        break;
                }
                break;
            // Each entry subtracts 50 from boss.energy and marks the canvas busy; this method does
            // not read energy before doing so.
            case 11:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 9;
                        frameCount = 40;
                        this.boss.energy -= 50;
                        boss.bossBusy = true;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 20;
                        frameCount = 32;
                        this.boss.energy -= 50;
                        boss.bossBusy = true;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 31;
                        frameCount = 41;
                        this.boss.energy -= 50;
                        boss.bossBusy = true;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 42;
                        frameCount = 38;
                        this.boss.energy -= 50;
                        boss.bossBusy = true;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 53;
                        frameCount = 37;
                        this.boss.energy -= 50;
                        boss.bossBusy = true;
                        break;
                }
                break;
            // Hurt start rows sit just below the row update holds at: variant 0 goes from 43 to 45
            // over six ticks, while variant 2 takes a single step from 46 to 47.
            case 12:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 10;
                        frameCount = 43;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 21;
                        frameCount = 39;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 32;
                        frameCount = 46;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 43;
                        frameCount = 42;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 54;
                        frameCount = 43;
                        break;
                }
                break;
            // Entering state 13 leaves bossBusy as it is, unlike state 6, whose images it shares,
            // and update runs no hit test in this state.
            case 13:
                switch (GameCanvas.heroType) {
                    case 0:
                        this.states = newState;
                        this.id = 6;
                        frameCount = 46;
                        break;
                    case 1:
                        this.states = newState;
                        this.id = 17;
                        frameCount = 42;
                        break;
                    case 2:
                        this.states = newState;
                        this.id = 28;
                        frameCount = 48;
                        break;
                    case 3:
                        this.states = newState;
                        this.id = 39;
                        frameCount = 45;
                        break;
                    case 4:
                        this.states = newState;
                        this.id = 50;
                        frameCount = 46;
                        break;
                }
        }
    }
}
