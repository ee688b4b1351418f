//! talvolix_sdk_ffi in the native stand-in: the vault account (TalvoLix), its keychain files,
//! settings, relays and log, and the SyncHandler callback. What the real core shares over Nostr
//! goes through the relay store of store.rs as events signed with the account's keys, in kinds
//! of the stand-in's own (below). Part of the native stand-in.

use crate::crypto;
use crate::json::{self, Json};
use crate::model::*;
use crate::object_fns;
use crate::rt::*;
use crate::store;
use std::any::{Any, TypeId};
use std::collections::HashMap;
use std::fs;
use std::io::Write;
use std::path::{Path, PathBuf};
use std::sync::atomic::{AtomicBool, AtomicU64, Ordering};
use std::sync::mpsc::{channel, Sender};
use std::sync::{Arc, Mutex, Weak};

// ---- the stand-in's event kinds ----

pub const KIND_SHARED_KEY: u64 = 9288;
pub const KIND_POLICY: u64 = 9289;
pub const KIND_PROPOSAL: u64 = 9290;
pub const KIND_APPROVAL: u64 = 9291;
pub const KIND_COMPLETED_PROPOSAL: u64 = 9292;
pub const KIND_SIGNER: u64 = 9294;
pub const KIND_SHARED_SIGNER: u64 = 9295;
pub const KIND_LABEL: u64 = 32121;
pub const KIND_KEY_AGENT_SIGNER_OFFERING: u64 = 32122;
pub const KIND_VERIFIED_KEY_AGENTS: u64 = 32123;
/// NIP-46 requests and answers.
pub const KIND_NOSTR_CONNECT: u64 = 24133;

// ---- Network ----

#[derive(Clone, Copy, PartialEq, Eq, Debug)]
pub enum Network {
    Bitcoin = 1,
    Testnet = 2,
    Signet = 3,
    Regtest = 4,
}

impl Network {
    pub fn read(r: &mut Reader) -> Network {
        match r.i32() {
            1 => Network::Bitcoin,
            2 => Network::Testnet,
            3 => Network::Signet,
            4 => Network::Regtest,
            n => panic!("invalid Network: {}", n),
        }
    }
    pub fn from_buf(rb: RustBuffer) -> Network {
        Network::read(&mut rb.reader())
    }
    pub fn name(self) -> &'static str {
        match self {
            Network::Bitcoin => "bitcoin",
            Network::Testnet => "testnet",
            Network::Signet => "signet",
            Network::Regtest => "regtest",
        }
    }
    /// The bech32 address prefix (BIP-173).
    pub fn hrp(self) -> &'static str {
        match self {
            Network::Bitcoin => "bc",
            Network::Testnet | Network::Signet => "tb",
            Network::Regtest => "bcrt",
        }
    }
}

// ---- log ----

enum LogTarget {
    File(fs::File),
    Stderr,
}

static LOG: Mutex<Option<LogTarget>> = Mutex::new(None);

/// Writes one line to the library's log, once a logger is set up.
pub fn log(msg: &str) {
    let line = format!("{} {}\n", Timestamp::now().0, msg);
    match LOG.lock().unwrap().as_mut() {
        Some(LogTarget::File(f)) => {
            let _ = f.write_all(line.as_bytes());
        }
        Some(LogTarget::Stderr) => eprint!("{}", line),
        None => {}
    }
}

// ---- keychain files ----

fn network_dir(base: &str, net: Network) -> PathBuf {
    Path::new(base).join(net.name())
}

fn keychain_path(base: &str, net: Network, name: &str) -> Res<PathBuf> {
    if name.is_empty() || name.contains(['/', '\\']) || name.starts_with('.') {
        return err(format!("invalid keychain name: {}", name));
    }
    Ok(network_dir(base, net).join(format!("{}.keychain", name)))
}

fn settings_path(keychain: &Path) -> PathBuf {
    keychain.with_extension("settings")
}

fn password_hash(password: &str, salt: &[u8]) -> String {
    hex_encode(&crypto::pbkdf2_sha512(password.as_bytes(), salt, 2048, 32))
}

/// A keychain as its file holds it (JSON): the mnemonic, the passphrase and a salted password hash.
#[derive(Clone)]
struct Keychain {
    mnemonic: String,
    passphrase: Option<String>,
    salt: String,
    hash: String,
}

impl Keychain {
    fn new(mnemonic: String, passphrase: Option<String>, password: &str) -> Keychain {
        let salt = crypto::random_bytes(16);
        Keychain { mnemonic, passphrase, hash: password_hash(password, &salt), salt: hex_encode(&salt) }
    }

