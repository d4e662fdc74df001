/*
 * Maps one game-tag pair to a Room table row, with the time the tag was added. The game-and-tag
 * key keeps each pair unique, the tag index serves lookups by tag, and a pair's rows are deleted
 * along with their game.
 */
package net.lanvidor.eshop.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Many games can have many tags.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Entity(tableName = TagEntity.TABLE_NAME,
        primaryKeys = {"gameId", "tag"},
        indices = {@Index("tag")},
        foreignKeys = @ForeignKey(
                entity = GameEntity.class, parentColumns = "id", childColumns = "gameId", onDelete = androidx.room.ForeignKey.CASCADE))
public class TagEntity {
    public static final String TABLE_NAME = "tags";
    @NonNull
    private String gameId;
    @NonNull
    private String tag;
    private long addedDate;
}
