//! Native stand-in for nostr_ffi, nostr_sdk_ffi and talvolix_sdk_ffi: one library exporting the
//! symbols the Kotlin bindings call, computing each answer from the call's arguments and the
//! process state (see README.md). It is not the real core.

pub mod rt;
pub mod json;
pub mod model;
pub mod crypto;
pub mod bech32;
pub mod keys;
pub mod nips;
pub mod http;
pub mod event;
pub mod tags;
pub mod builder;
pub mod filter;
pub mod metadata;
pub mod sdk;
pub mod store;
pub mod checksums;
pub mod vault;
pub mod wallet;
pub mod proposals;
pub mod signers;
pub mod connect;
