//! Tags: NIP-01 lists of strings, and their TagEnum view (variant i32 from 1, then fields), mapped
//! to and from the lists the NIPs write. A list that fits no variant is `Unknown(kind, data)`.
//! Part of the native stand-in.

use crate::builder::ImageDimensions;
use crate::model::*;
use crate::object_fns;
use crate::rt::*;

object_fns!(uniffi_nostr_ffi_fn_clone_tag, uniffi_nostr_ffi_fn_free_tag, Tag);

/// How one TagEnum field stands in the tag's list of strings.
enum F {
    /// Any string.
    S,
    /// A relay URL (ws:// or wss://).
    Ws,
    /// Hex public key / event id: a handle on the wire.
    Pk,
    Id,
    /// Decimal seconds: a Timestamp handle.
    Ts,
    U64,
    U8,
    /// "<width>x<height>": an ImageDimensions handle.
    Dim,
    /// An event's JSON: an Event handle.
    Ev,
    /// A flat enum: its spellings in order.
    Flat(&'static [&'static str]),
    /// A sealed enum whose last variant is Custom(String).
    Open(&'static [&'static str]),
    /// "<kind>:<pubkey>:<d>" (NIP-01 `a`): kind, PublicKey, identifier.
    Coord,
    /// "<platform>:<identity>", "<proof>" (NIP-39): an Identity record.
    Ident,
    /// All remaining values: a sequence.
    Rest,
    /// Optional: absent or "" is None.
    Opt(&'static F),
}
use F::*;

const REPORT: &[&str] = &["nudity", "profanity", "illegal", "spam", "impersonation"];
const RW: &[&str] = &["read", "write"];
const MARKER: &[&str] = &["root", "reply"];
const LIVE_MARKER: &[&str] = &["Host", "Speaker", "Participant"];
const LIVE_STATUS: &[&str] = &["planned", "live", "ended"];
const HTTP: &[&str] = &["GET", "POST", "PUT", "PATCH"];
const DVM: &[&str] = &["payment-required", "processing", "error", "success", "partial"];
const PROTOCOL: &[&str] = &["activitypub", "atproto", "rss", "web"];
const PLATFORM: &[&str] = &["github", "twitter", "mastodon", "telegram"];

/// (TagEnum variant, tag name, fields). For one name the first variant whose fields parse wins.
const TABLE: &[(i32, &str, &[F])] = &[
    (4, "e", &[Id, Flat(REPORT)]),
    (2, "e", &[Id, Opt(&S), Opt(&Open(MARKER))]),
    (5, "p", &[Pk, Flat(REPORT)]),
    (6, "p", &[Pk, Opt(&S), Flat(LIVE_MARKER), Opt(&S)]),
    (3, "p", &[Pk, Opt(&S), Opt(&S)]),
    (8, "r", &[Ws, Opt(&Flat(RW))]),
    (7, "r", &[S]),
    (9, "t", &[S]),
    (10, "g", &[S]),
    (11, "d", &[S]),
    (12, "i", &[Ident]),
    (13, "a", &[Coord, Opt(&S)]),
    (14, "relay", &[S]),
    (15, "nonce", &[S, U8]),
    (16, "delegation", &[Pk, S, S]),
    (17, "content-warning", &[Opt(&S)]),
    (18, "expiration", &[Ts]),
    (19, "subject", &[S]),
    (20, "challenge", &[S]),
    (21, "title", &[S]),
    (22, "image", &[S, Opt(&Dim)]),
    (23, "thumb", &[S, Opt(&Dim)]),
    (24, "summary", &[S]),
    (25, "description", &[S]),
    (26, "bolt11", &[S]),
    (27, "preimage", &[S]),
    (28, "relays", &[Rest]),
    (29, "amount", &[U64, Opt(&S)]),
    (30, "lnurl", &[S]),
    (31, "name", &[S]),
    (32, "published_at", &[Ts]),
    (33, "url", &[S]),
    (34, "m", &[S]),
    (35, "aes-256-gcm", &[S, S]),
    (36, "x", &[S]),
    (37, "size", &[U64]),
    (38, "dim", &[Dim]),
    (39, "magnet", &[S]),
    (40, "blurhash", &[S]),
    (41, "streaming", &[S]),
    (42, "recording", &[S]),
    (43, "starts", &[Ts]),
    (44, "ends", &[Ts]),
    (55, "status", &[Flat(DVM), Opt(&S)]),
    (45, "status", &[Open(LIVE_STATUS)]),
    (46, "current_participants", &[U64]),
    (47, "total_participants", &[U64]),
    (48, "u", &[S]),
    (49, "method", &[Flat(HTTP)]),
    (50, "payload", &[S]),
    (51, "anon", &[Opt(&S)]),
    (52, "proxy", &[S, Flat(PROTOCOL)]),
    (53, "emoji", &[S, S]),
    (54, "request", &[Ev]),
];

