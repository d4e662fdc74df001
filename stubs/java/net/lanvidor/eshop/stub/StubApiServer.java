/*
 * STAND-IN for the price API (Constants.API_BASE_URL), which cannot be reached here. It is used by
 * the tests and by the start command: the app is pointed at it with the system property
 * eshop.api.url. It is not part of the app and does not use the app's classes.
 *
 * It answers only the calls DefaultEshopService makes, computing every answer from the data file
 * stubs/data/eshop.json:
 *   GET /countries                          -> [Country]
 *   GET /exchange-rates                     -> [ExchangeRate]
 *   GET /list?country=&view=&limit=         -> [GameResponse], each with its price in that country
 *   GET /games/{id}                         -> GameResponse with its prices in every country
 * Anything else is 404 (405 for a method other than GET). Dates in the data are days relative to
 * the moment the data is loaded and are served as epoch seconds; each country's lastUpdate is that
 * moment in epoch millis. See stubs/README.md.
 */
package net.lanvidor.eshop.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Usage: {@code new StubApiServer().start(0)}, then {@code getUrl()} as eshop.api.url, and
 * {@code stop()}. From the command line: {@code StubApiServer [port] [data-file]}.
 */
public final class StubApiServer {

    /** The data file, relative to the project directory (Maven's working directory). */
    public static final String DEFAULT_DATA_FILE = "stubs/data/eshop.json";

    private static final long DAY_SECONDS = 24L * 60L * 60L;

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    /** When the data was loaded: each country's lastUpdate, and the "now" the relative dates count from. */
    private final long loadedAtMillis;
    private final Map<String, JsonNode> countries = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private boolean logRequests;

    /** Loads the data file named by the system property eshop.stub.data, else {@link #DEFAULT_DATA_FILE}. */
    public StubApiServer() throws IOException {
        this(defaultDataFile());
    }

    public StubApiServer(final Path dataFile) throws IOException {
        this.data = mapper.readTree(dataFile.toFile());
        this.loadedAtMillis = System.currentTimeMillis();
        for (final JsonNode country : data.path("countries")) {
            countries.put(country.path("code").asText(), country);
        }
    }

    public static Path defaultDataFile() {
        final String configured = System.getProperty("eshop.stub.data");
        return configured != null ? Paths.get(configured)
                : Paths.get(System.getProperty("user.dir"), DEFAULT_DATA_FILE);
    }

    /** Listens on 127.0.0.1 at the given port; 0 picks a free one (see {@link #getPort()}). */
    public synchronized StubApiServer start(final int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started on " + getUrl());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            final Thread thread = new Thread(runnable, "stub-api");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized int getPort() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    /** The base URL, e.g. http://127.0.0.1:8089 (no trailing slash). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public StubApiServer setLogRequests(final boolean logRequests) {
        this.logRequests = logRequests;
        return this;
    }

