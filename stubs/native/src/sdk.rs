//! nostr_sdk_ffi in the native stand-in: Options, Client, Relay and ActiveSubscription over the
//! process-wide relay store of store.rs, and the HandleNotification callback, fed on a thread of
//! the stand-in's. Part of the native stand-in.

use crate::builder::EventBuilder;
use crate::model::*;
use crate::object_fns;
use crate::rt::*;
use crate::store::{self, NostrDatabase};
use std::collections::{HashSet, VecDeque};
use std::sync::atomic::{AtomicBool, AtomicU64, Ordering};
use std::sync::{Arc, Condvar, Mutex};
use std::time::Duration;

// ---- Options ----

#[derive(Clone)]
pub struct Options {
    pub difficulty: u8,
    pub wait_for_connection: bool,
    pub wait_for_send: bool,
    pub wait_for_subscription: bool,
    pub skip_disconnected_relays: bool,
    pub timeout: Duration,
    pub send_timeout: Option<Duration>,
    pub nip46_timeout: Option<Duration>,
    pub req_filters_chunk_size: u8,
}

impl Default for Options {
    fn default() -> Options {
        Options {
            difficulty: 0,
            wait_for_connection: false,
            wait_for_send: true,
            wait_for_subscription: false,
            skip_disconnected_relays: true,
            timeout: Duration::from_secs(60),
            send_timeout: Some(Duration::from_secs(20)),
            nip46_timeout: Some(Duration::from_secs(60)),
            req_filters_chunk_size: 10,
        }
    }
}

fn duration(r: &mut Reader) -> Duration {
    let secs = r.u64();
    Duration::new(secs, r.u32())
}

fn opt_duration(rb: RustBuffer) -> Option<Duration> {
    rb.reader().opt(duration)
}

object_fns!(uniffi_nostr_sdk_ffi_fn_clone_options, uniffi_nostr_sdk_ffi_fn_free_options, Options);

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_constructor_options_new(status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Options::default())))
}

/// A setter: a new Options from the receiver with one field changed.
fn with_opt(ptr: Ptr, status: *mut RustCallStatus, f: impl FnOnce(&mut Options)) -> Ptr {
    call(status, || {
        let mut o = borrow::<Options>(ptr).clone();
        f(&mut o);
        Ok(obj(o))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_difficulty(ptr: Ptr, v: i8, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.difficulty = v as u8)
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_nip46_timeout(ptr: Ptr, v: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.nip46_timeout = opt_duration(v))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_req_filters_chunk_size(ptr: Ptr, v: i8, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.req_filters_chunk_size = v as u8)
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_send_timeout(ptr: Ptr, v: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.send_timeout = opt_duration(v))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_skip_disconnected_relays(ptr: Ptr, v: i8, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.skip_disconnected_relays = v != 0)
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_timeout(ptr: Ptr, v: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.timeout = duration(&mut v.reader()))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_wait_for_connection(ptr: Ptr, v: i8, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.wait_for_connection = v != 0)
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_wait_for_send(ptr: Ptr, v: i8, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.wait_for_send = v != 0)
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_options_wait_for_subscription(ptr: Ptr, v: i8, status: *mut RustCallStatus) -> Ptr {
    with_opt(ptr, status, |o| o.wait_for_subscription = v != 0)
}

// ---- Relay, ActiveSubscription ----

/// Relay handle: a relay of a client's pool.
pub struct Relay {
    pub url: String,
    pub connected: AtomicBool,
}

impl Relay {
    pub fn new(url: &str) -> Relay {
        Relay { url: url.to_string(), connected: AtomicBool::new(false) }
    }
}

object_fns!(uniffi_nostr_sdk_ffi_fn_clone_relay, uniffi_nostr_sdk_ffi_fn_free_relay, Relay);

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_relay_url(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Relay>(ptr).url)))
}

pub struct ActiveSubscription {
    pub id: String,
    pub filters: Vec<Filter>,
}

object_fns!(uniffi_nostr_sdk_ffi_fn_clone_activesubscription, uniffi_nostr_sdk_ffi_fn_free_activesubscription, ActiveSubscription);

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_activesubscription_filters(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.seq(&borrow::<ActiveSubscription>(ptr).filters, |w, f| w.obj(f.clone())))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_activesubscription_id(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<ActiveSubscription>(ptr).id)))
}