/// A field parsed from the list, written to the wire once the whole variant has parsed.
enum V {
    S(String),
    U64(u64),
    U8(u8),
    Pk([u8; 32]),
    Id([u8; 32]),
    Ts(u64),
    Dim(u64, u64),
    Ev(Event),
    E(i32, Option<String>),
    Coord(u64, [u8; 32], String),
    Ident(i32, String, String),
    Seq(Vec<String>),
    Opt(Option<Box<V>>),
}

fn index(t: &[&str], s: &str) -> Option<i32> {
    t.iter().position(|x| *x == s).map(|i| i as i32 + 1)
}

fn dims(s: &str) -> Option<V> {
    let (w, h) = s.split_once('x')?;
    Some(V::Dim(w.parse().ok()?, h.parse().ok()?))
}

/// Parses field `f` from `vals[*i..]`, advancing `*i`.
fn parse(f: &F, vals: &[String], i: &mut usize) -> Option<V> {
    if let Opt(inner) = f {
        return match vals.get(*i).map(String::as_str) {
            None => Some(V::Opt(None)),
            Some("") => {
                *i += 1;
                Some(V::Opt(None))
            }
            Some(_) => Some(V::Opt(Some(Box::new(parse(inner, vals, i)?)))),
        };
    }
    if let Rest = f {
        let v = vals[*i..].to_vec();
        *i = vals.len();
        return Some(V::Seq(v));
    }
    let s = vals.get(*i)?.clone();
    *i += 1;
    Some(match f {
        S => V::S(s),
        Ws if s.starts_with("ws://") || s.starts_with("wss://") => V::S(s),
        Pk => V::Pk(hex32(&s).ok()?),
        Id => V::Id(hex32(&s).ok()?),
        Ts => V::Ts(s.parse().ok()?),
        U64 => V::U64(s.parse().ok()?),
        U8 => V::U8(s.parse().ok()?),
        Dim => dims(&s)?,
        Ev => V::Ev(Event::from_json(&s).ok()?),
        Flat(t) => V::E(index(t, &s)?, None),
        Open(t) => match index(t, &s) {
            Some(n) => V::E(n, None),
            None => V::E(t.len() as i32 + 1, Some(s)),
        },
        Coord => {
            let mut p = s.splitn(3, ':');
            let (k, pk, d) = (p.next()?, p.next()?, p.next()?);
            V::Coord(k.parse().ok()?, hex32(pk).ok()?, d.to_string())
        }
        Ident => {
            let proof = vals.get(*i)?.clone();
            *i += 1;
            let (platform, ident) = s.split_once(':')?;
            V::Ident(index(PLATFORM, platform)?, ident.to_string(), proof)
        }
        Ws | Rest | Opt(_) => return None,
    })
}

fn put(w: &mut Writer, v: V) {
    match v {
        V::S(s) => w.string(&s),
        V::U64(n) => w.u64(n),
        V::U8(n) => w.u8(n),
        V::Pk(k) => w.obj(PublicKey(k)),
        V::Id(k) => w.obj(EventId(k)),
        V::Ts(t) => w.obj(Timestamp(t)),
        V::Dim(width, height) => w.obj(ImageDimensions { width, height }),
        V::Ev(e) => w.obj(e),
        V::E(n, custom) => {
            w.i32(n);
            if let Some(c) = custom {
                w.string(&c)
            }
        }
        V::Coord(k, pk, d) => {
            w.u64(k);
            w.obj(PublicKey(pk));
            w.string(&d)
        }
        V::Ident(p, ident, proof) => {
            w.i32(p);
            w.string(&ident);
            w.string(&proof)
        }
        V::Seq(v) => w.strings(&v),
        V::Opt(o) => w.opt(o, |w, v| put(w, *v)),
    }
}

