/*
 * Stand-in for the game's server (the SERVER hosts of the app config), which cannot be had here.
 * It answers from each request: validate gives the user sent a numeric id and a new access token,
 * each order call a new increasing numeric order id, checkUpdate whether a newer version than
 * the one sent exists. Nothing is stored beyond this run.
 *
 * It speaks https only, with a self-signed certificate for 127.0.0.1 that keytool makes in
 * KEYSTORE on first start; a client trusts it with -Djavax.net.ssl.trustStore=KEYSTORE
 * -Djavax.net.ssl.trustStorePassword=PASSWORD (the tests' surefire argLine does so).
 *
 * Start on its own:  java stubs/server/gameserver/GameServer.java [port] [latest version code]
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class GameServer {
    public static final int DEFAULT_PORT = 18480;
    public static final int DEFAULT_LATEST_VERSION = 1;
    public static final Path KEYSTORE = Path.of("target", "gameserver.p12");
    public static final String PASSWORD = "gameserver";

    private static class User {
        long uid;
        String name;
        int logins = 0;
        double paid = 0;
    }

    private final HttpsServer server;
    private final int latestVersion;
    private final AtomicLong nextOrderId = new AtomicLong(100001);
    private long nextUid = 10001;
    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Map<String, String>> lastForms = new HashMap<>();

    private GameServer(int port, int latestVersion) throws IOException {
        this.latestVersion = latestVersion;
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
    }

    public static GameServer start(int port, int latestVersion) throws IOException {
        return new GameServer(port, latestVersion);
    }

    /**
     * TLS with the key of KEYSTORE, which keytool makes when it is missing.
     */
    private static SSLContext tls() throws IOException {
        try {
            if (!Files.exists(KEYSTORE)) {
                Files.createDirectories(KEYSTORE.getParent());
                Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "gameserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12",
                        "-keystore", KEYSTORE.toString(), "-storepass", PASSWORD).inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool could not make " + KEYSTORE);
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(KEYSTORE)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IOException(ex);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * What the last call to this path sent, query and form together; null before any.
     */
    public synchronized Map<String, String> lastForm(String path) {
        return lastForms.get(path);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int latest = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_LATEST_VERSION;
        start(port, latest);
        System.out.println("Game server stand-in on https://127.0.0.1:" + port + ", latest version " + latest);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(readBody(exchange.getRequestBody())));
        System.out.println(exchange.getRequestMethod() + " " + path + " " + form);
        synchronized (this) {
            lastForms.put(path, form);
        }
        String answer;
        if (path.equals("/validate")) {
            answer = validate(form);
        } else if (path.equals("/checkUpdate")) {
            int vc = Integer.parseInt(form.getOrDefault("vc", "0"));
            answer = "{\"update\":" + (vc < latestVersion ? 1 : 0) + ",\"vc\":" + latestVersion + "}";
        } else if (path.equals("/getAliPayOrder")) {
            long oid = order(form);
            answer = "{\"oid\":\"" + oid + "\",\"ap\":" + quote("out_trade_no=" + oid + "&total_fee="
                    + form.get("p") + "&subject=" + form.get("pn") + "&body=" + form.get("pd")) + "}";
        } else if (path.matches("/get\\w+Order(V2)?")) {
            answer = "{\"oid\":\"" + order(form) + "\"}";
        } else {
            answer = null;
        }
        byte[] bytes = (answer == null ? "{\"error\":\"unknown call\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : answer.isEmpty() ? 400 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The user named by t_u (or, failing that, the channel's t_uid); "" when the request names none.
     */
    private synchronized String validate(Map<String, String> form) {
        String name = form.getOrDefault("t_u", "");
        if (name.isEmpty() || name.equals("null")) {
            name = form.getOrDefault("t_uid", "");
        }
        if (name.isEmpty() || name.equals("null")) {
            return "";
        }
        User user = usersByName.get(name);
        boolean isNew = user == null;
        if (isNew) {
            user = new User();
            user.uid = nextUid++;
            user.name = name;
            usersByName.put(name, user);
        }
        user.logins++;
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return "{\"uid\":\"" + user.uid + "\",\"u\":" + quote(user.name) + ",\"access_token\":\"" + token
                + "\",\"refresh_token\":\"" + UUID.randomUUID().toString().replace("-", "")
                + "\",\"isreg\":\"" + (isNew ? 1 : 0) + "\",\"exp\":" + user.logins + ",\"pay\":" + user.paid + "}";
    }

    /**
     * A new order id; the amount counts toward the paying user's total when the token is known.
     */
    private synchronized long order(Map<String, String> form) {
        User user = usersByToken.get(form.get("at"));
        if (user != null && form.containsKey("p")) {
            user.paid += Double.parseDouble(form.get("p"));
        }
        return nextOrderId.getAndIncrement();
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : String.valueOf(text).toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
