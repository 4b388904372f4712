/*
 * Gives the whole process one Sqlite instance whose SQLiteOpenHelper is built from the application
 * context on first use. Callers reach it through database(), then either take the helper for raw
 * queries or call createTable to build a table from parallel arrays of column names and types.
 */
package com.dorvivia.game.plugin.channel.selfgame.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvivia.game.Constants;
import com.dorvivia.game.compat.LogCompat;

public class Sqlite {
  private SQLiteOpenHelper sqLiteOpenHelper;

  /**
   * The Holder class is loaded on the first call, so the instance and its helper are created once
   * and only when first needed.
   */
  public static Sqlite database(){
    return Holder.holder;
  }

  Sqlite(){
    init(Constants.getApplication());
  }

  private void init(Context context) {
    if(sqLiteOpenHelper == null){
      sqLiteOpenHelper = new DataBase(context);
    }
  }

  public SQLiteOpenHelper getSqLiteOpenHelper(){
    return sqLiteOpenHelper;
  }

  /**
   * Builds the statement from the pair of arrays. For example, table "t" with columns {"a","b"}
   * and types {"integer","text"} gives "create table if not exists t (\na integer,\nb text);".
   * Returns this for chaining, including after a length mismatch or a failure.
   */
  public Sqlite createTable(String table, String[] column, String[] type){
    try {
      if(column.length != type.length){
        LogCompat.e("create table failed with column.length != type.length");
        return this;
      }

      StringBuilder sb = new StringBuilder();
      sb.append("create table if not exists ").append(table).append(" (");
      for (int i = 0; i < column.length; i++) {
        String c = column[i];
        String t = type[i];
        sb.append("\n").append(c).append(" ").append(t).append(i == column.length - 1 ? "" : ",");
      }
      sb.append(");");

      String sql = sb.toString();

      LogCompat.d(sql);
      getSqLiteOpenHelper()
          .getWritableDatabase()
          .execSQL(sql);
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return this;
  }

  private static class Holder{
    private static final Sqlite holder = new Sqlite();
  }


}
