// Stand-in for the app's backend, which can't be had: the answers to ApiService's paths, computed from the Store.
package backendstub;

import backendstub.Store.*;
import com.google.gson.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * One handler per ApiService path. Each gets the request's fields (form body and query; missing
 * ones read as "") and returns what goes inside the envelope. JSON names are the app's model
 * classes' @SerializedName values.
 */
class Api {
    /** A refusal: answered as httpCode 400 with the message. */
    static class No extends RuntimeException { No(String message) { super(message); } }

    static class Fields extends HashMap<String, String> {
        String field(String key) { String v = get(key); return v == null ? "" : v; }
    }

    private static final int PAGE_SIZE = 4;
    private static final String[] GATEWAYS = {"M-Pesa", "Cash on delivery"};   // ids 1, 2: the app picks them by position
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store st;
    private final String base;
    private final BackendServer server;
    private final Map<String, Function<Fields, JsonObject>> routes = new HashMap<>();

    Api(Store st, String base, BackendServer server) {
        this.st = st;
        this.base = base;
        this.server = server;
        // Accounts
        routes.put("signup_user", this::signUp);
        routes.put("login_user", this::signIn);
        routes.put("user_detail", f -> ok("user_data", list(Collections.singletonList(member(f)), this::userJson)));
        routes.put("update_profile", this::updateProfile);
        routes.put("update_password", this::updatePassword);
        routes.put("forgot_password", this::forgotPassword);
        routes.put("reg-send-otp", this::regSendOtp);
        routes.put("check-otp-registration", this::checkOtpRegistration);
        routes.put("otp_guest_mob", this::guestOtp);
        routes.put("register_guest_mob", this::registerGuest);
        routes.put("check-social-login-id", this::facebookSignIn);
        routes.put("signup_fb_user", this::facebookSignUp);
        // Catalogue
        routes.put("get_banners", f -> ok("banner_list", list(st.banners, t -> o("banner_title", t, "banner_image", img("banner-" + st.banners.indexOf(t))))));
        routes.put("mob_homepage", f -> ok("great_deals", cards(first(st.greatDeals(), 6)), "most_popular", cards(first(st.mostPopular(), 6)),
                "new_arrivals", cards(first(st.newArrivals(), 6)), "categories", list(st.categories, this::categoryJson)));
        routes.put("product_subcategories", this::subCategories);
        routes.put("product_list_filter", f -> page(filter(st.products, f).stream()
                .filter(p -> in(f.field("category_ids"), p.category) && in(f.field("subcategory_ids"), p.sub)).collect(Collectors.toList()), f));
        routes.put("great_deals_filter", f -> page(filter(st.greatDeals(), f), f));
        routes.put("most_popular_filter", f -> page(filter(st.mostPopular(), f), f));
        routes.put("new_arrivals_filter", f -> page(filter(st.newArrivals(), f), f));
        routes.put("get_filters", f -> ok("brands", brandsJson(), "prices", list(st.prices, b -> o("price_id", b.id, "price_label", b.label)),
                "discounts", list(st.discounts, b -> o("discount_id", b.id, "discount_label", b.label))));
        routes.put("product_list", this::outletProducts);
        routes.put("product_details", this::productDetails);
        routes.put("product_search", this::search);
        // Marketplace and favourites
        routes.put("mob_marketplace", this::marketplace);
        routes.put("store_info_mob", this::storeInfo);
        routes.put("addto_favourite", f -> toggle(st.favOutlets, member(f).id + ":" + outlet(f.field("outlet_id")).id, "Store"));
        routes.put("add_fav_product", f -> toggle(st.favProducts, member(f).id + ":" + product(f.field("product_id")).id, "Product"));
        routes.put("favourite_products", f -> { String me = member(f).id + ":";
            return ok("data", list(st.products.stream().filter(p -> st.favProducts.contains(me + p.id)).collect(Collectors.toList()), p -> card(p, false))); });
        routes.put("favourite_stores", f -> { String me = member(f).id + ":";
            return ok("data", list(st.outlets().stream().filter(o -> st.favOutlets.contains(me + o.id)).collect(Collectors.toList()),
                    o -> o("outlets_id", o.id, "outlet_name", o.name, "featured_image", img("outlet-" + o.id), "category_ids", o.category))); });
        // Cart
        routes.put("add_to_cart", this::addToCart);
        routes.put("get_cart", f -> cartJson(owner(f), ""));
        routes.put("update_cart", this::updateCart);
        routes.put("delete_cart", f -> { Cart c = ownCart(f); c.lines.remove(line(c, f)); return cartJson(owner(f), "Item removed from your cart"); });
        routes.put("cart_count", f -> ok("cart_count", st.count(f.field("user_id"))));
        // Addresses
        routes.put("get_address", f -> { User u = member(f);
            return ok("address_list", list(st.addresses.stream().filter(a -> a.user == u.id).collect(Collectors.toList()), this::addressJson)); });
        routes.put("store_address", this::storeAddress);
        routes.put("delete_address", f -> { User u = member(f);
            if (!st.addresses.removeIf(a -> a.user == u.id && String.valueOf(a.id).equals(f.field("address_id")))) throw new No("Address not found");
            return ok("message", "Address deleted"); });
        // Checkout, payment, orders
        routes.put("checkout_detail", this::checkout);
        routes.put("update_promocode", this::promo);
        routes.put("offline_payment", f -> { User u = member(f);
            Order o = commit(order(u, payment(f), 2));
            return ok("message", "Your order " + key(o) + " is placed", "order_id", o.id); });
        routes.put("mpesa_payment", this::mpesa);
        routes.put("orders", f -> { User u = member(f);
            return ok("order_list", list(orders(u), o -> o("id", o.id, "order_key_formated", key(o), "delivery_date", o.deliveryDate, "created_date", o.created,
                    "total_amount", money(o.total), "status_name", o.status, "color_code", o.color))); });
        routes.put("order_detail_mob", f -> orderJson(order(f)));
        routes.put("re_order", this::reOrder);
        // Offers, notifications, contact
        routes.put("getoffers_list", f -> ok("data", list(st.coupons.stream().filter(c -> !st.expired(c)).collect(Collectors.toList()),
                c -> o("coupon_title", c.title, "coupon_code", c.code, "end_date", c.end, "coupon_image", img("coupon-" + c.id)))));
        routes.put("notification-list", this::notifications);
        routes.put("contact_us_form", f -> { JsonObject r = ok("city_list", st.cities, "enquiry_types", st.enquiry_types);
            st.contact.forEach(r::addProperty);
            return r; });
        routes.put("postcontactus", this::contactUs);
    }

