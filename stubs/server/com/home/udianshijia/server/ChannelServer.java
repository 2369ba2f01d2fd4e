// Replaces the app's channel server (ServerService's /v1 and /v2 endpoints), which cannot be had: a
// loopback HTTP server answering from channels.json beside this file. Tests and the start command
// call start(), which also points ServerHttpMethods.baseUrl() here through the system property.
package com.home.udianshijia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Channel data: {@code tabs}, {@code rankTabs}, {@code types} (ChannelEnums type, typeId, title),
 * the filter {@code groups} with their {@code sorts} (SortEnums numbering), {@code plots} per type,
 * {@code regions} and {@code years} ([label, from, to]), the episode {@code sources}, the
 * {@code vips} and the {@code channels}. Channels carry ChannelBean's keys plus {@code hot},
 * {@code year} and {@code region}, which the filters and orders read; image, banner and episode
 * URLs are made here, pointing at this server.
 */
public final class ChannelServer {
    /** The system property that ServerHttpMethods.baseUrl() reads. */
    public static final String PROPERTY = "udianshijia.server";

    private static final Gson GSON = new Gson();
    private static final JsonObject DATA = JsonParser.parseReader(new InputStreamReader(
            ChannelServer.class.getResourceAsStream("channels.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private static final List<JsonObject> CHANNELS = new ArrayList<>();
    private static final List<JsonObject> PUSH_MORE = new ArrayList<>();
    private static final Pattern HLS = Pattern.compile("/hls/(\\d+)/(\\d+)/(\\d+)/(index\\.m3u8|[0-2]\\.ts)");
    private static final Pattern WEB = Pattern.compile("/web/(\\d+)/(\\d+)/(\\d+)\\.html");
    private static final Pattern IMG = Pattern.compile("/img/\\w*?_?(\\d+)_(\\d+)\\.png");

    private static HttpServer server;
    private static int port;
    private static String base;

    static {
        for (JsonElement e : DATA.getAsJsonArray("channels")) {
            JsonObject ch = e.getAsJsonObject();
            ch.addProperty("channelId", ch.get("id").getAsLong());
            ch.addProperty("latestOrder", ch.get("videoCount").getAsInt());
            ch.addProperty("period", ch.get("year").getAsString());
            CHANNELS.add(ch);
        }
    }

    private ChannelServer() {
    }

    /**
     * Starts the server on a free loopback port (once; again on the same port after stop()), sets
     * the system property {@value #PROPERTY} to its base URL and returns it, e.g.
     * "http://127.0.0.1:40123/". Set it before RemoteRepository is first used. A loopback URL
     * already in the property (the build sets one for all tests of its JVM) gives the port.
     */
    public static synchronized String start() {
        String given = System.getProperty(PROPERTY, "");
        if (port == 0 && given.startsWith("http://127.0.0.1:")) {
            port = URI.create(given).getPort();
        }
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                // another Robolectric sandbox of this JVM (its own copy of this class) serves it
                return given;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", ChannelServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "channel-server");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so that its dispatcher thread (which inherits that)
            // keeps no JVM from ending
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            port = server.getAddress().getPort();
            base = "http://127.0.0.1:" + port + "/";
        }
        System.setProperty(PROPERTY, base);
        return base;
    }

    /** Stops the server (the app then sees it down); start() brings it back on the same port. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The channels posted to addChannelPushMore so far, as sent. */
    public static synchronized List<JsonObject> pushMore() {
        return new ArrayList<>(PUSH_MORE);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = null;
        String type = "application/json;charset=utf-8";
        int status = 200;
        try {
            if (path.matches("/v[12]/api/app/channel/\\w+")) {
                Object data = api(path.substring(path.lastIndexOf('/') + 1), q, ex);
                if (data != null) {
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("code", 200);
                    result.put("msg", "success");
                    result.put("data", data);
                    body = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.equals("/version")) {
                JsonObject v = DATA.getAsJsonObject("version").deepCopy();
                v.addProperty("url", base + "apk/app.apk");
                body = GSON.toJson(Map.of("code", 200, "msg", "success", "data", v)).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/apk/app.apk")) {
                type = "application/vnd.android.package-archive";
                body = apk();
            } else if (path.startsWith("/hls/")) {
                type = path.endsWith(".ts") ? "video/mp2t" : "application/vnd.apple.mpegurl";
                body = hls(path);
            } else if (path.startsWith("/web/") || path.equals("/vip")) {
                type = "text/html;charset=utf-8";
                body = page(path.equals("/vip") ? URI.create(first(q, "url", "")).getPath() : path);
            } else if (path.startsWith("/img/")) {
                type = "image/png";
                body = image(path);
            }
        } catch (RuntimeException e) {
            status = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The data of one ServerService endpoint, or null (404) for an unknown one or channel. */
    private static Object api(String name, Map<String, List<String>> q, HttpExchange ex) throws IOException {
        int type = Integer.parseInt(first(q, "type", "-1"));
        int page = Integer.parseInt(first(q, "page", "1"));
        int offset = Integer.parseInt(first(q, "offset", "20"));
        switch (name) {
            case "getNewTabCategory2":
            case "getTabCategory":
                return DATA.get("tabs");
            case "getRankTabCategory":
                return DATA.get("rankTabs");
            case "getHomeChannel":
                return home(type);
            case "getChannelCategory":
                return categories(type);
            case "findChannelsByType":
                // TvFragment sends a running offset in "page" and the page size in "offset".
                List<String> plots = q.getOrDefault("types", List.of());
                return page(channels(type, c -> plots(c).containsAll(plots), order(Integer.parseInt(first(q, "sortType", "1")))),
                        page / Math.max(offset, 1) + 1, offset, page);
            case "findChannelsByCategory1":
            case "findChannelsByCategory":
                return page(channels(type, filter(type, q), order(DATA.getAsJsonArray("sorts"), first(q, "sort", ""))),
                        page, offset, (page - 1) * offset);
            case "findChannelsBySortType":
                return page(channels(type, c -> true, order(DATA.getAsJsonArray("sorts"), first(q, "sort", ""))),
                        page, offset, (page - 1) * offset);
            case "findChannelsByPopularity":
                return page(channels(type, c -> true, order(1)), page, offset, (page - 1) * offset);
            case "findChannelsBySearch":
                return search(first(q, "title", "").trim());
            case "getSearchHotChannels":
                return channels(-1, c -> true, order(1)).stream().limit(10).collect(Collectors.toList());
            case "getChannelById":
                return detail(Long.parseLong(first(q, "channelId", "0")));
            case "getAllVideoVipOrigin":
                JsonArray vips = new JsonArray();
                for (JsonElement title : DATA.getAsJsonArray("vips")) {
                    JsonObject vip = new JsonObject();
                    vip.add("title", title);
                    vip.addProperty("url", base + "vip?url=");
                    vips.add(vip);
                }
                return vips;
            case "addChannelPushMore":
                JsonObject posted = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                synchronized (ChannelServer.class) {
                    PUSH_MORE.add(posted);
                }
                return true;
            default:
                return null;
        }
    }

    /** The home page of a typeId (-1: all types; unknown: none): banner, search hint, sections, popularity. */
    private static Map<String, Object> home(int typeId) {
        int type = typeId == -1 ? -1 : -2;
        for (JsonElement t : DATA.getAsJsonArray("types")) {
            if (t.getAsJsonObject().get("typeId").getAsInt() == typeId) {
                type = t.getAsJsonObject().get("type").getAsInt();
            }
        }
        List<JsonObject> hot = channels(type, c -> true, order(1));
        List<Map<String, Object>> sections = new ArrayList<>();
        if (type == -1) {
            for (JsonElement t : DATA.getAsJsonArray("types")) {
                List<JsonObject> list = channels(t.getAsJsonObject().get("type").getAsInt(), c -> true, order(1));
                sections.add(section(t.getAsJsonObject().get("title").getAsString(), list));
            }
        } else {
            JsonArray sorts = DATA.getAsJsonArray("sorts");
            for (int i = 0; i < sorts.size(); i++) {
                sections.add(section(sorts.get(i).getAsString(), channels(type, c -> true, order(i + 1))));
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("banner", hot.stream().filter(c -> c.has("isBanner")).collect(Collectors.toList()));
        if (!hot.isEmpty()) {
            map.put("search", hot.get(0).get("title").getAsString());
        }
        map.put("titleChannels", sections);
        map.put("popularity", hot.stream().limit(12).collect(Collectors.toList()));
        return map;
    }

    private static Map<String, Object> section(String title, List<JsonObject> channels) {
        return Map.of("title", title, "channels", channels.stream().limit(6).collect(Collectors.toList()));
    }

    /** The four filter groups [sort, plot, region, year] of a type, each with its children. */
    private static List<Map<String, Object>> categories(int type) {
        JsonArray groups = DATA.getAsJsonArray("groups");
        JsonElement plots = DATA.getAsJsonObject("plots").get(String.valueOf(type));
        List<List<String>> children = List.of(labels(DATA.getAsJsonArray("sorts")),
                plots == null ? List.of() : labels(plots.getAsJsonArray()),
                labels(DATA.getAsJsonArray("regions")),
                labels(DATA.getAsJsonArray("years")));
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int j = 0; j < children.get(i).size(); j++) {
                list.add(Map.of("label", children.get(i).get(j), "sort", j + 1, "children", List.of()));
            }
            result.add(Map.of("label", groups.get(i).getAsString(), "sort", 0, "children", list));
        }
        return result;
    }

    /** The plot, region and year filters; a group's own label (e.g. "类型") filters nothing. */
    private static Predicate<JsonObject> filter(int type, Map<String, List<String>> q) {
        JsonArray groups = DATA.getAsJsonArray("groups");
        String plot = first(q, "plot", "");
        String region = first(q, "region", "");
        String year = first(q, "year", "");
        int[] range = {Integer.MIN_VALUE, Integer.MAX_VALUE};
        if (!year.equals(groups.get(3).getAsString())) {
            range[0] = Integer.MAX_VALUE;
            for (JsonElement y : DATA.getAsJsonArray("years")) {
                if (y.getAsJsonArray().get(0).getAsString().equals(year)) {
                    range[0] = y.getAsJsonArray().get(1).getAsInt();
                    range[1] = y.getAsJsonArray().get(2).getAsInt();
                }
            }
        }
        return c -> (plot.equals(groups.get(1).getAsString()) || plots(c).contains(plot))
                && (region.equals(groups.get(2).getAsString()) || c.get("region").getAsString().equals(region))
                && c.get("year").getAsInt() >= range[0] && c.get("year").getAsInt() <= range[1];
    }

    /** The order of a sort label (its position in {@code sorts}); an unknown label keeps the data's order. */
    private static Comparator<JsonObject> order(JsonArray sorts, String label) {
        int code = labels(sorts).indexOf(label) + 1;
        return code == 0 ? (a, b) -> 0 : order(code);
    }

    /** SortEnums numbering: 1 popularity (hot), 2 score, 3 newest (year). */
    private static Comparator<JsonObject> order(int sortType) {
        String key = sortType == 2 ? "score" : sortType == 3 ? "year" : "hot";
        return Comparator.comparingDouble((JsonObject c) -> c.get(key).getAsDouble()).reversed();
    }

    /** The channels of a type (-1: all) that pass the filter, in the given order, as sent. */
    private static List<JsonObject> channels(int type, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        return CHANNELS.stream()
                .filter(c -> type == -1 || c.get("channelType").getAsInt() == type)
                .filter(filter)
                .sorted(order)
                .map(ChannelServer::out)
                .collect(Collectors.toList());
    }

    /** A PageBean: {@code size} records from {@code skip}, numbered {@code current}. */
    private static Map<String, Object> page(List<JsonObject> all, int current, int size, int skip) {
        List<JsonObject> records = all.stream().skip(Math.max(skip, 0)).limit(Math.max(size, 0)).collect(Collectors.toList());
        return Map.of("records", records, "current", current, "size", size, "total", all.size());
    }

    /** Channels whose title holds the keyword, one group per channel type (titled as the type). */
    private static List<Map<String, Object>> search(String keyword) {
        List<Map<String, Object>> groups = new ArrayList<>();
        if (keyword.isEmpty()) {
            return groups;
        }
        for (JsonElement t : DATA.getAsJsonArray("types")) {
            List<JsonObject> found = channels(t.getAsJsonObject().get("type").getAsInt(),
                    c -> c.get("title").getAsString().contains(keyword), order(1));
            if (!found.isEmpty()) {
                groups.add(Map.of("title", t.getAsJsonObject().get("title").getAsString(), "count", found.size(), "channels", found));
            }
        }
        return groups;
    }

    /** A channel with its sources (each with one episode per videoCount) and the first source as its episodes. */
    private static JsonObject detail(long id) {
        JsonObject ch = null;
        for (JsonObject c : CHANNELS) {
            if (c.get("id").getAsLong() == id) {
                ch = out(c);
            }
        }
        if (ch == null) {
            return null;
        }
        JsonArray sources = new JsonArray();
        JsonArray titles = DATA.getAsJsonArray("sources");
        for (int k = 0; k < titles.size(); k++) {
            JsonArray streams = new JsonArray();
            for (int n = 1; n <= ch.get("videoCount").getAsInt(); n++) {
                JsonObject e = new JsonObject();
                // series episodes (TV, variety, cartoon, Korean) are titled by number (the app adds 第…集/期)
                int type = ch.get("channelType").getAsInt();
                e.addProperty("title", type == 0 || type == 2 || type == 3 || type == 10 ? String.valueOf(n) : "第" + n + "集");
                e.addProperty("subTitle", ch.get("title").getAsString());
                e.addProperty("sort", n);
                e.addProperty("playUrl", base + (ch.has("isWebUrl") ? "web/" + id + "/" + k + "/" + n + ".html"
                        : "hls/" + id + "/" + k + "/" + n + "/index.m3u8"));
                e.addProperty("itemType", ch.get("channelType").getAsInt());
                streams.add(e);
            }
            JsonObject source = new JsonObject();
            source.add("title", titles.get(k));
            source.add("streams", streams);
            sources.add(source);
        }
        ch.add("sources", sources);
        ch.add("episode", sources.get(0).getAsJsonObject().get("streams"));
        return ch;
    }

    /** A channel as sent: its data plus image URLs on this server (255_340 is the token clients rewrite). */
    private static JsonObject out(JsonObject c) {
        JsonObject ch = c.deepCopy();
        ch.addProperty("imageUrl", base + "img/" + c.get("id") + "_255_340.png");
        ch.addProperty("bannerImage", base + "img/" + c.get("id") + "_1080_608.png");
        return ch;
    }

    /** An episode's HLS playlist (three 2 s segments, root-relative) or one of its segments. */
    private static byte[] hls(String path) {
        Matcher m = HLS.matcher(path);
        if (!m.matches() || episode(m) == null) {
            return null;
        }
        if (m.group(4).endsWith(".ts")) {
            // MPEG-TS null packets: sync byte 0x47, PID 0x1FFF
            byte[] ts = new byte[188 * 8];
            for (int i = 0; i < ts.length; i++) {
                ts[i] = (byte) (i % 188 == 0 ? 0x47 : i % 188 == 1 ? 0x1F : i % 188 == 2 ? 0xFF : i % 188 == 3 ? 0x10 : 0xFF);
            }
            return ts;
        }
        String dir = path.substring(0, path.lastIndexOf('/') + 1);
        StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
        IntStream.range(0, 3).forEach(i -> s.append("#EXTINF:2.0,\n").append(dir).append(i).append(".ts\n"));
        return s.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A web-source episode page whose video is the episode's playlist. */
    private static byte[] page(String path) {
        Matcher m = WEB.matcher(path == null ? "" : path);
        if (!m.matches() || episode(m) == null) {
            return null;
        }
        String src = base + "hls/" + m.group(1) + "/" + m.group(2) + "/" + m.group(3) + "/index.m3u8";
        return ("<html><body><video src=\"" + src + "\" autoplay></video></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The channel of groups (id, source, episode), or null if it has no such source or episode. */
    private static JsonObject episode(Matcher m) {
        for (JsonObject c : CHANNELS) {
            if (c.get("id").getAsString().equals(m.group(1))) {
                int k = Integer.parseInt(m.group(2));
                int n = Integer.parseInt(m.group(3));
                return k < DATA.getAsJsonArray("sources").size() && n >= 1 && n <= c.get("videoCount").getAsInt() ? c : null;
            }
        }
        return null;
    }

    /** A solid PNG of the size the name ends in (…_W_H.png), its colour taken from the name. */
    private static byte[] image(String path) throws IOException {
        Matcher m = IMG.matcher(path);
        if (!m.matches()) {
            return null;
        }
        int w = Math.min(Integer.parseInt(m.group(1)), 1080);
        int h = Math.min(Integer.parseInt(m.group(2)), 1080);
        BufferedImage img = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The update's package: a small zip with the version in it. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("version.txt");
            // a fixed time: every request gets the same bytes
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(DATA.getAsJsonObject("version").toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static List<String> plots(JsonObject c) {
        return labels(JsonParser.parseString(c.get("types").getAsString()).getAsJsonArray());
    }

    /** The strings of an array; of an array of arrays ({@code years}), their first strings. */
    private static List<String> labels(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.isJsonArray() ? e.getAsJsonArray().get(0).getAsString() : e.getAsString());
        }
        return list;
    }

    private static String first(Map<String, List<String>> q, String name, String def) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() ? def : v.get(0);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw != null) {
            Stream.of(raw.split("&")).filter(p -> !p.isEmpty()).forEach(p -> {
                int i = p.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8);
                q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            });
        }
        return q;
    }
}
