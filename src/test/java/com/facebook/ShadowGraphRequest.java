package com.facebook;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * For tests: answers the SDK's me request in place of Facebook's servers, which can't be reached
 * here, with the fields it asks for of the profile a test gave for its access token's user. The
 * SDK's other requests go on as they would. Registered in robolectric.properties.
 */
@Implements(GraphRequest.class)
public class ShadowGraphRequest {

    /** Facebook's profiles by Facebook user id. */
    public static final Map<String, JSONObject> PROFILES = new ConcurrentHashMap<>();

    @RealObject
    private GraphRequest request;

    @Implementation
    protected GraphRequestAsyncTask executeAsync() throws JSONException {
        if (!"me".equals(request.getGraphPath()) || request.getAccessToken() == null) {
            return reflector(GraphRequestReflector.class, request).executeAsync();
        }
        JSONObject profile = PROFILES.get(request.getAccessToken().getUserId()), me = new JSONObject();
        for (String field : request.getParameters().getString("fields").split(",")) {
            me.putOpt(field, profile.opt(field));
        }
        GraphResponse response = new GraphResponse(request, null, me.toString(), me);
        new Handler(Looper.getMainLooper()).post(() -> request.getCallback().onCompleted(response));
        return null;
    }

    @ForType(GraphRequest.class)
    interface GraphRequestReflector {
        @Direct
        GraphRequestAsyncTask executeAsync();
    }
}
