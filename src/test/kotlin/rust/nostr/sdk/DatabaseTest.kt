package rust.nostr.sdk

import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import rust.nostr.protocol.EventBuilder
import rust.nostr.protocol.Filter
import rust.nostr.protocol.Keys
import rust.nostr.protocol.Metadata

class DatabaseTest {
    @Test
    fun reopenedDatabaseKeepsItsEvents(@TempDir dir: Path) {
        val path = dir.resolve("events.db").toString()
        val keys = Keys.generate()
        val note = EventBuilder.newTextNote("kept", listOf()).toEvent(keys)
        val profile = EventBuilder.setMetadata(Metadata().setName("kept")).toEvent(keys)
        NostrDatabase.sqlite(path).use { db ->
            assertTrue(db.saveEvent(note))
            assertFalse(db.saveEvent(note))
            assertTrue(db.saveEvent(profile))
        }
        val db = NostrDatabase.sqlite(path)
        val all = listOf(Filter().author(keys.publicKey()))
        assertEquals(2uL, db.count(all))
        assertEquals(listOf(note.id().toHex()), db.query(listOf(Filter().kind(1uL))).map { it.id().toHex() })
        assertEquals("kept", db.eventById(note.id()).content())
        assertNull(db.eventSeenOnRelays(note.id()))
        assertEquals(keys.publicKey().toHex(), db.profile(keys.publicKey()).publicKey().toHex())
        db.wipe()
        assertEquals(0uL, NostrDatabase.sqlite(path).count(all))
        assertThrows(NostrSdkException::class.java) { db.eventById(note.id()) }
    }
}
