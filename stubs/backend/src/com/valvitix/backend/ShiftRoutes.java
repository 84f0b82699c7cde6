package com.valvitix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import static com.valvitix.backend.Backend.bool;
import static com.valvitix.backend.Backend.error;
import static com.valvitix.backend.Backend.json;
import static com.valvitix.backend.Backend.kdriver;
import static com.valvitix.backend.Backend.str;

/**
 * Backend stand-in routes for the main screen: shift (connect, cars, break, work zone), locations, trips/count, fulfilment.
 * State: the driver records (connected, break, car_id, cars), work_zones and heatmaps keyed by driver _id, trips,
 * and the recorded locations (b.state "locations").
 */
final class ShiftRoutes {
    private ShiftRoutes() {}

    static void register(Backend b) {
        b.route("GET", "/v1/driver/cars", (r, m) -> r.query().containsKey("admins_ids") ? null : b.withDriver(r, d -> result(d.has("cars") ? d.getAsJsonArray("cars") : new JsonArray())));
        b.route("PUT", "/v1/driver/connect", (r, m) -> b.withDriver(r, d -> connect(d, r.json())));
        b.route("GET", "/v1/driver/working-day/break", (r, m) -> b.withDriver(r, d -> rest(b, d)));
        b.route("GET", "/v1/driver/working-day/zone", (r, m) -> b.withDriver(r, d -> json(200, wrap(zone(b, d)))));
        b.route("GET", "/v1/driver/working-day/heatmap", (r, m) -> b.withDriver(r, d -> result(byDriver(b, "heatmaps", d, new JsonArray()))));
        b.route("GET", "/v1/driver/fulfillment", (r, m) -> b.withDriver(r, d -> json(200, wrap(zone(b, d).get("fulfillment")))));
        b.route("GET", "/v1/driver/trips/count", (r, m) -> b.withDriver(r, d -> countTrips(b, d, r)));
        b.route("POST", "/v1/driver/record", (r, m) -> b.withDriver(r, d -> record(b, d, r.json())));
    }



    private static JsonObject wrap(JsonElement result) {
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private static Backend.Resp result(JsonArray list) {
        return json(200, wrap(list));
    }

    /** {connected:true, car_id, break:false} starts the shift with one of the driver's active cars; {connected:false} ends it. */
    private static Backend.Resp connect(JsonObject d, JsonObject body) {
        if (body == null || !body.has("connected")) return error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody");
        if (bool(body, "connected")) {
            JsonObject car = null;
            for (JsonElement c : d.has("cars") ? d.getAsJsonArray("cars") : new JsonArray()) {
                if (str(c.getAsJsonObject(), "_id").equals(str(body, "car_id"))) car = c.getAsJsonObject();
            }
            if (car == null) return error(400, 1, "Vehículo no asignado", "El vehículo no está asignado a tu cuenta.", "carNotFound");
            if (!bool(car, "active")) return error(400, 1, "Vehículo inactivo", "El vehículo está inactivo.", "carIsDisabled");
            d.add("car_id", car.deepCopy());
            d.addProperty("break", bool(body, "break"));
        }
        d.addProperty("connected", bool(body, "connected"));
        JsonArray list = new JsonArray();
        list.add(kdriver(d));
        return result(list);
    }

    /** The driver rests from now: me answers break:true and the zone carries the break. */
    private static Backend.Resp rest(Backend b, JsonObject d) {
        if (!bool(d, "connected")) return error(400, 1, "No estás conectado", "Debes estar conectado para descansar.", "driverNotConnected");
        d.addProperty("break", true);
        JsonObject brk = new JsonObject();
        brk.addProperty("start", Instant.now().toString());
        brk.addProperty("resting", true);
        zone(b, d).add("break", brk);
        return json(200, wrap(brk));
    }

    /** The driver's work zone record (created empty, points "404" = no zone). */
    private static JsonObject zone(Backend b, JsonObject d) {
        JsonObject zone = byDriver(b, "work_zones", d, null);
        if (zone == null) {
            zone = new JsonObject();
            zone.addProperty("points", "404");
            if (!b.state.has("work_zones")) b.state.add("work_zones", new JsonObject());
            b.state.getAsJsonObject("work_zones").add(str(d, "_id"), zone);
        }
        return zone;
    }

    @SuppressWarnings("unchecked")
    private static <T extends JsonElement> T byDriver(Backend b, String key, JsonObject d, T fallback) {
        JsonObject all = b.state.getAsJsonObject(key);
        JsonElement e = all == null ? null : all.get(str(d, "_id"));
        return e == null ? fallback : (T) e;
    }

    /** {result: the number of this driver's trips in one of the statuses of status__in}. */
    private static Backend.Resp countTrips(Backend b, JsonObject d, Backend.Req r) {
        List<String> statuses = Arrays.asList(r.query().getOrDefault("status__in", "").split(","));
        int count = 0;
        for (JsonElement e : b.state.has("trips") ? b.state.getAsJsonArray("trips") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            JsonElement driver = t.get("driver_id");
            String driverId = driver == null || driver.isJsonNull() ? "" : driver.isJsonObject() ? str(driver.getAsJsonObject(), "_id") : driver.getAsString();
            if (driverId.equals(str(d, "_id")) && statuses.contains(str(t, "status"))) count++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", count);
        return json(200, out);
    }

    /** Keeps the point (PointLocation JSON) with the driver's id in "locations". */
    private static Backend.Resp record(Backend b, JsonObject d, JsonObject point) {
        if (point == null || !point.has("lat") || !point.has("lng")) return error(400, 1, "Ubicación inválida", "La ubicación no es válida.", "invalidLocation");
        JsonObject p = point.deepCopy();
        p.addProperty("driver", str(d, "_id"));
        if (!b.state.has("locations")) b.state.add("locations", new JsonArray());
        b.state.getAsJsonArray("locations").add(p);
        d.add("position", position(p));
        return json(200, new JsonObject());
    }

    private static JsonObject position(JsonObject p) {
        JsonObject pos = new JsonObject();
        pos.add("latitude", p.get("lat"));
        pos.add("longitude", p.get("lng"));
        return pos;
    }
}
