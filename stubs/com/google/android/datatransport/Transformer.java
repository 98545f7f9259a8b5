// Stand-in for Firebase's transport transformer interface.
package com.google.android.datatransport;

public interface Transformer {
    Object apply(Object value);
}
