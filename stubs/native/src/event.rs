//! Events for the native stand-in: NIP-01 ids, BIP-340 signatures, the NIP-01 JSON object, the
//! readers of an event's tags, unsigned events and contacts. Part of the native stand-in.

use crate::crypto;
use crate::json::{self, Json};
use crate::model::*;
use crate::object_fns;
use crate::rt::{borrow, call, err, obj, take, write_buf, Ptr, Res, RustBuffer, RustCallStatus};

impl EventId {
    /// NIP-01: sha256 of the UTF-8 JSON `[0,"<pubkey>",created_at,kind,tags,"<content>"]`.
    pub fn compute(pubkey: &PublicKey, created_at: Timestamp, kind: u64, tags: &[Tag], content: &str) -> EventId {
        let v = Json::Arr(vec![
            Json::num(0),
            Json::str(hex_encode(&pubkey.0)),
            Json::num(created_at.0),
            Json::num(kind),
            tags_json(tags),
            Json::str(content),
        ]);
        EventId(crypto::sha256(v.to_string().as_bytes()))
    }
}

fn tags_json(tags: &[Tag]) -> Json {
    Json::Arr(tags.iter().map(|t| Json::Arr(t.0.iter().map(Json::str).collect())).collect())
}

/// Exactly `N` bytes of hex digits.
fn hex_n<const N: usize>(v: Option<&Json>, field: &str) -> Res<[u8; N]> {
    let s = v.and_then(Json::as_str).ok_or_else(|| format!("missing or non-string field: {}", field))?;
    if !s.bytes().all(|c| c.is_ascii_hexdigit()) {
        return err(format!("invalid hex in {}", field));
    }
    hex_decode(s)?.try_into().map_err(|_| format!("{} must be {} bytes of hex", field, N).into())
}

/// The fields every event object has, sig apart; `id` is None when the object has none.
fn parse_fields(v: &Json) -> Res<(Option<EventId>, PublicKey, Timestamp, u64, Vec<Tag>, String)> {
    if v.as_obj().is_none() {
        return err("event JSON must be an object");
    }
    let id = match v.get("id") {
        None => None,
        Some(x) => Some(EventId(hex_n::<32>(Some(x), "id")?)),
    };
    let pubkey = PublicKey(hex_n::<32>(v.get("pubkey"), "pubkey")?);
    let created_at = v.get("created_at").and_then(Json::as_u64).ok_or("missing or invalid field: created_at")?;
    let kind = v.get("kind").and_then(Json::as_u64).ok_or("missing or invalid field: kind")?;
    let tags = v
        .get("tags")
        .and_then(Json::as_arr)
        .ok_or("missing or invalid field: tags")?
        .iter()
        .map(|t| t.as_strings().map(Tag).ok_or("each tag must be an array of strings"))
        .collect::<Result<Vec<Tag>, &str>>()?;
    let content = v.get("content").and_then(Json::as_str).ok_or("missing or invalid field: content")?.to_string();
    Ok((id, pubkey, Timestamp(created_at), kind, tags, content))
}

impl UnsignedEvent {
    pub fn new(pubkey: PublicKey, created_at: Timestamp, kind: u64, tags: Vec<Tag>, content: String) -> UnsignedEvent {
        let id = EventId::compute(&pubkey, created_at, kind, &tags, &content);
        UnsignedEvent { id, pubkey, created_at, kind, tags, content }
    }

    pub fn sign(&self, keys: &Keys) -> Res<Event> {
        if keys.public_key != self.pubkey {
            return err("the keys' public key is not the event's pubkey");
        }
        let sig = keys.sign(&self.id.0)?;
        Ok(self.with_sig(sig))
    }

    pub fn add_signature(&self, sig: &str) -> Res<Event> {
        let sig = hex_n::<64>(Some(&Json::str(sig)), "sig")?;
        if !crypto::schnorr_verify(&self.pubkey.0, &self.id.0, &sig) {
            return err("invalid signature");
        }
        Ok(self.with_sig(sig))
    }

    fn with_sig(&self, sig: [u8; 64]) -> Event {
        let u = self.clone();
        Event { id: u.id, pubkey: u.pubkey, created_at: u.created_at, kind: u.kind, tags: u.tags, content: u.content, sig }
    }

    /// A NIP-01 object without `sig`; an absent id is computed, a present one must match.
    pub fn from_json(s: &str) -> Res<UnsignedEvent> {
        let (id, pubkey, created_at, kind, tags, content) = parse_fields(&json::parse(s)?)?;
        let u = UnsignedEvent::new(pubkey, created_at, kind, tags, content);
        if id.map_or(false, |id| id != u.id) {
            return err("the event id does not match its fields");
        }
        Ok(u)
    }

