package app.levelup

import app.util.SwitchLambda
import app.exam.ExamMode
import com.cyriro.android.api.SelectedExamData
import com.cyriro.android.api.request.IsLevelUpEnabledRequest
import core.ResultListener
import functional.CloseHandler
import functional.ResetHandler
import java.util.Optional

/**
 * Each instance does one of three jobs, picked by kind; apply switches on it, while combine
 * ignores it.
 */
class LevelUpCheck(
  private val owner: LevelUpOwner,
  private val kind: Int,
) : ResetHandler, CloseHandler {

  override fun apply(value: Any?): Any {
    return when (kind) {
      // Throws ClassCastException if the owner's state is not a ScreenState; gives an empty
      // Optional when the model is not a LevelUpModel.
      0 -> Optional.ofNullable(
        (owner.state() as ScreenState).model as? LevelUpModel
      )
      1 -> owner.checkLevelUp(value as ExamMode)
      else -> observeLevelUpEnabled(value as SelectedExamData.ExamData)
    }
  }

  override fun combine(data: Any, feature: Any): Any {
    // The casts throw ClassCastException unless data is a List and feature a Boolean.
    data as List<*>
    feature as Boolean
    val featureToggles = owner.featureToggles
    val flag = ResultListener.REFERRAL_PROMPT
    // Read before update, so the result reports the toggle's value from before this call.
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
      // Any missing link in the chain above gives a null date, which counts as stale, and so does
      // a date stored yesterday; both call update(flag, true, true).
      val stale = date == null || date.date.toLocalDate() != today
      featureToggles.update(flag, stale, ownerCheck)
    }
    return LevelUpResult(enabledBefore)
  }

  private fun observeLevelUpEnabled(name: SelectedExamData.ExamData): Any {
    val ud = owner.userDatastore
    val exam = name.compositeKey
    val guid = exam.examGuid
    // When guid is null, the request names the app's bundle instead of the exam.
    val req = if (guid != null) {
      // The guid is sent uppercased, so "ab12" goes out as "AB12".
      IsLevelUpEnabledRequest(examGuid = guid.uppercase())
    } else {
      IsLevelUpEnabledRequest(bundleId = "9970muCFGV")
    }
    val api = ud.parseApi
    // The request runs on ioScheduler and its result is delivered on mainScheduler.
    val ob = api.withUser<Boolean>(SwitchLambda(api, 28, req))
    // a failed request counts as "not enabled"
    return ob.onErrorReturnItem(false).subscribeOn(ud.ioScheduler).observeOn(ud.mainScheduler)
      .toObservable()
      .map(CreateAccountNavigator.levelUpEnabledMapper)
  }
}
