//! Profile metadata (NIP-01 kind 0 content: a JSON object of name, about, picture, ... and any
//! custom fields) and the Metadata exports of nostr_ffi. Part of the native stand-in.

use crate::model::*;
use crate::rt::{borrow, call, err, obj, write_buf, Ptr, Res, RustBuffer, RustCallStatus};

impl Metadata {
    pub fn to_json(&self) -> String {
        Json::Obj(self.0.clone()).to_string()
    }

    pub fn from_json(s: &str) -> Res<Metadata> {
        match crate::json::parse(s)? {
            Json::Obj(m) => Ok(Metadata(m)),
            _ => err("metadata: expected a JSON object"),
        }
    }

    /// A field's string value, or its JSON text when it is not a string; None when absent or null.
    pub fn get(&self, key: &str) -> Option<String> {
        match self.0.iter().find(|(k, _)| k == key).map(|(_, v)| v) {
            None | Some(Json::Null) => None,
            Some(Json::Str(s)) => Some(s.clone()),
            Some(v) => Some(v.to_string()),
        }
    }

    /// Replaces the field in place, or appends it.
    pub fn set(&mut self, key: &str, value: Json) {
        match self.0.iter_mut().find(|(k, _)| k == key) {
            Some((_, v)) => *v = value,
            None => self.0.push((key.to_string(), value)),
        }
    }
}

fn get(ptr: Ptr, key: &str, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(write_buf(|w| w.opt_string(borrow::<Metadata>(ptr).get(key).as_deref()))))
}

fn set(ptr: Ptr, key: &str, value: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || {
        let mut m = borrow::<Metadata>(ptr).clone();
        m.set(key, Json::Str(value.into_string()));
        Ok(obj(m))
    })
}

crate::object_fns!(uniffi_nostr_ffi_fn_clone_metadata, uniffi_nostr_ffi_fn_free_metadata, Metadata);

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_metadata_new(status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Metadata::default())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_constructor_metadata_from_json(json: RustBuffer, status: *mut RustCallStatus) -> Ptr {
    call(status, || Ok(obj(Metadata::from_json(&json.into_string())?)))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_metadata_as_json(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(RustBuffer::from_string(&borrow::<Metadata>(ptr).to_json())))
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_metadata_get_custom_field(
    ptr: Ptr,
    key: RustBuffer,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let key = key.into_string();
        Ok(write_buf(|w| w.opt_string(borrow::<Metadata>(ptr).get(&key).as_deref())))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_method_metadata_set_custom_field(
    ptr: Ptr,
    key: RustBuffer,
    value: RustBuffer,
    status: *mut RustCallStatus,
) -> Ptr {
    call(status, || {
        let mut m = borrow::<Metadata>(ptr).clone();
        m.set(&key.into_string(), Json::Str(value.into_string()));
        Ok(obj(m))
    })
}

/// get_<field> and set_<field> of each NIP-01 profile field.
macro_rules! field {
    ($key:literal, $get:ident, $set:ident) => {
        #[no_mangle]
        pub extern "C" fn $get(ptr: Ptr, status: *mut RustCallStatus) -> RustBuffer {
            get(ptr, $key, status)
        }
        #[no_mangle]
        pub extern "C" fn $set(ptr: Ptr, value: RustBuffer, status: *mut RustCallStatus) -> Ptr {
            set(ptr, $key, value, status)
        }
    };
}

field!("name", uniffi_nostr_ffi_fn_method_metadata_get_name, uniffi_nostr_ffi_fn_method_metadata_set_name);
field!(
    "display_name",
    uniffi_nostr_ffi_fn_method_metadata_get_display_name,
    uniffi_nostr_ffi_fn_method_metadata_set_display_name
);
field!("about", uniffi_nostr_ffi_fn_method_metadata_get_about, uniffi_nostr_ffi_fn_method_metadata_set_about);
field!("picture", uniffi_nostr_ffi_fn_method_metadata_get_picture, uniffi_nostr_ffi_fn_method_metadata_set_picture);
field!("banner", uniffi_nostr_ffi_fn_method_metadata_get_banner, uniffi_nostr_ffi_fn_method_metadata_set_banner);
field!("website", uniffi_nostr_ffi_fn_method_metadata_get_website, uniffi_nostr_ffi_fn_method_metadata_set_website);
field!("nip05", uniffi_nostr_ffi_fn_method_metadata_get_nip05, uniffi_nostr_ffi_fn_method_metadata_set_nip05);
field!("lud06", uniffi_nostr_ffi_fn_method_metadata_get_lud06, uniffi_nostr_ffi_fn_method_metadata_set_lud06);
field!("lud16", uniffi_nostr_ffi_fn_method_metadata_get_lud16, uniffi_nostr_ffi_fn_method_metadata_set_lud16);
