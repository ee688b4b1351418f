//! HTTP look-ups: NIP-05 (name@domain -> /.well-known/nostr.json) and NIP-11 (relay information
//! document), by a plain HTTP/1.0 GET over std's TcpStream; only http:// (and ws://, read as
//! http:// on the same host and port). Part of the native stand-in.

use crate::json::{self, Json};
use crate::keys::Nip19Profile;
use crate::model::PublicKey;
use crate::object_fns;
use crate::rt::*;
use std::io::{Read, Write};
use std::net::TcpStream;
use std::time::Duration;

/// GET `url` (http://host[:port][/path]) and return the body of a 200 answer.
pub fn get(url: &str, accept: &str) -> Res<String> {
    let rest = url.strip_prefix("http://").ok_or_else(|| Error(format!("only http:// URLs are supported: {}", url)))?;
    let i = rest.find(['/', '?']).unwrap_or(rest.len());
    let host = &rest[..i];
    let path = match &rest[i..] {
        "" => "/".to_string(),
        p if p.starts_with('?') => format!("/{}", p),
        p => p.to_string(),
    };
    if host.is_empty() {
        return err(format!("no host in {}", url));
    }
    let addr = if host.contains(':') { host.to_string() } else { format!("{}:80", host) };
    let io = |e: std::io::Error| Error(format!("GET {}: {}", url, e));
    let mut stream = TcpStream::connect(&addr).map_err(io)?;
    stream.set_read_timeout(Some(Duration::from_secs(20))).map_err(io)?;
    write!(stream, "GET {} HTTP/1.0\r\nHost: {}\r\nAccept: {}\r\nConnection: close\r\n\r\n", path, host, accept).map_err(io)?;
    let mut raw = Vec::new();
    stream.read_to_end(&mut raw).map_err(io)?;
    let split = raw.windows(4).position(|w| w == b"\r\n\r\n").ok_or_else(|| Error(format!("GET {}: malformed answer", url)))?;
    let head = String::from_utf8_lossy(&raw[..split]).into_owned();
    let mut body = raw[split + 4..].to_vec();
    let status = head.lines().next().and_then(|l| l.split_whitespace().nth(1)).unwrap_or("");
    if status != "200" {
        return err(format!("GET {}: HTTP status {}", url, status));
    }
    if head.lines().any(|l| l.to_ascii_lowercase().replace(' ', "") == "transfer-encoding:chunked") {
        body = dechunk(&body).ok_or_else(|| Error(format!("GET {}: malformed chunked body", url)))?;
    }
    String::from_utf8(body).map_err(|_| Error(format!("GET {}: body is not UTF-8", url)))
}

fn dechunk(b: &[u8]) -> Option<Vec<u8>> {
    let mut out = Vec::new();
    let mut i = 0;
    loop {
        let eol = i + b.get(i..)?.windows(2).position(|w| w == b"\r\n")?;
        let size_str = std::str::from_utf8(&b[i..eol]).ok()?;
        let size = usize::from_str_radix(size_str.split(';').next()?.trim(), 16).ok()?;
        if size == 0 {
            return Some(out);
        }
        out.extend_from_slice(b.get(eol + 2..eol + 2 + size)?);
        i = eol + 4 + size;
    }
}

/// NIP-05: fetch `http://<domain>/.well-known/nostr.json?name=<name>` for `name@domain` (a bare
/// domain means `_@domain`); the domain may carry a :port.
fn nip05_document(nip05: &str) -> Res<(String, Json)> {
    let (name, domain) = nip05.trim().rsplit_once('@').unwrap_or(("_", nip05.trim()));
    if name.is_empty() || domain.is_empty() || !name.chars().all(|c| c.is_ascii_alphanumeric() || "-_.".contains(c)) {
        return err(format!("invalid NIP-05 identifier: {}", nip05));
    }
    let name = name.to_ascii_lowercase();
    let body = get(&format!("http://{}/.well-known/nostr.json?name={}", domain, name), "application/json")?;
    Ok((name, json::parse(&body)?))
}

fn nip05_public_key(name: &str, doc: &Json) -> Res<PublicKey> {
    let hex = doc.get("names").and_then(|n| n.get(name)).and_then(|v| v.as_str());
    PublicKey::from_hex(hex.ok_or_else(|| Error(format!("NIP-05: no name '{}' in nostr.json", name)))?)
}

