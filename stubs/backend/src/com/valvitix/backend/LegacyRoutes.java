package com.valvitix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.List;
import java.util.Map;

import static com.valvitix.backend.Backend.bool;
import static com.valvitix.backend.Backend.error;
import static com.valvitix.backend.Backend.find;
import static com.valvitix.backend.Backend.json;
import static com.valvitix.backend.Backend.str;
import static com.valvitix.backend.Backend.unauthorized;

/**
 * Backend stand-in routes for calls that only the older MainAct makes: the immediate trips near the
 * driver (status=finding), taking one, and the count of unread notifications. Registered before the
 * other areas' routes; a handler returns null for a request that is not one of these (the other
 * trip lists, taking a reservation), which the next route then answers. State: the "trips" and
 * "notifications" of seed-*.json.
 */
final class LegacyRoutes {
    private LegacyRoutes() {}

    private static final List<String> ON_TRIP = List.of("starting", "onWay", "near", "arrived", "started");

    static void register(Backend b) {
        // GET trips?status=finding&start.pickup_location__near=lat,lng,meters: only for a connected driver
        b.route("GET", "/v1/driver/trips", (r, m) -> {
            if (!"finding".equals(r.query().get("status"))) return null;
            JsonObject d = b.authenticated(r);
            if (d == null) return unauthorized();
            if (!bool(d, "connected")) return error(400, 1, "Sin viajes", "Conéctate para recibir viajes.", "driverNotConnected");
            JsonArray result = new JsonArray();
            for (JsonElement e : b.array("trips")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "status").equals("finding") && near(t, r.query())) result.add(t.deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add("result", result);
            return json(200, out);
        });
        // PUT trips/{id}/take of an immediate trip: it goes on its way with the driver, who is then on it
        b.route("PUT", "/v1/driver/trips/([^/]+)/take", (r, m) -> {
            JsonObject t = find(b.array("trips"), m.group(1));
            if (t == null || !str(t, "status").equals("finding")) return null;
            JsonObject d = b.authenticated(r);
            if (d == null) return unauthorized();
            JsonObject current = find(b.array("trips"), str(d, "current_trip"));
            if (current != null && ON_TRIP.contains(str(current, "status"))) {
                JsonObject e = new JsonObject();
                e.addProperty("statusCode", 400);
                e.addProperty("errorCode", 1);
                e.addProperty("title", "No fue posible tomar el viaje");
                e.addProperty("errorMessage", "Ya tienes un viaje en curso.");
                e.addProperty("errorName", "IsOnTrip");
                return json(400, e);
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", "onWay");
            status.addProperty("date", Instant.now().toString());
            if (!t.has("statuses")) t.add("statuses", new JsonArray());
            t.getAsJsonArray("statuses").add(status);
            t.addProperty("status", "onWay");
            t.addProperty("driver_id", str(d, "_id"));
            if (d.has("car_id") && d.get("car_id").isJsonObject()) t.addProperty("car_id", str(d.getAsJsonObject("car_id"), "_id"));
            d.addProperty("current_trip", str(t, "_id"));
            return json(200, new JsonObject());
        });
        // GET push-notifications/count?seen=: the driver's notifications seen (seen_by) or not
        b.route("GET", "/v1/driver/push-notifications/count", (r, m) -> {
            JsonObject d = b.authenticated(r);
            if (d == null) return unauthorized();
            JsonPrimitive id = new JsonPrimitive(str(d, "_id"));
            boolean seen = Boolean.parseBoolean(r.query().get("seen"));
            int n = 0;
            for (JsonElement e : b.state.has("notifications") ? b.state.getAsJsonArray("notifications") : new JsonArray()) {
                JsonObject o = e.getAsJsonObject();
                boolean to = o.has("drivers_ids") && o.getAsJsonArray("drivers_ids").contains(id);
                if (to && (o.has("seen_by") && o.getAsJsonArray("seen_by").contains(id)) == seen) n++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", n);
            return json(200, out);
        });
    }

    /** True without a start.pickup_location__near "lat,lng,meters", else whether the pickup is that near (haversine). */
    private static boolean near(JsonObject t, Map<String, String> q) {
        String near = q.get("start.pickup_location__near");
        if (near == null) return true;
        String[] p = near.split(",");
        JsonArray loc = t.has("start") ? t.getAsJsonObject("start").getAsJsonArray("pickup_location") : null;
        if (loc == null || loc.size() != 2) return false;
        double lat1 = Math.toRadians(Double.parseDouble(p[0])), lat2 = Math.toRadians(loc.get(0).getAsDouble());
        double dLng = Math.toRadians(loc.get(1).getAsDouble() - Double.parseDouble(p[1]));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a)) <= Double.parseDouble(p[2]);
    }
}
