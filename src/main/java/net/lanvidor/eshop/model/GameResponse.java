package net.lanvidor.eshop.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GameResponse {

  private double score;
  private String thumbnailUrl;
  private GameDetails details;
  private List<PriceDetails> prices;
  private String description;
  private List<String> tags;

  /**
   * Position of the game in the list it was read for, starting at 1; 0 when not ranked.
   */
  private int rank;

  /**
   * The id is the details' id, so it is not a JSON property of its own.
   */
  @JsonIgnore
  public String getId() {
    return details != null ? details.getId() : null;
  }

  public boolean hasTag(final String tag) {
    return tags != null && tags.contains(tag);
  }

  // A tag is held at most once.
  public void addTag(final String tag) {
    if (tags == null) {
      tags = new ArrayList<>();
    }
    if (!tags.contains(tag)) {
      tags.add(tag);
    }
  }

  /**
   * Returns whether the tag was there.
   */
  public boolean removeTag(final String tag) {
    return tags != null && tags.removeIf(tag::equals);
  }

}