    /** The whole JSON body for a path: the handler's answer in its envelope ("responses" for the two contact paths). */
    JsonObject answer(String path, Fields f) {
        Function<Fields, JsonObject> h = routes.get(path);
        JsonObject r;
        try {
            r = h == null ? o("httpCode", 404, "message", "Unknown path " + path) : h.apply(f);
        } catch (No e) {
            r = o("httpCode", 400, "message", e.getMessage());
        }
        return o(path.equals("contact_us_form") || path.equals("postcontactus") ? "responses" : "response", r);
    }

    // ---- accounts ----

    private JsonObject signUp(Fields f) {
        String email = f.field("email").trim(), phone = f.field("phone").trim();
        if (f.field("first_name").trim().isEmpty()) throw new No("Enter your name");
        checkEmail(email);
        checkPassword(f.field("password"));
        if (phone.length() < 8) throw new No("Enter a valid phone number");
        if (!f.field("terms_condition").equals("1")) throw new No("Accept the terms and conditions");
        if (st.member(email) != null) throw new No("This email is already registered");
        User u = st.newUser();
        u.first_name = f.field("first_name").trim();
        u.email = email;
        u.password = f.field("password");
        u.mobile = phone;
        st.newOtp("reg", "" + u.id);
        return ok("message", "We sent a verification code to " + phone, "user_id", u.id, "token", st.newToken(u));
    }

    private JsonObject signIn(Fields f) {
        User u = st.member(f.field("email"));
        if (u == null || u.password.isEmpty() || !u.password.equals(f.field("password")))
            return o("httpCode", 400, "message", "Wrong email or password", "type", 1);
        if (!u.verified)
            return o("httpCode", 400, "message", "Verify your phone number to sign in", "type", 2, "user_id", u.id);
        st.moveCart(f.field("guest_id"), "" + u.id);   // the guest's cart goes with the user who signs in
        return session(u, "Welcome, " + u.first_name);
    }

    private JsonObject session(User u, String message) {
        return ok("message", message, "user_id", u.id, "token", st.newToken(u), "image", img("user-" + u.id), "mobile", u.mobile, "type", 1);
    }

    private JsonObject userJson(User u) {
        return o("first_name", u.first_name, "last_name", u.last_name, "email", u.email, "mobile", u.mobile);
    }

    private JsonObject updateProfile(Fields f) {
        User u = member(f);
        String email = f.field("email").trim();
        if (f.field("first_name").trim().isEmpty()) throw new No("Enter your first name");
        checkEmail(email);
        if (f.field("phone").trim().length() < 8) throw new No("Enter a valid phone number");
        User other = st.member(email);
        if (other != null && other != u) throw new No("This email is already registered");
        u.first_name = f.field("first_name").trim();
        u.last_name = f.field("last_name").trim();   // sent in the query string
        u.email = email;
        u.mobile = f.field("phone").trim();
        return ok("message", "Profile updated");
    }

