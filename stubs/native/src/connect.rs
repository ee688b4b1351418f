//! talvolix_sdk_ffi in the native stand-in: Nostr Connect (NIP-46) sessions of a vault account.
//! An app's nostrconnect:// URI opens a session; the account then hears, on the session's relay
//! of the relay store, the kind-24133 requests that the app's keys send it (NIP-04 or NIP-44
//! encrypted), keeps them until they are approved (answered with a kind-24133 response, encrypted
//! the way the request was) or rejected. Part of the native stand-in.

use crate::json::{self, Json};
use crate::keys::NostrConnectUri;
use crate::model::*;
use crate::nips::{nip04_decrypt, nip04_encrypt, nip44_decrypt, nip44_encrypt};
use crate::object_fns;
use crate::rt::*;
use crate::store;
use crate::vault::{borrow_arc, tag, Account, KIND_NOSTR_CONNECT};
use std::sync::Arc;
use std::time::{Duration, Instant};

struct Session {
    uri: Arc<NostrConnectUri>,
    timestamp: u64,
    auto_until: Option<Instant>,
}

/// NostrConnectRequest of the bindings: a snapshot of a request the account heard.
#[derive(Clone)]
pub struct Request {
    app: PublicKey,
    approved: bool,
    event_id: EventId,
    /// The request's JSON: `{"id","method","params"}`.
    message: Json,
    nip44: bool,
    timestamp: Timestamp,
}

#[derive(Default)]
struct State {
    sessions: Vec<Session>,
    requests: Vec<Request>,
    listener: Option<u64>,
}

fn state(a: &Account) -> Arc<std::sync::Mutex<State>> {
    a.ext::<State>()
}

fn session_relay(a: &Account, app: &PublicKey) -> Res<String> {
    let st = state(a);
    let s = st.lock().unwrap();
    match s.sessions.iter().find(|s| s.uri.public_key == *app) {
        Some(s) => Ok(s.uri.relay_url.clone()),
        None => err(format!("no Nostr Connect session with app {}", app.to_hex())),
    }
}

/// Heard from the relay store: a request of a session's app to the account, on that session's relay.
fn on_event(a: &Account, url: &str, e: &Event) {
    let me = a.public_key().to_hex();
    if e.kind != KIND_NOSTR_CONNECT || !e.tags.iter().any(|t| t.0.len() > 1 && t.0[0] == "p" && t.0[1] == me) {
        return;
    }
    let auto = {
        let st = state(a);
        let s = st.lock().unwrap();
        let Some(session) = s.sessions.iter().find(|s| s.uri.public_key == e.pubkey && s.uri.relay_url == url) else { return };
        if s.requests.iter().any(|r| r.event_id == e.id) {
            return;
        }
        session.auto_until.map_or(false, |t| Instant::now() < t)
    };
    let Ok(sk) = a.keys.secret() else { return };
    let nip44 = !e.content.contains("?iv=");
    let text = if nip44 { nip44_decrypt(&sk, &e.pubkey, &e.content) } else { nip04_decrypt(&sk, &e.pubkey, &e.content) };
    let Some(message) = text.ok().and_then(|t| json::parse(&t).ok()).filter(|m| m.get("method").is_some()) else { return };
    let req = Request { app: e.pubkey, approved: false, event_id: e.id, message, nip44, timestamp: e.created_at };
    state(a).lock().unwrap().requests.push(req);
    if auto {
        let _ = approve(a, &e.id);
    }
}

