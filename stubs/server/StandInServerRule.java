/*
 * Test helper for the server stand-in: a JUnit rule that starts StandInServer before each test, points the app at it
 * (the qweather.server property) and stops it after the test.
 */
package server;

import org.junit.rules.ExternalResource;

public class StandInServerRule extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        server = StandInServer.start();
        System.setProperty("qweather.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("qweather.server");
        server.stop();
    }
}
