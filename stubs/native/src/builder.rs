//! EventBuilder and the values it builds from (ImageDimensions, FileMetadata, ZapRequestData,
//! ShippingMethod). Part of the native stand-in: each constructor lays out the kind, tags and
//! content that its NIP defines.

use std::sync::Arc;

use crate::event::Contact;
use crate::model::*;
use crate::nips::nip04_encrypt;
use crate::object_fns;
use crate::rt::*;

pub struct EventBuilder {
    pub kind: u64,
    pub content: String,
    pub tags: Vec<Tag>,
}

#[derive(Clone, Copy)]
pub struct ImageDimensions {
    pub width: u64,
    pub height: u64,
}

/// NIP-94 file metadata.
#[derive(Clone)]
pub struct FileMetadata {
    pub url: String,
    pub mime_type: String,
    pub hash: String,
    pub aes_256_gcm: Option<(String, String)>,
    pub blurhash: Option<String>,
    pub dimensions: Option<ImageDimensions>,
    pub magnet: Option<String>,
    pub size: Option<u64>,
}

/// NIP-57 zap request data.
#[derive(Clone)]
pub struct ZapRequestData {
    pub public_key: PublicKey,
    pub relays: Vec<String>,
    pub amount: Option<u64>,
    pub lnurl: Option<String>,
    pub event_id: Option<EventId>,
}

/// NIP-15 shipping method of a stall.
#[derive(Clone)]
pub struct ShippingMethod {
    pub id: String,
    pub cost: f64,
    pub name: Option<String>,
    pub regions: Vec<String>,
}

impl EventBuilder {
    /// The unsigned event by `pubkey`, created now; with `pow` > 0 a NIP-13 nonce tag is added and
    /// raised until the id has at least `pow` leading zero bits.
    pub fn to_unsigned(&self, pubkey: &PublicKey, pow: u8) -> UnsignedEvent {
        let created_at = Timestamp::now();
        let mut nonce: u64 = 0;
        loop {
            let mut tags = self.tags.clone();
            if pow > 0 {
                tags.push(tag(&["nonce", &nonce.to_string(), &pow.to_string()]));
            }
            let id = EventId::compute(pubkey, created_at, self.kind, &tags, &self.content);
            if leading_zero_bits(&id.0) >= pow as u32 {
                return UnsignedEvent { id, pubkey: *pubkey, created_at, kind: self.kind, tags, content: self.content.clone() };
            }
            nonce += 1;
        }
    }
}

fn leading_zero_bits(b: &[u8]) -> u32 {
    let mut n = 0;
    for x in b {
        n += x.leading_zeros();
        if *x != 0 {
            break;
        }
    }
    n
}

fn tag<S: AsRef<str>>(parts: &[S]) -> Tag {
    Tag(parts.iter().map(|s| s.as_ref().to_string()).collect())
}

/// A tag whose trailing fields are optional: it stops at the first absent one.
fn tag_opt(name: &str, value: &str, rest: &[Option<&str>]) -> Tag {
    let mut v = vec![name.to_string(), value.to_string()];
    v.extend(rest.iter().map_while(|x| x.map(str::to_string)));
    Tag(v)
}

fn build(kind: u64, content: impl Into<String>, tags: Vec<Tag>) -> Res<Ptr> {
    Ok(obj(EventBuilder { kind, content: content.into(), tags }))
}

fn tags_arg(rb: RustBuffer) -> Vec<Tag> {
    rb.reader().seq(|r| (*r.obj::<Tag>()).clone())
}

fn opt_arg(rb: RustBuffer) -> Option<String> {
    rb.reader().opt_string()
}

fn dim(d: &ImageDimensions) -> String {
    format!("{}x{}", d.width, d.height)
}

fn coordinate(kind: u64, pk: &PublicKey, d: &str) -> String {
    format!("{}:{}:{}", kind, hex_encode(&pk.0), d)
}

fn first_value<'a>(ev: &'a Event, name: &str) -> Option<&'a str> {
    ev.tags.iter().find(|t| t.0.len() > 1 && t.0[0] == name).map(|t| t.0[1].as_str())
}

fn secret(keys: &Keys) -> Res<SecretKey> {
    keys.secret_key.ok_or_else(|| Error("keys have no secret key".into()))
}

