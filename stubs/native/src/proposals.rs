//! talvolix_sdk_ffi in the native stand-in: Amount; spending, self-transfer, key-agent payment and
//! proof-of-reserve proposals; approvals; finalizing and completed proposals. Part of the native
//! stand-in, not the real core.
//!
//! All of it lives in events on the account's relays: a proposal is a KIND_PROPOSAL event (content:
//! the proposal as JSON; tags: `e` the policy, `p` each member), an approval a KIND_APPROVAL event
//! (content `{"kind","psbt"}`; tags: `e` the proposal first, `e` the policy, `p` the members), a
//! completed proposal a KIND_COMPLETED_PROPOSAL event (content: the proposal with its txid and
//! signed PSBT; tags as an approval's). Deleting or revoking publishes a kind-5 event; it counts
//! when its author wrote the event or is one of the members it p-tags.
//!
//! PSBTs are the stand-in's own text, not BIP-174: `psbt:` + base64 of the JSON
//! `{"inputs":[{"txid","vout","value","address"}],"outputs":[{"address","value"}],"message"?,
//! "sigs":{<x-only signer key hex>:<BIP-340 signature hex>}}`; each signature is over SHA-256 of
//! that JSON without "sigs". Fees: a fee rate of 60/targetBlocks sat/vB (at least 1) times
//! 11 + 58 per input + 43 per output vbytes.

use crate::crypto;
use crate::json::{self, Json};
use crate::model::*;
use crate::nips::{base64_decode, base64_encode};
use crate::object_fns;
use crate::rt::*;
use crate::store::Profile;
use crate::vault::{self, tag, tag_values, Account};
use crate::wallet::{self, ChainTx, PolicyRec};
use std::sync::Arc;

// ---- Amount ----

pub enum Amount {
    Custom(u64),
    Max,
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_amount, uniffi_talvolix_sdk_ffi_fn_free_amount, Amount);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_amount_custom(amount: i64, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Amount::Custom(amount as u64))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_constructor_amount_max(status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Amount::Max)))
}

// ---- the stand-in's PSBT ----

#[derive(Clone)]
struct Input {
    txid: [u8; 32],
    vout: u32,
    value: u64,
    address: String,
}

#[derive(Clone)]
struct Psbt {
    inputs: Vec<Input>,
    outputs: Vec<(String, u64)>,
    message: Option<String>,
    sigs: Vec<(PublicKey, [u8; 64])>,
}

impl Psbt {
    fn unsigned(&self) -> Vec<(String, Json)> {
        let ins = self.inputs.iter().map(|i| {
            let f = [("txid", Json::str(hex_encode(&i.txid))), ("vout", Json::num(i.vout)), ("value", Json::num(i.value)), ("address", Json::str(&i.address))];
            Json::Obj(f.into_iter().map(|(k, v)| (k.to_string(), v)).collect())
        });
        let outs = self.outputs.iter().map(|(a, v)| Json::Obj(vec![("address".into(), Json::str(a)), ("value".into(), Json::num(v))]));
        let mut o = vec![("inputs".to_string(), Json::Arr(ins.collect())), ("outputs".to_string(), Json::Arr(outs.collect()))];
        if let Some(m) = &self.message {
            o.push(("message".into(), Json::str(m)));
        }
        o
    }

    fn sighash(&self) -> [u8; 32] {
        crypto::sha256(Json::Obj(self.unsigned()).to_string().as_bytes())
    }

    fn text(&self) -> String {
        let mut o = self.unsigned();
        o.push(("sigs".into(), Json::Obj(self.sigs.iter().map(|(k, s)| (k.to_hex(), Json::str(hex_encode(s)))).collect())));
        format!("psbt:{}", base64_encode(Json::Obj(o).to_string().as_bytes()))
    }