    /** Runs the server alone: {@code StubApiServer [port (0 = free)] [data-file]}, until killed. */
    public static void main(final String[] args) throws Exception {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        final Path dataFile = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        final StubApiServer stub = new StubApiServer(dataFile).setLogRequests(true).start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Stub price API on " + stub.getUrl() + " (data " + dataFile + ")");
        new CountDownLatch(1).await();
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(final HttpExchange exchange) throws IOException {
        int status;
        JsonNode body;
        try {
            final String path = exchange.getRequestURI().getRawPath();
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "GET");
                status = 405;
                body = error("only GET is answered");
            } else if (path.equals("/countries")) {
                status = 200;
                body = countries();
            } else if (path.equals("/exchange-rates")) {
                status = 200;
                body = exchangeRates();
            } else if (path.equals("/list")) {
                status = 200;
                body = list(query(exchange.getRequestURI().getRawQuery()));
            } else if (path.matches("/games/[^/]+")) {
                final String id = URLDecoder.decode(path.substring("/games/".length()), StandardCharsets.UTF_8);
                body = game(id);
                status = body != null ? 200 : 404;
                if (body == null) {
                    body = error("unknown game " + id);
                }
            } else {
                status = 404;
                body = error("no such call: " + path);
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error(String.valueOf(e));
        }
        final byte[] bytes = mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        if (logRequests) {
            System.out.println(status + " " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
    }

    private ObjectNode error(final String message) {
        return mapper.createObjectNode().put("error", message);
    }

    private static Map<String, String> query(final String rawQuery) {
        final Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (final String pair : rawQuery.split("&")) {
                final int eq = pair.indexOf('=');
                final String key = eq < 0 ? pair : pair.substring(0, eq);
                final String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    // ---- the four calls ----------------------------------------------------------------------

    /** Country: code, name, language, currencyCode, currencyName, region, lastUpdate (epoch ms). */
    private ArrayNode countries() {
        final ArrayNode result = mapper.createArrayNode();
        for (final JsonNode country : data.path("countries")) {
            result.add(((ObjectNode) country.deepCopy()).put("lastUpdate", loadedAtMillis));
        }
        return result;
    }

    /**
     * ExchangeRate: currencyCode, micros (units per one base currency unit × 1,000,000). The base
     * currency itself (USD) is left out: the app adds it to every list by itself.
     */
    private ArrayNode exchangeRates() {
        final ArrayNode result = mapper.createArrayNode();
        final String base = data.path("baseCurrency").asText();
        data.path("unitsPerBaseCurrency").fields().forEachRemaining(rate -> {
            if (!rate.getKey().equals(base)) {
                result.addObject()
                        .put("currencyCode", rate.getKey())
                        .put("micros", Math.round(rate.getValue().asDouble() * 1_000_000d));
            }
        });
        return result;
    }

    /**
     * The games priced in {@code country}, filtered and ordered for {@code view} as the matching
     * GameDao_Impl query does, cut to {@code limit}; each with that one price and its 1-based rank.
     */
    private ArrayNode list(final Map<String, String> params) {
        final String country = params.get("country");
        if (country == null || country.isEmpty()) {
            throw new IllegalArgumentException("country is required");
        }
        final List<Entry> entries = new ArrayList<>();
        for (final JsonNode game : data.path("games")) {
            final JsonNode priceData = game.path("prices").get(country);
            if (priceData != null) {
                entries.add(new Entry(game, price(country, game, priceData),
                        epochSeconds(game.path("releaseDaysFromNow")) * 1000L));
            }
        }
        final List<Entry> selected = select(params.getOrDefault("view", ""), entries);
        final long limit = parseLimit(params.get("limit"));
        final ArrayNode result = mapper.createArrayNode();
        for (final Entry entry : selected) {
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            final ObjectNode response = gameResponse(entry.game, false);
            response.putArray("prices").add(entry.price);
            response.put("rank", result.size() + 1);
            result.add(response);
        }
        return result;
    }

    /** One game with its prices in every country (in the order of the countries), or null. */
    private ObjectNode game(final String id) {
        for (final JsonNode game : data.path("games")) {
            if (game.path("id").asText().equals(id)) {
                final ObjectNode response = gameResponse(game, true);
                final ArrayNode prices = response.putArray("prices");
                for (final JsonNode country : data.path("countries")) {
                    final String code = country.path("code").asText();
                    final JsonNode priceData = game.path("prices").get(code);
                    if (priceData != null) {
                        prices.add(price(code, game, priceData));
                    }
                }
                return response;
            }
        }
        return null;
    }

    /** Like SQLite's LIMIT: none or negative = no limit, 0 = nothing. */
    private static long parseLimit(final String limit) {
        if (limit == null || limit.isEmpty()) {
            return -1;
        }
        try {
            return Long.parseLong(limit);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("limit is not a number: " + limit);
        }
    }

    // ---- views: the WHERE and ORDER BY of GameDao_Impl's queries --------------------------

    private List<Entry> select(final String view, final List<Entry> entries) {
        final long nowMillis = System.currentTimeMillis();
        final long nowSeconds = nowMillis / 1000L;
        switch (view) {
            case "": // no view (Category.ALL): all games, as getAll: ORDER BY title COLLATE NOCASE ASC
                return sorted(entries, e -> true,
                        Comparator.comparing(Entry::title, String.CASE_INSENSITIVE_ORDER));
            case "on-sale": // getOnSale: onSale = 1 AND saleEnds >= now(s) ORDER BY saleStarts DESC
                return sorted(entries, e -> e.onSale() && e.saleEnds() >= nowSeconds,
                        Comparator.comparingLong(Entry::saleStarts).reversed());
            case "top-bargains": // getTopBargains: onSale = 1 AND bargainScore > 0 ORDER BY bargainScore DESC
                return sorted(entries, e -> e.onSale() && e.bargainScore() > 0,
                        Comparator.comparingDouble(Entry::bargainScore).reversed());
            case "best-value": // getBestValue: currentPrice > 0 AND valueScore > 0 ORDER BY valueScore DESC
                return sorted(entries, e -> e.currentPrice() > 0 && e.valueScore() > 0,
                        Comparator.comparingDouble(Entry::valueScore).reversed());
            case "latest-releases": // getLatestReleases: releaseDate <= now(ms) ORDER BY releaseDate DESC
                return sorted(entries, e -> e.releaseMillis() <= nowMillis,
                        Comparator.comparingLong(Entry::releaseMillis).reversed());
            case "upcoming": // getUpcoming: releaseDate > now(ms) ORDER BY releaseDate ASC
                return sorted(entries, e -> e.releaseMillis() > nowMillis,
                        Comparator.comparingLong(Entry::releaseMillis));
            case "top-rated": // getTop: currentPrice > 0 ORDER BY rating DESC
                return sorted(entries, e -> e.currentPrice() > 0,
                        Comparator.comparingDouble(Entry::score).reversed());
            case "top-free": // getTopFree: currentPrice = 0 ORDER BY rating DESC
                return sorted(entries, e -> e.currentPrice() == 0,
                        Comparator.comparingDouble(Entry::score).reversed());
            default:
                throw new IllegalArgumentException("unknown view: " + view);
        }
    }

    /** Filters, then sorts stably: ties keep the order of the data file. */
    private static List<Entry> sorted(final List<Entry> entries, final Predicate<Entry> where,
                                      final Comparator<Entry> orderBy) {
        final List<Entry> result = new ArrayList<>();
        for (final Entry entry : entries) {
            if (where.test(entry)) {
                result.add(entry);
            }
        }
        result.sort(orderBy);
        return result;
    }

    /** A game with its price in one country, and the values the app's prices table derives from them. */
    private record Entry(JsonNode game, ObjectNode price, long releaseMillis) {
        String title() { return game.path("title").asText(); }
        double score() { return game.path("score").asDouble(); }
        boolean onSale() { return price.path("onSale").asBoolean(); }
        long saleStarts() { return price.path("saleStarts").asLong(); }
        long saleEnds() { return price.path("saleEnds").asLong(); }
        double currentPrice() { return price.path("currentPrice").asDouble(); }
        /** As PriceEntity: score × discount percentage. */
        double bargainScore() { return score() * price.path("discountPercentage").asInt(); }
        /** As PriceEntity: score / current price, the largest value for a free game. */
        double valueScore() { return currentPrice() == 0 ? Double.MAX_VALUE : score() / currentPrice(); }
    }

    // ---- JSON of the model classes ------------------------------------------------------------

    /** "days from now" of the data, counted from the load time, as epoch seconds. */
    private long epochSeconds(final JsonNode daysFromNow) {
        return loadedAtMillis / 1000L + daysFromNow.asLong() * DAY_SECONDS;
    }

    /**
     * GameResponse without prices: score, thumbnailUrl, details (GameDetails: id, region, title,
     * slug, demoAvailable, releaseDate in epoch seconds, publisher, genres, thumbnailUrl, length in
     * hours), and the description when asked for.
     */
    private ObjectNode gameResponse(final JsonNode game, final boolean withDescription) {
        final ObjectNode response = mapper.createObjectNode();
        response.put("score", game.path("score").asDouble());
        response.put("thumbnailUrl", game.path("thumbnailUrl").asText(null));
        final ObjectNode details = response.putObject("details");
        details.put("id", game.path("id").asText());
        details.put("region", game.path("region").asText(null));
        details.put("title", game.path("title").asText());
        details.put("slug", game.path("slug").asText(null));
        details.put("demoAvailable", game.path("demoAvailable").asBoolean());
        details.put("releaseDate", epochSeconds(game.path("releaseDaysFromNow")));
        details.put("publisher", game.path("publisher").asText(null));
        details.set("genres", game.path("genres").deepCopy());
        details.put("thumbnailUrl", game.path("thumbnailUrl").asText(null));
        details.put("length", game.path("lengthHours").asInt());
        if (withDescription) {
            response.put("description", game.path("description").asText(null));
        }
        return response;
    }

    /**
     * PriceDetails: country, nsuId (= the game's id, which the app uses as the price's game id and
     * alias), currentPrice, regularPrice, discountPrice (what is paid: the sale price during a
     * sale, else the regular price), discountPercentage, saleStarts/saleEnds (epoch seconds, 0
     * without a sale), onSale, lowestPrice (over the regular price and every sale begun so far),
     * newLowestPrice (the running sale beats every earlier price) and currencyCode.
     */
    private ObjectNode price(final String country, final JsonNode game, final JsonNode priceData) {
        final double regular = priceData.path("regular").asDouble();
        final long now = loadedAtMillis / 1000L;
        JsonNode active = null;
        double lowestBefore = regular;
        for (final JsonNode sale : priceData.path("sales")) {
            final long starts = epochSeconds(sale.path("startDaysFromNow"));
            final long ends = epochSeconds(sale.path("endDaysFromNow"));
            if (starts <= now && now <= ends) {
                active = sale;
            } else if (starts <= now) {
                lowestBefore = Math.min(lowestBefore, sale.path("price").asDouble());
            }
        }
        final double current = active != null ? active.path("price").asDouble() : regular;
        final ObjectNode price = mapper.createObjectNode();
        price.put("country", country);
        price.put("nsuId", game.path("id").asText());
        price.put("currentPrice", current);
        price.put("regularPrice", regular);
        price.put("discountPrice", current);
        price.put("discountPercentage",
                active != null && regular > 0 ? (int) Math.round((regular - current) * 100d / regular) : 0);
        price.put("saleStarts", active != null ? epochSeconds(active.path("startDaysFromNow")) : 0L);
        price.put("saleEnds", active != null ? epochSeconds(active.path("endDaysFromNow")) : 0L);
        price.put("onSale", active != null);
        price.put("lowestPrice", Math.min(lowestBefore, current));
        price.put("newLowestPrice", active != null && current < lowestBefore);
        price.put("currencyCode", countries.getOrDefault(country, MissingNode.getInstance())
                .path("currencyCode").asText(null));
        return price;
    }
}
