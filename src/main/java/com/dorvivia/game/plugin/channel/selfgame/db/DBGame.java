/*
 * Keeps saved login accounts in one SQLite table, reached through the shared Sqlite helper.
 * createDataBase must run before the other two methods, since they query the table without
 * creating it. The write method upserts one account keyed by unique_id, first removing a row that
 * has the same user name but a different unique_id. The read method returns every row, newest
 * first, as LoginContract.User objects. Most database failures are printed and swallowed, so
 * callers see no exception from those steps.
 */
package com.dorvivia.game.plugin.channel.selfgame.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.game.compat.LogCompat;
import com.dorvivia.game.plugin.channel.selfgame.component.login.LoginContract;

import java.util.ArrayList;
import java.util.List;

public class DBGame {
  /**
   * Every query and write below names this table, so renaming it orphans rows already stored on
   * devices.
   */
  private static final String TABLE_NAME = "userTable";

  private static final String ID = "__id";
  /**
   * Autoincrement row id that no method here reads; rows are identified by unique_id instead.
   */
  private static final String ID_TYPE = "integer primary key autoincrement";

  private static final String UNIQUE_ID = "unique_id";
  /**
   * The unique constraint makes unique_id the key that the write method decides insert or update
   * on.
   */
  private static final String UNIQUE_ID_TYPE = "text unique";

  private static final String OPEN_ID = "open_id";
  private static final String OPEN_ID_TYPE = "text";

  private static final String CHANNEL_NAME = "channel_name";
  private static final String CHANNEL_NAME_TYPE = "text";

  private static final String UID = "uid";
  private static final String UID_TYPE = "text";

  private static final String TOKEN = "token";
  private static final String TOKEN_TYPE = "text";

  private static final String NAME = "name";
  private static final String NAME_TYPE = "text";

  private static final String PASSWORD = "password";
  private static final String PASSWORD_TYPE = "text";

  private static final String TIMESTAMP = "timestamp";
  /**
   * Under SQLite's affinity rules the declared type "long" gives NUMERIC affinity, so the
   * millisecond values written here are stored as integers.
   */
  private static final String TIMESTAMP_TYPE = "long";

  private static final String SERVER = "server";
  private static final String SERVER_TYPE = "text";

  private static final String ROLE = "role";
  private static final String ROLE_TYPE = "text";

  private static final String EXT1 = "ext1";
  private static final String EXT1_TYPE = "text";

  private static final String EXT2 = "ext2";
  private static final String EXT2_TYPE = "text";

  private static final String EXT3 = "ext3";
  private static final String EXT3_TYPE = "text";

  private static final String EXT4 = "ext4";
  private static final String EXT4_TYPE = "text";

  private static final String EXT5 = "ext5";
  private static final String EXT5_TYPE = "text";

  /**
   * The two arrays are parallel and must stay the same length and order, because createTable pairs
   * them by index and creates nothing if the lengths differ. "if not exists" makes repeat calls
   * harmless, but a column added here later never reaches a table that already exists.
   */
  public static void createDataBase(){
    Sqlite.database()
        .createTable(
            TABLE_NAME,
            new String[]{
                ID,
                UNIQUE_ID,
                OPEN_ID,
                CHANNEL_NAME,
                UID,
                TOKEN,
                NAME,
                PASSWORD,
                TIMESTAMP,
                ROLE,
                SERVER,
                EXT1,
                EXT2,
                EXT3,
                EXT4,
                EXT5
            },
            new String[]{
                ID_TYPE,
                UNIQUE_ID_TYPE,
                OPEN_ID_TYPE,
                CHANNEL_NAME_TYPE,
                UID_TYPE,
                TOKEN_TYPE,
                NAME_TYPE,
                PASSWORD_TYPE,
                TIMESTAMP_TYPE,
                ROLE_TYPE,
                SERVER_TYPE,
                EXT1_TYPE,
                EXT2_TYPE,
                EXT3_TYPE,
                EXT4_TYPE,
                EXT5_TYPE
            }
        );
  }