fn enum_name(t: &[&str], n: i32) -> Res<String> {
    t.get((n as usize).wrapping_sub(1)).map(|s| s.to_string()).ok_or_else(|| Error(format!("invalid enum value {}", n)))
}

/// Reads field `f` from the wire into list values (None: an absent optional).
fn get(f: &F, r: &mut Reader, out: &mut Vec<Option<String>>) -> Res<()> {
    let v = match f {
        Opt(inner) => {
            if r.u8() == 0 {
                out.push(None);
                return Ok(());
            }
            return get(inner, r, out);
        }
        Rest => {
            out.extend(r.strings().into_iter().map(Some));
            return Ok(());
        }
        Ident => {
            let platform = enum_name(PLATFORM, r.i32())?;
            out.push(Some(format!("{}:{}", platform, r.string())));
            out.push(Some(r.string()));
            return Ok(());
        }
        S | Ws => r.string(),
        Pk => hex_encode(&r.obj::<PublicKey>().0),
        Id => hex_encode(&r.obj::<EventId>().0),
        Ts => r.obj::<Timestamp>().0.to_string(),
        U64 => r.u64().to_string(),
        U8 => r.u8().to_string(),
        Dim => {
            let d = r.obj::<ImageDimensions>();
            format!("{}x{}", d.width, d.height)
        }
        Ev => r.obj::<Event>().to_json(),
        Flat(t) => enum_name(t, r.i32())?,
        Open(t) => match r.i32() {
            n if n as usize == t.len() + 1 => r.string(),
            n => enum_name(t, n)?,
        },
        Coord => {
            let kind = r.u64();
            let pk = r.obj::<PublicKey>();
            format!("{}:{}:{}", kind, hex_encode(&pk.0), r.string())
        }
    };
    out.push(Some(v));
    Ok(())
}

impl Tag {
    /// The tag's name (its TagKind).
    pub fn name(&self) -> &str {
        self.0.first().map(String::as_str).unwrap_or("")
    }

    /// Writes the TagEnum this list reads as.
    pub fn write_enum(&self, w: &mut Writer) {
        let rest = self.0.get(1..).unwrap_or(&[]);
        for (n, _, fields) in TABLE.iter().filter(|t| t.1 == self.name()) {
            let mut i = 0;
            let vals: Option<Vec<V>> = fields.iter().map(|f| parse(f, rest, &mut i)).collect();
            if let (Some(vals), true) = (vals, i == rest.len()) {
                w.i32(*n);
                vals.into_iter().for_each(|v| put(w, v));
                return;
            }
        }
        w.i32(1);
        w.string(self.name());
        w.strings(rest);
    }

    /// Reads a TagEnum and gives the list its NIP writes.
    pub fn read_enum(r: &mut Reader) -> Res<Tag> {
        let n = r.i32();
        if n == 1 {
            let mut v = vec![r.string()];
            v.extend(r.strings());
            return Ok(Tag(v));
        }
        let (_, name, fields) = TABLE.iter().find(|t| t.0 == n).ok_or_else(|| Error(format!("invalid TagEnum variant {}", n)))?;
        let mut out = Vec::new();
        for f in fields.iter() {
            get(f, r, &mut out)?;
        }
        while let Some(None) = out.last() {
            out.pop();
        }
        Ok(Tag(std::iter::once(name.to_string()).chain(out.into_iter().map(Option::unwrap_or_default)).collect()))
    }
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_tag_parse(data: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let v = data.reader().strings();
        if v.is_empty() {
            return err("tag is empty");
        }
        Ok(obj(Tag(v)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_tag_from_enum(e: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Tag::read_enum(&mut e.reader())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_tag_as_enum(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| borrow::<Tag>(ptr).write_enum(w))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_tag_as_vec(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.strings(&borrow::<Tag>(ptr).0))))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_tag_kind(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.string(borrow::<Tag>(ptr).name()))))
}
