//! Keys (NIP-01, NIP-06), NIP-19 keys, ids and profiles, timestamps, Nostr Connect URIs (NIP-46)
//! and their exports. Part of the native stand-in.

use crate::bech32;
use crate::crypto;
use crate::json;
use crate::model::*;
use crate::object_fns;
use crate::rt::*;
use std::sync::atomic::{AtomicBool, Ordering};
use std::sync::{Arc, Mutex};

/// The BIP-39 English word list (a data file of the stand-in).
pub(crate) const BIP39_ENGLISH: &str = include_str!("../bip39-english.txt");

fn strip_uri(s: &str) -> Res<&str> {
    s.strip_prefix("nostr:").ok_or_else(|| Error(format!("not a nostr URI: {}", s)))
}

impl PublicKey {
    pub fn from_slice(b: &[u8]) -> Res<PublicKey> {
        let pk: [u8; 32] = b.try_into().map_err(|_| Error(format!("public key must be 32 bytes, got {}", b.len())))?;
        if !crypto::is_valid_xonly(&pk) {
            return err("invalid public key: not a point on the curve");
        }
        Ok(PublicKey(pk))
    }

    pub fn from_hex(s: &str) -> Res<PublicKey> {
        PublicKey::from_slice(&hex_decode(s)?)
    }

    pub fn from_bech32(s: &str) -> Res<PublicKey> {
        PublicKey::from_slice(&bech32::decode_hrp(s, "npub")?)
    }

    /// Hex, npub or nostr:npub.
    pub fn parse(s: &str) -> Res<PublicKey> {
        let s = s.trim();
        if let Some(rest) = s.strip_prefix("nostr:") {
            PublicKey::from_bech32(rest)
        } else if s.len() == 64 && s.bytes().all(|b| b.is_ascii_hexdigit()) {
            PublicKey::from_hex(s)
        } else {
            PublicKey::from_bech32(s)
        }
    }

    pub fn to_hex(&self) -> String {
        hex_encode(&self.0)
    }

    pub fn to_bech32(&self) -> String {
        bech32::encode("npub", &self.0)
    }
}

impl SecretKey {
    pub fn from_slice(b: &[u8]) -> Res<SecretKey> {
        let sk: [u8; 32] = b.try_into().map_err(|_| Error(format!("secret key must be 32 bytes, got {}", b.len())))?;
        if !crypto::is_valid_secret(&sk) {
            return err("invalid secret key: out of range");
        }
        Ok(SecretKey(sk))
    }

    pub fn from_hex(s: &str) -> Res<SecretKey> {
        SecretKey::from_slice(&hex_decode(s)?)
    }

    pub fn from_bech32(s: &str) -> Res<SecretKey> {
        SecretKey::from_slice(&bech32::decode_hrp(s, "nsec")?)
    }

    /// Hex or nsec.
    pub fn parse(s: &str) -> Res<SecretKey> {
        let s = s.trim();
        if s.len() == 64 && s.bytes().all(|b| b.is_ascii_hexdigit()) {
            SecretKey::from_hex(s)
        } else {
            SecretKey::from_bech32(s)
        }
    }

    pub fn to_hex(&self) -> String {
        hex_encode(&self.0)
    }

    pub fn to_bech32(&self) -> String {
        bech32::encode("nsec", &self.0)
    }
}

impl EventId {
    pub fn from_slice(b: &[u8]) -> Res<EventId> {
        Ok(EventId(b.try_into().map_err(|_| Error(format!("event id must be 32 bytes, got {}", b.len())))?))
    }

    /// Hex, note or nostr:note.
    pub fn parse(s: &str) -> Res<EventId> {
        let s = s.trim();
        if let Some(rest) = s.strip_prefix("nostr:") {
            EventId::from_slice(&bech32::decode_hrp(rest, "note")?)
        } else if s.len() == 64 && s.bytes().all(|b| b.is_ascii_hexdigit()) {
            Ok(EventId(hex32(s)?))
        } else {
            EventId::from_slice(&bech32::decode_hrp(s, "note")?)
        }
    }

    pub fn to_bech32(&self) -> String {
        bech32::encode("note", &self.0)
    }
}

impl Keys {
    pub fn generate() -> Keys {
        loop {
            let b = crypto::random_bytes(32);
            if let Ok(sk) = SecretKey::from_slice(&b) {
                return Keys::from_secret(sk).expect("valid secret key");
            }
        }
    }

