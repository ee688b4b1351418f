//! Stand-in runtime: the C ABI that the Kotlin bindings speak (RustBuffer, RustCallStatus, Arc
//! handles) and the big-endian wire format of their converters. Part of the native stand-in.

use std::any::Any;
use std::panic::{catch_unwind, AssertUnwindSafe};
use std::sync::Arc;

#[repr(C)]
pub struct RustBuffer {
    pub capacity: i32,
    pub len: i32,
    pub data: *mut u8,
}

#[repr(C)]
pub struct ForeignBytes {
    pub len: i32,
    pub data: *const u8,
}

#[repr(C)]
pub struct RustCallStatus {
    pub code: i8,
    pub error_buf: RustBuffer,
}

/// A handle to an `Arc<T>` as the bindings hold it.
pub type Ptr = *const std::ffi::c_void;

impl RustBuffer {
    pub fn empty() -> RustBuffer {
        RustBuffer { capacity: 0, len: 0, data: std::ptr::null_mut() }
    }

    pub fn from_vec(v: Vec<u8>) -> RustBuffer {
        let mut v = std::mem::ManuallyDrop::new(v);
        RustBuffer { capacity: v.capacity() as i32, len: v.len() as i32, data: v.as_mut_ptr() }
    }

    /// Takes the buffer back; the caller handed it over.
    pub fn into_vec(self) -> Vec<u8> {
        if self.data.is_null() {
            return Vec::new();
        }
        unsafe { Vec::from_raw_parts(self.data, self.len as usize, self.capacity as usize) }
    }

    /// A top-level String: raw UTF-8.
    pub fn into_string(self) -> String {
        String::from_utf8_lossy(&self.into_vec()).into_owned()
    }

    pub fn from_string(s: &str) -> RustBuffer {
        RustBuffer::from_vec(s.as_bytes().to_vec())
    }

    /// Any other argument buffer: read with the converters' layout.
    pub fn reader(self) -> Reader {
        Reader { data: self.into_vec(), pos: 0 }
    }
}

/// The error every package's error enum carries: variant 1, `Generic(err)`.
#[derive(Debug, Clone)]
pub struct Error(pub String);

pub type Res<T> = Result<T, Error>;

pub fn err<T>(msg: impl Into<String>) -> Res<T> {
    Err(Error(msg.into()))
}

impl From<String> for Error {
    fn from(s: String) -> Error {
        Error(s)
    }
}

impl From<&str> for Error {
    fn from(s: &str) -> Error {
        Error(s.to_string())
    }
}

/// Values a call can return on failure (the bindings ignore them then).
pub trait FfiDefault {
    fn ffi_default() -> Self;
}

impl FfiDefault for () {
    fn ffi_default() {}
}
impl FfiDefault for i8 {
    fn ffi_default() -> i8 {
        0
    }
}
impl FfiDefault for i16 {
    fn ffi_default() -> i16 {
        0
    }
}
impl FfiDefault for i32 {
    fn ffi_default() -> i32 {
        0
    }
}
impl FfiDefault for i64 {
    fn ffi_default() -> i64 {
        0
    }
}
impl FfiDefault for f64 {
    fn ffi_default() -> f64 {
        0.0
    }
}
impl FfiDefault for Ptr {
    fn ffi_default() -> Ptr {
        std::ptr::null()
    }
}
impl FfiDefault for RustBuffer {
    fn ffi_default() -> RustBuffer {
        RustBuffer::empty()
    }
}

fn panic_message(p: Box<dyn Any + Send>) -> String {
    if let Some(s) = p.downcast_ref::<&str>() {
        s.to_string()
    } else if let Some(s) = p.downcast_ref::<String>() {
        s.clone()
    } else {
        "Rust panic".to_string()
    }
}

