/*
 * Runs one fighter that the player controls against game.boss as a state machine stepped once per
 * call to update: it reads keys, moves and animates the hero, tests hit boxes against the boss and
 * draws the current sprite region. Each update first runs updateHero for input and
 * updateHeroForOpponent to roll a boss reply, then steps the current state, then applies a hit
 * flagged through attacked. setState picks the image slot and first frame for a new state and hero
 * type, and update then advances frame until the state hands control back to idle. Images sit in
 * the static heroImages array, filled by loadImages in a block of eleven slots per type, and draw
 * uses imageIndex and frame to pick a slot and a row of game.frameData.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hero {

    /**
     * Shared game object. Boss, player health, energy, level, mode, timers and frameData are all
     * read or written through it.
     */
    private GameCanvas game;
   
    /**
     * Reference point of the hero in pixels, to which draw adds per-frame offsets. Walking changes
     * posX by 2 per tick and rises change posY by 12 per step, and a smaller posY is higher on
     * screen.
     */
    public int posX;
    public int posY;
   
    /**
     * Size of the hero's hit box and the base for heroScreenX. Several attacks test only width >>
     * 1, width >> 3 or width >> 4 of it, so for width 40 the box is 20, 5 or 2 pixels wide.
     */
    public int width;
    public int height;
   
    /**
     * Draw uses offset pair 4-5 of a frameData row when facing is above 0 and pair 6-7 otherwise.
     * The type 0, 1 and 4 bullets multiply their x speed by it.
     */
    public byte facing = 1;
    /**
     * Sign of the walk. State 1 adds 2 * moveDir to posX each tick and state 14 subtracts it, so
     * with moveDir -1 state 14 moves the hero 2 pixels toward larger x.
     */
    public byte moveDir = 1;
  
    /**
     * Row of game.frameData to draw. Each state steps it through its own range; for example, type
     * 0 in state 3 goes from 7 to 11.
     */
    public byte frame;
    /**
     * Sub-frame counter. Many states move frame only when frameTick passes 1, 2 or 3, which gives
     * one frame every 2, 3 or 4 ticks. setState clears it.
     */
    public byte frameTick;
   
    /**
     * Count of 12-pixel rises taken in the current state 2 or 13. It is compared with maxSteps to
     * decide when attackDone is set.
     */
    public int moveSteps;
    /**
     * updateHero sets maxSteps to 3 when state 2 starts. Holding UP while in state 2 raises it
     * by one per tick, up to 5, so the highest rise is 5 * 12 = 60 pixels. In state 13 the cap is
     * 4.
     */
    public int maxSteps;
    /**
     * Set once moveSteps reaches maxSteps in states 2 and 13. On the next tick the hero drops 6
     * pixels into state 6, and state 6 clears it again once GameCanvas.blocked is true.
     */
    public boolean attackDone;
    /**
     * Pending-hit flag read at the end of update. When true, the hero is pushed 5 pixels, moved to
     * state 5, 6 or 12 and may lose health by level, and then the flag is cleared so each hit
     * counts once.
     */
    public boolean attacked = false;
    /**
     * Set by GameCanvas each tick while the hero is in any state but 0. The boss waits for it to
     * clear before going back to idle.
     */
    public boolean busy;
    /**
     * Update takes health for a hit only while this is 0. Draw hides the sprite while it is
     * nonzero, except in state 5.
     */
    private byte hitFlag = 0;
    public boolean health = false;
    /**
     * Current behaviour. 0 is idle, 1 and 14 walk, 2 and 13 rise, 6 falls back, 3, 4, 7 and 8 are
     * one-shot attacks with a hit test, 9 is an animation with no hit test, 11 spends energy, 12
     * follows a hit, 5 loses and 10 sets game.mode to RoundOver.
     */
    public byte state = 0;
    
    /**
     * Slot in heroImages. Each hero type owns slots type * 11 to type * 11 + 10, so type 2 in
     * state 7 uses 22 + 3 = 25.
     */
    public byte imageIndex;
    
    /**
     * Shared by every Hero and sized for all five types. loadImages fills only the eleven slots of
     * the current GameCanvas.heroType, so the slots of other types stay null.
     */
    public static Image heroImages[];
    
    /**
     * Only position, size, facing and the game reference are stored; the remaining arguments are
     * not used by this body. direction becomes facing, and it is cast to byte, so a value
     * outside -128 to 127 wraps around.
     */
    public Hero(int x, int y, int width, int height, int direction, int id, boolean pendingAttacks, GameCanvas game) {
        this.game = game;
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        this.facing = (byte) direction;
    }
    
    /**
     * Loads the eleven PNG resources of GameCanvas.heroType into that type's block of heroImages.
     * It must run before draw, or drawRegion receives a null image. A heroType outside 0 to 4
     * matches no case and leaves every slot null.
     */
    public static void loadImages()
    {
        try
        {
            // A new array is made on each call, so images loaded for an earlier type are dropped
            // when the type changes and loadImages runs again.
            heroImages = new Image[55];
            
            switch (GameCanvas.heroType) {
            case 0:
                //Select Hero image
                heroImages[0] = Image.createImage("/Lady1/h_st_run_1.png");
                //Select Hero ATTACK image 1
                heroImages[1] = Image.createImage("/Lady1/punch_1_1.png");
                //Select Hero ATTACK image 2
                heroImages[2] = Image.createImage("/Lady1/punch_1_2.png");
                //Select Hero ATTACK Images 3
                heroImages[3] = Image.createImage("/Lady1/kick_1_1.png");
                //Select Hero ATTACK Image 4
                heroImages[4] = Image.createImage("/Lady1/kick_1_2.png");
                //Select Hero Die Image 5
                heroImages[5] = Image.createImage("/Lady1/h_die_1.png");
                heroImages[6] = Image.createImage("/Lady1/jump_1.png");
                //Select Hero Defensive Image 7
                heroImages[7] = Image.createImage("/Lady1/h_def_1.png");
                //Select Hero Winning Image 8
                heroImages[8] = Image.createImage("/Lady1/win_1.png");
                //Select Hero Image for Collecting Super Energy 9
                heroImages[9] = Image.createImage("/Lady1/powerup.png");
                // Select Hero Image when hit by boss 10
                heroImages[10] = Image.createImage("/Lady1/h_hurt.png");
                break;
            // Types 1 to 4 fill their blocks in the same order as type 0, so slot base + k holds
            // that type's counterpart of slot k. The bases are 11, 22, 33 and 44, and update and
            // setState rely on this layout.
            case 1:
                heroImages[11] = Image.createImage("/Figter2/h_st_run_1.png");
                heroImages[12] = Image.createImage("/Figter2/h_punch_1_1.png");
                heroImages[13] = Image.createImage("/Figter2/h_punch_1_2.png");
                heroImages[14] = Image.createImage("/Figter2/h_kick_1_1.png");
                heroImages[15] = Image.createImage("/Figter2/h_kick_1_2.png");
                heroImages[16] = Image.createImage("/Figter2/h_die_1.png");
                heroImages[17] = Image.createImage("/Figter2/h_jump_1.png");
                heroImages[18] = Image.createImage("/Figter2/h_def_1.png");
                heroImages[19] = Image.createImage("/Figter2/win_1.png");
                heroImages[20] = Image.createImage("/Figter2/powerup.png");
                heroImages[21] = Image.createImage("/Figter2/hurt.png");
                break;
            case 2:// Figter3
                heroImages[22] = Image.createImage("/Figter3/h_st_run_1.png");
                heroImages[23] = Image.createImage("/Figter3/h_punch_1_1.png");
                heroImages[24] = Image.createImage("/Figter3/h_punch_1_2.png");
                heroImages[25] = Image.createImage("/Figter3/h_kick_1_1.png");
                heroImages[26] = Image.createImage("/Figter3/h_kick_1_2.png");
                heroImages[27] = Image.createImage("/Figter3/h_die_1.png");
                heroImages[28] = Image.createImage("/Figter3/h_jump_1.png");
                heroImages[29] = Image.createImage("/Figter3/h_def_1.png");
                heroImages[30] = Image.createImage("/Figter3/win_1.png");
                heroImages[31] = Image.createImage("/Figter3/powerup.png");
                heroImages[32] = Image.createImage("/Figter3/hurt.png");
                break;
            case 3:// Figter4
                heroImages[33] = Image.createImage("/Figter4/h_st_run_1.png");
                heroImages[34] = Image.createImage("/Figter4/h_punch_1_1.png");
                heroImages[35] = Image.createImage("/Figter4/h_punch_1_2.png");
                heroImages[36] = Image.createImage("/Figter4/h_kick_1_1.png");
                heroImages[37] = Image.createImage("/Figter4/h_kick_1_2.png");
                heroImages[38] = Image.createImage("/Figter4/h_die_1.png");
                heroImages[39] = Image.createImage("/Figter4/h_jump_1.png");
                heroImages[40] = Image.createImage("/Figter4/h_def_1.png");
                heroImages[41] = Image.createImage("/Figter4/win_1.png");
                heroImages[42] = Image.createImage("/Figter4/powerup.png");
                heroImages[43] = Image.createImage("/Figter4/hurt.png");
                break;
            case 4:// Figter5
                heroImages[44] = Image.createImage("/Figter5/h_st_run_1.png");
                heroImages[45] = Image.createImage("/Figter5/h_punch_1_1.png");
                heroImages[46] = Image.createImage("/Figter5/h_punch_1_2.png");
                heroImages[47] = Image.createImage("/Figter5/h_kick_1_1.png");
                heroImages[48] = Image.createImage("/Figter5/h_kick_1_2.png");
                heroImages[49] = Image.createImage("/Figter5/h_die_1.png");
                heroImages[50] = Image.createImage("/Figter5/h_jump_1.png");
                heroImages[51] = Image.createImage("/Figter5/h_def_1.png");
                heroImages[52] = Image.createImage("/Figter5/win_1.png");
                heroImages[53] = Image.createImage("/Figter5/powerup.png");
                heroImages[54] = Image.createImage("/Figter5/hurt.png");
                break;
            }
        }
        catch (Exception e)
        {
            // A failing createImage is only printed. Loading stops at that image, the rest of the
            // block stays null and the method returns normally.
            System.out.println("Error in Hero Image Creation :" + e.toString()); 
        }
    }
    
    //key handling fr hero
    private void updateHero() {
        // Handles keys only for states 0, 1, 2, 6, 13 and 14. In every other state input is
        // ignored until update returns the hero to idle. An exception is printed, and update then
        // carries on with its own steps for the same tick.
        try {
            switch (state) {
                // Idle is where every action starts. All attack starts are skipped while
                // GameCanvas.bossBusy is true, but walking is not.
                case 0: {

                    // Key codes are bit values passed to GameCanvas. RIGHT and LEFT walk, with
                    // moveDir +1 and -1.
                    if (GameCanvas.keyDown(GameCanvas.BIT_RIGHT) || GameCanvas.keyHit(GameCanvas.BIT_RIGHT)) {
                        // setState(1) does not touch moveDir, so it is set right after. The walk
                        // in update reads it later in this same tick.
                        setState((byte) 1);
                        this.moveDir = 1;
                    } else if (GameCanvas.keyDown(GameCanvas.BIT_LEFT) || GameCanvas.keyHit(GameCanvas.BIT_LEFT)) {
                        setState((byte) 1);
                        this.moveDir = -1;
                    } else if (GameCanvas.keyDown(GameCanvas.BIT_KICK) || GameCanvas.keyHit(GameCanvas.BIT_KICK)) {
                        // A roll below 20 from randomRange(0, 100) starts state 9 in place of a
                        // kick attack. While the boss is busy, neither happens.
                        if (GameCanvas.randomRange(0, 100) < 20) {
                            if (!GameCanvas.bossBusy) {
                                setState((byte) 9);
                            }
                        } else if (!GameCanvas.bossBusy) {
                            // State 7 needs both health values above 30. If either is 30 or lower,
                            // the press gives state 8. Example: boss 31 and player 50 gives 7,
                            // while boss 30 gives 8.
                            if (game.boss.health > 30 && game.playerHealth > 30) {
                                setState((byte) 7);
                            } else {
                                setState((byte) 8);
                            }
                        }
                    } else if (GameCanvas.keyDown(55) && !GameCanvas.bossBusy) {
                        // Raw key code 55 is tested directly rather than through a BIT_ constant.
                        // It also starts state 9 when the boss is not busy.
                        setState((byte) 9);
                    }

                    // This check runs after the walk and KICK checks in the same tick, so its
                    // setState can override a state chosen just above.
                    if (GameCanvas.keyDown(GameCanvas.BIT_FIRE)) {

                        // Two separate rolls are taken. Below 10 on the first gives state 14, the
                        // reverse walk. Otherwise a second roll above 10 gives state 3 or 4, so a
                        // press whose second roll is 10 or less starts nothing this tick.
                        if (GameCanvas.randomRange(0, 100) < 10) {
                            if (!GameCanvas.bossBusy) {
                                setState((byte) 14);
                            } else {
                                // Return and break end the method the same way in this switch,
                                // because nothing follows the switch inside the try.
                                return;
                            }
                        } else if (GameCanvas.randomRange(0, 100) > 10) {
                            if (!GameCanvas.bossBusy) {
                                // The random 3 or 4 is cast to a byte state. setState then chooses
                                // the image slot and first frame for it.
                                setState((byte) GameCanvas.randomRange(3, 4));
                            } else {
                                return;
                            }
                        }
                        
                    } else if (GameCanvas.keyDown(GameCanvas.BIT_UP)) {
                        
                        // While both health values are above 30, UP starts state 2 with a
                        // 3-step rise and faces right. At 30 or below, it picks between states 7
                        // or 8 and states 3 or 4 at 50/50.
                        if (game.boss.health > 30 && game.playerHealth > 30) {
                            if (!GameCanvas.bossBusy) {
                                setState((byte) 2);
                                // These resets are needed because setState(2) leaves moveSteps,
                                // maxSteps and attackDone as they were, and update's state 2 ends
                                // the rise when moveSteps reaches maxSteps.
                                this.maxSteps = 3;
                                this.moveSteps = 0;
                                this.attackDone = false;
                                // Starting a rise turns the hero to facing 1, which makes draw use
                                // the 4-5 offset pair for the whole jump.
                                facing = 1;
                            } else {
                                return;
                            }
                        } else {
                            if (GameCanvas.randomRange(0, 100) < 50) {
                                if (!GameCanvas.bossBusy) {
                                    setState((byte) GameCanvas.randomRange(7, 8));
                                } else {
                                    return;
                                }
                            } else {
                                if (!GameCanvas.bossBusy) {
                                    setState((byte) GameCanvas.randomRange(3, 4));
                                } else {
                                    return;
                                }
                            }
                        }
                        
                    } else if (GameCanvas.keyDown(GameCanvas.BIT_SPECIAL)) {
                        // Only a positive energy is required. setState(11) then takes 50 from
                        // game.energy.
                        if (game.energy > 0) {
                            if (!GameCanvas.bossBusy) {
                                setState((byte) 11);
                            } else {
                                return;
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    // In state 1, walking continues until RIGHT or LEFT reports a tap, then control
                    // goes back to state 0.
                    if (!GameCanvas.keyTapped(GameCanvas.BIT_RIGHT) && !GameCanvas.keyTapped(GameCanvas.BIT_LEFT)) {
                        return;
                    }
                    // setState(0) already sets frame and frameTick to 0 and the idle slot, so the
                    // two lines after it write the same values again.
                    setState((byte) 0);
                    frame = 0;
                    frameTick = 0;
                    break;
                }
                case 2: {
                    // Each tick UP is held adds one more allowed step, until maxSteps reaches
                    // 5.
                    if (!GameCanvas.keyHit(GameCanvas.BIT_UP) && !GameCanvas.keyDown(GameCanvas.BIT_UP) || maxSteps >= 5) {
                        break;
                    }
                    maxSteps++;
                    break;
                }
                // The reverse walk from state 14 ends like state 1, but on a FIRE tap. Both halves
                // of the test read the same key.
                case 14: {
                    if (!GameCanvas.keyTapped(GameCanvas.BIT_FIRE) && !GameCanvas.keyTapped(GameCanvas.BIT_FIRE)) {
                        return;
                    }
                    setState((byte) 0);
                    frame = 0;
                    frameTick = 0;
                    break;
                }
                // Nothing here or in setState gives maxSteps a new start value for state 13, so
                // the growth starts from whatever maxSteps last held.
                case 13: {
                    if (!GameCanvas.keyHit(GameCanvas.BIT_UP) && !GameCanvas.keyDown(GameCanvas.BIT_UP) || maxSteps >= 4) {
                        break;
                    }
                    maxSteps++;
                    break;
                }
                case 6: {
                    // RIGHT or FACE only sets facing to 1 in state 6. It does not end the state.
                    if (!GameCanvas.keyHit(GameCanvas.BIT_RIGHT) && !GameCanvas.keyHit(GameCanvas.BIT_FACE)) {
                        break;
                    }
                    this.facing = 1;
                    break;
                }
            }
        } catch (Exception e) {
            System.out.println("err in updateHero>>" + e);
        }
    }

    //Opponent update with random setState.
    public final void updateHeroForOpponent() {
        // Runs every tick after updateHero, so while the hero stays in one state the boss state is
        // rolled again each tick. game.level picks one of three tables. A level outside 0 to 2
        // leaves the boss alone, as do hero states 0, 1, 5, 9, 10, 12, 13 and 14.
        try {
            switch (game.level) {
                case 0: {
                    switch (state) {
                        // While the hero rises, the boss gets state 8 when the roll is above 20
                        // and state 4 otherwise. This case is the same on all three levels.
                        case 2: {
                            if (GameCanvas.randomRange(0, 100) > 20) {
                                game.boss.setState((byte) 8);
                                break;
                            }
                            game.boss.setState((byte) 4);
                            break;
                        }
                        case 3: {
                            // Each test below makes two fresh draws, so the bands are not parts of
                            // one roll and a chain can fail every test. On level 0, boss state 0
                            // needs both draws in 1 to 54, the second band both in 56 to 79 and
                            // state 9 both in 81 to 99.
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 55) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 55 && GameCanvas.randomRange(0, 100) < 80) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 80 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    // This fallback writes boss.states directly instead of calling
                                    // game.boss.setState, unlike the other replies in this method.
                                    game.boss.states = 8;
                                    break;
                                }
                                // If this last test also fails, the boss keeps its state this tick
                                // and is rolled again on the next one.
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 4: {
                            // Same chain as hero state 3, except that the second band draws boss
                            // state 2 or 3 instead of 1 to 4.
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 55) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 55 && GameCanvas.randomRange(0, 100) < 80) {
                                    game.boss.setState((byte) GameCanvas.randomRange(2, 3));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 80 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        // While the hero falls in state 6, the boss gets a new random state from 1
                        // to 4 on every tick, with no health test.
                        case 6: {
                            game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                            break;
                        }
                        case 7: {
                            // Against hero state 7, the second band draws boss states 2 to 4.
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 55) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 55 && GameCanvas.randomRange(0, 100) < 80) {
                                    game.boss.setState((byte) GameCanvas.randomRange(2, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 80 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 8: {
                            // Against hero state 8 on this level, the second band draws boss state
                            // 3 or 4.
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 55) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 55 && GameCanvas.randomRange(0, 100) < 80) {
                                    game.boss.setState((byte) GameCanvas.randomRange(3, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 80 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        // While the hero is in state 11, a boss with health left is put into state
                        // 0 on every tick.
                        case 11: {
                            if (game.boss.health > 0) {
                                game.boss.setState((byte) 0);
                            }
                            break;
                        }
                    }
                    break;
                }
                // Level 1 keeps the cases and fallbacks of level 0 but moves the band edges to 40
                // and 75. Boss state 0 needs both draws in 1 to 39 and the state 9 reply both in
                // 76 to 99, so boss state 0 comes up less often than on level 0.
                case 1: {
                    switch (state) {
                        case 2: {
                            if (GameCanvas.randomRange(0, 100) > 20) {
                                game.boss.setState((byte) 8);
                                break;
                            }
                            game.boss.setState((byte) 4);
                            break;
                        }
                        case 3: {
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 40) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 40 && GameCanvas.randomRange(0, 100) < 75) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 75 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 4: {
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 40) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 40 && GameCanvas.randomRange(0, 100) < 75) {
                                    // Against hero state 4, the second band draws boss state 2 or
                                    // 3 here, as on level 0.
                                    game.boss.setState((byte) GameCanvas.randomRange(2, 3));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 75 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 6: {
                            game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                            break;
                        }
                        case 7: {
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 40) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 40 && GameCanvas.randomRange(0, 100) < 75) {
                                    game.boss.setState((byte) GameCanvas.randomRange(2, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 75 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 8: {
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 40) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 40 && GameCanvas.randomRange(0, 100) < 75) {
                                    // On this level hero state 8 draws boss states 2 to 4 in the
                                    // second band, where level 0 drew 3 or 4.
                                    game.boss.setState((byte) GameCanvas.randomRange(2, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 75 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 11: {
                            if (game.boss.health > 0) {
                                game.boss.setState((byte) 0);
                            }
                            break;
                        }
                    }
                    break;
                }
                // Level 2 moves the edges to 20 and 70. Both draws in 1 to 19 give boss state 0,
                // both in 21 to 69 give the second band and both in 71 to 99 give state 9.
                case 2: {
                    switch (state) {
                        case 2: {
                            if (GameCanvas.randomRange(0, 100) > 20) {
                                game.boss.setState((byte) 8);
                                break;
                            }
                            game.boss.setState((byte) 4);
                            break;
                        }
                        case 3: {
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 20) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 20 && GameCanvas.randomRange(0, 100) < 70) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 70 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 4: {
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 20) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 20 && GameCanvas.randomRange(0, 100) < 70) {
                                    // Against hero state 4 on this level, the second band draws
                                    // boss states 1 to 4.
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 70 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 6: {
                            game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                            break;
                        }
                        case 7: {
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 20) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 20 && GameCanvas.randomRange(0, 100) < 70) {
                                    // Against hero state 7 on this level, the second band draws
                                    // boss state 2 or 3, narrower than the 2 to 4 of levels 0 and
                                    // 1.
                                    game.boss.setState((byte) GameCanvas.randomRange(2, 3));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 70 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 8: {
                            if (game.boss.health > 0) {
                                if (GameCanvas.randomRange(0, 100) > 0 && GameCanvas.randomRange(0, 100) < 20) {
                                    game.boss.setState((byte) 0);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 20 && GameCanvas.randomRange(0, 100) < 70) {
                                    // Against hero state 8, the second band draws boss state 3 or
                                    // 4, as on level 0.
                                    game.boss.setState((byte) GameCanvas.randomRange(3, 4));
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 70 && GameCanvas.randomRange(0, 100) < 100) {
                                    game.boss.setState((byte) 9);
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.boss.states = 8;
                                    break;
                                }
                                if (GameCanvas.randomRange(0, 100) < 50) {
                                    game.boss.setState((byte) GameCanvas.randomRange(1, 4));
                                    break;
                                }
                            }
                            break;
                        }
                        case 11: {
                            if (game.boss.health > 0) {
                                game.boss.setState((byte) 0);
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            System.out.println("err in updateHeroForOpponent" + e);
        }
    }
    
    /**
     * Runs one tick. Input and boss reactions happen first, unless game.mode is RoundStart.
     * Then the current state is stepped, and a pending hit is handled last, so it can override the
     * state set this tick.
     */
    public final void update() {
        try {
            // During RoundStart no keys are read and the boss is not rolled, but the current state
            // still animates and a pending hit still applies below.
            if (game.mode != GameCanvas.RoundStart) {
                this.updateHero();
                this.updateHeroForOpponent();
            }
            if (facing == 1) {
                // Both branches give the same value: half the screen width minus one hero width,
                // or minus three widths when GameCanvas.difficulty is 2. Example: screen 240 and
                // width 40 give 80, or 0 on difficulty 2.
                game.heroScreenX = (GameCanvas.screenWidth >> 1) - this.width * (GameCanvas.difficulty == 2 ? 3 : 1);
            } else {
                game.heroScreenX = (GameCanvas.screenWidth >> 1) - this.width * (GameCanvas.difficulty == 2 ? 3 : 1);
            }
            // States are stepped only through this switch. A state with no case, or a heroType
            // outside 0 to 4, leaves the hero unchanged this tick apart from heroScreenX and the
            // hit handling.
            switch (state) {
            
                // Idle loops frames 0 and 1 for every type, one frame each fourth tick. frameTick
                // counts 1, 2, 3, 4, and at 4 frame advances and frameTick resets, so a frame
                // shows for four ticks.
                case 0: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        imageIndex = 0;
                        frameTick++;
                        if (frameTick > 3) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 1) {
                            frame = 0;
                        }
                        // When GameCanvas.blocked is false, the hero is forced into state 6 with
                        // slot 1 and frame 2. In states 1 and 14 the other types take the slot one
                        // past their own first slot (12, 23, 34, 45) in the same way.
                        if (!GameCanvas.blocked) {
                            imageIndex = 1;
                            frame = 2;
                            // The state is written directly here, so frameTick is not cleared as
                            // setState would clear it, and the loss test just below can still
                            // replace state 6 in the same tick.
                            state = 6;
                        }
                        // The hero loses, going to state 5 with the boss in state 10, when the
                        // player's health is 0 or below, or when roundClock is 0 and the player has
                        // less health than the boss.
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        // setState(5) plays sound 2 and sets the type's losing slot and start
                        // frame. The boss is moved to state 10 at the same moment.
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    // Types 1 to 4 share type 0's idle timing and loss rule but have no blocked
                    // test in state 0, so only type 0 can drop from idle into state 6.
                    case 1:
                        imageIndex = 11;
                        frameTick++;
                        if (frameTick > 3) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 1) {
                            frame = 0;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    case 2:
                        imageIndex = 22;
                        frameTick++;
                        if (frameTick > 3) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 1) {
                            frame = 0;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    case 3:
                        imageIndex = 33;
                        frameTick++;
                        if (frameTick > 3) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 1) {
                            frame = 0;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    case 4:
                        imageIndex = 44;
                        frameTick++;
                        if (frameTick > 3) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 1) {
                            frame = 0;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    }
                    break;
                }
                // For every type, walking moves posX by 2 * moveDir on every tick, while the
                // animation speed and loop range differ by type. Each type also tests
                // GameCanvas.blocked and the loss rule.
                case 1: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // frame advances every tick and wraps after 3. From setState's start of 2
                        // it shows 3, 0, 1, 2, 3 and so on.
                        frame++;
                        imageIndex = 0;
                        if (frame > 3) {
                            frame = 0;
                        }
                        // Example: moveDir -1 over 10 ticks takes posX from 100 to 80.
                        this.posX += 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 1;
                            frame = 2;
                            state = 6;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    case 1:
                        // Type 1 advances every second tick and wraps from 7 back to 4, so from
                        // the start frame 4 it loops 4, 5, 6 with each frame held for two ticks.
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        imageIndex = 11;
                        if (frame > 6) {
                            frame = 4;
                        }
                        this.posX += 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 12;
                            frame = 2;
                            state = 6;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    case 2:
                        // Type 2 advances every tick and wraps to 0 after 6, so from frame 2 it
                        // shows 3, 4, 5, 6, 0, 1 and so on.
                        frame++;
                        imageIndex = 22;
                        if (frame > 6) {
                            frame = 0;
                        }
                        this.posX += 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 23;
                            frame = 2;
                            state = 6;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    case 3:
                        // Type 3 advances every second tick and wraps from 7 back to 3, looping
                        // frames 3 to 6.
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        imageIndex = 33;
                        if (frame > 6) {
                            frame = 3;
                        }
                        this.posX += 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 34;
                            frame = 2;
                            state = 6;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    case 4:
                        // Type 4 advances every second tick and wraps from 8 back to 4, looping
                        // frames 4 to 7.
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        imageIndex = 44;
                        if (frame > 7) {
                            frame = 4;
                        }
                        this.posX += 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 45;
                            frame = 2;
                            state = 6;
                        }
                        if ((game.playerHealth > 0) && (game.roundClock > 0 || game.playerHealth >= game.boss.health)) {
                            break;
                        }
                        this.setState((byte) 5);
                        game.boss.setState((byte) 10);
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Rising attack. While attackDone is false, each tick moves frame toward a cap,
                // takes one 12-pixel rise unless frame equals the type's hold value, and sets
                // attackDone when moveSteps reaches maxSteps. The hit test runs on the tick frame
                // becomes the type's hit frame. On the tick after attackDone, the hero drops 6
                // pixels into state 6.
                case 2: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // Type 0 with maxSteps 3 starts from setState's frame 26. The ticks give
                        // frame 27 (step 1), 28 (no rise), 29 (step 2) and 30 (hit test, step 3,
                        // attackDone), so the hit is checked on the last rise.
                        this.imageIndex = 6;
                        // Both attackDone branches act the same whether or not GameCanvas.blocked
                        // is set. setState(6) then writes its own start frame, 33 for this type,
                        // so the hero enters state 6 on frame 33.
                        if (this.attackDone && !GameCanvas.blocked) {
                            frame = 31;
                            setState((byte) 6);
                            this.posY += 6;
                            break;
                        }
                        if (this.attackDone) {
                            this.frame = 31;
                            setState((byte) 6);
                            this.posY += 6;
                            break;
                        }
                        // With moveSteps already at or above maxSteps and attackDone still false,
                        // this tick neither animates nor moves.
                        if (this.moveSteps >= this.maxSteps) {
                            break;
                        }
                        if (this.frame < 31) {
                            this.frame++;
                            // The box starts at posX + width and 12 pixels above posY, with the
                            // hero's full size; the ternary gives the same x for every facing. A
                            // boss in state 9 is not hit. A hit sets boss.hitPending, plays sound
                            // 3 and adds an effect 58 pixels right of posX.
                            if (game.hero.frame == 30 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                game.addEffect(new Entity(game.hero.posX + 58, game.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, game));
                            }
                        }
                        // Frame 28 is the hold frame for type 0. On that tick there is no rise and
                        // no step, which delays the end of the jump by one tick.
                        if (this.frame != 28) {
                            this.posY -= 12;
                            ++this.moveSteps;
                        }
                        // When holding UP has raised maxSteps, frame stops at 31 while the extra
                        // rises are taken, so the hit test has already passed on frame 30.
                        if (this.moveSteps >= this.maxSteps) {
                            this.attackDone = true;
                            break;
                        }
                        break;
                    case 1:
                        // Type 1 starts at frame 22 and tests at 23, so the hit check falls on the
                        // first tick. With maxSteps 3 it rises on frames 23, 24 and 24 again,
                        // since frame stops at 24.
                        imageIndex = 17;
                        // Types 1 to 4 write state directly instead of calling setState. frame
                        // keeps the value written here and frameTick is not reset.
                        if (attackDone && !GameCanvas.blocked) {
                            frame = 23;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (attackDone) {
                            frame = 23;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (moveSteps >= maxSteps) {
                            break;
                        }
                        if (frame < 24) {
                            frame++;
                            if (game.hero.frame == 23 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                game.addEffect(new Entity(game.hero.posX + 62, game.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, game));
                            }
                        }
                        if (frame != 22) {
                            this.posY -= 12;
                            ++this.moveSteps;
                        }
                        if (moveSteps >= maxSteps) {
                            attackDone = true;
                            break;
                        }
                        break;
                    case 2:
                        // Type 2 starts at 30 and tests at 33, and this test also spares a boss in
                        // state 4 or 3. With maxSteps 3 the frames run 31, 32, 33, so the hit is
                        // checked on the third rise, and the effect appears 80 pixels right of
                        // posX.
                        imageIndex = 28;
                        if (attackDone && !GameCanvas.blocked) {
                            frame = 32;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (attackDone) {
                            frame = 32;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (moveSteps >= maxSteps) {
                            break;
                        }
                        if (frame < 33) {
                            frame++;
                            if (game.hero.frame == 33 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height)
                                    && (game.boss.states != 9 && game.boss.states != 4 && game.boss.states != 3)) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                game.addEffect(new Entity(game.hero.posX + 80, game.hero.posY - 15, 0, 0, 0, 0, false, 16, 0, 0, game));
                            }
                        }
                        if (frame != 30) {
                            posY -= 12;
                            ++moveSteps;
                        }
                        if (moveSteps >= this.maxSteps) {
                            attackDone = true;
                            break;
                        }
                        break;
                    case 3:
                        // Type 3 starts at 25, holds at 28 and tests at 29. With maxSteps 3 the
                        // ticks give frames 26, 27, 28 (held) and 29 (hit test, third step).
                        imageIndex = 39;
                        // Prints the current frame to standard output on every state 2 tick for
                        // this type.
                        System.out.println("frame>>>>>>>" + frame);
                        if (attackDone && !GameCanvas.blocked) {
                            frame = 30;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (attackDone) {
                            frame = 30;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (moveSteps >= maxSteps) {
                            break;
                        }
                        if (frame < 29) {
                            frame++;
                            if (game.hero.frame == 29 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                game.addEffect(new Entity(game.hero.posX + 58, game.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, game));
                            }
                        }
                        if (frame != 28) {
                            posY -= 12;
                            ++moveSteps;
                        }
                        if (moveSteps >= maxSteps) {
                            attackDone = true;
                            break;
                        }
                        break;
                    case 4:
                        // Type 4 starts at 24, holds at 26 and tests at 28, with the same extra
                        // boss-state exclusions as type 2. With maxSteps 3 the frames are 25, 26
                        // (held), 27 and 28 (hit test, third step).
                        imageIndex = 50;
                        if (attackDone && !GameCanvas.blocked) {
                            frame = 30;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (attackDone) {
                            frame = 30;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (moveSteps >= maxSteps) {
                            break;
                        }
                        if (frame < 28) {
                            frame++;
                            if (game.hero.frame == 28 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height)
                                    && (game.boss.states != 9 && game.boss.states != 4 && game.boss.states != 3)) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                game.addEffect(new Entity(game.hero.posX + 58, game.hero.posY - 10, 0, 0, 0, 0, false, 17, 0, 0, game));
                            }
                        }
                        if (frame != 26) {
                            posY -= 12;
                            ++moveSteps;
                        }
                        if (moveSteps >= this.maxSteps) {
                            attackDone = true;
                            break;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // One-shot attack. frame runs from setState's start to a type's end value, the hit
                // test runs on one frame with a box half the hero's width, and passing the end
                // returns straight to idle on the type's first slot. Each type here spares a boss
                // in state 9.
                case 3: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // Type 0 moves one frame per tick from 7: 8, 9 (hit test), 10, then 11
                        // ends the attack, four ticks in all. The effect entity is built with 18
                        // or 17, picked at random.
                        imageIndex = 1;
                        frame++;
                        if (game.hero.frame == 9 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                            game.boss.hitPending = true;
                            game.playSound(3);
                            if (GameCanvas.randomRange(0, 100) > 50) {
                                game.addEffect(new Entity(game.hero.posX + 45, game.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, game));
                            } else {
                                game.addEffect(new Entity(game.hero.posX + 45, game.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, game));
                            }
                        }
                        if (frame > 10) {
                            state = 0;
                            imageIndex = 0;
                            frame = 0;
                        }
                        break;
                    case 1:
                        imageIndex = 12;
                        // The frameTick == 0 test limits the hit check to the tick frame becomes
                        // 8, because frame then stays 8 for one more tick. From 7 the attack ends
                        // when frame reaches 10, six ticks after it starts.
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 8 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY - 10, 0, 0, 0, 0, false, 17, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY - 10, 0, 0, 0, 0, false, 18, 0, 0, game));
                                }
                            }
                        }
                        if (frame > 9) {
                            this.state = 0;
                            this.imageIndex = 11;
                            this.frame = 0;
                        }
                        break;
                    case 2:
                        // Type 2 moves one frame per tick from 7, tests on frame 12 and ends at
                        // 14, seven ticks in all.
                        imageIndex = 23;
                        frame++;
                        if (game.hero.frame == 12) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 75, game.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 69, game.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, game));
                                }
                            }
                        }
                        if (frame > 13) {
                            this.state = 0;
                            this.imageIndex = 22;
                            this.frame = 0;
                        }
                        break;
                    case 3:
                        // Type 3 has the same timing as type 1: from 7, a hit test when frame
                        // becomes 8 and the end at 10, two ticks per frame.
                        imageIndex = 34;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 8 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY - 10, 0, 0, 0, 0, false, 17, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 78, game.hero.posY - 10, 0, 0, 0, 0, false, 18, 0, 0, game));
                                }
                            }
                        }
                        if (frame > 9) {
                            this.state = 0;
                            this.imageIndex = 33;
                            this.frame = 0;
                        }
                        break;
                    case 4:
                        // Type 4 starts at 8, tests on 9 and ends on 11 at two ticks per frame, so
                        // the attack lasts six ticks.
                        imageIndex = 45;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 9 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 45, game.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, game));
                                }
                            }
                        }
                        if (frame > 10) {
                            this.state = 0;
                            this.imageIndex = 44;
                            this.frame = 0;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Same structure as state 3 with other start, hit and end frames. A hit also sets
                // GameCanvas.spawnedFx for each type.
                case 4: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // Type 0 goes from 11 to 12 (hit test) and 13, then 14 ends it, three
                        // ticks in all.
                        imageIndex = 2;
                        frame++;
                        if (game.hero.frame == 12 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                            game.boss.hitPending = true;
                            game.playSound(3);
                            if (GameCanvas.randomRange(0, 100) > 50) {
                                game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY - 15, 0, 0, 0, 0, false, 16, 0, 0, game));
                            } else {
                                game.addEffect(new Entity(game.hero.posX + 45, game.hero.posY - 15, 0, 0, 0, 0, false, 19, 0, 0, game));
                            }
                            GameCanvas.spawnedFx = true;
                        }
                        if (frame > 13) {
                            this.state = 0;
                            this.imageIndex = 0;
                            this.frame = 0;
                        }
                        break;
                    case 1:
                        // Type 1 tests a box width >> 3 wide, 5 pixels for width 40 instead of 20.
                        // From 10, frame 11 comes on the second tick and 13 ends the attack on the
                        // sixth.
                        imageIndex = 13;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 11 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 3, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY, 0, 0, 0, 0, false, 16, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY, 0, 0, 0, 0, false, 19, 0, 0, game));
                                }
                                GameCanvas.spawnedFx = true;
                            }
                        }
                        if (frame > 12) {
                            this.state = 0;
                            this.imageIndex = 11;
                            this.frame = 0;
                        }
                        break;
                    case 2:
                        // Type 2 goes one frame per tick from 14: 15 (hit test), 16, then 17 ends
                        // it.
                        imageIndex = 24;
                        frame++;
                        if (game.hero.frame == 15) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 78, game.hero.posY - 15, 0, 0, 0, 0, false, 16, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 69, game.hero.posY - 15, 0, 0, 0, 0, false, 19, 0, 0, game));
                                }
                                GameCanvas.spawnedFx = true;
                            }
                        }
                        if (frame > 16) {
                            this.state = 0;
                            this.imageIndex = 22;
                            this.frame = 0;
                        }
                        break;
                    case 3:
                        // Type 3 goes from 10, tests when frame becomes 11 and ends when it
                        // becomes 13, at two ticks per frame.
                        imageIndex = 35;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 11 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 78, game.hero.posY - 15, 0, 0, 0, 0, false, 16, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 53, game.hero.posY - 15, 0, 0, 0, 0, false, 19, 0, 0, game));
                                }
                                GameCanvas.spawnedFx = true;
                            }
                        }
                        if (frame > 12) {
                            this.state = 0;
                            this.imageIndex = 33;
                            this.frame = 0;
                        }
                        break;
                    case 4:
                        // Type 4 goes from 11, tests at 12 and ends at 14, two ticks per frame.
                        // Its effects sit at posY with no vertical shift.
                        imageIndex = 46;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 12 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width >> 1, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY, 0, 0, 0, 0, false, 18, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 45, game.hero.posY, 0, 0, 0, 0, false, 17, 0, 0, game));
                                }
                                GameCanvas.spawnedFx = true;
                            }
                        }
                        if (frame > 13) {
                            this.state = 0;
                            this.imageIndex = 44;
                            this.frame = 0;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Losing animation. frame advances each tick and then holds at the last value, and
                // nothing in this case leaves state 5. Type 0 runs 22 to 25, type 1 19 to 21, type
                // 2 26 to 29, type 3 19 to 24 and type 4 20 to 23.
                case 5: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        imageIndex = 5;
                        frame++;
                        if (frame > 25) {
                            frame = 25;
                        }
                        break;
                    case 1:
                        imageIndex = 16;
                        frame++;
                        if (frame > 21) {
                            frame = 21;
                        }
                        break;
                    case 2:
                        imageIndex = 27;
                        frame++;
                        if (frame > 29) {
                            frame = 29;
                        }
                        break;
                    case 3:
                        imageIndex = 38;
                        frame++;
                        if (frame > 24) {
                            frame = 24;
                        }
                        break;
                    case 4:
                        imageIndex = 49;
                        frame++;
                        if (frame > 23) {
                            frame = 23;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Falls back after a rise. While GameCanvas.blocked is false the hero moves down
                // 12 pixels per tick, and once it is true attackDone is cleared and the hero
                // returns to idle. Type 0 steps frame up to 32 and holds there, so setState's 33
                // becomes 32; types 1 to 4 hold one fixed frame.
                case 6: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // setState(0) already sets frame, imageIndex and frameTick, so the
                        // increment before it and the writes after it leave the same result as
                        // setState alone.
                        if (GameCanvas.blocked) {
                            frameTick++;
                            attackDone = false;
                            setState((byte) 0);
                            frame = 0;
                            imageIndex = 0;
                            frameTick = 0;
                            break;
                        } else {
                            frameTick = 0;
                            imageIndex = 6;
                            if (frame < 32) {
                                frame++;
                            } else {
                                frame = 32;
                            }
                            posY += 12;
                        }
                        break;
                    case 1:
                        // Types 1 to 4 write the idle values directly. The frameTick increment at
                        // the top is undone two lines later.
                        if (GameCanvas.blocked) {
                            frameTick++;
                            attackDone = false;
                            state = 0;
                            frame = 0;
                            imageIndex = 11;
                            frameTick = 0;
                        } else {
                            frameTick = 0;
                            imageIndex = 17;
                            frame = 23;
                            posY += 12;
                        }
                        break;
                    case 2:
                        if (GameCanvas.blocked) {
                            frameTick++;
                            attackDone = false;
                            state = 0;
                            frame = 0;
                            imageIndex = 22;
                            frameTick = 0;
                        } else {
                            frameTick = 0;
                            imageIndex = 28;
                            frame = 31;
                            posY += 12;
                        }
                        break;
                    case 3:
                        // Unlike the other types, type 3 does not clear frameTick while falling.
                        if (GameCanvas.blocked) {
                            frameTick++;
                            attackDone = false;
                            state = 0;
                            frame = 0;
                            imageIndex = 33;
                            frameTick = 0;
                        } else {
                            imageIndex = 39;
                            frame = 30;
                            posY += 12;
                        }
                        break;
                    case 4:
                        if (GameCanvas.blocked) {
                            frameTick++;
                            attackDone = false;
                            state = 0;
                            frame = 0;
                            imageIndex = 44;
                            frameTick = 0;
                        } else {
                            frameTick = 0;
                            imageIndex = 50;
                            frame = 30;
                            posY += 12;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Same one-shot pattern as states 3 and 4, but the hit box uses the hero's full
                // width.
                case 7: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // Type 0 goes from 14 to 15, 16 (hit test) and 17, then 18 ends it.
                        imageIndex = 3;
                        frame++;
                        if (game.hero.frame == 16 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                            game.boss.hitPending = true;
                            game.playSound(3);
                            if (GameCanvas.randomRange(0, 100) > 50) {
                                game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY - 15, 0, 0, 0, 0, false, 17, 0, 0, game));
                            } else {
                                game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY - 15, 0, 0, 0, 0, false, 18, 0, 0, game));
                            }
                            GameCanvas.spawnedFx = true;
                        }
                        if (frame > 17) {
                            state = 0;
                            imageIndex = 0;
                            frame = 0;
                        }
                        break;
                    case 1:
                        // Type 1 goes from 13, tests when frame becomes 14 and ends at 16, two
                        // ticks per frame. Its effects are placed 15 pixels below posY.
                        imageIndex = 14;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 14 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY + 15, 0, 0, 0, 0, false, 16, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY + 15, 0, 0, 0, 0, false, 19, 0, 0, game));
                                }
                                GameCanvas.spawnedFx = true;
                            }
                        }
                        if (frame > 15) {
                            state = 0;
                            imageIndex = 11;
                            frame = 0;
                        }
                        break;
                    case 2:
                        // Type 2 moves one frame per tick from 17, tests on 20 and ends on 22,
                        // five ticks in all.
                        imageIndex = 25;
                        frame++;
                        if (game.hero.frame == 20 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                            game.boss.hitPending = true;
                            game.playSound(3);
                            if (GameCanvas.randomRange(0, 100) > 50) {
                                game.addEffect(new Entity(game.hero.posX + 85, game.hero.posY - 19, 0, 0, 0, 0, false, 16, 0, 0, game));
                            } else {
                                game.addEffect(new Entity(game.hero.posX + 70, game.hero.posY - 19, 0, 0, 0, 0, false, 19, 0, 0, game));
                            }
                            GameCanvas.spawnedFx = true;
                        }
                        if (frame > 21) {
                            state = 0;
                            imageIndex = 22;
                            frame = 0;
                        }
                        break;
                    case 3:
                        // Type 3 goes from 13, tests at 14 and ends at 16, two ticks per frame.
                        imageIndex = 36;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 14 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY - 10, 0, 0, 0, 0, false, 17, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 75, game.hero.posY - 10, 0, 0, 0, 0, false, 18, 0, 0, game));
                                }
                                GameCanvas.spawnedFx = true;
                            }
                        }
                        if (frame > 15) {
                            state = 0;
                            imageIndex = 33;
                            frame = 0;
                        }
                        break;
                    case 4:
                        // Type 4 goes from 14, tests at 15 and ends at 17, two ticks per frame.
                        imageIndex = 47;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 15 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 70, game.hero.posY, 0, 0, 0, 0, false, 16, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY, 0, 0, 0, 0, false, 19, 0, 0, game));
                                }
                                GameCanvas.spawnedFx = true;
                            }
                        }
                        if (frame > 16) {
                            state = 0;
                            imageIndex = 44;
                            frame = 0;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Same full-width pattern as state 7. Only type 0 sets GameCanvas.spawnedFx on a
                // hit here.
                case 8: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // Type 0 goes from 18 to 19, 20 (hit test) and 21, then 22 ends it.
                        imageIndex = 4;
                        frame++;
                        if (game.hero.frame == 20 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                            game.boss.hitPending = true;
                            game.playSound(3);
                            if (GameCanvas.randomRange(0, 100) > 50) {
                                game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY + 15, 0, 0, 0, 0, false, 17, 0, 0, game));
                            } else {
                                game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY + 15, 0, 0, 0, 0, false, 18, 0, 0, game));
                            }
                            GameCanvas.spawnedFx = true;
                        }
                        if (frame > 21) {
                            state = 0;
                            imageIndex = 0;
                            frame = 0;
                        }
                        break;
                    case 1:
                        // Type 1 goes from 16, tests at 17 and ends at 19, two ticks per frame.
                        imageIndex = 15;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 17 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY + 15, 0, 0, 0, 0, false, 17, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY + 15, 0, 0, 0, 0, false, 18, 0, 0, game));
                                }
                            }
                        }
                        if (frame > 18) {
                            state = 0;
                            imageIndex = 11;
                            frame = 0;
                        }
                        break;
                    case 2:
                        // Type 2 goes from 22, tests on 25 and ends on 26 at one frame per tick,
                        // so the hit test comes one tick before the end.
                        imageIndex = 26;
                        frame++;
                        if (game.hero.frame == 25 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                            game.boss.hitPending = true;
                            game.playSound(3);
                            if (GameCanvas.randomRange(0, 100) > 50) {
                                game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY + 20, 0, 0, 0, 0, false, 17, 0, 0, game));
                            } else {
                                game.addEffect(new Entity(game.hero.posX + 85, game.hero.posY + 20, 0, 0, 0, 0, false, 18, 0, 0, game));
                            }
                        }
                        if (frame > 25) {
                            state = 0;
                            imageIndex = 22;
                            frame = 0;
                        }
                        break;
                    case 3:
                        // Type 3 goes from 16, tests at 17 and ends at 19, two ticks per frame.
                        imageIndex = 37;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 17 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 60, game.hero.posY - 10, 0, 0, 0, 0, false, 17, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 75, game.hero.posY - 10, 0, 0, 0, 0, false, 18, 0, 0, game));
                                }
                            }
                        }
                        if (frame > 18) {
                            state = 0;
                            imageIndex = 33;
                            frame = 0;
                        }
                        break;
                    case 4:
                        // Type 4 goes from 17, tests at 18 and ends at 20, two ticks per frame.
                        imageIndex = 48;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (game.hero.frame == 18 && frameTick == 0) {
                            if (GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width : game.hero.posX + game.hero.width, game.hero.posY - 12, game.hero.width, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height) && game.boss.states != 9) {
                                game.boss.hitPending = true;
                                game.playSound(3);
                                if (GameCanvas.randomRange(0, 100) > 50) {
                                    game.addEffect(new Entity(game.hero.posX + 70, game.hero.posY + 15, 0, 0, 0, 0, false, 16, 0, 0, game));
                                } else {
                                    game.addEffect(new Entity(game.hero.posX + 50, game.hero.posY + 15, 0, 0, 0, 0, false, 19, 0, 0, game));
                                }
                            }
                        }
                        if (frame > 19) {
                            state = 0;
                            imageIndex = 44;
                            frame = 0;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Animation only, with no hit test and no movement. frame steps once every second
                // tick until the end value, then the hero returns to idle.
                case 9: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // Type 0 goes 35, 36, 37 and ends at 38, six ticks after setState.
                        imageIndex = 7;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 37) {
                            state = 0;
                            imageIndex = 0;
                            frame = 0;
                        }
                        break;
                    case 1:
                        // Type 1 starts at 26 and ends when frame reaches 27, two ticks later.
                        imageIndex = 18;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 26) {
                            state = 0;
                            imageIndex = 11;
                            frame = 0;
                        }
                        break;
                    case 2:
                        // Type 2 runs 34 to 36 and ends at 37, six ticks in all.
                        imageIndex = 29;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 36) {
                            state = 0;
                            imageIndex = 22;
                            frame = 0;
                        }
                        break;
                    case 3:
                        // Type 3 runs 32 to 34 and ends at 35.
                        imageIndex = 40;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 34) {
                            state = 0;
                            imageIndex = 33;
                            frame = 0;
                        }
                        break;
                    case 4:
                        // Type 4 runs 31 to 33 and ends at 34.
                        imageIndex = 51;
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        if (frame > 33) {
                            state = 0;
                            imageIndex = 44;
                            frame = 0;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Ends the round. On each update in this state, game.tick and game.comboCount are
                // incremented, mode becomes RoundOver, sound 1 plays and modeTimer is set to 48.
                // frame is not advanced and nothing in this case leaves state 10.
                case 10: {
                    ++game.tick;
                    switch (GameCanvas.heroType) {
                    case 0:
                        imageIndex = 8;
                        game.mode = GameCanvas.RoundOver;
                        game.playSound(1);
                        game.modeTimer = 48;
                        ++game.comboCount;
                        break;
                    case 1:
                        imageIndex = 19;
                        game.mode = GameCanvas.RoundOver;
                        game.playSound(1);
                        game.modeTimer = 48;
                        ++game.comboCount;
                        break;
                    case 2:
                        imageIndex = 30;
                        game.mode = GameCanvas.RoundOver;
                        game.playSound(1);
                        game.modeTimer = 48;
                        ++game.comboCount;
                        break;
                    case 3:
                        imageIndex = 41;
                        game.mode = GameCanvas.RoundOver;
                        game.playSound(1);
                        game.modeTimer = 48;
                        ++game.comboCount;
                        break;
                    case 4:
                        imageIndex = 52;
                        game.mode = GameCanvas.RoundOver;
                        game.playSound(1);
                        // Only type 4 also resets game.comboTimer to 0 here.
                        game.comboTimer = 0;
                        game.modeTimer = 48;
                        ++game.comboCount;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Energy attack started from updateHero. Types 0, 1, 3 and 4 add one bullet
                // through game.addBullet at a set frame, while type 2 runs a narrow hit test 25
                // pixels past the hero's right edge.
                case 11: {
                    switch (GameCanvas.heroType) {
                        case 0: {
                            // Type 0 moves frame every third tick: frameTick counts to 3, then
                            // frame advances and frameTick resets. From 40 the bullet is added
                            // when frame reaches 41 on the third tick, and frame 43 ends the state
                            // on the ninth.
                            imageIndex = 9;
                            ++frameTick;
                            if (frameTick > 2) {
                                ++frame;
                                if (frame == 41) {
                                    int x;
                                    if (facing > 0) {
                                        // The bullet starts 38 pixels right of posX when facing is
                                        // positive and 6 pixels right otherwise, 31 pixels below
                                        // posY.
                                        x = this.posX + 38;
                                    } else {
                                        x = this.posX + 6;
                                    }
                                    // The speed is 24 times the GameCanvas sine and cosine values
                                    // for 180, shifted right by 9. The x part is negated and
                                    // multiplied by facing, so the two facings give opposite x
                                    // speeds.
                                    game.addBullet(new Entity(x, this.posY + 31, 3, 3, -(24 * GameCanvas.sin(180) >> 9) * facing, 24 * GameCanvas.cos(180) >> 9, false, 1, 0, 0, game));
                                    GameCanvas.spawnedFx = true;
                                }
                                frameTick = 0;
                            }
                            if (frame > 42) {
                                state = 0;
                                imageIndex = 0;
                                frame = 0;
                                break;
                            }
                            break;
                        }
                        case 1: {
                            // Type 1 goes from 32 at one frame per two ticks. frame reaches 37 on
                            // the tenth tick, and 39 ends the state on the fourteenth.
                            imageIndex = 20;
                            ++frameTick;
                            if (frameTick > 1) {
                                ++frame;
                                frameTick = 0;
                            }
                            // For type 1 the frame test sits outside the frameTick gate, and the
                            // frame is held for two ticks, so the bullet is added only on the tick
                            // frame reaches 37, when frameTick is back at 0.
                            if (game.hero.frame == 37 && frameTick == 0) {
                                int x;
                                if (facing > 0) {
                                    x = this.posX + 60;
                                } else {
                                    x = this.posX + 6;
                                }
                                // Type 1 uses angle 25, and the x part is only multiplied by
                                // facing, not negated.
                                game.addBullet(new Entity(x, this.posY + 31, 3, 3, (24 * GameCanvas.sin(25) >> 9) * facing, 24 * GameCanvas.cos(25) >> 9, false, 1, 0, 0, game));
                                GameCanvas.spawnedFx = true;
                            }
                            if (frame > 38) {
                                state = 0;
                                imageIndex = 11;
                                frame = 0;
                                break;
                            }
                            break;
                        }
                        case 2: {
                            // The test runs inside the frameTick gate, on the tick frame becomes
                            // 44, with a box width >> 4 wide and no boss state spared. From 41
                            // that is the sixth tick, and 46 ends the state on the tenth.
                            this.imageIndex = 31;
                            frameTick++;
                            if (frameTick > 1) {
                                ++frame;
                                if (game.hero.frame == 44 && GameCanvas.overlaps(game.hero.facing != 1 && game.hero.facing != -1 ? game.hero.posX + game.hero.width + 25 : game.hero.posX + game.hero.width + 25, game.hero.posY - 12, game.hero.width >> 4, game.hero.height, game.boss.posX, game.boss.posY, game.boss.width, game.boss.height)) {
                                    game.addEffect(new Entity(game.hero.posX + 85, game.hero.posY + 30, 0, 0, 0, 0, false, 16, 0, 0, game));
                                    game.boss.hitPending = true;
                                    game.playSound(3);
                                }
                                frameTick = 0;
                                // spawnedFx is set on every frame step of this type, not only on a
                                // hit.
                                GameCanvas.spawnedFx = true;
                            }
                            if (this.frame <= 45) {
                                break;
                            }
                            this.state = 0;
                            this.imageIndex = 22;
                            this.frame = 0;
                            break;
                        }
                        case 3: {
                            // Type 3 goes from 38, one frame every third tick. Frame 41 comes on
                            // the ninth tick and adds the bullet, and 42 ends the state on the
                            // twelfth.
                            this.imageIndex = 42;
                            this.frameTick++;
                            if (frameTick > 2) {
                                ++frame;
                                int x = 0;
                                if (frame == 41) {
                                    if (facing > 0) {
                                        x = this.posX + 60;
                                    } else {
                                        // A facing that is not positive places the bullet 30
                                        // pixels left of posX. The speed is not multiplied by
                                        // facing, so both facings share one x speed.
                                        x = this.posX - 30;
                                    }
                                    game.addBullet(new Entity(x, this.posY + 10, 3, 3, -(24 * GameCanvas.sin(180) >> 9), 24 * GameCanvas.cos(180) >> 9, false, 1, 0, 0, game));
                                    GameCanvas.spawnedFx = true;
                                }
                                frameTick = 0;
                            }
                            if (frame <= 41) {
                                break;
                            }
                            this.state = 0;
                            this.imageIndex = 33;
                            this.frame = 0;
                            break;
                        }
                        case 4: {
                            // Type 4 goes from 37, one frame every third tick. Frame 41 on the
                            // twelfth tick adds the bullet, and 43 ends the state on the
                            // eighteenth.
                            this.imageIndex = 53;
                            this.frameTick++;
                            if (frameTick > 2) {
                                ++frame;
                                int x = 0;
                                if (game.hero.frame == 41) {
                                    if (facing > 0) {
                                        x = this.posX + 34;
                                    } else {
                                        x = this.posX + 6;
                                    }
                                    game.addBullet(new Entity(x, this.posY + 10, 3, 3, -(24 * GameCanvas.sin(180) >> 9) * facing, 24 * GameCanvas.cos(180) >> 9, false, 1, 0, 0, game));
                                    GameCanvas.spawnedFx = true;
                                }
                                frameTick = 0;
                            }
                            if (frame <= 42) {
                                break;
                            }
                            state = 0;
                            imageIndex = 44;
                            frame = 0;
                            break;
                        }
                    }
                    break;
                }
                // Hurt state, set by the attacked handling at the end of update. Damage has
                // already been taken when this case first runs, so the loss test sees the reduced
                // health.
                case 12: {
                    switch (GameCanvas.heroType) {
                        case 0: {
                            // Type 0 moves one frame per tick from 43: 44, 45, then 46 returns to
                            // idle on the third tick.
                            this.imageIndex = 10;
                            this.frame++;
                            // While the hurt animation runs, reaching 0 health switches the hero
                            // to state 5 and the boss to state 10, as in states 0 and 1. Once it
                            // finishes, the hero goes back to idle.
                            if (frame <= 45) {
                                if (game.playerHealth <= 0) {
                                    this.setState((byte) 5);
                                    game.boss.setState((byte) 10);
                                    break;
                                }
                                break;
                            }
                            this.state = 0;
                            this.imageIndex = 0;
                            this.frame = 0;
                            break;
                        }
                        case 1: {
                            // Type 1 goes from 39 at one frame every second tick, and 42 ends the
                            // state on the sixth tick.
                            this.imageIndex = 21;
                            this.frameTick++;
                            if (frameTick > 1) {
                                ++frame;
                                frameTick = 0;
                            }
                            if (frame <= 41) {
                                if (game.playerHealth <= 0) {
                                    this.setState((byte) 5);
                                    game.boss.setState((byte) 10);
                                    break;
                                }
                                break;
                            } else {
                                this.state = 0;
                                this.imageIndex = 11;
                                this.frame = 0;
                                break;
                            }
                        }
                        case 2: {
                            // Type 2 goes from 46 to 47, then 48 ends the state on the second
                            // tick.
                            this.imageIndex = 32;
                            this.frame++;
                            if (frame <= 47) {
                                if (game.playerHealth <= 0) {
                                    this.setState((byte) 5);
                                    game.boss.setState((byte) 10);
                                    break;
                                }
                                break;
                            } else {
                                this.state = 0;
                                this.imageIndex = 22;
                                this.frame = 0;
                                break;
                            }
                        }
                        case 3: {
                            // Type 3 goes from 42 to 43 and 44, then 45 ends the state.
                            this.imageIndex = 43;
                            this.frame++;
                            if (frame <= 44) {
                                if (game.playerHealth <= 0) {
                                    this.setState((byte) 5);
                                    game.boss.setState((byte) 10);
                                    break;
                                }
                                break;
                            } else {
                                this.state = 0;
                                this.imageIndex = 33;
                                this.frame = 0;
                                break;
                            }
                        }
                        case 4: {
                            // Type 4 goes from 43 to 44 and 45, then 46 ends the state.
                            this.imageIndex = 54;
                            this.frame++;
                            if (frame <= 45) {
                                if (game.playerHealth <= 0) {
                                    this.setState((byte) 5);
                                    game.boss.setState((byte) 10);
                                    break;
                                }
                                break;
                            } else {
                                this.state = 0;
                                this.imageIndex = 44;
                                this.frame = 0;
                                break;
                            }
                        }
                    }
                    break;
                }
                // A rise like state 2 but with no hit test. setState(13) does not reset moveSteps,
                // maxSteps or attackDone, so the step count carries on from the values they
                // already hold.
                case 13: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        // Type 0 steps frame toward 51 and holds on frame 50. On attackDone,
                        // setState(6) puts the hero on frame 33.
                        this.imageIndex = 6;
                        if (this.attackDone && !GameCanvas.blocked) {
                            frame = 52;
                            state = 6;
                            this.posY += 6;
                            break;
                        }
                        if (this.attackDone) {
                            this.frame = 52;
                            state = 6;
                            this.posY += 6;
                            break;
                        }
                        if (this.moveSteps >= this.maxSteps) {
                            break;
                        }
                        if (this.frame < 51) {
                            ++this.frame;
                        }
                        if (this.frame != 50) {
                            this.posY -= 12;
                            ++this.moveSteps;
                        }
                        if (this.moveSteps >= this.maxSteps) {
                            this.attackDone = true;
                            break;
                        }
                        break;
                    case 1:
                        // Type 1 steps toward 44 with 41 as its hold frame. The drop keeps frame
                        // 43, since state is written directly.
                        imageIndex = 17;
                        if (attackDone && !GameCanvas.blocked) {
                            frame = 43;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (attackDone) {
                            frame = 43;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (moveSteps >= maxSteps) {
                            break;
                        }
                        if (frame < 44) {
                            ++frame;
                        }
                        if (frame != 41) {
                            posY -= 12;
                            ++moveSteps;
                        }
                        if (moveSteps >= maxSteps) {
                            attackDone = true;
                            break;
                        }
                        break;
                    case 2:
                        // Type 2 caps at 51 and holds on 50. It drops on frame 49, which state 6
                        // replaces with 31 on the next tick while blocked is false.
                        imageIndex = 28;
                        if (attackDone && !GameCanvas.blocked) {
                            frame = 49;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (attackDone) {
                            frame = 49;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (moveSteps >= maxSteps) {
                            break;
                        }
                        if (frame < 51) {
                            ++frame;
                        }
                        if (frame != 50) {
                            posY -= 12;
                            ++moveSteps;
                        }
                        if (moveSteps >= maxSteps) {
                            attackDone = true;
                            break;
                        }
                        break;
                    case 3:
                        // Type 3 caps at 48 and holds on 46.
                        imageIndex = 39;
                        if (attackDone && !GameCanvas.blocked) {
                            frame = 51;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (attackDone) {
                            frame = 51;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (moveSteps >= maxSteps) {
                            break;
                        }
                        if (frame < 48) {
                            ++frame;
                        }
                        if (frame != 46) {
                            posY -= 12;
                            ++moveSteps;
                        }
                        if (moveSteps >= maxSteps) {
                            attackDone = true;
                            break;
                        }
                        break;
                    case 4:
                        // Type 4 caps at 50 and holds on 48.
                        imageIndex = 50;
                        if (attackDone && !GameCanvas.blocked) {
                            frame = 52;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (attackDone) {
                            frame = 52;
                            state = 6;
                            posY += 6;
                            break;
                        }
                        if (moveSteps >= maxSteps) {
                            break;
                        }
                        if (frame < 50) {
                            ++frame;
                        }
                        if (frame != 48) {
                            posY -= 12;
                            ++moveSteps;
                        }
                        if (moveSteps >= maxSteps) {
                            attackDone = true;
                            break;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Reverse walk with the same frame loops and blocked test as state 1, but posX
                // moves by -2 * moveDir. There is no loss test here, so a loss is caught only once
                // the hero is back in a state that tests for it.
                case 14: {
                    switch (GameCanvas.heroType) {
                    case 0:
                        frame++;
                        imageIndex = 0;
                        if (frame > 3) {
                            frame = 0;
                        }
                        // Example: after a walk with moveDir 1, each tick here moves posX 2 pixels
                        // toward smaller x.
                        this.posX -= 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 1;
                            frame = 2;
                            state = 6;
                        }
                        break;
                    case 1:
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        imageIndex = 11;
                        if (frame > 6) {
                            frame = 4;
                        }
                        this.posX -= 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 12;
                            frame = 2;
                            state = 6;
                        }
                        break;
                    case 2:
                        frame++;
                        imageIndex = 22;
                        if (frame > 6) {
                            frame = 0;
                        }
                        this.posX -= 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 23;
                            frame = 2;
                            state = 6;
                        }
                        break;
                    case 3:
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        imageIndex = 33;
                        if (frame > 6) {
                            frame = 3;
                        }
                        this.posX -= 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 34;
                            frame = 2;
                            state = 6;
                        }
                        break;
                    case 4:
                        frameTick++;
                        if (frameTick > 1) {
                            frame++;
                            frameTick = 0;
                        }
                        imageIndex = 44;
                        if (frame > 7) {
                            frame = 4;
                        }
                        this.posX -= 2 * moveDir;
                        if (!GameCanvas.blocked) {
                            imageIndex = 45;
                            frame = 2;
                            state = 6;
                        }
                        break;
                    default:
                        break;
                    }
                    break;
                }
            }
            // A hit flagged through attacked is applied after the state step, so it replaces any
            // state chosen this tick. The hero is pushed 5 pixels toward smaller x for either
            // facing.
            if (attacked) {
                if (facing == 1) {
                    this.posX -= 5;
                } else {
                    this.posX -= 5;
                }
                // The health test here reads playerHealth before this hit's damage is taken below.
                // A hero at 10 on level 0 therefore enters state 6 and ends at -2.
                if (state == 2 || state == 6) {
                    if (game.playerHealth <= 0) {
                        this.setState((byte) 5);
                    } else {
                        this.setState((byte) 6);
                    }
                } else {
                    // Any other state, state 5 included, becomes state 12.
                    this.setState((byte) 12);
                }
                // Damage depends on game.level: 12, 10 or 8. A level outside 0 to 2 takes none.
                if (hitFlag == 0) {
                    switch (game.level) {
                        case 0: {
                            game.playerHealth -= 12;
                            break;
                        }
                        case 1: {
                            game.playerHealth -= 10;
                            break;
                        }
                        case 2: {
                            game.playerHealth -= 8;
                            break;
                        }
                    }
                }
                // Clearing both flags makes each flagged hit count once.
                attacked = false;
                hitFlag = 0;
            }
        } catch (Exception e) {
            System.out.println("err in hero update>>" + state + " " + e);
        }
    }

    /**
     * Draws one region of heroImages[imageIndex]. Each frame owns eight values in game.frameData:
     * source x, y, width and height, an offset pair for positive facing and one for the other
     * facing. Example: frame 3 reads entries 24 to 31 and, with facing 1, draws at posX + entry 28
     * and posY + entry 29. Transform 0 draws the region unmirrored, and anchor 0 counts as
     * top-left.
     */
    public final void draw(final Graphics g) {
        try {
            // If the slot for imageIndex was never loaded, drawRegion throws and the catch only
            // prints.
            if (hitFlag == 0 || state == 5) {
                g.drawRegion(heroImages[imageIndex], game.frameData[frame * 8], game.frameData[frame * 8 + 1], game.frameData[frame * 8 + 2], game.frameData[frame * 8 + 3], 0, this.posX + game.frameData[frame * 8 + ((facing > 0) ? 4 : 6)], this.posY + game.frameData[frame * 8 + ((facing > 0) ? 5 : 7)], 0);
            }
        } catch (Exception e) {
            System.out.println("err in hero draw>> " + state + e);
        }
    }

    /**
     * Switches to a new state. It clears frameTick, then for the current heroType sets state, the
     * image slot and the start frame that update's case for that state expects. A state or type
     * with no case changes only frameTick. State 5 also plays sound 2 and state 11 takes 50
     * energy, while moveSteps, maxSteps, attackDone and position are left untouched.
     */
    public final void setState(final byte state) {
        // Clearing frameTick first gives a gated state its full first frame. With frameTick at 0,
        // a two-tick state waits two ticks before frame moves.
        this.frameTick = 0;
        switch (state) {
            // Idle starts at frame 0 on the type's first slot, type * 11.
            case 0: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 0;
                    frame = 0;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 11;
                    frame = 0;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 22;
                    frame = 0;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 33;
                    frame = 0;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 44;
                    frame = 0;
                    break;
                default:
                    break;
                }
                break;
            }
            // Walk start frames match update's state 1 loops: 2, 4, 2, 3 and 4 for types 0 to 4.
            case 1: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 0;
                    frame = 2;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 11;
                    frame = 4;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 22;
                    frame = 2;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 33;
                    frame = 3;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 44;
                    frame = 4;
                    break;
                default:
                    break;
                }
                break;
            }
            // Rise start frames sit just before each type's hit frame in update's state 2; for
            // example, type 0 starts at 26 and tests at 30.
            case 2: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 6;
                    frame = 26;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 17;
                    frame = 22;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 28;
                    frame = 30;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 39;
                    frame = 25;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 50;
                    frame = 24;
                    break;
                default:
                    break;
                }
                break;
            }
            // State 3 uses slot type * 11 + 1 and starts at 7, or at 8 for type 4.
            case 3: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 1;
                    frame = 7;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 12;
                    frame = 7;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 23;
                    frame = 7;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 34;
                    frame = 7;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 45;//case for attack
                    frame = 8;
                    break;
                default:
                    break;
                }
                break;
            }
            // State 4 uses slot type * 11 + 2, with start frames 11, 10, 14, 10 and 11.
            case 4: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 2;
                    frame = 11;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 13;
                    frame = 10;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 24;
                    frame = 14;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 35;
                    frame = 10;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 46;
                    frame = 11;
                    break;
                default:
                    break;
                }
                break;
            }
            // Losing plays sound 2 once per call, and update's state 5 then advances frame to the
            // type's cap.
            case 5: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 5;
                    frame = 22;
                    game.playSound(2);
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 16;
                    frame = 19;
                    game.playSound(2);
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 27;
                    frame = 26;
                    game.playSound(2);
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 38;
                    frame = 19;
                    game.playSound(2);
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 49;
                    frame = 20;
                    game.playSound(2);
                    break;
                default:
                    break;
                }
                break;
            }
            // Falling uses the rise slot type * 11 + 6. Update's state 6 replaces these frames for
            // types 0 and 2.
            case 6: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 6;
                    frame = 33;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 17;
                    frame = 23;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 28;
                    frame = 31;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 39;
                    frame = 30;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 50;
                    frame = 31;
                    break;
                default:
                    break;
                }
                break;
            }
            // State 7 uses slot type * 11 + 3, one or two frames before its hit frame.
            case 7: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 3;
                    frame = 14;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 14;
                    frame = 13;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 25;
                    frame = 17;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 36;
                    frame = 13;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 47;
                    frame = 14;
                    break;
                default:
                    break;
                }
                break;
            }
            // State 8 uses slot type * 11 + 4.
            case 8: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 4;
                    frame = 18;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 15;
                    frame = 16;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 26;
                    frame = 22;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 37;
                    frame = 16;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 48;
                    frame = 17;
                    break;
                default:
                    break;
                }
                break;
            }
            // State 9 uses slot type * 11 + 7.
            case 9: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 7;
                    frame = 35;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 18;
                    frame = 26;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 29;
                    frame = 34;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 40;
                    frame = 32;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 51;
                    frame = 31;
                    break;
                default:
                    break;
                }
                break;
            }
            // State 10 uses slot type * 11 + 8, and update's state 10 keeps this frame fixed.
            case 10: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    this.imageIndex = 8;
                    this.frame = 39;
                    break;
                case 1:
                    this.state = state;
                    this.imageIndex = 19;
                    this.frame = 30;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 30;
                    frame = 39;
                    break;
                case 3:
                    this.state = state;
                    this.imageIndex = 41;
                    this.frame = 36;
                    break;
                case 4:
                    this.state = state;
                    this.imageIndex = 52;
                    this.frame = 35;
                    break;
                default:
                    break;
                }
                break;
            }
            // State 11 uses slot type * 11 + 9. Energy is taken here, so any call with state 11
            // spends 50, whether or not the energy test in updateHero was made.
            case 11: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 9;
                    frame = 40;
                    game.energy -= 50;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 20;
                    frame = 32;
                    game.energy -= 50;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 31;
                    frame = 41;
                    game.energy -= 50;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 42;
                    frame = 38;
                    game.energy -= 50;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 53;
                    frame = 37;
                    game.energy -= 50;
                    break;
                default:
                    break;
                }
                break;
            }
            // The hurt state uses slot type * 11 + 10 and is reached from the attacked handling in
            // update.
            case 12: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 10;
                    frame = 43;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 21;
                    frame = 39;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 32;
                    frame = 46;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 43;
                    frame = 42;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 54;
                    frame = 43;
                    break;
                default:
                    break;
                }
                break;
            }
            // State 13 mostly reuses the rise slot type * 11 + 6. Type 2 starts on slot 32, which
            // update's state 13 replaces with 28 on its first tick.
            case 13: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 6;
                    frame = 46;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 17;
                    frame = 42;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 32;
                    frame = 48;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 39;
                    frame = 45;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 50;
                    frame = 50;
                    break;
                default:
                    break;
                }
                break;
            }
            // The reverse walk takes the same slot and start frame as the forward walk in state 1.
            case 14: {
                switch (GameCanvas.heroType) {
                case 0:
                    this.state = state;
                    imageIndex = 0;
                    frame = 2;
                    break;
                case 1:
                    this.state = state;
                    imageIndex = 11;
                    frame = 4;
                    break;
                case 2:
                    this.state = state;
                    imageIndex = 22;
                    frame = 2;
                    break;
                case 3:
                    this.state = state;
                    imageIndex = 33;
                    frame = 3;
                    break;
                case 4:
                    this.state = state;
                    imageIndex = 44;
                    frame = 4;
                    break;
                default:
                    break;
                }
                break;
            }
        }
    }
}
