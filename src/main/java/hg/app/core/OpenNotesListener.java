/*
 * Completion callback of the notes query started by a branch button. A failure shows the
 * internet_config message and opens nothing. Success stores each document's note by id and then
 * starts the given activity with the branch as extra br.
 */
package hg.app.core;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import said.benomar.hg.App;
import said.benomar.hg.First;
import said.benomar.hg.R;

// Puts each _hg2b_data note in App.lessonContents by id, then opens activityClass for branch br
public final class OpenNotesListener<TResult> implements OnCompleteListener<QuerySnapshot> {
    public final First first;
    public final Class activityClass;
    public final int br;

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        if (!task.isSuccessful()) {
            First.accessShowInfoDialog(first, first.getString(R.string.internet_config));
            return;
        }
        for (QueryDocumentSnapshot document : task.getResult()) {
            int id = Integer.parseInt(String.valueOf(document.getData().get("id")));
            // The notes go into a 59-slot array, so ids must lie between 0 and 58.
            App.lessonContents[id] = String.valueOf(document.getData().get("note"));
        }
        // The activity starts only after the loop, so it finds every note in place. For geo_br_1,
        // FirstTest expects br 3 and note n31 at id 31.
        first.startActivity(new Intent(first, activityClass).putExtra("br", br));
    }

    public OpenNotesListener(First first, Class activityClass, int br) {
        this.first = first;
        this.activityClass = activityClass;
        this.br = br;
    }
}