    private JsonObject updatePassword(Fields f) {
        User u = member(f);
        if (!u.password.equals(f.field("old_password"))) throw new No("Your current password is wrong");
        checkPassword(f.field("password"));
        if (!f.field("password").equals(f.field("password_confirmation"))) throw new No("The new passwords don't match");
        u.password = f.field("password");
        return ok("message", "Password changed");
    }

    private JsonObject forgotPassword(Fields f) {
        checkEmail(f.field("email").trim());
        if (st.member(f.field("email")) == null) throw new No("No account uses this email");
        return ok("message", "We sent a link to reset your password to " + f.field("email").trim());
    }

    private JsonObject regSendOtp(Fields f) {
        User u = st.user(f.field("user_id"));
        if (u == null || u.guest) throw new No("Unknown account");
        if (u.verified) throw new No("This account is already verified");
        st.newOtp("reg", "" + u.id);
        return ok("message", "We sent a new verification code to " + u.mobile);
    }

    /** Verifies a new account's phone by the OTP pending for user_id (the token is not needed). */
    private JsonObject checkOtpRegistration(Fields f) {
        User u = st.user(f.field("user_id"));
        if (u == null || !st.useOtp("reg", "" + u.id, f.field("otp").trim())) throw new No("The code is wrong or has expired");
        u.verified = true;
        return session(u, "Your phone number is verified");
    }

    private JsonObject guestOtp(Fields f) {
        String guest = f.field("guest_id"), email = f.field("guest_email");
        if (guest.isEmpty()) throw new No("Unknown guest");
        checkEmail(email);
        if (st.member(email) != null) throw new No("This email is registered: please sign in");
        st.newOtp("guest", guest);
        return ok("message", "We sent a code to " + email);
    }

    /** Makes a guest user with one address from a verified guest OTP; the guest key's cart moves to it. */
    private JsonObject registerGuest(Fields f) {
        String guest = f.field("guest_id");
        for (String k : new String[]{"first_name", "guest_email", "guest_mobile", "street_name", "postal_code"})   // block and unit are optional, as in the app
            if (f.field(k).trim().isEmpty()) throw new No("Fill in " + k.replace("guest_", "").replace('_', ' '));
        checkEmail(f.field("guest_email").trim());
        if (!st.useOtp("guest", guest, f.field("otp").trim())) throw new No("The code is wrong or has expired");
        User u = st.newUser();
        u.guest = u.verified = true;
        u.first_name = f.field("first_name").trim();
        u.last_name = f.field("last_name").trim();
        u.email = f.field("guest_email").trim();
        u.mobile = f.field("guest_mobile").trim();
        Address a = new Address();
        a.id = st.nextId++;
        a.user = u.id;
        a.block = f.field("block").trim();
        a.unit = f.field("unit").trim();
        a.street = f.field("street_name").trim();
        a.postal = f.field("postal_code").trim();
        a.building = f.field("building").trim();
        st.addresses.add(a);
        st.moveCart(guest, "" + u.id);
        return ok("message", "Welcome, " + u.first_name, "user_id", u.id, "token", st.newToken(u));
    }

    private JsonObject facebookSignIn(Fields f) {
        String id = f.field("facebook_id");
        User u = id.isEmpty() ? null : st.users.stream().filter(x -> x.facebook_id.equals(id)).findFirst().orElse(null);
        if (u == null) throw new No("No account uses this Facebook login yet");
        return session(u, "Welcome, " + u.first_name);
    }

    /** Links the Facebook id to the account with that email, or makes a new verified account. */
    private JsonObject facebookSignUp(Fields f) {
        String id = f.field("facebook_id");
        if (id.isEmpty()) throw new No("Facebook login failed");
        User u = st.users.stream().filter(x -> x.facebook_id.equals(id)).findFirst().orElse(null);
        if (u == null && !f.field("email").trim().isEmpty()) u = st.member(f.field("email"));
        if (u == null) {
            u = st.newUser();
            u.first_name = f.field("first_name").isEmpty() ? f.field("name") : f.field("first_name");
            u.last_name = f.field("last_name");
            u.email = f.field("email").trim();
            u.mobile = f.field("mobile");
        }
        u.facebook_id = id;
        u.verified = true;
        return session(u, "Welcome, " + u.first_name);
    }

