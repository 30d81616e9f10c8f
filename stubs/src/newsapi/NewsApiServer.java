/*
 * Stand-in for the app's PHP REST API (the server behind Network/RestApiBuilder and DemoApiBuilder),
 * which can't be had here. A small news server on 127.0.0.1 (JDK HttpServer + Gson): it takes the
 * app's form posts at <base>/<name>.php with basic auth, decrypts the fields the app encrypts
 * (Crypto, the CryptoHelper scheme), keeps its data in memory starting from a seed file
 * (stubs/newsapi-seed.json) and computes every JSON answer from that data. Uploaded pictures are
 * served back at GET <base>uploads/<n>.jpg without auth. Start: NewsApiServer.start(port, seedPath)
 * or `java newsapi.NewsApiServer [port] [seedPath]`.
 */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * One instance is both the target Gson fills from the seed JSON and the running server. Gson skips
 * the transient fields, and any list the seed leaves out keeps its empty initial value. Every
 * request and every public lookup holds this instance's lock, so two handlers never touch the
 * lists at the same time.
 */
public class NewsApiServer {
    /**
     * Gson serialises this object whole as the app_detail of get_category.php. Its app_id is also
     * given to media that add-news.php creates.
     */
    public static class Settings { public String package_name, app_id, state_id, app_name, unit1, unit2, unit3, more1, more2, more3, other, declaration, email; }
    public static class Category { public String category_id, category_name, type; }
    public static class State { public String state_id, state_name; }
    public static class Language { public String language_id, language; }
    /**
     * A user is found again by signup, not by email. Each later signup.php call with the same
     * signup value overwrites the profile fields.
     */
    public static class User { public String user_id, name, email, signup, image = "", app_id, state_id; }
    /**
     * A subscription is keyed by onesignal_player_id. one-signal.php updates a matching row
     * instead of adding a second one.
     */
    public static class Subscription { public String onesignal_user_id, onesignal_player_id, app_id, state_id; }
    public static class Link { public String name, url; }
    /**
     * The state and language fields hold names that are compared with State.state_name and
     * Language.language, not ids. add-media.php accepts only "1", "2" or "3" as media_type.
     */
    public static class Medium {
        public String media_id, app_id, user_id, media_type, name, description = "", state = "", language = "", logo = "";
        public List<Link> media_detail = new ArrayList<>();
    }
    /**
     * A telling is one medium's version of a story. news_detail_id is unique over all stories,
     * because addNews continues from the highest one in use.
     */
    public static class Telling { public String news_detail_id, media_id, headline, description, url, image = "", uploded_at; }
    /**
     * In list answers, the first telling stands for the whole story.
     */
    public static class Story {
        public String news_id, state_id, category_id, user_id;
        public List<Telling> tellings = new ArrayList<>();
    }
    /** A review of a telling (news_detail_id set) or of a medium (media_id set). */
    public static class Review { public String review_id, news_detail_id, media_id, user_id, review, created_at; public int rating; }

    /** Thrown by a handler to answer status "false" with this msg. */
    static class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

    /**
     * The app sends these form fields as plain text. form() decrypts every other field with
     * encrypt_key.
     */
    private static final List<String> PLAIN = Arrays.asList("search", "logo", "media_detail", "news_detail");
    private static final int PER_PAGE = 10;

    /**
     * The basic-auth credentials and the field key come only from the seed file.
     */
    public String username, password, encrypt_key;
    public Settings settings;
    public List<Category> categories = new ArrayList<>();
    public List<State> states = new ArrayList<>();
    public List<Language> languages = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Subscription> subscriptions = new ArrayList<>();
    public List<Medium> media = new ArrayList<>();
    public List<Story> stories = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    /** Uploaded pictures; uploads.get(n - 1) is served at uploads/n.jpg. */
    public final transient List<byte[]> uploads = new ArrayList<>();
    private final transient Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private transient HttpServer http;

