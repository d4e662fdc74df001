/*
 * Declares the timestamp DAO: binds BaseDao to the "timestamps" table and adds one single-value
 * lookup.
 */
package net.lanvidor.eshop.room.dao;

import net.lanvidor.eshop.room.model.TimestampEntity;

public abstract class TimestampDao extends BaseDao<TimestampEntity> {
	public TimestampDao() {
		super("timestamps");
	}

	public abstract long getValue(String category, String id);
}
