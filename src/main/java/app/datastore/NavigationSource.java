package app.datastore;

/**
 * Each entry's key is its text form. Several keys differ from the constant name, e.g.
 * TEN_DAY_STREAK has the key "10_day_streak", so match on key, not name().
 */
public enum NavigationSource {
  A11Y_STATEMENT("a11y_statement"),
  DEEP_LINK("deep_link"),
  EPC_DEEP_LINK("deep_link_email_preference_center"),
  EPC_SETTINGS("settings_email_preference_center"),
  EXAM_SEARCH_ONBOARDING("onboarding_exam_search"),
  EXAM_SEARCH_REFERRALS("referrals_exam_search"),
  PRIVACY_POLICY_CHOOSE_PLAN("choose_plan_privacy_policy"),
  PRIVACY_POLICY_SETTINGS("settings_privacy_policy"),
  QOTD("qotd"),
  QUIZ_RESULTS("quiz_results"),
  REFERRALS_TERMS("referrals_terms"),
  SETTINGS("settings"),
  TEN_DAY_STREAK("10_day_streak"),
  TERMS_CHOOSE_PLAN("choose_plan_terms"),
  TERMS_SETTINGS("settings_terms"),
  THIRD_PARTY_LICENSES("third_party_licenses")
  ;

  /**
   * The string value representation of this {@link NavigationSource}.
   */
  public final String key;

  /**
   * Constructor for an enum entry.
   *
   * @param key The string value representation of this {@link NavigationSource}
   */
  NavigationSource(String key) {
    this.key = key;
  }
}
