// Stand-in for the Facebook SDK's Graph request for "me", under the shortened name the code uses:
// there is no Graph server here, so it answers the fields asked for from the signed-in account.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class p {
    public interface c {
        void a(JSONObject object, s response);
    }

    private final a_2 token;
    private final c callback;
    private Bundle parameters = new Bundle();

    private p(a_2 token, c callback) {
        this.token = token;
        this.callback = callback;
    }

    // A "me" request for token's account.
    public static p a(a_2 token, c callback) {
        return new p(token, callback);
    }

    public void a(Bundle parameters) {
        this.parameters = parameters;
    }

    // Runs the request; the callback gets no object without a token.
    public void j() {
        JSONObject object = null;
        if (token != null) {
            object = new JSONObject();
            try {
                for (String field : parameters.getString("fields", "id,name").split(",")) {
                    if (field.equals("id")) {
                        object.put("id", token.userId);
                    } else if (field.equals("name")) {
                        object.put("name", token.name);
                    } else if (field.equals("picture") && token.pictureUrl != null) {
                        object.put("picture", new JSONObject().put("data", new JSONObject().put("url", token.pictureUrl)));
                    }
                }
            } catch (JSONException e) {
                throw new i(e.getMessage());
            }
        }
        callback.a(object, new s());
    }
}
