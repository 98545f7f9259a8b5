/*
 * Creates the home screen for a learning language and passes the language in the learning_lang
 * argument.
 */
package core

import android.os.Bundle
import app.purchase.LearningLangFragment
import app.purchase.PurchaseActivity

object LanguageFragmentFactory {
    @JvmStatic
    fun newInstance(lang: String): PurchaseActivity {
        val fragment = LearningLangFragment()
        fragment.arguments = Bundle().apply { putString("learning_lang", lang) }
        return fragment
    }
}
