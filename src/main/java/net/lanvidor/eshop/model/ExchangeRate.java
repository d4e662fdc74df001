package net.lanvidor.eshop.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ExchangeRate {

  private String currencyCode;

  /**
   * Units of the currency per one US dollar, times 1,000,000. For example, 0.92 EUR per dollar
   * is 920,000.
   */
  private long micros;

}
