/*
 * Looks up the drawer menu's views under a given root. Unlike the other bindings, it has a public
 * constructor and no inflate, because FragmentHomeBinding builds it from a view inside the home
 * layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendavo.R;

/** View binding of res/layout/drawer_menu_layout.xml. */
public final class DrawerMenuLayoutBinding {
    public final TextView tvTitle;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfUse;
    public final TextView tvFaq;
    public final TextView tvContent;
    public final TextView tvManageAccount;
    public final TextView tvReferFriend;
    public final TextView tvEmailUs;
    public final TextView tvMultipleUser;
    public final ImageView ivClose;

    /**
     * root must be the drawer menu view. Each lookup stays within it, so an id also used
     * elsewhere, such as tvTitle in the dialog layout, does not clash. A null root throws on the
     * first lookup.
     */
    public DrawerMenuLayoutBinding(View root) {
        tvTitle = root.findViewById(R.id.tvTitle);
        tvPrivacyPolicy = root.findViewById(R.id.tvPrivacyPolicy);
        tvTermsOfUse = root.findViewById(R.id.tvTermsOfUse);
        tvFaq = root.findViewById(R.id.tvFaq);
        tvContent = root.findViewById(R.id.tvContent);
        tvManageAccount = root.findViewById(R.id.tvManageAccount);
        tvReferFriend = root.findViewById(R.id.tvReferFriend);
        tvEmailUs = root.findViewById(R.id.tvEmailUs);
        tvMultipleUser = root.findViewById(R.id.tvMultipleUser);
        ivClose = root.findViewById(R.id.ivClose);
    }
}
