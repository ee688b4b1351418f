/*
 * Enumerates the two relay markers, READ and WRITE, neither carrying any data.
 */
package rust.nostr.protocol

enum class RelayMetadata {
  READ,
  WRITE,

  ;

  companion object
}
