// Replacement railway server for local runs and tests (stand-in for the app's web APIs, which cannot be reached here).
// Serves every path of the app's ApiServices from "/" on 127.0.0.1; see Endpoints for the answers.
package railserver;

import static railserver.Json.obj;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.IntFunction;

public final class RailServer {
    /** The port the app's settings point at. */
    public static final int PORT = 8765;

    /** A path template ({name} = one segment, may be empty), its handler and its body for an app-level error. */
    private record Route(String[] template, Function<Map<String, String>, Map<String, Object>> handler,
                         IntFunction<Map<String, Object>> errorBody) {
    }

    private final HttpServer server;
    private final DataSet data;
    private final Endpoints endpoints;
    private final List<Route> routes = new ArrayList<>();
    private volatile String outage;

    private RailServer(HttpServer server, DataSet data) {
        this.server = server;
        this.data = data;
        this.endpoints = new Endpoints(data);
        Endpoints e = endpoints;
        add("v2/suggest-station/name/{word}/apikey/YOUR_API_KEY", e::suggestStation, v2("stations"));
        add("v2/code-to-name/code/{word}/apikey/YOUR_API_KEY", e::codeToName, v2("stations"));
        add("v2/suggest-train/train/{word}/apikey/YOUR_API_KEY", e::suggestTrain, v2("trains"));
        add("v2/route/train/{number}/apikey/YOUR_API_KEY", e::route, v2("route"));
        add("v2/name-number/train/{number}/apikey/YOUR_API_KEY", e::nameNumber, v2());
        add("v2/check-seat/train/{train_number}/source/{stn_code}/dest/{dest_code}/date/{date}/pref/{class_code}"
                + "/quota/{quota_code}/apikey/YOUR_API_KEY", e::checkSeat, v2("availability"));
        add("v2/fare/train/{trainNo}/source/{source}/dest/{dest}/age/{age}/pref/{class_code}/quota/{quota_code}"
                + "/date/{date}/apikey/YOUR_API_KEY", e::fare, code -> obj("response_code", code, "fare", null));
        add("v2/between/source/{source}/dest/{dest}/date/{date}/apikey/YOUR_API_KEY", e::between, v2("trains"));
        add("v2/pnr-status/pnr/{pnr}/apikey/YOUR_API_KEY", e::pnrStatus, v2("passengers"));
        add("v2/arrivals/station/{stationCode}/hours/{hours}/apikey/YOUR_API_KEY", e::liveStation, v2("data"));
        add("v2/live/train/{trainNumber}/date/{date}/apikey/YOUR_API_KEY", e::liveTrain, v2("route"));
        add("v2/live/train/{trainNumber}/station/{station}/date/{date}/apikey/YOUR_API_KEY", e::liveTrainAtStation,
                v2());
        add("api/v2/TrainBetweenStation/apikey/YOUR_INDIANRAILAPI_KEY/From/{source}/To/{dest}",
                e::trainBetweenStation, code -> obj("ResponseCode", code, "response_code", code, "Trains", List.of()));
        add("api/v2/SeatAvailability/apikey/{apikey}/TrainNumber/{train_number}/From/{from_code}/To/{to_code}"
                + "/Date/{date}/Quota/GN/Class/{class_code}", e::seatAvailability, api("Availability"));
        add("api/v2/PNRCheck/apikey/{api}/PNRNumber/{pnr}/Route/1", e::pnrCheck, api("Passangers"));
        add("api/v2/TrainInformation/apikey/{ApiKey}/TrainNumber/{TrainNumber}", e::trainInformation, api());
        add("api/v2/CoachLayout/apikey/{ApiKey}/TrainNumber/{TrainNumber}", e::coachLayout, apiText("Coaches"));
        add("api/v2/CancelledTrains/apikey/{ApiKey}/Date/{date}", e::cancelledTrains, apiText("Data"));
        add("api/v2/RescheduledTrains/apikey/{ApiKey}/Date/{date}", e::rescheduledTrains, apiText("Trains"));
        add("api/v2/SpecialTrains/apikey/{ApiKey}", e::specialTrains, apiText("Trains"));
        add("trainkt/api/get_api_key/param/indianrailapi", e::apiKey, code -> obj("status", "0"));
        add("trainkt/api/get_prediction/date/{date}/wt_list_no/{wlNO}/type/{type}/class/{class}", e::prediction,
                code -> obj("status", "0"));
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 at the port (0 = any free port). */
    public static RailServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        RailServer railServer = new RailServer(server, DataSet.load());
        server.start();
        return railServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's "now"; read in the JVM's default time zone. */
    public void setClock(Clock clock) {
        endpoints.setClock(clock);
    }

    /** Paths that start with the prefix answer HTTP 503, as a service that is down does; null ends it. */
    public void setOutage(String pathPrefix) {
        outage = pathPrefix;
    }

    /** No arguments: serve on PORT until killed. --assets DIR: write the app's stations.csv and trains.csv into DIR. */
    public static void main(String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("--assets")) {
            DataSet.load().writeAssets(Path.of(args[1]));
        } else if (args.length == 0) {
            RailServer server = start(PORT);
            System.out.println("Railway replacement server on http://127.0.0.1:" + server.port() + "/");
        } else {
            System.err.println("usage: RailServer [--assets DIR]");
            System.exit(2);
        }
    }

