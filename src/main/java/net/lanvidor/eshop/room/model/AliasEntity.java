/*
 * Maps the aliases table: each row pairs a non-null id, which is the primary key, with a non-null
 * alias, and Lombok generates the accessors and both constructors.
 */
package net.lanvidor.eshop.room.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Room SQLite Entity class for aliases
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Entity(tableName = AliasEntity.TABLE_NAME)
public class AliasEntity {
    public static final String TABLE_NAME = "aliases";

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id", index = true)
    private String id;

    /**
     * The index here is not unique, so several ids may share one alias.
     */
    @NonNull
    @ColumnInfo(name = "alias", index = true)
    private String alias;

}
