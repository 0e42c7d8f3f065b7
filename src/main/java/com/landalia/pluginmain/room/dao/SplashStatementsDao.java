/*
 * Room data-access interface whose one query returns every splash_statements row as a list of
 * entities.
 */
package com.landalia.pluginmain.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.landalia.pluginmain.room.entity.SplashStatements;

import java.util.List;

@Dao
public interface SplashStatementsDao {
    @Query("SELECT * FROM splash_statements")
    List<SplashStatements> getAllSplashState();
}
