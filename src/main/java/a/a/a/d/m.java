/*
 * Implements v with an empty a(View, boolean) method; a_3 starts null.
 */
package a.a.a.d;

import android.view.View;

import java.util.WeakHashMap;

class m implements v {
    WeakHashMap a_3 = null;

    // No-op implementation
    @Override
    public void a(View view, boolean value) {}
}
