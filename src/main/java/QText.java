import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text broken at '\n' and wrapped to the width less the offset on each side. It scrolls between
 * showing its top and showing its last line.
 */
class QText
{
	private final Vector lines = new Vector();
	private final Font font;
	private final int height;
	private final int offset;
	private int scroll = 0;

	QText(String text, Font font, int width, int height, int offset)
	{
		this.font = font;
		this.height = height;
		this.offset = offset;

		int start = 0;
		while (start <= text.length())
		{
			int nl = text.indexOf('\n', start);
			if (nl < 0) nl = text.length();
			wrap(text.substring(start, nl), width - 2 * offset);
			start = nl + 1;
		}
	}

	/**
	 * Breaks at the last space that fits; a word wider than the line is cut where it overflows.
	 */
	private void wrap(String p, int w)
	{
		int start = 0;
		do
		{
			int end = p.length();
			while (end > start + 1 && font.substringWidth(p, start, end - start) > w)
				end--;
			if (end < p.length())
			{
				int space = p.lastIndexOf(' ', end);
				if (space > start)
					end = space;
			}
			lines.addElement(p.substring(start, end));

			start = end;
			while (start < p.length() && p.charAt(start) == ' ')
				start++;
		}
		while (start < p.length());
	}

	public void addScroll(int d)
	{
		scroll += d;

		// The last line may rise to the bottom edge, and the first line may not leave the top.
		int min = height - 2 * offset - lines.size() * font.getHeight();
		if (scroll < min) scroll = min;
		if (scroll > 0) scroll = 0;
	}

	public void paint(Graphics g, int width, int height)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);

		g.setColor(0x000000);
		g.setFont(font);
		for (int i = 0; i < lines.size(); i++)
		{
			g.drawString((String) lines.elementAt(i), offset, offset + scroll + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}
}
