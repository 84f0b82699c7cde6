package com.valvitix.backend;

/** Backend stand-in routes for the main screen: shift (connect, cars, break, work zone), locations, trips/count, fulfilment. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json). */
final class ShiftRoutes {
    private ShiftRoutes() {}

    static void register(Backend b) {
    }
}
