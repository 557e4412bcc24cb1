// Stand-in for the support library's AlertDialog and its Builder (members under minified names):
// the same dialog as b / b.a_2, which these extend.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends b {

    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends b.a_2 {

        public Builder(Context context) {
            super(context);
        }

        /** Message. */
        public Builder b(CharSequence message) {
            setMessage(message);
            return this;
        }

        /** Cancelable. */
        public Builder a(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        /** Positive button. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositive(text, listener);
            return this;
        }

        /** Negative button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegative(text, listener);
            return this;
        }

        @Override
        b newDialog() {
            return new AlertDialog(context);
        }

        /** Creates the dialog (not yet shown). */
        @Override
        public AlertDialog b() {
            return (AlertDialog) super.b();
        }
    }
}
