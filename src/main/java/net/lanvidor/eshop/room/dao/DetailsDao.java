/*
 * Declares the data access object for the details table, passing its name to BaseDao and adding a
 * lookup of one row by gameId.
 */
package net.lanvidor.eshop.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.Optional;

import net.lanvidor.eshop.room.model.DetailsEntity;

@Dao
public abstract class DetailsDao extends BaseDao<DetailsEntity> {
	public DetailsDao() {
		super("details");
	}
	
	@Query("SELECT * FROM details WHERE gameId = :gameId")
	public abstract Optional<DetailsEntity> getDetails(String gameId);
}
