// Backend stand-in: a local HTTP server (JDK only) for the app backend, the SDK services and the sign-in, run with `java stubs/server/Server.java PORT [DATA_DIR]`.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves the paths the app's clients call, on 127.0.0.1 only. Every service base URL the app takes
 * from configuration points at this one server, so the paths do not overlap. Data comes from the
 * JSON files in the data directory; what the app writes (resale offers, likes, bookmarks, areas,
 * forwarded passes, contexts) is kept in memory while the server runs. POST /shutdown stops it.
 */
public class Server {

    private final Path data;
    private final HttpServer http;
    private final Instant started = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
    private final AtomicLong sequence = new AtomicLong(1);

    // State written by the app.
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    /** The sign-ins (their Authorization header) that attached the customer's profile to their device. */
    private final java.util.Set<String> attachedSignIns = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> passes;
    private final Map<String, String> claimTokens = new LinkedHashMap<>();
    private final Map<String, Object> tanJobs = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Set<String> confirmedTanJobs = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, Object>> offers = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> profiles = new LinkedHashMap<>();
    private final Map<String, Map<String, List<Object>>> profileLists = new LinkedHashMap<>();
    private final Map<String, String> authCodes = new LinkedHashMap<>();
    /** The tickets put into the basket (timeslot cart), and the seats sold, per event/timeslot or seat map. */
    private final List<Map<String, Object>> basket = new ArrayList<>();