    pub fn from_secret(sk: SecretKey) -> Res<Keys> {
        let pk = crypto::xonly_from_secret(&sk.0).ok_or("invalid secret key")?;
        Ok(Keys { public_key: PublicKey(pk), secret_key: Some(sk) })
    }

    pub fn from_public(pk: PublicKey) -> Keys {
        Keys { public_key: pk, secret_key: None }
    }

    pub fn secret(&self) -> Res<SecretKey> {
        self.secret_key.ok_or_else(|| Error("no secret key: these keys hold only a public key".into()))
    }

    pub fn sign(&self, msg: &[u8; 32]) -> Res<[u8; 64]> {
        Ok(crypto::schnorr_sign(&self.secret()?.0, msg))
    }

    /// NIP-06: the BIP-39 seed of the mnemonic, derived by BIP-32 along m/44'/1237'/<account>'/0/0.
    pub fn from_mnemonic(mnemonic: &str, passphrase: Option<&str>, account: Option<u32>) -> Res<Keys> {
        let words: Vec<String> = mnemonic.split_whitespace().map(|w| w.to_lowercase()).collect();
        if ![12, 15, 18, 21, 24].contains(&words.len()) {
            return err(format!("invalid mnemonic: {} words", words.len()));
        }
        let list: Vec<&str> = BIP39_ENGLISH.lines().collect();
        let mut bits = Vec::with_capacity(words.len() * 11);
        for w in &words {
            let i = list.iter().position(|x| x == w).ok_or_else(|| Error(format!("invalid mnemonic: unknown word '{}'", w)))?;
            bits.extend((0..11).rev().map(|b| (i >> b) & 1 == 1));
        }
        let cs = bits.len() / 33;
        let entropy: Vec<u8> = bits[..bits.len() - cs]
            .chunks(8)
            .map(|c| c.iter().fold(0u8, |a, &b| (a << 1) | b as u8))
            .collect();
        let hash = crypto::sha256(&entropy);
        if (0..cs).any(|i| bits[bits.len() - cs + i] != ((hash[i / 8] >> (7 - i % 8)) & 1 == 1)) {
            return err("invalid mnemonic: checksum mismatch");
        }
        let account = account.unwrap_or(0);
        if account >= 1 << 31 {
            return err("account index out of range");
        }
        const H: u32 = 1 << 31;
        Keys::from_seed_path(&words.join(" "), passphrase, &[44 | H, 1237 | H, account | H, 0, 0])
    }

    /// The BIP-39 seed of a checked mnemonic, derived by BIP-32 along `path`.
    pub fn from_seed_path(mnemonic: &str, passphrase: Option<&str>, path: &[u32]) -> Res<Keys> {
        let salt = format!("mnemonic{}", passphrase.unwrap_or(""));
        let seed = crypto::pbkdf2_sha512(mnemonic.as_bytes(), salt.as_bytes(), 2048, 64);
        let i = crypto::hmac_sha512(b"Bitcoin seed", &seed);
        let (mut k, mut c): ([u8; 32], [u8; 32]) = (i[..32].try_into().unwrap(), i[32..].try_into().unwrap());
        if !crypto::is_valid_secret(&k) {
            return err("invalid master key");
        }
        for &index in path {
            (k, c) = ckd_priv(&k, &c, index)?;
        }
        Keys::from_secret(SecretKey(k))
    }

    /// Random keys until the npub (after "npub1") or the hex public key starts with one of the prefixes.
    pub fn vanity(prefixes: Vec<String>, bech32: bool, num_cores: u8) -> Res<Keys> {
        let alphabet = if bech32 { bech32::CHARSET } else { "0123456789abcdef" };
        if prefixes.is_empty() {
            return err("no prefixes given");
        }
        for p in &prefixes {
            if p.is_empty() || !p.chars().all(|c| alphabet.contains(c)) {
                return err(format!("invalid prefix '{}': only characters of {} are possible", p, alphabet));
            }
        }
        let prefixes = Arc::new(prefixes);
        let found: Arc<Mutex<Option<Keys>>> = Arc::new(Mutex::new(None));
        let stop = Arc::new(AtomicBool::new(false));
        let threads: Vec<_> = (0..num_cores.max(1))
            .map(|_| {
                let (prefixes, found, stop) = (prefixes.clone(), found.clone(), stop.clone());
                std::thread::spawn(move || {
                    while !stop.load(Ordering::Relaxed) {
                        let keys = Keys::generate();
                        let s = if bech32 { keys.public_key.to_bech32()[5..].to_string() } else { keys.public_key.to_hex() };
                        if prefixes.iter().any(|p| s.starts_with(p.as_str())) {
                            found.lock().unwrap().get_or_insert(keys);
                            stop.store(true, Ordering::Relaxed);
                        }
                    }
                })
            })
            .collect();
        for t in threads {
            let _ = t.join();
        }
        let keys = found.lock().unwrap().take();
        keys.ok_or_else(|| Error("vanity search failed".into()))
    }
}

