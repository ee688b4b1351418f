//! talvolix_sdk_ffi in the native stand-in: descriptors, policy templates and timelocks; policies
//! shared over the relay store; the wallet (balances, addresses, transactions, UTXOs) over the
//! stand-in's chain file. Part of the native stand-in, not a Bitcoin wallet.
//!
//! Descriptors are miniscript-shaped text that this file parses itself: `tr(KEY)` or
//! `tr(KEY,TREE)`, TREE built from `pk(KEY)`, `multi_a(k,KEY,...)`, `after(n)`, `older(n)`,
//! `and_v`/`and_b(X,Y)`, `or_d`/`or_b`/`or_i(X,Y)`, `thresh(k,X,...)` and wrapper prefixes such
//! as `v:` or `sln:` (kept as written, no meaning of their own); KEY is `[<8 hex>/<path>]<x-only
//! key hex>` or the bare hex. `older(n)` counts as met once the chain's height is at least n.
//!
//! Chain file: the Electrum endpoint setting `file://<path>` names it; any other endpoint, or no
//! file, is an empty chain. It holds a JSON array of transactions, read on every call:
//! `[{"txid":"<64 hex>","inputs":[{"txid":"<64 hex>","vout":0}],"outputs":[{"address":"bcrt1...",
//! "value":1000}],"height":101,"time":1700000000}]`; `height`/`time` null or absent = unconfirmed.
//! The tip is the highest height in it. An output is spent once any transaction's input names it.
//! Addresses of a policy: bech32 (the network's prefix) of sha256(descriptor || index as 4 bytes
//! big-endian). Spends are appended unconfirmed (`append_tx`), txid = sha256 of their JSON.
//!
//! Policies are KIND_POLICY events of the saving account, p-tagging each member, content plain
//! JSON `{"name","description","descriptor"}`; each member gets a KIND_SHARED_KEY event (p: the
//! member, e: the policy) whose content is the stand-in's shared key of the policy, hex of
//! sha256(policy id) (the real core encrypts a random key). Deleting publishes a NIP-09 kind-5
//! event e-tagging the policy; an account no longer lists the policies its own kind-5 events name.

use crate::bech32;
use crate::crypto;
use crate::json::{self, Json};
use crate::model::*;
use crate::object_fns;
use crate::rt::*;
use crate::store::Profile;
use crate::vault::{self, tag, tag_values, Account, Message, Network, Signer, KIND_POLICY, KIND_SHARED_KEY};
use std::collections::{HashMap, HashSet};
use std::fs;
use std::sync::Arc;

// ---- descriptors ----

/// BIP-341's unspendable internal key: a `tr()` with it can only be spent through its tree.
const NUMS: &str = "50929b74c1a04954b78b4b6035e97a5e078a5a0f28ec96d547bfee9ace803ac0";

#[derive(Clone, PartialEq, Debug)]
pub struct Key {
    /// What stands between the brackets: `<fingerprint>/<path>`.
    pub origin: Option<String>,
    pub x: [u8; 32],
}

impl Key {
    fn text(&self) -> String {
        self.origin.as_ref().map(|o| format!("[{}]", o)).unwrap_or_default() + &hex_encode(&self.x)
    }
}

#[derive(Clone, PartialEq, Debug)]
enum Node {
    Pk(Key),
    Multi(usize, Vec<Key>),
    After(u32),
    Older(u32),
    /// and_v / and_b / or_d / or_b / or_i.
    Bin(String, Box<Node>, Box<Node>),
    Thresh(usize, Vec<Node>),
    /// Wrapper letters, e.g. `v`, `s`, `sln`.
    Wrap(String, Box<Node>),
}

impl Node {
    fn text(&self) -> String {
        let keys = |ks: &[Key]| ks.iter().map(Key::text).collect::<Vec<_>>().join(",");
        match self {
            Node::Pk(k) => format!("pk({})", k.text()),
            Node::Multi(k, ks) => format!("multi_a({},{})", k, keys(ks)),
            Node::After(n) => format!("after({})", n),
            Node::Older(n) => format!("older({})", n),
            Node::Bin(name, a, b) => format!("{}({},{})", name, a.text(), b.text()),
            Node::Thresh(k, subs) => format!("thresh({},{})", k, subs.iter().map(Node::text).collect::<Vec<_>>().join(",")),
            Node::Wrap(w, x) => format!("{}:{}", w, x.text()),
        }
    }

    fn bare(&self) -> &Node {
        match self {
            Node::Wrap(_, x) => x.bare(),
            n => n,
        }
    }

    fn is_lock(&self) -> bool {
        matches!(self.bare(), Node::After(_) | Node::Older(_))
    }
}

/// A parsed `tr()` descriptor (the Descriptor object).
#[derive(Clone, PartialEq, Debug)]
pub struct Desc {
    pub key: Key,
    tree: Option<Node>,
}

impl Desc {
    pub fn parse(s: &str) -> Res<Desc> {
        let bad = || Error(format!("unsupported descriptor: {}", s));
        let (name, args) = call_parts(s.trim()).map_err(|_| bad())?;
        if name != "tr" || args.len() > 2 {
            return Err(bad());
        }
        Ok(Desc { key: key(args[0])?, tree: args.get(1).map(|t| node(t)).transpose()? })
    }

    pub fn text(&self) -> String {
        match &self.tree {
            None => format!("tr({})", self.key.text()),
            Some(t) => format!("tr({},{})", self.key.text(), t.text()),
        }
    }

    fn nums(&self) -> bool {
        hex_encode(&self.key.x) == NUMS
    }

    /// The spending conditions as one tree: the key path (unless unspendable) or the script tree.
    fn item(&self) -> Item {
        match &self.tree {
            None => Item::Key(self.key.x),
            Some(t) if self.nums() => item(t),
            Some(t) => Item::Thresh(1, vec![Item::Key(self.key.x), item(t)]),
        }
    }

    /// The PolicyTemplateType (from 1: MULTISIG, RECOVERY, HOLD, DECAYING) the shape comes from.
    fn template(&self) -> Option<i32> {
        let t = self.tree.as_ref()?.bare();
        match (self.nums(), t) {
            (true, Node::Multi(..)) => Some(1),
            (false, Node::Bin(n, a, b)) if n == "and_v" && matches!(a.bare(), Node::Multi(..)) && b.is_lock() => Some(2),
            (true, Node::Bin(n, a, b)) if n == "and_v" && matches!(a.bare(), Node::Pk(_)) && b.is_lock() => Some(3),
            (true, Node::Thresh(_, subs)) => {
                let keys = subs.iter().take_while(|s| matches!(s.bare(), Node::Pk(_))).count();
                (keys > 0 && keys < subs.len() && subs[keys..].iter().all(Node::is_lock)).then(|| 4)
            }
            _ => None,
        }
    }
}

