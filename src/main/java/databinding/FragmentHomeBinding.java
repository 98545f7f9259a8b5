/*
 * Inflates the home layout, whose root must be a DrawerLayout. It looks up the navigation view and
 * the four buttons once, and builds the nested drawer menu binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fendavo.R;

/** View binding of res/layout/fragment_home.xml. */
public final class FragmentHomeBinding {
    public final DrawerLayout drawerLayout;
    public final ConstraintLayout navView;
    public final DrawerMenuLayoutBinding drawerMenu;
    public final Button menuButton;
    public final Button storeButton;
    public final Button settingsButton;
    public final Button audioButton;

    /**
     * The drawer menu binding is built from the view with the id drawerMenu, so that view has to
     * exist or the nested constructor fails.
     */
    private FragmentHomeBinding(DrawerLayout root) {
        drawerLayout = root;
        navView = root.findViewById(R.id.navView);
        drawerMenu = new DrawerMenuLayoutBinding(root.findViewById(R.id.drawerMenu));
        menuButton = root.findViewById(R.id.menuButton);
        storeButton = root.findViewById(R.id.storeButton);
        settingsButton = root.findViewById(R.id.settingsButton);
        audioButton = root.findViewById(R.id.audioButton);
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, so the cast succeeds only
        // if the parent is itself a DrawerLayout; passing false yields the inflated root.
        return new FragmentHomeBinding((DrawerLayout) inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }
}
