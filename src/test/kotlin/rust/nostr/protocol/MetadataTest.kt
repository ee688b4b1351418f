package rust.nostr.protocol

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class MetadataTest {
    @Test
    fun profileFieldsSetGetAndRoundTripKind0Json() {
        val empty = Metadata()
        val m = empty.setName("alice").setDisplayName("Alice").setAbout("hi").setPicture("https://p.example/a.png")
            .setBanner("https://p.example/b.png").setWebsite("https://alice.example").setNip05("alice@alice.example")
            .setLud06("lnurl1dp68gurn").setLud16("alice@ln.example").setCustomField("pronouns", "she/her")

        assertEquals(
            listOf("alice", "Alice", "hi", "https://p.example/a.png", "https://p.example/b.png", "https://alice.example",
                "alice@alice.example", "lnurl1dp68gurn", "alice@ln.example", "she/her"),
            listOf(m.getName(), m.getDisplayName(), m.getAbout(), m.getPicture(), m.getBanner(), m.getWebsite(),
                m.getNip05(), m.getLud06(), m.getLud16(), m.getCustomField("pronouns")),
        )
        assertNull(empty.getName())
        val json = """{"name":"alice","display_name":"Alice","about":"hi","picture":"https://p.example/a.png",""" +
            """"banner":"https://p.example/b.png","website":"https://alice.example","nip05":"alice@alice.example",""" +
            """"lud06":"lnurl1dp68gurn","lud16":"alice@ln.example","pronouns":"she/her"}"""
        assertEquals(json, m.asJson())
        assertEquals(json, Metadata.fromJson(json).asJson())
        assertEquals("bob", Metadata.fromJson(json).setName("bob").getName())
    }

    @Test
    fun customFieldsAndNonObjectJson() {
        val m = Metadata.fromJson("""{"name":"bob","age":42,"langs":["en","de"]}""")
        assertEquals("42", m.getCustomField("age"))
        assertEquals("""["en","de"]""", m.getCustomField("langs"))
        assertNull(m.getCustomField("missing"))
        for (json in listOf("[]", "\"bob\"", "{\"name\":")) {
            assertThrows<NostrException> { Metadata.fromJson(json) }
        }
    }
}
