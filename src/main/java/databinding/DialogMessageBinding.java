/*
 * Inflates the message dialog layout without a parent and looks up its title, its message and its
 * two buttons once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fendavo.R;

/** View binding of res/layout/dialog_message.xml. */
public final class DialogMessageBinding {
    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvMessage;
    public final Button btnPositive;
    public final Button btnNegative;

    private DialogMessageBinding(View root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.tvTitle);
        tvMessage = root.findViewById(R.id.tvMessage);
        btnPositive = root.findViewById(R.id.btnPositive);
        btnNegative = root.findViewById(R.id.btnNegative);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogMessageBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied, and the view is
        // returned unattached for the caller to place.
        return new DialogMessageBinding(inflater.inflate(R.layout.dialog_message, null, false));
    }
}
