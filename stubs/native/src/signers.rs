//! talvolix_sdk_ffi in the native stand-in: the account's signers (its KIND_SIGNER events),
//! shared signers (KIND_SHARED_SIGNER events of the owner p-tagging the receiver), key agents
//! (announcements, signer offerings, requests), and the Signer, GetSigner, SharedSigner,
//! GetSharedSigner and Price objects. Deleting is NIP-09 (a kind-5 event of the author).
//! Event contents are plain JSON. Part of the native stand-in.

use crate::json::{self, Json};
use crate::model::*;
use crate::object_fns;
use crate::rt::*;
use crate::store::Profile;
use crate::vault::{fingerprint, tag, tag_values, Account, Network, Signer, KIND_KEY_AGENT_SIGNER_OFFERING, KIND_SHARED_SIGNER, KIND_SIGNER, KIND_VERIFIED_KEY_AGENTS};
use std::sync::Arc;
use std::time::{Duration, Instant};

/// A key agent's announcement; deannouncing deletes it.
pub const KIND_KEY_AGENT: u64 = 9296;
/// A request for signers, p-tagging the key agent.
pub const KIND_KEY_AGENT_SIGNER_REQUEST: u64 = 9297;

fn filter(kind: u64, authors: Vec<PublicKey>, p: Option<&PublicKey>) -> Filter {
    let generic = p.map(|p| vec![('p', vec![p.to_hex()])]).unwrap_or_default();
    Filter { kinds: vec![kind], authors, generic, ..Default::default() }
}

/// The events that their author has not deleted (NIP-09).
pub fn live(acct: &Account, events: Vec<Event>) -> Vec<Event> {
    if events.is_empty() {
        return events;
    }
    let ids: Vec<String> = events.iter().map(|e| hex_encode(&e.id.0)).collect();
    let dels = acct.query(&[Filter { kinds: vec![5], generic: vec![('e', ids)], ..Default::default() }]);
    let id = |e: &Event| hex_encode(&e.id.0);
    events.into_iter().filter(|e| !dels.iter().any(|d| d.pubkey == e.pubkey && tag_values(d, "e").contains(&id(e)))).collect()
}

/// Deletes the account's own events (NIP-09).
pub fn delete(acct: &Account, ids: &[EventId]) -> Res<()> {
    if !ids.is_empty() {
        acct.publish(5, ids.iter().map(|i| tag(&["e", &hex_encode(&i.0)])).collect(), "")?;
    }
    Ok(())
}

fn parse(e: &Event) -> Res<Json> {
    Ok(json::parse(&e.content)?)
}

fn field(v: &Json, k: &str) -> String {
    v.get(k).and_then(Json::as_str).unwrap_or_default().to_string()
}

fn eid(p: Ptr) -> EventId {
    *take::<EventId>(p)
}

// ---- signers ----

fn signer_from(e: &Event) -> Res<Signer> {
    let v = parse(e)?;
    let signer_type = v.get("signer_type").and_then(Json::as_u64).unwrap_or(1) as i32;
    Ok(Signer { name: field(&v, "name"), fingerprint: field(&v, "fingerprint"), descriptor: field(&v, "descriptor"), signer_type })
}

/// The account's signers, newest first.
pub fn signers(acct: &Account) -> Vec<(EventId, Signer)> {
    let events = live(acct, acct.query(&[filter(KIND_SIGNER, vec![acct.public_key()], None)]));
    events.iter().filter_map(|e| Some((e.id, signer_from(e).ok()?))).collect()
}

pub fn signer_by_id(acct: &Account, id: &EventId) -> Res<Signer> {
    match signers(acct).into_iter().find(|(i, _)| i == id) {
        Some((_, s)) => Ok(s),
        None => err(format!("signer not found: {}", hex_encode(&id.0))),
    }
}

