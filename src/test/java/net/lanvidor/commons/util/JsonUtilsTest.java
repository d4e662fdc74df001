/*
 * Round-trips a Country through JsonUtils. Parsing skips the unknown "flag" property, the compact
 * form has no line breaks while prettyPrint has some, and the pretty string parses back to an
 * equal object.
 */
package net.lanvidor.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import net.lanvidor.eshop.model.Country;

import org.junit.Test;

public class JsonUtilsTest {

    /** J17: objects go to lean or pretty JSON and back; unknown properties are skipped, malformed JSON throws. */
    @Test
    public void writesAndReadsJson() {
        final Country country = JsonUtils.fromJsonString("{\"code\":\"de\",\"name\":\"Germany\",\"flag\":\"x\"}", Country.class);
        assertEquals("Germany", country.getName());
        final String json = JsonUtils.toJsonString(country);
        // The JSON itself is the failure message, so a failed check shows what was written.
        assertTrue(json, json.contains("\"code\":\"de\"") && !json.contains("\n"));
        assertTrue(JsonUtils.prettyPrint(country).contains("\n"));
        assertEquals(country, JsonUtils.fromJsonString(JsonUtils.prettyPrint(country), Country.class));
        // Truncated input must throw; any Exception type passes.
        assertThrows(Exception.class, () -> JsonUtils.fromJsonString("{\"code\":", Country.class));
    }
}
