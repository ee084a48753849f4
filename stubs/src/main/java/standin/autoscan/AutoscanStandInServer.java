// Stand-in for the autoscan service (it can't be had), which the AutoscanApi stand-in client calls.
// POST /autoscan/batch-scan stores the JSON body it receives (an app's routes and resource codes) and
// answers {"code":1,"message":"stored","result":"<the stored body>"}; GET /autoscan/batch-scan answers
// the JSON array of all bodies stored since start. Binds 127.0.0.1 only.
// Start: java -cp stubs/target/stubs-1.0.0-SNAPSHOT.jar standin.autoscan.AutoscanStandInServer [port]
package standin.autoscan;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AutoscanStandInServer {

    public static final String PATH = "/autoscan/batch-scan";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final List<String> stored = new CopyOnWriteArrayList<>();

    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        AutoscanStandInServer standIn = new AutoscanStandInServer();
        standIn.start(port);
        System.out.println("autoscan stand-in on 127.0.0.1:" + standIn.port() + PATH);
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> stored() {
        return stored;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            stored.add(body);
            answer = "{\"code\":1,\"message\":\"stored\",\"result\":" + MAPPER.writeValueAsString(body) + "}";
        } else {
            answer = "[" + String.join(",", stored) + "]";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
