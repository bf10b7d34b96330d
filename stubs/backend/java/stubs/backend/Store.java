// Stand-in for the app's backend data: the in-memory store that BackendServer reads and changes (seeded at start).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Keeps every record in public in-memory maps and lists, mostly Gson objects, with small mutable
 * classes for accounts, programs, joined programs, classes, competitions and invites; keys
 * beginning with "_" are kept internal and removed by pub before a record is sent. The constructor
 * seeds the catalogue first, because createAccount takes element 0 of achievementTypes, and only
 * then creates two friend accounts and two finished classes for the second one. Account ids are
 * the highest existing id plus one, while other records take ids from a counter that starts above
 * 1000. schedule turns a joined program into dated Event records through planOf, keeping finished
 * ones. complete adds a lesson's bonus to the account's "bonuses" only the first time a class is
 * finished.
 */
public final class Store {
    public static final String SEED_EMAIL = "user@example.com", SEED_PASSWORD = "password", SEED_TOKEN = "seed-token-user-1";
    public static final String FRIEND_EMAIL = "friend@example.com", FRIEND_TOKEN = "seed-token-user-2";
    public static final int TUTORIAL_PACKAGE = 18;

    public static final class Account {
        public int id;
        public String password, token, oauth, appAccountToken;
        public final JsonObject user = new JsonObject();
        public final Set<Integer> favourites = new LinkedHashSet<>();
        public final Map<Integer, Date> friends = new LinkedHashMap<>();
        public final List<JsonObject> devices = new ArrayList<>();
        public String email() { return user.get("email").getAsString(); }
        public String nickname() { return user.get("nickname").getAsString(); }
    }

    public static final class Program {
        public JsonObject json;
        public int[][] plan; // plan[complexity-1][day] = lesson id, 0 = rest day
        public int joins;
    }

    public static final class Joined {
        public int userId, challengeId, complexity;
        public Date startDate, joinedAt = new Date();
        public TimeZone tz = TimeZone.getDefault(); // the member's zone: class days and times are laid out in it
        public String classTime;
        public boolean notify;
        public JsonObject custom;
        public int[] plan; // custom plan (help-me programs), else the program's plan at this complexity
        public final List<Integer> eventIds = new ArrayList<>();
    }

    public static final class Event {
        public int id, userId, lessonId, calories, watchedSeconds, bonus;
        public Integer programId, challengeDay;
        public Date start, completedAt;
        public boolean completed, needPhoto, notify;
        public String recommendation;
    }

    public static final class Competition {
        public String id;
        public int ownerId;
        public Date start, end, createdAt = new Date();
    }

    public static final class Invite {
        public String id, competitionId, status = "invited";
        public int userId;
        public Date createdAt = new Date(), acceptedAt;
    }

    public final Map<Integer, Account> accounts = new LinkedHashMap<>();
    public final Set<String> deletedTokens = new HashSet<>();
    public final List<String> passwordResets = new ArrayList<>();
    public final List<JsonObject> packages = new ArrayList<>();
    public final Map<Integer, JsonObject> lessons = new LinkedHashMap<>();
    public final List<JsonObject> trainers = new ArrayList<>();
    public final Map<Integer, Program> programs = new LinkedHashMap<>();
    public final Map<String, List<Integer>> groups = new LinkedHashMap<>();
    public final List<Joined> joined = new ArrayList<>();
    public final Map<Integer, Event> events = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> achievements = new LinkedHashMap<>(); // "_user" = owner
    public final List<JsonObject> achievementTypes = new ArrayList<>();
    public final Map<Integer, JsonObject> media = new LinkedHashMap<>(); // "_user", "_event", "_challenge"
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, Competition> competitions = new LinkedHashMap<>();
    public final Map<String, Invite> invites = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> subscriptions = new LinkedHashMap<>(); // "_user" = owner; none paid at seed
    public final JsonArray faq = new JsonArray(), banners = new JsonArray();
    public final List<JsonObject> feedbacks = new ArrayList<>(), tracked = new ArrayList<>(), receipts = new ArrayList<>(), notifyTokens = new ArrayList<>();
    private int seq = 1000;

    public synchronized int nextId() { return ++seq; }

    public String newKey() { // 26-char id like the app's competition/invite ids
        String abc = "0123456789ABCDEFGHJKMNPQRSTVWXYZ";
        StringBuilder b = new StringBuilder();
        Random r = new Random(nextId() * 7919L + System.nanoTime());
        for (int i = 0; i < 26; i++) b.append(abc.charAt(r.nextInt(abc.length())));
        return b.toString();
    }