    fn check(&self, password: &str) -> bool {
        let salt = hex_decode(&self.salt).unwrap_or_default();
        crypto::ct_eq(password_hash(password, &salt).as_bytes(), self.hash.as_bytes())
    }

    fn load(path: &Path) -> Res<Keychain> {
        let text = fs::read_to_string(path).map_err(|e| Error(format!("cannot read keychain {}: {}", path.display(), e)))?;
        let v = json::parse(&text)?;
        let s = |k: &str| v.get(k).and_then(Json::as_str).map(str::to_string);
        Ok(Keychain {
            mnemonic: s("mnemonic").ok_or("keychain file without mnemonic")?,
            passphrase: s("passphrase"),
            salt: s("salt").unwrap_or_default(),
            hash: s("password_hash").unwrap_or_default(),
        })
    }

    fn save(&self, path: &Path) -> Res<()> {
        let mut o = vec![("mnemonic".to_string(), Json::str(&self.mnemonic))];
        if let Some(p) = &self.passphrase {
            o.push(("passphrase".into(), Json::str(p)));
        }
        o.push(("salt".into(), Json::str(&self.salt)));
        o.push(("password_hash".into(), Json::str(&self.hash)));
        write_file(path, &Json::Obj(o).to_string())
    }
}

fn write_file(path: &Path, text: &str) -> Res<()> {
    if let Some(dir) = path.parent() {
        fs::create_dir_all(dir).map_err(|e| Error(format!("cannot create {}: {}", dir.display(), e)))?;
    }
    fs::write(path, text).map_err(|e| Error(format!("cannot write {}: {}", path.display(), e)))
}

/// BIP-39: a mnemonic of `words` words from fresh entropy.
fn new_mnemonic(words: usize) -> String {
    let entropy = crypto::random_bytes(words * 4 / 3);
    let hash = crypto::sha256(&entropy);
    let mut bits: Vec<bool> = entropy.iter().flat_map(|b| (0..8).rev().map(move |i| (b >> i) & 1 == 1)).collect();
    bits.extend((0..entropy.len() / 4).map(|i| (hash[i / 8] >> (7 - i % 8)) & 1 == 1));
    let list: Vec<&str> = crate::keys::BIP39_ENGLISH.lines().collect();
    bits.chunks(11).map(|c| list[c.iter().fold(0usize, |a, &b| (a << 1) | b as usize)]).collect::<Vec<_>>().join(" ")
}

// ---- the account ----

/// Settings kept beside the keychain (Config.save).
#[derive(Clone)]
pub struct Settings {
    pub electrum_endpoint: String,
    pub block_explorer: String,
    pub relays: Vec<String>,
}

pub const DEFAULT_RELAYS: &[&str] = &["ws://localhost:7777"];

impl Settings {
    fn default_for(net: Network) -> Settings {
        let port = match net {
            Network::Bitcoin => 50001,
            Network::Testnet => 60001,
            Network::Signet => 60601,
            Network::Regtest => 60401,
        };
        Settings {
            electrum_endpoint: format!("tcp://localhost:{}", port),
            block_explorer: format!("http://localhost:8080/{}", net.name()),
            relays: DEFAULT_RELAYS.iter().map(|s| s.to_string()).collect(),
        }
    }

    fn load(path: &Path, net: Network) -> Settings {
        let mut s = Settings::default_for(net);
        if let Some(v) = fs::read_to_string(path).ok().and_then(|t| json::parse(&t).ok()) {
            if let Some(e) = v.get("electrum_endpoint").and_then(Json::as_str) {
                s.electrum_endpoint = e.to_string();
            }
            if let Some(e) = v.get("block_explorer").and_then(Json::as_str) {
                s.block_explorer = e.to_string();
            }
            if let Some(r) = v.get("relays").and_then(Json::as_strings) {
                s.relays = r;
            }
        }
        s
    }

    fn save(&self, path: &Path) -> Res<()> {
        let o = vec![
            ("electrum_endpoint".to_string(), Json::str(&self.electrum_endpoint)),
            ("block_explorer".to_string(), Json::str(&self.block_explorer)),
            ("relays".to_string(), Json::Arr(self.relays.iter().map(Json::str).collect())),
        ];
        write_file(path, &Json::Obj(o).to_string())
    }
}

/// A SyncHandler registered with handle_sync, and the thread that calls it.
struct Sync {
    abort: Arc<AbortHandle>,
    tx: Sender<Vec<u8>>,
}

