//! Encryption between two keys: NIP-04 (AES-256-CBC) and NIP-44 version 2 (ChaCha20, HMAC-SHA256),
//! the shared ECDH key, base64, and their exports. Part of the native stand-in.

use crate::crypto;
use crate::model::{PublicKey, SecretKey};
use crate::rt::*;

const B64: &[u8; 64] = b"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

pub fn base64_encode(data: &[u8]) -> String {
    let mut out = String::with_capacity((data.len() + 2) / 3 * 4);
    for c in data.chunks(3) {
        let n = (c[0] as u32) << 16 | (*c.get(1).unwrap_or(&0) as u32) << 8 | *c.get(2).unwrap_or(&0) as u32;
        for i in 0..4 {
            if i <= c.len() {
                out.push(B64[(n >> (18 - 6 * i)) as usize & 63] as char);
            } else {
                out.push('=');
            }
        }
    }
    out
}

/// Strict standard base64 with padding.
pub fn base64_decode(s: &str) -> Res<Vec<u8>> {
    let b = s.as_bytes();
    if b.len() % 4 != 0 {
        return err("invalid base64 length");
    }
    let mut out = Vec::with_capacity(b.len() / 4 * 3);
    for (k, c) in b.chunks(4).enumerate() {
        let last = k == b.len() / 4 - 1;
        let pad = c.iter().rev().take_while(|&&x| x == b'=').count();
        if pad > 2 || (pad > 0 && !last) {
            return err("invalid base64 padding");
        }
        let mut n = 0u32;
        for &x in &c[..4 - pad] {
            let v = B64.iter().position(|&y| y == x).ok_or("invalid base64 character")?;
            n = n << 6 | v as u32;
        }
        n <<= 6 * pad as u32;
        out.extend_from_slice(&n.to_be_bytes()[1..4 - pad]);
    }
    Ok(out)
}

pub fn shared_key(sk: &SecretKey, pk: &PublicKey) -> Res<[u8; 32]> {
    Ok(crypto::ecdh_x(&sk.0, &pk.0)?)
}

/// NIP-04: AES-256-CBC under the ECDH x coordinate, "<base64 ciphertext>?iv=<base64 iv>".
pub fn nip04_encrypt(sk: &SecretKey, pk: &PublicKey, text: &str) -> Res<String> {
    let key = shared_key(sk, pk)?;
    let iv: [u8; 16] = crypto::random_bytes(16).try_into().unwrap();
    let ct = crypto::aes256_cbc(&key, &iv, text.as_bytes(), true)?;
    Ok(format!("{}?iv={}", base64_encode(&ct), base64_encode(&iv)))
}

pub fn nip04_decrypt(sk: &SecretKey, pk: &PublicKey, payload: &str) -> Res<String> {
    let (ct, iv) = payload.split_once("?iv=").ok_or("invalid NIP-04 payload: no iv")?;
    let iv: [u8; 16] = base64_decode(iv)?.try_into().map_err(|_| Error("invalid NIP-04 iv".into()))?;
    let key = shared_key(sk, pk)?;
    let text = crypto::aes256_cbc(&key, &iv, &base64_decode(ct)?, false)?;
    String::from_utf8(text).map_err(|_| Error("decryption failed: not UTF-8".into()))
}

/// NIP-44 v2 conversation key: HKDF-extract of the ECDH x coordinate with salt "nip44-v2".
pub fn nip44_conversation_key(sk: &SecretKey, pk: &PublicKey) -> Res<[u8; 32]> {
    Ok(crypto::hkdf_extract(b"nip44-v2", &shared_key(sk, pk)?))
}

fn nip44_message_keys(ck: &[u8; 32], nonce: &[u8]) -> ([u8; 32], [u8; 12], [u8; 32]) {
    let k = crypto::hkdf_expand(ck, nonce, 76);
    (k[..32].try_into().unwrap(), k[32..44].try_into().unwrap(), k[44..].try_into().unwrap())
}

fn nip44_padded_len(len: usize) -> usize {
    if len <= 32 {
        return 32;
    }
    let next_power = 1usize << (usize::BITS - (len - 1).leading_zeros());
    let chunk = if next_power <= 256 { 32 } else { next_power / 8 };
    chunk * ((len - 1) / chunk + 1)
}

fn nip44_mac(key: &[u8; 32], nonce: &[u8], ct: &[u8]) -> [u8; 32] {
    let mut m = nonce.to_vec();
    m.extend_from_slice(ct);
    crypto::hmac_sha256(key, &m)
}

