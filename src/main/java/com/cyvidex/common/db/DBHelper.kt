/*
 * Builds the delivery Room database once, when the object is first used, logs create and open
 * events, and returns that instance through db.
 */
package com.cyvidex.common.db

import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cyvidex.imcommonkit.common.IMApplication
import kotlin.LazyThreadSafetyMode

object DBHelper {
    private const val TAG = "DBHelper"
    private const val DB_NAME = "delivery.db"

    /**
     * A schema version change without a migration drops and recreates all tables; queries may also
     * run on the main thread.
     */
    private val dataBase: DeliveryDataBase = Room.databaseBuilder(
        IMApplication.sAppContext, DeliveryDataBase::class.java, DB_NAME
    )
        .addCallback(object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Log.d(TAG, "Room database onCreate in thread ${Thread.currentThread().name}")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Log.d(TAG, "Room database onOpen in thread ${Thread.currentThread().name}")
            }
        })
        .fallbackToDestructiveMigration()
        .allowMainThreadQueries()
        .build()

    /**
     * The lazy block just returns the instance already built above.
     */
    val db: DeliveryDataBase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { dataBase }

}
