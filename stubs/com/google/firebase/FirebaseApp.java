// Stand-in for Firebase's FirebaseApp: here only the type the installations component is built with.
package com.google.firebase;

public class FirebaseApp {
}