fn save_signer(acct: &Account, s: &Signer) -> Res<EventId> {
    let content = Json::Obj(vec![
        ("name".into(), Json::str(&s.name)),
        ("fingerprint".into(), Json::str(&s.fingerprint)),
        ("descriptor".into(), Json::str(&s.descriptor)),
        ("signer_type".into(), Json::num(s.signer_type)),
    ]);
    Ok(acct.publish(KIND_SIGNER, vec![], &content.to_string())?.id)
}

fn acct<'a>(p: Ptr) -> &'a Account {
    borrow::<Account>(p)
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_signer, uniffi_talvolix_sdk_ffi_fn_free_signer, Signer);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_signer_name(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Signer>(ptr).name)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_signer_fingerprint(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Signer>(ptr).fingerprint)))
}

/// `<name> (<fingerprint>)`.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_signer_display(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let s = borrow::<Signer>(ptr);
        Ok(RustBuffer::from_string(&format!("{} ({})", s.name, s.fingerprint)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_signer_descriptor(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || descriptor_obj(&borrow::<Signer>(ptr).descriptor))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_signer_signer_type(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.i32(borrow::<Signer>(ptr).signer_type))))
}

pub struct GetSigner {
    id: EventId,
    signer: Arc<Signer>,
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_getsigner, uniffi_talvolix_sdk_ffi_fn_free_getsigner, GetSigner);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getsigner_signer(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj_arc(&borrow::<GetSigner>(ptr).signer)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getsigner_signer_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetSigner>(ptr).id)))
}

