package com.valvitix.backend;

/** Backend stand-in routes for trips: next stops, status changes, trip updates, geo search. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json). */
final class TripRoutes {
    private TripRoutes() {}

    static void register(Backend b) {
    }
}
