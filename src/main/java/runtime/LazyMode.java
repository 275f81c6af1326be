/*
 * Lists three lazy-initialization modes: synchronized, publication and none.
 */
package runtime;

public enum LazyMode {

  SYNCHRONIZED,
  PUBLICATION,
  NONE,
}
