/*
 * Stores live-feed messages in one SQLite table in LiveFeed.db and serves them by id and type
 * through static methods on one shared helper. Rows arrive as JSON through saveMessage. The
 * adapter and the full-message screen read them back with getMessage, and clearMessages empties
 * the table. Every column is text, so ids and types are written as strings and matched as quoted
 * values.
 */
package com.ellara.attitudedpstatus.LiveFeed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ellara.attitudedpstatus.Activities.ApplicationLoader;

import org.json.JSONObject;

public class LiveFeedDbHelper extends SQLiteOpenHelper {

    /**
     * Built when the class loads, from ApplicationLoader.instance, so that instance must be set
     * before any static method here is first used.
     */
    private static LiveFeedDbHelper instance = new LiveFeedDbHelper(ApplicationLoader.instance);

    public LiveFeedDbHelper(Context context) {

        super(context, "LiveFeed.db", null, 1);
    }

    public static String getMessage(long msgid, int msgtype) {
        String message = null;
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            // Id and type are matched as quoted strings, the same form saveMessage writes with
            // String.valueOf.
            Cursor cursor = db.rawQuery("Select msgstring from LiveFeed WHERE msgid = '" + msgid + "' AND msgtype ='" + msgtype + "'", null);
            try {
                // With no matching row, moveToFirst returns false, getString throws, the catch
                // prints it and null is returned. With duplicate rows, the first one wins.
                cursor.moveToFirst();
                message = cursor.getString(cursor.getColumnIndex("msgstring"));
            } finally {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return message;
    }

    public static void clearMessages() {
        try {
            SQLiteDatabase db = instance.getWritableDatabase();
            db.execSQL("Delete from LiveFeed");
            Log.e("d","Deleted Data");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void saveMessage(JSONObject row, boolean isDirect) {
        try {
            String message;
            int type;
            int msgid;
            // Direct rows are stored as type 2 with fields did and text_msg; feed rows carry their
            // own type, id and content. A missing key throws JSONException and that row is not
            // stored.
            if (isDirect) {
                type = 2;
                msgid = row.getInt("did");
                message = row.getString("text_msg");
            } else {
                type = row.getInt("type");
                msgid = row.getInt("id");
                message = row.getString("content");
            }
            message = message.trim();
            SQLiteDatabase db = instance.getWritableDatabase();
            // Values bind in column order msgid, msgstring, msgtype. The table has no key, so a
            // repeated id adds a second row.
            db.execSQL("Insert into LiveFeed values(?,?,?)",
                    new Object[]{String.valueOf(msgid), message, String.valueOf(type)});

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS LiveFeed (msgid varchar," +
                "msgstring varchar," + "msgtype varchar)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handled the same way as an upgrade.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This only reruns CREATE TABLE IF NOT EXISTS, so an existing table and its rows stay as
        // they are.
        onCreate(db);
    }


}
