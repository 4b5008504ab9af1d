/*
 * Runs one of several deferred actions chosen by the integer kind, casting the untyped receiver
 * and argument to whatever that branch expects. Kinds 0 to 3 are single calls: quitting a render
 * looper, detaching a stats listener, forwarding to a static helper, and showing a long toast. Any
 * other kind treats the receiver as a product query result and the argument as the upgrade screen.
 * It stores every product's details on the screen by id, fills in the weekly and monthly price
 * views, and finally reveals the bottom sheet. A kind paired with the wrong operand types fails
 * with a ClassCastException only when run is called.
 */
package app.tasks

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import co.torvavel.beta.VideoTrackStatsListener
import co.torvavel.capture.InternalEglRenderer
import co.torvavel.util.StatsSurfaceViewRenderer
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.applovin.exoplayer2.b.g_2
import app.settings.LanguagePrefs
import com.vk.aivoicechat.MainActivity
import com.vk.aivoicechat.R
import com.vk.aivoicechat.vip.UpgradeActivity

/**
 * The constructor only records the branch and its operands; nothing is checked until run, so each
 * caller must pair a kind with the types its branch casts to.
 */
class AppActionTask(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val renderer = receiver as InternalEglRenderer
                val looper = argument as Looper
                renderer.logD("Quitting render thread.")
                // Quitting ends the looper's message loop, so messages still queued on it are not
                // delivered.
                looper.quit()
            }
            1 -> {
                StatsSurfaceViewRenderer.removeStatsListener(
                    receiver as StatsSurfaceViewRenderer,
                    argument as VideoTrackStatsListener
                )
            }
            2 -> {
                g_2.a_2.e(receiver as g_2.a_2, argument as com.applovin.exoplayer2.c.e_2)
            }
            3 -> {
                val activity = receiver as MainActivity
                val message = argument as String
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
            else -> {
                val priceModel = receiver as ProductDetailsResult
                val activity = argument as UpgradeActivity
                // The `!!` throws if the result carries no list; an empty list skips the loop and
                // only the bottom sheet is shown.
                for (productDetails in priceModel.productDetailsList!!) {
                    val productId = productDetails.productId
                    // Every product is cached by id before matching, including ids that neither
                    // branch below handles.
                    activity.productDetails[productId] = productDetails
                    when (productId) {
                        "weekly_20240823" -> {
                            val pricingPhases = productDetails.subscriptionOfferDetails
                            // With more than one offer, one is chosen by preference; a single
                            // offer goes to the else branch and is shown at its first pricing
                            // phase.
                            if (pricingPhases!!.size > 1) {
                                // Pick the offer that matches the configured offer type
                                var selectedPhase: ProductDetails.SubscriptionOfferDetails? = null
                                // The loop keeps the last offer that matches: in trial mode only
                                // the trial offer id counts, otherwise only the first-week offer
                                // id.
                                for (phase in pricingPhases) {
                                    val pricingPhase = phase as ProductDetails.SubscriptionOfferDetails
                                    // The preference reads as true both when the key is absent and
                                    // when preferences is null, so trial mode is the default.
                                    if (LanguagePrefs.getInstance().preferences?.getBoolean(
                                            "OFFER_TYPE_FREE_TRIAL",
                                            true
                                        ) ?: true
                                    ) {
                                        if (pricingPhase.offerId == "weekly-3-day-trial-20240919") {
                                            selectedPhase = pricingPhase
                                            activity.findViewById<TextView>(R.id.includePreFiftyOff).visibility =
                                                View.VISIBLE
                                        }
                                    } else if (pricingPhase.offerId == "weekly-first-20240823") {
                                        selectedPhase = pricingPhase
                                    }
                                }
                                // This visibility depends only on whether any offer carries the
                                // trial id, regardless of the preference; the branch below sets it
                                // again from the selected offer.
                                val hasFreeTrialOffer = !pricingPhases.isEmpty() && pricingPhases.any { 
                                    (it as ProductDetails.SubscriptionOfferDetails).offerId == "weekly-3-day-trial-20240919" 
                                }

                                if (hasFreeTrialOffer) {
                                    activity.findViewById<TextView>(R.id.includePreFiftyOff).visibility =
                                        View.VISIBLE
                                } else {
                                    activity.findViewById<TextView>(R.id.includePreFiftyOff).visibility =
                                        View.GONE
                                }
                                // If nothing matched, for example trial mode with no trial offer
                                // present, the first offer is the fallback.
                                if (selectedPhase == null) {
                                    selectedPhase = pricingPhases[0] as ProductDetails.SubscriptionOfferDetails
                                }
                                // Trial mode with the trial offer selected shows index 1 of its
                                // pricing phases as the weekly price and hides both discount
                                // views, so that offer needs at least two phases.
                                if ((LanguagePrefs.getInstance().preferences?.getBoolean(
                                        "OFFER_TYPE_FREE_TRIAL",
                                        true
                                    ) ?: true) && selectedPhase?.offerId == "weekly-3-day-trial-20240919"
                                ) {
                                    activity.findViewById<TextView>(R.id.includePreFiftyOff).visibility =
                                        View.VISIBLE
                                    val selectedPricingPhases = selectedPhase.pricingPhases
                                    (activity.weeklyPrice as TextView).text =
                                        ((selectedPricingPhases.pricingPhaseList[1]) as ProductDetails.PricingPhase).formattedPrice
                                    (activity.weeklyDiscountedPrice as TextView).visibility =
                                        View.GONE
                                    (activity.weeklyDiscountText as TextView).visibility =
                                        View.GONE
                                } else {
                                    // Otherwise phase 0 becomes the weekly price and phase 1 the
                                    // discounted price, and the summary text is then composed from
                                    // whatever those two views hold.
                                    activity.findViewById<TextView>(R.id.includePreFiftyOff).visibility =
                                        View.GONE
                                    if (selectedPhase != null) {
                                        val selectedPricingPhases = selectedPhase.pricingPhases
                                        (activity.weeklyPrice as TextView).text =
                                            ((selectedPricingPhases.pricingPhaseList[0]) as ProductDetails.PricingPhase).formattedPrice
                                        (activity.weeklyDiscountedPrice as TextView).text =
                                            ((selectedPricingPhases.pricingPhaseList[1]) as ProductDetails.PricingPhase).formattedPrice
                                    }
                                    (activity.weeklyDiscountText as TextView).text =
                                        (activity.weeklyPrice as TextView).text.toString() + "/First Week, then " + (activity.weeklyDiscountedPrice as TextView).text.toString() + "/Weekly"
                                    (activity.weeklyDiscountedPrice as TextView).visibility =
                                        View.VISIBLE
                                    (activity.weeklyDiscountText as TextView).visibility =
                                        View.VISIBLE
                                }
                            } else {
                                // Only one offer: its first phase price is shown alone and both
                                // discount views are hidden.
                                val singlePricingPhases =
                                    (pricingPhases[0] as ProductDetails.SubscriptionOfferDetails).pricingPhases
                                (activity.weeklyPrice as TextView).text =
                                    ((singlePricingPhases.pricingPhaseList[0]) as ProductDetails.PricingPhase).formattedPrice
                                (activity.weeklyDiscountedPrice as TextView).visibility = View.GONE
                                (activity.weeklyDiscountText as TextView).visibility = View.GONE
                            }
                        }
                        "monthly_20241101" -> {
                            // The monthly view is made visible and given the first phase of the
                            // first offer; the `!!` throws if the product has no subscription
                            // offers.
                            activity.monthlyPrice.visibility = View.VISIBLE
                            (activity.monthlyPrice as TextView).text =
                                ((productDetails.subscriptionOfferDetails!![0] as ProductDetails.SubscriptionOfferDetails).pricingPhases.pricingPhaseList[0] as ProductDetails.PricingPhase).formattedPrice
                        }
                    }
                }
                // Reached only after every product is processed, so prices are filled before the
                // sheet appears; an exception above leaves it hidden.
                activity.bottomSheet.visibility = View.VISIBLE
            }
        }
    }
}