/// Splits `name(a,b,...)` into its name and its top-level arguments.
fn call_parts(s: &str) -> Res<(&str, Vec<&str>)> {
    let open = s.find('(').ok_or("no arguments")?;
    let body = s[open + 1..].strip_suffix(')').ok_or("unclosed")?;
    let (mut depth, mut start, mut out) = (0i32, 0, Vec::new());
    for (i, c) in body.char_indices() {
        match c {
            '(' | '[' => depth += 1,
            ')' | ']' => depth -= 1,
            ',' if depth == 0 => {
                out.push(&body[start..i]);
                start = i + 1;
            }
            _ => {}
        }
        if depth < 0 {
            return err("unbalanced");
        }
    }
    if depth != 0 {
        return err("unbalanced");
    }
    out.push(&body[start..]);
    Ok((&s[..open], out))
}

fn key(s: &str) -> Res<Key> {
    let bad = || Error(format!("invalid key in descriptor: {}", s));
    let (origin, hex) = match s.strip_prefix('[') {
        Some(rest) => {
            let (o, h) = rest.split_once(']').ok_or_else(bad)?;
            let fp = o.get(..8).map_or(false, |f| f.bytes().all(|b| b.is_ascii_hexdigit()));
            if !fp || !o[8..].bytes().all(|b| b"0123456789/'h".contains(&b)) {
                return Err(bad());
            }
            (Some(o.to_string()), h)
        }
        None => (None, s),
    };
    let x = hex32(hex).map_err(|_| bad())?;
    if !crypto::is_valid_xonly(&x) {
        return Err(bad());
    }
    Ok(Key { origin, x })
}

fn number(s: &str, min: u64, max: u64) -> Res<u64> {
    s.parse::<u64>().ok().filter(|n| (min..=max).contains(n)).ok_or_else(|| Error(format!("invalid number in descriptor: {}", s)))
}

fn node(s: &str) -> Res<Node> {
    let head = &s[..s.find('(').unwrap_or(s.len())];
    if let Some(p) = head.find(':') {
        if p == 0 || !head[..p].bytes().all(|b| b"asctdvjnlu".contains(&b)) {
            return err(format!("invalid wrapper: {}", s));
        }
        return Ok(Node::Wrap(head[..p].to_string(), Box::new(node(&s[p + 1..])?)));
    }
    let (name, a) = call_parts(s).map_err(|_| Error(format!("unsupported fragment: {}", s)))?;
    let n = a.len();
    Ok(match (name, n) {
        ("pk", 1) => Node::Pk(key(a[0])?),
        ("multi_a", _) if n >= 2 => Node::Multi(number(a[0], 1, n as u64 - 1)? as usize, a[1..].iter().map(|k| key(k)).collect::<Res<_>>()?),
        ("after", 1) => Node::After(number(a[0], 1, 0x7fff_ffff)? as u32),
        ("older", 1) => Node::Older(number(a[0], 1, 0xffff)? as u32),
        ("and_v" | "and_b" | "or_d" | "or_b" | "or_i", 2) => Node::Bin(name.to_string(), Box::new(node(a[0])?), Box::new(node(a[1])?)),
        ("thresh", _) if n >= 2 => Node::Thresh(number(a[0], 1, n as u64 - 1)? as usize, a[1..].iter().map(|x| node(x)).collect::<Res<_>>()?),
        _ => return err(format!("unsupported fragment: {}", s)),
    })
}

// ---- the policy tree: conditions, satisfaction, path selection ----

#[derive(Clone, PartialEq)]
enum Item {
    Key([u8; 32]),
    Multi(usize, Vec<[u8; 32]>),
    After(u32),
    Older(u32),
    Thresh(usize, Vec<Item>),
}

fn item(n: &Node) -> Item {
    match n {
        Node::Pk(k) => Item::Key(k.x),
        Node::Multi(k, ks) => Item::Multi(*k, ks.iter().map(|k| k.x).collect()),
        Node::After(v) => Item::After(*v),
        Node::Older(v) => Item::Older(*v),
        Node::Bin(name, a, b) => Item::Thresh(if name.starts_with("and") { 2 } else { 1 }, vec![item(a), item(b)]),
        Node::Thresh(k, subs) => Item::Thresh(*k, subs.iter().map(item).collect()),
        Node::Wrap(_, x) => item(x),
    }
}

fn fp(x: &[u8; 32]) -> String {
    vault::fingerprint(&PublicKey(*x))
}

impl Item {
    fn text(&self) -> String {
        let keys = |xs: &[[u8; 32]]| xs.iter().map(|x| hex_encode(x)).collect::<Vec<_>>().join(",");
        match self {
            Item::Key(x) => hex_encode(x),
            Item::Multi(k, xs) => format!("multi({},{})", k, keys(xs)),
            Item::After(n) => format!("after({})", n),
            Item::Older(n) => format!("older({})", n),
            Item::Thresh(k, items) => format!("thresh({},{})", k, items.iter().map(Item::text).collect::<Vec<_>>().join(",")),
        }
    }

    /// The condition's id: the first 4 bytes of sha256 of its text, hex.
    fn id(&self) -> String {
        hex_encode(&crypto::sha256(self.text().as_bytes())[..4])
    }

    fn label(&self) -> String {
        match self {
            Item::Key(x) => format!("key {}", fp(x)),
            Item::Multi(k, xs) => format!("{} of {} keys", k, xs.len()),
            Item::After(n) if *n < 500_000_000 => format!("after block {}", n),
            Item::After(n) => format!("after time {}", n),
            Item::Older(n) => format!("{} blocks old", n),
            Item::Thresh(k, items) => format!("{} of {} conditions", k, items.len()),
        }
    }

    fn json(&self) -> Json {
        let mut o = vec![("id".to_string(), Json::str(self.id()))];
        let mut put = |k: &str, v: Json| o.push((k.to_string(), v));
        match self {
            Item::Key(x) => {
                put("type", Json::str("key"));
                put("fingerprint", Json::str(fp(x)));
                put("key", Json::str(hex_encode(x)));
            }
            Item::Multi(k, xs) => {
                put("type", Json::str("multisig"));
                put("threshold", Json::num(k));
                put("keys", Json::Arr(xs.iter().map(|x| Json::Obj(vec![("fingerprint".into(), Json::str(fp(x))), ("key".into(), Json::str(hex_encode(x)))])).collect()));
            }
            Item::After(n) => {
                put("type", Json::str("absolute_timelock"));
                put("value", Json::num(n));
            }
            Item::Older(n) => {
                put("type", Json::str("relative_timelock"));
                put("value", Json::num(n));
            }
            Item::Thresh(k, items) => {
                put("type", Json::str("thresh"));
                put("threshold", Json::num(k));
                put("items", Json::Arr(items.iter().map(Item::json).collect()));
            }
        }
        Json::Obj(o)
    }

