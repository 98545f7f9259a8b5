/*
 * Provides a base fragment that screens extend to get Play billing, storage permission checks for
 * older Android versions, the home navigation buttons, the side drawer menu and a shared message
 * dialog. startBillingConnection must run first, because it creates the billingClient that
 * fetchProductDetails, launchPurchaseFlow and queryInAppPurchases all read, and none of them can
 * reach billing while that field is null. A purchase goes through fetchProductDetails, then
 * launchPurchaseFlow with the returned details. That method checks the parameters, builds an
 * extras Bundle, waits up to five seconds for a buy intent and starts ProxyBillingActivity.
 * Subclasses supply initContent and may override the onCreateScreen, onBackPressed and
 * onStoragePermissionGranted hooks.
 */
package app.purchase

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.queryProductDetails
import com.google.android.gms.internal.play_billing.P0_2
import app.billing.BillingCallback
import com.fendavo.R

import common.BillingStateListener
import common.DialogCallback
import config.AppConfig
import databinding.DialogMessageBinding
import databinding.DrawerMenuLayoutBinding
import databinding.FragmentHomeBinding
import drawer.DrawerContentListener
import navigation.BackNavigationAction
import session.UserSession
import util.UiUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Base fragment that manages billing, storage permissions, the drawer menu and message dialogs.
 */
abstract class PurchaseActivity : Fragment() {

