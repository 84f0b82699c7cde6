package com.valvitix.backend;

/** Backend stand-in routes for the fleet owner's cars, drivers and statistics. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json). */
final class NestRoutes {
    private NestRoutes() {}

    static void register(Backend b) {
    }
}