    // ---- dates -----------------------------------------------------------------------------
    static String fmt(Date d, TimeZone tz) { return d == null ? null : f("yyyyMMdd'T'HHmmss", tz).format(d); }
    static String iso(Date d) { return f("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC")).format(d); }
    static SimpleDateFormat f(String p, TimeZone tz) { SimpleDateFormat s = new SimpleDateFormat(p, Locale.US); s.setTimeZone(tz); s.setLenient(false); return s; }
    static Date parse(String s, TimeZone tz) {
        if (s == null || s.isBlank()) return null;
        String[][] ps = {{"yyyyMMdd'T'HHmmss", null}, {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC"}, {"yyyy-MM-dd'T'HH:mm:ss'Z'", "UTC"},
                {"yyyy-MM-dd'T'HH:mm:ss", null}, {"yyyy-MM-dd HH:mm:ss", null}, {"yyyy-MM-dd", null}};
        for (String[] p : ps) {
            try { return f(p[0], p[1] == null ? tz : TimeZone.getTimeZone(p[1])).parse(s.trim()); } catch (ParseException ignored) { }
        }
        return null;
    }
    static Calendar cal(Date d, TimeZone tz) { Calendar c = Calendar.getInstance(tz, Locale.US); c.setTime(d); return c; }
    static Date startOfDay(Date d, TimeZone tz) {
        Calendar c = cal(d, tz);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
    static Date addDays(Date d, int n, TimeZone tz) { Calendar c = cal(d, tz); c.add(Calendar.DAY_OF_MONTH, n); return c.getTime(); }

    // ---- accounts ---------------------------------------------------------------------------
    public Account byToken(String token) {
        for (Account a : accounts.values()) if (token != null && token.equals(a.token)) return a;
        return null;
    }
    public Account byEmail(String email) {
        for (Account a : accounts.values()) if (a.email().equalsIgnoreCase(email.trim())) return a;
        return null;
    }
    public Account createAccount(String email, String nickname, String password, String token) {
        Account a = new Account();
        a.id = accounts.isEmpty() ? 1 : Collections.max(accounts.keySet()) + 1;
        a.password = password;
        a.token = token != null ? token : UUID.randomUUID().toString().replace("-", "");
        JsonObject u = a.user;
        u.addProperty("id", a.id);
        u.addProperty("email", email.trim());
        u.addProperty("nickname", nickname);
        u.addProperty("bonuses", 0);
        u.add("avatar_urls", avatar(null));
        u.addProperty("trial", "inactive");
        u.addProperty("notify_about_event", true);
        u.addProperty("notify_about_competitions", true);
        u.addProperty("notify_about_news", false);
        u.addProperty("has_access", false);
        u.addProperty("is_mailing_confirmed", false);
        u.addProperty("created_at", fmt(new Date(), TimeZone.getDefault()));
        u.addProperty("locked", false);
        u.addProperty("locale", "en");
        u.addProperty("screenshare", false);
        accounts.put(a.id, a);
        JsonObject joined = achievementTypes.get(0);
        addAchievement(a.id, joined, new Date(), "Joined StretchIt");
        return a;
    }
    static JsonObject avatar(String url) {
        String u = url != null ? url : "https://cdn.example/assets/images/default-avatar.png";
        JsonObject o = new JsonObject();
        o.addProperty("s3_square_1024", u);
        o.addProperty("s3_square_256", u);
        o.addProperty("s3_square_240", u);
        return o;
    }
    public JsonObject addAchievement(int userId, JsonObject type, Date date, String comment) {
        JsonObject o = new JsonObject();
        int id = nextId();
        o.addProperty("id", id);
        o.addProperty("_user", userId);
        o.addProperty("_date", date.getTime());
        o.add("type", type.deepCopy());
        if (comment != null) o.addProperty("comment", comment);
        achievements.put(id, o);
        return o;
    }

    // ---- seed ---------------------------------------------------------------------------------
    public Store() {
        String[][] types = {{"1", "Joined", "true"}, {"2", "First split", "false"}, {"3", "Touched my toes", "false"}, {"4", "Bridge", "false"}, {"5", "Program completed", "true"}};
        for (String[] t : types) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(t[0])); o.addProperty("name", t[1]); o.addProperty("is_system", Boolean.parseBoolean(t[2]));
            achievementTypes.add(o);
        }
        String[][] tr = {{"1", "Anna"}, {"2", "Maria"}, {"3", "Lucas"}};
        for (String[] t : tr) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(t[0])); o.addProperty("name", t[1]); o.addProperty("avatar", "https://cdn.example/trainers/" + t[0] + ".jpg");
            trainers.add(o);
        }
        Object[][] pk = {{1, "Flexibility Basics", "Gentle classes to start stretching."}, {2, "Splits", "Work towards front and side splits."},
                {3, "Back Care", "Mobility and relief for the back."}, {TUTORIAL_PACKAGE, "Tutorial", "How to use the classes."}};
        for (Object[] p : pk) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) p[0]); o.addProperty("name", (String) p[1]); o.addProperty("description", (String) p[2]);
            o.addProperty("video_preview", "https://cdn.example/packages/" + p[0] + ".mp4");
            JsonObject img = new JsonObject(); img.addProperty("original", "https://cdn.example/packages/" + p[0] + ".jpg");
            o.add("image_preview", img);
            packages.add(o);
        }
        String[] cx = {"beginner", "intermediate", "advanced"};
        String[] names = {"Morning Flow", "Hamstring Express", "Hip Opener", "Full Body Express", "Split Prep", "Side Split Drill",
                "Front Split Drill", "Deep Split", "Back Relief", "Spine Mobility", "Shoulder Release", "Posture Fix", "Welcome Tutorial"};
        for (int i = 0; i < names.length; i++) {
            int id = 101 + i, pkg = i < 4 ? 1 : i < 8 ? 2 : i < 12 ? 3 : TUTORIAL_PACKAGE, dur = new int[]{10, 20, 30}[(i + i / 3) % 3];
            JsonObject l = new JsonObject();
            l.addProperty("name", names[i]); l.addProperty("id", id); l.addProperty("package", pkg); l.addProperty("slogan", names[i] + " class");
            l.addProperty("duration", dur); l.addProperty("complexity", cx[i % 3]); l.addProperty("properties", "mat");
            l.addProperty("mobile_description", "A " + dur + " minute " + cx[i % 3] + " class."); l.addProperty("met", 2.5 + (i % 3) * 0.5);
            l.addProperty("free", i == 0 || i == 4 || i == 8 || pkg == TUTORIAL_PACKAGE); l.addProperty("bonus", dur);
            l.addProperty("difficulty", i % 3 + 1); l.addProperty("full_duration", dur * 60 + 14); l.addProperty("is_all_levels", i % 3 == 0);
            l.addProperty("url_streaming_full", "https://cdn.example/video/" + id + ".m3u8"); l.addProperty("url_single_file", "https://cdn.example/video/" + id + ".mp4");
            JsonObject i1 = new JsonObject(); i1.addProperty("original", "https://cdn.example/lessons/" + id + "-1x1.jpg");
            JsonObject i2 = new JsonObject(); i2.addProperty("original", "https://cdn.example/lessons/" + id + "-16x11.jpg");
            l.add("image1x1", i1); l.add("image16x11", i2);
            l.add("trainer_profile", trainers.get(i / 2 % 3).deepCopy());
            JsonArray eq = new JsonArray(); eq.add("mat"); if (i % 2 == 1) eq.add("blocks");
            l.add("property_items", eq);
            JsonArray tags = new JsonArray(); tags.add(cx[i % 3]); tags.add(((String) pk[pkg == TUTORIAL_PACKAGE ? 3 : pkg - 1][1]).toLowerCase());
            l.add("search_tags", tags);
            l.addProperty("_position", i % 4 + 1);
            lessons.put(id, l);
        }
        for (JsonObject p : packages) {
            int pid = p.get("id").getAsInt(), n = 0; double d = 0;
            for (JsonObject l : lessons.values()) if (l.get("package").getAsInt() == pid) { n++; d += l.get("duration").getAsInt(); }
            p.addProperty("count_lessons", n); p.addProperty("duration", d);
        }
        addProgram(1, "7-Day Flexibility", 7, true, "#F4A261", new String[]{"Popular", "For beginners"},
                new int[][]{{101, 102, 0, 103, 104, 0, 101}, {102, 103, 0, 104, 105, 0, 102}, {103, 106, 0, 107, 108, 0, 103}});
        addProgram(2, "Splits in 14 Days", 14, true, "#2A9D8F", new String[]{"Popular", "Splits"},
                new int[][]{{105, 106, 0, 105, 107, 0, 106, 105, 0, 107, 106, 0, 105, 107}, {106, 107, 0, 106, 108, 0, 107, 106, 0, 108, 107, 0, 106, 108},
                        {107, 108, 0, 107, 108, 0, 108, 107, 0, 108, 107, 0, 108, 108}});
        addProgram(3, "Community Back Challenge", 5, false, "#E76F51", new String[]{"Community"},
                new int[][]{{109, 110, 111, 0, 112}, {110, 111, 112, 0, 109}, {111, 112, 109, 0, 110}});
        String[][] fq = {{"1", "Account", "How do I change my password?", "Open Settings, Edit profile, Change password."},
                {"2", "Classes", "Which classes are free?", "Classes marked free can be played without a subscription."}};
        for (String[] q : fq) {
            JsonObject s = new JsonObject(), a = new JsonObject();
            s.addProperty("id", Integer.parseInt(q[0])); s.addProperty("name", q[1]);
            a.addProperty("id", Integer.parseInt(q[0]) * 10); a.addProperty("question", q[2]); a.addProperty("answer", q[3]);
            JsonArray qs = new JsonArray(); qs.add(a); s.add("questions", qs);
            faq.add(s);
        }
        JsonObject b = new JsonObject();
        b.addProperty("button_link", "https://web.fitness.example/app/challenges/1"); b.addProperty("mobile_image", "https://cdn.example/banners/1-m.jpg");
        b.addProperty("tablet_image", "https://cdn.example/banners/1-t.jpg"); b.addProperty("type", "image");
        banners.add(b);

        Account user = createAccount(SEED_EMAIL, "Sam", SEED_PASSWORD, SEED_TOKEN);
        Account friend = createAccount(FRIEND_EMAIL, "Taylor", SEED_PASSWORD, FRIEND_TOKEN);
        Date now = new Date();
        user.friends.put(friend.id, now);
        friend.friends.put(user.id, now);
        for (int i = 1; i <= 2; i++) { // friend's past classes
            Event e = newEvent(friend.id, 100 + i, addDays(now, -i, TimeZone.getDefault()));
            complete(e, 40, 600, true, e.start);
        }
    }

    void addProgram(int id, String name, int days, boolean individual, String color, String[] groupNames, int[][] plan) {
        Program p = new Program();
        JsonObject o = new JsonObject();
        o.addProperty("id", id); o.addProperty("days_total", days); o.addProperty("name", name); o.addProperty("is_individual", individual);
        o.addProperty("color", color); o.addProperty("_start", startOfDay(new Date(), TimeZone.getDefault()).getTime());
        JsonObject lv = new JsonObject(); lv.addProperty("1", "Beginner"); lv.addProperty("2", "Intermediate"); lv.addProperty("3", "Advanced");
        o.add("complexity_levels", lv);
        JsonArray g = new JsonArray(); for (String s : groupNames) { g.add(s); groups.computeIfAbsent(s, k -> new ArrayList<>()).add(id); }
        o.add("groups", g);
        o.addProperty("video_preview", "https://cdn.example/programs/" + id + ".mp4");
        o.addProperty("video_horizontal_preview", "https://cdn.example/programs/" + id + "-h.mp4");
        JsonObject i1 = new JsonObject(); i1.addProperty("original", "https://cdn.example/programs/" + id + ".jpg");
        JsonObject i2 = new JsonObject(); i2.addProperty("original", "https://cdn.example/programs/" + id + "-h.jpg");
        o.add("image_preview", i1); o.add("image_horizontal_preview", i2);
        JsonArray tags = new JsonArray(); tags.add(name.toLowerCase()); o.add("search_tags", tags);
        o.addProperty("description", name + ": " + days + " days of guided stretching.");
        p.json = o; p.plan = plan;
        programs.put(id, p);
    }

    // ---- events -------------------------------------------------------------------------------
    public Event newEvent(int userId, int lessonId, Date start) {
        Event e = new Event();
        e.id = nextId(); e.userId = userId; e.lessonId = lessonId; e.start = start;
        events.put(e.id, e);
        return e;
    }

    /** Marks a class done; returns the points added. Points go once, when the class is finished (bonus). */
    public int complete(Event e, int calories, int watchedSeconds, boolean finished, Date when) {
        e.calories += Math.max(0, calories);
        e.watchedSeconds = Math.max(e.watchedSeconds, watchedSeconds);
        int points = 0;
        if (finished && !e.completed) {
            e.completed = true;
            e.completedAt = when;
            JsonObject l = lessons.get(e.lessonId);
            points = l == null || l.get("bonus").isJsonNull() ? 0 : l.get("bonus").getAsInt();
            e.bonus = points;
        }
        Account a = accounts.get(e.userId);
        if (a != null && points > 0) a.user.addProperty("bonuses", a.user.get("bonuses").getAsInt() + points);
        return points;
    }

    public List<Event> eventsOf(int userId) {
        List<Event> r = new ArrayList<>();
        for (Event e : events.values()) if (e.userId == userId) r.add(e);
        r.sort(Comparator.comparing((Event e) -> e.start).thenComparing(e -> e.id));
        return r;
    }

    public JsonObject period(int userId, TimeZone tz) {
        Date now = new Date(), day = startOfDay(now, tz);
        Calendar c = cal(day, tz);
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        Date week = c.getTime();
        c = cal(day, tz); c.set(Calendar.DAY_OF_MONTH, 1); Date month = c.getTime();
        c.set(Calendar.DAY_OF_YEAR, 1); Date year = c.getTime();
        JsonObject p = new JsonObject();
        Object[][] ws = {{"all", new Date(0)}, {"day", day}, {"week", week}, {"month", month}, {"year", year}};
        for (Object[] w : ws) {
            int d = 0, cal = 0, b = 0;
            for (Event e : eventsOf(userId)) if (e.completed && !e.completedAt.before((Date) w[1])) { d += e.watchedSeconds; cal += e.calories; b += e.bonus; }
            JsonObject o = new JsonObject(); o.addProperty("durations", d); o.addProperty("calories", cal); o.addProperty("bonuses", b);
            JsonArray a = new JsonArray(); a.add(o); p.add((String) w[0], a);
        }
        JsonObject r = new JsonObject(); r.add("period_statistics", p);
        return r;
    }

    // ---- programs -----------------------------------------------------------------------------
    public Joined joinedOf(int userId, int challengeId) {
        for (Joined j : joined) if (j.userId == userId && j.challengeId == challengeId) return j;
        return null;
    }

    /** (Re)builds the not yet done events of a joined program from its start date and complexity. */
    public void schedule(Joined j) {
        TimeZone tz = j.tz;
        for (Iterator<Integer> it = j.eventIds.iterator(); it.hasNext(); ) {
            Event e = events.get(it.next());
            if (e == null) it.remove(); else if (!e.completed) { events.remove(e.id); it.remove(); }
        }
        Set<Integer> done = new HashSet<>();
        for (int id : j.eventIds) done.add(events.get(id).challengeDay);
        int[] plan = planOf(j);
        int hh = 9, mm = 0;
        if (j.classTime != null && j.classTime.matches("\\d{3,4}")) { int t = Integer.parseInt(j.classTime); hh = t / 100 % 24; mm = t % 100 % 60; }
        for (int d = 0; d < plan.length; d++) {
            if (plan[d] == 0 || done.contains(d + 1)) continue;
            Calendar c = cal(addDays(j.startDate, d, tz), tz);
            c.set(Calendar.HOUR_OF_DAY, hh); c.set(Calendar.MINUTE, mm);
            Event e = newEvent(j.userId, plan[d], c.getTime());
            e.programId = j.challengeId; e.challengeDay = d + 1; e.notify = j.notify;
            e.needPhoto = d == 0 || d == plan.length - 1;
            j.eventIds.add(e.id);
        }
    }

    public int[] planOf(Joined j) {
        Program p = programs.get(j.challengeId);
        return j.plan != null ? j.plan : p.plan[Math.max(1, Math.min(p.plan.length, j.complexity)) - 1];
    }

    public boolean fullyDone(Joined j) {
        for (int id : j.eventIds) if (!events.get(id).completed) return false;
        return !j.eventIds.isEmpty();
    }

    public void removeJoined(Joined j) {
        for (int id : j.eventIds) { Event e = events.get(id); if (e != null && !e.completed) events.remove(id); }
        joined.remove(j);
    }

    // ---- competitions -----------------------------------------------------------------------
    public List<Integer> participants(Competition c) {
        List<Integer> r = new ArrayList<>(List.of(c.ownerId));
        for (Invite i : invites.values()) if (i.competitionId.equals(c.id) && "accepted".equals(i.status)) r.add(i.userId);
        return r;
    }

    public Invite inviteOf(Competition c, int userId) {
        for (Invite i : invites.values()) if (i.competitionId.equals(c.id) && i.userId == userId) return i;
        return null;
    }

    /** Strips the store's own "_" keys from a record before it is sent. */
    static JsonObject pub(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().deepCopy());
        return r;
    }
    static JsonPrimitive str(String s) { return new JsonPrimitive(s); }
}
