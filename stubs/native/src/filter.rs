//! NIP-01 filters: matching events, the filter JSON object, and the Filter exports of nostr_ffi.
//! Part of the native stand-in.

use crate::model::*;
use crate::rt::{borrow, call, err, obj, take, Ptr, Res, RustBuffer, RustCallStatus};

impl Filter {
    /// NIP-01: every condition that is set must hold; within a list any value may match.
    pub fn matches(&self, e: &Event) -> bool {
        (self.ids.is_empty() || self.ids.contains(&e.id))
            && (self.authors.is_empty() || self.authors.contains(&e.pubkey))
            && (self.kinds.is_empty() || self.kinds.contains(&e.kind))
            && self.since.map_or(true, |t| e.created_at >= t)
            && self.until.map_or(true, |t| e.created_at <= t)
            && self.generic.iter().all(|(c, values)| {
                let name = c.to_string();
                e.tags.iter().any(|t| t.0.len() > 1 && t.0[0] == name && values.contains(&t.0[1]))
            })
            // NIP-50: the stand-in reads the query as a case-insensitive substring of the content.
            && self.search.as_ref().map_or(true, |q| e.content.to_lowercase().contains(&q.to_lowercase()))
    }

    pub fn to_json_value(&self) -> Json {
        let mut m = Vec::new();
        let strs = |v: Vec<String>| Json::Arr(v.into_iter().map(Json::Str).collect());
        if !self.ids.is_empty() {
            m.push(("ids".to_string(), strs(self.ids.iter().map(|i| hex_encode(&i.0)).collect())));
        }
        if !self.authors.is_empty() {
            m.push(("authors".to_string(), strs(self.authors.iter().map(|p| hex_encode(&p.0)).collect())));
        }
        if !self.kinds.is_empty() {
            m.push(("kinds".to_string(), Json::Arr(self.kinds.iter().map(Json::num).collect())));
        }
        for (c, values) in &self.generic {
            m.push((format!("#{}", c), strs(values.clone())));
        }
        if let Some(t) = self.since {
            m.push(("since".to_string(), Json::num(t.0)));
        }
        if let Some(t) = self.until {
            m.push(("until".to_string(), Json::num(t.0)));
        }
        if let Some(l) = self.limit {
            m.push(("limit".to_string(), Json::num(l)));
        }
        if let Some(s) = &self.search {
            m.push(("search".to_string(), Json::str(s.as_str())));
        }
        Json::Obj(m)
    }

    pub fn from_json_value(v: &Json) -> Res<Filter> {
        let m = match v.as_obj() {
            Some(m) => m,
            None => return err("filter: expected a JSON object"),
        };
        let mut f = Filter::default();
        let strings = |k: &str, v: &Json| v.as_strings().ok_or_else(|| format!("filter: `{}` must be a list of strings", k));
        let number = |k: &str, v: &Json| v.as_u64().ok_or_else(|| format!("filter: `{}` must be a non-negative integer", k));
        for (k, v) in m {
            if matches!(v, Json::Null) {
                continue;
            }
            match k.as_str() {
                "ids" => {
                    for s in strings(k, v)? {
                        f.ids.push(EventId(hex32(&s).map_err(|e| format!("filter: ids: {}", e))?));
                    }
                }
                "authors" => {
                    for s in strings(k, v)? {
                        f.authors.push(PublicKey(hex32(&s).map_err(|e| format!("filter: authors: {}", e))?));
                    }
                }
                "kinds" => {
                    let a = v.as_arr().ok_or("filter: `kinds` must be a list of integers")?;
                    for n in a {
                        f.kinds.push(number(k, n)?);
                    }
                }
                "since" => f.since = Some(Timestamp(number(k, v)?)),
                "until" => f.until = Some(Timestamp(number(k, v)?)),
                "limit" => f.limit = Some(number(k, v)?),
                "search" => f.search = Some(v.as_str().ok_or("filter: `search` must be a string")?.to_string()),
                _ => {
                    let mut cs = k.chars();
                    if let (Some('#'), Some(c), None) = (cs.next(), cs.next(), cs.next()) {
                        if c.is_ascii_alphabetic() {
                            f.add_generic(c, strings(k, v)?);
                        }
                    }
                }
            }
        }
        Ok(f)
    }

