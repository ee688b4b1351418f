//! The stand-in's Nostr values, shared by its modules. Each type's behaviour lives beside its
//! exports (keys.rs, event.rs, filter.rs, ...). Part of the native stand-in.

pub use crate::json::Json;

/// An x-only (BIP-340) public key.
#[derive(Clone, Copy, PartialEq, Eq, Hash, Debug)]
pub struct PublicKey(pub [u8; 32]);

#[derive(Clone, Copy)]
pub struct SecretKey(pub [u8; 32]);

#[derive(Clone, Copy)]
pub struct Keys {
    pub public_key: PublicKey,
    pub secret_key: Option<SecretKey>,
}

#[derive(Clone, Copy, PartialEq, Eq, Hash, Debug)]
pub struct EventId(pub [u8; 32]);

#[derive(Clone, Copy, PartialEq, Eq, PartialOrd, Ord, Debug)]
pub struct Timestamp(pub u64);

/// A tag as NIP-01 writes it: a list of strings, the first its name.
#[derive(Clone, PartialEq, Debug)]
pub struct Tag(pub Vec<String>);

#[derive(Clone, PartialEq, Debug)]
pub struct UnsignedEvent {
    pub id: EventId,
    pub pubkey: PublicKey,
    pub created_at: Timestamp,
    pub kind: u64,
    pub tags: Vec<Tag>,
    pub content: String,
}

#[derive(Clone, PartialEq, Debug)]
pub struct Event {
    pub id: EventId,
    pub pubkey: PublicKey,
    pub created_at: Timestamp,
    pub kind: u64,
    pub tags: Vec<Tag>,
    pub content: String,
    pub sig: [u8; 64],
}

/// A NIP-01 filter; `generic` holds the `#<letter>` conditions in insertion order.
#[derive(Clone, Default, PartialEq, Debug)]
pub struct Filter {
    pub ids: Vec<EventId>,
    pub authors: Vec<PublicKey>,
    pub kinds: Vec<u64>,
    pub generic: Vec<(char, Vec<String>)>,
    pub search: Option<String>,
    pub since: Option<Timestamp>,
    pub until: Option<Timestamp>,
    pub limit: Option<u64>,
}

/// Kind 0 content: the JSON object's fields in order.
#[derive(Clone, Default, PartialEq, Debug)]
pub struct Metadata(pub Vec<(String, Json)>);

impl Timestamp {
    pub fn now() -> Timestamp {
        Timestamp(std::time::SystemTime::now().duration_since(std::time::UNIX_EPOCH).map(|d| d.as_secs()).unwrap_or(0))
    }
}

pub fn hex_encode(b: &[u8]) -> String {
    b.iter().map(|x| format!("{:02x}", x)).collect()
}

pub fn hex_decode(s: &str) -> Result<Vec<u8>, String> {
    if s.len() % 2 != 0 {
        return Err(format!("invalid hex length: {}", s.len()));
    }
    (0..s.len())
        .step_by(2)
        .map(|i| u8::from_str_radix(s.get(i..i + 2).ok_or("invalid hex")?, 16).map_err(|_| format!("invalid hex: {}", s)))
        .collect()
}

/// Exactly 32 bytes of hex.
pub fn hex32(s: &str) -> Result<[u8; 32], String> {
    hex_decode(s)?.try_into().map_err(|_| format!("expected 32 bytes of hex: {}", s))
}
