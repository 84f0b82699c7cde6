package com.valvitix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.valvitix.backend.Backend.error;
import static com.valvitix.backend.Backend.json;
import static com.valvitix.backend.Backend.str;

/**
 * Backend stand-in routes for trips: next stops, status changes, trip updates, geo search. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json).
 * Trips live in state "trips" as NTrip JSON (status strings, start/end, passenger_id, check_code) plus group_id; the v2 stops and
 * status numbers are computed from them. Places for the geo service live in state "places".
 */
final class TripRoutes {
    private TripRoutes() {}

    /** TripStatusV2 order: the app sends ordinal + 1, so index i holds the NTrip status of number i + 1. */
    private static final List<String> STATUSES = List.of("reserved", "onWay", "near", "arrived", "cancelled", "started", "finished", "normalized");
    /** The statuses that make a trip one of the driver's next stops (the app's own trips/count set). */
    private static final List<String> ACTIVE = List.of("onWay", "near", "arrived", "started");
    private static final List<String> SERVICES = List.of("traditional", "route", "shared");

    static void register(Backend b) {
        b.route("GET", "/api/v2/driver/trips/next-stops/?", (r, m) -> b.withDriver(r, d -> json(200, nextStops(b, d))));
        b.route("PUT", "/api/v2/driver/request-groups/([^/]+)/status/?", (r, m) -> b.withDriver(r, d -> updateStatus(b, d, m.group(1), r.json())));
        b.route("PUT", "/v1/driver/trips/([^/]+)", (r, m) -> b.withDriver(r, d -> updateTrip(b, d, m.group(1), r.json())));
        b.route("GET", "/geo/v3/search-addresses-places", (r, m) -> b.withDriver(r, d -> search(b, r)));
        b.route("GET", "/geo/v3/reverse-geocode", (r, m) -> b.withDriver(r, d -> reverseGeocode(b, r)));
    }



    private static Backend.Resp ok() {
        return json(200, new JsonObject());
    }

    // ---------------------------------------------------------------- next stops

    private static List<JsonObject> activeTrips(Backend b, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        if (!b.state.has("trips")) return out;
        for (JsonElement e : b.state.getAsJsonArray("trips")) {
            JsonObject t = e.getAsJsonObject();
            if (str(d, "_id").equals(driverId(t)) && ACTIVE.contains(str(t, "status"))) out.add(t);
        }
        return out;
    }

    private static String driverId(JsonObject t) {
        JsonElement e = t.get("driver_id");
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonObject() ? str(e.getAsJsonObject(), "_id") : e.getAsString();
    }

    /** Pick-ups of the trips not started yet, then the drop-offs, in the order of the trips. */
    private static JsonArray nextStops(Backend b, JsonObject d) {
        JsonArray stops = new JsonArray();
        List<JsonObject> trips = activeTrips(b, d);
        for (JsonObject t : trips) if (!"started".equals(str(t, "status"))) stops.add(stop(t, true));
        for (JsonObject t : trips) stops.add(stop(t, false));
        return stops;
    }

    private static JsonObject stop(JsonObject t, boolean pickup) {
        JsonObject s = new JsonObject();
        s.addProperty("tripId", str(t, "_id"));
        if (t.has("group_id")) s.add("groupId", t.get("group_id"));
        s.addProperty("isPickup", pickup);
        s.addProperty("tripType", "reservation".equals(str(t, "type_trip")) ? 1 : 2);
        s.addProperty("tripService", SERVICES.indexOf(str(t, "category")) + 1);
        s.addProperty("tripStatus", STATUSES.indexOf(str(t, "status")) + 1);
        JsonObject passenger = t.getAsJsonObject("passenger_id");
        if (passenger != null) {
            JsonObject info = passenger.getAsJsonObject("personal_info");
            JsonObject user = new JsonObject();
            user.addProperty("id", str(passenger, "_id"));
            user.addProperty("firstName", str(info, "firstname"));
            user.addProperty("lastName", str(info, "lastname"));
            user.addProperty("phone", str(info, "phone"));
            user.addProperty("image", str(info, "image"));
            if (passenger.has("company")) user.add("company", passenger.get("company"));
            s.add("tripUser", user);
        }
        JsonObject point = t.getAsJsonObject(pickup ? "start" : "end");
        JsonObject address = new JsonObject();
        address.addProperty("text", str(point, "pickup_address"));
        JsonArray location = point.getAsJsonArray("pickup_location");
        address.add("latitude", location.get(0));
        address.add("longitude", location.get(1));
        s.add("address", address);
        JsonObject start = t.getAsJsonObject("start");
        if (start.has("date")) s.add("scheduleAt", start.get("date"));
        if (t.has("comments")) s.add("comments", t.get("comments"));
        return s;
    }

    // ---------------------------------------------------------------- status changes

