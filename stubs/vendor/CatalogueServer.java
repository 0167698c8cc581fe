/*
 * Every path goes to one handler, which records the path and then answers from catalogue.json. The
 * latest call filters lighting types by last_UPDATE against the number in the path, and a
 * non-numeric index gives 400. The auto call returns autoTypes whole. Image paths return a PNG
 * only for names made of letters, digits and underscores. Each JSON answer is deep-copied and
 * given image_URL fields pointing at this server, so the loaded data stays unchanged between
 * calls.
 */
package vendor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor's catalogue server (NetworkConstants.URL), which can't be had here. It
 * listens on a free loopback port and serves, from the data file stubs/catalogue.json and the
 * placeholder images in stubs/images/, the calls that the app makes:
 * <ul>
 * <li>GET rest/ledWs/retrieveLedLightingTypeLatest/{index}: the lighting types whose last_UPDATE
 * is greater than index, each with its categories (fk_MLC_ID) and their products
 * (fk_LIGHTING_ID);</li>
 * <li>GET rest/ledWs/retrieveNewAutoType: the automation types with their products
 * (masterAutoList);</li>
 * <li>GET images/{local_IMAGE_URL}: the image that it hands out as an item's image_URL.</li>
 * </ul>
 */
public class CatalogueServer {
    private static final String LATEST = "/rest/ledWs/retrieveLedLightingTypeLatest/";
    private static final String AUTO = "/rest/ledWs/retrieveNewAutoType";
    private static final String IMAGES = "/images/";

    private final HttpServer server;
    private final File dir;
    private final JsonObject data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Starts serving the catalogue in dir (the stubs folder).
     */
    public CatalogueServer(File dir) throws IOException {
        this.dir = dir;
        try (FileReader reader = new FileReader(new File(dir, "catalogue.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, ending in "/", that NetworkConstants.URL takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The paths asked so far, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        File image = path.startsWith(IMAGES) ? image(path.substring(IMAGES.length())) : null;
        try {
            if (path.startsWith(LATEST)) {
                long index = Long.parseLong(path.substring(LATEST.length()));
                JsonArray types = new JsonArray();
                for (JsonElement type : data.getAsJsonArray("lightingTypes")) {
                    if (type.getAsJsonObject().get("last_UPDATE").getAsLong() > index) {
                        types.add(type);
                    }
                }
                sendJson(exchange, types);
            } else if (path.equals(AUTO)) {
                sendJson(exchange, data.getAsJsonArray("autoTypes"));
            } else if (image != null) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", "Bad index".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The placeholder image of that local name, or null when there is none. */
    private File image(String name) {
        File file = new File(new File(dir, "images"), name + ".png");
        return name.matches("[A-Za-z0-9_]+") && file.isFile() ? file : null;
    }

    private void sendJson(HttpExchange exchange, JsonArray items) throws IOException {
        JsonArray copy = items.deepCopy();
        withImageUrls(copy);
        send(exchange, 200, "application/json", new Gson().toJson(copy).getBytes(StandardCharsets.UTF_8));
    }

    /** Gives every item whose image this server has an image_URL that points at it. */
    private void withImageUrls(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                withImageUrls(child);
            }
        } else if (element.isJsonObject()) {
            JsonObject item = element.getAsJsonObject();
            JsonElement local = item.get("local_IMAGE_URL");
            if (local != null && !local.isJsonNull() && image(local.getAsString()) != null) {
                item.addProperty("image_URL", url() + "images/" + local.getAsString());
            }
            for (Map.Entry<String, JsonElement> field : item.entrySet()) {
                withImageUrls(field.getValue());
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