  /**
   * userType is stored in ext1 and token2 in ext2, and the read method maps ext1 back to the user
   * type. An empty or null uniqueID returns before anything is read or written.
   */
  public static void writeChannelUserInfoToDataBase(String uniqueID, String openId, String channelName, String uid, String token, String userName,
                                                    String password, String role, String server, String userType, String token2, String ext3, String ext4,
                                                    String ext5) {
    ContentValues contentValues = new ContentValues();

    if (TextUtils.isEmpty(uniqueID)) {
      return;
    }

    // remove the first other record stored under the same user name
    try {
      SQLiteDatabase db = Sqlite.database().getSqLiteOpenHelper().getReadableDatabase();
      // Binding a null userName makes rawQuery throw, and the catch below swallows it, so no row
      // is deleted in that case.
      Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where name=?", new String[]{userName});
      Log.e("TAG", userName + ":" + cursor.getCount());
      while (cursor.moveToNext()) {

        String id = cursor.getString(cursor.getColumnIndex(UNIQUE_ID));
        // The loop stops after the first match, so at most one other row with this name is removed
        // per call; rows with an empty unique_id are never deleted here.
        if (!TextUtils.isEmpty(id)
            && !uniqueID.equals(id)) {
          Log.e("TAG", userName + " delete");
          Sqlite.database().getSqLiteOpenHelper().getWritableDatabase().execSQL("delete from " + TABLE_NAME + " where unique_id=?", new Object[]{id});
          break;
        }
      }
      cursor.close();
    } catch (Throwable e) {
      e.printStackTrace();
    }

    // This lookup sits outside any try block, so a database error here reaches the caller rather
    // than being swallowed.
    boolean insert;
    {
      SQLiteDatabase db = Sqlite.database().getSqLiteOpenHelper().getReadableDatabase();
      Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where unique_id=?", new String[]{uniqueID});
      // No row with this unique_id means insert; one or more rows means update of that row.
      insert = cursor.getCount() <= 0;
      cursor.close();
    }

    try {
      contentValues.put(UNIQUE_ID, uniqueID);
      // Empty optional fields are left out so that an update keeps the stored value instead of
      // overwriting it with null.
      if (!TextUtils.isEmpty(openId)) {
        contentValues.put(OPEN_ID, openId);
      }
      if (!TextUtils.isEmpty(channelName)) {
        contentValues.put(CHANNEL_NAME, channelName);
      }
      if (!TextUtils.isEmpty(uid)) {
        contentValues.put(UID, uid);
      }

      if (!TextUtils.isEmpty(token)) {
        contentValues.put(TOKEN, token);
      }
      if (!TextUtils.isEmpty(userName)) {
        contentValues.put(NAME, userName);
      }
      if (!TextUtils.isEmpty(password)) {
        contentValues.put(PASSWORD, password);
      }
      // The timestamp is refreshed on every write, which is what makes the read method list the
      // most recently saved account first.
      contentValues.put(TIMESTAMP, System.currentTimeMillis());
      if (!TextUtils.isEmpty(role)) {
        contentValues.put(ROLE, role);
      }
      if (!TextUtils.isEmpty(server)) {
        contentValues.put(SERVER, server);
      }
      // The ext columns are always put, even when null, so an update clears any previous value in
      // them.
      contentValues.put(EXT1, userType);
      contentValues.put(EXT2, token2);
      contentValues.put(EXT3, ext3);
      contentValues.put(EXT4, ext4);
      contentValues.put(EXT5, ext5);
    } catch (Throwable e) {
      e.printStackTrace();
    }

    if (insert) {
      try {
        LogCompat.d("insert user(%s) into database", uid);
        SQLiteDatabase db = Sqlite.database().getSqLiteOpenHelper().getWritableDatabase();
        // contentValues always holds unique_id, so the null-column hack is never needed; insert
        // reports failure by returning -1 rather than throwing.
        db.insert(TABLE_NAME, "nullColumn", contentValues);
        LogCompat.d("insert user(%s) into database success", uid);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      try {
        LogCompat.d("update user(%s) into database", uid);
        SQLiteDatabase db = Sqlite.database().getSqLiteOpenHelper().getWritableDatabase();
        // The where clause matches the same unique_id found by the earlier lookup, so only that
        // account's row changes.
        db.update(TABLE_NAME, contentValues, "unique_id=?", new String[]{uniqueID});
        LogCompat.d("update user(%s) into database success", uid);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns a list that is never null; if the query fails partway, it holds the rows read so far.
   * unique_id and ext2 to ext5 are not read back.
   */
  public static List<LoginContract.User> getChannelUserInfoFromDataBase() {
    List<LoginContract.User> userList = new ArrayList<>();
    try {
      SQLiteDatabase db = Sqlite.database().getSqLiteOpenHelper().getReadableDatabase();
      // Descending timestamp order puts the most recently written account at index 0.
      Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " order by " + TIMESTAMP + " desc", new String[]{});
      while (cursor.moveToNext()) {
        userList.add(new LoginContract.User()
            .setName(cursor.getString(cursor.getColumnIndex(NAME)))
            .setPassword(cursor.getString(cursor.getColumnIndex(PASSWORD)))
            .setUid(cursor.getString(cursor.getColumnIndex(UID)))
            .setToken(cursor.getString(cursor.getColumnIndex(TOKEN)))
            .setOpenId(cursor.getString(cursor.getColumnIndex(OPEN_ID)))
            .setChannel(cursor.getString(cursor.getColumnIndex(CHANNEL_NAME)))
            .setRoleName(cursor.getString(cursor.getColumnIndex(ROLE)))
            .setServerName(cursor.getString(cursor.getColumnIndex(SERVER)))
            .setLastLoginTime(cursor.getLong(cursor.getColumnIndex(TIMESTAMP)))
            .setUserType(cursor.getString(cursor.getColumnIndex(EXT1)))
        );
      }
      cursor.close();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return userList;
  }
}