    fn parse(s: &str) -> Res<Psbt> {
        let b = base64_decode(s.trim().strip_prefix("psbt:").ok_or("not a PSBT of the stand-in")?)?;
        let v = json::parse(&String::from_utf8_lossy(&b))?;
        let arr = |k: &str| v.get(k).and_then(Json::as_arr).cloned().ok_or_else(|| Error(format!("PSBT without {}", k)));
        let s = |j: &Json, k: &str| j.get(k).and_then(Json::as_str).map(str::to_string).ok_or_else(|| Error(format!("PSBT field {} missing", k)));
        let n = |j: &Json, k: &str| j.get(k).and_then(Json::as_u64).ok_or_else(|| Error(format!("PSBT field {} missing", k)));
        let sig = |(k, sig): &(String, Json)| -> Res<(PublicKey, [u8; 64])> {
            let sig = hex_decode(sig.as_str().unwrap_or_default())?.try_into().map_err(|_| Error("PSBT signature must be 64 bytes".into()))?;
            Ok((PublicKey::from_hex(k)?, sig))
        };
        Ok(Psbt {
            inputs: arr("inputs")?.iter().map(|i| Ok(Input { txid: hex32(&s(i, "txid")?)?, vout: n(i, "vout")? as u32, value: n(i, "value")?, address: s(i, "address")? })).collect::<Res<_>>()?,
            outputs: arr("outputs")?.iter().map(|o| Ok((s(o, "address")?, n(o, "value")?))).collect::<Res<_>>()?,
            message: v.get("message").and_then(Json::as_str).map(str::to_string),
            sigs: v.get("sigs").and_then(Json::as_obj).map_or(Ok(Vec::new()), |o| o.iter().map(sig).collect::<Res<_>>())?,
        })
    }

    /// Adds (or replaces) the signature of a signer key.
    fn sign(&mut self, keys: &Keys) {
        let sig = crypto::schnorr_sign(&keys.secret_key.expect("signer has a secret key").0, &self.sighash());
        self.sigs.retain(|(k, _)| *k != keys.public_key);
        self.sigs.push((keys.public_key, sig));
    }

    /// The signer keys of its signatures; refused when one does not verify.
    fn signers(&self) -> Res<Vec<PublicKey>> {
        let h = self.sighash();
        self.sigs.iter().map(|(k, s)| if crypto::schnorr_verify(&k.0, &h, s) { Ok(*k) } else { err(format!("invalid signature of {}", k.to_hex())) }).collect()
    }
}

// ---- proposals as events ----

/// A proposal (kind 1 Spending, 2 KeyAgentPayment, 3 ProofOfReserve, as the bindings number them),
/// and once completed its txid.
#[derive(Clone, Default)]
struct Prop {
    kind: i32,
    descriptor: String,
    to_address: String,
    amount: u64,
    description: String,
    signer_descriptor: String,
    period: (u64, u64),
    message: String,
    psbt: String,
    txid: String,
}

impl Prop {
    fn to_json(&self) -> String {
        let s = |k: &str, v: &str| (k.to_string(), Json::str(v));
        Json::Obj(vec![
            ("kind".into(), Json::num(self.kind)),
            s("descriptor", &self.descriptor),
            s("to_address", &self.to_address),
            ("amount".into(), Json::num(self.amount)),
            s("description", &self.description),
            s("signer_descriptor", &self.signer_descriptor),
            ("period".into(), Json::Arr(vec![Json::num(self.period.0), Json::num(self.period.1)])),
            s("message", &self.message),
            s("psbt", &self.psbt),
            s("txid", &self.txid),
        ])
        .to_string()
    }

    fn from_json(text: &str) -> Option<Prop> {
        let v = json::parse(text).ok()?;
        let s = |k: &str| v.get(k).and_then(Json::as_str).unwrap_or_default().to_string();
        let p = v.get("period").and_then(Json::as_arr);
        let pn = |i: usize| p.and_then(|p| p.get(i)).and_then(Json::as_u64).unwrap_or(0);
        Some(Prop {
            kind: v.get("kind")?.as_u64()? as i32,
            descriptor: s("descriptor"),
            to_address: s("to_address"),
            amount: v.get("amount").and_then(Json::as_u64).unwrap_or(0),
            description: s("description"),
            signer_descriptor: s("signer_descriptor"),
            period: (pn(0), pn(1)),
            message: s("message"),
            psbt: s("psbt"),
            txid: s("txid"),
        })
    }

