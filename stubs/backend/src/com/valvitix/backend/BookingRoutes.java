package com.valvitix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;

import static com.valvitix.backend.Backend.error;
import static com.valvitix.backend.Backend.find;
import static com.valvitix.backend.Backend.json;
import static com.valvitix.backend.Backend.str;

/**
 * Backend stand-in routes for bookings, payments, trip history, fare tickets. State: b.state "trips"
 * (NTrip/KTrip JSON plus driver_id, car_id and the private open_to: the cars a reserving booking is
 * offered to), "wallets_payments" and "fares_tickets" (each with its driver_id).
 */
final class BookingRoutes {
    private BookingRoutes() {}

    /** Trip states a driver is on a trip in, and the states of a booking he holds. */
    private static final List<String> ON_TRIP = List.of("onWay", "near", "arrived", "started");
    private static final List<String> HELD = List.of("reserved", "starting");

    static void register(Backend b) {
        b.route("GET", "/v1/driver/trips", (r, m) -> b.withDriver(r, d -> list(b.array("trips"), r, Map.of(
                "status", "status", "type_trip", "type_trip", "driver_id", "driver_id", "car_id", "car_id"), 10)));
        b.route("GET", "/v1/driver/trips/([^/]+)", (r, m) -> b.withDriver(r, d -> {
            JsonObject t = find(b.array("trips"), m.group(1));
            return t == null ? error(404, 4, "No encontrado", "El viaje no existe.", "tripNotFound") : json(200, pub(t));
        }));
        b.route("PUT", "/v1/driver/trips/([^/]+)/take", (r, m) -> b.withDriver(r, d -> take(b, d, r, m)));
        b.route("GET", "/v1/driver/wallets-payments", (r, m) -> b.withDriver(r, d ->
                list(mine(b.array("wallets_payments"), d), r, Map.of(), 12)));
        b.route("GET", "/v1/driver/fares-tickets", (r, m) -> b.withDriver(r, d ->
                list(mine(b.array("fares_tickets"), d), r, Map.of(), 10)));
        b.route("POST", "/v1/driver/fares-tickets", (r, m) -> b.withDriver(r, d -> newTicket(b, d, r)));
    }

