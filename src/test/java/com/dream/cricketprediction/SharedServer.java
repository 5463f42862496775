package com.dream.cricketprediction;

import java.io.IOException;
import java.io.UncheckedIOException;

import localserver.LocalServer;

/**
 * Test helper: starts one LocalServer per JVM, shared by every test and Robolectric sandbox through the system
 * property localserver.base, and points AppConfig's ad panel URL at it (api_config.ad_panel_url). AppConfig reads
 * that once per class loader, so call base() before AppConfig first loads (e.g. in a field or @BeforeClass).
 */
public final class SharedServer {
    public static synchronized String base() {
        if (System.getProperty("localserver.base") == null) {
            try {
                String base = LocalServer.start(0).url("");
                System.setProperty("api_config.ad_panel_url", base + LocalServer.AD_PANEL);
                System.setProperty("localserver.base", base);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return System.getProperty("localserver.base");
    }
}