    @SuppressWarnings("unchecked")
    Server(int port, Path data) throws IOException {
        this.data = data;
        this.passes = new ArrayList<>((List<Map<String, Object>>) Json.parse(read("passes.json", Map.of())));
        // A pass forwarded before the start: its claim link's token redeems it.
        for (Map<String, Object> pass : passes) {
            String link = String.valueOf(pass.get("claimLink"));
            if (link.contains("token=")) claimTokens.put(link.substring(link.indexOf("token=") + 6).split("&")[0], String.valueOf(pass.get("passId")));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = args.length > 1 ? Path.of(args[1]) : defaultDataDir();
        Server server = new Server(port, data);
        server.http.start();
        System.out.println("LISTENING http://127.0.0.1:" + server.http.getAddress().getPort());
        System.out.flush();
    }

    private static Path defaultDataDir() {
        Path fromRepo = Path.of("stubs", "server", "data");
        return Files.isDirectory(fromRepo) ? fromRepo : Path.of("data");
    }

    // ---- request handling ----

    /** One request: method, path, query, headers and body, and the answer written to it. */
    static final class Call {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final String body;
        final String base;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        Map<String, Object> json() {
            Object parsed = body.isBlank() ? null : Json.parse(body);
            return parsed instanceof Map ? Json.map(parsed) : new LinkedHashMap<>();
        }

        /** The form body of a sign-in request (application/x-www-form-urlencoded) or its JSON. */
        Map<String, String> form() {
            Map<String, String> form = new LinkedHashMap<>();
            if (body.trim().startsWith("{")) {
                json().forEach((k, v) -> form.put(k, String.valueOf(v)));
                return form;
            }
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return form;
        }

        /** The customer of the bearer token the sign-in issued. */
        String customer() {
            String auth = header("Authorization");
            return auth == null ? null : customerOf(auth.replaceFirst("(?i)^bearer\\s+", "").trim());
        }

        void send(int status, String contentType, String text, String... headers) throws IOException {
            for (int i = 0; i + 1 < headers.length; i += 2) ex.getResponseHeaders().add(headers[i], headers[i + 1]);
            byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            if (contentType != null && bytes.length > 0) ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        }

        void json(int status, Object value, String... headers) throws IOException {
            send(status, "application/json; charset=utf-8", Json.write(value), headers);
        }
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            Call c = new Call(ex);
            try {
                route(c);
            } catch (ClassCastException | IllegalArgumentException e) {
                c.json(400, Json.obj("errorCode", 400, "message", String.valueOf(e.getMessage())));
            }
            System.out.println(c.method + " " + ex.getRequestURI() + " -> " + ex.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void route(Call c) throws IOException {
        String p = c.path;
        String[] s = p.substring(1).split("/");
        if (p.equals("/shutdown")) {
            c.send(200, "text/plain", "bye\n");
            new Thread(() -> { http.stop(0); System.exit(0); }).start();
        } else if (p.startsWith("/biz-war/")) {
            appBackend(c, s);
        } else if (p.startsWith("/auth/")) {
            signIn(c, s);
        } else if (p.equals("/v1/config")) {
            c.json(200, remoteConfig(c));
        } else if (p.startsWith("/v1/passes") || p.startsWith("/v1/tan-jobs")) {
            passService(c, s);
        } else if (p.equals("/v1/orders")) {
            orders(c);
        } else if (p.equals("/v1/messages")) {
            messages(c);
        } else if (p.startsWith("/v1/customers/offers")) {
            resale(c, s);
        } else if (p.equals("/v1/cart/repersonalization")) {
            repersonalizationCart(c);
        } else if (p.equals("/v1/repersonalization/fee")) {
            c.json(200, Json.parse(read("repersonalization_fee.json", vars(c))));
        } else if (p.startsWith("/v1/account-token/")) {
            secureExchange(c, s);
        } else if (p.startsWith("/api/v1/explore/") || p.startsWith("/api/v2/explore/")) {
            c.json(200, page(Json.map(Json.parse(read("feed.json", vars(c)))), "swimGroups", c));
        } else if (p.startsWith("/lanes/")) {
            lane(c, s[1]);
        } else if (p.equals("/onboarding/artists")) {
            lane(c, "onboarding_artists");
        } else if (p.startsWith("/cities") || p.equals("/attractions")) {
            search(c, s);
        } else if (p.startsWith("/api/v1/")) {
            userProfile(c, s);
        } else if (p.startsWith("/crm-notification-war/query/notification/overlay/")) {
            overlay(c, s);
        } else if (p.startsWith("/v1/event") || p.startsWith("/v1/venue") || p.startsWith("/v1/artist")) {
            eventContent(c, s);
        } else if (p.startsWith("/event-series/") || p.startsWith("/events/") || p.equals("/cart")) {
            timeslots(c, s);
        } else if (p.equals("/seatmap") || p.equals("/seatmap/initial")) {
            seatMap(c);
        } else if (p.equals("/interactions")) {
            Object ids = c.json().getOrDefault("user", Map.of());
            String ucid = "ucid-" + Integer.toHexString(Json.write(ids).hashCode());
            c.json(200, Json.obj("interactions", List.of(Json.obj("type", "data", "data", Json.obj("ucid", ucid)))));
        } else if (p.startsWith("/text/")) {
            textResources(c, s);
        } else if (p.startsWith("/configuration-files/")) {
            c.json(200, Json.parse(read("flags.json", vars(c))));
        } else if (p.equals("/flags")) {
            c.json(200, Json.parse(read("mixpanel_flags.json", vars(c))));
        } else if (p.equals("/remote-config")) {
            c.json(200, Json.parse(read("remote_config.json", vars(c))));
        } else if (p.equals("/consent")) {
            consentPage(c);
        } else if (p.startsWith("/servicenews/")) {
            c.send(200, "text/html; charset=utf-8", read("servicenews.html", vars(c)));
        } else if (p.startsWith("/img/") && s.length == 2) {
            image(c, s[1]);
        } else if (p.equals("/")) {
            webShopSession(c);
        } else if (p.equals("/log") || p.equals("/collect") || p.startsWith("/push/")) {
            c.json(200, envelope(0, Json.obj("received", c.body.length())));
        } else {
            c.json(404, Json.obj("errorCode", 404, "message", "no route " + p));
        }
    }

    // ---- app backend (envelope DataResponse / SectionResponse) ----

    private static Map<String, Object> envelope(int code, Object data) {
        Map<String, Object> status = Json.obj("code", code, "successful", code == 0);
        return Json.obj("status", status, "data", data);
    }

    private void appBackend(Call c, String[] s) throws IOException {
        String last = s[s.length - 1];
        Map<String, String> v = vars(c);
        if (last.equals("createContext")) {
            // /biz-war/deviceUX/rld/Android/{os}/113/{deviceId}/createContext
            String deviceId = s[s.length - 2];
            Map<String, Object> body = c.json();
            Map<String, Object> device = Json.obj("deviceId", deviceId, "created", Instant.now().toString(),
                    "integrityToken", body.get("integrityToken"));
            synchronized (devices) { devices.put(deviceId, device); }
            c.json(200, envelope(0, Json.obj("moaIdentityId", "moa-" + deviceId, "deviceDateCreate", device.get("created"))));
        } else if (last.equals("initContext")) {
            String deviceId = s[s.length - 2];
            v.put("deviceId", deviceId);
            Map<String, Object> resp = envelope(0, Json.parse(read("context.json", v)));
            Json.map(resp.get("status")).put("macroHash", Integer.toHexString(read("macros.json", v).hashCode()));
            // The app keeps the context's own macroHash as the hash of the macros it loads next.
            Json.map(resp.get("data")).put("macroHash", Json.map(resp.get("status")).get("macroHash"));
            Map<String, Object> device;
            synchronized (devices) { device = devices.get(deviceId); }
            Json.map(resp.get("data")).put("deviceDateCreate", device != null ? device.get("created") : started.toString());
            resp.put("updateSequence", sequence.get());
            c.json(200, resp);
        } else if (last.equals("initQueueit")) {
            c.json(200, envelope(0, Json.parse(read("queueit.json", v))));
        } else if (last.equals("register") || last.equals("unregister") || last.equals("init")) {
            // /biz-war/push/{deviceId}/(un)register, /biz-war/crm/{deviceId}/init: kept with the device.
            String deviceId = s[s.length - 2];
            Map<String, Object> device;
            synchronized (devices) {
                device = devices.computeIfAbsent(deviceId, k -> Json.obj("deviceId", k));
                device.put(s[1] + "." + last, c.json());
                if (!last.equals("init")) device.put("pushRegistered", last.equals("register"));
            }
            c.json(200, envelope(0, Json.obj("deviceId", deviceId, "pushRegistered", device.getOrDefault("pushRegistered", false))));
        } else if (last.equals("attach")) {
            // /biz-war/ups/{deviceId}/attach: the signed-in customer's profile is attached to the device.
            String customer = c.customer();
            if (customer == null) {
                c.json(200, Json.obj("status", Json.obj("code", 4, "successful", false, "errorMsg", "login required")));
                return;
            }
            synchronized (devices) {
                devices.computeIfAbsent(s[s.length - 2], k -> Json.obj("deviceId", k)).put("upsProfileId", "P-" + customer);
            }
            attachedSignIns.add(c.header("Authorization"));
            c.json(200, envelope(0, Json.obj("upsProfileId", "P-" + customer)));
        } else if (s.length > 4 && s[s.length - 2].equals("status")) {
            Map<String, Object> device;
            synchronized (devices) { device = devices.get(last); }
            c.json(200, envelope(0, device != null ? device : Json.obj("deviceId", last)));
        } else if (last.equals("pollSequence")) {
            Map<String, Object> resp = envelope(0, Json.obj("sequence", sequence.get()));
            resp.put("updateSequence", sequence.get());
            c.json(200, resp);
        } else if (s.length > 1 && s[1].equals("macros")) {
            Map<String, Object> resp = envelope(0, Json.parse(read("macros.json", v)));
            Json.map(resp.get("status")).put("macroHash", Integer.toHexString(read("macros.json", v).hashCode()));
            c.json(200, resp);
        } else if (s.length > 1 && s[1].equals("news")) {
            // /biz-war/news: the news list the home-screen widget shows.
            c.json(200, envelope(0, Json.parse(read("news.json", v))));
        } else if (s.length > 2 && s[1].equals("section")) {
            // /biz-war/section/{name}[/{id}]: the section file, with the id of the deep link as ${id}.
            // A signed-in customer is asked to attach the profile to the device (code 1) until this sign-in has done so.
            if (c.customer() != null && !attachedSignIns.contains(c.header("Authorization"))) {
                c.json(200, Json.obj("status", Json.obj("code", 1, "successful", false)));
                return;
            }
            v.put("id", s.length > 3 ? s[3] : "");
            // The entity of the id (events.json "sections/<name>") fills ${field} in the section.
            Object entities = Json.map(Json.parse(read("events.json", v))).get("sections/" + s[2]);
            Object entity = entities == null ? null : Json.map(entities).get(v.get("id"));
            if (entities != null && entity == null) {
                c.json(200, Json.obj("status", Json.obj("code", 2, "successful", false, "errorMsg", "no " + s[2] + " " + v.get("id"))));
                return;
            }
            if (entity != null) Json.map(entity).forEach((k, val) -> v.put(k, String.valueOf(val)));
            String text = readOrNull("sections/" + safe(s[2]) + ".json", v);
            if (text == null) {
                c.json(200, Json.obj("status", Json.obj("code", 2, "successful", false, "errorMsg", "no section " + s[2])));
                return;
            }
            Map<String, Object> resp = envelope(0, null);
            resp.put("section", Json.parse(text));
            c.json(200, resp, "Expires", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(5)));
        } else if (s.length > 1 && s[1].equals("routing")) {
            // A deep link (POST {"deeplink": ...}) is routed to the page the routing file names for
            // its first path segment (a section url, or page://home); the id after it is handed on as ${id}.
            String link = String.valueOf(c.json().getOrDefault("deeplink", c.query.getOrDefault("deeplink", "")));
            Map<String, Object> routes = Json.map(Json.parse(read("routing.json", v)));
            String[] parts = link.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*/?", "").split("[?#]")[0].split("/");
            if (parts[0].equals("claim")) {
                // A forwarded pass's claim link opens the wallet's claim with the pass, its event and the token.
                Map<String, String> q = new LinkedHashMap<>();
                String raw = link.contains("?") ? link.substring(link.indexOf('?') + 1) : "";
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
                Map<String, Object> pass = pass(q.getOrDefault("passId", ""));
                Map<String, Object> params = Json.obj("passId", q.get("passId"), "token", q.get("token"),
                        "tdlEventId", pass != null ? String.valueOf(pass.get("tdlEventId")) : null);
                c.json(200, envelope(0, Json.obj("routing", List.of(Json.obj("routingUrl",
                        Json.obj("urlType", "INTERNAL_PAGE", "url", "page://claim", "params", params))))));
                return;
            }
            Object target = routes.get(parts[0]);
            if (target == null) {
                c.json(200, Json.obj("status", Json.obj("code", 2, "successful", false, "errorMsg", "unknown link " + link)));
                return;
            }
            // an entry that is an object is the whole link (e.g. an INTERNAL_APP_BROWSER page)
            String url = String.valueOf(target).replace("${id}", parts.length > 1 ? parts[1] : "");
            c.json(200, envelope(0, Json.obj("routing", List.of(Json.obj("routingUrl",
                    target instanceof Map ? target : Json.obj("urlType", "INTERNAL_PAGE", "url", url))))));
        } else {
            c.json(200, Json.obj("status", Json.obj("code", 2, "successful", false, "errorMsg", "unknown " + c.path)));
        }
    }

    // ---- sign-in (OpenID discovery, authorize, token) ----

    private void signIn(Call c, String[] s) throws IOException {
        Map<String, Object> account = Json.map(Json.parse(read("account.json", vars(c))));
        String last = s[s.length - 1];
        if (last.equals("openid-configuration")) {
            String issuer = c.base + "/auth";
            // The discovery document names certs, register, logout and userinfo endpoints, but
            // signIn serves only authorize, token, userinfo and logout; a request for certs or
            // register reaches the final branch and gets 404 with error not_found. The discovery
            // also advertises only the none algorithm for ID tokens, which OpenID providers
            // normally sign.
            c.json(200, Json.obj("issuer", issuer, "authorization_endpoint", issuer + "/authorize",
                    "token_endpoint", issuer + "/token", "userinfo_endpoint", issuer + "/userinfo",
                    "end_session_endpoint", issuer + "/logout", "registration_endpoint", issuer + "/register",
                    "jwks_uri", issuer + "/certs", "subject_types_supported", List.of("public"),
                    "id_token_signing_alg_values_supported", List.of("none"),
                    "response_types_supported", List.of("code"), "grant_types_supported",
                    List.of("authorization_code", "refresh_token", "password", "urn:ietf:params:oauth:grant-type:token-exchange")));
        } else if (last.equals("authorize")) {
            // The stand-in signs the test user in at once and hands the code back to the app.
            String code = "code-" + Long.toHexString(System.nanoTime());
            // An OAuth 2.0 authorization endpoint authenticates the user and checks client_id,
            // response_type and the redirect URI before it issues a code. This stub skips all of
            // that: it issues a code at once for the customer_id of account.json and redirects to
            // whatever redirect_uri the query holds, or to an empty one. The state value is the
            // only other query value it carries back.
            synchronized (authCodes) { authCodes.put(code, String.valueOf(account.get("customer_id"))); }
            String redirect = c.query.getOrDefault("redirect_uri", "");
            String sep = redirect.contains("?") ? "&" : "?";
            String location = redirect + sep + "code=" + code + (c.query.containsKey("state")
                    ? "&state=" + URLEncoder.encode(c.query.get("state"), StandardCharsets.UTF_8) : "");
            c.send(302, null, null, "Location", location);
        } else if (last.equals("token")) {
            Map<String, String> form = c.form();
            String grant = form.getOrDefault("grant_type", "");
            String customer = null;
            if (grant.equals("authorization_code")) {
                // Removing the code makes each authorization code work once, as OAuth requires.
                // Unlike a real token endpoint, this one does not compare redirect_uri, client_id
                // or a PKCE code_verifier with the authorize request.
                synchronized (authCodes) { customer = authCodes.remove(form.getOrDefault("code", "")); }
            } else if (grant.equals("refresh_token")) {
                String refresh = form.getOrDefault("refresh_token", "");
                // Any refresh_token that starts with refresh- is accepted, and the rest of it is
                // taken as customer.sign-in. An OAuth server accepts only refresh tokens it issued
                // and has not revoked; this stub keeps no record of the tokens it hands out.
                // Example: refresh-C42.abc gives the customer C42 and keeps the sign-in abc.
                customer = refresh.startsWith("refresh-") ? refresh.substring("refresh-".length()) : null;
            } else if (grant.equals("urn:ietf:params:oauth:grant-type:token-exchange")) {
                // An id token this server issued names its customer in "sub".
                Object sub = claims(form.getOrDefault("subject_token", "")).get("sub");
                // The subject token's payload is decoded and its sub claim is trusted without any
                // signature check. The subject_token_type is ignored. A token-exchange server
                // would validate the subject token before issuing new tokens for it.
                customer = sub != null ? String.valueOf(sub) : null;
            } else if (grant.equals("password")) {
                // The password grant compares only username and password with account.json; unlike
                // an OAuth server, it ignores client credentials and scope.
                boolean ok = account.get("username").equals(form.get("username")) && account.get("password").equals(form.get("password"));
                customer = ok ? String.valueOf(account.get("customer_id")) : null;
            }
            if (customer == null) {
                c.json(400, Json.obj("error", "invalid_grant"));
                return;
            }
            // Each sign-in gets tokens of its own ("token-<customer>.<sign-in>"); a refresh keeps its sign-in.
            String signIn = customer.contains(".") ? customer : customer + "." + Long.toHexString(System.nanoTime());
            customer = signIn.substring(0, signIn.indexOf('.'));
            // expires_in and refresh_expires_in are announced, but this server never checks a
            // token's age. An access token keeps naming its customer for as long as the server
            // runs, whereas an OAuth server rejects expired tokens.
            c.json(200, Json.obj("access_token", "token-" + signIn, "token_type", "Bearer", "expires_in", 3600,
                    "refresh_token", "refresh-" + signIn, "refresh_expires_in", 86400,
                    "id_token", idToken(c.base + "/auth", customer, account), "scope", "openid"));
        } else if (last.equals("userinfo")) {
            String customer = c.customer();
            if (customer == null) { c.json(401, Json.obj("error", "invalid_token")); return; }
            Map<String, Object> info = new LinkedHashMap<>(account);
            info.remove("password");
            info.put("sub", customer);
            c.json(200, info);
        } else if (last.equals("logout")) {
            // The logout answers 204 and does nothing else. Issued access and refresh tokens stay
            // usable afterwards, and no post-logout redirect is made, unlike an OpenID end-session
            // endpoint.
            c.send(204, null, null);
        } else {
            c.json(404, Json.obj("error", "not_found"));
        }
    }

    /** The customer of an access token the sign-in issued ("token-<customerId>[.<sign-in>]"), or null. */
    private static String customerOf(String token) {
        // Any bearer value that starts with token- is taken as signed in, with no signature,
        // expiry or revocation check. Example: token-C42.1f3a gives C42, and so does a
        // hand-written token-C42.
        return token.startsWith("token-") ? token.substring("token-".length()).split("\\.")[0] : null;
    }

    /** An unsigned identity token (JWT, alg none) with the account's claims. */
    private static String idToken(String issuer, String customer, Map<String, Object> account) {
        long now = Instant.now().getEpochSecond();
        Map<String, Object> claims = new LinkedHashMap<>(account);
        claims.remove("password");
        claims.remove("username");
        claims.putAll(Json.obj("iss", issuer, "sub", customer, "aud", "app", "iat", now, "exp", now + 3600,
                "preferred_username", account.get("username")));
        // The ID token is a JWT with alg none and an empty third part, so it carries no signature;
        // OpenID providers sign their ID tokens. claims reads such tokens back without any
        // verification.
        java.util.Base64.Encoder enc = java.util.Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString(Json.write(Json.obj("alg", "none", "typ", "JWT")).getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static Map<String, Object> claims(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) return new LinkedHashMap<>();
        return Json.map(Json.parse(new String(java.util.Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)));
    }

    private Map<String, Object> remoteConfig(Call c) throws IOException {
        Map<String, Object> config = Json.map(Json.parse(read("remote_config_sdk.json", vars(c))));
        // Every service base of the SDKs is this server.
        for (String key : List.of("orderTicketBaseUrl", "eventContentBaseUrl", "passBaseUrl", "exploreFeedBaseUrl",
                "repersonalizationBaseUrl", "repersonalizationFeeBaseUrl", "secureExchangeBaseUrl", "searchApiBaseUrl",
                "experienceServiceBaseUrl", "timeslotBaseUrl")) {
            config.put(key, c.base);
        }
        return config;
    }

    // ---- timeslots (event series, events, cart) ----

    /** Tickets of an event's timeslot already in the basket. */
    private long sold(String eventId, String timeslotId) {
        long n = 0;
        synchronized (basket) {
            for (Map<String, Object> item : basket) {
                if (eventId.equals(item.get("eventId")) && timeslotId.equals(item.get("timeslotId"))) n += ((Number) item.get("amount")).longValue();
            }
        }
        return n;
    }

    private long basketCount() {
        long n = 0;
        synchronized (basket) { for (Map<String, Object> item : basket) n += ((Number) item.get("amount")).longValue(); }
        return n;
    }

    /**
     * An event with availability from its timeslots' capacity less the tickets in the basket, and the
     * prices of the promotion applied; null (403 sent) when the promotion does not accept the code.
     */
    private Map<String, Object> timeslotEvent(Call c, Map<String, Object> doc, String eventId, String promotionId, String code) throws IOException {
        Map<String, Object> event = Json.map(Json.map(doc.get("events")).get(eventId));
        Map<String, Object> rules = Json.map(doc.get("promotionRules"));
        Map<String, Object> promotion = null;
        for (Object o : Json.list(event.getOrDefault("promotions", List.of()))) {
            Map<String, Object> promo = Json.map(o);
            Object need = Json.map(rules.getOrDefault(promo.get("id"), Map.of())).get("code");
            boolean named = promo.get("id").equals(promotionId);
            if (named || (promotionId == null && code != null && code.equalsIgnoreCase(String.valueOf(need)))) promotion = promo;
        }
        if (promotionId != null || code != null) {
            Object need = promotion == null ? null : Json.map(rules.getOrDefault(promotion.get("id"), Map.of())).get("code");
            boolean accepted = promotion != null && (need == null ? code == null : code != null && code.equalsIgnoreCase(String.valueOf(need)));
            if (!accepted) {
                c.json(403, Json.obj("errorCode", 403, "message", "promotion code not accepted"));
                return null;
            }
        }
        Map<String, Object> prices = promotion == null ? Map.of() : Json.map(Json.map(rules.get(promotion.get("id"))).getOrDefault("prices", Map.of()));
        Map<String, Object> capacity = Json.map(doc.getOrDefault("capacity", Map.of()));
        boolean any = false;
        for (Object t : Json.list(event.getOrDefault("timeslots", List.of()))) {
            Map<String, Object> slot = Json.map(t);
            long left = ((Number) capacity.getOrDefault(eventId + "/" + slot.get("id"), 0L)).longValue() - sold(eventId, String.valueOf(slot.get("id")));
            slot.put("available", left > 0);
            any |= left > 0;
            for (Object pc : Json.list(slot.getOrDefault("priceCategories", List.of()))) {
                Map<String, Object> category = Json.map(pc);
                category.put("available", left > 0);
                for (Object r : Json.list(category.getOrDefault("reductions", List.of()))) {
                    Map<String, Object> reduction = Json.map(r);
                    reduction.put("available", left > 0);
                    if (prices.containsKey(reduction.get("id"))) reduction.put("price", prices.get(reduction.get("id")));
                }
            }
        }
        event.put("promotionId", promotion == null ? null : promotion.get("id"));
        event.put("available", any);
        return event;
    }

    private void timeslots(Call c, String[] s) throws IOException {
        Map<String, Object> config = remoteConfig(c);
        // The client id and the additional parameters of the remote config must come with each call.
        boolean params = String.valueOf(config.get("timeslotClientId")).equals(c.query.get("clientId")) && c.query.containsKey("language");
        for (String pair : String.valueOf(config.getOrDefault("timeslotAdditionalParam", "")).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && !pair.substring(eq + 1).equals(c.query.get(pair.substring(0, eq)))) params = false;
        }
        if (!params) { c.json(400, Json.obj("errorCode", 400, "message", "clientId, language or additional parameters missing")); return; }
        Map<String, Object> doc = Json.map(Json.parse(read("timeslots.json", vars(c))));
        if (s[0].equals("event-series") && s.length == 2) {
            Map<String, Object> series = Json.map(Json.map(doc.get("series")).get(s[1]));
            if (series.isEmpty()) { c.json(404, Json.obj("errorCode", 404, "message", "no event series " + s[1])); return; }
            for (Object o : Json.list(series.get("events"))) {
                Map<String, Object> date = Json.map(o);
                Map<String, Object> event = timeslotEvent(c, doc, String.valueOf(date.get("id")), null, null);
                Double from = null;
                String currency = null;
                for (Object t : Json.list(event.getOrDefault("timeslots", List.of()))) {
                    for (Object pc : Json.list(Json.map(t).getOrDefault("priceCategories", List.of()))) {
                        for (Object r : Json.list(Json.map(pc).getOrDefault("reductions", List.of()))) {
                            double price = ((Number) Json.map(r).get("price")).doubleValue();
                            if (from == null || price < from) { from = price; currency = String.valueOf(Json.map(r).get("currency")); }
                        }
                    }
                }
                date.put("priceFrom", from);
                date.put("currency", currency);
                date.put("available", event.remove("available"));
            }
            c.json(200, series);
        } else if (s[0].equals("events") && s.length == 2) {
            if (!Json.map(doc.get("events")).containsKey(s[1])) { c.json(404, Json.obj("errorCode", 404, "message", "no event " + s[1])); return; }
            Map<String, Object> event = timeslotEvent(c, doc, s[1], c.query.get("promotionId"), c.query.get("promotionCode"));
            if (event == null) return;
            event.remove("available");
            c.json(200, event);
        } else if (s[0].equals("cart") && c.method.equals("POST")) {
            Map<String, Object> req = c.json();
            String eventId = String.valueOf(req.get("eventId"));
            if (!Json.map(doc.get("events")).containsKey(eventId)) { c.json(404, Json.obj("errorCode", 404, "message", "no event " + eventId)); return; }
            Map<String, Object> event = timeslotEvent(c, doc, eventId, (String) req.get("promotionId"), (String) req.get("promotionCode"));
            if (event == null) return;
            Map<String, Object> category = null;
            Map<String, Object> capacity = Json.map(doc.getOrDefault("capacity", Map.of()));
            for (Object t : Json.list(event.getOrDefault("timeslots", List.of()))) {
                if (!Json.map(t).get("id").equals(req.get("timeslotId"))) continue;
                for (Object pc : Json.list(Json.map(t).getOrDefault("priceCategories", List.of()))) {
                    if (Json.map(pc).get("id").equals(req.get("priceCategoryId"))) category = Json.map(pc);
                }
            }
            if (category == null) { c.json(404, Json.obj("errorCode", 404, "message", "no price category " + req.get("priceCategoryId"))); return; }
            Map<String, Map<String, Object>> reductions = new LinkedHashMap<>();
            for (Object r : Json.list(category.get("reductions"))) reductions.put(String.valueOf(Json.map(r).get("id")), Json.map(r));
            long total = 0;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object o : Json.list(req.getOrDefault("items", List.of()))) {
                Map<String, Object> item = Json.map(o);
                Map<String, Object> reduction = reductions.get(String.valueOf(item.get("reductionId")));
                long amount = ((Number) item.getOrDefault("amount", 0L)).longValue();
                if (reduction == null || amount <= 0) { c.json(400, Json.obj("errorCode", 400, "message", "bad item " + Json.write(item))); return; }
                Object max = reduction.get("maxAmount");
                if (max != null && amount > ((Number) max).longValue()) {
                    c.json(422, Json.obj("errorCode", 422, "message", "more than " + max + " of " + reduction.get("id")));
                    return;
                }
                total += amount;
                items.add(Json.obj("eventId", eventId, "timeslotId", req.get("timeslotId"), "priceCategoryId", req.get("priceCategoryId"),
                        "reductionId", reduction.get("id"), "amount", amount, "price", reduction.get("price"), "promotionId", event.get("promotionId")));
            }
            Object maxOrder = event.get("maxTicketsPerOrder");
            if (items.isEmpty() || (maxOrder != null && total > ((Number) maxOrder).longValue())) {
                c.json(422, Json.obj("errorCode", 422, "message", "ticket count " + total + " not allowed"));
                return;
            }
            synchronized (basket) {
                String slot = String.valueOf(req.get("timeslotId"));
                long left = ((Number) capacity.getOrDefault(eventId + "/" + slot, 0L)).longValue() - sold(eventId, slot);
                if (total > left) { c.json(409, Json.obj("errorCode", 409, "message", "only " + Math.max(left, 0) + " tickets left")); return; }
                basket.addAll(items);
            }
            // The basket count goes back as the web shop's basket cookie.
            c.json(201, Json.obj("items", items, "basketCount", basketCount()), "Set-Cookie", "basketCount=" + basketCount() + "; Path=/");
        } else {
            c.json(404, Json.obj("errorCode", 404, "message", "no route " + c.path));
        }
    }

    // ---- web shop session (what the app's web-shop cookie refresh asks the basket host's root for) ----

    /** When the basket's reservation ends (ms since the epoch): 15 minutes after the web shop first saw its tickets; 0 while it is empty. */
    private long reservedUntil;

    private void webShopSession(Call c) throws IOException {
        long count = basketCount();
        reservedUntil = count == 0 ? 0 : reservedUntil != 0 ? reservedUntil : System.currentTimeMillis() + 15 * 60_000L;
        c.send(200, "text/html; charset=utf-8", "<html><body>Web shop</body></html>",
                "Set-Cookie", "JSESSIONID=ws-" + Long.toHexString(System.nanoTime()) + "; Path=/",
                "Set-Cookie", "loggedIn=" + (c.customer() != null) + "; Path=/",
                "Set-Cookie", "basketCount=" + count + "; Path=/",
                "Set-Cookie", "reservationTime=" + reservedUntil + "; Path=/" + (count == 0 ? "; Max-Age=0" : ""));
    }

    // ---- seat map (initial data, map of an area, seat infos) ----

    private void seatMap(Call c) throws IOException {
        Map<String, Object> map = Json.map(Json.map(Json.parse(read("seatmaps.json", vars(c)))).get(c.query.getOrDefault("eventId", "")));
        if (map.isEmpty()) { c.json(404, Json.obj("errorCode", 404, "message", "no seat map " + c.query.get("eventId"))); return; }
        if (c.path.equals("/seatmap/initial")) {
            // The initial data (POST with the selection): price categories, rules and the map's base URL.
            c.json(200, envelope(0, Json.obj("params", map.get("params"))));
            return;
        }
        if (!String.valueOf(map.get("key")).equals(c.query.getOrDefault("key", String.valueOf(map.get("key"))))) {
            c.json(403, Json.obj("errorCode", 403, "message", "wrong key"));
            return;
        }
        Map<String, Object> area = Json.map(Json.map(map.get("areas")).get(c.query.getOrDefault("areaId", "")));
        List<Object> sold = Json.list(map.get("sold"));
        String fun = c.query.getOrDefault("fun", "");
        if (fun.equals("seatmap") && !area.isEmpty()) {
            // A seat is free unless the data file lists it as sold.
            for (Object b : Json.list(area.get("blocks"))) {
                for (Object r : Json.list(Json.map(b).get("rows"))) {
                    for (Object g : Json.list(Json.map(r).get("groups"))) {
                        for (Object seat : Json.list(Json.map(g).get("seats"))) Json.map(seat).put("free", !sold.contains(Json.map(seat).get("id")));
                    }
                }
            }
            area.put("key", map.get("key"));
            c.json(200, area);
        } else if (fun.equals("seatinfos")) {
            // The block id comes without its one-character prefix.
            for (Object a : Json.map(map.get("areas")).values()) {
                for (Object b : Json.list(Json.map(a).get("blocks"))) {
                    Map<String, Object> block = Json.map(b);
                    if (!String.valueOf(block.get("id")).substring(1).equals(c.query.get("blockId"))) continue;
                    Map<String, Object> infos = new LinkedHashMap<>();
                    for (Object r : Json.list(block.get("rows"))) {
                        for (Object g : Json.list(Json.map(r).get("groups"))) {
                            for (Object o : Json.list(Json.map(g).get("seats"))) {
                                Map<String, Object> seat = Json.map(o);
                                infos.put(String.valueOf(seat.get("id")), Json.obj("entrance", block.get("entrance"), "row", Json.map(r).get("name"),
                                        "seatNumber", seat.get("number"), "seatInfo", sold.contains(seat.get("id")) ? List.of("verkauft") : List.of()));
                            }
                        }
                    }
                    c.json(200, Json.obj("b_id", block.get("id"), "b_name", block.get("name"), "sector", block.get("sector"), "seatInfos", infos));
                    return;
                }
            }
            c.json(404, Json.obj("errorCode", 404, "message", "no block " + c.query.get("blockId")));
        } else {
            c.json(404, Json.obj("errorCode", 404, "message", "no area " + c.query.get("areaId")));
        }
    }

    // ---- wallet: passes, forwarding, orders, messages, cart ----

    private List<Map<String, Object>> passesOf(String customer) {
        List<Map<String, Object>> own = new ArrayList<>();
        synchronized (passes) {
            for (Map<String, Object> pass : passes) {
                if (customer.equals(pass.get("holderId")) || customer.equals(pass.get("purchaserId"))) own.add(pass);
            }
        }
        return own;
    }

    private Map<String, Object> pass(String passId) {
        synchronized (passes) {
            for (Map<String, Object> pass : passes) if (passId.equals(pass.get("passId"))) return pass;
        }
        return null;
    }

    private void passService(Call c, String[] s) throws IOException {
        String customer = c.customer();
        if (customer == null) { c.json(401, Json.obj("errorCode", 401, "message", "no token")); return; }
        if (s[1].equals("tan-jobs")) {
            if (s.length == 2) {
                Map<String, Object> req = c.json();
                long job = Math.abs((long) Json.write(req.get("passIds")).hashCode());
                tanJobs.put(String.valueOf(job), req.get("passIds"));
                c.json(200, Json.obj("jobId", job, "status", "sent"));
            } else {
                // A TAN is its job id's last four digits: the stand-in's own rule. A confirmed job releases its passes.
                String job = s[2];
                boolean confirm = s.length > 3 && s[3].equals("confirm");
                String tan = confirm ? String.valueOf(c.json().get("tan")) : "";
                String expected = job.length() > 4 ? job.substring(job.length() - 4) : job;
                if (confirm && tan.equals(expected) && confirmedTanJobs.add(job) && tanJobs.get(job) instanceof List<?> ids) {
                    for (Object id : ids) if (pass(String.valueOf(id)) != null) pass(String.valueOf(id)).put("state", "assigned");
                    sequence.incrementAndGet();
                }
                c.json(confirm && !tan.equals(expected) ? 409 : 200,
                        Json.obj("jobId", Long.parseLong(job), "status", confirmedTanJobs.contains(job) ? "confirmed" : confirm ? "failed" : "sent"));
            }
            return;
        }
        if (s.length == 2) {
            c.json(200, passesOf(customer));
            return;
        }
        Map<String, Object> pass = pass(s[2]);
        if (pass == null) { c.json(404, Json.obj("errorCode", 404, "message", "no pass " + s[2])); return; }
        String action = s.length > 3 ? s[3] : "";
        synchronized (passes) {
            switch (action) {
                case "" -> c.json(200, pass);
                case "claim-link" -> {
                    if (!customer.equals(pass.get("holderId")) && !customer.equals(pass.get("purchaserId"))) {
                        c.json(403, Json.obj("errorCode", 403, "message", "not your pass"));
                        return;
                    }
                    String token = Long.toHexString(Double.doubleToLongBits(Math.random()));
                    claimTokens.put(token, s[2]);
                    String link = c.base + "/claim?passId=" + s[2] + "&token=" + token;
                    pass.put("state", "pending_claim");
                    pass.put("claimLink", link);
                    pass.put("claimId", token);
                    sequence.incrementAndGet();
                    c.json(200, Json.obj("claimLink", link));
                }
                case "redeem" -> {
                    Map<String, Object> req = c.json();
                    String token = String.valueOf(req.get("token"));
                    if (!s[2].equals(claimTokens.get(token))) {
                        c.json(409, Json.obj("errorCode", 409, "message", "claim token not valid"));
                        return;
                    }
                    claimTokens.remove(token);
                    pass.put("holderId", customer);
                    pass.put("state", "assigned");
                    pass.put("redeemed", true);
                    pass.remove("claimLink");
                    if (req.get("personalizationData") != null) pass.put("personalizationData", req.get("personalizationData"));
                    sequence.incrementAndGet();
                    c.json(200, pass);
                }
                case "return" -> {
                    // Only a holder who did not buy the pass hands it back, and only where the pass allows it.
                    if (!customer.equals(pass.get("holderId")) || customer.equals(pass.get("purchaserId")) || !Boolean.TRUE.equals(pass.get("returnAllowed"))) {
                        c.json(409, Json.obj("errorCode", 409, "message", "pass cannot be handed back"));
                        return;
                    }
                    pass.put("holderId", pass.get("purchaserId"));
                    sequence.incrementAndGet();
                    c.json(200, pass);
                }
                case "repersonalize" -> {
                    pass.put("personalizationData", c.json());
                    sequence.incrementAndGet();
                    c.json(200, pass);
                }
                default -> c.json(404, Json.obj("errorCode", 404, "message", "no action " + action));
            }
        }
    }

    private void orders(Call c) throws IOException {
        if (c.customer() == null) { c.json(401, Json.obj("errorCode", 401)); return; }
        String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(started.atZone(ZoneOffset.UTC));
        String since = c.header("If-Modified-Since");
        if (since != null) {
            try {
                Instant then = ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
                if (!then.isBefore(started)) { c.send(304, null, null); return; }
            } catch (RuntimeException ignored) {
                // An unreadable date asks for everything.
            }
        }
        c.json(200, Json.parse(read("orders.json", vars(c))), "Last-Modified", lastModified);
    }

    private void messages(Call c) throws IOException {
        if (c.customer() == null) { c.json(401, Json.obj("errorCode", 401)); return; }
        String language = c.query.getOrDefault("language", "de");
        List<Object> out = new ArrayList<>();
        for (Object m : Json.list(Json.parse(read("messages.json", vars(c))))) {
            Object lang = Json.map(m).get("language");
            if (lang == null || lang.equals(language)) out.add(m);
        }
        c.json(200, out);
    }

    @SuppressWarnings("unchecked")
    private void repersonalizationCart(Call c) throws IOException {
        if (c.customer() == null) { c.json(401, Json.obj("errorCode", 401)); return; }
        Map<String, Object> req = c.json();
        Map<String, Object> fees = Json.map(Json.parse(read("repersonalization_fee.json", vars(c))));
        double fee = ((Number) fees.getOrDefault("fee", 0)).doubleValue() / 1000; // thousandths of the major unit, as the app reads it
        Object items = req.getOrDefault("passIds", req.getOrDefault("tickets", List.of()));
        int count = items instanceof List ? ((List<Object>) items).size() : 1;
        c.json(200, Json.obj("cartId", "cart-" + Integer.toHexString(c.body.hashCode()), "itemCount", count,
                "total", fee * count, "currency", fees.getOrDefault("currency", "EUR"),
                "checkoutUrl", c.base + "/checkout?cart=" + Integer.toHexString(c.body.hashCode())));
    }

    private void secureExchange(Call c, String[] s) throws IOException {
        String customer = c.customer();
        Map<String, Object> req = c.json();
        Object token = req.get("accessToken");
        if (customer == null && token != null) customer = customerOf(String.valueOf(token));
        if (customer == null) { c.json(401, Json.obj("errorCode", 401)); return; }
        String context = s[s.length - 1].equals("web") ? "web" : String.valueOf(req.getOrDefault("context", "completion"));
        c.json(200, Json.obj("token", "exchange-" + context + "-" + customer));
    }

    // ---- resale offers ----

    private Map<String, Object> resaleSettings(Call c) throws IOException {
        return Json.map(Json.parse(read("resale.json", vars(c))));
    }

    private double priceOf(Map<String, Object> settings, Object eventId) {
        Object price = Json.map(settings.get("eventPrices")).get(String.valueOf(eventId));
        return ((Number) (price != null ? price : settings.get("defaultPrice"))).doubleValue();
    }

    private Map<String, Object> offerOfPass(String passId) {
        for (Map<String, Object> offer : offers.values()) {
            if ("active".equals(offer.get("status")) && Json.list(offer.get("passIds")).contains(passId)) return offer;
        }
        return null;
    }

    /** 0 when the pass can be offered; else the offer API's error code (5004: already in an offer). */
    private int ineligibility(String customer, String passId) {
        Map<String, Object> pass = pass(passId);
        if (pass == null) return 5001;
        if (!customer.equals(pass.get("holderId"))) return 5002;
        if (!Boolean.TRUE.equals(pass.get("resaleAllowed"))) return 5003;
        if (offerOfPass(passId) != null) return 5004;
        return 0;
    }

    private List<String> distinct(Object ids) {
        List<String> out = new ArrayList<>();
        for (Object id : Json.list(ids)) if (!out.contains(String.valueOf(id))) out.add(String.valueOf(id));
        return out;
    }

    private List<String> passIdsOfBarcodes(List<String> barcodes) {
        List<String> ids = new ArrayList<>();
        synchronized (passes) {
            for (String barcode : barcodes) {
                String found = "";
                for (Map<String, Object> pass : passes) if (barcode.equals(pass.get("barCode"))) found = String.valueOf(pass.get("passId"));
                ids.add(found);
            }
        }
        return ids;
    }

    private Map<String, Object> initialValues(Map<String, Object> settings, List<String> passIds) {
        double price = 0;
        Object eventId = null;
        for (String id : passIds) {
            Map<String, Object> pass = pass(id);
            eventId = pass != null ? pass.get("tdlEventId") : eventId;
            price = Math.max(price, priceOf(settings, eventId));
        }
        double markup = ((Number) settings.get("markupPercent")).doubleValue();
        double markdown = ((Number) settings.get("markdownPercent")).doubleValue();
        Instant now = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        return Json.obj("offerPriceParameters", Json.obj("default", price, "min", round(price * (100 - markdown) / 100),
                        "max", round(price * (100 + markup) / 100), "markupPercent", markup, "markdownPercent", markdown,
                        "currency", settings.get("currency")),
                "startDate", now.toString(), "endDate", now.plusSeconds(86400L * 14).toString(),
                "eventTimeZone", settings.get("eventTimeZone"), "ticketQuantity", passIds.size());
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The summary of an offer over these passes at the customer's price sum, split evenly. */
    private Map<String, Object> summary(Map<String, Object> settings, List<String> passIds, Map<String, Object> values, String id) {
        double sum = ((Number) values.getOrDefault("priceSum", values.getOrDefault("priceTicketSum", 0))).doubleValue();
        double fee = ((Number) settings.get("sellerServiceFeePercent")).doubleValue();
        double each = passIds.isEmpty() ? 0 : round(sum / passIds.size());
        List<Object> tickets = new ArrayList<>();
        for (String passId : passIds) {
            Map<String, Object> pass = pass(passId);
            Map<String, Object> print = pass != null && pass.get("printData") != null ? Json.map(pass.get("printData")) : Map.of();
            double feeAmount = round(each * fee / 100);
            tickets.add(Json.obj("price", each, "sellerPayoutAmount", round(each - feeAmount), "sellerServiceFeeGrossAmount", feeAmount,
                    "generalAdmission", !print.containsKey("seat"), "passId", passId,
                    "seatingDescription", Json.obj("row", print.get("row"), "seat", print.get("seat"))));
        }
        Map<String, Object> summary = Json.obj("startDate", values.get("startDate"), "endDate", values.get("endDate"),
                "currency", settings.get("currency"), "priceTicketSum", sum, "sellerServiceFeePercent", fee, "tickets", tickets);
        if (id != null) summary.put("id", id);
        return summary;
    }

    /** Price in bounds and dates in order, else the offer API's error code. */
    private int invalidValues(Map<String, Object> settings, List<String> passIds, Map<String, Object> values) {
        Map<String, Object> bounds = Json.map(initialValues(settings, passIds).get("offerPriceParameters"));
        double sum = ((Number) values.getOrDefault("priceSum", 0)).doubleValue();
        int n = Math.max(1, passIds.size());
        if (sum / n < ((Number) bounds.get("min")).doubleValue() || sum / n > ((Number) bounds.get("max")).doubleValue()) return 5010;
        try {
            if (!Instant.parse(String.valueOf(values.get("startDate"))).isBefore(Instant.parse(String.valueOf(values.get("endDate"))))) return 5011;
        } catch (RuntimeException e) {
            return 5011;
        }
        return 0;
    }

    private void resale(Call c, String[] s) throws IOException {
        String customer = c.customer();
        if (customer == null) { c.json(401, Json.obj("errorCode", 401, "message", "no token")); return; }
        Map<String, Object> settings = resaleSettings(c);
        // s: v1 customers offers [create (pass|barcode) step | payment-reference | {id} (edit step | cancel)]
        synchronized (offers) {
            if (s.length == 3 && c.method.equals("GET")) {
                listOffers(c, customer);
            } else if (s.length > 3 && s[3].equals("payment-reference")) {
                c.json(200, Json.obj("enterPayoutDataUrl", c.base + "/payout?back=" + URLEncoder.encode(
                        String.valueOf(c.json().getOrDefault("backURL", "")), StandardCharsets.UTF_8)));
            } else if (s.length > 4 && s[3].equals("create")) {
                boolean barcode = s[4].equals("barcode");
                String step = s.length > 5 ? s[5] : "complete";
                Map<String, Object> req = c.json();
                List<String> keys = distinct(req.get(barcode ? "barcodes" : "passIds"));
                List<String> passIds = barcode ? passIdsOfBarcodes(keys) : keys;
                createStep(c, customer, settings, step, barcode, keys, passIds, req);
            } else if (s.length > 4) {
                Map<String, Object> offer = offers.get(s[3]);
                if (offer == null || !customer.equals(offer.get("customerId"))) {
                    c.json(404, Json.obj("errorCode", 404, "message", "no offer " + s[3]));
                    return;
                }
                editStep(c, settings, offer, s[4].equals("cancel") ? "cancel" : s[5]);
            } else {
                c.json(404, Json.obj("errorCode", 404, "message", "no route"));
            }
        }
    }

    private void createStep(Call c, String customer, Map<String, Object> settings, String step, boolean barcode,
                            List<String> keys, List<String> passIds, Map<String, Object> req) throws IOException {
        Map<String, Object> ok = Json.obj("errorCode", 0);
        List<Object> results = new ArrayList<>();
        int firstError = 0;
        for (int i = 0; i < keys.size(); i++) {
            int code = passIds.get(i).isEmpty() ? 5001 : ineligibility(customer, passIds.get(i));
            firstError = firstError == 0 ? code : firstError;
            Map<String, Object> r = Json.obj(barcode ? "barcode" : "passId", keys.get(i), "eligible", code == 0);
            if (code != 0) r.put("errorCode", code);
            results.add(r);
        }
        if (step.equals("eligibility-check")) {
            c.json(200, Json.obj("tickets", results));
            return;
        }
        if (firstError != 0) {
            c.json(200, Json.obj("globalStatus", Json.obj("errorCode", -firstError), "offerSummary", summary(settings, passIds, Map.of(), null)));
            return;
        }
        Map<String, Object> values = req.get("customizableOfferValues") != null ? Json.map(req.get("customizableOfferValues")) : Map.of();
        switch (step) {
            case "prepare" -> c.json(200, Json.obj("globalStatus", ok, "requiredActions", Map.of(),
                    "initialOfferValues", initialValues(settings, passIds)));
            case "validate" -> {
                int invalid = invalidValues(settings, passIds, values);
                if (invalid != 0) { c.json(400, Json.obj("errorCode", invalid, "message", "offer values not allowed")); return; }
                c.json(200, Json.obj("globalStatus", ok, "requiredActions", Map.of(), "offerSummary", summary(settings, passIds, values, null),
                        "paymentReference", settings.get("paymentReference")));
            }
            case "complete" -> {
                int invalid = invalidValues(settings, passIds, values);
                if (invalid != 0) { c.json(400, Json.obj("errorCode", invalid, "message", "offer values not allowed")); return; }
                String id = "O-" + (offers.size() + 1);
                Map<String, Object> offer = Json.obj("id", id, "shortId", id.substring(2), "customerId", customer, "status", "active",
                        "passIds", new ArrayList<>(passIds), "values", new LinkedHashMap<>(values), "version", 1L,
                        "createdAt", Instant.now().toString());
                offers.put(id, offer);
                setPassState(passIds, "resale");
                c.json(200, Json.obj("globalStatus", ok, "offerSummary", summary(settings, passIds, values, id)));
            }
            default -> c.json(404, Json.obj("errorCode", 404, "message", "no step " + step));
        }
    }

    private void setPassState(List<String> passIds, String state) {
        synchronized (passes) {
            for (String id : passIds) {
                Map<String, Object> pass = pass(id);
                if (pass != null) pass.put("state", state);
            }
        }
        sequence.incrementAndGet();
    }

    private void editStep(Call c, Map<String, Object> settings, Map<String, Object> offer, String step) throws IOException {
        List<String> passIds = distinct(offer.get("passIds"));
        Map<String, Object> values = Json.map(offer.get("values"));
        String etag = "\"v" + offer.get("version") + "\"";
        if (step.equals("cancel")) {
            if (!"active".equals(offer.get("status"))) { c.json(409, Json.obj("errorCode", 5020, "message", "offer not active")); return; }
            offer.put("status", "cancelled");
            offer.put("cancellationDate", Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            setPassState(passIds, "assigned");
            c.json(200, Json.obj("id", offer.get("id"), "cancellationDate", offer.get("cancellationDate")));
            return;
        }
        if (step.equals("prepare")) {
            Map<String, Object> current = Json.obj("priceTicketSum", values.get("priceSum"), "startDate", values.get("startDate"),
                    "endDate", values.get("endDate"));
            c.json(200, Json.obj("currentOfferValues", current, "initialOfferValues", initialValues(settings, passIds)), "ETag", etag);
            return;
        }
        if (!etag.equals(c.header("If-Match"))) { c.json(412, Json.obj("errorCode", 412, "message", "offer changed")); return; }
        if (!"active".equals(offer.get("status"))) { c.json(409, Json.obj("errorCode", 5020, "message", "offer not active")); return; }
        Map<String, Object> req = c.json();
        Map<String, Object> next = req.get("customizableOfferValues") != null ? Json.map(req.get("customizableOfferValues")) : req;
        int invalid = invalidValues(settings, passIds, next);
        if (invalid != 0) { c.json(400, Json.obj("errorCode", invalid, "message", "offer values not allowed")); return; }
        if (step.equals("complete")) {
            offer.put("values", new LinkedHashMap<>(next));
            offer.put("version", ((Number) offer.get("version")).longValue() + 1);
        }
        c.json(200, Json.obj("globalStatus", Json.obj("errorCode", 0), "offerSummary", summary(settings, passIds, next, String.valueOf(offer.get("id")))));
    }

    private void listOffers(Call c, String customer) throws IOException {
        Map<String, Object> settings = resaleSettings(c);
        String filter = c.query.getOrDefault("filter", "current");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> offer : offers.values()) {
            if (!customer.equals(offer.get("customerId"))) continue;
            boolean current = "active".equals(offer.get("status"));
            if (filter.equals("current") != current && !filter.equals("all")) continue;
            Map<String, Object> values = Json.map(offer.get("values"));
            List<String> passIds = distinct(offer.get("passIds"));
            Map<String, Object> first = passIds.isEmpty() ? null : pass(passIds.get(0));
            mine.add(Json.obj("id", offer.get("id"), "shortId", offer.get("shortId"), "status", offer.get("status"),
                    "endDate", values.get("endDate"), "ticketQuantity", passIds.size(), "priceTicketSum", values.get("priceSum"),
                    "canBeCancelled", current, "canBeEdited", current,
                    "tdlEventId", first != null ? Long.parseLong(String.valueOf(first.get("tdlEventId"))) : null,
                    "currency", settings.get("currency"), "physicalTicketReturnRequired", false, "allTicketsReturned", true,
                    "createdAt", offer.get("createdAt")));
        }
        Comparator<Map<String, Object>> byCreated = Comparator.comparing(o -> String.valueOf(o.get("createdAt")));
        mine.sort(c.query.getOrDefault("sort", "createdAtDesc").endsWith("Asc") ? byCreated : byCreated.reversed());
        mine.forEach(o -> o.remove("createdAt"));
        int size = 20;
        int number = Math.max(1, Integer.parseInt(c.query.getOrDefault("page", "1")));
        int from = Math.min(mine.size(), (number - 1) * size);
        List<Map<String, Object>> page = mine.subList(from, Math.min(mine.size(), from + size));
        c.json(200, Json.obj("offers", page, "page", Json.obj("size", size, "totalElements", mine.size(),
                "totalPages", (mine.size() + size - 1) / size, "number", number)));
    }

    // ---- explore feed, experience lanes, search ----

    /** The slice of a list field from offset/limit, with the next offset while items remain. */
    private static Map<String, Object> page(Map<String, Object> doc, String field, Call c) {
        List<Object> all = Json.list(doc.get(field));
        int offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(c.query.getOrDefault("limit", String.valueOf(all.size())));
        int from = Math.min(all.size(), offset);
        int to = Math.min(all.size(), from + limit);
        Map<String, Object> out = new LinkedHashMap<>(doc);
        out.put(field, new ArrayList<>(all.subList(from, to)));
        if (to < all.size()) out.put("nextOffset", to); else out.remove("nextOffset");
        return out;
    }

    private void lane(Call c, String laneId) throws IOException {
        Map<String, Object> lanes = Json.map(Json.parse(read("lanes.json", vars(c))));
        Object lane = lanes.get(laneId);
        if (lane == null) { c.json(404, Json.obj("errorCode", 404, "message", "no lane " + laneId)); return; }
        c.json(200, page(Json.map(lane), "items", c));
    }

    private void search(Call c, String[] s) throws IOException {
        Map<String, Object> doc = Json.map(Json.parse(read("search.json", vars(c))));
        String term = c.query.getOrDefault("searchTerm", "");
        String field = s[0].equals("attractions") ? "attractions" : "cities";
        boolean top = s.length > 1 && s[1].equals("top");
        List<Object> hits = new ArrayList<>();
        for (Object item : Json.list(doc.get(field))) {
            Map<String, Object> m = Json.map(item);
            if (top ? Boolean.TRUE.equals(m.get("top")) : String.valueOf(m.get("name")).toLowerCase().contains(term.toLowerCase())) {
                Map<String, Object> copy = new LinkedHashMap<>(m);
                copy.remove("top");
                hits.add(copy);
            }
        }
        // Pages count from 0, as the search API's page parameter.
        int size = Math.max(1, Integer.parseInt(c.query.getOrDefault("size", String.valueOf(Math.max(1, hits.size())))));
        int number = Integer.parseInt(c.query.getOrDefault("page", "0"));
        int from = Math.min(hits.size(), number * size);
        List<Object> page = new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + size)));
        c.json(200, Json.obj(field, page, "searchTerm", top ? null : term, "results", page.size(),
                "totalResults", (double) hits.size(), "page", number, "totalPages", (hits.size() + size - 1) / size));
    }

