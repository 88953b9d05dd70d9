// Stand-in for the app's server, which can't be had here: just the two endpoints that the app's
// ApiService calls, answering {"code", "message", "data"}. It keeps feedback in memory and prints each
// SMS code on its console in place of sending it. Run with the JDK alone: java stubs/AppServer.java 8080
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
    private static final List<String> FEEDBACK = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/feedback", exchange -> {
            String body = read(exchange);
            String content = field(body, "content");
            if (content == null || content.isBlank()) {
                answer(exchange, 400, "反馈内容不能为空", "null");
                return;
            }
            int number;
            synchronized (FEEDBACK) {
                FEEDBACK.add(body);
                number = FEEDBACK.size();
            }
            System.out.println("feedback " + number + ": " + body);
            answer(exchange, 200, "success", "\"" + number + "\"");
        });
        server.createContext("/api/sms", exchange -> {
            String phone = field(read(exchange), "phone");
            if (phone == null || !phone.matches("\\d{11}")) {
                answer(exchange, 400, "手机号格式不正确", "null");
                return;
            }
            System.out.printf("SMS code for %s: %06d%n", phone, RANDOM.nextInt(1_000_000));
            answer(exchange, 200, "success", "null");
        });
        server.start();
        System.out.println("app server stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A string or number value of a top-level JSON field, or null. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1).trim() : null;
    }

    private static void answer(HttpExchange exchange, int code, String message, String data) throws IOException {
        byte[] bytes = ("{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + data + "}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