    // Billing client instance for managing in-app purchases
    var billingClient: y0.b_2? = null
    // Listener for handling purchase updates and events
    val purchasesListener: BillingListener = BillingListener(this)
    // Launcher for the storage permission request
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), BillingListener(this))

    /**
     * Sets up UI elements and event listeners.
     */
    abstract fun initContent()

    /**
     * Runs the screen's create step before its view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first and then the subclass hook. This happens before onCreateView,
        // so an onCreateScreen override cannot use view bindings yet.
        super.onCreate(savedInstanceState)
        onCreateScreen()
    }

    /**
     * Called when the fragment's view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Call the initContent method to set up the UI and event listeners
        initContent()
    }

    /**
     * Sends an email via an ACTION_SEND intent.
     */
    fun sendFeedbackEmail() {
        // The send intent carries one fixed recipient array, a subject from UiUtils.getText(277)
        // and a fixed body line. The text/html type controls which apps can match it.
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, UiUtils.getText(277))
            putExtra(Intent.EXTRA_TEXT, "Send from my Android")
            type = "text/html"
        }
        // createChooser makes the system show an app picker instead of going straight to a default
        // mail handler. requireContext throws IllegalStateException if the fragment is not
        // attached.
        requireContext().startActivity(Intent.createChooser(intent, "Send mail..."))
    }

    /**
     * Checks storage permissions and requests them if needed.
     */
    fun hasStoragePermissions(): Boolean {
        // Check if the device's API level is greater than Q (Android 10)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Any SDK level above Q (29), for example API 30, returns true at once. Neither
            // permission is checked or requested on those versions.
            return true
        } else {
            // Check if storage permissions are already granted
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED)
            ) {

                // Request the permissions directly unless a rationale should be shown for one of them
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    // Request storage permissions if they are not granted
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    )
                } else {
                    // Show a dialog explaining why the permissions are needed
                    showMessageDialog(14, FragmentDialogCallback(0, this))

                }
                // Returns false both after starting the request and after showing rationale dialog
                // 14. Whether permission was granted is not known here: it arrives later through
                // the BillingListener passed to registerForActivityResult.
                return false
            } else {
                // Permissions are already granted, return true
                return true
            }
        }
    }

    /**
     * Fetches the product details of the full lesson product.
     *
     * @return The fetched product details.
     */
    suspend fun fetchProductDetails(): y0.h_2? {
        // Describes the single product to query: a gets the product id string and b gets "inapp",
        // and the type check below reads b.
        val productBuilder = y0.j_2()
        productBuilder.a = "phone_hhfrench_lesson_all"
        productBuilder.b = "inapp"
        val productList = listOf(y0.k_2(productBuilder))
        // The params object starts empty. Its d receives the product list only after the list
        // passes the two checks below.
        val queryProductDetailsParams = O2.c_2(null as Any?)
        // The list was just built with one element, so this check passes. The type loop then puts
        // only "inapp" into the set, giving size 1, which passes the next check too.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String?>()
        for (product in productList) {
            // play_pass_subs entries are left out of the set, so they can sit beside any one other
            // type without tripping the size check.
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryProductDetailsParams.d = com.google.android.gms.internal.play_billing.f_2.s(productList)

        // The query runs on the IO dispatcher and the coroutine suspends until it finishes. If
        // billingClient is still null because startBillingConnection has not run, the ?. call
        // yields null and the method ends up returning null.
        val productDetailsResult: y0.i_2? = withContext(Dispatchers.IO) {
            billingClient?.queryProductDetails(queryProductDetailsParams)
        }

        var productDetails: y0.h_2? = null
        // Only the first element of the result list b is returned. A null result, a null list or
        // an empty list all give null, so callers must stop before launchPurchaseFlow, which takes
        // a non-null argument.
        if (!productDetailsResult?.b.isNullOrEmpty()) {
            productDetails = productDetailsResult?.b?.get(0)
        }
        return productDetails
    }

    /**
     * Launches the purchase flow with the provided product details.
     */
    fun launchPurchaseFlow(details: y0.h_2) {

        // A local tag used only by the two Log.e calls at the end of the method.
        val BILLING_TAG = "In-App-Purchase"
        val activity: Activity = requireActivity()

        // Q3.h_2(0) is filled with the details in d and, when present, a string in e. Both are
        // checked before the params object is built from it.
        val builder = Q3.h_2(0)
        builder.d = details
        // e is set only when details.a() and its b are both non-null. Otherwise e stays unset.
        if (details.a() != null) {
            val offerToken: String? = details.a()!!.b
            if (offerToken != null) {
                builder.e = offerToken
            }
        }
        // d was just set from the non-null parameter, so this check passes on every call.
        if (builder.d == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        // When details.h is non-null, e must be set. A missing details.a() or a null b therefore
        // throws NullPointerException here, before any billing call is made.
        if ((builder.d as y0.h_2).h != null && builder.e as String? == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        // The list holds exactly one element. The emptiness check passes, the loop finds no null,
        // and the type comparison is skipped because it only runs for indices above 0.
        val productDetailsParamsList = ArrayList<y0.d_2>(listOf(y0.d_2(builder)))
        val hasProducts = !productDetailsParamsList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = productDetailsParamsList[0]
        for (i in 0 until productDetailsParamsList.size) {
            val params = productDetailsParamsList[i]
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                val productDetails = params.a
                // A play_pass_subs item is exempt from the same-type rule, matching the rule used
                // when querying details.
                if (productDetails.d != firstParams.a.d && productDetails.d != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        // The first product's packageName is the reference value. Every element, the first one
        // included, must match it unless either side is play_pass_subs.
        val packageName = firstParams.a.b.optString("packageName")
        for (params in productDetailsParamsList) {
            if (firstParams.a.d != "play_pass_subs" && params.a.d != "play_pass_subs"
                && packageName != params.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }

        val billingFlowParams = y0.e_2()
        // a becomes true only when the first product has a non-empty packageName. A true a later
        // requires client.k, or the launch fails with y0.r_2.e.
        billingFlowParams.a = hasProducts && !productDetailsParamsList[0].a.b.optString("packageName").isEmpty()
        billingFlowParams.b = null
        billingFlowParams.c = null
        // TextUtils.isEmpty(null) returns true, so hasOldPurchase and hasExternalTransaction are
        // both false and this check passes.
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransaction = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransaction) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // The update params get zeros and nulls. As a result, no prorationMode,
        // oldSkuPurchaseToken or originalExternalTransactionId key is written into the bundle
        // later.
        val subscriptionUpdateParams = d.j_2()
        subscriptionUpdateParams.e = null
        subscriptionUpdateParams.c = 0
        subscriptionUpdateParams.d = 0
        subscriptionUpdateParams.f = null
        billingFlowParams.d = subscriptionUpdateParams
        // f is an empty list, so skuDetailsList below is empty and the bundle is built from the
        // product list in e.
        billingFlowParams.f = ArrayList()
        billingFlowParams.g = false
        billingFlowParams.e = com.google.android.gms.internal.play_billing.f_2.s(productDetailsParamsList)

        // The field is read once so that every check and the launch use the same client. If it is
        // null, billingResult stays null and only the final log runs, printing "Response code
        // null".
        val client = billingClient
        var billingResult: y0.f_2? = null
        if (client != null) {
            // The labeled run block lets each failure branch return its result early. Every
            // failure branch passes a y0.p_2.b entry to X on client.f. All but the first also hand
            // the result to client.c.
            billingResult = run launch@{
                if (client.d == null || client.d.c == null) {
                    val result = y0.r_2.q
                    (client.f as g.f_2).X(y0.p_2.b(12, 2, result))
                    return@launch result
                }
                // If client.a() returns false, the launch ends with y0.r_2.i before any parameter
                // is read.
                if (!client.a()) {
                    val result = y0.r_2.i
                    (client.f as g.f_2).X(y0.p_2.b(2, 2, result))
                    client.c(result)
                    return@launch result
                }
                // Only the first entry of each list is read. The first product's c and d become
                // productId and productType, which drive the subscription check and the buy
                // request.
                val skuDetailsList = ArrayList<Any?>()
                skuDetailsList.addAll(billingFlowParams.f)
                val productParams = billingFlowParams.e
                val skuIterator = skuDetailsList.iterator()
                D0.a_2.y(if (skuIterator.hasNext()) skuIterator.next() else null)
                val productIterator = productParams.iterator()
                val firstProductParams =
                    (if (productIterator.hasNext()) productIterator.next() else null) as y0.d_2
                val productDetails = firstProductParams.a
                val productId = productDetails.c
                val productType = productDetails.d

                // The type must be "subs" and client.i must be false for this to fail. The single
                // "inapp" product queried above does not match, so it passes.
                if (productType == "subs" && !client.i) {
                    com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                        "Current client doesn't support subscriptions.")
                    val result = y0.r_2.k
                    (client.f as g.f_2).X(y0.p_2.b(9, 2, result))
                    client.c(result)
                    return@launch result
                }
                val updateParams = billingFlowParams.d
                // A non-empty packageName makes billingFlowParams.a true, which counts as an extra
                // option here. With client.k false, that alone fails the launch.
                if ((billingFlowParams.b != null || billingFlowParams.c != null || updateParams.f != null
                            || updateParams.c != 0 || updateParams.d != 0 || billingFlowParams.a || billingFlowParams.g)
                    && !client.k
                ) {
                    com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                        "Current client doesn't support extra params for buy intent.")
                    val result = y0.r_2.e
                    (client.f as g.f_2).X(y0.p_2.b(18, 2, result))
                    client.c(result)
                    return@launch result
                }
                // skuDetailsList is empty, so this branch is not taken.
                if (skuDetailsList.size > 1 && !client.o) {
                    com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                        "Current client doesn't support multi-item purchases.")
                    val result = y0.r_2.m
                    (client.f as g.f_2).X(y0.p_2.b(19, 2, result))
                    client.c(result)
                    return@launch result
                }
                // With one product in e, client.p must be true or the launch fails with y0.r_2.o.
                if (!productParams.isEmpty() && !client.p) {
                    com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                        "Current client doesn't support purchases with ProductDetails.")
                    val result = y0.r_2.o
                    (client.f as g.f_2).X(y0.p_2.b(20, 2, result))
                    client.c(result)
                    return@launch result
                }

                val future: Future<*>?
                val errorLogReason: Int
                // client.k chooses between the bundle-based request and a plainer request built
                // from productId, productType and 2. Both use a 5000 ms timeout. errorLogReason,
                // 78 or 80, records which path ran so that a failure with a null bundle is logged
                // under it.
                if (client.k) {
                    val enablePendingPurchases = client.l
                    val enableAlternativeBilling = client.s
                    val libraryVersion = client.b
                    val bundle = Bundle()
                    bundle.putString("playBillingLibraryVersion", libraryVersion)
                    val prorationParams = billingFlowParams.d
                    // d takes precedence over c when both are non-zero. Both were set to 0 above,
                    // so neither writes a prorationMode key.
                    if (prorationParams.d != 0) {
                        bundle.putInt("prorationMode", prorationParams.d)
                    } else if (prorationParams.c != 0) {
                        bundle.putInt("prorationMode", prorationParams.c)
                    }
                    if (!TextUtils.isEmpty(billingFlowParams.b)) {
                        bundle.putString("accountId", billingFlowParams.b)
                    }
                    if (!TextUtils.isEmpty(billingFlowParams.c)) {
                        bundle.putString("obfuscatedProfileId", billingFlowParams.c)
                    }
                    if (billingFlowParams.g) {
                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                    }
                    // Each block guarded by TextUtils.isEmpty(null) sees true from isEmpty, so its
                    // negated condition is false and none of them writes a key.
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
                    }
                    if (!TextUtils.isEmpty(billingFlowParams.d.e as String?)) {
                        bundle.putString("oldSkuPurchaseToken", billingFlowParams.d.e as String?)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseId", null)
                    }
                    if (!TextUtils.isEmpty(billingFlowParams.d.f as String?)) {
                        bundle.putString("originalExternalTransactionId", billingFlowParams.d.f as String?)
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("paymentsPurchaseParams", null)
                    }
                    if (enablePendingPurchases) {
                        bundle.putBoolean("enablePendingPurchases", true)
                    }
                    if (enableAlternativeBilling) {
                        bundle.putBoolean("enableAlternativeBilling", true)
                    }
                    // skuDetailsList is empty, so the product-details branch below builds the
                    // lists.
                    if (!skuDetailsList.isEmpty()) {
                        val skuDetailsTokens = ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        ArrayList<String>()
                        val skuDetailsIterator = skuDetailsList.iterator()
                        if (skuDetailsIterator.hasNext()) {
                            D0.a_2.y(skuDetailsIterator.next())
                            throw NullPointerException()
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (skuDetailsList.size > 1) {
                            val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                            val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                            if (1 < skuDetailsList.size) {
                                D0.a_2.y(skuDetailsList[1])
                                throw NullPointerException()
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    } else {
                        // The capacity productParams.size - 1 is 0 for one product. For each item,
                        // a non-empty f goes into skuDetailsTokens, the params' b into
                        // offerIdTokens and a non-empty g into serializedDocIds. From index 1 on,
                        // c and d go into additionalSkus and additionalSkuTypes, so with one
                        // product those lists stay empty and their keys are skipped.
                        val additionalSkus = ArrayList<String>(productParams.size - 1)
                        val additionalSkuTypes = ArrayList<String>(productParams.size - 1)
                        val skuDetailsTokens = ArrayList<String>()
                        val offerIdTokens = ArrayList<String>()
                        val serializedDocIds = ArrayList<String>()
                        for (i in 0 until productParams.size) {
                            val itemParams = productParams[i] as y0.d_2
                            val itemDetails = itemParams.a
                            if (!itemDetails.f.isEmpty()) {
                                skuDetailsTokens.add(itemDetails.f)
                            }
                            offerIdTokens.add(itemParams.b)
                            if (!TextUtils.isEmpty(itemDetails.g)) {
                                serializedDocIds.add(itemDetails.g)
                            }
                            if (i > 0) {
                                additionalSkus.add((productParams[i] as y0.d_2).a.c)
                                additionalSkuTypes.add((productParams[i] as y0.d_2).a.d)
                            }
                        }
                        // This key is written on every pass through this branch, so the client.m
                        // check below fails the launch with y0.r_2.n whenever client.m is false.
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (!serializedDocIds.isEmpty()) {
                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                        }
                        if (!additionalSkus.isEmpty()) {
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                    }
                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                        val result = y0.r_2.n
                        (client.f as g.f_2).X(y0.p_2.b(21, 2, result))
                        client.c(result)
                        return@launch result
                    }
                    val hasSkuPackageName: Boolean
                    // hasSkuPackageName later chooses between 15 and the lower values for
                    // apiVersion.
                    if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                        bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"))
                        hasSkuPackageName = true
                    } else {
                        hasSkuPackageName = false
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null)
                    }
                    // The host activity's own launch intent may carry PROXY_PACKAGE. When it does,
                    // that name and the installed package's versionName go into the bundle, and a
                    // package that is not installed gets the fallback text instead.
                    val intent = activity.intent
                    if (intent == null) {
                        com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                            "Activity's intent is null.")
                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                        val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                        bundle.putString("proxyPackage", proxyPackage)
                        try {
                            bundle.putString("proxyPackageVersion",
                                client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName)
                        } catch (exception: PackageManager.NameNotFoundException) {
                            bundle.putString("proxyPackageVersion", "package not found")
                        }
                    }
                    // Worked example: client.p true with one product gives 17. If client.p is
                    // false, client.n is true and a packageName was found, the result is 15.
                    // Otherwise 9 is used when client.l is true, else 6.
                    val apiVersion = if (client.p && !productParams.isEmpty()) 17
                    else if (client.n && hasSkuPackageName) 15
                    else if (client.l) 9
                    else 6
                    // The request object carries the chosen apiVersion, the product id and type,
                    // the params and the bundle. It goes to client.f with a 5000 ms timeout.
                    future = client.f(
                        y0.n_2(client, apiVersion, productId, productType, billingFlowParams, bundle),
                        5000L, null, client.c
                    )
                    errorLogReason = 78
                } else {
                    future = client.f(y0.m_2(client, productId, productType, 2), 5000L, null, client.c)
                    errorLogReason = 80
                }

                // future.get blocks the calling thread for up to 5000 ms, because
                // launchPurchaseFlow is not a suspend function.
                try {
                    if (future != null) {
                        val buyIntentBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode = com.google.android.gms.internal.play_billing.r_2.a(buyIntentBundle,
                            "BillingClient")
                        val debugMessage = com.google.android.gms.internal.play_billing.r_2.c(buyIntentBundle,
                            "BillingClient")
                        // Any non-zero code read from the bundle fails with y0.r_2.a(debugMessage,
                        // responseCode). It is logged under 23 when a bundle came back and under
                        // errorLogReason when the bundle was null.
                        if (responseCode != 0) {
                            com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                                "Unable to buy item, Error response code: " + responseCode)
                            val result = y0.r_2.a(debugMessage, responseCode)
                            (client.f as g.f_2).X(
                                y0.p_2.b(if (buyIntentBundle != null) 23 else errorLogReason, 2, result)
                            )
                            client.c(result)
                            return@launch result
                        }
                        // On code 0, the BUY_INTENT PendingIntent is forwarded to
                        // ProxyBillingActivity and started from the host activity. The method
                        // returns y0.r_2.h at once, so its result tells only that the flow
                        // launched, not how the purchase ended.
                        val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                        proxyIntent.putExtra("BUY_INTENT",
                            buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                        activity.startActivity(proxyIntent)
                        return@launch y0.r_2.h
                    }
                    // A null future means the request was never queued. The launch fails with
                    // y0.r_2.i under reason 25.
                    val result = y0.r_2.i
                    (client.f as g.f_2).X(y0.p_2.b(25, 2, result))
                    client.c(result)
                    return@launch result
                } catch (exception: Exception) {
                    // A timeout or cancellation from future.get gives y0.r_2.j under reason 4. Any
                    // other exception gives y0.r_2.i under reason 5.
                    if (exception is TimeoutException || exception is CancellationException) {
                        com.google.android.gms.internal.play_billing.r_2.f("BillingClient",
                            "Time out while launching billing flow. Try to reconnect", exception)
                        val result = y0.r_2.j
                        (client.f as g.f_2).X(y0.p_2.b(4, 2, result))
                        client.c(result)
                        return@launch result
                    }
                    com.google.android.gms.internal.play_billing.r_2.f("BillingClient",
                        "Exception while launching billing flow. Try to reconnect", exception)
                    val result = y0.r_2.i
                    (client.f as g.f_2).X(y0.p_2.b(5, 2, result))
                    client.c(result)
                    return@launch result
                }
            }
        }

        // Only b of the result is read. 0 logs that the flow launched and anything else logs the
        // code, both through Log.e.
        val responseCode: Int? = billingResult?.b
        if (responseCode == 0) {
            Log.e(BILLING_TAG, "Launch the billing flow")
        } else {
            Log.e(BILLING_TAG, "Response code " + responseCode)
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onCreateScreen() {}

    /**
     * Hook for subclasses; returns false by default.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onStoragePermissionGranted() {}

    /**
     * Binds the click events for navigation buttons.
     *
     * @param homeFragmentUI The home screen binding.
     */
    fun bindNavigationClicks(
        homeFragmentUI: FragmentHomeBinding
    ) {
        // In non-standard editions the menu button is hidden and gets no listener. Each
        // NavigationClickListener gets the binding, this fragment and its own index from 0 to 3.
        if (AppConfig.isStandardEdition())
            homeFragmentUI.menuButton.setOnClickListener(NavigationClickListener(homeFragmentUI, this, 0))
        else
            homeFragmentUI.menuButton.visibility = View.GONE

        homeFragmentUI.storeButton.setOnClickListener(NavigationClickListener(homeFragmentUI, this, 1))
        homeFragmentUI.settingsButton.setOnClickListener(NavigationClickListener(homeFragmentUI, this, 2))
        homeFragmentUI.audioButton.setOnClickListener(NavigationClickListener(homeFragmentUI, this, 3))
    }

    /**
     * Sets up the drawer menu items and events.
     *
     * @param drawerLayout The DrawerLayout instance.
     * @param navView The drawer content view.
     * @param drawerMenuLayoutBinding The drawer menu layout binding instance.
     * @param userId The user ID.
     */
    fun setupDrawerMenu(
        drawerLayout: DrawerLayout,
        navView: ConstraintLayout,
        drawerMenuLayoutBinding: DrawerMenuLayoutBinding,
        userId: String
    ) {
        // Added with addDrawerListener, so it receives the drawer's slide, open and close events
        // together with navView.
        drawerLayout.addDrawerListener(DrawerContentListener(navView))

        // Every drawer label is set from UiUtils.getText by number. tvContent gets text but no
        // click listener in this method.
        drawerMenuLayoutBinding.tvTitle
            .setText(UiUtils.getText(276))
        drawerMenuLayoutBinding.tvPrivacyPolicy
            .setText(UiUtils.getText(85))
        drawerMenuLayoutBinding.tvTermsOfUse
            .setText(UiUtils.getText(86))
        drawerMenuLayoutBinding.tvFaq
            .setText(UiUtils.getText(87))
        drawerMenuLayoutBinding.tvContent
            .setText(UiUtils.getText(64))
        drawerMenuLayoutBinding.tvManageAccount
            .setText(UiUtils.getText(294))
        drawerMenuLayoutBinding.tvReferFriend
            .setText(UiUtils.getText(126))
        drawerMenuLayoutBinding.tvEmailUs
            .setText(UiUtils.getText(271))

        // Set click listeners for drawer menu items
        drawerMenuLayoutBinding.tvPrivacyPolicy.setOnClickListener(DrawerLinkClickListener(this, userId, drawerLayout))
        // The privacy policy listener uses a different constructor with no index. Terms of use and
        // FAQ share another constructor with indices 1 and 2.
        drawerMenuLayoutBinding.tvTermsOfUse.setOnClickListener(DrawerLinkClickListener(drawerLayout, userId, this, 1))
        drawerMenuLayoutBinding.tvFaq.setOnClickListener(DrawerLinkClickListener(drawerLayout, userId, this, 2))

        // The menu entries share DrawerMenuClickListener with indices 0 to 4: manage account,
        // refer a friend, email, multiple users and close. Each also gets this fragment and the
        // drawer.
        drawerMenuLayoutBinding.tvManageAccount.setOnClickListener(DrawerMenuClickListener(this, drawerLayout, 0))

        drawerMenuLayoutBinding.tvReferFriend.setOnClickListener(DrawerMenuClickListener(this, drawerLayout, 1))

        // Like the home menu button, the email entry is hidden in non-standard editions.
        if (AppConfig.isStandardEdition())
            drawerMenuLayoutBinding.tvEmailUs.setOnClickListener(DrawerMenuClickListener(this, drawerLayout, 2))
        else
            drawerMenuLayoutBinding.tvEmailUs.visibility = View.GONE

        // Update multiple user visibility
        drawerMenuLayoutBinding.tvMultipleUser.visibility = View.GONE
        // tvMultipleUser is first hidden. It is shown with listener index 3 only when the current
        // session user is not a sub-user, so a sub-user never sees it.
        if (!UserSession.getInstance().isSubUser
        ) {
            drawerMenuLayoutBinding.tvMultipleUser.visibility = View.VISIBLE
            drawerMenuLayoutBinding.tvMultipleUser.setOnClickListener(DrawerMenuClickListener(this, drawerLayout, 3))
        }

        // The close icon uses index 4 with the same listener class as the menu entries.
        drawerMenuLayoutBinding.ivClose.setOnClickListener(DrawerMenuClickListener(this, drawerLayout, 4))
    }

    /**
     * Displays a message dialog based on the given reason.
     *
     * @param reasonCode The dialog reason.
     */
    fun showMessageDialog(
        reasonCode: Int,
        callback: DialogCallback
    ) {
        // create() builds the dialog before setView, so the inflated layout belongs to this one
        // instance.
        val builder = AlertDialog
            .Builder(requireContext(),
                R.style.MessageDialog
            )
        val dialog = builder.create()

        // Inflated with the fragment's layoutInflater, so the fragment must be attached when this
        // runs.
        val binding = DialogMessageBinding.inflate(layoutInflater)

        dialog.setView(binding.root)

        // The title is hidden for every reason code, so only the message and buttons show.
        binding.tvTitle.visibility = View.GONE

        // The default button texts are 124 and 235. Cases below override them or hide the negative
        // button. A code with no case, such as 0, keeps these buttons and leaves the message as
        // inflated.
        binding.btnPositive.text = UiUtils.getText(124)
        binding.btnNegative.text = UiUtils.getText(235)

        when (reasonCode) {
            2 -> binding.tvMessage.text = UiUtils.getText(152)
            1 -> binding.tvMessage.text = UiUtils.getText(279)
            // Codes 3 and 10 show a single positive button with text 49.
            3 -> {
                binding.tvMessage.text = UiUtils.getText(267)
                binding.btnPositive.text = UiUtils.getText(49)
                binding.btnNegative.visibility = View.GONE
            }

            4 -> binding.tvMessage.text = "Are you sre you want to cancel the download?"
            5 -> binding.tvMessage.text = "Are you sre you want to delete selected language?"
            6 -> {
                binding.tvMessage.text = UiUtils.getText(311)
                binding.btnPositive.text = UiUtils.getText(290)
                binding.btnNegative.text = UiUtils.getText(49)
            }
            7 -> {
                binding.tvMessage.text = UiUtils.getText(329)
                binding.btnPositive.text = UiUtils.getText(290)
                binding.btnNegative.text = UiUtils.getText(49)
            }
            8 -> {
                binding.tvMessage.text = UiUtils.getText(328)
                binding.btnPositive.text = UiUtils.getText(290)
                binding.btnNegative.text = UiUtils.getText(49)
            }
            9 -> {
                binding.tvMessage.text = UiUtils.getText(330)
                binding.btnPositive.text = UiUtils.getText(290)
                binding.btnNegative.text = UiUtils.getText(49)
            }

            10 -> {
                binding.tvMessage.text = UiUtils.getText(107)
                binding.btnPositive.text = UiUtils.getText(49)
                binding.btnNegative.visibility = View.GONE
            }

            11 -> binding.tvMessage.text = UiUtils.getText(106)
            12 -> {
                binding.tvMessage.text = "Are you sure you want to delete recorded audio?"
                binding.btnPositive.text = UiUtils.getText(108)
                binding.btnNegative.text = UiUtils.getText(109)
            }

            13 -> binding.tvMessage.text = UiUtils.getText(349)

            // Code 14 is the rationale hasStoragePermissions shows. It has one "Go to settings"
            // button, which reports index 0 to the callback.
            14 -> {
                binding.tvMessage.text =
                    "Need storage access to download resources. Please go to settings and provide storage permission."
                binding.btnNegative.visibility = View.GONE
                binding.btnPositive.text = "Go to settings"
            }
        }

        // The positive button passes 0 and the negative passes 1 to DialogButtonClickListener,
        // together with the dialog and the caller's callback. A GONE negative button keeps its
        // listener but cannot be tapped.
        binding.btnPositive.setOnClickListener(DialogButtonClickListener(dialog, callback, 0))

        binding.btnNegative.setOnClickListener(DialogButtonClickListener(dialog, callback, 1))

        dialog.show()

        // The width is set after show(). Worked example: a screen width of 1080 gives 864 after
        // the 0.8 factor and toInt truncation.
        val dialogWidth = (UiUtils.getScreenWidth() * 0.8).toInt()

        // If the dialog has no window, the ?. calls skip both steps and the dialog keeps its
        // themed width.
        val layoutParams = dialog.window?.attributes
        layoutParams?.width = dialogWidth
        dialog.window?.attributes = layoutParams
    }

    /**
     * Creates the billing client and connects it to the billing service.
     */
    fun startBillingConnection(listener: BillingStateListener) {
        val context = requireContext()
        val updatesListener = purchasesListener
        // purchasesListener is a non-null val initialised with the fragment, so this check passes.
        if (updatesListener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        // Each call creates a new client and stores it in billingClient before connecting. The
        // other billing methods then use this newest instance.
        val client = y0.b_2(context, updatesListener)
        billingClient = client
        val connectionListener = BillingConnectionListener(listener)
        // If client.a() returns true, the listener gets y0.r_2.h at once with a Y log of c(6), and
        // binding is skipped.
        if (client.a()) {
            com.google.android.gms.internal.play_billing.r_2.d("BillingClient",
                "Service connection is valid. No need to re-initialize.")
            (client.f as g.f_2).Y(y0.p_2.c(6))
            connectionListener.a(y0.r_2.h)
        } else {
            // reason starts at 1 and becomes 39, 40 or 41 depending on where binding fails. If the
            // resolved service has a null serviceInfo, it stays 1.
            var reason = 1
            val result: y0.f_2
            val logEntry: P0_2
            // The value of client.a picks the branch. 1 gives y0.r_2.d with reason 37, 3 gives
            // y0.r_2.i with reason 38, and any other value sets it to 1 and tries to bind.
            if (client.a == 1) {
                com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                    "Client is already in the process of connecting to billing service.")
                result = y0.r_2.d
                logEntry = y0.p_2.b(37, 6, result)
            } else if (client.a != 3) {
                // a is set to 1 before binding and back to 0 after any bind failure, so a later
                // call can try again.
                client.a = 1
                com.google.android.gms.internal.play_billing.r_2.d("BillingClient", "Starting in-app billing setup.")
                client.h = y0.o_2(client, connectionListener)
                // Only the first service resolved for this action inside com.android.vending, with
                // a non-null class name, is bound. The library version is added as an extra.
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services = client.e.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val serviceIntent = Intent(intent)
                            serviceIntent.setComponent(component)
                            serviceIntent.putExtra("playBillingLibraryVersion", client.b)
                            // h was built with connectionListener and is passed to bindService as
                            // the connection. A successful bind returns here without calling the
                            // listener.
                            if (client.e.bindService(serviceIntent, client.h, 1)) {
                                com.google.android.gms.internal.play_billing.r_2.d("BillingClient",
                                    "Service was bonded successfully.")
                                return
                            }
                            com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                                "Connection to Billing service is blocked.")
                            // 39 means bindService returned false. 40 means the first service is
                            // from another package or has no name. 41, set below, means
                            // queryIntentServices found nothing.
                            reason = 39
                        } else {
                            com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                                "The device doesn't have valid Play Store.")
                            reason = 40
                        }
                    }
                } else {
                    reason = 41
                }
                client.a = 0
                com.google.android.gms.internal.play_billing.r_2.d("BillingClient",
                    "Billing service unavailable on device.")
                result = y0.r_2.c
                logEntry = y0.p_2.b(reason, 6, result)
            } else {
                com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.")
                result = y0.r_2.i
                logEntry = y0.p_2.b(38, 6, result)
            }
            (client.f as g.f_2).X(logEntry)
            connectionListener.a(result)
        }
    }

    /**
     * Declared final so subclasses cannot drop the back-press registration made here.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // The back-press handler, using BackNavigationAction(3, this), is bound to this
        // fragment's lifecycle: it handles back only while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedCallback(BackNavigationAction(3, this)))
    }

    companion object {
        /**
         * Queries the owned in-app purchases and logs a failure to start the query.
         */
        @JvmStatic
        fun queryInAppPurchases(fragment: PurchaseActivity) {
            // Does nothing when billingClient is null, for example before startBillingConnection
            // has run.
            fragment.billingClient?.let {
                val queryListener = BillingCallback(4)
                val logger: y0.q_2
                val error: y0.f_2
                val reason: Int
                // If it.a() returns false, the query is not started and the failure path uses
                // y0.r_2.i with reason 2.
                if (!it.a()) {
                    logger = it.f
                    error = y0.r_2.i
                    reason = 2
                } else {
                    // it.f gets the "inapp" query and an m.j_2 built with the same
                    // BillingCallback(4) and 7, with a 30000 ms timeout. A non-null return means
                    // the query was queued, so the method returns without logging.
                    if (it.f(
                            y0.m_2(it, "inapp", queryListener, 1),
                            30000L, m.j_2(it, queryListener, 7), it.b()
                        ) != null
                    ) {
                        return
                    }
                    // If it.f returns null, the error comes from it.d() and is logged under reason
                    // 25.
                    error = it.d()
                    logger = it.f
                    reason = 25
                }
                (logger as g.f_2).X(y0.p_2.b(reason, 11, error))
                BillingCallback.restorePurchases(error, null)
            }
        }
    }
}
