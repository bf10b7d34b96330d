// Stand-in for Google Play's billing service: the Play Store's IInAppBillingService, which the Play Billing library binds
// (action com.android.vending.billing.InAppBillingService.BIND, package com.android.vending), and Play's purchase screen.
// The transaction codes and parcel layouts are those of the library's own proxy (com.google.android.gms.internal.play_billing.zzal,
// descriptor com.android.vending.billing.IInAppBillingService). It answers the connection (billing supported), the product
// details of the subscriptions in its own price table, the owned purchases (none), and a purchase with its purchase screen:
// the product and the price of the chosen offer, and a Subscribe button that ends every purchase unpaid (BILLING_UNAVAILABLE,
// Play's answer when it cannot charge the payment method); going back ends it as the user cancelling (USER_CANCELED).
package stubs.play;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayBillingService extends Binder {
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final ComponentName COMPONENT = new ComponentName("com.android.vending", "com.google.android.finsky.billing.iab.InAppBillingService");
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    // transactions the library makes (zzal: zzy, zzc, zzl, zzj, zzg)
    static final int IS_BILLING_SUPPORTED = 1, GET_BUY_INTENT_EXTRA_PARAMS = 8, IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10,
        GET_PURCHASES_EXTRA_PARAMS = 11, GET_SKU_DETAILS_EXTRA_PARAMS = 901;
    static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4;

    /** Its price table, in US dollars: each subscription's base plan first, then its offers, as Play lists them. */
    private static final Map<String, JSONObject> PRODUCTS = new LinkedHashMap<>();
    static {
        product("bundle5.1month.subscription.app", "Monthly", "monthly", P1M(19_990_000),
            offer("30daysfree", 0, "P1M"), offer("9-99-first-month", 9_990_000, "P1M"), offer("1-99-first-month", 1_990_000, "P1M"));
        product("bundle5.12months.subscription.app", "Yearly", "annual", P1Y(119_990_000),
            offer("30daysfree", 0, "P1M"), offer("79-99-first-year", 79_990_000, "P1Y"), offer("1-99-first-month", 1_990_000, "P1M"));
        product("bundle5.12months.s1.subscription.app2", "Yearly, limited-time price", "annual", P1Y(59_990_000));
    }

    private final Context context;

    public PlayBillingService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
        if (code < IS_BILLING_SUPPORTED || code > GET_SKU_DETAILS_EXTRA_PARAMS) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case IS_BILLING_SUPPORTED: // (api, package, type) -> int
            case IS_BILLING_SUPPORTED_EXTRA_PARAMS: // (api, package, type, extras) -> int
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case GET_SKU_DETAILS_EXTRA_PARAMS: { // (api, package, type, {ITEM_ID_LIST}, extras) -> {RESPONSE_CODE, DETAILS_LIST}
                data.readInt(); data.readString();
                String type = data.readString();
                Bundle skus = bundle(data);
                ArrayList<String> details = new ArrayList<>();
                for (String id : skus.getStringArrayList("ITEM_ID_LIST"))
                    if ("subs".equals(type) && PRODUCTS.containsKey(id)) details.add(PRODUCTS.get(id).toString());
                Bundle answer = answer(OK, "");
                answer.putStringArrayList("DETAILS_LIST", details);
                return reply(reply, answer);
            }
            case GET_PURCHASES_EXTRA_PARAMS: { // (api, package, type, continuation token, extras) -> the owned purchases: none was paid
                Bundle answer = answer(OK, "");
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                return reply(reply, answer);
            }
            case GET_BUY_INTENT_EXTRA_PARAMS: { // (api, package, product id, type, developer payload, extras) -> {RESPONSE_CODE, BUY_INTENT}
                data.readInt(); data.readString();
                String id = data.readString();
                data.readString(); data.readString();
                ArrayList<String> tokens = bundle(data).getStringArrayList("SKU_OFFER_ID_TOKEN_LIST");
                JSONObject plan = PRODUCTS.containsKey(id) && tokens != null && !tokens.isEmpty() ? plan(id, tokens.get(0)) : null;
                if (plan == null) return reply(reply, answer(ITEM_UNAVAILABLE, "Item is unavailable for purchase."));
                Intent screen = new Intent(context, PurchaseScreen.class)
                    .putExtra("title", PRODUCTS.get(id).optString("title")).putExtra("price", price(plan));
                Bundle answer = answer(OK, "");
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));
                return reply(reply, answer);
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /** Play's purchase screen: the product and its price, and Subscribe, which can charge nothing here (or back, to cancel). */
    public static final class PurchaseScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout sheet = new LinearLayout(this);
            sheet.setOrientation(LinearLayout.VERTICAL);
            sheet.setPadding(48, 48, 48, 48);
            for (String line : new String[] {"Google Play", getIntent().getStringExtra("title"), getIntent().getStringExtra("price")}) {
                TextView text = new TextView(this);
                text.setText(line);
                sheet.addView(text);
            }
            Button subscribe = new Button(this);
            subscribe.setText("Subscribe");
            subscribe.setOnClickListener(v -> answer(RESULT_OK, BILLING_UNAVAILABLE, "Google Play is unable to charge the user's payment method."));
            sheet.addView(subscribe);
            setContentView(sheet);
        }

        @Override
        public void onBackPressed() {
            answer(RESULT_CANCELED, USER_CANCELED, "User canceled.");
        }

        private void answer(int result, int code, String message) {
            setResult(result, new Intent().putExtra("RESPONSE_CODE", code).putExtra("DEBUG_MESSAGE", message));
            finish();
        }
    }

    /** The plan (base plan or offer) of [id] that an offer token names. */
    private static JSONObject plan(String id, String token) {
        JSONArray plans = PRODUCTS.get(id).optJSONArray("subscriptionOfferDetails");
        for (int i = 0; i < plans.length(); i++)
            if (token.equals(plans.optJSONObject(i).optString("offerIdToken"))) return plans.optJSONObject(i);
        return null;
    }

    /** What the plan costs, as the sheet says it: each phase's price and period, e.g. "Free / P1M, then $19.99 / P1M". */
    private static String price(JSONObject plan) {
        JSONArray phases = plan.optJSONArray("pricingPhases");
        StringBuilder price = new StringBuilder();
        for (int i = 0; i < phases.length(); i++)
            price.append(i == 0 ? "" : ", then ").append(phases.optJSONObject(i).optString("formattedPrice")).append(" / ").append(phases.optJSONObject(i).optString("billingPeriod"));
        return price.toString();
    }

    private static Bundle bundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }

    private static Bundle answer(int code, String message) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        b.putString("DEBUG_MESSAGE", message);
        return b;
    }

    private static boolean reply(Parcel reply, Bundle answer) {
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }

    /** An offer of a base plan: its first cycle at [micros] for [period], then the plan's price. */
    private static final class Offer {
        final String id, period;
        final long micros;
        Offer(String id, long micros, String period) { this.id = id; this.micros = micros; this.period = period; }
    }

    private static void product(String id, String name, String basePlan, JSONObject price, Offer... offers) {
        try {
            JSONArray plans = new JSONArray().put(plan(id, basePlan, null, new JSONArray().put(price)));
            for (Offer offer : offers)
                plans.put(plan(id, basePlan, offer.id, new JSONArray().put(phase(offer.micros, offer.period, 2, 1)).put(new JSONObject(price.toString()))));
            PRODUCTS.put(id, new JSONObject().put("productId", id).put("type", "subs").put("name", name)
                .put("title", name).put("description", name + " subscription to every class")
                .put("skuDetailsToken", "details:" + id).put("subscriptionOfferDetails", plans));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Offer offer(String offerId, long micros, String period) {
        return new Offer(offerId, micros, period);
    }

    private static JSONObject P1M(long micros) { return phase(micros, "P1M", 1, 0); }

    private static JSONObject P1Y(long micros) { return phase(micros, "P1Y", 1, 0); }

    private static JSONObject plan(String id, String basePlan, String offerId, JSONArray phases) throws JSONException {
        JSONObject plan = new JSONObject().put("basePlanId", basePlan).put("offerIdToken", id + ":" + basePlan + ":" + (offerId == null ? "" : offerId))
            .put("offerTags", new JSONArray()).put("pricingPhases", phases);
        return offerId == null ? plan : plan.put("offerId", offerId);
    }

    /** A pricing phase; recurrence 1 is INFINITE_RECURRING (the plan's price), 2 FINITE_RECURRING (an offer's first cycles). */
    private static JSONObject phase(long micros, String period, int recurrence, int cycles) {
        try {
            return new JSONObject().put("priceAmountMicros", micros).put("priceCurrencyCode", "USD")
                .put("formattedPrice", micros == 0 ? "Free" : String.format(Locale.US, "$%.2f", micros / 1e6))
                .put("billingPeriod", period).put("recurrenceMode", recurrence).put("billingCycleCount", cycles);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
