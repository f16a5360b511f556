// Stand-in for the app's backend, which can't be had: its in-memory store, seeded from seed.json.
package backendstub;

import com.google.gson.JsonArray;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

/**
 * The stand-in's data. Gson fills the seeded fields from seed.json (field names are its keys); the
 * rest starts empty and lives as long as the server. Guarded by the server, one request at a time.
 */
public class Store {
    static class Category { int id; String name, url; List<Sub> subs = new ArrayList<>(); }
    static class Sub { int id; String name; }
    static class Brand { int id; String title; }
    /** A price band (min inclusive, max exclusive, 0 = none) or a discount band (min %). */
    static class Band { String id, label; double min, max; }
    static class Market { int id; String name, category; List<Outlet> outlets = new ArrayList<>(); }
    static class Outlet { int id; String key, name, category, location, address, pickup, delivery, lat, lng; Map<String, String> hours; transient Market market; }
    static class Variant { int id; String weight, unit; double price, was; }
    /** was = the price before the discount; 0 when there is none. A product with variants takes its prices from them. */
    static class Product { int id, category, sub, brand, outlet, sold; String name, weight = "", unit = "", added, description = ""; double price, was; List<Variant> variants = new ArrayList<>(); }
    static class Slot { int id; String label; List<Integer> days = new ArrayList<>(); }
    static class Coupon { int id; String code, title, end; double percent, min; }
    static class User { int id; String first_name = "", last_name = "", email = "", password = "", mobile = "", facebook_id = ""; boolean guest, verified; }
    static class Address { int id, user; String block = "", unit = "", street = "", postal = "", address = "", building = ""; }
    static class Line { int id, product, variant, qty; }
    static class Cart { int id; List<Line> lines = new ArrayList<>(); }
    static class Item { int product, variant, qty; String sku, name, image; double cost; }
    static class Order { int id, user; String created, deliveryDate, deliveryTime, address, gateway, status, color; double sub, delivery, discount, total; List<Item> items = new ArrayList<>(); }
    static class Notice { int user, order; String message, created; }

    // Seeded from seed.json.
    double delivery_cost;
    int minimum_order_amount;
    String tax = "0";
    List<Category> categories = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Band> prices = new ArrayList<>(), discounts = new ArrayList<>();
    List<Market> markets = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<String> banners = new ArrayList<>();
    List<Slot> slots = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    JsonArray cities = new JsonArray(), enquiry_types = new JsonArray();   // passed on as they are
    Map<String, String> contact = new LinkedHashMap<>(), pages = new HashMap<>();

    // Made by requests.
    final transient Map<String, Integer> tokens = new HashMap<>();
    /** Pending OTPs by purpose ("reg", "guest") + ":" + user or guest id. */
    final transient Map<String, String> otps = new HashMap<>();
    final transient Map<String, String> lastOtps = new HashMap<>();
    final transient Map<String, Cart> carts = new HashMap<>();
    final transient Set<String> favProducts = new LinkedHashSet<>(), favOutlets = new LinkedHashSet<>();
    final transient List<Order> orders = new ArrayList<>();
    final transient List<Notice> notices = new ArrayList<>();
    final transient List<Map<String, String>> enquiries = new ArrayList<>();
    private final transient Random random = new SecureRandom();
    int nextId = 1001;

    /** Gives the seeded users ids from 1001 up in file order (seed addresses name them so). */
    void init() {
        for (User u : users) u.id = nextId++;
        for (Address a : addresses) a.id = nextId++;
        for (Market m : markets) for (Outlet o : m.outlets) o.market = m;
    }

    /** The OTP most recently sent to this user id or guest id, or null. For tests. */
    public String lastOtp(String userOrGuestId) { return lastOtps.get(userOrGuestId); }

    /** The contact-form enquiries received so far, as the form fields sent. For tests. */
    public List<Map<String, String>> enquiries() { return enquiries; }

