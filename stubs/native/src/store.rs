//! The stand-in's relays and event databases: one process-wide in-memory store per relay URL, and
//! NostrDatabase (in memory, or kept in a file of JSON lines). Part of the native stand-in.

use crate::model::*;
use crate::rt::*;
use std::collections::HashMap;
use std::fs::{File, OpenOptions};
use std::io::Write;
use std::sync::{Arc, Mutex};

/// Profile handle: the newest kind-0 metadata of a public key.
pub struct Profile {
    pub public_key: PublicKey,
    pub metadata: Metadata,
}

/// The key under which a replaceable event replaces an older one (NIP-01), if it is one.
fn replace_key(e: &Event) -> Option<(u64, PublicKey, String)> {
    match e.kind {
        0 | 3 | 10000..=19999 => Some((e.kind, e.pubkey, String::new())),
        30000..=39999 => {
            let d = e.tags.iter().find(|t| t.0.first().map(String::as_str) == Some("d"));
            Some((e.kind, e.pubkey, d.and_then(|t| t.0.get(1)).cloned().unwrap_or_default()))
        }
        _ => None,
    }
}

pub fn is_ephemeral(kind: u64) -> bool {
    (20000..30000).contains(&kind)
}

/// NIP-01: the newer one wins; on equal timestamps the lowest id.
fn newer(a: &Event, b: &Event) -> bool {
    a.created_at > b.created_at || (a.created_at == b.created_at && a.id.0 < b.id.0)
}

/// Adds an event to a list of stored events; false when it is there already or a newer version
/// of the replaceable event is.
fn insert(list: &mut Vec<Event>, e: &Event) -> bool {
    if is_ephemeral(e.kind) || list.iter().any(|x| x.id == e.id) {
        return false;
    }
    if let Some(k) = replace_key(e) {
        if let Some(pos) = list.iter().position(|x| replace_key(x).as_ref() == Some(&k)) {
            if !newer(e, &list[pos]) {
                return false;
            }
            list.remove(pos);
        }
    }
    list.push(e.clone());
    true
}

/// The events matching any filter, each filter's `limit` applied to its newest; newest first,
/// each id once.
pub fn select<'a>(events: impl Iterator<Item = &'a Event> + Clone, filters: &[Filter]) -> Vec<Event> {
    let mut out: Vec<Event> = Vec::new();
    for f in filters {
        let mut m: Vec<&Event> = events.clone().filter(|e| f.matches(e)).collect();
        sort_newest(&mut m);
        m.truncate(f.limit.map(|l| l as usize).unwrap_or(usize::MAX));
        for e in m {
            if !out.iter().any(|x| x.id == e.id) {
                out.push(e.clone());
            }
        }
    }
    sort_newest(&mut out);
    out
}

fn sort_newest<E: std::borrow::Borrow<Event>>(v: &mut [E]) {
    v.sort_by(|a, b| b.borrow().created_at.cmp(&a.borrow().created_at).then(a.borrow().id.0.cmp(&b.borrow().id.0)));
}

// ---- the relays ----

type Listener = Arc<dyn Fn(&str, &Event) + Send + Sync>;

static RELAYS: Mutex<Option<HashMap<String, Vec<Event>>>> = Mutex::new(None);
static LISTENERS: Mutex<Vec<(u64, Listener)>> = Mutex::new(Vec::new());
static NEXT_LISTENER: Mutex<u64> = Mutex::new(1);

/// Publishes an event to the relay at `url`, as a relay answers it with OK (NIP-01): accepted or
/// not, and the message. Listeners hear every accepted new event, ephemeral ones too.
pub fn publish(url: &str, e: &Event) -> (bool, String) {
    if !e.verify() {
        return (false, "invalid: event id or signature does not verify".into());
    }
    if e.is_expired() {
        return (false, "invalid: event has expired".into());
    }
    let fresh = {
        let mut g = RELAYS.lock().unwrap();
        let list = g.get_or_insert_with(HashMap::new).entry(url.to_string()).or_default();
        if list.iter().any(|x| x.id == e.id) {
            return (true, "duplicate: already have this event".into());
        }
        is_ephemeral(e.kind) || insert(list, e)
    };
    if !fresh {
        return (true, "duplicate: a newer version is stored".into());
    }
    let ls: Vec<Listener> = LISTENERS.lock().unwrap().iter().map(|(_, l)| l.clone()).collect();
    for l in ls {
        l(url, e);
    }
    (true, String::new())
}

/// The stored events of the relay at `url` that match the filters.
pub fn query(url: &str, filters: &[Filter]) -> Vec<Event> {
    let g = RELAYS.lock().unwrap();
    match g.as_ref().and_then(|m| m.get(url)) {
        Some(list) => select(list.iter(), filters),
        None => Vec::new(),
    }
}

/// Calls `f(relay_url, event)` for each event published from now on; returns its id for `unlisten`.
pub fn listen(f: impl Fn(&str, &Event) + Send + Sync + 'static) -> u64 {
    let mut n = NEXT_LISTENER.lock().unwrap();
    let id = *n;
    *n += 1;
    LISTENERS.lock().unwrap().push((id, Arc::new(f)));
    id
}

pub fn unlisten(id: u64) {
    LISTENERS.lock().unwrap().retain(|(i, _)| *i != id);
}

// ---- NostrDatabase ----

#[derive(Default)]
struct Db {
    events: Vec<Event>,
    seen: HashMap<EventId, Vec<String>>,
}

impl Db {
    fn see(&mut self, id: EventId, relay: &str) -> bool {
        let v = self.seen.entry(id).or_default();
        if v.iter().any(|r| r == relay) {
            return false;
        }
        v.push(relay.to_string());
        true
    }
}

