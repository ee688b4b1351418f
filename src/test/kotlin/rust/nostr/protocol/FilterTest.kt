/*
 * Checks that Filter matches signed events and reads and writes JSON. The helper event() builds
 * unsigned JSON by interpolation and signs it, so each negative case differs from the matching
 * note in a single field. One expected JSON string fixes the key order that asJson writes. Both a
 * filter built with the chained setters and a parsed copy must reproduce it exactly. The remove
 * methods are checked to clear every field while the filter they were called on keeps its own.
 */
package rust.nostr.protocol

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FilterTest {
    private val alice = Keys.generate()
    private val bob = Keys.generate()

    /** A signed event with the given fields. */
    private fun event(keys: Keys, kind: Int, createdAt: Long, tags: List<List<String>>, content: String): Event {
        // Values are wrapped in quotes without escaping, so tag values and content here must not
        // contain quotes or backslashes.
        val tagsJson = tags.joinToString(",", "[", "]") { t -> t.joinToString(",", "[", "]") { "\"$it\"" } }
        return UnsignedEvent.fromJson(
            """{"pubkey":"${keys.publicKey().toHex()}","created_at":$createdAt,"kind":$kind,"tags":$tagsJson,"content":"$content"}"""
        ).sign(keys)
    }

    @Test
    fun filterMatchesEventsAndRoundTripsNip01Json() {
        val tags = listOf(listOf("t", "nostr"), listOf("p", bob.publicKey().toHex()))
        val note = event(alice, 1, 1_700_000_000, tags, "Hello Nostr")
        // A match needs every condition at once; the search term hello is found in Hello Nostr, so
        // this search ignores case.
        val filter = Filter().kind(1UL).author(alice.publicKey()).hashtag("nostr").pubkey(bob.publicKey())
            .since(Timestamp.fromSecs(1_699_999_000UL)).until(Timestamp.fromSecs(1_700_001_000UL)).search("hello")

        assertTrue(filter.matchEvent(note))
        assertTrue(Filter.fromJson(filter.asJson()).matchEvent(note))
        // Two values are given for the t tag, and the note matches because one of them, nostr, is
        // present.
        assertTrue(Filter().id(note.id()).customTag(Alphabet.T, listOf("other", "nostr")).matchEvent(note))
        // Each negative case breaks one condition: kind 7 here, then author bob, no p tag, a time
        // after until, a time before since, and content without the search word.
        assertFalse(filter.matchEvent(event(alice, 7, 1_700_000_000, tags, "Hello Nostr")))
        assertFalse(filter.matchEvent(event(bob, 1, 1_700_000_000, tags, "Hello Nostr")))
        assertFalse(filter.matchEvent(event(alice, 1, 1_700_000_000, tags.take(1), "Hello Nostr")))
        assertFalse(filter.matchEvent(event(alice, 1, 1_700_002_000, tags, "Hello Nostr")))
        assertFalse(filter.matchEvent(event(alice, 1, 1_699_000_000, tags, "Hello Nostr")))
        assertFalse(filter.matchEvent(event(alice, 1, 1_700_000_000, tags, "Goodbye")))

        val id = note.id().toHex()
        val pk = alice.publicKey().toHex()
        // Tag keys are written as #e, #p, #t, #d and #r for event, pubkey, hashtag, identifier and
        // reference, and custom letter Z becomes #z, in the order shown.
        val json = """{"ids":["$id"],"authors":["$pk"],"kinds":[1,7],"#e":["$id"],"#p":["$pk"],"#t":["nostr"],""" +
            """"#d":["d"],"#r":["wss://relay.example"],"#z":["v"],"since":1,"until":2,"limit":3,"search":"q"}"""
        val built = Filter().id(note.id()).author(alice.publicKey()).kinds(listOf(1UL, 7UL)).event(note.id())
            .pubkey(alice.publicKey()).hashtag("nostr").identifier("d").reference("wss://relay.example")
            .customTag(Alphabet.Z, listOf("v")).since(Timestamp.fromSecs(1UL)).until(Timestamp.fromSecs(2UL))
            .limit(3UL).search("q")
        assertEquals(json, built.asJson())
        assertEquals(json, Filter.fromJson(json).asJson())
    }

    @Test
    fun removersEmptyTheFilterAndLeaveTheReceiver() {
        val id = EventId.fromHex("ab".repeat(32))
        val pk = alice.publicKey()
        // Sets every field once, with two hashtags, so that each remover has something to clear.
        val full = Filter().ids(listOf(id)).authors(listOf(pk)).kind(1UL).events(listOf(id)).pubkeys(listOf(pk))
            .hashtags(listOf("a", "b")).identifiers(listOf("d")).references(listOf("r")).customTag(Alphabet.Z, listOf("v"))
            .since(Timestamp.fromSecs(1UL)).until(Timestamp.fromSecs(2UL)).limit(3UL).search("q")
        // Each remove call names exactly the values that were added, so no field keeps a value.
        val cleared = full.removeIds(listOf(id)).removeAuthors(listOf(pk)).removeKinds(listOf(1UL))
            .removeEvents(listOf(id)).removePubkeys(listOf(pk)).removeHashtags(listOf("a", "b"))
            .removeIdentifiers(listOf("d")).removeReferences(listOf("r")).removeCustomTag(Alphabet.Z, listOf("v"))
            .removeSince().removeUntil().removeLimit().removeSearch()

        assertTrue(Filter().isEmpty())
        assertTrue(cleared.isEmpty())
        assertFalse(full.isEmpty())
        // Removing only a leaves b, so removal works per value; fields that end up empty are left
        // out of the JSON.
        assertEquals("""{"#t":["b"]}""", Filter().hashtags(listOf("a", "b")).removeHashtags(listOf("a")).asJson())
    }

    @Test
    fun malformedFilterJsonIsRefused() {
        // Refused inputs are plain text, an array, kinds given as a string, an id that is not hex,
        // a tag value that is a number, and since given as a string.
        for (json in listOf("not json", "[1]", """{"kinds":"1"}""", """{"ids":["zz"]}""", """{"#t":[1]}""", """{"since":"now"}""")) {
            assertThrows<NostrException> { Filter.fromJson(json) }
        }
    }
}
