package com.galreza.billingtest.security;

import android.util.Base64;
import android.util.Log;

import com.galreza.billingtest.impl.Consts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Checks that purchase data comes from the Market: its signature must verify with the app's
 * public key. Data that doesn't verify yields no purchase.
 */
public class Security {
    private static final String TAG = "Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * The app's Base64 public key from its Market publisher page. Put your own key here.
     */
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static long generateNonce() {
        return RANDOM.nextLong();
    }

    /**
     * @return the orders of the signed JSON, or null when the signature doesn't verify or the
     *  data can't be read
     */
    public static ArrayList<VerifiedPurchase> verifyPurchase(String signedData, String signature) {
        if (signedData == null || signature == null || !verify(signedData, signature)) {
            Log.w(TAG, "purchase data not verified");
            return null;
        }
        ArrayList<VerifiedPurchase> purchases = new ArrayList<VerifiedPurchase>();
        try {
            JSONArray orders = new JSONObject(signedData).optJSONArray("orders");
            for (int i = 0; orders != null && i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                purchases.add(new VerifiedPurchase(
                        Consts.PurchaseState.valueOf(order.getInt("purchaseState")),
                        order.optString("notificationId", null),
                        order.getString("productId"),
                        order.optString("orderId", ""),
                        order.getLong("purchaseTime"),
                        order.optString("developerPayload", null)));
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad purchase data", e);
            return null;
        }
        return purchases;
    }

    private static boolean verify(String signedData, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(
                    new X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)));
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException e) {
            Log.e(TAG, "signature not verified", e);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad Base64 in the key or the signature", e);
        }
        return false;
    }
}
