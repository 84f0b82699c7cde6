package com.valvitix.backend;

/** Backend stand-in routes for bookings, payments, trip history, fare tickets. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json). */
final class BookingRoutes {
    private BookingRoutes() {}

    static void register(Backend b) {
    }
}
