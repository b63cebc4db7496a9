/*
 * Works QCanvas, QSprites and the sprite classes without the game thread, reading QCanvas's
 * private fields by reflection. It pins the key window during the swing, the throw each yeti frame
 * gives, the camera during flight, the sealion and wall bounces, and the wording of the total box.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/** The rules a round rests on, ticked by hand on sprites that no game loop runs. */
public class GameRulesTest
{
	@Before
	public void sprites() throws Exception
	{
		// Phone.start makes the emulator ready for the lcdui classes, and a new QSprites sets the
		// static sprite state the tests read.
		Phone.start();
		new QSprites();
		QSprites.sRotIdx = 0;
	}

	/**
	 * getDeclaredField looks only at the object's own class, not at its superclasses.
	 */
	private static Object field(Object o, String name) throws Exception
	{
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void aKeyDuringTheSwingCountsFromFrameSixWithinFiveSeconds() throws Exception
	{
		QCanvas game = new QCanvas();
		game.init();
		QSprites.sState = QSprites.STATE_SWING;
		long now = System.currentTimeMillis();

		// At frame 5 the key is not taken.
		QSprites.sActYetiDrawn = 5;
		SYeti.dt0 = now;
		game.keyPressed(Canvas.KEY_NUM5);
		assertEquals(Boolean.FALSE, field(game, "keyHit"));

		QSprites.sActYetiDrawn = 6;
		// With dt0 a minute in the future, and then 5 seconds in the past, the key is still not
		// taken.
		SYeti.dt0 = now + 60000;
		game.keyPressed(Canvas.KEY_NUM5);
		assertEquals(Boolean.FALSE, field(game, "keyHit"));
		SYeti.dt0 = now - 5000;
		game.keyPressed(Canvas.KEY_NUM5);
		assertEquals(Boolean.FALSE, field(game, "keyHit"));

		// With dt0 equal to now the key counts, and the frame it was pressed at is kept in
		// sActYetiDrawn1.
		SYeti.dt0 = now;
		game.keyPressed(Canvas.KEY_NUM5);
		assertEquals(Boolean.TRUE, field(game, "keyHit"));
		assertEquals(6, QSprites.sActYetiDrawn1);
	}

	@Test
	public void theHitTimeFoldsIntoAPositionPerYetiFrame() throws Exception
	{
		// frame, hit time 1234 ms, the position it throws from
		int[][] cases = {{6, 1}, {7, 4}, {8, 6}, {9, 10}, {10, 14}};
		for (int[] c : cases)
		{
			// sRotIdx is static, so it is reset before each case and both throws start from the
			// same value.
			QSprites.sRotIdx = 0;
			SPingu expected = new SPingu();
			expected.hit(c[1]);
			expected.tick();

			QSprites sprites = new QSprites();
			QSprites.sState = QSprites.STATE_SWING;
			QSprites.sActYetiDrawn1 = c[0];
			QSprites.sHitPoint = 1234;
			sprites.hit();
			sprites.tick();
			assertEquals("frame " + c[0], expected.py, QSprites.sPinguPY);
			assertEquals(QSprites.STATE_FLY, QSprites.sState);
		}
	}

	@Test
	public void aThrowFliesWithTheCameraOnItAndLandsTheRound()
	{
		SPingu p = new SPingu();
		QSprites.sState = QSprites.STATE_FLY;
		p.hit(6);
		boolean scrolled = false;
		// At most 1000 ticks, so a throw that never lands ends the loop instead of hanging the
		// test.
		for (int i = 0; i < 1000 && QSprites.sState == QSprites.STATE_FLY; i++)
		{
			p.tick();
			if (p.parked)
				break;
			assertEquals(p.py, QSprites.sPinguPY);
			// Above the camera edge the offset is the height over it, turned into screen pixels
			// with M2S; at or below the edge it is 0.
			assertEquals(p.py < QSprites.MCAM_EDGE ? (QSprites.MCAM_EDGE - p.py) / QSprites.M2S : 0, QSprites.sPinguOffset);
			scrolled |= QSprites.sPinguOffset > 0;
		}
		assertTrue(scrolled);
		assertTrue(QSprites.sScore > 0);

		// The landing ends the round and puts the camera back.
		assertEquals(QSprites.STATE_GAME_OVER, QSprites.sState);
		assertEquals(-100, QSprites.sPinguPY);
		assertEquals(0, QSprites.sPinguOffset);
	}

	@Test
	public void sealionsKickThePinguUpAndTheWallsBounceIt()
	{
		SPingu p = new SPingu();
		// Unparked, so tick moves it.
		p.parked = false;

		// Left sealion, in its lane's window: up and to the right.
		p.px = 300;
		p.py = SSeal.linit[1];
		p.vx = -1000;
		p.vy = -100000;
		p.tick();
		assertTrue(p.vy < -100000);
		assertTrue(p.vx > 0);

		// Right sealion: up and to the left.
		p.px = 3700;
		p.py = SSeal.rinit[1];
		p.vx = 1000;
		p.vy = -100000;
		p.tick();
		assertTrue(p.vy < -100000);
		assertTrue(p.vx < 0);

		// The left wall, between the sealions: 80% of the speed back, a little downwards.
		p.px = 10;
		p.py = SSeal.linit[1] - 3000;
		// Moving left from x 10 would pass the wall, so px is clamped to 0; vx -50000 comes back
		// as 40000 and vy goes from -100000 to -99000.
		p.vx = -50000;
		p.vy = -100000;
		p.tick();
		assertEquals(0, p.px);
		assertEquals(40000, p.vx);
		assertEquals(-99000, p.vy);
	}

	@Test
	public void theTotalBoxSaysTopHighOrNormal() throws Exception
	{
		QCanvas game = new QCanvas();
		QScore.initialize();
		// With a at 500 and b at 300, the test expects 500 to say top, 300 to say high and 400 to
		// say normal.
		QScore.setScore("a", 500, 1);
		QScore.setScore("b", 300, 1);
		Method show = QCanvas.class.getDeclaredMethod("enableShowScore", int.class);
		show.setAccessible(true);

		show.invoke(game, 500);
		assertEquals(QRes.getText("dsp_score_top"), field(game, "l1"));
		show.invoke(game, 300);
		assertEquals(QRes.getText("dsp_score_high"), field(game, "l1"));
		show.invoke(game, 400);
		assertEquals(QRes.getText("dsp_score_norm"), field(game, "l1"));
		// 400 tenths show as 40.0, with a space on each side.
		assertEquals(" 40.0 ", field(game, "l2"));
	}
}
