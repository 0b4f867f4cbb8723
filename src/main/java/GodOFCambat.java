/*
 * Creates one GameCanvas on first start, shows it and runs it on its own thread, then sets or
 * clears its paused flag as the device pauses or resumes the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GodOFCambat extends MIDlet {
    public static GodOFCambat instance;
    public static GameCanvas gameCanvas;

    public GodOFCambat() {
        instance = this;
    }

    public void startApp() {
        // startApp is called again on resume, so this check keeps a second canvas and thread from
        // starting.
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(); // Создание GameCanvas
            Display.getDisplay(this).setCurrent(gameCanvas); // Устанавливаем GameCanvas на экран
            new Thread(gameCanvas).start(); // Создаем и запускаем поток
        }
        gameCanvas.paused = false;
    }

    public void pauseApp() {
        gameCanvas.paused = true;
        notifyPaused();
    }

    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null); // Убираем текущий экран
        notifyDestroyed();
        gameCanvas = null; // Освобождаем ресурсы
    }
}
