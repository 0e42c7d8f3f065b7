/*
 * Provides one shared Room database for the app, built lazily from the application context with
 * double-checked locking. The creation callback seeds the splash_statements table from two string
 * arrays, pairing text and colour by index. Room runs that callback only when the database file is
 * first created, not on later opens.
 */
package com.landalia.pluginmain.room;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.landalia.pluginmain.R;
import com.landalia.pluginmain.room.dao.SplashStatementsDao;
import com.landalia.pluginmain.room.entity.SplashStatements;

/**
 * The app's database. When it is first created it is filled with the splash statements of the
 * string arrays splash_statements and splash_statement_colors (same order).
 */
@Database(entities = {SplashStatements.class}, version = 1, exportSchema = false)
public abstract class PluginmainDataBase extends RoomDatabase {

    // volatile, so a thread that sees a non-null instance also sees it fully built.
    private static volatile PluginmainDataBase instance;

    public abstract SplashStatementsDao splashStatementsDao();

    public static PluginmainDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginmainDataBase.class) {
                if (instance == null) {
                    // The resources are captured here for use in the callback, which runs later,
                    // when Room first opens and creates the file.
                    final Resources res = context.getApplicationContext().getResources();
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            PluginmainDataBase.class, "pluginmain.db")
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    String[] texts = res.getStringArray(R.array.splash_statements);
                                    String[] colors = res.getStringArray(R.array.splash_statement_colors);
                                    // The loop follows the texts array, so colors needs at least
                                    // as many entries. Three texts and three colours give three
                                    // rows, each text paired with the colour at the same index.
                                    for (int i = 0; i < texts.length; i++) {
                                        // Bound arguments keep quotes inside a statement's text
                                        // from breaking the SQL.
                                        db.execSQL("INSERT INTO splash_statements (statements, txtColor) VALUES (?, ?)",
                                                new Object[]{texts[i], colors[i]});
                                    }
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }
}
