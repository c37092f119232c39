/*
 * Each request under the base path goes through handle: pictures are read from the class path, and
 * other requests have their GET query or body decoded by form, then go to route while holding the
 * lock of the current state object. A Fail turns into an answer with its code, and any other
 * routing exception turns into a 400. A numeric status becomes the HTTP code; the string "Success"
 * gives 200 and any other string, such as travel's "Failure", gives 404. Because start swaps in a
 * new state object, a request that already holds the old lock finishes on the old state.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stand-in for the event server, which can't be had: a small working HTTP server (JDK
 * com.sun.net.httpserver, org.json) on 127.0.0.1 at the port of UtilityEventApp.BASE_URL. It keeps
 * users, feeds with their likes, comments and poll votes, travel documents and logouts in memory,
 * seeded from the class-path resource /backend-data.json, computes every answer from that state,
 * and serves the placeholder pictures under images/. Tests call start(); main runs it alone.
 */
public class BackendStandIn {

    /** JVM-wide slot for the running server, so a second class loader can take over the port. */
    private static final String SERVER_KEY = "standin.backend.server";
    private static final String[] SLOTS = {"arrival", "departure", "third"};

    private static BackendStandIn instance;

    private final String basePath = URI.create(UtilityEventApp.BASE_URL).getPath();
    private volatile JSONObject state;

    private BackendStandIn() throws IOException {
        Object other = System.getProperties().get(SERVER_KEY);
        if (other instanceof HttpServer) {
            ((HttpServer) other).stop(0);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(UtilityEventApp.BASE_URL).getPort()), 0);
        server.createContext(basePath, this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put(SERVER_KEY, server);
    }

