/*
 * Success callback of one app image download. It stores the app and its image bytes as a tb_apps
 * row, then fills slot index of First's parallel view lists and shows the slot.
 */
package hg.app.core;

import android.graphics.BitmapFactory;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import said.benomar.hg.First;

// Caches a downloaded _hg2b_apps app in tb_apps and shows it in slot index
public final class AppImageListener<TResult> implements OnSuccessListener<byte[]> {
    public final First first;
    public final String pack;
    public final String name;
    public final String image;
    public final String order;
    public final int index;

    @Override
    public final void onSuccess(byte[] bytes) {
        // The row is written before the slot is shown, so a later launch can rebuild the slot from
        // tb_apps.
        First.getDatabase(first).insertApp("tb_apps", pack, name, image, bytes, order);
        first.viewsTxt.get(index).setText(name);
        // This tag is the package that AdClickListener turns into a store link on a tap.
        first.views.get(index).setTag(pack);
        first.viewsImg.get(index).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        first.views.get(index).setVisibility(View.VISIBLE);
    }

    public AppImageListener(First first, String pack, String name, String image, String order, int index) {
        this.first = first;
        this.pack = pack;
        this.name = name;
        this.image = image;
        this.order = order;
        this.index = index;
    }
}
