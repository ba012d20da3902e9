// Stand-in for the fest's registration server (register.php, login.php, payment.php under /registration/),
// holding its accounts in memory. Start: java stubs/festserver/FestServer.java <port> <opening balance>
package festserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FestServer {

    private static class Account {
        String phone, pass, ref;
        long money;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final long openingBalance;

    private FestServer(long openingBalance) {
        this.openingBalance = openingBalance;
    }

    public static HttpServer start(int port, long openingBalance) throws Exception {
        final FestServer fest = new FestServer(openingBalance);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/registration/", exchange -> {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            String answer;
            synchronized (fest) {
                if (path.endsWith("/register.php")) answer = fest.register(q);
                else if (path.endsWith("/login.php")) answer = fest.login(q);
                else if (path.endsWith("/payment.php")) answer = fest.pay(q);
                else answer = null;
            }
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private String register(Map<String, String> q) {
        Account a = new Account();
        String id = String.valueOf(accounts.size() + 1);
        a.phone = q.get("phone");
        a.pass = q.get("pass");
        a.ref = "SOL" + Long.toString(Long.parseLong(id) * 7919 + 4096, 36).toUpperCase();
        a.money = openingBalance;
        accounts.put(id, a);
        return account(id, a);
    }

    private String login(Map<String, String> q) {
        for (Map.Entry<String, Account> e : accounts.entrySet()) {
            Account a = e.getValue();
            if (a.phone != null && a.phone.equals(q.get("phone")) && a.pass != null && a.pass.equals(q.get("pass"))) {
                return account(e.getKey(), a);
            }
        }
        return "{\"id\":\"RNF\"}";
    }

    private String pay(Map<String, String> q) {
        Account from = accounts.get(q.get("myid")), to = accounts.get(q.get("herid"));
        String amount = q.get("money");
        if (from == null || to == null || amount == null || !amount.matches("[0-9]{1,15}")) {
            return "{\"money\":\"Hoi ni\"}";
        }
        long m = Long.parseLong(amount);
        if (m <= 0 || m > from.money) {
            return "{\"money\":\"Hoi ni\"}";
        }
        from.money -= m;
        to.money += m;
        return "{\"money\":\"" + from.money + "\"}";
    }

    private static String account(String id, Account a) {
        return "{\"id\":\"" + id + "\",\"money\":\"" + a.money + "\",\"ref\":\"" + a.ref + "\"}";
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), Long.parseLong(args[1]));
        System.out.println("Fest server stand-in on http://127.0.0.1:" + args[0] + "/registration/");
    }
}