    // ---- user profile (likes, bookmarks, areas) ----

    private void userProfile(Call c, String[] s) throws IOException {
        String customer = c.customer();
        if (customer == null) { c.json(401, Json.obj("errorCode", 401, "message", "no token")); return; }
        String kind = s[2];
        synchronized (profiles) {
            if (kind.equals("profiles")) {
                String external = c.query.getOrDefault("external_user_id", customer);
                Map<String, Object> profile = profiles.computeIfAbsent(external, k -> Json.obj("id", "P-" + k,
                        "externalUserIds", List.of(k), "versions", Json.obj("LIKE", 0L, "BOOKMARK", 0L, "AREA", 0L)));
                c.json(200, profile);
                return;
            }
            if (s.length < 4) { c.json(404, Json.obj("errorCode", 404)); return; }
            String profileId = s[3];
            String type = switch (kind) { case "likes" -> "LIKE"; case "bookmarks" -> "BOOKMARK"; case "areas" -> "AREA"; default -> null; };
            if (type == null) { c.json(404, Json.obj("errorCode", 404)); return; }
            Map<String, List<Object>> lists = profileLists.computeIfAbsent(profileId, k -> new LinkedHashMap<>());
            List<Object> stored = lists.computeIfAbsent(kind, k -> new ArrayList<>());
            if (c.method.equals("PUT")) {
                // The sent list (with its LIKE/UNLIKE, ACTIVE/INACTIVE states) replaces the stored one; new entries get ids.
                List<Object> next = new ArrayList<>();
                int n = 0;
                for (Object item : Json.list(Json.parse(c.body))) {
                    Map<String, Object> m = new LinkedHashMap<>(Json.map(item));
                    m.putIfAbsent("id", kind + "-" + profileId + "-" + (++n));
                    m.put("profile", profileId);
                    next.add(m);
                }
                stored.clear();
                stored.addAll(next);
                for (Map<String, Object> profile : profiles.values()) {
                    if (profileId.equals(profile.get("id"))) {
                        Map<String, Object> versions = Json.map(profile.get("versions"));
                        versions.put(type, ((Number) versions.getOrDefault(type, 0L)).longValue() + 1);
                    }
                }
                c.json(200, stored);
            } else if (c.method.equals("DELETE")) {
                stored.clear();
                c.send(204, null, null);
            } else {
                c.json(200, stored);
            }
        }
    }

