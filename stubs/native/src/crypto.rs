//! Cryptography for the native stand-in, handed to libsecp256k1 (keys, BIP-340 Schnorr, ECDH) and
//! OpenSSL's libcrypto (SHA-256, HMAC, PBKDF2, AES-256-CBC, ChaCha20, random bytes). Part of the
//! native stand-in.

use std::ffi::c_void;
use std::os::raw::{c_int, c_uint};
use std::sync::Once;

#[repr(C)]
struct Secp256k1Pubkey([u8; 64]);
#[repr(C)]
struct XonlyPubkey([u8; 64]);
#[repr(C)]
struct Keypair([u8; 96]);

type EcdhHashFn = extern "C" fn(*mut u8, *const u8, *const u8, *mut c_void) -> c_int;

#[link(name = "secp256k1")]
extern "C" {
    fn secp256k1_context_create(flags: c_uint) -> *mut c_void;
    fn secp256k1_context_randomize(ctx: *mut c_void, seed32: *const u8) -> c_int;
    fn secp256k1_ec_seckey_verify(ctx: *const c_void, seckey: *const u8) -> c_int;
    fn secp256k1_ec_seckey_tweak_add(ctx: *const c_void, seckey: *mut u8, tweak32: *const u8) -> c_int;
    fn secp256k1_ec_pubkey_create(ctx: *const c_void, pubkey: *mut Secp256k1Pubkey, seckey: *const u8) -> c_int;
    fn secp256k1_ec_pubkey_parse(ctx: *const c_void, pubkey: *mut Secp256k1Pubkey, input: *const u8, len: usize) -> c_int;
    fn secp256k1_ec_pubkey_serialize(
        ctx: *const c_void,
        output: *mut u8,
        outputlen: *mut usize,
        pubkey: *const Secp256k1Pubkey,
        flags: c_uint,
    ) -> c_int;
    fn secp256k1_xonly_pubkey_parse(ctx: *const c_void, pubkey: *mut XonlyPubkey, input32: *const u8) -> c_int;
    fn secp256k1_xonly_pubkey_serialize(ctx: *const c_void, output32: *mut u8, pubkey: *const XonlyPubkey) -> c_int;
    fn secp256k1_keypair_create(ctx: *const c_void, keypair: *mut Keypair, seckey: *const u8) -> c_int;
    fn secp256k1_keypair_xonly_pub(
        ctx: *const c_void,
        pubkey: *mut XonlyPubkey,
        pk_parity: *mut c_int,
        keypair: *const Keypair,
    ) -> c_int;
    fn secp256k1_schnorrsig_sign32(
        ctx: *const c_void,
        sig64: *mut u8,
        msg32: *const u8,
        keypair: *const Keypair,
        aux_rand32: *const u8,
    ) -> c_int;
    fn secp256k1_schnorrsig_verify(
        ctx: *const c_void,
        sig64: *const u8,
        msg: *const u8,
        msglen: usize,
        pubkey: *const XonlyPubkey,
    ) -> c_int;
    fn secp256k1_ecdh(
        ctx: *const c_void,
        output: *mut u8,
        pubkey: *const Secp256k1Pubkey,
        seckey: *const u8,
        hashfp: EcdhHashFn,
        data: *mut c_void,
    ) -> c_int;
}

#[link(name = "crypto")]
extern "C" {
    fn EVP_sha256() -> *const c_void;
    fn EVP_sha512() -> *const c_void;
    fn SHA256(d: *const u8, n: usize, md: *mut u8) -> *mut u8;
    fn HMAC(
        md: *const c_void,
        key: *const c_void,
        key_len: c_int,
        data: *const u8,
        data_len: usize,
        out: *mut u8,
        out_len: *mut c_uint,
    ) -> *mut u8;
    fn PKCS5_PBKDF2_HMAC(
        pass: *const u8,
        passlen: c_int,
        salt: *const u8,
        saltlen: c_int,
        iter: c_int,
        digest: *const c_void,
        keylen: c_int,
        out: *mut u8,
    ) -> c_int;
    fn RAND_bytes(buf: *mut u8, num: c_int) -> c_int;
    fn CRYPTO_memcmp(a: *const c_void, b: *const c_void, len: usize) -> c_int;
    fn EVP_aes_256_cbc() -> *const c_void;
    fn EVP_chacha20() -> *const c_void;
    fn EVP_CIPHER_CTX_new() -> *mut c_void;
    fn EVP_CIPHER_CTX_free(ctx: *mut c_void);
    fn EVP_CipherInit_ex(
        ctx: *mut c_void,
        cipher: *const c_void,
        engine: *const c_void,
        key: *const u8,
        iv: *const u8,
        enc: c_int,
    ) -> c_int;
    fn EVP_CipherUpdate(ctx: *mut c_void, out: *mut u8, outl: *mut c_int, inp: *const u8, inl: c_int) -> c_int;
    fn EVP_CipherFinal_ex(ctx: *mut c_void, out: *mut u8, outl: *mut c_int) -> c_int;
}