pub struct Account {
    pub base_path: String,
    pub network: Network,
    pub keys: Keys,
    name: Mutex<String>,
    keychain: Mutex<Keychain>,
    pub settings: Mutex<Settings>,
    pub running: AtomicBool,
    run_id: AtomicU64,
    sync: Mutex<Option<Sync>>,
    ext: Mutex<HashMap<TypeId, Arc<dyn Any + Send + std::marker::Sync>>>,
    listener: Mutex<u64>,
    last_created: Mutex<u64>,
}

impl Drop for Account {
    fn drop(&mut self) {
        store::unlisten(*self.listener.lock().unwrap());
    }
}

impl Account {
    fn new(base: &str, name: &str, net: Network, kc: Keychain) -> Res<Arc<Account>> {
        let keys = Keys::from_mnemonic(&kc.mnemonic, kc.passphrase.as_deref(), None)?;
        let path = keychain_path(base, net, name)?;
        let acct = Arc::new(Account {
            base_path: base.to_string(),
            network: net,
            keys,
            name: Mutex::new(name.to_string()),
            keychain: Mutex::new(kc),
            settings: Mutex::new(Settings::load(&settings_path(&path), net)),
            running: AtomicBool::new(false),
            run_id: AtomicU64::new(0),
            sync: Mutex::new(None),
            ext: Mutex::new(HashMap::new()),
            listener: Mutex::new(0),
            last_created: Mutex::new(0),
        });
        let weak: Weak<Account> = Arc::downgrade(&acct);
        *acct.listener.lock().unwrap() = store::listen(move |url, e| {
            if let Some(a) = weak.upgrade() {
                if a.relays().iter().any(|r| r == url) {
                    a.on_event(e);
                }
            }
        });
        log(&format!("opened keychain '{}' ({})", name, net.name()));
        Ok(acct)
    }

    pub fn name(&self) -> String {
        self.name.lock().unwrap().clone()
    }

    pub fn public_key(&self) -> PublicKey {
        self.keys.public_key
    }

    fn path(&self) -> Res<PathBuf> {
        keychain_path(&self.base_path, self.network, &self.name())
    }

    pub fn check_password(&self, password: &str) -> bool {
        self.keychain.lock().unwrap().check(password)
    }

    /// Refuses a wrong password with TalvoLixException.
    pub fn require_password(&self, password: &str) -> Res<()> {
        if self.check_password(password) {
            Ok(())
        } else {
            err("invalid password")
        }
    }

    /// A module's state of this account, made on first use.
    pub fn ext<T: Default + Send + 'static>(&self) -> Arc<Mutex<T>> {
        let mut m = self.ext.lock().unwrap();
        let v = m.entry(TypeId::of::<Mutex<T>>()).or_insert_with(|| Arc::new(Mutex::new(T::default())));
        v.clone().downcast::<Mutex<T>>().unwrap_or_else(|_| unreachable!())
    }

    pub fn relays(&self) -> Vec<String> {
        self.settings.lock().unwrap().relays.clone()
    }

    pub fn save_settings(&self) -> Res<()> {
        let s = self.settings.lock().unwrap().clone();
        s.save(&settings_path(&self.path()?))
    }

    /// Signs an event with the account's keys and publishes it to the account's relays. Hold no
    /// lock of the account's state while calling: the account hears its own events.
    pub fn publish(&self, kind: u64, tags: Vec<Tag>, content: &str) -> Res<Event> {
        let created_at = {
            // Each event is newer than the account's previous one, so a replaceable event made
            // within the same second still replaces it.
            let mut last = self.last_created.lock().unwrap();
            *last = Timestamp::now().0.max(*last + 1);
            Timestamp(*last)
        };
        let e = UnsignedEvent::new(self.public_key(), created_at, kind, tags, content.to_string()).sign(&self.keys)?;
        self.broadcast(&e)?;
        Ok(e)
    }

    /// Publishes a signed event to the account's relays; refused when no relay accepts it.
    pub fn broadcast(&self, e: &Event) -> Res<()> {
        let mut last = String::from("no relays");
        let mut ok = false;
        for url in self.relays() {
            let (accepted, msg) = store::publish(&url, e);
            ok |= accepted;
            last = msg;
        }
        if ok {
            Ok(())
        } else {
            err(format!("event not published: {}", last))
        }
    }

    /// The events on the account's relays that match the filters, newest first, each id once.
    pub fn query(&self, filters: &[Filter]) -> Vec<Event> {
        let mut all: Vec<Event> = Vec::new();
        for url in self.relays() {
            for e in store::query(&url, filters) {
                if !all.iter().any(|x| x.id == e.id) {
                    all.push(e);
                }
            }
        }
        store::select(all.iter(), &[Filter::default()])
    }

    /// The newest metadata (kind 0) of a public key on the account's relays, as a Profile.
    pub fn profile(&self, pk: &PublicKey) -> store::Profile {
        let f = Filter { kinds: vec![0], authors: vec![*pk], limit: Some(1), ..Default::default() };
        let metadata = self.query(&[f]).first().and_then(|e| Metadata::from_json(&e.content).ok()).unwrap_or_default();
        store::Profile { public_key: *pk, metadata }
    }

    /// The account's own events of a kind, and those of that kind that tag its public key.
    pub fn query_kind(&self, kind: u64) -> Vec<Event> {
        let me = self.public_key();
        let mine = Filter { kinds: vec![kind], authors: vec![me], ..Default::default() };
        let tagged = Filter { kinds: vec![kind], generic: vec![('p', vec![me.to_hex()])], ..Default::default() };
        self.query(&[mine, tagged])
    }

    fn concerns(&self, e: &Event) -> bool {
        let me = self.public_key();
        e.pubkey == me || e.tags.iter().any(|t| t.0.first().map(String::as_str) == Some("p") && t.0.get(1) == Some(&me.to_hex()))
    }

    /// Heard from the relay store: an event published to one of the account's relays.
    fn on_event(&self, e: &Event) {
        if !self.concerns(e) {
            return;
        }
        if let Some(h) = handled(self, e) {
            self.notify(Message::EventHandled(h));
        }
    }

    /// Hands a message to the SyncHandler's thread, if one is registered and not aborted.
    pub fn notify(&self, msg: Message) {
        if let Some(s) = self.sync.lock().unwrap().as_ref() {
            if !s.abort.is_aborted() {
                let mut w = Writer::new();
                msg.write(&mut w);
                let _ = s.tx.send(w.0);
            }
        }
    }
}

