package app.launch.support

import com.android.billingclient.api.Purchase
import launcher.PurchaseProcessor
import launcher.PurchaseRepository

/** The purchase processor that ActionDispatcher kind 0 runs: [source] gives the user's Play purchases. */
class ProductDetailsLoader(repository: PurchaseRepository, val source: () -> List<Purchase>) : PurchaseProcessor(repository)
