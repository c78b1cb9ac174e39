/*
 * One listener class serves every home button, chosen by the kind passed at construction. Share
 * sends this app's web store link through a chooser, and rate opens its market page. The two app
 * buttons list their cached table in a dialog. Any other kind loads the notes for branch kind + 1
 * and then opens MainActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import hg.app.core.AdClickListener;
import said.benomar.hg.First;
import said.benomar.hg.MainActivity;

import java.util.ArrayList;

// Home buttons: 0-3 open branches 1-4, 4 share, 5 plus apps, 6 level apps, 7 rate
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final First first;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + first.getPackageName());
                // A null title leaves the chooser with its default heading; FirstTest finds the
                // send intent inside its EXTRA_INTENT.
                first.startActivity(Intent.createChooser(send, null));
                break;
            case 5:
                showApps("tb_apps_plus");
                break;
            case 6:
                showApps("tb_apps_level");
                break;
            case 7:
                AdClickListener.openStore(first, first.getPackageName());
                break;
            // Every kind outside 4 to 7 lands here. In FirstTest, geo_br_1 yields br 3, so it
            // carries kind 2.
            default:
                First.fetchNotes(first, MainActivity.class, kind + 1);
        }
    }

    // Lists the cached apps of table by name; choosing one opens its store page
    private void showApps(String table) {
        // The table name is joined into the SQL text, and only the two fixed names above are
        // passed. Sorting by apps_order lists order 1 before order 2 whatever the insertion order.
        Cursor cursor = First.getDatabase(first).getWritableDatabase().rawQuery(
                "select pack, name from " + table + " ORDER BY apps_order ASC", null);
        // The two lists stay parallel, so the dialog's which index picks the package of the tapped
        // name.
        ArrayList<String> packs = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            packs.add(cursor.getString(0));
            names.add(cursor.getString(1));
        }
        // An empty table still shows a dialog, just with no items.
        cursor.close();
        new AlertDialog.Builder(first)
                .setItems(names.toArray(new String[0]), (dialog, which) -> AdClickListener.openStore(first, packs.get(which)))
                .show();
    }

    public MenuClickListener(int kind, First first) {
        this.kind = kind;
        this.first = first;
    }
}