/// The answer to a request (NIP-46 methods), or its error.
fn answer(a: &Account, m: &Json) -> Result<String, String> {
    let params: Vec<String> = m.get("params").and_then(Json::as_arr).map(|p| p.iter().map(|v| v.as_str().map(str::to_string).unwrap_or_else(|| v.to_string())).collect()).unwrap_or_default();
    let p = |i: usize| params.get(i).cloned().unwrap_or_default();
    let sk = a.keys.secret().map_err(|e| e.0)?;
    let pk = || PublicKey::parse(&p(0)).map_err(|e| e.0);
    let r = match m.get("method").and_then(Json::as_str).unwrap_or_default() {
        "connect" => Ok("ack".to_string()),
        "ping" => Ok("pong".to_string()),
        "get_public_key" => Ok(a.public_key().to_hex()),
        "sign_event" => {
            let v = json::parse(&p(0))?;
            let tags = v.get("tags").and_then(Json::as_arr).map(|t| t.iter().filter_map(|t| t.as_strings().map(Tag)).collect()).unwrap_or_default();
            let created_at = v.get("created_at").and_then(Json::as_u64).map(Timestamp).unwrap_or_else(Timestamp::now);
            let kind = v.get("kind").and_then(Json::as_u64).ok_or("sign_event: event without kind")?;
            let content = v.get("content").and_then(Json::as_str).unwrap_or_default().to_string();
            UnsignedEvent::new(a.public_key(), created_at, kind, tags, content).sign(&a.keys).map(|e| e.to_json())
        }
        "nip04_encrypt" => nip04_encrypt(&sk, &pk()?, &p(1)),
        "nip04_decrypt" => nip04_decrypt(&sk, &pk()?, &p(1)),
        "nip44_encrypt" => nip44_encrypt(&sk, &pk()?, &p(1)),
        "nip44_decrypt" => nip44_decrypt(&sk, &pk()?, &p(1)),
        other => return Err(format!("unsupported method: {}", other)),
    };
    r.map_err(|e| e.0)
}

/// Answers a pending request to its app on the session's relay and marks it approved.
fn approve(a: &Account, id: &EventId) -> Res<()> {
    let req = state(a).lock().unwrap().requests.iter().find(|r| r.event_id == *id && !r.approved).cloned();
    let req = req.ok_or_else(|| Error(format!("no pending Nostr Connect request {}", hex_encode(&id.0))))?;
    let relay = session_relay(a, &req.app)?;
    let rid = Json::str(req.message.get("id").and_then(Json::as_str).unwrap_or_default());
    let resp = match answer(a, &req.message) {
        Ok(r) => Json::Obj(vec![("id".into(), rid), ("result".into(), Json::Str(r))]),
        Err(e) => Json::Obj(vec![("id".into(), rid), ("error".into(), Json::Str(e))]),
    };
    let sk = a.keys.secret()?;
    let content = if req.nip44 { nip44_encrypt(&sk, &req.app, &resp.to_string())? } else { nip04_encrypt(&sk, &req.app, &resp.to_string())? };
    let e = UnsignedEvent::new(a.public_key(), Timestamp::now(), KIND_NOSTR_CONNECT, vec![tag(&["p", &req.app.to_hex()])], content).sign(&a.keys)?;
    let (ok, msg) = store::publish(&relay, &e);
    if !ok {
        return err(format!("response not published: {}", msg));
    }
    if let Some(r) = state(a).lock().unwrap().requests.iter_mut().find(|r| r.event_id == *id) {
        r.approved = true;
    }
    Ok(())
}

/// A JsonValue as FfiConverterTypeJsonValue reads it.
fn write_json(w: &mut Writer, v: &Json) {
    match v {
        Json::Bool(b) => {
            w.i32(1);
            w.bool(*b)
        }
        Json::Num(n) => match (n.parse::<u64>(), n.parse::<i64>()) {
            (Ok(u), _) => {
                w.i32(2);
                w.u64(u)
            }
            (_, Ok(i)) => {
                w.i32(3);
                w.i64(i)
            }
            _ => {
                w.i32(4);
                w.f64(n.parse().unwrap_or(0.0))
            }
        },
        Json::Str(s) => {
            w.i32(5);
            w.string(s)
        }
        Json::Arr(items) => {
            w.i32(6);
            w.seq(items, write_json)
        }
        Json::Obj(fields) => {
            w.i32(7);
            w.seq(fields, |w, (k, v)| {
                w.string(k);
                write_json(w, v)
            })
        }
        Json::Null => w.i32(8),
    }
}

// ---- NostrConnectRequest ----

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_nostrconnectrequest, uniffi_talvolix_sdk_ffi_fn_free_nostrconnectrequest, Request);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_app_public_key(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Request>(ptr).app)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_approved(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || Ok(borrow::<Request>(ptr).approved as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_event_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Request>(ptr).event_id)))
}

/// NostrConnectMessage.Request: id, method, params.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_message(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let m = &borrow::<Request>(ptr).message;
        let s = |k: &str| m.get(k).and_then(Json::as_str).unwrap_or_default().to_string();
        let params = m.get("params").and_then(Json::as_arr).cloned().unwrap_or_default();
        Ok(write_buf(|w| {
            w.i32(1);
            w.string(&s("id"));
            w.string(&s("method"));
            w.seq(&params, write_json);
        }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_nostrconnectrequest_timestamp(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Request>(ptr).timestamp)))
}

