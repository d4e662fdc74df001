/*
 * Describes the whole result set: update time, top price, game count, genre and publisher lists,
 * and shop address.
 */
package net.lanvidor.eshop.model;

import java.util.List;

import lombok.Data;

@Data
public class ResponseMetadata {

  private String lastUpdate;
  private int currentPriceMax;
  private int totalGames;
  private List<String> genres;
  private List<String> publishers;
  private String shopUrl;

}
