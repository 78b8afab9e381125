package backend;

/** Test support: holds back one endpoint's replies, so a screen is laid out before they arrive. */
public final class SlowReply {
    private SlowReply() {
    }

    public static void delay(BackendServer server, String path, long millis) {
        final java.util.function.Function<BackendServer.Request, Object> route = server.routes.get(path);
        server.routes.put(path, r -> {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return route.apply(r);
        });
    }
}
