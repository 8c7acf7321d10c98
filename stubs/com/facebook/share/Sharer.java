// Stand-in for the Facebook SDK's Sharer, whose Result a successful share reports.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