    fn has_key(&self, x: &[u8; 32]) -> bool {
        match self {
            Item::Key(k) => k == x,
            Item::Multi(_, ks) => ks.contains(x),
            Item::Thresh(_, items) => items.iter().any(|i| i.has_key(x)),
            _ => false,
        }
    }

    fn has_timelock(&self) -> bool {
        match self {
            Item::After(_) | Item::Older(_) => true,
            Item::Thresh(_, items) => items.iter().any(Item::has_timelock),
            _ => false,
        }
    }

    fn sat(&self, keys: &[[u8; 32]], height: u32, time: u64) -> bool {
        match self {
            Item::Key(x) => keys.contains(x),
            Item::Multi(k, xs) => xs.iter().filter(|x| keys.contains(x)).count() >= *k,
            Item::After(n) if *n < 500_000_000 => height >= *n,
            Item::After(n) => time >= *n as u64,
            Item::Older(n) => height >= *n,
            Item::Thresh(k, items) => items.iter().filter(|i| i.sat(keys, height, time)).count() >= *k,
        }
    }

    /// Each threshold that leaves a choice (k below its number of conditions): id -> labels.
    fn conditions(&self, out: &mut Vec<(String, Vec<String>)>) {
        if let Item::Thresh(k, items) = self {
            if *k < items.len() {
                out.push((self.id(), items.iter().map(Item::label).collect()));
            }
            items.iter().for_each(|i| i.conditions(out));
        }
    }

    /// The choices a signer's key makes: at each threshold with a choice, the conditions holding
    /// the key; where they are fewer than the threshold, the others remain to be selected.
    fn select(&self, x: &[u8; 32], sel: &mut PathMap, missing: &mut Vec<(String, Vec<String>)>) {
        if let Item::Thresh(k, items) = self {
            let idx: Vec<usize> = (0..items.len()).filter(|&i| items[i].has_key(x)).collect();
            if *k < items.len() {
                sel.push((self.id(), idx.iter().map(|&i| i as u64).collect()));
                if idx.len() < *k {
                    missing.push((self.id(), (0..items.len()).filter(|i| !idx.contains(i)).map(|i| items[i].label()).collect()));
                }
            }
            idx.iter().for_each(|&i| items[i].select(x, sel, missing));
        }
    }
}

type PathMap = Vec<(String, Vec<u64>)>;

/// PolicyPathSelector: 1 Complete(path), 2 Partial(selected path, missing to select).
#[derive(Clone, PartialEq)]
enum Selector {
    Complete(PathMap),
    Partial(PathMap, Vec<(String, Vec<String>)>),
}

impl Selector {
    fn write(&self, w: &mut Writer) {
        let path = |w: &mut Writer, p: &PathMap| w.seq(p, |w, (k, v)| {
            w.string(k);
            w.seq(v, |w, n| w.u64(*n))
        });
        match self {
            Selector::Complete(p) => {
                w.i32(1);
                path(w, p);
            }
            Selector::Partial(p, m) => {
                w.i32(2);
                path(w, p);
                w.seq(m, |w, (k, v)| {
                    w.string(k);
                    w.strings(v)
                });
            }
        }
    }
}

fn selector(root: &Item, x: &[u8; 32]) -> Option<Selector> {
    let (mut sel, mut missing) = (Vec::new(), Vec::new());
    if !root.has_key(x) {
        return None;
    }
    root.select(x, &mut sel, &mut missing);
    match (sel.is_empty(), missing.is_empty()) {
        (true, _) => None,
        (false, true) => Some(Selector::Complete(sel)),
        (false, false) => Some(Selector::Partial(sel, missing)),
    }
}

/// A signer's x-only key: the key of its `tr()` descriptor.
fn signer_key(s: &Signer) -> Option<[u8; 32]> {
    Desc::parse(&s.descriptor).ok().map(|d| d.key.x)
}

/// Whether these x-only signer keys meet the descriptor's conditions at that height and time.
pub fn satisfied(descriptor: &str, signers: &[PublicKey], height: u32, time: u64) -> Res<bool> {
    let keys: Vec<[u8; 32]> = signers.iter().map(|p| p.0).collect();
    Ok(Desc::parse(descriptor)?.item().sat(&keys, height, time))
}

// ---- timelocks and templates ----

pub struct AbsoluteLockTime(u32);
pub struct RelativeLockTime(u16);

/// `after(n)` or `older(n)`.
#[derive(Clone)]
pub enum Locktime {
    After(u32),
    Older(u16),
}

impl Locktime {
    fn text(&self) -> String {
        match self {
            Locktime::After(n) => format!("after({})", n),
            Locktime::Older(n) => format!("older({})", n),
        }
    }
}

pub struct DecayingTime(Vec<Locktime>);

pub struct RecoveryTemplate {
    threshold: u64,
    keys: Vec<Key>,
    locktime: Locktime,
}

/// The descriptor a template's conditions make (checked when saved).
pub struct PolicyTemplate(String);

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_descriptor, uniffi_talvolix_sdk_ffi_fn_free_descriptor, Desc);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_absolutelocktime, uniffi_talvolix_sdk_ffi_fn_free_absolutelocktime, AbsoluteLockTime);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_relativelocktime, uniffi_talvolix_sdk_ffi_fn_free_relativelocktime, RelativeLockTime);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_locktime, uniffi_talvolix_sdk_ffi_fn_free_locktime, Locktime);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_decayingtime, uniffi_talvolix_sdk_ffi_fn_free_decayingtime, DecayingTime);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_recoverytemplate, uniffi_talvolix_sdk_ffi_fn_free_recoverytemplate, RecoveryTemplate);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_policytemplate, uniffi_talvolix_sdk_ffi_fn_free_policytemplate, PolicyTemplate);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_descriptor_parse(descriptor: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Desc::parse(&descriptor.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_descriptor_to_str(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Desc>(ptr).text())))
}