/// BIP-32 CKDpriv.
fn ckd_priv(k: &[u8; 32], c: &[u8; 32], index: u32) -> Res<([u8; 32], [u8; 32])> {
    let mut data = Vec::with_capacity(37);
    if index >= 1 << 31 {
        data.push(0);
        data.extend_from_slice(k);
    } else {
        data.extend_from_slice(&crypto::compressed_from_secret(k).ok_or("invalid key")?);
    }
    data.extend_from_slice(&index.to_be_bytes());
    let i = crypto::hmac_sha512(c, &data);
    let tweak: [u8; 32] = i[..32].try_into().unwrap();
    let child = crypto::secret_tweak_add(k, &tweak).ok_or("invalid derived key")?;
    Ok((child, i[32..].try_into().unwrap()))
}

impl Timestamp {
    /// RFC 3339 in UTC, "YYYY-MM-DDTHH:MM:SSZ".
    pub fn to_human_datetime(&self) -> String {
        let days = (self.0 / 86400) as i64;
        let rem = self.0 % 86400;
        // Civil date from days since 1970-01-01 (proleptic Gregorian calendar).
        let z = days + 719468;
        let era = z.div_euclid(146097);
        let doe = z - era * 146097;
        let yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        let doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        let mp = (5 * doy + 2) / 153;
        let d = doy - (153 * mp + 2) / 5 + 1;
        let m = if mp < 10 { mp + 3 } else { mp - 9 };
        let y = yoe + era * 400 + if m <= 2 { 1 } else { 0 };
        format!("{:04}-{:02}-{:02}T{:02}:{:02}:{:02}Z", y, m, d, rem / 3600, rem / 60 % 60, rem % 60)
    }
}

/// NIP-19 nprofile: a public key and relay hints.
pub struct Nip19Profile {
    pub public_key: PublicKey,
    pub relays: Vec<String>,
}

impl Nip19Profile {
    pub fn from_bech32(s: &str) -> Res<Nip19Profile> {
        let data = bech32::decode_hrp(s.trim(), "nprofile")?;
        let mut public_key = None;
        let mut relays = Vec::new();
        for (t, v) in bech32::tlv_decode(&data)? {
            match t {
                0 => public_key = Some(PublicKey::from_slice(&v)?),
                1 => relays.push(String::from_utf8(v).map_err(|_| Error("relay is not UTF-8".into()))?),
                _ => {}
            }
        }
        let public_key = public_key.ok_or("nprofile without a public key")?;
        Ok(Nip19Profile { public_key, relays })
    }

    pub fn to_bech32(&self) -> String {
        let mut items: Vec<(u8, &[u8])> = vec![(0, &self.public_key.0)];
        items.extend(self.relays.iter().map(|r| (1u8, r.as_bytes())));
        bech32::encode("nprofile", &bech32::tlv_encode(&items))
    }
}

/// NIP-46 `nostrconnect://<pubkey>?relay=...&metadata={"name":...,"url":...,"description":...}`.
pub struct NostrConnectUri {
    pub public_key: PublicKey,
    pub relay_url: String,
    pub name: String,
    pub url: Option<String>,
    pub description: Option<String>,
}

fn percent_decode(s: &str) -> Res<String> {
    let b = s.as_bytes();
    let mut out = Vec::with_capacity(b.len());
    let mut i = 0;
    while i < b.len() {
        match b[i] {
            b'%' => {
                let h = s.get(i + 1..i + 3).and_then(|h| u8::from_str_radix(h, 16).ok());
                out.push(h.ok_or_else(|| Error(format!("invalid percent escape in {}", s)))?);
                i += 3;
            }
            b'+' => {
                out.push(b' ');
                i += 1;
            }
            c => {
                out.push(c);
                i += 1;
            }
        }
    }
    String::from_utf8(out).map_err(|_| Error("URI is not UTF-8".into()))
}