    pub fn to_json(&self) -> String {
        self.to_json_value().to_string()
    }

    pub fn from_json(s: &str) -> Res<Filter> {
        Filter::from_json_value(&crate::json::parse(s)?)
    }

    pub fn is_empty(&self) -> bool {
        *self == Filter::default()
    }

    fn add_generic(&mut self, c: char, values: Vec<String>) {
        if values.is_empty() {
            return;
        }
        match self.generic.iter_mut().find(|(k, _)| *k == c) {
            Some((_, vs)) => add(vs, values),
            None => {
                let mut vs = Vec::new();
                add(&mut vs, values);
                self.generic.push((c, vs));
            }
        }
    }

    fn remove_generic(&mut self, c: char, values: &[String]) {
        for (k, vs) in self.generic.iter_mut() {
            if *k == c {
                vs.retain(|v| !values.contains(v));
            }
        }
        self.generic.retain(|(_, vs)| !vs.is_empty());
    }
}

/// Appends the values not yet in the list.
fn add<T: PartialEq>(list: &mut Vec<T>, values: impl IntoIterator<Item = T>) {
    for v in values {
        if !list.contains(&v) {
            list.push(v);
        }
    }
}

fn hexes<T>(items: &[std::sync::Arc<T>], bytes: impl Fn(&T) -> [u8; 32]) -> Vec<String> {
    items.iter().map(|x| hex_encode(&bytes(x))).collect()
}

/// A new filter handle made from a copy of the receiver.
fn try_with(ptr: Ptr, status: *mut RustCallStatus, f: impl FnOnce(&mut Filter) -> Res<()>) -> Ptr {
    call(status, || {
        let mut filter = borrow::<Filter>(ptr).clone();
        f(&mut filter)?;
        Ok(obj(filter))
    })
}

fn with(ptr: Ptr, status: *mut RustCallStatus, f: impl FnOnce(&mut Filter)) -> Ptr {
    try_with(ptr, status, |filter| {
        f(filter);
        Ok(())
    })
}

/// Alphabet on the wire: i32 variant 1..26 for 'a'..'z'.
fn letter(rb: RustBuffer) -> Res<char> {
    let n = rb.reader().i32();
    if !(1..=26).contains(&n) {
        return err(format!("invalid Alphabet variant: {}", n));
    }
    Ok((b'a' + (n - 1) as u8) as char)
}