    fn write_period(&self, w: &mut Writer) {
        w.obj(Timestamp(self.period.0));
        w.obj(Timestamp(self.period.1));
    }

    /// Proposal of the bindings.
    fn write(&self, w: &mut Writer) {
        w.i32(self.kind);
        w.string(&self.descriptor);
        match self.kind {
            1 => w.string(&self.to_address),
            2 => w.string(&self.signer_descriptor),
            _ => {}
        }
        if self.kind == 3 {
            w.string(&self.message);
        } else {
            w.u64(self.amount);
            w.string(&self.description);
        }
        if self.kind == 2 {
            self.write_period(w);
        }
        w.string(&self.psbt);
    }

    /// CompletedProposal of the bindings.
    fn write_completed(&self, w: &mut Writer) {
        w.i32(self.kind);
        match self.kind {
            1 => {
                w.string(&self.txid);
                w.string(&self.description);
            }
            2 => {
                w.string(&self.txid);
                w.string(&self.signer_descriptor);
                w.string(&self.description);
                self.write_period(w);
            }
            _ => {
                w.string(&self.descriptor);
                w.string(&self.message);
                w.string(&self.psbt);
            }
        }
    }
}

fn e_tags(e: &Event) -> Vec<EventId> {
    tag_values(e, "e").iter().filter_map(|s| EventId::parse(s).ok()).collect()
}

/// `e` tags of the ids, then a `p` tag for each member of the policy.
fn tags_for(pol: &PolicyRec, ids: &[EventId]) -> Vec<Tag> {
    let mut t: Vec<Tag> = ids.iter().map(|i| tag(&["e", &hex_encode(&i.0)])).collect();
    t.extend(pol.public_keys.iter().map(|p| tag(&["p", &p.to_hex()])));
    t
}

/// The account's events of a kind (its own and those tagging it) that no kind-5 event deletes.
fn live(acct: &Account, kind: u64) -> Vec<Event> {
    let dels = acct.query_kind(5);
    acct.query_kind(kind)
        .into_iter()
        .filter(|e| !dels.iter().any(|d| e_tags(d).contains(&e.id) && (d.pubkey == e.pubkey || tag_values(e, "p").contains(&d.pubkey.to_hex()))))
        .collect()
}

/// An event read as a proposal: (id, policy id, proposal).
fn read(e: &Event) -> Option<(EventId, EventId, Prop)> {
    let policy = *e_tags(e).last()?;
    Some((e.id, policy, Prop::from_json(&e.content)?))
}

/// Proposals not deleted nor completed yet.
fn pending(acct: &Account) -> Vec<(EventId, EventId, Prop)> {
    let done: Vec<EventId> = acct.query_kind(vault::KIND_COMPLETED_PROPOSAL).iter().filter_map(|e| e_tags(e).first().copied()).collect();
    live(acct, vault::KIND_PROPOSAL).iter().filter(|e| !done.contains(&e.id)).filter_map(read).collect()
}

fn pending_by_id(acct: &Account, id: &EventId) -> Res<(EventId, EventId, Prop)> {
    pending(acct).into_iter().find(|p| p.0 == *id).ok_or_else(|| Error(format!("proposal {} not found", hex_encode(&id.0))))
}

fn approvals(acct: &Account, proposal_id: &EventId) -> Vec<Event> {
    live(acct, vault::KIND_APPROVAL).into_iter().filter(|e| e_tags(e).first() == Some(proposal_id)).collect()
}

