/*
 * Looks up one bus line or one bus place by exact name and copies the first matching row's columns
 * into a new value object. With no match the new object is returned with its fields unset, not
 * null, so callers must tell a miss apart by its contents.
 */
package com.torvirix.traffic.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvirix.traffic.vo.TBusline;
import com.torvirix.traffic.vo.TBusplace;

public class DBQuery {

    public static TBusline FindBusline(String placename,SQLiteDatabase db)
    {

        // The name is bound to the ? parameter, so quotes in it cannot change the SQL.
        Cursor cursor = db.rawQuery("SELECT * FROM t_busline where linename=?", new String[]{placename});
        TBusline busline=new TBusline();
        // The break means at most the first matching row is read, and later duplicates are
        // ignored.
        while (cursor.moveToNext()) {

            busline.setLinename(cursor.getString(cursor.getColumnIndex("linename")));

            busline.setNote(cursor.getString(cursor.getColumnIndex("note")));

            busline.setIslock(cursor.getInt(cursor.getColumnIndex("islock")));

            busline.setLineplace(cursor.getString(cursor.getColumnIndex("lineplace")));

            busline.setLinecolor(cursor.getString(cursor.getColumnIndex("linecolor")));

            busline.setId(cursor.getInt(cursor.getColumnIndex("id")));

            break;
        }
        if (cursor != null) {
            // Closed before returning; only the copied values leave this method.
            cursor.close();
        }

        return busline;
    }

    public static TBusplace FindBusplace(String placename, SQLiteDatabase db) {
        // Same pattern for t_busplace, with both coordinates read as strings.
        Cursor cursor = db.rawQuery("SELECT * FROM t_busplace where placename=?", new String[]{placename});
        TBusplace tBusplace = new TBusplace();
        while (cursor.moveToNext()) {
            tBusplace.setPlacename(cursor.getString(cursor.getColumnIndex("placename")));

            tBusplace.setNote(cursor.getString(cursor.getColumnIndex("note")));

            tBusplace.setPlaceline(cursor.getString(cursor.getColumnIndex("placeline")));

            tBusplace.setIslock(cursor.getInt(cursor.getColumnIndex("islock")));

            tBusplace.setCoordinatesx(cursor.getString(cursor.getColumnIndex("coordinatesx")));

            tBusplace.setCoordinatesy(cursor.getString(cursor.getColumnIndex("coordinatesy")));

            tBusplace.setId(cursor.getInt(cursor.getColumnIndex("id")));

            break;
        }
        if (cursor != null) {
            cursor.close();
        }
        return tBusplace;
    }
}