    /**
     * Stop.UpdateStatus {tripIds, status, checkCode?, location?}: tripIds are trip ids, or passenger ids on routes. Each trip must
     * be the driver's, active and of the group (its group_id, or its own id for a traditional trip); the status must follow the
     * trip's (arrived and started from a pending trip, missing only once arrived, finished only once started); a start, or any
     * change that carries a code, needs the trip's check code.
     */
    private static Backend.Resp updateStatus(Backend b, JsonObject d, String groupId, JsonObject body) {
        if (body == null || !body.has("status") || !body.has("tripIds")) return error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody");
        int status = body.get("status").getAsInt();
        if (status < 1 || status > STATUSES.size()) return error(400, 1, "Solicitud inválida", "El estado pedido no es válido.", "invalidStatus");
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("tripIds")) {
            JsonObject trip = null;
            for (JsonObject t : activeTrips(b, d)) {
                JsonObject passenger = t.getAsJsonObject("passenger_id");
                boolean route = "route".equals(str(t, "category"));
                String key = route && passenger != null ? str(passenger, "_id") : str(t, "_id");
                if (!id.isJsonNull() && key.equals(id.getAsString())
                        && (groupId.equals(str(t, "_id")) || groupId.equals(str(t, "group_id")))) trip = t;
            }
            if (trip == null) return error(404, 4, "Viaje no encontrado", "El viaje no existe.", "tripNotFound");
            trips.add(trip);
        }
        String code = body.has("checkCode") && !body.get("checkCode").isJsonNull() ? body.get("checkCode").getAsString() : null;
        for (JsonObject t : trips) {
            int current = STATUSES.indexOf(str(t, "status")) + 1;
            boolean allowed = switch (status) {
                case 5 -> current == 4;
                case 7 -> current == 6;
                default -> status > current && current < 5;
            };
            if (!allowed) return error(400, 1, "El viaje no admite ese cambio", "El estado actual del viaje no permite ese cambio.", "requestNotAccordingToTheState");
            if ((status == 6 || code != null) && !String.format(Locale.ROOT, "%02d", t.get("check_code").getAsInt()).equals(code)) {
                return error(400, 1, "Código de seguridad incorrecto", "El código de seguridad no coincide.", "wrongCheckCode");
            }
        }
        for (JsonObject t : trips) t.addProperty("status", STATUSES.get(status - 1));
        return ok();
    }

    // ---------------------------------------------------------------- trip updates

    /** One of {seats_confirmation: 1..12}, {end: {pickup_address, pickup_location}}, {arrived|finished: {estimate_time}}. */
    private static Backend.Resp updateTrip(Backend b, JsonObject d, String tripId, JsonObject body) {
        JsonObject trip = null;
        for (JsonObject t : activeTrips(b, d)) if (tripId.equals(str(t, "_id"))) trip = t;
        if (trip == null) return error(404, 4, "Viaje no encontrado", "El viaje no existe.", "tripNotFound");
        if (body == null) return error(400, 1, "Solicitud inválida", "La solicitud no tiene los datos esperados.", "invalidBody");
        if (body.has("seats_confirmation")) {
            int seats = body.get("seats_confirmation").getAsInt();
            if (seats < 1 || seats > 12) return error(400, 1, "Cantidad de pasajeros inválida", "La cantidad de pasajeros debe estar entre 1 y 12.", "invalidSeats");
            trip.addProperty("seats_confirmation", seats);
        }
        if (body.has("end")) {
            JsonObject end = body.getAsJsonObject("end");
            JsonArray location = end.getAsJsonArray("pickup_location");
            if (str(end, "pickup_address").isBlank() || location == null || location.size() != 2) {
                return error(400, 1, "Destino inválido", "El destino no es válido.", "invalidDestination");
            }
            trip.add("end", end.deepCopy());
        }
        for (String eta : new String[]{"arrived", "finished"}) {
            if (body.has(eta)) trip.add(eta + "_estimate_time", body.getAsJsonObject(eta).get("estimate_time"));
        }
        return ok();
    }

    // ---------------------------------------------------------------- geo service

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double coordinate(Backend.Req r, String key) {
        try {
            return Double.parseDouble(r.query().getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static List<JsonObject> places(Backend b, double lat, double lng) {
        List<JsonObject> out = new ArrayList<>();
        if (b.state.has("places")) for (JsonElement e : b.state.getAsJsonArray("places")) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
        return out;
    }

    /** AddressPlacesResponse {status, results: [PlaceResult]}: every place whose words contain the keyword, nearest first. */
    private static Backend.Resp search(Backend b, Backend.Req r) {
        double lat = coordinate(r, "lat"), lng = coordinate(r, "lng");
        String keyword = fold(r.query().getOrDefault("keyword", "").trim());
        if (keyword.isEmpty() || Double.isNaN(lat) || Double.isNaN(lng)) return error(400, 1, "Solicitud inválida", "Falta el texto o la ubicación de la búsqueda.", "invalidQuery");
        JsonArray results = new JsonArray();
        for (JsonObject p : places(b, lat, lng)) {
            if (!fold(str(p, "name") + " " + str(p, "formatted_address") + " " + str(p, "vicinity")).contains(keyword)) continue;
            JsonObject location = new JsonObject();
            location.add("lat", p.get("lat"));
            location.add("lng", p.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            JsonObject result = new JsonObject();
            result.add("geometry", geometry);
            result.addProperty("icon", "");
            for (String k : new String[]{"name", "formatted_address", "vicinity"}) result.addProperty(k, str(p, k));
            results.add(result);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        out.add("results", results);
        return json(200, out);
    }

    /** GeocodeResponse {address, location}: the nearest place within 500 m of the point. */
    private static Backend.Resp reverseGeocode(Backend b, Backend.Req r) {
        double lat = coordinate(r, "lat"), lng = coordinate(r, "lng");
        if (Double.isNaN(lat) || Double.isNaN(lng)) return error(400, 1, "Solicitud inválida", "Falta el texto o la ubicación de la búsqueda.", "invalidQuery");
        for (JsonObject p : places(b, lat, lng)) {
            if (distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) > 500) break;
            JsonObject location = new JsonObject();
            location.add("lat", p.get("lat"));
            location.add("lng", p.get("lng"));
            JsonObject out = new JsonObject();
            out.addProperty("address", str(p, "formatted_address"));
            out.add("location", location);
            return json(200, out);
        }
        return error(404, 4, "Dirección no encontrada", "No hay una dirección cerca de ese punto.", "addressNotFound");
    }
}
