package com.valvitix.backend;

/** Backend stand-in routes for deliveries and orders. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json). */
final class DeliveryRoutes {
    private DeliveryRoutes() {}

    static void register(Backend b) {
    }
}