    private static void checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new No("Enter a valid email address");
    }

    private static void checkPassword(String pw) {
        if (pw.length() < 6 || !pw.matches(".*\\d.*") || !pw.matches(".*[a-z].*") || !pw.matches(".*[A-Z].*"))
            throw new No("The password needs 6 or more characters with a digit, a small and a capital letter");
    }

    /** The user named by user_id, if token is one of theirs; else the request is refused. */
    private User member(Fields f) {
        Integer id = st.tokens.get(f.field("token"));
        if (id == null || !f.field("user_id").equals("" + id)) throw new No("Please sign in again");
        return st.user(f.field("user_id"));
    }

    /** A cart's owner: user_id, which is a guest's temp id or a user's id; a user's id needs its token. */
    private String owner(Fields f) {
        String id = f.field("user_id");
        if (id.isEmpty() || id.equals("null")) throw new No("No user id");
        if (st.user(id) != null) member(f);
        return id;
    }

    // ---- catalogue ----

    private JsonObject categoryJson(Category c) {
        return o("category_id", c.id, "category_name", c.name, "mobile_banner_image", img("category-" + c.id),
                "category_white_image", img("category-white-" + c.id), "product_count", st.products.stream().filter(p -> p.category == c.id).count());
    }

    private JsonArray brandsJson() { return list(st.brands, b -> o("id", b.id, "title", b.title)); }

    private JsonObject subCategories(Fields f) {
        Category c = st.categories.stream().filter(x -> ("" + x.id).equals(f.field("category_id"))).findFirst().orElseThrow(() -> new No("Unknown category"));
        return ok("products_subcategories", list(c.subs, s -> o("sub_category_id", s.id, "category_name", s.name, "category_white_image", img("sub-" + s.id),
                "totalcount", st.products.stream().filter(p -> p.sub == s.id).count())));
    }

    /** Brand ids, discount band ids (at least its min %) and price band ids, each a comma list; "" = any. */
    private List<Product> filter(List<Product> ps, Fields f) {
        return ps.stream().filter(p -> in(f.field("brand_ids"), p.brand))
                .filter(p -> ids(f.field("discount")).isEmpty() || st.discounts.stream().anyMatch(b -> ids(f.field("discount")).contains(b.id) && st.discount(p) >= b.min))
                .filter(p -> ids(f.field("price")).isEmpty() || st.prices.stream().anyMatch(b -> ids(f.field("price")).contains(b.id)
                        && st.price(p) >= b.min && (b.max == 0 || st.price(p) < b.max)))
                .collect(Collectors.toList());
    }

    private static Set<String> ids(String list) {
        Set<String> s = new HashSet<>();
        for (String x : list.split(",")) if (!x.trim().isEmpty() && !x.trim().equals("null")) s.add(x.trim());
        return s;
    }

    private static boolean in(String list, int id) { return ids(list).isEmpty() || ids(list).contains("" + id); }

    private JsonObject page(List<Product> ps, Fields f) {
        int last = Math.max(1, (ps.size() + PAGE_SIZE - 1) / PAGE_SIZE), page;
        try { page = Math.max(1, Integer.parseInt(f.field("page").trim())); } catch (NumberFormatException e) { page = 1; }
        List<Product> slice = ps.subList(Math.min(ps.size(), (page - 1) * PAGE_SIZE), Math.min(ps.size(), page * PAGE_SIZE));
        return ok("page_data", o("last_page", last, "product_data", cards(slice)));
    }

    private JsonObject outletProducts(Fields f) {
        Outlet o = st.outlets().stream().filter(x -> x.key.equals(f.field("outlet_key"))).findFirst().orElseThrow(() -> new No("Unknown store"));
        String word = f.field("keyword").trim().toLowerCase();
        return ok("data", cards(filter(st.products, f).stream().filter(p -> p.outlet == o.id && in(f.field("subcategory"), p.sub)
                && (f.field("category_url").isEmpty() || st.category(p.category).url.equals(f.field("category_url")))
                && p.name.toLowerCase().contains(word)).collect(Collectors.toList())));
    }

    private JsonObject productDetails(Fields f) {
        Product p = product(f.field("product_id"));
        JsonObject d = card(p, false);
        d.add("gallery", list(Arrays.asList(1, 2), i -> o("high", img("product-" + p.id + "-" + i))));
        d.addProperty("is_fav", st.favProducts.contains(f.field("user_id") + ":" + p.id) ? 1 : 0);
        d.addProperty("product_cart_count", 0);   // see addToCart
        d.addProperty("description", p.description);
        List<Product> similar = st.products.stream().filter(x -> x.category == p.category && x.id != p.id)
                .sorted(Comparator.comparingInt(x -> x.sub == p.sub ? 0 : 1)).limit(4).collect(Collectors.toList());
        d.add("similar_products", cards(similar));
        return ok("data", d);
    }

    private JsonObject search(Fields f) {
        String word = f.field("keyword").trim().toLowerCase();
        if (word.length() < 2) throw new No("Type 2 or more letters");
        return ok("data", o("products", list(st.products.stream().filter(p -> p.name.toLowerCase().contains(word)).collect(Collectors.toList()),
                p -> o("product_id", p.id, "product_name", p.name, "product_icon", img("product-" + p.id)))));
    }

    private Product product(String id) {
        Product p = st.product(id);
        if (p == null) throw new No("Product not found");
        return p;
    }

    private JsonArray cards(List<Product> ps) { return list(ps, p -> card(p, true)); }

    /**
     * A product as every list and the product page read it. Without a discount, the original
     * price is "0" in lists (their cards hide the struck price on "0") and equal to the selling
     * price elsewhere (the product page and favourites hide it when the two are equal).
     */
    private JsonObject card(Product p, boolean list) {
        JsonObject o = o("product_id", p.id, "vendor_id", st.outlet("" + p.outlet).market.id, "outlet_id", p.outlet, "product_name", p.name,
                "product_image", img("product-" + p.id), "product_discount", "" + st.discount(p),
                "weight", p.variants.isEmpty() ? p.weight : p.variants.get(0).weight, "unit", p.variants.isEmpty() ? p.unit : p.variants.get(0).unit,
                "original_price", was(st.price(p), st.was(p), list), "discount_price", money(st.price(p)), "is_multi_price", !p.variants.isEmpty(),
                "variants", list(p.variants, v -> o("variant_id", v.id, "weight_value", v.weight, "unit", v.unit,
                        "original_price", was(v.price, v.was, list), "discount_price", money(v.price))));
        return o;
    }

    private static String was(double price, double was, boolean list) { return was > price ? money(was) : list ? "0" : money(price); }

    // ---- marketplace and favourites ----

    private JsonObject outletJson(Outlet o) {
        return o("outlets_id", o.id, "url_index", o.key, "outlet_name", o.name, "listing_image", img("outlet-" + o.id), "logo_image", img("logo-" + o.id),
                "outlet_category", o.category, "contact_address", o.address, "featured_image", img("outlet-" + o.id));
    }

    private JsonObject marketplace(Fields f) {
        String word = f.field("keyword").trim().toLowerCase();
        return ok("markets", list(st.markets.stream().filter(m -> m.name.toLowerCase().contains(word)).collect(Collectors.toList()),
                m -> o("vendor_name", m.name, "vendor_category", m.category, "listing_image", img("market-" + m.id),
                        "outlets", list(m.outlets, this::outletJson))));
    }

    private Outlet outlet(String id) {
        Outlet o = id.isEmpty() ? null : st.outlet(id);
        if (o == null) throw new No("Unknown store");
        return o;
    }

    private JsonObject storeInfo(Fields f) {
        Outlet o = outlet(f.field("outlet_id"));
        List<Product> ps = st.products.stream().filter(p -> p.outlet == o.id).collect(Collectors.toList());
        JsonObject hours = new JsonObject();
        for (String d : DAYS) hours.addProperty(d, o.hours.getOrDefault(d, ""));
        JsonArray categories = list(st.categories.stream().filter(c -> ps.stream().anyMatch(p -> p.category == c.id)).collect(Collectors.toList()),
                c -> o("category_id", c.id, "category_name", c.name, "category_url", c.url,
                        "products", cards(ps.stream().filter(p -> p.category == c.id).collect(Collectors.toList()))));
        return ok("outlet_info", o("outlets_id", o.id, "url_index", o.key, "outlet_name", o.name, "outlet_location_name", o.location,
                        "outlets_contact_address", o.address, "outlets_category", o.category, "featured_image", img("outlet-" + o.id), "logo_image", img("logo-" + o.id),
                        "is_fav_outlet", st.favOutlets.contains(f.field("user_id") + ":" + o.id) ? 1 : 0, "outlets_pickup_time", o.pickup,
                        "outlets_delivery_time", o.delivery, "outlets_latitude", o.lat, "outlets_longitude", o.lng, "category_list", categories),
                "most_sell_products", cards(first(st.mostPopular().stream().filter(ps::contains).collect(Collectors.toList()), 6)),
                "deliver_slot", hours);
    }

    private JsonObject toggle(Set<String> favourites, String key, String what) {
        boolean on = favourites.add(key) || !favourites.remove(key);
        return ok("message", what + (on ? " added to" : " removed from") + " your favourites", "status", on ? 1 : 0);
    }

    // ---- cart ----

    /**
     * qty is added to what the cart holds of that product and variant. The product cards send 1,
     * meaning one more. The product page starts its counter at product_cart_count, which
     * product_details reports as 0, and sends the edited counter: the amount to add, too.
     */
    private JsonObject addToCart(Fields f) {
        String owner = owner(f);
        Product p = product(f.field("product_id"));
        int qty;
        try { qty = Integer.parseInt(f.field("qty").trim()); } catch (NumberFormatException e) { qty = 0; }
        if (qty < 1) throw new No("Choose at least 1");
        int variant = 0;
        if (!p.variants.isEmpty()) {
            Variant v = p.variants.stream().filter(x -> ("" + x.id).equals(f.field("variant_id"))).findFirst().orElseThrow(() -> new No("Choose a unit first"));
            variant = v.id;
        }
        st.add(owner, p.id, variant, qty);
        return ok("message", qty + " " + p.name + " added to your cart");
    }

    private Cart ownCart(Fields f) {
        Cart c = st.carts.get(owner(f));
        if (c == null || !("" + c.id).equals(f.field("cart_id"))) throw new No("Cart not found");
        return c;
    }

    private Line line(Cart c, Fields f) {
        return c.lines.stream().filter(l -> ("" + l.id).equals(f.field("cart_detail_id"))).findFirst().orElseThrow(() -> new No("This item is no longer in your cart"));
    }

    /** qty is the line's new quantity; 0 takes the line out. */
    private JsonObject updateCart(Fields f) {
        Cart c = ownCart(f);
        Line l = line(c, f);
        int qty;
        try { qty = Integer.parseInt(f.field("qty").trim()); } catch (NumberFormatException e) { qty = -1; }
        if (qty < 0) throw new No("Invalid quantity");
        if (qty == 0) c.lines.remove(l);
        else l.qty = qty;
        return cartJson(owner(f), qty == 0 ? "Item removed from your cart" : "Cart updated");
    }

    private JsonObject cartJson(String owner, String message) {
        Cart c = st.carts.get(owner);
        double sub = st.subTotal(c), delivery = st.delivery(sub);
        return ok("message", message, "minimum_order_amount", st.minimum_order_amount, "sub_total", round(sub), "delivery_cost", money(delivery),
                "total", money(sub + delivery), "cart_items", list(c == null ? Collections.<Line>emptyList() : c.lines, l -> lineJson(c, l)));
    }

    private JsonObject lineJson(Cart c, Line l) {
        Product p = st.product("" + l.product);
        Variant v = st.variant(p, l.variant);
        return o("cart_id", c.id, "cart_detail_id", l.id, "product_name", p.name + (v == null ? "" : " (" + v.weight + " " + v.unit + ")"),
                "product_image", img("product-" + p.id), "quantity", l.qty, "discount_price", money(st.unitPrice(l)));
    }

    // ---- addresses ----

    private JsonObject addressJson(Address a) {
        return o("address_id", a.id, "block", a.block, "unit", a.unit, "street_name", a.street, "postal_code", a.postal, "address", a.address, "building", a.building);
    }

    /**
     * store_address's fields hold the address form: address_line1 = block, address_line2 = unit,
     * address = street name, postal_code, building. city and landmark, when sent, make the list's
     * "address" line (shown after the street); latitude and longtitude are not kept. Block and unit
     * may be empty, as the app's form allows.
     */
    private JsonObject storeAddress(Fields f) {
        User u = member(f);
        if (f.field("address").trim().isEmpty()) throw new No("Enter the street name");
        if (f.field("postal_code").trim().isEmpty()) throw new No("Enter the postal code");
        Address a = new Address();
        a.id = st.nextId++;
        a.user = u.id;
        a.block = f.field("address_line1").trim();
        a.unit = f.field("address_line2").trim();
        a.street = f.field("address").trim();
        a.postal = f.field("postal_code").trim();
        a.building = f.field("building").trim();
        a.address = join(f.field("city"), f.field("landmark"));
        st.addresses.add(a);
        return ok("message", "Address saved");
    }

    // ---- checkout, payment, orders ----

    /** The next 7 days from tomorrow, each with the slots its weekday has (none on some days). */
    private List<LocalDate> days() {
        List<LocalDate> d = new ArrayList<>();
        for (int i = 1; i <= 7; i++) d.add(LocalDate.now().plusDays(i));
        return d;
    }

    private List<Slot> slots(LocalDate day) {
        return st.slots.stream().filter(s -> s.days.contains(day.getDayOfWeek().getValue())).collect(Collectors.toList());
    }

    private static String dayName(LocalDate d) { return d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH); }

    private JsonObject checkout(Fields f) {
        User u = member(f);
        Cart c = st.carts.get("" + u.id);
        if (c == null || c.lines.isEmpty()) throw new No("Your cart is empty");
        double sub = st.subTotal(c), delivery = st.delivery(sub), total = sub + delivery, tax = Double.parseDouble(st.tax);
        JsonArray slotDays = list(days(), d -> o("day", dayName(d), "week_date", d.toString(),
                "time", list(slots(d), s -> o("time_interval_id", s.id, "slot_id", s.id, "week_mob_time", s.label, "status", 1))));
        JsonArray delivSlots = new JsonArray();
        for (Slot s : st.slots) for (int d : s.days) delivSlots.add(o("id", s.id, "day", d, "time_interval_id", s.id, "created_date", ""));
        return ok("Message", "", "cart_items", list(c.lines, l -> lineJson(c, l)), "total", money(total), "sub_total", money(sub), "tax", st.tax,
                "tax_amount", money(total * tax / (100 + tax)), "delivery_cost", money(delivery),
                "address_list", list(st.addresses.stream().filter(a -> a.user == u.id).collect(Collectors.toList()), this::addressJson),
                "gateway_list", list(Arrays.asList(1, 2), i -> o("payment_gateway_id", i, "name", GATEWAYS[i - 1])),
                "delivery_slots", delivSlots, "time_interval", new JsonArray(),
                "weekOfdays_mob", list(days(), d -> new JsonPrimitive(dayName(d))), "week_mob", list(days(), d -> new JsonPrimitive(d.toString())),
                "outlet_detail", new JsonObject(), "address_type", new JsonArray(),
                "delivery_settings", new JsonObject(),
                "avaliable_slot_mob", slotDays, "user_details", userJson(u));
    }

    /** The coupon's discount on the cart's sub-total; the refusal says why a code doesn't apply. */
    private double offer(Coupon c, double sub) {
        if (c == null) throw new No("This promo code isn't valid");
        if (st.expired(c)) throw new No("This promo code has expired");
        if (sub < c.min) throw new No("Spend at least " + money(c.min) + " to use " + c.code);
        return round(sub * c.percent / 100);
    }

    private JsonObject promo(Fields f) {
        User u = member(f);
        Coupon c = st.coupon(f.field("promo_code"));
        double sub = st.subTotal(st.carts.get("" + u.id)), offer = offer(c, sub);
        return ok("message", "Promo code applied", "coupon_details", o("coupon_id", c.id, "coupon_code", c.code, "offer_amount", money(offer), "total_pay", money(sub + st.delivery(sub) - offer)));
    }

    private static JsonObject payment(Fields f) {
        try {
            return new JsonParser().parse(f.field("payment_array")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new No("Invalid payment details");
        }
    }

    private static String string(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : ""; }

    /** An order from the user's cart and the payment_array's choices, checked; not yet kept. */
    private Order order(User u, JsonObject pa, int gateway) {
        Cart c = st.carts.get("" + u.id);
        if (c == null || c.lines.isEmpty()) throw new No("Your cart is empty");
        if (!string(pa, "cart_id").equals("" + c.id)) throw new No("Your cart has changed, please check out again");
        if (!string(pa, "payment_gateway_id").equals("" + gateway)) throw new No("Wrong payment method");
        Address a = st.addresses.stream().filter(x -> x.user == u.id && ("" + x.id).equals(string(pa, "delivery_address"))).findFirst()
                .orElseThrow(() -> new No("Choose a delivery address"));
        LocalDate day = days().stream().filter(d -> d.toString().equals(string(pa, "delivery_date"))).findFirst().orElseThrow(() -> new No("Choose a delivery day"));
        Slot slot = slots(day).stream().filter(x -> ("" + x.id).equals(string(pa, "delivery_slot"))).findFirst().orElseThrow(() -> new No("Choose a delivery time"));
        Order o = new Order();
        o.user = u.id;
        for (Line l : c.lines) {
            Item i = new Item();
            Product p = st.product("" + l.product);
            Variant v = st.variant(p, l.variant);
            i.product = p.id;
            i.variant = l.variant;
            i.qty = l.qty;
            i.sku = "SKU-" + p.id + (v == null ? "" : "-" + v.id);
            i.name = p.name + (v == null ? "" : " (" + v.weight + " " + v.unit + ")");
            i.image = img("product-" + p.id);
            i.cost = st.unitPrice(l);
            o.items.add(i);
        }
        o.sub = round(st.subTotal(c));
        o.delivery = st.delivery(o.sub);
        if (!string(pa, "coupon_id").isEmpty() && !string(pa, "coupon_id").equals("0")) {
            Coupon cp = st.coupons.stream().filter(x -> ("" + x.id).equals(string(pa, "coupon_id"))).findFirst().orElse(null);
            o.discount = offer(cp, o.sub);
        }
        o.total = o.sub + o.delivery - o.discount;
        o.deliveryDate = day.toString();
        o.deliveryTime = dayName(day) + " " + day + " " + slot.label;
        o.address = join(a.block, a.unit.isEmpty() ? "" : "#" + a.unit, a.street, a.address, a.postal, a.building);
        o.gateway = GATEWAYS[gateway - 1];
        o.created = LocalDateTime.now().format(CREATED);
        o.status = gateway == 1 ? "Paid" : "Placed";
        o.color = gateway == 1 ? "#4CAF50" : "#FF9800";
        return o;
    }

    /** Keeps the order, empties the cart and tells the user. */
    private Order commit(Order o) {
        o.id = st.orders.isEmpty() ? 101 : st.orders.get(st.orders.size() - 1).id + 1;
        st.orders.add(o);
        st.carts.get("" + o.user).lines.clear();
        Notice n = new Notice();
        n.user = o.user;
        n.order = o.id;
        n.message = "Your order " + key(o) + " is placed";
        n.created = o.created;
        st.notices.add(n);
        return o;
    }

    /**
     * The billing stand-in: M-Pesa answers unpaid (no order made) unless a test has set the
     * server's M-Pesa flag to paid. The user comes from the token (no user_id is sent).
     */
    private JsonObject mpesa(Fields f) {
        try {
            User u = st.user("" + st.tokens.get(f.field("token")));
            if (u == null) throw new No("Please sign in again");
            JsonObject pa = payment(f);
            Order o = order(u, pa, 1);
            if (!string(pa, "total_amount").matches("\\d+(\\.\\d+)?") || Math.abs(Double.parseDouble(string(pa, "total_amount")) - o.total) > 0.005)
                throw new No("The amount to pay doesn't match your order");
            if (!server.mpesaPaid()) return ok("mpesa_response", o("status", "unpaid", "message", "No M-Pesa payment was received, so no order was placed"));
            commit(o);
            return ok("mpesa_response", o("status", "success", "order_id", o.id, "message", "Paid with M-Pesa"));
        } catch (No e) {
            return ok("mpesa_response", o("status", "failed", "message", e.getMessage()));
        }
    }

    static String key(Store.Order o) { return String.format("#BM%06d", o.id); }

    private List<Order> orders(User u) {
        List<Order> list = st.orders.stream().filter(o -> o.user == u.id).collect(Collectors.toList());
        Collections.reverse(list);
        return list;
    }

    private Order order(Fields f) {
        User u = member(f);
        return st.orders.stream().filter(o -> o.user == u.id && ("" + o.id).equals(f.field("order_id"))).findFirst().orElseThrow(() -> new No("Order not found"));
    }

    Order order(String id) { return st.orders.stream().filter(o -> ("" + o.id).equals(id)).findFirst().orElse(null); }

    /** total_amount is what was paid; coupon_amount is the discount, so sub-total = total - delivery + coupon. */
    private JsonObject orderJson(Order o) {
        return ok("order_info", o("order_id_formatted", key(o), "created_date", o.created, "total_amount", money(o.total), "name", o.status,
                        "delivery_charge", money(o.delivery), "coupon_amount", money(o.discount), "invoice", base + "invoice/" + o.id),
                "order_items", o("items", list(o.items, i -> o("sku", i.sku, "product_image", i.image, "product_name", i.name, "item_cost", money(i.cost), "item_unit", i.qty))),
                "delivery_details", o("delivery_address", o.address, "delivery_time", o.deliveryTime, "name", o.gateway, "delivery_slot_type", 2));
    }

    private JsonObject reOrder(Fields f) {
        Order o = order(f);
        int added = 0;
        for (Item i : o.items) {
            Product p = st.product("" + i.product);
            if (p != null && (i.variant == 0 || st.variant(p, i.variant) != null)) {
                st.add("" + o.user, i.product, i.variant, i.qty);
                added += i.qty;
            }
        }
        if (added == 0) throw new No("None of this order's items can be had now");
        return ok("message", "The order's items are back in your cart");
    }

    // ---- notifications, contact ----

    private JsonObject notifications(Fields f) {
        User u;
        try { u = member(f); } catch (No e) { return o("httpCode", 400, "message", e.getMessage(), "data", new JsonArray()); }
        List<Notice> mine = st.notices.stream().filter(n -> n.user == u.id).collect(Collectors.toList());
        Collections.reverse(mine);
        return ok("data", list(mine, n -> o("order_id", "" + n.order, "message", n.message, "created_date", n.created)));
    }

    private JsonObject contactUs(Fields f) {
        if (f.field("name").trim().isEmpty()) throw new No("Enter your name");
        if (f.field("mobile_number").replaceAll("\\D", "").length() < 9) throw new No("Enter your phone number");
        checkEmail(f.field("email").trim());
        if (!has(st.cities, "id", f.field("city"))) throw new No("Choose a city");
        if (!has(st.enquiry_types, "enquiry_type", f.field("enquery_type"))) throw new No("Choose an enquiry type");
        Map<String, String> e = new LinkedHashMap<>();
        for (String k : new String[]{"name", "mobile_number", "email", "message", "city", "enquery_type"}) e.put(k, f.field(k).trim());
        st.enquiries.add(e);
        return ok("message", "Thank you, we will contact you soon");
    }

    // ---- JSON helpers ----

    /** The non-blank parts, trimmed, joined with ", ". */
    private static String join(String... parts) {
        return Arrays.stream(parts).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.joining(", "));
    }

    private static boolean has(JsonArray items, String key, String value) {
        for (JsonElement e : items) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return true;
        return false;
    }

    String img(String name) { return base + "img/" + name + ".png"; }

    static String money(double v) { return java.math.BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString(); }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static <T> List<T> first(List<T> xs, int n) { return xs.subList(0, Math.min(n, xs.size())); }

    static <T> JsonArray list(Collection<T> xs, Function<T, ? extends JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T x : xs) a.add(f.apply(x));
        return a;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        JsonObject r = o("httpCode", 200);
        if (!o.has("message") && !o.has("Message")) r.addProperty("message", "");
        o.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    /** A JSON object from key, value pairs (strings, numbers, booleans or JSON). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }
}
