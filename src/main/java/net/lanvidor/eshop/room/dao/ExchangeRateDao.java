/*
 * Declares the data access object for exchange rates, passing the table name to BaseDao and adding
 * a lookup of one rate by currencyCode, returned as an Optional.
 */
package net.lanvidor.eshop.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.Optional;

import net.lanvidor.eshop.room.model.ExchangeRateEntity;

@Dao
public abstract class ExchangeRateDao extends BaseDao<ExchangeRateEntity> {
	public ExchangeRateDao() {
		super("exchangeRates");
	}
	
	@Query("SELECT * FROM exchangeRates WHERE currencyCode = :code")
	public abstract Optional<ExchangeRateEntity> getExchangeRate(String code);
}