/// An Image record: url, optional ImageDimensions handle.
fn read_image(r: &mut Reader) -> (String, Option<ImageDimensions>) {
    (r.string(), r.opt(|r| *r.obj::<ImageDimensions>()))
}

fn image_tag(name: &str, (url, d): &(String, Option<ImageDimensions>)) -> Tag {
    match d {
        Some(d) => tag(&[name, url, &dim(d)]),
        None => tag(&[name, url]),
    }
}

/// A JsonValue as FfiConverterTypeJsonValue writes it.
fn read_json(r: &mut Reader) -> Json {
    match r.i32() {
        1 => Json::Bool(r.bool()),
        2 => Json::num(r.u64()),
        3 => Json::num(r.i64()),
        4 => Json::num(r.f64()),
        5 => Json::Str(r.string()),
        6 => Json::Arr(r.seq(read_json)),
        7 => Json::Obj(r.map(|r| r.string(), read_json)),
        8 => Json::Null,
        v => panic!("invalid JsonValue variant {}", v),
    }
}

fn obj_fields(fields: Vec<(&str, Option<Json>)>) -> Json {
    Json::Obj(fields.into_iter().filter_map(|(k, v)| v.map(|v| (k.to_string(), v))).collect())
}

fn reason_content(reason: Option<String>) -> String {
    reason.map(|r| obj_fields(vec![("reason", Some(Json::Str(r)))]).to_string()).unwrap_or_default()
}