/// A signer as Signer, GetSigner and the policies see it (signers.rs exports it).
#[derive(Clone, PartialEq, Debug)]
pub struct Signer {
    pub name: String,
    /// 8 hex digits: the first four bytes of SHA-256 of the signer's public key.
    pub fingerprint: String,
    /// `tr([<fingerprint>/86'/<coin>'/784923']<x-only public key, hex>)`.
    pub descriptor: String,
    /// SignerType of the bindings, from 1: SEED, HARDWARE, AIR_GAP.
    pub signer_type: i32,
}

pub fn fingerprint(pk: &PublicKey) -> String {
    hex_encode(&crypto::sha256(&pk.0)[..4])
}

impl Account {
    /// The account's Bitcoin key: its seed along m/86'/<coin>'/784923'.
    pub fn signer_keys(&self) -> Keys {
        let kc = self.keychain.lock().unwrap().clone();
        const H: u32 = 1 << 31;
        Keys::from_seed_path(&kc.mnemonic, kc.passphrase.as_deref(), &[86 | H, self.coin() | H, 784923 | H]).expect("valid seed")
    }

    /// BIP-44 coin type: 0 on Bitcoin, 1 on the test networks.
    pub fn coin(&self) -> u32 {
        (self.network != Network::Bitcoin) as u32
    }

    /// The account's own seed signer.
    pub fn seed_signer(&self) -> Signer {
        let pk = self.signer_keys().public_key;
        let fp = fingerprint(&pk);
        Signer {
            name: "TalvoLix".into(),
            descriptor: format!("tr([{}/86'/{}'/784923']{})", fp, self.coin(), pk.to_hex()),
            fingerprint: fp,
            signer_type: 1,
        }
    }
}

/// Account handles as the bindings hold them: a new reference to the receiver's value.
pub fn borrow_arc<T>(p: Ptr) -> Arc<T> {
    clone_handle::<T>(p);
    take::<T>(p)
}

// ---- sync messages ----

/// EventHandled of the bindings (variants from 1).
pub enum Handled {
    SharedKey(EventId),
    Policy(EventId),
    Proposal(EventId),
    Approval(EventId),
    CompletedProposal(EventId),
    Signer(EventId),
    MySharedSigner(EventId),
    SharedSigner(EventId),
    Contacts,
    Metadata(PublicKey),
    NostrConnectRequest(EventId),
    Label,
    EventDeletion,
    RelayList,
    KeyAgentSignerOffering,
    VerifiedKeyAgents,
}

pub enum Message {
    EventHandled(Handled),
    WalletSyncCompleted(EventId),
    BlockHeightUpdated,
}

