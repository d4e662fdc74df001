/*
 * Stores one country per row in the countries table, keyed by its code, and converts between that
 * row and the Country model. The constructor copies every field from a Country, and toCountry
 * copies the same seven fields back into a new one. The two methods must list the same fields for
 * a country to come back unchanged after being stored.
 */
package net.lanvidor.eshop.room.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

import net.lanvidor.eshop.model.Country;

/**
 * Room SQLite Entity class for countries
 *
 */
@Data
@NoArgsConstructor
@Entity(tableName = CountryEntity.TABLE_NAME)
public class CountryEntity {
    public static final String TABLE_NAME = "countries";

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "code")
    private String code;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "language")
    private String language;

    @ColumnInfo(name = "currency_code")
    private String currencyCode;

    @ColumnInfo(name = "currency_name")
    private String currencyName;

    @ColumnInfo(name = "region")
    private String region;

    /**
     * Boxed Long, so a country with no recorded update is stored as SQL NULL rather than 0.
     */
    @ColumnInfo(name = "last_update")
    private Long lastUpdate;

    /**
     * Reads the argument without a null check, so a null country throws NullPointerException.
     */
    public CountryEntity(Country country) {
        this.code = country.getCode();
        this.name = country.getName();
        this.language = country.getLanguage();
        this.currencyCode = country.getCurrencyCode();
        this.currencyName = country.getCurrencyName();
        this.region = country.getRegion();
        this.lastUpdate = country.getLastUpdate();
    }

    public Country toCountry() {
        Country c = new Country();

        c.setCode(this.code);
        c.setName(this.name);
        c.setLanguage(this.language);
        c.setCurrencyCode(this.currencyCode);
        c.setCurrencyName(this.currencyName);
        c.setRegion(this.region);
        c.setLastUpdate(this.lastUpdate);

        return c;
    }
}
