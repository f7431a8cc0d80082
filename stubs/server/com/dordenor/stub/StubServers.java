// Replacement for the app's servers (they cannot be had here): the document server (api/*, files), the update server, the unified login
// (portal page, sendToken, websocket push) and the voice robot broker, answering from stubs/server/data.json and stubs/server/files/.
// Started once per JVM by the tests and by the README's start; the app reaches it through a hosts file and a trusted keystore.
package com.dordenor.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServers extends Dispatcher {
    public static final int BROKER_PORT = 18080;
    private static final Path HOME = Paths.get("stubs", "server");
    private static final int PAGE = 10;
    private static final int LINK_BYTES_PER_SECOND = 256 * 1024;
    private static StubServers running;

    private JsonObject data;
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> downloads = new ConcurrentHashMap<>();
    public final List<Map<String, String>> reports = new ArrayList<>();
    /** Paths answered with HTTP 500, as a server in trouble does, with how many such answers were given; emptied by reset. */
    public final Map<String, Integer> failing = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private StubServers() throws IOException {
        reset();
    }

    /** Back to the data file: counters, favourites, download records, reports and desktop codes as shipped. */
    public synchronized void reset() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(new FileInputStream(HOME.resolve("data.json").toFile()), StandardCharsets.UTF_8)).getAsJsonObject();
        favourites.clear();
        downloads.clear();
        failing.clear();
        synchronized (reports) {
            reports.clear();
        }
    }

    /** Starts every server once per JVM; https on 8002, 7083, 10263 and 7080 (wss), http on the broker's port. */
    public static synchronized StubServers start() throws Exception {
        if (running == null) {
            StubServers stub = new StubServers();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub-keystore.p12"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            for (int port : new int[]{8002, 7083, 10263, 7080, BROKER_PORT}) {
                MockWebServer server = new MockWebServer();
                server.setDispatcher(stub);
                if (port != BROKER_PORT) {
                    server.useHttps(tls.getSocketFactory(), false);
                }
                server.start(InetAddress.getByName("127.0.0.1"), port);
            }
            running = stub;
        }
        return running;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        try {
            HttpUrl url = request.getRequestUrl();
            String path = url.encodedPath();
            if (failing.computeIfPresent(path, (k, answers) -> answers + 1) != null) {
                return new MockResponse().setResponseCode(500);
            }
            Map<String, String> p = params(request);
            if (path.startsWith("/api/")) {
                return json(api(path.substring(5), p));
            }
            if (path.startsWith("/pages/") && document(path.substring(7).replace(".html", "")) != null) {
                JsonObject doc = document(path.substring(7).replace(".html", ""));
                return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8")
                        .setBody("<html><head><meta charset=\"utf-8\"><title>" + str(doc, "show_as") + "</title></head><body>" + str(doc, "content") + "</body></html>");
            }
            if (path.startsWith("/files/") || path.startsWith("/upload/")) {
                return file(HOME.resolve("files").resolve(path.substring(path.indexOf('/', 1) + 1)), request.getHeader("Range"));
            }
            switch (path) {
                case "/get/updatePackage/maxUpdateFileInfo":
                    JsonObject newest = newestPackage(p.get("packageName"));
                    JsonObject answer = new JsonObject();
                    answer.add("data", newest);
                    return json(answer);
                case "/get/updatePackage/download":
                    for (JsonElement e : data.getAsJsonArray("packages")) {
                        JsonObject pkg = e.getAsJsonObject();
                        if (pkg.get("packageName").getAsString().equals(p.get("packageName")) && pkg.get("version").getAsString().equals(p.get("version"))) {
                            return file(HOME.resolve("files").resolve(pkg.get("file").getAsString()), request.getHeader("Range"));
                        }
                    }
                    return new MockResponse().setResponseCode(404);
                case "/crcclogin/openid/login":
                    return loginPage(p.get("user_id"));
                case "/crcclogin/openid/signin":
                    return signIn(p);
                case "/crcclogin/openid/sendToken":
                    return json(useDesktopCode(p.get("token")));
                case "/CSRBroker/queryAction":
                    return json(broker(request.getBody().readUtf8()));
            }
            if (path.startsWith("/crcclogin/websocket/")) {
                final String clientId = path.substring("/crcclogin/websocket/".length());
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        sockets.put(clientId, webSocket);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        sockets.remove(clientId, webSocket);
                    }
                });
            }
            return new MockResponse().setResponseCode(404);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private JsonObject api(String name, Map<String, String> p) {
        String person = p.getOrDefault("person_id", "");
        switch (name) {
            case "login":
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject user = e.getAsJsonObject();
                    if (user.get("login_name").getAsString().equals(p.get("login_name")) && user.get("person_id").getAsString().equals(p.get("person_id"))) {
                        return result(0, "ok", List.of(user));
                    }
                }
                return result(1, "用户名或密码不正确", List.of());
            case "getCatList":
                JsonObject cats = new JsonObject();
                cats.addProperty("status", 100);
                cats.add("list", data.getAsJsonArray("categories"));
                return cats;
            case "getLabelList":
                JsonObject tags = result(0, "ok", List.of());
                tags.add("data", data.getAsJsonArray("tags"));
                return tags;
            case "getFileListApp":
                return result(0, "ok", page(filter(p), p.get("page")), person);
            case "getFavFileList":
                Set<String> fav = favourites.getOrDefault(person, Set.of());
                return result(0, "ok", page(documents().stream().filter(d -> fav.contains(id(d))).collect(Collectors.toList()), p.get("page")), person);
            case "getFileTitle":
                String part = p.getOrDefault("show_as", "");
                return result(0, "ok", documents().stream().filter(d -> !part.isEmpty() && str(d, "show_as").contains(part)).map(d -> {
                    JsonObject t = new JsonObject();
                    t.addProperty("show_as", str(d, "show_as"));
                    return t;
                }).collect(Collectors.toList()));
            case "setFavorite":
                Set<String> mine = favourites.computeIfAbsent(person, k -> ConcurrentHashMap.newKeySet());
                JsonObject doc = document(p.get("doc_id"));
                if (doc == null) {
                    return result(1, "文件不存在", List.of());
                }
                boolean add = "1".equals(p.get("is_favorite"));
                if (add ? mine.add(id(doc)) : mine.remove(id(doc))) {
                    doc.addProperty("doc_fav", doc.get("doc_fav").getAsInt() + (add ? 1 : -1));
                }
                return result(0, "ok", List.of());
            case "setStatsPv":
            case "setDownload":
                JsonObject counted = document(p.get("doc_id"));
                if (counted == null) {
                    return result(1, "文件不存在", List.of());
                }
                String key = name.equals("setStatsPv") ? "doc_pv" : "doc_down";
                counted.addProperty(key, counted.get(key).getAsInt() + 1);
                return result(0, "ok", List.of());
            case "submitBug":
                if (p.getOrDefault("content", "").isEmpty() || person.isEmpty()) {
                    return result(1, "内容为空", List.of());
                }
                //doc_id 00000000 is feedback on the app itself
                if (!"00000000".equals(p.get("doc_id")) && document(p.get("doc_id")) == null) {
                    return result(1, "文件不存在", List.of());
                }
                synchronized (reports) {
                    reports.add(p);
                }
                return result(0, "ok", List.of());
            case "checkPeronId":
                return checkDesktopCode(p.get("token_id"), p.get("token"));
            case "getFileDownApp":
                return result(0, "ok", downloads.getOrDefault(person, Map.of()).entrySet().stream().map(e -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("doc_id", e.getKey());
                    r.addProperty("down_name", e.getValue());
                    return r;
                }).collect(Collectors.toList()));
            case "addFileDownApp":
                downloads.computeIfAbsent(person, k -> new LinkedHashMap<>()).put(p.get("doc_id"), p.get("down_name"));
                return result(0, "ok", List.of());
            case "delFileDownApp":
                Map<String, String> records = downloads.getOrDefault(person, new HashMap<>());
                return records.remove(p.get("doc_id")) != null ? result(0, "ok", List.of()) : result(1, "记录不存在", List.of());
            case "getFileCatalogList":
                JsonObject withCatalog = document(p.get("doc_id"));
                List<JsonObject> catalog = new ArrayList<>();
                if (withCatalog != null && withCatalog.has("catalog")) {
                    withCatalog.getAsJsonArray("catalog").forEach(e -> catalog.add(e.getAsJsonObject()));
                }
                return result(0, "ok", catalog);
            case "getVideoList":
                List<JsonObject> videos = new ArrayList<>();
                data.getAsJsonArray("videos").forEach(e -> videos.add(e.getAsJsonObject()));
                return result(0, "ok", page(videos, p.get("page")));
            default:
                return result(1, "unknown api " + name, List.of());
        }
    }

    /** cat_id (comma list) and cat_name, each with its children, label_id (comma list), label_name, s; sorted by sum_type. */
    private List<JsonObject> filter(Map<String, String> p) {
        List<JsonObject> docs = documents();
        if (notEmpty(p.get("cat_id"))) {
            Set<String> ids = withChildren(new TreeSet<>(List.of(p.get("cat_id").split(","))));
            docs = docs.stream().filter(d -> ids.contains(str(d, "cat_id"))).collect(Collectors.toList());
        }
        if (notEmpty(p.get("cat_name"))) {
            Set<String> ids = categoryWithChildren(p.get("cat_name"));
            docs = docs.stream().filter(d -> ids.contains(str(d, "cat_id"))).collect(Collectors.toList());
        }
        if (notEmpty(p.get("label_id"))) {
            List<String> ids = List.of(p.get("label_id").split(","));
            docs = docs.stream().filter(d -> labels(d).stream().anyMatch(ids::contains)).collect(Collectors.toList());
        }
        if (notEmpty(p.get("label_name"))) {
            String tagId = tagId(p.get("label_name"));
            docs = docs.stream().filter(d -> labels(d).contains(tagId)).collect(Collectors.toList());
        }
        if (notEmpty(p.get("s"))) {
            docs = docs.stream().filter(d -> str(d, "show_as").contains(p.get("s"))).collect(Collectors.toList());
        }
        String sort = p.getOrDefault("sum_type", "all");
        Comparator<JsonObject> order = sort.equals("time") ? Comparator.comparing((JsonObject d) -> str(d, "time")).reversed()
                : sort.equals("pv") ? Comparator.comparingInt((JsonObject d) -> d.get("doc_pv").getAsInt()).reversed()
                : sort.equals("down") ? Comparator.comparingInt((JsonObject d) -> d.get("doc_down").getAsInt()).reversed()
                : sort.equals("fav") ? Comparator.comparingInt((JsonObject d) -> d.get("doc_fav").getAsInt()).reversed()
                : Comparator.comparing((JsonObject d) -> str(d, "file_sn"));
        return docs.stream().sorted(order).collect(Collectors.toList());
    }

    private Set<String> categoryWithChildren(String catName) {
        Set<String> ids = new TreeSet<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (str(e.getAsJsonObject(), "cat_name").equals(catName)) {
                ids.add(str(e.getAsJsonObject(), "cat_id"));
            }
        }
        return withChildren(ids);
    }

    private Set<String> withChildren(Set<String> ids) {
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : data.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (ids.contains(str(c, "parent_id")) && ids.add(str(c, "cat_id"))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    private String tagId(String name) {
        for (JsonElement e : data.getAsJsonArray("tags")) {
            if (str(e.getAsJsonObject(), "tag_name").equals(name)) {
                return str(e.getAsJsonObject(), "tag_id");
            }
        }
        return "";
    }

    private JsonObject newestPackage(String name) {
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("packages")) {
            JsonObject pkg = e.getAsJsonObject();
            if (pkg.get("packageName").getAsString().equals(name) && (newest == null
                    || Integer.parseInt(str(pkg, "version").replace(".", "")) > Integer.parseInt(str(newest, "version").replace(".", "")))) {
                newest = pkg;
            }
        }
        return newest;
    }

    // ---- desktop login codes: token_id is characters 4-24 and 30-42 of the code, token characters 24-30 ----

    private JsonObject checkDesktopCode(String tokenId, String token) {
        for (JsonElement e : data.getAsJsonArray("desktop_codes")) {
            JsonObject c = e.getAsJsonObject();
            String code = str(c, "code");
            if ((code.substring(4, 24) + code.substring(30, 42)).equals(tokenId) && code.substring(24, 30).equals(token)) {
                return str(c, "status").equals("pending") ? result(0, "ok", List.of()) : result(101, "二维码已失效", List.of());
            }
        }
        return result(1, "未知二维码", List.of());
    }

    private synchronized JsonObject useDesktopCode(String code) {
        for (JsonElement e : data.getAsJsonArray("desktop_codes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "code").equals(code)) {
                if (!str(c, "status").equals("pending")) {
                    return result(101, "二维码已失效", List.of());
                }
                c.addProperty("status", "authorized");
                return result(0, "ok", List.of());
            }
        }
        return result(1, "未知二维码", List.of());
    }

    public String desktopCodeStatus(String code) {
        for (JsonElement e : data.getAsJsonArray("desktop_codes")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                return str(e.getAsJsonObject(), "status");
            }
        }
        return null;
    }

    // ---- unified login portal ----

    private MockResponse loginPage(String clientId) {
        String page = "<html><head><meta charset=\"utf-8\"><title>统一认证</title></head><body>"
                + "<form method=\"post\" action=\"/crcclogin/openid/signin\">"
                + "<input type=\"hidden\" name=\"user_id\" value=\"" + clientId + "\">"
                + "<input name=\"login_name\"><input name=\"person_id\" type=\"password\"><button>登录</button></form></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody(page);
    }

    private MockResponse signIn(Map<String, String> p) throws UnsupportedEncodingException {
        String clientId = p.getOrDefault("user_id", "");
        JsonObject user = null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "login_name").equals(p.get("login_name")) && str(u, "person_id").equals(p.get("person_id"))) {
                user = u;
            }
        }
        JsonObject push = new JsonObject();
        push.addProperty("user_id", clientId);
        push.addProperty("code", user == null ? 1 : 0);
        if (user != null) {
            push.addProperty("id", str(user, "id"));
            push.addProperty("fullname", str(user, "person_name"));
        }
        WebSocket socket = sockets.get(clientId);
        if (socket != null) {
            socket.send(push.toString());
        }
        if (user == null) {
            return loginPage(clientId);
        }
        return new MockResponse().setResponseCode(302).setHeader("Location", "https://portal.example:7083/crcclogin/openid/done?user_id=" + clientId
                + "&openid.ext1.value.id=" + str(user, "id") + "&openid.ext1.value.fullname=" + URLEncoder.encode(str(user, "person_name"), "UTF-8"));
    }

    /** Pushes a raw message to the websocket of that client id, as the login centre does. */
    public boolean push(String clientId, String message) {
        WebSocket socket = sockets.get(clientId);
        return socket != null && socket.send(message);
    }

    // ---- robot broker: a category or tag named in the query becomes a redirect ----

    private JsonObject broker(String body) {
        Matcher m = Pattern.compile("'query':'((?:[^'\\\\]|\\\\.)*)'").matcher(body);
        String query = m.find() ? m.group(1).replace("\\'", "'").replace("\\\\", "\\") : "";
        JsonObject answer = new JsonObject();
        String cat = null, tag = null;
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (query.contains(str(e.getAsJsonObject(), "cat_name"))) {
                cat = str(e.getAsJsonObject(), "cat_name");
            }
        }
        for (JsonElement e : data.getAsJsonArray("tags")) {
            if (query.contains(str(e.getAsJsonObject(), "tag_name"))) {
                tag = str(e.getAsJsonObject(), "tag_name");
            }
        }
        if (cat == null && tag == null) {
            answer.addProperty("type", "text");
            answer.addProperty("answer", "没有找到与“" + query + "”对应的类别或标签");
        } else {
            answer.addProperty("type", "redirect");
            answer.addProperty("cat_name", cat);
            answer.addProperty("tag_name", tag);
        }
        return answer;
    }

    // ---- helpers ----

    private MockResponse file(Path path, String range) throws IOException {
        if (!path.normalize().startsWith(HOME.resolve("files")) || !Files.isRegularFile(path)) {
            return new MockResponse().setResponseCode(404);
        }
        byte[] bytes = Files.readAllBytes(path);
        String type = Files.probeContentType(path);
        // files come at the pace of a mobile link, so a large one takes a few seconds as it would on a phone
        MockResponse response = new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setHeader("Accept-Ranges", "bytes").throttleBody(LINK_BYTES_PER_SECOND / 10, 100, TimeUnit.MILLISECONDS);
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m != null && m.matches()) {
            int start = m.group(1).isEmpty() ? 0 : Integer.parseInt(m.group(1));
            int end = m.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(m.group(2)), bytes.length - 1);
            if (start >= bytes.length) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + bytes.length);
            }
            return response.setResponseCode(206).setHeader("Content-Range", "bytes " + start + "-" + end + "/" + bytes.length)
                    .setBody(new Buffer().write(bytes, start, end - start + 1));
        }
        return response.setBody(new Buffer().write(bytes));
    }

    private Map<String, String> params(RecordedRequest request) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : request.getBody().clone().readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return p;
    }

    private List<JsonObject> documents() {
        List<JsonObject> docs = new ArrayList<>();
        data.getAsJsonArray("documents").forEach(e -> docs.add(e.getAsJsonObject()));
        return docs;
    }

    private JsonObject document(String docId) {
        return documents().stream().filter(d -> id(d).equals(docId)).findFirst().orElse(null);
    }

    private List<String> labels(JsonObject d) {
        List<String> ids = new ArrayList<>();
        if (d.has("tags")) {
            d.getAsJsonArray("tags").forEach(e -> ids.add(e.getAsString()));
        }
        return ids;
    }

    private static List<JsonObject> page(List<JsonObject> all, String offset) {
        int from = offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset);
        return all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size()));
    }

    private JsonObject result(int code, String message, List<JsonObject> list) {
        return result(code, message, list, null);
    }

    private JsonObject result(int code, String message, List<JsonObject> list, String person) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        JsonArray array = new JsonArray();
        Set<String> fav = person == null ? Set.of() : favourites.getOrDefault(person, Set.of());
        for (JsonObject o : list) {
            JsonObject copy = o.deepCopy();
            if (person != null) {
                copy.addProperty("isFavorite", fav.contains(id(o)) ? 1 : 0);
            }
            array.add(copy);
        }
        r.add("list", array);
        return r;
    }

    private MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(gson.toJson(body));
    }

    private static String id(JsonObject d) {
        return str(d, "doc_id");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