// ---- the HandleNotification callback ----

type ForeignCallback = extern "C" fn(u64, i32, *const u8, i32, *mut RustBuffer) -> i32;

static CALLBACK: Mutex<Option<ForeignCallback>> = Mutex::new(None);

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_init_callback_handlenotification(cb: ForeignCallback) {
    *CALLBACK.lock().unwrap() = Some(cb);
}

/// Calls method `method` of the Kotlin handler `handle` with the serialized arguments.
fn invoke(handle: u64, method: i32, args: Vec<u8>) {
    let cb = *CALLBACK.lock().unwrap();
    if let Some(cb) = cb {
        let mut out = RustBuffer::empty();
        cb(handle, method, args.as_ptr(), args.len() as i32, &mut out);
        drop(out.into_vec());
    }
}

/// The RelayMessage variants (protocol enum order) that the stand-in's relays send.
enum RelayMsg {
    Ok(EventId, bool, String),
    EndOfStoredEvents(String),
    Closed(String, String),
    Count(String, u64),
    NegErr(String, String),
}

impl RelayMsg {
    fn write(&self, w: &mut Writer) {
        match self {
            RelayMsg::Ok(id, ok, m) => {
                w.i32(2);
                w.obj(*id);
                w.bool(*ok);
                w.string(m);
            }
            RelayMsg::EndOfStoredEvents(s) => {
                w.i32(3);
                w.string(s);
            }
            RelayMsg::Closed(s, m) => {
                w.i32(5);
                w.string(s);
                w.string(m);
            }
            RelayMsg::Count(s, n) => {
                w.i32(7);
                w.string(s);
                w.u64(*n);
            }
            RelayMsg::NegErr(s, c) => {
                w.i32(9);
                w.string(s);
                w.string(c);
            }
        }
    }
}

enum Note {
    Event(String, Event),
    Msg(String, RelayMsg),
}

// ---- Client ----

/// Notifications queued while nobody handles them are capped at this many.
const INBOX_MAX: usize = 10_000;

struct State {
    relays: Vec<(String, Arc<Relay>)>,
    opts: Options,
    subs: Vec<(String, Vec<Filter>)>,
    inbox: VecDeque<Note>,
    delivered: HashSet<(String, EventId)>,
    /// Bumped to end the delivery thread.
    generation: u64,
}

struct Inner {
    keys: Keys,
    db: Arc<NostrDatabase>,
    running: AtomicBool,
    st: Mutex<State>,
    cv: Condvar,
}

pub struct Client {
    inner: Arc<Inner>,
    listener: u64,
}

impl Drop for Client {
    fn drop(&mut self) {
        store::unlisten(self.listener);
        self.inner.end_delivery();
    }
}

static NEXT_SUB: AtomicU64 = AtomicU64::new(1);

fn new_sub_id() -> String {
    format!("{:016x}", NEXT_SUB.fetch_add(1, Ordering::Relaxed).wrapping_mul(0x9e37_79b9_7f4a_7c15))
}

/// A relay URL as the pool keys it: ws:// or wss:// with a host, without a trailing slash.
pub(crate) fn relay_url(url: &str) -> Res<String> {
    let u = url.trim().trim_end_matches('/');
    let host = u.strip_prefix("wss://").or_else(|| u.strip_prefix("ws://"));
    match host {
        Some(h) if !h.is_empty() && !h.contains(char::is_whitespace) => Ok(u.to_string()),
        _ => err(format!("invalid relay url: {}", url)),
    }
}

impl Inner {
    fn push(st: &mut State, n: Note) -> bool {
        if let Note::Event(url, e) = &n {
            if !st.delivered.insert((url.clone(), e.id)) {
                return false;
            }
        }
        if st.inbox.len() >= INBOX_MAX {
            st.inbox.pop_front();
        }
        st.inbox.push_back(n);
        true
    }

    fn notify(&self, notes: Vec<Note>) {
        let mut st = self.st.lock().unwrap();
        for n in notes {
            Inner::push(&mut st, n);
        }
        self.cv.notify_all();
    }

