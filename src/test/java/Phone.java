import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.function.Consumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts QMain once per test JVM in MicroEmulator, headless with its record stores in memory, and
 * works its screens the way the phone's keys and screen do.
 */
class Phone
{
	static QMain midlet;

	static synchronized QMain start() throws Exception
	{
		if (midlet == null)
		{
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "QMain"});
			midlet = (QMain) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	/** Presses and releases a key of the phone: a digit, UP, DOWN, SELECT, or the soft keys SOFT1 and SOFT2. */
	static void press(String name) throws InterruptedException
	{
		J2SEInputMethod keys = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		for (Object o : DeviceFactory.getDevice().getButtons())
		{
			J2SEButton b = (J2SEButton) o;
			if (b.getName().equals(name))
			{
				keys.buttonPressed(b, '\0');
				keys.buttonReleased(b, '\0');
				Thread.sleep(50);
				return;
			}
		}
		throw new AssertionError("no key " + name);
	}

	/** Rank 1 of the table as the record store holds it: "name score". */
	static String storedTop() throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore("最高分", false);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
		int score = in.readInt();
		in.readInt();
		String top = in.readUTF() + " " + score;
		rs.closeRecordStore();
		return top;
	}

	static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	static void waitFor(Class<?> screen) throws InterruptedException
	{
		for (int i = 0; i < 200 && !screen.isInstance(current()); i++)
			Thread.sleep(50);
		if (!screen.isInstance(current()))
			throw new AssertionError("no " + screen.getName() + " on screen but " + current());
	}

	/** Moves down the current List to the entry with the text of key and picks it. */
	static void select(String key) throws InterruptedException
	{
		List list = (List) current();
		while (!list.getString(list.getSelectedIndex()).equals(QRes.getText(key)))
		{
			if (list.getSelectedIndex() == list.size() - 1)
				throw new AssertionError("no entry " + key);
			press("DOWN");
		}
		press("SELECT");
	}

	/** The pixels of a w by h screen that paint draws. */
	static int[] render(int w, int h, Consumer<Graphics> paint)
	{
		Image img = Image.createImage(w, h);
		paint.accept(img.getGraphics());
		int[] rgb = new int[w * h];
		img.getRGB(rgb, 0, w, 0, 0, w, h);
		return rgb;
	}

	/** The pixels of the current screen, painted as the emulator paints it. */
	static int[] screen()
	{
		Canvas c = (Canvas) current();
		return render(c.getWidth(), c.getHeight(), g -> MIDletBridge.getMIDletAccess().getDisplayAccess().paint(g));
	}
}
