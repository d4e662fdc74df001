/*
 * Persists one exchange rate per currency code in the exchangeRates table and converts to and from
 * the ExchangeRate model by copying both fields each way.
 */
package net.lanvidor.eshop.room.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Data;
import lombok.NoArgsConstructor;

import net.lanvidor.eshop.model.ExchangeRate;

/**
 * Room SQLite Entity class for exchange rates
 *
 */
@Data
@NoArgsConstructor
@Entity(tableName = ExchangeRateEntity.TABLE_NAME)
public class ExchangeRateEntity {
    public static final String TABLE_NAME = "exchangeRates";

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "currencyCode")
    private String currencyCode;

    /**
     * Primitive long, so this column never holds NULL, and an entity built with the no-argument
     * constructor starts at 0.
     */
    @ColumnInfo(name = "micros")
    private long micros;

    public ExchangeRateEntity(ExchangeRate exchangeRate) {
        this.currencyCode = exchangeRate.getCurrencyCode();
        this.micros = exchangeRate.getMicros();
    }

    public ExchangeRate toExchangeRate() {
        ExchangeRate e = new ExchangeRate();

        e.setCurrencyCode(this.currencyCode);
        e.setMicros(this.micros);

        return e;
    }

}