    fn connected(&self) -> Vec<String> {
        let st = self.st.lock().unwrap();
        st.relays.iter().filter(|(_, r)| r.connected.load(Ordering::SeqCst)).map(|(u, _)| u.clone()).collect()
    }

    fn relay(&self, url: &str) -> Res<Arc<Relay>> {
        let url = relay_url(url)?;
        let st = self.st.lock().unwrap();
        match st.relays.iter().find(|(u, _)| *u == url) {
            Some((_, r)) => Ok(r.clone()),
            None => err(format!("relay not found: {}", url)),
        }
    }

    /// Heard from the store: an event published to `url`.
    fn on_event(&self, url: &str, e: &Event) {
        let mut st = self.st.lock().unwrap();
        let connected = st.relays.iter().any(|(u, r)| u == url && r.connected.load(Ordering::SeqCst));
        if connected && st.subs.iter().any(|(_, fs)| fs.iter().any(|f| f.matches(e))) {
            // Saved before it is queued, so a handler finds it in the database.
            let _ = self.db.save(e, Some(url));
            if Inner::push(&mut st, Note::Event(url.to_string(), e.clone())) {
                self.cv.notify_all();
            }
        }
    }

    /// A REQ on `urls`: the stored matching events, then EOSE from each.
    fn req(&self, urls: &[String], sub_id: &str, filters: &[Filter]) {
        let mut notes = Vec::new();
        for url in urls {
            for e in store::query(url, filters) {
                let _ = self.db.save(&e, Some(url));
                notes.push(Note::Event(url.clone(), e));
            }
            notes.push(Note::Msg(url.clone(), RelayMsg::EndOfStoredEvents(sub_id.to_string())));
        }
        self.notify(notes);
    }

    fn subscribe(&self, sub_id: String, filters: Vec<Filter>, urls: Option<Vec<String>>) {
        let urls = urls.unwrap_or_else(|| self.connected());
        self.st.lock().unwrap().subs.push((sub_id.clone(), filters.clone()));
        self.req(&urls, &sub_id, &filters);
    }

    /// The connected relays an event goes to: `to`, or all of them.
    fn targets(&self, to: Option<&str>) -> Res<Vec<String>> {
        if let Some(url) = to {
            let r = self.relay(url)?;
            if !r.connected.load(Ordering::SeqCst) {
                return err(format!("relay not connected: {}", r.url));
            }
            return Ok(vec![r.url.clone()]);
        }
        let st = self.st.lock().unwrap();
        let (on, off): (Vec<_>, Vec<_>) = st.relays.iter().partition(|(_, r)| r.connected.load(Ordering::SeqCst));
        if on.is_empty() {
            return err("no relay connected");
        }
        if !off.is_empty() && !st.opts.skip_disconnected_relays {
            return err(format!("relay not connected: {}", off[0].0));
        }
        Ok(on.into_iter().map(|(u, _)| u.clone()).collect())
    }

    /// Publishes an event to the targets; each answers OK to the handler. Err when none took it.
    fn send(&self, e: &Event, to: Option<&str>) -> Res<EventId> {
        let urls = self.targets(to)?;
        let mut accepted = Vec::new();
        let mut refusal = String::new();
        let mut notes = Vec::new();
        for url in &urls {
            let (ok, msg) = store::publish(url, e);
            if ok {
                accepted.push(url.clone());
            } else {
                refusal = format!("{}: {}", url, msg);
            }
            notes.push(Note::Msg(url.clone(), RelayMsg::Ok(e.id, ok, msg)));
        }
        // Saved before the OKs are queued, so a handler finds the event in the database.
        for url in &accepted {
            self.db.save(e, Some(url))?;
        }
        self.notify(notes);
        if accepted.is_empty() {
            return err(refusal);
        }
        Ok(e.id)
    }

    /// Signs an event of the client's own, with the proof of work its options ask for.
    fn build(&self, kind: u64, content: String, tags: Vec<Tag>) -> Res<Event> {
        let difficulty = self.st.lock().unwrap().opts.difficulty;
        EventBuilder { kind, content, tags }.to_unsigned(&self.keys.public_key, difficulty).sign(&self.keys)
    }

