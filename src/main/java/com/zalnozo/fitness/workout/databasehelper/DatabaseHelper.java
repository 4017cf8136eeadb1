/*
 * Serves a prebuilt SQLite workout database shipped in the app's assets. On first use the asset is
 * copied into the app's databases directory; after that, each query or update method calls open(),
 * which runs create() and stores a read-write connection in db, does its work, and ends with
 * close(), so these methods hold no connection between calls. Reads map rows of the Days, DayLevel
 * and Exercises tables into model objects, and writes change only status columns. Failures come
 * back as null, false or a silent no-op, except the Error that create() throws when the asset copy
 * fails.
 */
package com.zalnozo.fitness.workout.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zalnozo.fitness.workout.MyApplication;
import com.zalnozo.fitness.workout.model.DayLevelModel;
import com.zalnozo.fitness.workout.model.DayModel;
import com.zalnozo.fitness.workout.model.ExerciseModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

  /**
   * Resolved once when the class loads, so MyApplication's application context must already be
   * available before DatabaseHelper is first touched; the copy target is this directory plus
   * DB_NAME.
   */
  private static String DB_PATH = MyApplication.getAppContext().getApplicationInfo().dataDir + "/databases/";

  /**
   * The same name is used for the asset, for the helper's own database and for the copied file,
   * which is what lets doesDatabaseExist find an existing copy through getDatabasePath.
   */
  private static String DB_NAME = "30DaysAb.sqlite";
  
  // table names
  private static String TABLE_DAY = "Days";
  private static String TABLE_DAYLEVEL = "DayLevel";
  private static String TABLE_EXERCISES = "Exercises";

  /**
   * Connection opened by open() and used by the queries; it is replaced on every open() and closed
   * by close().
   */
  private SQLiteDatabase db;

  private final Context context;

  /**
   * Version 1 with empty onCreate and onUpgrade: schema and data come entirely from the copied
   * asset, and raising the version would only reach an onUpgrade that changes nothing.
   */
  public DatabaseHelper(Context context) {
    super(context, DB_NAME, null, 1);
    this.context = context;
  }

  /**
   * Creates a empty database on the system and rewrites it with your own
   * database.
   * */
  public void create() throws IOException {
    boolean dbExist = doesDatabaseExist();
    if (dbExist) {
      // do nothing - database already exist
    } else {
      // By calling this method and empty database will be created into the
      // default system path
      // of your application so we are going to be able to overwrite that
      // database with our database.
      this.getReadableDatabase();
      // The IOException is rethrown as an Error, which the catch (Exception) blocks in the query
      // methods and the SQLException catch in open() do not catch, so a failed copy propagates to
      // their caller.
      try {
        copyDataBase();
      } catch (IOException e) {
        throw new Error("Error copying database");
      }
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {

  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  @Override
  public void onOpen(SQLiteDatabase db) {
    super.onOpen(db);
    // Keeps connections opened through this helper in rollback-journal mode instead of write-ahead
    // logging; the connections from SQLiteDatabase.openDatabase in open() and getReadWriteDB do
    // not pass through this callback.
    db.disableWriteAheadLogging();
  }

  /**
   * Check if the database already exist to avoid re-copying the file each time
   * you open the application.
   * 
   * @return true if it exists, false if it doesn't
   */
  private static boolean doesDatabaseExist() {
    // Uses the application context instead of the stored field so the method can be static; a file
    // of any size, even the empty one created by getReadableDatabase, counts as existing.
    ContextWrapper cw = new ContextWrapper(MyApplication.getAppContext());

    File file = cw.getDatabasePath(DB_NAME);
    return file.exists();
  }

  /**
   * Copies your database from your local assets-folder to the just created
   * empty database in the system folder, from where it can be accessed and
   * handled. This is done by transferring byte stream.
   * 
   * */
  private void copyDataBase() throws IOException {
    Log.i("Database", "New database is being copied to device!");
    byte[] buffer = new byte[1024];
    OutputStream myOutput = null;
    int length;
    // Open your local db as the input stream
    InputStream myInput = null;
    try {
      myInput = MyApplication.getAppContext().getAssets().open(DB_NAME);
      // transfer bytes from the inputfile to the outputfile
      myOutput = new FileOutputStream(DB_PATH + DB_NAME);
      // read() returns -1 at end of stream, which ends the loop; a 2500-byte asset, for example,
      // is written as chunks of 1024, 1024 and 452 bytes.
      while ((length = myInput.read(buffer)) > 0) {
        myOutput.write(buffer, 0, length);
      }
      // Close the streams
      myOutput.close();
      myOutput.flush();
      myInput.close();

      Log.i("Database", "New database has been copied to device!");
    } catch (IOException e) {
      e.printStackTrace();
      // Rethrown after logging so that create() can turn it into an Error; the finally block still
      // closes whichever streams were opened.
      throw e;
    } finally {
      if (myOutput != null)
        myOutput.close();
      if (myInput != null)
        myInput.close();
    }
  }

  /**
   * Runs create() first so the copied file is in place, then opens it read-write into db. It
   * returns false and clears db only on SQLException, for example from getReadableDatabase or
   * openDatabase; copy failures arrive as an Error from create(), not as the declared IOException.
   */
  public boolean open() throws IOException {
    try {
      create();
      String myPath = DB_PATH + DB_NAME;
      db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
      return true;
    } catch (SQLException sqle) {
      db = null;
      return false;
    }
  }

  @Override
  public synchronized void close() {
    // Closes the connection from open() and then the helper's own connection from
    // getReadableDatabase; db keeps its reference until the next open() replaces it.
    if (db != null)
      db.close();
    super.close();
  }
  
  /**
   * Opens a separate connection that is not stored in db and not closed by close(), so the caller
   * owns it and must close it; returns null when the file cannot be opened.
   */
  public SQLiteDatabase getReadWriteDB() {
    try {
      String myPath = DB_PATH + DB_NAME;
      return SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    } catch (SQLException e) {
      return null;
    }
  }

  /**
   * Returns one model per Exercises row in the table's own order, an empty list when the table has
   * no rows, and null when open() returns false or an exception escapes the outer try.
   */
  public List<ExerciseModel> getExercises() {
    List<ExerciseModel> llsModels = null;
    try {
      if (open()) {
        String selectQuery = "SELECT * FROM "+TABLE_EXERCISES;
        Cursor cursor = db.rawQuery(selectQuery, null);
        llsModels = new LinkedList<ExerciseModel>();
        try {
          if (cursor.moveToFirst()) {
            do {
              ExerciseModel model = new ExerciseModel();
              // Numeric columns are read as strings and parsed. A null or non-numeric value
              // throws, the inner catch ends the loop, and the list keeps the rows already added:
              // if the third row has a bad count_images, the result holds two models.
              model.setEx_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
              model.setType(Integer.parseInt(cursor.getString(cursor.getColumnIndex("type"))));
              model.setName(cursor.getString(cursor.getColumnIndex("name")));
              model.setFull_name(cursor.getString(cursor.getColumnIndex("full_name")));
              model.setImage(cursor.getString(cursor.getColumnIndex("image_name")));
              model.setCount_images(Integer.parseInt(cursor.getString(cursor.getColumnIndex("count_images"))));
              model.setVideoId(cursor.getString(cursor.getColumnIndex("video_id")));
              llsModels.add(model);
              Log.i("Seven: ", "get exercise");
            } while (cursor.moveToNext());
          }
        } catch (Exception e) {
          // keep the rows read so far
        } finally {
          // The nested finally closes the helper even if closing the cursor throws; the outer
          // finally then calls close() again.
          try {
            if (cursor != null) {
              cursor.close();
              cursor = null;
            }
          } finally {
            close();
          }
        }
      }
    } catch (Exception ex) {
      llsModels = null;
    } 
    finally {
      close();
    }
    return llsModels;
  }
  
  public List<DayLevelModel> getListDayLevel(int level) {
    List<DayLevelModel> llsModels = null;
    try {
      if (open()) {
        // The int level is concatenated into the query, so level 2 gives WHERE level=2 ORDER BY
        // day_no ASC and the list comes back in ascending day order; the empty, null and
        // partial-list rules are the same as in getExercises.
        String selectQuery = "SELECT * FROM "+TABLE_DAYLEVEL+" WHERE level="+level+" ORDER BY day_no ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        llsModels = new LinkedList<DayLevelModel>();
        try {
          if (cursor.moveToFirst()) {
            do {
              DayLevelModel model = new DayLevelModel();
              model.setDay_no(Integer.parseInt(cursor.getString(cursor.getColumnIndex("day_no"))));
              model.setLevel(Integer.parseInt(cursor.getString(cursor.getColumnIndex("level"))));
              model.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("status"))));
              model.setRestDay(Integer.parseInt(cursor.getString(cursor.getColumnIndex("rest_day"))));
              llsModels.add(model);
            } while (cursor.moveToNext());
          }
        } catch (Exception e) {
          // keep the rows read so far
        } finally {
          try {
            if (cursor != null) {
              cursor.close();
              cursor = null;
            }
          } finally {
            close();
          }
        }
      }
    } catch (Exception ex) {
      llsModels = null;
    } 
    finally {
      close();
    }
    return llsModels;
  }
  
  
  /**
   * Loads the entries for one day of a level, ordered by no_ex, and attaches to each entry its
   * Exercises row, fetched by a second query on the same open connection.
   */
  public List<DayModel> getListDailyExercises(int day_no, int level) {
    Log.i("Seven:", "dayNo == " + day_no + " level==" + level);
    List<DayModel> llsModels = null;
    try {
      if (open()) {
        String selectQuery = "SELECT * FROM "+TABLE_DAY+" WHERE level="+level+" AND day_no="+day_no+" ORDER BY no_ex ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        llsModels = new LinkedList<DayModel>();
        try {
          if (cursor.moveToFirst()) {
            do {
              DayModel model = new DayModel();
              model.setCount_ex(Integer.parseInt(cursor.getString(cursor.getColumnIndex("count_ex"))));
              model.setDay_no(Integer.parseInt(cursor.getString(cursor.getColumnIndex("day_no"))));
              model.setEx_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ex_id"))));
              model.setLevel(Integer.parseInt(cursor.getString(cursor.getColumnIndex("level"))));
              model.setNo_ex(Integer.parseInt(cursor.getString(cursor.getColumnIndex("no_ex"))));
              model.setStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("status"))));
              
              Log.i("Seven", "ex_id=" + model.getEx_id());
              
              // Only a positive ex_id triggers the lookup; a row with ex_id 0 or below, or one
              // whose id has no Exercises row, is still added to the list but has no exercise
              // attached.
              if (model.getEx_id() > 0) {
                // query from table exercises
                String sqlQuery = "SELECT * FROM "+TABLE_EXERCISES+" WHERE id="+model.getEx_id();
                Cursor cursorExercise = db.rawQuery(sqlQuery, null);
                if (cursorExercise.getCount() > 0) {
                  cursorExercise.moveToFirst();
                  ExerciseModel exerciseModel = new ExerciseModel();
                  exerciseModel.setEx_id(Integer.parseInt(cursorExercise.getString(cursorExercise.getColumnIndex("id"))));
                  exerciseModel.setType(Integer.parseInt(cursorExercise.getString(cursorExercise.getColumnIndex("type"))));
                  exerciseModel.setName(cursorExercise.getString(cursorExercise.getColumnIndex("name")));
                  exerciseModel.setFull_name(cursorExercise.getString(cursorExercise.getColumnIndex("full_name")));
                  exerciseModel.setImage(cursorExercise.getString(cursorExercise.getColumnIndex("image_name")));
                  exerciseModel.setCount_images(Integer.parseInt(cursorExercise.getString(cursorExercise.getColumnIndex("count_images"))));
                  exerciseModel.setVideoId(cursorExercise.getString(cursorExercise.getColumnIndex("video_id")));
                  model.setEx(exerciseModel);
                }
                if (cursorExercise != null) {
                  cursorExercise.close();
                  cursorExercise = null;
                }
              }
              llsModels.add(model);
            } while (cursor.moveToNext());
          }
        } catch (Exception e) {
          // keep the rows read so far
        } finally {
          try {
            if (cursor != null) {
              cursor.close();
              cursor = null;
            }
          } finally {
            close();
          }
        }
      }
    } catch (Exception ex) {
      llsModels = null;
    } 
    finally {
      close();
    }
    return llsModels;
  }
  
  /**
   * Update status of the exercise in the day
   */
  public Boolean updateStatusDay(int day_no, int level, int ex_id, int status) {
    // Returns true once db.update returns without throwing, whatever number of rows it matched,
    // and false when open() returns false or the update throws; every row matching day_no, level
    // and ex_id gets the same status.
    Boolean isUpdated = false;
    try {
      if (open()) {
        ContentValues param = new ContentValues();
        param.put("status", status);
        db.update(TABLE_DAY, param, "day_no="+day_no+" and level="+level+" and ex_id="+ex_id, null);
        isUpdated = true;
      }
    } catch (Exception ex) {
      isUpdated = false;
    } finally {
      close();
    }
    return isUpdated;
  }
  
  /**
   * Update status of a day ( DayLevel)
   */
  public Boolean updateStatusDayLevel(int day_no, int level, int status) {
    // Same result rules as updateStatusDay, but keyed only on day_no and level in DayLevel.
    Boolean isUpdated = false;
    try {
      if (open()) {
        ContentValues param = new ContentValues();
        param.put("status", status);
        db.update(TABLE_DAYLEVEL, param, "day_no="+day_no+" and level="+level, null);
        isUpdated = true;
      }
    } catch (Exception ex) {
      isUpdated = false;
    } finally {
      close();
    }
    return isUpdated;
  }
  
  /**
   * Reset all exercises in the level to the initial status
   */
  public void refreshLevel(int level) {
    // Writes status 0 to the DayLevel rows and then to the Days rows of the level as two separate
    // updates with no transaction, so if the second throws, the first stays applied; all
    // exceptions are swallowed and the caller gets no result.
    try {
      if (open()) {
        ContentValues param = new ContentValues();
        param.put("status", 0);
        db.update(TABLE_DAYLEVEL, param, "level="+level, null);
        db.update(TABLE_DAY, param, "level="+level, null);
      }
      
    } catch (Exception ex) {
    } finally {
      close();
    }
  }
  
  /**
   * The model is returned from inside the try, but the finally still runs first and closes the
   * cursor and the helper. Null comes back when the id has no row, when open() returns false, or
   * when reading throws.
   */
  public ExerciseModel loadExerciseById(int ex_id) {
    Cursor cursor = null;
    try {
      if (open()) {
        String sqlSelect = "SELECT * FROM "+TABLE_EXERCISES+" WHERE id="+ex_id;
        cursor = db.rawQuery(sqlSelect, null);
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          ExerciseModel model = new ExerciseModel();
          model.setEx_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
          model.setType(Integer.parseInt(cursor.getString(cursor.getColumnIndex("type"))));
          model.setName(cursor.getString(cursor.getColumnIndex("name")));
          model.setFull_name(cursor.getString(cursor.getColumnIndex("full_name")));
          model.setImage(cursor.getString(cursor.getColumnIndex("image_name")));
          model.setCount_images(Integer.parseInt(cursor.getString(cursor.getColumnIndex("count_images"))));
          model.setVideoId(cursor.getString(cursor.getColumnIndex("video_id")));
          return model;
        }
      }

    } catch (Exception ex) {
    } finally {
      try {
        if (cursor != null)
          cursor.close();
      } finally {
        
        close();
      }
    }
    return null;
  }

}
