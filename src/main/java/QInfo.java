/*
 * Shows a scrollable text page. QText lays the text out at the canvas size with a 5 px offset. The
 * UP and DOWN game keys change the scroll by 10 and repaint, and Back requests action 0 from
 * QMain.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class QInfo extends FullCn implements CommandListener {

    public static int IMAGE_WIDTH;
    public static int IMAGE_HEIGHT;

    private QText txt = null;

    private final Command backCommand = new Command(QRes.getText("back"), Command.BACK, 0);

    private final int offset = 5;

    QInfo(String aText) {
        IMAGE_WIDTH = getWidth();
        IMAGE_HEIGHT = getHeight();

        txt = new QText(aText, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), IMAGE_WIDTH, IMAGE_HEIGHT, offset);

        addCommand(backCommand);
        setCommandListener(this);

        repaint();
    }

    public void commandAction(Command c, Displayable s) {
        if (c == backCommand) {
            QMain.setNextAction(0);
        }
    }
	

	
	protected void keyPressed(int keyCode) {
		
		int i;

		// Key codes are mapped to game actions, so both the arrow keys and any keys the device
		// maps to UP or DOWN will scroll.
		i = getGameAction(keyCode);

		if (i==Canvas.DOWN) {
			// DOWN passes a negative step and UP a positive one; how that moves the text is
			// decided by QText.addScroll.
			txt.addScroll(-10);
			repaint();
		}
		if (i==Canvas.UP) {
			txt.addScroll(10);
			repaint();
		}		
	}
	
    protected void paint(Graphics g) {
        txt.paint(g, IMAGE_WIDTH, IMAGE_HEIGHT);
    }
}
