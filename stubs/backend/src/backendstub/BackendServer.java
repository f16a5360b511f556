// Stand-in for the app's backend, which can't be had: a small HTTP server on loopback answering ApiService's paths from an in-memory store.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves, under baseUrl(): every ApiService path (always HTTP 200 with JSON), the pages faq,
 * privacy_policy/{lang}, terms and invoice/{order id}, and one placeholder PNG for every img/ URL.
 * Start it with {@code java -Dbackend.port=8080 backendstub.BackendServer} from the project root
 * (seed from system property "backend.seed", default stubs/backend/seed.json).
 */
public class BackendServer {
    private final HttpServer http;
    private final Store store;
    private final Api api;
    private final String baseUrl;
    private volatile boolean mpesaPaid;
    private byte[] png;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")), StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(r, Store.class);
        }
        store.init();
        api = new Api(store, baseUrl, this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** A running server on loopback; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return baseUrl; }

    public void stop() { http.stop(0); }

    /** The data behind the answers, e.g. store().lastOtp(userId) for the OTP just sent. */
    public Store store() { return store; }

    /** For tests only: true makes mpesa_payment answer paid and place the order. Starts false (unpaid). */
    public void setMpesaPaid(boolean paid) { mpesaPaid = paid; }

    boolean mpesaPaid() { return mpesaPaid; }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(Integer.parseInt(System.getProperty("backend.port", "8080")));
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            String name = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
            String arg = URLDecoder.decode(path.substring(name.length()).replaceFirst("^/", ""), "UTF-8");
            Api.Fields f = new Api.Fields();
            read(ex.getRequestURI().getRawQuery(), f);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            read(new String(body.toByteArray(), StandardCharsets.UTF_8), f);
            synchronized (store) {
                if (name.equals("img")) {
                    send(ex, "image/png", png());
                } else if (name.equals("faq") || name.equals("terms") || name.equals("privacy_policy")) {
                    send(ex, "text/html; charset=utf-8", page(name.replace('_', ' '), store.pages.get(name)));
                } else if (name.equals("invoice")) {
                    send(ex, "text/html; charset=utf-8", invoice(api.order(arg)));
                } else {
                    send(ex, "application/json; charset=utf-8", api.answer(name, f).toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            JsonObject r = Api.o("response", Api.o("httpCode", 500, "message", String.valueOf(e)));
            send(ex, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void read(String form, Api.Fields f) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] page(String title, String html) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** The invoice page of an order, built from it. */
    private static byte[] invoice(Store.Order o) {
        if (o == null) return page("Invoice", "<p>No such order.</p>");
        StringBuilder b = new StringBuilder(String.format("<h2>Invoice %s</h2><p>Placed %s, paid by %s</p><p>Deliver to %s, %s</p><table>"
                + "<tr><th>Item</th><th>Qty</th><th>Price</th><th>Total</th></tr>", Api.key(o), o.created, esc(o.gateway),
                esc(o.address), o.deliveryTime));
        for (Store.Item i : o.items)
            b.append(String.format("<tr><td>%s</td><td>%d</td><td>%s</td><td>%s</td></tr>", esc(i.name), i.qty, Api.money(i.cost), Api.money(i.cost * i.qty)));
        b.append(String.format("</table><p>Sub-total %s<br>Delivery %s<br>Coupon -%s<br><b>Total %s</b></p>",
                Api.money(o.sub), Api.money(o.delivery), Api.money(o.discount), Api.money(o.total)));
        return page("Invoice", b.toString());
    }

    /** The one placeholder image: a plain grey-green 64 x 64 square, written as a PNG by hand. */
    private byte[] png() throws IOException {
        if (png == null) {
            ByteArrayOutputStream rows = new ByteArrayOutputStream();
            for (int y = 0; y < 64; y++) {
                rows.write(0);   // no filter
                for (int x = 0; x < 64; x++) rows.write(new byte[]{(byte) 0x8F, (byte) 0xBC, (byte) 0x8F}, 0, 3);
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(rows.toByteArray()); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put(new byte[]{8, 2, 0, 0, 0}).array());   // 8-bit RGB
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
