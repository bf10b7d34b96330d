// Stand-in for the app's backend: the handlers BackendServer routes to, one per endpoint the app's *Api interfaces declare.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.*;
import java.util.regex.Pattern;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Part;
import stubs.backend.BackendServer.Req;
import stubs.backend.Store.Account;
import stubs.backend.Store.Competition;
import stubs.backend.Store.Event;
import stubs.backend.Store.Invite;
import stubs.backend.Store.Joined;
import stubs.backend.Store.Program;

final class Routes {
    private static final String[] NOTIFY = {"notify_about_event", "notify_about_competitions", "notify_about_news"};
    private static final Set<String> PATCHABLE = Set.of("email", "nickname", "gender", "birthday", "growth", "growth_ft", "growth_inch", "weight",
            "weight_lb", "locale", "onboarding", "screenshare", "challenge_id", "notify_about_event", "notify_about_competitions", "notify_about_news");
    private static final String[] LEVELS = {"beginner", "intermediate", "advanced"};
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final Store s;
    private final BackendServer srv;

    Routes(Store s, BackendServer srv) { this.s = s; this.srv = srv; }

    void install() { account(); catalog(); programs(); events(); social(); purchases(); }

    // ---- helpers --------------------------------------------------------------------------------
    static ApiError e422(String m) { return new ApiError(422, m); }
    static ApiError e404(String m) { return new ApiError(404, m); }
    static String req(String v, String field) {
        if (v == null || v.isBlank()) throw e422(field + " should not be blank");
        return v.trim();
    }
    static int intOf(String v, String field) {
        try { return Integer.parseInt(req(v, field)); } catch (NumberFormatException e) { throw e422(field + " must be a number"); }
    }
    static String first(String a, String b) { return a != null ? a : b; }
    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static boolean bool(JsonElement e) {
        if (e == null || e.isJsonNull()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsInt() != 0 : Set.of("1", "true", "yes").contains(p.getAsString().toLowerCase());
    }
    static JsonArray arr(Collection<? extends JsonElement> c) { JsonArray a = new JsonArray(); c.forEach(a::add); return a; }
    static JsonObject success(int programId) { JsonObject o = new JsonObject(); o.addProperty("success", true); o.addProperty("programId", programId); return o; }
    static void dual(JsonObject o, String snake, String camel, JsonElement v) { o.add(snake, v); o.add(camel, v.deepCopy()); }
    static JsonElement prim(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString());
    }
    static <T> List<T> page(List<T> l, Req r, int defLimit) {
        int limit = r.qi("limit", defLimit), page = r.qi("page", 1);
        if (limit <= 0 || page <= 0) throw e422("page and limit must be positive");
        int from = (int) Math.min(l.size(), (long) (page - 1) * limit);
        return l.subList(from, (int) Math.min(l.size(), (long) from + limit));
    }
    Date date(String v, String field, TimeZone tz) {
        Date d = Store.parse(req(v, field), tz);
        if (d == null) throw e422(field + " is not a valid date");
        return d;
    }
    static int complexity(String v) {
        if (v == null || v.isBlank()) throw e422("complexity should not be blank");
        int i = Arrays.asList(LEVELS).indexOf(v.trim().toLowerCase());
        try { i = i >= 0 ? i + 1 : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw e422("Unknown complexity " + v); }
        if (i < 1 || i > 3) throw e422("complexity must be between 1 and 3");
        return i;
    }
    boolean hasAccess(Account a) {
        if (a == null) return false;
        for (JsonObject sub : s.subscriptions.values()) {
            if (sub.get("_user").getAsInt() != a.id || !Set.of("active", "cancelled").contains(str(sub, "status"))) continue;
            Date exp = Store.parse(str(sub, "expired"), TimeZone.getDefault());
            if (exp != null && exp.after(new Date())) return true;
        }
        return false;
    }
    String save(Req r, Part p, String prefix) {
        String ext = p.filename != null && p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : ".jpg";
        String name = prefix + "-" + s.nextId() + ext;
        s.files.put(name, p.data);
        return srv.baseUrl() + "uploads/" + name;
    }
    static Part file(Req r) {
        for (Part p : r.parts().values()) if (p.filename != null && p.data.length > 0) return p;
        throw e422("A file is required");
    }

