package net.lanvidor.eshop.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import net.lanvidor.commons.util.JsonUtils;

/**
 * The markers of the first game a category showed at the last visit (current) and at the visit
 * before (previous). Stored as a JSON string per category and country.
 */
@Data
@NoArgsConstructor
public class GameMarker {

  private Marker current;
  private Marker previous;

  public static GameMarker deserialize(final String json) {
    return JsonUtils.fromJsonString(json, GameMarker.class);
  }

  public final String serialize() {
    return JsonUtils.toJsonString(this);
  }

  /**
   * The value by which a category orders its games newest first, with the game's id, so that an
   * equal marker means the same game.
   */
  @Data
  @NoArgsConstructor
  @AllArgsConstructor
  public static class Marker {
    private long value;
    private String id;

    // Strictly greater: a game with the same value as the marker is not newer.
    public boolean isNewerThan(final Marker other) {
      return value > other.value;
    }
  }

}
