/* Stand-in for Cloud Firestore's DocumentSnapshot: one document's fields. */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> fields;

    DocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    /**
     * A value that is not a string gives its toString here, whereas Firestore's getString throws.
     */
    public String getString(String field) {
        Object value = fields.get(field);
        return value == null ? null : value.toString();
    }
}
