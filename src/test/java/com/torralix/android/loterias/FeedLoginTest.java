/*
 * Checks that none of seven lottery feed parsers sends a request body to a plain-http server at
 * port 80 of lotoluck.com's address; the test server records every body it receives, each feed's
 * parse runs in turn, and the recorded list must stay empty.
 */
package com.torralix.android.loterias;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedLoginTest {
    @Test
    public void feedsPostTheirLoginOverHttpsOnly() throws Exception {
        // Only plain http listens here, so a feed that posts over https finds no server.
        List<String> plain = new ArrayList<>();
        // Binds to whatever address the name resolves to; backlog 0 leaves the queue length to the
        // system.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("lotoluck.com"), 80), 0);
        http.createContext("/", exchange -> {
            // Any body posted over plain http is kept here as text.
            plain.add(new String(exchange.getRequestBody().readAllBytes()));
            // Length -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        http.start();
        Runnable[] feeds = {
            () -> new ResultadosParser("no").parse(),
            () -> new RssParserPull("no").parse(),
            () -> new BonolotoParser("no", "Bonoloto").parse(),
            () -> new CuponazoParser("no", "Cuponazo").parse(),
            () -> new OnceParser("no", "Cupón Diario").parse(),
            () -> new LoteriaParser("no", "Lotería Nacional").parse(),
            () -> new QuiniParser("no", "Quiniela").parse(),
        };
        try {
            for (Runnable feed : feeds) {
                // Catching per feed lets the remaining feeds still run after one fails.
                try {
                    feed.run();
                } catch (RuntimeException refused) {
                    // nothing answers on https
                }
            }
        } finally {
            // Stopping in finally frees port 80 even when a feed throws an Error.
            http.stop(0);
        }
        // Comparing with an empty list fails and shows every captured body if any arrived.
        assertEquals(new ArrayList<String>(), plain);
    }
}
