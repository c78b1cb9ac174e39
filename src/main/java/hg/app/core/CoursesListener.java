/*
 * Completion callback of the course title query. A failure shows the internet_config message and
 * returns. Success stores each document's id and title in tb_cours, puts the title into the shared
 * array at that id, and only then marks the courses as loaded.
 */
package hg.app.core;

import android.content.ContentValues;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import said.benomar.hg.App;
import said.benomar.hg.First;
import said.benomar.hg.R;

// Fills tb_cours and App.courseTitles from _hg2b_data, by each document's id
public final class CoursesListener<TResult> implements OnCompleteListener<QuerySnapshot> {
    public final First first;

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        // On this path coursesLoaded keeps its old value; FirstTest expects false when the
        // collection is missing.
        if (!task.isSuccessful()) {
            First.accessShowInfoDialog(first, first.getString(R.string.internet_config));
            return;
        }
        for (QueryDocumentSnapshot document : task.getResult()) {
            // The id is parsed from its text form and indexes a 59-slot array, so only 0 to 58
            // fit.
            int id = Integer.parseInt(String.valueOf(document.getData().get("id")));
            String title = String.valueOf(document.getData().get("title"));
            ContentValues values = new ContentValues();
            values.put("title_id", id);
            values.put("title", title);
            First.getDatabase(first).getWritableDatabase().insert("tb_cours", null, values);
            App.courseTitles[id] = title;
        }
        // This is set after the loop, so it becomes true only once every title is stored.
        first.coursesLoaded = true;
    }

    public CoursesListener(First first) {
        this.first = first;
    }
}