const SECP256K1_CONTEXT_NONE: c_uint = 1;
const SECP256K1_EC_COMPRESSED: c_uint = (1 << 1) | (1 << 8);

/// The one process-wide secp256k1 context (read-only after creation, so shared by all threads).
fn ctx() -> *const c_void {
    static INIT: Once = Once::new();
    static mut CTX: usize = 0;
    unsafe {
        INIT.call_once(|| {
            let c = secp256k1_context_create(SECP256K1_CONTEXT_NONE);
            let seed = random_bytes(32);
            let _ = secp256k1_context_randomize(c, seed.as_ptr());
            CTX = c as usize;
        });
        CTX as *const c_void
    }
}

pub fn sha256(data: &[u8]) -> [u8; 32] {
    let mut out = [0u8; 32];
    unsafe { SHA256(data.as_ptr(), data.len(), out.as_mut_ptr()) };
    out
}

fn hmac<const N: usize>(md: *const c_void, key: &[u8], data: &[u8]) -> [u8; N] {
    let mut out = [0u8; N];
    let mut len: c_uint = 0;
    let r = unsafe {
        HMAC(md, key.as_ptr() as *const c_void, key.len() as c_int, data.as_ptr(), data.len(), out.as_mut_ptr(), &mut len)
    };
    assert!(!r.is_null() && len as usize == N, "HMAC failed");
    out
}

pub fn hmac_sha256(key: &[u8], data: &[u8]) -> [u8; 32] {
    hmac(unsafe { EVP_sha256() }, key, data)
}

pub fn hmac_sha512(key: &[u8], data: &[u8]) -> [u8; 64] {
    hmac(unsafe { EVP_sha512() }, key, data)
}

/// HKDF-Extract (RFC 5869) with SHA-256.
pub fn hkdf_extract(salt: &[u8], ikm: &[u8]) -> [u8; 32] {
    hmac_sha256(salt, ikm)
}

/// HKDF-Expand (RFC 5869) with SHA-256.
pub fn hkdf_expand(prk: &[u8], info: &[u8], len: usize) -> Vec<u8> {
    let mut out = Vec::with_capacity(len + 32);
    let mut t: Vec<u8> = Vec::new();
    let mut i = 1u8;
    while out.len() < len {
        let mut block = t.clone();
        block.extend_from_slice(info);
        block.push(i);
        t = hmac_sha256(prk, &block).to_vec();
        out.extend_from_slice(&t);
        i += 1;
    }
    out.truncate(len);
    out
}

/// PBKDF2-HMAC-SHA512, as BIP-39 turns a mnemonic into a seed.
pub fn pbkdf2_sha512(pass: &[u8], salt: &[u8], rounds: u32, out_len: usize) -> Vec<u8> {
    let mut out = vec![0u8; out_len];
    let r = unsafe {
        PKCS5_PBKDF2_HMAC(
            pass.as_ptr(),
            pass.len() as c_int,
            salt.as_ptr(),
            salt.len() as c_int,
            rounds as c_int,
            EVP_sha512(),
            out_len as c_int,
            out.as_mut_ptr(),
        )
    };
    assert!(r == 1, "PBKDF2 failed");
    out
}

pub fn random_bytes(n: usize) -> Vec<u8> {
    let mut out = vec![0u8; n];
    let r = unsafe { RAND_bytes(out.as_mut_ptr(), n as c_int) };
    assert!(r == 1, "RAND_bytes failed");
    out
}

/// Constant-time equality of two byte strings.
pub fn ct_eq(a: &[u8], b: &[u8]) -> bool {
    a.len() == b.len() && unsafe { CRYPTO_memcmp(a.as_ptr() as *const c_void, b.as_ptr() as *const c_void, a.len()) } == 0
}

fn cipher(cipher: *const c_void, key: &[u8], iv: &[u8], data: &[u8], encrypt: bool) -> Result<Vec<u8>, String> {
    unsafe {
        let c = EVP_CIPHER_CTX_new();
        if c.is_null() {
            return Err("cipher context".into());
        }
        let mut out = vec![0u8; data.len() + 32];
        let (mut n1, mut n2): (c_int, c_int) = (0, 0);
        let ok = EVP_CipherInit_ex(c, cipher, std::ptr::null(), key.as_ptr(), iv.as_ptr(), encrypt as c_int) == 1
            && EVP_CipherUpdate(c, out.as_mut_ptr(), &mut n1, data.as_ptr(), data.len() as c_int) == 1
            && EVP_CipherFinal_ex(c, out.as_mut_ptr().add(n1 as usize), &mut n2) == 1;
        EVP_CIPHER_CTX_free(c);
        if !ok {
            return Err(if encrypt { "encryption failed" } else { "decryption failed: bad padding" }.into());
        }
        out.truncate((n1 + n2) as usize);
        Ok(out)
    }
}

/// AES-256-CBC with PKCS#7 padding; a bad padding on decryption is an error.
pub fn aes256_cbc(key: &[u8; 32], iv: &[u8; 16], data: &[u8], encrypt: bool) -> Result<Vec<u8>, String> {
    cipher(unsafe { EVP_aes_256_cbc() }, key, iv, data, encrypt)
}

