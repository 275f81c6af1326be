// Stands in for Glide's caching model loader under a moved name, over its model cache.
package loaders

class CachedLoader(val cache: Any) : loading.Loader
