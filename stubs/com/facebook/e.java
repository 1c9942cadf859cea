// Stand-in for the Facebook SDK's callback manager, under the shortened name the code uses: the
// activity forwards each result here, and it goes to the handler registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface e {
    // Hands a result on; false when no handler is registered for requestCode.
    boolean a(int requestCode, int resultCode, Intent data);

    class a implements e {
        private final Map<Integer, e> handlers = new HashMap<Integer, e>();

        // A new callback manager.
        public static e a() {
            return new a();
        }

        // Registers handler for the results of requestCode.
        public void a(int requestCode, e handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean a(int requestCode, int resultCode, Intent data) {
            e handler = handlers.get(requestCode);
            return handler != null && handler.a(requestCode, resultCode, data);
        }
    }
}
