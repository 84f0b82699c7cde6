package com.valvitix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import static com.valvitix.backend.Backend.error;
import static com.valvitix.backend.Backend.json;
import static com.valvitix.backend.Backend.kdriver;
import static com.valvitix.backend.Backend.str;
import static com.valvitix.backend.Backend.unauthorized;

/**
 * Backend stand-in routes for profile, notifications, working days. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json).
 *
 * State (seed-6-profile.json): "notifications" [{_id, drivers_ids, seen_by, schedule{datetime}, notification{type, files,
 * message, headline, title}}], the notification centre of each driver (drivers_ids and seen_by are not sent);
 * "working_day_activity" [{driver_id, working_id, days_ago, hour, working_min, flying_min, break_min, trips[{type:
 * instant|booking, price}]}], what a driver did each hour, days_ago counted back from today in the app's zone (UTC-5).
 */
final class ProfileRoutes {
    private ProfileRoutes() {}

    /** The zone the app takes its days in (WorkingDaysStatisticsFrag). */
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(-5);

    static void register(Backend b) {
        b.route("PUT", "/v1/driver/me", (r, m) -> putMe(b, r));
        b.route("GET", "/v1/driver/push-notifications", (r, m) -> notifications(b, r));
        b.route("GET", "/v1/driver/push-notifications/([^/]+)", (r, m) -> notification(b, r, m));
        b.route("GET", "/v1/driver/working-day/statistics", (r, m) -> statistics(b, r));
    }

    /** {password} changes the password (6 characters or more); {body_measures} replaces the measures. */
    private static Backend.Resp putMe(Backend b, Backend.Req r) {
        JsonObject d = b.authenticated(r);
        if (d == null) return unauthorized();
        JsonObject body = r.json();
        if (body == null || !(body.has("password") || body.has("body_measures"))) {
            return error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody");
        }
        if (body.has("password")) {
            String password = str(body, "password");
            if (password.length() < 6) return error(400, 1, "Contraseña inválida", "La contraseña debe tener al menos 6 caracteres.", "invalidPassword");
            d.addProperty("password", password);
        }
        if (body.has("body_measures")) {
            JsonElement measures = body.get("body_measures");
            if (!measures.isJsonObject() || !positive(measures.getAsJsonObject(), "height") || !positive(measures.getAsJsonObject(), "weight")) {
                return error(400, 1, "Medidas inválidas", "Revisa las medidas ingresadas.", "invalidBodyMeasures");
            }
            d.add("body_measures", measures.deepCopy());
        }
        return json(200, kdriver(d));
    }

    private static boolean positive(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() && e.getAsDouble() > 0;
    }

    /** The driver's notifications, seen or not as the query asks, newest first. */
    private static Backend.Resp notifications(Backend b, Backend.Req r) {
        JsonObject d = b.authenticated(r);
        if (d == null) return unauthorized();
        boolean seen = Boolean.parseBoolean(r.query().get("seen"));
        String id = str(d, "_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : of(b.state, "notifications")) {
            if (addressedTo(n, id) && contains(n.getAsJsonArray("seen_by"), id) == seen) list.add(n);
        }
        list.sort(Comparator.comparing((JsonObject n) -> str(n.getAsJsonObject("schedule"), "datetime")).reversed());
        JsonArray result = new JsonArray();
        list.forEach(n -> result.add(visible(n)));
        JsonObject out = new JsonObject();
        out.add("result", result);
        return json(200, out);
    }

    /** One notification of the driver; reading it marks it seen. */
    private static Backend.Resp notification(Backend b, Backend.Req r, Matcher m) {
        JsonObject d = b.authenticated(r);
        if (d == null) return unauthorized();
        String id = str(d, "_id");
        for (JsonObject n : of(b.state, "notifications")) {
            if (m.group(1).equals(str(n, "_id")) && addressedTo(n, id)) {
                if (!n.has("seen_by")) n.add("seen_by", new JsonArray());
                if (!contains(n.getAsJsonArray("seen_by"), id)) n.getAsJsonArray("seen_by").add(id);
                return json(200, visible(n));
            }
        }
        return error(400, 4, "Notificación no encontrada", "La notificación no existe.", "notificationNotFound");
    }

    private static boolean addressedTo(JsonObject n, String driverId) {
        return contains(n.getAsJsonArray("drivers_ids"), driverId);
    }