/// BIP-65: values below 500000000 are heights, the others Unix times.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_absolutelocktime_from_height(height: i32, status: *mut RustCallStatus) -> Ptr {
    call(status, || match height as u32 {
        h @ 1..=499_999_999 => Ok(obj(AbsoluteLockTime(h))),
        h => err(format!("invalid block height: {}", h)),
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_absolutelocktime_from_timestamp(timestamp: i32, status: *mut RustCallStatus) -> Ptr {
    call(status, || match timestamp as u32 {
        t @ 500_000_000..=0x7fff_ffff => Ok(obj(AbsoluteLockTime(t))),
        t => err(format!("invalid lock timestamp: {}", t)),
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_relativelocktime_from_blocks(blocks: i16, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(RelativeLockTime(blocks as u16))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_locktime_absolute(absolute: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Locktime::After(take::<AbsoluteLockTime>(absolute).0))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_locktime_relative(relative: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Locktime::Older(take::<RelativeLockTime>(relative).0))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_decayingtime_single(locktime: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(DecayingTime(vec![(*take::<Locktime>(locktime)).clone()]))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_decayingtime_multiple(locktimes: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(DecayingTime(locktimes.reader().seq(|r| (*r.obj::<Locktime>()).clone())))))
}

fn read_keys(rb: RustBuffer) -> Vec<Key> {
    rb.reader().seq(|r| r.obj::<Desc>().key.clone())
}

fn key_list(keys: &[Key]) -> String {
    keys.iter().map(Key::text).collect::<Vec<_>>().join(",")
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_recoverytemplate_new(threshold: i64, keys: RustBuffer, locktime: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(RecoveryTemplate { threshold: threshold as u64, keys: read_keys(keys), locktime: (*take::<Locktime>(locktime)).clone() })))
}

/// `tr(NUMS,multi_a(k,K1,...))`.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_multisig(threshold: i64, keys: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(PolicyTemplate(format!("tr({},multi_a({},{}))", NUMS, threshold as u64, key_list(&read_keys(keys)))))))
}

/// `tr(NUMS,and_v(v:pk(K),after(n)|older(n)))`.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_hold(my_key: Ptr, locktime: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (k, lt) = (take::<Desc>(my_key), take::<Locktime>(locktime));
        Ok(obj(PolicyTemplate(format!("tr({},and_v(v:pk({}),{}))", NUMS, k.key.text(), lt.text()))))
    })
}

/// `tr(NUMS,thresh(start,pk(K1),s:pk(K2),...,sln:LOCK1,...))`: each timelock that has passed
/// stands for one signature less.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_decaying(start_threshold: i64, keys: RustBuffer, time: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (keys, time) = (read_keys(keys), take::<DecayingTime>(time));
        let mut subs: Vec<String> = keys.iter().enumerate().map(|(i, k)| format!("{}pk({})", if i == 0 { "" } else { "s:" }, k.text())).collect();
        subs.extend(time.0.iter().map(|l| format!("sln:{}", l.text())));
        Ok(obj(PolicyTemplate(format!("tr({},thresh({},{}))", NUMS, start_threshold as u64, subs.join(",")))))
    })
}

/// `tr(MY,and_v(v:multi_a(k,R1,...),LOCK))`: my key alone, or k recovery keys after the timelock.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_policytemplate_recovery(my_key: Ptr, recovery: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (k, r) = (take::<Desc>(my_key), take::<RecoveryTemplate>(recovery));
        Ok(obj(PolicyTemplate(format!("tr({},and_v(v:multi_a({},{}),{}))", k.key.text(), r.threshold, key_list(&r.keys), r.locktime.text()))))
    })
}

// ---- policies ----

/// A saved policy: its event id, its content and the members it p-tags.
#[derive(Clone)]
pub struct PolicyRec {
    pub id: EventId,
    pub name: String,
    pub description: String,
    pub descriptor: String,
    pub public_keys: Vec<PublicKey>,
}

fn policy_rec(e: &Event) -> Option<PolicyRec> {
    let v = json::parse(&e.content).ok()?;
    let s = |k: &str| v.get(k).and_then(Json::as_str).map(str::to_string);
    let public_keys = tag_values(e, "p").iter().filter_map(|p| PublicKey::from_hex(p).ok()).collect();
    let descriptor = s("descriptor").filter(|d| Desc::parse(d).is_ok())?;
    Some(PolicyRec { id: e.id, name: s("name")?, description: s("description").unwrap_or_default(), descriptor, public_keys })
}

/// The account's policies: its own and those naming it, minus those it deleted.
pub fn policies(acct: &Account) -> Vec<PolicyRec> {
    let mine = Filter { kinds: vec![5], authors: vec![acct.public_key()], ..Default::default() };
    let deleted: HashSet<String> = acct.query(&[mine]).iter().flat_map(|e| tag_values(e, "e")).collect();
    acct.query_kind(KIND_POLICY).iter().filter(|e| !deleted.contains(&hex_encode(&e.id.0))).filter_map(policy_rec).collect()
}

/// One policy of the account; an unknown id is refused.
pub fn policy(acct: &Account, id: &EventId) -> Res<PolicyRec> {
    policies(acct).into_iter().find(|p| p.id == *id).ok_or_else(|| Error(format!("policy not found: {}", hex_encode(&id.0))))
}

fn share_key(acct: &Account, p: &PolicyRec) -> Res<()> {
    let key = hex_encode(&crypto::sha256(&p.id.0));
    for pk in &p.public_keys {
        acct.publish(KIND_SHARED_KEY, vec![tag(&["p", &pk.to_hex()]), tag(&["e", &hex_encode(&p.id.0)])], &key)?;
    }
    Ok(())
}

fn save_policy(acct: &Account, name: String, description: String, descriptor: String, public_keys: RustBuffer) -> Res<Ptr> {
    let pks: Vec<PublicKey> = public_keys.reader().seq(|r| *r.obj::<PublicKey>());
    Desc::parse(&descriptor)?;
    let content = Json::Obj(vec![("name".into(), Json::str(name)), ("description".into(), Json::str(description)), ("descriptor".into(), Json::str(descriptor))]);
    let e = acct.publish(KIND_POLICY, pks.iter().map(|p| tag(&["p", &p.to_hex()])).collect(), &content.to_string())?;
    share_key(acct, &policy_rec(&e).ok_or("policy event unreadable")?)?;
    Ok(obj(e.id))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_policy(ptr: Ptr, name: RustBuffer, description: RustBuffer, descriptor: RustBuffer, public_keys: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || save_policy(borrow::<Account>(ptr), name.into_string(), description.into_string(), descriptor.into_string(), public_keys))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_save_policy_from_template(ptr: Ptr, name: RustBuffer, description: RustBuffer, template: Ptr, public_keys: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || save_policy(borrow::<Account>(ptr), name.into_string(), description.into_string(), take::<PolicyTemplate>(template).0.clone(), public_keys))
}

/// The Policy object: a saved policy with its parsed descriptor.
pub struct Policy {
    rec: PolicyRec,
    desc: Desc,
}

/// The GetPolicy object.
pub struct GetPolicy {
    policy: Arc<Policy>,
    balance: Arc<Balance>,
    last_sync: Option<Timestamp>,
}

