// Stand-in for Firebase's component container: hands out the components a factory asks for, such as the app context.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
