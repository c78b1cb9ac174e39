/*
 * Completion callback of the published version query. On success it replaces the cached rows of
 * tb_version and compares each published value with the text of the version view. If none matches,
 * it shows the check_version dialog. A failed query changes nothing.
 */
package hg.app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import said.benomar.hg.First;
import said.benomar.hg.R;

import java.util.Objects;

// Caches the published versions in tb_version and asks for an update when none is the shown one
public final class VersionListener<TResult> implements OnCompleteListener<QuerySnapshot> {
    public final First first;

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            SQLiteDatabase db = First.getDatabase(first).getWritableDatabase();
            // Clearing before the inserts leaves only the current published set, without rows from
            // earlier launches.
            db.delete("tb_version", null, null);
            TextView version = (TextView) first.findViewByIdCached(R.id.version);
            for (QueryDocumentSnapshot document : task.getResult()) {
                String published = String.valueOf(document.getData().get("version"));
                ContentValues values = new ContentValues();
                values.put("version", published);
                db.insert("tb_version", null, values);
                // Objects.equals compares the texts exactly. A shown 1.0 matches a published 1.0,
                // while a published 2.0 leaves versionOk unset.
                if (Objects.equals(published, version.getText().toString()))
                    first.versionOk = true;
            }
            // This listener never resets versionOk, so a true value set earlier also keeps the
            // dialog away.
            if (!first.versionOk) {
                first.showVersionDialog(first.getString(R.string.check_version));
            }
        }
    }

    public VersionListener(First first) {
        this.first = first;
    }
}
