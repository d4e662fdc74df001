package net.lanvidor.eshop.model;

import java.util.List;

import lombok.Data;

@Data
public class GameDetails {

  private String id;
  private String region;
  private String title;
  private String slug;
  private boolean demoAvailable;

  // releaseDate is in epoch seconds
  private long releaseDate;

  private String publisher;
  private List<String> genres;
  private String thumbnailUrl;

  // length is in hours; 0 means unknown
  private int length;

}
