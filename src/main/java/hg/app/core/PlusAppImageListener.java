/*
 * Success callback of one plus app image download. It only stores the row with its bytes in
 * tb_apps_plus, which the plus button later lists by apps_order.
 */
package hg.app.core;

import com.google.android.gms.tasks.OnSuccessListener;

import said.benomar.hg.First;

// Caches a downloaded _hg2b_apps_plus app in tb_apps_plus
public final class PlusAppImageListener<TResult> implements OnSuccessListener<byte[]> {
    public final First first;
    public final String pack;
    public final String name;
    public final String image;
    public final String order;

    @Override
    public final void onSuccess(byte[] bytes) {
        First.getDatabase(first).insertApp("tb_apps_plus", pack, name, image, bytes, order);
    }

    public PlusAppImageListener(First first, String pack, String name, String image, String order) {
        this.first = first;
        this.pack = pack;
        this.name = name;
        this.image = image;
        this.order = order;
    }
}