    /// The events of the connected relays matching the filters; saved in the database.
    fn events_of(&self, filters: &[Filter]) -> Res<Vec<(String, Event)>> {
        let urls = self.connected();
        if urls.is_empty() {
            return err("no relay connected");
        }
        let mut out: Vec<(String, Event)> = Vec::new();
        for url in &urls {
            for e in store::query(url, filters) {
                self.db.save(&e, Some(url))?;
                out.push((url.clone(), e));
            }
        }
        Ok(out)
    }

    fn end_delivery(&self) {
        let mut st = self.st.lock().unwrap();
        st.generation += 1;
        self.cv.notify_all();
    }

    /// The stand-in's delivery thread: hands the queued notifications to the handler until the
    /// client stops, shuts down or takes another handler; then frees the handler.
    fn deliver(self: Arc<Inner>, handler: u64, generation: u64) {
        loop {
            let note = {
                let mut st = self.st.lock().unwrap();
                while st.generation == generation && st.inbox.is_empty() {
                    st = self.cv.wait(st).unwrap();
                }
                if st.generation != generation {
                    break;
                }
                st.inbox.pop_front().unwrap()
            };
            let mut w = Writer::new();
            match note {
                Note::Event(url, e) => {
                    w.string(&url);
                    w.obj(e);
                    invoke(handler, 2, w.0);
                }
                Note::Msg(url, m) => {
                    w.string(&url);
                    m.write(&mut w);
                    invoke(handler, 1, w.0);
                }
            }
        }
        invoke(handler, 0, Vec::new());
    }
}

fn new_client(keys: Keys, opts: Options) -> Client {
    let inner = Arc::new(Inner {
        keys,
        db: Arc::new(NostrDatabase::memory()),
        running: AtomicBool::new(false),
        st: Mutex::new(State {
            relays: Vec::new(),
            opts,
            subs: Vec::new(),
            inbox: VecDeque::new(),
            delivered: HashSet::new(),
            generation: 0,
        }),
        cv: Condvar::new(),
    });
    let weak = Arc::downgrade(&inner);
    let listener = store::listen(move |url, e| {
        if let Some(i) = weak.upgrade() {
            i.on_event(url, e)
        }
    });
    Client { inner, listener }
}

fn client<'a>(ptr: Ptr) -> &'a Inner {
    &borrow::<Client>(ptr).inner
}

fn filters_arg(rb: RustBuffer) -> Vec<Filter> {
    rb.reader().seq(|r| (*r.obj::<Filter>()).clone())
}

