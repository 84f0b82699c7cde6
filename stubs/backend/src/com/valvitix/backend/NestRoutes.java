package com.valvitix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import static com.valvitix.backend.Backend.error;
import static com.valvitix.backend.Backend.find;
import static com.valvitix.backend.Backend.json;
import static com.valvitix.backend.Backend.kdriver;
import static com.valvitix.backend.Backend.str;
import static com.valvitix.backend.BookingRoutes.path;

/**
 * Backend stand-in routes for the fleet owner's cars, drivers and statistics. State: b.state
 * "admin_cars" (NCar JSON with admins_ids and drivers_ids as driver ids), the recorded "locations"
 * (else the drivers' seed "position" {latitude, longitude, updated_at}), "trips" (car_id, driver_id) and "connections"
 * [{driver_id, car_id, start, end}] (the time a driver was connected with a car).
 */
final class NestRoutes {
    private NestRoutes() {}

    /** Minutes after which a driver's last location is too old to show. */
    private static final int LOCATION_MAX_MINUTES = 30;

    static void register(Backend b) {
        b.route("GET", "/v1/driver/cars", (r, m) -> b.withDriver(r, d -> cars(b, r)));
        b.route("POST", "/v1/driver/drivers/location", (r, m) -> b.withDriver(r, d -> locations(b, r)));
        b.route("POST", "/v1/driver/trips/statistics-admin", (r, m) -> b.withDriver(r, d -> {
            JsonObject body = r.json();
            return body == null ? error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody") : json(200, statistics(b, body));
        }));
        b.route("POST", "/v1/driver/trips/statistics-admin/generate", (r, m) -> b.withDriver(r, d -> {
            JsonObject body = r.json();
            if (body == null || (!body.has("cars") && !body.has("drivers"))) return error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody");
            // The report goes by e-mail; the stand-in keeps what it would send.
            JsonObject sent = statistics(b, body);
            sent.addProperty("email", str(d, "email"));
            b.array("reports_sent").add(sent);
            JsonObject out = new JsonObject();
            out.addProperty("result", "sent");
            return json(200, out);
        }));
    }

