/*
 * Holds one country's pricing for a game, with Lombok accessors; isStillOnSale is the only logic
 * added.
 */
package net.lanvidor.eshop.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class PriceDetails {

  private String country;

  /**
   * Bound to the JSON key nsuId, not to the field name.
   */
  @JsonProperty("nsuId")
  private String gameId;

  private double currentPrice;
  private double regularPrice;
  private double discountPrice;
  private int discountPercentage;

  private long saleStarts;
  private long saleEnds;
  private boolean onSale;

  private double lowestPrice;
  private boolean newLowestPrice;

  private String currencyCode;

  // saleEnds is compared in epoch seconds
  public boolean isStillOnSale() {
    // Dividing milliseconds by 1000 puts the clock in seconds, so a sale ending at this exact
    // second still counts.
    return onSale && saleEnds >= System.currentTimeMillis() / 1000l;
  }

}
