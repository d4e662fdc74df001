/*
 * Specializes BaseDao for TagEntity, giving its constructor the name tags.
 */
package net.lanvidor.eshop.room.dao;

import net.lanvidor.eshop.room.model.TagEntity;

public abstract class TagDao extends BaseDao<TagEntity> {
    public TagDao() {
        super("tags");
    }
}
