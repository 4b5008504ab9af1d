/*
 * Shows a subscription upgrade screen backed by the Play Billing client. onCreate wires the views
 * and reads the "vip" flag from the "VIP" preferences; for users without it, it starts a first-run
 * discount countdown and opens the billing connection. Once connected, processPurchases loads
 * either product details or, when PRODUCT_DETAILS is unsupported, legacy SkuDetails into the
 * matching map and fills the price labels. selectPlan sets priceModel, getProductId maps it to a
 * product id, and launchPurchaseFlow checks out that id from whichever map subscriptionsSupported
 * selects. Purchases from the listener, the restore button and onResume all pass through
 * verifyPurchase, which acknowledges completed purchases and forwards the result.
 */
package com.vk.aivoicechat.vip

import analytics.Analytics
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.blankj.utilcode.util.ToastUtils
import com.vk.aivoicechat.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.settings.LanguagePrefs
import app.dispatch.ForwardingListener
import app.dialog.ActionClickListener

class UpgradeActivity : AppCompatActivity() {
    lateinit var weeklyText: View
    lateinit var weeklyDiscountText: TextView
    lateinit var weeklyPrice: TextView
    lateinit var monthlyPrice: TextView
    lateinit var weeklyDiscountedPrice: TextView
    lateinit var close: ImageView
    lateinit var closeDeclined: ImageView
    lateinit var closeTryAgain: ImageView
    lateinit var billingClient: BillingClient
    lateinit var ok: TextView
    lateinit var tryAgain: TextView
    lateinit var enjoy: TextView
    lateinit var cancel: TextView
    lateinit var bottomSheet: LinearLayout
    lateinit var bottomSheetBottom: LinearLayout
    lateinit var bottomSheetTop: LinearLayout
    lateinit var vip: LinearLayout
    lateinit var restore: TextView
    /**
     * Counts reconnect attempts after a billing disconnect; it is never reset, so one activity
     * instance reconnects at most three times in total.
     */
    private var retryCount = 0
    lateinit var weekly: ConstraintLayout
    lateinit var monthly: ConstraintLayout
    /**
     * Guard checked and set by reportPurchase; because the same call clears it again, it only
     * blocks a nested call made while a report is being built.
     */
    private var reportingPurchase = false
    /**
     * Keyed by productId and filled on the UI thread by processPurchases; launchPurchaseFlow
     * returns without doing anything while this map is still empty.
     */
    val productDetails = HashMap<String, ProductDetails>()
    /**
     * Legacy SKU data keyed by sku, used only when subscriptionsSupported is false.
     */
    val skuDetails = HashMap<String, SkuDetails>()
    /**
     * Coroutines launched here run on the IO dispatcher; processPurchases is started from this
     * scope with exceptionHandler attached.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts true and is set again by processPurchases from the PRODUCT_DETAILS feature check;
     * launchPurchaseFlow uses it to choose between productDetails and skuDetails.
     */
    private var subscriptionsSupported = true
    /**
     * Set true in onCreate while the first-run window is open and set false by the
     * remainingSeconds observer; it only changes the "type" labels in logged reports.
     */
    var discountEnabled = false
    var source: String = ""
    /**
     * Defaults to 0, which is PRICE_MODEL_WEEKLY, so the weekly product is the one bought until a
     * plan tile is tapped.
     */
    var priceModel = 0
    /**
     * Every update is reported under the currently selected plan's id, not the ids in the purchase
     * list; only an OK result verifies the purchases, and a null list is skipped.
     */
    private val purchaseListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            val code = billingResult.responseCode
            when (code) {
                BillingClient.BillingResponseCode.OK -> {
                    reportPurchase(getProductId(), code, true)
                    purchases?.apply {
                        for (purchase in this) {
                            verifyPurchase(purchase)
                        }
                    }
                }

                else -> {
                    reportPurchase(getProductId(), code, false)
                }
            }
        }

    /**
     * Prints the stack trace instead of letting a failure inside processPurchases escape the IO
     * scope.
     */
    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        throwable.printStackTrace()

    }
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The assignment further down replaces these flags, so the final value is light status bar
        // plus fullscreen layout.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.run {
            attributes = attributes.apply {
                // FLAG_TRANSLUCENT_STATUS is cleared so that the statusBarColor set next takes
                // effect; with a fully transparent colour and a fullscreen layout, content draws
                // under the status bar.
                flags = flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            }
            statusBarColor = 0x00000000
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setContentView(R.layout.activity_upgrade)

        restore = findViewById(R.id.button_restore)
        restore.setOnClickListener {

            // Re-queries owned subscriptions and in-app items so that earlier purchases get
            // acknowledged again through verifyPurchase.
            queryPurchases(true)

        }

        weeklyText = findViewById(R.id.weekly_text)

        weeklyDiscountText = findViewById(R.id.weekly_discount)
        weeklyPrice = findViewById(R.id.weekly_price)
        monthlyPrice = findViewById(R.id.monthly_price)
        weeklyDiscountedPrice = findViewById(R.id.weekly_price_discounted)
        ok = findViewById(R.id.button_continue)
        tryAgain = findViewById(R.id.button_upgrade_failed)
        cancel = findViewById(R.id.button_cancel)
        enjoy = findViewById(R.id.button_enjoy)
        bottomSheet = findViewById(R.id.include_bottom_sheet)
        bottomSheetBottom = findViewById(R.id.bottom_sheet_cancel)
        bottomSheetTop = findViewById(R.id.bottom_sheet_top)
        vip = findViewById(R.id.include_vip)
        close = findViewById(R.id.button_upgrade_close)
        closeDeclined = findViewById(R.id.button_payment_declined_close)
        closeTryAgain = findViewById(R.id.button_upgrade_failed_close)
        close.setOnClickListener { finish() }
        // Both sheet close buttons only hide the bottom sheet; close, ok, cancel and enjoy finish
        // the activity.
        closeTryAgain.setOnClickListener { bottomSheet.visibility = View.INVISIBLE
        }
        closeDeclined.setOnClickListener {
            bottomSheet.visibility = View.INVISIBLE
        }

        // Init billing client
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        findViewById<TextView>(R.id.button_purchase).setOnClickListener {
            launchPurchaseFlow()
        }
        ok.setOnClickListener { finish() }
        tryAgain.setOnClickListener { launchPurchaseFlow() }
        cancel.setOnClickListener { finish() }
        enjoy.setOnClickListener { finish() }
        vip.setOnClickListener(ActionClickListener(this, 3))
        // A stored VIP flag shows the VIP view and skips the billing connection entirely, so no
        // product details are loaded for VIP users.
        if (getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip", false)) {
            // Vip
            restore.visibility = View.GONE
            vip.visibility = View.VISIBLE
            bottomSheet.visibility = View.INVISIBLE
            cancel.visibility = View.VISIBLE
        } else {
            // Tied to this activity's lifecycle; once a posted value falls below 100 for a user
            // who is still not VIP, the discount is turned off.
            VipManager.remainingSeconds.observe(this) {
                it?.let {
                    if (
                        !getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip", false) &&
                        it < 100L
                    ) {
                        discountEnabled = false
                    }
                }

            }
            // The window is 172800000 ms, which is 48 hours, measured from FIRST_START_TIME. For
            // example, a first start 10 hours ago gives elapsed 36,000,000 and remaining
            // 136,800,000, which is posted before the countdown starts. A missing key yields -1,
            // so elapsed exceeds the window and no discount is enabled.
            val startTime = LanguagePrefs.getInstance().preferences.getLong("FIRST_START_TIME", -1L)
            val totalTime = 172800000L
            val elapsedTime = System.currentTimeMillis() - startTime
            if (elapsedTime < totalTime) {
                discountEnabled = true
                VipManager.remainingMillis = totalTime - elapsedTime
                VipManager.remainingSeconds.postValue(VipManager.remainingMillis)
                // Clears everything already queued on the shared handler before startCountdown is
                // called again for this activity.
                VipManager.handler.removeCallbacksAndMessages(null)
                VipManager.startCountdown(this)
            }
            // Draws the discounted weekly label struck through.
            weeklyDiscountedPrice.paintFlags =
                weeklyDiscountedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.e("Billing", "Connection created")
                        // The VIP flag is read again when the connection completes, so a user who
                        // became VIP in the meantime does not trigger a product query.
                        scope.launch(Dispatchers.IO + exceptionHandler) {
                            if (!getSharedPreferences(
                                    "VIP", MODE_PRIVATE
                                ).getBoolean("vip", false)
                            ) processPurchases()
                        }


                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("Billing", "Connection failed")
                    // Passing this reuses the same listener object, so a successful reconnect also
                    // runs the product query.
                    if (retryCount < 3) {
                        retryCount++
                        billingClient.startConnection(this)
                    }
                }
            })
        }
        // Empty when the intent carries no "source" extra; it is then used in every report and
        // matches no analytics branch below.
        source = intent.extras?.getString("source", "") ?: ""
        JSONObject().run {
            put(
                "isVip", getSharedPreferences("VIP", MODE_PRIVATE).getBoolean("vip", false)
            )
            put("source", source)
            // The label depends on discountEnabled as set above; the object is only written to the
            // log.
            put("type", if (discountEnabled) "LifetimeNormalDiscount" else "LifetimeNewUserDiscount")
        }.apply {
            Log.e("Reporting", "--------------------------------")
            Log.e("Reporting", "$this")
        }
        // Only these three sources log an analytics event; any other value logs nothing.
        when (source) {
            "history" -> {
                Analytics.logEvent("ClickHistoryUpgradeEnterVipPage")
            }

            "menu" -> {
                Analytics.logEvent("ClickMenuUpgradeEnterVipPage")
            }

            "freeTime" -> {
                Analytics.logEvent("ClickFreeExpiryPopupEnterVipPage")
            }
        }
        weekly = findViewById(R.id.weekly_layout)
        monthly = findViewById(R.id.monthly_layout)
        // Each tile switches the highlighted background and priceModel through selectPlan.
        weekly.setOnClickListener {
            selectPlan(true)
        }
        monthly.setOnClickListener {
            selectPlan(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // billingClient is always assigned in onCreate before the VIP branch; any exception
            // from ending the connection is ignored so teardown continues.
            billingClient.endConnection()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so a purchase completed while the activity was
        // paused is picked up and acknowledged.
        queryPurchases(false)
    }

    // Falls back to SkuDetails when product details are not supported
    private suspend fun processPurchases() {
        Log.e("Billing", "processing")
        // The outcome of this check picks the path: legacy SkuDetails when it is not OK,
        // ProductDetails otherwise.
        val response = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (response.responseCode != BillingClient.BillingResponseCode.OK) {
            subscriptionsSupported = false
            Log.e("Billing", "--------------------NOT SUPPORTED")
            // The legacy path queries three SKUs, including the discounted weekly one, and
            // replaces skuDetails wholesale on success; it does not update the price labels.
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(
                    listOf(
                        PRODUCT_ID_WEEKLY_NEW,
                        PRODUCT_ID_MONTHLY,
                        PRODUCT_ID_DISCOUNTED_WEEKLY
                    )
                )
                .setType(BillingClient.SkuType.SUBS)
                .build()
            billingClient.querySkuDetailsAsync(skuDetailsParams) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    skuDetails.clear()
                    for (details in skuDetailsList) {
                        skuDetails[details.sku] = details
                    }
                }
            }
        } else {
            Log.e("Billing", "--------------------SUPPORTED")
            subscriptionsSupported = true
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(PRODUCT_ID_WEEKLY_NEW)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(PRODUCT_ID_MONTHLY)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()
            Log.e("Billing", "so far so good.")
            // queryProductDetails is the billing KTX suspend extension; its result carries both
            // billingResult and productDetailsList.
            withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(queryProductDetailsParams)
            }.apply {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val products = productDetailsList
                    Log.e("Billing", "Products size --- ${products?.size}")
                    if (products?.isNotEmpty() == true) {
                        // Map changes and TextView updates both happen on the UI thread, the same
                        // thread where launchPurchaseFlow reads the map.
                        runOnUiThread {
                            productDetails.clear()
                            for (product in products) {
                                productDetails[product.productId] = product
                                // Takes the last pricing phase of the last offer. For example,
                                // offers ending with phases [free trial, weekly charge] give the
                                // weekly charge's formatted price; a missing value leaves the
                                // label empty.
                                val price = product.subscriptionOfferDetails?.lastOrNull()
                                    ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
                                when (product.productId) {
                                    PRODUCT_ID_WEEKLY_NEW -> weeklyPrice.text = price
                                    PRODUCT_ID_MONTHLY -> monthlyPrice.text = price
                                }
                            }
                        }
                    } else {
                        Log.e("Billing", "Product details null")

                        // Show snackbar..
                        ToastUtils.showShort("Error")
                    }
                } else {
                    Log.e("Billing", "Product detail code --- $billingResult")
                    // Show snackbar..
                    ToastUtils.showShort("Error")
                }
            }
        }
    }

    private fun reportPurchase(productId: String, googleCode: Int, success: Boolean) {
        // Returns early while a report is in progress; see reportingPurchase.
        if (reportingPurchase) return
        reportingPurchase = true
        JSONObject()
            .put("success", success)
            .put(
                "priceModel", when (priceModel) {
                    PRICE_MODEL_WEEKLY -> "Weekly"
                    PRICE_MODEL_WEEKLY_NO_DISCOUNT -> "WeeklyDiscount"
                    PRICE_MODEL_MONTHLY -> "Monthly"
                    else -> ""
                }
            )
            .put("productId", productId)
            .put("GoogleCode", googleCode)
            .put("source", source)
            .put("type", if (discountEnabled) "Discountsubscriptionpage" else "normalsubscriptionpage")
            .apply {
                Log.e("Reporting", "----------------PURCHASE----------------")
                Log.e("Reporting", "$this")
                // Clearing the flag here, inside the same call, means consecutive reports are
                // never suppressed.
                reportingPurchase = false
            }
    }

    /**
     * Queries both subscriptions and in-app items and sends every returned purchase to
     * verifyPurchase; the newer QueryPurchasesParams form is used only when PRODUCT_DETAILS is
     * supported.
     */
    fun queryPurchases(includePurchaseHistory: Boolean) {
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode
            == BillingClient.BillingResponseCode.OK
        ) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in purchases) {
                        verifyPurchase(purchase)
                    }
                }
            }
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in purchases) {
                        verifyPurchase(purchase)
                    }
                }
            }
        } else {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in purchases) {
                        verifyPurchase(purchase)
                    }
                }
            }
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    for (purchase in purchases) {
                        verifyPurchase(purchase)
                    }
                }
            }
        }
    }

    fun launchPurchaseFlow() {
        if (subscriptionsSupported) {
            // Nothing happens until processPurchases has filled the map, for example when the tap
            // comes before the connection finishes.
            if (productDetails.isEmpty()) return
            // Requires the selected plan's id to be in productDetails with subscription offers.
            val offers = productDetails[getProductId()]?.subscriptionOfferDetails!!
            var selectedOffer: ProductDetails.SubscriptionOfferDetails? = null
            // Every offer whose id matches the preferred offer replaces the previous choice, so
            // the last match wins; OFFER_TYPE_FREE_TRIAL defaults to true when absent.
            for (offer in offers) {
                val freeTrial =
                    LanguagePrefs.getInstance().preferences?.getBoolean("OFFER_TYPE_FREE_TRIAL", true) ?: true
                if (if (freeTrial) offer.offerId == "weekly-3-day-trial-20240919"
                    else offer.offerId == "weekly-first-20240823"
                ) {
                    selectedOffer = offer
                }
            }
            // The view report is logged before the billing flow opens, using the same priceModel
            // and product id.
            reportSubscriptionView()
            val details = productDetails[getProductId()]!!
            val offerToken = selectedOffer?.offerToken ?: ""
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details)
                    .setOfferToken(offerToken)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            // The returned result is only logged; the purchase outcome arrives later through
            // purchaseListener.
            val billingResult = billingClient.launchBillingFlow(this, billingFlowParams)
            Log.e("Billing", "purchase result \n$billingResult")
        } else {
            if (skuDetails.isEmpty()) return
            reportSubscriptionView()
            // Requires the selected id to be among the SKUs loaded by the legacy query.
            val details = skuDetails[getProductId()]!!
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(details)
                .build()
            billingClient.launchBillingFlow(this, billingFlowParams)
        }
    }

    fun verifyPurchase(purchase: Purchase) {
        Log.e("Billing", "verify $purchase")
        // Purchases in any other state, such as pending, are skipped here and can be handled on a
        // later listener callback or onResume query.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Acknowledges through the purchase token; only an OK result is passed on to
        // ForwardingListener.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                ForwardingListener(this).onPurchaseResult(billingResult)
            }
        }
    }
    /**
     * Logs the plan, product id, source and page type each time a checkout is started.
     */
    private fun reportSubscriptionView() {
        JSONObject()
            .put(
                "priceModel", when (priceModel) {
                    PRICE_MODEL_WEEKLY -> "Weekly"
                    PRICE_MODEL_WEEKLY_NO_DISCOUNT -> "WeeklyDiscount"
                    PRICE_MODEL_MONTHLY -> "Monthly"
                    else -> ""
                }
            )
            .put("productId", getProductId())
            .put("source", source)
            .put("type", if (discountEnabled) "Discountsubscriptionpage" else "normalsubscriptionpage")
        .apply {
            Log.e("Reporting", "--------------------------------")
            Log.e("Reporting", "$this")

        }
    }
    /**
     * Only PRICE_MODEL_WEEKLY or PRICE_MODEL_MONTHLY is ever set here, and the selected tile gets
     * the selected drawable.
     */
    fun selectPlan(weekly: Boolean) {
        if (weekly) {
            this.weekly.setBackgroundDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.layout_selected_plan, null)
            )
            monthly.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.layout_unselected_plan,
                    null
                )
            )
            priceModel = PRICE_MODEL_WEEKLY

        } else {
            this.weekly.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.layout_unselected_plan,
                    null
                )
            )
            monthly.setBackgroundDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.layout_selected_plan, null)
            )

            priceModel = PRICE_MODEL_MONTHLY
        }
    }
    // GetProductId in priceModel
    private fun getProductId(): String {
        // For example, priceModel 2 gives the monthly id and the default 0 gives the new weekly
        // id; any other value gives an empty string.
        return when (priceModel) {
            PRICE_MODEL_MONTHLY -> PRODUCT_ID_MONTHLY
            PRICE_MODEL_WEEKLY -> PRODUCT_ID_WEEKLY_NEW
            PRICE_MODEL_WEEKLY_NO_DISCOUNT -> PRODUCT_ID_DISCOUNTED_WEEKLY
            else -> ""
        }
    }

    /**
     * The price model codes are the values stored in priceModel, and the product ids are the ones
     * queried and purchased above.
     */
    companion object {
        private const val PRICE_MODEL_WEEKLY = 0
        private const val PRICE_MODEL_WEEKLY_NO_DISCOUNT = 1
        private const val PRICE_MODEL_MONTHLY = 2
        private const val PRODUCT_ID_WEEKLY_NEW = "weekly_20240823"
        private const val PRODUCT_ID_DISCOUNTED_WEEKLY = "weekly-first-20240823"
        private const val PRODUCT_ID_MONTHLY = "monthly_20241101"
    }
}
