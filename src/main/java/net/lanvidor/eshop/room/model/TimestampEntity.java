/*
 * Stores a time in milliseconds per category, tagged with an id, and the now factory stamps it
 * with the current clock.
 */
package net.lanvidor.eshop.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Records when an item in a category was last updated.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Entity(tableName = TimestampEntity.TABLE_NAME)
public class TimestampEntity {
    /**
     * Category alone is the key, so only one row per category can exist, whatever its id.
     */
    @PrimaryKey
    @NonNull
    private String category;
    @NonNull
    private String id;
    private long value;
    public static final String TABLE_NAME = "timestamps";

    public static TimestampEntity now(String category, String id) {
        return new TimestampEntity(category, id, System.currentTimeMillis());
    }

}
