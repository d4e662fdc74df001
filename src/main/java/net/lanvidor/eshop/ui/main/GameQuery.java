/*
 * Holds the search, filter and sort state of the game list and round-trips it as JSON through
 * JsonUtils. Criteria carries the search text, the on-sale and demo flags, three integer ranges
 * and the genre and publisher collections, all null or false by default, while sortBy lists the
 * sort keys in order. isPristine compares the serialized form with that of a new instance.
 */
package net.lanvidor.eshop.ui.main;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import net.lanvidor.commons.util.JsonUtils;

/**
 * An object that wraps the current search and sort criteria.
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GameQuery {

    @Data
    public static class Criteria {

        private String search;
        private boolean onSale;
        private boolean demoRequired;

        private Range priceRange;
        private Range ratingRange;
        private Range discountRange;

        private Collection<String> genres;
        private Collection<String> publishers;

        /**
         * With includeSearch false the search text survives while every filter returns to its
         * default, the same values the no-argument constructor sets.
         */
        public void reset(final boolean includeSearch) {
            if (includeSearch) {
                search = null;
            }
            onSale = false;
            demoRequired = false;
            priceRange = null;
            ratingRange = null;
            discountRange = null;
            genres = null;
            publishers = null;
        }

        public Criteria() {
            this(null,
                    false, false,
                    null, null, null,
                    null, null
                    );
        }

        @SuppressWarnings("null")
        public Criteria(final String search,
                final boolean onSale, final boolean demoRequired,
                final Range priceRange, final Range ratingRange, final Range discountRange,
                final Collection<String> genres,
                final Collection<String> publishers
                ) {
            super();
            this.search = search;
            this.onSale = onSale;
            this.demoRequired = demoRequired;
            this.priceRange = priceRange;
            this.ratingRange = ratingRange;
            this.discountRange = discountRange;
            this.genres = genres;
            this.publishers = publishers;
        }

        /** Stores an empty search as {@code null} */
        public void setSearch(final String search) {
            // Turning "" into null keeps an emptied search equal to a fresh Criteria, so
            // isPristine still sees the query as untouched.
            this.search = Strings.emptyToNull(search);
        }

    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Range {
        /**
         * No ordering between from and to is enforced here.
         */
        private int from;
        private int to;
    }

    private Criteria criteria = new Criteria();
    /**
     * Starts empty rather than null, so a new query serializes to an empty sort list.
     */
    private List<Sort> sortBy = new ArrayList<>();

    public static GameQuery deserialize(final String json) {
        return JsonUtils.fromJsonString(json, GameQuery.class);
    }

    public final String serialize() {
        return JsonUtils.toJsonString(this);
    }

    /** Whether this query equals a freshly created one */
    @JsonIgnore
    public boolean isPristine() {
        // Any field that differs from its default, even an empty genres collection instead of
        // null, makes the query not pristine; the @JsonIgnore above keeps Jackson from reading
        // this method as a "pristine" property, which would make serialize call itself through it.
        return this.serialize().equals(new GameQuery().serialize());
    }

}
