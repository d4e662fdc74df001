/*
 * Carries a list of game ids, the ids flagged as new and a currency code between screens as a JSON
 * string; serialize and deserialize both delegate to JsonUtils, and Lombok supplies the accessors.
 */
package net.lanvidor.eshop.ui.details;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import net.lanvidor.commons.util.JsonUtils;

@Data
@NoArgsConstructor
public class DetailsContext {
    private List<String> gameIds = new ArrayList<>();
    private List<String> markedAsNew = new ArrayList<>();
    private String currencyCode = "";

    public static DetailsContext deserialize(String json) {
        return JsonUtils.fromJsonString(json, DetailsContext.class);
    }

    public final String serialize() {
        return JsonUtils.toJsonString(this);
    }
}
