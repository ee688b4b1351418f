/*
 * Represents each kind of message a relay can send as one variant of a sealed class, each a data
 * class that holds that message's fields. Callers match on the variant to read its fields. When
 * done with a message, they call destroy, which hands every field of that variant to
 * Disposable.destroy.
 */
package rust.nostr.protocol

sealed class RelayMessage : Disposable {

  data class EventMsg(
    val subscriptionId: String,
    val event: Event,
  ) : RelayMessage() {
    companion object
  }

  data class Ok(
    val eventId: EventId,
    val status: Boolean,
    val message: String,
  ) : RelayMessage() {
    companion object
  }

  data class EndOfStoredEvents(
    val subscriptionId: String,
  ) : RelayMessage() {
    companion object
  }

  data class Notice(
    val message: String,
  ) : RelayMessage() {
    companion object
  }

  data class Closed(
    val subscriptionId: String,
    val message: String,
  ) : RelayMessage() {
    companion object
  }

  data class Auth(
    val challenge: String,
  ) : RelayMessage() {
    companion object
  }

  /**
   * count is unsigned, so it can never be negative.
   */
  data class Count(
    val subscriptionId: String,
    val count: ULong,
  ) : RelayMessage() {
    companion object
  }

  data class NegMsg(
    val subscriptionId: String,
    val message: String,
  ) : RelayMessage() {
    companion object
  }

  data class NegErr(
    val subscriptionId: String,
    val code: String,
  ) : RelayMessage() {
    companion object
  }

  /**
   * Each branch passes all fields of its variant, including plain values such as status and count,
   * and ends in Unit. The trailing let makes the when an expression, so the compiler rejects a new
   * variant that has no branch.
   */
  override fun destroy() {
    when (this) {
      is EventMsg -> {
        Disposable.destroy(subscriptionId, event)
        Unit
      }
      is Ok -> {
        Disposable.destroy(eventId, status, message)
        Unit
      }
      is EndOfStoredEvents -> {
        Disposable.destroy(subscriptionId)
        Unit
      }
      is Notice -> {
        Disposable.destroy(message)
        Unit
      }
      is Closed -> {
        Disposable.destroy(subscriptionId, message)
        Unit
      }
      is Auth -> {
        Disposable.destroy(challenge)
        Unit
      }
      is Count -> {
        Disposable.destroy(subscriptionId, count)
        Unit
      }
      is NegMsg -> {
        Disposable.destroy(subscriptionId, message)
        Unit
      }
      is NegErr -> {
        Disposable.destroy(subscriptionId, code)
        Unit
      }
    }.let { /* makes the when an exhaustive expression */ }
  }

  companion object
}
