/*
 * Checks the settings the app reads at start against the local server. The ad-panel address must
 * point at that server, and the API key getter must give null. The panel's POST must answer a
 * known package with STATUS true, placements pointing back at the server and a logo URL that
 * serves an image, and an unknown package with STATUS false.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final String base = SharedServer.base();

    /**
     * The panel takes its two parameters in the query string of a POST, and the answer is parsed
     * as UTF-8 JSON.
     */
    private JsonObject post(String pkg) throws IOException {
        HttpURLConnection request = (HttpURLConnection) new URL(AppConfig.adPanelUrl + "?PHSUGSG6783019KG=" + pkg
                + "&DBMNBXRY4500991G=TRSOFTAG82382I").openConnection();
        request.setRequestMethod("POST");
        try (Reader in = new InputStreamReader(request.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    @Test
    public void nativesReadThisMachinesSettings() {
        // SharedServer has already pointed the ad-panel setting at the local server, so its URL is
        // the base plus the panel path.
        assertEquals(base + LocalServer.AD_PANEL, AppConfig.adPanelUrl);
        assertNull(AppConfig.getApiKeyMy());
    }

    @Test
    public void adPanelPointsAKnownPackageAtItselfAndRefusesAnUnknownOne() throws IOException {
        JsonObject known = post("com.dream.team.prediction.proapps");
        assertTrue(known.get("STATUS").getAsBoolean());
        assertEquals(base + "/", known.getAsJsonObject("PLACEMENT").getAsJsonObject("AppNext").get("Banner3").getAsString());
        String logo = known.getAsJsonArray("MORE_APP").get(0).getAsJsonObject().get("app_logo").getAsString();
        // ImageIO.read returns null for bytes it cannot decode, so a non-null result shows the
        // listed logo URL serves a real image.
        assertNotNull(ImageIO.read(new URL(logo)));
        assertFalse(post("com.example.unknown").get("STATUS").getAsBoolean());
    }
}