impl NostrConnectUri {
    pub fn parse(s: &str) -> Res<NostrConnectUri> {
        let rest = s.trim().strip_prefix("nostrconnect://").ok_or("not a nostrconnect:// URI")?;
        let (pk, query) = rest.split_once('?').ok_or("nostrconnect URI without query")?;
        let public_key = PublicKey::parse(pk)?;
        let (mut relay, mut metadata) = (None, None);
        for pair in query.split('&') {
            match pair.split_once('=') {
                Some(("relay", v)) => relay = Some(percent_decode(v)?),
                Some(("metadata", v)) => metadata = Some(percent_decode(v)?),
                _ => {}
            }
        }
        let relay_url = relay.ok_or("nostrconnect URI without relay")?;
        let meta = json::parse(&metadata.ok_or("nostrconnect URI without metadata")?)?;
        let field = |k: &str| meta.get(k).and_then(|v| v.as_str()).map(|v| v.to_string());
        let name = field("name").ok_or("nostrconnect metadata without name")?;
        Ok(NostrConnectUri { public_key, relay_url, name, url: field("url"), description: field("description") })
    }
}

/// The stand-in's library information.
pub struct NostrLibrary;

// --- exports -------------------------------------------------------------------------------

object_fns!(uniffi_nostr_ffi_fn_clone_keys, uniffi_nostr_ffi_fn_free_keys, Keys);
object_fns!(uniffi_nostr_ffi_fn_clone_publickey, uniffi_nostr_ffi_fn_free_publickey, PublicKey);
object_fns!(uniffi_nostr_ffi_fn_clone_secretkey, uniffi_nostr_ffi_fn_free_secretkey, SecretKey);
object_fns!(uniffi_nostr_ffi_fn_clone_eventid, uniffi_nostr_ffi_fn_free_eventid, EventId);
object_fns!(uniffi_nostr_ffi_fn_clone_timestamp, uniffi_nostr_ffi_fn_free_timestamp, Timestamp);
object_fns!(uniffi_nostr_ffi_fn_clone_nip19profile, uniffi_nostr_ffi_fn_free_nip19profile, Nip19Profile);
object_fns!(uniffi_nostr_ffi_fn_clone_nostrconnecturi, uniffi_nostr_ffi_fn_free_nostrconnecturi, NostrConnectUri);
object_fns!(uniffi_nostr_ffi_fn_clone_nostrlibrary, uniffi_nostr_ffi_fn_free_nostrlibrary, NostrLibrary);

fn string_out(s: &str) -> RustBuffer {
    RustBuffer::from_string(s)
}

fn bytes_out(b: &[u8]) -> RustBuffer {
    write_buf(|w| w.byte_array(b))
}

