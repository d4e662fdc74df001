package net.lanvidor.eshop.model;

import lombok.Data;

@Data
public class Country {

  private String code;
  private String name;
  private String language;
  private String currencyCode;
  private String currencyName;
  private String region;

  /**
   * Epoch millis of the country's last price update on the server. Boxed, so a missing value
   * stays null.
   */
  private Long lastUpdate;

}
