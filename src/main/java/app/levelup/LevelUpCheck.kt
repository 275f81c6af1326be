package app.levelup

import app.util.SwitchLambda
import com.cyriro.android.api.SelectedExamData
import com.cyriro.android.api.request.IsLevelUpEnabledRequest
import core.ResultListener
import exam.ExamMode
import functional.CloseHandler
import functional.ResetHandler
import rx.ErrorFallbackSingle
import java.util.Optional

class LevelUpCheck(
  private val owner: LevelUpOwner,
  private val kind: Int,
) : ResetHandler, CloseHandler {

  override fun apply(value: Any?): Any {
    // Any kind other than 0 or 1 is treated as exam data.
    return when (kind) {
      0 -> Optional.ofNullable(
        (owner.state() as ScreenState).model as? LevelUpModel
      )
      1 -> owner.checkLevelUp(value as ExamMode)
      else -> observeLevelUpEnabled(value as SelectedExamData.ExamData)
    }
  }

  override fun combine(data: Any, feature: Any): Any {
    data as List<*>
    feature as Boolean
    val featureToggles = owner.featureToggles
    val flag = ResultListener.REFERRAL_PROMPT
    val enabledBefore = featureToggles.isEnabled(flag)
    val ownerCheck = true
    if (enabledBefore) {
      val ud = owner.userDatastore
      val meta = ud.userExamMetadata
      val config = meta?.messageConfig
      val ref = config?.referral
      val opts = ref?.options
      val date = opts?.date

      val today = owner.dateTimeWrapper.today()
      // The flag is set to true when no referral date is stored or the stored date is not today.
      val stale = date == null || date.value.toLocalDate() != today
      featureToggles.update(flag, stale, ownerCheck)
    }
    // This reports the flag as read before the update above.
    return LevelUpResult(enabledBefore)
  }

  private fun observeLevelUpEnabled(name: SelectedExamData.ExamData): Any {
    val ud = owner.userDatastore
    val exam = name.exam
    val guid = exam.guid
    // When guid is null, the request uses a fixed examGuid instead of a bundleId.
    val req = if (guid != null) {
      IsLevelUpEnabledRequest(bundleId = guid.uppercase())
    } else {
      IsLevelUpEnabledRequest(examGuid = "9970muCFGV")
    }
    val api = ud.parseApi
    val ob = api.observe(SwitchLambda(api, 28, req))
    // a failed request counts as "not enabled"
    return com.bumptech.glide.c_2.N(ErrorFallbackSingle(ob, null, false).subscribeOn(ud.ioScheduler), ud.disposables)
      .toObservable()
      .map(CreateAccountNavigator.levelUpEnabledMapper)
  }
}