impl Message {
    fn write(&self, w: &mut Writer) {
        match self {
            Message::EventHandled(h) => {
                w.i32(1);
                let (n, id, pk) = match h {
                    Handled::SharedKey(i) => (1, Some(i), None),
                    Handled::Policy(i) => (2, Some(i), None),
                    Handled::Proposal(i) => (3, Some(i), None),
                    Handled::Approval(i) => (4, Some(i), None),
                    Handled::CompletedProposal(i) => (5, Some(i), None),
                    Handled::Signer(i) => (6, Some(i), None),
                    Handled::MySharedSigner(i) => (7, Some(i), None),
                    Handled::SharedSigner(i) => (8, Some(i), None),
                    Handled::Contacts => (9, None, None),
                    Handled::Metadata(p) => (10, None, Some(p)),
                    Handled::NostrConnectRequest(i) => (11, Some(i), None),
                    Handled::Label => (12, None, None),
                    Handled::EventDeletion => (13, None, None),
                    Handled::RelayList => (14, None, None),
                    Handled::KeyAgentSignerOffering => (15, None, None),
                    Handled::VerifiedKeyAgents => (16, None, None),
                };
                w.i32(n);
                if let Some(i) = id {
                    w.obj(*i);
                }
                if let Some(p) = pk {
                    w.obj(*p);
                }
            }
            Message::WalletSyncCompleted(id) => {
                w.i32(2);
                w.obj(*id);
            }
            Message::BlockHeightUpdated => w.i32(3),
        }
    }
}

pub fn tag(v: &[&str]) -> Tag {
    Tag(v.iter().map(|s| s.to_string()).collect())
}

/// The values (second field) of an event's tags named `name`.
pub fn tag_values(e: &Event, name: &str) -> Vec<String> {
    e.tags.iter().filter(|t| t.0.first().map(String::as_str) == Some(name)).filter_map(|t| t.0.get(1).cloned()).collect()
}

/// What an event that concerns the account is, as the SyncHandler hears it.
fn handled(acct: &Account, e: &Event) -> Option<Handled> {
    let mine = e.pubkey == acct.public_key();
    Some(match e.kind {
        0 if mine => Handled::Metadata(e.pubkey),
        3 if mine => Handled::Contacts,
        5 => Handled::EventDeletion,
        10002 if mine => Handled::RelayList,
        KIND_SHARED_KEY => Handled::SharedKey(e.id),
        KIND_POLICY => Handled::Policy(e.id),
        KIND_PROPOSAL => Handled::Proposal(e.id),
        KIND_APPROVAL => Handled::Approval(EventId::parse(tag_values(e, "e").first()?).ok()?),
        KIND_COMPLETED_PROPOSAL => Handled::CompletedProposal(e.id),
        KIND_SIGNER if mine => Handled::Signer(e.id),
        KIND_SHARED_SIGNER if mine => Handled::MySharedSigner(e.id),
        KIND_SHARED_SIGNER => Handled::SharedSigner(e.id),
        KIND_NOSTR_CONNECT if !mine => Handled::NostrConnectRequest(e.id),
        KIND_LABEL => Handled::Label,
        KIND_KEY_AGENT_SIGNER_OFFERING => Handled::KeyAgentSignerOffering,
        KIND_VERIFIED_KEY_AGENTS => Handled::VerifiedKeyAgents,
        _ => return None,
    })
}

// ---- the SyncHandler callback ----

type ForeignCallback = extern "C" fn(u64, i32, *const u8, i32, *mut RustBuffer) -> i32;

static CALLBACK: Mutex<Option<ForeignCallback>> = Mutex::new(None);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_init_callback_synchandler(cb: ForeignCallback) {
    *CALLBACK.lock().unwrap() = Some(cb);
}

fn invoke(handle: u64, method: i32, args: &[u8]) {
    let cb = *CALLBACK.lock().unwrap();
    if let Some(cb) = cb {
        let mut out = RustBuffer::empty();
        cb(handle, method, args.as_ptr(), args.len() as i32, &mut out);
        drop(out.into_vec());
    }
}

pub struct AbortHandle {
    aborted: AtomicBool,
}

impl AbortHandle {
    pub fn is_aborted(&self) -> bool {
        self.aborted.load(Ordering::SeqCst)
    }
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_aborthandle, uniffi_talvolix_sdk_ffi_fn_free_aborthandle, AbortHandle);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_aborthandle_abort(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || Ok(borrow::<AbortHandle>(ptr).aborted.store(true, Ordering::SeqCst)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_aborthandle_is_aborted(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || Ok(borrow::<AbortHandle>(ptr).is_aborted() as i8))
}

/// Registers the handler: from now on the account's messages reach it on a thread of the
/// stand-in's, until the returned handle is aborted (or another handler replaces it).
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_handle_sync(ptr: Ptr, handler: i64, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let abort = Arc::new(AbortHandle { aborted: AtomicBool::new(false) });
        let (tx, rx) = channel::<Vec<u8>>();
        let a = abort.clone();
        std::thread::spawn(move || {
            while let Ok(msg) = rx.recv() {
                if a.is_aborted() {
                    break;
                }
                invoke(handler as u64, 1, &msg);
            }
            invoke(handler as u64, 0, &[]);
        });
        if let Some(old) = acct.sync.lock().unwrap().replace(Sync { abort: abort.clone(), tx }) {
            old.abort.aborted.store(true, Ordering::SeqCst);
        }
        Ok(obj_arc(&abort))
    })
}