    // ---- CRM overlay, event content, texts, consent ----

    private void overlay(Call c, String[] s) throws IOException {
        // .../overlay/{clientId}/{deviceToken}[/{overlayId}]/{language}
        String language = s[s.length - 1];
        String id = s.length > 7 ? s[6] : "default";
        Map<String, Object> overlays = Json.map(Json.parse(read("overlays.json", vars(c))));
        Object overlay = overlays.get(id + "/" + language);
        if (overlay == null) overlay = overlays.get(id);
        if (overlay == null) { c.send(404, null, null); return; }
        c.json(200, overlay);
    }

    private void eventContent(Call c, String[] s) throws IOException {
        // /v1/{endpoint}/{additionalParam}/{id}/{language}[/optin|/optin_list]
        if (s.length < 5) { c.json(404, Json.obj("errorCode", 404)); return; }
        Map<String, Object> content = Json.map(Json.parse(read("events.json", vars(c))));
        String suffix = s.length > 5 ? "/" + s[5] : "";
        Object entries = content.get(s[1] + suffix);
        Object entry = entries == null ? null : Json.map(entries).get(s[3]);
        if (entry == null) { c.send(204, null, null); return; }
        c.json(200, entry);
    }

    private void textResources(Call c, String[] s) throws IOException {
        if (s[1].equals("index")) {
            List<Object> files = new ArrayList<>();
            try (var dir = Files.list(data.resolve("text"))) {
                dir.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".json")).sorted().forEach(n ->
                        files.add(Json.obj("language", n.substring(0, n.length() - 5), "url", c.base + "/text/" + n)));
            }
            c.json(200, files);
            return;
        }
        String text = readOrNull("text/" + safe(s[1]), vars(c));
        if (text == null) { c.send(404, null, null); return; }
        String etag = "\"" + Integer.toHexString(text.hashCode()) + "\"";
        if (etag.equals(c.header("If-None-Match"))) { c.send(304, null, null, "ETag", etag); return; }
        c.send(200, "application/json; charset=utf-8", text, "ETag", etag);
    }

    private void consentPage(Call c) throws IOException {
        // The consent layer: the page reports the choice through the SDK's JavaScript object cmpToSDK.
        Map<String, String> v = vars(c);
        v.put("lang", c.query.getOrDefault("l", "de").replaceAll("[^A-Za-z-]", ""));
        v.put("cdid", c.query.getOrDefault("cdid", "").replaceAll("[^A-Za-z0-9_-]", ""));
        v.put("cmpimport", c.query.getOrDefault("cmpimport", "").replaceAll("[^A-Za-z0-9_.~+/=-]", ""));
        v.put("settings", c.query.getOrDefault("settings", "").replaceAll("[^0-9]", ""));
        v.put("setup", Json.write(Json.parse(read("consent.json", v))));
        c.send(200, "text/html; charset=utf-8", read("consent.html", v));
    }

    // ---- data files ----

    /** An image the sections, events and lanes name (${base}/img/<name>): the file in data/img. */
    private void image(Call c, String name) throws IOException {
        Path file = data.resolve("img").resolve(safe(name));
        if (!Files.isRegularFile(file)) { c.json(404, Json.obj("errorCode", 404, "message", "no image " + name)); return; }
        byte[] bytes = Files.readAllBytes(file);
        c.ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        c.ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = c.ex.getResponseBody()) { out.write(bytes); }
    }

    private Map<String, String> vars(Call c) {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("base", c.base);
        v.put("lang", c.query.getOrDefault("lang", c.query.getOrDefault("language", "de")));
        return v;
    }

    private static String safe(String name) {
        if (!name.matches("[A-Za-z0-9_.-]+") || name.contains("..")) throw new IllegalArgumentException("bad name " + name);
        return name;
    }

    private String readOrNull(String name, Map<String, String> v) throws IOException {
        Path file = data.resolve(name);
        return Files.isRegularFile(file) ? read(name, v) : null;
    }

    /** A data file with ${name} replaced by the request's values (server address, language, ...). */
    private String read(String name, Map<String, String> v) throws IOException {
        String text = Files.readString(data.resolve(name));
        for (Map.Entry<String, String> e : v.entrySet()) text = text.replace("${" + e.getKey() + "}", e.getValue());
        return text;
    }

    // ---- JSON (objects as LinkedHashMap, arrays as ArrayList, integers as Long) ----

    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != text.length()) throw new IllegalArgumentException("trailing JSON at " + p.i);
            return v;
        }

        static Map<String, Object> obj(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
            return m;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> map(Object o) {
            if (o == null) return new LinkedHashMap<>();
            return (Map<String, Object>) o;
        }

        @SuppressWarnings("unchecked")
        static List<Object> list(Object o) {
            return o == null ? new ArrayList<>() : (List<Object>) o;
        }

        private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        private Object value() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("JSON ends early");
            char ch = s.charAt(i);
            if (ch == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String key = string();
                    ws(); expect(':');
                    m.put(key, value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (ch == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (ch == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            // Numbers are scanned loosely. Any run of plus, minus, digits, dot, e or E is taken,
            // so forms that strict JSON rejects are still read. For example, 01 matches the
            // integer pattern and gives 1L, and +1 fails that pattern, so Double.parseDouble gives
            // 1.0. An integer beyond the long range makes Long.parseLong throw
            // NumberFormatException; that is an IllegalArgumentException, which handle answers
            // with 400.
            return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
        }

        private void expect(char ch) {
            if (i >= s.length() || s.charAt(i) != ch) throw new IllegalArgumentException("expected " + ch + " at " + i);
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char ch = s.charAt(i++);
                if (ch == '\\') {
                    char e = s.charAt(i++);
                    // Escapes are handled more loosely than JSON allows. An unknown escape such as
                    // \x yields the bare character x instead of an error. Raw control characters
                    // inside a string are kept as they are, although JSON requires them to be
                    // escaped.
                    switch (e) {
                        case 'n' -> b.append('\n');
                        case 't' -> b.append('\t');
                        case 'r' -> b.append('\r');
                        case 'b' -> b.append('\b');
                        case 'f' -> b.append('\f');
                        case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                        default -> b.append(e);
                    }
                } else {
                    b.append(ch);
                }
            }
            i++;
            return b.toString();
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o == null) b.append("null");
            else if (o instanceof String str) quote(str, b);
            else if (o instanceof Boolean || o instanceof Long || o instanceof Integer) b.append(o);
            else if (o instanceof Number n) b.append(n.doubleValue());
            else if (o instanceof Map<?, ?> m) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    quote(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof List<?> l) {
                b.append('[');
                for (int k = 0; k < l.size(); k++) {
                    if (k > 0) b.append(',');
                    write(l.get(k), b);
                }
                b.append(']');
            } else quote(String.valueOf(o), b);
        }

        private static void quote(String str, StringBuilder b) {
            b.append('"');
            for (char ch : str.toCharArray()) {
                switch (ch) {
                    case '"' -> b.append("\\\"");
                    case '\\' -> b.append("\\\\");
                    case '\n' -> b.append("\\n");
                    case '\r' -> b.append("\\r");
                    case '\t' -> b.append("\\t");
                    default -> {
                        if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch)); else b.append(ch);
                    }
                }
            }
            b.append('"');
        }
    }
}
