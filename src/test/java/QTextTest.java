/*
 * Renders QText through Phone.render and compares pixels, for line wrapping and for scrolling
 * limits.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class QTextTest
{
	private static Font font;

	@BeforeClass
	public static void phone() throws Exception
	{
		Phone.start();
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	private static int[] shown(QText t, int w, int h)
	{
		return Phone.render(w, h, g -> t.paint(g, w, h));
	}

	private static int[] shown(String text, int w)
	{
		return shown(new QText(text, font, w, 100, 5), w, 100);
	}

	@Test
	public void wrapsAtTheLastSpaceThatFitsAndCutsAWordWiderThanTheLine()
	{
		// One pixel short of the whole line, so the line breaks at the space.
		int w = 2 * 5 + font.stringWidth("aaaa bbbb") - 1;
		assertArrayEquals(shown("aaaa\nbbbb", w), shown("aaaa bbbb", w));

		// Exactly four a's fit, so the eight-letter word is cut into two halves.
		w = 2 * 5 + font.stringWidth("aaaa");
		assertArrayEquals(shown("aaaa\naaaa", w), shown("aaaaaaaa", w));
	}

	@Test
	public void scrollsBetweenItsTopAndItsLastLine()
	{
		int w = 60, h = 80, lines = 20;
		StringBuffer text = new StringBuffer("1");
		for (int i = 2; i <= lines; i++)
			text.append("\n" + i);
		QText t = new QText(text.toString(), font, w, h, 5);
		int[] top = shown(t, w, h);

		// Scrolling down from the top is clamped to 0, so the picture does not change.
		t.addScroll(10);
		assertArrayEquals(top, shown(t, w, h));
		t.addScroll(-10);
		assertFalse(Arrays.equals(top, shown(t, w, h)));

		// A huge step clamps to the lowest position; a further -10 changes nothing.
		t.addScroll(-100000);
		int[] last = shown(t, w, h);
		t.addScroll(-10);
		assertArrayEquals(last, shown(t, w, h));

		// There the last line ends at the bottom margin: the text is scrolled by exactly its
		// overflow.
		t.addScroll(lines * font.getHeight() - (h - 2 * 5));
		assertArrayEquals(top, shown(t, w, h));
	}
}