pub fn nip05_profile(nip05: &str) -> Res<Nip19Profile> {
    let (name, doc) = nip05_document(nip05)?;
    let public_key = nip05_public_key(&name, &doc)?;
    let relays = doc.get("relays").and_then(|r| r.get(&public_key.to_hex())).and_then(|r| r.as_strings()).unwrap_or_default();
    Ok(Nip19Profile { public_key, relays })
}

pub fn verify_nip05(public_key: &PublicKey, nip05: &str) -> Res<()> {
    let (name, doc) = nip05_document(nip05)?;
    if nip05_public_key(&name, &doc)? != *public_key {
        return err(format!("NIP-05: {} names another public key", nip05));
    }
    Ok(())
}

/// NIP-11 relay information document.
pub struct RelayInformationDocument {
    pub name: Option<String>,
    pub description: Option<String>,
    pub pubkey: Option<String>,
    pub contact: Option<String>,
    pub software: Option<String>,
    pub version: Option<String>,
    pub supported_nips: Option<Vec<u16>>,
}

impl RelayInformationDocument {
    pub fn get(url: &str) -> Res<RelayInformationDocument> {
        let url = url.trim();
        let url = match url.strip_prefix("ws://") {
            Some(rest) => format!("http://{}", rest),
            None => url.to_string(),
        };
        let doc = json::parse(&get(&url, "application/nostr+json")?)?;
        let field = |k: &str| doc.get(k).and_then(|v| v.as_str()).map(|s| s.to_string());
        let supported_nips = match doc.get("supported_nips") {
            None | Some(Json::Null) => None,
            Some(v) => Some(
                v.as_arr()
                    .ok_or("NIP-11: supported_nips is not a list")?
                    .iter()
                    .map(|n| n.as_u64().filter(|&n| n <= u16::MAX as u64).map(|n| n as u16))
                    .collect::<Option<Vec<u16>>>()
                    .ok_or("NIP-11: supported_nips holds a value that is not a NIP number")?,
            ),
        };
        Ok(RelayInformationDocument {
            name: field("name"),
            description: field("description"),
            pubkey: field("pubkey"),
            contact: field("contact"),
            software: field("software"),
            version: field("version"),
            supported_nips,
        })
    }
}

// --- exports -------------------------------------------------------------------------------
// The proxy arguments are accepted and not used: the stand-in connects directly.

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_func_get_nip05_profile(
    nip05: RustBuffer,
    _proxy: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || Ok(obj(nip05_profile(&nip05.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_func_verify_nip05(
    public_key: Ptr,
    nip05: RustBuffer,
    _proxy: RustBuffer,
    status: *mut RustCallStatus,
) {
    call(status, || verify_nip05(&take::<PublicKey>(public_key), &nip05.into_string()))
}

object_fns!(
    uniffi_nostr_ffi_fn_clone_relayinformationdocument,
    uniffi_nostr_ffi_fn_free_relayinformationdocument,
    RelayInformationDocument
);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_relayinformationdocument_get(
    url: RustBuffer,
    _proxy: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || Ok(obj(RelayInformationDocument::get(&url.into_string())?)))
}

fn opt_out(ptr: Ptr, f: impl FnOnce(&RelayInformationDocument) -> &Option<String>) -> RustBuffer {
    write_buf(|w| w.opt_string(f(borrow::<RelayInformationDocument>(ptr)).as_deref()))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_relayinformationdocument_name(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(opt_out(ptr, |d| &d.name)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_relayinformationdocument_description(
    ptr: Ptr,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || Ok(opt_out(ptr, |d| &d.description)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_relayinformationdocument_pubkey(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(opt_out(ptr, |d| &d.pubkey)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_relayinformationdocument_contact(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(opt_out(ptr, |d| &d.contact)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_relayinformationdocument_software(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(opt_out(ptr, |d| &d.software)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_relayinformationdocument_version(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(opt_out(ptr, |d| &d.version)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_relayinformationdocument_supported_nips(
    ptr: Ptr,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let nips = borrow::<RelayInformationDocument>(ptr).supported_nips.as_ref();
        Ok(write_buf(|w| w.opt(nips, |w, n| w.seq(n, |w, &x| w.u16(x)))))
    })
}
