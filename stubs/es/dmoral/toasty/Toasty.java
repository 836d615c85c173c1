// Stand-in for Toasty (es.dmoral.toasty), which is not served: a small working replacement that
// shows each message as a plain Android Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {

    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