    /**
     * When no seed path is given, a path relative to the working directory is used. The seed is
     * read before the socket opens, so a bad seed fails start() without leaving a bound port.
     */
    public static NewsApiServer start(int port, String seedPath) throws IOException {
        NewsApiServer s;
        try (Reader r = Files.newBufferedReader(Paths.get(seedPath == null ? "stubs/newsapi-seed.json" : seedPath), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, NewsApiServer.class);
        }
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context "/" sends every path to exchange(), which chooses the handler itself.
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    /**
     * The result ends in "/" so that picture() can append stored paths like "uploads/2.jpg". It
     * reports the bound port, which differs from the requested one when port 0 was asked for.
     */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        // The optional arguments are the port (8080 by default) and the seed path.
        NewsApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println(s.baseUrl());
    }

    /**
     * These lookups take the same lock as exchange(), so they see a consistent state while
     * requests run. The handlers call them too, which works because the lock is reentrant.
     */
    public synchronized Story storyWithHeadline(String headline) {
        return first(stories, s -> s.tellings.stream().anyMatch(t -> headline.equals(t.headline)));
    }
    public synchronized Medium mediumNamed(String name) { return first(media, m -> name.equalsIgnoreCase(m.name)); }
    public synchronized Review reviewWithText(String text) { return first(reviews, r -> text.equals(r.review)); }
    public synchronized Subscription subscriptionOf(String playerId) { return first(subscriptions, x -> playerId.equals(x.onesignal_player_id)); }
    public synchronized User userWithSignup(String signup) { return first(users, u -> signup.equals(u.signup)); }

