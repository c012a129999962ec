/*
 * Holds an X25519 client key pair and a proof-of-possession value. generateKeyPair fills both
 * keys, and init then combines the private key with the peer key cKey into a shared secret.
 * generateKeyPair must therefore run before init. encrypt and decrypt each return an empty array.
 */
package evnevia.iot.transport;

import com.google.crypto.tink.subtle.X25519;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;

public class SecurityRSA implements Security{

    //加密算法
    private Cipher cipher;

    private byte[] privateKey = null;     // Client private key
    private byte[] publicKey = null;      // Client public key

    private final byte[] clientVerify = null;

    // Proof of possession
    private byte[] proofOfPossession = "abcd1234".getBytes();


    /**
     * The given pop replaces the default proof-of-possession, using its bytes in the platform
     * default charset.
     */
    public SecurityRSA(String pop){
        this.proofOfPossession = pop.getBytes();
    }

    /**
     * Tink's X25519 gives a 32-byte private key, and the public key is derived from it.
     */
    public void generateKeyPair() throws InvalidKeyException {
        privateKey = X25519.generatePrivateKey();
        publicKey = X25519.publicFromPrivate(privateKey) ;
    }

    public void init(byte[] cKey, byte[] idv) throws InvalidKeyException {

        byte[] sharedSecret = X25519.computeSharedSecret(privateKey, cKey);
    }

    @Override
    public byte[] decrypt(byte[] data) {
        return new byte[0];
    }

    @Override
    public byte[] encrypt(byte[] data) {
        return new byte[0];
    }
}