pub fn nip44_encrypt_with(ck: &[u8; 32], nonce: &[u8; 32], text: &str) -> Res<String> {
    let t = text.as_bytes();
    if t.is_empty() || t.len() > 65535 {
        return err("NIP-44: plaintext must be 1 to 65535 bytes");
    }
    let (key, chacha_nonce, mac_key) = nip44_message_keys(ck, nonce);
    let mut padded = (t.len() as u16).to_be_bytes().to_vec();
    padded.extend_from_slice(t);
    padded.resize(2 + nip44_padded_len(t.len()), 0);
    let ct = crypto::chacha20(&key, &chacha_nonce, &padded);
    let mut out = vec![2u8];
    out.extend_from_slice(nonce);
    out.extend_from_slice(&ct);
    out.extend_from_slice(&nip44_mac(&mac_key, nonce, &ct));
    Ok(base64_encode(&out))
}

pub fn nip44_decrypt_with(ck: &[u8; 32], payload: &str) -> Res<String> {
    if payload.is_empty() || payload.starts_with('#') {
        return err("NIP-44: unknown version");
    }
    if payload.len() < 132 || payload.len() > 87472 {
        return err("NIP-44: invalid payload size");
    }
    let data = base64_decode(payload)?;
    if data.len() < 99 || data.len() > 65603 {
        return err("NIP-44: invalid data size");
    }
    if data[0] != 2 {
        return err(format!("NIP-44: unknown version {}", data[0]));
    }
    let (nonce, ct, mac) = (&data[1..33], &data[33..data.len() - 32], &data[data.len() - 32..]);
    let (key, chacha_nonce, mac_key) = nip44_message_keys(ck, nonce);
    if !crypto::ct_eq(&nip44_mac(&mac_key, nonce, ct), mac) {
        return err("NIP-44: invalid MAC");
    }
    let padded = crypto::chacha20(&key, &chacha_nonce, ct);
    let len = u16::from_be_bytes([padded[0], padded[1]]) as usize;
    if len == 0 || padded.len() != 2 + nip44_padded_len(len) {
        return err("NIP-44: invalid padding");
    }
    String::from_utf8(padded[2..2 + len].to_vec()).map_err(|_| Error("NIP-44: plaintext is not UTF-8".into()))
}

pub fn nip44_encrypt(sk: &SecretKey, pk: &PublicKey, text: &str) -> Res<String> {
    let nonce: [u8; 32] = crypto::random_bytes(32).try_into().unwrap();
    nip44_encrypt_with(&nip44_conversation_key(sk, pk)?, &nonce, text)
}

pub fn nip44_decrypt(sk: &SecretKey, pk: &PublicKey, payload: &str) -> Res<String> {
    nip44_decrypt_with(&nip44_conversation_key(sk, pk)?, payload)
}

// --- exports -------------------------------------------------------------------------------

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_func_generate_shared_key(
    secret_key: Ptr,
    public_key: Ptr,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let (sk, pk) = (take::<SecretKey>(secret_key), take::<PublicKey>(public_key));
        let key = shared_key(&sk, &pk)?;
        Ok(write_buf(|w| w.byte_array(&key)))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_func_nip04_encrypt(
    secret_key: Ptr,
    public_key: Ptr,
    content: RustBuffer,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let (sk, pk) = (take::<SecretKey>(secret_key), take::<PublicKey>(public_key));
        Ok(RustBuffer::from_string(&nip04_encrypt(&sk, &pk, &content.into_string())?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_func_nip04_decrypt(
    secret_key: Ptr,
    public_key: Ptr,
    encrypted_content: RustBuffer,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let (sk, pk) = (take::<SecretKey>(secret_key), take::<PublicKey>(public_key));
        Ok(RustBuffer::from_string(&nip04_decrypt(&sk, &pk, &encrypted_content.into_string())?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_func_nip44_encrypt(
    secret_key: Ptr,
    public_key: Ptr,
    content: RustBuffer,
    version: RustBuffer,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let (sk, pk) = (take::<SecretKey>(secret_key), take::<PublicKey>(public_key));
        let version = version.reader().i32();
        if version != 1 {
            return err(format!("NIP-44: unknown version variant {}", version));
        }
        Ok(RustBuffer::from_string(&nip44_encrypt(&sk, &pk, &content.into_string())?))
    })
}

#[no_mangle]
pub extern "C" fn uniffi_nostr_ffi_fn_func_nip44_decrypt(
    secret_key: Ptr,
    public_key: Ptr,
    payload: RustBuffer,
    status: *mut RustCallStatus,
) -> RustBuffer {
    call(status, || {
        let (sk, pk) = (take::<SecretKey>(secret_key), take::<PublicKey>(public_key));
        Ok(RustBuffer::from_string(&nip44_decrypt(&sk, &pk, &payload.into_string())?))
    })
}
