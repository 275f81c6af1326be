/*
 * @JvmField publishes each mapper as a static field of ResultMappers; both just return the
 * wrapper's result.
 */
package app.datastore

import com.cyriro.android.api.common.ReferralInfo
import com.cyriro.android.api.request.IsLevelUpEnabledResponse
import io.reactivex.rxjava3.functions.Function

/** Unwrap the cloud functions' answers. */
object ResultMappers {
    @JvmField
    val referralInfo = Function<CloudResult<ReferralInfo>, ReferralInfo> { it.result }

    @JvmField
    val levelUpEnabled = Function<IsLevelUpEnabledResponse, Boolean> { it.result }
}
