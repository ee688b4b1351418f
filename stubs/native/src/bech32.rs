//! BIP-173 bech32 of 8-bit data, as NIP-19 uses it, and the NIP-19 TLV list. Part of the native
//! stand-in.

use crate::rt::{err, Res};

pub const CHARSET: &str = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

fn polymod(values: &[u8]) -> u32 {
    const GEN: [u32; 5] = [0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3];
    let mut chk: u32 = 1;
    for &v in values {
        let top = chk >> 25;
        chk = ((chk & 0x1ffffff) << 5) ^ v as u32;
        for (i, g) in GEN.iter().enumerate() {
            if (top >> i) & 1 == 1 {
                chk ^= g;
            }
        }
    }
    chk
}

fn hrp_expand(hrp: &str) -> Vec<u8> {
    let mut v: Vec<u8> = hrp.bytes().map(|b| b >> 5).collect();
    v.push(0);
    v.extend(hrp.bytes().map(|b| b & 31));
    v
}

/// Regroups bits; `pad` adds zero bits at the end (encoding), else leftover bits must be zero padding.
fn convert_bits(data: &[u8], from: u32, to: u32, pad: bool) -> Option<Vec<u8>> {
    let (mut acc, mut bits) = (0u32, 0u32);
    let maxv = (1u32 << to) - 1;
    let max_acc = (1u32 << (from + to - 1)) - 1;
    let mut out = Vec::new();
    for &v in data {
        acc = ((acc << from) | v as u32) & max_acc;
        bits += from;
        while bits >= to {
            bits -= to;
            out.push(((acc >> bits) & maxv) as u8);
        }
    }
    if pad {
        if bits > 0 {
            out.push(((acc << (to - bits)) & maxv) as u8);
        }
    } else if bits >= from || ((acc << (to - bits)) & maxv) != 0 {
        return None;
    }
    Some(out)
}

pub fn encode(hrp: &str, data: &[u8]) -> String {
    let words = convert_bits(data, 8, 5, true).unwrap();
    let mut values = hrp_expand(hrp);
    values.extend_from_slice(&words);
    values.extend_from_slice(&[0; 6]);
    let m = polymod(&values) ^ 1;
    let charset = CHARSET.as_bytes();
    let mut s = String::with_capacity(hrp.len() + 1 + words.len() + 6);
    s.push_str(hrp);
    s.push('1');
    for w in words {
        s.push(charset[w as usize] as char);
    }
    for i in 0..6 {
        s.push(charset[((m >> (5 * (5 - i))) & 31) as usize] as char);
    }
    s
}

/// Decodes a bech32 string into its (lower-case) prefix and 8-bit data; refuses mixed case,
/// characters outside the alphabet and a wrong checksum.
pub fn decode(s: &str) -> Res<(String, Vec<u8>)> {
    if s.bytes().any(|b| !(33..=126).contains(&b)) {
        return err(format!("invalid bech32 character in {}", s));
    }
    let has_lower = s.bytes().any(|b| b.is_ascii_lowercase());
    let has_upper = s.bytes().any(|b| b.is_ascii_uppercase());
    if has_lower && has_upper {
        return err(format!("mixed-case bech32 string: {}", s));
    }
    let s = s.to_ascii_lowercase();
    let pos = match s.rfind('1') {
        Some(p) if p >= 1 && p + 7 <= s.len() => p,
        _ => return err(format!("invalid bech32 string: {}", s)),
    };
    let hrp = &s[..pos];
    let mut words = Vec::with_capacity(s.len() - pos - 1);
    for c in s[pos + 1..].chars() {
        match CHARSET.find(c) {
            Some(i) => words.push(i as u8),
            None => return err(format!("invalid bech32 character '{}'", c)),
        }
    }
    let mut values = hrp_expand(hrp);
    values.extend_from_slice(&words);
    if polymod(&values) != 1 {
        return err(format!("invalid bech32 checksum: {}", s));
    }
    let data = convert_bits(&words[..words.len() - 6], 5, 8, false).ok_or("invalid bech32 padding")?;
    Ok((hrp.to_string(), data))
}

/// Decodes a string that must carry the given prefix.
pub fn decode_hrp(s: &str, hrp: &str) -> Res<Vec<u8>> {
    let (h, data) = decode(s)?;
    if h != hrp {
        return err(format!("expected a {} bech32 string, got {}", hrp, h));
    }
    Ok(data)
}

/// NIP-19 TLV: one byte type, one byte length, the value.
pub fn tlv_encode(items: &[(u8, &[u8])]) -> Vec<u8> {
    let mut out = Vec::new();
    for (t, v) in items {
        out.push(*t);
        out.push(v.len().min(255) as u8);
        out.extend_from_slice(&v[..v.len().min(255)]);
    }
    out
}

pub fn tlv_decode(data: &[u8]) -> Res<Vec<(u8, Vec<u8>)>> {
    let mut out = Vec::new();
    let mut i = 0;
    while i < data.len() {
        if i + 2 > data.len() || i + 2 + data[i + 1] as usize > data.len() {
            return err("truncated TLV entry");
        }
        let (t, l) = (data[i], data[i + 1] as usize);
        out.push((t, data[i + 2..i + 2 + l].to_vec()));
        i += 2 + l;
    }
    Ok(out)
}
