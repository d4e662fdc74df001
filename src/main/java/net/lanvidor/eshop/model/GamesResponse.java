/*
 * Pairs the list of games with the metadata returned alongside it.
 */
package net.lanvidor.eshop.model;

import java.util.List;

import lombok.Data;

@Data
public class GamesResponse {

  private ResponseMetadata metadata;
  private List<GameResponse> games;

}
