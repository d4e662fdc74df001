/*
 * Stores one game per row in the games table and converts between that row and the GameResponse
 * and GameDetails model pair. The constructor flattens the response's score and thumbnail, plus
 * its nested details, into columns. It converts release seconds to milliseconds and joins genres
 * with a pipe, and toGameResponse reverses both steps. The nested Full and SinglePrice classes are
 * Room query results that embed a game row and attach related price, details and tag data. They
 * call toGameResponse first and then add prices, description and tags.
 */
package net.lanvidor.eshop.room.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Relation;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.NoArgsConstructor;

import net.lanvidor.eshop.model.GameDetails;
import net.lanvidor.eshop.model.GameResponse;

/**
 * Room SQLite Entity class for storing games and their details
 *
 */
@Data
@NoArgsConstructor
@Entity(tableName = GameEntity.TABLE_NAME)
public class GameEntity {
    /**
     * The id is the key that price, details and tag rows reference through their gameId (details:
     * game_id) columns.
     */
    public static final String TABLE_NAME = "games";

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id", index = true)
    private String id;

    @ColumnInfo(name = "region", index = true)
    private String region;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "slug")
    private String slug;

    @ColumnInfo(name = "rating")
    private double rating;

    @ColumnInfo(name = "thumbnail")
    private String thumbnailUrl;

    @ColumnInfo(name = "demo")
    private boolean demoAvailable;

    /**
     * Milliseconds since the epoch; for example, a model value of 1500000000 seconds is stored as
     * 1500000000000.
     */
    @ColumnInfo(name = "release")
    private long releaseDate;

    @ColumnInfo(name = "publisher")
    private String publisher;

    /**
     * Genre names joined with a pipe, or null when the model had no list. For example, RPG and
     * Puzzle are stored as "RPG|Puzzle" and split back into two entries at every pipe.
     */
    @ColumnInfo(name = "genres")
    private String genres;

    @ColumnInfo(name =  "length")
    private int length;

    /**
     * Expects getDetails() to return non-null; otherwise the first call on gd throws
     * NullPointerException.
     */
    public GameEntity(GameResponse gameResponse) {
        this.rating = gameResponse.getScore();
        this.thumbnailUrl = gameResponse.getThumbnailUrl();

        final GameDetails gd = gameResponse.getDetails();

        this.id = gd.getId();
        this.region = gd.getRegion();
        this.title = gd.getTitle();
        this.slug = gd.getSlug();
        this.demoAvailable = gd.isDemoAvailable();
        //convert seconds from epoch into milliseconds from epoch
        this.releaseDate = gd.getReleaseDate() * 1000L;
        this.publisher = gd.getPublisher();


        if (gd.getGenres() != null) {
            this.genres = Joiner.on("|").join(gd.getGenres());
        }

        this.length = gd.getLength();
    }

    public GameResponse toGameResponse() {
        GameResponse gr = new GameResponse();

        gr.setScore(this.rating);
        gr.setThumbnailUrl(this.thumbnailUrl);

        final GameDetails gd = new GameDetails();

        gd.setId(this.id);
        gd.setRegion(this.region);
        gd.setTitle(this.title);
        gd.setSlug(this.slug);
        gd.setDemoAvailable(this.demoAvailable);
        //convert milliseconds from epoch to seconds from epoch
        gd.setReleaseDate(this.releaseDate / 1000L);
        gd.setPublisher(this.publisher);

        // Null and empty strings both leave genres unset, so an empty genre list, which joins to
        // "", reads back as no list rather than an empty one.
        if (!Strings.isNullOrEmpty(this.genres)) {
            gd.setGenres(Splitter.on("|").splitToList(genres));
        }
        // Only one column holds the thumbnail, so it is copied into both the response and its
        // details.
        gd.setThumbnailUrl(this.thumbnailUrl);

        gd.setLength(this.length);

        gr.setDetails(gd);

        return gr;
    }


    /**
     * Entity class to hold the join of several GameEntity table items
     * while also providing a way to convert the joined items to their
     * response equivalent
     */
    @Data
    public static class Full {
        /**
         * The game's columns are read from the query row itself; prices, details and tags are
         * loaded by Room for each game id.
         */
        @Embedded
        private GameEntity game;

        /**
         * Price rows whose gameId equals this game's id.
         */
        @Relation(parentColumn = "id", entityColumn = "gameId")
        private List<PriceEntity> prices;

        /**
         * The projection fetches only the description column, so gameId in this DetailsEntity is
         * not filled.
         */
        @Relation(
                parentColumn = "id",
                entityColumn = "game_id",
                entity = DetailsEntity.class,
                projection = "description")
        private DetailsEntity details;

        @Relation(parentColumn = "id", entityColumn = "gameId")
        private List<TagEntity> tags;

        /**
         * Each related part that is null is skipped. When present, prices are sorted by country
         * code so their order does not depend on query order. Tags are collected into a mutable
         * ArrayList.
         */
        public GameResponse toGameResponse() {
            final GameResponse gr = game.toGameResponse();

            if (this.prices != null) {
                gr.setPrices(
                        this.prices.stream()
                                .sorted(Comparator.comparing(PriceEntity::getCountryCode))
                                .map(PriceEntity::toPriceDetails)
                                .collect(Collectors.toList())
                );
            }

            if (this.details != null) {
                gr.setDescription(this.details.getDescription());
            }

            if (this.tags != null) {
                gr.setTags(
                        this.tags.stream()
                                .map(TagEntity::getTag)
                                .collect(Collectors.toCollection(ArrayList::new))
                );
            }

            return gr;
        }
    }

    /**
     * Entity class to hold the join of several GameEntity table items
     * <strong>with only a single price item</strong> while also providing
     * a way to convert the joined items to their  response equivalent
     */
    @Data
    public static class SinglePrice {
        @Embedded
        private GameEntity game;

        /**
         * Declared as a single object, so only one matching price row is attached even if the game
         * has several.
         */
        @Relation(parentColumn = "id", entityColumn = "gameId")
        private PriceEntity price;

        /**
         * Not a relation: the query itself must supply a tags column holding tag names joined with
         * a pipe, which toGameResponse splits.
         */
        @ColumnInfo(name = "tags")
        private String tags;



        public GameResponse toGameResponse() {
            final GameResponse gr = game.toGameResponse();
            
            if (this.price != null) {
                gr.setPrices(Lists.newArrayList(this.price.toPriceDetails()));
            }

            if (this.tags != null) {
                // Guava splits an empty string into one element, so a tags value of "" yields a
                // list with a single empty tag.
                gr.setTags(Lists.newArrayList(Splitter.on("|").split(this.tags)));
            }

            return gr;

        }
    }
}