// ---- ImageDimensions ----
object_fns!(uniffi_nostr_ffi_fn_clone_imagedimensions, uniffi_nostr_ffi_fn_free_imagedimensions, ImageDimensions);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_imagedimensions_new(width: i64, height: i64, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(ImageDimensions { width: width as u64, height: height as u64 })))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_imagedimensions_width(ptr: Ptr, status: *mut RustCallStatus) -> i64 {
    call(status, || Ok(borrow::<ImageDimensions>(ptr).width as i64))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_imagedimensions_height(ptr: Ptr, status: *mut RustCallStatus) -> i64 {
    call(status, || Ok(borrow::<ImageDimensions>(ptr).height as i64))
}

// ---- FileMetadata ----
object_fns!(uniffi_nostr_ffi_fn_clone_filemetadata, uniffi_nostr_ffi_fn_free_filemetadata, FileMetadata);

fn with_file(ptr: Ptr, f: impl FnOnce(&mut FileMetadata)) -> Res<Ptr> {
    let mut m = borrow::<FileMetadata>(ptr).clone();
    f(&mut m);
    Ok(obj(m))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_filemetadata_new(url: RustBuffer, mime_type: RustBuffer, hash: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (url, mime_type, hash) = (url.into_string(), mime_type.into_string(), hash.into_string());
        Ok(obj(FileMetadata { url, mime_type, hash, aes_256_gcm: None, blurhash: None, dimensions: None, magnet: None, size: None }))
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filemetadata_aes_256_gcm(ptr: Ptr, key: RustBuffer, iv: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || with_file(ptr, |m| m.aes_256_gcm = Some((key.into_string(), iv.into_string()))))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filemetadata_blurhash(ptr: Ptr, blurhash: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || with_file(ptr, |m| m.blurhash = Some(blurhash.into_string())))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filemetadata_dimensions(ptr: Ptr, dim: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || with_file(ptr, |m| m.dimensions = Some(*take::<ImageDimensions>(dim))))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filemetadata_magnet(ptr: Ptr, magnet: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || with_file(ptr, |m| m.magnet = Some(magnet.into_string())))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filemetadata_size(ptr: Ptr, size: i64, status: *mut RustCallStatus) -> Ptr {
    call(status, || with_file(ptr, |m| m.size = Some(size as u64)))
}

// ---- ZapRequestData ----
object_fns!(uniffi_nostr_ffi_fn_clone_zaprequestdata, uniffi_nostr_ffi_fn_free_zaprequestdata, ZapRequestData);

fn with_zap(ptr: Ptr, f: impl FnOnce(&mut ZapRequestData)) -> Res<Ptr> {
    let mut z = borrow::<ZapRequestData>(ptr).clone();
    f(&mut z);
    Ok(obj(z))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_zaprequestdata_new(public_key: Ptr, relays: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let public_key = *take::<PublicKey>(public_key);
        Ok(obj(ZapRequestData { public_key, relays: relays.reader().strings(), amount: None, lnurl: None, event_id: None }))
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_zaprequestdata_amount(ptr: Ptr, amount: i64, status: *mut RustCallStatus) -> Ptr {
    call(status, || with_zap(ptr, |z| z.amount = Some(amount as u64)))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_zaprequestdata_event_id(ptr: Ptr, event_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || with_zap(ptr, |z| z.event_id = Some(*take::<EventId>(event_id))))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_zaprequestdata_lnurl(ptr: Ptr, lnurl: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || with_zap(ptr, |z| z.lnurl = Some(lnurl.into_string())))
}

// ---- ShippingMethod ----
object_fns!(uniffi_nostr_ffi_fn_clone_shippingmethod, uniffi_nostr_ffi_fn_free_shippingmethod, ShippingMethod);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_shippingmethod_new(id: RustBuffer, cost: f64, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(ShippingMethod { id: id.into_string(), cost, name: None, regions: Vec::new() })))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_shippingmethod_get_shipping_cost(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || {
        let s = borrow::<ShippingMethod>(ptr);
        Ok(write_buf(|w| {
            w.string(&s.id);
            w.f64(s.cost)
        }))
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_shippingmethod_name(ptr: Ptr, name: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(ShippingMethod { name: Some(name.into_string()), ..borrow::<ShippingMethod>(ptr).clone() })))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_shippingmethod_regions(ptr: Ptr, regions: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(ShippingMethod { regions: regions.reader().strings(), ..borrow::<ShippingMethod>(ptr).clone() })))
}

// ---- EventBuilder ----
object_fns!(uniffi_nostr_ffi_fn_clone_eventbuilder, uniffi_nostr_ffi_fn_free_eventbuilder, EventBuilder);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new(kind: i64, content: RustBuffer, tags: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || build(kind as u64, content.into_string(), tags_arg(tags)))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_text_note(content: RustBuffer, tags: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || build(1, content.into_string(), tags_arg(tags)))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_long_form_text_note(content: RustBuffer, tags: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || build(30023, content.into_string(), tags_arg(tags)))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_set_metadata(metadata: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || build(0, take::<Metadata>(metadata).to_json(), vec![]))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_add_recommended_relay(url: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || build(2, url.into_string(), vec![]))
}
/// NIP-02: one `p` tag per contact, with relay and petname.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_set_contact_list(list: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let tags = list.reader().seq(|r| {
            let c = r.obj::<Contact>();
            let pk = hex_encode(&c.public_key.0);
            match (&c.relay_url, &c.alias) {
                (None, None) => tag(&["p", &pk]),
                (relay, None) => tag(&["p", &pk, relay.as_deref().unwrap_or("")]),
                (relay, Some(alias)) => tag(&["p", &pk, relay.as_deref().unwrap_or(""), alias]),
            }
        });
        build(3, "", tags)
    })
}
/// NIP-65: `r` tags, with a "read"/"write" marker when the relay is used one way only.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_relay_list(list: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let list = list.reader().map(|r| r.string(), |r| r.opt(|r| r.i32()));
        let tags = list
            .iter()
            .map(|(url, m)| match m {
                None => tag(&["r", url]),
                Some(1) => tag(&["r", url, "read"]),
                Some(_) => tag(&["r", url, "write"]),
            })
            .collect();
        build(10002, "", tags)
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_reaction(event_id: Ptr, public_key: Ptr, content: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (id, pk) = (take::<EventId>(event_id), take::<PublicKey>(public_key));
        build(7, content.into_string(), vec![tag(&["e", &hex_encode(&id.0)]), tag(&["p", &hex_encode(&pk.0)])])
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_repost(event_id: Ptr, public_key: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (id, pk) = (take::<EventId>(event_id), take::<PublicKey>(public_key));
        build(6, "", vec![tag(&["e", &hex_encode(&id.0)]), tag(&["p", &hex_encode(&pk.0)])])
    })
}
/// NIP-09: one `e` tag per event, the reason as content.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_delete(ids: RustBuffer, reason: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let tags = ids.reader().seq(|r| tag(&["e", &hex_encode(&r.obj::<EventId>().0)]));
        build(5, opt_arg(reason).unwrap_or_default(), tags)
    })
}

