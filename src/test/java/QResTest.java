/*
 * A known key gives its text, an unknown key comes back unchanged, and null gives null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QResTest
{
	@Test
	public void lookupGivesTheTextTheKeyItselfOrNullForNull()
	{
		assertEquals("Enter your nick", QRes.getText("enter_nick"));
		assertEquals("no_such_key", QRes.getText("no_such_key"));
		assertNull(QRes.getText(null));
	}
}
