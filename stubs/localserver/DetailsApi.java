/*
 * The details part of the local server (registered by LocalServer.start), in place of the app's content server for the
 * details screen. Data: stubs/localserver/data/details.json ("{base}" there becomes this server's base URL).
 * Content API calls, under each version path of content.json with that version's basic-auth account and "API-KEY" (as
 * ContentApi checks them; others get HTTP 401): GET single_details (type: movie or tvseries, id), all_comments (id),
 * add_favorite / verify_favorite_list / remove_favorite (user_id, videos_id: kept per user in memory), reports (the reports
 * received, newest last); POST comments (videos_id, user_id, comment; the writer's name is that of ContentApi's user,
 * seeded or signed up) and report (type, id, video, audio, subtitle, message; kept in memory). Answers are JSON,
 * "status" "success" or "error" with a "message". The second server (RetrofitClient: no version path, only
 * "API-KEY"): GET /tv_details (type tv, id).
 * Media, generated here: /media/clip.wav (2 s of a 440 Hz tone, PCM), /media/hls/index.m3u8 with segments seg0.aac and
 * seg1.aac (2 s each, ADTS frames after an ID3 timestamp, as HLS packed audio is), /media/subs_en.vtt (WebVTT).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetailsApi {
    private static final int RATE = 8000;

    private final JsonObject details;
    private final JsonObject content;
    private final ContentApi users;
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final JsonArray reports = new JsonArray();

    private DetailsApi(JsonObject details, JsonObject content, ContentApi users) {
        this.details = details;
        this.content = content;
        this.users = users;
    }

    public static void register(LocalServer server) throws IOException {
        DetailsApi api = new DetailsApi(new JsonParser().parse(server.data("details.json")).getAsJsonObject(),
                new JsonParser().parse(server.data("content.json")).getAsJsonObject(), ContentApi.of(server));
        for (String version : api.content.getAsJsonObject("accounts").keySet()) {
            for (String call : new String[]{"single_details", "all_comments", "comments", "add_favorite",
                    "verify_favorite_list", "remove_favorite", "report", "reports"}) {
                server.handle(version + call, exchange -> api.serve(version, call, exchange));
            }
        }
        server.handle("/tv_details", exchange -> api.serve(null, "tv_details", exchange));
        server.handle("/media/", api::media);
    }

    /** The version's basic-auth account (none for the second server) and the API key, as ContentApi checks them. */
    private boolean authorized(String version, HttpExchange exchange) {
        String basic = null;
        if (version != null) {
            JsonArray account = content.getAsJsonObject("accounts").getAsJsonArray(version);
            basic = "Basic " + Base64.getEncoder().encodeToString((account.get(0).getAsString() + ":"
                    + account.get(1).getAsString()).getBytes(StandardCharsets.UTF_8));
        }
        return (basic == null || basic.equals(exchange.getRequestHeaders().getFirst("Authorization")))
                && content.get("api_key").getAsString().equals(exchange.getRequestHeaders().getFirst("API-KEY"));
    }

    private synchronized void serve(String version, String call, HttpExchange exchange) throws IOException {
        Map<String, String> in = LocalServer.params(exchange);
        JsonElement answer = null;
        boolean authorized = authorized(version, exchange);
        if (authorized) {
            switch (call) {
                case "single_details": answer = item(in.get("type"), in.get("id")); break;
                case "tv_details": answer = "tv".equals(in.get("type")) ? item("tv", in.get("id")) : null; break;
                case "all_comments": answer = comments(in.get("id")); break;
                case "comments": answer = postComment(in); break;
                case "add_favorite": answer = favorite(in, "add"); break;
                case "verify_favorite_list": answer = favorite(in, "check"); break;
                case "remove_favorite": answer = favorite(in, "remove"); break;
                case "report": answer = report(in); break;
                case "reports": answer = reports; break;
                default: break;
            }
        }
        int code = !authorized ? 401 : answer == null ? 404 : 200;
        if (answer == null) {
            answer = answer(false, code == 401 ? "Wrong API key or account" : "Not found");
        }
        LocalServer.send(exchange, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject answer(boolean success, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", success ? "success" : "error");
        answer.addProperty("message", message);
        return answer;
    }

    /** The item of that type (movie, tvseries or tv) and id, or null. */
    private JsonObject item(String type, String id) {
        JsonObject items = type == null ? null : details.getAsJsonObject(type);
        return items == null || id == null || !items.has(id) ? null : items.getAsJsonObject(id);
    }

    private JsonArray comments(String contentId) {
        JsonObject all = details.getAsJsonObject("comments");
        if (contentId == null || contentId.isEmpty()) {
            return null;
        }
        if (!all.has(contentId)) {
            all.add(contentId, new JsonArray());
        }
        return all.getAsJsonArray(contentId);
    }

    private String userName(String userId) {
        JsonObject user = users.find("user_id", userId);
        return user != null && user.has("name") ? user.get("name").getAsString() : "User " + userId;
    }

    private JsonObject postComment(Map<String, String> in) {
        String userId = in.getOrDefault("user_id", ""), text = in.getOrDefault("comment", "").trim();
        JsonArray list = comments(in.get("videos_id"));
        if (list == null || userId.isEmpty() || text.isEmpty()) {
            return answer(false, "A content id, a user and a comment are required");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("user_id", userId);
        comment.addProperty("user_name", userName(userId));
        comment.addProperty("comments", text);
        list.add(comment);
        return answer(true, "Comment posted");
    }

    private JsonObject favorite(Map<String, String> in, String action) {
        String userId = in.getOrDefault("user_id", ""), contentId = in.getOrDefault("videos_id", "");
        if (userId.isEmpty() || contentId.isEmpty()) {
            return answer(false, "A user and a content id are required");
        }
        Set<String> own = favorites.computeIfAbsent(userId, user -> new LinkedHashSet<>());
        switch (action) {
            case "add":
                return own.add(contentId) ? answer(true, "Added to favourites") : answer(false, "Already in favourites");
            case "remove":
                return own.remove(contentId) ? answer(true, "Removed from favourites") : answer(false, "Not in favourites");
            default:
                return own.contains(contentId) ? answer(true, "In favourites") : answer(false, "Not in favourites");
        }
    }

    private JsonObject report(Map<String, String> in) {
        if (in.getOrDefault("id", "").isEmpty() || in.getOrDefault("type", "").isEmpty()) {
            return null;
        }
        JsonObject report = new JsonObject();
        for (String field : new String[]{"type", "id", "video", "audio", "subtitle", "message"}) {
            report.addProperty(field, in.getOrDefault(field, ""));
        }
        reports.add(report);
        return answer(true, "Report received");
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        switch (name) {
            case "clip.wav": LocalServer.send(exchange, "audio/wav", wav(2)); break;
            case "subs_en.vtt": LocalServer.send(exchange, "text/vtt", ("WEBVTT\n\n00:00.000 --> 00:01.500\nHello\n\n"
                    + "00:01.500 --> 00:02.000\nGoodbye\n").getBytes(StandardCharsets.UTF_8)); break;
            case "hls/index.m3u8": LocalServer.send(exchange, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n"
                    + "#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nseg0.aac\n#EXTINF:2.0,\nseg1.aac\n"
                    + "#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8)); break;
            case "hls/seg0.aac": LocalServer.send(exchange, "audio/aac", adtsSegment(0)); break;
            case "hls/seg1.aac": LocalServer.send(exchange, "audio/aac", adtsSegment(2)); break;
            default: LocalServer.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8)); break;
        }
    }

    /** A mono 16-bit PCM WAV file of the given seconds of a 440 Hz tone. */
    private static byte[] wav(int seconds) {
        int samples = RATE * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(2 * RATE).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        }
        return wav.array();
    }

    /**
     * An HLS packed-audio segment starting at startSeconds: the ID3 tag with its MPEG-TS timestamp (90 kHz), then 2 s of
     * silent mono AAC-LC frames at 8 kHz, each behind its ADTS header.
     */
    private static byte[] adtsSegment(int startSeconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] owner = "com.apple.streaming.transportStreamTimestamp\0".getBytes(StandardCharsets.US_ASCII);
        int frameSize = owner.length + 8;
        out.write(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) (10 + frameSize)}, 0, 10);
        out.write(new byte[]{'P', 'R', 'I', 'V', 0, 0, 0, (byte) frameSize, 0, 0}, 0, 10);
        out.write(owner, 0, owner.length);
        out.write(ByteBuffer.allocate(8).putLong(90000L * startSeconds).array(), 0, 8);
        byte[] silence = {0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};
        int length = 7 + silence.length;
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i < 2 * RATE / 1024; i++) {
            // ADTS: sync word, MPEG-4, no CRC; AAC-LC, 8 kHz (index 11), mono; the frame length; buffer fullness 0x7FF
            frames.add(new byte[]{(byte) 0xFF, (byte) 0xF1, (byte) (0x40 | (11 << 2)), (byte) (0x40 | (length >> 11)),
                    (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC});
            frames.add(silence);
        }
        for (byte[] part : frames) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
