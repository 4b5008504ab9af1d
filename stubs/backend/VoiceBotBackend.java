// Stand-in for the voice-bot backend behind SdkConfig.BASE_URL, which cannot be reached from here: a
// small HTTP server on 127.0.0.1 that serves categories, characters and languages from a data file,
// creates bot sessions (POST /api/start_multilang_bot) and changes their language (PUT), and hosts
// each session's room: the call engine stand-in joins the room URL, the bot joins as a participant
// and speaks in app messages (transcripts built from the session). Start it with start(port, dataPath)
// (port 0 = a free port; base URL from baseUrl()) or main(args), and point the app at it with the
// system property voicebot.baseUrl.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class VoiceBotBackend {
    public static final String DEFAULT_DATA = "stubs/backend/voicebot-data.json";
    private static final String END = "";

    private final Path dataDir;
    private final JsonObject data;
    private final HttpServer server;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    /** Sessions by room name. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private static final class Session {
        String id;
        String token;
        String name;
        String url;
        String createdAt;
        String language;
        String botName;
        String conversationId;
        JsonObject config;
        final String botParticipantId = UUID.randomUUID().toString();
        /** The outgoing event lines of each participant in the room. */
        final Map<String, BlockingQueue<String>> participants = new ConcurrentHashMap<>();
    }

    private VoiceBotBackend(int port, Path dataFile) throws IOException {
        dataDir = dataFile.toAbsolutePath().getParent();
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "voicebot-backend");
            thread.setDaemon(true);
            return thread;
        }));
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/", this::api);
        server.createContext("/rooms/", this::room);
        server.createContext("/images/", this::image);
        server.start();
    }

    public static VoiceBotBackend start(int port, String dataPath) throws IOException {
        return new VoiceBotBackend(port, Paths.get(dataPath));
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Ends every room stream, then stops the server. */
    public void stop() {
        for (Session session : sessions.values()) {
            session.participants.values().forEach(queue -> queue.add(END));
        }
        server.stop(0);
    }

    /** Test hook: the bot of the session with this token says a line in its room. */
    public void say(String token, String text) {
        Session session = byToken(token);
        broadcast(session, null, botTranscript(session, text));
    }

    /** Test hook: the bot of the session with this token shows an image (by URL) in its room. */
    public void show(String token, String url) {
        Session session = byToken(token);
        broadcast(session, null, botMessage(session, "image", "url", url));
    }

    /** Test hook: the session with this token ends: its bot leaves and the room reports an error. */
    public void end(String token) {
        Session session = byToken(token);
        JsonObject left = event("participant-left");
        left.add("participant", botParticipant(session));
        left.addProperty("leftReason", "leftCall");
        broadcast(session, null, left);
        JsonObject error = event("error");
        error.addProperty("message", "The bot session has ended");
        broadcast(session, null, error);
    }

    public static void main(String[] args) throws IOException {
        VoiceBotBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Voice-bot backend at " + backend.baseUrl() + " (-Dvoicebot.baseUrl=" + backend.baseUrl() + ")");
    }

    private Session byToken(String token) {
        for (Session session : sessions.values()) {
            if (session.token.equals(token) || session.id.equals(token)) {
                return session;
            }
        }
        return null;
    }

    // API

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/api/bot_category_list") && method.equals("GET")) {
            categories(exchange);
        } else if (path.equals("/api/langs") && method.equals("GET")) {
            languages(exchange);
        } else if (path.equals("/api/bot_list") && method.equals("GET")) {
            JsonArray bots = new JsonArray();
            for (JsonElement bot : data.getAsJsonArray("bots")) {
                JsonObject copy = bot.getAsJsonObject().deepCopy();
                copy.addProperty("icon", absolute(copy.get("icon").getAsString()));
                copy.addProperty("background", absolute(copy.get("background").getAsString()));
                bots.add(copy);
            }
            send(exchange, 200, withData(bots));
        } else if (path.equals("/api/start_multilang_bot") && method.equals("POST")) {
            startBot(exchange, readJson(exchange));
        } else if (path.equals("/api/start_multilang_bot") && method.equals("PUT")) {
            changeLanguage(exchange, readJson(exchange));
        } else {
            send(exchange, 404, message("No such endpoint: " + method + " " + path));
        }
    }

    private void categories(HttpExchange exchange) throws IOException {
        JsonArray categories = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement bot : data.getAsJsonArray("bots")) {
                if (bot.getAsJsonObject().get("botCategoryId").getAsInt() == category.get("id").getAsInt()) {
                    count++;
                }
            }
            category.addProperty("icon", absolute(category.get("icon").getAsString()));
            category.addProperty("count", count);
            categories.add(category);
        }
        send(exchange, 200, categories.size() == 0 ? message("No categories are available yet") : withData(categories));
    }

    private void languages(HttpExchange exchange) throws IOException {
        String local = query(exchange, "local");
        Locale display = Locale.forLanguageTag(local == null ? "en" : local);
        JsonArray langs = new JsonArray();
        boolean supported = false;
        for (JsonElement code : data.getAsJsonArray("languages")) {
            JsonObject lang = new JsonObject();
            lang.addProperty("name", Locale.forLanguageTag(code.getAsString()).getDisplayLanguage(display));
            lang.addProperty("code", code.getAsString());
            langs.add(lang);
            supported |= code.getAsString().equals(local);
        }
        JsonObject result = new JsonObject();
        result.add("langs", langs);
        if (supported) {
            result.addProperty("current", local);
        }
        send(exchange, 200, withData(result));
    }

    private void startBot(HttpExchange exchange, JsonObject body) throws IOException {
        Session session = new Session();
        session.id = UUID.randomUUID().toString();
        session.token = hex(24);
        session.name = "room-" + hex(8);
        session.url = baseUrl + "/rooms/" + session.name;
        session.createdAt = Instant.now().toString();
        session.language = body.get("language").getAsString();
        session.botName = botName(body.get("bot_id").getAsInt());
        JsonObject params3 = body.has("params_3") ? body.getAsJsonObject("params_3") : new JsonObject();
        session.conversationId = params3.has("conversationId")
                ? params3.get("conversationId").getAsString() : UUID.randomUUID().toString();
        session.config = new JsonObject();
        session.config.add("bot_id", body.get("bot_id"));
        session.config.addProperty("language", session.language);
        session.config.add("voice", body.get("voice"));
        session.config.add("llm", body.get("llm"));
        session.config.addProperty("exp", Instant.now().getEpochSecond() + 3600);
        sessions.put(session.name, session);
        JsonObject response = sessionJson(session);
        response.addProperty("conversationId", session.conversationId);
        send(exchange, 200, response);
    }

    private void changeLanguage(HttpExchange exchange, JsonObject body) throws IOException {
        Session session = byToken(body.get("id").getAsString());
        if (session == null) {
            send(exchange, 404, message("No bot session " + body.get("id").getAsString()));
            return;
        }
        session.language = body.get("language").getAsString();
        session.config.addProperty("language", session.language);
        broadcast(session, null, botTranscript(session, "Let's go on in " + languageName(session) + "."));
        send(exchange, 200, sessionJson(session));
    }

    private JsonObject sessionJson(Session session) {
        JsonObject json = new JsonObject();
        json.addProperty("id", session.id);
        json.addProperty("token", session.token);
        json.addProperty("url", session.url);
        json.addProperty("name", session.name);
        json.addProperty("privacy", "private");
        json.addProperty("created_at", session.createdAt);
        json.addProperty("api_created", true);
        json.add("config", session.config);
        return json;
    }

    private String botName(int botId) {
        for (JsonElement bot : data.getAsJsonArray("bots")) {
            if (bot.getAsJsonObject().get("id").getAsInt() == botId) {
                return bot.getAsJsonObject().get("name").getAsString();
            }
        }
        return "Assistant";
    }

    // Rooms: GET /rooms/NAME?participant=ID streams event lines; POST /rooms/NAME/app-message and /leave.

    private void room(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Session session = parts.length > 2 ? sessions.get(parts[2]) : null;
        if (session == null) {
            send(exchange, 404, message("No such room"));
        } else if (parts.length == 3 && exchange.getRequestMethod().equals("GET")) {
            stream(exchange, session, query(exchange, "participant"), query(exchange, "userName"));
        } else if (parts.length == 4 && parts[3].equals("app-message")) {
            JsonObject body = readJson(exchange);
            String from = body.get("from").getAsString();
            String recipient = body.get("recipient").getAsString();
            JsonObject message = event("app-message");
            message.add("msgData", body.get("msgData"));
            message.addProperty("from", from);
            session.participants.forEach((id, queue) -> {
                if (!id.equals(from) && (recipient.equals("*") || recipient.equals(id))) {
                    queue.add(message.toString());
                }
            });
            send(exchange, 200, new JsonObject());
        } else if (parts.length == 4 && parts[3].equals("leave")) {
            String participant = readJson(exchange).get("participant").getAsString();
            BlockingQueue<String> queue = session.participants.remove(participant);
            if (queue != null) {
                queue.add(END);
                JsonObject left = event("participant-left");
                left.add("participant", participant(participant, null, false));
                left.addProperty("leftReason", "leftCall");
                broadcast(session, participant, left);
            }
            send(exchange, 200, new JsonObject());
        } else {
            send(exchange, 404, message("No such room request"));
        }
    }

    private void stream(HttpExchange exchange, Session session, String participant, String userName) throws IOException {
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        JsonObject joined = event("participant-joined");
        joined.add("participant", participant(participant, userName, false));
        broadcast(session, participant, joined);
        session.participants.put(participant, queue);
        JsonObject bot = event("participant-joined");
        bot.add("participant", botParticipant(session));
        queue.add(bot.toString());
        queue.add(botTranscript(session, "Hello, I am " + session.botName + ". Let's talk in " + languageName(session) + ".").toString());

        exchange.getResponseHeaders().add("Content-Type", "application/x-ndjson");
        exchange.getResponseHeaders().add("Meeting-Session", session.id);
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            out.flush();
            for (String line = queue.take(); !line.equals(END); line = queue.take()) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            session.participants.remove(participant);
        }
    }

    private void broadcast(Session session, String except, JsonObject event) {
        session.participants.forEach((id, queue) -> {
            if (!id.equals(except)) {
                queue.add(event.toString());
            }
        });
    }

    private JsonObject botTranscript(Session session, String text) {
        return botMessage(session, "transcript", "text", text);
    }

    /** An app message of the session's bot: msgData of the type, from the assistant, with one field. */
    private JsonObject botMessage(Session session, String type, String field, String value) {
        JsonObject msgData = new JsonObject();
        msgData.addProperty("type", type);
        msgData.addProperty("source", "assistant");
        msgData.addProperty(field, value);
        JsonObject message = event("app-message");
        message.add("msgData", msgData);
        message.addProperty("from", session.botParticipantId);
        return message;
    }

    private JsonObject botParticipant(Session session) {
        return participant(session.botParticipantId, session.botName, true);
    }

    private static JsonObject participant(String id, String userName, boolean owner) {
        JsonObject info = new JsonObject();
        info.addProperty("isLocal", false);
        info.addProperty("isOwner", owner);
        if (userName != null) {
            info.addProperty("userName", userName);
        }
        JsonObject participant = new JsonObject();
        participant.addProperty("id", id);
        participant.add("info", info);
        return participant;
    }

    private static String languageName(Session session) {
        return Locale.forLanguageTag(session.language).getDisplayLanguage(Locale.ENGLISH);
    }

    private static JsonObject event(String action) {
        JsonObject event = new JsonObject();
        event.addProperty("action", action);
        return event;
    }

    // Images named in the data file, from the images folder beside it.

    private void image(HttpExchange exchange) throws IOException {
        Path file = dataDir.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, message("No such image"));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Helpers

    private String absolute(String path) {
        return path.startsWith("/") ? baseUrl + path : path;
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder text = new StringBuilder();
        for (byte b : value) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue[0].equals(name) && keyValue.length == 2) {
                    return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static JsonObject withData(JsonElement value) {
        JsonObject json = new JsonObject();
        json.add("data", value);
        return json;
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
