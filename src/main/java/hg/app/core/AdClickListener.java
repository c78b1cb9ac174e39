/*
 * Click handler for the promoted-app slots, plus a static helper that starts a VIEW intent on a
 * market details link. The rate button, the app lists and the version dialog reuse that helper.
 */
package hg.app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import said.benomar.hg.First;

// Opens the store page of the app shown in slot index; the slot's tag is its pack
public final class AdClickListener implements View.OnClickListener {
    public final First first;
    public final int index;

    @Override
    public final void onClick(View view) {
        openStore(first, String.valueOf(first.views.get(index).getTag()));
    }

    public static void openStore(Context context, String pack) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pack)));
    }

    public AdClickListener(First first, int index) {
        this.first = first;
        this.index = index;
    }
}
