package rust.nostr.protocol

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TagTest {
    private val hex = "79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798"

    @Test
    fun parseKeepsListAndKind() {
        val tag = Tag.parse(listOf("t", "nostr"))
        assertEquals(listOf("t", "nostr"), tag.asVec())
        assertEquals(TagKind("t"), tag.kind())
        assertEquals(TagEnum.Hashtag("nostr"), tag.asEnum())
    }

    @Test
    fun variantsMapToTheirNipLists() {
        val cases = listOf(
            TagEnum.EventTag(EventId.fromHex(hex), null, Marker.Root) to listOf("e", hex, "", "root"),
            TagEnum.PublicKeyTag(PublicKey.fromHex(hex), "wss://relay.example", "alice") to
                listOf("p", hex, "wss://relay.example", "alice"),
            TagEnum.Hashtag("nostr") to listOf("t", "nostr"),
            TagEnum.Expiration(Timestamp.fromSecs(1700000000u)) to listOf("expiration", "1700000000"),
            TagEnum.RelayMetadataTag("wss://relay.example", RelayMetadata.WRITE) to
                listOf("r", "wss://relay.example", "write"),
            TagEnum.ExternalIdentityTag(Identity(ExternalIdentity.GIT_HUB, "alice", "gist1")) to
                listOf("i", "github:alice", "gist1"),
        )
        for ((variant, list) in cases) {
            assertEquals(list, Tag.fromEnum(variant).asVec())
            val back = Tag.parse(list).asEnum()
            assertEquals(variant::class, back::class)
            assertEquals(list, Tag.fromEnum(back).asVec())
        }
    }

    @Test
    fun unmatchedListsStayUnknownAndEmptyIsRefused() {
        assertEquals(TagEnum.Unknown(TagKind("zzz"), listOf("a")), Tag.parse(listOf("zzz", "a")).asEnum())
        assertEquals(TagEnum.Unknown(TagKind("e"), listOf("nothex")), Tag.parse(listOf("e", "nothex")).asEnum())
        assertThrows<NostrException> { Tag.parse(emptyList()) }
    }
}