object_fns!(uniffi_nostr_sdk_ffi_fn_clone_client, uniffi_nostr_sdk_ffi_fn_free_client, Client);

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_constructor_client_new(keys: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(new_client(*take::<Keys>(keys), Options::default()))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_constructor_client_with_opts(keys: Ptr, opts: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let keys = *take::<Keys>(keys);
        Ok(obj(new_client(keys, (*take::<Options>(opts)).clone())))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_add_relay(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) -> i8 {
    call(status, || {
        let url = relay_url(&url.into_string())?;
        let mut st = client(ptr).st.lock().unwrap();
        if st.relays.iter().any(|(u, _)| *u == url) {
            return Ok(0);
        }
        st.relays.push((url.clone(), Arc::new(Relay::new(&url))));
        Ok(1)
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_remove_relay(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        let url = relay_url(&url.into_string())?;
        client(ptr).st.lock().unwrap().relays.retain(|(u, _)| *u != url);
        Ok(())
    })
}

fn set_connected(c: &Inner, url: Option<String>, on: bool) -> Res<()> {
    let rs: Vec<Arc<Relay>> = match url {
        Some(u) => vec![c.relay(&u)?],
        None => c.st.lock().unwrap().relays.iter().map(|(_, r)| r.clone()).collect(),
    };
    for r in rs {
        if r.connected.swap(on, Ordering::SeqCst) != on && on {
            // A relay that comes up gets the client's subscriptions.
            let subs = c.st.lock().unwrap().subs.clone();
            for (id, fs) in subs {
                c.req(&[r.url.clone()], &id, &fs);
            }
        }
    }
    if on {
        c.running.store(true, Ordering::SeqCst);
    }
    Ok(())
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_connect(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || set_connected(client(ptr), None, true))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_connect_relay(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) {
    call(status, || set_connected(client(ptr), Some(url.into_string()), true))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_disconnect(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || set_connected(client(ptr), None, false))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_disconnect_relay(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) {
    call(status, || set_connected(client(ptr), Some(url.into_string()), false))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_start(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || set_connected(client(ptr), None, true))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_stop(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let c = client(ptr);
        set_connected(c, None, false)?;
        c.running.store(false, Ordering::SeqCst);
        c.end_delivery();
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_shutdown(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let c = client(ptr);
        set_connected(c, None, false)?;
        c.running.store(false, Ordering::SeqCst);
        c.end_delivery();
        let mut st = c.st.lock().unwrap();
        st.relays.clear();
        st.subs.clear();
        st.inbox.clear();
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_is_running(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || Ok(client(ptr).running.load(Ordering::SeqCst) as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_relay(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj_arc(&client(ptr).relay(&url.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_relays(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let relays = client(ptr).st.lock().unwrap().relays.clone();
        Ok(write_buf(|w| {
            w.seq(relays, |w, (u, r)| {
                w.string(&u);
                w.obj_arc(&r);
            })
        }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_keys(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(client(ptr).keys)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_database(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj_arc(&client(ptr).db)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_update_difficulty(ptr: Ptr, difficulty: i8, status: *mut RustCallStatus) {
    call(status, || {
        client(ptr).st.lock().unwrap().opts.difficulty = difficulty as u8;
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_send_event(ptr: Ptr, event: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let e = take::<Event>(event);
        Ok(obj(client(ptr).send(&e, None)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_send_event_to(
    ptr: Ptr,
    url: RustBuffer,
    event: Ptr,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let e = take::<Event>(event);
        Ok(obj(client(ptr).send(&e, Some(&url.into_string()))?))
    })
}

/// A ClientMessage (protocol enum) as a relay pool would carry it.
fn send_msg(c: &Inner, msg: RustBuffer, to: Option<String>) -> Res<()> {
    let mut r = msg.reader();
    let urls = || -> Res<Vec<String>> {
        match &to {
            Some(u) => Ok(vec![c.relay(u)?.url.clone()]),
            None => Ok(c.connected()),
        }
    };
    match r.i32() {
        1 => {
            let e = r.obj::<Event>();
            c.send(&e, to.as_deref()).map(|_| ())
        }
        2 => {
            let id = r.string();
            let fs = r.seq(|r| (*r.obj::<Filter>()).clone());
            let urls = urls()?;
            c.subscribe(id, fs, Some(urls));
            Ok(())
        }
        3 => {
            let id = r.string();
            let fs = r.seq(|r| (*r.obj::<Filter>()).clone());
            let notes = urls()?
                .into_iter()
                .map(|u| {
                    let n = store::query(&u, &fs).len() as u64;
                    Note::Msg(u, RelayMsg::Count(id.clone(), n))
                })
                .collect();
            c.notify(notes);
            Ok(())
        }
        4 => {
            let id = r.string();
            c.st.lock().unwrap().subs.retain(|(s, _)| *s != id);
            let notes = urls()?.into_iter().map(|u| Note::Msg(u, RelayMsg::Closed(id.clone(), String::new()))).collect();
            c.notify(notes);
            Ok(())
        }
        5 => {
            let e = r.obj::<Event>();
            let ok = e.verify() && e.kind == 22242;
            let m = if ok { String::new() } else { "auth-required: invalid authentication event".to_string() };
            let notes = urls()?.into_iter().map(|u| Note::Msg(u, RelayMsg::Ok(e.id, ok, m.clone()))).collect();
            c.notify(notes);
            Ok(())
        }
        v @ 6..=8 => {
            let id = r.string();
            let _ = (v == 6).then(|| r.obj::<Filter>());
            if v != 8 {
                let notes = urls()?
                    .into_iter()
                    .map(|u| Note::Msg(u, RelayMsg::NegErr(id.clone(), "error: negentropy is not supported".into())))
                    .collect();
                c.notify(notes);
            }
            Ok(())
        }
        v => err(format!("unknown client message variant {}", v)),
    }
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_send_msg(ptr: Ptr, msg: RustBuffer, status: *mut RustCallStatus) {
    call(status, || send_msg(client(ptr), msg, None))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_send_msg_to(ptr: Ptr, url: RustBuffer, msg: RustBuffer, status: *mut RustCallStatus) {
    call(status, || send_msg(client(ptr), msg, Some(url.into_string())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_set_metadata(ptr: Ptr, metadata: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let m = take::<Metadata>(metadata);
        let c = client(ptr);
        let e = c.build(0, m.to_json(), Vec::new())?;
        Ok(obj(c.send(&e, None)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_send_direct_msg(
    ptr: Ptr,
    receiver: Ptr,
    msg: RustBuffer,
    reply: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let to = take::<PublicKey>(receiver);
        let msg = msg.into_string();
        let reply = reply.reader().opt(|r| *r.obj::<EventId>());
        let c = client(ptr);
        let sk = c.keys.secret_key.ok_or("the client's keys have no secret key")?;
        let mut tags = vec![Tag(vec!["p".into(), hex_encode(&to.0)])];
        if let Some(id) = reply {
            tags.push(Tag(vec!["e".into(), hex_encode(&id.0)]));
        }
        let e = c.build(4, crate::nips::nip04_encrypt(&sk, &to, &msg)?, tags)?;
        Ok(obj(c.send(&e, None)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_file_metadata(
    ptr: Ptr,
    description: RustBuffer,
    metadata: Ptr,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        // NIP-94 kind 1063, laid out by the protocol library's EventBuilder.fileMetadata.
        let mut st = RustCallStatus { code: 0, error_buf: RustBuffer::empty() };
        let b = crate::builder::uniffi_nostr_ffi_fn_constructor_eventbuilder_file_metadata(description, metadata, &mut st);
        if st.code != 0 {
            drop(st.error_buf.into_vec());
            return err("invalid file metadata");
        }
        let b = take::<EventBuilder>(b);
        let c = client(ptr);
        let e = c.build(b.kind, b.content.clone(), b.tags.clone())?;
        Ok(obj(c.send(&e, None)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_get_events_of(
    ptr: Ptr,
    filters: RustBuffer,
    timeout: RustBuffer,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let fs = filters_arg(filters);
        // The stand-in's relays answer at once, before any timeout.
        let _ = opt_duration(timeout);
        let mut events: Vec<Event> = client(ptr).events_of(&fs)?.into_iter().map(|(_, e)| e).collect();
        let mut seen = HashSet::new();
        events.retain(|e| seen.insert(e.id));
        let events = store::select(events.iter(), &fs);
        Ok(write_buf(|w| w.seq(events, |w, e| w.obj(e))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_req_events_of(
    ptr: Ptr,
    filters: RustBuffer,
    timeout: RustBuffer,
    status: *mut RustCallStatus,
) {
    call(status, || {
        let fs = filters_arg(filters);
        let _ = opt_duration(timeout);
        let c = client(ptr);
        c.req(&c.connected(), &new_sub_id(), &fs);
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_subscribe(ptr: Ptr, filters: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        client(ptr).subscribe(new_sub_id(), filters_arg(filters), None);
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_unsubscribe(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        client(ptr).st.lock().unwrap().subs.clear();
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_reconcile(ptr: Ptr, filter: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let f = (*take::<Filter>(filter)).clone();
        client(ptr).events_of(&[f]).map(|_| ())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_sdk_ffi_fn_method_client_handle_notifications(ptr: Ptr, handler: i64, status: *mut RustCallStatus) {
    call(status, || {
        let inner = borrow::<Client>(ptr).inner.clone();
        let generation = {
            let mut st = inner.st.lock().unwrap();
            st.generation += 1;
            inner.cv.notify_all();
            st.generation
        };
        std::thread::Builder::new()
            .name("stand-in notifications".into())
            .spawn(move || inner.deliver(handler as u64, generation))
            .map_err(|e| e.to_string())?;
        Ok(())
    })
}