fn get_policy(acct: &Account, rec: PolicyRec) -> GetPolicy {
    let balance = Arc::new(chain(acct).map(|txs| balance_of(&txs, &addresses(acct, &rec, &txs))).unwrap_or_default());
    let last_sync = state(acct).lock().unwrap().last_sync.get(&rec.id).copied();
    let desc = Desc::parse(&rec.descriptor).expect("policies hold readable descriptors");
    GetPolicy { policy: Arc::new(Policy { rec, desc }), balance, last_sync }
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_policies(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        Ok(write_buf(|w| w.seq(policies(acct), |w, p| w.obj(get_policy(acct, p)))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_policy_by_id(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        Ok(obj(get_policy(acct, policy(acct, &take::<EventId>(policy_id))?)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_policy_by_id(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let p = policy(acct, &take::<EventId>(policy_id))?;
        acct.publish(5, vec![tag(&["e", &hex_encode(&p.id.0)]), tag(&["k", &KIND_POLICY.to_string()])], "")?;
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_members_of_policy(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let p = policy(acct, &take::<EventId>(policy_id))?;
        Ok(write_buf(|w| w.seq(&p.public_keys, |w, pk| w.obj::<Profile>(acct.profile(pk)))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_republish_shared_key_for_policy(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        share_key(acct, &policy(acct, &take::<EventId>(policy_id))?)
    })
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_getpolicy, uniffi_talvolix_sdk_ffi_fn_free_getpolicy, GetPolicy);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_policy, uniffi_talvolix_sdk_ffi_fn_free_policy, Policy);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getpolicy_policy_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetPolicy>(ptr).policy.rec.id)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getpolicy_policy(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj_arc(&borrow::<GetPolicy>(ptr).policy)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getpolicy_balance(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj_arc(&borrow::<GetPolicy>(ptr).balance)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getpolicy_last_sync(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt(borrow::<GetPolicy>(ptr).last_sync, |w, t| w.obj(t)))))
}

fn policy_str(ptr: Ptr, status: *mut RustCallStatus, f: impl FnOnce(&Policy) -> String) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&f(borrow::<Policy>(ptr)))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_name(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    policy_str(ptr, status, |p| p.rec.name.clone())
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_description(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    policy_str(ptr, status, |p| p.rec.description.clone())
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_descriptor(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    policy_str(ptr, status, |p| p.rec.descriptor.clone())
}

/// The conditions as a JSON tree: `{"id","type":"key"|"multisig"|"absolute_timelock"|
/// "relative_timelock"|"thresh", ...}`.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_satisfiable_item(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    policy_str(ptr, status, |p| p.desc.item().json().to_string())
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_has_timelock(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || Ok(borrow::<Policy>(ptr).desc.item().has_timelock() as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_selectable_conditions(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let mut c = Vec::new();
        borrow::<Policy>(ptr).desc.item().conditions(&mut c);
        Ok(write_buf(|w| w.opt((!c.is_empty()).then(|| c), |w, c| w.seq(c, |w, (k, v)| {
            w.string(&k);
            w.strings(&v)
        }))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_template_match(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt(borrow::<Policy>(ptr).desc.template(), |w, t| w.i32(t)))))
}

fn signer_selector(p: &Policy, s: &Signer) -> Option<Selector> {
    selector(&p.desc.item(), &signer_key(s)?)
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_get_policy_path_from_signer(ptr: Ptr, signer: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let sel = signer_selector(borrow::<Policy>(ptr), &take::<Signer>(signer));
        Ok(write_buf(|w| w.opt(sel, |w, s| s.write(w))))
    })
}

/// PolicyPath: 3 None when the policy leaves no choice, 1 Single when the signers' choices agree,
/// else 2 Multiple with each signer's own.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_get_policy_paths_from_signers(ptr: Ptr, signers: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let p = borrow::<Policy>(ptr);
        let paths: Vec<(Arc<Signer>, Option<Selector>)> = signers.reader().seq(|r| r.obj::<Signer>()).into_iter().map(|s| {
            let sel = signer_selector(p, &s);
            (s, sel)
        }).collect();
        let mut distinct: Vec<&Selector> = Vec::new();
        for s in paths.iter().filter_map(|(_, s)| s.as_ref()) {
            if !distinct.contains(&s) {
                distinct.push(s);
            }
        }
        let mut conditions = Vec::new();
        p.desc.item().conditions(&mut conditions);
        Ok(write_buf(|w| match (conditions.is_empty(), distinct.len()) {
            (true, _) => w.i32(3),
            (false, 1) => {
                w.i32(1);
                distinct[0].write(w);
            }
            _ => {
                w.i32(2);
                w.seq(&paths, |w, (s, sel)| {
                    w.obj_arc(s);
                    w.opt(sel.as_ref(), |w, sel| sel.write(w));
                });
            }
        }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_policy_search_used_signers(ptr: Ptr, signers: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let item = borrow::<Policy>(ptr).desc.item();
        let used: Vec<Arc<Signer>> = signers.reader().seq(|r| r.obj::<Signer>()).into_iter().filter(|s| signer_key(s).map_or(false, |x| item.has_key(&x))).collect();
        Ok(write_buf(|w| w.seq(&used, |w, s| w.obj_arc(s))))
    })
}

// ---- the chain file ----

#[derive(Clone)]
struct Tx {
    txid: [u8; 32],
    inputs: Vec<([u8; 32], u32)>,
    outputs: Vec<(String, u64)>,
    height: Option<u32>,
    time: Option<u64>,
}

fn chain_path(acct: &Account) -> Option<String> {
    acct.settings.lock().unwrap().electrum_endpoint.strip_prefix("file://").map(str::to_string)
}

fn read_tx(v: &Json) -> Option<Tx> {
    let h = |v: &Json| v.get("txid").and_then(Json::as_str).and_then(|s| hex32(s).ok());
    let arr = |k: &str| v.get(k).and_then(Json::as_arr).cloned().unwrap_or_default();
    Some(Tx {
        txid: h(v)?,
        inputs: arr("inputs").iter().map(|i| Some((h(i)?, i.get("vout")?.as_u64()? as u32))).collect::<Option<_>>()?,
        outputs: arr("outputs").iter().map(|o| Some((o.get("address")?.as_str()?.to_string(), o.get("value")?.as_u64()?))).collect::<Option<_>>()?,
        height: v.get("height").and_then(Json::as_u64).map(|n| n as u32),
        time: v.get("time").and_then(Json::as_u64),
    })
}

/// The chain file's JSON array (empty without a file).
fn chain_json(acct: &Account) -> Res<Vec<Json>> {
    let text = match chain_path(acct).and_then(|p| fs::read_to_string(p).ok()) {
        Some(t) => t,
        None => return Ok(Vec::new()),
    };
    json::parse(&text).ok().and_then(|v| v.as_arr().cloned()).ok_or_else(|| Error("the chain file is not a JSON array".into()))
}

fn chain(acct: &Account) -> Res<Vec<Tx>> {
    chain_json(acct)?.iter().map(|v| read_tx(v).ok_or_else(|| Error(format!("invalid transaction in the chain file: {}", v.to_string())))).collect()
}

/// The chain file's tip: its highest height (0 without one).
pub fn block_height(acct: &Account) -> u32 {
    chain(acct).unwrap_or_default().iter().filter_map(|t| t.height).max().unwrap_or(0)
}

/// A transaction to append to the chain file.
pub struct ChainTx {
    pub inputs: Vec<([u8; 32], u32)>,
    pub outputs: Vec<(String, u64)>,
}

/// Appends a transaction, unconfirmed, to the chain file (creating it); its txid is sha256 of its
/// JSON `{"inputs":[...],"outputs":[...]}`. An input spent already is refused.
pub fn append_tx(acct: &Account, tx: &ChainTx) -> Res<[u8; 32]> {
    let path = chain_path(acct).ok_or("no chain file: the Electrum endpoint is not file://")?;
    let mut all = chain_json(acct)?;
    let spent: HashSet<([u8; 32], u32)> = chain(acct)?.iter().flat_map(|t| t.inputs.clone()).collect();
    if let Some((t, n)) = tx.inputs.iter().find(|i| spent.contains(i)) {
        return err(format!("output already spent: {}:{}", hex_encode(t), n));
    }
    let inputs = Json::Arr(tx.inputs.iter().map(|(t, n)| Json::Obj(vec![("txid".into(), Json::str(hex_encode(t))), ("vout".into(), Json::num(n))])).collect());
    let outputs = Json::Arr(tx.outputs.iter().map(|(a, v)| Json::Obj(vec![("address".into(), Json::str(a)), ("value".into(), Json::num(v))])).collect());
    let txid = crypto::sha256(Json::Obj(vec![("inputs".into(), inputs.clone()), ("outputs".into(), outputs.clone())]).to_string().as_bytes());
    let fields = vec![("txid", Json::str(hex_encode(&txid))), ("inputs", inputs), ("outputs", outputs), ("height", Json::Null), ("time", Json::Null)];
    all.push(Json::Obj(fields.into_iter().map(|(k, v)| (k.to_string(), v)).collect()));
    fs::write(&path, Json::Arr(all).to_string()).map_err(|e| Error(format!("cannot write the chain file {}: {}", path, e)))?;
    Ok(txid)
}

// ---- the wallet of a policy ----

/// Per-account wallet state: the next New index and the last sync of each policy, the tip seen
/// at the last sync.
#[derive(Default)]
struct State {
    next: HashMap<EventId, u32>,
    last_sync: HashMap<EventId, Timestamp>,
    tip: Option<u32>,
}

fn state(acct: &Account) -> Arc<std::sync::Mutex<State>> {
    acct.ext::<State>()
}

const LOOKAHEAD: i64 = 20;

fn address(net: Network, descriptor: &str, index: u32) -> String {
    let mut data = descriptor.as_bytes().to_vec();
    data.extend_from_slice(&index.to_be_bytes());
    bech32::encode(net.hrp(), &crypto::sha256(&data))
}

fn paid(txs: &[Tx]) -> HashSet<&str> {
    txs.iter().flat_map(|t| t.outputs.iter().map(|o| o.0.as_str())).collect()
}

/// The policy's addresses and their indexes: up to the last one used (paid, or handed out by
/// New) plus the lookahead.
fn addresses(acct: &Account, p: &PolicyRec, txs: &[Tx]) -> HashMap<String, u32> {
    let paid = paid(txs);
    let mut last = state(acct).lock().unwrap().next.get(&p.id).copied().unwrap_or(0) as i64 - 1;
    let mut out = HashMap::new();
    let mut i = 0u32;
    while i as i64 <= last + LOOKAHEAD {
        let a = address(acct.network, &p.descriptor, i);
        if paid.contains(a.as_str()) {
            last = last.max(i as i64);
        }
        out.insert(a, i);
        i += 1;
    }
    out
}

fn output<'a>(txs: &'a [Tx], txid: &[u8; 32], vout: u32) -> Option<&'a (String, u64)> {
    txs.iter().find(|t| t.txid == *txid).and_then(|t| t.outputs.get(vout as usize))
}

/// An unspent output of a policy.
#[derive(Clone)]
pub struct UtxoRec {
    pub txid: [u8; 32],
    pub vout: u32,
    pub value: u64,
    pub address: String,
    pub height: Option<u32>,
}

fn unspent(txs: &[Tx], mine: &HashMap<String, u32>) -> Vec<UtxoRec> {
    let spent: HashSet<([u8; 32], u32)> = txs.iter().flat_map(|t| t.inputs.clone()).collect();
    let mut out = Vec::new();
    for t in txs {
        for (n, (a, v)) in t.outputs.iter().enumerate() {
            if mine.contains_key(a) && !spent.contains(&(t.txid, n as u32)) {
                out.push(UtxoRec { txid: t.txid, vout: n as u32, value: *v, address: a.clone(), height: t.height });
            }
        }
    }
    out
}

/// The policy's unspent outputs in the chain file.
pub fn utxos(acct: &Account, id: &EventId) -> Res<Vec<UtxoRec>> {
    let (p, txs) = (policy(acct, id)?, chain(acct)?);
    Ok(unspent(&txs, &addresses(acct, &p, &txs)))
}

#[derive(Default, Clone)]
pub struct Balance {
    confirmed: u64,
    trusted_pending: u64,
    untrusted_pending: u64,
}

/// Confirmed outputs; unconfirmed ones are trusted when their transaction spends the policy's
/// own outputs (change), else untrusted. Nothing is immature.
fn balance_of(txs: &[Tx], mine: &HashMap<String, u32>) -> Balance {
    let mut b = Balance::default();
    for u in unspent(txs, mine) {
        let tx = txs.iter().find(|t| t.txid == u.txid).unwrap();
        if u.height.is_some() {
            b.confirmed += u.value;
        } else if tx.inputs.iter().any(|(t, n)| output(txs, t, *n).map_or(false, |o| mine.contains_key(&o.0))) {
            b.trusted_pending += u.value;
        } else {
            b.untrusted_pending += u.value;
        }
    }
    b
}

/// A new address (as AddressIndex::New): the next index not handed out nor used yet.
pub fn change_address(acct: &Account, id: &EventId) -> Res<String> {
    let (p, txs) = (policy(acct, id)?, chain(acct)?);
    let paid = paid(&txs);
    let used = addresses(acct, &p, &txs).into_iter().filter(|(a, _)| paid.contains(a.as_str())).map(|(_, i)| i + 1).max().unwrap_or(0);
    let st = state(acct);
    let mut s = st.lock().unwrap();
    let i = s.next.get(&p.id).copied().unwrap_or(0).max(used);
    s.next.insert(p.id, i + 1);
    Ok(address(acct.network, &p.descriptor, i))
}

fn last_unused(acct: &Account, p: &PolicyRec) -> Res<String> {
    let txs = chain(acct)?;
    let paid = paid(&txs);
    Ok((0..).map(|i| address(acct.network, &p.descriptor, i)).find(|a| !paid.contains(a.as_str())).unwrap())
}

/// For every policy: records the sync time and tells the handler; a new tip is told once.
pub fn sync(acct: &Account) {
    let tip = block_height(acct);
    let ids: Vec<EventId> = policies(acct).iter().map(|p| p.id).collect();
    let changed = {
        let st = state(acct);
        let mut s = st.lock().unwrap();
        let now = Timestamp::now();
        ids.iter().for_each(|id| {
            s.last_sync.insert(*id, now);
        });
        s.tip.replace(tip) != Some(tip)
    };
    for id in ids {
        acct.notify(Message::WalletSyncCompleted(id));
    }
    if changed {
        acct.notify(Message::BlockHeightUpdated);
    }
}

// ---- wallet calls and their objects ----

pub struct GetAddress(String);
pub struct OutPoint {
    pub txid: [u8; 32],
    pub vout: u32,
}
pub struct TxIn(Arc<OutPoint>);
pub struct TxOut(String, u64);
pub struct BlockTime(u32, u64);
pub struct Transaction(Tx);
pub struct TransactionDetails {
    tx: Arc<Transaction>,
    received: u64,
    sent: u64,
    fee: Option<u64>,
}
pub struct GetTransaction {
    policy_id: EventId,
    details: Arc<TransactionDetails>,
    block_explorer: String,
}
pub struct Utxo(UtxoRec);

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_balance, uniffi_talvolix_sdk_ffi_fn_free_balance, Balance);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_getaddress, uniffi_talvolix_sdk_ffi_fn_free_getaddress, GetAddress);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_outpoint, uniffi_talvolix_sdk_ffi_fn_free_outpoint, OutPoint);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_txin, uniffi_talvolix_sdk_ffi_fn_free_txin, TxIn);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_txout, uniffi_talvolix_sdk_ffi_fn_free_txout, TxOut);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_blocktime, uniffi_talvolix_sdk_ffi_fn_free_blocktime, BlockTime);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_transaction, uniffi_talvolix_sdk_ffi_fn_free_transaction, Transaction);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_transactiondetails, uniffi_talvolix_sdk_ffi_fn_free_transactiondetails, TransactionDetails);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_gettransaction, uniffi_talvolix_sdk_ffi_fn_free_gettransaction, GetTransaction);
object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_utxo, uniffi_talvolix_sdk_ffi_fn_free_utxo, Utxo);

