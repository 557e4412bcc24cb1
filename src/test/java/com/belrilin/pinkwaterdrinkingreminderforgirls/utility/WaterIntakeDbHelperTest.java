/*
 * Exercises WaterIntakeDbHelper against a Robolectric-backed SQLite database. seed() inserts six
 * rows over four dates before each test. One test checks the per-day and date-range queries; the
 * other checks deleting by id and by date. The seed values are chosen so that text and numeric
 * comparison give different answers, and one oz row has a last field that differs from its third,
 * so reading the wrong column changes the expected numbers.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterIntakeDbHelperTest {

    private WaterIntakeDbHelper db;

    /**
     * The counts below, such as 3 rows left overall, hold only if each test starts from exactly
     * these six rows.
     */
    @Before
    public void seed() {
        db = new WaterIntakeDbHelper(RuntimeEnvironment.getApplication());
        db.insertRecord("2024-02-29", "2000", "1800", "ml", "20:00 PM", "1800");
        db.insertRecord("2024-03-01", "2000", "1000", "ml", "09:00 AM", "1000");
        db.insertRecord("2024-03-01", "2000", "900", "oz", "10:00 AM", "36");
        db.insertRecord("2024-03-01", "2000", "300", "ml", "11:00 AM", "300");
        db.insertRecord("2024-03-15", "2000", "500", "ml", "12:00 PM", "500");
        db.insertRecord("2024-03-16", "2000", "700", "ml", "13:00 PM", "700");
    }

    // The day's numeric best, sum, latest row and per-unit count; the range totals one row per day within inclusive bounds.
    @Test
    public void queriesTheScreensRead() {
        // On 2024-03-01 the third fields are 1000, 900 and 300. Compared as text, "900" would beat
        // "1000", so 1000 proves the comparison is numeric.
        assertEquals("1000", first(db.getMaxCompletedForDate("2024-03-01")).getString(3));
        // 1336 is 1000 + 36 + 300, the sum of the last fields. Summing the third fields would give
        // 2200 because of the oz row's 900.
        assertEquals(1336, first(db.getDailyTotal("2024-03-01")).getInt(7));
        // The latest row is the 11:00 AM row, which is also the last inserted, so ordering by time
        // or by insertion both give 300.
        assertEquals("300", first(db.getLatestForDate("2024-03-01")).getString(3));
        assertEquals(2, first(db.countByUnit("2024-03-01", "ml")).getInt(1));

        // Both bounds are inclusive: 2024-02-29 and 2024-03-16 fall outside, 03-01 and 03-15 are
        // inside, and the rows come back in date order.
        Cursor c = db.getDailyTotalsBetween("2024-03-01", "2024-03-15");
        assertEquals(2, c.getCount());
        String[][] expected = {{"2024-03-01", "1336"}, {"2024-03-15", "500"}};
        for (String[] day : expected) {
            c.moveToNext();
            assertEquals(day[0], c.getString(1));
            assertEquals(day[1], c.getString(7));
        }
    }

    // Deleting by id removes that row only; deleting by date removes that day only.
    @Test
    public void deletesByIdAndByDate() {
        db.deleteById(first(db.getLatestForDate("2024-03-01")).getString(0));
        assertEquals(2, db.getRecordsForDate("2024-03-01").getCount());
        assertEquals("36", first(db.getLatestForDate("2024-03-01")).getString(6));
        db.deleteByDate("2024-03-01");
        assertEquals(0, db.getRecordsForDate("2024-03-01").getCount());
        assertEquals(3, db.getAllRecords().getCount());
    }

    /**
     * A fresh cursor sits before its first row, so it must be moved before any getX call.
     */
    private static Cursor first(Cursor c) {
        c.moveToFirst();
        return c;
    }
}
