/*
 * Shows an image centred on a white screen. A thread started by the constructor waits 3 seconds
 * and then requests action 0 from QMain; with a null image it requests that action at once.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class QSplash extends FullCn implements Runnable {

    public static int IMAGE_WIDTH;
    public static int IMAGE_HEIGHT;

    private Image img = null;

    QSplash(Image i) {
        IMAGE_WIDTH = getWidth();
        IMAGE_HEIGHT = getHeight();

        img = i;

        new Thread(this).start();
    }

    public void run() {
        if (img != null) {
            // The wait is on this object's monitor, so a notify or an interrupt ends the splash
            // early.
            synchronized (this) {
                try {
                    this.wait(3 * 1000);
                } catch (InterruptedException ie) {
                }
            }
        }

        QMain.setNextAction(0);
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);

        g.setColor(0x000000);

        if (img != null) {
            g.drawImage(img, IMAGE_WIDTH / 2, IMAGE_HEIGHT / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }
}
