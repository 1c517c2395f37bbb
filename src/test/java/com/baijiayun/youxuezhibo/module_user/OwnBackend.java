package com.baijiayun.youxuezhibo.module_user;

import com.baijiayun.basic.BaseApplication;
import com.baijiayun.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A backend replacement of a test's own, loaded from the seed with the test's change, that the app talks to until
 * the next AppTestSupport.setUp(): the tests here change the user's profile, cards, orders and membership, which the
 * shared server must keep as seeded for the other parts' tests.
 */
final class OwnBackend {

    private static final List<StubServer> STARTED = new ArrayList<>();

    private OwnBackend() {
    }

    static StubServer start(Consumer<JsonObject> change) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        StubServer server = StubServer.start(0, file.toString());
        Files.delete(file);
        STARTED.add(server);
        BaseApplication.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    static void stopAll() {
        for (StubServer s : STARTED) s.stop();
        STARTED.clear();
    }
}