    String newOtp(String purpose, String id) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(purpose + ":" + id, code);
        lastOtps.put(id, code);
        return code;
    }

    /** True, and the OTP used up, when code is the one pending for purpose and id. */
    boolean useOtp(String purpose, String id, String code) {
        if (code.isEmpty() || !code.equals(otps.get(purpose + ":" + id))) return false;
        otps.remove(purpose + ":" + id);
        return true;
    }

    String newToken(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.id);
        return t;
    }

    User newUser() {
        User u = new User();
        u.id = nextId++;
        users.add(u);
        return u;
    }

    User user(String id) { return users.stream().filter(u -> String.valueOf(u.id).equals(id)).findFirst().orElse(null); }

    User member(String email) {
        return users.stream().filter(u -> !u.guest && u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    Product product(String id) { return products.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst().orElse(null); }

    Variant variant(Product p, int id) { return p.variants.stream().filter(v -> v.id == id).findFirst().orElse(null); }

    Outlet outlet(String id) { return outlets().stream().filter(o -> String.valueOf(o.id).equals(id) || o.key.equals(id)).findFirst().orElse(null); }

    List<Outlet> outlets() { return markets.stream().flatMap(m -> m.outlets.stream()).collect(Collectors.toList()); }

    Category category(int id) { return categories.stream().filter(c -> c.id == id).findFirst().orElse(null); }

    Coupon coupon(String code) { return coupons.stream().filter(c -> c.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null); }

    boolean expired(Coupon c) { return LocalDate.parse(c.end).isBefore(LocalDate.now()); }

    // A product's shown price is its own, or its first variant's.
    double price(Product p) { return p.variants.isEmpty() ? p.price : p.variants.get(0).price; }

    double was(Product p) { return p.variants.isEmpty() ? p.was : p.variants.get(0).was; }

    static long discount(double price, double was) { return was > price ? Math.round((was - price) * 100 / was) : 0; }

    long discount(Product p) { return discount(price(p), was(p)); }

    List<Product> greatDeals() { return sorted(products.stream().filter(p -> discount(p) > 0), Comparator.comparingLong(p -> -discount(p))); }

    List<Product> mostPopular() { return sorted(products.stream().filter(p -> p.sold > 0), Comparator.comparingInt(p -> -p.sold)); }

    /** The 8 most recently added products, newest first. */
    List<Product> newArrivals() {
        return sorted(products.stream(), Comparator.comparing((Product p) -> p.added).reversed()).stream().limit(8).collect(Collectors.toList());
    }

    private static List<Product> sorted(java.util.stream.Stream<Product> ps, Comparator<Product> by) {
        return ps.sorted(by.thenComparingInt(p -> p.id)).collect(Collectors.toList());
    }

    Cart cart(String owner) {
        return carts.computeIfAbsent(owner, k -> { Cart c = new Cart(); c.id = nextId++; return c; });
    }

    /** Units in the owner's cart (the badge counts units, so adding two of a product shows 2). */
    int count(String owner) {
        Cart c = carts.get(owner);
        return c == null ? 0 : c.lines.stream().mapToInt(l -> l.qty).sum();
    }

    /** Adds qty of a product (and variant, 0 = none) to the owner's cart, joining an existing line. */
    void add(String owner, int product, int variant, int qty) {
        Cart c = cart(owner);
        Line line = c.lines.stream().filter(l -> l.product == product && l.variant == variant).findFirst().orElse(null);
        if (line == null) {
            line = new Line();
            line.id = nextId++;
            line.product = product;
            line.variant = variant;
            c.lines.add(line);
        }
        line.qty += qty;
    }

    /** Moves what a guest key's cart holds into another owner's cart (sign-in, guest registration). */
    void moveCart(String from, String to) {
        Cart c = from.isEmpty() || from.equals(to) ? null : carts.remove(from);
        if (c != null) for (Line l : c.lines) add(to, l.product, l.variant, l.qty);
    }

    double unitPrice(Line l) {
        Product p = product(String.valueOf(l.product));
        Variant v = variant(p, l.variant);
        return v != null ? v.price : p.price;
    }

    double subTotal(Cart c) { return c == null ? 0 : c.lines.stream().mapToDouble(l -> unitPrice(l) * l.qty).sum(); }

    /** Delivery is free from minimum_order_amount up, and nothing for an empty cart. */
    double delivery(double subTotal) { return subTotal == 0 || subTotal >= minimum_order_amount ? 0 : delivery_cost; }
}