    private static JsonArray mine(JsonArray items, JsonObject d) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) if (str(d, "_id").equals(str(e.getAsJsonObject(), "driver_id"))) out.add(e);
        return out;
    }

    /** A copy without the private keys. */
    private static JsonObject pub(JsonObject t) {
        JsonObject c = t.deepCopy();
        c.remove("open_to");
        return c;
    }

    /** A dotted path's value as a string ("start.date"), "" when absent. */
    static String path(JsonObject o, String dotted) {
        JsonElement e = o;
        for (String k : dotted.split("\\.")) {
            if (e == null || !e.isJsonObject()) return "";
            e = e.getAsJsonObject().get(k);
        }
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /**
     * {"result": [...]} filtered by the query's equality keys (query name -> field), __in lists,
     * car_id (also a reserving booking's open_to), sorted by _sort and paged by _page/_limit.
     */
    private static Backend.Resp list(JsonArray items, Backend.Req r, Map<String, String> eq, int pageSize) {
        Map<String, String> q = r.query();
        Predicate<JsonObject> keep = o -> true;
        for (Map.Entry<String, String> e : eq.entrySet()) {
            String want = q.get(e.getKey());
            if (want == null) continue;
            keep = keep.and(e.getKey().equals("car_id")
                    ? o -> want.equals(str(o, "car_id")) || (o.has("open_to") && o.getAsJsonArray("open_to").toString().contains('"' + want + '"'))
                    : o -> want.equals(str(o, e.getValue())));
        }
        for (String k : q.keySet()) {
            if (!k.endsWith("__in")) continue;
            List<String> in = Arrays.asList(q.get(k).split(","));
            String field = k.substring(0, k.length() - 4);
            keep = keep.and(o -> in.contains(path(o, field)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        String sort = q.getOrDefault("_sort", "");
        if (!sort.isEmpty()) {
            String field = sort.replaceFirst("^-", "");
            Comparator<JsonObject> c = Comparator.comparing(o -> path(o, field));
            out.sort(sort.startsWith("-") ? c.reversed() : c);
        }
        int limit = q.containsKey("_limit") ? Integer.parseInt(q.get("_limit")) : pageSize;
        int page = q.containsKey("_page") ? Integer.parseInt(q.get("_page")) : 1;
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(out.size(), page * limit); i++) result.add(pub(out.get(i)));
        JsonObject body = new JsonObject();
        body.add("result", result);
        return json(200, body);
    }

    /** Error body with errorName (and values), as the bookings screen reads a refusal. */
    private static Backend.Resp refusal(String errorName, JsonArray values) {
        JsonObject e = new JsonObject();
        e.addProperty("statusCode", 400);
        e.addProperty("errorCode", 1);
        e.addProperty("title", "No se pudo tomar la reserva");
        e.addProperty("errorMessage", switch (errorName) {
            case "IsOnTrip" -> "Estás en un viaje";
            case "crossingTrip" -> "Se cruza con otra de tus reservas";
            default -> "La reserva ya no está disponible";
        });
        e.addProperty("errorName", errorName);
        if (values != null) e.add("values", values);
        return json(400, e);
    }

    private static Backend.Resp take(Backend b, JsonObject d, Backend.Req r, Matcher m) {
        JsonArray trips = b.array("trips");
        JsonObject t = find(trips, m.group(1));
        JsonObject body = r.json();
        String carId = body == null ? "" : str(body, "car_id");
        if (t == null) return error(404, 4, "No encontrado", "El viaje no existe.", "tripNotFound");
        if (!"reserving".equals(str(t, "status"))) return refusal("requestNotAccordingToTheState", null);
        String id = str(d, "_id");
        if (!str(d, "current_trip").isEmpty()) return refusal("IsOnTrip", null);
        for (JsonElement e : trips) {
            JsonObject o = e.getAsJsonObject();
            if (!id.equals(str(o, "driver_id"))) continue;
            if (ON_TRIP.contains(str(o, "status"))) return refusal("IsOnTrip", null);
            // Two bookings cross when each starts before the other ends.
            if (HELD.contains(str(o, "status")) && path(o, "start.date").compareTo(path(t, "end.date")) < 0
                    && path(t, "start.date").compareTo(path(o, "end.date")) < 0) {
                JsonArray values = new JsonArray();
                values.add(pub(o));
                return refusal("crossingTrip", values);
            }
        }
        t.addProperty("status", "reserved");
        t.addProperty("driver_id", id);
        t.addProperty("car_id", carId);
        t.remove("open_to");
        return json(200, new JsonObject());
    }

    private static Backend.Resp newTicket(Backend b, JsonObject d, Backend.Req r) {
        JsonObject body = r.json();
        if (body == null || str(body, "trip_id").isEmpty()) return error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody");
        JsonArray tickets = b.array("fares_tickets");
        for (JsonElement e : mine(tickets, d)) {
            if (str(body, "trip_id").equals(str(e.getAsJsonObject(), "trip_id"))) {
                return error(400, 1, "Ticket existente", "recordAlreadyExists");
            }
        }
        String now = Instant.now().toString();
        JsonObject t = new JsonObject();
        t.addProperty("_id", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        t.addProperty("trip_id", str(body, "trip_id"));
        t.addProperty("driver_id", str(d, "_id"));
        t.addProperty("createdAt", now);
        t.addProperty("updatedAt", now);
        t.addProperty("status", "created");
        JsonObject created = new JsonObject();
        created.addProperty("status", "created");
        created.addProperty("date", now);
        created.addProperty("comments", str(body, "comments"));
        JsonArray statuses = new JsonArray();
        statuses.add(created);
        t.add("statuses", statuses);
        t.add("start", body.get("start"));
        t.add("end", body.get("end"));
        t.addProperty("comments", str(body, "comments"));
        tickets.add(t);
        JsonObject result = new JsonObject();
        result.addProperty("message", "Tu solicitud de corrección quedó registrada y será revisada");
        JsonObject out = new JsonObject();
        out.add("result", result);
        return json(200, out);
    }
}
