/*
 * The content API's payment part of the local server (registered by LocalServer.start after ContentApi, whose accounts,
 * API key and users it shares): GET plans answers the plans of stubs/localserver/data/payment.json; POST charge
 * (plan_id, user_id, paid_amount in cents, payment_info = the card token, payment_method) records a subscription to
 * that plan for the user, running from today for the plan's days, which subscription_status and subscription_history
 * then show. Billing is not rebuilt: a charge counts only with a token the Stripe stand-in handed out (after a test's
 * own Stripe.setTestToken), each once, and only for the plan's price. Refusals answer a non-200 status.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.stripe.android.Stripe;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

public class PaymentApi {
    private final ContentApi content;
    private final JsonArray plans;

    private PaymentApi(ContentApi content, JsonArray plans) {
        this.content = content;
        this.plans = plans;
    }

    public static void register(LocalServer server) throws IOException {
        ContentApi content = ContentApi.of(server);
        PaymentApi api = new PaymentApi(content, new JsonParser().parse(server.data("payment.json")).getAsJsonObject()
                .getAsJsonArray("plans"));
        for (String version : new JsonParser().parse(server.data("content.json")).getAsJsonObject()
                .getAsJsonObject("accounts").keySet()) {
            server.handle(version + "plans", exchange -> api.serve(version, exchange, false));
            server.handle(version + "charge", exchange -> api.serve(version, exchange, true));
        }
    }

    private void serve(String version, HttpExchange exchange, boolean charge) throws IOException {
        Map<String, String> in = LocalServer.params(exchange);
        JsonElement answer;
        int code;
        synchronized (content) {
            if (!content.authorized(version, exchange)) {
                code = 401;
                answer = message("error", "Wrong API key or account");
            } else if (!charge) {
                code = 200;
                answer = plans;
            } else {
                code = charge(in);
                answer = message(code == 200 ? "success" : "error", code == 200 ? "Payment recorded"
                        : code == 404 ? "Not found" : "Payment refused");
            }
        }
        LocalServer.send(exchange, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Records the user's subscription when the plan and user exist, the amount is the plan's and the token pays. */
    private int charge(Map<String, String> in) {
        JsonObject user = content.find("user_id", in.get("user_id"));
        JsonObject plan = null;
        for (JsonElement element : plans) {
            if (element.getAsJsonObject().get("plan_id").getAsString().equals(in.get("plan_id"))) {
                plan = element.getAsJsonObject();
            }
        }
        if (user == null || plan == null) {
            return 404;
        }
        String cents = new BigDecimal(plan.get("price").getAsString()).movePointRight(2).toBigInteger().toString();
        if (!cents.equals(in.get("paid_amount")) || !"Stripe".equals(in.get("payment_method"))
                || !Stripe.redeem(in.get("payment_info"))) {
            return 402;
        }
        JsonObject subscription = new JsonObject();
        subscription.add("plan_id", plan.get("plan_id"));
        subscription.add("plan_name", plan.get("name"));
        subscription.addProperty("expire_date", LocalDate.now().plusDays(plan.get("day").getAsLong()).toString());
        user.getAsJsonArray("subscriptions").add(subscription);
        return 200;
    }

    private static JsonObject message(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }
}