/// The transactions that pay the policy or spend its outputs, unconfirmed first, then newest.
fn policy_txs(acct: &Account, p: &PolicyRec) -> Res<Vec<GetTransaction>> {
    let txs = chain(acct)?;
    let mine = addresses(acct, p, &txs);
    let explorer = acct.settings.lock().unwrap().block_explorer.clone();
    let mut out: Vec<GetTransaction> = txs
        .iter()
        .rev()
        .filter_map(|t| {
            let ins: Vec<Option<&(String, u64)>> = t.inputs.iter().map(|(id, n)| output(&txs, id, *n)).collect();
            let received: u64 = t.outputs.iter().filter(|o| mine.contains_key(&o.0)).map(|o| o.1).sum();
            let sent: u64 = ins.iter().flatten().filter(|o| mine.contains_key(&o.0)).map(|o| o.1).sum();
            let out_sum: u64 = t.outputs.iter().map(|o| o.1).sum();
            let fee = (!ins.is_empty() && ins.iter().all(Option::is_some)).then(|| ins.iter().flatten().map(|o| o.1).sum::<u64>().saturating_sub(out_sum));
            let details = Arc::new(TransactionDetails { tx: Arc::new(Transaction(t.clone())), received, sent, fee });
            (received > 0 || sent > 0).then(|| GetTransaction { policy_id: p.id, details, block_explorer: format!("{}/tx/{}", explorer, hex_encode(&t.txid)) })
        })
        .collect();
    out.sort_by_key(|g| std::cmp::Reverse(g.details.tx.0.height.unwrap_or(u32::MAX)));
    Ok(out)
}

