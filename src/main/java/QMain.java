/*
 * Runs the game as a MIDlet. On its first start it takes the display, loads the score table and
 * shows the splash. Screens pass control back through the static setNextAction, which reaches this
 * object through the instance field. commandAction serves three screens, the nick box, the options
 * list and the main menu, telling them apart by which Displayable fired. One QCanvas, created by
 * the first new game, is reused by every later game, and while it exists the menu offers Continue.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. The screens hand control back through setNextAction: 0 and 10 show
 * the menu, 1 starts a new game, 2 shows the menu after Back on the game, 4 writes the finished
 * game's total to the record store, 100 exits.
 */
public class QMain extends MIDlet implements CommandListener
{
	/**
	 * Stays null until a non-empty nick is entered, so the nick box shows before each new game
	 * until then; once set, case 1 goes straight to newGame.
	 */
	public static String sNick = null;

	/**
	 * Set in the constructor; setNextAction needs the MIDlet to have been constructed before it is
	 * called.
	 */
	private static QMain instance;

	/**
	 * Only the options list carries this command, so commandAction can tell Back from the implicit
	 * selection on that list.
	 */
	private final Command backCommand = new Command(QRes.getText("back"), Command.BACK, 0);
	private final Command okCommand = new Command(QRes.getText("ok"), Command.OK, 0);

	/**
	 * Null until the first startApp, so it also marks whether the MIDlet has started before.
	 */
	private Display display = null;
	/**
	 * Created once and kept between games; while it is non-null showMenu puts Continue first.
	 */
	private QCanvas canvas = null;
	private List menu;
	private List options;
	private TextBox nickBox;

	public QMain()
	{
		instance = this;
	}

	protected void startApp()
	{
		// A start after a pause goes on where it was.
		if (display != null) return;

		display = Display.getDisplay(this);
		// The table is loaded here once; after that it is loaded again only in case 4, right after
		// a save.
		QScore.initialize();
		display.setCurrent(new QSplash(QRes.getImage("/splash.png")));
	}

	protected void pauseApp()
	{
		// Before the first game there is no canvas, so a pause does nothing.
		if (canvas != null) canvas.pause(true);
	}

	protected void destroyApp(boolean unconditional)
	{
		// Saves whatever the unconditional flag says.
		QScore.save();
	}

	public static void setNextAction(int action)
	{
		instance.nextAction(action);
	}

	private void nextAction(int action)
	{
		// Any other action, for example 3, matches no case and changes nothing.
		switch (action)
		{
			case 0:
			case 2:
			case 10:
				showMenu();
				break;
			case 1:
				if (sNick == null)
				{
					// At most 16 characters, of any kind.
					nickBox = new TextBox(QRes.getText("enter_nick"), "", 16, TextField.ANY);
					nickBox.addCommand(okCommand);
					nickBox.setCommandListener(this);
					display.setCurrent(nickBox);
				}
				else
				{
					newGame();
				}
				break;
			case 4:
				// Writes the finished table first, then reloads it from the store.
				QScore.save();
				QScore.initialize();
				break;
			case 100:
				// notifyDestroyed does not call destroyApp, so the table is saved here or not at
				// all.
				QScore.save();
				notifyDestroyed();
				break;
		}
	}

	private void newGame()
	{
		if (canvas == null) canvas = new QCanvas();
		// init runs for every game, so a reused canvas starts from a new round.
		canvas.init();
		canvas.start();
		display.setCurrent(canvas);
	}

	private void showMenu()
	{
		// A fresh List is built on each visit, so Continue appears exactly when a canvas exists;
		// commandAction reads this newest list.
		menu = new List(QRes.getText("menu"), List.IMPLICIT);
		if (canvas != null) menu.append(QRes.getText("menu_continue"), null);
		menu.append(QRes.getText("menu_new"), null);
		menu.append(QRes.getText("menu_high"), null);
		menu.append(QRes.getText("menu_opt"), null);
		menu.append(QRes.getText("menu_help"), null);
		menu.append(QRes.getText("menu_about"), null);
		menu.append(QRes.getText("exit"), null);
		menu.setCommandListener(this);
		display.setCurrent(menu);
	}

	private String soundLabel()
	{
		// The label shows the flag's current value, so it is read again after each toggle.
		return QRes.getText(QSound.useSound ? "opt_sound_on" : "opt_sound_off");
	}

	public void commandAction(Command c, Displayable d)
	{
		if (d == nickBox)
		{
			// An empty nick stays unset, and QScore stores the score as "n/a".
			String nick = nickBox.getString();
			sNick = (nick.length() > 0) ? nick : null;
			newGame();
			return;
		}
		if (d == options)
		{
			// Any command other than Back, such as the list's implicit select, toggles the sound.
			if (c == backCommand)
			{
				showMenu();
			}
			else
			{
				QSound.useSound = !QSound.useSound;
				// Only entry 0 is replaced, so the list and its Back command stay as they are.
				options.set(0, soundLabel(), null);
			}
			return;
		}

		// Entries are matched by their text, not by position, so the optional Continue entry does
		// not shift the other choices.
		String s = menu.getString(menu.getSelectedIndex());
		if (s.equals(QRes.getText("menu_continue")))
		{
			display.setCurrent(canvas);
			// The canvas is shown first and then started again.
			canvas.start();
		}
		else if (s.equals(QRes.getText("menu_new")))
		{
			// Goes through action 1, so the nick box still shows while no nick is set.
			setNextAction(1);
		}
		else if (s.equals(QRes.getText("menu_help")))
		{
			display.setCurrent(new QInfo(QRes.getText("help")));
		}
		else if (s.equals(QRes.getText("menu_about")))
		{
			display.setCurrent(new QInfo(QRes.getText("about")));
		}
		else if (s.equals(QRes.getText("menu_high")))
		{
			// Scores are kept in tenths, as QCanvas shows them.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < QScore.NUM_RECORDS; i++)
			{
				int score = QScore.getScore(i);
				// A stored 123 prints as "12.3" and a 5 as "0.5", since 5 / 10 is 0 and 5 % 10 is
				// 5.
				sb.append("" + (i + 1) + ". " + QScore.getScoreName(i) + " " + score / 10 + "." + score % 10 + "\n");
			}
			display.setCurrent(new QInfo(sb.toString()));
		}
		else if (s.equals(QRes.getText("menu_opt")))
		{
			options = new List(QRes.getText("opt"), List.IMPLICIT);
			options.append(soundLabel(), null);
			options.addCommand(backCommand);
			options.setCommandListener(this);
			display.setCurrent(options);
		}
		else if (s.equals(QRes.getText("exit")))
		{
			setNextAction(100);
		}
	}
}