// ---- TalvoLix: keychains ----

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_talvolix, uniffi_talvolix_sdk_ffi_fn_free_talvolix, Account);

fn create(base: String, name: String, password: String, confirm: String, mnemonic: String, passphrase: Option<String>, net: Network) -> Res<Ptr> {
    if password != confirm {
        return err("passwords do not match");
    }
    let path = keychain_path(&base, net, &name)?;
    if path.exists() {
        return err(format!("keychain '{}' already exists", name));
    }
    Keys::from_mnemonic(&mnemonic, passphrase.as_deref(), None)?;
    let kc = Keychain::new(mnemonic, passphrase, &password);
    kc.save(&path)?;
    Ok(obj_arc(&Account::new(&base, &name, net, kc)?))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_generate(
    base_path: RustBuffer,
    name: RustBuffer,
    password: RustBuffer,
    confirm_password: RustBuffer,
    word_count: RustBuffer,
    passphrase: RustBuffer,
    network: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let words = match word_count.reader().i32() {
            1 => 12,
            2 => 18,
            3 => 24,
            n => return err(format!("invalid word count: {}", n)),
        };
        let passphrase = passphrase.reader().opt_string();
        create(base_path.into_string(), name.into_string(), password.into_string(), confirm_password.into_string(), new_mnemonic(words), passphrase, Network::from_buf(network))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_restore(
    base_path: RustBuffer,
    name: RustBuffer,
    password: RustBuffer,
    confirm_password: RustBuffer,
    mnemonic: RustBuffer,
    passphrase: RustBuffer,
    network: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let passphrase = passphrase.reader().opt_string();
        let mnemonic = mnemonic.into_string().split_whitespace().collect::<Vec<_>>().join(" ");
        create(base_path.into_string(), name.into_string(), password.into_string(), confirm_password.into_string(), mnemonic, passphrase, Network::from_buf(network))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_talvolix_open(
    base_path: RustBuffer,
    name: RustBuffer,
    password: RustBuffer,
    network: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let (base, name, password, net) = (base_path.into_string(), name.into_string(), password.into_string(), Network::from_buf(network));
        let path = keychain_path(&base, net, &name)?;
        if !path.exists() {
            return err(format!("keychain '{}' not found", name));
        }
        let kc = Keychain::load(&path)?;
        if !kc.check(&password) {
            return err("invalid password");
        }
        Ok(obj_arc(&Account::new(&base, &name, net, kc)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_func_get_keychains_list(base_path: RustBuffer, network: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let dir = network_dir(&base_path.into_string(), Network::from_buf(network));
        let mut names: Vec<String> = match fs::read_dir(&dir) {
            Ok(rd) => rd
                .filter_map(|e| e.ok())
                .filter_map(|e| e.file_name().to_str()?.strip_suffix(".keychain").map(str::to_string))
                .collect(),
            Err(_) => Vec::new(),
        };
        names.sort();
        Ok(write_buf(|w| w.strings(&names)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_name(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt_string(Some(&borrow::<Account>(ptr).name())))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_network(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.i32(borrow::<Account>(ptr).network as i32))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_keys(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Account>(ptr).keys)))
}

/// The keychain's mnemonic and passphrase.
pub struct Seed {
    mnemonic: String,
    passphrase: Option<String>,
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_seed, uniffi_talvolix_sdk_ffi_fn_free_seed, Seed);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_seed(ptr: Ptr, password: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        acct.require_password(&password.into_string())?;
        let kc = acct.keychain.lock().unwrap().clone();
        Ok(obj(Seed { mnemonic: kc.mnemonic, passphrase: kc.passphrase }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_seed_mnemonic(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Seed>(ptr).mnemonic)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_seed_passphrase(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt_string(borrow::<Seed>(ptr).passphrase.as_deref()))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_check_password(ptr: Ptr, password: RustBuffer, status: *mut RustCallStatus) -> i8 {
    call(status, || Ok(borrow::<Account>(ptr).check_password(&password.into_string()) as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_change_password(
    ptr: Ptr,
    password: RustBuffer,
    new_password: RustBuffer,
    confirm_password: RustBuffer,
    status: *mut RustCallStatus,
) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        acct.require_password(&password.into_string())?;
        let new_password = new_password.into_string();
        if new_password != confirm_password.into_string() {
            return err("passwords do not match");
        }
        let mut kc = acct.keychain.lock().unwrap();
        let updated = Keychain::new(kc.mnemonic.clone(), kc.passphrase.clone(), &new_password);
        updated.save(&acct.path()?)?;
        *kc = updated;
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_rename(ptr: Ptr, new_name: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let new_name = new_name.into_string();
        let (from, to) = (acct.path()?, keychain_path(&acct.base_path, acct.network, &new_name)?);
        if to.exists() {
            return err(format!("keychain '{}' already exists", new_name));
        }
        fs::rename(&from, &to).map_err(|e| Error(format!("cannot rename keychain: {}", e)))?;
        let _ = fs::rename(settings_path(&from), settings_path(&to));
        *acct.name.lock().unwrap() = new_name;
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_wipe(ptr: Ptr, password: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        acct.require_password(&password.into_string())?;
        let path = acct.path()?;
        fs::remove_file(&path).map_err(|e| Error(format!("cannot wipe keychain: {}", e)))?;
        let _ = fs::remove_file(settings_path(&path));
        log(&format!("wiped keychain '{}'", acct.name()));
        Ok(())
    })
}

// ---- logging and the library ----

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_func_init_desktop_logger(base_path: RustBuffer, network: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        let path = network_dir(&base_path.into_string(), Network::from_buf(network)).join("logs").join("talvolix.log");
        fs::create_dir_all(path.parent().unwrap()).map_err(|e| Error(format!("cannot create log folder: {}", e)))?;
        let f = fs::OpenOptions::new().create(true).append(true).open(&path).map_err(|e| Error(format!("cannot open log {}: {}", path.display(), e)))?;
        *LOG.lock().unwrap() = Some(LogTarget::File(f));
        log("desktop logger started");
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_func_init_mobile_logger(status: *mut RustCallStatus) {
    call(status, || {
        *LOG.lock().unwrap() = Some(LogTarget::Stderr);
        log("mobile logger started");
        Ok(())
    })
}

pub struct TalvoLixLibrary;

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_talvolixlibrary, uniffi_talvolix_sdk_ffi_fn_free_talvolixlibrary, TalvoLixLibrary);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_talvolixlibrary_new(status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(TalvoLixLibrary)))
}

/// The stand-in's own version: GIT_HASH from the build environment, else the crate version.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolixlibrary_git_hash_version(_ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(option_env!("GIT_HASH").unwrap_or(env!("CARGO_PKG_VERSION")))))
}

// ---- lifecycle ----

/// Starts the account: its wallets are synced now and then every second on a thread of the
/// stand-in's, until stop or shutdown.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_start(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow_arc::<Account>(ptr);
        if acct.running.swap(true, Ordering::SeqCst) {
            return Ok(());
        }
        let id = acct.run_id.fetch_add(1, Ordering::SeqCst) + 1;
        let weak = Arc::downgrade(&acct);
        std::thread::spawn(move || {
            while let Some(a) = weak.upgrade() {
                if !a.running.load(Ordering::SeqCst) || a.run_id.load(Ordering::SeqCst) != id {
                    break;
                }
                crate::wallet::sync(&a);
                drop(a);
                std::thread::sleep(std::time::Duration::from_secs(1));
            }
        });
        log(&format!("started '{}'", acct.name()));
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_stop(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || Ok(borrow::<Account>(ptr).running.store(false, Ordering::SeqCst)))
}

/// Stops the account and ends its SyncHandler's calls.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_shutdown(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        acct.running.store(false, Ordering::SeqCst);
        if let Some(s) = acct.sync.lock().unwrap().take() {
            s.abort.aborted.store(true, Ordering::SeqCst);
        }
        Ok(())
    })
}

/// Handles again every stored event that concerns the account, as a new subscription's stored
/// events are handled.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_subscribe(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let me = acct.public_key();
        let mine = Filter { authors: vec![me], ..Default::default() };
        let tagged = Filter { generic: vec![('p', vec![me.to_hex()])], ..Default::default() };
        for e in acct.query(&[mine, tagged]).iter().rev() {
            acct.on_event(e);
        }
        Ok(())
    })
}

/// Drops what the account's modules keep in the process; the relay store and the files stay.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_clear_cache(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || Ok(borrow::<Account>(ptr).ext.lock().unwrap().clear()))
}