// NIP-28 public chat.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_channel(metadata: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || build(40, take::<Metadata>(metadata).to_json(), vec![]))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_set_channel_metadata(channel_id: Ptr, relay_url: RustBuffer, metadata: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let id = hex_encode(&take::<EventId>(channel_id).0);
        let relay = opt_arg(relay_url);
        build(41, take::<Metadata>(metadata).to_json(), vec![tag_opt("e", &id, &[relay.as_deref()])])
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_channel_msg(channel_id: Ptr, relay_url: RustBuffer, content: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let id = hex_encode(&take::<EventId>(channel_id).0);
        build(42, content.into_string(), vec![tag(&["e", &id, &relay_url.into_string(), "root"])])
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_hide_channel_msg(message_id: Ptr, reason: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let id = hex_encode(&take::<EventId>(message_id).0);
        build(43, reason_content(opt_arg(reason)), vec![tag(&["e", &id])])
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_mute_channel_user(public_key: Ptr, reason: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let pk = hex_encode(&take::<PublicKey>(public_key).0);
        build(44, reason_content(opt_arg(reason)), vec![tag(&["p", &pk])])
    })
}

/// NIP-04: content encrypted to the receiver, a `p` tag and an optional `e` reply tag.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_encrypted_direct_msg(sender_keys: Ptr, receiver_pubkey: Ptr, content: RustBuffer, reply_to: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (keys, pk) = (take::<Keys>(sender_keys), take::<PublicKey>(receiver_pubkey));
        let reply = reply_to.reader().opt(|r| r.obj::<EventId>());
        let encrypted = nip04_encrypt(&secret(&keys)?, &pk, &content.into_string())?;
        let mut tags = vec![tag(&["p", &hex_encode(&pk.0)])];
        tags.extend(reply.map(|id| tag(&["e", &hex_encode(&id.0)])));
        build(4, encrypted, tags)
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_auth(challenge: RustBuffer, relay_url: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (challenge, relay) = (challenge.into_string(), relay_url.into_string());
        build(22242, "", vec![tag(&["relay", &relay]), tag(&["challenge", &challenge])])
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_report(tags: RustBuffer, content: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || build(1984, content.into_string(), tags_arg(tags)))
}

// NIP-57 zaps.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_zap_request(data: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let z = take::<ZapRequestData>(data);
        let mut relays = vec!["relays".to_string()];
        relays.extend(z.relays.iter().cloned());
        let mut tags = vec![Tag(relays)];
        tags.extend(z.amount.map(|a| tag(&["amount", &a.to_string()])));
        tags.extend(z.lnurl.as_ref().map(|l| tag(&["lnurl", l])));
        tags.push(tag(&["p", &hex_encode(&z.public_key.0)]));
        tags.extend(z.event_id.map(|id| tag(&["e", &hex_encode(&id.0)])));
        build(9734, "", tags)
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_zap_receipt(bolt11: RustBuffer, preimage: RustBuffer, zap_request: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (bolt11, preimage, zr) = (bolt11.into_string(), opt_arg(preimage), take::<Event>(zap_request));
        if zr.kind != 9734 {
            return err("not a zap request (kind 9734)");
        }
        let mut tags: Vec<Tag> = zr.tags.iter().filter(|t| matches!(t.0.first().map(String::as_str), Some("p" | "e" | "a"))).cloned().collect();
        tags.push(tag(&["P", &hex_encode(&zr.pubkey.0)]));
        tags.push(tag(&["bolt11", &bolt11]));
        tags.push(tag(&["description", &zr.to_json()]));
        tags.extend(preimage.map(|p| tag(&["preimage", &p])));
        build(9735, "", tags)
    })
}

