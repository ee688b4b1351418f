package rust.nostr.protocol

/**
 * Single-letter tag names, for the #a to #z filters (NIP-01).
 */
enum class Alphabet {
    A,
    B,
    C,
    D,
    E,
    F,
    G,
    H,
    I,
    J,
    K,
    L,
    M,
    N,
    O,
    P,
    Q,
    R,
    S,
    T,
    U,
    V,
    W,
    X,
    Y,
    Z,
    ;

    companion object
}
