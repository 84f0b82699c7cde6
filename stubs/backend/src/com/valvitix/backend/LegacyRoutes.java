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

import static com.valvitix.backend.Backend.bool;
import static com.valvitix.backend.Backend.json;
import static com.valvitix.backend.Backend.str;
import static com.valvitix.backend.Backend.unauthorized;

/**
 * Backend stand-in routes for calls that only the older MainAct makes: its active-trip count and
 * unread-notification count, the trip lists of its screens (immediate trips near the driver,
 * available reservations of the car's regions, the driver's own and cancelled reservations), one
 * trip, and taking a trip or a reservation. Trips are the state's "trips" (seed-*.json); a trip
 * taken here gets the driver's driver_id and car_id, and an immediate one becomes the driver's
 * current_trip.
 */
final class LegacyRoutes {
    private LegacyRoutes() {}

    static void register(Backend b) {
        b.route("GET", "/v1/driver/trips/count", (r, m) -> {
            JsonObject d = b.authenticated(r);
            if (d == null) return unauthorized();
            return result(trips(b, r.query(), d).size());
        });
        b.route("GET", "/v1/driver/push-notifications/count", (r, m) -> {
            JsonObject d = b.authenticated(r);
            if (d == null) return unauthorized();
            int n = 0;
            for (JsonElement e : array(b, "notifications")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "driver_id").equals(str(d, "_id")) && String.valueOf(bool(o, "seen")).equals(r.query().get("seen"))) n++;
            }
            return result(n);
        });
        b.route("GET", "/v1/driver/trips", (r, m) -> {
            JsonObject d = b.authenticated(r);
            if (d == null) return unauthorized();
            if ("finding".equals(r.query().get("status")) && !bool(d, "connected")) {
                return Backend.error(400, 1, "Sin viajes", "Conéctate para recibir viajes.");
            }
            JsonObject out = new JsonObject();
            out.add("result", trips(b, r.query(), d));
            return json(200, out);
        });
        b.route("GET", "/v1/driver/trips/([^/]+)", (r, m) -> {
            if (b.authenticated(r) == null) return unauthorized();
            JsonObject t = trip(b, m.group(1));
            return t == null ? Backend.error(404, 4, "No encontrado", "El viaje no existe.") : json(200, t);
        });
        b.route("PUT", "/v1/driver/trips/([^/]+)/take", (r, m) -> take(b, r, m.group(1)));
    }

    /** PUT trips/{id}/take: an immediate trip (finding) or a reservation (reserving, body {car_id}). */
    private static Backend.Resp take(Backend b, Backend.Req r, String id) {
        JsonObject d = b.authenticated(r);
        if (d == null) return unauthorized();
        JsonObject t = trip(b, id);
        if (t == null) return Backend.error(404, 4, "No encontrado", "El viaje no existe.");
        String status = str(t, "status");
        JsonObject car = d.has("car_id") && d.get("car_id").isJsonObject() ? d.getAsJsonObject("car_id") : new JsonObject();
        if (status.equals("finding")) {
            JsonObject current = trip(b, str(d, "current_trip"));
            if (current != null && ACTIVE.contains(str(current, "status"))) {
                return fail("IsOnTrip", "Ya tienes un viaje en curso.");
            }
            t.addProperty("status", "onWay");
            d.addProperty("current_trip", id);
        } else if (status.equals("reserving")) {
            JsonObject body = r.json();
            String carId = body == null ? "" : str(body, "car_id");
            if (carId.isEmpty()) return fail("carRequired", "Debes seleccionar un vehículo.");
            for (JsonElement e : array(b, "trips")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "driver_id").equals(str(d, "_id")) && str(o, "status").equals("reserved") && date(o).equals(date(t))) {
                    JsonObject err = failBody("crossingTrip", "Ya tienes una reserva a esa hora.");
                    JsonArray values = new JsonArray();
                    values.add(o.deepCopy());
                    err.add("values", values);
                    return json(400, err);
                }
            }
            t.addProperty("status", "reserved");
            car.addProperty("_id", carId);
        } else {
            return fail("requestNotAccordingToTheState", "El viaje ya no está disponible.");
        }
        t.addProperty("driver_id", str(d, "_id"));
        t.addProperty("car_id", str(car, "_id"));
        JsonObject st = new JsonObject();
        st.addProperty("status", str(t, "status"));
        st.addProperty("date", Instant.now().toString());
        if (!t.has("statuses")) t.add("statuses", new JsonArray());
        t.getAsJsonArray("statuses").add(st);
        return json(200, new JsonObject());
    }

    private static final List<String> ACTIVE = List.of("starting", "onWay", "near", "arrived", "started");

    /**
     * The trips matching the query: status, status__in, type_trip, category__in, driver_id;
     * car_id keeps the trips of that car's regions (region_id); start.pickup_location__near
     * "lat,lng,meters" keeps those within that distance; sorted by _sort (start.date, "-" for
     * descending) and cut at _limit.
     */
    private static JsonArray trips(Backend b, Map<String, String> q, JsonObject driver) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(b, "trips")) {
            JsonObject t = e.getAsJsonObject();
            if (q.containsKey("status") && !q.get("status").equals(str(t, "status"))) continue;
            if (!in(q.get("status__in"), str(t, "status")) || !in(q.get("category__in"), str(t, "category"))) continue;
            if (q.containsKey("type_trip") && !q.get("type_trip").equals(str(t, "type_trip"))) continue;
            if (q.containsKey("driver_id") && !q.get("driver_id").equals(str(t, "driver_id"))) continue;
            if (q.containsKey("car_id") && !regions(b, q.get("car_id")).contains(str(t, "region_id"))) continue;
            String near = q.get("start.pickup_location__near");
            if (near != null && !near(t, near)) continue;
            found.add(t);
        }
        String sort = q.getOrDefault("_sort", "");
        if (sort.endsWith("start.date")) {
            found.sort(Comparator.comparing(LegacyRoutes::date));
            if (sort.startsWith("-")) java.util.Collections.reverse(found);
        }
        JsonArray out = new JsonArray();
        int limit = q.containsKey("_limit") ? Integer.parseInt(q.get("_limit")) : Integer.MAX_VALUE;
        for (JsonObject t : found) if (out.size() < limit) out.add(t.deepCopy());
        return out;
    }

    private static boolean in(String list, String value) {
        return list == null || Arrays.asList(list.split(",")).contains(value);
    }

    /** The region ids of a car, from the cars of the state's drivers. */
    private static List<String> regions(Backend b, String carId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array(b, "drivers")) {
            JsonObject d = e.getAsJsonObject();
            for (JsonElement c : d.has("cars") ? d.getAsJsonArray("cars") : new JsonArray()) {
                JsonObject car = c.getAsJsonObject();
                if (!str(car, "_id").equals(carId) || !car.has("service")) continue;
                car.getAsJsonObject("service").getAsJsonArray("regions_ids").forEach(x -> ids.add(x.getAsString()));
            }
        }
        return ids;
    }

    /** True if the trip's pickup is within "lat,lng,meters" (haversine distance). */
    private static boolean near(JsonObject t, String near) {
        String[] p = near.split(",");
        if (!t.has("start") || !t.getAsJsonObject("start").has("pickup_location")) return false;
        JsonArray loc = t.getAsJsonObject("start").getAsJsonArray("pickup_location");
        double lat1 = Math.toRadians(Double.parseDouble(p[0])), lat2 = Math.toRadians(loc.get(0).getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(loc.get(1).getAsDouble() - Double.parseDouble(p[1]));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a)) <= Double.parseDouble(p[2]);
    }

    private static String date(JsonObject t) {
        return t.has("start") ? str(t.getAsJsonObject("start"), "date") : "";
    }

    private static JsonObject trip(Backend b, String id) {
        for (JsonElement e : array(b, "trips")) {
            if (str(e.getAsJsonObject(), "_id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray array(Backend b, String key) {
        return b.state.has(key) ? b.state.getAsJsonArray(key) : new JsonArray();
    }

    private static Backend.Resp result(int n) {
        JsonObject out = new JsonObject();
        out.addProperty("result", n);
        return json(200, out);
    }

    private static JsonObject failBody(String name, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("statusCode", 400);
        e.addProperty("errorCode", 1);
        e.addProperty("title", "No fue posible tomar el viaje");
        e.addProperty("errorMessage", message);
        e.addProperty("errorName", name);
        return e;
    }

    private static Backend.Resp fail(String name, String message) {
        return json(400, failBody(name, message));
    }
}
