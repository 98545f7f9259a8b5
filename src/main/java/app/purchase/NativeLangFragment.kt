/*
 * Shows the native languages as a plain list. Tapping one stores its position, makes it the app's
 * native language and posts a refresh.
 */
package app.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import config.Constants
import core.AppHolder
import events.RefreshEvent
import org.greenrobot.eventbus.EventBus
import prefs.AppPrefs

/** Lets the user pick a native language from Constants.LANGS. */
class NativeLangFragment : PurchaseActivity() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, Constants.LANGS.map { it.lang })
        list.setOnItemClickListener { _, _, index, _ ->
            AppPrefs.getPrefs().edit().putInt("native_lang", index).apply()
            AppHolder.getInstance().nativeLang = Constants.LANGS[index].lang
            // The event goes over the default EventBus, so the screen change is left to its
            // subscribers.
            EventBus.getDefault().post(RefreshEvent())
        }
        return list
    }

    override fun initContent() {}
}
