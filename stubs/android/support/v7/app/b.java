// Stand-in for the support library's AlertDialog under its minified name b, with its builder b.a_2:
// a framework android.app.AlertDialog. AlertDialog and AlertDialog.Builder extend these.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b extends android.app.AlertDialog {

    protected b(Context context) {
        super(context);
    }

    public static class a_2 {
        final Context context;
        private View view;
        private CharSequence message;
        private boolean cancelable = true;
        private CharSequence positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** The dialog's content view. */
        public a_2 b(View view) {
            this.view = view;
            return this;
        }

        void setMessage(CharSequence message) {
            this.message = message;
        }

        void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        void setPositive(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        void setNegative(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
        }

        b newDialog() {
            return new b(context);
        }

        /** Creates the dialog (not yet shown). */
        public b b() {
            b dialog = newDialog();
            if (view != null) {
                dialog.setView(view);
            }
            if (message != null) {
                dialog.setMessage(message);
            }
            dialog.setCancelable(cancelable);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
