/*
 * Binds BaseDao to the countries table and declares a lookup of one country by id, wrapped in an
 * Optional.
 */
package net.lanvidor.eshop.room.dao;

import java.util.Optional;

import net.lanvidor.eshop.room.model.CountryEntity;

public abstract class CountryDao extends BaseDao<CountryEntity> {

    public CountryDao() {
        super("countries");
    }

    public abstract Optional<CountryEntity> getCountry(String id);
}
