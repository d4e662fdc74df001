/*
 * Binds BaseDao to the aliases table and declares a lookup of alias strings by id.
 */
package net.lanvidor.eshop.room.dao;

import java.util.List;

import net.lanvidor.eshop.room.model.AliasEntity;

public abstract class AliasDao extends BaseDao<AliasEntity> {

    public AliasDao() {
        super("aliases");
    }

    public abstract List<String> getAliases(String id);
}
