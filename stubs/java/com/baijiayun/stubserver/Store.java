/**
 * In-memory store of the backend stand-in: the kinds of records read from the seed file (each a list of JSON
 * objects with an "id"), the SMS codes issued per phone and the tokens issued per log-in. Times in the seed
 * (the fields in TIMES) other than 0 and below 100000000 are seconds from today's midnight, so lessons fall on today and after.
 * Uploaded files are kept by the path they are served at; an image path that the records name is served as a small
 * PNG of one colour (from the path's hash), made here.
 */
package com.baijiayun.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class Store {
    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, StubServer.Upload> uploads = new HashMap<>();
    private final Random random = new Random();
    private static final List<String> TIMES = Arrays.asList("start_play", "end_play", "valid_start", "valid_end", "expire_at",
            "deadline_at", "created_at", "start_time", "end_time", "updated_at");

    Store(String seedPath) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) list.add(shiftTimes(r.getAsJsonObject()));
            kinds.put(e.getKey(), list);
        }
    }

    private static JsonObject shiftTimes(JsonObject o) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        for (String f : TIMES) {
            if (o.has(f) && o.get(f).isJsonPrimitive() && o.get(f).getAsJsonPrimitive().isNumber()
                    && o.get(f).getAsLong() != 0 && Math.abs(o.get(f).getAsLong()) < 100000000L) {
                o.addProperty(f, midnight.getTimeInMillis() / 1000 + o.get(f).getAsLong());
            }
        }
        return o;
    }

    List<JsonObject> all(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    List<JsonObject> where(String kind, Predicate<JsonObject> test) {
        return all(kind).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject find(String kind, String field, Object value) {
        for (JsonObject o : all(kind)) if (o.has(field) && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        return null;
    }

    /** The record with this id, or a 201 "not found" error. */
    JsonObject get(String kind, Object id) {
        JsonObject o = find(kind, "id", id);
        if (o == null) throw new StubServer.ApiError(201, "记录不存在");
        return o;
    }

    /** Adds the record with the next free id. */
    JsonObject add(String kind, JsonObject o) {
        int max = 0;
        for (JsonObject r : all(kind)) max = Math.max(max, num(r, "id"));
        o.addProperty("id", max + 1);
        all(kind).add(o);
        return o;
    }

    /** Keeps an uploaded file under uploads/ and answers the path it is served at. */
    String upload(String name, StubServer.Upload file) {
        uploads.put("uploads/" + name, file);
        return "uploads/" + name;
    }

    /** The uploaded file at this path, or a plain PNG for an image path that a record names; else null. */
    StubServer.Upload file(String path) throws IOException {
        if (uploads.containsKey(path)) return uploads.get(path);
        if (!StubServer.IMAGE.matcher(path).matches() || !kinds.toString().contains("\"" + path + "\"")) return null;
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, path.hashCode() & 0xffffff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StubServer.Upload(path, "image/png", png.toByteArray());
    }

    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return code;
    }

    boolean codeOk(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(user, "id"));
        return token;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token.startsWith("zywx") ? token.substring(4) : token);
        return id == null ? null : find("users", "id", id);
    }

    static int num(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0;
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }
}