// NIP-58 badges.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_define_badge(badge_id: RustBuffer, name: RustBuffer, description: RustBuffer, image: RustBuffer, image_dimensions: RustBuffer, thumbnails: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let mut tags = vec![tag(&["d", &badge_id.into_string()])];
        tags.extend(opt_arg(name).map(|n| tag(&["name", &n])));
        tags.extend(opt_arg(description).map(|d| tag(&["description", &d])));
        let dims = image_dimensions.reader().opt(|r| *r.obj::<ImageDimensions>());
        tags.extend(opt_arg(image).map(|url| image_tag("image", &(url, dims))));
        tags.extend(thumbnails.reader().seq(read_image).iter().map(|t| image_tag("thumb", t)));
        build(30009, "", tags)
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_award_badge(badge_definition: Ptr, awarded_pubkeys: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let def = take::<Event>(badge_definition);
        let pks = awarded_pubkeys.reader().seq(|r| r.obj::<PublicKey>());
        if def.kind != 30009 {
            return err("not a badge definition (kind 30009)");
        }
        let d = first_value(&def, "d").ok_or("badge definition without d tag")?;
        let mut tags = vec![tag(&["a", &coordinate(30009, &def.pubkey, d)])];
        tags.extend(pks.iter().map(|pk| tag(&["p", &hex_encode(&pk.0)])));
        build(8, "", tags)
    })
}
/// NIP-58: `a` (definition) and `e` (award) tag pairs for the awards made to `pubkey_awarded`.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_profile_badges(badge_definitions: RustBuffer, badge_awards: RustBuffer, pubkey_awarded: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let defs = badge_definitions.reader().seq(|r| r.obj::<Event>());
        let awards = badge_awards.reader().seq(|r| r.obj::<Event>());
        let pk = hex_encode(&take::<PublicKey>(pubkey_awarded).0);
        let mut tags = vec![tag(&["d", "profile_badges"])];
        for award in &awards {
            if award.kind != 8 {
                return err("not a badge award (kind 8)");
            }
            if !award.tags.iter().any(|t| t.0.len() > 1 && t.0[0] == "p" && t.0[1] == pk) {
                return err("badge award not made to this public key");
            }
            let a = first_value(award, "a").ok_or("badge award without a tag")?;
            let def = defs.iter().find(|d| d.kind == 30009 && first_value(d, "d").map(|id| coordinate(30009, &d.pubkey, id)).as_deref() == Some(a));
            if def.is_none() {
                return err(format!("no badge definition for {}", a));
            }
            tags.push(tag(&["a", a]));
            tags.push(tag(&["e", &hex_encode(&award.id.0)]));
        }
        build(30008, "", tags)
    })
}

// NIP-53 live activities.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_live_event(live_event: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let mut r = live_event.reader();
        let mut tags = vec![tag(&["d", &r.string()])];
        let opt = |tags: &mut Vec<Tag>, name: &str, v: Option<String>| tags.extend(v.map(|v| tag(&[name, &v])));
        opt(&mut tags, "title", r.opt_string());
        opt(&mut tags, "summary", r.opt_string());
        tags.extend(r.opt(read_image).map(|i| image_tag("image", &i)));
        tags.extend(r.strings().iter().map(|t| tag(&["t", t])));
        opt(&mut tags, "streaming", r.opt_string());
        opt(&mut tags, "recording", r.opt_string());
        opt(&mut tags, "starts", r.opt(|r| r.obj::<Timestamp>().0.to_string()));
        opt(&mut tags, "ends", r.opt(|r| r.obj::<Timestamp>().0.to_string()));
        let status_ = r.opt(|r| match r.i32() {
            1 => "planned".to_string(),
            2 => "live".to_string(),
            3 => "ended".to_string(),
            _ => r.string(),
        });
        opt(&mut tags, "status", status_);
        opt(&mut tags, "current_participants", r.opt(|r| r.u64().to_string()));
        opt(&mut tags, "total_participants", r.opt(|r| r.u64().to_string()));
        let relays = r.strings();
        if !relays.is_empty() {
            tags.push(Tag([vec!["relays".to_string()], relays].concat()));
        }
        if let Some((pk, relay, proof)) = r.opt(|r| (r.obj::<PublicKey>(), r.opt_string(), r.opt_string())) {
            let mut t = vec!["p".to_string(), hex_encode(&pk.0), relay.unwrap_or_default(), "Host".to_string()];
            t.extend(proof);
            tags.push(Tag(t));
        }
        for role in ["Speaker", "Participant"] {
            for (pk, url) in r.seq(|r| (r.obj::<PublicKey>(), r.opt_string())) {
                tags.push(tag(&["p", &hex_encode(&pk.0), &url.unwrap_or_default(), role]));
            }
        }
        build(30311, "", tags)
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_live_event_msg(live_event_id: RustBuffer, live_event_host: Ptr, content: RustBuffer, relay_url: RustBuffer, tags: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let a = coordinate(30311, &take::<PublicKey>(live_event_host), &live_event_id.into_string());
        let relay = opt_arg(relay_url);
        let mut all = vec![tag(&["a", &a, relay.as_deref().unwrap_or(""), "root"])];
        all.extend(tags_arg(tags));
        build(1311, content.into_string(), all)
    })
}

