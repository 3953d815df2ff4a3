package com.galreza.billingtest.request;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.galreza.billingtest.impl.BillingService;
import com.galreza.billingtest.impl.Consts;

/**
 * BillingRequest is the base class for all requests that can be made through
 * our binding to Android Market. Each derived class overrides the run method
 * to execute a specific request.
 * <p>
 * A request ID is returned from run. We keep track of that request ID by
 * adding the request to the service's sent queue.
 */
public abstract class BillingRequest {
    private final int mStartId;
    protected BillingService mService;
    /**
     * Set by runIfConnected. A negative value means run failed to send the request.
     */
    protected long mRequestId;
    
    protected static final String TAG = "BillingRequest";

    /**
     * Constructor.
     * 
     * @param service the billing service this request is sent through
     * @param startId the start ID associated with this request
     */
    public BillingRequest(BillingService service, int startId) {
        mStartId = startId;
        mService = service;
    }

    /**
     * Gets the startId associated with this request.
     * 
     * @return the start ID for this request
     */
    public int getStartId() {
        return mStartId;
    }

    /**
     * Runs the request. Derived classes must override this to execute the
     * request.
     * 
     * @return the request ID for the request, or a negative value if there
     *  was an error trying to send the request
     */
    protected abstract long run() throws RemoteException;

    /**
     * Called when the response code for the request is received. Derived
     * classes should override this method since each request type expects a
     * different response.
     * @param responseCode the response code
     */
    public void responseCodeReceived(Consts.ResponseCode responseCode) {
    }

    /**
     * Runs the request if the service is connected. Otherwise binds to the
     * MarketBillingService and adds the request to the pending queue, to be
     * run when the service is connected.
     * @return true if the request was started
     */
    public boolean runRequest() {
        // Sends the request now if connected. Otherwise it binds and queues the request, so true
        // can mean queued, not sent.
        if (runIfConnected()) {
            return true;
        } else if (mService != null && mService.bindToMarketBillingService()) {
            /*
             * We dont have a valid response id (we have not called run yet
             * if this is the case, so add the request to the queue to be
             * run when the service is connected.
             */
            mService.addToPendingQueue(this);
            return true;
        }
        
        // Reached when binding fails or when mService was cleared after a remote exception.
        return false;
    }
    
    /**
     * Sends the request only if the service is connected.  If the request is sent,
     * then keep track of it by adding it to the sent queue.
     * @return true if the request was sent
     */
    public boolean runIfConnected() {
        if (mService != null && mService.isServiceConnected()) {
            try {
                // Only a non-negative ID counts as sent. Only then is the request tracked in the
                // sent queue, where its later response is matched by that ID.
                if ((mRequestId = run()) >= 0) {
                    mService.addToSentQueue(mRequestId, this);
                    return true;
                }
            } catch (RemoteException e) {
                // The request is not retried here, and this call returns false.
                onRemoteException(e);
            }
        }
        return false;
    }

    /**
     * Called when MarketBillingService dies.
     * @param e
     */
    protected void onRemoteException(RemoteException e) {
        Log.w(TAG, "remote billing service crashed");
        // After this, runRequest and runIfConnected on this instance always return false, and
        // makeRequestBundle can no longer be called on it.
        mService = null;
    }
    
    /**
     * Creates a bundle for sending a request to the MarketBillingService. The
     * bundle includes the request type, API level, and package name.
     * @param method the request type
     * @return the bundle to send to the MarketBillingService
     */
    protected Bundle makeRequestBundle(String method) {
        Bundle request = new Bundle();
        request.putString("BILLING_REQUEST", method);
        request.putInt("API_VERSION", 1);
        request.putString("PACKAGE_NAME", mService.getPackageName());
        return request;
    }

    /**
     * Logs the response to a request.
     * @param method the name of the request
     * @param response the bundle of data sent back in the response
     */
    protected void logResponseCode(String method, Bundle response) {
        // Logs every response at error level, success included.
        Consts.ResponseCode responseCode = Consts.ResponseCode.valueOf(response.getInt("RESPONSE_CODE"));
        Log.e(TAG, method + " received " + responseCode.toString());
    }
}