/// Publishes every event of the account's again to all its relays.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_rebroadcast_all_events(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let mine = Filter { authors: vec![acct.public_key()], ..Default::default() };
        for e in acct.query(&[mine]).iter().rev() {
            acct.broadcast(e)?;
        }
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_block_height(ptr: Ptr, status: *mut RustCallStatus) -> i32 {
    call(status, || Ok(crate::wallet::block_height(borrow::<Account>(ptr)) as i32))
}

/// Syncs the wallets now. The stand-in's chain file is read whole, so there is no earlier
/// history to skip below `block_height`.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_sync_empty_history_from(ptr: Ptr, _block_height: i64, status: *mut RustCallStatus) {
    call(status, || Ok(crate::wallet::sync(borrow::<Account>(ptr))))
}

// ---- settings ----

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_use_electrum_server(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) {
    call(status, || Ok(borrow::<Account>(ptr).settings.lock().unwrap().electrum_endpoint = url.into_string()))
}

/// Config: the account's settings.
pub struct Config(Arc<Account>);

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_config, uniffi_talvolix_sdk_ffi_fn_free_config, Config);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_config(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Config(borrow_arc::<Account>(ptr)))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_config_block_explorer(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Config>(ptr).0.settings.lock().unwrap().block_explorer)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_config_electrum_endpoint(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Config>(ptr).0.settings.lock().unwrap().electrum_endpoint)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_config_set_block_explorer(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) {
    call(status, || Ok(borrow::<Config>(ptr).0.settings.lock().unwrap().block_explorer = url.into_string()))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_config_set_electrum_endpoint(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) {
    call(status, || Ok(borrow::<Config>(ptr).0.settings.lock().unwrap().electrum_endpoint = url.into_string()))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_config_save(ptr: Ptr, status: *mut RustCallStatus) {
    call(status, || borrow::<Config>(ptr).0.save_settings())
}

// ---- relays ----

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_add_relay(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let url = crate::sdk::relay_url(&url.into_string())?;
        {
            let mut s = acct.settings.lock().unwrap();
            if s.relays.contains(&url) {
                return Ok(());
            }
            s.relays.push(url);
        }
        acct.save_settings()
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_remove_relay(ptr: Ptr, url: RustBuffer, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let url = crate::sdk::relay_url(&url.into_string())?;
        acct.settings.lock().unwrap().relays.retain(|r| *r != url);
        acct.save_settings()
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_relays(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let running = acct.running.load(Ordering::SeqCst);
        Ok(write_buf(|w| {
            w.seq(acct.relays(), |w, url| {
                let r = crate::sdk::Relay::new(&url);
                r.connected.store(running, Ordering::SeqCst);
                w.obj(r)
            })
        }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_default_relays(_ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.strings(DEFAULT_RELAYS))))
}

// ---- contacts and profile ----

impl Account {
    /// The public keys of the account's contact list (its newest kind 3).
    pub fn contacts(&self) -> Vec<PublicKey> {
        let f = Filter { kinds: vec![3], authors: vec![self.public_key()], limit: Some(1), ..Default::default() };
        let list = self.query(&[f]);
        list.first().map(|e| tag_values(e, "p").iter().filter_map(|p| PublicKey::from_hex(p).ok()).collect()).unwrap_or_default()
    }

    fn publish_contacts(&self, list: Vec<PublicKey>) -> Res<()> {
        let tags = list.iter().map(|pk| tag(&["p", &pk.to_hex()])).collect();
        self.publish(3, tags, "").map(|_| ())
    }
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_add_contact(ptr: Ptr, public_key: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let (acct, pk) = (borrow::<Account>(ptr), *take::<PublicKey>(public_key));
        let mut list = acct.contacts();
        if !list.contains(&pk) {
            list.push(pk);
        }
        acct.publish_contacts(list)
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_remove_contact(ptr: Ptr, public_key: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let (acct, pk) = (borrow::<Account>(ptr), *take::<PublicKey>(public_key));
        acct.publish_contacts(acct.contacts().into_iter().filter(|x| *x != pk).collect())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_contacts(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        Ok(write_buf(|w| w.seq(acct.contacts(), |w, pk| w.obj(acct.profile(&pk)))))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_set_metadata(ptr: Ptr, metadata: Ptr, status: *mut RustCallStatus) {
    call(status, || borrow::<Account>(ptr).publish(0, vec![], &take::<Metadata>(metadata).to_json()).map(|_| ()))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_profile(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        Ok(obj(acct.profile(&acct.public_key())))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_public_key_metadata(ptr: Ptr, public_key: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<Account>(ptr).profile(&take::<PublicKey>(public_key)).metadata)))
}
