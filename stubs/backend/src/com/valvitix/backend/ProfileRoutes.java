package com.valvitix.backend;

/** Backend stand-in routes for profile, notifications, working days. Add one b.route(...) line a endpoint; state is b.state (seed.json plus seed-*.json). */
final class ProfileRoutes {
    private ProfileRoutes() {}

    static void register(Backend b) {
    }
}
