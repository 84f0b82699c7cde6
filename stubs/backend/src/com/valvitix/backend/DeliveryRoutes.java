package com.valvitix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import static com.valvitix.backend.Backend.error;
import static com.valvitix.backend.Backend.json;
import static com.valvitix.backend.Backend.str;
import static com.valvitix.backend.Backend.unauthorized;

/**
 * Backend stand-in routes for deliveries and orders (DeliveryApi). State: b.state "deliveries", each
 * {_id, driver_id, category, status, check_code, start, passengers:[order]}; an order is a
 * ShuttlePassenger whose "check" is its status. Arriving marks the delivery and its waiting orders
 * arrived, each order status change sets "check" and keeps the body's fields (the photo URLs and
 * numbers, the reason, the code) on the order, finishing takes the delivery out of the list.
 */
final class DeliveryRoutes {
    private DeliveryRoutes() {}

    /** The order statuses of the app's Route.Status, as it sends them. */
    private static final Set<String> ORDER_STATUSES = Set.of("waiting", "arrived", "missing", "completed", "cancelled",
            "onboard", "deliver", "delivered", "rejected", "rescheduleRequested", "rescheduled");

    static void register(Backend b) {
        b.route("GET", "/v1/driver/orders", (r, m) -> list(b, r));
        b.route("GET", "/v1/driver/orders/([^/]+)", (r, m) -> withDelivery(b, r, m, d -> json(200, d)));
        b.route("PUT", "/v1/driver/orders/([^/]+)/arrived", (r, m) -> withDelivery(b, r, m, d -> arrived(d)));
        b.route("PUT", "/v1/driver/orders/([^/]+)/finished", (r, m) -> withDelivery(b, r, m, d -> {
            d.addProperty("status", "finished");
            return json(200, new JsonObject());
        }));
        b.route("PUT", "/v1/driver/orders/([^/]+)/([^/]+)/([^/]+)", (r, m) -> withDelivery(b, r, m, d -> orderStatus(d, m, r.json())));
    }

    private interface DeliveryHandler {
        Backend.Resp handle(JsonObject delivery);
    }

    /** The driver's deliveries of the query's category and statuses (status__in), by start date. */
    private static Backend.Resp list(Backend b, Backend.Req r) {
        JsonObject driver = b.authenticated(r);
        if (driver == null) return unauthorized();
        String category = r.query().get("category");
        String statuses = r.query().get("status__in");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.array("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            if (!str(d, "driver_id").equals(str(driver, "_id"))) continue;
            if (category != null && !category.equals(str(d, "category"))) continue;
            if (statuses != null && !List.of(statuses.split(",")).contains(str(d, "status"))) continue;
            found.add(d);
        }
        found.sort(Comparator.comparing(d -> str(d.getAsJsonObject("start"), "date")));
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        JsonObject out = new JsonObject();
        out.add("result", result);
        return json(200, out);
    }

    private static Backend.Resp withDelivery(Backend b, Backend.Req r, Matcher m, DeliveryHandler h) {
        JsonObject driver = b.authenticated(r);
        if (driver == null) return unauthorized();
        for (JsonElement e : b.array("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "_id").equals(m.group(1)) && str(d, "driver_id").equals(str(driver, "_id"))) return h.handle(d);
        }
        return error(404, 4, "Domicilio no encontrado", "El domicilio no existe.", "deliveryNotFound");
    }

    private static Backend.Resp arrived(JsonObject d) {
        d.addProperty("status", "arrived");
        for (JsonElement o : d.getAsJsonArray("passengers")) {
            if (str(o.getAsJsonObject(), "check").equals("waiting")) o.getAsJsonObject().addProperty("check", "arrived");
        }
        return json(200, new JsonObject());
    }

    /** PUT orders/{delivery}/{passenger_id._id}/{status}: answers the whole delivery. */
    private static Backend.Resp orderStatus(JsonObject d, Matcher m, JsonObject body) {
        if (!ORDER_STATUSES.contains(m.group(3))) return error(400, 1, "Estado inválido", "El pedido no admite ese estado.", "invalidStatus");
        for (JsonElement e : d.getAsJsonArray("passengers")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o.getAsJsonObject("passenger_id"), "_id").equals(m.group(2))) continue;
            o.addProperty("check", m.group(3));
            if (body != null) {
                body.entrySet().forEach(f -> {
                    if (!f.getKey().equals("location") && !f.getKey().equals("order_id")) o.add(f.getKey(), f.getValue());
                });
            }
            return json(200, d);
        }
        return error(404, 4, "Pedido no encontrado", "El pedido no existe.", "orderNotFound");
    }
}