/// Runs one exported call: an `Err` becomes status 1 with the serialized error enum, a panic
/// becomes status 2 with its message.
pub fn call<T: FfiDefault>(status: *mut RustCallStatus, f: impl FnOnce() -> Res<T>) -> T {
    let status = unsafe { &mut *status };
    match catch_unwind(AssertUnwindSafe(f)) {
        Ok(Ok(v)) => {
            status.code = 0;
            v
        }
        Ok(Err(Error(msg))) => {
            let mut w = Writer::new();
            w.i32(1);
            w.string(&msg);
            status.code = 1;
            status.error_buf = RustBuffer::from_vec(w.0);
            T::ffi_default()
        }
        Err(p) => {
            status.code = 2;
            status.error_buf = RustBuffer::from_string(&panic_message(p));
            T::ffi_default()
        }
    }
}

/// Wraps a value in a new `Arc` handle owned by the caller.
pub fn obj<T: Send + Sync + 'static>(v: T) -> Ptr {
    Arc::into_raw(Arc::new(v)) as Ptr
}

/// A new handle to a value already held in an `Arc`.
pub fn obj_arc<T: Send + Sync + 'static>(v: &Arc<T>) -> Ptr {
    Arc::into_raw(v.clone()) as Ptr
}

/// Borrows a method's receiver: the handle stays the caller's.
pub fn borrow<'a, T>(p: Ptr) -> &'a T {
    if p.is_null() {
        panic!("null object handle");
    }
    unsafe { &*(p as *const T) }
}

/// Takes an object argument: the bindings lowered it with a cloned handle that is now ours.
pub fn take<T>(p: Ptr) -> Arc<T> {
    if p.is_null() {
        panic!("null object handle");
    }
    unsafe { Arc::from_raw(p as *const T) }
}

pub fn clone_handle<T>(p: Ptr) -> Ptr {
    unsafe { Arc::increment_strong_count(p as *const T) };
    p
}

pub fn free_handle<T>(p: Ptr) {
    if !p.is_null() {
        unsafe { Arc::decrement_strong_count(p as *const T) };
    }
}

/// `clone_*` and `free_*` of one object type.
#[macro_export]
macro_rules! object_fns {
    ($clone:ident, $free:ident, $t:ty) => {
        #[no_mangle]
        pub extern "C" fn $clone(ptr: $crate::rt::Ptr, status: *mut $crate::rt::RustCallStatus) -> $crate::rt::Ptr {
            $crate::rt::call(status, || Ok($crate::rt::clone_handle::<$t>(ptr)))
        }
        #[no_mangle]
        pub extern "C" fn $free(ptr: $crate::rt::Ptr, status: *mut $crate::rt::RustCallStatus) {
            $crate::rt::call(status, || Ok($crate::rt::free_handle::<$t>(ptr)))
        }
    };
}

/// The rustbuffer functions and the contract version of one library name.
#[macro_export]
macro_rules! library_fns {
    ($alloc:ident, $from_bytes:ident, $free:ident, $reserve:ident, $contract:ident) => {
        #[no_mangle]
        pub extern "C" fn $alloc(size: i32, status: *mut $crate::rt::RustCallStatus) -> $crate::rt::RustBuffer {
            $crate::rt::call(status, || {
                Ok($crate::rt::RustBuffer::from_vec(vec![0u8; size.max(0) as usize]))
            })
        }
        #[no_mangle]
        pub extern "C" fn $from_bytes(
            bytes: $crate::rt::ForeignBytes,
            status: *mut $crate::rt::RustCallStatus,
        ) -> $crate::rt::RustBuffer {
            $crate::rt::call(status, || {
                let v = if bytes.data.is_null() {
                    Vec::new()
                } else {
                    unsafe { std::slice::from_raw_parts(bytes.data, bytes.len as usize) }.to_vec()
                };
                Ok($crate::rt::RustBuffer::from_vec(v))
            })
        }
        #[no_mangle]
        pub extern "C" fn $free(buf: $crate::rt::RustBuffer, status: *mut $crate::rt::RustCallStatus) {
            $crate::rt::call(status, || {
                drop(buf.into_vec());
                Ok(())
            })
        }
        #[no_mangle]
        pub extern "C" fn $reserve(
            buf: $crate::rt::RustBuffer,
            additional: i32,
            status: *mut $crate::rt::RustCallStatus,
        ) -> $crate::rt::RustBuffer {
            $crate::rt::call(status, || {
                let mut v = buf.into_vec();
                v.reserve(additional.max(0) as usize);
                Ok($crate::rt::RustBuffer::from_vec(v))
            })
        }
        #[no_mangle]
        pub extern "C" fn $contract() -> i32 {
            25
        }
    };
}