crate::object_fns!(uniffi_nostr_ffi_fn_clone_filter, uniffi_nostr_ffi_fn_free_filter, Filter);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_filter_new(status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Filter::default())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_filter_from_json(json: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Filter::from_json(&json.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_as_json(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Filter>(ptr).to_json())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_match_event(ptr: Ptr, event: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || {
        let event = take::<Event>(event);
        Ok(borrow::<Filter>(ptr).matches(&event) as i8)
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_is_empty(ptr: Ptr, status: *mut RustCallStatus) -> i8 {
    call(status, || Ok(borrow::<Filter>(ptr).is_empty() as i8))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_id(ptr: Ptr, id: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| add(&mut f.ids, [*take::<EventId>(id)]))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_ids(ptr: Ptr, ids: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| add(&mut f.ids, ids.reader().seq(|r| *r.obj::<EventId>())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_ids(ptr: Ptr, ids: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| {
        let ids = ids.reader().seq(|r| *r.obj::<EventId>());
        f.ids.retain(|i| !ids.contains(i));
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_author(ptr: Ptr, author: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| add(&mut f.authors, [*take::<PublicKey>(author)]))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_authors(ptr: Ptr, authors: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| add(&mut f.authors, authors.reader().seq(|r| *r.obj::<PublicKey>())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_authors(
    ptr: Ptr,
    authors: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    with(ptr, status, |f| {
        let authors = authors.reader().seq(|r| *r.obj::<PublicKey>());
        f.authors.retain(|a| !authors.contains(a));
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_kind(ptr: Ptr, kind: i64, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| add(&mut f.kinds, [kind as u64]))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_kinds(ptr: Ptr, kinds: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| add(&mut f.kinds, kinds.reader().seq(|r| r.u64())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_kinds(ptr: Ptr, kinds: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| {
        let kinds = kinds.reader().seq(|r| r.u64());
        f.kinds.retain(|k| !kinds.contains(k));
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_event(ptr: Ptr, event_id: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.add_generic('e', vec![hex_encode(&take::<EventId>(event_id).0)]))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_events(ptr: Ptr, ids: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.add_generic('e', hexes(&ids.reader().seq(|r| r.obj::<EventId>()), |i| i.0)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_events(ptr: Ptr, ids: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.remove_generic('e', &hexes(&ids.reader().seq(|r| r.obj::<EventId>()), |i| i.0)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_pubkey(ptr: Ptr, pubkey: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.add_generic('p', vec![hex_encode(&take::<PublicKey>(pubkey).0)]))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_pubkeys(ptr: Ptr, pubkeys: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.add_generic('p', hexes(&pubkeys.reader().seq(|r| r.obj::<PublicKey>()), |p| p.0)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_pubkeys(
    ptr: Ptr,
    pubkeys: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    with(ptr, status, |f| f.remove_generic('p', &hexes(&pubkeys.reader().seq(|r| r.obj::<PublicKey>()), |p| p.0)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_hashtag(ptr: Ptr, hashtag: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.add_generic('t', vec![hashtag.into_string()]))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_hashtags(ptr: Ptr, hashtags: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.add_generic('t', hashtags.reader().strings()))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_hashtags(
    ptr: Ptr,
    hashtags: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    with(ptr, status, |f| f.remove_generic('t', &hashtags.reader().strings()))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_reference(ptr: Ptr, reference: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.add_generic('r', vec![reference.into_string()]))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_references(
    ptr: Ptr,
    references: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    with(ptr, status, |f| f.add_generic('r', references.reader().strings()))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_references(
    ptr: Ptr,
    references: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    with(ptr, status, |f| f.remove_generic('r', &references.reader().strings()))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_identifier(
    ptr: Ptr,
    identifier: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    with(ptr, status, |f| f.add_generic('d', vec![identifier.into_string()]))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_identifiers(
    ptr: Ptr,
    identifiers: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    with(ptr, status, |f| f.add_generic('d', identifiers.reader().strings()))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_identifiers(
    ptr: Ptr,
    identifiers: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    with(ptr, status, |f| f.remove_generic('d', &identifiers.reader().strings()))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_custom_tag(
    ptr: Ptr,
    tag: RustBuffer,
    content: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    try_with(ptr, status, |f| {
        let content = content.reader().strings();
        f.add_generic(letter(tag)?, content);
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_custom_tag(
    ptr: Ptr,
    tag: RustBuffer,
    content: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    try_with(ptr, status, |f| {
        let content = content.reader().strings();
        f.remove_generic(letter(tag)?, &content);
        Ok(())
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_search(ptr: Ptr, text: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.search = Some(text.into_string()))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_search(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.search = None)
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_since(ptr: Ptr, timestamp: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.since = Some(*take::<Timestamp>(timestamp)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_since(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.since = None)
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_until(ptr: Ptr, timestamp: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.until = Some(*take::<Timestamp>(timestamp)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_until(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.until = None)
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_limit(ptr: Ptr, limit: i64, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.limit = Some(limit as u64))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_filter_remove_limit(ptr: Ptr, status: *mut RustCallStatus) -> Ptr {
    with(ptr, status, |f| f.limit = None)
}
