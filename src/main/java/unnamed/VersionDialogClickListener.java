/*
 * Both version dialog buttons first dismiss First's dialogInfo, so neither leaves it showing. Only
 * kind 0 goes on to start an activity.
 */
package unnamed;

import android.view.View;

import hg.app.core.AdClickListener;
import said.benomar.hg.First;

// Version dialog buttons: 0 (OK) closes it and opens this app's store page, 1 closes it
public final class VersionDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final First first;

    @Override
    public final void onClick(View view) {
        first.dialogInfo.dismiss();
        if (kind == 0) {
            // The package is this app's own, so the page opened is the app's own listing.
            AdClickListener.openStore(first, first.getPackageName());
        }
    }

    public VersionDialogClickListener(int kind, First first) {
        this.kind = kind;
        this.first = first;
    }
}