    // ---- JSON views ---------------------------------------------------------------------------
    JsonObject user(Account a) {
        JsonObject u = a.user.deepCopy();
        u.addProperty("has_access", hasAccess(a));
        return u;
    }
    JsonObject lesson(JsonObject l, Account a) {
        JsonObject o = Store.pub(l);
        o.addProperty("is_favorite", a != null && a.favourites.contains(l.get("id").getAsInt()));
        o.addProperty("is_available", l.get("free").getAsBoolean() || hasAccess(a));
        return o;
    }
    JsonObject lessonAsLesson(JsonObject l, Account a) { // dataset.Lesson: free as 0/1 and its un-renamed property names
        JsonObject o = lesson(l, a);
        o.addProperty("free", o.get("free").getAsBoolean() ? 1 : 0);
        String[][] names = {{"is_favorite", "isFavorite"}, {"trainer_profile", "trainer"}, {"property_items", "equipments"}, {"is_available", "isAvailable"}, {"search_tags", "searchTags"}};
        for (String[] n : names) o.add(n[1], o.get(n[0]).deepCopy());
        return o;
    }
    JsonObject lessonOr404(int id) {
        JsonObject l = s.lessons.get(id);
        if (l == null) throw e404("Lesson not found");
        return l;
    }
    Program programOr404(int id) {
        Program p = s.programs.get(id);
        if (p == null) throw e404("Program not found");
        return p;
    }
    Joined joinedOr404(Account a, int id) {
        programOr404(id);
        Joined j = s.joinedOf(a.id, id);
        if (j == null) throw e404("Program is not joined");
        return j;
    }
    JsonObject challenge(Program p, Account a, TimeZone tz) {
        JsonObject o = Store.pub(p.json);
        Joined j = a == null ? null : s.joinedOf(a.id, p.json.get("id").getAsInt());
        boolean individual = p.json.get("is_individual").getAsBoolean();
        Date start = j != null ? j.startDate : new Date(p.json.get("_start").getAsLong());
        o.addProperty("is_joined", j != null);
        o.addProperty("is_started", (j != null || !individual) && !start.after(new Date()));
        o.addProperty("start_time", Store.fmt(start, tz));
        o.addProperty("is_available", !individual || hasAccess(a));
        return o;
    }
    JsonObject event(Event e, TimeZone tz) {
        JsonObject l = s.lessons.get(e.lessonId), o = new JsonObject();
        boolean photoSent = s.media.values().stream().anyMatch(m -> m.has("_event") && m.get("_event").getAsInt() == e.id);
        o.addProperty("id", e.id); o.addProperty("lesson_id", e.lessonId); o.addProperty("start_time", Store.fmt(e.start, tz));
        o.addProperty("bonus", e.completed ? e.bonus : l.get("bonus").getAsInt()); o.addProperty("calories", e.calories);
        o.addProperty("completed", e.completed); o.addProperty("duration", l.get("duration").getAsInt());
        o.addProperty("full_duration", l.get("full_duration").getAsInt()); o.addProperty("name", l.get("name").getAsString());
        o.addProperty("difficulty", l.get("difficulty").getAsInt()); o.add("lesson", lesson(l, s.accounts.get(e.userId)));
        o.add("challenge_day", prim(e.challengeDay)); o.addProperty("need_photo", e.needPhoto && !photoSent);
        o.addProperty("watched_seconds", e.watchedSeconds);
        return o;
    }
    JsonObject joined(Joined j, TimeZone tz) {
        Program p = s.programs.get(j.challengeId);
        JsonObject o = new JsonObject();
        o.add("program", challenge(p, s.accounts.get(j.userId), tz));
        JsonArray ev = new JsonArray(), md = new JsonArray(), rest = new JsonArray();
        int done = 0;
        for (int id : j.eventIds) { Event e = s.events.get(id); ev.add(event(e, tz)); if (e.completed) done++; }
        for (JsonObject m : s.media.values())
            if (m.get("_user").getAsInt() == j.userId && m.has("_challenge") && m.get("_challenge").getAsInt() == j.challengeId) md.add(media(m, tz));
        int[] plan = s.planOf(j);
        Date today = Store.startOfDay(new Date(), j.tz);
        for (int d = 0; d < plan.length; d++) {
            if (plan[d] != 0) continue;
            boolean past = Store.addDays(j.startDate, d + 1, j.tz).compareTo(today) <= 0;
            JsonObject r = new JsonObject(); r.addProperty("day", d + 1); r.addProperty("completed", past); rest.add(r);
            if (past) done++;
        }
        o.add("events", ev); o.add("media", md); o.add("restDays", rest);
        dual(o, "days_finished", "daysFinished", prim(done)); dual(o, "days_total", "daysTotal", prim(plan.length));
        o.addProperty("name", p.json.get("name").getAsString()); o.addProperty("notify", j.notify);
        dual(o, "is_started", "isStarted", prim(!j.startDate.after(new Date())));
        dual(o, "is_individual", "isIndividual", p.json.get("is_individual"));
        o.addProperty("complexity", j.complexity);
        dual(o, "start_time", "startTime", prim(Store.fmt(j.startDate, tz)));
        Calendar c = Store.cal(j.startDate, j.tz);
        int t = j.classTime != null && j.classTime.matches("\\d{3,4}") ? Integer.parseInt(j.classTime) : 900;
        c.set(Calendar.HOUR_OF_DAY, t / 100 % 24); c.set(Calendar.MINUTE, t % 100 % 60);
        dual(o, "class_start_time", "classStartTime", prim(Store.fmt(c.getTime(), tz)));
        if (j.custom != null) o.add("custom", j.custom.deepCopy());
        return o;
    }
    JsonObject media(JsonObject m, TimeZone tz) {
        JsonObject o = Store.pub(m);
        o.addProperty("created_at", Store.fmt(new Date(m.get("_date").getAsLong()), tz));
        return o;
    }
    JsonObject achievement(JsonObject a, TimeZone tz) {
        JsonObject o = Store.pub(a);
        o.addProperty("date_of_achievement", Store.fmt(new Date(a.get("_date").getAsLong()), tz));
        if (!o.has("comment")) o.add("comment", JsonNull.INSTANCE);
        return o;
    }
    JsonObject shortUser(Account a) {
        JsonObject o = new JsonObject(), av = a.user.getAsJsonObject("avatar_urls");
        o.addProperty("id", a.id); o.addProperty("nickname", a.nickname());
        JsonObject urls = new JsonObject();
        urls.add("s3_square_240", av.get("s3_square_256")); urls.add("s3_square_256", av.get("s3_square_256"));
        o.add("avatar_urls", urls);
        return o;
    }
    JsonObject competition(Competition c, Account viewer) {
        Account owner = s.accounts.get(c.ownerId);
        String name = (owner == null ? "" : owner.nickname()) + "'s competition", url = "https://invite.example/app/invite?hash=" + c.id;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id); o.addProperty("display_name", name); o.addProperty("name", name);
        o.addProperty("start_date", Store.iso(c.start)); o.addProperty("end_date", Store.iso(c.end));
        o.addProperty("type", "user"); o.addProperty("participants", s.participants(c).size());
        o.add("avatar_urls", owner == null ? Store.avatar(null) : shortUser(owner).get("avatar_urls"));
        o.addProperty("invitation_url", url); o.addProperty("invitation_text", "Hi! I challenge you to stretch with me: " + url);
        o.addProperty("owner_name", owner == null ? "" : owner.nickname());
        Invite i = viewer == null ? null : s.inviteOf(c, viewer.id);
        JsonObject si = null;
        if (viewer != null && viewer.id == c.ownerId) { si = new JsonObject(); si.addProperty("id", c.id); si.addProperty("status", "admin"); }
        else if (i != null) { si = new JsonObject(); si.addProperty("id", i.id); si.addProperty("status", "declined".equals(i.status) ? "declined" : "invited"); }
        o.add("invite", si == null ? JsonNull.INSTANCE : si);
        return o;
    }
    JsonObject invite(Invite i, Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id); o.addProperty("status", i.status);
        o.add("competition", competition(s.competitions.get(i.competitionId), viewer));
        return o;
    }
    JsonObject leaderboard(Competition c, Account viewer) {
        JsonObject o = competition(c, viewer);
        o.remove("invite");
        List<JsonObject> rows = new ArrayList<>();
        for (int uid : s.participants(c)) {
            Account a = s.accounts.get(uid);
            if (a == null) continue;
            int score = 0, n = 0, sec = 0;
            for (Event e : s.eventsOf(uid))
                if (e.completed && !e.completedAt.before(c.start) && !e.completedAt.after(c.end)) { score += e.bonus; n++; sec += e.watchedSeconds; }
            Invite inv = s.inviteOf(c, uid);
            JsonObject r = new JsonObject();
            r.addProperty("id", inv == null ? c.id + "-" + uid : inv.id); r.addProperty("total_score", score);
            r.addProperty("lessons_completed", n); r.addProperty("watched_minutes", sec / 60); r.add("user", shortUser(a));
            rows.add(r);
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> -r.get("total_score").getAsInt()).thenComparingInt(r -> r.getAsJsonObject("user").get("id").getAsInt()));
        for (int k = 0; k < rows.size(); k++) rows.get(k).addProperty("position", String.valueOf(k + 1));
        o.add("ranking", arr(rows));
        return o;
    }
    JsonObject friend(Account f, Account me) {
        JsonObject o = new JsonObject(), av = new JsonObject();
        av.add("s3_square_256", f.user.getAsJsonObject("avatar_urls").get("s3_square_256"));
        o.addProperty("id", f.id); o.addProperty("nickname", f.nickname()); o.add("avatar_urls", av);
        o.addProperty("created_at", Store.fmt(me.friends.get(f.id), TimeZone.getDefault()));
        o.addProperty("ready_for_competition", shared(me, f).isEmpty());
        o.addProperty("bonuses", f.user.get("bonuses").getAsInt());
        return o;
    }
    List<Competition> shared(Account a, Account b) { // running competitions both take part in
        List<Competition> r = new ArrayList<>();
        for (Competition c : s.competitions.values()) {
            List<Integer> p = s.participants(c);
            if (c.end.after(new Date()) && p.contains(a.id) && p.contains(b.id)) r.add(c);
        }
        return r;
    }
    Account friendOr404(Req r) {
        Account f = s.accounts.get(r.id(1));
        if (f == null || !r.acc.friends.containsKey(f.id)) throw e404("Friend not found");
        return f;
    }

    // ---- accounts (AuthApi, SelfUserApi, ClearSelfUserApi) ------------------------------------
    static JsonObject auth(Account a, boolean isNew) {
        JsonObject o = new JsonObject();
        o.addProperty("ApiKey", a.token); o.addProperty("registered", true); o.addProperty("isNew", isNew);
        return o;
    }
    static void checkEmail(String e) { if (!EMAIL.matcher(req(e, "email")).matches()) throw e422("This value is not a valid email address."); }
    static void checkPassword(String p) { if (req(p, "plainPassword").length() < 6) throw e422("Password must be at least 6 characters long"); }
    static JsonObject jwtClaims(String token) {
        String[] p = token.split("\\.");
        if (p.length != 3) return null;
        try { return com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[1]))).getAsJsonObject(); } catch (RuntimeException e) { return null; }
    }

    private void account() {
        srv.route("POST", "/authorize", false, r -> {
            String u = req(first(r.q("_username"), r.form("_username")), "_username"), p = req(first(r.q("_password"), r.form("_password")), "_password");
            Account a = s.byEmail(u);
            if (a == null || !a.password.equals(p)) throw new ApiError(401, "Invalid credentials.");
            return auth(a, false);
        });
        srv.route("POST", "/authorize/oauth", false, r -> {
            String token = req(r.str("token"), "token"), provider = req(r.str("provider"), "provider").toLowerCase();
            JsonObject claims = jwtClaims(token);
            String email = claims != null && claims.has("email") ? claims.get("email").getAsString() : null;
            String key = provider + ":" + (claims != null && claims.has("sub") ? claims.get("sub").getAsString() : token);
            for (Account a : s.accounts.values()) if (key.equals(a.oauth)) return auth(a, false);
            Account a = email == null ? null : s.byEmail(email);
            boolean isNew = a == null;
            if (a == null) a = s.createAccount(email != null ? email : provider + "-" + Integer.toHexString(key.hashCode()) + "@oauth.example",
                    claims != null && claims.has("name") ? claims.get("name").getAsString() : "", UUID.randomUUID().toString(), null);
            a.oauth = key;
            return auth(a, isNew);
        });
        srv.route("POST", "/register", false, r -> {
            JsonElement in = r.json().get("top10_user_register");
            if (in == null || !in.isJsonObject()) throw e422("top10_user_register should not be blank");
            JsonObject u = in.getAsJsonObject();
            String nick = req(str(u, "nickname"), "nickname"), email = str(u, "email"), pw = str(u, "plainPassword");
            checkEmail(email);
            checkPassword(pw);
            if (s.byEmail(email) != null) throw e422("This email is already used.");
            Account a = s.createAccount(email, nick, pw, null);
            if (r.q("referer") != null && !r.q("referer").isBlank()) a.user.addProperty("referer", r.q("referer"));
            JsonObject o = auth(a, true);
            o.addProperty("apiKey", a.token); o.addProperty("id", a.id);
            return o;
        });
        srv.route("POST", "/reset_password", false, r -> {
            String email = req(r.str("email"), "email");
            if (s.byEmail(email) == null) throw e404("User with this email was not found");
            s.passwordResets.add(email.trim());
            return success(0);
        });
        srv.route("GET", "/api/selfuser\\.json", true, r -> user(r.acc));
        srv.route("PATCH", "/api/selfuser\\.json", true, r -> {
            JsonObject in = r.json();
            Account a = r.acc;
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                String k = e.getKey(), v = e.getValue().isJsonNull() ? null : e.getValue().getAsString();
                switch (k) {
                    case "plainPassword" -> checkPassword(v);
                    case "email" -> { checkEmail(v); Account o = s.byEmail(v); if (o != null && o != a) throw e422("This email is already used."); }
                    case "nickname" -> req(v, "nickname");
                    case "birthday" -> { if (v != null) date(v, "birthday", r.tz); }
                    case "gender" -> { if (v != null && !Set.of("m", "f", "u").contains(v)) throw e422("gender must be m, f or u"); }
                    default -> { if (!PATCHABLE.contains(k)) throw e422("Unknown field " + k); }
                }
            }
            for (Map.Entry<String, JsonElement> e : in.entrySet()) { // the other unit of a measure is dropped when one is set
                String k = e.getKey();
                if (k.equals("plainPassword")) { a.password = e.getValue().getAsString(); continue; }
                if (k.equals("weight") && !in.has("weight_lb")) a.user.remove("weight_lb");
                if (k.equals("weight_lb") && !in.has("weight")) a.user.remove("weight");
                if (k.equals("growth") && !in.has("growth_ft")) { a.user.remove("growth_ft"); a.user.remove("growth_inch"); }
                if (k.equals("growth_ft") && !in.has("growth")) a.user.remove("growth");
                if (e.getValue().isJsonNull()) a.user.remove(k); else a.user.add(k, e.getValue().deepCopy());
            }
            return user(a);
        });
        srv.route("GET", "/api/selfuser/info\\.json", true, r -> s.period(r.acc.id, r.tz));
        srv.route("POST", "/api/selfusers/avatars\\.json", true, r -> {
            r.acc.user.add("avatar_urls", Store.avatar(save(r, file(r), "avatar-" + r.acc.id)));
            return user(r.acc);
        });
        srv.route("GET", "/api/selfuser/notifications\\.json", true, r -> notifications(r.acc));
        srv.route("PUT", "/api/selfuser/notifications\\.json", true, r -> {
            for (String k : NOTIFY) if (r.json().has(k)) r.acc.user.addProperty(k, bool(r.json().get(k)));
            return notifications(r.acc);
        });
        srv.route("PATCH", "/api/selfuser/update_is_mailing\\.json", true, r -> {
            if (!r.json().has("is_mailing_confirmed")) throw e422("is_mailing_confirmed should not be blank");
            r.acc.user.addProperty("is_mailing_confirmed", bool(r.json().get("is_mailing_confirmed")));
            return success(0);
        });
        srv.route("DELETE", "/api/selfuser", true, r -> {
            if (r.acc.user.get("locked").getAsBoolean()) throw new ApiError(403, "User account is locked.");
            int id = r.acc.id;
            s.accounts.remove(id);
            s.deletedTokens.add(r.acc.token);
            s.accounts.values().forEach(a -> a.friends.remove(id));
            s.joined.removeIf(j -> j.userId == id);
            s.events.values().removeIf(e -> e.userId == id);
            s.achievements.values().removeIf(a -> a.get("_user").getAsInt() == id);
            s.media.values().removeIf(m -> m.get("_user").getAsInt() == id);
            s.invites.values().removeIf(i -> i.userId == id);
            JsonObject o = new JsonObject();
            o.addProperty("res", "ok");
            return o;
        });
        srv.route("POST", "/api/selfusers/device_ids\\.json", true, r -> {
            String id = req(r.str("device_id"), "device_id");
            r.acc.devices.removeIf(d -> id.equals(str(d, "device_id")));
            JsonObject d = new JsonObject();
            d.addProperty("device_id", id); d.addProperty("device_type", first(r.str("device_type"), "android"));
            r.acc.devices.add(d);
            return null;
        });
        srv.route("POST", "/api/users/token", true, r -> {
            JsonObject t = new JsonObject();
            t.addProperty("user", r.acc.id); t.addProperty("token", req(r.str("token"), "token")); t.addProperty("type", first(r.str("type"), "android"));
            s.notifyTokens.removeIf(o -> o.get("token").equals(t.get("token")));
            s.notifyTokens.add(t);
            return null;
        });
        srv.route("POST", "/api/feedbacks", false, r -> {
            JsonObject f = new JsonObject();
            for (String k : List.of("user_email", "subject", "body")) f.addProperty(k, req(r.form(k), k));
            for (Part p : r.parts().values()) {
                if (p.filename != null) f.addProperty("attachment", save(r, p, "feedback"));
                else if (!f.has(p.name)) f.addProperty(p.name, p.text());
            }
            if (r.acc != null) f.addProperty("user", r.acc.id);
            s.feedbacks.add(f);
            return success(0);
        });
        srv.route("GET", "/uploads/([^/]+)", false, r -> {
            byte[] b = s.files.get(r.seg(1));
            if (b == null) throw e404("File not found");
            Part p = new Part();
            p.data = b;
            p.contentType = r.seg(1).endsWith(".png") ? "image/png" : "image/jpeg";
            return p;
        });
    }

    JsonObject notifications(Account a) {
        JsonObject o = new JsonObject();
        for (String k : NOTIFY) o.add(k, a.user.get(k));
        return o;
    }

    // ---- packages, lessons, favourites, recommendations, FAQ, banners -------------------------
    private void catalog() {
        srv.route("GET", "/api/v2/packages", false, r -> arr(s.packages));
        srv.route("GET", "/api/v2/lessons", false, r -> {
            List<JsonObject> l = new ArrayList<>(s.lessons.values());
            if (r.q("package") != null) {
                int pkg = r.qi("package", 0);
                if (s.packages.stream().noneMatch(p -> p.get("id").getAsInt() == pkg)) throw e404("Package not found");
                l.removeIf(x -> x.get("package").getAsInt() != pkg);
            }
            if (bool(prim(r.q("free")))) l.removeIf(x -> !x.get("free").getAsBoolean());
            if (bool(prim(r.q("no_tutorial")))) l.removeIf(x -> x.get("package").getAsInt() == Store.TUTORIAL_PACKAGE);
            String sort = first(r.q("sort"), "position");
            Comparator<JsonObject> c = switch (sort) {
                case "position" -> Comparator.comparingInt(x -> x.get("_position").getAsInt());
                case "id" -> Comparator.comparingInt(x -> x.get("id").getAsInt());
                case "name" -> Comparator.comparing(x -> x.get("name").getAsString());
                case "duration" -> Comparator.comparingInt(x -> x.get("duration").getAsInt());
                default -> throw e422("Unknown sort " + sort);
            };
            c = c.thenComparingInt(x -> x.get("id").getAsInt());
            l.sort("desc".equalsIgnoreCase(r.q("direction")) ? c.reversed() : c);
            JsonObject o = new JsonObject();
            o.add("items", arr(page(l, r, Integer.MAX_VALUE).stream().map(x -> lesson(x, r.acc)).toList()));
            return o;
        });
        srv.route("GET", "/api/v2/lessons/(\\d+)", false, r -> lesson(lessonOr404(r.id(1)), r.acc));
        srv.route("POST", "/api/v2/lessons/(\\d+)/favorite", true, r -> { JsonObject l = lessonOr404(r.id(1)); r.acc.favourites.add(r.id(1)); return lesson(l, r.acc); });
        srv.route("DELETE", "/api/v2/lessons/(\\d+)/favorite", true, r -> { JsonObject l = lessonOr404(r.id(1)); r.acc.favourites.remove(r.id(1)); return lesson(l, r.acc); });
        srv.route("GET", "/api/v2/lesson/favorite", true, r ->
                arr(r.acc.favourites.stream().filter(s.lessons::containsKey).map(id -> lesson(s.lessons.get(id), r.acc)).toList()));
        srv.route("GET", "/api/v2/lesson/popular", false, r -> {
            Map<Integer, Integer> n = new HashMap<>();
            for (Event e : s.events.values()) if (e.completed) n.merge(e.lessonId, 1, Integer::sum);
            List<JsonObject> l = new ArrayList<>(classes());
            l.sort(Comparator.comparingInt((JsonObject x) -> -n.getOrDefault(x.get("id").getAsInt(), 0)).thenComparingInt(x -> x.get("id").getAsInt()));
            return arr(l.subList(0, Math.min(10, l.size())).stream().map(x -> lesson(x, r.acc)).toList());
        });
        srv.route("GET", "/api/v2/lesson/of/day", false, r -> {
            List<JsonObject> l = classes();
            return lesson(l.get(Store.cal(new Date(), r.tz).get(Calendar.DAY_OF_YEAR) % l.size()), r.acc);
        });
        srv.route("GET", "/api/recommendations/class", false, r -> {
            int level = complexity(r.q("complexity"));
            Program p = programOr404(r.qi("challenge", 0));
            Set<Integer> done = new HashSet<>();
            if (r.acc != null) for (Event e : s.eventsOf(r.acc.id)) if (e.completed) done.add(e.lessonId);
            for (int id : p.plan[level - 1]) if (id != 0 && !done.contains(id)) return lessonAsLesson(s.lessons.get(id), r.acc);
            for (int id : p.plan[level - 1]) if (id != 0) return lessonAsLesson(s.lessons.get(id), r.acc);
            throw e404("No class to recommend");
        });
        srv.route("GET", "/api/recommendations", true, r -> {
            JsonObject base = r.q("lesson") == null ? null : lessonOr404(r.qi("lesson", 0));
            int level = -1;
            String pkg = r.q("package"), fb = first(r.q("feedback"), "").toLowerCase();
            // a class that suited (great, challenging): the next one is picked by the length the user asks for
            boolean askDuration = base != null && !fb.isEmpty() && !fb.contains("hard") && !fb.contains("easy") && r.q("duration") == null;
            if (base != null) {
                level = Arrays.asList(LEVELS).indexOf(base.get("complexity").getAsString());
                level = Math.max(0, Math.min(2, level + (fb.contains("hard") ? -1 : fb.contains("easy") ? 1 : 0)));
                if (pkg == null) pkg = base.get("package").getAsString();
            }
            if (r.q("complexity") != null) level = complexity(r.q("complexity")) - 1;
            List<JsonObject> cand = new ArrayList<>();
            for (JsonObject l : classes()) {
                String p = l.get("package").getAsString(), pname = s.packages.stream().filter(x -> x.get("id").getAsString().equals(p)).findFirst().get().get("name").getAsString();
                if (base != null && l.get("id").equals(base.get("id"))) continue;
                if (pkg != null && !pkg.equals(p) && !pkg.equalsIgnoreCase(pname)) continue;
                cand.add(l);
            }
            final int lv = level;
            if (lv >= 0 && cand.stream().anyMatch(l -> l.get("complexity").getAsString().equals(LEVELS[lv])))
                cand.removeIf(l -> !l.get("complexity").getAsString().equals(LEVELS[lv]));
            List<Integer> durations = List.of(15, 30, 45); // short, medium, long: classes up to that many minutes
            if (r.q("duration") != null) { int d = r.qi("duration", 0); cand.removeIf(l -> l.get("duration").getAsInt() > d); }
            if (askDuration) cand.clear();
            Calendar c = Store.cal(new Date(), r.tz);
            c.add(Calendar.DAY_OF_MONTH, 1);
            String start = Store.fmt(c.getTime(), r.tz);
            JsonArray recs = new JsonArray();
            for (JsonObject l : cand.subList(0, Math.min(3, cand.size()))) {
                JsonObject rec = new JsonObject(), id = new JsonObject();
                id.addProperty("id", l.get("id").getAsInt());
                rec.add("lesson", id); rec.addProperty("recommended_start_date", start);
                recs.add(rec);
            }
            JsonObject o = new JsonObject(), req = new JsonObject();
            req.add("duration", arr(durations.stream().map(d -> (JsonElement) new JsonPrimitive(d)).toList()));
            o.add("recommendations", recs); o.addProperty("recommended_start_date", start); o.add("required_params", recs.isEmpty() ? req : JsonNull.INSTANCE);
            o.add("message", cand.isEmpty() && !askDuration ? prim("No classes match these parameters") : JsonNull.INSTANCE);
            return o;
        });
        srv.route("GET", "/api/faq\\.json", false, r -> s.faq);
        srv.route("GET", "/api/v2/user/banners", true, r -> s.banners);
        srv.route("GET", "/api/selfuser/banners\\.json", true, r -> s.banners);
    }

    List<JsonObject> classes() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : s.lessons.values()) if (x.get("package").getAsInt() != Store.TUTORIAL_PACKAGE) l.add(x);
        return l;
    }

    // ---- programs (ChallengesApi, ClearChallengesApi, HelpMeApi) --------------------------------
    Joined join(Account a, int id, int level, String classTime, boolean notify, String date, TimeZone tz) {
        Program p = programOr404(id);
        if (s.joinedOf(a.id, id) != null) throw e422("You already started this program"); // the message GenerateProgramViewModel looks for
        if (level > p.plan.length) throw e422("complexity must be between 1 and " + p.plan.length);
        Joined j = new Joined();
        j.userId = a.id; j.challengeId = id; j.complexity = level; j.classTime = classTime; j.notify = notify; j.tz = tz;
        j.startDate = Store.startOfDay(date == null ? new Date() : date(date, "date", tz), tz);
        s.joined.add(j);
        p.joins++;
        a.user.addProperty("challenge_id", id);
        return j;
    }

    private void programs() {
        srv.route("GET", "/api/v2/challenges/groups", false, r -> {
            JsonArray out = new JsonArray();
            s.groups.forEach((name, ids) -> {
                JsonObject g = new JsonObject();
                g.addProperty("name", name);
                g.add("programs", arr(ids.stream().map(id -> challenge(s.programs.get(id), r.acc, r.tz)).toList()));
                out.add(g);
            });
            return out;
        });
        srv.route("GET", "/api/v2/challenges", false, r -> arr(s.programs.values().stream().map(p -> challenge(p, r.acc, r.tz)).toList()));
        srv.route("GET", "/api/challenges/?", false, r -> arr(s.programs.values().stream().map(p -> challenge(p, r.acc, r.tz)).toList()));
        srv.route("DELETE", "/api/v2/challenges", true, r -> {
            for (Joined j : new ArrayList<>(s.joined)) if (j.userId == r.acc.id) s.removeJoined(j);
            return null;
        });
        srv.route("GET", "/api/v2/challenges/popular", false, r -> {
            List<Program> l = new ArrayList<>(s.programs.values());
            l.sort(Comparator.comparingInt((Program p) -> -p.joins).thenComparingInt(p -> p.json.get("id").getAsInt()));
            return arr(l.stream().map(p -> challenge(p, r.acc, r.tz)).toList());
        });
        srv.route("GET", "/api/v2/challenges/joined", true, r ->
                arr(s.joined.stream().filter(j -> j.userId == r.acc.id).map(j -> joined(j, r.tz)).toList()));
        srv.route("GET", "/api/v2/challenges/joined/(\\d+)", true, r -> joined(joinedOr404(r.acc, r.id(1)), r.tz));
        srv.route("PUT", "/api/v2/challenges/(\\d+)", true, r -> { // join, or change level / time / start of a joined program
            int level = complexity(r.str("complexity"));
            Joined j = s.joinedOf(r.acc.id, programOr404(r.id(1)).json.get("id").getAsInt());
            if (j == null) j = join(r.acc, r.id(1), level, r.str("start_time"), bool(r.json().get("notify")), r.str("date"), r.tz);
            else {
                j.complexity = level; j.notify = bool(r.json().get("notify"));
                if (r.str("start_time") != null) j.classTime = r.str("start_time");
                j.tz = r.tz;
                if (r.str("date") != null) j.startDate = Store.startOfDay(date(r.str("date"), "date", r.tz), r.tz);
                j.plan = null;
            }
            s.schedule(j);
            return success(j.challengeId);
        });
        srv.route("DELETE", "/api/v2/challenges/(\\d+)", true, r -> { s.removeJoined(joinedOr404(r.acc, r.id(1))); return success(r.id(1)); });
        srv.route("POST", "/api/v2/challenges/(\\d+)/(upgrade|downgrade)", true, r -> {
            Joined j = joinedOr404(r.acc, r.id(1));
            int to = j.complexity + (r.seg(2).equals("upgrade") ? 1 : -1);
            if (to < 1 || to > s.programs.get(j.challengeId).plan.length) throw e422("Program is already at its " + (to < 1 ? "lowest" : "highest") + " level");
            j.complexity = to; j.plan = null;
            s.schedule(j);
            return success(j.challengeId);
        });
        srv.route("POST", "/api/v2/challenges/(\\d+)/restart", true, r -> {
            Joined j = joinedOr404(r.acc, r.id(1));
            for (int id : j.eventIds) { Event e = s.events.get(id); if (e.completed) e.programId = null; }
            j.eventIds.clear();
            j.startDate = Store.startOfDay(new Date(), j.tz);
            s.schedule(j);
            return success(j.challengeId);
        });
        srv.route("POST", "/api/v2/challenges/(\\d+)/join", true, r -> { // JoinToProgram, or CreateProgram when trainers/durations are sent
            JsonObject in = r.json();
            Joined j = join(r.acc, r.id(1), complexity(r.str("complexity")), r.str("start_time"), bool(in.get("notify")), r.str("start_date"), r.tz);
            if (in.has("durations") || in.has("trainers")) {
                try { j.plan = customPlan(j, in); } catch (ApiError e) { s.joined.remove(j); throw e; }
                j.custom = in.deepCopy();
            }
            s.schedule(j);
            return success(j.challengeId);
        });
        srv.route("POST", "/api/challenges/(\\d+)/join", true, r -> {
            Joined j = join(r.acc, r.id(1), complexity(r.str("complexity")), r.str("start_time"), bool(r.json().get("notify")), r.str("date"), r.tz);
            s.schedule(j);
            JsonObject o = new JsonObject();
            o.add("program", challenge(s.programs.get(j.challengeId), r.acc, r.tz));
            return o;
        });
        srv.route("GET", "/api/lesson-group-programs/filters", true, r -> {
            List<JsonObject> l = helpMeClasses(r, null);
            TreeSet<Integer> d = new TreeSet<>();
            l.forEach(x -> d.add(x.get("duration").getAsInt()));
            JsonArray out = new JsonArray();
            if (!d.isEmpty()) out.add(arr(d.stream().map(x -> (JsonElement) new JsonPrimitive(x)).toList()));
            if (d.size() > 1) for (int x : d) { JsonArray one = new JsonArray(); one.add(x); out.add(one); }
            return out;
        });
        srv.route("GET", "/api/lesson-group-programs/trainer-filters", true, r -> {
            Set<Integer> durations = new HashSet<>();
            String raw = first(r.q("duration"), "").replaceAll("[\\[\\]\\s]", "");
            for (String x : raw.split(",")) if (!x.isEmpty()) try { durations.add(Integer.parseInt(x)); } catch (NumberFormatException e) { throw e422("duration must be a list of numbers"); }
            Set<Integer> ids = new TreeSet<>();
            helpMeClasses(r, durations).forEach(x -> ids.add(x.getAsJsonObject("trainer_profile").get("id").getAsInt()));
            JsonArray out = new JsonArray();
            out.add(arr(s.trainers.stream().filter(t -> ids.contains(t.get("id").getAsInt())).toList()));
            return out;
        });
    }

    List<JsonObject> helpMeClasses(Req r, Set<Integer> durations) {
        int level = complexity(r.q("complexity"));
        programOr404(r.qi("challengeProgramsId", 0));
        List<JsonObject> l = classes();
        l.removeIf(x -> !x.get("complexity").getAsString().equals(LEVELS[level - 1]) || durations != null && !durations.isEmpty() && !durations.contains(x.get("duration").getAsInt()));
        return l;
    }

    int[] customPlan(Joined j, JsonObject in) {
        Set<Integer> durations = new HashSet<>(), trainers = new HashSet<>();
        if (in.has("durations")) in.getAsJsonArray("durations").forEach(x -> durations.add(x.getAsInt()));
        if (in.has("trainers")) in.getAsJsonArray("trainers").forEach(x -> trainers.add(x.getAsInt()));
        List<JsonObject> c = classes();
        c.removeIf(x -> !x.get("complexity").getAsString().equals(LEVELS[j.complexity - 1])
                || !durations.isEmpty() && !durations.contains(x.get("duration").getAsInt())
                || !trainers.isEmpty() && !trainers.contains(x.getAsJsonObject("trainer_profile").get("id").getAsInt()));
        if (c.isEmpty()) throw e422("No classes match the chosen trainers and durations");
        int perWeek = in.has("intensity") ? in.get("intensity").getAsInt() : 7; // CreateProgram: intensity = classes a week, days = the program's length
        if (perWeek < 1 || perWeek > 7) throw e422("intensity must be between 1 and 7");
        int days = in.has("days") ? in.get("days").getAsInt() : s.programs.get(j.challengeId).json.get("days_total").getAsInt();
        if (days < 1) throw e422("days must be at least 1");
        int[] plan = new int[days];
        for (int d = 0, k = 0; d < plan.length; d++) plan[d] = d % 7 < perWeek ? c.get(k++ % c.size()).get("id").getAsInt() : 0;
        return plan;
    }

    // ---- events (EventApi, OptionsApi.nextEvents, SuspendOptionsApi) ---------------------------
    Event ownEvent(Req r, int id) {
        Event e = s.events.get(id);
        if (e == null || e.userId != r.acc.id) throw e404("Event not found");
        return e;
    }
    void checkFree(Account a, Date start, Event self, boolean force) {
        for (Event e : s.eventsOf(a.id)) {
            if (e == self || e.completed || Math.abs(e.start.getTime() - start.getTime()) >= 60_000) continue;
            if (!force) throw e422("Cannot create event. Time is busy.");
            s.events.remove(e.id);
            s.joined.forEach(j -> j.eventIds.remove((Integer) e.id));
        }
    }

    JsonObject makes(Req r, Event e) { // MakesEventResponse: the event plus whether its program just got fully done
        Date when = r.str("start_time") == null ? new Date() : date(r.str("start_time"), "start_time", r.tz);
        Joined j = e.programId == null ? null : s.joinedOf(e.userId, e.programId);
        boolean wasDone = j != null && s.fullyDone(j);
        int cal = r.json().has("calories") ? r.json().get("calories").getAsInt() : 0, sec = r.json().has("watched_seconds") ? r.json().get("watched_seconds").getAsInt() : 0;
        if (cal < 0 || sec < 0) throw e422("calories and watched_seconds must not be negative");
        s.complete(e, cal, sec, bool(r.json().get("bonus")), when);
        boolean full = j != null && !wasDone && s.fullyDone(j);
        if (full) {
            r.acc.user.addProperty("bonuses", r.acc.user.get("bonuses").getAsInt() + 100);
            s.addAchievement(r.acc.id, s.achievementTypes.get(4), when, s.programs.get(j.challengeId).json.get("name").getAsString() + " completed");
        }
        JsonObject o = event(e, r.tz);
        o.addProperty("is_challenge_fully_done", full);
        o.add("challenge_fully_done_bonus", full ? prim(100) : JsonNull.INSTANCE);
        return o;
    }

    private void events() {
        srv.route("GET", "/api/events\\.json", true, r -> {
            Date from = r.q("start_date") == null ? new Date(0) : date(r.q("start_date"), "start_date", r.tz);
            Date to = r.q("end_date") == null ? new Date(Long.MAX_VALUE) : date(r.q("end_date"), "end_date", r.tz);
            return arr(s.eventsOf(r.acc.id).stream().filter(e -> !e.start.before(from) && !e.start.after(to)).map(e -> event(e, r.tz)).toList());
        });
        srv.route("GET", "/api/v2/events/history", true, r -> {
            List<Event> l = new ArrayList<>(s.eventsOf(r.acc.id));
            l.removeIf(e -> !e.completed);
            l.sort(Comparator.comparing((Event e) -> e.completedAt).reversed());
            return arr(page(l, r, 20).stream().map(e -> event(e, r.tz)).toList());
        });
        srv.route("GET", "/api/events/(\\d+)\\.json", true, r -> event(ownEvent(r, r.id(1)), r.tz));
        srv.route("PATCH", "/api/events/(\\d+)\\.json", true, r -> {
            Event e = ownEvent(r, r.id(1));
            Date start = date(r.str("start_time"), "start_time", r.tz);
            int lesson = lessonOr404(intOf(r.str("lesson"), "lesson")).get("id").getAsInt();
            checkFree(r.acc, start, e, bool(r.json().get("force_update")));
            e.start = start; e.lessonId = lesson;
            return event(e, r.tz);
        });
        srv.route("DELETE", "/api/events/(\\d+)\\.json", true, r -> {
            Event e = ownEvent(r, r.id(1));
            JsonObject o = event(e, r.tz);
            s.events.remove(e.id);
            s.joined.forEach(j -> j.eventIds.remove((Integer) e.id));
            return o;
        });
        BackendServer.Handler create = r -> {
            int lesson = lessonOr404(intOf(r.str("lesson"), "lesson")).get("id").getAsInt();
            Date start = r.str("start_time") == null ? new Date() : date(r.str("start_time"), "start_time", r.tz);
            checkFree(r.acc, start, null, bool(r.json().get("force_update")));
            Event e = s.newEvent(r.acc.id, lesson, start);
            e.recommendation = r.str("recommendation");
            e.notify = bool(r.json().get("notify"));
            return event(e, r.tz);
        };
        srv.route("POST", "/api/v2/events", true, create);
        srv.route("POST", "/api/events\\.json", true, create); // legacy EventsServicing
        srv.route("POST", "/api/v2/events/lesson/(\\d+)", true, r -> { // the open event of this class that day, else a new one
            int lesson = lessonOr404(r.id(1)).get("id").getAsInt();
            Date at = r.str("start_time") == null ? new Date() : date(r.str("start_time"), "start_time", r.tz), day = Store.startOfDay(at, r.tz);
            for (Event e : s.eventsOf(r.acc.id))
                if (e.lessonId == lesson && !e.completed && Store.startOfDay(e.start, r.tz).equals(day)) return event(e, r.tz);
            return event(s.newEvent(r.acc.id, lesson, at), r.tz);
        });
        srv.route("PUT", "/api/v2/events/(\\d+)", true, r -> makes(r, ownEvent(r, r.id(1))));
        srv.route("POST", "/api/lessons/(\\d+)/makes/events\\.json", true, r -> { // legacy EventsServicing: MakesEvent
            int lesson = lessonOr404(r.id(1)).get("id").getAsInt();
            Date day = Store.startOfDay(new Date(), r.tz);
            Event e = s.eventsOf(r.acc.id).stream().filter(x -> x.lessonId == lesson && !x.completed && Store.startOfDay(x.start, r.tz).equals(day))
                    .findFirst().orElseGet(() -> s.newEvent(r.acc.id, lesson, new Date()));
            JsonObject m = makes(r, e), o = new JsonObject();
            o.add("event", m); o.add("is_challenge_fully_done", m.get("is_challenge_fully_done")); o.add("challenge_fully_done_bonus", m.get("challenge_fully_done_bonus"));
            o.addProperty("total_challenge_minutes", e.watchedSeconds / 60); o.addProperty("total_challenge_calories", e.calories); o.addProperty("total_challenge_points", e.bonus);
            return o;
        });
        srv.route("GET", "/api/selfuser/cards\\.json", true, r -> new JsonArray()); // legacy SelfUserServicing: no saved cards
        BackendServer.Handler next = r -> {
            Date today = Store.startOfDay(new Date(), r.tz);
            return arr(s.eventsOf(r.acc.id).stream().filter(e -> !e.completed && !e.start.before(today)).limit(10).map(e -> event(e, r.tz)).toList());
        };
        srv.route("GET", "/api/v2/events/next/events", true, next);
        srv.route("GET", "/api/events/next/events\\.json", true, next);
    }

    // ---- achievements, media, friends, competitions -----------------------------------------
    JsonObject ownAchievement(Req r) {
        JsonObject a = s.achievements.get(r.id(1));
        if (a == null || a.get("_user").getAsInt() != r.acc.id) throw e404("Achievement not found");
        return a;
    }
    JsonObject type(String id) {
        for (JsonObject t : s.achievementTypes) if (t.get("id").getAsString().equals(req(id, "type").trim())) return t;
        throw e422("Unknown achievement type " + id);
    }
    List<JsonObject> achievementsOf(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.achievements.values()) if (a.get("_user").getAsInt() == uid) l.add(a);
        l.sort(Comparator.comparingLong((JsonObject a) -> -a.get("_date").getAsLong()).thenComparingInt(a -> -a.get("id").getAsInt()));
        return l;
    }
    Competition competitionOr404(String id) {
        Competition c = s.competitions.get(id);
        if (c == null) throw e404("Competition not found");
        return c;
    }
    Invite inviteOr404(Req r) {
        Invite i = s.invites.get(r.seg(1));
        if (i == null || i.userId != r.acc.id && s.competitions.get(i.competitionId).ownerId != r.acc.id) throw e404("Invite not found");
        return i;
    }
    Invite answer(Req r, String status) {
        Invite i = inviteOr404(r);
        if (i.userId != r.acc.id) throw new ApiError(403, "Only the invited user can answer this invite");
        Competition c = s.competitions.get(i.competitionId);
        if (!c.end.after(new Date())) throw e422("Competition is finished");
        i.status = status;
        if (status.equals("accepted")) {
            i.acceptedAt = new Date();
            Account owner = s.accounts.get(c.ownerId);
            if (owner != null) { owner.friends.putIfAbsent(r.acc.id, new Date()); r.acc.friends.putIfAbsent(owner.id, new Date()); }
        }
        return i;
    }

    private void social() {
        srv.route("GET", "/api/achievements\\.json", true, r -> {
            List<JsonObject> l = achievementsOf(r.acc.id);
            return arr((r.q("limit") == null ? l : page(l, r, 20)).stream().map(a -> achievement(a, r.tz)).toList());
        });
        srv.route("POST", "/api/achievements\\.json", true, r -> {
            JsonObject t = type(r.form("type"));
            if (t.get("is_system").getAsBoolean()) throw e422("This achievement type cannot be reported");
            JsonObject a = s.addAchievement(r.acc.id, t, date(r.form("date_of_achievement"), "date_of_achievement", r.tz), r.form("comment"));
            for (Part p : r.parts().values()) if (p.filename != null && p.data.length > 0) a.addProperty("image", save(r, p, "achievement"));
            return achievement(a, r.tz);
        });
        srv.route("PATCH", "/api/achievements/(\\d+)\\.json", true, r -> {
            JsonObject a = ownAchievement(r), t = type(r.str("type"));
            if (a.getAsJsonObject("type").get("is_system").getAsBoolean() || t.get("is_system").getAsBoolean()) throw e422("System achievements cannot be changed");
            a.addProperty("_date", date(r.str("date_of_achievement"), "date_of_achievement", r.tz).getTime());
            a.add("type", t.deepCopy());
            return achievement(a, r.tz);
        });
        srv.route("DELETE", "/api/achievements/(\\d+)\\.json", true, r -> achievement(s.achievements.remove(ownAchievement(r).get("id").getAsInt()), r.tz));
        srv.route("GET", "/api/achievements/types\\.json", true, r -> arr(s.achievementTypes));
        srv.route("GET", "/api/medias\\.json", true, r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : s.media.values()) if (m.get("_user").getAsInt() == r.acc.id) l.add(0, media(m, r.tz));
            return arr(l);
        });
        srv.route("POST", "/api/medias\\.json", true, r -> {
            Part f = file(r);
            JsonObject m = new JsonObject();
            int id = s.nextId();
            String ev = r.form("event_id"), ch = r.form("challenge_id");
            if (ev != null) m.addProperty("_event", ownEvent(r, intOf(ev, "event_id")).id);
            if (ch != null) m.addProperty("_challenge", joinedOr404(r.acc, intOf(ch, "challenge_id")).challengeId);
            String url = save(r, f, "media-" + r.acc.id);
            JsonObject images = new JsonObject();
            images.addProperty("s3_square_1024", url); images.addProperty("s3_square_256", url);
            m.addProperty("id", id); m.add("images", images); m.add("description", JsonNull.INSTANCE);
            m.addProperty("_user", r.acc.id); m.addProperty("_date", System.currentTimeMillis());
            s.media.put(id, m);
            return media(m, r.tz);
        });
        srv.route("DELETE", "/api/medias/(\\d+)\\.json", true, r -> {
            JsonObject m = s.media.get(r.id(1));
            if (m == null || m.get("_user").getAsInt() != r.acc.id) throw e404("Media not found");
            s.media.remove(r.id(1));
            return null;
        });

        srv.route("GET", "/api/friendship/?", true, r -> arr(r.acc.friends.keySet().stream().map(s.accounts::get).filter(Objects::nonNull).map(f -> friend(f, r.acc)).toList()));
        srv.route("GET", "/api/friendship/(\\d+)", true, r -> friend(friendOr404(r), r.acc));
        srv.route("DELETE", "/api/friendship/(\\d+)", true, r -> { Account f = friendOr404(r); r.acc.friends.remove(f.id); f.friends.remove(r.acc.id); return null; });
        srv.route("GET", "/api/friendship/(\\d+)/info\\.json", true, r -> s.period(friendOr404(r).id, r.tz));
        srv.route("GET", "/api/friendship/(\\d+)/achievements\\.json", true, r ->
                arr(page(achievementsOf(friendOr404(r).id), r, 20).stream().map(a -> achievement(a, r.tz)).toList()));
        srv.route("GET", "/api/v2/friendship/(\\d+)/history", true, r -> {
            List<Event> l = new ArrayList<>(s.eventsOf(friendOr404(r).id));
            l.removeIf(e -> !e.completed);
            l.sort(Comparator.comparing((Event e) -> e.completedAt).reversed());
            return arr(page(l, r, 20).stream().map(e -> event(e, r.tz)).toList());
        });
        srv.route("GET", "/api/competition/with/(\\d+)", true, r -> new JsonPrimitive(!shared(r.acc, friendOr404(r)).isEmpty()));
        srv.route("DELETE", "/api/competition/with/(\\d+)", true, r -> {
            List<Competition> l = shared(r.acc, friendOr404(r));
            if (l.isEmpty()) throw e404("No running competition with this friend");
            l.forEach(c -> c.end = new Date());
            return null;
        });

        srv.route("POST", "/api/v2/user/competitions", true, r -> {
            Date start = date(r.str("start_date"), "start_date", r.tz), end = date(r.str("end_date"), "end_date", r.tz);
            if (!end.after(start)) throw e422("end_date must be after start_date");
            if (!end.after(new Date())) throw e422("end_date must be in the future");
            Competition c = new Competition();
            c.id = s.newKey(); c.ownerId = r.acc.id; c.start = start; c.end = end;
            s.competitions.put(c.id, c);
            return competition(c, r.acc);
        });
        srv.route("GET", "/api/v2/user/competitions/invited", true, r -> {
            Date from = r.q("from") == null ? new Date(0) : date(r.q("from"), "from", r.tz);
            List<JsonObject> l = new ArrayList<>();
            for (Competition c : s.competitions.values()) {
                Invite i = s.inviteOf(c, r.acc.id);
                Date since = i == null || "accepted".equals(i.status) ? null : i.createdAt; // the invites the user has not joined (own competitions are no invites)
                if (since != null && !since.before(from)) l.add(0, competition(c, r.acc));
            }
            return arr(l);
        });
        srv.route("GET", "/api/v2/user/competitions/invites/accepted", true, r -> {
            Date from = date(r.q("from"), "from", r.tz), to = date(r.q("to"), "to", r.tz);
            List<JsonObject> l = new ArrayList<>();
            for (Invite i : s.invites.values()) {
                Competition c = s.competitions.get(i.competitionId);
                if (c.ownerId != r.acc.id || i.acceptedAt == null || !"accepted".equals(i.status) || i.acceptedAt.before(from) || i.acceptedAt.after(to)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", i.id); o.addProperty("competition_id", c.id); o.add("user", shortUser(s.accounts.get(i.userId)));
                l.add(o);
            }
            return arr(l);
        });
        for (String kind : List.of("", "finished/")) srv.route("GET", "/api/v2/user/competition/leaderboard/competitions/" + kind + "ranking", true, r -> {
            boolean finished = !kind.isEmpty();
            long now = System.currentTimeMillis();
            List<Competition> l = new ArrayList<>();
            for (Competition c : s.competitions.values()) // an ended competition stays on the active board for a day (its results), then is finished
                if (s.participants(c).contains(r.acc.id) && (c.end.getTime() + 86_400_000L < now) == finished) l.add(c);
            l.sort(Comparator.comparing((Competition c) -> c.end).reversed());
            JsonObject o = new JsonObject();
            o.add("items", arr(page(l, r, finished ? 4 : 1000).stream().map(c -> leaderboard(c, r.acc)).toList()));
            return o;
        });
        srv.route("GET", "/api/v2/user/competition/invite/([^/]+)", true, r -> invite(inviteOr404(r), r.acc));
        srv.route("POST", "/api/v2/user/competition/invite/([^/]+)/accept", true, r -> invite(answer(r, "accepted"), r.acc));
        srv.route("POST", "/api/v2/user/competition/invite/([^/]+)/decline", true, r -> invite(answer(r, "declined"), r.acc));
        srv.route("GET", "/api/v2/user/competition/([^/]+)", true, r -> competition(competitionOr404(r.seg(1)), r.acc));
        srv.route("POST", "/api/v2/user/competition/([^/]+)/register", true, r -> {
            Competition c = competitionOr404(r.seg(1));
            if (c.ownerId == r.acc.id) throw e422("You created this competition");
            Invite i = s.inviteOf(c, r.acc.id);
            if (i == null) {
                if (!c.end.after(new Date())) throw e422("Competition is finished");
                i = new Invite();
                i.id = s.newKey(); i.competitionId = c.id; i.userId = r.acc.id;
                s.invites.put(i.id, i);
            }
            return invite(i, r.acc);
        });
    }

    // ---- subscriptions, receipts, app account token, analytics ------------------------------------
    JsonObject ownSubscription(Req r) {
        JsonObject sub = s.subscriptions.get(r.id(1));
        if (sub == null || sub.get("_user").getAsInt() != r.acc.id) throw e404("Subscription not found");
        return sub;
    }
    JsonObject subscriptions(Account a) {
        JsonObject o = new JsonObject();
        o.add("items", arr(s.subscriptions.values().stream().filter(x -> x.get("_user").getAsInt() == a.id).map(Store::pub).toList()));
        o.add("upgrade_label", JsonNull.INSTANCE); o.add("upgrade_options", new JsonArray()); o.addProperty("show_sale_android", false);
        return o;
    }

    private void purchases() {
        srv.route("GET", "/api/subscriptions", true, r -> subscriptions(r.acc));
        srv.route("POST", "/api/receipts\\.json", true, r -> { // kept, never verified: nothing is paid
            JsonObject o = new JsonObject();
            o.addProperty("user", r.acc.id); o.addProperty("receipt", req(r.form("receipt"), "receipt")); o.addProperty("type", first(r.form("type"), "google"));
            s.receipts.add(o);
            return subscriptions(r.acc);
        });
        srv.route("POST", "/api/v2/payment/google/addTransaction", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("user", r.acc.id); o.addProperty("receipt", new String(r.body, java.nio.charset.StandardCharsets.UTF_8));
            s.receipts.add(o);
            return null;
        });
        srv.route("DELETE", "/api/subscription/(\\d+)", true, r -> {
            JsonObject sub = ownSubscription(r);
            if (!"active".equals(str(sub, "status"))) throw e422("Only an active subscription can be cancelled");
            sub.addProperty("status", "cancelled");
            return null;
        });
        srv.route("PUT", "/api/subscription/(\\d+)/restore", true, r -> {
            JsonObject sub = ownSubscription(r);
            Date exp = Store.parse(str(sub, "expired"), TimeZone.getDefault());
            if (!"cancelled".equals(str(sub, "status")) || exp == null || !exp.after(new Date())) throw e422("This subscription cannot be restored");
            sub.addProperty("status", "active");
            return null;
        });
        srv.route("GET", "/api/v2/payment/users/generateAppAccountToken", true, r -> {
            r.acc.appAccountToken = UUID.randomUUID().toString();
            JsonObject o = new JsonObject();
            o.addProperty("appAccountToken", r.acc.appAccountToken);
            return o;
        });
        srv.route("POST", "/api/v2/payment/users/attachToken", true, r -> {
            r.acc.appAccountToken = req(r.str("appAccountToken"), "appAccountToken");
            JsonObject o = new JsonObject();
            o.addProperty("appAccountToken", r.acc.appAccountToken);
            return o;
        });
        srv.route("POST", "/api/v2/event/track", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("event_title", req(r.str("event_title"), "event_title"));
            o.addProperty("event_subtitle", r.str("event_subtitle"));
            if (r.acc != null) o.addProperty("user", r.acc.id);
            s.tracked.add(o);
            return null;
        });
    }
}
