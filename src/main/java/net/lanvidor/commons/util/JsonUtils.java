package net.lanvidor.commons.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import lombok.SneakyThrows;

/**
 * Utilities for working with JSON (de)serialization, using Jackson under the hood.<br>
 * <p></p>
 *
 */
public final class JsonUtils {

    /**
     * One mapper is shared by all calls. It is configured once in the static block, before any
     * reader or writer is taken from it.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();


    static {
        // JSON properties with no matching field are ignored instead of failing deserialization.
        objectMapper.configure(
                DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }


    private JsonUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


    /**
     * Get the JSON serialization of this object.
     * @param object a JSON-serializable object
     * @return the lean serialization of the object, with no pretty-printing
     */
    @SneakyThrows
    public static String toJsonString(final Object object) {
        // Lombok's SneakyThrows rethrows Jackson's checked exceptions without declaring them, so
        // callers see them unchecked.
        return objectMapper.writer().writeValueAsString(object);
    }


    /**
     * Create an object of the given type from the provided JSON string.
     * @param jsonString a valid JSON (discarding unknown fields)
     * @param clazz the target class
     * @return the newly created object
     * @param <T> the target type
     */
    @SneakyThrows
    public static <T> T fromJsonString(final String jsonString, final Class<T> clazz) {
        // Malformed JSON or a type mismatch surfaces as an undeclared Jackson exception, not as a
        // null result.
        return objectMapper.reader().readValue(jsonString, clazz);
    }


    /**
     * Get the JSON serialization of this object, pretty-formatted in a multi-line String.
     * @param object a JSON-serializable object
     * @return the pretty serialization, optimized for human readability
     */
    @SneakyThrows
    public static String prettyPrint(final Object object) {
        return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(object);
    }


}
