/*
 * Provides the Room database named eshop as a singleton and registers the schema change from
 * version 1 to 2, which Room runs when it opens a database still at version 1.
 */
package net.lanvidor.eshop.dagger;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dagger.Provides;

import javax.inject.Singleton;

import net.lanvidor.eshop.Application;
import net.lanvidor.eshop.room.AppDatabase;

@dagger.Module
public class DatabaseModule {

    @Provides
    @Singleton
    AppDatabase providesAppDatabase(Application application) {
        return Room.databaseBuilder(application, AppDatabase.class, "eshop")
                .addMigrations(new Migration_1_2()).build();
    }

    private static class Migration_1_2 extends Migration {

        public Migration_1_2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a non-null default when adding a NOT NULL column to existing rows.
            // Existing games therefore get length 0, and existing prices get 0 in both new
            // columns.
            database.execSQL("ALTER TABLE games ADD COLUMN length INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE prices ADD COLUMN lowestPrice REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE prices ADD COLUMN newLowestPrice INTEGER NOT NULL DEFAULT 0");

            database.execSQL("CREATE TABLE exchangeRates ( " +
                    "currencyCode TEXT NOT NULL, " +
                    "micros INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(currencyCode))");
        }
    }

}
