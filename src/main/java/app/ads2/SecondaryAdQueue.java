/*
 * The same per-id first-in first-out store as PrimaryAdQueue, used by RewardedAdLoader. storeAd
 * appends non-null ads, fetchAd removes the oldest, and getAdCount gives the list size, or 0.
 */
package app.ads2;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SecondaryAdQueue implements AdStore {
    public SparseArray<List<CachedAd>> queues = new SparseArray<>();
    @Override
    public boolean storeAd(int id, CachedAd ad) {
        // A null ad returns false and leaves the queue unchanged.
        if (ad != null) {
            List<CachedAd> list = queues.get(id);
            if (list == null) {
                list = new ArrayList<>();
                queues.put(id, list);
            }
            list.add(ad);
            return true;
        }
        return false;
    }

    @Override
    public int getAdCount(int id) {
        List<CachedAd> ads = queues.get(id);
        if (ads == null) {
            return 0;
        }
        return ads.size();
    }

    @Override
    public CachedAd fetchAd(int id) {
        List<CachedAd> list = queues.get(id);
        if (list != null && !list.isEmpty()) {
            // Removes from the front, so ads come out in the order they were stored.
            return list.remove(0);
        }
        return null;
    }
}
