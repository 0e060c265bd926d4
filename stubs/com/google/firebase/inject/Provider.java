// Stand-in for Firebase's Provider: hands out an object on demand.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
