// A small stand-in for the app's web API server (/DataApi/...), for running and testing the app here.
// It keeps the drivers, tasks, messages, articles, versions and dictionary of a JSON data file in
// memory (changes are not written back) and serves the files under the data file's folder.
// Besides the app's entity keys, the data file uses: drivers' Disabled / Deleted flags, messages'
// ReadBy (driver numbers), articles' ArticleCode and dictionary entries' Code.
package dataapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final File dataDir;
    private final JsonArray drivers, tasks, messages, articles, versions, dictionary;
    private final JsonArray feedbacks = new JsonArray();
    private boolean log;

    private DataApiServer(int port, File dataFile) throws IOException {
        JsonObject data;
        try (InputStreamReader r = new InputStreamReader(Files.newInputStream(dataFile.toPath()), "UTF-8")) {
            data = new JsonParser().parse(r).getAsJsonObject();
        }
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        drivers = data.getAsJsonArray("drivers");
        tasks = data.getAsJsonArray("tasks");
        messages = data.getAsJsonArray("messages");
        articles = data.getAsJsonArray("articles");
        versions = data.getAsJsonArray("versions");
        dictionary = data.getAsJsonArray("dictionary");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static DataApiServer start(int port, File dataFile) throws IOException {
        DataApiServer s = new DataApiServer(port, dataFile);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        start(port, new File(args[0])).log = true;
        System.out.println("DataApi stand-in listening on http://127.0.0.1:" + port + "/ (data: " + args[0] + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (log) {
                System.out.println(ex.getRequestMethod() + " " + path);
            }
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/DataApi/")) {
                JsonObject answer = api(path.substring(9), ex, body);
                if (answer == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes("UTF-8"));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes("UTF-8"));
                }
            } else {
                File f = new File(dataDir, path.replace('\\', '/')).getCanonicalFile();
                if (!f.isFile() || !f.getPath().startsWith(dataDir.getCanonicalPath() + File.separator)) {
                    send(ex, 404, "text/plain", "Not found".getBytes("UTF-8"));
                } else {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private JsonObject api(String name, HttpExchange ex, byte[] body) throws IOException {
        if ("UploadHeadLibrary_D".equals(name)) {
            return uploadHead(ex, body);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, "UTF-8").split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        JsonObject a = parseArgs(form.get("args"));
        switch (name) {
            case "Driver_Login": {
                JsonObject d = find(drivers, "DriverPhone", a.get("DriverPhone"));
                if (d == null) return result("203", null);
                if (flag(d, "Disabled")) return result("204", null);
                if (flag(d, "Deleted")) return result("205", null);
                if (!str(a, "LoginPwd").equals(str(d, "LoginPwd"))) return result("206", null);
                JsonObject u = copy(d);
                u.remove("LoginPwd");
                u.remove("Disabled");
                u.remove("Deleted");
                String avatar = str(u, "Avatar");
                if (!avatar.isEmpty() && !avatar.startsWith("http://") && !avatar.startsWith("https://")) {
                    u.addProperty("Avatar", "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + avatar.replace('\\', '/'));
                }
                return result("200", u);
            }
            case "Driver_UpdatePassword": {
                JsonObject d = find(drivers, "DriverNumber", a.get("DriverNumber"));
                if (d == null) return result("201", null);
                if (!str(a, "LoginPwd").equals(str(d, "LoginPwd"))) return result("202", null);
                d.addProperty("LoginPwd", str(a, "NewPassword"));
                return result("200", null);
            }
            case "Driver_Task": {
                boolean done = a.get("Status").getAsInt() >= 3;
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement t : driverTasks(a.get("Drivers").getAsInt())) {
                    if (t.getAsJsonObject().get("Status").getAsInt() >= 3 == done) list.add(t);
                }
                return page(list, a);
            }
            case "Driver_TaskModel": {
                JsonObject t = find(tasks, "Number", a.get("Number"));
                if (t == null) return result("209", null);
                t.addProperty("ViewStatus", 1);
                return result("200", t);
            }
            case "DriverTask_NewCount": {
                int n = 0;
                for (JsonElement e : driverTasks(a.get("Drivers").getAsInt())) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("Status").getAsInt() < 3 && (!t.has("ViewStatus") || t.get("ViewStatus").getAsInt() == 0)) n++;
                }
                return result("200", new JsonPrimitive(String.valueOf(n)));
            }
            case "Delivery_Status": {
                JsonObject t = find(tasks, "Number", a.get("Number"));
                if (t == null) return result("209", null);
                if (t.get("Status").getAsInt() != 1) return result("201", null);
                t.addProperty("Status", 2);
                return result("200", null);
            }
            case "Task_Application": {
                JsonObject t = find(tasks, "Number", a.get("Number"));
                if (t == null) return result("209", null);
                t.addProperty("Driver_Status", 1);
                return result("200", null);
            }
            case "Messge_Driver": {
                int driver = a.get("Drivers").getAsInt();
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement m : messages) list.add(forDriver(m.getAsJsonObject(), driver));
                Collections.sort(list, new Comparator<JsonElement>() {
                    @Override
                    public int compare(JsonElement x, JsonElement y) {
                        return str(y.getAsJsonObject(), "PublishTime").compareTo(str(x.getAsJsonObject(), "PublishTime"));
                    }
                });
                return page(list, a);
            }
            case "Get_NewsModel": {
                JsonObject m = find(messages, "NewsID", a.get("NewsID"));
                if (m == null) return result("209", null);
                int driver = a.get("ViewPeople").getAsInt();
                if (!readBy(m, driver)) {
                    if (!m.has("ReadBy")) m.add("ReadBy", new JsonArray());
                    m.getAsJsonArray("ReadBy").add(new JsonPrimitive(driver));
                }
                m.addProperty("Hits", (m.has("Hits") ? m.get("Hits").getAsInt() : 0) + 1);
                return result("200", forDriver(m, driver));
            }
            case "Messge_DriverCount": {
                int driver = a.get("Drivers").getAsInt(), n = 0;
                for (JsonElement m : messages) {
                    if (!readBy(m.getAsJsonObject(), driver)) n++;
                }
                return result("200", new JsonPrimitive(String.valueOf(n)));
            }
            case "Article_Model": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement e : articles) {
                    if (str(e.getAsJsonObject(), "ArticleCode").equals(str(a, "ArticleCode"))) list.add(e);
                }
                return page(list, a);
            }
            case "DataDictionary": {
                JsonObject d = find(dictionary, "Code", a.get("Code"));
                return d == null ? result("209", null) : result("200", d);
            }
            case "AppUpdate": {
                JsonObject newest = null;
                for (JsonElement e : versions) {
                    JsonObject v = e.getAsJsonObject();
                    if (str(v, "VersionCode").equals(str(a, "VersionCode"))
                            && (newest == null || v.get("Versions").getAsInt() > newest.get("Versions").getAsInt())) {
                        newest = v;
                    }
                }
                return newest == null ? result("209", null) : result("200", newest);
            }
            case "Feedback":
                feedbacks.add(a);
                return result("200", null);
            case "Update_Coordinate": {
                JsonObject d = find(drivers, "DriverNumber", a.get("DriverNumber"));
                if (d == null) return result("201", null);
                d.addProperty("Longitude", str(a, "Longitude"));
                d.addProperty("Latitude", str(a, "Latitude"));
                d.addProperty("CoordinateUpdateTime", new SimpleDateFormat("yyyy/M/d H:mm:ss").format(new Date()));
                return result("200", null);
            }
            default:
                return null;
        }
    }

    // multipart/form-data from OkHttp's MultipartBuilder: the part with a filename is the picture,
    // the part named "args" holds {DriverNumber:"7"}.
    private JsonObject uploadHead(HttpExchange ex, byte[] body) throws IOException {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!bm.find()) return result("201", null);
        byte[] delim = ("--" + bm.group(1)).getBytes("ISO-8859-1");
        byte[] image = null;
        String args = null;
        int p = indexOf(body, delim, 0);
        while (p >= 0) {
            int s = p + delim.length + 2;
            int next = indexOf(body, delim, s);
            if (next < 0) break;
            int h = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), s);
            String head = new String(body, s, h - s, "UTF-8");
            byte[] content = Arrays.copyOfRange(body, h + 4, next - 2);
            if (head.contains("filename=")) {
                image = content;
            } else if (head.contains("name=\"args\"")) {
                args = new String(content, "UTF-8");
            }
            p = next;
        }
        JsonObject d = args == null ? null : find(drivers, "DriverNumber", parseArgs(args).get("DriverNumber"));
        if (d == null || image == null) return result("201", null);
        String rel = "Upload/Head/" + str(d, "DriverNumber") + "_" + System.currentTimeMillis() + ".png";
        File f = new File(dataDir, rel);
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(image);
        }
        d.addProperty("Avatar", rel);
        return result("200", new JsonPrimitive(rel));
    }

    private static JsonObject parseArgs(String args) {
        if (args == null || args.trim().isEmpty()) return new JsonObject();
        JsonReader r = new JsonReader(new StringReader(args));
        r.setLenient(true);
        return new JsonParser().parse(r).getAsJsonObject();
    }

    private List<JsonElement> driverTasks(int driver) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : tasks) {
            JsonArray ds = e.getAsJsonObject().getAsJsonArray("Driver");
            if (ds != null && find(ds, "DriverNumber", new JsonPrimitive(driver)) != null) list.add(e);
        }
        return list;
    }

    private static JsonObject page(List<JsonElement> list, JsonObject a) {
        int start = a.has("start") ? a.get("start").getAsInt() : 0;
        int limit = a.has("limit") ? a.get("limit").getAsInt() : list.size();
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + limit); i++) out.add(list.get(i));
        return out.size() == 0 ? result("209", null) : result("200", out);
    }

    private static JsonObject forDriver(JsonObject m, int driver) {
        JsonObject c = copy(m);
        c.remove("ReadBy");
        c.addProperty("DStatus", readBy(m, driver));
        return c;
    }

    private static boolean readBy(JsonObject m, int driver) {
        if (m.has("ReadBy")) {
            for (JsonElement e : m.getAsJsonArray("ReadBy")) {
                if (e.getAsInt() == driver) return true;
            }
        }
        return false;
    }

    // Compares as text, so 15 and "15" match.
    private static JsonObject find(JsonArray items, String key, JsonElement value) {
        if (value == null || items == null) return null;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value.getAsString())) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    private static JsonObject result(String code, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("Result", code);
        if (data != null) r.add("Data", data);
        return r;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
