/*
 * Shows a text message with up to two caller-chosen commands. Each non-null command is added to
 * the screen and its label is kept. commandAction turns each of the five shared static commands
 * into a QMain action number.
 */
import com.hellomoto.fullscreen.FullCn;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class QMessageBox extends FullCn implements CommandListener {

    public static int IMAGE_WIDTH;
    public static int IMAGE_HEIGHT;

    private QText txt = null;

    //control (menu) commands
    public static final Command backCommand = new Command(QRes.getText("back"), Command.BACK, 0);
    /**
     * These commands are shared static instances because commandAction matches them by identity; a
     * new Command with the same label would trigger no action.
     */
    public static final Command acceptCommand = new Command(QRes.getText("yes"), Command.ITEM, 0);
    public static final Command declineCommand = new Command(QRes.getText("no"), Command.ITEM, 1);
    public static final Command retryCommand = new Command(QRes.getText("retry"), Command.ITEM, 0);
    public static final Command exitCommand = new Command(QRes.getText("exit"), Command.ITEM, 1);

    private Command cmd1;
    private Command cmd2;
    private String skl;
    private String skr;

	private final int offset = 10;

    QMessageBox(String aText, Command left, Command right) {
        IMAGE_WIDTH = getWidth();
        IMAGE_HEIGHT = getHeight();

        txt = new QText(aText, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), IMAGE_WIDTH, IMAGE_HEIGHT, offset);

        // When a side is null, no command is added for it and its label becomes a single space.
        if (left != null) {
            skl = left.getLabel();
            cmd1 = left;
            addCommand(cmd1);
        } else {
            skl = " ";
            cmd1 = null;
        }

        if (right != null) {
            skr = right.getLabel();
            cmd2 = right;
            addCommand(cmd2);
        } else {
            skr = " ";
            cmd2 = null;
        }

        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable s) {
        // The mapping is: back to 10, yes to 6, no to 0, retry to 1 and exit to 100. Any other
        // command is ignored.
        if (c == backCommand) {
            QMain.setNextAction(10);
        } else if (c == acceptCommand) {
            QMain.setNextAction(6);
        } else if (c == declineCommand) {
            QMain.setNextAction(0);
        } else if (c == retryCommand) {
            QMain.setNextAction(1);
        } else if (c == exitCommand) {
            QMain.setNextAction(100);
        }
    }

    /**
     * Only the message text is drawn; the command labels are shown by the device as commands.
     */
    protected void paint(Graphics g) {
        txt.paint(g, IMAGE_WIDTH, IMAGE_HEIGHT);
    }
}
