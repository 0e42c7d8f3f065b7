package com.landalia.pluginmain.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One statement the splash screen can show, with its text colour (e.g. "#333333"). */
@Entity(tableName = "splash_statements")
public class SplashStatements {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String statements;

    public String txtColor;

    @Override
    public String toString() {
        return "SplashStatements{" + statements + ", " + txtColor + "}";
    }
}