/// Saves the account's own seed signer; refused when it is saved already.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_talvolix_signer(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let a = acct(ptr);
        let seed = a.seed_signer();
        if signers(a).iter().any(|(_, s)| s.descriptor == seed.descriptor) {
            return err("the TalvoLix signer is saved already");
        }
        Ok(obj(save_signer(a, &seed)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_talvolix_signer_exists(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || {
        let a = acct(ptr);
        let seed = a.seed_signer();
        Ok(signers(a).iter().any(|(_, s)| s.descriptor == seed.descriptor) as i8)
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_signers(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let list = signers(acct(ptr));
        Ok(write_buf(|w| w.seq(list, |w, (id, s)| w.obj(GetSigner { id, signer: Arc::new(s) }))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_signer_by_id(ptr: Ptr, signer_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(signer_by_id(acct(ptr), &eid(signer_id))?)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_signer_by_id(ptr: Ptr, signer_id: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let (a, id) = (acct(ptr), eid(signer_id));
        signer_by_id(a, &id)?;
        delete(a, &[id])
    })
}

// ---- shared signers ----

pub struct SharedSigner {
    descriptor: String,
    fingerprint: String,
}

pub struct GetSharedSigner {
    id: EventId,
    owner: Arc<Profile>,
    signer: Arc<SharedSigner>,
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_sharedsigner, uniffi_talvolix_sdk_ffi_fn_free_sharedsigner, SharedSigner);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_getsharedsigner, uniffi_talvolix_sdk_ffi_fn_free_getsharedsigner, GetSharedSigner);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_sharedsigner_descriptor(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || descriptor_obj(&borrow::<SharedSigner>(ptr).descriptor))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_sharedsigner_fingerprint(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<SharedSigner>(ptr).fingerprint)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_owner(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj_arc(&borrow::<GetSharedSigner>(ptr).owner)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_shared_signer(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj_arc(&borrow::<GetSharedSigner>(ptr).signer)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getsharedsigner_shared_signer_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetSharedSigner>(ptr).id)))
}

/// Shared signers that others shared with the account (from `owner` only, if given).
fn received(a: &Account, owner: Option<PublicKey>) -> Vec<Event> {
    let me = a.public_key();
    let events = a.query(&[filter(KIND_SHARED_SIGNER, owner.into_iter().collect(), Some(&me))]);
    live(a, events.into_iter().filter(|e| e.pubkey != me).collect())
}

/// The account's own shared-signer events.
fn shared_by_me(a: &Account) -> Vec<Event> {
    live(a, a.query(&[filter(KIND_SHARED_SIGNER, vec![a.public_key()], None)]))
}

fn write_received(a: &Account, events: Vec<Event>) -> RustBuffer {
    let items: Vec<GetSharedSigner> = events
        .iter()
        .filter_map(|e| {
            let v = parse(e).ok()?;
            let signer = Arc::new(SharedSigner { descriptor: field(&v, "descriptor"), fingerprint: field(&v, "fingerprint") });
            Some(GetSharedSigner { id: e.id, owner: Arc::new(a.profile(&e.pubkey)), signer })
        })
        .collect();
    write_buf(|w| w.seq(items, |w, g| w.obj(g)))
}

fn share(a: &Account, signer_id: &EventId, keys: &[PublicKey]) -> Res<Vec<EventId>> {
    let s = signer_by_id(a, signer_id)?;
    let content = Json::Obj(vec![("descriptor".into(), Json::str(&s.descriptor)), ("fingerprint".into(), Json::str(&s.fingerprint))]).to_string();
    keys.iter().map(|pk| Ok(a.publish(KIND_SHARED_SIGNER, vec![tag(&["p", &pk.to_hex()])], &content)?.id)).collect()
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer(ptr: Ptr, signer_id: Ptr, public_key: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (id, pk) = (eid(signer_id), *take::<PublicKey>(public_key));
        Ok(obj(share(acct(ptr), &id, &[pk])?[0]))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_share_signer_to_multiple_public_keys(ptr: Ptr, signer_id: Ptr, public_keys: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        let (id, keys) = (eid(signer_id), public_keys.reader().seq(|r| *r.obj::<PublicKey>()));
        share(acct(ptr), &id, &keys).map(|_| ())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_received(acct(ptr), received(acct(ptr), None))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers_by_public_key(ptr: Ptr, public_key: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let pk = *take::<PublicKey>(public_key);
        Ok(write_received(acct(ptr), received(acct(ptr), Some(pk))))
    })
}

/// The owners of the signers shared with the account, then (if asked) its contacts.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_shared_signers_public_keys(ptr: Ptr, include_contacts: i8, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let a = acct(ptr);
        let mut keys: Vec<PublicKey> = received(a, None).iter().map(|e| e.pubkey).collect();
        if include_contacts != 0 {
            keys.extend(a.contacts());
        }
        let mut out: Vec<PublicKey> = Vec::new();
        keys.into_iter().for_each(|k| if !out.contains(&k) { out.push(k) });
        Ok(write_buf(|w| w.seq(out, |w, k| w.obj(k))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_shared_signer(ptr: Ptr, shared_signer_id: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let (a, id) = (acct(ptr), eid(shared_signer_id));
        if !shared_by_me(a).iter().any(|e| e.id == id) {
            return err(format!("shared signer not found: {}", hex_encode(&id.0)));
        }
        delete(a, &[id])
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_all_shared_signers(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let a = acct(ptr);
        delete(a, &shared_by_me(a).iter().map(|e| e.id).collect::<Vec<_>>())
    })
}

// ---- Price and SignerOffering ----

#[derive(Clone)]
pub struct Price {
    amount: u64,
    currency: String,
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_price, uniffi_talvolix_sdk_ffi_fn_free_price, Price);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_price_new(amount: i64, currency: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let currency = currency.into_string();
        if currency.is_empty() {
            return err("price without currency");
        }
        Ok(obj(Price { amount: amount as u64, currency }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_price_amount(ptr: Ptr, status: *mut RustCallStatus) -> i64 {
    call(status, || Ok(borrow::<Price>(ptr).amount as i64))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_price_currency(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Price>(ptr).currency)))
}

const TEMPERATURES: [&str; 4] = ["warm", "cold", "air-gapped", "unknown"];
const DEVICES: [&str; 8] = ["coldcard", "bitbox02", "ledger", "mobile", "desktop", "cloud-based", "undisclosed", "unknown"];

/// SignerOffering of the bindings; its enums as their variant numbers (from 1).
#[derive(Clone)]
pub struct Offering {
    temperature: i32,
    response_time: u16,
    device_type: i32,
    cost_per_signature: Option<Price>,
    yearly_cost_basis_points: Option<u64>,
    yearly_cost: Option<Price>,
    network: Network,
}

impl Offering {
    fn read(r: &mut Reader) -> Offering {
        let price = |r: &mut Reader| r.opt(|r| (*r.obj::<Price>()).clone());
        Offering {
            temperature: r.i32(),
            response_time: r.u16(),
            device_type: r.i32(),
            cost_per_signature: price(r),
            yearly_cost_basis_points: r.opt(|r| r.u64()),
            yearly_cost: price(r),
            network: Network::read(r),
        }
    }

    pub fn write(&self, w: &mut Writer) {
        w.i32(self.temperature);
        w.u16(self.response_time);
        w.i32(self.device_type);
        w.opt(self.cost_per_signature.clone(), |w, p| w.obj(p));
        w.opt(self.yearly_cost_basis_points, |w, v| w.u64(v));
        w.opt(self.yearly_cost.clone(), |w, p| w.obj(p));
        w.i32(self.network as i32);
    }

    fn to_json(&self, signer_descriptor: &str) -> String {
        let price = |p: &Option<Price>| p.as_ref().map(|p| Json::Obj(vec![("amount".into(), Json::num(p.amount)), ("currency".into(), Json::str(&p.currency))]));
        let mut o = vec![
            ("temperature".to_string(), Json::str(TEMPERATURES[(self.temperature - 1) as usize])),
            ("response_time".into(), Json::num(self.response_time)),
            ("device_type".into(), Json::str(DEVICES[(self.device_type - 1) as usize])),
            ("network".into(), Json::str(self.network.name())),
            ("signer_descriptor".into(), Json::str(signer_descriptor)),
        ];
        o.extend(price(&self.cost_per_signature).map(|p| ("cost_per_signature".to_string(), p)));
        o.extend(self.yearly_cost_basis_points.map(|v| ("yearly_cost_basis_points".to_string(), Json::num(v))));
        o.extend(price(&self.yearly_cost).map(|p| ("yearly_cost".to_string(), p)));
        Json::Obj(o).to_string()
    }

    fn from_json(text: &str) -> Option<Offering> {
        let v = json::parse(text).ok()?;
        let pos = |k: &str, names: &[&str]| names.iter().position(|n| Some(*n) == v.get(k).and_then(Json::as_str)).map(|i| i as i32 + 1);
        let price = |k: &str| {
            let p = v.get(k)?;
            Some(Price { amount: p.get("amount")?.as_u64()?, currency: p.get("currency")?.as_str()?.to_string() })
        };
        let net = v.get("network").and_then(Json::as_str)?;
        let network = [Network::Bitcoin, Network::Testnet, Network::Signet, Network::Regtest].into_iter().find(|n| n.name() == net)?;
        Some(Offering {
            temperature: pos("temperature", &TEMPERATURES)?,
            response_time: v.get("response_time")?.as_u64()? as u16,
            device_type: pos("device_type", &DEVICES)?,
            cost_per_signature: price("cost_per_signature"),
            yearly_cost_basis_points: v.get("yearly_cost_basis_points").and_then(Json::as_u64),
            yearly_cost: price("yearly_cost"),
            network,
        })
    }
}

// ---- key agents ----

/// The live signer offerings of a key agent, newest first, with their events.
pub fn offerings(a: &Account, agent: &PublicKey) -> Vec<(Event, Offering)> {
    let events = live(a, a.query(&[filter(KIND_KEY_AGENT_SIGNER_OFFERING, vec![*agent], None)]));
    events.into_iter().filter_map(|e| Offering::from_json(&e.content).map(|o| (e, o))).collect()
}

/// The public keys with a live key-agent announcement.
fn agents(a: &Account) -> Vec<PublicKey> {
    let mut out: Vec<PublicKey> = Vec::new();
    for e in live(a, a.query(&[filter(KIND_KEY_AGENT, vec![], None)])) {
        if !out.contains(&e.pubkey) {
            out.push(e.pubkey);
        }
    }
    out
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_announce_key_agent(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(acct(ptr).publish(KIND_KEY_AGENT, vec![], "")?.id)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_deannounce_key_agent(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let a = acct(ptr);
        let mine = live(a, a.query(&[filter(KIND_KEY_AGENT, vec![a.public_key()], None)]));
        delete(a, &mine.iter().map(|e| e.id).collect::<Vec<_>>())
    })
}

/// Publishes the offering of one of the account's signers (replacing its earlier one).
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_signer_offering(ptr: Ptr, signer: Ptr, offering: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (signer, offering) = (take::<Signer>(signer), Offering::read(&mut offering.reader()));
        let e = acct(ptr).publish(KIND_KEY_AGENT_SIGNER_OFFERING, vec![tag(&["d", &signer.fingerprint])], &offering.to_json(&signer.descriptor))?;
        Ok(obj(e.id))
    })
}

/// The newest offering of the signer with this (x-only) public key, by any key agent: its event is
/// found by the signer's fingerprint (d tag). Polls until `timeout` seconds pass, then None.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_wait_for_key_agent_signer_offering(ptr: Ptr, signer_public_key: Ptr, timeout: i64, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let (a, pk) = (acct(ptr), *take::<PublicKey>(signer_public_key));
        let f = Filter { kinds: vec![KIND_KEY_AGENT_SIGNER_OFFERING], generic: vec![('d', vec![fingerprint(&pk)])], ..Default::default() };
        let deadline = Instant::now() + Duration::from_secs(timeout as u64);
        loop {
            let found = live(a, a.query(&[f.clone()])).into_iter().find_map(|e| Some((Offering::from_json(&e.content)?, e)));
            if let Some((o, e)) = found {
                let desc = json::parse(&e.content).ok().map(|v| field(&v, "signer_descriptor")).unwrap_or_default();
                return Ok(write_buf(|w| {
                    w.u8(1);
                    w.obj(e.pubkey);
                    w.string(&desc);
                    o.write(w);
                }));
            }
            if Instant::now() >= deadline {
                return Ok(write_buf(|w| w.u8(0)));
            }
            std::thread::sleep(Duration::from_millis(50));
        }
    })
}

/// KeyAgent records: the profile, its offerings, listed in a verified-key-agents event, a contact.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_key_agents(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let a = acct(ptr);
        let (contacts, verified) = (a.contacts(), a.query(&[filter(KIND_VERIFIED_KEY_AGENTS, vec![], None)]));
        let mut w = Writer::new();
        let list = agents(a);
        w.i32(list.len() as i32);
        for pk in list {
            w.obj(a.profile(&pk));
            w.seq(offerings(a, &pk), |w, (_, o)| o.write(w));
            w.bool(verified.iter().any(|e| tag_values(e, "p").contains(&pk.to_hex())));
            w.bool(contacts.contains(&pk));
        }
        Ok(w.buf())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_request_signers_to_key_agent(ptr: Ptr, key_agent: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let (a, pk) = (acct(ptr), *take::<PublicKey>(key_agent));
        if !agents(a).contains(&pk) {
            return err(format!("not a key agent: {}", pk.to_hex()));
        }
        a.publish(KIND_KEY_AGENT_SIGNER_REQUEST, vec![tag(&["p", &pk.to_hex()])], "").map(|_| ())
    })
}

/// A Descriptor handle (wallet.rs's Desc) of a signer's descriptor.
fn descriptor_obj(d: &str) -> Res<Ptr> {
    Ok(obj(crate::wallet::Desc::parse(d)?))
}
