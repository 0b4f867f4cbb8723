import javax.microedition.lcdui.Graphics;

/**
 * A shot (type 1), drawn as a width x height block that moves by vx, vy each tick, or a hit spark
 * (types 16 to 19) that stays put for a few ticks. GameCanvas keeps both in its lists.
 */
public final class Entity {

    private static final int[] sparkColors = {0xFFFF00, 0xFF8000, 0xFFFFFF, 0xFF0000};

    public int x;
    public int y;
    public int width;
    public int height;
    public int vx;
    public int vy;
    public int type;
    /** Ticks left for a spark. */
    public int life = 6;

    /**
     * unusedFlag, unusedA and unusedB are passed by the fighters and not used here; game is not
     * kept either.
     */
    public Entity(int x, int y, int width, int height, int vx, int vy, boolean unusedFlag, int type, int unusedA, int unusedB, GameCanvas game) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.vx = vx;
        this.vy = vy;
        this.type = type;
    }

    public void update() {
        x += vx;
        y += vy;
        // Shots count life down too, but only the effects list drops an entity at 0. A spark
        // therefore shows for 6 ticks.
        life--;
    }

    public void draw(Graphics g) {
        if (type == 1) {
            g.setColor(0xFFFF80);
            g.fillRect(x, y, width, height);
        } else {
            // (type - 16) & 3 maps spark types 16 to 19 onto colors 0 to 3, so type 18 gives index
            // 2. The mask keeps any other type inside the table.
            g.setColor(sparkColors[(type - 16) & 3]);
            g.fillArc(x - 4, y - 4, 8, 8, 0, 360);
        }
    }
}
