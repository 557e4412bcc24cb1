/*
 * Stores each logged drink as one row of the WaterIntake table in a SQLite database whose name and
 * version come from string resources. insertRecord writes a row and closes the connection. The
 * query methods return a live Cursor, which the caller reads and closes. All columns are TEXT, so
 * dates compare as strings, and amounts are converted in SQL only where numeric order or sums are
 * needed.
 */
package com.belrilin.pinkwaterdrinkingreminderforgirls.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drinkingreminder.waterdrinkingremindertracker.R;

public class WaterIntakeDbHelper extends SQLiteOpenHelper {
    public static String lastQuery = "";

    private static SQLiteDatabase database;

    public WaterIntakeDbHelper(Context context) {
        // The version resource must parse as an integer; otherwise Integer.parseInt throws
        // NumberFormatException and the helper cannot be built.
        super(context, context.getResources().getString(R.string.DataBaseName), null, Integer.parseInt(context.getResources().getString(R.string.DataBaseName_Version)));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Under AUTOINCREMENT _id only grows, which lets getLastRecord and getLatestForDate
            // treat the highest _id as the newest drink.
            db.execSQL("CREATE TABLE WaterIntake (_id INTEGER PRIMARY KEY AUTOINCREMENT, Date_value TEXT NOT NULL, Total_ml TEXT NOT NULL, Completed_ml TEXT NOT NULL, Water_unit TEXT NOT NULL, drink_time TEXT NOT NULL, drinking_ml TEXT NOT NULL);");
            System.out.println("table created");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Dropping the table before recreating it means all recorded intake is lost whenever
            // the version number rises.
            db.execSQL("DROP TABLE IF EXISTS WaterIntake");
            onCreate(db);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insertRecord(String Date_value, String Total_ml, String Completed_ml, String Water_unit, String drink_time, String Drinking_ml) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Each argument goes into its own column as given; nothing is parsed or validated here.
        values.put("Date_value", Date_value);
        values.put("Total_ml", Total_ml);
        values.put("Completed_ml", Completed_ml);
        values.put("Water_unit", Water_unit);
        values.put("drink_time", drink_time);
        values.put("drinking_ml", Drinking_ml);
        System.out.println("inserted succesfully");
        db.insert("WaterIntake", null, values);
        db.close();

    }

    public void deleteByDate(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The date is bound as a parameter. String.valueOf turns a null date into the text "null",
        // so such a call deletes only rows that store that text.
        db.execSQL("delete from WaterIntake where Date_value=?", new Object[]{String.valueOf(date)});

    }

    public Cursor getRecordsForDate(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM  WaterIntake WHERE Date_value = ?";
        return db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
    }

    public Cursor getMaxCompletedForDate(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The numeric cast matters because text order would rank "900" above "1500". SQLite fills
        // the bare * columns from the row that holds the maximum.
        String selectQuery = "SELECT *,MAX(CAST(Completed_ml as decimal)) FROM  WaterIntake WHERE Date_value = ?";
        System.out.println("query===" + selectQuery);
        return db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
    }

    public Cursor getLastRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        // On an empty table the subquery yields NULL, so the cursor comes back empty.
        String selectQuery = "SELECT * FROM WaterIntake WHERE  _id = (SELECT MAX(_id)  FROM WaterIntake)";

        System.out.println("query===" + selectQuery);
        return db.rawQuery(selectQuery, null);
    }

    public Cursor getRecordsBetween(String start_date, String end_date) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Dates compare as text, so the range is correct only when stored dates sort like real
        // dates, e.g. yyyy-MM-dd. The end date binds first to match "<= ? and >= ?".
        String selectQuery = "SELECT * FROM WaterIntake WHERE Date_value <= ? and Date_value >= ?";
        System.out.println("select query get records---" + selectQuery);
        return db.rawQuery(selectQuery, new String[]{String.valueOf(end_date), String.valueOf(start_date)});
    }

    public Cursor getDailyTotal(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Without GROUP BY this always returns one row; on a date with no drinks the sum and the *
        // columns are NULL. SQLite turns the text amounts into numbers when summing, e.g. "250"
        // and "300" give 550.
        String selectQuery = "SELECT * ,SUM(drinking_ml) FROM WaterIntake WHERE Date_value = ?";
        System.out.println("query===" + selectQuery);
        return db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
    }

    public Cursor getDailyTotalsBetween(String start_date, String end_date) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns one row per date in the range: the * columns come from one row of that date's
        // group, and the last column is the date's total.
        String selectQuery = "SELECT * ,SUM(drinking_ml) FROM WaterIntake WHERE Date_value <= ? and Date_value >= ? GROUP BY Date_value";
        System.out.println("query===" + selectQuery);
        return db.rawQuery(selectQuery, new String[]{String.valueOf(end_date), String.valueOf(start_date)});
    }

    public void deleteById(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("WaterIntake", "_id=?", new String[]{String.valueOf(id)});
    }

    public Cursor getLatestForDate(String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Sorting by highest _id with limit 1 gives the most recent drink logged on that date.
        String selectQuery = "SELECT * FROM WaterIntake WHERE Date_value = ?  ORDER BY _id desc limit 1";
        System.out.println("query===" + selectQuery);
        return db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
    }

    public Cursor getAllRecords() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM  WaterIntake";
        return db.rawQuery(selectQuery, null);
    }

    public Cursor countByUnit(String date, String Water_unit) {
        SQLiteDatabase db = this.getWritableDatabase();
        // As an aggregate without GROUP BY this returns a single row holding the number of entries
        // with that unit on that date, which is 0 when there are none.
        String selectQuery = "select Water_unit, count(*) as total_records from WaterIntake where Water_unit=? AND Date_value=? order by total_records desc";
        System.out.println("query===" + selectQuery);
        return db.rawQuery(selectQuery, new String[]{String.valueOf(Water_unit), String.valueOf(date)});
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * The close is synchronized so that concurrent closes do not interleave. It closes the static
     * handle when one is set, then the helper's own connection.
     */
    @Override
    public void close() {
        synchronized (this) {
            if (getDatabase() != null) {
                getDatabase().close();
            }
            super.close();
        }
    }
}
