// Stand-in for an unresolved library base class (R8 name r2.b_2) that app/player/AdLoadCallback
// extends; nothing calls AdLoadCallback. Holds the context it was made with.
package r2;

import android.content.Context;

public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }
}