// NIP-90 data vending machines.
fn job_request_kind(ev: &Event) -> Res<u64> {
    if (5000..=5999).contains(&ev.kind) {
        Ok(ev.kind)
    } else {
        err(format!("kind {} is not a job request (5000-5999)", ev.kind))
    }
}

fn amount_tag(msats: i64, bolt11: Option<String>) -> Tag {
    tag_opt("amount", &(msats as u64).to_string(), &[bolt11.as_deref()])
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_job_request(kind: i64, tags: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let tags = tags_arg(tags);
        if !(5000..=5999).contains(&(kind as u64)) {
            return err(format!("kind {} is not a job request (5000-5999)", kind as u64));
        }
        build(kind as u64, "", tags)
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_job_result(job_request: Ptr, amount_millisats: i64, bolt11: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (req, bolt11) = (take::<Event>(job_request), opt_arg(bolt11));
        let kind = job_request_kind(&req)? + 1000;
        let mut tags = vec![tag(&["request", &req.to_json()]), tag(&["e", &hex_encode(&req.id.0)])];
        tags.extend(req.tags.iter().filter(|t| t.0.first().map(String::as_str) == Some("i")).cloned());
        tags.push(tag(&["p", &hex_encode(&req.pubkey.0)]));
        tags.push(amount_tag(amount_millisats, bolt11));
        build(kind, "", tags)
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_job_feedback(job_request: Ptr, status_: RustBuffer, extra_info: RustBuffer, amount_millisats: i64, bolt11: RustBuffer, payload: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let req = take::<Event>(job_request);
        job_request_kind(&req)?;
        let name = match status_.reader().i32() {
            1 => "payment-required",
            2 => "processing",
            3 => "error",
            4 => "success",
            _ => "partial",
        };
        let tags = vec![
            tag_opt("status", name, &[opt_arg(extra_info).as_deref()]),
            amount_tag(amount_millisats, opt_arg(bolt11)),
            tag(&["e", &hex_encode(&req.id.0)]),
            tag(&["p", &hex_encode(&req.pubkey.0)]),
        ];
        build(7000, opt_arg(payload).unwrap_or_default(), tags)
    })
}

/// NIP-94: the file's url, mime type, hash and optional fields as tags, the description as content.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_file_metadata(description: RustBuffer, metadata: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let m = take::<FileMetadata>(metadata);
        let mut tags = vec![tag(&["url", &m.url]), tag(&["m", &m.mime_type]), tag(&["x", &m.hash])];
        tags.extend(m.aes_256_gcm.as_ref().map(|(k, iv)| tag(&["aes-256-gcm", k, iv])));
        tags.extend(m.size.map(|s| tag(&["size", &s.to_string()])));
        tags.extend(m.dimensions.map(|d| tag(&["dim", &dim(&d)])));
        tags.extend(m.magnet.as_ref().map(|x| tag(&["magnet", x])));
        tags.extend(m.blurhash.as_ref().map(|x| tag(&["blurhash", x])));
        build(1063, description.into_string(), tags)
    })
}
/// NIP-98: `u`, `method` and optional `payload` tags.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_http_auth(data: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let mut r = data.reader();
        let url = r.string();
        let method = ["GET", "POST", "PUT", "PATCH"][(r.i32() - 1).clamp(0, 3) as usize];
        let mut tags = vec![tag(&["u", &url]), tag(&["method", method])];
        tags.extend(r.opt_string().map(|p| tag(&["payload", &p])));
        build(27235, "", tags)
    })
}
/// NIP-46: the message's JSON, NIP-04 encrypted to the receiver, with a `p` tag.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_nostr_connect(sender_keys: Ptr, receiver_pubkey: Ptr, msg: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let (keys, pk) = (take::<Keys>(sender_keys), take::<PublicKey>(receiver_pubkey));
        let mut r = msg.reader();
        let json = match r.i32() {
            1 => obj_fields(vec![("id", Some(Json::Str(r.string()))), ("method", Some(Json::Str(r.string()))), ("params", Some(Json::Arr(r.seq(read_json))))]),
            _ => obj_fields(vec![("id", Some(Json::Str(r.string()))), ("result", r.opt(read_json)), ("error", r.opt_string().map(Json::Str))]),
        };
        let content = nip04_encrypt(&secret(&keys)?, &pk, &json.to_string())?;
        build(24133, content, vec![tag(&["p", &hex_encode(&pk.0)])])
    })
}