/// The proposal's PSBT with the valid signatures of all its approvals over the same transaction.
fn gathered(acct: &Account, id: &EventId, prop: &Prop) -> Res<Psbt> {
    let mut psbt = Psbt::parse(&prop.psbt)?;
    let h = psbt.sighash();
    for a in approvals(acct, id) {
        let signed = json::parse(&a.content).ok().and_then(|v| Psbt::parse(v.get("psbt")?.as_str()?).ok());
        if let Some(s) = signed.filter(|s| s.sighash() == h) {
            for (k, sig) in s.sigs {
                if crypto::schnorr_verify(&k.0, &h, &sig) && !psbt.sigs.iter().any(|(x, _)| *x == k) {
                    psbt.sigs.push((k, sig));
                }
            }
        }
    }
    Ok(psbt)
}

fn satisfied(acct: &Account, pol: &PolicyRec, psbt: &Psbt) -> Res<bool> {
    wallet::satisfied(&pol.descriptor, &psbt.signers()?, wallet::block_height(acct), Timestamp::now().0)
}

// ---- building proposals ----

fn fee(rate: u64, inputs: usize, outputs: usize) -> u64 {
    rate * (11 + 58 * inputs as u64 + 43 * outputs as u64)
}

const DUST: u64 = 546;

/// Spending arguments as the calls hand them over.
struct Spend {
    amount: Arc<Amount>,
    target_blocks: u8,
    utxos: Option<Vec<([u8; 32], u32)>>,
    skip_frozen: bool,
}

impl Spend {
    fn new(amount: Ptr, target_blocks: i8, utxos: RustBuffer, policy_path: RustBuffer, skip_frozen: i8) -> Spend {
        drop(policy_path.into_vec()); // not used: finalize checks the whole policy against the approvals
        Spend { amount: take::<Amount>(amount), target_blocks: target_blocks as u8, utxos: utxos.reader().opt(|r| r.seq(|r| r.obj::<wallet::OutPoint>()).iter().map(|o| (o.txid, o.vout)).collect()), skip_frozen: skip_frozen != 0 }
    }
}

/// The PSBT paying `to` from the policy's UTXOs, with change back to the policy; and the amount sent.
fn build(acct: &Account, pol: &PolicyRec, to: &str, s: &Spend) -> Res<(Psbt, u64)> {
    if !to.starts_with(&format!("{}1", acct.network.hrp())) {
        return err(format!("invalid address for {}: {}", acct.network.name(), to));
    }
    let frozen: Vec<([u8; 32], u32)> = pending(acct)
        .iter()
        .filter(|p| p.1 == pol.id)
        .filter_map(|p| Psbt::parse(&p.2.psbt).ok())
        .flat_map(|p| p.inputs.into_iter().map(|i| (i.txid, i.vout)))
        .collect();
    let mut avail: Vec<Input> = wallet::utxos(acct, &pol.id)?
        .into_iter()
        .map(|u| Input { txid: u.txid, vout: u.vout, value: u.value, address: u.address })
        .filter(|i| !(s.skip_frozen && frozen.contains(&(i.txid, i.vout))))
        .collect();
    if let Some(sel) = &s.utxos {
        if let Some((t, v)) = sel.iter().find(|o| !avail.iter().any(|i| (i.txid, i.vout) == **o)) {
            return err(format!("UTXO {}:{} is not spendable by this policy", hex_encode(t), v));
        }
        avail.retain(|i| sel.contains(&(i.txid, i.vout)));
    }
    avail.sort_by(|a, b| b.value.cmp(&a.value));
    let rate = (60 / s.target_blocks.max(1) as u64).max(1);
    let total: u64 = avail.iter().map(|i| i.value).sum();
    let (inputs, outputs, amount) = match *s.amount {
        Amount::Max => {
            let f = fee(rate, avail.len(), 1);
            if total <= f + DUST {
                return err(format!("insufficient funds: {} sat spendable, fee {} sat", total, f));
            }
            (avail, vec![(to.to_string(), total - f)], total - f)
        }
        Amount::Custom(a) => {
            let n = (1..=avail.len()).find(|&n| avail[..n].iter().map(|i| i.value).sum::<u64>() >= a + fee(rate, n, 2));
            let Some(n) = n else {
                return err(format!("insufficient funds: {} sat spendable, {} sat asked plus fee", total, a));
            };
            let change = avail[..n].iter().map(|i| i.value).sum::<u64>() - a - fee(rate, n, 2);
            let mut outs = vec![(to.to_string(), a)];
            if change >= DUST {
                outs.push((wallet::change_address(acct, &pol.id)?, change));
            }
            avail.truncate(n);
            (avail, outs, a)
        }
    };
    Ok((Psbt { inputs, outputs, message: None, sigs: Vec::new() }, amount))
}

