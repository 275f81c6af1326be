package util

/**
 * The data store's handle on the device's advertising id; no ad service runs here.
 */
class AdvertisingIdClientWrapper