    /**
     * Only the last path segment chooses the handler, so "/api/news.php" and "/news.php" answer
     * alike. The whole handling runs under the lock, and only the response is written after it is
     * released.
     */
    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String path = ex.getRequestURI().getPath().trim();
        String name = path.substring(path.lastIndexOf('/') + 1).trim();
        synchronized (this) {
            if (path.startsWith("/uploads/")) {
                int n = -1;
                // For example, "/uploads/3.jpg" gives name "3.jpg", so n is 3 and uploads.get(2)
                // is served. A non-numeric name leaves n at -1, which falls through to the 404.
                try { n = Integer.parseInt(name.replace(".jpg", "")); } catch (NumberFormatException ignored) { }
                if (n >= 1 && n <= uploads.size()) { body = uploads.get(n - 1); type = "image/jpeg"; }
                else { code = 404; body = fail("Picture Not Found"); }
            } else if (!("Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8)))
                    .equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                code = 401;
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"newsapi\"");
                body = fail("Unauthorized Access");
            } else {
                JsonObject answer;
                try {
                    // The body is always parsed as a URL-encoded form, whatever the method or
                    // content type.
                    answer = answer(name, form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    // An unknown script name gives HTTP 404. A Fail gives HTTP 200 with status
                    // "false", so the app reads it as an ordinary refusal.
                    if (answer == null) { code = 404; answer = status(false, "Unknown Request"); }
                } catch (Fail f) {
                    answer = status(false, f.getMessage());
                }
                body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private byte[] fail(String msg) { return gson.toJson(status(false, msg)).getBytes(StandardCharsets.UTF_8); }

    /**
     * A pair with no "=" gets the value "". Repeated keys keep the last value.
     */
    private Map<String, String> form(String raw) {
        Map<String, String> f = new HashMap<>();
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            if (!PLAIN.contains(k)) {
                // A value that does not decrypt becomes null, so need() later reports "Missing Or
                // Invalid Field". This includes "", which Crypto rejects as too short.
                try { v = Crypto.decrypt(encrypt_key, v); } catch (Exception e) { v = null; }
            }
            f.put(k, v);
        }
        return f;
    }

    /**
     * Dispatches on the script name and returns null when the name is unknown. Each case checks
     * its fields through need(), which throws Fail.
     */
    private JsonObject answer(String name, Map<String, String> f) {
        switch (name) {
            case "get_category.php": {
                // The app must send the package_name stored in settings, or it gets "App Not
                // Found".
                if (!settings.package_name.equals(need(f, "package_name"))) throw new Fail("App Not Found");
                JsonObject d = new JsonObject();
                d.add("app_detail", gson.toJsonTree(settings));
                d.add("category", gson.toJsonTree(categories));
                return ok("App Detail Found", d);
            }
            case "state-language.php": {
                if (states.isEmpty() || languages.isEmpty()) throw new Fail("No State Found");
                JsonObject d = new JsonObject();
                d.add("state", gson.toJsonTree(states));
                d.add("language", gson.toJsonTree(languages));
                return ok("State And Language Found", d);
            }
            // If a user with this signup value already exists, they are logged in again; otherwise
            // a new user is made with the next user_id. The answer is an array with one object
            // holding user_id.
            case "signup.php": {
                String signup = need(f, "signup");
                User u = userWithSignup(signup);
                String msg = "Login Successfully";
                if (u == null) {
                    u = new User();
                    u.user_id = nextId(users, x -> x.user_id);
                    u.signup = signup;
                    users.add(u);
                    msg = "Signup Successfully";
                }
                u.name = need(f, "name");
                u.email = opt(f, "email");
                // The literal string "null" from the app is stored as "" (no picture).
                u.image = "null".equals(opt(f, "image")) ? "" : opt(f, "image");
                u.app_id = need(f, "app_id");
                u.state_id = need(f, "state_id");
                JsonObject id = new JsonObject();
                id.addProperty("user_id", u.user_id);
                JsonArray a = new JsonArray();
                a.add(id);
                return ok(msg, a);
            }
            case "one-signal.php": {
                String player = need(f, "onesignal_player_id");
                Subscription s = subscriptionOf(player);
                // An upsert: a new player id adds a row, and a known one gets its other fields
                // replaced.
                if (s == null) { s = new Subscription(); s.onesignal_player_id = player; subscriptions.add(s); }
                s.onesignal_user_id = need(f, "onesignal_user_id");
                s.app_id = need(f, "app_id");
                s.state_id = need(f, "state_id");
                return ok("Notification Subscribed", null);
            }
            case "news.php": {
                String state = need(f, "state_id"), cat = need(f, "category_id");
                // A category whose type is "main" lists the stories of every category in the
                // state. Any other category lists only its own stories.
                Category c = first(categories, x -> x.category_id.equals(cat));
                if (c == null) throw new Fail("No News Found");
                // For example, with 23 matching stories and page 2, the answer holds stories 11 to
                // 20 in newest-first order and "page" is 3.
                return paged(newest(stories, s -> state.equals(s.state_id) && ("main".equals(c.type) || cat.equals(s.category_id)), s -> s.news_id),
                        page(f), "No News Found", "News Found", list -> {
                            JsonArray a = new JsonArray();
                            // Each item shows the first telling, but total_review and avg_rating
                            // count the reviews of all the story's tellings.
                            for (Story s : list) a.add(newsItem(s, s.tellings.get(0), s.tellings));
                            return a;
                        });
            }
            case "search-news.php": {
                // The search is a case-insensitive substring match on any telling's headline. Only
                // the first page is ever answered, whatever page was sent.
                String state = need(f, "state_id"), q = need(f, "search").trim().toLowerCase(Locale.ROOT);
                if (q.isEmpty()) throw new Fail("No Search Found");
                List<Story> found = newest(stories, s -> state.equals(s.state_id)
                        && s.tellings.stream().anyMatch(t -> t.headline.toLowerCase(Locale.ROOT).contains(q)), s -> s.news_id);
                return paged(found, 1, "No Search Found", "News Found", list -> {
                    JsonArray a = new JsonArray();
                    for (Story s : list) a.add(newsItem(s, s.tellings.get(0), s.tellings));
                    return a;
                });
            }
            case "news-detail.php": {
                String id = need(f, "news_id");
                Story s = first(stories, x -> x.news_id.equals(id));
                if (s == null || s.tellings.isEmpty()) throw new Fail("No News Found");
                JsonArray a = new JsonArray();
                // Each telling becomes its own item, carrying only its own reviews.
                for (Telling t : s.tellings) a.add(newsItem(s, t, List.of(t)));
                return ok("News Found", a);
            }
            case "news-review-list.php": {
                String id = need(f, "news_detail_id");
                return reviewPage(newest(reviews, r -> id.equals(r.news_detail_id), r -> r.review_id), page(f));
            }
            case "review_list.php": {
                String id = need(f, "media_id");
                return reviewPage(newest(reviews, r -> id.equals(r.media_id), r -> r.review_id), page(f));
            }
            case "add_news_review.php": {
                // review() checks the user and the rating before the target is checked. Nothing is
                // stored on failure, and nextId is recomputed from the list, so a rejected review
                // leaves no gap in review ids.
                Review r = review(f);
                if (telling(need(f, "news_detail_id")) == null) throw new Fail("No News Found");
                // need() above has already proved this field is present.
                r.news_detail_id = f.get("news_detail_id");
                reviews.add(r);
                return ok("Thank You For Your Review.", null);
            }
            case "add_media_review.php": {
                // app_id must be present but is not used.
                need(f, "app_id");
                Review r = review(f);
                if (medium(need(f, "media_id")) == null) throw new Fail("No Media Found");
                r.media_id = f.get("media_id");
                reviews.add(r);
                return ok("Thank You For Your Review.", null);
            }
            case "news-media-list.php": {
                State st = state(need(f, "state_id"));
                JsonArray a = new JsonArray();
                for (Medium m : media) {
                    // Media are matched to the state by name, through the state's state_name.
                    if (!m.state.equals(st.state_name)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("news_media_id", m.media_id);
                    o.addProperty("news_media_name", m.name);
                    a.add(o);
                }
                if (a.size() == 0) throw new Fail("No Media Found");
                return ok("Media Found", a);
            }
            case "add-news.php": return addNews(f);
            case "media.php": {
                String app = need(f, "app_id"), type = need(f, "media_type");
                return mediaList(m -> app.equals(m.app_id) && type.equals(m.media_type));
            }
            // The language id is turned into its name, because Medium.language holds the name.
            case "media-by-langauage.php": {
                String app = need(f, "app_id"), type = need(f, "media_type");
                State st = state(need(f, "state_id"));
                String lang = need(f, "language_id");
                Language l = first(languages, x -> x.language_id.equals(lang));
                if (l == null) throw new Fail("No Media Found");
                return mediaList(m -> app.equals(m.app_id) && type.equals(m.media_type) && st.state_name.equals(m.state) && l.language.equals(m.language));
            }
            case "media-language.php": {
                String type = need(f, "media_type");
                State st = state(need(f, "state_id"));
                // Lists, in the order of the languages list, only the languages that have at least
                // one medium of this type in this state.
                List<Language> used = languages.stream().filter(l -> media.stream().anyMatch(m ->
                        type.equals(m.media_type) && st.state_name.equals(m.state) && l.language.equals(m.language))).collect(Collectors.toList());
                if (used.isEmpty()) throw new Fail("No Language Found");
                JsonObject d = new JsonObject();
                d.add("language", gson.toJsonTree(used));
                return ok("Language Found", d);
            }
            case "media_detail.php": {
                Medium m = medium(need(f, "media_id"));
                if (m == null) throw new Fail("No Media Found");
                JsonObject o = new JsonObject();
                o.addProperty("media_id", m.media_id);
                o.addProperty("name", m.name);
                o.addProperty("description", m.description);
                o.addProperty("state", m.state);
                o.addProperty("language", m.language);
                // The logo is turned into an absolute URL and avg_rating into a one-decimal
                // string.
                o.addProperty("logo", picture(m.logo));
                o.addProperty("avg_rating", average(mediaReviews(m)));
                o.add("media_detail", gson.toJsonTree(m.media_detail));
                JsonArray a = new JsonArray();
                a.add(o);
                return ok("Media Found", a);
            }
            case "add-media.php": {
                String user = need(f, "user_id");
                if (first(users, u -> u.user_id.equals(user)) == null) throw new Fail("Please Login First.");
                Medium m = new Medium();
                m.app_id = need(f, "app_id");
                m.user_id = user;
                m.media_type = need(f, "media_type");
                if (!Arrays.asList("1", "2", "3").contains(m.media_type)) throw new Fail("Please Select Media Type.");
                m.name = need(f, "name").trim();
                if (m.name.isEmpty()) throw new Fail("Please Insert Media Name.");
                // Names are trimmed and compared case-insensitively, so "Daily News" and "daily
                // news " count as the same medium.
                if (mediumNamed(m.name) != null) throw new Fail("This Media Already Exists.");
                m.description = need(f, "description");
                m.state = need(f, "state");
                m.language = need(f, "language");
                try {
                    // media_detail must be a JSON array of {name, url} objects, each with a
                    // non-blank name and url.
                    m.media_detail = gson.fromJson(need(f, "media_detail"), new TypeToken<List<Link>>() { }.getType());
                } catch (RuntimeException e) {
                    throw new Fail("Please Add Media Links.");
                }
                if (m.media_detail == null || m.media_detail.isEmpty()
                        || m.media_detail.stream().anyMatch(l -> blank(l.name) || blank(l.url))) throw new Fail("Please Add Media Links.");
                // The logo is decoded only after every other check has passed, and stored by
                // keep(), so a rejected request adds no upload.
                byte[] logo = decodePicture(opt(f, "logo"));
                m.logo = keep(logo);
                m.media_id = nextId(media, x -> x.media_id);
                media.add(m);
                return ok("Media Added Successfully.", null);
            }
            default:
                return null;
        }
    }

    /**
     * The first loop checks every item and decodes every picture before anything is stored. A
     * request that fails therefore leaves stories, media and uploads unchanged.
     */
    private JsonObject addNews(Map<String, String> f) {
        String user = need(f, "user_id"), state = need(f, "state_id"), cat = need(f, "category_id");
        if (first(users, u -> u.user_id.equals(user)) == null) throw new Fail("Please Login First.");
        state(state);
        if (first(categories, c -> c.category_id.equals(cat)) == null) throw new Fail("Please Select News Category.");
        JsonArray items;
        try {
            items = gson.fromJson(need(f, "news_detail"), JsonArray.class);
        } catch (RuntimeException e) {
            throw new Fail("Please Add News.");
        }
        if (items == null || items.size() < 2) throw new Fail("Please Add At Least Two News From Different Media.");
        List<byte[]> pictures = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (blank(str(o, "url"))) throw new Fail("Please Insert News Link.");
            if (blank(str(o, "title"))) throw new Fail("Please Insert News Title.");
            // "decription" is the key as the app sends it.
            if (blank(str(o, "decription"))) throw new Fail("Please Insert News Description.");
            if (blank(str(o, "news_media_value"))) throw new Fail("Please Insert Media Name.");
            // For type "default", news_media_value is a media_id that must already exist. For any
            // other type it is a medium name, and a medium by that name is created below when none
            // is found.
            if ("default".equals(str(o, "news_media_type")) && medium(str(o, "news_media_value")) == null) throw new Fail("No Media Found");
            pictures.add(decodePicture(str(o, "image")));
        }
        Story s = new Story();
        s.news_id = nextId(stories, x -> x.news_id);
        s.state_id = state;
        s.category_id = cat;
        s.user_id = user;
        // Telling ids continue from the highest over all stories: with 41 as the highest, two new
        // tellings get 42 and 43. With no tellings the count starts from 0.
        int next = stories.stream().flatMap(x -> x.tellings.stream()).mapToInt(t -> number(t.news_detail_id)).max().orElse(0);
        for (int i = 0; i < items.size(); i++) {
            JsonObject o = items.get(i).getAsJsonObject();
            // A medium created for one item is found again by name for a later item in the same
            // request, so it is not created twice.
            Medium m = "default".equals(str(o, "news_media_type")) ? medium(str(o, "news_media_value")) : mediumNamed(str(o, "news_media_value").trim());
            if (m == null) {
                m = new Medium();
                m.media_id = nextId(media, x -> x.media_id);
                m.app_id = settings.app_id;
                m.user_id = user;
                m.media_type = "2";
                m.name = str(o, "news_media_value").trim();
                m.state = state(state).state_name;
                media.add(m);
            }
            Telling t = new Telling();
            t.news_detail_id = String.valueOf(++next);
            t.media_id = m.media_id;
            t.headline = str(o, "title");
            t.description = str(o, "decription");
            t.url = str(o, "url");
            t.image = keep(pictures.get(i));
            t.uploded_at = now();
            s.tellings.add(t);
        }
        stories.add(s);
        return ok("News Added Successfully.", new JsonArray());
    }

    /**
     * The text fields come from t, while total_review and avg_rating are summed over the reviews
     * of every telling in over.
     */
    private JsonObject newsItem(Story s, Telling t, List<Telling> over) {
        Medium m = medium(t.media_id);
        List<Review> rs = new ArrayList<>();
        for (Telling x : over) rs.addAll(tellingReviews(x));
        JsonObject o = new JsonObject();
        o.addProperty("news_id", s.news_id);
        o.addProperty("news_detail_id", t.news_detail_id);
        o.addProperty("headline", t.headline);
        o.addProperty("description", t.description);
        o.addProperty("image", picture(t.image));
        o.addProperty("url", t.url);
        o.addProperty("media_name", m == null ? "" : m.name);
        o.addProperty("uploded_at", t.uploded_at);
        o.addProperty("total_review", String.valueOf(rs.size()));
        o.addProperty("avg_rating", average(rs));
        return o;
    }

    /**
     * Media appear in the order of the media list. An empty result is a Fail, not an empty array.
     */
    private JsonObject mediaList(Predicate<Medium> which) {
        JsonArray a = new JsonArray();
        for (Medium m : media) {
            if (!which.test(m)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("media_id", m.media_id);
            o.addProperty("name", m.name);
            o.addProperty("logo", picture(m.logo));
            o.addProperty("rating", average(mediaReviews(m)));
            a.add(o);
        }
        if (a.size() == 0) throw new Fail("No Media Found");
        return ok("Media Found", a);
    }

    /**
     * data is an array holding one object whose "review" array is the page. Name and picture come
     * from the review's user, and are "" when that user is not found.
     */
    private JsonObject reviewPage(List<Review> list, int page) {
        return paged(list, page, "No Review Found", "Review Found", part -> {
            JsonArray rs = new JsonArray();
            for (Review r : part) {
                User u = first(users, x -> x.user_id.equals(r.user_id));
                JsonObject o = new JsonObject();
                o.addProperty("name", u == null ? "" : u.name);
                o.addProperty("review", r.review);
                o.addProperty("rating", String.valueOf(r.rating));
                o.addProperty("created_at", r.created_at);
                o.addProperty("user_profile", u == null || u.image == null ? "" : u.image);
                rs.add(o);
            }
            JsonObject item = new JsonObject();
            item.add("review", rs);
            JsonArray a = new JsonArray();
            a.add(item);
            return a;
        });
    }

    /** One page (10 items, list already newest first); "page" is the number of pages. */
    private <T> JsonObject paged(List<T> list, int page, String none, String found, Function<List<T>, JsonArray> data) {
        int pages = (list.size() + PER_PAGE - 1) / PER_PAGE;
        if (page < 1 || page > pages) throw new Fail(none);
        JsonObject r = ok(found, data.apply(list.subList((page - 1) * PER_PAGE, Math.min(list.size(), page * PER_PAGE))));
        r.addProperty("page", pages);
        return r;
    }

    /**
     * A rating that is not a number parses to -1 and so fails the 1 to 5 range check.
     */
    private Review review(Map<String, String> f) {
        String user = need(f, "user_id");
        if (first(users, u -> u.user_id.equals(user)) == null) throw new Fail("Please Login First.");
        Review r = new Review();
        r.rating = number(need(f, "rating"));
        if (r.rating < 1 || r.rating > 5) throw new Fail("Plase Select Star for Review.");
        r.review_id = nextId(reviews, x -> x.review_id);
        r.user_id = user;
        r.review = need(f, "review");
        r.created_at = now();
        return r;
    }

    private List<Review> tellingReviews(Telling t) { return reviews.stream().filter(r -> t.news_detail_id.equals(r.news_detail_id)).collect(Collectors.toList()); }
    private List<Review> mediaReviews(Medium m) { return reviews.stream().filter(r -> m.media_id.equals(r.media_id)).collect(Collectors.toList()); }

    /**
     * Locale.US keeps a dot as the decimal sign. Ratings 4 and 5 give "4.5", and no reviews give
     * "0.0".
     */
    private static String average(List<Review> rs) {
        return String.format(Locale.US, "%.1f", rs.stream().mapToInt(r -> r.rating).average().orElse(0));
    }

    private Telling telling(String id) {
        for (Story s : stories) for (Telling t : s.tellings) if (t.news_detail_id.equals(id)) return t;
        return null;
    }
    private Medium medium(String id) { return first(media, m -> m.media_id.equals(id)); }
    /**
     * Unlike medium(), an unknown id throws Fail("No State Found") instead of returning null.
     */
    private State state(String id) {
        State s = first(states, x -> x.state_id.equals(id));
        if (s == null) throw new Fail("No State Found");
        return s;
    }

    private static <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }
    /**
     * Sorts by the numeric value of the id, largest first, so "10" comes before "9". Ids that are
     * not numbers count as -1 and go last.
     */
    private static <T> List<T> newest(List<T> list, Predicate<T> p, Function<T, String> id) {
        return list.stream().filter(p).sorted(Comparator.comparingInt((T t) -> number(id.apply(t))).reversed()).collect(Collectors.toList());
    }
    /**
     * One more than the largest numeric id: ids "3" and "10" give "11", and an empty list gives
     * "1".
     */
    private static <T> String nextId(List<T> list, Function<T, String> id) {
        return String.valueOf(list.stream().mapToInt(t -> number(id.apply(t))).max().orElse(0) + 1);
    }
    /**
     * Surrounding spaces are allowed. null or non-numeric text gives -1 instead of an exception.
     */
    private static int number(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return -1; }
    }
    /**
     * A missing page field is a Fail. A non-numeric page becomes -1, which paged() rejects.
     */
    private static int page(Map<String, String> f) { return number(need(f, "page")); }
    private static String need(Map<String, String> f, String k) {
        String v = f.get(k);
        if (v == null) throw new Fail("Missing Or Invalid Field: " + k);
        return v;
    }
    private static String opt(Map<String, String> f, String k) { return f.get(k) == null ? "" : f.get(k); }
    /**
     * A missing key or a JSON null reads as "".
     */
    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
    /**
     * Times are in the server's default time zone, to the minute.
     */
    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()); }

    /**
     * The MIME decoder accepts Base64 split across lines. A blank value means no picture, while an
     * undecodable value rejects the request.
     */
    private static byte[] decodePicture(String base64) {
        if (blank(base64)) return null;
        try { return Base64.getMimeDecoder().decode(base64.trim()); } catch (IllegalArgumentException e) { throw new Fail("Please Upload A Valid Image."); }
    }
    /** Keeps a picture and returns its stored path ("" for none). */
    private String keep(byte[] picture) {
        if (picture == null || picture.length == 0) return "";
        uploads.add(picture);
        return "uploads/" + uploads.size() + ".jpg";
    }
    private String picture(String stored) {
        if (blank(stored)) return "";
        // Seed values that already start with "http" are returned as they are. Stored paths are
        // prefixed with the current base URL.
        return stored.startsWith("http") ? stored : baseUrl() + stored;
    }

    /**
     * status is sent as the strings "true" and "false", not as JSON booleans.
     */
    private static JsonObject status(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "true" : "false");
        o.addProperty("msg", msg);
        return o;
    }
    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = status(true, msg);
        // With null data the "data" key is left out entirely.
        if (data != null) o.add("data", data);
        return o;
    }
}
