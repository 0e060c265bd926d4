/* Stand-in for Cloud Firestore's CollectionReference: get() reads the collection from the data file. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final String file;
    private final String path;

    CollectionReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    /**
     * The whole file is read and parsed on the calling thread on each call, unlike Firestore's
     * asynchronous query; any read or JSON error becomes a failed task.
     */
    public Task<QuerySnapshot> get() {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> collections = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            List<DocumentSnapshot> documents = new ArrayList<>();
            if (collections != null && collections.get(path) != null) {
                for (Map<String, Object> fields : collections.get(path)) {
                    documents.add(new DocumentSnapshot(fields));
                }
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