    /**
     * Starts the server if it is not running in this JVM, and in every case resets its state to a
     * fresh copy of the seed data.
     */
    public static synchronized BackendStandIn start() {
        try {
            if (instance == null) {
                instance = new BackendStandIn();
            }
            try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend-data.json")) {
                instance.state = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            }
            return instance;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live, mutable state; handlers synchronize on it. */
    public static JSONObject state() {
        return instance.state;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in listening at " + UtilityEventApp.BASE_URL);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(basePath.length());
        byte[] body;
        int code;
        String type = "application/json";
        if (path.startsWith("images/")) {
            try (InputStream in = path.matches("images/(profile|gallery)/[\\w-]+\\.png")
                    ? BackendStandIn.class.getResourceAsStream("/" + path) : null) {
                code = in == null ? 404 : 200;
                body = in == null ? new byte[0] : readAll(in);
                type = "image/png";
            }
        } else {
            Map<String, String> in = form("GET".equals(ex.getRequestMethod())
                    ? ex.getRequestURI().getRawQuery() : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject out;
            try {
                JSONObject s = state;
                synchronized (s) {
                    out = route(s, path, in);
                }
            } catch (Fail f) {
                out = answer(f.code, f.getMessage());
            } catch (Exception e) {
                out = answer(400, "Bad request: " + e);
            }
            code = out.optInt("status", "Success".equals(out.optString("status")) ? 200 : 404);
            body = out.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JSONObject route(JSONObject s, String path, Map<String, String> in) throws Exception {
        if (path.equals("travel")) {
            return travel(s, new JSONObject(in.get("data")));
        }
        if (in.containsKey("event_id") && !in.get("event_id").equals(s.getString("event_id"))) {
            throw new Fail(404, "Unknown event");
        }
        String userId = in.getOrDefault("user_id", "");
        JSONObject user = user(s, userId);
        if (path.equals("logout")) {
            list(s, "logouts").put(new JSONObject().put("user_id", userId)
                    .put("event_id", in.getOrDefault("event_id", "")).put("token", in.getOrDefault("token", "")));
            return answer(200, "Success");
        }
        if (path.equals("comment/delete")) {
            // Comment ids are unique across feeds, so the comment is found by its id alone.
            JSONObject feeds = s.getJSONObject("feeds");
            for (Iterator<String> it = feeds.keys(); it.hasNext(); ) {
                JSONArray comments = list(feeds.getJSONObject(it.next()), "comments");
                for (int i = 0; i < comments.length(); i++) {
                    JSONObject c = comments.getJSONObject(i);
                    if (c.getString("_id").equals(in.getOrDefault("commentId", ""))) {
                        if (!c.getString("user_id").equals(userId)) {
                            throw new Fail(403, "Not the comment's author");
                        }
                        comments.remove(i);
                        return answer(200, "Success");
                    }
                }
            }
            throw new Fail(404, "Unknown comment");
        }
        String feedId = in.getOrDefault("feedId", "");
        JSONObject feed = s.getJSONObject("feeds").optJSONObject(feedId);
        if (feed == null) {
            throw new Fail(404, "Unknown feed");
        }
        switch (path) {
            case "feed":
                return answer(200, "Success").put("data", feedData(s, feedId, feed, userId));
            case "feed/delete":
                s.getJSONObject("feeds").remove(feedId);
                return answer(200, "Success");
            case "like": {
                String isLike = in.getOrDefault("isLike", "");
                if (!isLike.equals("LIKE") && !isLike.equals("UNLIKE")) {
                    throw new Fail(400, "isLike must be LIKE or UNLIKE");
                }
                JSONArray likedBy = list(feed, "likedBy");
                remove(likedBy, userId);
                if (isLike.equals("LIKE")) {
                    likedBy.put(userId);
                }
                return answer(200, "Success").put("likes", likedBy.length());
            }
            case "like/list": {
                JSONArray data = new JSONArray();
                JSONArray likedBy = list(feed, "likedBy");
                for (int i = 0; i < likedBy.length(); i++) {
                    JSONObject u = user(s, likedBy.getString(i));
                    data.put(new JSONObject().put("user_id", likedBy.getString(i)).put("firstname", u.optString("firstname"))
                            .put("lastname", u.optString("lastname")).put("profile_img", u.optString("profile_img"))
                            .put("designation", u.optString("designation")).put("organization", u.optString("organization")));
                }
                return answer(200, "Success").put("data", data);
            }
            case "comment/add": {
                String text = in.getOrDefault("comment", "").trim();
                if (text.isEmpty()) {
                    throw new Fail(400, "Empty comment");
                }
                int next = s.getInt("next_id");
                s.put("next_id", next + 1);
                JSONObject c = new JSONObject().put("_id", "c" + next).put("user_id", userId).put("comment", text)
                        .put("localCreatedAt", String.valueOf(System.currentTimeMillis()));
                list(feed, "comments").put(c);
                return answer(200, "Success").put("data", new JSONObject(c.toString())
                        .put("user", new JSONObject().put("user_id", userId).put("_id", user.optString("user_mongo_id"))));
            }
            case "comment/list": {
                JSONArray data = new JSONArray();
                JSONArray comments = list(feed, "comments");
                for (int i = 0; i < comments.length(); i++) {
                    JSONObject c = new JSONObject(comments.getJSONObject(i).toString());
                    JSONObject u = user(s, c.getString("user_id"));
                    data.put(c.put("firstname", u.optString("firstname")).put("lastname", u.optString("lastname"))
                            .put("profile_img", u.optString("profile_img")));
                }
                return answer(200, "Success").put("data", data);
            }
            case "poll/vote": {
                JSONObject option = option(feed, in.getOrDefault("optionId", ""));
                boolean radio = feed.getString("responseType").equalsIgnoreCase("RADIO");
                boolean voted = remove(list(option, "voters"), userId);
                if (radio) {
                    JSONArray options = feed.getJSONArray("options");
                    for (int i = 0; i < options.length(); i++) {
                        remove(list(options.getJSONObject(i), "voters"), userId);
                    }
                }
                // A radio vote replaces the user's vote; a checkbox vote toggles it.
                if (radio || !voted) {
                    list(option, "voters").put(userId);
                }
                return answer(200, "Success").put("data", percentages(feed));
            }
            case "poll/other": {
                String optionId = option(feed, in.getOrDefault("optionId", "")).getString("_id");
                JSONArray others = list(feed, "others");
                for (int i = others.length() - 1; i >= 0; i--) {
                    if (others.getJSONObject(i).getString("user_id").equals(userId)) {
                        others.remove(i);
                    }
                }
                JSONObject other = new JSONObject().put("user_id", userId).put("optionId", optionId)
                        .put("value", in.getOrDefault("value", ""));
                others.put(other);
                return answer(200, "Success").put("data", other);
            }
            default:
                throw new Fail(404, "Unknown address " + path);
        }
    }

    /** Titles and document URLs of the user's travel slots; "Failure" for an unknown user or event. */
    private JSONObject travel(JSONObject s, JSONObject q) throws JSONException {
        String userId = q.optString("user_id");
        if (!s.getJSONObject("users").has(userId) || !q.optString("event_id").equals(s.getString("event_id"))) {
            return new JSONObject().put("status", "Failure").put("message", "Unknown user or event");
        }
        JSONObject docs = s.getJSONObject("travel").optJSONObject(userId);
        JSONObject title = new JSONObject();
        JSONObject data = new JSONObject();
        for (String slot : SLOTS) {
            JSONObject doc = docs == null ? null : docs.optJSONObject(slot);
            String file = doc == null ? "" : doc.optString("file");
            title.put(slot, doc == null ? "" : doc.optString("title"));
            data.put(slot, file.isEmpty() ? "" : UtilityEventApp.BASE_URL + file);
        }
        return new JSONObject().put("status", "Success").put("title", title).put("data", data);
    }

    /** The feed as GetFeedDataFromID reads it: author fields and isLiked beside the "feeds" object. */
    private JSONObject feedData(JSONObject s, String feedId, JSONObject feed, String userId) throws Exception {
        JSONObject feeds = new JSONObject(feed.toString());
        feeds.remove("likedBy");
        feeds.remove("comments");
        feeds.remove("others");
        feeds.put("_id", feedId).put("likes", list(feed, "likedBy").length())
                .put("commentCount", list(feed, "comments").length());
        if (feed.has("options")) {
            JSONArray options = new JSONArray();
            for (int i = 0; i < feed.getJSONArray("options").length(); i++) {
                JSONObject o = feed.getJSONArray("options").getJSONObject(i);
                JSONArray voters = list(o, "voters");
                options.put(new JSONObject().put("_id", o.getString("_id")).put("option", o.getString("option"))
                        .put("count", voters.length()).put("isVoted", contains(voters, userId) ? "1" : "0"));
            }
            JSONArray mine = new JSONArray();
            JSONArray others = list(feed, "others");
            for (int i = 0; i < others.length(); i++) {
                if (others.getJSONObject(i).getString("user_id").equals(userId)) {
                    mine.put(others.getJSONObject(i));
                }
            }
            feeds.put("options", options).put("othersValues", mine).put("pollResponse", percentages(feed).toString());
        }
        JSONObject data = new JSONObject(user(s, feed.getString("user_id")).toString());
        return data.put("feeds", feeds).put("isLiked", contains(list(feed, "likedBy"), userId) ? "1" : "0");
    }

    /** Whole percent per option id, of all votes cast on the poll. */
    private static JSONObject percentages(JSONObject feed) throws JSONException {
        JSONArray options = feed.getJSONArray("options");
        int total = 0;
        for (int i = 0; i < options.length(); i++) {
            total += list(options.getJSONObject(i), "voters").length();
        }
        JSONObject p = new JSONObject();
        for (int i = 0; i < options.length(); i++) {
            JSONObject o = options.getJSONObject(i);
            p.put(o.getString("_id"), total == 0 ? 0 : Math.round(100f * o.getJSONArray("voters").length() / total));
        }
        return p;
    }

    private static JSONObject option(JSONObject feed, String optionId) throws JSONException, Fail {
        JSONArray options = feed.optJSONArray("options");
        for (int i = 0; options != null && i < options.length(); i++) {
            if (options.getJSONObject(i).getString("_id").equals(optionId)) {
                return options.getJSONObject(i);
            }
        }
        throw new Fail(404, "Unknown poll option");
    }

    private static JSONObject user(JSONObject s, String userId) throws JSONException, Fail {
        JSONObject user = s.getJSONObject("users").optJSONObject(userId);
        if (user == null) {
            throw new Fail(404, "Unknown user");
        }
        return user;
    }

    private static JSONArray list(JSONObject o, String key) throws JSONException {
        if (!o.has(key)) {
            o.put(key, new JSONArray());
        }
        return o.getJSONArray(key);
    }

    private static boolean contains(JSONArray a, String value) {
        for (int i = 0; i < a.length(); i++) {
            if (value.equals(a.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean remove(JSONArray a, String value) {
        boolean found = false;
        for (int i = a.length() - 1; i >= 0; i--) {
            if (value.equals(a.optString(i))) {
                a.remove(i);
                found = true;
            }
        }
        return found;
    }

    private static JSONObject answer(int status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** An error answer: the status code and its message. */
    private static class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
