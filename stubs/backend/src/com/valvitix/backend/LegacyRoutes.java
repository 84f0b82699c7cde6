package com.valvitix.backend;

/** Backend stand-in routes for calls that only the older MainAct makes. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json). */
final class LegacyRoutes {
    private LegacyRoutes() {}

    static void register(Backend b) {
    }
}
