/*
 * Checks the menu and the screens it opens through the emulated keys. Help and the score table are
 * compared pixel by pixel with a QText rendered here. The options list is checked as its sound
 * entry is toggled.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

/** The menu's screens, as QMain shows them after the splash. */
public class MenuTest
{
	@Before
	public void atTheMenu() throws Exception
	{
		Phone.start();
		Phone.waitFor(List.class);
	}

	/** What QInfo shows for text: QText in the small font, 5 px from the edges. */
	private static int[] infoShowing(String text)
	{
		// Uses the size of the QInfo now on screen, so the reference is rendered at the same size.
		QInfo info = (QInfo) Phone.current();
		int w = info.getWidth(), h = info.getHeight();
		QText txt = new QText(text, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), w, h, 5);
		return Phone.render(w, h, g -> txt.paint(g, w, h));
	}

	@Test
	public void startsOnTheMenuWithNoGameToContinue()
	{
		List menu = (List) Phone.current();
		assertEquals(QRes.getText("menu"), menu.getTitle());
		String[] keys = {"menu_new", "menu_high", "menu_opt", "menu_help", "menu_about", "exit"};
		// Exactly six entries, with no Continue.
		assertEquals(keys.length, menu.size());
		for (int i = 0; i < keys.length; i++)
			assertEquals(QRes.getText(keys[i]), menu.getString(i));
	}

	@Test
	public void helpShowsItsTextAndBackReturns() throws Exception
	{
		Phone.select("menu_help");
		Phone.waitFor(QInfo.class);
		// The screen must match the reference pixel for pixel.
		assertArrayEquals(infoShowing(QRes.getText("help")), Phone.screen());

		// The text fits the screen, so the scroll keys leave it where it is.
		Phone.press("DOWN");
		Phone.press("UP");
		assertArrayEquals(infoShowing(QRes.getText("help")), Phone.screen());

		Phone.press("SOFT1");
		Phone.waitFor(List.class);
	}

	@Test
	public void highScoresListTheFiveEntriesInTenths() throws Exception
	{
		QScore.setScore("ann", 123, 1);
		Phone.select("menu_high");
		Phone.waitFor(QInfo.class);
		// The score 123 shows as 12.3, and each empty rank as "n/a 0.0".
		assertArrayEquals(infoShowing("1. ann 12.3\n2. n/a 0.0\n3. n/a 0.0\n4. n/a 0.0\n5. n/a 0.0\n"), Phone.screen());
		Phone.press("SOFT1");
		Phone.waitFor(List.class);
	}

	@Test
	public void soundOptionFlipsTheFlagAndItsLabel() throws Exception
	{
		Phone.select("menu_opt");
		List opt = (List) Phone.current();
		assertEquals(QRes.getText("opt"), opt.getTitle());
		// The test expects the sound to be on when it starts.
		assertEquals(QRes.getText("opt_sound_on"), opt.getString(0));

		// SELECT on the implicit list toggles the flag and rewrites entry 0 in place.
		Phone.press("SELECT");
		assertFalse(QSound.useSound);
		assertEquals(QRes.getText("opt_sound_off"), opt.getString(0));
		Phone.press("SELECT");
		assertTrue(QSound.useSound);
		assertEquals(QRes.getText("opt_sound_on"), opt.getString(0));

		// SOFT1 carries Back and returns to the menu.
		Phone.press("SOFT1");
		assertEquals(QRes.getText("menu"), ((List) Phone.current()).getTitle());
	}
}