library_fns!(
    ffi_nostr_ffi_rustbuffer_alloc,
    ffi_nostr_ffi_rustbuffer_from_bytes,
    ffi_nostr_ffi_rustbuffer_free,
    ffi_nostr_ffi_rustbuffer_reserve,
    ffi_nostr_ffi_uniffi_contract_version
);
library_fns!(
    ffi_nostr_sdk_ffi_rustbuffer_alloc,
    ffi_nostr_sdk_ffi_rustbuffer_from_bytes,
    ffi_nostr_sdk_ffi_rustbuffer_free,
    ffi_nostr_sdk_ffi_rustbuffer_reserve,
    ffi_nostr_sdk_ffi_uniffi_contract_version
);
library_fns!(
    ffi_talvolix_sdk_ffi_rustbuffer_alloc,
    ffi_talvolix_sdk_ffi_rustbuffer_from_bytes,
    ffi_talvolix_sdk_ffi_rustbuffer_free,
    ffi_talvolix_sdk_ffi_rustbuffer_reserve,
    ffi_talvolix_sdk_ffi_uniffi_contract_version
);

/// Reads the converters' layout: big-endian numbers, i32-length strings, i8-tagged options,
/// i32-counted sequences and maps, i32 enum variants from 1, 8-byte object handles.
pub struct Reader {
    data: Vec<u8>,
    pos: usize,
}

impl Reader {
    pub fn new(data: Vec<u8>) -> Reader {
        Reader { data, pos: 0 }
    }

    fn bytes(&mut self, n: usize) -> &[u8] {
        if self.pos + n > self.data.len() {
            panic!("buffer too short: need {} bytes at {}", n, self.pos);
        }
        let s = &self.data[self.pos..self.pos + n];
        self.pos += n;
        s
    }

    pub fn u8(&mut self) -> u8 {
        self.bytes(1)[0]
    }
    pub fn i8(&mut self) -> i8 {
        self.u8() as i8
    }
    pub fn bool(&mut self) -> bool {
        self.u8() != 0
    }
    pub fn u16(&mut self) -> u16 {
        u16::from_be_bytes(self.bytes(2).try_into().unwrap())
    }
    pub fn i32(&mut self) -> i32 {
        i32::from_be_bytes(self.bytes(4).try_into().unwrap())
    }
    pub fn u32(&mut self) -> u32 {
        self.i32() as u32
    }
    pub fn i64(&mut self) -> i64 {
        i64::from_be_bytes(self.bytes(8).try_into().unwrap())
    }
    pub fn u64(&mut self) -> u64 {
        self.i64() as u64
    }
    pub fn f64(&mut self) -> f64 {
        f64::from_be_bytes(self.bytes(8).try_into().unwrap())
    }
    pub fn string(&mut self) -> String {
        let n = self.i32() as usize;
        String::from_utf8_lossy(self.bytes(n)).into_owned()
    }
    /// A ByteArray: i32 length, then the bytes.
    pub fn byte_array(&mut self) -> Vec<u8> {
        let n = self.i32() as usize;
        self.bytes(n).to_vec()
    }
    /// An object handle written by the bindings: ours from now on.
    pub fn obj<T>(&mut self) -> Arc<T> {
        take::<T>(self.u64() as usize as Ptr)
    }
    pub fn opt<T>(&mut self, f: impl FnOnce(&mut Reader) -> T) -> Option<T> {
        if self.u8() == 0 {
            None
        } else {
            Some(f(self))
        }
    }
    pub fn seq<T>(&mut self, mut f: impl FnMut(&mut Reader) -> T) -> Vec<T> {
        let n = self.i32();
        (0..n).map(|_| f(self)).collect()
    }
    pub fn strings(&mut self) -> Vec<String> {
        self.seq(|r| r.string())
    }
    pub fn opt_string(&mut self) -> Option<String> {
        self.opt(|r| r.string())
    }
    pub fn map<K, V>(
        &mut self,
        mut k: impl FnMut(&mut Reader) -> K,
        mut v: impl FnMut(&mut Reader) -> V,
    ) -> Vec<(K, V)> {
        let n = self.i32();
        (0..n).map(|_| (k(self), v(self))).collect()
    }
}

