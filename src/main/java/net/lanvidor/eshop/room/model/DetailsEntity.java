/*
 * Holds an optional description for a game in its own details table, keyed by game_id, which
 * GameEntity.Full matches against a game's id.
 */
package net.lanvidor.eshop.room.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Room SQLite Entity class for game details
 *
 */
@Data
@NoArgsConstructor
@Entity(tableName = DetailsEntity.TABLE_NAME)
public class DetailsEntity {
    public static final String TABLE_NAME = "details";

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "game_id")
    private String gameId;

    @Nullable
    @ColumnInfo(name = "description")
    private String description;
}