// NIP-15 marketplace.
fn opt_json<T>(v: Option<T>, f: impl FnOnce(T) -> Json) -> Option<Json> {
    v.map(f)
}

fn str_arr(v: Vec<String>) -> Json {
    Json::Arr(v.into_iter().map(Json::Str).collect())
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_stall_data(data: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let mut r = data.reader();
        let (id, name, description, currency) = (r.string(), r.string(), r.opt_string(), r.string());
        let shipping: Vec<Arc<ShippingMethod>> = r.seq(|r| r.obj::<ShippingMethod>());
        let shipping = shipping.iter().map(|s| {
            obj_fields(vec![
                ("id", Some(Json::Str(s.id.clone()))),
                ("name", s.name.clone().map(Json::Str)),
                ("cost", Some(Json::num(s.cost))),
                ("regions", Some(str_arr(s.regions.clone()))),
            ])
        });
        let content = obj_fields(vec![
            ("id", Some(Json::Str(id.clone()))),
            ("name", Some(Json::Str(name))),
            ("description", description.map(Json::Str)),
            ("currency", Some(Json::Str(currency))),
            ("shipping", Some(Json::Arr(shipping.collect()))),
        ]);
        build(30017, content.to_string(), vec![tag(&["d", &id])])
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_eventbuilder_new_product_data(data: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let mut r = data.reader();
        let (id, stall_id, name, description) = (r.string(), r.string(), r.string(), r.opt_string());
        let images = r.opt(|r| r.strings());
        let (currency, price, quantity) = (r.string(), r.f64(), r.u64());
        let specs = r.opt(|r| r.seq(|r| r.strings()));
        let shipping = r.seq(|r| obj_fields(vec![("id", Some(Json::Str(r.string()))), ("cost", Some(Json::num(r.f64())))]));
        let categories = r.opt(|r| r.strings()).unwrap_or_default();
        let content = obj_fields(vec![
            ("id", Some(Json::Str(id.clone()))),
            ("stall_id", Some(Json::Str(stall_id))),
            ("name", Some(Json::Str(name))),
            ("description", description.map(Json::Str)),
            ("images", opt_json(images, str_arr)),
            ("currency", Some(Json::Str(currency))),
            ("price", Some(Json::num(price))),
            ("quantity", Some(Json::num(quantity))),
            ("specs", opt_json(specs, |s| Json::Arr(s.into_iter().map(str_arr).collect()))),
            ("shipping", Some(Json::Arr(shipping))),
        ]);
        let mut tags = vec![tag(&["d", &id])];
        tags.extend(categories.iter().map(|c| tag(&["t", c])));
        build(30018, content.to_string(), tags)
    })
}

// Methods: sign, or leave unsigned, optionally with NIP-13 proof of work.
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_eventbuilder_to_event(ptr: Ptr, keys: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let keys = take::<Keys>(keys);
        Ok(obj(borrow::<EventBuilder>(ptr).to_unsigned(&keys.public_key, 0).sign(&keys)?))
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_eventbuilder_to_pow_event(ptr: Ptr, keys: Ptr, difficulty: i8, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let keys = take::<Keys>(keys);
        Ok(obj(borrow::<EventBuilder>(ptr).to_unsigned(&keys.public_key, difficulty as u8).sign(&keys)?))
    })
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_eventbuilder_to_unsigned_event(ptr: Ptr, public_key: Ptr, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<EventBuilder>(ptr).to_unsigned(&take::<PublicKey>(public_key), 0))))
}
#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_eventbuilder_to_unsigned_pow_event(ptr: Ptr, public_key: Ptr, difficulty: i8, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(borrow::<EventBuilder>(ptr).to_unsigned(&take::<PublicKey>(public_key), difficulty as u8))))
}
