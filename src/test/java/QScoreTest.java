/*
 * Checks the score table's order, its limit of five entries, the null name, its round trip through
 * the record store, and the rebuild after a bad store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class QScoreTest
{
	@Before
	public void emptyTable() throws Exception
	{
		Phone.start();
		// Saves, deletes the store and loads again, so every test starts from an empty table.
		QScore.save();
		RecordStore.deleteRecordStore("最高分");
		QScore.initialize();
	}

	private static String table()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < QScore.NUM_RECORDS; i++)
			sb.append((i > 0 ? ", " : "") + QScore.getScoreName(i) + " " + QScore.getScore(i));
		return sb.toString();
	}

	@Test
	public void higherScoresRankFirstTiesGoBelowAndTheSixthDropsOff()
	{
		// A tie goes below the earlier score, so c stays under a; the scores 5 and 0 fall off the
		// five places.
		QScore.setScore("a", 30, 1);
		QScore.setScore("b", 50, 1);
		QScore.setScore("c", 30, 1);
		QScore.setScore("d", 0, 1);
		QScore.setScore("e", 10, 1);
		QScore.setScore("f", 20, 1);
		QScore.setScore("g", 5, 1);
		assertEquals("b 50, a 30, c 30, f 20, e 10", table());

		// A null name is stored as "n/a", and 40 pushes e off the table.
		QScore.setScore(null, 40, 1);
		assertEquals("b 50, n/a 40, a 30, c 30, f 20", table());
	}

	@Test
	public void theTableSurvivesSaveAndInitialize()
	{
		QScore.setScore("ann", 123, 1);
		// The third argument comes back as isDirty: 1 gives true and 0 gives false.
		QScore.setScore("bob", 45, 0);
		QScore.save();
		QScore.initialize();
		assertEquals("ann 123, bob 45, n/a 0, n/a 0, n/a 0", table());
		assertTrue(QScore.isDirty(0));
		assertFalse(QScore.isDirty(1));
	}

	@Test
	public void aStoreWithoutFiveRecordsStartsOverEmpty() throws Exception
	{
		QScore.setScore("ann", 123, 1);
		QScore.save();
		RecordStore rs = RecordStore.openRecordStore("最高分", false);
		// A sixth record makes the store's size wrong, so initialize starts over with five empty
		// records.
		rs.addRecord(new byte[1], 0, 1);
		rs.closeRecordStore();

		QScore.initialize();
		assertEquals("n/a 0, n/a 0, n/a 0, n/a 0, n/a 0", table());
		rs = RecordStore.openRecordStore("最高分", false);
		assertEquals(5, rs.getNumRecords());
		rs.closeRecordStore();
	}
}
