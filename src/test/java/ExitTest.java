/*
 * Picks Exit from the menu and checks that the MIDlet has ended and that a score set just before
 * is stored as rank 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
	@Test
	public void exitSavesTheTableAndEndsTheMidlet() throws Exception
	{
		Phone.start();
		Phone.waitFor(List.class);
		QScore.setScore("eve", 77, 1);

		Phone.select("exit");
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof QMain);
		assertEquals("eve 77", Phone.storedTop());
	}
}
