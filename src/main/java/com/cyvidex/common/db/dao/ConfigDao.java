/*
 * Declares Room access to the user_config table: saving a UserConfig replaces any row whose key
 * conflicts, and lookups go by user_id.
 */
package com.cyvidex.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvidex.common.db.entity.UserConfig;

@Dao
public interface ConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserConfig(UserConfig userConfig);

    @Query("SELECT * FROM user_config WHERE user_id = :userId")
    UserConfig queryUserConfig(String userId);
}
