/*
 * Five log levels, whose ordinals run from ERROR up to TRACE.
 */
package rust.nostr.sdk

enum class LogLevel {

    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE;
    companion object
}
