package N9

/** Play Billing's client, kept by MainModel; purchases come from the billing stand-in (stubs). */
class BillingClientWrapper

/** The in-app update check, kept by MainModel. */
class UpdateCheckUtil

/** The network state, kept by MainModel. */
class ConnectivityUtil