    private static boolean contains(JsonArray a, String value) {
        return a != null && a.contains(new JsonPrimitive(value));
    }

    private static JsonObject visible(JsonObject n) {
        JsonObject copy = n.deepCopy();
        copy.remove("drivers_ids");
        copy.remove("seen_by");
        return copy;
    }

    /**
     * Totals of one day (from initial_date, the day's start, for 24 hours) of the driver whose short id (the _id's last 8 characters, in any case) is driver_id:
     * day* over all the driver's activity that day, working* and the hours over the activity of working_id.
     */
    private static Backend.Resp statistics(Backend b, Backend.Req r) {
        if (b.authenticated(r) == null) return unauthorized();
        String workingId = r.query().get("working_id"), shortId = r.query().get("driver_id");
        JsonObject driver = null;
        for (JsonObject d : of(b.state, "drivers")) {
            if (shortId != null && !shortId.isEmpty() && str(d, "_id").toUpperCase(Locale.ROOT).endsWith(shortId.toUpperCase(Locale.ROOT))) driver = d;
        }
        long daysAgo;
        try {
            LocalDate day = Instant.parse(r.query().get("initial_date")).atOffset(ZONE).toLocalDate();
            daysAgo = ChronoUnit.DAYS.between(day, LocalDate.now(ZONE));
        } catch (DateTimeParseException | NullPointerException e) {
            return error(400, 1, "Fecha inválida", "La fecha no es válida.", "invalidDate");
        }
        if (driver == null || workingId == null) return error(400, 1, "Jornada no encontrada", "No se encontró esa jornada.", "workingDayNotFound");

        List<JsonObject> day = new ArrayList<>();
        for (JsonObject a : of(b.state, "working_day_activity")) {
            if (str(a, "driver_id").equals(str(driver, "_id")) && a.get("days_ago").getAsLong() == daysAgo) day.add(a);
        }
        day.sort(Comparator.comparing(a -> str(a, "hour")));
        List<JsonObject> working = day.stream().filter(a -> workingId.equals(str(a, "working_id"))).toList();

        JsonObject out = new JsonObject();
        out.addProperty("dayTotal", sumPrices(day));
        out.addProperty("dayImmediate", countTrips(day, "instant"));
        out.addProperty("dayReservations", countTrips(day, "booking"));
        out.addProperty("workingTotal", sumPrices(working));
        out.addProperty("workingImmediate", countTrips(working, "instant"));
        out.addProperty("workingReservations", countTrips(working, "booking"));
        int workingMin = sum(working, "working_min"), flyingMin = sum(working, "flying_min");
        out.addProperty("totalHours", working.size());
        out.addProperty("workingTotalMin", workingMin);
        out.addProperty("totalFlyingMin", flyingMin);
        out.addProperty("totalBreak", sum(working, "break_min"));
        out.addProperty("percent", workingMin == 0 ? 0 : Math.round(100.0 * flyingMin / workingMin));
        JsonArray hours = new JsonArray();
        for (JsonObject a : working) {
            int w = a.get("working_min").getAsInt(), f = a.get("flying_min").getAsInt();
            JsonObject h = new JsonObject();
            h.addProperty("hour", str(a, "hour"));
            h.addProperty("minutes", w);
            h.addProperty("flying_min", f);
            h.addProperty("break_min", a.get("break_min").getAsInt());
            h.addProperty("percent_working", Math.round(100.0 * w / 60));
            h.addProperty("percent_flying", w == 0 ? 0 : Math.round(100.0 * f / w));
            h.addProperty("total", sumPrices(List.of(a)));
            // An hour counts for the working day when the driver worked three quarters of it.
            h.addProperty("approved", w >= 45);
            hours.add(h);
        }
        out.add("hours", hours);
        return json(200, out);
    }

    private static List<JsonObject> of(JsonObject state, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = state.getAsJsonArray(key);
        if (a != null) a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static int sum(List<JsonObject> activity, String key) {
        return activity.stream().mapToInt(a -> a.get(key).getAsInt()).sum();
    }

    private static long sumPrices(List<JsonObject> activity) {
        return activity.stream().flatMap(a -> of(a, "trips").stream()).mapToLong(t -> t.get("price").getAsLong()).sum();
    }

    private static long countTrips(List<JsonObject> activity, String type) {
        return activity.stream().flatMap(a -> of(a, "trips").stream()).filter(t -> type.equals(str(t, "type"))).count();
    }
}