/// Publishes the proposal; gives its GetProposal.
fn propose(acct: &Account, pol: &PolicyRec, mut prop: Prop, psbt: &Psbt) -> Res<GetProposal> {
    prop.descriptor = pol.descriptor.clone();
    prop.psbt = psbt.text();
    let e = acct.publish(vault::KIND_PROPOSAL, tags_for(pol, &[pol.id]), &prop.to_json())?;
    Ok(GetProposal { id: e.id, policy_id: pol.id, prop, signed: false })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_spend(
    ptr: Ptr,
    policy_id: Ptr,
    to_address: RustBuffer,
    amount: Ptr,
    description: RustBuffer,
    target_blocks: i8,
    utxos: RustBuffer,
    policy_path: RustBuffer,
    skip_frozen_utxos: i8,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let (to, s) = (to_address.into_string(), Spend::new(amount, target_blocks, utxos, policy_path, skip_frozen_utxos));
        let pol = wallet::policy(acct, &take::<EventId>(policy_id))?;
        let (psbt, amount) = build(acct, &pol, &to, &s)?;
        Ok(obj(propose(acct, &pol, Prop { kind: 1, to_address: to, amount, description: description.into_string(), ..Default::default() }, &psbt)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_self_transfer(
    ptr: Ptr,
    from_policy_id: Ptr,
    to_policy_id: Ptr,
    amount: Ptr,
    target_blocks: i8,
    utxos: RustBuffer,
    policy_path: RustBuffer,
    skip_frozen_utxos: i8,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let s = Spend::new(amount, target_blocks, utxos, policy_path, skip_frozen_utxos);
        let (from, to) = (wallet::policy(acct, &take::<EventId>(from_policy_id))?, wallet::policy(acct, &take::<EventId>(to_policy_id))?);
        if from.id == to.id {
            return err("self transfer to the same policy");
        }
        let to_address = wallet::change_address(acct, &to.id)?;
        let (psbt, amount) = build(acct, &from, &to_address, &s)?;
        let description = format!("Self transfer from {} to {}", from.name, to.name);
        Ok(obj(propose(acct, &from, Prop { kind: 1, to_address, amount, description, ..Default::default() }, &psbt)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_key_agent_payment(
    ptr: Ptr,
    policy_id: Ptr,
    to_address: RustBuffer,
    amount: Ptr,
    description: RustBuffer,
    signer_descriptor: RustBuffer,
    period: RustBuffer,
    target_blocks: i8,
    utxos: RustBuffer,
    policy_path: RustBuffer,
    skip_frozen_utxos: i8,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let mut r = period.reader();
        let period = (r.obj::<Timestamp>().0, r.obj::<Timestamp>().0);
        let (to, s) = (to_address.into_string(), Spend::new(amount, target_blocks, utxos, policy_path, skip_frozen_utxos));
        let pol = wallet::policy(acct, &take::<EventId>(policy_id))?;
        if period.0 > period.1 {
            return err("period ends before it starts");
        }
        let (psbt, amount) = build(acct, &pol, &to, &s)?;
        let prop = Prop { kind: 2, to_address: to, amount, description: description.into_string(), signer_descriptor: signer_descriptor.into_string(), period, ..Default::default() };
        Ok(obj(propose(acct, &pol, prop, &psbt)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_new_proof_proposal(ptr: Ptr, policy_id: Ptr, message: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let (pol, message) = (wallet::policy(acct, &take::<EventId>(policy_id))?, message.into_string());
        let inputs: Vec<Input> = wallet::utxos(acct, &pol.id)?.into_iter().map(|u| Input { txid: u.txid, vout: u.vout, value: u.value, address: u.address }).collect();
        if inputs.is_empty() {
            return err("the policy has no UTXOs to prove");
        }
        let psbt = Psbt { inputs, outputs: Vec::new(), message: Some(message.clone()), sigs: Vec::new() };
        Ok(obj(propose(acct, &pol, Prop { kind: 3, message, ..Default::default() }, &psbt)?.id))
    })
}

// ---- GetProposal ----

pub struct GetProposal {
    id: EventId,
    policy_id: EventId,
    prop: Prop,
    /// The approvals gathered satisfy the policy: finalize would go through.
    signed: bool,
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_getproposal, uniffi_talvolix_sdk_ffi_fn_free_getproposal, GetProposal);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getproposal_is_signed(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || Ok(borrow::<GetProposal>(ptr).signed as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getproposal_policy_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetProposal>(ptr).policy_id)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getproposal_proposal(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| borrow::<GetProposal>(ptr).prop.write(w))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getproposal_proposal_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetProposal>(ptr).id)))
}

fn get_proposal(acct: &Account, (id, policy_id, prop): (EventId, EventId, Prop)) -> GetProposal {
    let signed = (|| satisfied(acct, &wallet::policy(acct, &policy_id)?, &gathered(acct, &id, &prop)?))().unwrap_or(false);
    GetProposal { id, policy_id, prop, signed }
}

fn proposal_list(acct: &Account, policy: Option<EventId>) -> RustBuffer {
    let list: Vec<_> = pending(acct).into_iter().filter(|p| policy.map_or(true, |id| p.1 == id)).collect();
    write_buf(|w| w.seq(list, |w, p| w.obj(get_proposal(acct, p))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposals(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(proposal_list(borrow::<Account>(ptr), None)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposals_by_policy_id(ptr: Ptr, policy_id: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(proposal_list(borrow::<Account>(ptr), Some(*take::<EventId>(policy_id)))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_proposal_by_id(ptr: Ptr, proposal_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        Ok(obj(get_proposal(acct, pending_by_id(acct, &take::<EventId>(proposal_id))?)))
    })
}

/// Publishes a kind-5 deletion of an event, p-tagging the members it tags.
fn delete(acct: &Account, e: &Event) -> Res<()> {
    let mut tags = vec![tag(&["e", &hex_encode(&e.id.0)])];
    tags.extend(tag_values(e, "p").iter().map(|p| tag(&["p", p])));
    acct.publish(5, tags, "").map(|_| ())
}

fn find(acct: &Account, kind: u64, id: &EventId, what: &str) -> Res<Event> {
    live(acct, kind).into_iter().find(|e| e.id == *id).ok_or_else(|| Error(format!("{} {} not found", what, hex_encode(&id.0))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_proposal_by_id(ptr: Ptr, proposal_id: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        delete(acct, &find(acct, vault::KIND_PROPOSAL, &take::<EventId>(proposal_id), "proposal")?)
    })
}

// ---- approvals ----

/// Publishes an approval of a pending proposal carrying a PSBT signed over the same transaction.
fn approve_with(acct: &Account, id: &EventId, signed: &Psbt) -> Res<EventId> {
    let (_, policy_id, prop) = pending_by_id(acct, id)?;
    if signed.sighash() != Psbt::parse(&prop.psbt)?.sighash() {
        return err("the PSBT is not the proposal's");
    }
    if signed.signers()?.is_empty() {
        return err("the PSBT carries no signature");
    }
    let pol = wallet::policy(acct, &policy_id)?;
    let content = Json::Obj(vec![("kind".into(), Json::num(prop.kind)), ("psbt".into(), Json::str(signed.text()))]).to_string();
    Ok(acct.publish(vault::KIND_APPROVAL, tags_for(&pol, &[*id, policy_id]), &content)?.id)
}

/// Signs with the account's seed signer, which the policy's descriptor must hold.
fn sign(acct: &Account, descriptor: &str, psbt: &mut Psbt) -> Res<()> {
    let keys = acct.signer_keys();
    if !descriptor.contains(&keys.public_key.to_hex()) {
        return err("this account's signer is not in the policy");
    }
    psbt.sign(&keys);
    Ok(())
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve(ptr: Ptr, password: RustBuffer, proposal_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let id = take::<EventId>(proposal_id);
        acct.require_password(&password.into_string())?;
        let (_, _, prop) = pending_by_id(acct, &id)?;
        let mut psbt = Psbt::parse(&prop.psbt)?;
        sign(acct, &prop.descriptor, &mut psbt)?;
        Ok(obj(approve_with(acct, &id, &psbt)?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_approve_with_signed_psbt(ptr: Ptr, proposal_id: Ptr, signed_psbt: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let id = take::<EventId>(proposal_id);
        Ok(obj(approve_with(acct, &id, &Psbt::parse(&signed_psbt.into_string())?)?))
    })
}

/// Signs a PSBT with the account's seed signer; the stand-in has no other signer to use instead.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_sign_psbt(ptr: Ptr, policy_id: Ptr, psbt: RustBuffer, skip_seed: i8, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let (pol, mut psbt) = (wallet::policy(acct, &take::<EventId>(policy_id))?, Psbt::parse(&psbt.into_string())?);
        if skip_seed != 0 {
            return err("no signer other than the seed to sign with");
        }
        sign(acct, &pol.descriptor, &mut psbt)?;
        Ok(RustBuffer::from_string(&psbt.text()))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_revoke_approval(ptr: Ptr, approval_id: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let e = find(acct, vault::KIND_APPROVAL, &take::<EventId>(approval_id), "approval")?;
        if e.pubkey != acct.public_key() {
            return err("only its approver can revoke an approval");
        }
        delete(acct, &e)
    })
}

pub struct GetApproval {
    id: EventId,
    kind: i32,
    psbt: String,
    timestamp: Timestamp,
    user: Profile,
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_getapproval, uniffi_talvolix_sdk_ffi_fn_free_getapproval, GetApproval);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getapproval_approval_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetApproval>(ptr).id)))
}

/// ApprovedProposal of the bindings: the variant, then the signed PSBT.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getapproval_approved_proposal(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let a = borrow::<GetApproval>(ptr);
        Ok(write_buf(|w| {
            w.i32(a.kind);
            w.string(&a.psbt)
        }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getapproval_timestamp(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetApproval>(ptr).timestamp)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getapproval_user(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let u = &borrow::<GetApproval>(ptr).user;
        Ok(obj(Profile { public_key: u.public_key, metadata: u.metadata.clone() }))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_approvals_by_proposal_id(ptr: Ptr, proposal_id: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let list: Vec<GetApproval> = approvals(acct, &take::<EventId>(proposal_id))
            .iter()
            .filter_map(|e| {
                let v = json::parse(&e.content).ok()?;
                let (kind, psbt) = (v.get("kind")?.as_u64()? as i32, v.get("psbt")?.as_str()?.to_string());
                Some(GetApproval { id: e.id, kind, psbt, timestamp: e.created_at, user: acct.profile(&e.pubkey) })
            })
            .collect();
        Ok(write_buf(|w| w.seq(list, |w, a| w.obj(a))))
    })
}

// ---- completion ----

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_finalize(ptr: Ptr, proposal_id: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let id = take::<EventId>(proposal_id);
        let (_, policy_id, mut prop) = pending_by_id(acct, &id)?;
        let pol = wallet::policy(acct, &policy_id)?;
        let psbt = gathered(acct, &id, &prop)?;
        if !satisfied(acct, &pol, &psbt)? {
            return err(format!("the policy's conditions are not met by the {} signature(s) so far", psbt.sigs.len()));
        }
        if prop.kind != 3 {
            let tx = ChainTx { inputs: psbt.inputs.iter().map(|i| (i.txid, i.vout)).collect(), outputs: psbt.outputs.clone() };
            prop.txid = hex_encode(&wallet::append_tx(acct, &tx)?);
        }
        prop.psbt = psbt.text();
        acct.publish(vault::KIND_COMPLETED_PROPOSAL, tags_for(&pol, &[*id, policy_id]), &prop.to_json())?;
        Ok(write_buf(|w| prop.write_completed(w)))
    })
}

pub struct GetCompletedProposal {
    id: EventId,
    policy_id: EventId,
    prop: Prop,
}

object_fns!(uniffi_talvolix_sdk_ffi_fn_clone_getcompletedproposal, uniffi_talvolix_sdk_ffi_fn_free_getcompletedproposal, GetCompletedProposal);

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_completed_proposal(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| borrow::<GetCompletedProposal>(ptr).prop.write_completed(w))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_completed_proposal_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetCompletedProposal>(ptr).id)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_getcompletedproposal_policy_id(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<GetCompletedProposal>(ptr).policy_id)))
}

fn completed(acct: &Account) -> Vec<GetCompletedProposal> {
    live(acct, vault::KIND_COMPLETED_PROPOSAL).iter().filter_map(read).map(|(id, policy_id, prop)| GetCompletedProposal { id, policy_id, prop }).collect()
}

fn completed_by_id(acct: &Account, id: &EventId) -> Res<GetCompletedProposal> {
    completed(acct).into_iter().find(|c| c.id == *id).ok_or_else(|| Error(format!("completed proposal {} not found", hex_encode(&id.0))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_completed_proposals(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.seq(completed(borrow::<Account>(ptr)), |w, c| w.obj(c)))))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_get_completed_proposal_by_id(ptr: Ptr, completed_proposal_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(completed_by_id(borrow::<Account>(ptr), &take::<EventId>(completed_proposal_id))?)))
}

#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_delete_completed_proposal_by_id(ptr: Ptr, completed_proposal_id: Ptr, status: *mut RustCallStatus) {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        delete(acct, &find(acct, vault::KIND_COMPLETED_PROPOSAL, &take::<EventId>(completed_proposal_id), "completed proposal")?)
    })
}

