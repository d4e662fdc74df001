package net.lanvidor.eshop.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameQueryTest {

    /** Pristine means no search, filter or sort: an empty search is none, an empty genre list is not. */
    @Test
    public void pristine() {
        final GameQuery query = new GameQuery();
        assertTrue(query.isPristine());
        query.getCriteria().setSearch("");
        assertTrue(query.isPristine());
        query.getCriteria().setGenres(new ArrayList<>());
        assertFalse(query.isPristine());
        query.getCriteria().setSearch("man");
        query.getCriteria().reset(false);
        assertFalse(query.isPristine());
        query.getCriteria().reset(true);
        assertTrue(query.isPristine());
        query.getSortBy().add(new Sort(Sort.Type.TITLE, Sort.Direction.ASC));
        assertFalse(query.isPristine());
    }

    /** The filter gets the query as JSON: every criterion and the sort keys in order survive it. */
    @Test
    public void serializedQueryReadsBackEqual() {
        final GameQuery query = new GameQuery(new GameQuery.Criteria("man", true, true,
                new GameQuery.Range(1, 20), new GameQuery.Range(8, 10), new GameQuery.Range(30, 100),
                List.of("RPG", "Action"), List.of("Byteforge")),
                List.of(new Sort(Sort.Type.CURRENT_PRICE, Sort.Direction.ASC), new Sort(Sort.Type.RATING, Sort.Direction.DESC)));
        assertEquals(query, GameQuery.deserialize(query.serialize()));
    }
}
