// Stand-in for the remote exercise catalog server, which can't be had here: a small HTTP server on
// this machine's loopback that serves GET /api/local-catalog from the data file beside it
// (catalog.json) and answers every other path with 404. Run: java stubs/CatalogServer.java [port] [file]
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class CatalogServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/catalog.json");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            boolean found = "GET".equals(exchange.getRequestMethod())
                && "/api/local-catalog".equals(exchange.getRequestURI().getPath());
            byte[] body = found ? Files.readAllBytes(data) : "{\"error\":\"not found\"}".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("catalog stand-in on http://127.0.0.1:" + port + "/api/local-catalog");
    }
}