/// Checks a completed proof of reserve of the policy: its signatures satisfy the policy over its
/// message and UTXOs. Gives the outpoints (`txid:vout`) it proves that are still unspent.
#[no_mangle]
pub extern "C" fn uniffi_talvolix_sdk_ffi_fn_method_talvolix_verify_proof_of_reserve(ptr: Ptr, policy_id: Ptr, proof_event_id: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let acct = borrow::<Account>(ptr);
        let (policy_id, proof_id) = (take::<EventId>(policy_id), take::<EventId>(proof_event_id));
        let c = completed_by_id(acct, &proof_id)?;
        if c.prop.kind != 3 || c.policy_id != *policy_id {
            return err("not a proof of reserve of this policy");
        }
        let pol = wallet::policy(acct, &policy_id)?;
        let psbt = Psbt::parse(&c.prop.psbt)?;
        if c.prop.descriptor != pol.descriptor || psbt.message.as_deref() != Some(c.prop.message.as_str()) || !satisfied(acct, &pol, &psbt)? {
            return err("the proof's signatures do not satisfy the policy");
        }
        let unspent = wallet::utxos(acct, &policy_id)?;
        let proved: Vec<String> = psbt.inputs.iter().filter(|i| unspent.iter().any(|u| u.txid == i.txid && u.vout == i.vout)).map(|i| format!("{}:{}", hex_encode(&i.txid), i.vout)).collect();
        Ok(write_buf(|w| w.strings(&proved)))
    })
}