// ---- TalvoLix ----

/// Opens a session with the URI's app (refused when one is open) and sends the app a `connect`
/// request with the account's public key; from now on the account hears the app's requests.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_new_nostr_connect_session(ptr: Ptr, uri: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let (a, uri) = (borrow_arc::<Account>(ptr), take::<NostrConnectUri>(uri));
        if session_relay(&a, &uri.public_key).is_ok() {
            return err(format!("a Nostr Connect session with app {} is open already", uri.public_key.to_hex()));
        }
        let me = a.public_key().to_hex();
        let msg = Json::Obj(vec![
            ("id".into(), Json::str(hex_encode(&crate::crypto::random_bytes(16)))),
            ("method".into(), Json::str("connect")),
            ("params".into(), Json::Arr(vec![Json::str(&me)])),
        ]);
        let content = nip04_encrypt(&a.keys.secret()?, &uri.public_key, &msg.to_string())?;
        let e = UnsignedEvent::new(a.public_key(), Timestamp::now(), KIND_NOSTR_CONNECT, vec![tag(&["p", &uri.public_key.to_hex()])], content).sign(&a.keys)?;
        let (ok, m) = store::publish(&uri.relay_url, &e);
        if !ok {
            return err(format!("connect request not published: {}", m));
        }
        let st = state(&a);
        let mut s = st.lock().unwrap();
        if s.listener.is_none() {
            let weak = Arc::downgrade(&a);
            s.listener = Some(store::listen(move |url, e| {
                if let Some(a) = weak.upgrade() {
                    on_event(&a, url, e)
                }
            }));
        }
        s.sessions.push(Session { uri, timestamp: Timestamp::now().0, auto_until: None });
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_nostr_connect_sessions(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let st = state(borrow::<Account>(ptr));
        let s = st.lock().unwrap();
        Ok(write_buf(|w| {
            w.seq(&s.sessions, |w, x| {
                w.obj_arc(&x.uri);
                w.u64(x.timestamp)
            })
        }))
    })
}

/// Closes the app's session; the account stops hearing it (and the relay store when none is left).
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_disconnect_nostr_connect_session(ptr: Ptr, app_public_key: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let (a, app) = (borrow::<Account>(ptr), *take::<PublicKey>(app_public_key));
        session_relay(a, &app)?;
        let st = state(a);
        let mut s = st.lock().unwrap();
        s.sessions.retain(|x| x.uri.public_key != app);
        if s.sessions.is_empty() {
            s.listener.take().map(store::unlisten);
        }
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_nostr_connect_requests(ptr: Ptr, approved: i8, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let st = state(borrow::<Account>(ptr));
        let mut list: Vec<Request> = st.lock().unwrap().requests.iter().filter(|r| r.approved == (approved != 0)).cloned().collect();
        list.sort_by(|x, y| y.timestamp.cmp(&x.timestamp));
        Ok(write_buf(|w| w.seq(list, |w, r| w.obj(r))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve_nostr_connect_request(ptr: Ptr, event_id: Ptr, status: *mut RustCallStatus) {
    call(status, || approve(borrow::<Account>(ptr), &take::<EventId>(event_id)))
}

/// Drops a pending request without answering it.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_reject_nostr_connect_request(ptr: Ptr, event_id: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let id = *take::<EventId>(event_id);
        let st = state(borrow::<Account>(ptr));
        let mut s = st.lock().unwrap();
        match s.requests.iter().position(|r| r.event_id == id && !r.approved) {
            Some(i) => Ok(drop(s.requests.remove(i))),
            None => err(format!("no pending Nostr Connect request {}", hex_encode(&id.0))),
        }
    })
}

/// Approves the app's requests as they arrive, until `duration` (u64 seconds, u32 nanoseconds) ends.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_auto_approve_nostr_connect_requests(ptr: Ptr, app_public_key: Ptr, duration: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        let (a, app) = (borrow::<Account>(ptr), *take::<PublicKey>(app_public_key));
        let mut r = duration.reader();
        let d = Duration::new(r.u64(), r.u32());
        session_relay(a, &app)?;
        let st = state(a);
        let mut s = st.lock().unwrap();
        s.sessions.iter_mut().filter(|x| x.uri.public_key == app).for_each(|x| x.auto_until = Some(Instant::now() + d));
        Ok(())
    })
}
