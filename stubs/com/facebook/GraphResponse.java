// Stand-in for the Facebook SDK's Graph response; the answer itself is the JSONObject handed with it.
package com.facebook;

public class GraphResponse {
}