    private void add(String template, Function<Map<String, String>, Map<String, Object>> handler,
                     IntFunction<Map<String, Object>> errorBody) {
        routes.add(new Route(template.split("/"), handler, errorBody));
    }

    /** Error body of the v2 family: int response_code plus the arrays the app reads. */
    private static IntFunction<Map<String, Object>> v2(String... arrays) {
        return code -> withArrays(obj("response_code", code), arrays);
    }

    /** Error body of the api/v2 endpoints whose ResponseCode is an int. */
    private static IntFunction<Map<String, Object>> api(String... arrays) {
        return code -> withArrays(obj("ResponseCode", code), arrays);
    }

    /** Error body of the api/v2 endpoints whose ResponseCode is a string. */
    private static IntFunction<Map<String, Object>> apiText(String... arrays) {
        return code -> withArrays(obj("ResponseCode", String.valueOf(code)), arrays);
    }

    private static Map<String, Object> withArrays(Map<String, Object> body, String... arrays) {
        for (String array : arrays) {
            body.put(array, List.of());
        }
        return body;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            List<String> segments = segments(exchange.getRequestURI().getRawPath());
            if (segments == null) {
                send(exchange, 404, "application/json", Json.write(obj("error", "unknown path")));
            } else if (outage != null && String.join("/", segments).startsWith(outage)) {
                send(exchange, 503, "text/plain", "service unavailable");
            } else if (segments.equals(List.of("offline_details.csv"))) {
                send(exchange, 200, "text/csv", data.offlineCsv());
            } else {
                Map<String, Object> body = answer(segments);
                if (body == null) {
                    send(exchange, 404, "application/json", Json.write(obj("error", "unknown path")));
                } else {
                    send(exchange, 200, "application/json", Json.write(body));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", e.toString());
        } finally {
            exchange.close();
        }
    }

    /** The answer of the route the segments match (trailing "/" optional), or null for an unknown path. */
    private Map<String, Object> answer(List<String> segments) {
        for (List<String> path : List.of(segments, segments.subList(0, segments.size() - 1))) {
            for (Route route : routes) {
                Map<String, String> params = match(route.template(), path);
                if (params != null) {
                    try {
                        return route.handler().apply(params);
                    } catch (Endpoints.Failure failure) {
                        return route.errorBody().apply(failure.code);
                    }
                }
            }
            if (!segments.get(segments.size() - 1).isEmpty()) {
                break;
            }
        }
        return null;
    }

    private static Map<String, String> match(String[] template, List<String> path) {
        if (template.length != path.size()) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < template.length; i++) {
            if (template[i].startsWith("{")) {
                params.put(template[i].substring(1, template[i].length() - 1), path.get(i));
            } else if (!template[i].equals(path.get(i))) {
                return null;
            }
        }
        return params;
    }

    /** The raw path split on "/" first, then each segment percent-decoded; null if the encoding is broken. */
    private static List<String> segments(String rawPath) {
        List<String> segments = new ArrayList<>();
        for (String raw : rawPath.replaceFirst("^/", "").split("/", -1)) {
            try {
                segments.add(URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return segments;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
