// Stand-in for the Facebook SDK class that the code reaches under this scrambled name: it gives
// the same application context as FacebookSdk.getApplicationContext().
package com.facebook;

import android.content.Context;

public class l331l33O1l331l331l331l33o1l33 {
    public static Context l331l331l33O1l331l331l331l331l33oO() {
        return FacebookSdk.getApplicationContext();
    }
}
