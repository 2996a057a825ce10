/**
 * Stand-in for the app's HTTP server (the fft-api back end, not available here): a small server on
 * loopback with in-memory state seeded from /server/seed.json. The API answers under fft-api/;
 * stored uploads, seeded images and the update APK are served under the root.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FftServer {

    /** One API endpoint: answers from the request's parameters. */
    interface Endpoint {
        JsonObject answer(Map<String, String> p);
    }

    private static final String API = "/fft-api/";
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;

    private FftServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = new State(url());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fft-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(API, this::api);
        http.createContext("/", this::file);
        route();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static FftServer start(int port) {
        try {
            FftServer server = new FftServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server root, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Port from args[0] (default 8080); runs until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        FftServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("FftServer: " + server.url() + "fft-api/");
        new CountDownLatch(1).await();
    }

    private void route() {
        routes.put("vcode/get", state::vcode);
        routes.put("member/register", state::register);
        routes.put("member/login", state::login);
        routes.put("member/detail", state::detail);
        routes.put("member/updateDetail", state::updateDetail);
        routes.put("member/modify/pass", state::modifyPass);
        routes.put("member/forget/pass", state::forgetPass);
        routes.put("member/forgetPayPass", state::forgetPayPass);
        routes.put("member/bindMemberInstantCommunication", state::bindIm);
        routes.put("member/updateRunningmanStatus", state::runningStatus);
        routes.put("member/pledgeStatus", state::refundPledge);
        routes.put("member/uploadingCoordinate", state::coordinate);
        routes.put("member/runningAttestation", state::attestation);
        routes.put("member/addMemberBankCard", state::addCard);
        routes.put("member/bankCardList", state::cardList);
        routes.put("member/deleteBankCard", state::deleteCard);
        routes.put("member/memberWithdrawals", state::withdraw);
        routes.put("member/cancellationOfOrder", state::cancelOrder);
        routes.put("words/list", state::bankList);
        routes.put("region/provice/list", state::provinces);
        routes.put("region/city/list", state::cities);
        routes.put("region/county/list", state::counties);
        routes.put("order/runOrderList", state::orderList);
        routes.put("order/orderDetail", state::orderDetail);
        routes.put("order/makeSure", state::makeSure);
        routes.put("order/runningmanRefusePush", state::refuse);
        routes.put("order/startExecutionOfTasks", state::startOrder);
        routes.put("order/deleteOrder", state::deleteOrder);
        routes.put("memberMoneyHistory/money/add", state::addMoney);
        routes.put("pay/order_record", state::pay);
        routes.put("amountRecord/amountRecordList", state::amountRecords);
        routes.put("message/messageList", state::messages);
        routes.put("message/messageDetail", state::messageDetail);
        routes.put("message/delMessage", state::deleteMessage);
        routes.put("information/list", state::information);
        routes.put("system/info", state::systemInfo);
        routes.put("version/app", state::version);
    }

    /** The API: parameters from the query string (and a form body), one JSON object back. */
    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(API.length());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> p = query(ex.getRequestURI().getRawQuery());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        Endpoint endpoint = routes.get(path);
        if (endpoint == null && !path.equals("add_file")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer;
        try {
            synchronized (state) {
                answer = endpoint == null ? upload(type, body) : endpoint.answer(p);
            }
        } catch (State.Fail f) {
            answer = State.answer(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = State.answer("101", "参数错误");
        }
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** GET of a stored file or of the update APK. */
    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] data;
        synchronized (state) {
            data = state.file(path);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, mime(path), data);
        }
    }

    /** Takes the first part with a file name from a multipart/form-data body. */
    private JsonObject upload(String type, byte[] body) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new State.Fail("请选择文件");
        }
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (start >= 0) {
            int head = start + delimiter.length;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                break;
            }
            Matcher m = FILE_NAME.matcher(new String(body, head, headEnd - head, StandardCharsets.UTF_8));
            if (m.find()) {
                return state.addFile(m.group(1), Arrays.copyOfRange(body, headEnd + 4, next));
            }
            start = next + 2;
        }
        throw new State.Fail("请选择文件");
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return p;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String mime(String path) {
        String name = path.toLowerCase();
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }
}
