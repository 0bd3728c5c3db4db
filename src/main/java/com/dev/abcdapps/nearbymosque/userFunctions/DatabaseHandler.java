/*
 * Stores prayer times and nearby mosques in a local SQLite database with two tables, one row per
 * day and one row per mosque. SQLiteOpenHelper creates the tables through onCreate the first time
 * the database is opened. It calls onUpgrade when DATABASE_VERSION changes, and that drops and
 * rebuilds both tables. Each public method opens the database, runs one insert, delete or query,
 * and then closes it, so a new instance can be used for every call. The read methods rebuild
 * PrayerTimes and Mosque objects by column position, so they depend on the column order in the
 * CREATE TABLE statements.
 */
package com.dev.abcdapps.nearbymosque.userFunctions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dev.abcdapps.nearbymosque.clasess.Mosque;
import com.dev.abcdapps.nearbymosque.clasess.PrayerTimes;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 6;

    // Database Name
    private static final String DATABASE_NAME = "near_mosque";

    // Table names
    private static final String TABLE_PRAYER_TIMES = "prayer_time";

    private static final String TABLE_MOSQUES = "mosques";

    //prayer time table column
    private static final String KEY_PRAYER_TIME_DATE = "prayer_date";
    private static final String KEY_PRAYER_TIME_FAJR = "fajr";
    private static final String KEY_PRAYER_TIME_SHUROOQ = "shurooq";
    private static final String KEY_PRAYER_TIME_DHUHR = "dhuhr";
    private static final String KEY_PRAYER_TIME_ASR = "asr";
    private static final String KEY_PRAYER_TIME_MAGRIB = "maghrib";
    private static final String KEY_PRAYER_TIME_ISHA = "isha";
    private static final String KEY_PRAYER_TIME_ID = "id";

    //mosque table column
    private static final String KEY_MOSQUE_NAME = "name";
    private static final String KEY_MOSQUE_ADDRESS = "address";
    private static final String KEY_MOSQUE_DISTANCE = "distance";
    private static final String KEY_MOSQUE_LAT = "lat";
    private static final String KEY_MOSQUE_LNG = "lng";
    private static final String KEY_MOSQUE_ID = "id";

    private static final String TAG_Mgs = "DatabaseHandoler";

    /**
     * The null argument selects the default cursor factory; SQLiteOpenHelper opens the file, and
     * so runs onCreate or onUpgrade, only on the first getWritableDatabase or getReadableDatabase
     * call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        try{
            // Column order is id, prayer_date, fajr, shurooq, dhuhr, asr, maghrib, isha;
            // getPrayerTimeByCurDate reads indices 1 to 7 against this order.
            String CREATE_PRAYER_TIMES_TABLE = "CREATE TABLE " + TABLE_PRAYER_TIMES + "(id INTEGER PRIMARY KEY AUTOINCREMENT, prayer_date TEXT, fajr TEXT, shurooq TEXT, dhuhr TEXT, asr TEXT, maghrib TEXT, isha TEXT )";
            db.execSQL(CREATE_PRAYER_TIMES_TABLE);
            Log.e("CREATE_PRODUCT ", "Staructure" + CREATE_PRAYER_TIMES_TABLE);

            // Declaring distance as double gives it numeric affinity, so ORDER BY distance sorts
            // 2.5 before 10.0, where text would put "10.0" first; name to lng sit at indices 1 to
            // 5 for the readers below.
            String createMosque = "CREATE TABLE "+TABLE_MOSQUES+"(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, address TEXT, distance double, lat TEXT, lng TEXT )";
            db.execSQL(createMosque);
            Log.e("createMosque ", "Staructure" + createMosque);
        }
        catch(Exception e)
        {
            // A failure here is only logged, so a later query can hit a missing table and fall
            // into that method's own catch.
            Log.e("Create table error",e.toString());
        }
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRAYER_TIMES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOSQUES);
        // Recreating after the drops gives both tables the current columns; without this call the
        // upgraded database would have no tables at all.
        onCreate(db);
    }
    /******************************************prayer time table method*********************/

    public void insertPrayerTimes(ArrayList<PrayerTimes> prayerTimesList) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused; every key is put again on each pass, so each insert carries
        // only the current item's fields.
        ContentValues values = new ContentValues();

        try {
            // An empty list inserts nothing, but the database is still closed below.
            if (prayerTimesList.size() > 0) {
                for (int i = 0; i < prayerTimesList.size(); i++) {
                    PrayerTimes prayerTimes = prayerTimesList.get(i);
                    values.put(KEY_PRAYER_TIME_DATE, prayerTimes.getDate());
                    values.put(KEY_PRAYER_TIME_FAJR, prayerTimes.getFajr());
                    values.put(KEY_PRAYER_TIME_SHUROOQ, prayerTimes.getShurooq());
                    values.put(KEY_PRAYER_TIME_DHUHR, prayerTimes.getDhuhr());
                    values.put(KEY_PRAYER_TIME_ASR, prayerTimes.getAsr());
                    values.put(KEY_PRAYER_TIME_MAGRIB, prayerTimes.getMaghrib());
                    values.put(KEY_PRAYER_TIME_ISHA, prayerTimes.getIsha());
                    db.insert(TABLE_PRAYER_TIMES, null, values);
                }
            }
            db.close();
        } catch (Exception e) {
        }
    }

    public void deletePrayerTimes() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause removes every row; AUTOINCREMENT keeps its counter, so new ids
        // continue above the old maximum.
        db.delete(TABLE_PRAYER_TIMES, null, null);
        Log.d("delete", "table product");
        db.close();
    }


    public int rowCount() {
        // Starting at 1 means a failure to open or query returns 1 to the caller, not 0.
        int rowCount = 1;

        // The count comes from selecting every row and taking the cursor's size.
        String countQuery = "SELECT * FROM  " + TABLE_PRAYER_TIMES + " ";
        try {
            Log.d("query :", "" + countQuery);
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(countQuery, null);
            Log.d("cursor size:", "" + cursor.getCount());
            cursor.moveToFirst();
            rowCount = cursor.getCount();
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("getCampaignId Excep. :", e.toString());
        }
        return rowCount;
    }


    public ArrayList<PrayerTimes> getPrayerTimeByCurDate(String curDate) {
        ArrayList<PrayerTimes> prayerTimeList = new ArrayList<PrayerTimes>();
        // The date is matched by exact text, so curDate must be in the same format
        // insertPrayerTimes stored; limit 1 keeps the list to at most one entry.
        String countQuery = "SELECT * FROM  " + TABLE_PRAYER_TIMES + " where " + KEY_PRAYER_TIME_DATE + " = ? limit 1";
        try {
            Log.d("query :", "" + countQuery);
            SQLiteDatabase db = this.getReadableDatabase();
            // the date is bound as an argument instead of being spliced into the SQL
            Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(curDate)});
            System.out.println("total Row:" + cursor.getCount());
            cursor.moveToFirst();
            // Checking the count first keeps the do-while from reading a cursor that is not on a
            // row when nothing matched.
            if (cursor.getCount() > 0) {
                // looping through all rows and adding to list
                do {
                    PrayerTimes prayerTime = new PrayerTimes();
                    // Indices 2 to 7 are fajr through isha; the stored date at index 1 is only
                    // printed and never set on the object.
                    prayerTime.setFajr(cursor.getString(2));
                    prayerTime.setShurooq(cursor.getString(3));
                    prayerTime.setDhuhr(cursor.getString(4));
                    prayerTime.setAsr(cursor.getString(5));
                    prayerTime.setMaghrib(cursor.getString(6));
                    prayerTime.setIsha(cursor.getString(7));
                    System.out.println("fajr:" + prayerTime.getFajr() + "date:" + cursor.getString(1));
                    prayerTimeList.add(prayerTime);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e("exception:", e.toString());
        }
        // The list is empty when no row matched or when anything threw.
        return prayerTimeList;
    }


    /*******************************************Mosque table Method************************/

    public void insertMosqueNames(String name, String address, double distance,String lat,String lng) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            try {

                values.put(KEY_MOSQUE_NAME, name);
                values.put(KEY_MOSQUE_ADDRESS, address);
                // Distance is stored as a number for sorting; lat and lng are stored as the
                // strings passed in.
                values.put(KEY_MOSQUE_DISTANCE, distance);
                values.put(KEY_MOSQUE_LAT, lat);
                values.put(KEY_MOSQUE_LNG, lng);
                db.insert(TABLE_MOSQUES, null, values);

                db.close();
            } catch (Exception e) {
            }
        }

        public void deleteMosque() {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete(TABLE_MOSQUES, null, null);
            Log.d("delete", "table mosque");
            db.close();
        }

        public ArrayList<Mosque> getMosque() {
            ArrayList<Mosque> mosqueList = new ArrayList<Mosque>();
            // The 20 nearest rows by distance, which is the same result as
            // getMosqueByOffsetValue(0).
            String countQuery = "SELECT * FROM  " + TABLE_MOSQUES + " order by distance asc LIMIT 20";
            try {
                Log.d("query :", "" + countQuery);
                SQLiteDatabase db = this.getReadableDatabase();
                Cursor cursor = db.rawQuery(countQuery, null);
                System.out.println("total Row:" + cursor.getCount());
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    // looping through all rows and adding to list
                    do {
                        Mosque mosque = new Mosque();
                        mosque.setName(cursor.getString(1));
                        mosque.setAddress(cursor.getString(2));
                        // Distance comes back through getString, so a stored 2.5 reaches the
                        // Mosque as "2.5".
                        mosque.setDistance(cursor.getString(3));
                        mosque.setLat(cursor.getString(4));
                        mosque.setLng(cursor.getString(5));
                        mosqueList.add(mosque);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            } catch (Exception e) {
                Log.e("exception:", e.toString());
            }
            return mosqueList;
        }
        public ArrayList<Mosque> getMosqueByOffsetValue(int offSet) {
            ArrayList<Mosque> mosqueList = new ArrayList<Mosque>();
            // offSet is an int, so only a number is joined into the SQL; with offset 20 the query
            // returns the 21st to 40th nearest rows.
            String countQuery = "SELECT * FROM  " + TABLE_MOSQUES + "   order by distance asc LIMIT 20 OFFSET " + offSet;
            try {
                Log.d("query :", "" + countQuery);
                SQLiteDatabase db = this.getReadableDatabase();
                Cursor cursor = db.rawQuery(countQuery, null);
                System.out.println("total Row:" + cursor.getCount());
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    // looping through all rows and adding to list
                    do {
                        Mosque mosque = new Mosque();
                        System.out.println("mosque name in DH next:" + cursor.getString(1));
                        mosque.setName(cursor.getString(1));
                        mosque.setAddress(cursor.getString(2));
                        mosque.setDistance(cursor.getString(3));
                        mosque.setLat(cursor.getString(4));
                        mosque.setLng(cursor.getString(5));
                        mosqueList.add(mosque);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            } catch (Exception e) {
                Log.e("exception:", e.toString());
            }
            return mosqueList;
        }

    }
