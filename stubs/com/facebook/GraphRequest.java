// Stand-in for the Facebook SDK's Graph request: the /me request answers, on the main looper,
// from the profile that came with the access token, with only the fields asked for; without a
// profile the answer is null.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Runs the request; the callback gets the answer on the main looper. */
    public void executeAsync() {
        JSONObject me = null;
        if (accessToken.profile != null) {
            try {
                JSONObject profile = new JSONObject(accessToken.profile);
                me = new JSONObject();
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    if (profile.has(field)) {
                        me.put(field, profile.get(field));
                    }
                }
            } catch (JSONException e) {
                me = null;
            }
        }
        final JSONObject answer = me;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer, new GraphResponse()));
    }
}