// Keys

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_keys_new(sk: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Keys::from_secret(*take::<SecretKey>(sk))?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_keys_generate(status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Keys::generate())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_keys_from_sk_str(sk: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Keys::from_secret(SecretKey::parse(&sk.into_string())?)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_keys_from_pk_str(pk: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Keys::from_public(PublicKey::parse(&pk.into_string())?))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_keys_from_public_key(pk: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Keys::from_public(*take::<PublicKey>(pk)))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_keys_from_mnemonic(
    mnemonic: RustBuffer,
    passphrase: RustBuffer,
    account: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let passphrase = passphrase.reader().opt_string();
        let account = account.reader().opt(|r| r.u32());
        Ok(obj(Keys::from_mnemonic(&mnemonic.into_string(), passphrase.as_deref(), account)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_keys_vanity(
    prefixes: RustBuffer,
    bech32: i8,
    num_cores: i8,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || Ok(obj(Keys::vanity(prefixes.reader().strings(), bech32 != 0, num_cores as u8)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_keys_public_key(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Keys>(ptr).public_key)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_keys_secret_key(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Keys>(ptr).secret()?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_keys_sign_schnorr(
    ptr: Ptr,
    message: RustBuffer,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let msg = crypto::sha256(&message.reader().byte_array());
        Ok(string_out(&hex_encode(&borrow::<Keys>(ptr).sign(&msg)?)))
    })
}

// PublicKey

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_publickey_from_hex(hex: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(PublicKey::from_hex(&hex.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_publickey_from_bech32(pk: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(PublicKey::from_bech32(&pk.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_publickey_from_bytes(bytes: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(PublicKey::from_slice(&bytes.reader().byte_array())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_publickey_from_nostr_uri(uri: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(PublicKey::from_bech32(strip_uri(&uri.into_string())?)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_publickey_to_hex(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<PublicKey>(ptr).to_hex())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_publickey_to_bech32(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<PublicKey>(ptr).to_bech32())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_publickey_to_nostr_uri(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&format!("nostr:{}", borrow::<PublicKey>(ptr).to_bech32()))))
}

// SecretKey

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_secretkey_from_hex(hex: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(SecretKey::from_hex(&hex.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_secretkey_from_bech32(sk: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(SecretKey::from_bech32(&sk.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_secretkey_from_bytes(bytes: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(SecretKey::from_slice(&bytes.reader().byte_array())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_secretkey_to_hex(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<SecretKey>(ptr).to_hex())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_secretkey_to_bech32(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<SecretKey>(ptr).to_bech32())))
}

// EventId (eventid_new is event.rs's)

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventid_from_hex(hex: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(EventId(hex32(&hex.into_string())?))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventid_from_bech32(id: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(EventId::from_slice(&bech32::decode_hrp(&id.into_string(), "note")?)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventid_from_bytes(bytes: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(EventId::from_slice(&bytes.reader().byte_array())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventid_from_nostr_uri(uri: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(EventId::from_slice(&bech32::decode_hrp(strip_uri(&uri.into_string())?, "note")?)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_eventid_as_bytes(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(bytes_out(&borrow::<EventId>(ptr).0)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_eventid_to_hex(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&hex_encode(&borrow::<EventId>(ptr).0))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_eventid_to_bech32(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<EventId>(ptr).to_bech32())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_eventid_to_nostr_uri(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&format!("nostr:{}", borrow::<EventId>(ptr).to_bech32()))))
}

// Timestamp

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_timestamp_from_secs(secs: i64, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Timestamp(secs as u64))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_timestamp_now(status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Timestamp::now())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_timestamp_as_secs(ptr: Ptr, status: *mut RustCallStatus) -> i64 {
    call(status, || Ok(borrow::<Timestamp>(ptr).0 as i64))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_timestamp_to_human_datetime(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<Timestamp>(ptr).to_human_datetime())))
}

// Nip19Profile

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_nip19profile_new(
    public_key: Ptr,
    relays: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || Ok(obj(Nip19Profile { public_key: *take::<PublicKey>(public_key), relays: relays.reader().strings() })))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_nip19profile_from_bech32(bech32: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Nip19Profile::from_bech32(&bech32.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_nip19profile_from_nostr_uri(uri: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Nip19Profile::from_bech32(strip_uri(&uri.into_string())?)?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nip19profile_public_key(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Nip19Profile>(ptr).public_key)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nip19profile_relays(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.strings(&borrow::<Nip19Profile>(ptr).relays))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nip19profile_to_bech32(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<Nip19Profile>(ptr).to_bech32())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nip19profile_to_nostr_uri(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&format!("nostr:{}", borrow::<Nip19Profile>(ptr).to_bech32()))))
}

// NostrConnectUri

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_nostrconnecturi_from_string(uri: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(NostrConnectUri::parse(&uri.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nostrconnecturi_public_key(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<NostrConnectUri>(ptr).public_key)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nostrconnecturi_relay_url(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<NostrConnectUri>(ptr).relay_url)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nostrconnecturi_name(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(&borrow::<NostrConnectUri>(ptr).name)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nostrconnecturi_url(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt_string(borrow::<NostrConnectUri>(ptr).url.as_deref()))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nostrconnecturi_description(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt_string(borrow::<NostrConnectUri>(ptr).description.as_deref()))))
}

// NostrLibrary

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_nostrlibrary_new(status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(NostrLibrary)))
}

/// The stand-in's own version: GIT_HASH from the build environment, else the crate version.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_nostrlibrary_git_hash_version(_ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(string_out(option_env!("GIT_HASH").unwrap_or(env!("CARGO_PKG_VERSION")))))
}
