// Stands in for Crashlytics' FileStore: the directory its cached settings file lives in.
package app.settings

class FileLocator(val directory: Any)