/// ChaCha20 (RFC 8439) with a 12-byte nonce, block counter starting at 0.
pub fn chacha20(key: &[u8; 32], nonce: &[u8; 12], data: &[u8]) -> Vec<u8> {
    // OpenSSL's IV for ChaCha20 is the 32-bit little-endian counter followed by the nonce.
    let mut iv = [0u8; 16];
    iv[4..].copy_from_slice(nonce);
    cipher(unsafe { EVP_chacha20() }, key, &iv, data, true).expect("chacha20")
}

pub fn is_valid_secret(sk: &[u8; 32]) -> bool {
    unsafe { secp256k1_ec_seckey_verify(ctx(), sk.as_ptr()) == 1 }
}

pub fn xonly_from_secret(sk: &[u8; 32]) -> Option<[u8; 32]> {
    unsafe {
        let mut kp = Keypair([0; 96]);
        if secp256k1_keypair_create(ctx(), &mut kp, sk.as_ptr()) != 1 {
            return None;
        }
        let mut xo = XonlyPubkey([0; 64]);
        let mut out = [0u8; 32];
        if secp256k1_keypair_xonly_pub(ctx(), &mut xo, std::ptr::null_mut(), &kp) != 1
            || secp256k1_xonly_pubkey_serialize(ctx(), out.as_mut_ptr(), &xo) != 1
        {
            return None;
        }
        Some(out)
    }
}

/// The 33-byte compressed public key of a secret key (BIP-32 serP).
pub fn compressed_from_secret(sk: &[u8; 32]) -> Option<[u8; 33]> {
    unsafe {
        let mut pk = Secp256k1Pubkey([0; 64]);
        if secp256k1_ec_pubkey_create(ctx(), &mut pk, sk.as_ptr()) != 1 {
            return None;
        }
        let mut out = [0u8; 33];
        let mut len = 33usize;
        if secp256k1_ec_pubkey_serialize(ctx(), out.as_mut_ptr(), &mut len, &pk, SECP256K1_EC_COMPRESSED) != 1 {
            return None;
        }
        Some(out)
    }
}

/// `sk + tweak mod n`; None when the tweak is out of range or the sum is zero.
pub fn secret_tweak_add(sk: &[u8; 32], tweak: &[u8; 32]) -> Option<[u8; 32]> {
    let mut out = *sk;
    let ok = unsafe { secp256k1_ec_seckey_tweak_add(ctx(), out.as_mut_ptr(), tweak.as_ptr()) == 1 };
    if ok {
        Some(out)
    } else {
        None
    }
}

pub fn is_valid_xonly(pk: &[u8; 32]) -> bool {
    let mut xo = XonlyPubkey([0; 64]);
    unsafe { secp256k1_xonly_pubkey_parse(ctx(), &mut xo, pk.as_ptr()) == 1 }
}

pub fn schnorr_sign(sk: &[u8; 32], msg: &[u8; 32]) -> [u8; 64] {
    let aux = random_bytes(32);
    let mut sig = [0u8; 64];
    unsafe {
        let mut kp = Keypair([0; 96]);
        assert!(secp256k1_keypair_create(ctx(), &mut kp, sk.as_ptr()) == 1, "invalid secret key");
        assert!(secp256k1_schnorrsig_sign32(ctx(), sig.as_mut_ptr(), msg.as_ptr(), &kp, aux.as_ptr()) == 1, "signing failed");
    }
    sig
}

pub fn schnorr_verify(pk: &[u8; 32], msg: &[u8; 32], sig: &[u8; 64]) -> bool {
    let mut xo = XonlyPubkey([0; 64]);
    unsafe {
        secp256k1_xonly_pubkey_parse(ctx(), &mut xo, pk.as_ptr()) == 1
            && secp256k1_schnorrsig_verify(ctx(), sig.as_ptr(), msg.as_ptr(), 32, &xo) == 1
    }
}

/// Copies the shared point's x coordinate unhashed (the NIP-04/NIP-44 shared secret).
extern "C" fn ecdh_copy_x(out: *mut u8, x32: *const u8, _y32: *const u8, _data: *mut c_void) -> c_int {
    unsafe { std::ptr::copy_nonoverlapping(x32, out, 32) };
    1
}

/// The x coordinate of `sk * P`, P the even-y point of the x-only key `pk`.
pub fn ecdh_x(sk: &[u8; 32], pk: &[u8; 32]) -> Result<[u8; 32], String> {
    let mut full = [2u8; 33];
    full[1..].copy_from_slice(pk);
    let mut point = Secp256k1Pubkey([0; 64]);
    let mut out = [0u8; 32];
    unsafe {
        if secp256k1_ec_pubkey_parse(ctx(), &mut point, full.as_ptr(), 33) != 1 {
            return Err("invalid public key".into());
        }
        if secp256k1_ecdh(ctx(), out.as_mut_ptr(), &point, sk.as_ptr(), ecdh_copy_x, std::ptr::null_mut()) != 1 {
            return Err("invalid secret key".into());
        }
    }
    Ok(out)
}
