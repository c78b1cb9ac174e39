/*
 * Reacts to a finished Firestore query for one of three app collections, with kind choosing which
 * one. On success it empties that kind's SQLite table through the target activity's DbHelper.
 * Then, for each returned document, it reads pack, name, image and order, starts a download of the
 * matching PNG from Firebase Storage and hands the fields to a per-kind image listener that runs
 * on the main thread. The target is cast to First, so it must be that activity. Only kind 0 reacts
 * to a failed query, by redrawing the cached app list.
 */
package said.benomar.hg;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import hg.app.core.AppImageListener;
import hg.app.core.LevelAppImageListener;
import hg.app.core.PlusAppImageListener;

import java.util.Iterator;

// Handles the app-list collections; kind 0 fills tb_apps, 1 tb_apps_plus, 2 tb_apps_level
public final class FetchListener<TResult> implements OnCompleteListener<QuerySnapshot> {
    /**
     * Selects the branch in onComplete: 0, 1 or 2. Any other value makes onComplete throw a
     * NullPointerException.
     */
    public final int kind;
    /**
     * Held as Object but cast to First wherever a branch uses it, so passing anything else fails
     * with a ClassCastException.
     */
    public final Object target;

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                else {
                    // On a failed query this kind does nothing, leaving tb_apps_level as it was.
                    if (task.isSuccessful()) {
                        // A delete with a null where clause removes every row. It runs before any
                        // download is started, so the old rows are gone whether or not the new
                        // images ever arrive.
                        First.getDatabase((First) this.target).getWritableDatabase().delete("tb_apps_level ", null, null);
                        Iterator<QueryDocumentSnapshot> iterator = task.getResult().iterator();

                        while (iterator.hasNext()) {
                            QueryDocumentSnapshot document = iterator.next();
                            First first = (First) this.target;
                            // String.valueOf turns a missing field into the text "null", so a
                            // document without an image field asks for apps/null.png.
                            String pack = String.valueOf(document.getData().get("pack"));
                            String name = String.valueOf(document.getData().get("name"));
                            String image = String.valueOf(document.getData().get("image"));
                            String order = String.valueOf(document.getData().get("order"));
                            FirebaseStorage storage = first.storage;
                            StorageReference ref = storage.getReference();
                            StorageReference storageRef = ref.child("apps/" + image + ".png");
                            // Downloads at most 1048576 bytes (1 MiB). A larger file or any other
                            // failure fails the task, and since only a success listener is
                            // attached, that app is simply skipped.
                            Task<byte[]> download = storageRef.getBytes(1048576L);
                            LevelAppImageListener listener = new LevelAppImageListener<>(first, pack, name, image, order);
                            // The listener runs on the UI thread when its own download finishes,
                            // and downloads may finish in any order.
                            download.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                        }
                    }
                    return;
                }
            }
            else {
                // As with kind 2, a failed query leaves tb_apps_plus untouched.
                if (task.isSuccessful()) {
                    First.getDatabase((First) this.target).getWritableDatabase().delete("tb_apps_plus ", null, null);
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        First first = (First) this.target;
                        String pack = String.valueOf(document.getData().get("pack"));
                        String name = String.valueOf(document.getData().get("name"));
                        String image = String.valueOf(document.getData().get("image"));
                        String order = String.valueOf(document.getData().get("order"));
                        FirebaseStorage storage = first.storage;
                        StorageReference ref = storage.getReference();
                        StorageReference storageRef = ref.child("apps/" + image + ".png");
                        Task<byte[]> download = storageRef.getBytes(1048576L);
                        PlusAppImageListener listener = new PlusAppImageListener<>(first, pack, name, image, order);
                        download.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                    }
                }
                return;
            }
        }
        else {
            if (task.isSuccessful()) {
                First.getDatabase((First) this.target).getWritableDatabase().delete("tb_apps ", null, null);
                // index counts documents in result order (0, 1, 2 …) and only the kind-0 listener
                // receives it, so the first document gets 0 whatever its order field says.
                int index = 0;
                for (QueryDocumentSnapshot document : task.getResult()) {
                    First first = (First) this.target;
                    String pack = String.valueOf(document.getData().get("pack"));
                    String name = String.valueOf(document.getData().get("name"));
                    String image = String.valueOf(document.getData().get("image"));
                    String order = String.valueOf(document.getData().get("order"));
                    FirebaseStorage storage = first.storage;
                    StorageReference ref = storage.getReference();
                    StorageReference storageRef = ref.child("apps/" + image + ".png");
                    Task<byte[]> download = storageRef.getBytes(1048576L);
                    AppImageListener listener = new AppImageListener<>(first, pack, name, image, order, index);
                    download.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                    index++;
                }
            }
            else {
                // Without fresh data, the rows already stored in tb_apps are shown instead.
                First.accessRefreshApps((First) this.target);
            }
        }
    }

    /**
     * Nothing is checked here; a bad kind or target only surfaces when the query completes.
     */
    public FetchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