fn with_policy<T: FfiDefault>(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus, f: impl FnOnce(&Account, PolicyRec) -> Res<T>) -> T {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        f(acct, policy(acct, &take::<EventId>(policy_id))?)
    })
}

/// An unknown policy gives no balance (the binding declares no error for this call).
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_balance(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let b = match policy(acct, &take::<EventId>(policy_id)) {
            Ok(p) => chain(acct).ok().map(|txs| balance_of(&txs, &addresses(acct, &p, &txs))),
            Err(_) => None,
        };
        Ok(write_buf(|w| w.opt(b, |w, b| w.obj(b))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_total_balance(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let txs = chain(acct)?;
        let mut t = Balance::default();
        for p in policies(acct) {
            let b = balance_of(&txs, &addresses(acct, &p, &txs));
            t.confirmed += b.confirmed;
            t.trusted_pending += b.trusted_pending;
            t.untrusted_pending += b.untrusted_pending;
        }
        Ok(obj(t))
    })
}

/// AddressIndex: 1 New, 2 LastUnused, 3 Peek(index).
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_address(ptr: Ptr, policy_id: Ptr, index: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with_policy(ptr, policy_id, status, |acct, p| {
        let mut r = index.reader();
        let a = match r.i32() {
            1 => change_address(acct, &p.id)?,
            2 => last_unused(acct, &p)?,
            3 => address(acct.network, &p.descriptor, r.u32()),
            n => return err(format!("invalid AddressIndex: {}", n)),
        };
        Ok(obj(GetAddress(a)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_last_unused_address(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    with_policy(ptr, policy_id, status, |acct, p| Ok(obj(GetAddress(last_unused(acct, &p)?))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_txs(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    with_policy(ptr, policy_id, status, |acct, p| {
        let txs = policy_txs(acct, &p)?;
        Ok(write_buf(|w| w.seq(txs, |w, t| w.obj(t))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_tx(ptr: Ptr, policy_id: Ptr, txid: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with_policy(ptr, policy_id, status, |acct, p| {
        let txid = txid.into_string();
        let t = policy_txs(acct, &p)?.into_iter().find(|t| hex_encode(&t.details.tx.0.txid) == txid.to_lowercase());
        Ok(obj(t.ok_or_else(|| Error(format!("transaction not found: {}", txid)))?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_all_txs(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let mut all = Vec::new();
        for p in policies(acct) {
            all.extend(policy_txs(acct, &p)?);
        }
        Ok(write_buf(|w| w.seq(all, |w, t| w.obj(t))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_utxos(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    with_policy(ptr, policy_id, status, |acct, p| {
        let us = utxos(acct, &p.id)?;
        Ok(write_buf(|w| w.seq(us, |w, u| w.obj(Utxo(u)))))
    })
}

macro_rules! getter {
    ($name:ident, $t:ty, $ret:ty, |$v:ident| $body:expr) => {
        #[no_mangle]
        pub extern "C" fn $name(ptr: Ptr, status: *mut RustCallStatus) -> $ret {
            call(status, || {
                let $v = borrow::<$t>(ptr);
                Ok($body)
            })
        }
    };
}

getter!(uniffi_talvolix_sdk_ffi_fn_method_balance_confirmed, Balance, i64, |b| b.confirmed as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_balance_immature, Balance, i64, |_b| 0);
getter!(uniffi_talvolix_sdk_ffi_fn_method_balance_trusted_pending, Balance, i64, |b| b.trusted_pending as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_balance_untrusted_pending, Balance, i64, |b| b.untrusted_pending as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_balance_spendable, Balance, i64, |b| (b.confirmed + b.trusted_pending) as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_balance_total, Balance, i64, |b| (b.confirmed + b.trusted_pending + b.untrusted_pending) as i64);

getter!(uniffi_talvolix_sdk_ffi_fn_method_getaddress_address, GetAddress, RustBuffer, |a| RustBuffer::from_string(&a.0));
getter!(uniffi_talvolix_sdk_ffi_fn_method_getaddress_label, GetAddress, RustBuffer, |_a| write_buf(|w| w.opt_string(None)));

getter!(uniffi_talvolix_sdk_ffi_fn_method_outpoint_txid, OutPoint, RustBuffer, |o| RustBuffer::from_string(&hex_encode(&o.txid)));
getter!(uniffi_talvolix_sdk_ffi_fn_method_outpoint_vout, OutPoint, i32, |o| o.vout as i32);
getter!(uniffi_talvolix_sdk_ffi_fn_method_txin_previous_output, TxIn, Ptr, |i| obj_arc(&i.0));
getter!(uniffi_talvolix_sdk_ffi_fn_method_txout_value, TxOut, i64, |o| o.1 as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_blocktime_height, BlockTime, i32, |b| b.0 as i32);
getter!(uniffi_talvolix_sdk_ffi_fn_method_blocktime_timestamp, BlockTime, Ptr, |b| obj(Timestamp(b.1)));

/// The output's address, with the network's prefix.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_txout_address(ptr: Ptr, network: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let (a, net) = (&borrow::<TxOut>(ptr).0, Network::from_buf(network));
        Ok(RustBuffer::from_string(&bech32::decode(a).map(|(_, d)| bech32::encode(net.hrp(), &d)).unwrap_or_else(|_| a.clone())))
    })
}

// The stand-in's transactions: version 2, no lock time, no RBF signal; size counts 10 bytes of
// header, 41 per input and 43 per (taproot) output, weight 4 per byte.
fn tx_size(t: &Transaction) -> u64 {
    10 + 41 * t.0.inputs.len() as u64 + 43 * t.0.outputs.len() as u64
}
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_txid, Transaction, RustBuffer, |t| RustBuffer::from_string(&hex_encode(&t.0.txid)));
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_version, Transaction, i32, |_t| 2);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_lock_time, Transaction, i32, |_t| 0);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_is_lock_time_enabled, Transaction, i8, |_t| 0);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_is_explicitly_rbf, Transaction, i8, |_t| 0);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_size, Transaction, i64, |t| tx_size(t) as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_vsize, Transaction, i64, |t| tx_size(t) as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_weight, Transaction, i64, |t| 4 * tx_size(t) as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_inputs, Transaction, RustBuffer, |t| write_buf(|w| w.seq(&t.0.inputs, |w, (id, n)| w.obj(TxIn(Arc::new(OutPoint { txid: *id, vout: *n }))))));
getter!(uniffi_talvolix_sdk_ffi_fn_method_transaction_outputs, Transaction, RustBuffer, |t| write_buf(|w| w.seq(&t.0.outputs, |w, (a, v)| w.obj(TxOut(a.clone(), *v)))));

getter!(uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_txid, TransactionDetails, RustBuffer, |d| RustBuffer::from_string(&hex_encode(&d.tx.0.txid)));
getter!(uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_received, TransactionDetails, i64, |d| d.received as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_sent, TransactionDetails, i64, |d| d.sent as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_total, TransactionDetails, i64, |d| d.received as i64 - d.sent as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_fee, TransactionDetails, RustBuffer, |d| write_buf(|w| w.opt(d.fee, |w, f| w.u64(f))));
getter!(uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_transaction, TransactionDetails, Ptr, |d| obj_arc(&d.tx));
getter!(uniffi_talvolix_sdk_ffi_fn_method_transactiondetails_confirmation_time, TransactionDetails, RustBuffer, |d| {
    let t = &d.tx.0;
    write_buf(|w| w.opt(t.height, |w, h| w.obj(BlockTime(h, t.time.unwrap_or(0)))))
});

getter!(uniffi_talvolix_sdk_ffi_fn_method_gettransaction_policy_id, GetTransaction, Ptr, |g| obj(g.policy_id));
getter!(uniffi_talvolix_sdk_ffi_fn_method_gettransaction_tx, GetTransaction, Ptr, |g| obj_arc(&g.details));
getter!(uniffi_talvolix_sdk_ffi_fn_method_gettransaction_label, GetTransaction, RustBuffer, |_g| write_buf(|w| w.opt_string(None)));
getter!(uniffi_talvolix_sdk_ffi_fn_method_gettransaction_block_explorer, GetTransaction, RustBuffer, |g| write_buf(|w| w.opt_string(Some(&g.block_explorer))));

getter!(uniffi_talvolix_sdk_ffi_fn_method_utxo_outpoint, Utxo, Ptr, |u| obj(OutPoint { txid: u.0.txid, vout: u.0.vout }));
getter!(uniffi_talvolix_sdk_ffi_fn_method_utxo_value, Utxo, i64, |u| u.0.value as i64);
getter!(uniffi_talvolix_sdk_ffi_fn_method_utxo_is_spent, Utxo, i8, |_u| 0);
getter!(uniffi_talvolix_sdk_ffi_fn_method_utxo_label, Utxo, RustBuffer, |_u| write_buf(|w| w.opt_string(None)));
