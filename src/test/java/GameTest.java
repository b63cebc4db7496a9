import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The game as QMain shows it: QCanvas ticking on its own thread, played with the phone's keys. */
public class GameTest
{
	@Before
	public void atTheMenu() throws Exception
	{
		Phone.start();
		if (Phone.current() instanceof QCanvas)
			Phone.press("SOFT1");
		Phone.waitFor(List.class);
	}

	private static void waitUntil(String what, java.util.function.BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 30000 && !done.getAsBoolean(); i++)
			Thread.sleep(2);
		assertTrue(what, done.getAsBoolean());
	}

	private static void newGame(String nick) throws Exception
	{
		Phone.select("menu_new");
		if (nick != null)
		{
			Phone.waitFor(TextBox.class);
			((TextBox) Phone.current()).setString(nick);
			Phone.press("SOFT2");
		}
		Phone.waitFor(QCanvas.class);
	}

	/** Catches the pingu and throws it while the yeti swings it upwards (frame 7 or 8). */
	private static void throwUp() throws Exception
	{
		Phone.press("5");
		waitUntil("swing wait", () -> QSprites.sState == QSprites.STATE_SWING_WAIT);
		Phone.press("5");
		waitUntil("swing up", () -> QSprites.sState == QSprites.STATE_SWING && (QSprites.sActYetiDrawn == 7 || QSprites.sActYetiDrawn == 8));
		Phone.press("5");
		waitUntil("flight", () -> QSprites.sState == QSprites.STATE_FLY);
	}

	@Test
	public void fiveThrowsPutTheTotalInTheTableAndTheRecordStore() throws Exception
	{
		QMain.sNick = null;
		newGame("");
		assertNull(QMain.sNick);
		Phone.press("SOFT1");
		Phone.waitFor(List.class);
		newGame("bob");
		QCanvas game = (QCanvas) Phone.current();

		// A throw's score is its first apex over the camera edge: each round adds it to the total,
		// and the fifth puts the total in the table.
		int before = 0;
		for (int round = 1; round <= 5; round++)
		{
			before = QCanvas.HIGHSCORE;
			throwUp();
			waitUntil("landing", () -> QSprites.sState < QSprites.STATE_FLY);
			if (round < 5)
			{
				assertTrue(QCanvas.HIGHSCORE >= before);
				assertEquals(0, QScore.getScore(0));
			}
		}
		waitUntil("total in the table", () -> QScore.getScore(0) > 0);

		assertEquals("bob", QScore.getScoreName(0));
		assertTrue(QScore.getScore(0) >= before);
		assertEquals("bob " + QScore.getScore(0), Phone.storedTop());
		assertSame(game, Phone.current());
	}

	@Test
	public void backStopsTheRoundAndContinueGoesOn() throws Exception
	{
		newGame(QMain.sNick == null ? "bob" : null);
		throwUp();
		Phone.press("SOFT1");
		Phone.waitFor(List.class);
		assertEquals(QRes.getText("menu_continue"), ((List) Phone.current()).getString(0));

		int py = QSprites.sPinguPY;
		Thread.sleep(300);
		assertEquals(py, QSprites.sPinguPY);

		Phone.select("menu_continue");
		Phone.waitFor(QCanvas.class);
		waitUntil("flight goes on", () -> QSprites.sPinguPY != py);
	}

	@Test
	public void pauseHoldsTheRoundUntilAKey() throws Exception
	{
		newGame(QMain.sNick == null ? "bob" : null);
		QCanvas game = (QCanvas) Phone.current();
		throwUp();

		MIDletBridge.getMIDletAccess().pauseApp();
		int py = QSprites.sPinguPY;
		Thread.sleep(300);
		assertEquals(py, QSprites.sPinguPY);

		// Started again, the MIDlet stays where it was, still held.
		MIDletBridge.getMIDletAccess().startApp();
		assertSame(game, Phone.current());
		Thread.sleep(300);
		assertEquals(py, QSprites.sPinguPY);

		Phone.press("5");
		waitUntil("flight goes on", () -> QSprites.sPinguPY != py);
	}
}