    pub fn to_json(&self) -> String {
        Json::Obj(vec![
            ("id".into(), Json::str(hex_encode(&self.id.0))),
            ("pubkey".into(), Json::str(hex_encode(&self.pubkey.0))),
            ("created_at".into(), Json::num(self.created_at.0)),
            ("kind".into(), Json::num(self.kind)),
            ("tags".into(), tags_json(&self.tags)),
            ("content".into(), Json::str(&self.content)),
        ])
        .to_string()
    }
}

impl Event {
    pub fn to_json(&self) -> String {
        self.to_json_value().to_string()
    }

    pub fn to_json_value(&self) -> Json {
        Json::Obj(vec![
            ("id".into(), Json::str(hex_encode(&self.id.0))),
            ("pubkey".into(), Json::str(hex_encode(&self.pubkey.0))),
            ("created_at".into(), Json::num(self.created_at.0)),
            ("kind".into(), Json::num(self.kind)),
            ("tags".into(), tags_json(&self.tags)),
            ("content".into(), Json::str(&self.content)),
            ("sig".into(), Json::str(hex_encode(&self.sig))),
        ])
    }

    pub fn from_json(s: &str) -> Res<Event> {
        Event::from_json_value(&json::parse(s)?)
    }

    /// Reads the object as it stands; `verify` checks it.
    pub fn from_json_value(v: &Json) -> Res<Event> {
        let (id, pubkey, created_at, kind, tags, content) = parse_fields(v)?;
        let id = id.ok_or("missing field: id")?;
        let sig = hex_n::<64>(v.get("sig"), "sig")?;
        Ok(Event { id, pubkey, created_at, kind, tags, content, sig })
    }

    pub fn verify_id(&self) -> bool {
        EventId::compute(&self.pubkey, self.created_at, self.kind, &self.tags, &self.content) == self.id
    }

    pub fn verify_signature(&self) -> bool {
        crypto::schnorr_verify(&self.pubkey.0, &self.id.0, &self.sig)
    }

    pub fn verify(&self) -> bool {
        self.verify_id() && self.verify_signature()
    }

    /// NIP-40: expired once the `expiration` timestamp has passed.
    pub fn is_expired(&self) -> bool {
        self.expiration().map_or(false, |t| t < Timestamp::now())
    }

    pub fn expiration(&self) -> Option<Timestamp> {
        self.tag_values("expiration").iter().find_map(|t| t.0.get(1)?.parse::<u64>().ok()).map(Timestamp)
    }

    /// The tags named `name`.
    pub fn tag_values(&self, name: &str) -> Vec<&Tag> {
        self.tags.iter().filter(|t| t.0.first().map(String::as_str) == Some(name)).collect()
    }

    /// The second element of each tag named `name`.
    fn tag_args(&self, name: &str) -> Vec<&str> {
        self.tag_values(name).iter().filter_map(|t| t.0.get(1).map(String::as_str)).collect()
    }
}

/// NIP-01 kind ranges.
fn is_regular(k: u64) -> bool {
    k == 1 || k == 2 || (4..45).contains(&k) || (1000..10000).contains(&k)
}
fn is_replaceable(k: u64) -> bool {
    k == 0 || k == 3 || (10000..20000).contains(&k)
}

/// A contact-list entry (NIP-02).
pub struct Contact {
    pub public_key: PublicKey,
    pub relay_url: Option<String>,
    pub alias: Option<String>,
}

// ---- exports: Event ----

object_fns!(uniffi_nostr_ffi_fn_clone_event, uniffi_nostr_ffi_fn_free_event, Event);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_event_from_json(json: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Event::from_json(&json.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_as_json(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Event>(ptr).to_json())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_content(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Event>(ptr).content)))
}