/// A database of events: in memory, or (sqlite(path)) kept in the file at path as JSON lines,
/// one event or `["seen", id, relay]` a line, appended on save and replayed on open.
pub struct NostrDatabase {
    path: Option<String>,
    db: Mutex<Db>,
}

impl NostrDatabase {
    pub fn memory() -> NostrDatabase {
        NostrDatabase { path: None, db: Mutex::new(Db::default()) }
    }

    pub fn open(path: &str) -> Res<NostrDatabase> {
        let mut db = Db::default();
        if let Ok(text) = std::fs::read_to_string(path) {
            for line in text.lines().filter(|l| !l.trim().is_empty()) {
                if line.starts_with('[') {
                    let v = crate::json::parse(line)?;
                    let s = v.as_strings().ok_or("malformed database line")?;
                    if let [_, id, relay] = &s[..] {
                        db.see(EventId(hex32(id)?), relay);
                    }
                } else {
                    let e = Event::from_json(line)?;
                    insert(&mut db.events, &e);
                }
            }
        }
        OpenOptions::new().create(true).append(true).open(path).map_err(|e| format!("{}: {}", path, e))?;
        Ok(NostrDatabase { path: Some(path.to_string()), db: Mutex::new(db) })
    }

    fn append(&self, line: &str) -> Res<()> {
        if let Some(p) = &self.path {
            let mut f = OpenOptions::new().append(true).open(p).map_err(|e| format!("{}: {}", p, e))?;
            writeln!(f, "{}", line).map_err(|e| format!("{}: {}", p, e))?;
        }
        Ok(())
    }

    /// Saves an event, seen on `relay` if given; true when it was new.
    pub fn save(&self, e: &Event, relay: Option<&str>) -> Res<bool> {
        let mut db = self.db.lock().unwrap();
        let new = insert(&mut db.events, e);
        if new {
            self.append(&e.to_json())?;
        }
        if let Some(r) = relay {
            if db.see(e.id, r) {
                let line = Json::Arr(vec![Json::str("seen"), Json::str(hex_encode(&e.id.0)), Json::str(r)]);
                self.append(&line.to_string())?;
            }
        }
        Ok(new)
    }

    pub fn query(&self, filters: &[Filter]) -> Vec<Event> {
        select(self.db.lock().unwrap().events.iter(), filters)
    }

    pub fn event_by_id(&self, id: &EventId) -> Option<Event> {
        self.db.lock().unwrap().events.iter().find(|e| e.id == *id).cloned()
    }

    pub fn seen_on(&self, id: &EventId) -> Option<Vec<String>> {
        self.db.lock().unwrap().seen.get(id).cloned()
    }

    pub fn profile(&self, pk: &PublicKey) -> Res<Profile> {
        let db = self.db.lock().unwrap();
        let mut m: Vec<&Event> = db.events.iter().filter(|e| e.kind == 0 && e.pubkey == *pk).collect();
        sort_newest(&mut m);
        let metadata = match m.first() {
            Some(e) => Metadata::from_json(&e.content)?,
            None => Metadata::default(),
        };
        Ok(Profile { public_key: *pk, metadata })
    }

    pub fn wipe(&self) -> Res<()> {
        let mut db = self.db.lock().unwrap();
        *db = Db::default();
        if let Some(p) = &self.path {
            File::create(p).map_err(|e| format!("{}: {}", p, e))?;
        }
        Ok(())
    }
}

fn filters_arg(rb: RustBuffer) -> Vec<Filter> {
    rb.reader().seq(|r| (*r.obj::<Filter>()).clone())
}

crate::object_fns!(uniffi_nostr_sdk_ffi_fn_clone_nostrdatabase, uniffi_nostr_sdk_ffi_fn_free_nostrdatabase, NostrDatabase);
crate::object_fns!(uniffi_nostr_sdk_ffi_fn_clone_profile, uniffi_nostr_sdk_ffi_fn_free_profile, Profile);

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_constructor_nostrdatabase_sqlite(path: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(NostrDatabase::open(&path.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_count(ptr: Ptr, filters: RustBuffer, status: *mut RustCallStatus) -> i64 {
    call(status, || Ok(borrow::<NostrDatabase>(ptr).query(&filters_arg(filters)).len() as i64))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_by_id(ptr: Ptr, event_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let id = take::<EventId>(event_id);
        match borrow::<NostrDatabase>(ptr).event_by_id(&id) {
            Some(e) => Ok(obj(e)),
            None => err(format!("event not found: {}", hex_encode(&id.0))),
        }
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_event_seen_on_relays(
    ptr: Ptr,
    event_id: Ptr,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let id = take::<EventId>(event_id);
        let seen = borrow::<NostrDatabase>(ptr).seen_on(&id);
        Ok(write_buf(|w| w.opt(seen, |w, v| w.strings(&v))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_profile(ptr: Ptr, public_key: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let pk = take::<PublicKey>(public_key);
        Ok(obj(borrow::<NostrDatabase>(ptr).profile(&pk)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_query(ptr: Ptr, filters: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let events = borrow::<NostrDatabase>(ptr).query(&filters_arg(filters));
        Ok(write_buf(|w| w.seq(events, |w, e| w.obj(e))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_save_event(ptr: Ptr, event: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || {
        let e = take::<Event>(event);
        Ok(borrow::<NostrDatabase>(ptr).save(&e, None)? as i8)
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_nostrdatabase_wipe(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || borrow::<NostrDatabase>(ptr).wipe())
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_profile_public_key(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Profile>(ptr).public_key)))
}
