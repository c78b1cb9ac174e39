/*
 * Holds the First screen and dismisses its shared dialogInfo. That same dialog also carries the
 * version prompt.
 */
package hg.app.core;

import android.view.View;

import said.benomar.hg.First;

// The info dialog's OK button closes it
public final class InfoDialogOkListener implements View.OnClickListener {
    public final First first;

    @Override
    public final void onClick(View view) {
        first.dialogInfo.dismiss();
    }

    public InfoDialogOkListener(First first) {
        this.first = first;
    }
}