/// NIP-01 `a` tags, `<kind>:<pubkey>:<d tag>` with an optional relay: Coordinate records.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_coordinates(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let e = borrow::<Event>(ptr);
        let coords: Vec<(u64, PublicKey, String, Vec<String>)> = e
            .tag_values("a")
            .iter()
            .filter_map(|t| {
                let mut parts = t.0.get(1)?.splitn(3, ':');
                let kind = parts.next()?.parse::<u64>().ok()?;
                let pk = PublicKey(hex32(parts.next()?).ok()?);
                let ident = parts.next().unwrap_or("").to_string();
                let relays = t.0.get(2).filter(|r| !r.is_empty()).cloned().into_iter().collect();
                Some((kind, pk, ident, relays))
            })
            .collect();
        Ok(write_buf(|w| {
            w.seq(coords, |w, (kind, pk, ident, relays)| {
                w.u64(kind);
                w.obj(pk);
                w.string(&ident);
                w.strings(&relays);
            })
        }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_created_at(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Event>(ptr).created_at)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_event_ids(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let ids: Vec<EventId> = borrow::<Event>(ptr).tag_args("e").iter().filter_map(|s| hex32(s).ok().map(EventId)).collect();
        Ok(write_buf(|w| w.seq(ids, |w, id| w.obj(id))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_expiration(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt(borrow::<Event>(ptr).expiration(), |w, t| w.obj(t)))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Event>(ptr).id)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_identifier(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt_string(borrow::<Event>(ptr).tag_args("d").first().copied()))))
}

fn event_flag(ptr: Ptr, status: *mut RustCallStatus, f: impl FnOnce(&Event) -> bool) -> i8 {
    call(status, || Ok(f(borrow::<Event>(ptr)) as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_is_ephemeral(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    event_flag(ptr, status, |e| (20000..30000).contains(&e.kind))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_is_expired(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    event_flag(ptr, status, Event::is_expired)
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_is_job_request(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    event_flag(ptr, status, |e| (5000..6000).contains(&e.kind))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_is_job_result(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    event_flag(ptr, status, |e| (6000..7000).contains(&e.kind))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_is_parameterized_replaceable(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    event_flag(ptr, status, |e| (30000..40000).contains(&e.kind))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_is_regular(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    event_flag(ptr, status, |e| is_regular(e.kind))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_is_replaceable(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    event_flag(ptr, status, |e| is_replaceable(e.kind))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_kind(ptr: Ptr, status: *mut RustCallStatus) -> i64 {
    call(status, || Ok(borrow::<Event>(ptr).kind as i64))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_pubkey(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Event>(ptr).pubkey)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_public_keys(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let pks: Vec<PublicKey> = borrow::<Event>(ptr).tag_args("p").iter().filter_map(|s| hex32(s).ok().map(PublicKey)).collect();
        Ok(write_buf(|w| w.seq(pks, |w, pk| w.obj(pk))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_signature(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&hex_encode(&borrow::<Event>(ptr).sig))))
}

fn write_tags(tags: &[Tag]) -> RustBuffer {
    write_buf(|w| w.seq(tags, |w, t| w.obj(t.clone())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_tags(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_tags(&borrow::<Event>(ptr).tags)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_verify(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    event_flag(ptr, status, Event::verify)
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_verify_id(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || if borrow::<Event>(ptr).verify_id() { Ok(()) } else { err("invalid event id") })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_event_verify_signature(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || if borrow::<Event>(ptr).verify_signature() { Ok(()) } else { err("invalid signature") })
}

// ---- exports: EventId.new ----

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventid_new(
    pubkey: Ptr,
    created_at: Ptr,
    kind: i64,
    tags: RustBuffer,
    content: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let pubkey = take::<PublicKey>(pubkey);
        let created_at = take::<Timestamp>(created_at);
        let tags: Vec<Tag> = tags.reader().seq(|r| (*r.obj::<Tag>()).clone());
        Ok(obj(EventId::compute(&pubkey, *created_at, kind as u64, &tags, &content.into_string())))
    })
}

// ---- exports: UnsignedEvent ----

object_fns!(uniffi_nostr_ffi_fn_clone_unsignedevent, uniffi_nostr_ffi_fn_free_unsignedevent, UnsignedEvent);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_unsignedevent_from_json(json: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(UnsignedEvent::from_json(&json.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_add_signature(ptr: Ptr, sig: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<UnsignedEvent>(ptr).add_signature(&sig.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_as_json(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<UnsignedEvent>(ptr).to_json())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_content(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<UnsignedEvent>(ptr).content)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_created_at(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<UnsignedEvent>(ptr).created_at)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<UnsignedEvent>(ptr).id)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_kind(ptr: Ptr, status: *mut RustCallStatus) -> i64 {
    call(status, || Ok(borrow::<UnsignedEvent>(ptr).kind as i64))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_pubkey(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<UnsignedEvent>(ptr).pubkey)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_sign(ptr: Ptr, keys: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let keys = take::<Keys>(keys);
        Ok(obj(borrow::<UnsignedEvent>(ptr).sign(&keys)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_unsignedevent_tags(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_tags(&borrow::<UnsignedEvent>(ptr).tags)))
}

// ---- exports: Contact ----

object_fns!(uniffi_nostr_ffi_fn_clone_contact, uniffi_nostr_ffi_fn_free_contact, Contact);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_contact_new(pk: Ptr, relay_url: RustBuffer, alias: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let public_key = *take::<PublicKey>(pk);
        let relay_url = relay_url.reader().opt_string();
        let alias = alias.reader().opt_string();
        Ok(obj(Contact { public_key, relay_url, alias }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_contact_alias(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt_string(borrow::<Contact>(ptr).alias.as_deref()))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_contact_public_key(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Contact>(ptr).public_key)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_contact_relay_url(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt_string(borrow::<Contact>(ptr).relay_url.as_deref()))))
}