/// Writes the same layout.
pub struct Writer(pub Vec<u8>);

impl Writer {
    pub fn new() -> Writer {
        Writer(Vec::new())
    }
    pub fn u8(&mut self, v: u8) {
        self.0.push(v)
    }
    pub fn i8(&mut self, v: i8) {
        self.0.push(v as u8)
    }
    pub fn bool(&mut self, v: bool) {
        self.0.push(v as u8)
    }
    pub fn u16(&mut self, v: u16) {
        self.0.extend_from_slice(&v.to_be_bytes())
    }
    pub fn i32(&mut self, v: i32) {
        self.0.extend_from_slice(&v.to_be_bytes())
    }
    pub fn u32(&mut self, v: u32) {
        self.i32(v as i32)
    }
    pub fn i64(&mut self, v: i64) {
        self.0.extend_from_slice(&v.to_be_bytes())
    }
    pub fn u64(&mut self, v: u64) {
        self.i64(v as i64)
    }
    pub fn f64(&mut self, v: f64) {
        self.0.extend_from_slice(&v.to_be_bytes())
    }
    pub fn string(&mut self, s: &str) {
        self.i32(s.len() as i32);
        self.0.extend_from_slice(s.as_bytes());
    }
    pub fn byte_array(&mut self, b: &[u8]) {
        self.i32(b.len() as i32);
        self.0.extend_from_slice(b);
    }
    /// Writes a new handle to `v`, owned by the bindings once they read it.
    pub fn obj<T: Send + Sync + 'static>(&mut self, v: T) {
        self.u64(obj(v) as usize as u64)
    }
    pub fn obj_arc<T: Send + Sync + 'static>(&mut self, v: &Arc<T>) {
        self.u64(obj_arc(v) as usize as u64)
    }
    pub fn opt<T>(&mut self, v: Option<T>, f: impl FnOnce(&mut Writer, T)) {
        match v {
            None => self.u8(0),
            Some(x) => {
                self.u8(1);
                f(self, x)
            }
        }
    }
    pub fn seq<T>(&mut self, items: impl IntoIterator<Item = T>, mut f: impl FnMut(&mut Writer, T)) {
        let items: Vec<T> = items.into_iter().collect();
        self.i32(items.len() as i32);
        for x in items {
            f(self, x)
        }
    }
    pub fn strings<S: AsRef<str>>(&mut self, items: &[S]) {
        self.seq(items, |w, s| w.string(s.as_ref()))
    }
    pub fn opt_string(&mut self, s: Option<&str>) {
        self.opt(s, |w, s| w.string(s))
    }
    pub fn buf(self) -> RustBuffer {
        RustBuffer::from_vec(self.0)
    }
}

impl Default for Writer {
    fn default() -> Self {
        Writer::new()
    }
}

/// Serializes one value into a RustBuffer with a writer closure.
pub fn write_buf(f: impl FnOnce(&mut Writer)) -> RustBuffer {
    let mut w = Writer::new();
    f(&mut w);
    w.buf()
}