    /** The cars the admins_ids driver administers, drivers_ids as drivers (ShiftRoutes answers the driver's own cars). */
    private static Backend.Resp cars(Backend b, Backend.Req r) {
        String admin = r.query().get("admins_ids");
        JsonArray result = new JsonArray();
        for (JsonElement e : b.array("admin_cars")) {
            JsonObject car = e.getAsJsonObject();
            if (!car.getAsJsonArray("admins_ids").toString().contains('"' + admin + '"')) continue;
            JsonObject c = car.deepCopy();
            c.remove("admins_ids");
            JsonArray drivers = new JsonArray();
            for (JsonElement id : car.getAsJsonArray("drivers_ids")) {
                JsonObject driver = find(b.array("drivers"), id.getAsString());
                if (driver != null) drivers.add(kdriver(driver));
            }
            c.add("drivers_ids", drivers);
            result.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        return json(200, out);
    }

    /**
     * {driverId: {latitude, longitude, heal: minutes since the location, max}} for each driver with a
     * location: the last one recorded (b.state "locations"), else the seed's position.
     */
    private static Backend.Resp locations(Backend b, Backend.Req r) {
        JsonObject body = r.json();
        JsonObject out = new JsonObject();
        if (body == null || !body.has("drivers")) return json(200, out);
        for (JsonElement id : body.getAsJsonArray("drivers")) {
            JsonObject driver = find(b.array("drivers"), id.getAsString());
            String lat = driver == null ? "" : path(driver, "position.latitude"), lng = driver == null ? "" : path(driver, "position.longitude");
            String time = driver == null ? "" : path(driver, "position.updated_at");
            for (JsonElement e : b.array("locations")) {
                JsonObject p = e.getAsJsonObject();
                if (!id.getAsString().equals(str(p, "driver"))) continue;
                lat = str(p, "lat");
                lng = str(p, "lng");
                time = str(p, "time");
            }
            if (time.isEmpty()) continue;
            JsonObject loc = new JsonObject();
            loc.addProperty("latitude", lat);
            loc.addProperty("longitude", lng);
            loc.addProperty("heal", Duration.between(Instant.parse(time), Instant.now()).toMinutes());
            loc.addProperty("max", LOCATION_MAX_MINUTES);
            out.add(id.getAsString(), loc);
        }
        return json(200, out);
    }

    /**
     * {result: [{_id, trips_money: {fragment: {finished, cancelled, price}}, connected: {fragment: {minutes}}}],
     * fragments, keys} for each car or driver, over periods of the group from fi.
     */
    private static JsonObject statistics(Backend b, JsonObject body) {
        String group = str(body, "group");
        boolean byCar = body.has("cars");
        ZonedDateTime from = Instant.parse(str(body, "fi")).atZone(ZoneOffset.UTC);
        List<ZonedDateTime> bounds = new ArrayList<>();
        int n = switch (group) {
            case "hour" -> 24;
            case "day", "week" -> 7;
            case "weekly" -> 4;
            default -> 6;
        };
        for (int i = 0; i <= n; i++) {
            bounds.add(switch (group) {
                case "hour" -> from.plusHours(i);
                case "day", "week" -> from.plusDays(i);
                case "weekly" -> from.plusWeeks(i);
                default -> from.plusMonths(i);
            });
        }
        JsonArray fragments = new JsonArray();
        for (int i = 0; i < n; i++) fragments.add(bounds.get(i).toInstant().toString());
        JsonArray result = new JsonArray();
        for (JsonElement id : body.getAsJsonArray(byCar ? "cars" : "drivers")) {
            JsonObject money = new JsonObject(), connected = new JsonObject();
            for (int i = 0; i < n; i++) {
                Instant a = bounds.get(i).toInstant(), z = bounds.get(i + 1).toInstant();
                int finished = 0, cancelled = 0;
                double price = 0, minutes = 0;
                for (JsonElement e : b.array("trips")) {
                    JsonObject t = e.getAsJsonObject();
                    String date = path(t, "start.date");
                    if (!id.getAsString().equals(str(t, byCar ? "car_id" : "driver_id")) || date.isEmpty()
                            || Instant.parse(date).isBefore(a) || !Instant.parse(date).isBefore(z)) continue;
                    switch (str(t, "status")) {
                        case "finished", "normalized" -> {
                            finished++;
                            price += t.has("price") ? t.getAsJsonObject("price").get("driver_subtotal").getAsDouble() : 0;
                        }
                        case "cancelled" -> cancelled++;
                        default -> { }
                    }
                }
                for (JsonElement e : b.array("connections")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!id.getAsString().equals(str(c, byCar ? "car_id" : "driver_id"))) continue;
                    Instant s = max(Instant.parse(str(c, "start")), a), f = min(Instant.parse(str(c, "end")), z);
                    if (s.isBefore(f)) minutes += Duration.between(s, f).toMinutes();
                }
                JsonObject m = new JsonObject();
                m.addProperty("finished", finished);
                m.addProperty("cancelled", cancelled);
                m.addProperty("price", price);
                money.add(fragments.get(i).getAsString(), m);
                JsonObject c = new JsonObject();
                c.addProperty("minutes", minutes);
                connected.add(fragments.get(i).getAsString(), c);
            }
            JsonObject item = new JsonObject();
            item.addProperty("_id", id.getAsString());
            item.add("trips_money", money);
            item.add("connected", connected);
            result.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("fragments", fragments);
        JsonArray keys = new JsonArray();
        for (String[] k : new String[][]{{"trips_money", "finished"}, {"trips_money", "cancelled"}, {"trips_money", "price", "currency"}, {"connected", "minutes"}}) {
            JsonArray key = new JsonArray();
            for (String s : k) key.add(s);
            keys.add(key);
        }
        out.add("keys", keys);
        return out;
    }

    private static Instant max(Instant a, Instant b) {
        return a.isAfter(b) ? a : b;
    }

    private static Instant min(Instant a, Instant b) {
        return a.isBefore(b) ? a : b;
    }
}
