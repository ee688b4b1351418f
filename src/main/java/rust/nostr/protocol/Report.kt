/*
 * Lists the five report categories, each a plain constant without data.
 */
package rust.nostr.protocol

enum class Report {
  NUDITY,
  PROFANITY,
  ILLEGAL,
  SPAM,
  IMPERSONATION,

  ;

  companion object
}
