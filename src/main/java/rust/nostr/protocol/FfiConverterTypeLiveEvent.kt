/*
 * Encodes a LiveEvent record as sixteen fields laid back to back in a fixed order, each handled by
 * the converter for its type. Optional fields go through Optional converters and lists go through
 * Sequence converters. read, allocationSize and write all walk the fields in the same order, and
 * bytes from write parse correctly in read only while all three stay aligned.
 */
package rust.nostr.protocol

import java.nio.ByteBuffer

public object FfiConverterTypeLiveEvent: FfiConverterRustBuffer<LiveEvent> {
    /**
     * Arguments are positional and each read consumes bytes from buf, so call order decides which
     * field gets which value; swapping the two Timestamp reads would exchange the start and ends
     * values.
     */
    override fun read(buf: ByteBuffer): LiveEvent {
        return LiveEvent(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeImage.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeTimestamp.read(buf),
            FfiConverterOptionalTypeTimestamp.read(buf),
            FfiConverterOptionalTypeLiveEventStatus.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterOptionalULong.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterOptionalTypeLiveEventHost.read(buf),
            FfiConverterSequenceTypePerson.read(buf),
            FfiConverterSequenceTypePerson.read(buf),
        )
    }

    /**
     * The total byte count is the plain sum of each field's size, so adding a field means adding
     * its term here as well as in read and write.
     */
    override fun allocationSize(value: LiveEvent) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterOptionalString.allocationSize(value.title) +
            FfiConverterOptionalString.allocationSize(value.summary) +
            FfiConverterOptionalTypeImage.allocationSize(value.image) +
            FfiConverterSequenceString.allocationSize(value.hashtags) +
            FfiConverterOptionalString.allocationSize(value.streaming) +
            FfiConverterOptionalString.allocationSize(value.recording) +
            FfiConverterOptionalTypeTimestamp.allocationSize(value.start) +
            FfiConverterOptionalTypeTimestamp.allocationSize(value.ends) +
            FfiConverterOptionalTypeLiveEventStatus.allocationSize(value.status) +
            FfiConverterOptionalULong.allocationSize(value.currentParticipants) +
            FfiConverterOptionalULong.allocationSize(value.totalParticipants) +
            FfiConverterSequenceString.allocationSize(value.relays) +
            FfiConverterOptionalTypeLiveEventHost.allocationSize(value.host) +
            FfiConverterSequenceTypePerson.allocationSize(value.speakers) +
            FfiConverterSequenceTypePerson.allocationSize(value.participants)
    )

    /**
     * Two string lists (hashtags, relays) share FfiConverterSequenceString, and two Person lists
     * (speakers, participants) share FfiConverterSequenceTypePerson. Only their position tells
     * them apart when read back.
     */
    override fun write(value: LiveEvent, buf: ByteBuffer) {
            FfiConverterString.write(value.id, buf)
            FfiConverterOptionalString.write(value.title, buf)
            FfiConverterOptionalString.write(value.summary, buf)
            FfiConverterOptionalTypeImage.write(value.image, buf)
            FfiConverterSequenceString.write(value.hashtags, buf)
            FfiConverterOptionalString.write(value.streaming, buf)
            FfiConverterOptionalString.write(value.recording, buf)
            FfiConverterOptionalTypeTimestamp.write(value.start, buf)
            FfiConverterOptionalTypeTimestamp.write(value.ends, buf)
            FfiConverterOptionalTypeLiveEventStatus.write(value.status, buf)
            FfiConverterOptionalULong.write(value.currentParticipants, buf)
            FfiConverterOptionalULong.write(value.totalParticipants, buf)
            FfiConverterSequenceString.write(value.relays, buf)
            FfiConverterOptionalTypeLiveEventHost.write(value.host, buf)
            FfiConverterSequenceTypePerson.write(value.speakers, buf)
            FfiConverterSequenceTypePerson.write(value.participants, buf)
    }
}
